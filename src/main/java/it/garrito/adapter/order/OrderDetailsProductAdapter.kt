/*
 * Binds each Order.Product of an order into a row that contains two alternative layouts, showing
 * either the coupon layout or the product layout and hiding the other. onCreateViewHolder stores
 * the parent's Context, and onBindViewHolder reads it through context!! for colors, strings and
 * date patterns, so a bind depends on a holder having been created first. Taps on the tracking
 * link and on the coupon-code button go out through TrackingListener, while the coupon details
 * button only toggles the row's ExpandableLayout. swap replaces the whole list in place and
 * redraws every row.
 */
package it.garrito.adapter.order

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import it.garrito.app.R
import it.garrito.shared.CustomViewUtils
import it.garrito.utils.Utils
import it.dalsarix.model.server.Order
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import net.cachapa.expandablelayout.ExpandableLayout

class OrderDetailsProductAdapter(
    private val values: MutableList<Order.Product>,
    private val listener: TrackingListener
) :
    RecyclerView.Adapter<OrderDetailsProductAdapter.ViewHolder>() {

    /**
     * Set from the parent in onCreateViewHolder and null until then; every bind dereferences it
     * with !!.
     */
    private var context: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_order_detail, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = values[position]
        // A non-null dalsarixCityOrder selects the coupon layout; every other product uses the
        // product layout.
        if (product.dalsarixCityOrder != null) {
            holder.lltCityDeal.visibility = View.VISIBLE
            holder.lltProduct.visibility = View.GONE
            holder.txvCouponName.text = product.productName
            holder.txvCouponShortDesc.text = HtmlCompat.fromHtml(product.dalsarixCityOrder.summary, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // validUntil is wrapped in a calendar so it can be compared with the current time. The
            // coupon counts as expired only once now is strictly after validUntil, so a validUntil
            // equal to now still shows the valid-until text.
            val expireDate = GregorianCalendar()
            expireDate.time = product.dalsarixCityOrder.deal.validUntil
            val currentTime = Calendar.getInstance()
            if (currentTime.after(expireDate)) {
                // Both branches set the text color because holders are recycled; without this, a
                // row would keep the red color from an expired coupon it showed earlier.
                holder.txvCouponValidUntil.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.red_400
                    )
                )
                // Expired coupons show the upper-cased "expired" string in the default locale
                // instead of a date.
                holder.txvCouponValidUntil.text = context!!.getString(R.string.expired)
                    .uppercase(Locale.getDefault())
            } else {
                holder.txvCouponValidUntil.setTextColor(
                    ContextCompat.getColor(
                        context!!,
                        R.color.md_text_darkest
                    )
                )
                // The date pattern comes from resources and is applied in the device's default
                // locale.
                val sdfDate =
                    SimpleDateFormat(context!!.getString(R.string.default_date_pattern), Locale.getDefault())
                holder.txvCouponValidUntil.text = context!!.getString(
                    R.string.valid_until,
                    sdfDate.format(product.dalsarixCityOrder.deal.validUntil)
                )
            }
            CustomViewUtils.loadProductImage(product.imageUrl, holder.imvCouponImage)
            holder.txvCouponDescription.text = HtmlCompat.fromHtml(
                product.dalsarixCityOrder.deal.completeDescription,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            holder.txvCouponTermsAndConditions.text = HtmlCompat.fromHtml(
                product.dalsarixCityOrder.deal.termsAndConditions,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // This button only opens or closes the expandable section and reports nothing to the
            // listener.
            holder.btnCouponDetails.setOnClickListener { holder.expandableLayout.toggle() }
            // Hands both the QR image URL and the plain coupon code to the host.
            holder.btnCouponCode.setOnClickListener {
                listener.onSeeQRCodeClick(product.dalsarixCityOrder.qrCodeUrl, product.dalsarixCityOrder.code)
            }
        } else {
            holder.lltProduct.visibility = View.VISIBLE
            holder.lltCityDeal.visibility = View.GONE
            holder.txvName.text = product.productName
            // The brand row is hidden when brandName is null or empty, so no blank line is left.
            if (product.brandName != null && product.brandName.isNotEmpty()) {
                holder.txvBrand.text = product.brandName
                holder.txvBrand.visibility = View.VISIBLE
            } else {
                holder.txvBrand.visibility = View.GONE
            }
            holder.txvTotalPrice.text = context!!.getString(R.string.eur_value, product.price)
            holder.txvQuantity.text = context!!.getString(R.string.quantity_formatted, product.quantity)
            // Builds the color/size line from whichever parts are set. Color "Red" with size "M"
            // gives "Red - M", size "M" alone gives " - M", and color "Red" alone gives "Red".
            val colorSizeString = StringBuilder()
            if (!TextUtils.isEmpty(product.color)) {
                colorSizeString.append(product.color)
            }
            if (!TextUtils.isEmpty(product.size)) {
                colorSizeString.append(" - ").append(product.size)
            }
            // When neither part is set, a single space is written rather than leaving the previous
            // row's text in a recycled holder.
            if (!TextUtils.isEmpty(colorSizeString.toString())) {
                holder.txvColorSize.text = colorSizeString
            } else {
                holder.txvColorSize.text = " "
            }
            // The tracking link appears only when the tracking URL is non-empty. The else branch
            // hides it, so a reused holder cannot keep a previous row's link.
            if (product.tracking != null && product.tracking.url != null && product.tracking.url.isNotEmpty()) {
                holder.txvTracking.visibility = View.VISIBLE
                holder.txvTracking.setOnClickListener { listener.onTrackingClick(product.tracking.url) }
            } else {
                holder.txvTracking.visibility = View.GONE
            }

            // With no estimatedDelivery object, the delivery views are hidden.
            if (product.estimatedDelivery != null) {
                // trim { it <= ' ' } strips leading and trailing spaces and control characters
                // from the message.
                if (!Utils.isNullOrEmpty(product.estimatedDelivery.shortMessage)) {
                    holder.txvEstimatedDelivery.text = product.estimatedDelivery.shortMessage.trim { it <= ' ' }
                    holder.txvEstimatedDelivery.visibility = View.VISIBLE
                    holder.txvDeliveryTitle.visibility = View.VISIBLE
                } else {
                    holder.txvEstimatedDelivery.visibility = View.GONE
                    holder.txvDeliveryTitle.visibility = View.GONE
                }
            } else {
                holder.txvEstimatedDelivery.visibility = View.GONE
                holder.txvDeliveryTitle.visibility = View.GONE
            }

            // This runs after the delivery block, so a cancelled product hides the delivery views
            // even when an estimate exists, and shows the overlay image.
            if(product.isCancelled){
                holder.txvEstimatedDelivery.visibility = View.GONE
                holder.txvDeliveryTitle.visibility = View.GONE
                holder.txvCanceled.visibility = View.VISIBLE
                holder.imvOverlay.visibility = View.VISIBLE
            } else {
                holder.txvCanceled.visibility = View.GONE
                holder.imvOverlay.visibility = View.GONE
            }


            CustomViewUtils.loadProductImage(product.imageUrl, holder.imvImage)
        }
    }

    /**
     * Requires a non-null list. The list given to the constructor is cleared and refilled in
     * place, so the caller's list object changes too, and notifyDataSetChanged rebinds every row.
     */
    fun swap(newProducts: List<Order.Product>?) {
        values.clear()
        values.addAll(newProducts!!)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return values.size
    }

    /**
     * Ids equal positions, so an id follows the slot in the list rather than a particular product.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Returning the position as the view type means a holder is reused only for the same position,
     * so each row effectively gets its own holder pool; onCreateViewHolder ignores the value.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Implemented by the host screen to act on a tracking URL or on a coupon's QR image URL and
     * code.
     */
    interface TrackingListener {
        fun onTrackingClick(url: String)
        fun onSeeQRCodeClick(imageUrl: String, code: String)
    }

    /**
     * Holds the views of both layouts, looked up once per holder, so a bind can switch between
     * them without inflating again.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val lltCityDeal: LinearLayout = view.findViewById(R.id.llt_order_city_deal)
        val lltProduct: LinearLayout = view.findViewById(R.id.llt_order_product)

        val txvCouponName: TextView = view.findViewById(R.id.txv_coupon_name)
        val txvCouponShortDesc: TextView = view.findViewById(R.id.txv_coupon_short_desc)
        val imvCouponImage: ImageView = view.findViewById(R.id.imv_coupon_image)
        val txvCouponValidUntil: TextView = view.findViewById(R.id.txv_coupon_valid_until)
        val btnCouponDetails: Button = view.findViewById(R.id.btn_coupon_details)
        val btnCouponCode: Button = view.findViewById(R.id.btn_coupon_code)
        val txvCouponDescription: TextView = view.findViewById(R.id.txv_descripion)
        val txvCouponTermsAndConditions: TextView = view.findViewById(R.id.txv_terms_conditions)
        val expandableLayout: ExpandableLayout = view.findViewById(R.id.expandable)

        val txvName: TextView = view.findViewById(R.id.txv_name)
        val txvBrand: TextView = view.findViewById(R.id.txv_brand)
        val imvImage: ImageView = view.findViewById(R.id.imv_image)
        val txvTotalPrice: TextView = view.findViewById(R.id.txv_total_price)
        val txvQuantity: TextView = view.findViewById(R.id.txv_qty)
        val txvColorSize: TextView = view.findViewById(R.id.txv_color_size)
        val txvTracking: TextView = view.findViewById(R.id.txv_tracking)
        val txvEstimatedDelivery: TextView = view.findViewById(R.id.txv_estimated_delivery)
        val txvDeliveryTitle: TextView = view.findViewById(R.id.txv_delivery_title)
        val txvCanceled: TextView = view.findViewById(R.id.txv_canceled)
        val imvOverlay: ImageView = view.findViewById(R.id.imv_overlay)
    }

}
