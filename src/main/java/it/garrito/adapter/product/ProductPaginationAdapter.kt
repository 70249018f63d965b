/*
 * Binds products into a paginated RecyclerView list, using the item type and header and footer
 * hooks of BasePaginationAdapter. ViewHolder looks up every row view once, and bindItem fills the
 * name, brand and prices from the Product, then the badges, availability overlay, image and
 * wishlist icon. Clicks on the row and the wishlist icon go to the ProductInteractionListener. The
 * wishlist toggle also flips the bound Product's inWishlist flag. lastPosition holds the highest
 * position bound so far, so the fall-down animation runs only for rows that appear while scrolling
 * down.
 */
package it.garrito.adapter.product

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import it.garrito.adapter.shared.BasePaginationAdapter
import it.garrito.app.R
import it.garrito.shared.CustomViewUtils
import it.garrito.utils.Utils
import it.dalsarix.model.database.entity.Product
import it.dalsarix.model.server.VasImages
import it.dalsarix.model.utils.Shared

class ProductPaginationAdapter(
    private val context: Context,
    private val listener: ProductInteractionListener
) :
    BasePaginationAdapter<Product?>() {
    /**
     * Each call returns a new, empty Product rather than a shared instance.
     */
    override fun getHeader(): Product {
        return Product()
    }

    override fun getFooter(): Product {
        return Product()
    }

    override fun showAnimation(): Boolean {
        return true
    }

    /**
     * The host implements this to handle row taps, wishlist changes and the sign-in prompt shown
     * to logged-out users.
     */
    interface ProductInteractionListener {
        fun onChangeWishlist(id: Int, isInWishlist: Boolean)
        fun onProductClick(id: Int)
        fun onSignActivity()
    }

    override fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder !is ViewHolder) {
            return
        }
        // A null entry leaves the recycled row exactly as it was last bound.
        val p: Product = values[position] ?: return
        CustomViewUtils.setBoldCustomFont(context, viewHolder.txvBrandName)
        viewHolder.txvName.setText(p.name)
        viewHolder.txvBrandName.setText(p.brand)
        viewHolder.txvPrice.setText(Utils.getFormattedPrice(p.discountedPrice, Utils.getCurrencySymbol()))
        viewHolder.txvNew.setVisibility(if (p.vasImages != null && p.vasImages.contains(VasImages.VAS_1)) View.VISIBLE else View.GONE)
        // The discount badge shows only when the "new" badge is hidden and the discount is above
        // 5. For example, 5 shows no badge, and 6 shows "-6%" with the price in red.
        if (viewHolder.txvNew.getVisibility() != View.VISIBLE && p.discountPercentage > 5) {
            viewHolder.txvDiscountPercentage.setText(String.format("-%s%%", p.discountPercentage))
            viewHolder.txvDiscountPercentage.setVisibility(View.VISIBLE)
            viewHolder.txvPrice.setTextColor(ContextCompat.getColor(context, R.color.colorRed))
        } else {
            viewHolder.txvDiscountPercentage.setVisibility(View.GONE)
            // Restores the colour captured when the holder was created, because a recycled row may
            // still be red from an earlier discounted product.
            viewHolder.txvPrice.setTextColor(viewHolder.txvPriceDefaultColors)
        }
        viewHolder.txvOriginalPrice.setText(Utils.getFormattedPrice(p.price, Utils.getCurrencySymbol()))
        CustomViewUtils.setTextStrikeThru(viewHolder.txvOriginalPrice)
        // The struck-through original price is hidden when there is no reduction, that is, when
        // discountedPrice equals price.
        viewHolder.txvOriginalPrice.setVisibility(if (p.discountedPrice == p.price) View.GONE else View.VISIBLE)
        val availability = CustomViewUtils.AvailabilityEnum.getAvailabilityEnumByStock(p.stock)
        viewHolder.overlay.setVisibility(if (availability == CustomViewUtils.AvailabilityEnum.UNAVAILABLE) View.VISIBLE else View.GONE)
        CustomViewUtils.setupAvailabilityTextViewByStock(context, viewHolder.txvAvailability, p.stock)
        viewHolder.viewItem.setOnClickListener { listener.onProductClick(p.productId) }
        // When logged in, the listener gets the state before the toggle. The icon fades out over
        // 100 ms, swaps its drawable and flips p.inWishlist, then fades back in, so later binds of
        // this Product show the new state.
        viewHolder.icWishlist.setOnClickListener {
            if (Shared.isUserLogged(context)) {
                listener.onChangeWishlist(p.productId, p.inWishlist)
                viewHolder.icWishlist.animate().alpha(0f).setDuration(100).withEndAction {
                    if (p.inWishlist) {
                        viewHolder.icWishlist.setImageResource(R.drawable.ic_wishlist)
                        p.inWishlist = false
                    } else {
                        viewHolder.icWishlist.setImageResource(R.drawable.ic_wishlist_filled)
                        p.inWishlist = true
                    }
                    viewHolder.icWishlist.animate().alpha(1f).setDuration(100).start()
                }.start()
            } else {
                listener.onSignActivity()
            }
        }
        // if is in wishlist
        if (p.inWishlist) {
            // Both branches set the icon because a reused holder may hold the other drawable.
            viewHolder.icWishlist.setVisibility(View.VISIBLE)
            viewHolder.icWishlist.setImageResource(R.drawable.ic_wishlist_filled)
        } else {
            viewHolder.icWishlist.setVisibility(View.VISIBLE)
            viewHolder.icWishlist.setImageResource(R.drawable.ic_wishlist)
        }
        CustomViewUtils.loadProductImage(p.image, viewHolder.imvImage)
        // The VAS description is hidden for unavailable products, and also when the built
        // description is empty.
        if (p.vasImages != null && !p.vasImages.isEmpty() && availability != CustomViewUtils.AvailabilityEnum.UNAVAILABLE) {
            val vasDescription: String =
                VasImages.getCompleteDescription(p.vasImages, context)
            viewHolder.txvVasDescription.setText(vasDescription)
            viewHolder.txvVasDescription.setVisibility(if (vasDescription.length > 0) View.VISIBLE else View.GONE)
        } else {
            viewHolder.txvVasDescription.setVisibility(View.GONE)
        }
        // set animation if the scroll direction is down
        if (position > lastPosition) {
            CustomViewUtils.setFallDownAnimation(context, viewHolder.itemView)
            lastPosition = position
        }
    }

    /**
     * Starts at -1 so that position 0 counts as a downward step.
     */
    private var lastPosition = -1
    override fun getItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_prod, parent, false)
        return ViewHolder(v)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val txvName: TextView = view.findViewById(R.id.txv_list_item_name)
        val txvBrandName: TextView = view.findViewById(R.id.txv_list_item_brand)
        val txvPrice: TextView = view.findViewById(R.id.txv_price)
        /**
         * Captured before any binding changes the price colour.
         */
        val txvPriceDefaultColors = txvPrice.textColors
        val txvOriginalPrice: TextView = view.findViewById(R.id.txv_original_price)
        val txvAvailability: TextView = view.findViewById(R.id.txv_availability)
        val txvVasDescription: TextView = view.findViewById(R.id.txv_vas_description)
        val txvNew: TextView = view.findViewById(R.id.txv_new)
        val txvDiscountPercentage: TextView = view.findViewById(R.id.txv_discount_percentage)
        val imvImage: ImageView = view.findViewById(R.id.imv_image)
        val overlay: View = view.findViewById(R.id.overlay_prod_unavailable)
        val icWishlist: ImageView = view.findViewById(R.id.ic_wishlist)
        val viewItem: View

        init {
            viewItem = view
        }
    }
}
