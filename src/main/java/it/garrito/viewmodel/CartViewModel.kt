/*
 * Passes cart reads and item additions or removals straight to the CartRepository singleton and
 * holds no state of its own. Unlike the trigger-based ViewModels, each method returns the LiveData
 * the repository gives for the arguments of that call. Callers therefore pass translate info, user
 * key or cart tokens every time and must observe each returned object.
 */
package it.garrito.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import it.garrito.repositories.CartRepository
import it.dalsarix.model.CartResponse
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.server.TranslateInfo
import it.dalsarix.model.server.UserKey
import it.dalsarix.model.server.cart_checkout.CartProduct

class CartViewModel(application: Application) : AndroidViewModel(application) {
    fun getCartResponseObservable(
        translateInfo: TranslateInfo?,
        userKey: UserKey?
    ): LiveData<CartResponse?> {
        return CartRepository.getInstance().getCart(translateInfo, userKey)
    }

    fun getAddToCartResponse(
        translateInfo: TranslateInfo?,
        userKey: UserKey?, sku: String?, cartToken: String?, cartId: String?
    ): LiveData<GenericResponse<CartProduct?>> {
        return CartRepository.getInstance().addToCart(
            translateInfo, userKey, sku, cartToken, cartId
        )
    }

    /**
     * Both removal methods take the same arguments. Which kind of removal happens depends only on
     * the repository method called.
     */
    fun getRemoveFromCartResponse(
        translateInfo: TranslateInfo?, itemSku: String?,
        cartToken: String?, cartId: String?
    ): LiveData<GenericResponse<*>?> {
        return CartRepository.getInstance().removeFromCart(
            translateInfo,
            itemSku,
            cartToken,
            cartId
        )
    }

    fun getRemoveFromCartAllResponse(
        translateInfo: TranslateInfo?, itemSku: String?,
        cartToken: String?, cartId: String?
    ): LiveData<GenericResponse<*>?> {
        return CartRepository.getInstance().removeFromCartAll(
            translateInfo,
            itemSku,
            cartToken,
            cartId
        )
    }
}
