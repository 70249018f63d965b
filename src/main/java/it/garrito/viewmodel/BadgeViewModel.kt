/*
 * Exposes cart item and unread help-desk ticket counts as LiveData driven by request triggers.
 * Each refresh method posts a Boolean into its request LiveData. switchMap then swaps in the
 * repository's LiveData for that flag, and observers of the matching getter see its results.
 * Nothing loads until the first refresh call.
 */
package it.garrito.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import it.garrito.repositories.CartRepository
import it.garrito.repositories.HelpDeskRepository
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.utils.Shared

class BadgeViewModel(application: Application) : AndroidViewModel(application) {
    private val cartItemCountRequest = MutableLiveData<Boolean>()
    /**
     * switchMap drops the earlier repository source when a new flag arrives, so only the latest
     * refresh reaches observers. Translate info is read from Shared again on each refresh.
     */
    private val cartItemCountResponse: LiveData<GenericResponse<Int>> =
        cartItemCountRequest.switchMap { forceDownload ->
            CartRepository.getInstance().getCartItemsCount(
                Shared.getTranslateInfo(application), application, forceDownload
            )
        }
    private val unreadTicketsCountRequest = MutableLiveData<Boolean>()
    private val unreadTicketsCountResponse: LiveData<GenericResponse<Int>> =
        unreadTicketsCountRequest.switchMap<Boolean, GenericResponse<Int>> { download ->
            HelpDeskRepository.getInstance().getUnreadTicketsCount(
                Shared.getTranslateInfo(application), application, download
            )
        }

    fun getCartItemCountResponse(): LiveData<GenericResponse<Int>> {
        return cartItemCountResponse
    }

    fun getUnreadTicketsCountResponse(): LiveData<GenericResponse<Int>> {
        return unreadTicketsCountResponse
    }

    /**
     * Setting value must happen on the main thread. Each set reruns the switchMap, so calling the
     * method twice with the same flag still asks the repository again.
     */
    fun refreshCartItemCount(forceDownload: Boolean) {
        cartItemCountRequest.value = forceDownload
    }

    fun refreshUnreadTicketsCount(forceDownload: Boolean) {
        unreadTicketsCountRequest.value = forceDownload
    }
}
