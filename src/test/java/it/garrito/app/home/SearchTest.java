/*
 * Covers search from Home's toolbar. SearchActivity suggests entries from its stored history and
 * from the catalog category menu that Home loads. Picking or submitting a query starts
 * ProductsListActivity with ACTION_SEARCH, and the tests check its results, its quoted title that
 * reopens the search, and its Filter drawer. The ManifestSearchables shadow, installed through
 * @Config, lets SearchView find its searchable activity in the manifest. History outlives each
 * SearchActivity, so its contents are checked by opening a new screen.
 */
package it.garrito.app.home;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Method;

import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.product.ProductsListActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.viewmodel.HomeViewModel;

/** Search with suggestions (history and catalog categories), results, edit, delete and clear; Filter on the results. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchTest.ManifestSearchables.class)
public class SearchTest {

    /**
     * Robolectric's SearchManager knows no searchable activity. This one finds it in the manifest as
     * Android does: the asking activity's default_searchable names an ACTION_SEARCH activity, whose
     * searchable meta-data the platform's SearchableInfo parses.
     */
    @Implements(SearchManager.class)
    public static class ManifestSearchables {
        /**
         * Reads the asking activity's default_searchable meta-data to get a class name. It then
         * scans the package's ACTION_SEARCH activities for that class and builds SearchableInfo
         * from its android.app.searchable XML with the platform's own parser.
         */
        @Implementation
        protected SearchableInfo getSearchableInfo(ComponentName asking) throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            PackageManager pm = context.getPackageManager();
            String target = pm.getActivityInfo(asking, PackageManager.GET_META_DATA).metaData.getString("android.app.default_searchable");
            // getActivityMetaData is not public, so it is reached by reflection and made
            // accessible before the static invoke below.
            Method parse = SearchableInfo.class.getDeclaredMethod("getActivityMetaData", Context.class, XmlPullParser.class, ComponentName.class);
            parse.setAccessible(true);
            for (ResolveInfo r : pm.queryIntentActivities(new Intent(Intent.ACTION_SEARCH).setPackage(context.getPackageName()), PackageManager.GET_META_DATA))
                if (r.activityInfo.name.equals(target))
                    return (SearchableInfo) parse.invoke(null, context, r.activityInfo.loadXmlMetaData(pm, "android.app.searchable"),
                            new ComponentName(context, target));
            // If no ACTION_SEARCH activity has the named class, no searchable is reported.
            return null;
        }
    }

    @Rule public final Backend backend = new Backend();

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        App.start();
        // The welcome is marked as shown before Home is built, as in setUp.
        Shared.setWelcomeShowed(context);
    }

    /** Home, once its catalog menu (the source of the category suggestions) is in; then its toolbar search. */
    private SearchActivity openFromHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeViewModel model = new ViewModelProvider(home).get(HomeViewModel.class);
        // Category suggestions come from the menu that Home loads, so the search is opened only
        // after that response reaches SUCCESS.
        App.until(() -> model.getCategoryMenuListResponse().getValue().getStatus() == GenericResponse.Status.SUCCESS);
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.mni_search, 0);
        // The search screen is built from the intent Home started, so it gets Home's extras.
        return Robolectric.buildActivity(SearchActivity.class, App.nextStarted()).setup().get();
    }

    private static RecyclerView suggestions(SearchActivity search, int count) {
        RecyclerView list = search.findViewById(R.id.rcv_search_suggestions);
        // The wait requires laid-out children as well as adapter items, because callers tap
        // getChildAt. It expects the adapter to be set when the screen is created.
        App.until(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    private static SearchView field(SearchActivity search) {
        return search.findViewById(R.id.search_view);
    }

    private static ProductsListActivity results(Intent search, String shown) {
        // Searches reach the results screen as ACTION_SEARCH intents. Anything else would open a
        // plain list.
        assertEquals(Intent.ACTION_SEARCH, search.getAction());
        ProductsListActivity list = Robolectric.buildActivity(ProductsListActivity.class, search).setup().get();
        // Waits until the given text appears anywhere in the window: a quoted title or the
        // no-result message.
        App.until(() -> App.shows(list.getWindow().getDecorView(), shown));
        return list;
    }

    @Test
    public void categorySuggestionToResultsThenHistory() {
        SearchActivity search = openFromHome();
        // With an empty field and no history, the list shows no suggestions.
        suggestions(search, 0);
        // Passing false updates the suggestions without submitting. "tess" matches exactly one
        // category.
        field(search).setQuery("tess", false);
        App.tap(suggestions(search, 1).getChildAt(0).findViewById(R.id.llt_suggestion_selection));

        // The results title shows the chosen category in capitals between quotes.
        ProductsListActivity list = results(App.nextStarted(), "\"TESSILI\"");
        RecyclerView products = list.findViewById(R.id.rcv_products);
        App.until(() -> products.getAdapter().getItemCount() == 2);

        // The quoted title reopens the search with the query; the search is now in the history.
        App.tap(list.findViewById(R.id.toolbar));
        search = Robolectric.buildActivity(SearchActivity.class, App.nextStarted()).setup().get();
        // With "tessili" back in the field, two suggestions are listed.
        suggestions(search, 2);
        assertEquals("tessili", field(search).getQuery().toString());
        // Clearing the field leaves one suggestion, which is tapped below through its edit icon.
        field(search).setQuery("", false);
        App.tap(suggestions(search, 1).getChildAt(0).findViewById(R.id.imv_edit_suggestion));
        // Edit copies the suggestion into the field without starting a search.
        assertEquals("tessili", field(search).getQuery().toString());
        // Deleting the first of the two matching suggestions leaves one. A new screen then shows
        // no history, so the deleted row was the stored search.
        App.tap(suggestions(search, 2).getChildAt(0).findViewById(R.id.imv_delete_suggestion));
        suggestions(search, 1);
        assertHistoryEmpty();

        // Typed "camicia" finds one category, so the results hide their facet bar; Filter stays and opens the filters.
        search = Robolectric.buildActivity(SearchActivity.class, SearchActivity.getIntent(context)).setup().get();
        // Passing true submits the query, so the results screen starts directly.
        field(search).setQuery("camicia", true);
        ProductsListActivity shirts = results(App.nextStarted(), "\"CAMICIA\"");
        // "camicia" finds a single category, so the results hide their facet bar.
        App.until(() -> shirts.findViewById(R.id.abl_filter).getVisibility() == View.GONE);
        App.tap(shirts.findViewById(R.id.btn_filter));
        DrawerLayout drawer = shirts.findViewById(R.id.drawer_layout);
        // A 1x1 bitmap is enough: drawing the window steps the drawer's slide, and the loop
        // repeats until the END drawer is open.
        Canvas display = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        App.until(() -> {
            shirts.getWindow().getDecorView().draw(display); // the drawer slides in as the screen is drawn
            return drawer.isDrawerOpen(GravityCompat.END);
        });
    }

    /** A new search screen shows no history, only the empty-search text. */
    private void assertHistoryEmpty() {
        // The check builds a new SearchActivity because history is stored outside any single
        // screen.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, SearchActivity.getIntent(context)).setup().get();
        suggestions(search, 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.txv_empty_search).getVisibility());
    }

    @Test
    public void noResultsEmptyQueryAndClearAll() {
        SearchActivity search = openFromHome();
        // "zzzz" matches nothing, so the results screen shows the no-result text.
        field(search).setQuery("zzzz", true);
        results(App.nextStarted(), context.getString(R.string.search_no_result));
        // An empty query is not stored: the history below holds only "zzzz".
        Robolectric.buildActivity(ProductsListActivity.class, new Intent(context, ProductsListActivity.class)
                .setAction(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "")).setup();

        search = Robolectric.buildActivity(SearchActivity.class, SearchActivity.getIntent(context)).setup().get();
        // One history suggestion is listed, which shows that the empty query was not stored.
        suggestions(search, 1);
        // A query with no match lists nothing and hides the empty-search text.
        field(search).setQuery("qqq", false);
        suggestions(search, 0);
        assertEquals(View.GONE, search.findViewById(R.id.txv_empty_search).getVisibility());
        field(search).setQuery("", false);
        // Clearing the field brings back the single history entry.
        suggestions(search, 1);
        // Clear all removes the whole history. The check that follows confirms a new screen starts
        // empty.
        App.tap(search.findViewById(R.id.btn_clear_suggestions));
        suggestions(search, 0);
        assertHistoryEmpty();
    }
}
