/*
 * Shows a fixed list of deals in a RecyclerView, one list_item_deal row each, and reports taps to
 * analytics and to onDealClick. onBindViewHolder fills the title, expiry subtitle, description and
 * image from the Deal at that position. swap replaces the whole list. Each ViewHolder's click
 * listener reads the adapter's current values, so a tap resolves to the deal at the row's present
 * position.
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

import it.garrito.app.R
import it.garrito.shared.CustomViewUtils
import it.garrito.utils.ImageUtils
import it.garrito.utils.Utils
import it.garrito.utils.analytics.AnalyticsUtils
import it.dalsarix.model.database.entity.Deal
import it.dalsarix.model.server.VasImages

import java.text.SimpleDateFormat
import java.util.Locale

class DealAdapter(private val context: Context, private var values: List<Deal>) : RecyclerView.Adapter<DealAdapter.ViewHolder>() {


    /**
     * Called after the analytics event on each tap. Null means taps are only logged.
     */
    var onDealClick: ((deal: Deal) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.list_item_deal, parent, false)
        return ViewHolder(v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val deal = values[position]

        holder.txvTitle.text = deal.name
        holder.txvTitle.visibility = if (Utils.isNullOrEmpty(deal.name)) View.GONE else View.VISIBLE

        // The text is built even when the subtitle is hidden: the available_until label followed
        // by the expiry date, formatted with the deal_date_pattern string in the device's default
        // locale.
        holder.txvSubtitle.text = context.getString(R.string.available_until) + context.getString(R.string.available_until_formatted, SimpleDateFormat(context.getString(R.string.deal_date_pattern), Locale.getDefault()).format(deal.expiryDate))
        // expiryDateVisible must be non-null here, or the bind throws.
        holder.txvSubtitle.visibility = if(deal.expiryDateVisible!!) View.VISIBLE else View.GONE

        CustomViewUtils.setBoldCustomFont(context, holder.txvTitle)

        if (deal.vasImages != null && deal.vasImages!!.size > 0) {
            holder.txvVasDescription.text = VasImages.getCompleteDescription(deal.vasImages!!, context)
            holder.txvVasDescription.visibility = View.VISIBLE
        } else {
            holder.txvVasDescription.visibility = View.GONE
        }

        // Cancels any image load still running for the deal this recycled row showed before, then
        // blanks the view so the old picture is not seen while the new one loads.
        holder.imageView.dispose()
        holder.imageView.setImageDrawable(null)
        ImageUtils.loadDealSquareImage(deal.images, context, holder.imageView)
    }

    override fun getItemCount(): Int {
        return values.size
    }

    /**
     * Every old row is reported removed and every new row inserted, so all rows are rebound. For
     * example, 3 old deals and 5 new ones give a removal of positions 0 to 2, then an insertion of
     * 0 to 4. An empty old list skips the removal.
     */
    fun swap(newDeals: List<Deal>){
        val oldSize = this.values.size
        this.values = newDeals

        if(oldSize > 0) notifyItemRangeRemoved(0, oldSize)
        notifyItemRangeInserted(0, values.size)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val txvTitle = view.findViewById<TextView>(R.id.txv_title)!!
        val txvSubtitle = view.findViewById<TextView>(R.id.txv_subtitle)!!
        val txvVasDescription = view.findViewById<TextView>(R.id.txv_vas_description)!!
        val imageView = view.findViewById<ImageView>(R.id.imv_deal)!!

        init {
            view.setOnClickListener {
                // During layout changes the holder may have no adapter position, and the tap is
                // then dropped.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                AnalyticsUtils.logTrendClickEvent(context, AnalyticsUtils.TrendClickType.TOP_DEAL, values[adapterPosition].id)
                onDealClick?.invoke(this@DealAdapter.values[adapterPosition])
            }
        }
    }
}
