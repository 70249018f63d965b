/*
 * Supplies home-screen data, namely trends, the category menu, brands and countries, as LiveData
 * filled from the server and from a local database. The category menu and countries first check a
 * refresh timer in Utils; when no refresh is due they read the database on a background task and
 * fall back to the server if the table is empty. Each successful server response is published
 * first and then written to the database by a background task that empties the relevant tables
 * before inserting. Trend responses also store the promotion text in Shared.
 */
package it.garrito.repositories;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.garrito.server.ApiCall;
import it.garrito.utils.Utils;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.ServerError;
import it.dalsarix.model.database.DatabaseManager;
import it.dalsarix.model.database.DalsarixDatabase;
import it.dalsarix.model.database.entity.Brands;
import it.dalsarix.model.database.entity.CatalogEntity;
import it.dalsarix.model.database.entity.Country;
import it.dalsarix.model.database.entity.SearchSuggestion;
import it.dalsarix.model.database.sub_entity.Trend;
import it.dalsarix.model.server.TranslateInfo;
import it.dalsarix.model.utils.Shared;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the database reference that every cache read and write below goes through, shared by all
 * callers of getInstance.
 */
public class HomeRepository {

    private final DalsarixDatabase database;
    /**
     * Lazily created singleton; volatile so a thread seeing a non-null reference also sees its
     * database field set.
     */
    private static volatile HomeRepository INSTANCE;

    private HomeRepository(DalsarixDatabase database) {
        this.database = database;
    }

