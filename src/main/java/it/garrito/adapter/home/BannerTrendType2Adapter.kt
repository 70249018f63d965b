/*
 * Binds home banners in two layouts and turns each banner's relative URL into a navigation target.
 * Banners of type 2 show a container colored from backcolor and forecolor, with a title and two
 * subtitles. Any other type, including null, shows only the description text. In both layouts the
 * URL is cut into a department segment and an optional category segment, and a click listener is
 * attached only when that parse gives a usable target. Clicks in the type 2 layout also log an
 * analytics event. swap replaces the list sorted by type.
 */
package it.garrito.adapter.home

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.garrito.app.home.HomeActivity
import it.garrito.app.product.ProductsListActivity
import it.garrito.utils.analytics.AnalyticsUtils
import it.dalsarix.model.database.entity.Banner
import it.dalsarix.model.utils.Keys

class BannerTrendType2Adapter(
    private val context: Context,
    private val activity: Activity,
    private val banners: MutableList<Banner> = mutableListOf(),
) : RecyclerView.Adapter<BannerTrendType2Adapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return banners.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_banner_home_type_2, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = banners[position]
        // Both listeners are cleared first because holders are recycled and the branches below may
        // attach none. Without this, an older banner's target could stay active.
        holder.txvPromotionText.setOnClickListener(null)
        holder.cntBanner.setOnClickListener(null)

        // The null check is redundant with != 2, so every type other than 2, null included, uses
        // the text-only layout.
        if (item.type == null || item.type != 2) {
            holder.cntBanner.visibility = View.GONE
            holder.txvPromotionText.visibility = View.VISIBLE
            holder.txvPromotionText.text = item.description
            // The URL is parsed only when it is non-empty, is not "#" and is longer than two
            // characters; otherwise the text stays without a click target.
            if (!TextUtils.isEmpty(item.url) &&
                !item.url.equals("#")  &&
                (item.url?.length ?: 0) > 2
            ) {
                try {
                    // A leading slash is dropped so that it does not produce an empty first
                    // segment.
                    val url = if (item.url.startsWith("/")) {
                        item.url.substring(1)
                    }
                    else {
                        item.url
                    }
                    var urlChunks = url.split("/").toMutableList()
                    // Empty segments from doubled or trailing slashes are removed. Example:
                    // "/a//b/" becomes "a//b/", splits into ["a", "", "b", ""] and ends as ["a",
                    // "b"].
                    urlChunks.removeAll { it.isEmpty() }
                    // If only slashes remain, the stripped URL itself becomes the single segment,
                    // so urlChunks[0] below always exists.
                    if (urlChunks.isEmpty()) {
                        urlChunks.add(url)
                    }
                    // Only one- or two-segment paths are handled: the first names the department
                    // and the optional second the category. Three or more segments leave the row
                    // without a listener.
                    if (urlChunks.size < 3) {
                        val department = Keys.DepartmentKey.getDepartmentByString(urlChunks[0])
                        var category = ""
                        if (urlChunks.size > 1) {
                            category = urlChunks[1]
                        }
                        // This layout needs both a known department and a category, so a
                        // department-only URL gets no click target here, unlike in the type 2
                        // branch.
                        if (department != null && !TextUtils.isEmpty(category)) {
                            val categoryId = category
                            holder.txvPromotionText.setOnClickListener {
                                ContextCompat.startActivity(
                                    context,
                                    ProductsListActivity.getIntentDeal(
                                        activity,
                                        department.value,
                                        categoryId,
                                        item.name,
                                        -1,
                                        true,
                                    ),
                                    null
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while parsing the URL or attaching the listener is printed and
                    // swallowed. The row is still shown but stays unclickable.
                    e.printStackTrace()
                }
            }
        } else {

            // A missing or unparseable backcolor or forecolor falls back to black.
            val parsedColor = parseColorSafely(item.backcolor)

            holder.txvPromotionText.visibility = View.GONE
            holder.cntBanner.visibility = View.VISIBLE
            holder.cntBanner.setBackgroundColor(parsedColor)
            holder.txvTitle.text = item.title
            holder.txvTitle.setTextColor(parseColorSafely(item.forecolor))
            holder.txvSubtitle1.text = item.subtitle1
            holder.txvSubtitle1.setTextColor(parseColorSafely(item.forecolor))
            holder.txvSubtitle2.text = item.subtitle2
            holder.txvSubtitle2.setTextColor(parseColorSafely(item.forecolor))
            // The same URL checks and segment rules as in the text layout decide whether the
            // container gets a click listener.
            if (!TextUtils.isEmpty(item.url) &&
                !item.url.equals("#")  &&
                (item.url?.length ?: 0) > 2
            ) {
                try {
                    val url = if (item.url.startsWith("/")) {
                        item.url.substring(1)
                    } else {
                        item.url
                    }
                    val urlChunks = url.split("/").toMutableList()
                    urlChunks.removeAll { it.isEmpty() }
                    if (urlChunks.isEmpty()) {
                        urlChunks.add(url)
                    }
                    if (urlChunks.size < 3) {
                        val department = Keys.DepartmentKey.getDepartmentByString(urlChunks[0])
                        var category = ""
                        if (urlChunks.size > 1) {
                            category = urlChunks[1]
                        }
                        // With a known department, a category leads to the product list, and a
                        // missing category leads to HomeActivity for that department.
                        if (department != null) {
                            if (!TextUtils.isEmpty(category)) {
                                val categoryId = category
                                holder.cntBanner.setOnClickListener {
                                    // The analytics event is logged on each tap, before the
                                    // activity starts.
                                    AnalyticsUtils.logTrendClickEvent(
                                        activity,
                                        AnalyticsUtils.TrendClickType.BANNER,
                                        -1
                                    )
                                    // When urlDepartmentId is present it is passed to
                                    // getIntentDeal as an extra int argument; otherwise the
                                    // variant without it is used.
                                    if (item.urlDepartmentId != null) {
                                        ContextCompat.startActivity(
                                            context,
                                            ProductsListActivity.getIntentDeal(
                                                activity,
                                                department.value,
                                                categoryId,
                                                item.name,
                                                item.urlDepartmentId.toInt(),
                                                -1,
                                                true,
                                            ),
                                            null
                                        )
                                    } else {
                                        ContextCompat.startActivity(
                                            context,
                                            ProductsListActivity.getIntentDeal(
                                                activity,
                                                department.value,
                                                categoryId,
                                                item.name,
                                                -1,
                                                true,
                                            ),
                                            null
                                        )
                                    }
                                }
                            } else {
                                // This department-only target exists only in the type 2 layout.
                                holder.cntBanner.setOnClickListener {
                                    AnalyticsUtils.logTrendClickEvent(
                                        activity,
                                        AnalyticsUtils.TrendClickType.BANNER,
                                        -1,
                                    )
                                    ContextCompat.startActivity(
                                        context,
                                        HomeActivity.getIntent(
                                            activity,
                                            department.value,
                                            item.name,
                                            department.value,
                                            -1,
                                        ),
                                        null
                                    )
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // A failure here leaves the colored container visible but without a click
                    // listener.
                    e.printStackTrace()
                }
            }
        }
    }

    fun swap(
        bannersList: List<Banner>?,
    ) {
        // The old size is read before clearing so that the removal notice covers every previous
        // row.
        val oldSize = banners.size
        banners.clear()
        notifyItemRangeRemoved(0, oldSize)
        if (bannersList!=null) {
            // sortedBy places banners with a null type first, then orders the rest by ascending
            // type. A null list leaves the adapter empty after the removal.
            banners.addAll(bannersList.sortedBy { it.type })
            notifyItemRangeInserted(0, banners.size)
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val cntBanner: ConstraintLayout = view.findViewById(R.id.cnt_banner)
        val txvTitle: TextView = view.findViewById(R.id.txv_title)
        val txvSubtitle1: TextView = view.findViewById(R.id.txv_subtitle_1)
        val txvSubtitle2: TextView = view.findViewById(R.id.txv_subtitle_2)
        val txvPromotionText: TextView = view.findViewById(R.id.txv_promotion_text)
    }

    /**
     * Color.parseColor reads forms such as "#RRGGBB" and "#AARRGGBB" and throws
     * IllegalArgumentException for anything else, which is caught here. The empty check runs
     * first, so no parse is attempted on null or "".
     */
    fun parseColorSafely(colorString: String?): Int {
        if (colorString.isNullOrEmpty()) return Color.BLACK
        return try {
            Color.parseColor(colorString)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            Color.BLACK
        }
    }
}
