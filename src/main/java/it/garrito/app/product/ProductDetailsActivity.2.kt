package it.garrito.app.product

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.cart_checkout.CartActivity
import it.garrito.app.databinding.ActivityProdDetailsBinding
import it.garrito.utils.Utils
import it.garrito.utils.analytics.AnalyticsUtils
import it.garrito.viewmodel.ProductDetailsViewModel
import it.garrito.viewmodel.WishlistViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.server.BannerInfo
import it.dalsarix.model.server.ProductDetails
import it.dalsarix.model.utils.Shared
import java.util.Locale

class ProductDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivityProdDetailsBinding
    private var isProductDownloaded: Boolean = false
    private var productDetailsViewModel: ProductDetailsViewModel? = null
    private var wishlistViewModel: WishlistViewModel? = null
    private var shareText: String? = null
    private var bottomSheetDialog: BottomSheetDialogFragment? = null
    private var hasToReload: Boolean = false
    private var isReadMore: Boolean = false



    companion object {
        /**
         * Puts the product id under "id" and the origin flag under "from_cart";
         * onCreateOptionsMenu and onBackPressed read "from_cart" back.
         */
        fun getIntent(context: Context, idItem: Int, isFromCart: Boolean): Intent = Intent(context, ProductDetailsActivity::class.java).putExtra("id", idItem).putExtra("from_cart", isFromCart)

        /**
         * Overload for callers that do not come from the cart, so "from_cart" is always set to
         * false.
         */
        @JvmStatic
        fun getIntent(context: Context, idItem: Int): Intent = getIntent(context, idItem, false)
    }

    // Makes the "read more" / "read less" part of the cashback disclaimer clickable,
    // switching between the short and the long disclaimer text
    fun setDisclaimerText(){
        // The two branches differ only in the marker phrase and the text they switch to. If the
        // current text does not contain the marker, no span is added and the text stays plain.
        if (isReadMore){
            val rightMoreString = resources.getString(R.string.vc_read_more)
            if (binding.contentItemDetails.txvInfoCashback.text.toString().isNotEmpty()) {
                var readMoreText: String = binding.contentItemDetails.txvInfoCashback.text.toString()
                // Both sides are lowercased so the marker is found whatever its case in the
                // disclaimer string.
                val indexRead = readMoreText.lowercase(Locale.getDefault())
                    .indexOf(rightMoreString.lowercase(Locale.getDefault()), 0, false)
                if (indexRead >= 0) {
                    val spanTxt = SpannableString(binding.contentItemDetails.txvInfoCashback.text)
                    val clickPrivacy: ClickableSpan = object : ClickableSpan() {
                        override fun onClick(view: View) {
                            // Replacing the text drops the old span, so the call below must run
                            // again to make the marker in the new text clickable.
                            binding.contentItemDetails.txvInfoCashback.setText(R.string.vc_prod_credit_disclaimer_long)
                            isReadMore = false
                            setDisclaimerText()
                        }
                    }
                    // The span covers exactly the marker, from indexRead up to but not including
                    // indexRead plus its length.
                    spanTxt.setSpan(clickPrivacy, indexRead, indexRead + rightMoreString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    spanTxt.setSpan(ForegroundColorSpan(Color.BLACK), indexRead, indexRead + rightMoreString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    spanTxt.setSpan(StyleSpan(Typeface.BOLD), indexRead, indexRead + rightMoreString.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    binding.contentItemDetails.txvInfoCashback.text = spanTxt
                    // Without LinkMovementMethod the TextView never sends taps to the
                    // ClickableSpan.
                    binding.contentItemDetails.txvInfoCashback.movementMethod = LinkMovementMethod.getInstance()
                }
            }
        }
        else{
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
        // A visible bottom sheet is dismissed on every configuration change rather than kept
        // across it.
        bottomSheetDialog?.let {
            if (it.isVisible)
                it.dismiss()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // super must run first so that mni_cart is already in the menu. The item must have an
        // action view, or the !! below throws.
        val value = super.onCreateOptionsMenu(menu)
        val actionView = menu.findItem(R.id.mni_cart).actionView
        val isFromCart = intent.getBooleanExtra("from_cart", false)
        actionView!!.setOnClickListener { v ->
            if(!isFromCart){
                startActivity(CartActivity.getIntent(this))
            }else{
                onBackPressed()
            }

        }
        // Inflated after the cart item is set up, adding the share item to the same menu.
        menuInflater.inflate(R.menu.menu_item_details, menu)
        return value
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Share acts only after the product has loaded and shareText is non-empty. super is called
        // either way.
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
        // An expanded or anchored panel is collapsed first, so Back does not leave the screen.
        if (binding.mainContainer.panelState == SlidingUpPanelLayout.PanelState.EXPANDED || binding.mainContainer.panelState == SlidingUpPanelLayout.PanelState.ANCHORED) {
            binding.mainContainer.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        } else if (intent.getBooleanExtra("from_cart", false)) {
            val intent = Intent()
            // RESULT_OK tells the cart to reload only when hasToReload is set. Otherwise the cart
            // gets RESULT_CANCELED.
            setResult(if (hasToReload) RESULT_OK else RESULT_CANCELED, intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops video playback when the screen is destroyed.
        binding.imageSlider.vdvProdVideo.stopPlayback()
    }




    private fun makeWishlistLiteCall(value: Boolean) {
        // Toggles the favourite flag first, then refreshes the wishlist so it reflects the change.
        productDetailsViewModel!!.setToggleFavorite(value)
        wishlistViewModel!!.getWishlistLite()
    }

    private fun makeProductDetailsCall() {
        // When offline, no request is made; the error state is shown and the details stay hidden.
        if (Utils.isDeviceConnected(this)) {
            val userKey = Shared.getUserData(this)
            productDetailsViewModel!!.getProductDetails(userKey)
        } else {
            binding.dol.setError()
            binding.contentItemDetails.contentItemDetails.visibility = View.GONE
        }
    }

    private fun handleProductDetailsResponse(response: GenericResponse<ProductDetails>) {
        when (response.status) {
            GenericResponse.Status.LOADING -> {
                binding.dol.setDownloading()
                binding.contentItemDetails.contentItemDetails.visibility = View.GONE
            }
            GenericResponse.Status.SUCCESS -> {
                binding.dol.setLoaded()
                if (response.data != null) {
                    binding.contentItemDetails.contentItemDetails.visibility = View.VISIBLE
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
                        // Closing the session dialog returns result code 53 and finishes the
                        // screen. Other error types show nothing, and the details stay hidden.
                        ServerError.ServerErrorType.SESSION_FAULT -> showSessionFaultDialog { dialogInterface, i ->
                            setResult(53)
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
        if (response.status == GenericResponse.Status.SUCCESS) {
            if (response.data != null && !response.data!!.isEmpty()) {
                for (info in response.data!!) {
                    // Only banners with tipologia 2 are shown. Each match overwrites the same
                    // views, so the last one in the list wins.
                    if (info.tipologia != null && info.tipologia == 2) {
                        binding.imageSlider.cntBanner.visibility = View.VISIBLE
                        // Color.parseColor throws IllegalArgumentException on a color string it
                        // cannot parse.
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
}
