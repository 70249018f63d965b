/*
 * Shows a single product, chosen by the integer "id" extra, and lets the user pick a size variant,
 * add it to the cart, toggle it in the wishlist, share it and browse its images, video and
 * attachments. onCreate registers LiveData observers that route each ProductDetailsViewModel and
 * WishlistViewModel response to a handle method, then calls makeProductDetailsCall. A successful
 * details response runs initializeProductDetails, which fills the views and starts the size chart,
 * related products and variant setup. Adding to the cart needs selectedVariant, which
 * populateVariants or the size list callback sets, and a logged-in user. Login and the full-screen
 * gallery share one result launcher, so requestCode must be set before each launch, and this
 * screen writes the view model's isFavorite only through toggleWishlistIcon.
 */
package it.garrito.app.product

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import coil.Coil
import coil.request.ImageRequest
import com.appmanago.lib.AmMonitor
import com.appmanago.lib.AmProperties
import com.google.android.gms.analytics.HitBuilders
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import it.garrito.adapter.RecommendedProductAdapter
import it.garrito.adapter.product.ProductInfoSectionAdapter
import it.garrito.adapter.product.ProductSizeAdapter
import it.garrito.adapter.shared.ExpandableSection
import it.garrito.adapter.shared.ImagesPagerAdapter
import it.garrito.app.FullscreenGalleryActivity
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.cart_checkout.CartActivity
import it.garrito.app.databinding.ActivityProdDetailsBinding
import it.garrito.app.user.SignActivity
import it.garrito.app.user.WishlistActivity
import it.garrito.shared.CustomViewUtils
import it.garrito.shared.CustomViewUtils.AvailabilityEnum
import it.garrito.shared.CustomViewUtils.AvailabilityEnum.Companion.getAvailabilityEnumByValue
import it.garrito.shared.CustomViewUtils.setupAvailabilityTextView
import it.garrito.shared.FirebaseHelper
import it.garrito.utils.PageToOpenUtils
import it.garrito.utils.PushManagerUtils
import it.garrito.utils.Utils
import it.garrito.utils.analytics.AnalyticsUtils
import it.garrito.view_item.CustomMediaController
import it.garrito.viewmodel.ProductDetailsViewModel
import it.garrito.viewmodel.SizeChartViewModel
import it.garrito.viewmodel.WishlistViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.server.BannerInfo
import it.dalsarix.model.server.NewRecommendedProduct
import it.dalsarix.model.server.ProductDetails
import it.dalsarix.model.server.ProductDetails.AttachmentType
import it.dalsarix.model.server.product.SizeChart
import it.dalsarix.model.utils.Shared
import java.util.Locale

