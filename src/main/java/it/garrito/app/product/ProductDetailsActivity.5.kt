package it.garrito.app.product

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.analytics.HitBuilders
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import it.garrito.adapter.RecommendedProductAdapter
import it.garrito.adapter.product.ProductSizeAdapter
import it.garrito.app.FullscreenGalleryActivity
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityProdDetailsBinding
import it.garrito.shared.CustomViewUtils.AvailabilityEnum
import it.garrito.shared.CustomViewUtils.AvailabilityEnum.Companion.getAvailabilityEnumByValue
import it.garrito.shared.CustomViewUtils.setupAvailabilityTextView
import it.garrito.utils.PageToOpenUtils
import it.garrito.utils.Utils
import it.garrito.utils.analytics.AnalyticsUtils
import it.dalsarix.model.server.NewRecommendedProduct
import it.dalsarix.model.server.ProductDetails
import it.dalsarix.model.server.ProductDetails.AttachmentType
import java.util.Locale

class ProductDetailsActivity : BaseActivity() {
    private lateinit var binding: ActivityProdDetailsBinding
    private var requestCode = 0
    private var productDetailsActivityResultLauncher: ActivityResultLauncher<Intent>? = null

    // Currently selected variant
    private var selectedVariant: ProductDetails.Variant? = null
    private var selectedSize: String? = null

    // Size chart bottom sheet
    private var bottomSheetDialog: BottomSheetDialogFragment? = null

    // Manage product without size
    private var noSize = false

    private fun initializeRelatedProducts(products: List<NewRecommendedProduct>?) {
        // products must not be null. An empty list leaves the section untouched.
        if (products!!.isNotEmpty()) {
            binding.contentItemDetails.lltRecommendedProducts.visibility = View.VISIBLE
            binding.contentItemDetails.rcvRecommendedProducts.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

            binding.contentItemDetails.rcvRecommendedProducts.isNestedScrollingEnabled = true

            binding.contentItemDetails.rcvRecommendedProducts.adapter =
                RecommendedProductAdapter(this, { id: Int ->
                    if (PageToOpenUtils.isValidId(id)) {
                        // Opens another instance of this screen for the related product. Ids
                        // rejected by isValidId are ignored.
                        val intent = getIntent(this@ProductDetailsActivity, id)
                        startActivity(intent)
                    }
                }, products)
        }
    }

    private fun handleAnalytics(product: ProductDetails?) {
        val tracker = AnalyticsUtils.getTracker(this)
        val builder = HitBuilders.EventBuilder().setCategory("prodotto")
        // product must not be null. The event action is "prodotto: " followed by the product name.
        tracker.send(builder.setAction("prodotto: " + product!!.name).build())
        AnalyticsUtils.logProductViewEvent(this, product)
    }

    private fun populateAttachments(attachments: List<ProductDetails.Attachment>) {
        for (p in attachments) {
            val path = p.path
            // The type is upper-cased and spaces become underscores, so "scheda info" maps to
            // SCHEDA_INFO. A type that matches no AttachmentType name makes valueOf throw, and the
            // remaining attachments are not processed.
            when (AttachmentType.valueOf(p.type.uppercase(Locale.getDefault())
                .replace(" ", "_"))) {
                AttachmentType.VIDEO -> initializeVideo("https://ik.imagekit.io/your_imagekit_id/prod/$path")
                AttachmentType.YOUTUBE -> {
                    binding.imageSlider.imageYoutube.visibility = View.VISIBLE
                    binding.imageSlider.imageYoutube.setOnClickListener {
                        // Here path holds the YouTube video id.
                        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$path"))
                        startActivity(webIntent)
                    }
                }
                AttachmentType.SCHEDA_INFO -> {
                    binding.contentItemDetails.lltInfoAttachment.visibility = View.VISIBLE
                    binding.contentItemDetails.buttonInfo.setOnClickListener {
                        // path must be non-null by the time the button is clicked. It is used as a
                        // full URL.
                        openImageOrPDF(path!!)
                    }
                }
                else -> {}
            }
        }
    }

