/*
 * Shows a two-level brand catalog: a row of department tabs from the trend response, and for the
 * chosen department a row of index tabs whose brand groups fill a RecyclerView. Data comes from a
 * HomeViewModel scoped to the host activity through two observers registered in onCreateView. The
 * trend observer builds department tabs, stores the selected department url, id and gender in
 * fields, and requests brands. The brand observer builds index tabs and swaps the adapter's list,
 * reading those fields. One loading view (dol) reports loading and errors for both requests, and
 * its retry restarts the chain from the trend call.
 */
package it.garrito.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import it.garrito.adapter.home.BrandsAdapter
import it.garrito.app.R
import it.garrito.app.databinding.FragmentBrandBinding
import it.garrito.app.home.SearchActivity
import it.garrito.app.product.ProductsListActivity
import it.garrito.shared.CustomViewUtils
import it.garrito.shared.FirebaseHelper
import it.garrito.utils.CrashlyticsUtils
import it.garrito.viewmodel.HomeViewModel
import it.dalsarix.model.GenericResponse.Status
import it.dalsarix.model.ServerError
import it.dalsarix.model.database.entity.Brands
import it.dalsarix.model.server.BrandFields
import it.dalsarix.model.utils.Keys
import java.util.Locale

class BrandFragment : Fragment() {

    companion object {
        fun newInstance(): Fragment {
            return BrandFragment()
        }
    }

    /**
     * Obtained from the activity's ViewModelProvider in onCreateView, so it is the same instance
     * other fragments of that activity get; every later use dereferences it with !!.
     */
    var viewModel: HomeViewModel? = null

