/*
 * Shows the product-list filters in a list and turns taps on them into calls on a
 * ProductListViewModel shared with the host activity. The adapter reports detail, category,
 * characteristic and selection taps, and each one is forwarded to the view model; a selection asks
 * it for a fresh filtered product list under the user's session id. Results come back two ways:
 * the filters observable refreshes the selected-count text and the adapter's data, and a response
 * listener shows a no-products message. Both paths end by marking the loader as loaded, and the
 * listener is reset when the view is destroyed.
 */
package it.garrito.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import it.garrito.adapter.filter.OnePageFilterAdapter
import it.garrito.app.R
import it.garrito.app.databinding.FragmentFiltersBinding
import it.garrito.shared.CustomViewUtils
import it.garrito.viewmodel.ProductListViewModel
import it.dalsarix.model.utils.Keys
import it.dalsarix.model.utils.Shared
import androidx.lifecycle.ViewModelProvider

public class FiltersFragment : BaseFragment() {

    /**
     * Set only through newInstance and read only by the back and check-products buttons; while it
     * is null those buttons do nothing.
     */
    private var listener: OnFiltersFragmentListener? = null
    private lateinit var binding: FragmentFiltersBinding

    private var viewModel: ProductListViewModel? = null

    companion object {
        val TAG: String = FiltersFragment::class.java.simpleName

        @JvmStatic
        public fun newInstance(listener: OnFiltersFragmentListener?) = FiltersFragment().apply {
            this.listener = listener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFiltersBinding.inflate(inflater, container, false)
        val view = binding.root

        CustomViewUtils.setBoldCustomFont(requireActivity(), binding.txvFilterTitle)
        // Scoped to the activity, so this fragment sees the same filter state as the activity's
        // other users of the view model, and that state outlives this view.
        viewModel = ViewModelProvider(requireActivity())[ProductListViewModel::class.java]

        val filterListener = object : OnePageFilterAdapter.FilterAdapterListener {

            override fun onDetailsFilterClick(filterKey: Keys.FilterKey) {
                viewModel!!.onDetailsFilterClick(filterKey)
            }

            override fun onFilterSelected() {
                viewModel!!.getProductListWithFilters(Shared.getUserData(requireContext()).getSessionId())
            }

            override fun onCategoryFilterClick() {
                viewModel!!.onCategoryFilterClick()
            }

            override fun onCharacteristicFilterClick() {
                viewModel!!.onCharacteristicFilterClick()
            }
        }
        val adapter = OnePageFilterAdapter(
            requireActivity(),
            filterListener,
            viewModel!!.isSearch,
            viewModel!!.isGenderFilterEnabled
        )

        // The view model holds this callback beyond a single response; it always stops the loader,
        // but shows the message only while the fragment is attached and not hidden.
        viewModel!!.setFiltersResponseListener {
            binding.dol.setLoaded()

            if (isAdded && !isHidden) {
                showSnackBar(R.string.error_no_products_with_filters, binding.coordinatorContainer)
            }
        }
        viewModel!!.getFiltersObservable().observe(viewLifecycleOwner, Observer { filters ->
            if (filters == null) return@Observer

            // An empty list leaves the count text and the adapter as they were, but the loader is
            // still stopped below.
            if (!filters.isEmpty()) {
                // Total number of selected facets across all filters
                var selected = 0
                // For example, two filters with 2 and 1 selected facets give 3, shown through the
                // formatted string; a total of 0 shows the no-filters text instead.
                for (filter in filters) {
                    selected += filter.facetsSelectedCount
                }
                if (selected > 0) binding.txvFiltersSelected.text =
                    getString(R.string.filters_selected_formatted, selected)
                else binding.txvFiltersSelected.setText(R.string.no_filters_selected)


                adapter.swap(filters)
                binding.rcvFilters.adapter = adapter
            }
            binding.dol.setLoaded()
        })

        binding.rcvFilters.layoutManager = LinearLayoutManager(activity)
        binding.rcvFilters.isNestedScrollingEnabled = false
        binding.rcvFilters.adapter = adapter

        binding.let {
            it.btnCheckProducts.setOnClickListener({
                listener?.onClose()
            })

            it.imvBack.setOnClickListener {
                listener?.onClose()

            }

            it.btnClearFilters.setOnClickListener {
                onClearFiltersClick()
            }

        }



        return view
    }

    override fun onDestroyView() {
        // Swaps in a no-op so the view model no longer holds a lambda that reaches this destroyed
        // view's binding.
        viewModel?.setFiltersResponseListener { }
        super.onDestroyView()
    }

    /**
     * Clears the view model's filters under the current session and overwrites the stored selected
     * category with an empty string, so neither keeps the old choice.
     */
    private fun onClearFiltersClick() {
        viewModel!!.clearFilters(Shared.getUserData(requireContext()).getSessionId())
        Shared.setSelectedCategory(requireContext(), "")
    }

    interface OnFiltersFragmentListener {
        fun onClose()
    }
}