    /**
     * The database argument is used only on the first call; later calls return the existing
     * instance and ignore whatever database is passed in.
     */
    public static synchronized HomeRepository getInstance(DalsarixDatabase database) {
        if (INSTANCE == null) {
            synchronized (HomeRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new HomeRepository(database);
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Goes to the server on every call; the trend tables written by makeTrendCall are not read
     * here.
     */
    public LiveData<GenericResponse<Trend>> getTrend(TranslateInfo info, Context context, boolean forceRefresh) {
        MutableLiveData<GenericResponse<Trend>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());
        makeTrendCall(info, context, responseData);
        return responseData;

    }

    /**
     * Chooses the source for the category menu: the server when forced or when the update interval
     * has passed, otherwise the cached table. For example, with forceRefresh false and the timer
     * not due, the table is read in the background and, if that yields an empty list, the server
     * is called anyway, so a device with no cached rows still gets data.
     */
    public LiveData<GenericResponse<List<CatalogEntity>>> getCategoryMenuList(TranslateInfo translateInfo, Context context, boolean forceRefresh) {
        MutableLiveData<GenericResponse<List<CatalogEntity>>> responseData = new MutableLiveData<>();
        boolean timeToCategoryMenuUpdate = Utils.isTimeToCategoryMenuUpdate(context);
        responseData.setValue(GenericResponse.loading());


        if (forceRefresh || timeToCategoryMenuUpdate) {
            makeCatalogCall(translateInfo, context, responseData);
        } else {
            // doInBackground runs the DAO query off the calling thread and its result is handed to
            // onComplete, which calls setValue and therefore has to run on the main thread.
            DatabaseManager.startDatabaseTask(new DatabaseManager.TaskListener<List<CatalogEntity>>() {
                @Override
                public List<CatalogEntity> doInBackground() {
                    return database.getCategoryMenuDao().getAll();
                }

                @Override
                public void onComplete(List<CatalogEntity> result) {
                    // A null result and an empty list both trigger the network fallback, and its
                    // success or error lands on the same LiveData already returned to the caller.
                    if (result == null || result.isEmpty()) {
                        makeCatalogCall(translateInfo, context, responseData);
                    } else {
                        responseData.setValue(GenericResponse.success(result, "ok"));
                    }
                }
            });
        }
        return responseData;
    }

    /**
     * Asks the server for brands matching brandName on every call; the result is published as is
     * and nothing is cached.
     */
    public LiveData<GenericResponse<List<Brands>>> getBrands(TranslateInfo info, boolean forceRefresh, String brandName,Context context) {
        MutableLiveData<GenericResponse<List<Brands>>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());
            ApiCall.getBrand(info, brandName, new Callback<List<Brands>>() {
                @Override
                public void onResponse(@NonNull Call<List<Brands>> call, @NonNull Response<List<Brands>> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        responseData.setValue(GenericResponse.success(response.body(), response.message()));
                    } else {
                        responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));

                    }
                }

                @Override
                public void onFailure(@NonNull Call<List<Brands>> call, @NonNull Throwable t) {
                   responseData.setValue(GenericResponse.error(new ServerError(t)));
                }
            });

        return responseData;
    }



    /**
     * Returns the MutableLiveData type itself, unlike the other getters. Countries come from the
     * server when Utils reports an update is due, otherwise from the database with the same
     * empty-table fallback as the category menu.
     */
    public MutableLiveData<GenericResponse<List<Country>>> getCountries(TranslateInfo translateInfo, Context context) {
        MutableLiveData<GenericResponse<List<Country>>> responseData = new MutableLiveData<>();
        responseData.setValue(GenericResponse.loading());
        if (Utils.isTimeToCountriesUpdate(context)) {
            makeCountriesCall(context, translateInfo, responseData);
        } else {
            DatabaseManager.startDatabaseTask(new DatabaseManager.TaskListener<List<Country>>() {
                @Override
                public List<Country> doInBackground() {
                    return database.getCountryDao().getAll();
                }

                @Override
                public void onComplete(List<Country> result) {
                    if (result == null || result.isEmpty()) {
                        makeCountriesCall(context, translateInfo, responseData);
                    } else {
                        responseData.setValue(GenericResponse.success(result, "ok"));
                    }
                }
            });
        }
        return responseData;
    }

    /**
     * Fetches the catalog, publishes it, records the update time, and then rebuilds two tables in
     * one background task: the category menu and the search suggestions derived from it.
     */
    private void makeCatalogCall(TranslateInfo info, Context context, MutableLiveData<GenericResponse<List<CatalogEntity>>> responseData) {
        ApiCall.getCatalog(info, new Callback<List<CatalogEntity>>() {
            @Override
            public void onResponse(@NonNull Call<List<CatalogEntity>> call, @NonNull Response<List<CatalogEntity>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The observer gets the data before the database write starts, so the screen
                    // does not wait for the cache. If getCategoryMenuList reads the table before
                    // this write finishes, it may find it empty and fall back to the server.
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                    Utils.setTimeCategoryMenuUpdate(context);
                    DatabaseManager.startDatabaseTask(new DatabaseManager.TaskListener<Void>() {
                        @Override
                        public Void doInBackground() {
                            // Emptying before inserting replaces the cache wholesale, so a
                            // category no longer sent by the server disappears locally.
                            database.getCategoryMenuDao().emptyTable();
                            database.getCategoryMenuDao().insertAll(response.body());
                            // Only second-level entries, the children of each top-level item,
                            // become suggestions; top-level names are not added.
                            List<SearchSuggestion> searchSuggestionList = new ArrayList<>();
                            for (CatalogEntity catalogEntity : response.body()) {
                                if(catalogEntity != null && catalogEntity.getChildren() != null){
                                    for(CatalogEntity catalogEntityChild : catalogEntity.getChildren()){
                                        if(catalogEntityChild != null){
                                            // Names are lower-cased before hashing, so two
                                            // children whose names differ only in case produce the
                                            // same id.
                                            String categoryName = catalogEntityChild.getDisplayText().toLowerCase();
                                            // The id is the lower-cased name's hashCode times 2,
                                            // with int arithmetic wrapping on overflow, so every
                                            // id is even; for the name "a", hashCode is 97 and the
                                            // id is 194. Each suggestion is stamped with the
                                            // current time when it is built.
                                            SearchSuggestion searchSuggestion = new SearchSuggestion(categoryName.hashCode() * 2, 2,categoryName, Calendar.getInstance().getTime());
                                            searchSuggestionList.add(searchSuggestion);
                                        }
                                    }
                                }
                            }
                            // Cleared in the same task after the category rows, so the suggestions
                            // are rebuilt from the menu just stored.
                            database.getSearchDao().emptyTable();
                            database.getSearchDao().insert(searchSuggestionList);

                            return null;
                        }

                        @Override
                        public void onComplete(Void result) {

                        }
                    });
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<CatalogEntity>> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
    }

    /**
     * Fetches trend data, stores the promotion text, publishes the result, stamps the trend update
     * time, then replaces the five home tables in the background.
     */
    private void makeTrendCall(TranslateInfo info, Context context, MutableLiveData<GenericResponse<Trend>> responseData) {
        ApiCall.getTrend(info, new Callback<Trend>() {
            @Override
            public void onResponse(@NonNull Call<Trend> call, @NonNull Response<Trend> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // A null or empty promotion text is stored as an empty string, so a previously
                    // stored text is overwritten even when the server sends none.
                    if(Utils.isNullOrEmpty(response.body().getPromotionText()))
                        Shared.setPromotionText(context,"");
                    else Shared.setPromotionText(context,response.body().getPromotionText());
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                    Utils.setTimeTrendUpdate(context);
                    DatabaseManager.startDatabaseTask(new DatabaseManager.TaskListener<Void>() {
                        @Override
                        public Void doInBackground() {
                            // All five tables are emptied before any insert, so once the task
                            // finishes the cache holds rows from this response only.
                            database.getBannerDao().emptyTable();
                            database.getTopDealsDao().emptyTable();
                            database.getBestSellersDao().emptyTable();
                            database.getDepartmentDao().emptyTable();
                            database.getHomepageDao().emptyTable();
                            database.getBannerDao().insertAll(response.body().getBanners());
                            database.getBestSellersDao().insertAll(response.body().getBestSellers());
                            database.getDepartmentDao().insertAll(response.body().getDepartments());
                            database.getTopDealsDao().insertAll(response.body().getTopDeals());
                            // The homepage row is written only when both the banner and its text
                            // info are present; otherwise the homepage table stays empty after the
                            // clearing above.
                            if(response.body().getHomepageBanner() != null && response.body().getHomepageBanner().getTextHomeInfo() != null)
                                database.getHomepageDao().insertAll(response.body().getHomepageBanner());
                            return null;
                        }

                        @Override
                        public void onComplete(Void result) {

                        }
                    });
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Trend> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
    }

    /**
     * Same pattern for countries: publish the server list, stamp the update time so getCountries
     * reads the database until the next update is due, then replace the country table in the
     * background.
     */
    private void makeCountriesCall(Context context, TranslateInfo info, MutableLiveData<GenericResponse<List<Country>>> responseData) {
        ApiCall.getCountries(info, new Callback<List<Country>>() {
            @Override
            public void onResponse(@NonNull Call<List<Country>> call, @NonNull Response<List<Country>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                    Utils.setTimeToCountriesUpdate(context);
                    DatabaseManager.startDatabaseTask(new DatabaseManager.TaskListener<Void>() {
                        @Override
                        public Void doInBackground() {
                            // Emptying first keeps countries dropped by the server from lingering
                            // in the cache.
                            database.getCountryDao().emptyTable();
                            database.getCountryDao().insertAll(response.body());
                            return null;
                        }

                        @Override
                        public void onComplete(Void result) {

                        }
                    });
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Country>> call, @NonNull Throwable t) {
                responseData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
    }


}
