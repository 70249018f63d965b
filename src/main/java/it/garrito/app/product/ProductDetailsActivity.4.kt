package it.garrito.app.product

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.appmanago.lib.AmMonitor
import com.appmanago.lib.AmProperties
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import it.garrito.adapter.product.ProductInfoSectionAdapter
import it.garrito.adapter.shared.ExpandableSection
import it.garrito.adapter.shared.ImagesPagerAdapter
import it.garrito.app.FullscreenGalleryActivity
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityProdDetailsBinding
import it.garrito.shared.CustomViewUtils
import it.garrito.utils.Utils
import it.garrito.viewmodel.ProductDetailsViewModel
import it.garrito.viewmodel.SizeChartViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.server.ProductDetails
import it.dalsarix.model.server.product.SizeChart
import java.util.Locale

/**
 * Screen that shows the details of a single product.
 */
class ProductDetailsActivity : BaseActivity() {
    /**
     * Builds the intent with the product id under "id" and the cart origin under "from_cart".
     */
    companion object {
        fun getIntent(
            context: Context?,
            idItem: Int,
            isFromCart: Boolean
        ): Intent {
            return Intent(context, ProductDetailsActivity::class.java)
                .putExtra("id", idItem)
                .putExtra("from_cart", isFromCart)
        }

        /**
         * Lets Java call this as a static method. It opens the product with from_cart set to
         * false.
         */
        @JvmStatic
        fun getIntent(
            context: Context?,
            idItem: Int
        ): Intent {
            return getIntent(context, idItem, false)
        }
    }

    /**
     * Stays null until it is registered. Image taps use it with !!.
     */
    private var productDetailsActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    private val ACTIVITY_FULL_SCREEN = 0
    private var requestCode = 0

    private lateinit var binding: ActivityProdDetailsBinding
    private lateinit var state: Gallery
    private var productName: String? = null
    private var shareText: String? = null
    private var bottomSheetDialog: BottomSheetDialogFragment? = null
    private var productDetails: ProductDetails? = null
    private var productDetailsViewModel: ProductDetailsViewModel? = null
    private var productDetailsWishlist: ProductDetails? = null
    private var imagesCount = 0
    private var isProductDownloaded = false
    private lateinit var amMonitor: AmMonitor

    /**
     * This method only ever sets IMAGES.
     */
    enum class Gallery {
        IMAGES,
        VIDEO
    }

