/*
 * Exercises the Room database through its DAOs under Robolectric: the home tables, the category
 * menu with countries, and the search history. Every DAO call goes through background(), because
 * the instance refuses queries on the main thread. Tables that a DAO only writes are counted with
 * raw SQL. Before each test the shared instance is drained of queued app work and emptied, so no
 * test sees another's rows.
 */
package it.dalsarix.model.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.os.AsyncTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import it.dalsarix.model.database.entity.Banner;
import it.dalsarix.model.database.entity.CatalogEntity;
import it.dalsarix.model.database.entity.Country;
import it.dalsarix.model.database.entity.Deal;
import it.dalsarix.model.database.entity.Department;
import it.dalsarix.model.database.entity.HomepageBanner;
import it.dalsarix.model.database.entity.Product;
import it.dalsarix.model.database.entity.SearchSuggestion;
import it.dalsarix.model.database.entity.TextHomeInfo;
import it.dalsarix.model.database.sub_entity.Image;

/** The database as the app opens it, through each DAO (off the main thread, as Room demands). */
@RunWith(RobolectricTestRunner.class)
public class DalsarixDatabaseTest {

    /**
     * getInstance hands back the same database across tests in one JVM, so rows stay until
     * emptyTables clears them.
     */
    private final DalsarixDatabase db = DalsarixDatabase.getInstance(RuntimeEnvironment.getApplication());

    /**
     * The instance outlives a test in the same JVM, as it outlives an activity in the app: the
     * app's own database tasks still queued are let finish, then the tables are emptied.
     */
    @Before
    public void emptyTables() throws Exception {
        // Posts a no-op to AsyncTask's serial executor and waits for it to run. Tasks queued
        // before it finish first, so none of them can write after the tables are cleared.
        CountDownLatch queued = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(queued::countDown);
        queued.await();
        // clearAllTables must also run off the main thread.
        background(() -> { db.clearAllTables(); return null; });
    }

