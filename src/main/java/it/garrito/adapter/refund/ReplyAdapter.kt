/*
 * Shows a thread of replies, newest first, using two row layouts. Replies with no operator use the
 * user layout and are labelled with the name passed to setUserName. Replies with an operator use
 * the operator layout and are labelled with the app_name string. The message text is rendered as
 * HTML with clickable links. When a reply has attachments, a button passes the attachment list to
 * OnAttachmentClickListener.
 */
package it.garrito.adapter.refund

import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView

import it.garrito.app.R
import it.dalsarix.model.server.Reply

import java.text.SimpleDateFormat
import java.util.Locale

class ReplyAdapter(private val listener: OnAttachmentClickListener) :
    RecyclerView.Adapter<ReplyAdapter.ViewHolder>() {

    private var replies: List<Reply> = ArrayList()
    private var userName: String? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ViewHolder {
        // The else branch falls back to the operator layout for any view type other than the two
        // constants.
        val view = when (viewType) {
            OPERATOR_VIEW_TYPE -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_reply_operator, parent, false)
            }
            USER_VIEW_TYPE -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_reply_user, parent, false)
            }
            else -> {
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_reply_operator, parent, false)
            }
        }
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val reply = replies[position]
        // The same empty-operator test as getItemViewType, so user-layout rows always get
        // userName, which stays null until setUserName is called.
        holder.txvUserName.text = if (reply.operator.isNullOrEmpty()) {
            userName
        } else {
            holder.itemView.context.getString(com.appmanago.lib.R.string.app_name)
        }
        // A null text becomes an empty string before parsing. The LinkMovementMethod on the next
        // line makes anchors in the HTML respond to taps.
        holder.txvMessage.text = HtmlCompat.fromHtml(reply.text ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        holder.txvMessage.movementMethod = LinkMovementMethod.getInstance()
        // The button shows only when attachments is non-null and non-empty. Both other cases hide
        // it, which clears a button left visible by a recycled row.
        if (reply.attachments != null) {
            if (reply.attachments!!.isNotEmpty()) {
                holder.btnSeeAttachment.visibility = View.VISIBLE
                holder.btnSeeAttachment.setOnClickListener {
                    listener.onAttachmentClick(reply.attachments)
                }
            } else {
                holder.btnSeeAttachment.visibility = View.GONE
            }
        } else {
            holder.btnSeeAttachment.visibility = View.GONE
        }
        // "HH" is a 24-hour clock, so 14:05 is shown as "14:05".
        val format = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault())
        val date = reply.replyDate
        holder.txvDate.text = if (date != null) format.format(date) else ""

    }

    override fun getItemViewType(position: Int): Int {
        val reply: Reply = replies[position]

        // TextUtils.isEmpty treats null and "" alike, so both count as a user reply (type 2). Any
        // other value is an operator reply (type 1).
        return if (TextUtils.isEmpty(reply.operator)) {
            USER_VIEW_TYPE
        } else {
            OPERATOR_VIEW_TYPE
        }
    }

    override fun getItemCount(): Int = replies.size

    fun setUserName(userName: String?) {
        this.userName = userName
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var txvUserName: TextView = itemView.findViewById(R.id.txv_user_name)
        var txvMessage: TextView = itemView.findViewById(R.id.txv_message)
        var btnSeeAttachment: Button = itemView.findViewById(R.id.btn_see_attachments)
        var txvDate: TextView = itemView.findViewById(R.id.txv_message_date)
    }

    /**
     * Reorders the caller's list in place before copying it. Replies missing a date are placed
     * after the replies that have one.
     */
    fun swap(replies: MutableList<Reply>) {
        // sorted oldest first, then reversed so the newest reply comes first
        replies.sortWith { reply, reply1 ->
            var result = 0
            // In ascending order an undated reply sorts before a dated one, so after the reverse,
            // dates run newest to oldest and the undated replies end up last.
            if (reply.replyDate != null && reply1.replyDate != null) {
                result = reply.replyDate!!.compareTo(reply1.replyDate)
            } else if (reply.replyDate != null) {
                result = 1
            } else if (reply1.replyDate != null) {
                result = -1
            }
            result
        }
        replies.reverse()
        // The adapter keeps its own copy, so later changes to the caller's list don't reach the
        // rows shown.
        this.replies = ArrayList(replies)
        notifyDataSetChanged()
    }

    interface OnAttachmentClickListener {
        fun onAttachmentClick(attachmentUrl: List<String?>?)
    }

    companion object {
        private const val USER_VIEW_TYPE = 2
        private const val OPERATOR_VIEW_TYPE = 1
    }
}
