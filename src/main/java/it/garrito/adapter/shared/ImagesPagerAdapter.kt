/*
 * Pages through images loaded with Coil from the given list, each in a full-size ImageView that is
 * cropped or fitted depending on crop, and reports clicks through onImageClick.
 */
package it.garrito.adapter.shared

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import coil.Coil
import coil.request.ImageRequest

class ImagesPagerAdapter(private val images: List<String>, private val crop: Boolean) : PagerAdapter() {
    private val mSize: Int = images.size

    override fun getCount() = mSize

    override fun isViewFromObject(view: View, obj: Any) = view === obj

    /**
     * Read at click time, so it may be set after pages are created; null means clicks do nothing.
     */
    var onImageClick: ((position: Int, view:ImageView) -> Unit)? = null

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val imageView = ImageView(view.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(images[position])
            .target(imageView)
            .size(2000, 2000)
            .build()
        Coil.imageLoader(imageView.context).enqueue(request)
        imageView.setScaleType(if(crop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER)
        imageView.setOnClickListener {
            onImageClick?.invoke(position, imageView)
        }
        // The ImageView is both the page and its key, matching the identity check in
        // isViewFromObject.
        view.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return imageView
    }

    override fun destroyItem(view: ViewGroup, position: Int, obj: Any) {
        view.removeView(obj as View?)
    }
}
