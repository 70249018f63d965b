/*
 * Builds one non-expandable info section with a title and optional HTML content whose links can be
 * tapped. The view is inflated on the first getView call and cached, so every later call returns
 * that same instance.
 */
package it.garrito.adapter.product

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.text.HtmlCompat
import it.garrito.app.R

class ProductInfoSectionAdapter(private val context: Context, private val titleText: String, private val contentText: String?) {

    companion object {
        private val TAG = "ProductInfoSectionAdapter"
    }

    /**
     * Holds the view built by the first getView call.
     */
    private var oldView: View? = null

    fun getView(parent: ViewGroup): View {

        // Once cached, the view is returned as is, and the parent passed in later is ignored.
        oldView?.let { return it }

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.not_expandable_section, parent, false)
        oldView = view

        val txvName: TextView = view.findViewById(R.id.txv_name)
        val txvContent: TextView = view.findViewById(R.id.txv_content)

        txvName.text = titleText
        // The content is parsed as HTML in legacy mode. If the content is null, the layout's
        // own text stays.
        contentText?.let { txvContent.text = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY) }

        try {
            // Setting LinkMovementMethod is what makes links in the parsed HTML respond to taps;
            // any exception here is logged and the view is still returned.
            txvContent.movementMethod = LinkMovementMethod.getInstance()
        } catch (e: Exception) {
            Log.e(TAG, e.message!!)
        }

        return view
    }
}
