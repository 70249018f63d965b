/*
 * Shows a set of images full screen in a swipeable pager with a page indicator, opened through one
 * of the companion intent builders. The images arrive either as Uris under images_uri or as
 * strings under images. The starting page comes from current_pager_index. On leaving, by back or
 * by the optional delete icon, the activity returns RESULT_OK with the page on screen, plus
 * delete_image when deletion was asked for. The caller can use this to sync its own pager or drop
 * that image. Without a connection, a dialog is shown whose button closes the activity.
 */
package it.garrito.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import it.garrito.adapter.shared.FullscreenImagesPagerAdapter
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityFullscreenGalleryBinding
import it.garrito.utils.Utils

class FullscreenGalleryActivity : BaseActivity() {

    /**
     * Assigned first thing in onCreate, before any other use.
     */
    lateinit var binding: ActivityFullscreenGalleryBinding
    /**
     * Counts the loaded images and is used only to decide whether the indicator shows.
     */
    private var imageNumber = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullscreenGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Define toolbar custom icons
        defineToolbar(binding.toolbar, true, true)

        // Connectivity is checked only here. When offline, initGallery never runs and the pager
        // stays empty.
        if (Utils.isDeviceConnected(this)) {
            initGallery()
        } else {
            showOkDialog(R.string.error_connection, R.string.no_internet_connection, { dialog, which -> finish() }, true)
        }
    }

    private fun initGallery() {

        // Show or hide delete image
        if (intent.hasExtra("show_delete_icon") && intent.getBooleanExtra("show_delete_icon", false)) {
            binding.imvDelete.visibility = View.VISIBLE
            binding.imvDelete.setOnClickListener {
                val returnIntent = Intent()
                // The current page tells the caller which image to delete.
                returnIntent.putExtra("current_pager_index", binding.vpgImageSlider.currentItem)
                returnIntent.putExtra("delete_image", true)
                setResult(Activity.RESULT_OK, returnIntent)
                finishAfterTransition()
            }
        }

        // Init gallery
        if (intent.hasExtra("images_uri")) {
            // The Uri branch sets imageNumber from the list size, like the String branch.
            val images: ArrayList<Uri> = intent.getParcelableArrayListExtra("images_uri")!!
            binding.vpgImageSlider.adapter = FullscreenImagesPagerAdapter(images)
            imageNumber = images.size
        }
        else {
            // Exactly one of the two extras must be present; with neither, the !! throws.
            val images: ArrayList<String> = intent.getStringArrayListExtra("images")!!
            binding.vpgImageSlider.adapter = FullscreenImagesPagerAdapter(images)
            imageNumber = images.size
        }

        binding.indicator.setViewPager(binding.vpgImageSlider)

        // Position
        if (intent.extras != null) {
            // Defaults to 0. The Uri builder never sets this extra, so those galleries always open
            // on the first image.
            val currentPagerIndex = intent.extras!!.getInt("current_pager_index", 0)
            binding.vpgImageSlider.currentItem = currentPagerIndex
        }
        // With one image, or none, the indicator is hidden. INVISIBLE keeps its space, so the
        // layout does not shift.
        if (imageNumber <= 1) {
            binding.indicator.visibility = View.INVISIBLE
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // No super call: it would finish before setResult, and the result would be lost.
        val returnIntent = Intent()
        returnIntent.putExtra("current_pager_index", binding.vpgImageSlider.currentItem)
        // Unlike the delete path, no delete_image flag is set, so the caller can tell a plain exit
        // from a deletion.
        setResult(Activity.RESULT_OK, returnIntent)
        finishAfterTransition()
    }

    /**
     * Keeps the base toolbar from showing a cart icon on this screen.
     */
    override fun hasToolbarCartIcon() = false

    companion object {
        private const val TAG = "FullscreenGalleryActivity"

        @JvmStatic
        fun getIntent(context: Context?, images: ArrayList<String>, currentPagerIndex: Int): Intent {
            return Intent(context, FullscreenGalleryActivity::class.java)
                .putStringArrayListExtra("images", images)
                .putExtra("current_pager_index", currentPagerIndex)
        }

        @JvmStatic
        fun getIntent(context: Context?, images: ArrayList<Uri>): Intent {
            return Intent(context, FullscreenGalleryActivity::class.java)
                .putParcelableArrayListExtra("images_uri", images)
        }

        @JvmStatic
        fun getIntentSetDeleteIcon(context: Context?, images: ArrayList<String>?, currentPagerIndex: Int, showDeleteIcon: Boolean): Intent {
            return Intent(context, FullscreenGalleryActivity::class.java)
                .putStringArrayListExtra("images", images)
                .putExtra("current_pager_index", currentPagerIndex)
                .putExtra("show_delete_icon", showDeleteIcon)
        }
    }
}