// Screen that shows the details of a single product.
class ProductDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivityProdDetailsBinding
    /**
     * Created in onCreate before any event is sent. onResume and onPause send the paired started
     * and ended events, and the product view and wishlist events also go through it.
     */
    private lateinit var amMonitor: AmMonitor
    /**
     * One launcher serves login for add to cart, login for the wishlist, the full-screen gallery
     * and the attachment image viewer, and the callback reads requestCode to tell which flow
     * returned. It is registered in onCreate because androidx rejects registration once the
     * activity is started.
     */
    private lateinit var productDetailsActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var productDetailsViewModel: ProductDetailsViewModel
    private lateinit var wishlistViewModel: WishlistViewModel
    /**
     * Says whether the image pager or the video panel is showing. It stays null until a product
     * arrives, and changeGallery does nothing while it is null.
     */
    private var state: Gallery? = null
    /**
     * Holds the product's urlKey, which is appended to share_text_1 when sharing. Sharing is
     * skipped while it is null or empty.
     */
    private var shareText: String? = null
    /**
     * Null until the product loads. The collapsing toolbar uses it as the title only when the bar
     * is fully collapsed.
     */
    private var productName: String? = null
    /**
     * The last loaded product. The brand click and the payment promo block read it with !!, which
     * holds because both run only after initializeProductDetails sets it.
     */
    private var productDetails: ProductDetails? = null
    /**
     * Assigned when the product details arrive. It is read below only once it has been assigned.
     */
    private lateinit var productDetailsWishlist: ProductDetails
    private var controller: CustomMediaController? = null
    /**
     * Set just before each launch of the shared launcher and read in its callback. The value 0
     * matches no branch, so results launched with it are ignored.
     */
    private var requestCode = 0
    /**
     * Becomes true only once initializeProductDetails has filled the views, and false again after
     * a failed details response. The share menu item acts only while it is true.
     */
    private var isProductDownloaded = false
    /**
     * Set when an add-to-cart request is sent. When the screen was opened with from_cart, back and
     * goToCart turn it into RESULT_OK for the caller, and otherwise RESULT_CANCELED.
     */
    private var hasToReload = false
    /**
     * True while the short disclaimer with its read-more phrase is shown, and false for the long
     * one. setDisclaimerText reads it to choose which phrase to make clickable.
     */
    private var isReadMore = false
    /**
     * The number of product images. It decides the indicator style both when the product loads and
     * when changeGallery returns to the images.
     */
    private var imagesCount = 0
    /**
     * Created only when a size chart response arrives with data. The size chart button becomes
     * visible only after that, which lets showSizeChart use it with !!.
     */
    private var bottomSheetDialog: BottomSheetDialogFragment? = null
    /**
     * The size picked in the size list; it stays null until the user chooses. check uses it to
     * decide between opening the picker and showing the select-variant dialog.
     */
    private var selectedSize: String? = null
    /**
     * The variant whose sku is sent on add to cart. setCashback and selectVariant set it, and it
     * is cleared when a chosen size matches several variants.
     */
    private var selectedVariant: ProductDetails.Variant? = null
    /**
     * True when no variant has a size. onChoice then matches variants by selectedSize instead of
     * requiring exactly one match.
     */
    private var noSize = false
    /**
     * Values stored in requestCode so the launcher callback can tell which flow returned.
     * ACTIVITY_FULL_SCREEN restores the pager page, and the two login codes retry the action that
     * needed the login.
     */
    private val ACTIVITY_LOGIN_FOR_ADD_TO_CART = 104
    private val ACTIVITY_LOGIN_FOR_TOGGLE_WISHLIST = 105
    private val ACTIVITY_FULL_SCREEN = 106
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProdDetailsBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // The loading state is shown before the views and observers are set up, so empty content
        // is not shown while the first details request runs.
        binding.dol!!.setDownloading()
        amMonitor = AmMonitor.initLibrary(this)
        // The stored user email is sent to the monitor only when one is stored.
        if (Shared.getUserEmail(this) != null) amMonitor!!.syncEmail(Shared.getUserEmail(this))
        defineToolbar(binding.toolbar, true, true)
        // The collapsing title logic is added only when the is_landscape resource is false;
        // otherwise the title listener is never attached.
        if (!resources.getBoolean(R.bool.is_landscape)) {
            val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
            val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)
            appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                var isShow = true
                var scrollRange = -1
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    // totalScrollRange is read when the app bar reports its first offset, not in
                    // onCreate. The value -1 marks it as not read yet.
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.totalScrollRange
                    }
                    // verticalOffset runs from 0 when expanded to minus totalScrollRange when
                    // collapsed, so the sum is 0 only when fully collapsed. With a range of 400,
                    // an offset of -400 shows productName, while -399 clears the title if it was
                    // shown.
                    if (scrollRange + verticalOffset == 0) {
                        if (productName != null) collapsingToolbarLayout!!.title =
                            productName
                        isShow = true
                    } else if (isShow) {
                        collapsingToolbarLayout!!.title = " "
                        isShow = false
                    }
                }
            })
        }
        // Both view models are scoped to this activity through ViewModelProvider(this), so they
        // and their LiveData survive a recreation of the activity.
        productDetailsViewModel =
            ViewModelProvider(this).get(
                ProductDetailsViewModel::class.java
            )
        wishlistViewModel = ViewModelProvider(this).get(
            WishlistViewModel::class.java
        )
        // Each LiveData is observed with this activity as owner, so its handler runs only while
        // the activity is at least started and stops on destroy. Registering before any request
        // means each response of this screen reaches its handler.
        productDetailsViewModel!!.addToCartResponse.observe(
            this
        ) { productDetailsRes -> handleAddProductToCartResponse(productDetailsRes) }
        productDetailsViewModel!!.productDetailsResponse
            .observe(this) { productDetailsRes ->
                handleProductDetailsResponse(
                    productDetailsRes
                )
            }
        productDetailsViewModel!!.bannerInfoResponse
            .observe(this) { bannerRes -> handleBannerInfoResponse(bannerRes) }
        productDetailsViewModel!!.relatedProductResponse
            .observe(this) { productDetailsRes ->
                handleRelatedProductResponse(
                    productDetailsRes
                )
            }
        wishlistViewModel!!.manageWishlistResponse
            .observe(this) { wishlistRes -> handleManageWishlistResponse(wishlistRes) }
        wishlistViewModel!!.wishlistLiteResponse
            .observe(this) { wishlistRes -> handleGetWishlistLiteResponse(wishlistRes) }

        // Size Choice
        binding.contentItemDetails!!.lltSizeChoice.setOnClickListener { showSizeChoice() }
        // Size Chart
        binding.contentItemDetails!!.btnSizeChart.setOnClickListener { showSizeChart() }
        // Add to cart
        binding.btnAddToCart.setOnClickListener { checkAndAddToCart() }
        // Wishlist
        binding.imvWishlist.setOnClickListener { onWishlistClick() }
        // Image Slider - Change gallery
        binding.imageSlider.changeGallery!!.setOnClickListener { changeGallery() }
        // Retry in the loading overlay re-runs the details and banner requests for the product id
        // already stored in the view model.
        binding.dol!!.setOnRetryClickListener(
            View.OnClickListener { makeProductDetailsCall() }
        )
        // Layout container (Main, Gallery)
        binding.mainContainer.setFadeOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Tapping the faded area outside the size panel collapses it, which is the same
                // state onBackPressed restores.
                binding.mainContainer.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            }
        })
        // Launcher for login and full screen results
        productDetailsActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // Only RESULT_OK results are acted on, so a cancelled login or gallery leaves the
                // screen as it was.
                when (requestCode) {
                    ACTIVITY_FULL_SCREEN -> {
                        // The gallery returns the page it was on. With no extra the pager goes
                        // back to the first page, and false skips the scroll animation.
                        val currentPagerIndex =
                            result.data!!.getIntExtra("current_pager_index", 0)
                        binding.imageSlider!!.vpgImageSlider.setCurrentItem(currentPagerIndex, false)
                    }
                    // After login the whole add-to-cart path runs again, so the variant and
                    // connectivity checks still apply.
                    ACTIVITY_LOGIN_FOR_ADD_TO_CART -> checkAndAddToCart()
                    // After login the wishlist is fetched with the toggle flag set, so
                    // handleGetWishlistLiteResponse adds the product only if the fresh list does
                    // not already contain it.
                    ACTIVITY_LOGIN_FOR_TOGGLE_WISHLIST -> makeWishlistLiteCall(true)
                }
            }
        }
        // The add button reads "complete order" or "add to cart" depending on the view model flag.
        // In complete-order mode, checkAndAddToCart opens the cart instead of adding.
        if (productDetailsViewModel!!.isCompleteOrder) {
            binding.btnAddToCart.setText(R.string.label_complete_order)
        } else {
            binding.btnAddToCart.setText(R.string.add_to_cart)
        }
        // The wishlist id list is refreshed only for a logged-in, connected user, and only when
        // Utils says the refresh interval has passed. The false flag means no toggle follows the
        // refresh.
        if (Shared.isUserLogged(this) && Utils.isDeviceConnected(this) && Utils.isTimeToWishlistUpdate(
                this
            )
        ) {
            makeWishlistLiteCall(false)
        }
        // The disclaimer starts in its short form, so the read-more phrase is the one made
        // clickable.
        isReadMore = true
        setDisclaimerText()
        // The original price view is struck through once here, before any price text is set.
        CustomViewUtils.setTextStrikeThru(binding.contentItemDetails.txvOriginalPrice)
        CustomViewUtils.setBoldCustomFont(this, binding.contentItemDetails.txvBrandName)
        // -1 is the default when the caller passed no "id" extra, and the check below treats it as
        // a missing product.
        val idProduct = intent.getIntExtra("id", -1)
        FirebaseHelper.logCrashlytics(
            "ID: " + idProduct + "; orientation: " + resources.configuration.orientation
        )
        // Without a valid id the screen cannot recover. The error's "OK" action closes the
        // activity, and the return skips setProductId, the details call and the size-chart setup.
        if (idProduct == -1) {
            binding.dol!!.setError(getString(R.string.error_page_loading))
            binding.dol!!.setError(getString(R.string.error_unrecoverable_product), "OK"
            ) { run { finish() } }
            return
        }
        // The id must be stored in the view model before makeProductDetailsCall runs. Sharing
        // analytics, the wishlist checks and the wishlist updates later read the same id.
        productDetailsViewModel!!.setProductId(idProduct)
        makeProductDetailsCall()
        // The size chart button stays hidden until a size chart response arrives with data.
        binding.contentItemDetails!!.btnSizeChart.visibility = View.GONE
    }


    /**
     * Says which media the top area shows; changeGallery switches between the two.
     */
    enum class Gallery {
        IMAGES,
        VIDEO;
    }

    companion object {
        /**
         * Builds the intent this screen reads. "id" selects the product, and "from_cart" makes
         * back, the toolbar cart icon and goToCart return to the caller instead of opening a new
         * cart screen.
         */
        fun getIntent(context: Context?, idItem: Int, isFromCart: Boolean): Intent {
            return Intent(context, ProductDetailsActivity::class.java).putExtra("id", idItem)
                .putExtra("from_cart", isFromCart)
        }

        @JvmStatic
        fun getIntent(context: Context?, idItem: Int): Intent {
            return getIntent(context, idItem, false)
        }
    }

    // Makes the "read more" / "read less" part of the cashback disclaimer clickable,
    // switching between the short and the long disclaimer text
    fun setDisclaimerText(){
        // Both branches do the same work with opposite phrases: they find the phrase in the
        // current text ignoring case and give it a click span, black colour and bold. For the text
        // "Earn credit. Read more" and the phrase "read more", both are lowercased, the match
        // starts at 13, and the spans cover 13 to 22.
        if (isReadMore){
            val rightMoreString = resources.getString(R.string.vc_read_more)
            if (binding.contentItemDetails.txvInfoCashback.text.toString().isNotEmpty()) {
                var readMoreText: String = binding.contentItemDetails.txvInfoCashback.text.toString()
                val indexRead = readMoreText.lowercase(Locale.getDefault())
                    .indexOf(rightMoreString.lowercase(Locale.getDefault()), 0, false)
                // If the phrase is absent, the text stays plain and nothing is clickable, so the
                // disclaimer cannot be toggled.
                if (indexRead >= 0) {
                    val spanTxt = SpannableString(binding.contentItemDetails.txvInfoCashback.text)
                    val clickPrivacy: ClickableSpan = object : ClickableSpan() {
                        // A click swaps in the long disclaimer, flips isReadMore and calls this
                        // method again, which then spans the read-less phrase of the new text.
                        // Each call only installs a listener, so the recursion ends at once.
                        override fun onClick(view: View) {
                            binding.contentItemDetails.txvInfoCashback.setText(R.string.vc_prod_credit_disclaimer_long)
                            isReadMore = false
                            setDisclaimerText()
                        }
                    }
                    spanTxt.setSpan(clickPrivacy, indexRead, indexRead + rightMoreString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    spanTxt.setSpan(ForegroundColorSpan(Color.BLACK), indexRead, indexRead + rightMoreString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    spanTxt.setSpan(StyleSpan(Typeface.BOLD), indexRead, indexRead + rightMoreString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    binding.contentItemDetails.txvInfoCashback.text = spanTxt
                    // LinkMovementMethod delivers taps to a ClickableSpan. Without it the phrase
                    // would be styled but not clickable.
                    binding.contentItemDetails.txvInfoCashback.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
        else{
            // Mirrors the branch above for the long text, whose read-less phrase switches back to
            // the short disclaimer.
            val rightLessString = resources.getString(R.string.vc_read_less)
            if (binding.contentItemDetails.txvInfoCashback.text.toString().isNotEmpty()) {
                val readLessText: String = binding.contentItemDetails.txvInfoCashback.text.toString()
                val indexLess = readLessText.lowercase(Locale.getDefault())
                    .indexOf(rightLessString.lowercase(Locale.getDefault()), 0, false)
                if (indexLess >= 0) {
                    val spanTxt = SpannableString(binding.contentItemDetails.txvInfoCashback.text)
                    val clickPrivacy: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(view: View) {
                            binding.contentItemDetails.txvInfoCashback.setText(R.string.vc_prod_credit_disclaimer)
                            isReadMore = true
                            setDisclaimerText()
                        }
                    }
                    spanTxt.setSpan(clickPrivacy, indexLess, indexLess + rightLessString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    spanTxt.setSpan(ForegroundColorSpan(Color.BLACK), indexLess, indexLess + rightLessString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    spanTxt.setSpan(StyleSpan(Typeface.BOLD), indexLess, indexLess + rightLessString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    binding.contentItemDetails.txvInfoCashback.text = spanTxt
                    binding.contentItemDetails.txvInfoCashback.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Android calls this only for configuration changes the activity declares it handles
        // itself. At that point any visible size chart sheet is dismissed.
        bottomSheetDialog?.let {
            if (it.isVisible)
                it.dismiss()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // super runs first, so the menu already holds mni_cart when its action view is read. This
        // screen's own items are inflated afterwards.
        val value = super.onCreateOptionsMenu(menu)
        val actionView = menu.findItem(R.id.mni_cart).actionView
        val isFromCart = intent.getBooleanExtra("from_cart", false)
        // When the screen was opened from the cart, the icon goes back instead of opening another
        // cart screen on top, and onBackPressed then returns the hasToReload result.
        actionView!!.setOnClickListener { v ->
            if(!isFromCart){
                startActivity(CartActivity.getIntent(this))
            }else{
                onBackPressed()
            }

        }
        menuInflater.inflate(R.menu.menu_item_details, menu)
        return value
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Share acts only after the product has loaded and only with a non-empty urlKey. The
        // shared text is share_text_1 followed by the urlKey, the share is logged with the product
        // id, and super still runs for every item.
        if (isProductDownloaded && item.itemId == R.id.share) {
            if (!TextUtils.isEmpty(shareText)) {
                Utils.shareSimpleText(this, getString(R.string.label_share_title), getString(R.string.share_text_1) + shareText)
                AnalyticsUtils.logShareProductEvent(this, productDetailsViewModel!!.productId)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back first collapses an expanded or anchored size panel, and only a later back leaves
        // the screen.
        if (binding.mainContainer.panelState == SlidingUpPanelLayout.PanelState.EXPANDED || binding.mainContainer.panelState == SlidingUpPanelLayout.PanelState.ANCHORED) {
            binding.mainContainer.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        } else if (intent.getBooleanExtra("from_cart", false)) {
            // When opened from the cart, the caller gets RESULT_OK only if an add-to-cart request
            // was sent.
            val intent = Intent()
            setResult(if (hasToReload) RESULT_OK else RESULT_CANCELED, intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Video playback is stopped when the activity is destroyed, after super has run.
        binding.imageSlider.vdvProdVideo.stopPlayback()
    }




    /**
     * The flag is stored in the view model before the request and read back in
     * handleGetWishlistLiteResponse. A true value means the product is added once the list
     * arrives.
     */
    private fun makeWishlistLiteCall(value: Boolean) {
        productDetailsViewModel!!.setToggleFavorite(value)
        wishlistViewModel!!.getWishlistLite()
    }

    private fun makeProductDetailsCall() {
        // Banner info is requested alongside the details. When offline, no request is made, and
        // the overlay shows its default error with the content hidden.
        if (Utils.isDeviceConnected(this)) {
            val userKey = Shared.getUserData(this)
            productDetailsViewModel!!.getProductDetails(userKey)
            productDetailsViewModel!!.getBannerInfo()
        } else {
            binding.dol.setError()
            binding.contentItemDetails.contentItemDetails.visibility = View.GONE
        }
    }

    private fun handleProductDetailsResponse(response: GenericResponse<ProductDetails>) {
        // LOADING hides the content behind the loader. SUCCESS with null data is handled like a
        // generic server error. ERROR maps the server error type to a message, and unlisted types
        // leave the overlay as it was.
        when (response.status) {
            GenericResponse.Status.LOADING -> {
                binding.dol.setDownloading()
                binding.contentItemDetails.contentItemDetails.visibility = View.GONE
            }
            GenericResponse.Status.SUCCESS -> {
                binding.dol.setLoaded()
                if (response.data != null) {
                    binding.contentItemDetails.contentItemDetails.visibility = View.VISIBLE
                    // The content is made visible before initializeProductDetails fills it.
                    initializeProductDetails(response.data!!)
                } else {
                    binding.contentItemDetails.contentItemDetails.visibility = View.GONE
                    isProductDownloaded = false
                    binding.dol.setError(getString(R.string.error_comm_server))
                }
            }
            GenericResponse.Status.ERROR -> {
                binding.contentItemDetails.contentItemDetails.visibility = View.GONE
                isProductDownloaded = false
                if (response.serverError != null) {
                    when (response.serverError!!.serverErrorType) {
                        ServerError.ServerErrorType.GENERIC -> binding.dol.setError(getString(R.string.error_comm_server))
                        // On a session fault, once the dialog is confirmed, the caller gets
                        // RESULT_SESSION_FAULT and this screen finishes.
                        ServerError.ServerErrorType.SESSION_FAULT -> showSessionFaultDialog { dialogInterface, i ->
                            setResult(BaseActivity.RESULT_SESSION_FAULT)
                            finish()
                        }
                        ServerError.ServerErrorType.CONNECTION -> binding.dol.setError(getString(R.string.error_connection))
                        else -> {
                        }
                    }
                } else {
                    binding.dol.setError(getString(R.string.error_comm_server))
                }
            }
            else -> {
            }
        }
    }



    private fun handleBannerInfoResponse(response: GenericResponse<List<BannerInfo>>) {
        // Only SUCCESS with a non-empty list is used, and only entries with tipologia 2 fill the
        // banner. When several entries match, the last one wins, since each writes the same views.
        if (response.status == GenericResponse.Status.SUCCESS) {
            if (response.data != null && !response.data!!.isEmpty()) {
                for (info in response.data!!) {
                    if (info.tipologia != null && info.tipologia == 2) {
                        binding.imageSlider.cntBanner.visibility = View.VISIBLE
                        // backcolor and forecolor go through Color.parseColor, which accepts
                        // strings such as #RRGGBB and throws IllegalArgumentException for anything
                        // it cannot parse.
                        binding.imageSlider.cntBanner.setBackgroundColor(Color.parseColor(info.backcolor))
                        binding.imageSlider.txvTitle.text = info.title
                        binding.imageSlider.txvTitle.setTextColor(Color.parseColor(info.forecolor))
                        binding.imageSlider.txvSubtitle1.text = info.subtitle1
                        binding.imageSlider.txvSubtitle1.setTextColor(Color.parseColor(info.forecolor))
                        binding.imageSlider.txvSubtitle2.text = info.subtitle2
                        binding.imageSlider.txvSubtitle2.setTextColor(Color.parseColor(info.forecolor))
                    }
                }
            }
        }
    }

    /**
     * Handle get related products response:
     */
    private fun handleRelatedProductResponse(response: GenericResponse<List<NewRecommendedProduct>?>) {
        // LOADING hides the section and shows any data the response already carries. SUCCESS shows
        // the list, or hides the section when the data is null. On ERROR the section is hidden,
        // except for session faults, which end the screen.
        when (response.status) {
            GenericResponse.Status.LOADING -> {
                binding.contentItemDetails.lltRecommendedProducts.visibility = View.GONE
                if (response.data != null) {
                    // initializeRelatedProducts makes the section visible again only for a
                    // non-empty list.
                    response.data?.let { initializeRelatedProducts(it) }
                } else {
                    binding.contentItemDetails.lltRecommendedProducts.visibility = View.GONE
                }
            }

            GenericResponse.Status.SUCCESS -> if (response.data != null) {
                response.data?.let { initializeRelatedProducts(it) }
            } else {
                binding.contentItemDetails.lltRecommendedProducts.visibility = View.GONE
            }

            GenericResponse.Status.ERROR -> if (response.serverError != null) {
                when (response.serverError!!.serverErrorType) {
                    // 53: result code reported to the caller when the session has expired
                    ServerError.ServerErrorType.SESSION_FAULT -> showSessionFaultDialog { _, _ ->
                        setResult(BaseActivity.RESULT_SESSION_FAULT)
                        this@ProductDetailsActivity.finish()
                    }

                    ServerError.ServerErrorType.SPECIFIC_ERROR, ServerError.ServerErrorType.GENERIC -> binding.contentItemDetails.lltRecommendedProducts.visibility =
                        View.GONE

                    else -> {}
                }
            } else {
                binding.contentItemDetails.lltRecommendedProducts.visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * Handle add product to cart response:
     */
    private fun handleAddProductToCartResponse(response: GenericResponse<Any?>) {
        // LOADING shows the overlay loader, and SUCCESS with non-null data counts as added. ERROR
        // shows a snackbar for specific, generic or missing error types, and ends the screen on a
        // session fault.
        when (response.status) {
            GenericResponse.Status.LOADING -> binding.dol.setLoadingWithOverlay()
            GenericResponse.Status.SUCCESS -> {
                binding.dol.setLoaded()
                if (response.data != null) {
                    // In complete-order mode a successful response only hides the loader. The
                    // snackbar, analytics and local cart count run only in normal add mode.
                    if (!productDetailsViewModel!!.isCompleteOrder) {
                        // The snackbar's complete-order action runs goToCart, which either returns
                        // to a cart caller or opens the cart.
                        this.showSnackBar(
                            R.string.add_to_cart_successful, binding.coordinator,
                            R.string.complete_order,
                            View.OnClickListener { v: View? -> goToCart() }
                        )

                        FirebaseHelper.logCrashlytics("$localClassName- Added to cart")
                        // The push and analytics calls run only when a product has been loaded.
                        productDetails?.let { product ->
                            PushManagerUtils.sendAddToCart(
                                this,
                                product.id
                            )
                            AnalyticsUtils.logAddToCartEvent(this, productDetails)
                            Shared.setUserAddToBasket(this, true)
                        }
                        // The cart count is a local counter kept in Shared and raised by one per
                        // successful add, not read from the response. For example, a stored 2
                        // becomes 3 and the badge shows 3.
                        val cartItemsCount = Shared.getCartItemsCount(this) + 1
                        Shared.setCartItemsCount(this, cartItemsCount)
                        updateCartBadge(cartItemsCount)
                    }
                } else {
                    showSnackBar(R.string.error_add_to_cart, binding.coordinator)
                }
            }

            GenericResponse.Status.ERROR -> {
                binding.dol.setLoaded()
                if (response.serverError != null) {
                    when (response.serverError!!.serverErrorType) {
                        ServerError.ServerErrorType.SESSION_FAULT -> showSessionFaultDialog { _, _ ->
                            setResult(BaseActivity.RESULT_SESSION_FAULT)
                            this@ProductDetailsActivity.finish()
                        }

                        ServerError.ServerErrorType.SPECIFIC_ERROR, ServerError.ServerErrorType.GENERIC -> this.showSnackBar(
                            R.string.error_add_to_cart, binding.coordinator
                        )

                        else -> {}
                    }
                } else {
                    this.showSnackBar(R.string.error_add_to_cart, binding.coordinator)
                }
            }

            else -> {}
        }
    }

    /**
     * Handle manage wishlist response:
     */
    private fun handleManageWishlistResponse(response: GenericResponse<Boolean>?) {
        // Acts only when the returned Boolean differs from the current isFavorite, so a response
        // equal to the current state changes nothing. The icon and isFavorite are flipped first,
        // and the new isFavorite then picks the add or remove path.
        if (response != null) {
            when (response.status) {
                GenericResponse.Status.LOADING -> binding.dol.setLoadingWithOverlay()
                GenericResponse.Status.SUCCESS -> {
                    binding.dol.setLoaded()
                    if (response.data != null && response.data != productDetailsViewModel!!.isFavorite) {
                    binding.dol.setLoaded()
                    toggleWishlistIcon(!productDetailsViewModel!!.isFavorite)
                    val removeWishlistListener =
                        View.OnClickListener { _ -> changeWishlistActualState() }
                    val seeWishlistListener = View.OnClickListener { _ -> openWishlist() }
                    // Adding stores the id in the wishlist list kept by Shared, logs analytics,
                    // and shows a snackbar whose action opens WishlistActivity.
                    if (productDetailsViewModel!!.isFavorite) {
                        Shared.addWishlistId(this, productDetailsViewModel!!.productId.toString())
                        AnalyticsUtils.logAddToWishlistEvent(
                            this,
                            productDetailsViewModel!!.productId
                        )
                        Snackbar.make(
                            binding.coordinator, R.string.add_wishlist_successful,
                            Snackbar.LENGTH_LONG
                        )
                            .setAction(R.string.see_wishlist, seeWishlistListener).show()
                        // The monitor event needs the product from the details response. Before
                        // that response arrives, the event is skipped.
                        if (::productDetailsWishlist.isInitialized) {
                        val properties = AmProperties()
                        properties.addProperty(
                            "new_arrival",
                            productDetailsWishlist.vasImages.contains(1)
                        )
                        if (productDetailsWishlist.gender != null) {
                            properties.addProperty(
                                "gender", productDetailsWishlist.gender.lowercase(
                                    Locale.getDefault()
                                )
                            )
                        }
                        properties.addProperty(
                            "department_id",
                            productDetailsWishlist.departmentId.toInt()
                        )
                        properties.addProperty("subcategory", "subcategory")
                        properties.addProperty("category", "category")
                        // Locale.ENGLISH keeps a dot as the decimal separator and %.2f keeps two
                        // decimals, so a price of 19.9 gives "19.90" in any device locale.
                        val price = String.format(
                            Locale.ENGLISH, "%.2f",
                            productDetailsWishlist.price
                        )
                        properties.addProperty("sale_price ", price)
                        if (productDetailsWishlist.name != null) {
                            properties.addProperty(
                                "product_name",
                                productDetailsWishlist.name
                                    .lowercase(Locale.getDefault())
                            )
                        }
                        if (productDetailsWishlist.brandName != null) {
                            properties.addProperty(
                                "brand", productDetailsWishlist.brandName.lowercase(
                                    Locale.getDefault()
                                )
                            )
                        }
                        properties.addProperty(
                            "retail_price ",
                            productDetailsWishlist.originalPrice.toFloat()
                        )
                        amMonitor.eventCustom("u_add_to_wishlist", properties)
                        }
                    } else {
                        // Removing drops the id from the list kept by Shared. The snackbar's
                        // cancel action adds it back through changeWishlistActualState.
                        Shared.removeWishlistId(this, productDetailsViewModel!!.productId.toString())
                        Snackbar.make(
                            binding.coordinator, R.string.remove_wishlist_successful,
                            Snackbar.LENGTH_LONG
                        )
                            .setAction(R.string.dialog_cancel, removeWishlistListener).show()
                    }
                }
                }

                GenericResponse.Status.ERROR -> {
                    binding.dol.setLoaded()
                    // On error isFavorite has not changed yet, so a true value means a removal
                    // failed. Try again sends the same request once more.
                    val tryAgainListener = View.OnClickListener { v: View? ->
                        changeWishlistActualState()
                    }
                    if (productDetailsViewModel!!.isFavorite) {
                        showSnackBar(
                            R.string.error_remove_wishlist, binding.coordinator,
                            R.string.try_again, tryAgainListener
                        )
                    } else {
                        showSnackBar(
                            R.string.error_add_wishlist, binding.coordinator,
                            R.string.try_again, tryAgainListener
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Handle get wishlist ids
     */
    private fun handleGetWishlistLiteResponse(response: GenericResponse<List<Int>>?) {
        if (response != null) {
            when (response.status) {
                GenericResponse.Status.LOADING -> {}
                // Ids are stored as strings in Shared, and the update time is saved so that
                // onCreate skips refreshes until Utils allows one again.
                GenericResponse.Status.SUCCESS -> if (response.data != null) {
                    val wishlistIds = ArrayList<String>()
                    for (id in response.data!!) {
                        wishlistIds.add(id.toString())
                    }
                    Shared.setWishlistIds(this, wishlistIds)
                    Utils.setTimeWishlistUpdate(this)
                    val isFavorite = wishlistIds.contains(
                        productDetailsViewModel!!.productId.toString()
                    )
                    // The icon and isFavorite follow the fresh list. For example, ids [12, 40]
                    // with product 40 mark the product as a favourite.
                    toggleWishlistIcon(isFavorite)
                    // After a login started from the wishlist button, the flag makes the product
                    // be added, unless the list already holds it.
                    if (productDetailsViewModel!!.toggleFavorite() && !isFavorite) {
                        changeWishlistActualState()
                    }
                }

                GenericResponse.Status.ERROR -> {}
                else -> {}
            }
        }
    }

    private fun initializeProductDetails(product: ProductDetails) {
        // The product view event is sent first for every product, whatever its quantity. Name,
        // gender and brand are lowercased with Locale.ROOT, and any that are absent are left out.
        val amProperties = AmProperties()
        amProperties.addProperty("new_arrival", product.vasImages.contains(1))
        product.gender?.let { amProperties.addProperty("gender", it.lowercase(Locale.ROOT)) }
        amProperties.addProperty("department_id", product.departmentId)
        amProperties.addProperty("subcategory", "subcategory")
        amProperties.addProperty("category", "category")
        // Both prices use Locale.ENGLISH with two decimals, so 7.5 becomes "7.50" whatever the
        // device locale.
        amProperties.addProperty("sale_price ", String.format(Locale.ENGLISH, "%.2f", product.price))
        product.name?.let { amProperties.addProperty("product_name", it.lowercase(Locale.ROOT)) }
        product.brandName?.let { amProperties.addProperty("brand", it.lowercase(Locale.ROOT)) }
        amProperties.addProperty("retail_price ", String.format(Locale.ENGLISH, "%.2f", product.originalPrice))
        amMonitor.eventCustom("u_product_view", amProperties)

        // Kept for the wishlist monitor event, which checks isInitialized before reading it.
        productDetailsWishlist = product
        // Two branches fill the screen. The branch for qty 0 or less sets the same views except
        // the promotion, the VAS badges, the red discounted price, the variants, the attachments
        // and the payment info click.
        if (product.qty > 0) {
            state = Gallery.IMAGES
            this.productDetails = product
            productName = product.name
            shareText = product.urlKey

            binding.contentItemDetails.txvBrandName.text = product.brandName
            binding.contentItemDetails.txvName.text = product.name

            // The promotion text is HTML, rendered in legacy mode. Without a promotion the row
            // keeps the visibility set in its layout.
            product.promotion?.let {
                binding.contentItemDetails.lltPromotionCoupon.visibility = View.VISIBLE
                binding.contentItemDetails.txvPromotionCoupon.text = HtmlCompat.fromHtml(
                    it.text,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }

            // The vasImages value 1 shows the new label on its own, and the text badge below does
            // not depend on it. For example, [1, 5, 3] shows the new label and vas_3, since 3 is
            // checked before 5.
            if (product.vasImages.isNotEmpty() && product.vasImages != null) {
                binding.contentItemDetails.lltVasImages.visibility = View.VISIBLE
                if (product.vasImages.contains(1))
                    binding.contentItemDetails.txvNew.visibility = View.VISIBLE
                // Label of the first VAS badge found, checked in this order
                val vasTypeStringRes: Int? = when {
                    product.vasImages.contains(2) -> R.string.vas_2
                    product.vasImages.contains(3) -> R.string.vas_3
                    product.vasImages.contains(4) -> R.string.vas_4
                    product.vasImages.contains(5) -> R.string.vas_5
                    product.vasImages.contains(6) -> R.string.vas_6
                    product.vasImages.contains(7) -> R.string.vas_7
                    product.vasImages.contains(8) -> R.string.vas_8
                    product.vasImages.contains(9) -> R.string.vas_9
                    product.vasImages.contains(10) -> R.string.vas_10
                    product.vasImages.contains(11) -> R.string.vas_11
                    else -> null
                }

                // When none of the values 2 to 11 is present, the text badge is hidden, even if
                // the row is shown for value 1.
                vasTypeStringRes?.let {
                    binding.contentItemDetails.txvVas.visibility = View.VISIBLE
                    binding.contentItemDetails.txvVas.text = getString(it)
                } ?: run {
                    binding.contentItemDetails.txvVas.visibility = View.GONE
                }
            }

            // Both prices are formatted with the product's currency here. A later variant
            // selection reformats them without one.
            binding.contentItemDetails.txvPrice.text =
                Utils.getFormattedPrice(product.price, product.currency)
            binding.contentItemDetails.txvOriginalPrice.text =
                Utils.getFormattedPrice(product.originalPrice, product.currency)
            // A discount of 30 gives "-30%", because %% prints a literal percent sign. The current
            // price turns red only when a discount is shown.
            if (product.discount > 0) {
                binding.contentItemDetails.txvPercentage.text =
                    String.format("-%s%%", product.discount)
                binding.contentItemDetails.txvPrice.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.colorRed
                    )
                )
            } else {
                binding.contentItemDetails.txvPercentage.visibility = View.GONE
            }

            // When there is no reduction, the struck-through original price is hidden.
            if (product.originalPrice == product.price) {
                binding.contentItemDetails.txvOriginalPrice.visibility = View.GONE
            }

            val availability = binding.contentItemDetails.txvAvailability
            CustomViewUtils.setupAvailabilityTextView(
                this,
                availability,
                product.availabilityEnum
            )

            // Unavailable or unsellable products hide both the add button and the size row.
            // Otherwise the button is shown and the size row keeps its state.
            if (CustomViewUtils.AvailabilityEnum.getAvailabilityEnumByValue(
                    product.availabilityEnum
                ) == CustomViewUtils.AvailabilityEnum.UNAVAILABLE || !product.isSellable
            ) {
                binding.btnAddToCart.visibility = View.GONE
                binding.contentItemDetails.lltSizeChoice.visibility = View.GONE
            } else {
                binding.btnAddToCart.visibility = View.VISIBLE
            }

            if (product.hasSizeTable) {
                // The size chart view model is also scoped to the activity, and its observer is
                // attached when the product loads. The bottom sheet is built only from a SUCCESS
                // response with data.
                val sizeChartViewModel = ViewModelProvider(this).get(
                    SizeChartViewModel::class.java
                )
                sizeChartViewModel.sizeChartResponse
                    .observe(
                        this
                    ) { genericResponse: GenericResponse<SizeChart>? ->
                        if (genericResponse != null) {
                            when (genericResponse.status) {
                                GenericResponse.Status.SUCCESS -> {
                                    if (genericResponse.data != null) {
                                        bottomSheetDialog = BottomSheetSizeChartFragment(
                                            this,
                                            genericResponse.data
                                        )
                                        binding.contentItemDetails.btnSizeChart.visibility =
                                            View.VISIBLE
                                    } else {
                                        binding.contentItemDetails.btnSizeChart.visibility =
                                            View.GONE
                                    }
                                }
                                GenericResponse.Status.ERROR -> {
                                    binding.contentItemDetails.btnSizeChart.visibility = View.GONE
                                }
                                else -> {}
                            }
                        }
                    }
                // The id and kid flag must be set before getSizeChart, which reads them.
                sizeChartViewModel.setData(product.id, product.isKid)
                sizeChartViewModel.getSizeChart()
            } else {
                binding.contentItemDetails.btnSizeChart.visibility = View.GONE
            }

            val images = product.images
            imagesCount = images.size

            // One image shows no indicator, more than 10 images show a text counter, and any other
            // count, including 0, shows the dot indicator.
            when {
                imagesCount == 1 -> {
                    with(binding.imageSlider) {
                        indicator.visibility = View.GONE
                        txvIndicator.visibility = View.GONE
                    }
                }
                // Too many images for the dots: a textual counter is shown instead
                imagesCount > 10 -> {
                    with(binding.imageSlider) {
                        indicator.visibility = View.GONE
                        txvIndicator.visibility = View.VISIBLE
                        vpgImageSlider.adapter?.let {
                            txvIndicator.text = String.format(
                                Locale.getDefault(),
                                "1 / %d", it.count
                            )
                        }
                        vpgImageSlider.addOnPageChangeListener(object :
                            ViewPager.OnPageChangeListener {
                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {
                            }

                            // The counter is 1-based, so selecting page index 4 of 14 shows "5 /
                            // 14".
                            override fun onPageSelected(position: Int) {
                                binding.imageSlider.txvIndicator.text = String.format(
                                    Locale.getDefault(),
                                    "%d / %d", position + 1, binding.imageSlider.vpgImageSlider.adapter!!.count
                                )
                            }

                            override fun onPageScrollStateChanged(state: Int) {}
                        })
                    }
                }
                else -> {
                    with(binding.imageSlider) {
                        indicator.visibility = View.VISIBLE
                        txvIndicator.visibility = View.GONE
                    }
                }
            }

            // Tapping an image opens the full-screen gallery at the current page.
            // ACTIVITY_FULL_SCREEN makes the result move the pager to the page the gallery ended
            // on.
            val adapter = ImagesPagerAdapter(images, false)
            adapter.onImageClick = { _: Int, _: ImageView ->
                this.requestCode = ACTIVITY_FULL_SCREEN
                productDetailsActivityResultLauncher!!.launch(
                    FullscreenGalleryActivity.getIntent(
                        this,
                        ArrayList(images),
                        binding.imageSlider.vpgImageSlider.currentItem
                    )
                )
            }

            with(binding.imageSlider) {
                vpgImageSlider.adapter = adapter
                // The dot indicator is bound to the pager once the pager has its adapter.
                indicator.setViewPager(vpgImageSlider)
            }

            // Each info section becomes one child view, appended in server order. Expandable
            // sections need a non-null name and body, and plain ones need a non-null name.
            product.infoSection.forEach { infoSection ->
                val view: View = if (infoSection.isExpandable) {
                    ExpandableSection(this, infoSection.name!!, infoSection.body!!, infoSection.isExpanded)
                        .getView(binding.contentItemDetails.expandableSections)
                } else {
                    ProductInfoSectionAdapter(this, infoSection.name!!, infoSection.body)
                        .getView(binding.contentItemDetails.expandableSections)
                }
                binding.contentItemDetails.expandableSections.addView(
                    view, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }

            // Related products are requested only once the product is known, and they come back
            // through handleRelatedProductResponse.
            productDetailsViewModel!!.getRelatedProducts(product.id)

            if (product.cashback > 0) {
                binding.contentItemDetails.lltCashback.visibility = View.VISIBLE
                binding.contentItemDetails.lltInfoDalsarixClub.visibility = View.VISIBLE
                // The text is the credit_earned_prod string followed by cashback_dalsarix_club
                // formatted with the amount. The cashback and club rows are shown or hidden
                // together.
                binding.contentItemDetails.txvCashback.text =
                    getText(R.string.credit_earned_prod).toString() + String.format(
                        getString(R.string.cashback_dalsarix_club),
                        product.cashback
                    )
            } else {
                binding.contentItemDetails.lltCashback.visibility = View.GONE
                binding.contentItemDetails.lltInfoDalsarixClub.visibility = View.GONE
            }

            // Variants are set up after the product-level cashback, so a single variant, or the
            // only available one, can replace the cashback, price, size and availability shown.
            populateVariants(product.variants)
            populateAttachments(product.attachments)
            toggleWishlistIcon(productDetailsViewModel!!.isFavorite)
            handleAnalytics(product)

            // Set only after all views are filled, and it enables sharing.
            isProductDownloaded = true
            binding.contentItemDetails.txvBrandName.setOnClickListener {
                // With a deal id, the brand list gets the brand name as an extra label along with
                // the deal id. Without one, it gets an empty label and 0.
                productDetails!!.let {
                    if (it.idDeal != null) {
                        startActivity(
                            ProductsListActivity.getIntentBrand(
                                this,
                                it.gender,
                                it.brandUrl,
                                it.brandName,
                                it.brandName,
                                it.departmentId.toString(),
                                it.idDeal
                            )
                        )
                    } else {
                        startActivity(
                            ProductsListActivity.getIntentBrand(
                                this,
                                it.gender,
                                it.brandUrl,
                                it.brandName,
                                "",
                                it.departmentId.toString(),
                                0
                            )
                        )
                    }
                }
            }

            productDetails!!.let {
                // The method name, lowercased with Locale.ROOT, picks the logo for two known
                // methods, and any other name hides the row. Only this branch adds, for one of
                // them, a click that opens showScalapayInfo.
                if (it.promoPaymentMethod != null) {
                    binding.contentItemDetails.lltPayment.visibility = View.VISIBLE
                    binding.contentItemDetails.txvPayment.text =
                        it.promoPaymentMethod.description
                    when (it.promoPaymentMethod.paymentMethod.lowercase(Locale.ROOT)) {
                        "paypal" -> binding.contentItemDetails.imvPaymentLogo.setImageResource(
                            R.drawable.pp_logo_200px
                        )
                        "scalapay" -> {
                            binding.contentItemDetails.imvPaymentLogo.setImageResource(
                                R.drawable.scalapay_logo
                            )
                            binding.contentItemDetails.lltPaymentInfo.setOnClickListener { showScalapayInfo() }
                        }
                        else -> binding.contentItemDetails.lltPayment.visibility =
                            View.GONE
                    }
                } else {
                    binding.contentItemDetails.lltPayment.visibility =
                        View.GONE
                }
            }
        } else {
            // Does the same setup as the branch above for a product with no stock, minus the parts
            // listed there.
            state = Gallery.IMAGES
            this.productDetails = product
            productName = product.name
            shareText = product.urlKey

            binding.contentItemDetails.txvBrandName.text = product.brandName
            binding.contentItemDetails.txvName.text = product.name
            binding.contentItemDetails.txvPrice.text =
                Utils.getFormattedPrice(product.price, product.currency)
            binding.contentItemDetails.txvOriginalPrice.text =
                Utils.getFormattedPrice(product.originalPrice, product.currency)
            // txvPercentage shows "-N%" for a positive discount and is hidden otherwise. The price
            // colour is left unchanged here.
            if (binding.contentItemDetails.txvPercentage != null)
                if (product.discount > 0) {
                    binding.contentItemDetails.txvPercentage.text =
                        String.format("-%s%%", product.discount)
                } else {
                    binding.contentItemDetails.txvPercentage.visibility = View.GONE
                }

            if (product.originalPrice == product.price) {
                binding.contentItemDetails.txvOriginalPrice.visibility = View.GONE
            }

            val availability = binding.contentItemDetails.txvAvailability
            CustomViewUtils.setupAvailabilityTextView(this, availability, product.availabilityEnum)

            if (CustomViewUtils.AvailabilityEnum.getAvailabilityEnumByValue(
                    product.availabilityEnum
                ) == CustomViewUtils.AvailabilityEnum.UNAVAILABLE || !product.isSellable
            ) {
                binding.btnAddToCart.visibility = View.GONE
                binding.contentItemDetails.lltSizeChoice.visibility = View.GONE
            } else {
                binding.btnAddToCart.visibility = View.VISIBLE
            }

            if (product.hasSizeTable) {
                val sizeChartViewModel = ViewModelProvider(this).get(
                    SizeChartViewModel::class.java
                )
                sizeChartViewModel.sizeChartResponse
                    .observe(
                        this
                    ) { genericResponse: GenericResponse<SizeChart>? ->
                        if (genericResponse != null) {
                            when (genericResponse.status) {
                                GenericResponse.Status.SUCCESS -> {
                                    if (genericResponse.data != null) {
                                        bottomSheetDialog = BottomSheetSizeChartFragment(
                                            this,
                                            genericResponse.data
                                        )
                                        binding.contentItemDetails.btnSizeChart.visibility =
                                            View.VISIBLE
                                    } else {
                                        binding.contentItemDetails.btnSizeChart.visibility =
                                            View.GONE
                                    }
                                }
                                GenericResponse.Status.ERROR -> {
                                    binding.contentItemDetails.btnSizeChart.visibility = View.GONE
                                }
                                else -> {}
                            }
                        }
                    }
                sizeChartViewModel.setData(product.id, product.isKid)
                sizeChartViewModel.getSizeChart()
            } else {
                binding.contentItemDetails.btnSizeChart.visibility = View.GONE
            }

            val images = product.images
            imagesCount = images.size

            when {
                imagesCount == 1 -> {
                    binding.imageSlider.indicator.visibility = View.GONE
                    binding.imageSlider.txvIndicator.visibility = View.GONE
                }
                // Too many images for the dots: a textual counter is shown instead
                imagesCount > 10 -> {
                    with(binding.imageSlider) {
                        indicator.visibility = View.GONE
                        txvIndicator.visibility = View.VISIBLE
                        vpgImageSlider.adapter?.let {
                            txvIndicator.text = String.format(
                                Locale.getDefault(),
                                "1 / %d",
                                it.count
                            )
                        }
                        vpgImageSlider.addOnPageChangeListener(object :
                            ViewPager.OnPageChangeListener {
                            override fun onPageScrolled(
                                position: Int,
                                positionOffset: Float,
                                positionOffsetPixels: Int
                            ) {
                            }

                            override fun onPageSelected(position: Int) {
                                binding.imageSlider.txvIndicator.text = String.format(
                                    Locale.getDefault(),
                                    "%d / %d",
                                    position + 1,
                                    binding.imageSlider.vpgImageSlider.adapter!!.count
                                )
                            }

                            override fun onPageScrollStateChanged(state: Int) {}
                        })
                    }
                }
                else -> {
                    with(binding.imageSlider) {
                        indicator.visibility = View.VISIBLE
                        txvIndicator.visibility = View.GONE
                    }
                }
            }
            val adapter = ImagesPagerAdapter(images, false)
            adapter.onImageClick = { _: Int, _: ImageView ->
                requestCode = ACTIVITY_FULL_SCREEN
                productDetailsActivityResultLauncher!!.launch(
                    FullscreenGalleryActivity.getIntent(
                        this, ArrayList(
                            images
                        ), binding.imageSlider.vpgImageSlider.currentItem
                    )
                )
            }
            with(binding.imageSlider) {
                vpgImageSlider.adapter = adapter
                indicator.setViewPager(vpgImageSlider)
            }

            product.infoSection.forEach { infoSection ->
                val view: View = if (infoSection.isExpandable) {
                    ExpandableSection(this, infoSection.name!!, infoSection.body!!, infoSection.isExpanded)
                        .getView(binding.contentItemDetails.expandableSections)
                } else {
                    ProductInfoSectionAdapter(this, infoSection.name!!, infoSection.body)
                        .getView(binding.contentItemDetails.expandableSections)
                }
                binding.contentItemDetails.expandableSections.addView(
                    view, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
            // Related products are requested for out-of-stock products too.
            productDetailsViewModel!!.getRelatedProducts(product.id)

            if (product.cashback > 0) {
                binding.contentItemDetails.lltCashback.visibility = View.VISIBLE
                binding.contentItemDetails.lltInfoDalsarixClub.visibility = View.VISIBLE
                binding.contentItemDetails.txvCashback.text =
                    getText(R.string.credit_earned_prod).toString() + String.format(
                        getString(R.string.cashback_dalsarix_club),
                        product.cashback
                    )
            } else {
                binding.contentItemDetails.lltCashback.visibility = View.GONE
                binding.contentItemDetails.lltInfoDalsarixClub.visibility = View.GONE
            }
            // No variants are set up here, so selectedVariant stays null. If the add button is
            // shown, tapping it opens the size panel.
            toggleWishlistIcon(productDetailsViewModel!!.isFavorite)
            handleAnalytics(product)

            isProductDownloaded = true
            binding.contentItemDetails.txvBrandName.setOnClickListener {
                productDetails!!.let {
                    if (it.idDeal != null) {
                        startActivity(
                            ProductsListActivity.getIntentBrand(
                                this,
                                it.gender,
                                it.brandUrl,
                                it.brandName,
                                it.brandName,
                                it.departmentId.toString(),
                                it.idDeal
                            )
                        )
                    } else {
                        startActivity(
                            ProductsListActivity.getIntentBrand(
                                this,
                                it.gender,
                                it.brandUrl,
                                it.brandName,
                                "",
                                it.departmentId.toString(),
                                0
                            )
                        )
                    }
                }
            }

            productDetails!!.let {
                if (it.promoPaymentMethod != null) {
                    binding.contentItemDetails.lltPayment.visibility = View.VISIBLE
                    binding.contentItemDetails.txvPayment.text =
                        it.promoPaymentMethod.description
                    when (it.promoPaymentMethod.paymentMethod.lowercase(Locale.ROOT)) {
                        "paypal" -> binding.contentItemDetails.imvPaymentLogo.setImageResource(
                            R.drawable.pp_logo_200px
                        )
                        "scalapay" -> binding.contentItemDetails.imvPaymentLogo.setImageResource(
                            R.drawable.scalapay_logo
                        )
                        else -> binding.contentItemDetails.lltPayment.visibility =
                            View.GONE
                    }
                } else {
                    binding.contentItemDetails.lltPayment.visibility = View.GONE
                }
            }
        }
    }

    private fun initializeRelatedProducts(products: List<NewRecommendedProduct>?) {
        // products must be non-null. An empty list leaves the section as the caller set it.
        if (products!!.isNotEmpty()) {
            binding.contentItemDetails.lltRecommendedProducts.visibility = View.VISIBLE
            binding.contentItemDetails.rcvRecommendedProducts.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

            binding.contentItemDetails.rcvRecommendedProducts.isNestedScrollingEnabled = true

            // Tapping a product opens another instance of this screen for that id, but only when
            // PageToOpenUtils accepts the id, and from_cart is false for it.
            binding.contentItemDetails.rcvRecommendedProducts.adapter =
                RecommendedProductAdapter(this, { id: Int ->
                    if (PageToOpenUtils.isValidId(id)) {
                        val intent = getIntent(this@ProductDetailsActivity, id)
                        startActivity(intent)
                    }
                }, products.toMutableList())
        }
    }

    private fun handleAnalytics(product: ProductDetails?) {
        // Sends one Google Analytics event with category "prodotto" and action "prodotto: " plus
        // the product name, then the separate product-view log. product must be non-null.
        val tracker = AnalyticsUtils.getTracker(this)
        val builder = HitBuilders.EventBuilder().setCategory("prodotto")
        tracker.send(builder.setAction("prodotto: " + product!!.name).build())
        AnalyticsUtils.logProductViewEvent(this, product)
    }

    private fun populateAttachments(attachments: List<ProductDetails.Attachment>) {
        for (p in attachments) {
            val path = p.path
            // The type string is uppercased and its spaces become underscores before valueOf, so
            // "scheda info" maps to SCHEDA_INFO. valueOf throws IllegalArgumentException for a
            // name the enum lacks.
            when (AttachmentType.valueOf(p.type.uppercase(Locale.getDefault())
                .replace(" ", "_"))) {
                // The attachment path is appended to a fixed video base URL, and each VIDEO
                // attachment calls initializeVideo again.
                AttachmentType.VIDEO -> initializeVideo("https://ik.imagekit.io/your_imagekit_id/prod/$path")
                AttachmentType.YOUTUBE -> {
                    binding.imageSlider.imageYoutube.visibility = View.VISIBLE
                    binding.imageSlider.imageYoutube.setOnClickListener {
                        // The path is used as the video id in the watch URL, which opens in
                        // whichever app handles ACTION_VIEW.
                        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$path"))
                        startActivity(webIntent)
                    }
                }
                AttachmentType.SCHEDA_INFO -> {
                    binding.contentItemDetails.lltInfoAttachment.visibility = View.VISIBLE
                    binding.contentItemDetails.buttonInfo.setOnClickListener {
                        // The path must be non-null when the button is tapped, and it is passed on
                        // as a full URL.
                        openImageOrPDF(path!!)
                    }
                }
                else -> {}
            }
        }
    }

    private fun openImageOrPDF(url: String) {
        // The file type comes from the lowercased ending. "DOC.PDF" goes to an external viewer,
        // "photo.JPEG" goes to the full-screen gallery, and any other ending shows an error
        // snackbar.
        when {
            url.lowercase(Locale.getDefault()).endsWith(".pdf") -> {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(url)
                    )
                )
            }

            url.lowercase(Locale.getDefault()).endsWith(".jpg") || url.lowercase(Locale.getDefault())
                .endsWith(".jpeg") -> {
                // requestCode 0 makes the gallery result be ignored, since this image is not in
                // the pager.
                requestCode = 0
                productDetailsActivityResultLauncher!!.launch(
                    FullscreenGalleryActivity.getIntent(
                        this,
                        ArrayList(listOf(url)),
                        0
                    )
                )
            }

            else -> {
                showSnackBar(R.string.error_comm_server, binding.coordinator)
            }
        }
    }

    private fun populateVariants(serverVariants: List<ProductDetails.Variant>) {
        // Sizes are the distinct non-null sizes. No sizes hides the size row and sets noSize, and
        // a single size makes the row not clickable.
        val sizes = populateSizesList(serverVariants)
        if (sizes.isEmpty()) {
            binding.contentItemDetails.lltSizeChoice.visibility = View.GONE
            noSize = true
        } else {
            if (sizes.size == 1) binding.contentItemDetails.lltSizeChoice.isClickable = false
            binding.rcvSizes.layoutManager =
                LinearLayoutManager(this@ProductDetailsActivity, LinearLayoutManager.VERTICAL, false)
            val adapter = ProductSizeAdapter(this, serverVariants)
            // Picking a size stores it, toggles the panel closed, shows the size, and collects
            // every variant of that size for onChoice.
            adapter.onSizeSelected = { chosenSize: String ->
                selectedSize = chosenSize
                togglePanel()
                binding.contentItemDetails.txvSize.text = chosenSize
                binding.contentItemDetails.txvSize.setTextColor(
                    ContextCompat.getColor(this, R.color.md_text_darkest)
                )
                // Set Price and availability
                val selectedVariants = mutableListOf<ProductDetails.Variant>()
                for (v in serverVariants) {
                    if (v.size == chosenSize)
                        selectedVariants.add(v)
                }
                onChoice(selectedVariants)
            }
            binding.rcvSizes.isNestedScrollingEnabled = true
            binding.rcvSizes.adapter = adapter
        }
        // Simulate click on the only item
        if (serverVariants.size == 1)
            setCashback(serverVariants[0])

        // Select the only available variant, if there is exactly one
        var uniqueAvailable = 0
        var singAvail: ProductDetails.Variant? = null
        for (v in serverVariants) {
            if (getAvailabilityEnumByValue(v.availabilityEnum) != AvailabilityEnum.UNAVAILABLE) {
                uniqueAvailable++
                singAvail = v
            }
        }
        // With S available and M and L unavailable, the count is 1 and S is selected. A single
        // available variant runs setCashback twice with the same variant, once above and once
        // here.
        if (uniqueAvailable == 1)
            setCashback(singAvail)
    }

    private fun onChoice(selectedVariants: List<ProductDetails.Variant>) {
        // Without sizes, variants are matched by selectedSize and each match is applied in turn,
        // so the last match stays selected.
        if (noSize) {
            if (selectedSize != null) {
                for (v in selectedVariants) {
                    if (v.size==selectedSize)
                        setCashback(v)
                }
            }
        } else {
            // The choice is applied only when the chosen size matches exactly one variant. With
            // several matches, price and availability stay as they were and no variant stays
            // selected.
            if (selectedVariants.size == 1)
                setCashback(selectedVariants[0])
            else
                selectedVariant = null
        }
    }

    /**
     * Selects the variant first, then shows its cashback, so the variant must be non-null. A
     * variant cashback of 0 hides both rows, even if the product-level cashback showed them.
     */
    private fun setCashback(selected: ProductDetails.Variant?) {
        selectVariant(selected)
        if (selected!!.cashback > 0) {
            binding.contentItemDetails.lltCashback.visibility = View.VISIBLE
            binding.contentItemDetails.lltInfoDalsarixClub.visibility = View.VISIBLE
            binding.contentItemDetails.txvCashback.text = getText(R.string.credit_earned_prod).toString() +
                    String.format(getString(R.string.cashback_dalsarix_club), selected.cashback)
        } else {
            binding.contentItemDetails.lltCashback.visibility = View.GONE
            binding.contentItemDetails.lltInfoDalsarixClub.visibility = View.GONE
        }
    }

    private fun selectVariant(v: ProductDetails.Variant?) {
        selectedVariant = v
        // Prices are formatted with a null currency here, unlike the product-level prices.
        binding.contentItemDetails.txvPrice.text = Utils.getFormattedPrice(v!!.price, null)
        binding.contentItemDetails.txvOriginalPrice.text = Utils.getFormattedPrice(v.originalPrice, null)
        binding.contentItemDetails.txvSize.text = v.size
        binding.contentItemDetails.txvSize.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.md_text_dark
            )
        )
        setupAvailabilityTextView(this, binding.contentItemDetails.txvAvailability, v.availabilityEnum)
        // The add button follows only the variant's availability; the product-level sellable check
        // is not repeated here.
        if (getAvailabilityEnumByValue(v.availabilityEnum) == AvailabilityEnum.UNAVAILABLE)
            binding.btnAddToCart.visibility = View.GONE
        else
            binding.btnAddToCart.visibility = View.VISIBLE
    }

    /**
     * Iterate through the list of variants, return list of different sizes
     */
    private fun populateSizesList(variants: List<ProductDetails.Variant>): MutableList<String> {
        // Keeps sizes in first-appearance order and skips nulls, so [M, L, M, null] gives [M, L].
        // A single size is written into txvSize straight away.
        val sizes = mutableListOf<String>()
        for (variant in variants) {
            if (variant.size != null && (!sizes.contains(variant.size))) {
                sizes.add(variant.size!!)
            }
        }
        if (sizes.size == 1) {
            binding.contentItemDetails.txvSize.text = sizes[0]
            binding.contentItemDetails.txvSize.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.md_text_dark
                )
            )
        }
        return sizes
    }

    private fun showSizeChoice() {
        // The size panel view is made visible before the panel is toggled.
        binding.slidingLayoutSize.visibility = View.VISIBLE
        togglePanel()
    }

    private fun showSizeChart() {
        // The only caller is the size chart button, which becomes visible only after
        // bottomSheetDialog is set.
        if (!bottomSheetDialog!!.isVisible)
            bottomSheetDialog!!.show(supportFragmentManager, null)
    }

    private fun togglePanel() {
        // EXPANDED becomes COLLAPSED, and any other state, including ANCHORED, becomes EXPANDED.
        binding.mainContainer.setPanelState(
            if (binding.mainContainer.panelState == PanelState.EXPANDED)
                PanelState.COLLAPSED
            else
                PanelState.EXPANDED
        )
    }

    private fun checkAndAddToCart() {
        // When check fails it shows its own prompt or dialog.
        if (!check()) return

        if (Shared.isUserLogged(this)){
            // A logged-in user either sends the selected variant's sku or, in complete-order mode,
            // goes to the cart. Others go to login, and a successful login runs this method again.
            if (!productDetailsViewModel!!.isCompleteOrder()) {
                hasToReload = true
                productDetailsViewModel!!.addProductToCart(selectedVariant!!.sku)
            } else {
                goToCart()
            }
        } else {
            requestCode = ACTIVITY_LOGIN_FOR_ADD_TO_CART
            productDetailsActivityResultLauncher!!.launch(SignActivity.getIntent(this));
        }
    }

    private fun check(): Boolean {
        // With no variant, the picker opens if no size is chosen; if a size matched several
        // variants, a dialog asks for a variant instead. With a variant, being offline still shows
        // a no-connection dialog.
        if (selectedVariant == null) {

            if (selectedSize == null) {
                showSizeChoice()
            } else {
                this.showSimpleDialog(R.string.dialog_alert, R.string.dialog_select_variant)
            }

            return false
        } else {
            if (!Utils.isDeviceConnected(this)) {
                this.showSimpleDialog(R.string.no_internet_connection)
                return false
            }
        }
        return true
    }

    private fun goToCart() {
        // When opened from the cart, the screen finishes with RESULT_OK only if an add was sent.
        // Otherwise a new cart screen opens.
        val isFromCart = intent.getBooleanExtra("from_cart", false)
        if(isFromCart) {
            val intent = Intent()
            setResult(if(hasToReload) Activity.RESULT_OK else Activity.RESULT_CANCELED, intent)
            finish()
        } else {
            val intent = CartActivity.getIntent(this)
            startActivity(intent)
        }
    }

    private fun onWishlistClick() {
        // Sets RESULT_OK for the caller before the toggle starts. With from_cart, back and
        // goToCart later set their own result.
        setResult(Activity.RESULT_OK)
        changeWishlistActualState()
    }

    private fun changeWishlistActualState() {
        // The new state is the opposite of isFavorite. isFavorite itself changes only when the
        // manage response differs from it.
        val newState = !(productDetailsViewModel!!.isFavorite)

        addOrRemoveToWishlist(newState)
    }

    private fun openWishlist() {
        val intent = Intent(this, WishlistActivity::class.java)
        startActivity(intent)
    }

    private fun addOrRemoveToWishlist(isAdding: Boolean) {
        // A logged-out user goes to login, and a successful login fetches the wishlist and adds
        // the product if it is missing, instead of toggling.
        if (Shared.isUserLogged(this)) {
            wishlistViewModel!!.manageProductWishlist(isAdding, productDetailsViewModel!!.productId)
        } else {
            requestCode = ACTIVITY_LOGIN_FOR_TOGGLE_WISHLIST
            productDetailsActivityResultLauncher!!.launch(SignActivity.getIntent(this))
        }
    }

    private fun toggleWishlistIcon(isAddedToWishlist: Boolean) {
        // Writing isFavorite here keeps the view model and the icon in step, so each icon update
        // also updates the state.
        productDetailsViewModel!!.isFavorite = isAddedToWishlist
        if (isAddedToWishlist)
            binding.imvWishlist.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_wishlist_filled))
        else
            binding.imvWishlist.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_wishlist))
    }

    private fun changeGallery() {
        // On return to the images, only the count rule decides the indicator: more than 10 images
        // shows the counter, and any other count shows the dots, even for a single image. The
        // video is paused or resumed together with the switch.
        when(state){
            Gallery.VIDEO -> {
                state = Gallery.IMAGES

                binding.imageSlider.rltVideo.visibility = View.INVISIBLE

                if(imagesCount > 10) {
                    binding.imageSlider.indicator.visibility = View.GONE
                    binding.imageSlider.txvIndicator.visibility = View.VISIBLE
                } else {
                    binding.imageSlider.indicator.visibility = View.VISIBLE
                    binding.imageSlider.txvIndicator.visibility = View.GONE
                }
                binding.imageSlider.vpgImageSlider.visibility = View.VISIBLE
                binding.imageSlider.imageVideo.setImageResource(R.drawable.ic_action_play)
                binding.imageSlider.vdvProdVideo.pause()
            }
            Gallery.IMAGES -> {

                state = Gallery.VIDEO

                binding.imageSlider.rltVideo.visibility = View.VISIBLE
                binding.imageSlider.vpgImageSlider.visibility = View.INVISIBLE
                binding.imageSlider.indicator.visibility = View.GONE
                binding.imageSlider.txvIndicator.visibility = View.GONE
                binding.imageSlider.imageVideo.setImageResource(R.drawable.ic_photo_library)
                binding.imageSlider.vdvProdVideo.resume()
            }
            // Before a product loads, state is null and the tap does nothing.
            null -> {}
        }
    }

    private fun showScalapayInfo() {

        val ctx = this
        // A title-less, full-screen dialog shows an info image chosen by the stored language:
        // "it", "es" or "fr", and the English image for anything else, loaded with Coil. Only the
        // close button gets a listener.
        val dialog = Dialog(ctx)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_scalapay)

        val window = dialog.window
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val btnDiscover = dialog.findViewById<Button>(R.id.btn_discover)
        val btnClose = dialog.findViewById<ImageView>(R.id.btn_close)
        val imvScalapay = dialog.findViewById<ImageView>(R.id.imv_scalapay)

        when(Shared.getLanguage(ctx)){
            "it" -> {
                Coil.imageLoader(imvScalapay!!.context)
                    .enqueue(ImageRequest.Builder(imvScalapay.context).data(R.drawable.scalapay_info_it).target(imvScalapay).build())
                Log.e("MANUTAG", Shared.getLanguage(ctx))
                Log.e("MANUTAG", "IT")
            }
            "es" -> {
                Coil.imageLoader(imvScalapay!!.context)
                    .enqueue(ImageRequest.Builder(imvScalapay.context).data(R.drawable.scalapay_info_es).target(imvScalapay).build())
                Log.e("MANUTAG", Shared.getLanguage(ctx))
                Log.e("MANUTAG", "ES")
            }
            "fr" -> {
                Coil.imageLoader(imvScalapay!!.context)
                    .enqueue(ImageRequest.Builder(imvScalapay.context).data(R.drawable.scalapay_info_fr).target(imvScalapay).build())
                Log.e("MANUTAG", Shared.getLanguage(ctx))
                Log.e("MANUTAG", "FR")
            }
            else -> {
                Coil.imageLoader(imvScalapay!!.context)
                    .enqueue(ImageRequest.Builder(imvScalapay.context).data(R.drawable.scalapay_info_en).target(imvScalapay).build())
                Log.e("MANUTAG", Shared.getLanguage(ctx))
                Log.e("MANUTAG", "EN")
            }
        }


        btnClose.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun initializeVideo(url: String) {

        // Makes the images/video switch visible.
        findViewById<View>(R.id.change_gallery).visibility = View.VISIBLE
        findViewById<View>(R.id.change_gallery).visibility = View.VISIBLE

        // The controller starts hidden. Its FrameLayout parent is then moved into the
        // RelativeLayout that holds rltVideo, at the bottom, and the video view is centred.
        controller = CustomMediaController(this, true)
        controller!!.hide()

        val relatedToRlt = binding.imageSlider.rltVideo.parent as RelativeLayout
        // The controller must already sit in a FrameLayout that has its own parent ViewGroup, or
        // these casts throw.
        val frlControllerParent = controller!!.parent as FrameLayout

        val paramsVid = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        paramsVid.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, binding.imageSlider.rltVideo.id)

        val paramsMediaView = binding.imageSlider.vdvProdVideo.layoutParams as RelativeLayout.LayoutParams

        paramsMediaView.addRule(RelativeLayout.CENTER_IN_PARENT, binding.imageSlider.rltVideo.id)

        binding.imageSlider.vdvProdVideo.layoutParams = paramsMediaView

        // Move the controller's container next to the video so it sits at the bottom of it
        (frlControllerParent.parent as ViewGroup).removeView(frlControllerParent)


        relatedToRlt.addView(frlControllerParent, paramsVid)



        // The controller is anchored to rltVideo and bound to the video view before the URI is
        // set.
        controller!!.setAnchorView(binding.imageSlider.rltVideo)
        binding.imageSlider.vdvProdVideo.setMediaController(controller)

        binding.imageSlider.vdvProdVideo.setVideoURI(Uri.parse(url))

        // On completion, start followed by pause leaves the player paused rather than completed.
        binding.imageSlider.vdvProdVideo.setOnCompletionListener { mp ->

            binding.imageSlider.vdvProdVideo.start()
            binding.imageSlider.vdvProdVideo.pause()

        }

        binding.imageSlider.vdvProdVideo.setOnPreparedListener { mp ->
            if(state == Gallery.VIDEO) {
                controller!!.show()
                mp.seekTo(0)
                mp.start()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Pairs with eventEnded in onPause, so each visible period of the screen produces one
        // started/ended pair.
        amMonitor.eventStarted("dalsarix", AmProperties())

    }

    override fun onPause() {
        super.onPause()

        amMonitor.eventEnded("dalsarix", AmProperties())
    }

    /**
     * Tells BaseActivity that this screen has a cart icon. onCreateOptionsMenu relies on mni_cart
     * being in the menu that super builds.
     */
    override fun hasToolbarCartIcon() = true
}
