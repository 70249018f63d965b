/*
 * Lets a signed-in user change their password in two reCAPTCHA-guarded steps: a login call first
 * checks the current password, and only a successful login leads to the password-change request.
 * onCreate fetches a reCAPTCHA tasks client and stores it in signViewModel, which both steps read.
 * Results return through two LiveData observers that drive the loading overlay and snackbars. On
 * success the returned data goes to Shared.setLoginData, RESULT_OK is set and the screen is left.
 */
package it.garrito.app.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.recaptcha.Recaptcha
import com.google.android.recaptcha.RecaptchaAction
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityModifyPasswordBinding
import it.garrito.utils.RecaptchaUtils
import it.garrito.viewmodel.SignViewModel
import it.garrito.viewmodel.UserViewModel
import it.dalsarix.model.GenericResponse.Status
import it.dalsarix.model.server.EventRecaptcha
import it.dalsarix.model.server.ModifyPassword
import it.dalsarix.model.server.RecaptchaServerModel
import it.dalsarix.model.utils.Shared

class ModifyPasswordActivity : BaseActivity() {

    lateinit var binding: ActivityModifyPasswordBinding

    private lateinit var userViewModel: UserViewModel
    private lateinit var signViewModel: SignViewModel

    companion object {

        private const val TAG = "ModifyPasswordActivity"

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, ModifyPasswordActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityModifyPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The fetch is asynchronous, and the client reaches signViewModel only in its success
        // listener, which both reCAPTCHA steps below read.
        initializeRecaptchaClient(binding.root)

        userViewModel = ViewModelProvider(this)[UserViewModel::class.java]
        signViewModel = ViewModelProvider(this)[SignViewModel::class.java]

        defineToolbar(binding.toolbar.toolbar, false, true, R.string.modify_password)

        // LOADING repeats the overlay that onSaveClick already shows. SUCCESS saves the data
        // before setting the result and leaving the screen.
        userViewModel.modifyPasswordObservable.observe(this) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding.dol.setLoaded()
                    Shared.setLoginData(this, it.data)
                    setResult(Activity.RESULT_OK)
                    onBackPressed()
                }
                Status.LOADING -> {
                    binding.dol.setLoadingWithOverlay()
                }
                Status.ERROR -> {
                    handleError()
                }
                else -> {
                }
            }
        }

        // A successful login with the current password triggers the actual password change
        signViewModel.signInResponse.observe(this) {
            // A null response is ignored, and statuses other than the three listed fall into the
            // empty else.
            if(it != null)
            when (it.status) {
                Status.LOADING -> {
                    binding.dol.setLoadingWithOverlay()
                }
                Status.ERROR -> {
                    binding.dol.setLoaded()
                    // Every login error is shown as a wrong current password, whatever its cause.
                    showSnackBar(R.string.old_password_incorrect, binding.coordinator)
                }
                Status.SUCCESS -> {
                    // The overlay shown for the login stays on, and the password-change observer
                    // clears it.
                    executeModifyPasswordAction()
                }
                else -> {
                }
            }
        }

        binding.btnSavePassword.setOnClickListener {
            onSaveClick()
        }
    }

    /**
     * Shared by reCAPTCHA failures and server errors in the change step. Its retry repeats only
     * the change, not the login, so the current password is not checked again.
     */
    fun handleError() {
        binding.dol.setLoaded()
        showSnackBar(R.string.error_modify_password, binding.coordinator, R.string.try_again) {
            executeModifyPasswordAction()
        }
    }

    private fun onSaveClick() {
        if(checkInput()) {
            binding.dol.setLoadingWithOverlay()
            executeLoginAction()
        }
    }

    /**
     * Stops at the first failure, so at most one field shows an error. For example, the new
     * password "abc12345" (8 characters) passes the length check, but a confirmation "abc1234"
     * differs and is flagged. The current password is not checked here, because the login verifies
     * it.
     */
    private fun checkInput(): Boolean {
        if (binding.metNewPassword.text.toString().length < 8) {
            binding.metNewPassword.error = getString(R.string.dialog_password_too_short)
            return false
        }

        if (binding.metConfirmNewPassword.text.toString() != binding.metNewPassword.text.toString()) {
            binding.metConfirmNewPassword.error = getString(R.string.dialog_not_valid_confirm_password)
            return false
        }

        return true
    }

    /**
     * On failure, the retry calls this method again with the same view; v is only passed along.
     */
    private fun initializeRecaptchaClient(v: View) {
        Recaptcha.fetchTaskClient(application, "YOUR_RECAPTCHA_SITE_KEY")
            .addOnSuccessListener(this) {
                signViewModel.setRecaptchaTasksClient(it)
            }
            .addOnFailureListener(this) {
                showSnackBar(R.string.error_modify_password, binding.coordinator, R.string.try_again) {
                    initializeRecaptchaClient(v)
                }
            }
    }

    private fun executeModifyPasswordAction() {
        // checkNotNull throws IllegalStateException when no client is stored. The token is written
        // to signViewModel and then read back from it to build the request with the stored email
        // and the new password.
        checkNotNull(signViewModel.recaptchaTasksClient.value)
        signViewModel.recaptchaTasksClient.value!!
            .executeTask(RecaptchaAction.custom("password_change"))
            .addOnSuccessListener(this) {
                signViewModel.setRecaptchaToken(it)

                userViewModel.modifyPassword(
                    ModifyPassword(
                        Shared.getUserEmail(this),
                        binding.metNewPassword.text.toString(),
                        RecaptchaServerModel(
                            EventRecaptcha(
                                token = signViewModel.recaptchaToken.value,
                                expectedAction = "password_change",
                                siteKey = "YOUR_RECAPTCHA_SITE_KEY",
                                userAgent = RecaptchaUtils.getUserAgent(this),
                                userIpAddress = RecaptchaUtils.getIPAddress(this)
                            )
                        )
                    )
                )
            }
            .addOnFailureListener(this) {
                handleError()
            }
    }

    /**
     * Runs the LOGIN reCAPTCHA action, then signs in with the stored email and the typed current
     * password. The outcome arrives through signInResponse.
     */
    private fun executeLoginAction() {
        // Without a fetched reCAPTCHA client the overlay is cleared and the client is fetched again.
        if (signViewModel.recaptchaTasksClient.value == null) {
            binding.dol.setLoaded()
            showSnackBar(R.string.error_modify_password, binding.coordinator)
            initializeRecaptchaClient(binding.root)
            return
        }
        signViewModel.recaptchaTasksClient.value!!
            .executeTask(RecaptchaAction.LOGIN)
            .addOnSuccessListener(this) { token ->

                signViewModel.setRecaptchaToken(token)

                signViewModel.login(
                    Shared.getUserEmail(this),
                    binding.metCurrentPassword.text.toString(),
                    RecaptchaServerModel(
                        EventRecaptcha(
                            token = signViewModel.recaptchaToken.value,
                            expectedAction = "login",
                            siteKey = "YOUR_RECAPTCHA_SITE_KEY",
                            userAgent = RecaptchaUtils.getUserAgent(this),
                            userIpAddress = RecaptchaUtils.getIPAddress(this)
                        )
                    )
                )
            }
            .addOnFailureListener(this) {
                binding.dol.setLoaded()
                showSnackBar(R.string.error_modify_password, binding.coordinator, R.string.try_again) {
                    // The retry restarts from validation, so edited fields are checked again.
                    onSaveClick()
                }
            }
    }

    override fun hasToolbarCartIcon(): Boolean {
        return false
    }
}
