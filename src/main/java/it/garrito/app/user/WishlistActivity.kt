/*
 * Shows the signed-in user's wishlist as a product grid, plus trend banners and a rotating
 * promotion text, all fed by LiveData from WishlistViewModel. onCreate registers the result
 * launcher, adapter and observers before it calls getTrend and makeWishlistCall, so every response
 * finds a ready view. Each wishlist load goes through makeWishlistCall, which either asks the view
 * model or launches sign-in. A removal from the adapter goes through manageProductWishlist, and
 * its success triggers a quiet reload. The showDol field, set by each makeWishlistCall, gates the
 * loader, and promotionTimer is shared by setBanners and onDestroy.
 */
package it.garrito.app.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import it.garrito.adapter.home.BannerTrendType2Adapter
import it.garrito.adapter.product.WishlistProductAdapter
import it.garrito.app.R
import it.garrito.app.WebContentActivity
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityWishlistBinding
import it.garrito.app.home.HomeActivity
import it.garrito.app.product.ProductDetailsActivity
import it.garrito.app.product.ProductsListActivity
import it.garrito.shared.CustomViewUtils
import it.garrito.utils.CrashlyticsUtils
import it.garrito.viewmodel.WishlistViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.GenericResponse.Status
import it.dalsarix.model.ServerError
import it.dalsarix.model.database.sub_entity.Trend
import it.dalsarix.model.server.Prod
import it.dalsarix.model.utils.CmsType
import it.dalsarix.model.utils.Keys
import it.dalsarix.model.utils.Shared

/**
 * On a session fault from either wishlist response, the screen sets
 * BaseActivity.RESULT_SESSION_FAULT and finishes, so its caller can react.
 */
class WishlistActivity : BaseActivity() {

    /**
     * Assigned first in onCreate; every view access below goes through it, so nothing may use it
     * before inflation.
     */
    lateinit var binding: ActivityWishlistBinding
    private lateinit var viewModel: WishlistViewModel
    private lateinit var productAdapter: WishlistProductAdapter

    /**
     * The two codes are never handed to the launcher; they travel as intent extras and are matched
     * against the result's extras.
     */
    private val loginRequestCode = 12
    private val productRequestCode = 13
    /**
     * True only for loads started on first open or by retry; swipe refreshes pass false and rely
     * on the swipe spinner instead.
     */
    private var showDol: Boolean = false

    /**
     * Holds at most one promotion rotation; setBanners cancels the previous timer before storing a
     * new one.
     */
    private var promotionTimer: CountDownTimer? = null

    private lateinit var startForResult: ActivityResultLauncher<Intent>

