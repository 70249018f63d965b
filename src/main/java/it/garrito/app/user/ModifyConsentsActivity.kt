/*
 * Screen where the signed-in user views and changes three yes/no consents: commercial email, SMS
 * promotion and profiling. UserViewModel exposes two observables, one for loading user details and
 * one for saving consents, and both drive the loading view `dol`. onCreate registers both
 * observers, then asks for the details, which fill the radio groups. In either flow a session
 * fault shows a dialog whose callback logs out, sets RESULT_SESSION_FAULT and finishes. A
 * successful save returns RESULT_OK to the caller, while a successful return from the user data
 * edit screen reloads the details.
 */
package it.garrito.app.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityModifyConsentsBinding
import it.garrito.shared.LoginHelper
import it.garrito.utils.Utils
import it.garrito.viewmodel.UserViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.server.UserConsents
import it.dalsarix.model.server.UserDetails
import it.dalsarix.model.utils.Shared

class ModifyConsentsActivity : BaseActivity() {

    private lateinit var binding: ActivityModifyConsentsBinding

    // ViewModels
    private lateinit var userViewModel: UserViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityModifyConsentsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        defineToolbar(binding.toolbar.toolbar, false, true, R.string.modify_consents)

        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        // Details observer: SUCCESS fills the form only when data is present, and an ERROR whose
        // serverError is null skips the whole let block, so `dol` keeps its current state.
        userViewModel.userDetailsObservable.observe(this) { response ->
            when (response.status) {
                GenericResponse.Status.SUCCESS -> {
                    binding.dol.setLoaded()
                    if (response.data != null) showUserData(response.data!!)
                }

                GenericResponse.Status.ERROR -> {
                    response.serverError?.let { serverError ->
                        when (serverError.serverErrorType) {
                            // Load failures replace the content through `dol`, while save failures
                            // below use snackbars and keep the form usable.
                            ServerError.ServerErrorType.GENERIC -> binding.dol.setError(getString(R.string.error_comm_server))

                            ServerError.ServerErrorType.CONNECTION -> binding.dol.setError(
                                getString(
                                    R.string.error_connection
                                )
                            )

                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                showSessionFaultDialog { _, _ ->
                                    LoginHelper.requestLogout(Shared.getTranslateInfo(this), this)
                                    // Result code signalling that the user has been logged out
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                }
                            }

                            else -> {
                                // Not managed
                            }
                        }
                    }
                }

                GenericResponse.Status.LOADING -> {
                    binding.dol.setDownloading()
                }

                else -> {
                    // Not managed
                }
            }
        }
        // Save observer: LOADING uses an overlay so the form stays visible underneath, and ERROR
        // calls setLoaded first so the overlay is gone before any message appears.
        userViewModel.modifyUserConsentsObservable.observe(this) { response ->
            when (response.status) {
                GenericResponse.Status.SUCCESS -> {
                    binding.dol.setLoaded()
                    setResult(RESULT_OK)
                    // The result is set before leaving, so the caller receives RESULT_OK when this
                    // screen closes.
                    onBackPressed()
                }

                GenericResponse.Status.LOADING -> {
                    binding.dol.setLoadingWithOverlay()
                }

                GenericResponse.Status.ERROR -> {
                    binding.dol.setLoaded()
                    val serverError = response.serverError
                    if (serverError != null) {
                        when (serverError.serverErrorType) {
                            // On a session fault while saving, the dialog callback logs the user
                            // out, sets the result code and closes the screen.
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                showSessionFaultDialog { _, _ ->
                                    LoginHelper.requestLogout(Shared.getTranslateInfo(this), this)
                                    // Result code signalling that the user has been logged out
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                }
                            }

                            ServerError.ServerErrorType.CONNECTION -> {
                                showSnackBar(R.string.error_connection, binding.container)
                            }

                            ServerError.ServerErrorType.GENERIC -> {
                                showSnackBar(R.string.error_comm_server, binding.container)
                            }

                            else -> {
                                // Not managed
                            }
                        }
                    } else {
                        // An error that carries no server detail falls back to the generic server
                        // message.
                        showSnackBar(R.string.error_comm_server, binding.container)
                    }
                }

                else -> {}
            }
        }

        // This first load is made without the connectivity check that makeUserDataCall applies to
        // later reloads.
        userViewModel.refreshUserDetails()


        binding.radioGroupCommercialEmail.setOnCheckedChangeListener { group, checkedId -> }
        binding.radioGroupSmsPromotion.setOnCheckedChangeListener { group, checkedId -> }
        binding.radioGroupProfiling.setOnCheckedChangeListener { group, checkedId -> }

        // The SMS error text opens the user data edit screen, and showUserData hides this text
        // once details arrive.
        binding.txvSmsPromotionError.setOnClickListener { onEditClick() }

        binding.btnSave.setOnClickListener { saveData() }
    }

    override fun hasToolbarCartIcon(): Boolean {
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the edit screen started with MODIFY_DATA_REQUEST_CODE
        // confirms the save and reloads, so the consents reflect the edited data.
        if (requestCode == MODIFY_DATA_REQUEST_CODE && resultCode == RESULT_OK) {
            showSnackBar(R.string.user_data_saved, binding.coordinator)
            makeUserDataCall()
        }
    }

    /**
     * When offline, the connection error is shown in `dol` and the view model is not called.
     */
    private fun makeUserDataCall() {
        if (Utils.isDeviceConnected(this)) {
            userViewModel.refreshUserDetails()
        } else {
            binding.dol.setError(getString(R.string.error_connection))
        }
    }

    /**
     * Each boolean selects the yes or no button of its group. For example, newsletterSms false
     * checks rb_no_sms_promotion. It also hides the SMS error text and makes both SMS buttons
     * visible.
     */
    private fun showUserData(userDetails: UserDetails) {
        binding.radioGroupCommercialEmail.check(if (userDetails.newsletter) R.id.rb_yes_commercial_email else R.id.rb_no_commercial_email)

        binding.txvSmsPromotionError.visibility = View.GONE
        binding.radioGroupSmsPromotion.check(if (userDetails.newsletterSms) R.id.rb_yes_sms_promotion else R.id.rb_no_sms_promotion)
        binding.rbYesSmsPromotion.visibility = View.VISIBLE
        binding.rbNoSmsPromotion.visibility = View.VISIBLE

        binding.radioGroupProfiling.check(if (userDetails.marketing2) R.id.rb_yes_profiling else R.id.rb_no_profiling)
    }

    /**
     * Only the "yes" buttons are read, so a group with no checked button counts as false. For
     * example, yes to email, no to SMS and yes to profiling builds UserConsents(true, false,
     * true), passed positionally in the order newsletter, SMS, profiling.
     */
    private fun saveData() {
        if (Utils.isDeviceConnected(this)) {
            val isNewsletter = binding.rbYesCommercialEmail.isChecked
            val isSmsPromo = binding.rbYesSmsPromotion.isChecked
            val isMarketing2 = binding.rbYesProfiling.isChecked
            userViewModel.modifyUserConsents(
                UserConsents(
                    isNewsletter,
                    isSmsPromo,
                    isMarketing2
                )
            )
        } else {
            // When offline no request is sent, and the message goes in a snackbar so the current
            // choices stay on screen.
            showSnackBar(R.string.error_connection, binding.container)
        }
    }

    /**
     * The edit screen is started for a result so that onActivityResult can react when it returns.
     */
    fun onEditClick() {
        startActivityForResult(UserDataEditActivity.getIntent(this), MODIFY_DATA_REQUEST_CODE)
    }

    companion object {
        private const val TAG = "ModifyConsentsActivity"
        /**
         * This value links the request made in onEditClick to the check in onActivityResult.
         */
        private const val MODIFY_DATA_REQUEST_CODE = 12
        /**
         * Callers use this to build the Intent, and the Intent carries no extras because this
         * screen loads its own data.
         */
        fun getIntent(context: Context): Intent = Intent(context, ModifyConsentsActivity::class.java)
    }
}
