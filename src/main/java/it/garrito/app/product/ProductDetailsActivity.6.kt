package it.garrito.app.product

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import com.appmanago.lib.AmMonitor
import com.appmanago.lib.AmProperties
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.cart_checkout.CartActivity
import it.garrito.app.databinding.ActivityProdDetailsBinding
import it.garrito.app.user.SignActivity
import it.garrito.app.user.WishlistActivity
import it.garrito.utils.Utils
import it.garrito.view_item.CustomMediaController
import it.garrito.viewmodel.ProductDetailsViewModel
import it.garrito.viewmodel.WishlistViewModel
import it.dalsarix.model.server.ProductDetails
import it.dalsarix.model.utils.Shared

class ProductDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivityProdDetailsBinding
    private var productDetailsViewModel: ProductDetailsViewModel? = null

    private var hasToReload: Boolean = false

    private var selectedSize: String? = null
    private var selectedVariant: ProductDetails.Variant? = null

    private var imagesCount = 0
    private var controller: CustomMediaController? = null
    private var state: Gallery? = null

    private var requestCode = 0
    private val ACTIVITY_LOGIN_FOR_ADD_TO_CART = 0
    private val ACTIVITY_LOGIN_FOR_TOGGLE_WISHLIST = 0

    private var wishlistViewModel: WishlistViewModel? = null

    private lateinit var amMonitor : AmMonitor

    private var productDetailsActivityResultLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Adds the selected variant's SKU to the cart, sending a logged-out user to sign in first.
     * Once the order is complete, the same action leads to the cart instead.
     */
    private fun checkAndAddToCart() {
        if (!check()) return

        if (Shared.isUserLogged(this)){
            if (!productDetailsViewModel!!.isCompleteOrder()) {
                // Marks the cart as changed, so goToCart later reports RESULT_OK to a caller that
                // opened this screen from the cart.
                hasToReload = true
                productDetailsViewModel!!.addProductToCart(selectedVariant!!.sku)
            } else {
                goToCart()
            }
        } else {
            // Remembers which action started the sign-in flow, so the launcher result can tell
            // what to continue with.
            requestCode = ACTIVITY_LOGIN_FOR_ADD_TO_CART
            productDetailsActivityResultLauncher!!.launch(SignActivity.getIntent(this));
        }
    }

    /**
     * Returns false after showing a dialog. With no size chosen the size picker opens; otherwise
     * the variant prompt appears. Connectivity is checked only once a variant exists.
     */
    private fun check(): Boolean {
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
        // "from_cart" is set by getIntent. When opened from the cart, this screen finishes with a
        // result instead of starting another CartActivity on top.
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
        // The caller is told to reload whenever the wishlist is touched here, even when the
        // sign-in branch is taken.
        setResult(Activity.RESULT_OK)
        changeWishlistActualState()
    }

    private fun changeWishlistActualState() {
        // Flips the flag the view model currently holds, which toggleWishlistIcon keeps in step
        // with the icon.
        val newState = !(productDetailsViewModel!!.isFavorite)

        addOrRemoveToWishlist(newState)
    }

    private fun openWishlist() {
        val intent = Intent(this, WishlistActivity::class.java)
        startActivity(intent)
    }

    private fun addOrRemoveToWishlist(isAdding: Boolean) {
        if (Shared.isUserLogged(this)) {
            wishlistViewModel!!.manageProductWishlist(isAdding, productDetailsViewModel!!.productId)
        } else {
            // As with the cart action, records which action to resume after signing in.
            requestCode = ACTIVITY_LOGIN_FOR_TOGGLE_WISHLIST
            productDetailsActivityResultLauncher!!.launch(SignActivity.getIntent(this))
        }
    }

    private fun toggleWishlistIcon(isAddedToWishlist: Boolean) {
        productDetailsViewModel!!.isFavorite = isAddedToWishlist
        if (isAddedToWishlist)
            binding.imvWishlist.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_wishlist_filled))
        else
            binding.imvWishlist.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_wishlist))
    }

    private fun changeGallery() {
        // A null state matches neither branch, so nothing changes until a state is set.
        when(state){
            Gallery.VIDEO -> {
                state = Gallery.IMAGES

                binding.imageSlider.rltVideo.visibility = View.INVISIBLE

                // With more than 10 images, a text counter replaces the dot indicator.
                if(imagesCount > 10) {
                    binding.imageSlider.indicator.visibility = View.GONE
                    binding.imageSlider.txvIndicator.visibility = View.VISIBLE
                } else {
                    binding.imageSlider.indicator.visibility = View.VISIBLE
                    binding.imageSlider.txvIndicator.visibility = View.GONE
                }
                binding.imageSlider.vpgImageSlider.visibility = View.VISIBLE
                binding.imageSlider.imageVideo.setImageResource(R.drawable.ic_action_play)
                // The video is paused, not stopped, so switching back resumes from the same
                // position.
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
        }
    }

    private fun showScalapayInfo() {

        val ctx = this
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

        // Picks the localized image. Any language code other than "it", "es" or "fr" falls back to
        // the English one.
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

        findViewById<View>(R.id.change_gallery).visibility = View.VISIBLE
        findViewById<View>(R.id.change_gallery).visibility = View.VISIBLE

        controller = CustomMediaController(this, true)
        controller!!.hide()

        // Both casts assume the current layout types and throw ClassCastException if a parent is
        // of another kind.
        val relatedToRlt = binding.imageSlider.rltVideo.parent as RelativeLayout
        val frlControllerParent = controller!!.parent as FrameLayout

        val paramsVid = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // For ALIGN_PARENT_BOTTOM, only a nonzero second argument is needed, and the view id
        // serves as that. The same holds for CENTER_IN_PARENT below.
        paramsVid.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, binding.imageSlider.rltVideo.id)

        val paramsMediaView = binding.imageSlider.vdvProdVideo.layoutParams as RelativeLayout.LayoutParams

        paramsMediaView.addRule(RelativeLayout.CENTER_IN_PARENT, binding.imageSlider.rltVideo.id)

        binding.imageSlider.vdvProdVideo.layoutParams = paramsMediaView

        // Move the controller's container next to the video so it sits at the bottom of it
        (frlControllerParent.parent as ViewGroup).removeView(frlControllerParent as View)


        // addView throws if the container still has a parent, which is why it is removed from the
        // old one first.
        relatedToRlt.addView(frlControllerParent, paramsVid)



        controller!!.setAnchorView(binding.imageSlider.rltVideo)
        binding.imageSlider.vdvProdVideo.setMediaController(controller)

        binding.imageSlider.vdvProdVideo.setVideoURI(Uri.parse(url))

        val that = this

        // Start followed by an immediate pause leaves the finished video paused rather than
        // looping.
        binding.imageSlider.vdvProdVideo.setOnCompletionListener { mp ->

            that.binding.imageSlider.vdvProdVideo.start()
            that.binding.imageSlider.vdvProdVideo.pause()

        }

        // Preparation finishes asynchronously after setVideoURI. Playback starts from 0 only if
        // the video tab is showing at that moment.
        binding.imageSlider.vdvProdVideo.setOnPreparedListener { mp ->
            if(that.state == Gallery.VIDEO) {
                that.controller!!.show()
                mp.seekTo(0)
                mp.start()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Paired with eventEnded in onPause, so each visible period of the screen is tracked as
        // one event.
        amMonitor.eventStarted("dalsarix", AmProperties())

    }

    override fun onPause() {
        super.onPause()

        amMonitor.eventEnded("dalsarix", AmProperties())
    }

    override fun hasToolbarCartIcon() = true
    companion object {

        @JvmStatic
        fun getIntent(context: Context, idItem: Int): Intent {
            // Defaults to not being opened from the cart.
            return getIntent(context, idItem, false)
        }

        fun getIntent(context: Context, idItem: Int, isFromCart: Boolean): Intent {
            return Intent(context, ProductDetailsActivity::class.java).putExtra("id", idItem).putExtra("from_cart", isFromCart)
        }
    }

    /**
     * Which view the gallery is currently showing.
     */
    enum class Gallery{ IMAGES, VIDEO }
}
