/*
 * Shows the user's account details and links to related screens, loading the data through
 * UserViewModel and showing loading, error and session-fault states on the dol view. onCreate
 * registers the observer before the first makeUserDataCall, so that request's result reaches
 * showUserData. Editing goes through onEditClick with MODIFY_DATA_REQUEST_CODE; a RESULT_OK return
 * shows a snackbar and reloads. The address, card and account deletion links start their screens
 * without expecting a result.
 */
package it.garrito.app.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.cart_checkout.ShippingActivity
import it.garrito.app.databinding.ActivityUserDataBinding
import it.garrito.shared.LoginHelper
import it.garrito.utils.Utils
import it.garrito.viewmodel.UserViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.server.UserDetails
import it.dalsarix.model.utils.Shared
import java.text.SimpleDateFormat
import java.util.Locale

class UserDataActivity : BaseActivity() {

    lateinit var binding: ActivityUserDataBinding
    private lateinit var userViewModel: UserViewModel

    override fun hasToolbarCartIcon(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUserDataBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        // ViewModelProvider scoped to this activity returns the same UserViewModel across
        // configuration changes, so the observed data is not refetched just because the activity
        // was recreated.
        userViewModel = ViewModelProvider(this).get(UserViewModel::class.java)

        defineToolbar(binding.toolbar.toolbar, false, true, R.string.my_account)

        //retry click
        binding.dol.setOnRetryClickListener { makeUserDataCall() }

        //register to GET USER DATA
        userViewModel.userDataObservable.observe(this, { result ->
            when (result.status) {
                // A SUCCESS result may carry either data or a serverError. Data is rendered;
                // otherwise the error is mapped exactly as in the ERROR branch. If both are null,
                // only setLoaded takes effect.
                GenericResponse.Status.SUCCESS -> {
                    binding.dol.setLoaded()
                    result.data?.let {
                        showUserData(it)
                    } ?: result.serverError?.let {
                        // Error types other than the three handled here fall to the empty else, so
                        // dol stays in its loaded state with no message.
                        when (it.serverErrorType) {
                            ServerError.ServerErrorType.GENERIC -> binding.dol.setError(getString(R.string.error_comm_server))
                            ServerError.ServerErrorType.CONNECTION -> binding.dol.setError(
                                getString(R.string.error_connection)
                            )
                            // The dialog callback logs out, returns RESULT_SESSION_FAULT to
                            // whichever activity started this one, then closes this screen.
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                showSessionFaultDialog { dialog, which ->
                                    LoginHelper.requestLogout(Shared.getTranslateInfo(this), this)
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                }
                            }
                            else -> {}
                        }
                    }
                }
                // Unlike SUCCESS, this branch never calls setLoaded. A null serverError leaves dol
                // in whatever state LOADING set.
                GenericResponse.Status.ERROR -> {
                    result.serverError?.let {
                        when (it.serverErrorType) {
                            ServerError.ServerErrorType.GENERIC -> binding.dol.setError(getString(R.string.error_comm_server))
                            ServerError.ServerErrorType.CONNECTION -> binding.dol.setError(
                                getString(R.string.error_connection)
                            )
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                showSessionFaultDialog { dialog, which ->
                                    LoginHelper.requestLogout(Shared.getTranslateInfo(this), this)
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                }
                            }
                            else -> {}
                        }
                    }
                }
                // LOADING switches dol to its downloading state until a SUCCESS or ERROR result
                // arrives.
                GenericResponse.Status.LOADING -> {
                    binding.dol.setDownloading()
                }
                else -> {}
            }
        })

        // Placed after the observer is registered. Because observe is bound to this lifecycle,
        // results are delivered only while the activity is at least started.
        makeUserDataCall()

        binding.txvEdit.setOnClickListener { onEditClick() }
        findViewById<android.view.View>(R.id.txv_my_addresses).setOnClickListener { onMyAddressesClick() }
        findViewById<android.view.View>(R.id.txv_my_cards).setOnClickListener { onMyCardsClick() }

        binding.txvDeleteAccount.setOnClickListener {
            startActivity(
                Intent(
                    this@UserDataActivity,
                    AccountDeletionActivity::class.java
                )
            )
        }
    }

    /**
     * Only a RESULT_OK from the edit screen reacts. A cancel, or any other request code, leaves
     * the shown data unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            MODIFY_DATA_REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    showSnackBar(R.string.user_data_saved, binding.coordinator)
                    makeUserDataCall()
                }
            }
        }
    }

    /**
     * When the device is offline the view model is not called at all and dol shows the connection
     * error. The retry listener calls this method again.
     */
    private fun makeUserDataCall() {
        if (Utils.isDeviceConnected(this)) {
            userViewModel.refreshUserData()
        } else binding.dol.setError(getString(R.string.error_connection))
    }

    /**
     * Every field except email falls back to a placeholder string when null or empty; email is
     * assigned as is.
     */
    private fun showUserData(userDetails: UserDetails) {
        //nome
        if (Utils.isNullOrEmpty(userDetails.nome)) {
            binding.txvName.setText(R.string.user_data_no_name)
        } else binding.txvName.text = userDetails.nome

        //cognome
        if (Utils.isNullOrEmpty(userDetails.cognome)) {
            binding.txvSurname.setText(R.string.user_data_no_surname)
        } else binding.txvSurname.text = userDetails.cognome

        //cellulare
        if (Utils.isNullOrEmpty(userDetails.cellulare)) {
            binding.txvPhone.setText(R.string.user_data_no_phone)
        } else {
            // Without an area code only the number is shown. Otherwise the two are joined with a
            // space, e.g. areaCode "+39" and cellulare "3331234567" give "+39 3331234567".
            if (userDetails.areaCode == null) {
                binding.txvPhone.text = String.format(userDetails.cellulare)
            } else binding.txvPhone.text =
                String.format(userDetails.areaCode + " " + userDetails.cellulare)
        }

        //email
        binding.txvEmail.text = userDetails.email

        //data di nascita
        if (userDetails.dataNascita != null) {
            // The date pattern comes from string resources, so its layout can differ per
            // translation, while the default locale controls month and day names.
            val sdf = SimpleDateFormat(
                getString(R.string.user_data_date_pattern),
                Locale.getDefault()
            )
            binding.txvBirthday.text = sdf.format(userDetails.dataNascita!!)
        } else binding.txvBirthday.setText(R.string.user_data_no_date_of_birth)

        //cognome
        if (Utils.isNullOrEmpty(userDetails.cognome)) {
            binding.txvSurname.setText(R.string.user_data_no_surname)
        } else binding.txvSurname.text = userDetails.cognome

       //interessi
        binding.txvInterests.text = ""
        // The text is cleared first so a reload after editing does not append to the old list.
        // Each true flag adds one bullet line ending in a newline, e.g. men and beauty give two
        // lines.
        if (userDetails.interests.men) {
            binding.txvInterests.append("${"\u25CF"} " + getString(R.string.fashion_man) + "\n")
        }
        if (userDetails.interests.women) {
            binding.txvInterests.append("${"\u25CF"} " + getString(R.string.fashion_woman) + "\n")
        }
        if (userDetails.interests.home) {
            binding.txvInterests.append("${"\u25CF"} " + getString(R.string.home_and_fornitures) + "\n")
        }
        if (userDetails.interests.beauty) {
            binding.txvInterests.append("${"\u25CF"} " + getString(R.string.beauty) + "\n")
        }
        if (userDetails.interests.gourmet) {
            binding.txvInterests.append("${"\u25CF"} " + getString(R.string.gourmet) + "\n")
        }
    }

    private fun onMyAddressesClick() {
        startActivity(ShippingActivity.getIntent(this, null, null, false, true))
    }

    private fun onMyCardsClick() {
        startActivity(UserCreditCardActivity.getIntent(this))
    }

    /**
     * Started for result so onActivityResult can confirm the save and refresh the data.
     */
    private fun onEditClick() {
        startActivityForResult(
            UserDataEditActivity.getIntent(this),
            MODIFY_DATA_REQUEST_CODE
        )
    }

    companion object {

        /**
         * The same constant is used when starting the edit screen and when matching its result in
         * onActivityResult.
         */
        private const val MODIFY_DATA_REQUEST_CODE = 12
        private const val TAG = "UserDataActivity"

        /**
         * JvmStatic exposes getIntent as a static method for Java callers, not only through the
         * companion.
         */
        @JvmStatic
        fun getIntent(context: Context): Intent = Intent(context, UserDataActivity::class.java)
    }

}