    private fun openImageOrPDF(url: String) {
        when {
            // Extension matching ignores case. PDFs go to an external viewer, JPG/JPEG go to the
            // fullscreen gallery, and any other extension only shows an error.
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
                requestCode = 0
                // The launcher must be registered before the info button can be clicked.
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
        val sizes = populateSizesList(serverVariants)
        if (sizes.isEmpty()) {
            binding.contentItemDetails.lltSizeChoice.visibility = View.GONE
            noSize = true
        } else {
            // A single size leaves nothing to pick, so the row does not respond to taps.
            if (sizes.size == 1) binding.contentItemDetails.lltSizeChoice.isClickable = false
            binding.rcvSizes.layoutManager =
                LinearLayoutManager(this@ProductDetailsActivity, LinearLayoutManager.VERTICAL, false)
            val adapter = ProductSizeAdapter(this, serverVariants)
            adapter.setOnSizeSelected { chosenSize: String ->
                selectedSize = chosenSize
                togglePanel()
                // When onChoice applies a variant, selectVariant runs afterwards and resets this
                // colour to md_text_dark.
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
        if (uniqueAvailable == 1)
            setCashback(singAvail)
    }

    private fun onChoice(selectedVariants: List<ProductDetails.Variant>) {
        if (noSize) {
            if (selectedSize != null) {
                for (v in selectedVariants) {
                    if (v.size==selectedSize)
                        setCashback(v)
                }
            }
        } else {
            // The choice is applied only when the chosen size matches exactly one variant. With
            // several matches, price and availability stay as they were.
            if (selectedVariants.size == 1)
                setCashback(selectedVariants[0])
        }
    }

    private fun setCashback(selected: ProductDetails.Variant?) {
        selectVariant(selected)
        // selected must be non-null. A cashback of zero or less hides both cashback sections.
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
        // Unavailable variants cannot be added to the cart.
        if (getAvailabilityEnumByValue(v.availabilityEnum) == AvailabilityEnum.UNAVAILABLE)
            binding.btnAddToCart.visibility = View.GONE
        else
            binding.btnAddToCart.visibility = View.VISIBLE
    }

    /**
     * Iterate through the list of variants, return list of different sizes
     */
    private fun populateSizesList(variants: List<ProductDetails.Variant>): MutableList<String> {
        val sizes = mutableListOf<String>()
        for (variant in variants) {
            // Keeps the first occurrence of each size, in order, and skips null sizes. For
            // example, [M, null, M, L] gives [M, L].
            if (variant.size != null && (!sizes.contains(variant.size))) {
                sizes.add(variant.size!!)
            }
        }
        // With a single size there is nothing to choose, so it is shown as already set.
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
        // The panel is made visible first so that expanding it has an effect.
        binding.slidingLayoutSize.visibility = View.VISIBLE
        togglePanel()
    }

    private fun showSizeChart() {
        // The isVisible check stops the same fragment from being shown twice, which would throw.
        // bottomSheetDialog must be assigned before this is called.
        if (!bottomSheetDialog!!.isVisible)
            bottomSheetDialog!!.show(supportFragmentManager, null)
    }

    private fun togglePanel() {
        binding.mainContainer.setPanelState(
            if (binding.mainContainer.panelState == PanelState.EXPANDED)
                PanelState.COLLAPSED
            else
                PanelState.EXPANDED
        )
    }

    companion object {
        /**
         * The keys "id" and "from_cart" must match the ones read when the screen starts.
         */
        fun getIntent(context: Context?, idItem: Int, isFromCart: Boolean): Intent {
            return Intent(context, ProductDetailsActivity::class.java)
                .putExtra("id", idItem)
                .putExtra("from_cart", isFromCart)
        }

        /**
         * Callable as a static method from Java. The three-argument overload needs Companion
         * there.
         */
        @JvmStatic
        fun getIntent(context: Context?, idItem: Int): Intent {
            return getIntent(context, idItem, false)
        }
    }

}
