/*
 * Loads and saves the billing address for a cart and records whether the user has unsaved edits.
 * Callers set the cart id and token first. requestBillingAddress and the confirm methods then fire
 * request LiveData, whose switchMap calls AddressRepository with those stored values and the user
 * key. Results are read through the two getters.
 */
package it.garrito.viewmodel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import it.garrito.repositories.AddressRepository
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.server.Billing
import it.dalsarix.model.server.UserKey
import it.dalsarix.model.server.cart_checkout.CartShipping
import it.dalsarix.model.utils.Shared

class BillingAddressViewModel(application: Application) : AndroidViewModel(application) {
    private var cartId: String? = null
    private var cartToken: String? = null
    /**
     * Read once when the ViewModel is created, then reused by every request below.
     */
    private val userKey: UserKey = Shared.getUserData(application)
    private val confirmBillingRequest = MutableLiveData<Billing>()
    /**
     * cartId and cartToken are read when each confirm arrives, so setCartTokens must run before
     * the first confirm or request.
     */
    private val confirmBillingResponse: LiveData<GenericResponse<Void>> =
        confirmBillingRequest.switchMap { billing: Billing? ->
            AddressRepository.getInstance().confirmBilling(
                Shared.getTranslateInfo(application), billing!!, cartId, cartToken, userKey
            )
        }
    /**
     * The trigger carries no data: null is posted only to make switchMap run a fresh load.
     */
    private val billingAddressRequest = MutableLiveData<Void?>()
    private val billingAddressResponse: LiveData<GenericResponse<Billing>> = billingAddressRequest
        .switchMap {
            AddressRepository.getInstance().getBillingAddress(
                Shared.getTranslateInfo(application), cartId, cartToken, userKey
            )
        }
    /**
     * A plain field, not LiveData, so callers must read it through areChangesNotCommitted. It
     * lives as long as the ViewModel does.
     */
    private var areChangesNotCommitted = false

    fun getConfirmBillingResponse(): LiveData<GenericResponse<Void>> {
        return confirmBillingResponse
    }

    fun getBillingAddressResponse(): LiveData<GenericResponse<Billing>> {
        return billingAddressResponse
    }

    fun setCartTokens(cartId: String?, cartToken: String?) {
        this.cartId = cartId
        this.cartToken = cartToken
    }

    fun requestBillingAddress() {
        billingAddressRequest.value = null
    }
    fun confirmBillingAddress(address: Billing) {
        confirmBillingRequest.value = address
    }

    /**
     * Converts the cart's shipping address with toBilling and sends it down the same confirm path,
     * so its result also arrives on getConfirmBillingResponse.
     */
    fun confirmBillingFromCart(address: CartShipping, context: Context?) {
        confirmBillingRequest.value = address.toBilling(context)
    }

    fun setChangesNotCommitted(areChangesNotCommitted: Boolean) {
        this.areChangesNotCommitted = areChangesNotCommitted
    }

    fun areChangesNotCommitted(): Boolean {
        return areChangesNotCommitted
    }
}
