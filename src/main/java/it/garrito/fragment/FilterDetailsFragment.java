/*
 * Shows one level of product-list filters: categories, characteristics or detail values, chosen by
 * the filter type in the shared ProductListViewModel. When the user changes a filter, each of the
 * three adapters reloads the filtered product list through the view model. The observer on the
 * product list response then puts the new facets into the adapter that matches the current type.
 * The host learns through OnFilterDetailsFragmentListener when the back icon or a close action is
 * used. The fragment is hidden and shown again, so onHiddenChanged redraws it for any filter type
 * set while it was hidden.
 */
package it.garrito.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import it.garrito.adapter.filter.CategoryFilterAdapter;
import it.garrito.adapter.filter.CharacteristicFilterAdapter;
import it.garrito.adapter.filter.DetailFilterAdapter;
import it.garrito.app.R;
import it.garrito.app.databinding.FragmentFiltersDetailsBinding;
import it.garrito.viewmodel.ProductListViewModel;
import it.dalsarix.model.utils.Shared;

public class FilterDetailsFragment extends BaseFragment {

    //region CONSTANTS
    public static final String TAG = "FilterDetailsFragment";
    //endregion

    //region UI
    private FragmentFiltersDetailsBinding binding;
    private CategoryFilterAdapter categoryFilterAdapter;
    private CharacteristicFilterAdapter characteristicFilterAdapter;
    private DetailFilterAdapter detailFilterAdapter;
    //endregion

    //region PROPERTIES
    private OnFilterDetailsFragmentListener listener;
    private ProductListViewModel viewModel;
    //endregion

    //region HELPER METHODS
    public static FilterDetailsFragment newInstance(OnFilterDetailsFragmentListener listener) {
        FilterDetailsFragment fragment = new FilterDetailsFragment();
        fragment.listener = listener;
        return fragment;
    }
    //endregion

    //region OVERRIDDEN METHODS
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentFiltersDetailsBinding.inflate(inflater, container, false);

        // Scoped to the activity, so this fragment sees the same filter state and product list
        // response as the other fragments of that activity.
        viewModel = new ViewModelProvider(requireActivity()).get(ProductListViewModel.class);

        // LiveData delivers only once the view lifecycle has started, which is after this method
        // returns, so the adapters assigned below already exist when the first value arrives.
        viewModel.getProductListResponse().observe(getViewLifecycleOwner(), response -> {
            if(response != null) {
                switch (response.getStatus()) {
                    case LOADING:
                        binding.dol.setLoadingWithOverlay();
                        break;

                    case SUCCESS:
                        binding.dol.setLoaded();
                        // Only the adapter for the current filter type gets new data; the other
                        // two keep their old rows.
                        switch (viewModel.getFilterType()) {
                            case CATEGORY:
                                if(viewModel.getCategoryFilter() != null) {
                                    categoryFilterAdapter.swap(viewModel.getCategoryFilter().getFacets());
                                }
                               break;
                            case CHARACTERISTIC:
                                if(viewModel.getCharacteristicFilter() != null) {
                                    characteristicFilterAdapter.swap(viewModel.getCharacteristicFilter().getFacets());
                                }
                                break;
                            case DETAILS:
                                if(viewModel.getFilter() != null) {
                                    detailFilterAdapter.swap(viewModel.getFilter());
                                }
                                break;
                        }
                        break;

                    case ERROR:
                        // An error shows the generic filter message in the empty state and leaves
                        // the lists unchanged.
                        binding.dol.setEmpty(R.string.error_filters_generic);
                        break;
                }
            }
        });

        // Each adapter's callback fetches the product list again with the current filters, using
        // the signed-in user's session id; the result comes back through the observer above.
        categoryFilterAdapter = new CategoryFilterAdapter(getActivity(), () -> viewModel.getProductListWithFilters(Shared.getUserData(getContext()).getSessionId()));
        binding.rcvCategories.setLayoutManager(new LinearLayoutManager(getContext()));
        // Nested scrolling is off, so the list moves with its scrolling parent.
        binding.rcvCategories.setNestedScrollingEnabled(false);
        binding.rcvCategories.setAdapter(categoryFilterAdapter);

        characteristicFilterAdapter = new CharacteristicFilterAdapter(getActivity(), () -> viewModel.getProductListWithFilters(Shared.getUserData(getContext()).getSessionId()));
        binding.rcvCharacteristics.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rcvCharacteristics.setNestedScrollingEnabled(false);
        binding.rcvCharacteristics.setAdapter(characteristicFilterAdapter);

        detailFilterAdapter = new DetailFilterAdapter(getActivity(), () -> viewModel.getProductListWithFilters(Shared.getUserData(getContext()).getSessionId()));
        binding.rcvDetails.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rcvDetails.setNestedScrollingEnabled(false);
        binding.rcvDetails.setAdapter(detailFilterAdapter);

        binding.imvBack.setOnClickListener(view -> {
            if(listener != null) {
                listener.onHidden();
            }
        });

        binding.imvClose.setOnClickListener(view -> {
            if(listener != null) {
                listener.onClose();
            }
        });

        // Checking the products closes the filters, just like the close icon does.
        binding.btnCheckProducts.setOnClickListener(view -> {
            if(listener != null) {
                listener.onClose();
            }
        });

        showCurrentView();

        return binding.getRoot();
    }

    /**
     * Exactly one of the three lists is visible. The title is a fixed string for categories and
     * characteristics and the view model's filter string for details.
     */
    private void showCurrentView() {
        switch (viewModel.getFilterType()) {
            case CATEGORY:
                binding.rcvCategories.setVisibility(View.VISIBLE);
                binding.rcvCharacteristics.setVisibility(View.GONE);
                binding.rcvDetails.setVisibility(View.GONE);
                binding.txvFilterDetailTitle.setText(R.string.categories);
                break;
            case CHARACTERISTIC:
                binding.rcvCategories.setVisibility(View.GONE);
                binding.rcvCharacteristics.setVisibility(View.VISIBLE);
                binding.rcvDetails.setVisibility(View.GONE);
                binding.txvFilterDetailTitle.setText(R.string.characteristics);
                break;
            case DETAILS:
                binding.rcvCategories.setVisibility(View.GONE);
                binding.rcvCharacteristics.setVisibility(View.GONE);
                binding.rcvDetails.setVisibility(View.VISIBLE);
                binding.txvFilterDetailTitle.setText(viewModel.getFilterString());
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the view and the matching list are refreshed from the
        // view model, because the filter type or data may have changed while it was hidden.
        if(!hidden) {
            showCurrentView();
            switch (viewModel.getFilterType()) {
                case CATEGORY:
                    if(viewModel.getCategoryFilter() != null) {
                        categoryFilterAdapter.swap(viewModel.getCategoryFilter().getFacets());
                    }
                    break;
                case CHARACTERISTIC:
                    if(viewModel.getCharacteristicFilter() != null) {
                        characteristicFilterAdapter.swap(viewModel.getCharacteristicFilter().getFacets());
                    }
                    break;
                case DETAILS:
                    if(viewModel.getFilter() != null) {
                        detailFilterAdapter.swap(viewModel.getFilter());
                    }
                    break;
            }
        }
    }
    //endregion

    //region SUBCLASSES
    public interface OnFilterDetailsFragmentListener {
        /**
         * onHidden is sent by the back icon; onClose is sent by both the close icon and the
         * check-products button.
         */
        void onHidden();
        void onClose();
    }
    //endregion
}
