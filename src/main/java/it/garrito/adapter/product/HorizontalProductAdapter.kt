/*
 * Shows a horizontal strip of products held in the adapter's own list, which swap fills. Each
 * bound row shows the name, brand, discounted price and struck-through original price, an image,
 * stock availability with an overlay when unavailable, a "new" label and a VAS description.
 * Clicking a row logs a top-product trend click and passes the product id to the listener. The
 * image comes from imageUrlNotCompleted turned into a complete URL when that is set, otherwise
 * from the first entry of images.
 */
package it.garrito.adapter.product

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.garrito.app.R
import it.garrito.interfaces.BaseInteractionListener
import it.garrito.shared.CustomViewUtils
import it.garrito.utils.ImageUtils
import it.garrito.utils.Utils
import it.garrito.utils.analytics.AnalyticsUtils
import it.dalsarix.model.database.entity.Product
import it.dalsarix.model.server.VasImages
import java.util.Calendar

class HorizontalProductAdapter(private val context: Context, private val listener: BaseInteractionListener?) : RecyclerView.Adapter<HorizontalProductAdapter.ViewHolder>() {

    //----------------------------------------------------------------------------------------------
    // Inner Class
    //----------------------------------------------------------------------------------------------

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var view: View = view
        val txvName: TextView = view.findViewById(R.id.txv_list_item_name)
        val txvBrandName: TextView = this.view.findViewById(R.id.txv_list_item_brand)
        val txvPrice: TextView = this.view.findViewById(R.id.txv_price)
        val txvNew: TextView = this.view.findViewById(R.id.txv_new)
        val txvAvailability: TextView = this.view.findViewById(R.id.txv_availability)
        val txvVasDescription: TextView = this.view.findViewById(R.id.txv_vas_description)
        val txvOriginalPrice: TextView = this.view.findViewById(R.id.txv_original_price)
        val imvImage: ImageView = this.view.findViewById(R.id.imv_image)
        val overlay: View = this.view.findViewById(R.id.overlay_prod_unavailable)
        /**
         * The wishlist icon is hidden once when the holder is created; binding never touches it,
         * so it stays hidden.
         */
        val icWishlist: ImageView = this.view.findViewById<ImageView>(R.id.ic_wishlist).apply { visibility = View.GONE }
    }

    //----------------------------------------------------------------------------------------------
    // Attributes
    //----------------------------------------------------------------------------------------------

    private val values: MutableList<Product> = mutableListOf()

    //----------------------------------------------------------------------------------------------
    // Override
    //----------------------------------------------------------------------------------------------

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.list_item_horizontal_product, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A position outside the list leaves the holder unchanged instead of throwing.
        val model = values.getOrNull(position) ?: return
        CustomViewUtils.setBoldCustomFont(context, holder.txvBrandName)
        holder.txvName.text = model.name.trim()
        holder.txvBrandName.text = model.brand
        holder.txvPrice.text = Utils.getFormattedPrice(model.discountedPrice, Utils.getCurrencySymbol())
        holder.txvOriginalPrice.text = Utils.getFormattedPrice(model.price, Utils.getCurrencySymbol())
        CustomViewUtils.setTextStrikeThru(holder.txvOriginalPrice)

        // When neither field gives an image the ImageView is not updated, so a recycled holder
        // keeps the image it showed before.
        if (model.imageUrlNotCompleted != null) {
            CustomViewUtils.loadProductHorizontalImage(ImageUtils.getCompleteUrl(model.imageUrlNotCompleted), holder.imvImage)
        } else if (!model.images.isNullOrEmpty()) {
            CustomViewUtils.loadProductHorizontalImage(model.images[0], holder.imvImage)
        }

        CustomViewUtils.setupAvailabilityTextViewByStock(context, holder.txvAvailability, model.stock)
        // The overlay is visible only when the stock maps to UNAVAILABLE; every other availability
        // hides it.
        holder.overlay.visibility = if (CustomViewUtils.AvailabilityEnum.getAvailabilityEnumByStock(model.stock) == CustomViewUtils.AvailabilityEnum.UNAVAILABLE) View.VISIBLE else View.GONE

        holder.view.setOnClickListener {
            // The null check runs at click time, so with a null listener the row still takes
            // clicks but logs nothing and does nothing.
            listener?.let {
                AnalyticsUtils.logTrendClickEvent(context, AnalyticsUtils.TrendClickType.TOP_PRODUCT, model.productId)
                listener.onProductClick(model.productId)
            }
        }

        // Equal prices hide the original price: 10 and 10 shows only 10, while a discounted 8
        // against 10 shows 8 with 10 struck through.
        holder.txvOriginalPrice.visibility = if (model.discountedPrice == model.price) View.GONE else View.VISIBLE

        val productExpiringDate = model.expiryDate?.let {
            Calendar.getInstance().apply {
                time = it
            }
        }

        // VAS_1 in either list marks the product as new; a null list gives null from contains,
        // which the == true check counts as false.
        val isNew = model.vasImages?.contains(VasImages.VAS_1) == true || model.vas?.contains(VasImages.VAS_1) == true
        holder.txvNew.visibility = if (isNew) View.VISIBLE else View.GONE

        // The description is shown only when the text built from vasImages is not empty, so an
        // empty result hides it just as an empty list does.
        if (model.vasImages.isNullOrEmpty().not()) {
            with(holder.txvVasDescription) {
                text = VasImages.getCompleteDescription(model.vasImages, this@HorizontalProductAdapter.context)
                visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
            }
        } else {
            holder.txvVasDescription.visibility = View.GONE
        }

        // This block writes to the same view as the vasImages block and runs after it, so it
        // decides the final state. An empty or null vas keeps the description built from
        // vasImages.
        if (model.vas.isNullOrEmpty().not()) {
            with(holder.txvVasDescription) {
                text = VasImages.getCompleteDescription(model.vas, this@HorizontalProductAdapter.context)
                visibility = if (text.isNotEmpty()) View.VISIBLE else View.GONE
            }
        } else if (model.vasImages.isNullOrEmpty()) {
            holder.txvVasDescription.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = values.size

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Each position gets its own view type, as in the order adapter, so holders are reused only at
     * their own position.
     */
    override fun getItemViewType(position: Int): Int = position

    //----------------------------------------------------------------------------------------------
    // Methods
    //----------------------------------------------------------------------------------------------

    fun swap(newProds: List<Product>?) {
        // A null argument is treated as an empty list, so it clears the strip.
        val list = newProds ?: mutableListOf()
        // The old size is read before clearing, since after clear the list size is 0. With 5 old
        // and 3 new products, positions 0 to 4 are reported removed and 0 to 2 inserted.
        val size = values.size
        values.clear()
        values.addAll(list)
        notifyItemRangeRemoved(0, size)
        notifyItemRangeInserted(0, values.size)
    }
}
