/*
 * Shows the user's wishlist as a product grid, with trend banners below it and, when there are
 * several promotions, a rotating promotion text. Both data sets come from an activity-scoped
 * WishlistViewModel whose LiveData the fragment observes. The showDol flag is set by
 * makeWishlistCall just before each fetch and decides whether a wishlist LOADING state shows dol
 * as downloading. Removing a product goes through manageProductWishlist, and each successful add
 * or remove triggers a fresh wishlist fetch. The listener sits in the companion, so every instance
 * shares it, and it is set only by the newInstance overload that takes one.
 */
package it.garrito.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.garrito.adapter.home.BannerTrendType2Adapter
import it.garrito.adapter.product.WishlistProductAdapter
import it.garrito.app.R
import it.garrito.app.databinding.FragmentWishlistBinding
import it.garrito.app.product.ProductDetailsActivity
import it.garrito.app.product.ProductsListActivity
import it.garrito.shared.CustomViewUtils
import it.garrito.utils.CrashlyticsUtils
import it.garrito.viewmodel.HomeViewModel
import it.garrito.viewmodel.WishlistViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.database.sub_entity.Trend
import it.dalsarix.model.server.Prod
import it.dalsarix.model.utils.Keys
import it.dalsarix.model.utils.Shared

class WishlistFragment : BaseFragment() {
    lateinit var binding : FragmentWishlistBinding
    private lateinit var productAdapter: WishlistProductAdapter
    /**
     * True for the first load, retries and hidden-change reloads, and false for swipe and
     * post-change reloads, which rely on the swipe indicator or an overlay instead.
     */
    private var showDol = false
    private var homeViewModel: HomeViewModel? = null
    private lateinit var viewModel: WishlistViewModel
    /**
     * Holds the only reference to the running rotation timer, so setBanners can replace it and
     * onDestroyView can stop it before binding goes away.
     */
    private var promotionTimer: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentWishlistBinding.inflate(inflater,container,false)
        val view = binding.root

        // Scoped to the activity, so the view model and its LiveData outlive this view and are
        // shared with any other fragment of the same activity that asks for this class.
        viewModel = ViewModelProvider(requireActivity()).get(WishlistViewModel::class.java)

        // Observers bound to viewLifecycleOwner are removed in onDestroyView, so a recreated view
        // does not stack duplicate observers.
        viewModel.wishlistResponse.observe(viewLifecycleOwner, { wishlistResponse ->
            when (wishlistResponse.status) {
                GenericResponse.Status.LOADING -> if (showDol) {
                    binding.dol.setDownloading()
                }
                // A SUCCESS with null data is ignored, leaving dol and the refresh indicator as
                // they were.
                GenericResponse.Status.SUCCESS -> if (wishlistResponse.data != null) {
                    binding.dol.setLoaded()
                    showWishlist(wishlistResponse.data)
                }
                GenericResponse.Status.ERROR -> {
                    binding.swipeWishlist.isRefreshing = false
                    if (wishlistResponse.serverError != null) {
                        when (wishlistResponse.serverError!!.serverErrorType) {
                            // Session faults are handed to the shared listener rather than shown
                            // in dol.
                            ServerError.ServerErrorType.SESSION_FAULT -> listener!!.onShowSessionFaultDialog()
                            ServerError.ServerErrorType.CONNECTION -> binding.dol.setError(getString(R.string.error_connection))
                            else -> binding.dol.setError(getString(R.string.error_comm_server))
                        }
                    } else {
                        binding.dol.setError(getString(R.string.error_comm_server))
                    }
                }
            }
        })

