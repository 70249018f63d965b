/*
 * Drives the pocket and coupon screens: each public trigger method writes a value into a private
 * MutableLiveData, and a matching switchMap turns that value into a repository call whose LiveData
 * is exposed as the response. The user key is read once at construction. The cart id and token
 * come from setCartTokens and are read only when a cart request fires, so setCartTokens has to run
 * before applyCouponToCart or assignPocketToCart. Each new trigger replaces the previous
 * repository source for that response.
 */
package it.garrito.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

import it.garrito.repositories.CartRepository
import it.garrito.repositories.UserRepository
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.server.UserKey
import it.dalsarix.model.server.coupon_pocket.Coupon
import it.dalsarix.model.server.coupon_pocket.PocketDetails
import it.dalsarix.model.utils.Shared

class PocketViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Both stay null until setCartTokens is called; the switchMap lambdas read them at trigger
     * time, so a cart request made first passes nulls to the repository.
     */
    private var cartId: String? = null
    private var cartToken: String? = null
    /**
     * Read once, so stored user data that changes after this view model is created is not seen by
     * later requests.
     */
    private val userKey: UserKey = Shared.getUserData(application)
    private val addCouponRequest = MutableLiveData<String>()
    private val applyCouponToCartRequest = MutableLiveData<String>()
    private val assignPocketToCartRequest = MutableLiveData<Float>()
    /**
     * Void triggers carry no data; only the act of setting the value matters.
     */
    private val userCouponsRequest = MutableLiveData<Void>()
    private val pocketBalanceRequest = MutableLiveData<Void>()
    private val pocketDetailsRequest = MutableLiveData<Void>()

    var isReadOnly = false

    val addCouponResponse: LiveData<GenericResponse<Coupon>> =
        Transformations.switchMap(addCouponRequest) {
            CartRepository.getInstance().addCoupon(Shared.getTranslateInfo(application),
                    it, userKey)
        }
    val applyCouponToCartResponse: LiveData<GenericResponse<Coupon>> =
            Transformations.switchMap(applyCouponToCartRequest) {
                CartRepository.getInstance().applyCouponToCart(Shared.getTranslateInfo(application),
                        it, cartId, cartToken)
            }
    val assignPocketToCartResponse: LiveData<GenericResponse<Void>> =
            Transformations.switchMap(assignPocketToCartRequest) {
                CartRepository.getInstance().assignPocketToCart(Shared.getTranslateInfo(application),
                        it, userKey, cartToken, cartId)
            }
    val userCouponsResponse: LiveData<GenericResponse<List<Coupon>>> =
            Transformations.switchMap(userCouponsRequest) {
                UserRepository.getInstance().getUserCoupons(Shared.getTranslateInfo(application),
                        userKey)
            }
    val pocketBalanceResponse: LiveData<GenericResponse<Float>> =
            Transformations.switchMap(pocketBalanceRequest) {
                CartRepository.getInstance().getPocketBalance(Shared.getTranslateInfo(application),
                        userKey)
            }
    val pocketDetailsResponse: LiveData<GenericResponse<PocketDetails>> =
            Transformations.switchMap(pocketDetailsRequest) {
                CartRepository.getInstance().getPocketDetails(Shared.getTranslateInfo(application),
                        userKey)
            }

    fun setCartTokens(cartId: String?, cartToken: String?) {
        this.cartToken = cartToken
        this.cartId = cartId
    }

    // Setting a value on a request triggers a new load through its switchMap
    fun getPocketDetails(): Unit? {
        // setValue dispatches even when the value is unchanged, so every call runs the switchMap
        // again; like every trigger here it must run on the main thread.
        pocketDetailsRequest.value = null
        return Unit
    }

    fun getPocketBalance(): Unit? {
        pocketBalanceRequest.value = null
        return Unit
    }

    fun getUserCoupons(): Unit? {
        userCouponsRequest.value = null
        return Unit
    }

    fun addCoupon(coupon: String) {
        addCouponRequest.value = coupon
    }

    fun applyCouponToCart(couponCode: String) {
        applyCouponToCartRequest.value = couponCode
    }

    fun assignPocketToCart(amount: Float) {
        assignPocketToCartRequest.value = amount
    }
}
