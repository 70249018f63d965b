/*
 * Shows a paginated grid of products with a sort spinner, category facet chips, wishlist toggles
 * and a share menu, all backed by a ProductListViewModel scoped to the host activity.
 * downloadProducts asks the view model for a page, the view model's product list response is
 * observed in productListResponse, and successful pages go through showProducts, which advances
 * the offset and appends to ProductPaginationAdapter. The scroll listener requests the next page
 * using the shared flags isDownloading, isError and hasReachedLimit, which those callbacks keep up
 * to date. Sort choices and filter button taps are forwarded to the static interaction listener,
 * which newInstance must set before the view is created.
 */
package it.garrito.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import it.garrito.adapter.filter.CategoryFilterProductListAdapter;
import it.garrito.adapter.product.ProductPaginationAdapter;
import it.garrito.app.R;
import it.garrito.app.databinding.FragmentProductsListBinding;
import it.garrito.app.product.ProductDetailsActivity;
import it.garrito.app.user.SignActivity;
import it.garrito.app.user.WishlistActivity;
import it.garrito.shared.CustomViewUtils;
import it.garrito.utils.CrashlyticsUtils;
import it.garrito.utils.Utils;
import it.garrito.utils.analytics.AnalyticsUtils;
import it.garrito.viewmodel.ProductListViewModel;
import it.garrito.viewmodel.WishlistViewModel;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.server.NewProductList;
import it.dalsarix.model.utils.Shared;

import java.util.ArrayList;

public class ProductsListFragment extends BaseFragment {

    private static final String TAG = ProductsListFragment.class.getSimpleName();

    private ProductListViewModel viewModel;
    private WishlistViewModel wishlistViewModel;
    private FragmentProductsListBinding binding;

    private ProductPaginationAdapter productAdapter;

    private GridLayoutManager layoutManager;

    private ActivityResultLauncher<Intent> productListResultLauncher;

    /**
     * Static, so every instance uses the listener passed to the most recent newInstance call; sort
     * and filter events dereference it without a null check.
     */
    private static ProductsListFragmentInteractionListener productsListFragmentInteractionListener;
    private CategoryFilterProductListAdapter categoryFilterProductListAdapter;

    /**
     * Set in showProducts when a page holds fewer than 20 products, which stops the scroll
     * listener from asking for more.
     */
    private boolean hasReachedLimit;
    private boolean isError;
    /**
     * Starts true so scrolling cannot start a second request before the first LOADING or SUCCESS
     * response is handled.
     */
    private boolean isDownloading = true;
    /**
     * Set only when the server answers NOT_FOUND; the next downloadProducts clears the view model
     * filters before requesting again.
     */
    private boolean isFilterError = false;

    private int requestCode = 0;

    /**
     * Wishlist state and product id of the last toggle, kept so the wishlist response observer
     * knows whether it was an add or a remove.
     */
    private boolean isInWishlist;
    private int id;
    private Snackbar snackbar;

