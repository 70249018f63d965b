/*
 * Shows the signed-in user's invite-a-friend details: their personal code, how many friends signed
 * up or became active, and the bonus earned, with buttons to copy or share the code. The activity
 * watches the member-get-member data held by UserViewModel, and each status it emits moves the dol
 * loading view between downloading, loaded and error. Loading starts in onCreate and again on each
 * retry, and is skipped with a connection error when the device is offline. A session fault shows
 * a dialog whose confirm logs the user out and closes the screen with RESULT_SESSION_FAULT.
 */
package it.garrito.app.home

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityInviteYourFriendsBinding
import it.garrito.app.pocket.PocketCouponsActivity
import it.garrito.shared.LoginHelper
import it.garrito.utils.Utils
import it.garrito.utils.analytics.AnalyticsUtils
import it.garrito.viewmodel.UserViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.server.MemberGetMemberDetails
import it.dalsarix.model.utils.Shared
import androidx.lifecycle.ViewModelProvider

class InviteYourFriendsActivity : BaseActivity() {

    private lateinit var binding: ActivityInviteYourFriendsBinding
    private var userViewModel: UserViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInviteYourFriendsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        AnalyticsUtils.logViewMgm(this)
        defineBaseToolbar(binding.toolbar.toolbar, R.string.invite_your_friends)
        // Puts the view in its downloading state before the view model exists, so the spinner
        // shows at once.
        binding.dol.setDownloading()
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)
        // The observer is attached before downloadData runs, so the response that download
        // produces reaches it.
        userViewModel!!.memberGetMemberDetailsObservable.observe(this) {
            when (it.status) {
                GenericResponse.Status.SUCCESS -> {
                    binding.dol.setLoaded()
                    it.data?.let {
                        showUserData(it)
                    }
                    // A SUCCESS response can still carry a serverError, so the same error handling
                    // as in the ERROR branch runs here too.
                    it.serverError?.let { error ->
                        when (error.serverErrorType) {
                            ServerError.ServerErrorType.GENERIC -> {
                                binding.dol.setError(getString(R.string.error_comm_server))
                            }
                            ServerError.ServerErrorType.CONNECTION -> {
                                binding.dol.setError(getString(R.string.error_connection))
                            }
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                // Logout, setting the result and finishing happen only when the
                                // user confirms the dialog, not when it appears.
                                showSessionFaultDialog { _, _ ->
                                    LoginHelper.requestLogout(
                                    Shared.getTranslateInfo(this),this)
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                }
                            }
                            else -> {}
                        }
                    }
                }
                GenericResponse.Status.ERROR -> {
                    it.serverError?.let { error ->
                        when (error.serverErrorType) {
                            ServerError.ServerErrorType.GENERIC -> {
                                binding.dol.setError(getString(R.string.error_comm_server))
                            }
                            ServerError.ServerErrorType.CONNECTION -> {
                                binding.dol.setError(getString(R.string.error_connection))
                            }
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                showSessionFaultDialog { _, _ ->
                                    LoginHelper.requestLogout(
                                    Shared.getTranslateInfo(this),this)
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                }
                            }
                            else -> {}
                        }
                    }
                }
                GenericResponse.Status.LOADING -> {
                    binding.dol.setDownloading()
                }
                else -> {}
            }
        }
        // The first download starts after the observer is in place, and retry reuses the same
        // path.
        downloadData()
        binding.dol.setOnRetryClickListener {
            downloadData()
        }

        binding.txvInformative.setOnClickListener {
            startActivity(PocketCouponsActivity.getIntent(this, null, null, false))
        }
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {

    }

    private fun downloadData(){
        // When offline, the view model is never called and the error is shown directly, so no
        // LOADING status follows.
        if (Utils.isDeviceConnected(this)) {
            userViewModel!!.refreshMemberGetMemberData()
        } else {
            binding.dol.setError(getString(R.string.error_connection))
        }
    }

    private fun showUserData(data: MemberGetMemberDetails){
        // Each call replaces the click listeners below, so copy and share always use the code from
        // the latest response.
        binding.txvUserCode.text = data.userCode
        binding.txvSignedUpFriends.text = data.signedUpFriends.toString()
        binding.txvActiveFriends.text = data.activatedFriends.toString()
        // "%.0f" rounds to a whole number in the default locale and the euro sign is added after
        // it, so a bonus of 7.6 shows as "8€".
        binding.txvBonus.text = "${String.format("%.0f", data.totalBonus)}€"
        binding.imvCopy.setOnClickListener {
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(getString(R.string.coupon_code), data.userCode)
            clipboard.setPrimaryClip(clip)
            showSnackBar(R.string.coupon_code_copied_to_clipboard_success_message, binding.coordinator)
            AnalyticsUtils.logMgmCopyCodeEvent(this)
        }

        binding.btnShare.setOnClickListener {
            AnalyticsUtils.logMgmCopyCodeEvent(this)
            val subject = getString(R.string.label_share_title)
            var textToShare = getString(R.string.mgm_share_text)
            // The share text resource is formatted with the user code passed twice, once for each
            // of its two placeholders.
            textToShare = String.format(textToShare, data.userCode,data.userCode)
            Utils.shareSimpleText(this, subject, textToShare)
        }
    }


    override fun hasToolbarCartIcon(): Boolean {
        return false
    }

    companion object {
        /**
         * Builds a plain explicit intent with no extras, since this screen loads all of its data
         * itself.
         */
        fun getIntent(context: Context): Intent {
            return Intent(context, InviteYourFriendsActivity::class.java)
        }
    }

}
