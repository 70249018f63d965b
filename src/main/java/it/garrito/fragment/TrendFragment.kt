/*
 * Shows the home trend screen: rotating promotion texts, banners, best-selling products,
 * departments and two deal lists, all filled from the trendResponse LiveData of a HomeViewModel
 * shared with the host activity. onCreateView sets up the observers and adapters, and retry or
 * swipe-to-refresh go through makeTrendCall. A SUCCESS result reaches showTrend, which swaps data
 * into each adapter and then picks grid or linear layouts for the orientation. A main-looper
 * Handler rotates promotion text until onDestroyView clears it. Navigation to other screens goes
 * through the listener field, which only newInstance assigns.
 */
package it.garrito.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.afollestad.materialdialogs.MaterialDialog
import it.garrito.adapter.deal.DealAdapter
import it.garrito.adapter.home.BannerTrendType2Adapter
import it.garrito.adapter.home.DepartmentAdapter
import it.garrito.adapter.product.HorizontalProductAdapter
import it.garrito.app.R
import it.garrito.app.databinding.FragmentTrendBinding
import it.garrito.app.home.SearchActivity
import it.garrito.app.product.ProductDetailsActivity
import it.garrito.app.product.ProductsListActivity
import it.garrito.interfaces.BaseInteractionListener
import it.garrito.shared.CustomViewUtils
import it.garrito.shared.LoginHelper
import it.garrito.utils.CrashlyticsUtils
import it.garrito.utils.ImageUtils
import it.garrito.utils.Utils
import it.garrito.utils.UtilsKotlin
import it.garrito.utils.analytics.AnalyticsUtils
import it.garrito.viewmodel.HomeViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.database.entity.Banner
import it.dalsarix.model.database.entity.Deal
import it.dalsarix.model.database.sub_entity.Trend
import it.dalsarix.model.utils.Keys
import it.dalsarix.model.utils.Shared

class TrendFragment : BaseFragment() {


    /**
     * Obtained with the activity as owner in onCreateView, and every later use applies !!, so
     * those methods rely on onCreateView having run first.
     */
    private var viewModel: HomeViewModel? = null
    private var bannerTrendAdapter: BannerTrendType2Adapter? = null
    private var prodAdapter: HorizontalProductAdapter? = null
    private lateinit var binding: FragmentTrendBinding
    /**
     * Assigned only by newInstance and dereferenced with !! in the department click, promotion
     * click, country menu click and onConfigurationChanged.
     */
    private var listener: onTrendFragmentInteractionListener? = null
    private var departmentAdapter: DepartmentAdapter? = null
    private var topDealsAdapter: DealAdapter? = null
    private var highlightedDealsAdapter: DealAdapter? = null
    private var rltBadge: RelativeLayout? = null
    private var toolbarMenu: Menu? = null
    /**
     * Position of the promotion banner on screen. It is a field, so it survives between setBanners
     * calls. Each tick increments it before reading, so the first tick over 3 banners shows
     * banners[1], then 2, then wraps to 0.
     */
    private var index = 0
    /**
     * Set once animateTextView starts its runnable and cleared in onDestroyView, so a repeated
     * trend result does not start a second rotation on the same handler.
     */
    private var isRunning = false
    /**
     * Bound to the main looper so the reposted runnable can touch views. onDestroyView empties its
     * queue.
     */
    private val textAnimaterHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed for onCreateOptionsMenu to be called, which inflates the country menu.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentTrendBinding.inflate(inflater, container, false)

