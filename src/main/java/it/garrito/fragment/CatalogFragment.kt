/*
 * Shows a catalog screen with one tab per department, a list of the selected department's entries,
 * and a link to the matching department page. In onCreateView it takes the activity-scoped
 * HomeViewModel and observes two LiveData streams. Each catalog SUCCESS rebuilds the tabs and
 * their listener, then restores the last saved tab. Each trend SUCCESS rewires the "go to" link
 * against that response's departments. Both streams drive the shared state view binding.dol
 * through LOADING and ERROR, and onHiddenChanged asks for both again whenever the fragment becomes
 * visible.
 */
package it.garrito.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.tabs.TabLayout
import it.garrito.adapter.home.CatalogDepartmentAdapter
import it.garrito.app.R
import it.garrito.app.databinding.FragmentCatalogBinding
import it.garrito.app.home.HomeActivity
import it.garrito.app.home.SearchActivity
import it.garrito.shared.CustomViewUtils
import it.garrito.shared.FirebaseHelper
import it.garrito.shared.LoginHelper
import it.garrito.utils.CrashlyticsUtils
import it.garrito.viewmodel.HomeViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.utils.Shared
import java.util.Locale

class CatalogFragment : BaseFragment() {

    /**
     * Created in onCreateView; the listeners use it with !!, so they assume the view has been
     * built.
     */
    var catalogCategoryAdapter: CatalogDepartmentAdapter? = null
    /**
     * Assigned in onCreateView, and onHiddenChanged reads it, so it must not run before the view
     * exists.
     */
    lateinit var binding: FragmentCatalogBinding
    /**
     * Taken from the activity's ViewModelProvider, so it is the same instance as any other
     * HomeViewModel requested from that activity.
     */
    private var viewModel: HomeViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onCreateOptionsMenu is never called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCatalogBinding.inflate(inflater, container, false)
        val view: View = binding.root

        viewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)

        // Retry reloads only the catalog, passing true, while onHiddenChanged passes false.
        binding.dol.setOnRetryClickListener {
            viewModel!!.getCatalog(true)
        }

        catalogCategoryAdapter = CatalogDepartmentAdapter(requireActivity())
        binding.rcvCatalog.layoutManager = LinearLayoutManager(activity)
        // The list's own nested scrolling is off; scrolling goes through nsvCatalog, so the
        // handlers reset both the list and nsvCatalog.
        binding.rcvCatalog.isNestedScrollingEnabled = false
        // custom divider
        binding.rcvCatalog.addItemDecoration(
            CustomViewUtils.getCustomVerticalDividerDecoration(
                activity
            )
        )
        binding.rcvCatalog.adapter = catalogCategoryAdapter

        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and start again
        // with the next view.
        viewModel!!.categoryMenuListResponse.observe(viewLifecycleOwner, { response ->
            when (response.status) {
                GenericResponse.Status.SUCCESS -> {
                    binding.dol.setLoaded()

                    if (response.data != null) {
                        // Listeners are cleared before the tabs are removed and rebuilt, so a
                        // second SUCCESS doesn't stack a second listener that holds an older
                        // response.
                        binding.tblCatalog.clearOnTabSelectedListeners()
                        binding.tblCatalog.removeAllTabs()
                        // Each displayText must be non-empty for substring(0, 1); for example
                        // "FRUTTA" or "frutta" becomes "Frutta".
                        for (entity in response.data!!) {
                            // Capitalize only the first letter of the department name
                            val tab = binding.tblCatalog.newTab()
                                .setText("${
                                    entity.displayText.substring(
                                        0,
                                        1
                                    ).toUpperCase(Locale.getDefault())
                                }${
                                    entity.displayText.substring(1).toLowerCase(Locale.getDefault())
                                }")
                            binding.tblCatalog.addTab(tab)
                            catalogCategoryAdapter!!.swap(
                                response.data!![0],
                                response.data!![0]
                            )
                        }

                        // The listener is added only after all tabs exist, so the automatic
                        // selection of the first added tab fires no handler; the selectTab call
                        // below triggers the first one.
                        binding.tblCatalog.addOnTabSelectedListener(object :
                            TabLayout.OnTabSelectedListener {
                            // Reselect repeats the select logic because restoring position 0 lands
                            // on the first tab, which is already selected, and TabLayout reports
                            // that as a reselect.
                            override fun onTabReselected(tab: TabLayout.Tab) {
                                // tab.position indexes response.data; if the list is shorter, the
                                // index error is only logged and the tab keeps its plain style.
                                try {
                                    // The saved position is read back after the next rebuild, so
                                    // the same department stays selected across reloads.
                                    Shared.setLastSelectedTab(
                                        requireContext(),
                                        tab.position
                                    )

                                    binding.rcvCatalog.smoothScrollToPosition(0)
                                    binding.nsvCatalog.scrollTo(0, 0)

                                    // Shows the department at the tab's index, passed as both
                                    // arguments, in the list.
                                    catalogCategoryAdapter!!.swap(
                                        response.data!![tab.position],
                                        response.data!![tab.position],
                                    )

                                    // Built in two steps: first the go_to string, a space and the
                                    // tab text, then that whole string uppercased with ROOT and
                                    // underlined. For example, tab "Frutta" ends in "FRUTTA".
                                    binding.txvGoToCategory.text =
                                        "${getString(R.string.go_to)} ${tab.text}"
                                    binding.txvGoToCategory.text = SpannableString(
                                        binding.txvGoToCategory.text.toString()
                                            .uppercase(Locale.ROOT)
                                    ).apply {
                                        setSpan(UnderlineSpan(), 0, length, 0)
                                    }

                                    // toString drops any earlier spans, so the bold span replaces
                                    // the old style instead of adding to it.
                                    val translation = SpannableString(tab.text.toString())
                                    translation.setSpan(
                                        StyleSpan(Typeface.BOLD),
                                        0,
                                        translation.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    tab.text = translation
                                } catch (e: IndexOutOfBoundsException) {
                                    e.printStackTrace()
                                }
                            }

                            // Same steps as onTabReselected: save the position, scroll both views
                            // to the top, swap the adapter, relabel the link and bold the tab.
                            override fun onTabSelected(tab: TabLayout.Tab) {
                                try {
                                    Shared.setLastSelectedTab(
                                        requireContext(),
                                        tab.position
                                    )

                                    binding.rcvCatalog.smoothScrollToPosition(0)
                                    binding.nsvCatalog.scrollTo(0, 0)

                                    catalogCategoryAdapter!!.swap(
                                        response.data!![tab.position],
                                        response.data!![tab.position],
                                    )

                                    binding.txvGoToCategory.text =
                                        "${getString(R.string.go_to)} ${tab.text}"
                                    binding.txvGoToCategory.text = SpannableString(
                                        binding.txvGoToCategory.text.toString()
                                            .uppercase(Locale.ROOT)
                                    ).apply {
                                        setSpan(UnderlineSpan(), 0, length, 0)
                                    }

                                    val translation = SpannableString(tab.text.toString())
                                    translation.setSpan(
                                        StyleSpan(Typeface.BOLD), 0,
                                        translation.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    tab.text = translation
                                } catch (e: IndexOutOfBoundsException) {
                                    e.printStackTrace()
                                }
                            }

                            // Rebuilding from toString removes the bold span left by selection; no
                            // data index is used here, so no try is needed.
                            override fun onTabUnselected(tab: TabLayout.Tab) {
                                val translation = SpannableString(tab.text.toString())
                                translation.setSpan(
                                    StyleSpan(Typeface.NORMAL),
                                    0,
                                    translation.length,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                )
                                tab.text = translation
                            }
                        })

                        // Restores the saved position. If it is beyond the new tab count, getTabAt
                        // returns null and no restored tab is selected.
                        binding.tblCatalog.selectTab(
                            binding.tblCatalog.getTabAt(
                                Shared.getLastSelectedTab(
                                    requireContext()
                                )
                            )
                        )
                    } else {
                        // A SUCCESS with no data is shown as a server error.
                        binding.dol.setError(getString(R.string.error_comm_server))
                    }
                }

                GenericResponse.Status.ERROR -> {
                    binding.dol.setLoaded()
                    if (response.serverError != null) {
                        // Only CONNECTION gets its own message; every other error type shows the
                        // generic server message.
                        when (response.serverError!!.serverErrorType) {
                            ServerError.ServerErrorType.CONNECTION ->
                                binding.dol.setError(getString(R.string.error_connection))
                            else -> binding.dol.setError(getString(R.string.error_comm_server))
                        }
                    } else {
                        binding.dol.setError(getString(R.string.error_comm_server))
                    }
                }

                GenericResponse.Status.LOADING -> {
                    // binding.dol is shared with the trend observer, so either request's loading
                    // state shows the downloading view.
                    binding.dol.setDownloading()
                }
            }
        })

        // Opens search in a separate activity.
        binding.txvSearch.setOnClickListener {
            startActivity(SearchActivity.getIntent(requireActivity()))
        }

        // The trend response only supplies the departments used by the "go to" link; each SUCCESS
        // replaces the previous click listener.
        viewModel!!.trendResponse.observe(viewLifecycleOwner, { response ->
            when (response.status) {
                GenericResponse.Status.SUCCESS -> {
                    if (response.data != null) {
                        binding.txvGoToCategory.setOnClickListener {
                            // Needs a selected tab; getTabAt returns null for position -1. The
                            // capitalized tab text is lowercased before the comparison.
                            val tbCurrentCategory =
                                binding.tblCatalog.getTabAt(binding.tblCatalog.selectedTabPosition)!!.text.toString()
                                    .lowercase(Locale.ROOT)
                            // A department matches if its url or its displayText equals the tab
                            // text, ignoring case; for example "Frutta" matches a displayText of
                            // "FRUTTA". One activity is started for each match.
                            for (department in response.data!!.departments) {
                                if (department.url.toString()
                                        .lowercase(Locale.ROOT) == tbCurrentCategory
                                    || department.displayText.toString()
                                        .lowercase(Locale.ROOT) == tbCurrentCategory
                                ) {
                                    // entityId must be non-null for a matched department, because
                                    // of the !!.
                                    startActivity(
                                        HomeActivity.getIntent(
                                            requireContext(),
                                            department.url, department.displayText,
                                            department.url, department.entityId!!
                                        )
                                    )
                                }
                            }
                        }
                    }
                }

                GenericResponse.Status.ERROR -> {
                    // Every trend error is reported to Crashlytics before the UI reacts, including
                    // errors with a null serverError.
                    CrashlyticsUtils.reportTrendServerError(response.serverError)

                    if (response.serverError != null) {
                        when (response.serverError!!.serverErrorType) {
                            ServerError.ServerErrorType.CONNECTION ->
                                binding.dol.setError(getString(R.string.error_connection))
                            // The logout dialog is shown only while the fragment is attached, and
                            // the state view still shows the server error behind it.
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                if (activity != null) {
                                    // Logout runs only from the dialog's action callback, using
                                    // the stored translate info and the current activity.
                                    showSessionFaultDialog(requireContext()) { _: MaterialDialog, _: DialogAction ->
                                        LoginHelper.requestLogout(
                                            Shared.getTranslateInfo(requireActivity()),
                                            requireActivity()
                                        )
                                    }
                                }
                                binding.dol.setError(getString(R.string.error_comm_server))
                            }
                            else -> binding.dol.setError(getString(R.string.error_comm_server))
                        }
                    } else {
                        binding.dol.setError(getString(R.string.error_comm_server))
                    }
                }

                // Trend loading also switches binding.dol to downloading, even while the catalog
                // is already loaded.
                GenericResponse.Status.LOADING -> {
                    binding.dol.setDownloading()
                }
            }
        })

        return view
    }

    /**
     * Uses the older options-menu callback, which runs only because of setHasOptionsMenu(true) in
     * onCreate.
     */
    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fragment_catalog, menu)
    }

    /**
     * Called when a transaction hides or shows this fragment, not on first creation. On each show
     * it reloads the catalog and trend with false and resets both scroll positions.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            FirebaseHelper.logCrashlytics("CatalogFragment showed")
            viewModel!!.getCatalog(false)
            viewModel!!.getTrend(false)
            binding.rcvCatalog.smoothScrollToPosition(0)
            binding.nsvCatalog.scrollTo(0, 0)
        }
    }

    companion object {
        /**
         * Takes no arguments; all data comes from the shared view model.
         */
        fun newInstance(): Fragment = CatalogFragment()
    }
}
