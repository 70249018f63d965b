/*
 * Exposes account server calls as LiveData: favorites, contact search, single and own account
 * lookup, block, unblock, logout and OTP send and verify. Each method creates a fresh
 * MutableLiveData, wraps it in a callback chosen by the response shape, starts the PayApiCall
 * request and returns the holder at once, before any reply. Lists go through
 * PayGenericListCallback, single objects through PayGenericCallback and Void replies through
 * PayBaseCallback. The class keeps no state beyond its singleton, so calls need no particular
 * order.
 */
package it.garrito.pay.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import it.garrito.pay.server.PayBaseCallback
import it.garrito.pay.server.PayGenericCallback
import it.garrito.pay.server.PayGenericListCallback
import it.garrito.pay.server.api.PayApiCall
import it.garrito.pay.server.model.PayAccountId
import it.garrito.pay.server.model.PayAccountResult
import it.garrito.pay.server.model.PayContactAccount
import it.garrito.pay.server.model.PaySendOtpRequest
import it.garrito.pay.server.model.PayVerifyOtpRequest
import it.dalsarix.model.GenericResponse

class PayAccountsRepository private constructor() {

    fun getfavoritesList(authToken: String?, offset: Int?, limit: Int?): LiveData<GenericResponse<List<PayContactAccount>>> {
        // A new holder per call keeps one request's result away from observers of another request.
        val data = MutableLiveData<GenericResponse<List<PayContactAccount>>>()
        PayApiCall.getFavorites(authToken, offset, limit, PayGenericListCallback(data))
        // Returned typed as read-only LiveData and with no value set yet, so callers observe it
        // rather than read it straight away.
        return data
    }

    /**
     * Same paging as getfavoritesList; query is forwarded exactly as given, null included.
     */
    fun findContacts(authToken: String?, offset: Int?, limit: Int?, query: String?): LiveData<GenericResponse<List<PayContactAccount>>> {
        val data = MutableLiveData<GenericResponse<List<PayContactAccount>>>()
        PayApiCall.findContacts(authToken, offset, limit, query, PayGenericListCallback(data))
        return data
    }

    fun getSingleAccount(authToken: String?, id: Long?): LiveData<GenericResponse<PayContactAccount>> {
        val data = MutableLiveData<GenericResponse<PayContactAccount>>()
        PayApiCall.getSingleAccount(authToken, id, PayGenericCallback(data))
        return data
    }

    fun getAccount(authToken: String?): LiveData<GenericResponse<PayAccountResult>> {
        val data = MutableLiveData<GenericResponse<PayAccountResult>>()
        PayApiCall.getAccount(authToken, PayGenericCallback(data))
        return data
    }

    /**
     * block and unblock differ only in the PayApiCall method they invoke; Void means no response
     * body is expected.
     */
    fun block(authToken: String?, accountId: PayAccountId?): LiveData<GenericResponse<Void>> {
        val data = MutableLiveData<GenericResponse<Void>>()
        PayApiCall.block(authToken, accountId, PayBaseCallback(data))
        return data
    }

    fun unblock(authToken: String?, accountId: PayAccountId?): LiveData<GenericResponse<Void>> {
        val data = MutableLiveData<GenericResponse<Void>>()
        PayApiCall.unblock(authToken, accountId, PayBaseCallback(data))
        return data
    }

    fun logout(authToken: String?): LiveData<GenericResponse<Void>> {
        val data = MutableLiveData<GenericResponse<Void>>()
        PayApiCall.logout(authToken, PayBaseCallback(data))
        return data
    }

    fun sendOtp(authToken: String?, request: PaySendOtpRequest?): LiveData<GenericResponse<Void>> {
        val data = MutableLiveData<GenericResponse<Void>>()
        PayApiCall.sendOtp(authToken, request, PayBaseCallback(data))
        return data
    }

    fun verifyOtp(authToken: String?, request: PayVerifyOtpRequest?): LiveData<GenericResponse<Void>> {
        val data = MutableLiveData<GenericResponse<Void>>()
        PayApiCall.verifyOtp(authToken, request, PayBaseCallback(data))
        return data
    }

    companion object {

        @Volatile
        private var INSTANCE: PayAccountsRepository? = null

        // For Singleton instantiation
        @JvmStatic
        val instance: PayAccountsRepository?
            @Synchronized get() {
                // The getter is @Synchronized and also locks the class object, so creation runs
                // under both locks and happens at most once.
                if (INSTANCE == null) {
                    synchronized(PayAccountsRepository::class.java) {
                        if (INSTANCE == null) {
                            INSTANCE = PayAccountsRepository()
                        }
                    }
                }
                return INSTANCE
            }
    }
}
