/*
 * Binds deals into list_item_deal rows for a paginated list built on BasePaginationAdapter, which
 * supplies the values list this class reads. bindItem fills the same title, expiry subtitle,
 * description and image as DealAdapter. It also plays a fall-down animation the first time a row
 * further down the list is bound. Taps on a row are logged as a top-deal trend click and then
 * passed to onDealClick.
 */
package it.garrito.adapter.deal

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.dispose

import it.garrito.adapter.shared.BasePaginationAdapter
import it.garrito.app.R
import it.garrito.shared.CustomViewUtils
import it.garrito.utils.ImageUtils
import it.garrito.utils.Utils
import it.garrito.utils.analytics.AnalyticsUtils
import it.dalsarix.model.database.entity.Deal
import it.dalsarix.model.server.VasImages

import java.text.SimpleDateFormat
import java.util.Locale

class NewDealPaginationAdapter : BasePaginationAdapter<Deal> {
    var onDealClick: ((deal: Deal) -> Unit)? = null

    /**
     * Header and footer entries are a fresh empty Deal on each call.
     */
    override fun getHeader(): Deal = Deal()
    override fun getFooter(): Deal = Deal()

    /**
     * Highest position animated so far. Starting at -1 lets position 0 animate on its first bind.
     */
    private var lastPosition = -1

    /**
     * Kept for string resources, image loading and analytics in bindItem and the click listener.
     */
    private val context: Context

    constructor(context: Context): super() {
        this.context = context
    }

    /**
     * Same as the first constructor, but hands the header listener to the base class.
     */
    constructor(context: Context, listener: BasePaginationAdapter.HeaderListener) : super(listener) {
        this.context = context
    }

    /**
     * The row count is the size of values alone.
     */
    override fun getItemCount(): Int = values.size

    override fun bindItem(genericHolder: RecyclerView.ViewHolder, position: Int) {
        // The entry is read before the holder type is checked, so every bound position needs a
        // non-null value, whatever its holder.
        val deal = values[position]!!

        // Only item rows are filled. Holders of any other type are left as they are.
        if (genericHolder is NewDealPaginationAdapter.ItemViewHolder) {
            val holder = genericHolder as ItemViewHolder

            holder.txvTitle.text = deal.name
            holder.txvTitle.visibility = if (Utils.isNullOrEmpty(deal.name)) View.GONE else View.VISIBLE

            holder.txvSubtitle.text = context.getString(R.string.available_until) + context.getString(R.string.available_until_formatted, SimpleDateFormat(context.getString(R.string.deal_date_pattern), Locale.getDefault()).format(deal.expiryDate))

            // expiryDateVisible must be non-null, or binding throws.
            holder.txvSubtitle.visibility = if(deal.expiryDateVisible!!) View.VISIBLE else View.GONE

            if (deal.vasImages != null && deal.vasImages!!.size > 0) {
                holder.txvVasDescription.text = VasImages.getCompleteDescription(deal.vasImages!!, context)
                holder.txvVasDescription.visibility = View.VISIBLE
            } else {
                holder.txvVasDescription.visibility = View.GONE
            }

            // The previous deal's image, and any load still running for it, are cleared first.
            holder.imageView.dispose()
            holder.imageView.setImageDrawable(null)
            ImageUtils.loadDealSquareImage(deal.images, context, holder.imageView)

            // here the animation
            if (position > lastPosition) {
                CustomViewUtils.setFallDownAnimation(context, genericHolder.itemView)
                lastPosition = position
            }
        }
    }

    override fun showAnimation(): Boolean {
        return false
    }

    override fun getItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_deal, parent, false)
        viewHolder = ItemViewHolder(view)
        return viewHolder

    }

    inner class ItemViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val infoLayout = v.findViewById<View>(R.id.llt_deal_info)!!
        val txvSubtitle = v.findViewById<TextView>(R.id.txv_subtitle)!!
        val txvTitle = v.findViewById<TextView>(R.id.txv_title)!!
        val txvVasDescription = v.findViewById<TextView>(R.id.txv_vas_description)!!
        val imageView = v.findViewById<ImageView>(R.id.imv_deal)!!

        init {
            itemView.setOnClickListener {
                // A holder without an adapter position, as happens during layout changes, ignores
                // the tap.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // The event is logged before the callback runs. The entry must be non-null here
                // too, or the tap throws.
                AnalyticsUtils.logTrendClickEvent(context, AnalyticsUtils.TrendClickType.TOP_DEAL, values[adapterPosition]!!.id)
                onDealClick?.invoke(this@NewDealPaginationAdapter.values[adapterPosition]!!)
            }
        }
    }
}