        // Reports the result of adding or removing one product; the overlay state blocks the grid
        // while the request runs.
        viewModel.manageWishlistResponse.observe(viewLifecycleOwner, { genericResponse ->
            when (genericResponse.status) {
                GenericResponse.Status.LOADING -> binding.dol.setLoadingWithOverlay()
                GenericResponse.Status.SUCCESS -> {
                    binding.dol.setLoaded()

                    if (viewModel.isAdding) {
                        showSnackBar(R.string.add_wishlist_successful, binding.coordinator)
                    }else{
                        // The removal snackbar carries a dialog_cancel action that calls
                        // addOrRemoveLastProduct(true) on the view model.
                        showSnackBar(R.string.remove_wishlist_successful, binding.coordinator,R.string.dialog_cancel) {viewModel.addOrRemoveLastProduct(true)}
                    }

                    // Reloads without the dol downloading state so the grid and the ids stored in
                    // Shared reflect the change.
                    makeWishlistCall(false)

                }
                GenericResponse.Status.ERROR -> {
                    binding.dol.setLoaded()
                    if (genericResponse.serverError != null) {
                        when (genericResponse.serverError!!.serverErrorType) {
                            ServerError.ServerErrorType.GENERIC -> showSnackBar(R.string.error_comm_server, binding.coordinator)
                            ServerError.ServerErrorType.CONNECTION -> showSnackBar(R.string.error_connection, binding.coordinator)
                            // Session faults show no snackbar in this observer.
                            ServerError.ServerErrorType.SESSION_FAULT -> { /* Nessuna azione */
                            }
                            else -> showSnackBar(R.string.error_comm_server, binding.coordinator)
                        }
                    } else {
                        showSnackBar(R.string.error_comm_server, binding.coordinator)
                    }
                }
            }
        })

