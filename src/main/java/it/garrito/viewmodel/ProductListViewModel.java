/*
 * Holds the state of a paged, sortable, filterable product list screen and turns it into
 * repository requests. Callers set the context first: parent entity, search text, sort, filters
 * and offset. They then post a component name to productListRequest. The switchMap in the
 * constructor reads all those fields at that moment and asks CatalogRepository for one page of
 * LIMIT items, exposed through getProductListResponse. setFilters merges a freshly received filter
 * list with the earlier selections and keeps a per-key reference to each filter. getFilter and
 * getFilterString read those references according to the current filter type and key, while filter
 * clicks are forwarded to a FilterInteractionListener that must be set beforehand.
 */
package it.garrito.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.garrito.app.R;
import it.garrito.repositories.CatalogRepository;
import it.garrito.repositories.SearchRepository;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.database.DalsarixDatabase;
import it.dalsarix.model.server.Filter;
import it.dalsarix.model.server.NewProductList;
import it.dalsarix.model.utils.Keys;
import it.dalsarix.model.utils.Shared;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductListViewModel extends AndroidViewModel {

    /**
     * Page size sent to the repository; updateOffset advances by this amount, so successive pages
     * start at 0, 20, 40.
     */
    public static final int LIMIT = 20;
    private static final int OFFSET_START = 0;

    /**
     * Sort orders: value is the string passed to the repository as the sort parameter, and
     * position is what getPosition returns.
     */
    public enum Sort {
        DEFAULT("default", 0),
        RECOMMENDED("score-desc", 1),
        NEW_ARRIVALS("newarrivals-desc", 2),
        PRICE_INC("price-asc", 3),
        PRICE_DEC("price-desc", 4);

        private final int position;
        String value;

        Sort(String value, int position) {
            this.value = value;
            this.position = position;
        }

        public int getPosition() {
            return position;
        }
    }

    /**
     * Selects which group of filters getFilter and getFilterString resolve; DETAILS further
     * depends on filterKey.
     */
    public enum FilterType {
        CHARACTERISTIC,
        CATEGORY,
        DETAILS
    }

    /**
     * Called by setFilters when a reset is requested while a non-empty filter list is already
     * held; in that case the held list is re-emitted instead of cleared.
     */
    public interface FiltersResponseListener {
        void onNoProductsFoundAfterFilter();
    }

    /**
     * The ViewModel forwards click events to this listener, so it must be set with
     * setFilterListener before any of the on...FilterClick methods run.
     */
    public interface FilterInteractionListener {
        void onCategoryFilterClick();
        void onCharacteristicFilterClick();
        void onDetailsFilterClick();
    }

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private FiltersResponseListener filtersResponseListener;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private FilterInteractionListener filterListener;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private int dealId;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private String searchString;
    /**
     * Start index of the next page; the request lambda reads it each time a request fires.
     */
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private int actualOffset = OFFSET_START;
    private String entityUrl;
    private String subEntityUrl;
    private String departmentId;
    private Keys.GenderKey gender;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private FilterType filterType;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private Keys.FilterKey filterKey;
    /**
     * Parent entity keys whose getValue strings are sent with the request; either may be null, in
     * which case null is sent.
     */
    private Keys.EntityUrlKey entityUrlKey;
    private Keys.EntityUrlKey subEntityUrlKey;

    /**
     * Current filter list; every request joins its entries into the refine string, and it is null
     * after a reset or clearFilters.
     */
    private final MutableLiveData<List<Filter>> filters = new MutableLiveData<>();
    /**
     * Per-key references filled by setFilters and read by getFilter.
     */
    private Filter categoryFilter;
    private Filter characteristicFilter;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private Filter brandFilter;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private Filter coloursFilter;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private Filter sizesFilter;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private Filter genderFilter;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private boolean firstTime = true;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private boolean areFiltersEnabled = true;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private boolean isGenderFilterEnabled = true;
    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private boolean isLogged = false;

    @SuppressWarnings({"FieldCanBeLocal", "unused"})
    private Sort selectedSort = Sort.DEFAULT;

    /**
     * Posting a component name here triggers a product request.
     */
    private final MutableLiveData<String> productListRequest = new MutableLiveData<>();
    private final LiveData<GenericResponse<NewProductList>> productListResponse;

    public ProductListViewModel(@NonNull Application application) {
        super(application);
        // switchMap runs the lambda for each new request value while the response is observed,
        // reading all fields at that moment. Setters such as setSearchString, setParentInfo or
        // setFilters must therefore be called before getProductList to take effect. Gender, entity
        // and sub entity keys are converted to their string values or to null.
        productListResponse = Transformations.switchMap(productListRequest, input ->
            CatalogRepository.getInstance().getProductList(Shared.getTranslateInfo(application),
                    input, buildFiltersRequest(), searchString, selectedSort.value, entityUrlKey != null ? entityUrlKey.getValue() : null,
                    subEntityUrlKey != null ? subEntityUrlKey.getValue() : null, gender != null ? gender.getValue() : null,
                    entityUrl, subEntityUrl, departmentId, ProductListViewModel.LIMIT, actualOffset));
    }

    /**
     * clearOffset true restarts at the first page; false keeps the offset advanced by
     * updateOffset, which is how the next page is loaded.
     */
    public void getProductList(boolean clearOffset, String componentName){
        if (clearOffset)
            clearOffset();
        productListRequest.setValue(componentName);
    }

    /**
     * Always restarts from offset 0, so a changed filter set is paged from its start.
     */
    public void getProductListWithFilters(String componentName) {
        getProductList(true,componentName);
    }

    public LiveData<GenericResponse<NewProductList>> getProductListResponse(){
        return productListResponse;
    }

    /**
     * Only stores values; nothing is requested until getProductList is called.
     */
    public void setParentInfo(String entityUrl, String subEntityUrl, Keys.EntityUrlKey entityUrlKey, Keys.EntityUrlKey subEntityUrlKey, Keys.GenderKey gender, String departmentId) {
        this.entityUrl = entityUrl;
        this.subEntityUrl = subEntityUrl;
        this.entityUrlKey = entityUrlKey;
        this.subEntityUrlKey = subEntityUrlKey;
        this.gender = gender;
        this.departmentId = departmentId;
    }

    public String getEntity() {
        return entityUrlKey != null ? entityUrlKey.getValue() : null;
    }

    public String getEntityUrl() {
        return entityUrl;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    /**
     * True when the search string is neither null nor empty.
     */
    public boolean isSearch() {
        return !TextUtils.isEmpty(searchString);
    }

    /**
     * Called before requesting the next page: 0 becomes 20, then 40; no upper bound is checked
     * here.
     */
    public void updateOffset() {
        actualOffset += LIMIT;
    }

    public void clearOffset() {
        actualOffset = OFFSET_START;
    }

    public int getActualOffset() {
        return actualOffset;
    }

    public Sort getSelectedSort() {
        return selectedSort;
    }

    /**
     * Reloads from the first page only when the sort actually changes; choosing the current sort
     * again sends no request.
     */
    public void setSelectedSort(Sort selectedSort, String componentName) {
        if (!this.selectedSort.equals(selectedSort)) {
            this.selectedSort = selectedSort;
            getProductListWithFilters(componentName);
        }
    }

    public void setFilterListener(FilterInteractionListener listener) {
        this.filterListener = listener;
    }

    public void setFiltersResponseListener(FiltersResponseListener filtersResponseListener) {
        this.filtersResponseListener = filtersResponseListener;
    }

    public Filter getCategoryFilter() {
        return categoryFilter;
    }

    public Filter getCharacteristicFilter() {
        return characteristicFilter;
    }

    /**
     * For DETAILS, filterKey (stored by onDetailsFilterClick) picks the brand, colours, sizes or
     * gender filter, and any other key falls through to characteristicFilter. CATEGORY, which is
     * also the default when no type is set, returns categoryFilter; anything else returns
     * characteristicFilter. The result may be null until setFilters has supplied a filter of that
     * key.
     */
    public Filter getFilter() {
        //see setFilters logic for set new type of filter
        if (getFilterType() == FilterType.DETAILS) {
            switch (filterKey) {
                case BRAND:
                    return brandFilter;
                case COLOURS:
                    return coloursFilter;
                case SIZES:
                    return sizesFilter;
                case GENDER:
                    return genderFilter;
            }
        }
        if (getFilterType() == FilterType.CATEGORY)
            return categoryFilter;
        return characteristicFilter;
    }

    /**
     * Returns a string resource id for the filter title, chosen by the same rules as getFilter so
     * title and content match.
     */
    public int getFilterString() {
        if (getFilterType() == FilterType.DETAILS) {
            switch (filterKey) {
                case BRAND:
                    return R.string.brand;
                case COLOURS:
                    return R.string.colours;
                case SIZES:
                    return R.string.sizes;
                case GENDER:
                    return R.string.filter_gender;
            }
        }
        if (getFilterType() == FilterType.CATEGORY)
            return R.string.categories;
        return R.string.characteristics;
    }

    public void onCategoryFilterClick() {
        filterListener.onCategoryFilterClick();
    }

    public void onCharacteristicFilterClick() {
        filterListener.onCharacteristicFilterClick();
    }

    /**
     * Stores the key before notifying the listener, so getFilter and getFilterString called in
     * response already see it.
     */
    public void onDetailsFilterClick(Keys.FilterKey filterKey) {
        this.filterKey = filterKey;
        filterListener.onDetailsFilterClick();
    }

    /**
     * Falls back to CATEGORY when no type has been set.
     */
    public FilterType getFilterType() {
        if (filterType != null)
            return filterType;
        return FilterType.CATEGORY;
    }

    public void setFilterType(FilterType filterType) {
        this.filterType = filterType;
    }

    /**
     * A null list is treated as empty. With reset true, a held non-empty list is re-emitted
     * unchanged and filtersResponseListener is told; otherwise the list becomes null. With reset
     * false, selections from the old list are copied onto equal facets of the new list, and the
     * new list is emitted.
     */
    public void setFilters(List<Filter> listFilters, boolean reset) {
        if (listFilters == null )
            listFilters = new ArrayList<>();
        List<Filter> oldFilters = filters.getValue();
        if (oldFilters != null && !oldFilters.isEmpty() && reset) {
            filters.setValue(oldFilters);
            filtersResponseListener.onNoProductsFoundAfterFilter();
        }else {
            if (reset) {
                filters.setValue(null);
                return;
            }

            // Selected facets per filter key from the old list, plus all old category and
            // characteristic facets, which are later used to restore sub facet and sub item
            // selection.
            Map<Keys.FilterKey, List<Filter.Facet>> facetsSelectedMap = new HashMap<>();
            List<Filter.Facet> oldCategoryFacet = new ArrayList<>();
            List<Filter.Facet> oldCharacteristicFacet = new ArrayList<>();

            if (oldFilters != null && !oldFilters.isEmpty()) {
                for (Filter filter : oldFilters) {
                    if (filter.getFilterKey() != null) {
                        List<Filter.Facet> facets = facetsSelectedMap.get(filter.getFilterKey());
                        if (facets == null)
                            facets = new ArrayList<>();
                        // Old filters sharing a key add their selections to the same list.
                        facets.addAll(filter.getFacetsSelected());
                        if (filter.getFilterKey().equals(Keys.FilterKey.CATEGORY))
                            oldCategoryFacet.addAll(filter.getFacets());
                        if (filter.getFilterKey().equals(Keys.FilterKey.CHARACTERISTIC))
                            oldCharacteristicFacet.addAll(filter.getFacets());
                        facetsSelectedMap.put(filter.getFilterKey(), facets);
                    }
                }
            }

            for (Filter filter : listFilters) {
                if (filter.getFilterKey() != null) {
                    List<Filter.Facet> facets = facetsSelectedMap.get(filter.getFilterKey());
                    // Restoration only happens for keys that had at least one selected facet;
                    // other filters keep the selection state they arrived with.
                    if (facets != null && !facets.isEmpty()) {
                        for (Filter.Facet newFilter : filter.getFacets()) {
                            // Matching relies on Filter.Facet equals. For a price facet the chosen
                            // min and max are copied as well, so an old range of 10 to 50 stays 10
                            // to 50 on the new facet.
                            if (facets.contains(newFilter)) {
                                if (newFilter.isPrice()) {
                                    Filter.Facet oldFacet = facets.get(facets.indexOf(newFilter));
                                    newFilter.setMaxSelected(oldFacet.getMaxSelected());
                                    newFilter.setMinSelected(oldFacet.getMinSelected());
                                }
                                newFilter.setSelected(true);
                            }

                            // Sub facets are restored from the old category facet equal to this
                            // one; when none matches, the list stays empty and nothing is
                            // selected.
                            if (newFilter.getSubFacets() != null && !newFilter.getSubFacets().isEmpty()) {
                                List<Filter.SubFacet> subFacets = new ArrayList<>();
                                if (oldCategoryFacet.contains(newFilter))
                                    subFacets = oldCategoryFacet.get(oldCategoryFacet.indexOf(newFilter)).getSubFacetsSelected();
                                else subFacets.clear();

                                if (!subFacets.isEmpty()) {
                                    for (Filter.SubFacet subFacet : newFilter.getSubFacets()) {
                                        if (subFacets.contains(subFacet))
                                            subFacet.setSelected(true);
                                    }
                                }
                            }
                            if (newFilter.getSubItems() != null && !newFilter.getSubItems().isEmpty()) {
                                List<Filter.SubFacet> subFacets = new ArrayList<>();
                                // Sub items are matched by facet name; if several old
                                // characteristic facets share the name, the last one wins.
                                for (Filter.Facet facet : oldCharacteristicFacet) {
                                    if (facet.getName().equals(newFilter.getName()))
                                        subFacets = facet.getSubItemsSelected();
                                }
                                if (!subFacets.isEmpty()) {
                                    for (Filter.SubFacet subFacet : newFilter.getSubItems()) {
                                        if (subFacets.contains(subFacet))
                                            subFacet.setSelected(true);
                                    }
                                }
                            }
                        }
                    }
                    //see getFilter & getFilterString for get type of filter
                    switch (filter.getFilterKey()) {
                        case BRAND:
                            brandFilter = filter;
                            break;
                        case COLOURS:
                            coloursFilter = filter;
                            break;
                        case SIZES:
                            sizesFilter = filter;
                            break;
                        case GENDER:
                            genderFilter = filter;
                            break;
                        case CATEGORY:
                            categoryFilter = filter;
                            break;
                        case CHARACTERISTIC:
                            characteristicFilter = filter;
                            break;
                    }
                }
            }

            // An empty new list leaves the held filters as they were.
            if (!listFilters.isEmpty())
                filters.setValue(listFilters);
        }
    }

    public LiveData<List<Filter>> getFiltersObservable() {
        return filters;
    }

    /**
     * Filters and sort are reset before the request, so the request lambda reads no filters and
     * the default sort. firstTime is set so that isFirstTime reports true once more.
     */
    public void clearFilters(String componentName) {
        clearOffset();
        firstTime = true;
        filters.setValue(null);
        selectedSort = Sort.DEFAULT;
        getProductList(true, componentName);
    }

    /**
     * Joins the non-empty refine strings of all held filters with "|": strings "a", "" and "b"
     * give "a|b". Returns "" when no filters are held.
     */
    private String buildFiltersRequest() {
        List<Filter> filtersList = filters.getValue();
        String filterRefine = "";
        if (filtersList != null && !filtersList.isEmpty()) {
            StringBuilder filterRefineToRequest = new StringBuilder();
            for(Filter filter : filtersList) {
                String filterRefineString = filter.getFilterRefineString();
                if(!filterRefineString.isEmpty()) {
                    // The separator only goes between entries, never before the first.
                    if(!TextUtils.isEmpty(filterRefineToRequest)) {
                        filterRefineToRequest.append("|");
                    }
                    filterRefineToRequest.append(filterRefineString);
                }
            }
            filterRefine = filterRefineToRequest.toString();
        }
        return filterRefine;
    }

    /**
     * Returns true once after construction or clearFilters, then false until the next
     * clearFilters.
     */
    public boolean isFirstTime() {
        if (firstTime) {
            firstTime = false;
            return true;
        }
        return false;
    }

    public boolean areFiltersEnabled() {
        return areFiltersEnabled;
    }

    public void setFiltersEnabled(boolean filtersEnabled) {
        areFiltersEnabled = filtersEnabled;
    }

    public boolean isGenderFilterEnabled() {
        return isGenderFilterEnabled;
    }

    public void setGenderFilterEnabled(boolean genderFilterEnabled) {
        isGenderFilterEnabled = genderFilterEnabled;
    }

    /**
     * Returns false on the first call and true on every later call; nothing resets the flag.
     */
    public boolean isLogged() {
        if (!isLogged) {
            isLogged = true;
            return false;
        }
        return true;
    }

    public int getDealId() {
        return dealId;
    }

    public void setDealId(int dealId) {
        this.dealId = dealId;
    }

    /**
     * Stores the search text as a recent suggestion through SearchRepository, backed by the app's
     * DalsarixDatabase instance.
     */
    public void addSearchSuggestions(String searchString) {
        SearchRepository.getInstance(DalsarixDatabase.getInstance(getApplication())).addLastSearchSuggestion(searchString);
    }
}