        viewModel = ViewModelProvider(requireActivity())[HomeViewModel::class.java]
        // Using viewLifecycleOwner means callbacks only arrive while the view, and so binding,
        // exists. LiveData delivers only once the owner is started, after onCreateView returns, so
        // initStructures below still runs before the first showTrend.
        viewModel!!.trendResponse.observe(viewLifecycleOwner) { genericResponse ->
            when (genericResponse.status) {
                GenericResponse.Status.LOADING -> {
                    // While the swipe spinner is showing, binding.dol is not switched to its
                    // downloading state, so only one progress indicator appears.
                    if (!binding.srlSwipeContainer.isRefreshing) {
                        binding.dol.setDownloading()
                    }
                }

                GenericResponse.Status.SUCCESS -> {
                    // A SUCCESS carrying null data changes nothing, not even the refresh spinner.
                    genericResponse.data?.let { data ->
                        showTrend(data)
                    }
                }

                GenericResponse.Status.ERROR -> {
                    binding.srlSwipeContainer.isRefreshing = false
                    // Reported for every error, including one whose serverError is null.
                    CrashlyticsUtils.reportTrendServerError(genericResponse.serverError)
                    genericResponse.serverError?.let {
                        when (it.serverErrorType) {
                            ServerError.ServerErrorType.CONNECTION -> binding.dol.setError(getString(R.string.error_connection))
                            // A session fault shows the dialog only while attached to an activity;
                            // its button calls LoginHelper.requestLogout. The generic server
                            // message is set either way.
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                if (activity != null) {
                                    showSessionFaultDialog(requireContext(), MaterialDialog.SingleButtonCallback { _, _ -> LoginHelper.requestLogout(Shared.getTranslateInfo(requireActivity()), requireActivity()) })
                                }
                                binding.dol.setError(getString(R.string.error_comm_server))
                            }

                            else -> binding.dol.setError(getString(R.string.error_comm_server))
                        }
                    } ?: kotlin.run {
                        // An ERROR without a serverError falls back to the generic server message.
                        binding.dol.setError(getString(R.string.error_comm_server))
                    }
                }
            }
        }

        initStructures()

        // Retry forces a fresh trend download and reloads the country list too.
        binding.dol.setOnRetryClickListener {
            makeTrendCall(true)
            viewModel!!.getCountries()
        }
        // The spinner started here is stopped by showTrend, by the ERROR branch, or by
        // makeTrendCall when offline.
        binding.srlSwipeContainer.setOnRefreshListener {
            makeTrendCall(true)
        }
        // Tapping the bottom menu item again scrolls this screen to the top. onHiddenChanged sets
        // the same listener again each time the fragment is shown.
        viewModel!!.setActivityListener(object : HomeViewModel.ActivityEventsListener {
            override fun shouldOverrideOnBackPressed(): Boolean {
                return false
            }

            override fun onClickAgainInBottomMenu() {
                binding.nestedScrollView.smoothScrollTo(0, 0)
            }
        })

        viewModel!!.localizationResponse.observe(viewLifecycleOwner) { genericResponse ->
            when (genericResponse.status) {
                GenericResponse.Status.ERROR -> {
                }

                GenericResponse.Status.LOADING -> {
                }

                GenericResponse.Status.SUCCESS -> {
                }

                else -> {
                }
            }
        }
        CustomViewUtils.setBoldCustomFont(requireActivity(), binding.txvBestSellers)
        CustomViewUtils.setBoldCustomFont(requireActivity(), binding.txvTopDeals)

        // The search text view works as a button that opens SearchActivity.
        binding.txvSearch.setOnClickListener {
            startActivity(
                SearchActivity.getIntent(
                    requireActivity()
                )
            )
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Countries are requested on every resume, as well as on retry and when the options menu
        // is built.
        viewModel!!.getCountries()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroyView() {
        // Removing every callback stops the self-reposting promotion runnable, which holds
        // binding. Resetting isRunning lets a rebuilt view start a new rotation.
        textAnimaterHandler.removeCallbacksAndMessages(null)
        isRunning = false
        super.onDestroyView()
    }

    private fun initStructures() {
        // Used only to construct adapters. Click lambdas call requireContext() at click time
        // instead.
        val context = requireContext()

        topDealsAdapter = DealAdapter(
            context, ArrayList()
        )
        // A deal click opens the product list for the deal's department, with departmentId
        // converted by toInt.
        topDealsAdapter!!.onDealClick = {
            startActivity(
                ProductsListActivity.getIntentDeal(
                    requireContext(),
                    it.departmentUrl,
                    it.url,
                    it.name,
                    it.departmentId.toInt(),
                    it.id,
                    true
                )
            )
        }
        // Nested scrolling is off so the lists scroll with the surrounding nestedScrollView as one
        // page. The layout managers for the deal and department lists are set later, in
        // setUpRecyclerViews.
        binding.rcvTopDeals.isNestedScrollingEnabled = false
        binding.rcvTopDeals.adapter = topDealsAdapter

        highlightedDealsAdapter = DealAdapter(
            context, ArrayList()
        )
        highlightedDealsAdapter!!.onDealClick = {
            startActivity(
                ProductsListActivity.getIntentDeal(
                    requireContext(),
                    it.departmentUrl,
                    it.url,
                    it.name,
                    it.departmentId.toInt(),
                    it.id,
                    true
                )
            )
        }
        binding.rcvHighlightedDeals.isNestedScrollingEnabled = false
        binding.rcvHighlightedDeals.adapter = highlightedDealsAdapter


        // Best sellers always use one horizontal row. setUpRecyclerViews never replaces this
        // layout manager.
        binding.rcvProdSelection.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rcvProdSelection.isNestedScrollingEnabled = false
        prodAdapter = HorizontalProductAdapter(
            context, BaseInteractionListener { productId: Int ->
                startActivity(
                    ProductDetailsActivity.getIntent(
                        requireContext(),
                        productId
                    )
                )
            }
        )
        binding.rcvProdSelection.adapter = prodAdapter

        binding.rcvDepartments.isNestedScrollingEnabled = false
        departmentAdapter = DepartmentAdapter(
            context
        )
        // Logs the subhome view, then leaves navigation to the listener. The department's url is
        // passed as both the department and the url argument.
        departmentAdapter!!.onDepartmentClick = {
            AnalyticsUtils.logViewSubhome(requireContext())
            listener!!.onDepartmentClick(
                requireContext(),
                it.url,
                it.displayText,
                it.url,
                it.entityId.toInt()
            )
        }
        binding.rcvDepartments.adapter = departmentAdapter
    }

    /**
     * Steps run in this order: banners, best sellers, departments, homepage banner, deals. Only
     * then does it set the loaded state and apply layouts, because the layouts depend on the
     * department count.
     */
    private fun showTrend(trend: Trend) {
        trend.banners?.let { banners ->
            if (banners.isNotEmpty() && trend.banners[0] != null) {
                setBanners(trend)

            }
        }
        val prodList = trend.bestSellers
        // An empty list hides the header and the row together, and prodAdapter keeps its old
        // items.
        if (prodList.size > 0) {
            binding.lltBestSellers.visibility = View.VISIBLE
            binding.rcvProdSelection.visibility = View.VISIBLE
            prodAdapter?.swap(prodList)
        } else {
            binding.lltBestSellers.visibility = View.GONE
            binding.rcvProdSelection.visibility = View.GONE
        }
        departmentAdapter!!.swap(trend.departments)
        trend.homepageBanner?.let { homepageBanner ->
            val url = ImageUtils.getBannerImage(homepageBanner.images, requireActivity())
            if (!TextUtils.isEmpty(url)) {
                val bannerImage = binding.bgBannerHome
                // Coil loads asynchronously into the ImageView given as target.
                val request = ImageRequest.Builder(bannerImage.context)
                    .data(url)
                    .target(bannerImage)
                    .build()
                Coil.imageLoader(bannerImage.context).enqueue(request)
            }
            homepageBanner.textHomeInfo?.let { textHomeInfo ->
                if (textHomeInfo.color != null && textHomeInfo.value != null) {
                    binding.txvHomeInfo.text = textHomeInfo.value
                    binding.txvHomeInfo.setTextColor(Color.parseColor(homepageBanner.textHomeInfo.color))
                }
            }
        }
        // A null or empty topDeals leaves the top-deals adapter with its previous items.
        trend.topDeals?.let { topDeals ->
            if (topDeals.isNotEmpty()) {
                val actualTopDeals = getActualTopDeals(topDeals)
                topDealsAdapter!!.swap(actualTopDeals)

            }
        }

        val highlightedDeals = getHighlightedDeals(trend.topDeals)
        // When topDeals is null, getHighlightedDeals returns null, and orEmpty clears the
        // highlighted list.
        highlightedDealsAdapter!!.swap(highlightedDeals.orEmpty())
        binding.dol.setLoaded()
        binding.srlSwipeContainer.isRefreshing = false
        setUpRecyclerViews(trend.departments.size)
    }

    fun setBanners(trend: Trend) {
        // Two or more type-1 banners turn into rotating promotion text. For types [1,2,1,2] the
        // rotation gets two banners and the adapter gets [2,2]. With a single type-1 banner there
        // is no rotation, and that banner stays in the adapter's list.
        val type1Banners = trend.banners.filter { it.type == 1 }
        if (type1Banners.size <= 1) {
            bannerTrendAdapter = BannerTrendType2Adapter(requireContext(), requireActivity(), trend.banners)
        } else {
            // Cleared so stale text is not shown before the first tick.
            binding.txvPromotionText.text = ""
            binding.cntPromotion.visibility = View.VISIBLE
            if (!isRunning) {
                animateTextView(textAnimaterHandler, binding.txvPromotionText, type1Banners)
            }

            // Removes the type-1 banners from the Trend's own list in place, not from a copy.
            trend.banners.removeAll(type1Banners)

            bannerTrendAdapter = BannerTrendType2Adapter(requireContext(), requireActivity(), trend.banners)

        }
        binding.rcvBanners.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        binding.rcvBanners.adapter = bannerTrendAdapter
    }

    // Cycles through the promotion banners every 5 seconds, updating the text and its click target.
    fun animateTextView(handler: Handler, textView: TextView, banners: List<Banner>, animate: Boolean = true) {
        val runnable = object : Runnable {
            override fun run() {
                index += 1
                // Wraps the index. With 3 banners, index 2 becomes 3 and is reset to 0.
                if (index >= banners.size) {
                    index = 0
                }
                val newText = banners[index].description
                textView.setTextAnimation(newText)

                // The listener is replaced on every tick and reads index when tapped, so a tap
                // acts on the banner currently shown.
                binding.txvPromotionText.setOnClickListener {
                    // Empty URLs, "#" and URLs of two characters or fewer are ignored.
                    if (!TextUtils.isEmpty(banners[index].url) && banners[index].url != "#" && banners[index].url.length > 2) {
                        try {
                            // Drops one leading slash, splits on "/" and removes empty segments.
                            // For example, "/offers//summer" gives ["offers", "summer"].
                            val urlSplitted = (if (banners[index].url.startsWith("/")) banners[index].url.substring(1) else banners[index].url).split("/").toMutableList()
                            urlSplitted.removeAll { it.isEmpty() }
                            // If nothing but empty segments remained, the stripped URL itself
                            // becomes the only segment.
                            if (urlSplitted.isEmpty()) urlSplitted.add((if (banners[index].url.startsWith("/")) banners[index].url.substring(1) else banners[index].url))
                            // Paths of three or more segments do nothing.
                            if (urlSplitted.size < 3) {
                                if (urlSplitted[1] == "member-get-member") {
                                    listener!!.onMemberGetMemberSelection()
                                } else {
                                    // Maps the first segment to a department key. The product list
                                    // opens only if a key matches and a second segment exists, and
                                    // it is passed -1 as the deal id.
                                    val key = Keys.DepartmentKey.getDepartmentByString(urlSplitted[0])
                                    val url = if (urlSplitted.size > 1) urlSplitted[1] else ""
                                    if (key != null && !TextUtils.isEmpty(url)) {
                                        ContextCompat.startActivity(requireContext(), ProductsListActivity.getIntentDeal(requireActivity(), key.value, url, banners[index].name, banners[index].urlDepartmentId.toInt(), -1, true), null)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Any exception in parsing or navigation is printed and the tap does
                            // nothing.
                            e.printStackTrace()
                        }
                    }
                }
                // The runnable reposts itself every 5 seconds, so once started the rotation keeps
                // running on the main looper until onDestroyView removes it.
                handler.postDelayed(this, 5000)
            }
        }
        isRunning = true
        // With the default animate=true, the first tick runs as soon as the main looper reaches
        // it, and later ticks follow every 5 seconds.
        if (animate) handler.postDelayed(runnable, 0) else handler.removeCallbacks(runnable)
    }

    /**
     * Changes the text only while the view is faded out, then fades it back in and runs completion
     * at the end.
     */
    fun TextView.setTextAnimation(text: String, completion: (() -> Unit)? = null) {
        fadeOutAnimation {
            this@setTextAnimation.text = text
            fadeInAnimation {
                completion?.invoke()
            }
        }
    }

    /**
     * withEndAction waits for the fade to finish. The default INVISIBLE keeps the view's layout
     * space, so the promotion bar does not collapse between texts.
     */
    private fun View.fadeOutAnimation(visibility: Int = View.INVISIBLE, completion: (() -> Unit)? = null) {
        animate().alpha(0f).withEndAction {
            this.visibility = visibility
            completion?.invoke()
        }
    }

    fun View.fadeInAnimation(completion: (() -> Unit)? = null) {
        // Starts from transparent every time, even if the view was already visible.
        alpha = 0f
        this.visibility = View.VISIBLE
        animate().alpha(1f).withEndAction {
            completion?.invoke()
        }
    }

    private fun getActualTopDeals(topDeals: List<Deal>): List<Deal> {
        return if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait skips the first deal and landscape the first three, because
            // getHighlightedDeals shows those separately. The last deal is always dropped too:
            // with 6 deals, portrait shows indices 1 to 4 and landscape 3 to 4. Fewer deals give
            // an empty list.
            topDeals.drop(1).dropLast(1)
        } else {
            topDeals.drop(3).dropLast(1)
        }
    }

    /**
     * Returns null only when topDeals is null.
     */
    private fun getHighlightedDeals(topDeals: List<Deal>?): List<Deal>? {
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        return topDeals?.run {
            // Takes the leading deals that getActualTopDeals skips: 1 in portrait, 3 in landscape,
            // matching the 3-column grid used for highlighted deals there. With fewer deals, all
            // of them are taken.
            if (isPortrait) take(1) else take(3)
        }
    }

    /**
     * When offline, the view model is not called. The spinner stops and the connection error is
     * shown instead.
     */
    private fun makeTrendCall(forceDownload: Boolean) {
        if (Utils.isDeviceConnected(requireActivity())) {
            viewModel!!.getTrend(forceDownload)
        } else {
            binding.srlSwipeContainer.isRefreshing = false
            binding.dol.setError(getString(R.string.error_connection))
        }
    }

    /**
     * Same connectivity check as makeTrendCall, but requests the catalog.
     */
    private fun makeCatalogCall(forceDownload: Boolean) {
        if (Utils.isDeviceConnected(requireActivity())) {
            viewModel!!.getCatalog(forceDownload)
        } else {
            binding.srlSwipeContainer.isRefreshing = false
            binding.dol.setError(getString(R.string.error_connection))
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.fragment_trend, menu)
        toolbarMenu = menu
        // Loads the stored country icon as an SVG into the language menu item.
        UtilsKotlin.loadSvg(
            requireContext(),
            Shared.getCountryIcon(requireContext()), menu.findItem(R.id.mni_language_icon)
        )
        menu.findItem(R.id.mni_language_icon).setOnMenuItemClickListener {
            listener!!.onCountryClick()
            // Returning false leaves the click unconsumed, so the normal menu item handling still
            // runs.
            false
        }
        viewModel!!.getCountries()
    }

    private fun updateAlertBadge(hasToShow: Boolean) {
        // The flag is stored through Shared even when no badge view is available to update.
        Shared.setIsAlertShown(activity, hasToShow)
        if (rltBadge != null) {
            rltBadge!!.visibility = if (hasToShow) View.VISIBLE else View.GONE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK for request code 12 hides the badge.
        if (requestCode == ALERTS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            updateAlertBadge(false)
        }
    }

    /**
     * Called when a fragment transaction hides or shows this fragment. On show, the scroll-to-top
     * listener is registered again and the trend is requested with forceDownload false.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            viewModel!!.setActivityListener(object : HomeViewModel.ActivityEventsListener {
                override fun shouldOverrideOnBackPressed(): Boolean {
                    return false
                }

                override fun onClickAgainInBottomMenu() {
                    binding.nestedScrollView.smoothScrollTo(0, 0)
                }
            })
        }
        if (!hidden) {
            makeTrendCall(false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The view is not recreated here, so layouts are rebuilt for the new orientation from the
        // departments already in the adapter.
        setUpRecyclerViews(departmentAdapter!!.itemCount)
        // If no country has been set yet, asks the listener to start country selection.
        if (!Shared.getTranslateInfo(requireContext()).isSetCountry) {
            listener!!.onCountryClick()
        }
        binding.rcvDepartments.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(requireActivity()))
        binding.rcvDepartments.addItemDecoration(CustomViewUtils.getHorizontalDividerDecoration(requireActivity()))
    }

    private fun setUpRecyclerViews(numberOfElements: Int) {
        // The choice comes from the is_landscape boolean resource, whereas the deal slicing reads
        // configuration.orientation.
        if (resources.getBoolean(R.bool.is_landscape)) {
            binding.rcvTopDeals.layoutManager = GridLayoutManager(activity, HIGHLIGHTED_DEALS_LANDSCAPE_NUMBER)
            binding.rcvHighlightedDeals.layoutManager = GridLayoutManager(activity, HIGHLIGHTED_DEALS_LANDSCAPE_NUMBER)

            // A 12-span grid lets a row hold 3 items at span 4 or 2 items at span 6. With 5
            // departments in landscape, the first row holds 3 and the second 2. With 6 or more
            // departments, every row holds 3.
            binding.rcvDepartments.layoutManager = GridLayoutManager(activity, 12).apply {
                spanSizeLookup = when {
                    numberOfElements <= 5 -> object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int = if (position < 3) 4 else 6
                    }

                    else -> object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int = 4
                    }
                }
            }
        } else {
            binding.rcvDepartments.layoutManager = GridLayoutManager(activity, 12).apply {
                spanSizeLookup = when {
                    numberOfElements <= 5 -> object : GridLayoutManager.SpanSizeLookup() {
                        // In portrait with 5 departments, the first row holds 2 and the second 3.
                        override fun getSpanSize(position: Int): Int = if (position < 2) 6 else 4
                    }

                    else -> object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(position: Int): Int = 4
                    }
                }
            }

            // In portrait the deal lists show a single column.
            binding.rcvTopDeals.layoutManager = LinearLayoutManager(activity)
            binding.rcvHighlightedDeals.layoutManager = LinearLayoutManager(activity)

        }
    }

    companion object {


        private val TAG = TrendFragment::class.java.name
        private const val ALERTS_REQUEST_CODE = 12
        private const val ACTIVITY_SELECT_COUNTRY = 143
        /**
         * Column count for both deal grids in landscape. It matches the 3 deals that
         * getHighlightedDeals takes there.
         */
        private const val HIGHLIGHTED_DEALS_LANDSCAPE_NUMBER = 3


        /**
         * The listener is set only here. A fragment built any other way keeps it null, and the !!
         * calls on it then throw.
         */
        fun newInstance(listener: onTrendFragmentInteractionListener): Fragment {
            val fragment = TrendFragment()
            fragment.listener = listener
            return fragment
        }
    }

    interface onTrendFragmentInteractionListener {
        fun onBrandFragmentSelection()

        fun onCountryClick()

        /**
         * TrendFragment passes the department's url as both department and url.
         */
        fun onDepartmentClick(context: Context, department: String, displayText: String, url: String, entityId: Int)

        fun onMemberGetMemberSelection()
    }
}