    /**
     * Order matters here: the launcher must be registered before any launch, and the observers
     * exist before the first getTrend and makeWishlistCall requests start.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWishlistBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        defineBaseToolbar(binding.toolbar.toolbar, R.string.wishlist)

        // Bundle.getInt returns 0 for a missing key, so each check below matches only when the
        // returned data carries that exact extra. A login result closes this screen; any other
        // OK result reloads the wishlist once.
        startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // LOGIN RESULT
                if (result.data?.extras?.getInt("loginRequestCode") == loginRequestCode) {
                    onBackPressedDispatcher.onBackPressed()
                    return@registerForActivityResult
                }

                // PRODUCT RESULT
                if (result.data?.extras?.getInt("productRequestCode") == productRequestCode) {
                    // refresh wishlist
                    makeWishlistCall(false)
                } else {
                    // refresh wishlist
                    makeWishlistCall(false)
                }
            }
        }

        // setup recyclerView
        binding.rcvProducts.layoutManager =
            GridLayoutManager(this, resources.getInteger(R.integer.product_columns_number))
        // Both dividers are added once here; running this setup again would stack further
        // decorations.
        binding.rcvProducts.addItemDecoration(CustomViewUtils.getHorizontalDividerDecoration(this))
        binding.rcvProducts.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(this))
        // assign adapter to RecyclerView
        productAdapter =
            WishlistProductAdapter(this, object : WishlistProductAdapter.ProductListener {
                // Tags the details intent with productRequestCode; on an OK result the launcher
                // callback reloads the wishlist either way.
                override fun onProdClick(id: Int) {
                    val intent =
                        ProductDetailsActivity.getIntent(this@WishlistActivity, id)
                            .putExtra("productRequestCode", productRequestCode)

                    startForResult.launch(intent)
                }

                override fun onClickWishlist(id: Int) {
                    // Passes false as the first argument; the success observer below picks its
                    // snackbar from viewModel.isAdding and offers addOrRemoveLastProduct(true) as
                    // undo.
                    viewModel.manageProductWishlist(false, id)
                }

            })
        binding.rcvProducts.adapter = productAdapter

        // instantiate viewModel
        viewModel = ViewModelProvider(this)[WishlistViewModel::class.java]

        // add observers
        viewModel.wishlistResponse.observe(this) { response: GenericResponse<List<Prod>> ->
            when (response.status) {
                Status.LOADING -> {
                    // Swipe refreshes skip the downloading state so the grid stays visible under
                    // the spinner.
                    if (showDol)
                        binding.dol.setDownloading()
                }
                Status.SUCCESS -> {
                    // A SUCCESS with null data changes nothing, leaving the loader and swipe
                    // spinner as they were.
                    response.data?.let { showWishlist(it) }
                }
                Status.ERROR -> {
                    // Stops the swipe spinner because showWishlist, which normally clears it, is
                    // not reached on error.
                    binding.swipeWishlist.isRefreshing = false
                    if (response.serverError != null) {
                        when (response.serverError!!.serverErrorType) {
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                // The dialog callback sets the session-fault result and finishes;
                                // nothing else happens until the user answers.
                                showSessionFaultDialog { _, _ ->
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                }
                            }
                            ServerError.ServerErrorType.CONNECTION -> binding.dol.setError(
                                getString(R.string.error_connection)
                            )
                            else -> binding.dol.setError(getString(R.string.error_comm_server))
                        }
                    } else {
                        binding.dol.setError(getString(R.string.error_comm_server))
                    }
                }
            }
        }

        viewModel.manageWishlistResponse.observe(
            this
        ) { response ->
            when (response.status) {
                // The overlay keeps the current grid visible while the add or remove request runs.
                Status.LOADING -> binding.dol.setLoadingWithOverlay()
                Status.SUCCESS -> {
                    // Clears the overlay, shows the matching snackbar, then reloads with showDol
                    // false so the grid is replaced without a full loader.
                    binding.dol.setLoaded()
                    if (viewModel.isAdding) {
                        // We added product to wishlist
                        Snackbar.make(
                            binding.coordinator,
                            R.string.add_wishlist_successful,
                            Snackbar.LENGTH_LONG
                        ).show()
                    } else {
                        // We removed product from wishlist
                        val snackbar = Snackbar.make(
                            binding.coordinator,
                            R.string.remove_wishlist_successful,
                            Snackbar.LENGTH_LONG
                        )
                        // The undo goes back through the view model, so its own success arrives in
                        // this observer again and reloads the list.
                        snackbar.setAction(R.string.dialog_cancel)
                        { viewModel.addOrRemoveLastProduct(true) }.show()
                    }

                    // Update wishlist
                    makeWishlistCall(false)
                }
                Status.ERROR -> {
                    // Unlike the wishlist observer, failures here go to a snackbar, so the loaded
                    // grid stays on screen.
                    binding.dol.setLoaded()

                    if (response.serverError != null) {
                        when (response.serverError!!.serverErrorType) {
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                showSessionFaultDialog { _, _ ->
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                }
                            }
                            ServerError.ServerErrorType.CONNECTION -> showSnackBar(R.string.error_connection,binding.coordinator)
                            else ->  showSnackBar(R.string.error_comm_server,binding.coordinator)
                        }
                    } else {
                        showSnackBar(R.string.error_comm_server, binding.coordinator)
                    }
                }
            }
        }

        // Banner responses share binding.dol with the wishlist, so a banner error can replace a
        // wishlist state already shown.
        viewModel.trendResponse.observe(this) { response ->
            handleBannerInfoResponse(response)
        }

        // Set click listeners
        binding.swipeWishlist.setOnRefreshListener { makeWishlistCall(false) }
        // Retry passes true so the loader shows the downloading state again.
        binding.dol.setOnRetryClickListener { makeWishlistCall(true) }

        //banner
        viewModel.getTrend(false)

        // Make call
        makeWishlistCall(true)
    }

    /**
     * Stores the flag before deciding, so the next LOADING emission reads it; a logged-out user is
     * sent to SignActivity with loginRequestCode, whose OK result closes this screen.
     */
    private fun makeWishlistCall(showDol: Boolean) {
        this.showDol = showDol
        val userLogged = Shared.isUserLogged(this)
        if (userLogged) {
            viewModel.getWishlist()
        } else {
            val intent = SignActivity.getIntent(this).putExtra("loginRequestCode", loginRequestCode)
            startForResult.launch(intent)
        }
    }