    /**
     * Runs the work on a new single-thread executor and blocks on get(). A failure inside comes
     * back wrapped in ExecutionException and fails the test.
     */
    private static <T> T background(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /**
     * Row count for tables that are only written here. The table name is concatenated as it is,
     * and only the fixed names below are ever passed.
     */
    private int count(String table) throws Exception {
        return background(() -> {
            try (Cursor c = db.query("SELECT COUNT(*) FROM " + table, null)) {
                // COUNT(*) always yields exactly one row, so moving to the first row is enough.
                c.moveToFirst();
                return c.getInt(0);
            }
        });
    }

    @Test
    public void homeTablesStoreAndEmpty() throws Exception {
        List<Image> images = Collections.singletonList(new Image(Image.ImageType.values()[0], "/img/b1.png"));
        List<Banner> banners = background(() -> {
            // The second banner leaves every optional field null, which checks that those columns
            // accept nulls.
            db.getBannerDao().insertAll(Arrays.asList(
                    new Banner(0, "Saldi", images, "2030-01-01", "/donna/saldi", 1, "desc", 2, "Title", "s1", "s2", "#000000", "#FFFFFF"),
                    new Banner(0, "Casa", null, null, "#", null, null, null, null, null, null, null, null)));
            // Full price 50 and discounted price 40; the discounted price is read back on the line
            // that checks "40.0", the String.valueOf of the float.
            Product p = new Product(7, "Abito", "Brand", null, new Date(0), 50f, 40f, null, 3, true, 20, "/p/7.png", false);
            db.getBestSellersDao().insertAll(Collections.singletonList(p));
            db.getDepartmentDao().insertAll(Collections.singletonList(new Department(0, "Donna", "donna", "dep", 1, images)));
            db.getTopDealsDao().insertAll(Collections.singletonList(new Deal()));
            db.getHomepageDao().insertAll(new HomepageBanner("Home", "dep", 1, "/", images, new TextHomeInfo("#FF0000", "Promo")));
            // Reads the banners back inside the same background call that inserted them.
            return db.getBannerDao().getAll();
        });
        assertEquals(2, banners.size());
        // Relies on getAll returning the rows in insert order, so index 0 is "Saldi".
        assertEquals("Saldi", banners.get(0).getName());
        // The image list survives the round trip, and its URL stays the relative path that was
        // given.
        assertEquals("/img/b1.png", banners.get(0).getImages().get(0).getImageUrlNotComplete());
        assertEquals(Integer.valueOf(1), banners.get(0).getUrlDepartmentId());
        assertEquals("40.0", String.valueOf(background(() -> db.getBestSellersDao().getAll()).get(0).getDiscountedPrice()));
        // The table name is the failure message, so a failed count tells which table it was.
        for (String table : new String[]{"department", "top_deals", "homepage"}) assertEquals(table, 1, count(table));

        // Best sellers and top deals are not emptied here; they are left to the next @Before.
        background(() -> {
            db.getBannerDao().emptyTable();
            db.getDepartmentDao().emptyTable();
            db.getHomepageDao().emptyTable();
            return null;
        });
        assertTrue(background(() -> db.getBannerDao().getAll()).isEmpty());
        assertEquals(0, count("department"));
        assertEquals(0, count("homepage"));
    }

    @Test
    public void menuAndCountriesRoundTrip() throws Exception {
        CatalogEntity child = new CatalogEntity(11, "/donna/abiti", 0, "cat", "abiti", null, "Abiti", null, 1, null);
        // A menu entry with one child, which checks that the children are stored nested in the
        // parent.
        CatalogEntity menu = new CatalogEntity(10, "/donna", 0, "dep", "donna", null, "Donna", "#000000", 1, Collections.singletonList(child));
        CatalogEntity found = background(() -> {
            db.getCategoryMenuDao().insertAll(Collections.singletonList(menu));
            db.getCountryDao().insertAll(Arrays.asList(new Country(0, "IT", "Italia", "it.svg", "it", "+39"),
                    new Country(0, "FR", "France", "fr.svg", "fr", "+33")));
            // Looks the parent up by entity id 10 and gets it back with its child list.
            return db.getCategoryMenuDao().getCategoryMenuByEntityId(10);
        });
        assertEquals("Donna", found.getDisplayText());
        assertEquals("Abiti", found.getChildren().get(0).getDisplayText());
        List<Country> countries = background(() -> db.getCountryDao().getAll());
        assertEquals(2, countries.size());
        // Index 1 is France, the second country inserted.
        assertEquals("+33", countries.get(1).getAreaCode());
        background(() -> { db.getCountryDao().emptyTable(); return null; });
        assertTrue(background(() -> db.getCountryDao().getAll()).isEmpty());
    }

    @Test
    public void searchHistoryKeepsTypesApart() throws Exception {
        background(() -> {
            db.getSearchDao().insert(new SearchSuggestion(1, SearchSuggestion.LAST_SEARCH_TYPE, "abito", new Date(1000)));
            db.getSearchDao().insert(new SearchSuggestion(2, SearchSuggestion.LAST_SEARCH_TYPE, "borsa", new Date(2000)));
            // The suggestion reuses id 1 under another type. getAll still returns 3 rows, so a
            // repeated id across types does not overwrite.
            db.getSearchDao().insert(Arrays.asList(new SearchSuggestion(1, SearchSuggestion.SUGGESTION_TYPE, "Abiti", new Date(500))));
            return null;
        });
        // The count is 2, which matches the two last-search rows and not all three rows.
        assertEquals(2, (int) background(() -> db.getSearchDao().getSearchSuggestionsCount()));
        // getLastSearch gives "abito" (id 1, date 1000), not "borsa", even though "borsa" has the
        // later date.
        assertEquals("abito", background(() -> db.getSearchDao().getLastSearch()).getSearchSuggestion());
        assertEquals(3, background(() -> db.getSearchDao().getAll()).size());

        // Deleting the whole history removes both last-search rows and leaves only the suggestion.
        background(() -> { db.getSearchDao().delete(db.getSearchDao().getAllSearchHistory()); return null; });
        List<SearchSuggestion> left = background(() -> db.getSearchDao().getAll());
        assertEquals(1, left.size());
        assertEquals(SearchSuggestion.SUGGESTION_TYPE, left.get(0).getType());
    }
}