    private lateinit var binding: FragmentBrandBinding
    /**
     * Assigned only when a brand response succeeds with data; the index-tab listener indexes it by
     * tab position, so its order must match the order the tabs were added.
     */
    lateinit var selectedBrands: List<Brands>
    var brandCategoryAdapter: BrandsAdapter? = null
    /**
     * Hold the currently selected department's url, entity id and derived gender; they stay empty
     * until the first successful trend response and are passed to the adapter on every swap.
     */
    var selectedDepartmentId = ""
    var selectedDepartment = ""
    var selectedGender = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Required so the fragment's onCreateOptionsMenu is called and the fragment_brand menu is
        // added.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBrandBinding.inflate(inflater, container, false)
        viewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)
        // Retry re-issues only the trend request; a successful trend response then requests brands
        // again, so both tab rows reload.
        binding.dol.setOnRetryClickListener { viewModel!!.getTrend(true) }

        brandCategoryAdapter = BrandsAdapter(
            object : BrandsAdapter.OnBrandListener {
                override fun onBrandClick(
                    brandGender: String,
                    brandUrl: String,
                    brandTitle: String,
                    brandSubTitle: String,
                    brandDepartmentId: String,
                    brandDealId: String,
                ) {
                    // Opens the product list for the clicked brand with the values the adapter
                    // reports; the final argument is always 0.
                    startActivity(
                        ProductsListActivity.getIntentBrand(
                            requireContext(),
                            brandGender,
                            brandUrl, brandTitle,
                            brandSubTitle,
                            brandDepartmentId,
                            0
                        )
                    )
                }
            },
            requireActivity()
        )

        //Callback to retrieve first level of categories

        //TRENDCALL
        viewModel!!.trendResponse.observe(
            viewLifecycleOwner ) { trendResponse ->
            val status = trendResponse.status
            // LOADING shows the download state, SUCCESS rebuilds the department tabs, ERROR shows
            // a message; any other status is ignored.
            when (status) {
                Status.LOADING -> binding.dol.setDownloading()
                Status.SUCCESS -> {
                    // Tabs and listeners are cleared first so a repeated success, for example
                    // after retry, does not append duplicate tabs or stack listeners that capture
                    // an older response.
                    binding.tblBrandCategory.removeAllTabs()
                    binding.tblBrandCategory.clearOnTabSelectedListeners()
                    binding.dol.setLoaded()
                    if (trendResponse.data != null) {
                        for (department in trendResponse.data!!.departments) {

                            // Capitalizes the first character and lowercases the rest, e.g.
                            // "WOMEN" becomes "Women"; displayText must be non-empty because
                            // substring(0, 1) throws on an empty string.
                            var displayText = department.displayText.substring(0, 1).uppercase(
                                Locale.getDefault()
                            ) + department.displayText.substring(1).lowercase(Locale.getDefault())
                            binding.tblBrandCategory.addTab(binding.tblBrandCategory.newTab().setText(displayText))
                        }

                        // The first department is preselected, which requires the departments list
                        // to have at least one entry or indexing [0] throws.
                        selectedDepartment = trendResponse.data!!.departments[0].url
                        selectedDepartmentId = trendResponse.data!!.departments[0].entityId.toString()
                        // The url is lowercased and compared with the MAN and WOMAN key values;
                        // any other url gives an empty gender, which is then sent to the adapter.
                        selectedGender = if(selectedDepartment.lowercase() == Keys.GenderKey.MAN.value){
                            Keys.GenderKey.MAN.value
                        }else if(selectedDepartment.lowercase() == Keys.GenderKey.WOMAN.value){
                            Keys.GenderKey.WOMAN.value
                        }else{
                            ""
                        }

                        // The listener is added after the tabs, so the automatic selection of the
                        // first added tab does not reach onTabSelected.
                        binding.tblBrandCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                            override fun onTabSelected(tab: TabLayout.Tab) {
                                // Tab positions map directly to department indexes because tabs
                                // were added in the same order as the departments list captured
                                // here.
                                selectedDepartment = trendResponse.data!!.departments[tab.position].url
                                selectedDepartmentId = trendResponse.data!!.departments[tab.position].entityId.toString()

                                selectedGender = if(selectedDepartment.lowercase() == Keys.GenderKey.MAN.value){
                                    Keys.GenderKey.MAN.value
                                }else if(selectedDepartment.lowercase() == Keys.GenderKey.WOMAN.value){
                                    Keys.GenderKey.WOMAN.value
                                }else{
                                    ""
                                }

                                // The brand result comes back through the brandsResponse observer
                                // below, which rebuilds the index tabs for this department.
                                viewModel!!.getBrand(BrandFields(trendResponse.data!!.departments[tab.position].url,false))

                                // The span is built on a fresh copy of the plain text, so any
                                // earlier bold or normal span is dropped rather than stacked.
                                val mSpannableString: Spannable = SpannableString(
                                    tab.text.toString()
                                )
                                mSpannableString.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    mSpannableString.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                tab.text = mSpannableString
                            }

                            // Resets the deselected tab to normal weight by rewrapping its plain
                            // text.
                            override fun onTabUnselected(tab: TabLayout.Tab) {
                                val mSpannableString: Spannable = SpannableString(
                                    tab.text.toString()
                                )
                                mSpannableString.setSpan(
                                    StyleSpan(Typeface.NORMAL),
                                    0,
                                    mSpannableString.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                tab.text = mSpannableString

                            }

                            // Because tab 0 is already selected when select() is called below,
                            // that call arrives here, so bolding the tab here is what styles the
                            // initial selection.
                            override fun onTabReselected(tab: TabLayout.Tab) {
                                val mSpannableString: Spannable = SpannableString(
                                    tab.text.toString()
                                )
                                mSpannableString.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    mSpannableString.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                tab.text = mSpannableString
                            }
                        })
                        // select() on the already selected first tab reaches only onTabReselected,
                        // so the brand request for department 0 is made explicitly on the next
                        // line.
                        binding.tblBrandCategory.getTabAt(0)!!.select()
                        viewModel!!.getBrand(BrandFields(trendResponse.data!!.departments[0].url,false))
                    } else {
                        // A success without data is treated as a server communication error.
                        binding.dol.setError(getString(R.string.error_comm_server))
                    }
                }
                Status.ERROR -> {
                    // Reported before the null check, so it also runs when serverError is null.
                    CrashlyticsUtils.reportTrendServerError(trendResponse.serverError)
                    if (trendResponse.serverError != null) {
                        when (trendResponse.serverError!!.serverErrorType) {
                            // Only CONNECTION errors get the connection message; every other type,
                            // and a missing serverError, gets the generic server message.
                            ServerError.ServerErrorType.CONNECTION ->                             //Gestisce il caso di nessuna connessione
                                binding.dol.setError(getString(R.string.error_connection))
                            else ->
                                binding.dol.setError(getString(R.string.error_comm_server))
                        }
                    } else {
                        binding.dol.setError(getString(R.string.error_comm_server))
                    }
                }
                else -> {}
            }
        }

        // Nested scrolling is turned off on the brand list; the adapter is attached before any
        // brand data arrives and is filled later through swap.
        binding.rcvCatalog.layoutManager = LinearLayoutManager(activity)
        binding.rcvCatalog.isNestedScrollingEnabled = false
        binding.rcvCatalog.addItemDecoration(CustomViewUtils.getCustomVerticalDividerDecoration(activity))
        binding.rcvCatalog.adapter = brandCategoryAdapter

        //Callback branch to retrieve second level of categories
        //BrandCall
        viewModel!!.brandsResponse.observe(
            viewLifecycleOwner
        ) { brandResponse ->
            val status = brandResponse.status
            when (status) {
                // Brand loading keeps the loading view in its loaded state, so department tabs
                // remain usable while brands load.
                Status.LOADING -> binding.dol.setLoaded()
                Status.SUCCESS -> {
                    binding.dol.setLoaded()
                    if (brandResponse.data != null) {
                        // Cleared only when data is present, so a success without data leaves the
                        // previous index tabs and listener in place.
                        binding.tblBrandAZ.removeAllTabs()
                        binding.tblBrandAZ.clearOnTabSelectedListeners()
                        selectedBrands = brandResponse.data!!
                        for (brand in selectedBrands) {
                            var index = brand.index

                            // Same capitalization as department names, e.g. "ab" becomes "Ab"; an
                            // empty index throws on substring(0, 1).
                            index = index.substring(0, 1).uppercase(Locale.getDefault()) + brand.index.substring(1).lowercase(
                                Locale.getDefault()
                            )

                            binding.tblBrandAZ.addTab(binding.tblBrandAZ.newTab().setText(index))
                        }
                        binding.tblBrandAZ.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                            override fun onTabSelected(tab: TabLayout.Tab) {
                                // Uses the department fields as they are when the index tab is
                                // chosen, so brands are tagged with the department whose tab was
                                // last selected.
                                brandCategoryAdapter!!.swap(
                                    selectedBrands[tab.position].brands,
                                    selectedDepartment,selectedGender,selectedDepartmentId
                                )

                                val mSpannableString: Spannable = SpannableString(
                                    tab.text.toString()
                                )
                                mSpannableString.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    mSpannableString.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                tab.text = mSpannableString
                            }

                            override fun onTabUnselected(tab: TabLayout.Tab) {
                                val mSpannableString: Spannable = SpannableString(
                                    tab.text.toString()
                                )
                                mSpannableString.setSpan(
                                    StyleSpan(Typeface.NORMAL),
                                    0,
                                    mSpannableString.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                tab.text = mSpannableString

                            }

                            override fun onTabReselected(tab: TabLayout.Tab) {
                                val mSpannableString: Spannable = SpannableString(
                                    tab.text.toString()
                                )
                                mSpannableString.setSpan(
                                    StyleSpan(Typeface.BOLD),
                                    0,
                                    mSpannableString.length,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                tab.text = mSpannableString
                            }
                        })
                        // As with the department tabs, tab 0 is already selected here, so this
                        // reaches onTabReselected and the list is filled explicitly by the swap
                        // below; an empty brand list makes getTabAt(0)!! throw.
                        binding.tblBrandAZ.getTabAt(0)!!.select()
                        // Scrolls the index tab strip back to its start so a new department does
                        // not keep the previous scroll offset.
                        binding.tblBrandAZ.scrollTo(0,0)

                        brandCategoryAdapter!!.swap(selectedBrands[0].brands,
                            selectedDepartment,selectedGender,selectedDepartmentId)
                    } else {
                        binding.dol.setError(getString(R.string.error_comm_server))
                    }
                }
                Status.ERROR -> {

                    // The loaded state is set before showing an error, mirroring the brand LOADING
                    // branch; unlike the trend branch, no crash report is sent.
                    binding.dol.setLoaded()
                    if (brandResponse.serverError != null) {
                        when (brandResponse.serverError!!.serverErrorType) {
                            ServerError.ServerErrorType.CONNECTION ->                             //Gestisce il caso di nessuna connessione
                                binding.dol.setError(getString(R.string.error_connection))
                            else -> binding.dol.setError(getString(R.string.error_comm_server))
                        }
                    } else {
                        binding.dol.setError(getString(R.string.error_comm_server))
                    }
                }
                else -> {}
            }
        }

        binding.txvSearch.setOnClickListener{
            // Search is opened from the text view click rather than from the options menu.
            startActivity(SearchActivity.getIntent(requireActivity()))
        }
        // Each view creation requests the trend again, and brands follow through the trend
        // observer.
        viewModel!!.getTrend(false)

        return binding.root
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The menu resource is inflated after the default handling, adding this fragment's items
        // to the host's menu.
        inflater.inflate(R.menu.fragment_brand, menu)
    }

    /**
     * Runs when the fragment is shown or hidden by a fragment transaction; when it becomes visible
     * it registers itself as the activity listener in the shared view model.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            FirebaseHelper.logCrashlytics("CatalogFragment showed")
            viewModel!!.setActivityListener(object : HomeViewModel.ActivityEventsListener{
                override fun onClickAgainInBottomMenu() {
                    // Reselecting this screen in the bottom menu scrolls the brand list back to
                    // its first item.
                    binding.rcvCatalog.smoothScrollToPosition(0)
                }

                override fun shouldOverrideOnBackPressed(): Boolean {
                    // Returning false leaves back-press handling to the host activity.
                    return false
                }

            })

        }
    }


}
