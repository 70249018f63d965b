/*
 * Shows image attachments whose names are turned into server URLs and loaded with Coil, and
 * reports taps on an image or its delete icon to a RefundImageListener by position. Callers change
 * the rows with add, addAll, remove and removeAll, and each of these sends its own RecyclerView
 * notification. getList exposes the current rows.
 */
package it.garrito.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import it.garrito.app.R
import it.garrito.utils.ServerUtils

import java.util.ArrayList

class ImageAttachmentAdapter(private val context: Context, private val listener: RefundImageListener) :
    RecyclerView.Adapter<ImageAttachmentAdapter.MyViewHolder>() {

    /**
     * Reassigned by addAll, so a list returned earlier by getList no longer follows later changes.
     */
    private var imageStrings: ArrayList<String> = ArrayList()

    interface RefundImageListener {
        fun onClick(position: Int)
        fun onDeleteClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(parent.context)
            .inflate(R.layout.list_image_attachment, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val imageString = imageStrings[position]
        val imvImage = holder.imvImage
        val urlImages = ServerUtils.getUrlImages(imageString)
        val loader: ImageLoader = Coil.imageLoader(imvImage.context)
        val builder = ImageRequest.Builder(imvImage.context).data(urlImages).target(imvImage)
        // Caps the size requested from Coil at 2000 by 2000 pixels for each image.
        builder.size(2000, 2000)
        loader.enqueue(builder.build())
        holder.imvImage.setOnClickListener {
            // The position is read when the click happens, not captured at bind, so after inserts
            // or removals the listener gets the row's current index. NO_POSITION, which occurs
            // while a change is pending, is ignored.
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                listener.onClick(currentPosition)
            }
        }
        holder.imvDelete.setOnClickListener {
            val currentPosition = holder.adapterPosition
            if (currentPosition != RecyclerView.NO_POSITION) {
                listener.onDeleteClick(currentPosition)
            }
        }
    }

    override fun getItemCount(): Int {
        return imageStrings.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imvImage: ImageView = itemView.findViewById(R.id.imv_image)
        val imvDelete: ImageView = itemView.findViewById(R.id.ic_delete)
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    fun getList(): List<String> {
        return imageStrings
    }

    fun add(s: String?) {
        s?.let {
            imageStrings.add(it)
            // A null name is ignored. Otherwise the new last index is notified; for example, a
            // size of 3 after adding means index 2.
            notifyItemInserted(imageStrings.size - 1)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addAll(extraImages: ArrayList<String>?) {
        imageStrings = ArrayList()
        imageStrings.addAll(extraImages!!)
        notifyDataSetChanged()
    }

    /**
     * The position must be within the current list, such as the index received from onDeleteClick.
     * Only that row is notified as removed.
     */
    fun remove(position: Int) {
        imageStrings[position]?.let {
            imageStrings.removeAt(position)
            notifyItemRemoved(position)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun removeAll() {
        imageStrings.clear()
        notifyDataSetChanged()
    }
}
