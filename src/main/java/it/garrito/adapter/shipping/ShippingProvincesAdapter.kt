package it.garrito.adapter.shipping

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import it.garrito.app.databinding.ListItemShippingProvinceBinding
import it.garrito.pay.model.PayProvinceModel

/**
 * Provinces of the province picker. A tap reports the province's name and code.
 */
class ShippingProvincesAdapter(private val onClick: (name: String?, code: String?) -> Unit) :
    RecyclerView.Adapter<ShippingProvincesAdapter.ViewHolder>() {

    private var provinces: List<PayProvinceModel> = emptyList()
    private val shown = ArrayList<PayProvinceModel>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(ListItemShippingProvinceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val province = shown[position]
        holder.binding.txvProvince.text = province.name
        holder.itemView.setOnClickListener { onClick(province.name, province.code) }
    }

    override fun getItemCount() = shown.size

    /**
     * A null list (the loader failed) leaves no rows. With isSearching and a non-empty search only the
     * names containing it, ignoring case, are shown.
     */
    fun swap(list: List<PayProvinceModel>?, isSearching: Boolean, searchString: String?) {
        provinces = list.orEmpty()
        shown.clear()
        shown.addAll(
            if (isSearching && !searchString.isNullOrEmpty()) provinces.filter { it.name?.contains(searchString, true) == true }
            else provinces
        )
        notifyDataSetChanged()
    }

    /**
     * Looks in the whole list of the last swap, not only in the rows the search left.
     */
    fun searchProvinceByCode(code: String?) = provinces.firstOrNull { it.code == code }?.name

    class ViewHolder(val binding: ListItemShippingProvinceBinding) : RecyclerView.ViewHolder(binding.root)
}
