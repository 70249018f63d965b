/*
 * Shows the products of one order in a RecyclerView, one row per product, inflated from
 * list_item_order_product and filled with the product's name, optional brand and image. The
 * adapter changes the list it receives in its constructor, so swap refills that same list and then
 * redraws every row.
 */
package it.garrito.adapter.order

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.garrito.app.R
import it.garrito.shared.CustomViewUtils
import it.dalsarix.model.server.Order

class OrderProductAdapter(private val values: MutableList<Order.Product>) : RecyclerView.Adapter<OrderProductAdapter.ViewHolder>() {

    //----------------------------------------------------------------------------------------------
    // Inner Class
    //----------------------------------------------------------------------------------------------

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txvName: TextView = view.findViewById(R.id.txv_name)
        var txvBrand: TextView = view.findViewById(R.id.txv_brand)
        var imvImage: ImageView = view.findViewById(R.id.imv_image)
    }

    //----------------------------------------------------------------------------------------------
    // Override
    //----------------------------------------------------------------------------------------------

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_order_product, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = values[position]

        holder.txvName.text = model.productName
        // Both branches set the brand's visibility because holders are recycled; without the else,
        // a product with no brand could show a brand left over from an earlier row.
        if(model.brandName != null){
            holder.txvBrand.text = model.brandName
            holder.txvBrand.visibility = View.VISIBLE
        } else {
            holder.txvBrand.visibility = View.GONE
        }

        CustomViewUtils.loadProductImage(model.imageUrl, holder.imvImage)
    }

    override fun getItemCount(): Int = values.size

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Returning the position as the view type gives every row its own type, so a recycled holder
     * is only reused at the same position.
     */
    override fun getItemViewType(position: Int): Int = position

    //----------------------------------------------------------------------------------------------
    // Methods
    //----------------------------------------------------------------------------------------------

    fun swap(newProducts: List<Order.Product>?) {
        // The argument must not be null: the !! below throws, and by then the list is already
        // empty.
        values.clear()
        values.addAll(newProducts!!)
        notifyDataSetChanged()
    }
}
