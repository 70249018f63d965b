/*
 * Pages through full-screen zoomable images, taken either from a list of Uris or from a list of
 * strings passed through ServerUtils.getUrlImages. The constructor chosen sets isUriList and the
 * fixed page count. Each page shows a loading indicator until Coil finishes, and on failure a
 * placeholder is loaded instead; the page view itself is the key ViewPager stores, which is why
 * isViewFromObject compares by identity.
 */
package it.garrito.adapter.shared

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import coil.Coil
import coil.request.ImageRequest
import com.github.chrisbanes.photoview.PhotoView
import it.garrito.app.R
import it.garrito.shared.DownloadOptionsLayout
import it.garrito.utils.ServerUtils

class FullscreenImagesPagerAdapter : PagerAdapter {
    /**
     * Fixed at construction; later changes to the passed list are not reflected in the count.
     */
    private val mSize: Int
    private var images: List<String> = ArrayList()
    private var imagesUri: List<Uri> = ArrayList()
    private val isUriList: Boolean

    constructor(images: ArrayList<Uri>) {
        this.imagesUri = images
        mSize = images.size
        isUriList = true
    }

    constructor(images: List<String>) {
        this.images = images
        mSize = images.size
        isUriList = false
    }

    override fun getCount() = mSize

    override fun isViewFromObject(view: View, `object`: Any) = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Inflated without a parent because the view is attached explicitly with addView below.
        val page = LayoutInflater.from(container.context).inflate(
                R.layout.item_full_image, null)
        val dol = page.findViewById<DownloadOptionsLayout>(R.id.dol)
        val photoIv = page.findViewById<PhotoView>(R.id.photo_view)
        // The indicator is cleared in both the success and the error callbacks of the request.
        dol.setDownloading()
        if (!isUriList) {
            // Requests are capped at 2000 by 2000 pixels to bound decoded bitmap memory while
            // still allowing zoom; on error the placeholder is loaded into the same view.
            val request = ImageRequest.Builder(photoIv.context)
                .data(ServerUtils.getUrlImages(images[position]))
                .target(photoIv)
                .size(2000, 2000)
                .listener(
                    onError = { _, _ ->
                        dol.setLoaded()
                        // fall back to the placeholder image
                        Coil.imageLoader(photoIv.context).enqueue(
                            ImageRequest.Builder(photoIv.context)
                                .data(R.drawable.placeholder_bw)
                                .target(photoIv)
                                .build())
                    },
                    onSuccess = { _, _ ->
                        dol.setLoaded()
                    })
                .build()
            Coil.imageLoader(photoIv.context).enqueue(request)
        } else {
            // Same request as above, but the Uri is used as given.
            val request = ImageRequest.Builder(photoIv.context)
                .data(imagesUri[position])
                .target(photoIv)
                .size(2000, 2000)
                .listener(
                    onError = { _, _ ->
                        dol.setLoaded()
                        // fall back to the placeholder image
                        Coil.imageLoader(photoIv.context).enqueue(
                            ImageRequest.Builder(photoIv.context)
                                .data(R.drawable.placeholder_bw)
                                .target(photoIv)
                                .build())
                    },
                    onSuccess = { _, _ ->
                        dol.setLoaded()
                    })
                .build()
            Coil.imageLoader(photoIv.context).enqueue(request)
        }

        // ViewPager requires the page to be added to the container here and removed in
        // destroyItem.
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