    private fun showWishlist(prodList: List<Prod>) {
        // Clears the loader and the swipe spinner for both empty and non-empty lists.
        binding.dol.setLoaded()
        binding.swipeWishlist.isRefreshing = false
        // An empty list still reaches replaceData, so products left from an earlier load are
        // dropped.
        if (prodList.isEmpty()) {
            binding.dol.setEmpty()
            productAdapter.replaceData(prodList)
        } else {
            productAdapter.replaceData(prodList)
        }

        // Stores the ids as strings in Shared; an empty wishlist stores an empty list.
        val list = arrayListOf<String>()

        for (prodResp in prodList) {
            list.add(prodResp.id.toString())
        }

        Shared.setWishlistIds(this, list)
    }

    override fun hasToolbarCartIcon(): Boolean {
        return true
    }

    override fun onDestroy() {
        // Cancelling stops ticks from updating binding.txvPromotionText after the activity is
        // gone.
        promotionTimer?.cancel()
        promotionTimer = null
        super.onDestroy()
    }

    /**
     * Sets banners on success and maps each error to the shared dol view, reporting trend server
     * errors to CrashlyticsUtils.
     */
    private fun handleBannerInfoResponse(response: GenericResponse<Trend>) {

        when (response.status) {
            Status.SUCCESS -> {
                response.data?.let { setBanners(it) }
                // A SUCCESS can also carry a serverError; the banners from data are still applied
                // before the error is reported and shown.
                if (response.serverError != null) {
                    CrashlyticsUtils.reportTrendServerError(response.serverError)
                    when (response.serverError!!.serverErrorType) {
                        ServerError.ServerErrorType.CONNECTION -> binding.dol.setError(
                            getString(R.string.error_connection)
                        )
                        else -> binding.dol.setError(getString(R.string.error_comm_server))
                    }
                }
            }
            Status.LOADING -> {
                // Unlike the wishlist observer, this LOADING state ignores showDol and always
                // shows the downloading state.
                binding.dol.setDownloading()
            }
            Status.ERROR -> {
                // The report is made before the null check, so it runs even when serverError is
                // null.
                CrashlyticsUtils.reportTrendServerError(response.serverError)
                if (response.serverError != null) {
                    when (response.serverError!!.serverErrorType) {
                        ServerError.ServerErrorType.CONNECTION -> binding.dol.setError(
                            getString(R.string.error_connection)
                        )
                        else -> binding.dol.setError(getString(R.string.error_comm_server))
                    }
                } else {
                    binding.dol.setError(getString(R.string.error_comm_server))
                }

            }

            else -> {

            }
        }
    }

