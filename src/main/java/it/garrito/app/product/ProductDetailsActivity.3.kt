package it.garrito.app.product

import android.content.DialogInterface
import android.view.View
import com.appmanago.lib.AmMonitor
import com.appmanago.lib.AmProperties
import com.google.android.material.snackbar.Snackbar
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityProdDetailsBinding
import it.garrito.shared.FirebaseHelper
import it.garrito.utils.PushManagerUtils
import it.garrito.utils.Utils
import it.garrito.utils.analytics.AnalyticsUtils
import it.garrito.viewmodel.ProductDetailsViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.server.NewRecommendedProduct
import it.dalsarix.model.server.ProductDetails
import it.dalsarix.model.utils.Shared
import java.util.Locale

class ProductDetailsActivity : BaseActivity() {

    private lateinit var binding: ActivityProdDetailsBinding
    private var productDetails: ProductDetails? = null
    /**
     * Nullable, but every handler dereferences it with !!, so it must be set before any response
     * is delivered.
     */
    private var productDetailsViewModel: ProductDetailsViewModel? = null
    /**
     * Must be assigned before a successful add-to-wishlist response arrives, or reading it below
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var productDetailsWishlist: ProductDetails

    /**
     * Handle get related products response:
     */
    private fun handleRelatedProductResponse(response: GenericResponse<List<NewRecommendedProduct>?>) {
        when (response.status) {
            GenericResponse.Status.LOADING -> {
                binding.contentItemDetails.lltRecommendedProducts.visibility = View.GONE
                // A LOADING response may already carry data; when it does, the list is built from
                // that data.
                if (response.data != null) {
                    response.data?.let { initializeRelatedProducts(it) }
                } else {
                    binding.contentItemDetails.lltRecommendedProducts.visibility = View.GONE
                }
            }

            GenericResponse.Status.SUCCESS -> if (response.data != null) {
                response.data?.let { initializeRelatedProducts(it) }
            } else {
                binding.contentItemDetails.lltRecommendedProducts.visibility = View.GONE
            }

            GenericResponse.Status.ERROR -> if (response.serverError != null) {
                when (response.serverError.serverErrorType) {
                    // 53: result code reported to the caller when the session has expired
                    ServerError.ServerErrorType.SESSION_FAULT -> showSessionFaultDialog { _, _ ->
                        setResult(53)
                        this@ProductDetailsActivity.finish()
                    }

                    ServerError.ServerErrorType.SPECIFIC_ERROR, ServerError.ServerErrorType.GENERIC -> binding.contentItemDetails.lltRecommendedProducts.visibility =
                        View.GONE

                    else -> {}
                }
            } else {
                binding.contentItemDetails.lltRecommendedProducts.visibility = View.GONE
            }

            else -> {}
        }
    }

    /**
     * Handle add product to cart response:
     */
    private fun handleAddProductToCartResponse(response: GenericResponse<Any?>) {
        when (response.status) {
            GenericResponse.Status.LOADING -> binding.dol.setLoadingWithOverlay()
            GenericResponse.Status.SUCCESS -> {
                binding.dol.setLoaded()
                if (response.data != null) {
                    // When isCompleteOrder is true, a successful add shows no snackbar and leaves
                    // the local cart count unchanged.
                    if (!productDetailsViewModel!!.isCompleteOrder) {
                        this.showSnackBar(
                            R.string.add_to_cart_successful, binding.coordinator,
                            R.string.complete_order,
                            View.OnClickListener { v: View? -> goToCart() }
                        )

                        FirebaseHelper.logCrashlytics("$localClassName- Added to cart")
                        // Push update, analytics and the added-to-basket flag run only when the
                        // product details are loaded; the cart count below is raised either way.
                        productDetails?.let { product ->
                            PushManagerUtils.getPushServerUpdateRequestAddToCart(
                                this,
                                product.id
                            )
                            AnalyticsUtils.logAddToCartEvent(this, productDetails)
                            Shared.setUserAddToBasket(this, true)
                        }
                        // The badge count is raised by one on the device for each successful add,
                        // not re-read from the server.
                        val cartItemsCount = Shared.getCartItemsCount(this) + 1
                        Shared.setCartItemsCount(this, cartItemsCount)
                        updateCartBadge(cartItemsCount)
                    }
                } else {
                    showSnackBar(R.string.error_add_to_cart, binding.coordinator)
                }
            }

            GenericResponse.Status.ERROR -> {
                binding.dol.setLoaded()
                if (response.serverError != null) {
                    when (response.serverError.serverErrorType) {
                        // Uses the same session-expiry result code as the related-products
                        // handler.
                        ServerError.ServerErrorType.SESSION_FAULT -> showSessionFaultDialog { d: DialogInterface?, c: Int ->
                            setResult(53)
                            this@ProductDetailsActivity.finish()
                        }

                        ServerError.ServerErrorType.SPECIFIC_ERROR, ServerError.ServerErrorType.GENERIC -> this.showSnackBar(
                            R.string.error_add_to_cart, binding.coordinator
                        )

                        else -> {}
                    }
                } else {
                    this.showSnackBar(R.string.error_add_to_cart, binding.coordinator)
                }
            }

            else -> {}
        }
    }

    /**
     * Must be initialized before a successful add-to-wishlist response, because the event is sent
     * through it.
     */
    private lateinit var amMonitor: AmMonitor

