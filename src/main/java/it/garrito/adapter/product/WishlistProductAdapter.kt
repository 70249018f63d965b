/*
 * Shows wishlist products as RecyclerView rows, with name, brand, image, current and
 * struck-through original prices, a discount badge and availability. replaceData swaps the whole
 * list and tells the RecyclerView about it. onBindViewHolder resets every per-row setting it
 * changes, because holders are reused across products. Row taps and wishlist-icon taps go to the
 * ProductListener as product ids. Unavailable products get an overlay and no row click, but keep
 * the wishlist click.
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

import it.garrito.app.R
import it.garrito.shared.CustomViewUtils
import it.garrito.utils.Utils
import it.dalsarix.model.server.Prod

import kotlin.math.roundToInt

class WishlistProductAdapter(
    private val context: Context,
    private val listener: ProductListener
) : RecyclerView.Adapter<WishlistProductAdapter.ViewHolder>() {

    /**
     * Owned by the adapter and changed only by replaceData, so the list the caller passes can
     * change later without affecting the rows.
     */
    private val products = ArrayList<Prod>()

    /**
     * Reports the old rows as removed and the new ones as inserted, so every row is replaced.
     */
    fun replaceData(products: List<Prod>) {
        // The old count is taken before clear(), because the removal notice needs it and it is
        // gone afterwards.
        val size = this.products.size
        this.products.clear()
        notifyItemRangeRemoved(0, size)
        this.products.addAll(products)
        notifyItemRangeInserted(0, products.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_prod, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val prod = products[position]

        holder.txvName.text = prod.name
        holder.txvBrandName.text = prod.brandName

        holder.txvPrice.text = Utils.getFormattedPrice(prod.price, Utils.getCurrencySymbol())

        holder.txvOriginalPrice.text = Utils.getFormattedPrice(prod.originalPrice, Utils.getCurrencySymbol())

        // These two labels are always hidden in this list.
        holder.txvNew.visibility = View.GONE
        holder.txvVas.visibility = View.GONE

        // Gives the discount as a whole percentage. For example, originalPrice 100.0 and price
        // 80.0 gives 20.0 / 100.0 * 100, so 20 and the badge "-20%". With price 96.0 the result is
        // 4, so no badge is shown.
        val discountPercentage = ((prod.originalPrice - prod.price) / prod.originalPrice * 100).roundToInt()

        // The discount badge is shown only for discounts above 5%
        holder.txvPrice.setTextColor(holder.defaultPriceColors)
        if (discountPercentage == 0 || discountPercentage <= 5) {
            holder.txvDiscountPercentage.visibility = View.GONE
        } else {
            holder.txvDiscountPercentage.visibility = View.VISIBLE
            holder.txvDiscountPercentage.text = String.format("-%s%%",
                discountPercentage.toString()
            )
            if (discountPercentage != 0) {
                holder.txvPrice.visibility = View.VISIBLE
                holder.txvPrice.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorRed
                    )
                )
            } else {
                holder.txvDiscountPercentage.visibility = View.GONE
            }
        }

        // When the price equals the original price, the struck-through copy is hidden.
        if (prod.originalPrice == prod.price) {
            holder.txvOriginalPrice.visibility = View.GONE
        } else {
            holder.txvOriginalPrice.visibility = View.VISIBLE
        }

        CustomViewUtils.setBoldCustomFont(context, holder.txvBrandName)
        CustomViewUtils.setTextStrikeThru(holder.txvOriginalPrice)

        CustomViewUtils.setupAvailabilityTextView(context, holder.txvAvailability, prod.availabilityEnum)

        if (CustomViewUtils.AvailabilityEnum.getAvailabilityEnumByValue(prod.availabilityEnum) == CustomViewUtils.AvailabilityEnum.UNAVAILABLE) {
            holder.overlay.visibility = View.VISIBLE
            // Clears any listener left from a product bound to this holder earlier, so an
            // unavailable row does nothing when tapped.
            holder.view.setOnClickListener(null)
        } else {
            holder.overlay.visibility = View.GONE
            holder.view.setOnClickListener {
                listener.onProdClick(prod.id)
            }
        }

        CustomViewUtils.loadProductImage(prod.imageUrl, holder.imvImage)

        holder.icWishlist.visibility = View.VISIBLE
        // Set on every product, whether available or not.
        holder.icWishlist.setOnClickListener {
            listener.onClickWishlist(prod.id)
        }

    }

    override fun getItemCount(): Int {
        return products.size
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val txvName: TextView = view.findViewById(R.id.txv_list_item_name)
        val txvBrandName: TextView = view.findViewById(R.id.txv_list_item_brand)
        val txvPrice: TextView = view.findViewById(R.id.txv_price)
        /**
         * Read when the holder is built, before any bind recolors txvPrice, so it keeps the
         * layout's original colors for the reset in onBindViewHolder.
         */
        val defaultPriceColors = txvPrice.textColors
        val txvNew: TextView = view.findViewById(R.id.txv_new)
        val txvVas: TextView = view.findViewById(R.id.txv_vas_description)
        val txvAvailability: TextView = view.findViewById(R.id.txv_availability)
        val txvOriginalPrice: TextView = view.findViewById(R.id.txv_original_price)
        val txvDiscountPercentage: TextView = view.findViewById(R.id.txv_discount_percentage)
        val imvImage: ImageView = view.findViewById(R.id.imv_image)
        val overlay: View = view.findViewById(R.id.overlay_prod_unavailable)
        val icWishlist: ImageView = view.findViewById(R.id.ic_wishlist)
    }

    interface ProductListener {
        fun onProdClick(product_id: Int)
        fun onClickWishlist(product_id: Int)
    }
}
