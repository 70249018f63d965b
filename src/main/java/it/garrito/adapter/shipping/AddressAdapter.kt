/*
 * Shows shipping addresses as list rows that each carry a radio button, with only one button
 * checked across the whole list. swap loads the data sorted by order, forgets the remembered
 * checked button and redraws every row. While binding, each row asks the listener which address is
 * selected. If none is, row 0 selects itself and reports it through onAddressSelect. The checked
 * row is expanded and the others are collapsed. lastChecked holds the one button that must be
 * unchecked when the user picks another row.
 */
package it.garrito.adapter.shipping

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.garrito.utils.CheckoutUtils
import it.garrito.utils.Utils
import it.dalsarix.model.server.Shipping

import java.util.Collections

import net.cachapa.expandablelayout.ExpandableLayout

class AddressAdapter(
    private val listener: ShippingAddressListener,
    var isHandleRequest: Boolean,
    var context: Context
) : RecyclerView.Adapter<AddressAdapter.ViewHolder>() {
    /**
     * Filled only by swap, so its order always follows the order field.
     */
    private val shippingAddresses = ArrayList<Shipping.ShippingAddressOrdered?>()
    /**
     * Reset to null by swap, because after a full rebind the old row views no longer match the
     * data.
     */
    private var lastChecked: RadioButton? = null

    /**
     * Looks up the row's views once so rebinding does not repeat findViewById.
     */
    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.txv_name)
        val avenue: TextView = view.findViewById(R.id.txv_avenue)
        val cityCapProvince: TextView = view.findViewById(R.id.txv_city_cap_province)
        val expandable: ExpandableLayout = view.findViewById(R.id.expandable)
        val edit: TextView = view.findViewById(R.id.txv_edit)
        val delete: TextView = view.findViewById(R.id.txv_delete)
        val setDefault: TextView = view.findViewById(R.id.txv_set_default)
        val radioButton: RadioButton = view.findViewById(R.id.rdb_shipping)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_address, parent, false)
        )
    }

    /**
     * Holders are recycled, so the previous row's change listener is detached before the reset
     * below. Without that, setting isChecked to false would run the old lambda, collapse a row or
     * report the wrong address. The listener is attached again only after the checked state is
     * final, so these programmatic changes never fire it.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shipping = shippingAddresses[position]
        holder.name.error = if (CheckoutUtils.isShippingOk(shipping, context)) null else ""

        // Start unchecked and collapsed
        holder.radioButton.setOnCheckedChangeListener(null)
        holder.radioButton.isChecked = false
        // The false second argument skips the animation, so a recycled row does not visibly fold
        // up as it scrolls in.
        holder.expandable.setExpanded(false, false)

        // Set data
        holder.name.text = if (!Utils.isNullOrEmpty(shipping!!.careOf)) {
            shipping.name + " " + shipping.surname + " " + "c/o " + shipping.careOf
        } else {
            shipping.name + " " + shipping.surname
        }
        holder.avenue.text = shipping.address + " " + shipping.houseNumber

        // city cap and province
        if (shipping.province != null) {
            // The chosen format string depends on whether a province exists, so no empty slot is
            // printed.
            holder.cityCapProvince.text = holder.itemView.context.getString(
                R.string.address_city_cap_and_province,
                shipping.city,
                shipping.cap,
                shipping.province
            )
        } else {
            holder.cityCapProvince.text = holder.itemView.context.getString(
                R.string.address_city_and_cap,
                shipping.city,
                shipping.cap
            )
        }

        // The selected address
        if (position == 0 && listener.actualAddressSelected == null) {
            holder.radioButton.isChecked = true
            holder.expandable.setExpanded(true, false)
            listener.onAddressSelect(shipping)
            lastChecked = holder.radioButton
        } else if (listener.actualAddressSelected != null) {
            val address = listener.actualAddressSelected
            // Rows whose id does not match keep the unchecked, collapsed state set above.
            if (address!!.id == shipping.id) {
                holder.radioButton.isChecked = true
                holder.expandable.setExpanded(true, false)
                lastChecked = holder.radioButton
            }
        }

        // Check listeners
        holder.radioButton.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                // Unchecking the old button fires that button's own listener with isChecked false,
                // which collapses its row before this row expands.
                lastChecked?.let {
                    it.isChecked = false
                }
                holder.expandable.expand()
                lastChecked = holder.radioButton
                listener.onAddressSelect(shipping)
            } else {
                holder.expandable.collapse()
            }
        }

        // Handle click listeners
        holder.view.setOnClickListener { v: View? ->
            holder.radioButton.isChecked = true
        }
        holder.edit.setOnClickListener { v: View? -> listener.onEditClick() }
        // The shipping captured at bind time supplies the id, so the id matches the row that was
        // tapped.
        holder.delete.setOnClickListener { v: View? -> listener.onDeleteClick(shipping.id) }
    }

    override fun getItemCount() = shippingAddresses.size

    fun swap(shippingAddresses: List<Shipping.ShippingAddressOrdered?>?) {
        // The caller's list is sorted in place, so the caller also sees the new order.
        // notifyDataSetChanged then rebinds every row.
        this.shippingAddresses.clear()
        // Sorts the given list in place by order
        Collections.sort(shippingAddresses) { o1: Shipping.ShippingAddressOrdered?, o2: Shipping.ShippingAddressOrdered? ->
            if (o1 != null && o2 != null)
                // Sorts ascending: orders 3, 1, 2 become 1, 2, 3.
                o1.order.compareTo(o2.order)
            else
                0
        }
        this.shippingAddresses.addAll(shippingAddresses!!)
        lastChecked = null
        notifyDataSetChanged()
    }

    interface ShippingAddressListener {
        /**
         * Called when edit is click
         */
        fun onEditClick()

        /**
         * Called when delete is click
         */
        fun onDeleteClick(addressId: Int)

        /**
         * Called when a shipping is selected instead of others
         */
        fun onAddressSelect(address: Shipping?)
        /**
         * Read on every bind to decide which row shows as checked.
         */
        val actualAddressSelected: Shipping?
    }

    companion object {
        private const val TAG = "AddressAdapter"
    }
}
