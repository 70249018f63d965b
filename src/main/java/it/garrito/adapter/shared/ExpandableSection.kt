/*
 * Builds a collapsible section view once: a header row whose click toggles an expandable body
 * showing HTML text, with an arrow rotated to match.
 */
package it.garrito.adapter.shared

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.text.HtmlCompat
import it.garrito.app.R
import net.cachapa.expandablelayout.ExpandableLayout

class ExpandableSection(
    private val context: Context,
    private val headerText: String,
    private var expandableText: String,
    private val startsExpanded: Boolean
) {
    /**
     * Cached after the first getView, so later calls return the same view and skip inflation and
     * text conversion.
     */
    private var view: View? = null
    private var expandable: ExpandableLayout? = null

    fun getView(parent: ViewGroup): View {
        if (view != null) {
            return view!!
        }
        val inflater = LayoutInflater.from(context)
        view = inflater.inflate(R.layout.expandable_section, parent, false)
        val layout = view!!.findViewById<RelativeLayout>(R.id.header)
        expandable = view!!.findViewById(R.id.expandable)
        val headerLabel = view!!.findViewById<TextView>(R.id.header_text)
        val expandableLabel = view!!.findViewById<TextView>(R.id.expandable_text)
        val arrow = view!!.findViewById<ImageView>(R.id.ic_arrow)
        headerLabel.text = headerText
        // Raw newlines are ignored by HTML, so newlines right after a paragraph end are dropped
        // and the rest become line breaks; longer patterns go first so a double newline becomes
        // one br, e.g. a\n\nb gives a<br>b.
        expandableText = expandableText
            .replace(("</p>\n\n"), ("</p>"))
            .replace(("</p>\n"), ("</p>"))
            .replace(("\n\n"), ("<br>"))
            .replace(("\n"), ("<br>"))
        expandableLabel.text = HtmlCompat.fromHtml(expandableText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        expandable!!.isExpanded = startsExpanded
        // 180 degrees marks the expanded state, matching the animated toggle below.
        arrow.rotation = if (startsExpanded) 180f else 0f
        layout.setOnClickListener {
            if (expandable!!.isExpanded) {
                expandable!!.collapse()
                arrow.animate().rotation(0f).start()
            } else {
                expandable!!.expand()
                arrow.animate().rotation(180f).start()
            }
        }
        return view!!
    }
}
