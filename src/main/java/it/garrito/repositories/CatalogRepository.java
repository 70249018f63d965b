/*
 * Exposes catalog requests made through ApiCall as LiveData: product details, banners, related
 * products, product lists, size charts and a department id looked up from a URL. Each method first
 * stores a loading value, starts the request and returns the holder; the callback then stores a
 * success or an error built from the HTTP status or the exception. getProductList either runs a
 * text search or builds a single pipe-separated filter string from its arguments before choosing
 * an endpoint. getSizeChart keeps only the first chart the server returns.
 */
package it.garrito.repositories;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.garrito.server.ApiCall;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.ServerError;
import it.dalsarix.model.server.BannerInfo;
import it.dalsarix.model.server.NewProductList;
import it.dalsarix.model.server.NewRecommendedProduct;
import it.dalsarix.model.server.ProductDetails;
import it.dalsarix.model.server.TranslateInfo;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.server.product.SizeChart;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no request state of its own; each call creates its own LiveData and callback.
 */
public class CatalogRepository {

    // singleton
    private static volatile CatalogRepository INSTANCE;

    // private constructor to avoid multiple instances
    private CatalogRepository() {
    }

    // create a new instance if it is not already created
    public static synchronized CatalogRepository getInstance() {
        // Because getInstance is synchronized, callers pass through it one at a time. The first
        // call creates the instance, and every later call returns that same object through the
        // volatile field.
        if (INSTANCE == null) {
            synchronized (CatalogRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CatalogRepository();
                }
            }
        }
        return INSTANCE;
    }

    public LiveData<GenericResponse<ProductDetails>> getProductDetailsById(TranslateInfo translateInfo,
                                                                           UserKey userKey, int id) {
        MutableLiveData<GenericResponse<ProductDetails>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        ApiCall.getProdById(translateInfo, userKey, id, new Callback<ProductDetails>() {
            @Override
            public void onResponse(Call<ProductDetails> call, Response<ProductDetails> response) {
                // A 2xx reply with no body is reported as an error carrying that 2xx code, for
                // example 204 with its reason phrase.
                if (response.isSuccessful() && response.body() != null) {
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<ProductDetails> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return data;
    }

    public LiveData<GenericResponse<List<BannerInfo>>> getBanner(TranslateInfo translateInfo) {
        MutableLiveData<GenericResponse<List<BannerInfo>>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        ApiCall.getBanner(translateInfo, new Callback<List<BannerInfo>>() {
            @Override
            public void onResponse(Call<List<BannerInfo>> call, Response<List<BannerInfo>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<List<BannerInfo>> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return data;
    }

    public LiveData<GenericResponse<List<NewRecommendedProduct>>> getRelatedProducts(TranslateInfo translateInfo, int id) {
        MutableLiveData<GenericResponse<List<NewRecommendedProduct>>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        ApiCall.getRelatedProducts(translateInfo, id, new Callback<List<NewRecommendedProduct>>() {
            @Override
            public void onResponse(Call<List<NewRecommendedProduct>> call, Response<List<NewRecommendedProduct>> response) {
                // Unlike getBanner, this does not check the body, so a successful empty reply
                // yields a success with null data.
                if (response.isSuccessful()) {
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<List<NewRecommendedProduct>> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return data;
    }

    /**
     * Many of the arguments matter only on the filter path: when search is non-empty, filterKey,
     * secondFilterKey, gender, department and their values are ignored.
     */
    public LiveData<GenericResponse<NewProductList>> getProductList(TranslateInfo translateInfo, String sortDirection,
                                                                    String extraFilters, String search, String sortBy,
                                                                    String filterKey, String secondFilterKey,
                                                                    String gender, String filterValue,
                                                                    String secondFilterValue, String department,
                                                                    int categoryLevel, int pageSize) {
        MutableLiveData<GenericResponse<NewProductList>> data = new MutableLiveData<>();
        // A single callback serves both endpoints, so search results and filtered lists reach
        // observers in the same form.
        Callback<NewProductList> callback = new Callback<NewProductList>() {
            @Override
            public void onResponse(Call<NewProductList> call, Response<NewProductList> response) {
                if (response.isSuccessful() && response.body() != null) {
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<NewProductList> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        };
        data.setValue(GenericResponse.loading());
        // The search endpoint receives search, extraFilters, sortBy, pageSize and categoryLevel.
        // sortDirection is not forwarded on this path.
        if (!TextUtils.isEmpty(search)) {
            ApiCall.getNewProductListSearch(translateInfo, search, extraFilters, sortBy, pageSize, categoryLevel, callback);
        } else {
            // Params is filled only when filterKey is non-empty; otherwise the list request gets
            // an empty params string, and extraFilters, gender and department are not sent.
            StringBuilder params = new StringBuilder();
            if (!TextUtils.isEmpty(filterKey)) {
                // filterValue and secondFilterValue are appended unchecked, and StringBuilder
                // writes a null value as the text "null".
                params.append(filterKey);
                params.append(":");
                params.append(filterValue);
                if (!TextUtils.isEmpty(secondFilterKey)) {
                    params.append("|");
                    params.append(secondFilterKey);
                    params.append(":");
                    params.append(secondFilterValue);
                }
                String valueForDepartments;
                // a selected gender replaces the department with the generic one
                if (!TextUtils.isEmpty(gender)) {
                    params.append("|gender:");
                    params.append(gender.toLowerCase());
                    valueForDepartments = "10";
                }
                else {
                    valueForDepartments = department;
                }
                if (!TextUtils.isEmpty(valueForDepartments)) {
                    // "1" and "2" both become "10"; any other value passes through. Worked
                    // example: filterKey "category", filterValue "shoes", no gender, department
                    // "2", extraFilters "color:red" gives
                    // "category:shoes|departments:10|color:red".
                    String departmentId = valueForDepartments.equals("1")
                            || valueForDepartments.equals("2") ? "10" : valueForDepartments;
                    params.append("|departments:");
                    params.append(departmentId);
                }
                // extraFilters is appended as-is, so it must already follow the "key:value" and
                // "|" format.
                if (!TextUtils.isEmpty(extraFilters)) {
                    params.append("|");
                    params.append(extraFilters);
                }
            }
            // filterKey goes to the server twice, once inside params and once as its own argument.
            ApiCall.getNewProductList(translateInfo, sortBy, sortDirection, params.toString(), filterKey, pageSize, categoryLevel, callback);
        }
        return data;
    }

    public LiveData<GenericResponse<SizeChart>> getSizeChart(TranslateInfo translateInfo, int productId, boolean isKids) {
        MutableLiveData<GenericResponse<SizeChart>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        ApiCall.getSizeChart(translateInfo, productId, isKids, new Callback<List<SizeChart>>() {
            @Override
            public void onResponse(Call<List<SizeChart>> call, Response<List<SizeChart>> response) {
                // The server returns a list, but only its first chart is used. An empty or missing
                // list is reported as an error carrying the 2xx status, even though the request
                // itself succeeded.
                if (response.isSuccessful() && response.body() != null && response.body().size() > 0) {
                    SizeChart sizeChart = response.body().get(0);
                    data.setValue(GenericResponse.success(sizeChart, response.message()));
                } else {
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<List<SizeChart>> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return data;
    }

    public LiveData<GenericResponse<Integer>> getDepartmentIdByUrl(TranslateInfo translateInfo,
                                                                   String departmentUrl) {
        MutableLiveData<GenericResponse<Integer>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        // The department URL is forwarded unchanged; a reply without a body becomes an error, so a
        // success always carries a non-null id.
        ApiCall.getDepartmentIdByUrl(translateInfo, departmentUrl, new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                if (response.isSuccessful() && response.body() != null) {
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return data;
    }
}
