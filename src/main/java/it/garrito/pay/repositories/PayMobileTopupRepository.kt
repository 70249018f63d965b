/*
 * Exposes mobile top-up server calls as LiveData: reload amounts per brand, the top-up itself,
 * saved phone templates, template deletion and tdsFailed reporting. It follows the pattern of
 * PayAccountsRepository: each call gets a fresh MutableLiveData, wrapped in a callback matching
 * the response shape, and the holder is returned before the reply arrives. The lazily created
 * singleton is its only shared state.
 */
package it.garrito.pay.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import it.garrito.pay.server.PayBaseCallback
import it.garrito.pay.server.PayGenericCallback
import it.garrito.pay.server.PayGenericListCallback
import it.garrito.pay.server.api.PayApiCall
import it.garrito.pay.server.model.PayBrandCode
import it.garrito.pay.server.model.PayMobileTopupRequest
import it.garrito.pay.server.model.PayMobileTopupTemplate
import it.garrito.pay.server.model.PayReloadAmount
import it.garrito.pay.server.model.PayTopupResponse
import it.dalsarix.model.GenericResponse

class PayMobileTopupRepository private constructor() {

    fun getReloadAmounts(authToken: String?, brandCode: Long?): LiveData<GenericResponse<List<PayReloadAmount>>> {
        val data = MutableLiveData<GenericResponse<List<PayReloadAmount>>>()
        // The only method that builds its request wrapper itself, boxing a possibly null brandCode
        // into PayBrandCode.
        PayApiCall.getReloadAmounts(authToken, PayBrandCode(brandCode), PayGenericListCallback(data))
        return data
    }

    fun mobileTopup(authToken: String?, request: PayMobileTopupRequest?): LiveData<GenericResponse<PayTopupResponse>> {
        val data = MutableLiveData<GenericResponse<PayTopupResponse>>()
        PayApiCall.mobileTopup(authToken, request, PayGenericCallback(data))
        return data
    }

    /**
     * offset and limit page the saved templates and pass through unchanged.
     */
    fun getPhoneTopupTemplates(authToken: String?, offset: Int?, limit: Int?): LiveData<GenericResponse<List<PayMobileTopupTemplate>>> {
        val data = MutableLiveData<GenericResponse<List<PayMobileTopupTemplate>>>()
        PayApiCall.getPhoneTopupTemplates(authToken, offset, limit, PayGenericListCallback(data))
        return data
    }

    fun deleteTemplate(authToken: String?, templateId: Long?): LiveData<GenericResponse<Void>> {
        val data = MutableLiveData<GenericResponse<Void>>()
        // Goes to deletePhoneTemplate; templateId is forwarded unchecked, so a null id reaches the
        // API as null.
        PayApiCall.deletePhoneTemplate(authToken, templateId, PayBaseCallback(data))
        return data
    }

    fun tdsFailed(authToken: String?, transactionId: Long?): LiveData<GenericResponse<Void>> {
        val data = MutableLiveData<GenericResponse<Void>>()
        // Sends tdsFailed for transactionId; the Void type means no body is expected back.
        PayApiCall.tdsFailed(authToken, transactionId, PayBaseCallback(data))
        return data
    }

    companion object {

        @Volatile
        private var INSTANCE: PayMobileTopupRepository? = null

        // For Singleton instantiation
        @JvmStatic
        val instance: PayMobileTopupRepository?
            @Synchronized get() {
                if (INSTANCE == null) {
                    synchronized(PayMobileTopupRepository::class.java) {
                        if (INSTANCE == null) {
                            INSTANCE = PayMobileTopupRepository()
                        }
                    }
                }
                return INSTANCE
            }
    }
}
