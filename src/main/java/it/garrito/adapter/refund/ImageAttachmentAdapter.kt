/*
 * Shows attached image URIs as thumbnails with a delete button and opens a fullscreen gallery when
 * a thumbnail is tapped. The list is filled through swap. Deleting is passed to the
 * ImageAttachmentClick callback, and the adapter's list itself changes only through swap.
 */
package it.garrito.adapter.refund

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import it.garrito.app.FullscreenGalleryActivity
import it.garrito.app.R

class ImageAttachmentAdapter(
    private val context: Context,
    private val imageAttachmentClick: ImageAttachmentClick,
    private val imageAttachments: MutableList<String> = ArrayList()
) : RecyclerView.Adapter<ImageAttachmentAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_image_attachment, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return imageAttachments.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val attachment = imageAttachments[position]
        val imvAttachment = holder.imvAttachment
        val imageLoader: ImageLoader = Coil.imageLoader(imvAttachment.context)
        // Coil loads the parsed URI straight into the thumbnail; the 2000 by 2000 size limits how
        // large the decoded image can be.
        val request = ImageRequest.Builder(imvAttachment.context)
            .data(Uri.parse(attachment))
            .target(imvAttachment)
            .size(2000, 2000)
            .build()
        imageLoader.enqueue(request)
        // Passes the attachment string to the callback, then redraws every row; this handler does
        // not remove the item from imageAttachments.
        holder.imvDelete.setOnClickListener {
            imageAttachmentClick.onImageDelete(attachment)
            notifyDataSetChanged()
        }
        holder.imvAttachment.setOnClickListener {
            // Copies the list, so the gallery gets a snapshot. The bound position is used as its
            // starting image.
            val attachments = ArrayList<String>()
            imageAttachments.forEach {
                attachments.add(it)
            }
            context.startActivity(
                FullscreenGalleryActivity.getIntent(
                    context,
                    attachments,
                    position
                )
            )
        }

    }

    inner class ViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        var imvAttachment: ImageView = item.findViewById(R.id.imv_attachment)
        var imvDelete: ConstraintLayout = item.findViewById(R.id.imv_delete)
    }


    /**
     * A null argument empties the list and inserts nothing. Otherwise the old rows are reported
     * removed and the new ones inserted, using the size read before clear().
     */
    fun swap(data: List<String>?) {
        val size = imageAttachments.size
        imageAttachments.clear()
        notifyItemRangeRemoved(0, size)
        if (data != null) {
            imageAttachments.addAll(data)
            notifyItemRangeInserted(0, data.size)
        }
    }

    interface ImageAttachmentClick {
        fun onImageDelete(imageAttachment: String)
    }
}