    public static Fragment newInstance(String shareString, ProductsListFragmentInteractionListener listener) {
        Fragment fragment = new ProductsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("share_text", shareString);
        fragment.setArguments(bundle);
        // The listener goes into a static field, not the arguments bundle, so it is not restored
        // with the fragment's saved state.
        ProductsListFragment.productsListFragmentInteractionListener = listener;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentProductsListBinding.inflate(inflater, container, false);
        // The activity-scoped view model is shared with whatever else in the host activity reads
        // it, such as the filter and sort state.
        viewModel = new ViewModelProvider(requireActivity()).get(ProductListViewModel.class);
        wishlistViewModel = new ViewModelProvider(ProductsListFragment.this).get(WishlistViewModel.class);

        // The snackbar is built once and reused; the wishlist observer only shows it when it is
        // not already visible.
        View.OnClickListener onClickListener = view -> openWishlist();
        snackbar = Snackbar
                .make(binding.coordinator, R.string.add_wishlist_successful, Snackbar.LENGTH_LONG)
                .setAction(R.string.see_wishlist, onClickListener);

        CustomViewUtils.setBoldCustomFont(requireActivity(), binding.txvSortTitle);

        ArrayAdapter<CharSequence> spinnerAdapter = ArrayAdapter.createFromResource(requireContext(),
                R.array.sort_array, android.R.layout.simple_spinner_item);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        binding.spinnerFilterSort.setAdapter(spinnerAdapter);
        // The spinner is set to the view model's current sort before the listener is attached.
        switchGetSelectedSort();
        binding.spinnerFilterSort.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner position, 0 to 4, is passed on as is; switchGetSelectedSort maps the
                // sort values back to these same positions.
                productsListFragmentInteractionListener.onSortSelected(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        viewModel.getProductListResponse().
                observe(getViewLifecycleOwner(), this::productListResponse);
        // Acts on every emitted response using the isInWishlist and id stored by onChangeWishlist.
        // A product that was not in the wishlist is recorded locally, marks the wishlist as
        // needing a refresh, is logged to analytics and shows the snackbar; otherwise its id is
        // removed from local storage.
        wishlistViewModel.getManageWishlistResponse().observe(getViewLifecycleOwner(), apiResponse -> {
            if (!isInWishlist) {
                Shared.addWishlistId(getContext(), Integer.toString(id));
                Shared.setWishlistToUpdate(getContext(), true);
                AnalyticsUtils.logAddToWishlistEvent(getContext(), id);
                if(!snackbar.isShown()) {
                    snackbar.show();
                }
            } else {
                Shared.removeWishlistId(getContext(), Integer.toString(id));
            }
        });


        // Landscape always uses 4 columns; portrait takes the count from resources.
        if (getResources().getBoolean(R.bool.is_landscape)) {
            layoutManager = new GridLayoutManager(getActivity(), 4);
        } else {
            layoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.product_columns_number));
        }

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                // The footer row, used for loading, error or empty messages, spans the full width.
                // With 4 columns it takes 4 spans while each product takes 1.
                return (productAdapter.isFooter(position)) ? layoutManager.getSpanCount() : 1;
            }
        });

        binding.rcvProducts.setHasFixedSize(true);
        binding.rcvProducts.setLayoutManager(layoutManager);
        binding.rcvProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last visible position is compared with the item count, so the next page
                // loads when the user is within 5 items of the end. With 40 items that means when
                // position 35 or later becomes visible.
                int visibleItemCount = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = productAdapter.getItemCount();

                if (!hasReachedLimit) {
                    if (visibleItemCount >= totalItemCount - 5) {
                        if (!isDownloading && !isError) {
                            downloadProducts(false);
                        }
                    }
                }
            }
        });

        productAdapter = new ProductPaginationAdapter(requireActivity(),
                new ProductPaginationAdapter.ProductInteractionListener() {
                    @Override
                    public void onSignActivity() {
                        startActivity(SignActivity.getIntent(requireContext()));
                    }

                    @Override
                    public void onChangeWishlist(int productId, boolean inWishlist) {
                        isInWishlist = inWishlist;
                        id = productId;

                        // The flag is inverted: a product not yet in the wishlist is sent as an
                        // add, and one already in it as a remove.
                        wishlistViewModel.manageProductWishlist(!isInWishlist, id);
                    }

                    @Override
                    public void onProductClick(int id) {
                        startActivity(ProductDetailsActivity.getIntent(getActivity(), id));
                    }
                });
        productAdapter.setActualRetryListener(view -> downloadProducts(false));
        binding.rcvProducts.setAdapter(productAdapter);

        // Tapping a facet reloads the list through the view model with the current session's
        // filters.
        categoryFilterProductListAdapter = new CategoryFilterProductListAdapter(requireContext(), binding.ablFilter,
                () -> viewModel.getProductListWithFilters(Shared.getUserData(getContext()).getSessionId()),
                new ArrayList<>());
        binding.rcvFacets.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        binding.rcvFacets.setAdapter(categoryFilterProductListAdapter);

        viewModel.getFiltersObservable().observe(getViewLifecycleOwner(),
                (filters) -> {
                    // Facets are refreshed only when filters exist and a category filter has been
                    // set; an empty filter list leaves the current chips in place.
                    if (filters != null && !filters.isEmpty()) {
                        if (viewModel.getCategoryFilter() != null) {
                            categoryFilterProductListAdapter.swap(viewModel.getCategoryFilter().getFacets());
                        }
                    }
                });

        // A second observer on the same response re-syncs the spinner with the view model's sort
        // after each successful load.
        viewModel.getProductListResponse().
                observe(getViewLifecycleOwner(), apiResponse -> {
                    if (apiResponse != null) {
                        switch (apiResponse.getStatus()) {
                            case SUCCESS:
                                switchGetSelectedSort();
                                break;
                            default:
                                break;
                        }
                    }
                });

        binding.srlSwipeContainer.setOnRefreshListener(() -> downloadProducts(true));
        // The first page loads as a swipe refresh, so downloadProducts resets the offset and list
        // when the device is offline.
        downloadProducts(true);

        binding.btnFilter.setOnClickListener(v -> {
            productsListFragmentInteractionListener.onFilterClick();
        });

        return binding.getRoot();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout manager is rebuilt because the column count depends on orientation; the span
        // lookup reads the field, so it uses the new span count.
        if (getResources().getBoolean(R.bool.is_landscape)) {
            layoutManager = new GridLayoutManager(getActivity(), 4);
        } else {
            layoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.product_columns_number));
        }

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {

                return (productAdapter.isFooter(position)) ? layoutManager.getSpanCount() : 1;
            }
        });
        binding.rcvProducts.setLayoutManager(layoutManager);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.fragment_product_list, menu);

        MenuItem item = menu.findItem(R.id.mni_share);
        // Share is shown only when the fragment was created with a non-empty share text.
        item.setVisible(!TextUtils.isEmpty(getArguments() != null ? getArguments().getString("share_text") : null));
        item = menu.findItem(R.id.mni_delete_text);
        // The delete-text item is shown only while the list comes from a search.
        item.setVisible(viewModel.isSearch());
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        if (item.getItemId() == R.id.mni_share) {
            String shareString = null;
            if (getArguments() != null) {
                shareString = getArguments().getString("share_text");
            }
            if (!TextUtils.isEmpty(shareString)) {
                // The shared message is the share_text_1 string followed by the share text from
                // the arguments; the deal id is logged only after a share.
                Utils.shareSimpleText(getActivity(), getString(R.string.label_share_title),
                        getString(R.string.share_text_1).concat(shareString));
                AnalyticsUtils.logShareDealEvent(getActivity(), viewModel.getDealId());
            }
        }

        // Share is handled here and then also passed to super; other items are left to super and
        // the host.
        return super.onOptionsItemSelected(item);
    }

    private void downloadProducts(boolean isSwipe) {
        if (Utils.isDeviceConnected(requireActivity())) {
            // After a NOT_FOUND error the filters are cleared first, so the retry does not repeat
            // the same over-filtered query.
            if(isFilterError) {
                viewModel.clearFilters(Shared.getUserData(getContext()).getSessionId());
            }
            viewModel.getProductList(isSwipe, Shared.getUserData(getContext()).getSessionId());
        } else {
            // Offline: a pull-to-refresh empties the list, resets the offset and stops the
            // spinner. A paging attempt keeps the loaded items. Both cases show a connection error
            // in the footer.
            if (isSwipe) {
                productAdapter.clear();
                viewModel.clearOffset();
                binding.srlSwipeContainer.setRefreshing(false);
            }
            productAdapter.showError(getString(R.string.error_connection));
        }
    }

    private void productListResponse(GenericResponse<NewProductList> progressNewProductListResponse) {
        if (progressNewProductListResponse != null) {
            // Reset on every response; only a NOT_FOUND error below sets it again.
            isFilterError = false;
            switch (progressNewProductListResponse.getStatus()) {
                case LOADING:
                    isDownloading = true;
                    isError = false;
                    // During a pull-to-refresh the swipe spinner shows progress, so the footer
                    // loader is used only for other loads. The list is emptied only when fetching
                    // the first page.
                    if (!binding.srlSwipeContainer.isRefreshing()) {
                        productAdapter.showLoading();
                        if (viewModel.getActualOffset() == 0) {
                            productAdapter.clear();
                        }
                    }
                    break;
                case SUCCESS:
                    if (progressNewProductListResponse.getData() != null) {
                        showProducts(progressNewProductListResponse.getData());
                        // Only a CATEGORY filter type updates the facet chips after a load.
                        switch (viewModel.getFilterType()) {
                            case CATEGORY:
                                if (viewModel.getCategoryFilter() != null) {
                                    categoryFilterProductListAdapter.swap(viewModel.getCategoryFilter().getFacets());
                                }
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    // a success without data is handled as an error
                case ERROR:
                    // Clearing isDownloading and setting isError stops the scroll listener from
                    // retrying until the retry button or a swipe calls downloadProducts again.
                    isDownloading = false;
                    binding.srlSwipeContainer.setRefreshing(false);
                    isError = true;

                    // report errors to crashlytics
                    CrashlyticsUtils.reportProductListServerError(viewModel.getEntity(),
                            viewModel.getEntityUrl(), viewModel.getActualOffset(), false,
                            progressNewProductListResponse.getServerError());
                    if (progressNewProductListResponse.getServerError() != null) {
                        // NOT_FOUND is shown as too many filters, CONNECTION as a network problem,
                        // and any other server error, or none, as a generic server error.
                        switch (progressNewProductListResponse.getServerError().getServerErrorType()) {
                            case NOT_FOUND:
                                isFilterError = true;
                                productAdapter.showError(getString(R.string.error_too_much_filter));
                                break;
                            case CONNECTION:
                                productAdapter.showError(getString(R.string.error_connection));
                                break;
                            default:
                                productAdapter.showError(getString(R.string.error_comm_server));
                                break;
                        }
                    } else {
                        productAdapter.showError(getString(R.string.error_comm_server));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void openWishlist() {
        Intent intent = new Intent(requireContext(), WishlistActivity.class);
        startActivity(intent);
    }

    private void showProducts(NewProductList newProductList) {
        isDownloading = false;
        isError = false;
        // A full page is 20 items. A page of 15, or no list at all, means this is the last page.
        hasReachedLimit = newProductList.getProducts() == null || newProductList.getProducts().size() < 20;
        boolean filtersObtained;

        // if the server returned 0 results or if product list is null
        boolean isFiltersResponseEmpty = newProductList.getProducts() == null || newProductList.getProducts().isEmpty();
        // Filters stay enabled unless this is the first load and it returned nothing.
        viewModel.setFiltersEnabled(!viewModel.isFirstTime() || !isFiltersResponseEmpty);

        // An empty first page is reported to Crashlytics only for non-search lists.
        if (isFiltersResponseEmpty && viewModel.getActualOffset() == 0 && !viewModel.isSearch()) {
            CrashlyticsUtils.reportProductListServerError(viewModel.getEntity(),
                    viewModel.getEntityUrl(), viewModel.getActualOffset(), true, null);
        }
        // First page only: a refresh replaces the old items here, an empty result clears the
        // filters and shows the search or generic empty message, and otherwise the filters
        // returned by the server are stored.
        if (viewModel.getActualOffset() == 0) {
            if (binding.srlSwipeContainer.isRefreshing()) {
                productAdapter.clear();
            }
            if (isFiltersResponseEmpty) {
                viewModel.setFilters(null, true);
                StringBuilder stringBuilder = new StringBuilder();
                if (viewModel.isSearch()) {
                    stringBuilder.append(getString(R.string.search_no_result));
                } else {
                    stringBuilder.append(getString(R.string.no_products));
                }
                productAdapter.showEmpty(stringBuilder.toString());
            } else {
                viewModel.setFilters(newProductList.getFilters(), false);
            }
        }

        if (!isFiltersResponseEmpty) {
            // Search analytics are sent only for users who are not logged in. This branch runs
            // only for a non-empty list, so filtersObtained is true here.
            if (!viewModel.isLogged()) {
                if (viewModel.isSearch()) {
                    if (newProductList.getProducts() == null || newProductList.getProducts().isEmpty()) {
                        filtersObtained = false;
                    } else {
                        filtersObtained = true;
                    }

                    AnalyticsUtils.logSearchEvent(getActivity(), viewModel.getSearchString(), filtersObtained);
                }
            }

            // The offset is advanced before the items are appended, so the next downloadProducts
            // asks for the following page.
            viewModel.updateOffset();
            productAdapter.addAll(newProductList.getProducts(), hasReachedLimit);
        } else if (viewModel.getActualOffset() > 0) {
            productAdapter.removeFooter();
        }
        binding.srlSwipeContainer.setRefreshing(false);

    }

    public interface ProductsListFragmentInteractionListener {
        void onFilterClick();

        void onSortSelected(int val);
    }

    /**
     * Maps the view model's sort to spinner positions DEFAULT 0, RECOMMENDED 1, NEW_ARRIVALS 2,
     * PRICE_INC 3, PRICE_DEC 4. Any other value leaves the selection unchanged.
     */
    public void switchGetSelectedSort() {
        switch (viewModel.getSelectedSort()) {
            case DEFAULT:
                binding.spinnerFilterSort.setSelection(0);
                break;
            case RECOMMENDED:
                binding.spinnerFilterSort.setSelection(1);
                break;
            case NEW_ARRIVALS:
                binding.spinnerFilterSort.setSelection(2);
                break;
            case PRICE_INC:
                binding.spinnerFilterSort.setSelection(3);
                break;
            case PRICE_DEC:
                binding.spinnerFilterSort.setSelection(4);
                break;
        }
    }
}
