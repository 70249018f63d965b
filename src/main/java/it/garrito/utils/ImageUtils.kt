/*
 * Chooses and loads deal and banner images from lists of typed image entries, and builds complete
 * image URLs from relative paths. The loaders find one image of a given type, prefix its path with
 * getCompleteUrl, and enqueue a Coil request into the ImageView. That request is loaded at its
 * natural size or downsized, depending on a device-capability check based on ActivityManager and
 * the CPU core count. The banner getters scan every entry, keep the last path seen for each banner
 * slot, and pick a slot by orientation and priority.
 */
package it.garrito.utils

import android.app.ActivityManager
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import it.garrito.app.R
import it.dalsarix.model.database.sub_entity.Image
import it.dalsarix.model.database.sub_entity.Image.ImageType
import it.dalsarix.model.server.ImmaginiAdvertising

object ImageUtils {

    /**
     * The sizes are given height first, but callers pass them to Coil as width then height.
     */
    enum class SdSize(val height: Int, val width: Int) {
        SQUARE(height = 800, width = 800),
        VERTICAL(height = 500, width = 400)
    }

    fun load800x400Image(images: List<Image>?, context: Context, imageView: ImageView) {

        images?.let {

            // The first BANNER_DEAL_B entry is used; if none exists, the function returns early
            // and leaves the ImageView untouched.
            val bannerBElement = it.find { element ->  element.type === ImageType.BANNER_DEAL_B } ?: return

            val completeUrl = getCompleteUrl(bannerBElement.getImageUrlNotComplete())

            // Capable devices get the request without an explicit size, so Coil sizes the image
            // itself; other devices are limited to 800x400.
            if (isMediumPerformingDevice(context)) {
                val imageLoader = coil.Coil.imageLoader(imageView.context)

                val request = coil.request.ImageRequest.Builder(imageView.context)
                    .data(completeUrl)
                    .target(imageView)
                    .placeholder(R.drawable.placeholder_bw)
                    .build()

                imageLoader.enqueue(request)
            } else { // Other devices get a downsized image
                val imageLoader = coil.Coil.imageLoader(imageView.context)

                val request = coil.request.ImageRequest.Builder(imageView.context)
                    .data(completeUrl)
                    .target(imageView)
                    .placeholder(R.drawable.placeholder_bw)
                    .size(800, 400)
                    .build()

                imageLoader.enqueue(request)
            }
        }
    }

    fun loadDealSquareImage(images: List<Image>?, context: Context, imageView: ImageView) {

        images?.let { it1 ->

            val bannerCElement = it1.find { element -> element.type != null && element.type === ImageType.BANNER_DEAL_C } ?: return

            val completeUrl = getCompleteUrl(bannerCElement.getImageUrlNotComplete())

            if (isMediumPerformingDevice(context)) {
                val imageLoader = coil.Coil.imageLoader(imageView.context)

                val request = coil.request.ImageRequest.Builder(imageView.context)
                    .data(completeUrl)
                    .target(imageView)
                    .placeholder(R.drawable.placeholder_bw)
                    .build()

                imageLoader.enqueue(request)
            } else { // Other devices get a downsized image
                val imageLoader = coil.Coil.imageLoader(imageView.context)

                val request = coil.request.ImageRequest.Builder(imageView.context)
                    .data(completeUrl)
                    .target(imageView)
                    .placeholder(R.drawable.placeholder_bw)
                    .size(SdSize.SQUARE.width, SdSize.SQUARE.height)
                    .build()

                imageLoader.enqueue(request)
            }
        }
    }

    fun getBannerImage(images: List<Image>?, context: Context): String? {
        val banner: String? = null
        var bannerA: String? = null
        var bannerB: String? = null
        var bannerD: String? = null

        images?.let {

            // Later entries overwrite earlier ones, so if several items share a slot, the last one
            // wins.
            for (item in it) {
                when(item.type) {
                    // Banner a deal is displayed only in portrait in a second moment
                    ImageType.BANNER_DEAL_A, ImageType.BANNER_HOME_C -> bannerA = item.getImageUrlNotComplete()
                    ImageType.BANNER_DEAL_B -> bannerB = item.getImageUrlNotComplete()
                    // BANNER_HOME_A shares the D slot, just as BANNER_HOME_C shares the A slot
                    // above.
                    ImageType.BANNER_DEAL_D, ImageType.BANNER_HOME_A -> bannerD =
                        item.getImageUrlNotComplete()
                    else -> {
                    }
                }
            }
        }

        // In landscape the D slot is always used; otherwise B is preferred over A, and the result
        // is null when neither has a path.
        return when {
            context.resources.getBoolean(R.bool.is_landscape) -> getCompleteUrl(bannerD)
            !TextUtils.isEmpty(bannerB) -> getCompleteUrl(bannerB)
            !TextUtils.isEmpty(bannerA) -> getCompleteUrl(bannerA)
            else -> banner
        }
    }

    fun getBannerInfoImage(images: List<ImmaginiAdvertising>?, context: Context): String? {
        val banner: String? = null
        var bannerA: String? = null
        var bannerD: String? = null

        images?.let {

            for (item in it) {
                // Matching is on exact, case-sensitive banner type strings; any other type is
                // ignored.
                when(item.tipoBanner) {
                    // Banner a deal is displayed only in portrait in a second moment
                    "banner_deal_A" -> bannerA = item.url
                    "banner_deal_D" -> bannerD = item.url
                    else -> { }
                }
            }
        }

        // In landscape the D slot is always chosen; in portrait the A slot is used when it has a
        // path, and otherwise the result is null.
        return when {
            context.resources.getBoolean(R.bool.is_landscape) -> getCompleteUrl(bannerD)
            !TextUtils.isEmpty(banner) -> getCompleteUrl(banner)
            !TextUtils.isEmpty(bannerA) -> getCompleteUrl(bannerA)
            else -> banner
        }
    }

    /**
     * The relative path is appended as-is to a fixed base URL, with no encoding or separator
     * handling.
     */
    fun getCompleteUrl(urlNotCompleted: String?): String = "https://ik.imagekit.io/YOUR_IMAGEKIT_ID/prod/$urlNotCompleted"

    @Suppress("MagicNumber")
    private fun isMediumPerformingDevice(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val isLowRamDevice = activityManager.isLowRamDevice
        if (isLowRamDevice) {
            return false
        }

        val coreCount = Runtime.getRuntime().availableProcessors()
        if (coreCount <= 4) {
            return false
        }

        val memClass = activityManager.largeMemoryClass
        return memClass > 128
    }

    @Suppress("UNUSED_VARIABLE", "UnusedPrivateMember")
    private fun isHighPerformingDevice(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

        val coreCount = Runtime.getRuntime().availableProcessors()
        val memClass = activityManager.largeMemoryClass
        val isLowRamDevice = activityManager.isLowRamDevice

        return false
    }
}
