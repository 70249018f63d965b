/*
 * Shows a list of PayNotification items, each row with an elapsed-time label, the sender's avatar
 * and a sentence naming the sender. onBindViewHolder loads the avatar through Coil's image loader,
 * then picks a string resource and an icon from the notification type. Types without a case get a
 * plain text and no icon. The context passed in supplies the format strings.
 */
package it.garrito.pay.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import it.garrito.app.R
import it.garrito.pay.enums.PayNotificationType
import it.garrito.pay.helper.PayUtils
import it.garrito.pay.server.model.PayNotification

class PayNotificationAdapter(private val context: Context, private val payNotifications: List<PayNotification>) : RecyclerView.Adapter<PayNotificationAdapter.ViewHolder>() {

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.pay_notification_list_item, viewGroup, false)
        return ViewHolder(view)
    }

    /**
     * Turns off lint's check that format arguments match the string resources, for this method
     * only.
     */
    @SuppressLint("StringFormatMatches")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = payNotifications[position]
        holder.time.text = PayUtils.paymentsHeaderElapsedDate(item.addDate)
        // Restored on every bind, because the fallback branch hides the icon and holders are
        // reused.
        holder.typeIcon.isVisible = true
        val userImage = holder.userImage
        val imageLoader = Coil.imageLoader(userImage.context)
        // The request is enqueued rather than run in place. The image loads asynchronously and is
        // placed into the view, with the placeholder shown meanwhile, cropped to a circle.
        val request = ImageRequest.Builder(userImage.context)
                .data(item.sourceAccount.image)
                .target(userImage)
                .apply {
                    placeholder(R.drawable.pay_user_placeholder)
                    transformations(CircleCropTransformation())
                }
                .build()
        imageLoader.enqueue(request)
        // Default sentence; every branch of the when below replaces it.
        holder.text.text = String.format(context.getString(R.string.pay_s_m),item.sourceAccount.name)

        // The raw type is mapped through PayNotificationType.get. Each case formats its own string
        // with the sender's name as the single argument.
        when (PayNotificationType.get(item.type)) {
            PayNotificationType.ACCOUNT_STARTED_FOLLOW -> {
                holder.text.text = String.format(context.getString(R.string.pay_followed_you),item.sourceAccount.name)
                holder.typeIcon.setImageResource(R.drawable.pay_followed_notification)
            }
            PayNotificationType.FEED_LIKE -> {
                holder.text.text = String.format(context.getString(R.string.pay_liked_your_feed),item.sourceAccount.name)
                holder.typeIcon.setImageResource(R.drawable.pay_liked_notification)
            }
            PayNotificationType.FEED_COMMENT -> {
                holder.text.text = String.format(context.getString(R.string.pay_commented_feed),item.sourceAccount.name)
                holder.typeIcon.setImageResource(R.drawable.pay_comment_notification)
            }
            PayNotificationType.FEED_COMMENT_LIKE -> {
                holder.text.text = String.format(context.getString(R.string.pay_liked_comment),item.sourceAccount.name)
                holder.typeIcon.setImageResource(R.drawable.pay_liked_notification)
            }
            else -> {
                holder.text.text = String.format(context.getString(R.string.pay_s),item.sourceAccount.name)
                holder.typeIcon.isVisible = false
            }
        }
        holder.mainView.setOnClickListener {
        }
    }

    override fun getItemCount(): Int {
        return payNotifications.size
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var userImage: ImageView = itemView.findViewById(R.id.user_photo)
        /**
         * The time and text ids come from the it.garrito R class; the other ids come from
         * it.garrito.app.R.
         */
        var time: TextView = itemView.findViewById(it.garrito.R.id.time)
        var text: TextView = itemView.findViewById(it.garrito.R.id.text)
        var dot: ImageView = itemView.findViewById(R.id.dot)
        var typeIcon: ImageView = itemView.findViewById(R.id.type_icon)
        var mainView: ConstraintLayout = itemView.findViewById(R.id.main_view)
    }
}