        // The column count comes from an integer resource, so it can differ by configuration
        // qualifier.
        binding.rcvProducts.layoutManager = GridLayoutManager(requireContext(), resources.getInteger(R.integer.product_columns_number))
        binding.rcvProducts.addItemDecoration(CustomViewUtils.getHorizontalDividerDecoration(requireContext()))
        binding.rcvProducts.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(requireContext()))
        productAdapter = WishlistProductAdapter(requireContext(), object : WishlistProductAdapter.ProductListener {
            override fun onProdClick(prodId: Int) {
                startActivityForResult(ProductDetailsActivity.getIntent(requireContext(), prodId), PRODUCT_REQUEST)
            }

            override fun onClickWishlist(prodId: Int) {
                // Passes false, so a heart click in this grid only ever removes; the outcome
                // arrives through manageWishlistResponse.
                viewModel.manageProductWishlist(false, prodId)
            }
        })

        binding.rcvProducts.adapter = productAdapter



        // Reloads banners and wishlist with false, so dol stays as it is; the spinner is cleared
        // by showWishlist or a wishlist ERROR.
        binding.swipeWishlist.setOnRefreshListener {
            viewModel.getTrend(false)
            makeWishlistCall(false)
        }

        // Passes true so dol shows downloading again while both calls rerun.
        binding.dol.setOnRetryClickListener {
            viewModel.getTrend(true)
            makeWishlistCall(true)
        }



        makeWishlistCall(true)

        //Set banners
        viewModel.trendResponse.observe(viewLifecycleOwner, { response ->
            handleBannerInfoResponse(response)
        })

        // Requested after the trend observer is registered, so its LOADING state is seen too.
        viewModel.getTrend(true)

        return  view
    }


    override fun onDestroyView() {
        // Cancelled before super so no further onTick touches binding after the view is destroyed.
        promotionTimer?.cancel()
        promotionTimer = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs on both hide and show because hidden is not checked; the flag is cleared after the
        // fetch starts, so the next toggle does not reload again.
        if (Shared.getWishlistToUpdate(requireContext())) {
            makeWishlistCall(true)
            Shared.setWishlistToUpdate(requireContext(), false)
        }
    }

    private fun makeWishlistCall(showDol: Boolean) {
        // Stored before getWishlist so the LOADING emission that follows reads the new value.
        this.showDol = showDol
        viewModel.getWishlist()
    }

    private fun showWishlist(prodList: List<Prod>?) {
        binding.dol.setLoaded()
        binding.swipeWishlist.isRefreshing = false
        // Callers pass only non-null data, so the null assertion holds on that path; an empty list
        // sets dol to its empty state after setLoaded.
        if (prodList!!.isEmpty()) {
            binding.dol.setEmpty()
            productAdapter.replaceData(prodList)
        } else {
            productAdapter.replaceData(prodList)
        }

        // Ids are stored as strings, e.g. products 5 and 12 become ["5", "12"]; an empty wishlist
        // stores an empty list.
        val wishlistProductIDs: MutableList<String> = ArrayList()
        for (product in prodList) {
            wishlistProductIDs.add(product.getId().toString())
        }
        Shared.setWishlistIds(requireContext(), wishlistProductIDs)
    }


    private fun handleBannerInfoResponse(genericResponse: GenericResponse<Trend>) {
        when (genericResponse.status) {
            // Banner loading always shows dol as downloading, whatever showDol holds.
            GenericResponse.Status.LOADING -> binding.dol.setDownloading()
            GenericResponse.Status.SUCCESS -> {

                if (genericResponse.data != null) {
                    setBanners(genericResponse.data)
                }

                // A SUCCESS can carry both data and a serverError; banners are still set, and the
                // error is then reported and shown in dol.
                if (genericResponse.serverError != null) {
                    CrashlyticsUtils.reportTrendServerError(genericResponse.serverError)
                    when (genericResponse.serverError!!.serverErrorType) {
                        ServerError.ServerErrorType.CONNECTION -> binding.dol.setError(getString(R.string.error_connection))
                        else -> binding.dol.setError(getString(R.string.error_comm_server))
                    }
                }
            }
            GenericResponse.Status.ERROR -> {
                // Reported even when serverError is null, in which case null is passed on.
                CrashlyticsUtils.reportTrendServerError(genericResponse.serverError)
                if (genericResponse.serverError != null) {
                    when (genericResponse.serverError!!.serverErrorType) {
                        ServerError.ServerErrorType.CONNECTION -> binding.dol.setError(getString(R.string.error_connection))
                        else -> binding.dol.setError(getString(R.string.error_comm_server))
                    }
                } else {
                    binding.dol.setError(getString(R.string.error_comm_server))
                }
            }

        }
    }

    fun setBanners(trend: Trend?) {
        // Without banners, or with a null first banner, rcvBanners is left untouched.
        if (trend!!.banners == null || trend.banners.isEmpty() || trend.banners[0] == null) {
            return
        }


        // Type 1 banners are promotions; with zero or one of them everything, that one included,
        // goes to the vertical list and cntPromotion visibility is not changed.
        val promotionBanners = trend.banners.filter { it.type == 1 }

        val bannerTrendAdapter = if(promotionBanners.size <= 1) {
            BannerTrendType2Adapter(requireContext(), requireActivity(), trend.banners )
        }else {
            binding.cntPromotion.visibility = View.VISIBLE

            var currentPromotionIndex = 0
            var promotionLoopTimerIsRunning = false

            // One tick every 5000 ms over (size + 1) × 5000 ms, e.g. 3 promotions give 20000 ms;
            // onFinish resets the index and restarts, so the rotation loops until cancelled.
            val totalPromotionLoopTimeMilliSeconds: Long = (promotionBanners.size.plus(1).times(5000)).toLong()
            val countDownTimer = object : CountDownTimer(totalPromotionLoopTimeMilliSeconds, 5000L) {
                override fun onTick(millisUntilFinished: Long) {
                    promotionLoopTimerIsRunning = true
                    // Increments before showing, wrapping at size: with 3 promotions, successive
                    // ticks show indices 1, 2, 0, 1.
                    currentPromotionIndex++
                    if (currentPromotionIndex >= promotionBanners.size) {
                        currentPromotionIndex = 0
                    }
                    // Fades out over 100 ms, swaps the text, then fades in over 100 ms.
                    binding.txvPromotionText.setTextAnimation(promotionBanners[currentPromotionIndex].description, 100)
                }

                override fun onFinish() {
                    currentPromotionIndex = 0
                    start()
                }
            }
            // Stops any timer from an earlier trend response so two timers never rotate the same
            // text view.
            promotionTimer?.cancel()
            promotionTimer = countDownTimer
            if (!promotionLoopTimerIsRunning) {
                countDownTimer.start()
            }

            binding.txvPromotionText.setOnClickListener {
                // The lambda reads currentPromotionIndex when clicked, so it acts on whichever
                // promotion is on screen; the url must be non-empty, not "#", and longer than two
                // characters.
                if( !TextUtils.isEmpty( promotionBanners[currentPromotionIndex].url ) && promotionBanners[currentPromotionIndex].url != "#" && promotionBanners[currentPromotionIndex].url.length > 2 ) {

                    try {

                        var urlToCheck = promotionBanners[currentPromotionIndex].url
                        if (urlToCheck.startsWith("/")) {
                            urlToCheck = urlToCheck.substring(1)
                        }

                        // E.g. "/dept/offer/" becomes "dept/offer/", splits to ["dept", "offer",
                        // ""] and ends as ["dept", "offer"].
                        var urlList = urlToCheck.split("/").toMutableList()
                        // Drop empty path segments
                        urlList.removeAll { it.isEmpty() }

                        // When every segment is empty, e.g. "///", the stripped string itself
                        // becomes the single entry.
                        if( urlList.isEmpty() ) {
                            urlList.add( urlToCheck )
                        }

                        when {
                            ( urlList.size < 3 ) -> {

                                // Only paths of fewer than three segments are handled; longer ones
                                // do nothing. Two fixed second segments go to the listener;
                                // otherwise the first is looked up as a department and the second
                                // is the filter.
                                if( urlList[1] == "dalsarix-club" ) {
                                    listener!!.onDalsarixClubFragmentSelection()
                                } else if( urlList[1] == "member-get-member" ) {
                                    listener!!.onMemberGetMemberSelection()
                                } else {
                                    val departmentNameKey = Keys.DepartmentKey.getDepartmentByString(urlList[0])
                                    val filterName = if ( urlList.size > 1) urlList[1] else ""

                                    if (departmentNameKey != null && !TextUtils.isEmpty(filterName)) {
                                        ContextCompat.startActivity(
                                            requireContext(),
                                            ProductsListActivity.getIntentDeal(
                                                requireActivity(),
                                                departmentNameKey.value,
                                                filterName,
                                                promotionBanners[currentPromotionIndex].name,
                                                promotionBanners[currentPromotionIndex].urlDepartmentId,
                                                -1,
                                                true
                                            ),
                                            null
                                        )
                                    }
                                }
                            }
                        }
                    }catch ( ex: Exception ) {
                        // Any exception raised while parsing or navigating is printed, and the
                        // click does nothing.
                        ex.printStackTrace()
                    }


                }
            }
            // Removes the promotions from the list held by the Trend passed in, so they appear
            // only in the rotating text.
            trend.banners.removeAll(promotionBanners)
            BannerTrendType2Adapter(requireContext(), requireActivity(), trend.banners )
        }

        // Set on every call, replacing any adapter from an earlier trend response.
        binding.rcvBanners.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rcvBanners.adapter = bannerTrendAdapter

    }

    interface WishlistFragmentInteractionListener {
        fun onShowSessionFaultDialog()

        fun onBackPressed()

        fun onDalsarixClubFragmentSelection()

        fun onMemberGetMemberSelection()
    }

    companion object {
        /**
         * Shared by every instance and kept after they are destroyed; the no-argument newInstance
         * leaves whatever listener was set before.
         */
        private var listener: WishlistFragmentInteractionListener? = null

        private val TAG = ProductDetailsActivity::class.java.simpleName

        private const val LOGIN_REQUEST_CODE = 12
        private const val PRODUCT_REQUEST = 13


        fun newInstance(): Fragment {
            return WishlistFragment()
        }

        fun newInstance(wishlistFragmentInteractionListener: WishlistFragmentInteractionListener): Fragment {
            listener = wishlistFragmentInteractionListener
            return WishlistFragment()
        }
    }

    fun TextView.setTextAnimation(
    text: String,
    duration: Long = 300L,
    completion: (() -> Unit)? = null
    ) {
        // The new text is set only after the fade-out ends, and completion runs after the fade-in,
        // so the whole change takes about twice the duration.
        fadeOutAnimation(duration, View.INVISIBLE) {
            this@setTextAnimation.text = text
            fadeInAnimation(duration, completion)
        }
    }

    fun View.fadeOutAnimation(
    duration: Long = 300L,
    visibility: Int = View.INVISIBLE,
    completion: (() -> Unit)? = null
    ) {
        // ViewPropertyAnimator starts by itself on the next frame; the end action runs only when
        // the animation ends rather than being cancelled.
        this@fadeOutAnimation.animate()
            .alpha(0f)
            .setDuration(duration)
            .withEndAction {
                this.visibility = visibility
                completion?.invoke()
            }
    }

    fun View.fadeInAnimation(duration: Long = 300L, completion: (() -> Unit)? = null) {
        // Alpha is reset before the view becomes visible so it does not flash at full opacity.
        this@fadeInAnimation.alpha = 0f
        this@fadeInAnimation.visibility = View.VISIBLE
        this@fadeInAnimation.animate()
            .alpha(1f)
            .setDuration(duration)
            .withEndAction { completion?.invoke() }
    }
}
