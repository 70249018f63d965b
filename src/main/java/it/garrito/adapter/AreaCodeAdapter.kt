/*
 * Shows countries in a RecyclerView list with flag, name and area code, and passes the tapped
 * row's icon and area code to an AreaCodeClickListener. Rows enter only through swap, which copies
 * the given countries, drops names that lack the search text while searching, and redraws every
 * row. onBindViewHolder reads the search string stored by swap to bold and yellow-highlight the
 * first case-insensitive match in each name. The same string therefore drives both filtering and
 * highlighting.
 */
package it.garrito.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.text.SpannableString
import android.text.style.BackgroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.util.ArrayUtils

import it.garrito.app.R
import it.garrito.utils.ServerUtils
import it.garrito.utils.UtilsKotlin
import it.dalsarix.model.database.entity.Country

import java.util.ArrayList
import java.util.Locale

class AreaCodeAdapter(
    private val context: Context,
    private val listener: AreaCodeClickListener,
    private var searchString: String
): RecyclerView.Adapter<AreaCodeAdapter.ViewHolder>() {

    /**
     * Backing rows for getItemCount and onBindViewHolder; owned by the adapter and changed only
     * inside swap.
     */
    private val countries: MutableList<Country> = ArrayList()
    private var isSearching = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = LayoutInflater.from(parent.context).inflate(R.layout.list_item_area_code, parent, false)
        return ViewHolder(holder)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val country = countries[position]
        UtilsKotlin.loadSvg(context, ServerUtils.getUrlImages(country.icon), holder.imvCountryFlag)
        // Highlighting checks only searchString, not isSearching, so a non-empty search passed
        // with isSearching false still highlights matches in the unfiltered list.
        if (searchString.isNotEmpty()) {
            // Finds the first case-insensitive match. For example, "Italia" searched with "ita"
            // gives start 0, the HTML becomes "<b>Ita</b>lia", and the yellow span covers indices
            // 0 to 3. With no match, start is -1 and the plain name is shown.
            val start = country.description.lowercase(Locale.getDefault())
                .indexOf(searchString.lowercase(Locale.getDefault()), 0, false)
            if (start >= 0) {
                // Bold and highlight the part of the name matching the search
                val startString = country.description.substring(0, start)
                val substring = country.description.substring(start, (start + searchString.length))
                val endString = country.description.substring(start + searchString.length)
                val text = "$startString<b>$substring</b>$endString"
                val str = SpannableString(Html.fromHtml(text))
                // The background span reuses start and the search length, the same range that is
                // bolded above, so both marks sit on the matched text.
                str.setSpan(
                    BackgroundColorSpan(Color.YELLOW),
                    start,
                    start + searchString.length,
                    0
                )
                // The SPANNABLE buffer type keeps the bold and background spans on the displayed
                // name.
                holder.txvCountryName.setText(str, TextView.BufferType.SPANNABLE)
                holder.txvAreaCode.text = country.areaCode
            } else {
                holder.txvCountryName.text = country.description
                holder.txvAreaCode.text = country.areaCode
            }
        } else {
            holder.txvCountryName.text = country.description
            holder.txvAreaCode.text = country.areaCode
        }
        // The listener is set again at every bind because views are recycled; without this a
        // reused row would report the country it showed before.
        holder.itemView.setOnClickListener {
            listener.onClick(country.icon, country.areaCode)
        }
    }

    override fun getItemCount(): Int {
        return this.countries.size
    }

    /**
     * Replaces all rows. Filtering runs only when isSearching is true and the search is non-empty,
     * keeping names that contain it, ignoring case. Otherwise the list is shown as given.
     */
    fun swap(countries: List<Country>, isSearching: Boolean, searchString: String) {
        this.isSearching = isSearching
        this.searchString = searchString
        this.countries.clear()
        this.countries.addAll(countries)
        // Non-matching rows are collected into a separate list and removed after the loop, so the
        // passed-in list is only read during iteration and kept rows stay in their given order.
        if (isSearching && searchString.isNotEmpty()) {
            val countriesToRemove = ArrayUtils.newArrayList<Country>()
            countries.forEach {
                if (!it.description.lowercase(Locale.getDefault()).contains(searchString.lowercase(Locale.getDefault()))) {
                    countriesToRemove.add(it)
                }
            }
            this.countries.removeAll(countriesToRemove)
        }
        // Every row is redrawn because both the content and the highlight may have changed.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val txvCountryName: TextView = itemView.findViewById(R.id.txv_country_name)
        val imvCountryFlag: ImageView = itemView.findViewById(R.id.imv_country_flag)
        val txvAreaCode: TextView = itemView.findViewById(R.id.txv_area_code)
    }

    interface AreaCodeClickListener {
        fun onClick(selectedIconAreaCode: String, selectedAreaCode: String)
    }
}