    /**
     * Fills the screen from a downloaded product and sends a "u_product_view" event. The two
     * branches below differ only in what they leave out: the branch for qty of zero or less shows
     * no promotion, VAS badges, variants or attachments, and sets no Scalapay info click.
     */
    private fun initializeProductDetails(product: ProductDetails) {
        val amProperties = AmProperties()
        amProperties.addProperty("new_arrival", product.vasImages.contains(1))
        // Locale.ROOT keeps lower-casing the same on every device, so a locale such as Turkish
        // cannot change how "I" is lowered.
        product.gender?.let { amProperties.addProperty("gender", it.lowercase(Locale.ROOT)) }
        amProperties.addProperty("department_id", product.departmentId)
        amProperties.addProperty("subcategory", "subcategory")
        amProperties.addProperty("category", "category")
        // Locale.ENGLISH always gives a dot as the decimal separator, whatever the device locale,
        // so 19.9 is sent as "19.90".
        amProperties.addProperty("sale_price ", String.format(Locale.ENGLISH, "%.2f", product.price))
        product.name?.let { amProperties.addProperty("product_name", it.lowercase(Locale.ROOT)) }
        product.brandName?.let { amProperties.addProperty("brand", it.lowercase(Locale.ROOT)) }
        amProperties.addProperty("retail_price ", String.format(Locale.ENGLISH, "%.2f", product.originalPrice))
        amMonitor.eventCustom("u_product_view", amProperties)

        // The wishlist copy is kept whatever the stock, before the qty check.
        productDetailsWishlist = product
        // Any qty of zero or below takes the reduced branch at the else below.
        if (product.qty > 0) {
            state = Gallery.IMAGES
            this.productDetails = product
            productName = product.name
            shareText = product.urlKey

            binding.contentItemDetails.txvBrandName.text = product.brandName
            binding.contentItemDetails.txvName.text = product.name

            product.promotion?.let {
                binding.contentItemDetails.lltPromotionCoupon.visibility = View.VISIBLE
                binding.contentItemDetails.txvPromotionCoupon.text = HtmlCompat.fromHtml(
                    it.text,
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            }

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

                // The VAS text is hidden when no code from 2 to 11 is present, for example a list
                // holding only 1.
                vasTypeStringRes?.let {
                    binding.contentItemDetails.txvVas.visibility = View.VISIBLE
                    binding.contentItemDetails.txvVas.text = getString(it)
                } ?: run {
                    binding.contentItemDetails.txvVas.visibility = View.GONE
                }
            }

            binding.contentItemDetails.txvPrice.text =
                Utils.getFormattedPrice(product.price, product.currency)
            binding.contentItemDetails.txvOriginalPrice.text =
                Utils.getFormattedPrice(product.originalPrice, product.currency)
            if (product.discount > 0) {
                // %% is a literal percent sign, so a discount of 30 shows "-30%". The price turns
                // red only when there is a discount.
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

            // When the two prices are equal, the struck original price would repeat the current
            // one, so it is hidden.
            if (product.originalPrice == product.price) {
                binding.contentItemDetails.txvOriginalPrice.visibility = View.GONE
            }

            val availability = binding.contentItemDetails.txvAvailability
            CustomViewUtils.setupAvailabilityTextView(
                this,
                availability,
                product.availabilityEnum
            )

            // Add-to-cart and size choice are hidden when the product is unavailable or not
            // sellable. Either condition alone is enough.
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
                // ViewModelProvider scoped to this activity returns the same SizeChartViewModel on
                // every call for this activity.
                val sizeChartViewModel = ViewModelProvider(this).get(
                    SizeChartViewModel::class.java
                )
                // The size-chart button becomes visible only on SUCCESS with non-null data. ERROR
                // hides it, and any other status, or a null response, leaves it as it is.
                sizeChartViewModel.sizeChartResponse
                    .observe(
                        this
                    ) { genericResponse: GenericResponse<SizeChart>? ->
                        if (genericResponse != null) {
                            when (genericResponse.status) {
                                GenericResponse.Status.SUCCESS -> {
                                    if (genericResponse.data != null) {
                                        // The bottom sheet is built here and kept for later. It
                                        // stays null until a chart has arrived.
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

            // One image shows no indicator. From 2 to 10 images the dots are shown. Above 10, a
            // "position / total" text replaces the dots. An empty list falls into the dots branch.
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
                        // A new listener is added to the pager each time this method runs with
                        // more than 10 images.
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

            val adapter = ImagesPagerAdapter(images, false)
            // Opens the fullscreen gallery at the page the slider shows right now. The launcher
            // must be registered before the first tap, or the !! throws.
            adapter.setOnImageClick { _: Int, _: ImageView ->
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
                indicator.setViewPager(vpgImageSlider)
            }

            // Every section must have a name. Expandable sections must also have a body, or the !!
            // throws. Views are appended to whatever the container already holds, because it is
            // not cleared here.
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

            populateVariants(product.variants)
            populateAttachments(product.attachments)
            toggleWishlistIcon(productDetailsViewModel!!.isFavorite)
            handleAnalytics(product)

            // This flag is set only after the whole screen has been filled.
            isProductDownloaded = true
            // The listener reads productDetails when the brand is clicked, not when it is set up.
            // With an idDeal the brand name is passed twice. Without one, an empty string and deal
            // 0 are passed.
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
                    // The method name is lowered with Locale.ROOT, so "PayPal" matches too. Any
                    // method other than paypal or scalapay hides the whole payment row.
                    when (it.promoPaymentMethod.paymentMethod.lowercase(Locale.ROOT)) {
                        "paypal" -> binding.contentItemDetails.imvPaymentLogo.setImageResource(
                            R.drawable.pp_logo_200px
                        )
                        "scalapay" -> {
                            binding.contentItemDetails.imvPaymentLogo.setImageResource(
                                R.drawable.scalapay_logo
                            )
                            // The Scalapay info click is set only in the in-stock branch.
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
            adapter.setOnImageClick { _: Int, _: ImageView ->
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

}
