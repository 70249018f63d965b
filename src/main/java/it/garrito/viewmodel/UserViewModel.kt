/*
 * Gives the UI LiveData streams for the user's account operations. Each operation pairs a private
 * request MutableLiveData with a public observable built by Transformations.switchMap. A public
 * method sets the request, switchMap calls the matching UserRepository method, and the observable
 * relays the LiveData that call returns. Each call passes the user key read once in init and
 * translate info read again for each request.
 */
package it.garrito.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import it.garrito.repositories.UserRepository
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.server.MemberGetMemberDetails
import it.dalsarix.model.server.ModifyPassword
import it.dalsarix.model.server.UserConsents
import it.dalsarix.model.server.UserDetails
import it.dalsarix.model.server.UserKey
import it.dalsarix.model.utils.Shared

class UserViewModel(application: Application) : AndroidViewModel(application) {


    /**
     * Void requests carry no payload, so setting null only acts as a trigger. LiveData dispatches
     * every setValue even when the value is unchanged, so repeated refreshes each start a new
     * repository call.
     */
    private val userDetailsRequest: MutableLiveData<Void>
    private val memberGetMemberDetailsRequest: MutableLiveData<Void>
    private val userDataRequest: MutableLiveData<Void>
    private val modifyUserDetailsRequest: MutableLiveData<UserDetails>
    private val modifyUserDataRequest: MutableLiveData<UserDetails>
    private val modifyUserConsentsRequest: MutableLiveData<UserConsents>
    private val modifyPasswordRequest: MutableLiveData<ModifyPassword>
    private val deleteAccountRequest: MutableLiveData<Void>

    /**
     * Each observable switches to the LiveData of the latest request, so an older call still in
     * flight is no longer relayed once a newer request is set.
     */
    val userDetailsObservable: LiveData<GenericResponse<UserDetails>>
    val memberGetMemberDetailsObservable: LiveData<GenericResponse<MemberGetMemberDetails>>
    val userDataObservable: LiveData<GenericResponse<UserDetails>>
    val modifyUserDetailsObservable: LiveData<GenericResponse<Void>>
    val modifyUserDataObservable: LiveData<GenericResponse<Void>>
    val modifyUserConsentsObservable: LiveData<GenericResponse<Void>>
    val modifyPasswordObservable: LiveData<GenericResponse<UserKey>>
    val deleteAccountObservable: LiveData<GenericResponse<Void>>

    /**
     * Must run on the main thread because LiveData.setValue throws elsewhere, and the same holds
     * for every trigger method below.
     */
    fun modifyUserDetails(userDetails: UserDetails) {
        modifyUserDetailsRequest.value = userDetails
    }

    fun modifyUserData(userData: UserDetails) {
        modifyUserDataRequest.value = userData
    }

    fun modifyUserConsents(userConsents: UserConsents) {
        modifyUserConsentsRequest.value = userConsents
    }

    fun modifyPassword(modifyPassword: ModifyPassword) {
        modifyPasswordRequest.value = modifyPassword
    }

    fun refreshUserDetails() {
        userDetailsRequest.value = null
    }

    fun refreshUserData() {
        userDataRequest.value = null
    }

    fun refreshMemberGetMemberData() {
        memberGetMemberDetailsRequest.value = null
    }

    fun deleteAccount() {
        deleteAccountRequest.value = null
    }


    /**
     * The request fields must be created before the switchMap calls below, since switchMap takes
     * its source LiveData at once.
     */
    init {

        userDetailsRequest = MutableLiveData()
        memberGetMemberDetailsRequest = MutableLiveData()
        userDataRequest = MutableLiveData()
        modifyUserDetailsRequest = MutableLiveData()
        modifyUserDataRequest = MutableLiveData()
        modifyUserConsentsRequest = MutableLiveData()
        modifyPasswordRequest = MutableLiveData()
        deleteAccountRequest = MutableLiveData()

        // This is read only here, so every request for the life of this ViewModel uses the key
        // present at construction. Translate info is instead fetched inside each lambda and
        // reflects its value at request time.
        val userKey = Shared.getUserData(application)

        userDetailsObservable = Transformations.switchMap(userDetailsRequest) {

            UserRepository.getInstance()
                .getUserDetails(Shared.getTranslateInfo(application), userKey)

        }

        memberGetMemberDetailsObservable = Transformations.switchMap(memberGetMemberDetailsRequest) {

            UserRepository.getInstance()
                .getMemberGetMemberDetails(Shared.getTranslateInfo(application), userKey)

        }

        userDataObservable = Transformations.switchMap(userDataRequest) {

            UserRepository.getInstance()
                .getUserData(Shared.getTranslateInfo(application), userKey)

        }


        // The lambda parameter is the UserDetails passed to modifyUserDetails, forwarded unchanged
        // to the repository.
        modifyUserDetailsObservable =
            Transformations.switchMap(modifyUserDetailsRequest) { userDetails ->

                UserRepository.getInstance()
                    .modifyUserDetails(Shared.getTranslateInfo(application), userKey, userDetails)

            }

        modifyUserDataObservable = Transformations.switchMap(modifyUserDataRequest) { userDetails ->

            UserRepository.getInstance()
                .modifyUserData(Shared.getTranslateInfo(application), userKey, userDetails)

        }

        modifyUserConsentsObservable =
            Transformations.switchMap(modifyUserConsentsRequest) { userConsents ->

                UserRepository.getInstance()
                    .modifyUserConsents(Shared.getTranslateInfo(application), userKey, userConsents)

            }


        modifyPasswordObservable = Transformations.switchMap(modifyPasswordRequest) { modifyPassword ->

            UserRepository.getInstance()
                .modifyPassword(Shared.getTranslateInfo(application), userKey, modifyPassword)

        }

        // Like the refresh triggers, this carries no payload, so the account is named only by the
        // captured userKey.
        deleteAccountObservable = Transformations.switchMap(deleteAccountRequest) {

            UserRepository.getInstance()
                .deleteAccount(Shared.getTranslateInfo(application), userKey)

        }

    }


}
