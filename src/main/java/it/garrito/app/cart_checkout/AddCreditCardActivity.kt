/*
 * Collects a new credit card's number, expiry and holder name, validates them through
 * CheckoutPaymentUtils, and submits them through CheckoutViewModel. onCreate attaches text
 * watchers and focus listeners to the three fields, then observes addCardObservable. onSaveClick
 * checks connectivity and every input, splits the expiry text into year and month, and calls
 * addCreditCard. The observer then shows a loading overlay, finishes with RESULT_OK on success, or
 * reports the error. A session fault ends the activity with RESULT_SESSION_FAULT.
 */
package it.garrito.app.cart_checkout

import android.content.DialogInterface
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityAddCreditCardBinding
import it.garrito.repositories.CheckoutViewModel
import it.garrito.utils.CheckoutPaymentUtils
import it.garrito.utils.Utils
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.server.CreditCard

class AddCreditCardActivity : BaseActivity() {


    private lateinit var binding: ActivityAddCreditCardBinding
    /**
     * Nullable but assigned in onCreate before any use, so the !! calls in the observer setup and
     * in onSaveClick depend on onCreate having run.
     */
    private var viewModel: CheckoutViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddCreditCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        defineBaseToolbar(binding.toolbar.toolbar, R.string.add_credit_cart_title)
        viewModel = ViewModelProvider(this).get(CheckoutViewModel::class.java)
        // The activity is the lifecycle owner, so updates arrive only while it is active. Null
        // responses are ignored, and statuses other than LOADING, SUCCESS and ERROR change
        // nothing.
        viewModel!!.addCardObservable.observe(this) { creditCardResponse ->
            if (creditCardResponse != null) {
                when (creditCardResponse.status) {
                    GenericResponse.Status.LOADING -> {
                        binding.dol.setLoadingWithOverlay()
                    }
                    GenericResponse.Status.SUCCESS -> {
                        binding.dol.setLoaded()
                        setResult(RESULT_OK)
                        finish()
                    }
                    GenericResponse.Status.ERROR -> {
                        binding.dol.setLoaded()
                        val serverError = creditCardResponse.serverError
                        // An ERROR with no serverError falls back to the generic add-card message.
                        // Server error types other than the three listed show nothing.
                        if (serverError != null) {
                            when (serverError.serverErrorType) {
                                ServerError.ServerErrorType.GENERIC -> showSnackBar(R.string.error_add_credit_card, binding.coordinator)
                                ServerError.ServerErrorType.CONNECTION -> showSnackBar(R.string.error_connection, binding.coordinator)
                                ServerError.ServerErrorType.SESSION_FAULT -> {
                                    // The caller receives RESULT_SESSION_FAULT only after the user
                                    // clicks the dialog's button, not when the error arrives.
                                    showSessionFaultDialog(DialogInterface.OnClickListener { _, _ ->
                                        setResult(BaseActivity.RESULT_SESSION_FAULT)
                                        finish()
                                    })
                                }
                                else -> {}
                            }
                        } else {
                            showSnackBar(R.string.error_add_credit_card, binding.coordinator)
                        }
                    }
                    else -> {}
                }
            }
        }
        // Each watcher is built by CheckoutPaymentUtils from the views passed here. The number and
        // expiry watchers are also given the field that follows them.
        binding.metCreditCardNumber.addTextChangedListener(CheckoutPaymentUtils.getCreditCardNumberTextWatcher(binding.imvCreditCard, binding.metCreditCardNumber, binding.metExpirationDate, binding.tilCreditCardNumber, binding.txvCardNumberPreview, this))
        binding.metExpirationDate.addTextChangedListener(CheckoutPaymentUtils.getExpirationDateTextWatcher(binding.metExpirationDate, binding.metOwner, binding.txvExpirationDatePreview))
        binding.metOwner.addTextChangedListener(CheckoutPaymentUtils.getCardHolderTextWatcher(binding.txvCardHolderPreview))
        // Validation runs when a field loses focus. The third argument is the following field, and
        // it is null for the owner field because that field is last.
        binding.metCreditCardNumber.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) CheckoutPaymentUtils.validateEditText(binding.metCreditCardNumber, CheckoutPaymentUtils.EditTextValidationType.CREDIT_CARD, binding.metExpirationDate)  }
        binding.metExpirationDate.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) CheckoutPaymentUtils.validateEditText(binding.metExpirationDate, CheckoutPaymentUtils.EditTextValidationType.EXPIRY_DATE, binding.metOwner) }
        binding.metOwner.setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) CheckoutPaymentUtils.validateEditText(binding.metOwner, CheckoutPaymentUtils.EditTextValidationType.EMPTY, null) }
        binding.btnSave.setOnClickListener { onSaveClick() }
        // NEXT on the number and expiry fields and DONE on the owner field follow the entry order
        // number, expiry, owner.
        binding.metExpirationDate.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.metCreditCardNumber.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.metOwner.imeOptions = EditorInfo.IME_ACTION_DONE
    }

    override fun hasToolbarCartIcon(): Boolean {
        return false
    }

    private fun onSaveClick() {
        // When offline, nothing is validated or sent; only the connection snackbar appears.
        val deviceConnected = Utils.isDeviceConnected(this)
        if (deviceConnected) {
            if (checkInputs()) {
                // Expiry date is entered as MMYY or MYY
                val year = if (binding.metExpirationDate.text!!.length == 4)
                    // Example: "0427" has length 4, so the year is 2000 + 27 = 2027 and the month
                    // is 4. For "427", the year comes from substring(1, 3) = "27", giving 2027,
                    // and the month from substring(0, 1) = 4. Any length other than 4 takes the
                    // three-character branch.
                    2000 + Integer.parseInt(binding.metExpirationDate.text.toString().substring(2, 4))
                else
                    2000 + Integer.parseInt(binding.metExpirationDate.text.toString().substring(1, 3))
                val month = if (binding.metExpirationDate.text!!.length == 4) Integer.parseInt(binding.metExpirationDate.text.toString().substring(0, 2)) else Integer.parseInt(binding.metExpirationDate.text.toString().substring(0, 1))
                // Arguments go in the order owner, number, year, month. The result arrives later
                // through addCardObservable, not from this call.
                viewModel!!.addCreditCard(CreditCard.CreditCardRequest(binding.metOwner.text.toString(), binding.metCreditCardNumber.text.toString(), year, month))
            }
        } else {
            showSnackBar(R.string.error_connection, binding.coordinator)
        }
    }

    private fun checkInputs(): Boolean {
        // Returns true only when validateAllInputs accepts the number, expiry and owner fields
        // together.
        return CheckoutPaymentUtils.validateAllInputs(binding.metCreditCardNumber, binding.metExpirationDate, binding.metOwner)
    }
}
