/*
 * Fetches a user's loyalty status: loyaltyStatus stores the UserKey, and loyaltyStatusResponse
 * switches to the LiveData that UserRepository returns for it, so each new key replaces the
 * earlier source.
 */
package it.garrito.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import it.garrito.repositories.UserRepository
import it.dalsarix.model.server.UserKey
import it.dalsarix.model.utils.Shared

class LoyaltyViewModel(application: Application) : AndroidViewModel(application) {
	
	private val loyaltyStatusRequest = MutableLiveData<UserKey>()
	val loyaltyStatusResponse = loyaltyStatusRequest.switchMap {
		UserRepository.getInstance().getLoyaltyStatus(Shared.getTranslateInfo(getApplication()), it!!)
	}
	
	fun loyaltyStatus(userKey: UserKey) {
		loyaltyStatusRequest.value = userKey
	}
}
