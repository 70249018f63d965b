/*
 * Binds recommended products to the best-seller list item layout and sends taps on a product to
 * the optional listener after logging an analytics event. The adapter reads from the caller's
 * mutable list, and swap replaces that list's contents in place. Each bind fills the name, brand,
 * prices and image, and hides the new badge, unavailable overlay and wishlist icon. Each position
 * reports its own view type and uses its position as its item id.
 */
package it.garrito.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import it.garrito.app.R
import it.garrito.interfaces.BaseInteractionListener
import it.garrito.shared.CustomViewUtils
import it.garrito.utils.ImageUtils
import it.garrito.utils.Utils
import it.garrito.utils.analytics.AnalyticsUtils
import it.dalsarix.model.server.NewRecommendedProduct

class RecommendedProductAdapter(private val context: Context, private val listener: BaseInteractionListener?, private val products: MutableList<NewRecommendedProduct>) : androidx.recyclerview.widget.RecyclerView.Adapter<RecommendedProductAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.list_item_best_seller, parent, false))
    }

    /**
     * The size check skips binding when the position is past the end of the list, leaving the
     * holder's previous content in place.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (products.size > position) {
            val product = products[position]

            CustomViewUtils.setBoldCustomFont(context, holder.txvBrandName)

            // trimIndent removes common leading whitespace and any blank first and last lines from
            // the name.
            holder.txvName.text = product.name.trimIndent()
            holder.txvBrandName.text = product.brandName

            holder.txvPrice.text = Utils.getFormattedPrice(product.discountedPrice, Utils.getCurrencySymbol())
            holder.txvOriginalPrice.text = Utils.getFormattedPrice(product.originalPrice, Utils.getCurrencySymbol())
            // The original price shows only when it differs from the discounted one. With 20 and
            // 15, both appear and the 20 is struck through. With 15 and 15, only the discounted
            // price remains.
            if (product.discountedPrice == product.originalPrice) {
                holder.txvOriginalPrice.visibility = View.GONE
            } else {
                holder.txvOriginalPrice.visibility = View.VISIBLE
            }
            CustomViewUtils.setTextStrikeThru(holder.txvOriginalPrice)

            CustomViewUtils.loadProductHorizontalImage(ImageUtils.getCompleteUrl(product.imageUrl), holder.imvImage)


            // With a null listener the tap does nothing, and no analytics event is logged either.
            holder.view.setOnClickListener({
                if(listener != null) {
                    AnalyticsUtils.logTrendClickEvent(context, AnalyticsUtils.TrendClickType.TOP_PRODUCT, product.id)
                    listener.onProductClick(product.id)
                }
            })
            holder.txvNew.visibility = View.GONE
            holder.overlay.visibility = View.GONE
            // INVISIBLE keeps the description's space in the layout, while GONE on the views above
            // removes theirs.
            holder.txvVasDescription.visibility = View.INVISIBLE
        }
    }


    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * A null argument clears the list. The old size is read before clear so that the removal
     * notice covers the old rows. For example, with 5 old and 3 new items this removes range 0 to
     * 5 and then inserts range 0 to 3.
     */
    fun swap(newProds: List<NewRecommendedProduct>?) {
        val prods = newProds ?: ArrayList()
        val size = products.size
        products.clear()
        products.addAll(prods)
        notifyItemRangeRemoved(0, size)
        notifyItemRangeInserted(0, products.size)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position gives every row its own view type, so RecyclerView reuses a holder
     * only for the same position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(val view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        val txvName: TextView = view.findViewById(R.id.txv_list_item_name)
        val txvBrandName: TextView = view.findViewById(R.id.txv_list_item_brand)
        val txvPrice: TextView = view.findViewById(R.id.txv_price)
        val txvOriginalPrice: TextView = view.findViewById(R.id.txv_original_price)
        val txvVasDescription : TextView = view.findViewById(R.id.txv_vas_description)
        val txvNew: TextView = view.findViewById(R.id.txv_new)
        val imvImage: ImageView = view.findViewById(R.id.imv_image)
        val icWishlist : ImageView = view.findViewById(R.id.ic_wishlist)
        val overlay : View = view.findViewById(R.id.overlay_prod_unavailable)


        /**
         * The wishlist icon is hidden once, when the holder is created, because onBindViewHolder
         * never touches it.
         */
        init{
            icWishlist.visibility = View.GONE
        }
    }
}
