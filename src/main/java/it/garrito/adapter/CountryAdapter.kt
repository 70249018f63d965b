/*
 * Lists countries with flag and name, filtered and highlighted by a search string, and reports the
 * tapped country's code, description, icon and language to a CountryClickListener. Data enters
 * only through swap, which replaces all rows, drops names lacking the search text when searching,
 * and redraws the list. onBindViewHolder loads each flag and, when the stored search is non-empty,
 * bolds and yellow-highlights the first case-insensitive match in the name.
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

class CountryAdapter(
    private val context: Context,
    private val listener: CountryClickListener,
    private var searchString: String
): RecyclerView.Adapter<CountryAdapter.ViewHolder>() {
    /**
     * These are the rows shown. They are cleared and refilled on each swap, so callers pass the
     * full country list every time rather than a change.
     */
    private val countries = ArrayList<Country>()
    private var isSearching = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = LayoutInflater.from(parent.context).inflate(R.layout.list_item_country, parent, false)
        return ViewHolder(holder)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val country = countries[position]
        UtilsKotlin.loadSvg(context, ServerUtils.getUrlImages(country.icon), holder.imvCountryFlag)
        // A non-empty search triggers highlighting even when swap was called with isSearching
        // false.
        if (searchString.isNotEmpty()) {
            // For example, searching "fra" in "Francia" gives start 0. The text becomes
            // "<b>Fra</b>ncia" and the yellow span covers indices 0 to 3. When there is no match,
            // start is -1 and the else branch shows the plain name.
            val start = country.description.lowercase(Locale.getDefault())
                .indexOf(searchString.lowercase(Locale.getDefault()), 0, false)
            if (start >= 0) {
                // Bold and highlight the part of the name matching the search
                val startString = country.description.substring(0, start)
                val substring = country.description.substring(start, (start + searchString.length))
                val endString = country.description.substring(start + searchString.length)
                val text = "$startString<b>$substring</b>$endString"
                val str = SpannableString(Html.fromHtml(text))
                str.setSpan(
                    BackgroundColorSpan(Color.YELLOW),
                    start,
                    start + searchString.length,
                    0
                )
                // The SPANNABLE buffer type keeps both the bold and the background span on the
                // displayed text.
                holder.txvCountryName.setText(str, TextView.BufferType.SPANNABLE)
            } else {
                holder.txvCountryName.text = country.description
            }
        } else {
            holder.txvCountryName.text = country.description
        }
        // The listener is set at every bind so that a recycled view reports the country it
        // currently shows, not an earlier one.
        holder.itemView.setOnClickListener {
            listener.onClick(country.country, country.description, country.icon, country.language)
        }
    }

    override fun getItemCount(): Int {
        return this.countries.size
    }

    /**
     * Always replaces the rows. Only with isSearching true and a non-empty search are names without
     * the search text dropped, e.g. "ita" keeps "Italia" and drops "Francia".
     */
    fun swap(countries: List<Country>, isSearching: Boolean, searchString: String) {
        this.isSearching = isSearching
        this.searchString = searchString
        this.countries.clear()
        this.countries.addAll(countries)
        if (isSearching && searchString.isNotEmpty()) {
            // Names without the search text are collected first and removed after the loop, so the
            // kept rows stay in the order they were passed in.
            val countriesToRemove = ArrayUtils.newArrayList<Country>()
            countries.forEach {
                if (!it.description.lowercase(Locale.getDefault()).contains(searchString.lowercase(Locale.getDefault()))) {
                    countriesToRemove.add(it)
                }
            }
            this.countries.removeAll(countriesToRemove)
        }
        // A full redraw is needed because every row may have changed or moved.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val txvCountryName: TextView = itemView.findViewById(R.id.txv_country_name)
        val imvCountryFlag: ImageView = itemView.findViewById(R.id.imv_country_flag)
    }

    interface CountryClickListener {
        fun onClick(selectedCountry: String, selectedCountryDescription: String, selectedCountryIcon: String, selectedLanguage: String)
    }
}
