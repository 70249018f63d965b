/*
 * Shows brands as clickable rows and reports each tap to an OnBrandListener, along with the gender
 * and department id from the last swap. swap replaces the whole list and those context fields. The
 * click handlers read the fields only when tapped, so a click always uses the context of the
 * latest swap.
 */
package it.garrito.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.databinding.ListItemBrandBinding
import it.dalsarix.model.database.entity.Brands

import java.util.ArrayList
import java.util.Locale

class BrandsAdapter(
    private val listener: OnBrandListener?,
    private val context: Context,
) : RecyclerView.Adapter<BrandsAdapter.ViewHolder>() {
    /**
     * Replaced as a whole by swap; adapter positions index straight into it.
     */
    private val values: MutableList<Brands.Brand> = ArrayList()
    private var selectedGender: String = ""
    private var selectedDepartment: String = ""
    private var selectedDepartmentId: String = ""

    inner class ViewHolder(val binding : ListItemBrandBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnBrandListener {
        fun onBrandClick(
            brandGender: String,
            brandUrl: String,
            brandTitle: String,
            brandSubTitle: String,
            brandDepartmentId: String,
            brandDealId: String
        )
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        return ViewHolder(
            ListItemBrandBinding.inflate(
                LayoutInflater.from(
                    parent.context
                ),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        val item = values[position]
        // Capitalises only the first character, using the device locale, so "nike" shows as
        // "Nike"; the stored brand string is not changed.
        holder.binding.txvTitle.text =
            values[position].brand.replaceFirstChar { if (it.isLowerCase()) it.titlecase(
                Locale.getDefault()
            )
            else it.toString() }
        holder.binding.lltContainer.setOnClickListener {
            // The listener is force-unwrapped, so a tap needs a non-null listener. The title
            // argument is the gender with its first letter capitalised ("donna" gives "Donna"),
            // the subtitle is the raw brand name, and the deal id is always "0".
            listener!!.onBrandClick(
                selectedGender,
                item.brandUrl,
                selectedGender.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT)
                else it.toString() },
                item.brand,
                selectedDepartmentId,
                "0"
            )
        }
    }

    override fun getItemCount(): Int {
        return values.size
    }

    fun swap(
        newBrands: List<Brands.Brand>?,
        selectedDepartment: String,
        selectedGender: String,
        selectedDepartmentId: String,
    ) {
        // A null list counts as empty, so swap(null, ...) clears the adapter but still updates the
        // context fields.
        var newBrands1 = newBrands
        if (newBrands1 == null) {
            newBrands1 = ArrayList()
        }
        this.selectedDepartment = selectedDepartment
        this.selectedGender = selectedGender
        this.selectedDepartmentId = selectedDepartmentId

        values.clear()
        values.addAll(newBrands1)
        // Full refresh, because the list is replaced without any diffing.
        notifyDataSetChanged()
    }
}
