package it.garrito.app.product

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import com.appmanago.lib.AmMonitor
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityProdDetailsBinding
import it.garrito.shared.CustomViewUtils
import it.garrito.shared.FirebaseHelper
import it.garrito.utils.Utils
import it.garrito.view_item.CustomMediaController
import it.garrito.viewmodel.ProductDetailsViewModel
import it.garrito.viewmodel.WishlistViewModel
import it.dalsarix.model.server.ProductDetails
import it.dalsarix.model.utils.Shared

// Screen that shows the details of a single product.
class ProductDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivityProdDetailsBinding
    private lateinit var amMonitor: AmMonitor
    private lateinit var productDetailsActivityResultLauncher: ActivityResultLauncher<Intent>
    private lateinit var productDetailsViewModel: ProductDetailsViewModel
    private lateinit var wishlistViewModel: WishlistViewModel
    private var state: Gallery? = null
    private var shareText: String? = null
    private var productName: String? = null
    private var productDetails: ProductDetails? = null
    private var productDetailsWishlist: ProductDetails? = null
    private var controller: CustomMediaController? = null
    private var requestCode = 0
    private var isProductDownloaded = false
    private var hasToReload = false
    private var isReadMore = false
    private var imagesCount = 0
    private var bottomSheetDialog: BottomSheetDialogFragment? = null
    private var selectedSize: String? = null
    private var selectedVariant: ProductDetails.Variant? = null
    private var noSize = false
    /**
     * These codes never reach the system. They only let the shared launcher's callback tell flows
     * apart.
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
        binding.dol!!.setDownloading()
        amMonitor = AmMonitor.initLibrary(this)
        // The email is synced only when one is stored, so nothing is sent for anonymous users.
        if (Shared.getUserEmail(this) != null) amMonitor!!.syncEmail(Shared.getUserEmail(this))
        defineToolbar(binding.toolbar, true, true)
        // The collapsing title applies only when the layout is not the landscape variant.
        if (!resources.getBoolean(R.bool.is_landscape)) {
            val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar)
            val collapsingToolbarLayout = findViewById<CollapsingToolbarLayout>(R.id.toolbar_layout)
            appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
                var isShow = true
                var scrollRange = -1
                override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                    // The scroll range is read once, on the first offset callback, and cached.
                    if (scrollRange == -1) {
                        scrollRange = appBarLayout.totalScrollRange
                    }
                    // The bar is fully collapsed when the offset equals minus the range. For
                    // example, a range of 300 and an offset of -300 give 0.
                    if (scrollRange + verticalOffset == 0) {
                        if (productName != null) collapsingToolbarLayout!!.title =
                            productName
                        isShow = true
                    } else if (isShow) {
                        // The title is set to a single space and only once per expansion, because
                        // isShow flips after the first change.
                        collapsingToolbarLayout!!.title = " "
                        isShow = false
                    }
                }
            })
        }
        productDetailsViewModel =
            ViewModelProvider(this).get(
                ProductDetailsViewModel::class.java
            )
        wishlistViewModel = ViewModelProvider(this).get(
            WishlistViewModel::class.java
        )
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
        binding.dol!!.setOnRetryClickListener(
            View.OnClickListener { makeProductDetailsCall() }
        )
        // Layout container (Main, Gallery)
        binding.mainContainer.setFadeOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Tapping the faded area collapses the sliding panel.
                binding.mainContainer.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED)
            }
        })
        // Launcher for login and full screen results
        productDetailsActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // One launcher serves the full-screen gallery and both login flows. The
                // requestCode field records which flow started it, so it must be set before
                // launch. Results other than RESULT_OK are ignored.
                when (requestCode) {
                    ACTIVITY_FULL_SCREEN -> {
                        val currentPagerIndex =
                            result.data!!.getIntExtra("current_pager_index", 0)
                        binding.imageSlider!!.vpgImageSlider.setCurrentItem(currentPagerIndex, false)
                    }
                    // After a successful login, the action that required it is retried.
                    ACTIVITY_LOGIN_FOR_ADD_TO_CART -> checkAndAddToCart()
                    ACTIVITY_LOGIN_FOR_TOGGLE_WISHLIST -> makeWishlistLiteCall(true)
                }
            }
        }
        // The same button either completes an order or adds to the cart, depending on the view
        // model's isCompleteOrder flag.
        if (productDetailsViewModel!!.isCompleteOrder) {
            binding.btnAddToCart.setText(R.string.label_complete_order)
        } else {
            binding.btnAddToCart.setText(R.string.add_to_cart)
        }
        makeProductDetailsCall()
        // The wishlist refresh needs a logged-in user and a connection, and runs only when
        // Utils.isTimeToWishlistUpdate allows it.
        if (Shared.isUserLogged(this) && Utils.isDeviceConnected(this) && Utils.isTimeToWishlistUpdate(
                this
            )
        ) {
            makeWishlistLiteCall(false)
        }
        isReadMore = true
        setDisclaimerText()
        CustomViewUtils.setTextStrikeThru(binding.contentItemDetails.txvOriginalPrice)
        CustomViewUtils.setBoldCustomFont(this, binding.contentItemDetails.txvBrandName)
        // -1 marks a missing "id" extra, because no real product is expected to use that value.
        val idProduct = intent.getIntExtra("id", -1)
        FirebaseHelper.logCrashlytics(
            "ID: " + idProduct + "; orientation: " + resources.configuration.orientation
        )
        // Without a valid id the screen cannot recover. The error's "OK" action closes the
        // activity, and the return skips setProductId and the size-chart setup.
        if (idProduct == -1) {
            binding.dol!!.setError(getString(R.string.error_page_loading))
            binding.dol!!.setError(getString(R.string.error_unrecoverable_product), "OK"
            ) { run { finish() } }
            return
        }
        productDetailsViewModel!!.setProductId(idProduct)
        binding.contentItemDetails!!.btnSizeChart.visibility = View.GONE
    }


    enum class Gallery {
        IMAGES,
        VIDEO;
    }

    companion object {
        /**
         * The extra keys "id" and "from_cart" must match the names read back by this activity.
         */
        fun getIntent(context: Context, idItem: Int, isFromCart: Boolean): Intent {
            return Intent(context, ProductDetailsActivity::class.java).putExtra("id", idItem)
                .putExtra("from_cart", isFromCart)
        }

        @JvmStatic
        fun getIntent(context: Context, idItem: Int): Intent {
            return getIntent(context, idItem, false)
        }
    }
}
