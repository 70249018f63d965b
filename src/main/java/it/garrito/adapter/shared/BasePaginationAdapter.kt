/*
 * Shows a paginated list in a RecyclerView whose footer row and optional header row sit in the
 * same list as the items, as values the subclass returns from getFooter and getHeader. Each
 * constructor adds the footer, and each addAll removes it, appends the page and adds it back
 * unless the end is reached. Row types are derived from position, and the footer's loading, error
 * or empty state is kept in fields so it is applied at once and again each time the footer is
 * bound.
 */
package it.garrito.adapter.shared

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import it.garrito.app.R
import it.garrito.shared.DownloadOptionsLayout
import it.garrito.shared.DownloadOptionsLayout.State

/**
 * Use this adapter to display data for a paginated api.
 */
abstract class BasePaginationAdapter<T>: RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Notified when the header image is clicked.
     */
    interface HeaderListener {
        fun onHeaderClick()
    }

    /**
     * Backing list of every row, header and footer values included, so its size is the item count
     * and its indexes are adapter positions.
     */
    private val _values: MutableList<T> = ArrayList()
    /**
     * Footer state and message are stored so a footer bound later, or rebound after recycling,
     * shows the last state set through showError, showLoading or showEmpty.
     */
    private var actualDolState = State.DOWNLOADING
    private var actualRetryListener: View.OnClickListener? = null
    /**
     * Last footer holder bound; it can stay set after the footer row is removed, so it is used
     * only when the isFooterAdded flag also holds.
     */
    private var footerViewHolder: FooterViewHolder? = null
    private var headerImage: String? = null
    private var headerListener: HeaderListener? = null
    /**
     * True while the last element of _values is the footer value.
     */
    private var isFooterAdded = false
    /**
     * Highest adapter position already animated, so scrolling back up does not replay the fade-in.
     */
    private var lastPosition = 0
    private var message: String? = null
    protected val values: List<T>
        get() = _values

    // Items
    override fun getItemViewType(position: Int): Int {
        // The header check comes first, so with a header image position 0 is never treated as
        // footer or item.
        return if (!TextUtils.isEmpty(headerImage) && position == 0) {
            HEADER
        } else if (isLastPosition(position) && isFooterAdded) {
            FOOTER
        } else {
            ITEM
        }
    }

    fun isFooter(position: Int) = getItemViewType(position) == FOOTER
    fun isHeader(position: Int) = getItemViewType(position) == HEADER

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (showAnimation()) {
            if (position > lastPosition) {
                val context = viewHolder.itemView.context
                val anim = AnimationUtils.loadAnimation(context, R.anim.fade_in)
                viewHolder.itemView.startAnimation(anim)
                lastPosition = viewHolder.getAdapterPosition()
            }
        }
        when {
            viewHolder is FooterViewHolder -> {
                // The holder is kept so later state calls can update the footer without a rebind,
                // then the stored listener, state and message are applied.
                footerViewHolder = viewHolder
                footerViewHolder!!.dol.setOnRetryClickListener(actualRetryListener)
                footerViewHolder!!.dol.setDolState(actualDolState)
                // Only ERROR and EMPTY carry a message; DOWNLOADING needs none.
                if (actualDolState == State.ERROR) footerViewHolder!!.dol.setError(message)
                if (actualDolState == State.EMPTY) footerViewHolder!!.dol.setEmpty(message)
            }
            viewHolder is HeaderViewHolder -> {
                // load Image
                val imv = viewHolder.imvHeader
                // The header image is loaded asynchronously with Coil's shared loader straight
                // into the header view.
                val loader = Coil.imageLoader(imv.context)
                val request = ImageRequest.Builder(imv.context)
                        .data(headerImage)
                        .target(imv)
                        .build()
                loader.enqueue(request)
                viewHolder.imvHeader.setOnClickListener{headerListener?.onHeaderClick()}
            }
            else -> bindItem(viewHolder, position)
        }
    }

    /**
     * Binds a regular item row; header and footer rows are handled above and never reach it.
     */
    abstract fun bindItem(viewHolder: RecyclerView.ViewHolder, position: Int)

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM -> return getItemViewHolder(parent)
            FOOTER -> {
                val footerLayout: View = LayoutInflater.from(parent.context)
                        .inflate(R.layout.download_options_layout, parent, false)
                return FooterViewHolder(footerLayout)
            }
            HEADER -> {
                val headerLayout: View = LayoutInflater.from(parent.context)
                        .inflate(R.layout.list_pagination_item_header, parent, false)
                return HeaderViewHolder(headerLayout)
            }
            else -> getItemViewHolder(parent)
        }
    }

    abstract fun getFooter(): T?
    abstract fun getHeader(): T
    abstract fun showAnimation(): Boolean
    abstract fun getItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    /**
     * Null values are skipped, so a null footer or header adds no row and nothing is notified.
     */
    private fun add(item: T?) {
        item?.let {
            _values.add(it)
            notifyItemInserted(_values.size - 1)
        }
    }

    fun addAll(
            items: List<T>?,
            endReached: Boolean,
            headerImage: String?
    ) {
        this.headerImage = headerImage
        // The header is inserted only when the list holds a single row, which right after
        // construction or clear is the footer; the footer is removed first so the header lands at
        // position 0. Example: footer only, then three items with a header image and endReached
        // false gives 0 header, 1 to 3 items, 4 footer.
        if (!TextUtils.isEmpty(headerImage) && getHeader() != null && (_values.size == 1)) {
            removeFooter()
            addHeader()
        }
        addAll(items, endReached)
    }

    fun addAll(items: List<T>?, endReached: Boolean) {
        removeFooter()
        // A null page still runs the footer logic, so it can end pagination with no new items.
        val itemsNN = items ?: ArrayList()
        for (item in itemsNN) {
            add(item)
        }
        if (!endReached) addFooter()
    }

    private fun getItem(position: Int) = _values[position]

    fun clear() {
        _values.clear()
        // Leaves only the footer row, ready for the first page; the header image field is kept.
        addFooter()
        notifyDataSetChanged()
    }

    override fun getItemCount() = _values.size

    private fun isLastPosition(position: Int) = position == _values.size - 1

    // Header
    private fun addHeader() = add(getHeader())

    // Footer
    private fun addFooter() {
        // A null footer adds no row, so the last item stays an item.
        isFooterAdded = getFooter() != null
        add(getFooter())
    }

    /**
     * Removes the last element only while a footer row is added.
     */
    fun removeFooter() {
        val position = _values.size - 1
        // The isFooterAdded check keeps a regular last item from being removed when no footer is
        // present; the flag is reset in every case.
        if (isFooterAdded && position >= 0 && getItem(position) != null) {
            _values.removeAt(position)
            notifyItemRemoved(position)
        }
        isFooterAdded = false
    }

    /**
     * True only when a footer row exists and its holder has been bound, so the state setters can
     * touch the view directly.
     */
    private fun isFooterAdded() = footerViewHolder != null && isFooterAdded

    class FooterViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        var dol: DownloadOptionsLayout = v.findViewById(R.id.dol)

        init {
            // Starts in loading; onBindViewHolder then applies the stored state.
            dol.setDownloading()
        }
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imvHeader: ImageView = itemView.findViewById(R.id.imv_header)
    }

    fun setActualRetryListener(actualRetryListener: View.OnClickListener?) {
        this.actualRetryListener = actualRetryListener
        if (isFooterAdded()) footerViewHolder!!.dol.setOnRetryClickListener(actualRetryListener)
    }

    fun showError(errorMsg: String?) {
        actualDolState = State.ERROR
        message = errorMsg
        // Without a bound footer only the fields change, and the next bind shows the error.
        if (isFooterAdded()) footerViewHolder!!.dol.setError(errorMsg)
    }

    fun showLoading() {
        actualDolState = State.DOWNLOADING
        if (isFooterAdded()) footerViewHolder!!.dol.setDownloading()
    }

    fun showEmpty(msg: String?) {
        actualDolState = State.EMPTY
        message = msg
        if (isFooterAdded()) footerViewHolder!!.dol.setEmpty(msg)
    }

    companion object {
        /**
         * View type codes returned by getItemViewType and read by onCreateViewHolder.
         */
        private const val ITEM = 1
        private const val FOOTER = 2
        private const val HEADER = 3
    }

    /**
     * The list starts with only the footer row, which shows loading because that is the initial
     * stored state.
     */
    constructor() {
        // Add a footer
        addFooter()
    }

    constructor(headerListener: HeaderListener) {
        this.headerListener = headerListener

        // Add a footer
        addFooter()
    }
}
