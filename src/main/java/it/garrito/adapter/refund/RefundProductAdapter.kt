/*
 * Shows refund products in a RecyclerView, in one of two modes fixed when the adapter is built.
 * The no-argument constructor gives a read-only list, and the contents come from swap. The
 * listener constructor gives a selectable list, seeded with products, where ticking a row reports
 * the change through OnCheckboxSelectListener. A product that already has a refund number is shown
 * with an overlay and its number, and its box cannot be ticked.
 */
package it.garrito.adapter.refund

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest

import it.garrito.app.R
import it.garrito.utils.Utils
import it.dalsarix.model.server.Refund

/**
 * A single instance serves one mode only, because isSelectList is a val that only the constructors
 * assign.
 */
class RefundProductAdapter : RecyclerView.Adapter<RefundProductAdapter.ViewHolder> {

    private var values: MutableList<Refund.Product> = mutableListOf()
    private var listener: OnCheckboxSelectListener? = null

    private val isSelectList: Boolean

    /**
     * Receives the new checked state and the product of the row whose box changed.
     */
    interface OnCheckboxSelectListener {
        fun onSelect(select: Boolean, product: Refund.Product?)
    }

    constructor() {
        //default constructor is a not select list
        isSelectList = false
    }

    /**
     * Only this constructor sets a listener, so select mode always has one, and the listener!! in
     * onBindViewHolder never runs without it.
     */
    constructor(listener: OnCheckboxSelectListener, products: List<Refund.Product>) {
        values.addAll(products)
        this.listener = listener
        this.isSelectList = true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.list_item_refund_product, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = values[position]
        if (isSelectList) {
            holder.checkBox.visibility = View.VISIBLE
            // The handler is set again on every bind, so a recycled holder reports the product it
            // now shows rather than an earlier one.
            holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
                listener!!.onSelect(isChecked, product)
            }

            // A tap anywhere on the row flips the box, but only for products with no refund number
            // yet.
            holder.rllProduct.setOnClickListener {
                if (Utils.isNullOrEmpty(product.refundNumber)) {
                    holder.checkBox.isChecked = !holder.checkBox.isChecked
                }
            }

            // Both branches set every view they touch, so a recycled row never keeps the overlay
            // or label of a product shown in it before.
            if (Utils.isNullOrEmpty(product.refundNumber)) {
                holder.viewUnrefundable.visibility = View.GONE
                holder.txvRefundNumber.visibility = View.GONE
                holder.checkBox.isEnabled = true
            } else {
                holder.viewUnrefundable.visibility = View.VISIBLE
                holder.txvRefundNumber.visibility = View.VISIBLE
                holder.txvRefundNumber.text = String.format(
                    "PRATICA RESO: %s",
                    product.refundNumber
                )
                holder.checkBox.isEnabled = false
            }
        } else {
            holder.checkBox.visibility = View.GONE
        }
        holder.txvPrice.text = Utils.getFormattedPrice(product.price, null)
        holder.txvProductName.text = product.productName

        // Builds "size - color", where the separator appears only when both parts are non-empty:
        // "M" and "Red" give "M - Red", "M" with a null color gives "M", and a null size with
        // "Red" gives "Red".
        var txvProductDetail = ""
        if (product.productSize?.isNotEmpty() == true) {
            txvProductDetail += product.productSize

            if (product.productColor?.isNotEmpty() == true) {
                txvProductDetail += " - "
            }
        }

        if (product.productColor != null) {
            txvProductDetail += product.productColor
        }


        // If both parts are null or empty the text ends up empty and the line is hidden.
        holder.txvProductInfo.visibility =
            if (txvProductDetail.isNotEmpty()) View.VISIBLE else View.GONE
        holder.txvProductInfo.text = txvProductDetail

        val imageUrl = product.image
        val imvProduct = holder.imvProduct
        // The image loads asynchronously into the row's ImageView from product.image.
        Coil.imageLoader(imvProduct.context).enqueue(
            ImageRequest.Builder(imvProduct.context).data(imageUrl).target(imvProduct).build()
        )

        // The box always mirrors the product's selected state.
        holder.checkBox.isChecked = product.isSelected
    }

    override fun getItemCount(): Int = values.size

    /**
     * Method to update the list adapter
     */
    fun swap(products: List<Refund.Product>) {
        // Swap copies the given products into a fresh list, so later changes to the caller's list
        // don't reach the adapter.
        values = mutableListOf()
        values.addAll(products)
        notifyDataSetChanged()
    }

    fun emptyList() {
        values.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val rllProduct: RelativeLayout = view.findViewById(R.id.rll_product)
        val imvProduct: ImageView = view.findViewById(R.id.imv_product)
        val txvProductName: TextView = view.findViewById(R.id.txv_product_name)
        val txvPrice: TextView = view.findViewById(R.id.txv_price)
        val checkBox: CheckBox = view.findViewById(it.garrito.R.id.checkbox)
        val viewUnrefundable: View = view.findViewById(R.id.view_unrefundable)
        val txvRefundNumber: TextView = view.findViewById(R.id.txv_refund_number)
        val txvProductInfo: TextView = view.findViewById(R.id.txv_product_info)
    }
}
