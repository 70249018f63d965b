package it.garrito.app.product

import it.garrito.app.base.BaseActivity

/**
 * Gallery is nested here, so other code names it ProductDetailsActivity.Gallery.
 */
class ProductDetailsActivity : BaseActivity() {
    // Distinguishes image and video gallery entries.
    enum class Gallery { IMAGES, VIDEO }

}