    /**
     * Splits the trend banners into type-1 promotions, shown one at a time in txvPromotionText,
     * and the remaining banners, listed vertically in rcvBanners.
     */
    fun setBanners(t: Trend) {
        //Handle banner logic
        if (t.banners != null && t.banners.isNotEmpty() && t.banners[0] != null) {

            val promotionList = t.banners.filter {
                it.type == 1
            }
            // With zero or one promotion, no timer runs, cntPromotion visibility is left
            // untouched, and every banner, including that promotion, goes to the adapter.
            val bannerAdapter = if (promotionList.size <= 1) {
                BannerTrendType2Adapter(this, this, t.banners)
            } else {
                var currentIndex = 0
                var timerIsRunning = false
                binding.cntPromotion.visibility = View.VISIBLE
                // Example: 3 promotions give (3 + 1) * 5000 = 20000 ms at 5000 ms intervals.
                val duration: Long = ((promotionList.size + 1) * 5000).toLong()

                val timer: CountDownTimer = object : CountDownTimer(duration, 5000) {
                    override fun onTick(millisUntilFinished: Long) {
                        timerIsRunning = true
                        currentIndex += 1
                        // Wraps the index. With 3 promotions it goes 1, 2, 0, 1 and so on, so
                        // every tick shows a valid entry.
                        if (currentIndex >= promotionList.size) {
                            currentIndex = 0
                        }
                        binding.txvPromotionText.setTextAnimation(promotionList[currentIndex].description, 100)
                    }

                    // Restarting from onFinish turns the countdown into an endless rotation until
                    // cancel is called.
                    override fun onFinish() {
                        currentIndex = 0
                        start()
                    }
                }
                // Cancels any timer from an earlier trend response so two rotations never drive
                // the same TextView.
                promotionTimer?.cancel()
                promotionTimer = timer
                if (!timerIsRunning) {
                    timer.start()
                }
                // Reads currentIndex when clicked, so the link followed belongs to the text
                // currently shown.
                binding.txvPromotionText.setOnClickListener {
                    // Skips empty urls, "#" and any url of two characters or fewer.
                    if (!TextUtils.isEmpty(promotionList[currentIndex].url) && promotionList[currentIndex].url != "#" &&
                        promotionList[currentIndex].url.length > 2
                    ) {
                        try {
                            var url = promotionList[currentIndex].url
                            // Example: "/food/fresh" becomes "food/fresh", splits to ["food",
                            // "fresh"] and has size 2.
                            if (url.startsWith("/"))
                                url = url.substring(1)
                            val urlArray: MutableList<String> = url.split("/").toMutableList()
                            var departmentString = ""
                            var department: Keys.DepartmentKey? = null

                            // Dropping empty segments makes "a//b" give ["a", "b"] and removes a
                            // trailing slash's empty part.
                            urlArray.removeAll { string -> string.isEmpty() }

                            if (urlArray.isEmpty())
                                urlArray.add(url)

                            // Only one- or two-segment paths lead anywhere; longer paths make the
                            // click do nothing.
                            if (urlArray.size < 3) {

                                // Two fixed second segments open the home brand page or the
                                // member-get-member web content instead of a product list.
                                if (urlArray[1] == "dalsarix-club") {
                                    startActivity(HomeActivity.getIntent(this,
                                        HomeActivity.BottomBarPage.BRAND))
                                } else if (urlArray[1] == "member-get-member") {
                                    startActivity(WebContentActivity.getIntent(CmsType.CMS_MEMBER_GET_MEMBER, this))
                                } else {
                                    // The first segment picks the department; an unknown one
                                    // yields null, and the click then does nothing.
                                    department = Keys.DepartmentKey.getDepartmentByString(urlArray[0])

                                    if (urlArray.size > 1)
                                        departmentString = urlArray[1]

                                    if (department != null && !TextUtils.isEmpty(departmentString))
                                        ContextCompat.startActivity(
                                            this,
                                            ProductsListActivity.getIntentDeal(this,
                                                department.value,
                                                departmentString,
                                                promotionList[currentIndex].name,
                                                promotionList[currentIndex].urlDepartmentId,
                                                -1, true),
                                            null
                                        )
                                }
                            }
                        } catch (ex: java.lang.Exception) {
                            // Any exception during parsing or navigation is only printed, and the
                            // click has no other effect.
                            ex.printStackTrace()
                        }
                    }
                }
                // Removes the promotions from t.banners in place, so they appear only in the
                // rotating text, not in the list.
                t.banners.removeAll(promotionList)
                BannerTrendType2Adapter(this, this, t.banners)
            }
            binding.rcvBanners.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            // A new layout manager and adapter are set on every call, replacing any earlier
            // banners.
            binding.rcvBanners.adapter = bannerAdapter


        }
    }

    /**
     * Chains fade-out, text change and fade-in. With onTick's 100 ms, a change takes about 200 ms,
     * well within the 5000 ms tick.
     */
    fun TextView.setTextAnimation(text: String, duration: Long = 300, completion: (() -> Unit)? = null) {
        fadeOutAnimation(duration) {
            setText(text)
            fadeInAnimation(duration) {
                completion?.invoke()


            }
        }
    }

    fun View.fadeOutAnimation(duration: Long = 300, visibility: Int = View.INVISIBLE, completion: (() -> Unit)? = null) {
        this.animate().alpha(0f).setDuration(duration).withEndAction {
            // Visibility is applied only after the fade ends; INVISIBLE by default keeps the
            // view's layout space.
            this.visibility = visibility
            completion?.invoke()
        }
    }

    fun View.fadeInAnimation(duration: Long = 300, completion: (() -> Unit)? = null) {
        // Resets alpha to 0 before animating, so the fade starts from transparent even if the
        // fade-out did not finish.
        this.alpha = 0f
        this.visibility = View.VISIBLE
        this.animate().alpha(1f).setDuration(duration).withEndAction {
            completion?.invoke()
        }
    }

}
