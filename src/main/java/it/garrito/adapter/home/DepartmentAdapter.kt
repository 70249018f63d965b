/*
 * Lists departments as bold text rows. swap replaces the whole list. A tap on a title sends the
 * department at that position to onDepartmentClick, if a handler is set.
 */
package it.garrito.adapter.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.garrito.shared.CustomViewUtils
import it.dalsarix.model.database.entity.Department

class DepartmentAdapter(private val context: Context) : RecyclerView.Adapter<DepartmentAdapter.ViewHolder>() {

    /**
     * Read when a tap happens, so it can be set or replaced at any time; while it is null, taps
     * are ignored.
     */
    var onDepartmentClick: ((Department) -> Unit)? = null

    private val values = mutableListOf<Department>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.list_item_department, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val department = values[position]
        with(holder) {
            txvDepartmentTitle.text = department.displayText
            // The bold font is applied again on every bind, using the context given to the
            // adapter.
            CustomViewUtils.setBoldCustomFont(context, txvDepartmentTitle)
        }
    }

    override fun getItemCount() = values.size

    /**
     * Replaces the rows without filtering. The removal notice uses the old count, and the
     * insertion notice uses the new count.
     */
    fun swap(departments: List<Department>) {
        val size = values.size
        values.clear()
        notifyItemRangeRemoved(0, size)
        values.addAll(departments)
        notifyItemRangeInserted(0, departments.size)
    }

    inner class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {

        lateinit var txvDepartmentTitle: TextView

        init {
            txvDepartmentTitle = itemView.findViewById(R.id.txv_department_title)
            // Set once per holder. adapterPosition is read at tap time, so a recycled holder
            // reports its current item. Taps that arrive while the position is NO_POSITION, such
            // as during a removal, are skipped.
            txvDepartmentTitle.setOnClickListener {
                if (adapterPosition != RecyclerView.NO_POSITION) onDepartmentClick?.invoke(values[adapterPosition])
            }

        }

    }
}
