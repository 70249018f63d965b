/*
 * Lists coupons in a RecyclerView and hides the content frame of invalid ones. Each valid coupon's
 * value is formatted either as a percentage or as a price with the currency symbol. Expired
 * coupons get an overlay on top. The readOnly flag decides, once per holder, whether taps are
 * wired at all; when they are, a tap passes the coupon at that position to onCouponSelected. swap
 * replaces the list and redraws every row.
 */
package it.garrito.adapter.coupon_pocket

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.garrito.utils.Utils
import it.dalsarix.model.server.coupon_pocket.Coupon

/**
 * readOnly is fixed at construction, so holders built while it is true never receive a click
 * listener, even if onCouponSelected is set later.
 */
class CouponAdapter(
    private val readOnly: Boolean,
    private var values: List<Coupon> = ArrayList()
) : RecyclerView.Adapter<CouponAdapter.ViewHolder>() {
    var onCouponSelected: ((Coupon) -> Unit)? = null

    fun swap(coupons: List<Coupon>) {
        this.values = coupons
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_coupon, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val coupon = values[position]

        // An invalid coupon still takes a position and counts in getItemCount; only its fl frame
        // is hidden, and its text fields are not rebound.
        if (!coupon.isValid)
            holder.fl.visibility = View.GONE
        else {
            holder.fl.visibility = View.VISIBLE
            // A value of zero or less hides the value text. A value of 10, for instance, is shown
            // with the percentage format when isPercentage is true, and otherwise with the price
            // format plus the currency symbol.
            if (coupon.value > 0) {
                holder.value.visibility = View.VISIBLE
                // isPercentage is nullable, and a null value falls through to the price format.
                if (coupon.isPercentage == true)
                    holder.value.text = holder.fl.context.getString(
                        R.string.percentage_discount_formatted_with_integer,
                        coupon.value
                    )
                else
                    holder.value.text = holder.fl.context.getString(
                        R.string.price_formatted,
                        coupon.value,
                        Utils.getCurrencySymbol()
                    )
            } else
                holder.value.visibility = View.GONE

            holder.name.text = coupon.promotionName
            holder.info.text = coupon.usageInfo
            holder.code.text = coupon.coupon

            // A null isExpired also leaves the overlay hidden. Both branches set visibility
            // because holders are reused across coupons.
            if (coupon.isExpired == true)
                holder.invalidOverlay.visibility = View.VISIBLE
            else
                holder.invalidOverlay.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return values.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var value: TextView = view.findViewById(R.id.txv_coupon_value)
        var name: TextView = view.findViewById(R.id.txv_coupon_name)
        var code: TextView = view.findViewById(R.id.txv_coupon_code)
        var info: TextView = view.findViewById(R.id.txv_coupon_info)
        var invalidOverlay: View = view.findViewById(R.id.view_coupon_invalid)
        var fl: View = view.findViewById(R.id.fl)

        init {
            if (!readOnly)
                view.setOnClickListener {
                    // Skips taps while the row has no adapter position, such as during removal.
                    if (adapterPosition != RecyclerView.NO_POSITION) onCouponSelected?.invoke(values[adapterPosition])
                }
        }
    }
}
