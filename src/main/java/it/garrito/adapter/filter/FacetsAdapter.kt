/*
 * Shows a flat list of facets as rows with a name and a check mark, flipping each facet's
 * isSelected on tap and reporting every flip to the OnChangeListener. The adapter owns its facets
 * list, which only swap fills, while selection state lives on the Facet objects it receives.
 */
package it.garrito.adapter.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import it.garrito.app.R
import it.dalsarix.model.server.Filter.Facet

class FacetsAdapter(
    private val context: Context,
    private val listener: OnChangeListener,
) : RecyclerView.Adapter<FacetsAdapter.ViewHolder>() {

    interface OnChangeListener {
        fun onChange()
    }

    /**
     * Its contents are replaced in place by swap; the list itself is never reassigned.
     */
    private val facets = ArrayList<Facet>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FacetsAdapter.ViewHolder {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.list_item_facet, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val facet = facets[position]

        holder.txvFacetName.text = facet.name

        // Only the flag is flipped here; the check mark follows on a later bind.
        holder.itemView.setOnClickListener {
            facet.isSelected = !facet.isSelected

            listener.onChange()

        }

        if (facet.isSelected)
            holder.imvCheck.visibility = View.VISIBLE

        else
            holder.imvCheck.visibility = View.GONE

    }

    /**
     * A list of one or zero facets leaves the adapter empty, for example [Red] shows nothing while
     * [Red, Blue] shows both.
     */
    fun swap(newFacets: List<Facet>) {

        facets.clear()
        notifyDataSetChanged()

        val facetsToAdd = ArrayList<Facet>()
        if (newFacets.size > 1)
            facetsToAdd.addAll(newFacets)

        facets.addAll(facetsToAdd)

    }

    override fun getItemCount() = facets.size

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txvFacetName: TextView = view.findViewById(R.id.txv_facet)
        var imvCheck: ImageView = view.findViewById(R.id.imv_check)

    }

}