    /**
     * Handle manage wishlist response:
     */
    private fun handleManageWishlistResponse(response: GenericResponse<Boolean?>?) {
        if (response != null) {
            when (response.status) {
                GenericResponse.Status.LOADING -> binding.dol.setLoadingWithOverlay()
                // Acts only when the returned state differs from the current isFavorite; a
                // response that repeats the current state changes nothing here.
                GenericResponse.Status.SUCCESS -> if (response.data != null && response.data != productDetailsViewModel!!.isFavorite) {
                    binding.dol.setLoaded()
                    toggleWishlistIcon(!productDetailsViewModel!!.isFavorite)
                    val removeWishlistListener =
                        View.OnClickListener { c: View? -> changeWishlistActualState() }
                    val seeWishlistListener = View.OnClickListener { c: View? -> openWishlist() }
                    // isFavorite is read again after toggleWishlistIcon, so this branch follows
                    // whatever state that call leaves behind.
                    if (productDetailsViewModel!!.isFavorite) {
                        Shared.addWishlistId(this, productDetailsViewModel!!.productId.toString())
                        AnalyticsUtils.logAddToWishlistEvent(
                            this,
                            productDetailsViewModel!!.productId
                        )
                        Snackbar.make(
                            binding.coordinator, R.string.add_wishlist_successful,
                            Snackbar.LENGTH_LONG
                        )
                            .setAction(R.string.see_wishlist, seeWishlistListener).show()
                        val properties = AmProperties()
                        properties.addProperty(
                            "new_arrival",
                            productDetailsWishlist.vasImages.contains(1)
                        )
                        // Gender, product name and brand are left out of the event when null, and
                        // are lowercased with the device locale when present.
                        if (productDetailsWishlist.gender != null) {
                            properties.addProperty(
                                "gender", productDetailsWishlist.gender.lowercase(
                                    Locale.getDefault()
                                )
                            )
                        }
                        properties.addProperty(
                            "department_id",
                            productDetailsWishlist.departmentId.toInt()
                        )
                        properties.addProperty("subcategory", "subcategory")
                        properties.addProperty("category", "category")
                        // Locale.ENGLISH keeps a dot as the decimal separator on any device
                        // locale, so 12.5 is sent as "12.50" and never as "12,50".
                        val price = String.format(
                            Locale.ENGLISH, "%.2f",
                            productDetailsWishlist.price
                        )
                        properties.addProperty("sale_price ", price)
                        if (productDetailsWishlist.name != null) {
                            properties.addProperty(
                                "product_name",
                                productDetailsWishlist.name
                                    .lowercase(Locale.getDefault())
                            )
                        }
                        if (productDetailsWishlist.brandName != null) {
                            properties.addProperty(
                                "brand", productDetailsWishlist.brandName.lowercase(
                                    Locale.getDefault()
                                )
                            )
                        }
                        properties.addProperty(
                            "retail_price ",
                            productDetailsWishlist.originalPrice.toFloat()
                        )
                        amMonitor.eventCustom("u_add_to_wishlist", properties)
                    } else {
                        Shared.removeWishlistId(this, productDetailsViewModel!!.productId.toString())
                        Snackbar.make(
                            binding.coordinator, R.string.remove_wishlist_successful,
                            Snackbar.LENGTH_LONG
                        )
                            .setAction(R.string.dialog_cancel, removeWishlistListener).show()
                    }
                }

                GenericResponse.Status.ERROR -> {
                    binding.dol.setLoaded()
                    // Retry sends the same wishlist change again.
                    val tryAgainListener = View.OnClickListener { v: View? ->
                        changeWishlistActualState()
                    }
                    // While the product is a favorite, a failed request means the removal failed;
                    // otherwise the add failed.
                    if (productDetailsViewModel!!.isFavorite) {
                        showSnackBar(
                            R.string.error_remove_wishlist, binding.coordinator,
                            R.string.try_again, tryAgainListener
                        )
                    } else {
                        showSnackBar(
                            R.string.error_add_wishlist, binding.coordinator,
                            R.string.try_again, tryAgainListener
                        )
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Handle get wishlist ids
     */
    private fun handleGetWishlistLiteResponse(response: GenericResponse<List<Int>?>?) {
        // A null response is ignored.
        if (response != null) {
            when (response.status) {
                GenericResponse.Status.LOADING -> {}
                GenericResponse.Status.SUCCESS -> if (response.data != null) {
                    val wishlistIds = ArrayList<String>()
                    // Ids are stored as strings because the product id is compared as a string
                    // against this list.
                    for (id in response.data!!) {
                        wishlistIds.add(id.toString())
                    }
                    Shared.setWishlistIds(this, wishlistIds)
                    Utils.setTimeWishlistUpdate(this)
                    val isFavorite = wishlistIds.contains(
                        productDetailsViewModel!!.productId.toString()
                    )
                    toggleWishlistIcon(isFavorite)
                    // Sends the wishlist change only when toggleFavorite() returns true and the
                    // fetched list does not already hold the product.
                    if (productDetailsViewModel!!.toggleFavorite() && !isFavorite) {
                        changeWishlistActualState()
                    }
                }

                GenericResponse.Status.ERROR -> {}
                else -> {}
            }
        }
    }

}
