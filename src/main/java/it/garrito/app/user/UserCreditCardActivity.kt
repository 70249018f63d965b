/*
 * Shows the user's saved credit cards in a list, lets them delete one, and opens a separate screen
 * to add a new one. A CheckoutViewModel supplies two observable streams. The card-list stream's
 * LOADING, ERROR and SUCCESS states drive the loading view and refill the adapter. The delete
 * stream, on success, asks for a fresh list. Deleting starts from the adapter's remove callback,
 * while adding goes through an activity-result launcher that reloads the list when the add screen
 * returns RESULT_OK. A session fault in either stream sets RESULT_SESSION_FAULT once the dialog is
 * answered and closes this screen.
 */
package it.garrito.app.user

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import it.garrito.adapter.cart_checkout.CreditCardAdapter
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.cart_checkout.AddCreditCardActivity
import it.garrito.app.databinding.ActivityUserCreditCardBinding
import it.garrito.repositories.CheckoutViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError

class UserCreditCardActivity : BaseActivity() {
    private lateinit var binding: ActivityUserCreditCardBinding
    private var checkoutViewModel: CheckoutViewModel? = null
    private var userCreditCardActivityResultLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Records which child screen was launched, so the result callback reacts only to the add-card
     * flow; onAddCardClick sets it just before launching.
     */
    private var requestCode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserCreditCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        defineBaseToolbar(binding.toolbar.toolbar, R.string.my_cards)
        val context = this
        val adapter = CreditCardAdapter(context, ArrayList())
        // Selecting a card does nothing on this screen; the list is used only for viewing and
        // removing.
        adapter.onCardSelect = { _: String -> }
        // checkoutViewModel is assigned only further down, but this lambda reads it when a card is
        // tapped, which happens after onCreate has finished.
        adapter.onRemoveClick = { cardSession: String ->
            checkoutViewModel!!.deleteCreditCard(cardSession)
        }
        binding.rcvCards.layoutManager = LinearLayoutManager(context)
        binding.rcvCards.adapter = adapter
        // Scoped to this activity, so the view model and the state it exposes outlive
        // configuration changes.
        checkoutViewModel = ViewModelProvider(this).get(
            CheckoutViewModel::class.java
        )
        checkoutViewModel!!.getCardListObservable().observe(this,
            { creditCardListResponse ->
                when (creditCardListResponse.status) {
                    GenericResponse.Status.LOADING -> binding.dol.setDownloading()
                    // The loading state is cleared first so an error message can take its place. A
                    // missing serverError falls back to the generic server message, and error
                    // types other than the three handled leave the view loaded with no message.
                    GenericResponse.Status.ERROR -> {
                        binding.dol.setLoaded()
                        if (creditCardListResponse.serverError != null) {
                            when (creditCardListResponse.serverError!!.serverErrorType) {
                                ServerError.ServerErrorType.SESSION_FAULT -> showSessionFaultDialog { dialog, which ->
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                }
                                ServerError.ServerErrorType.CONNECTION -> binding.dol.setError(
                                    getString(R.string.error_connection)
                                )
                                ServerError.ServerErrorType.GENERIC -> binding.dol.setError(
                                    getString(R.string.error_comm_server)
                                )
                                else -> {}
                            }
                        } else binding.dol.setError(getString(R.string.error_comm_server))
                    }
                    GenericResponse.Status.SUCCESS -> {
                        // A SUCCESS response with null data is shown as a server error instead of
                        // emptying the list.
                        if (creditCardListResponse.data != null) adapter.swap(creditCardListResponse.data!!) else binding.dol
                            .setError(getString(R.string.error_comm_server))
                        binding.dol.setLoaded()
                    }
                    else -> {}
                }
            })
        checkoutViewModel!!.getDeleteCardObservable().observe(this,
            { responseDeleteCard: GenericResponse<Void>? ->
                if (responseDeleteCard == null) return@observe
                when (responseDeleteCard.status) {
                    GenericResponse.Status.SUCCESS -> {
                        binding.dol.setLoaded()
                        showSnackBar(
                            R.string.credit_card_deleted_successful,
                            findViewById(R.id.constraint_container)
                        )
                        // The removed card disappears by reloading the whole list from the view
                        // model, not by editing the adapter locally.
                        checkoutViewModel!!.refreshCreditCardList()
                    }
                    GenericResponse.Status.ERROR -> {
                        binding.dol.setLoaded()
                        if (responseDeleteCard.serverError != null) {
                            when (responseDeleteCard.serverError!!.serverErrorType) {
                                ServerError.ServerErrorType.SESSION_FAULT -> showSessionFaultDialog { dialog, which ->
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                }
                                ServerError.ServerErrorType.CONNECTION -> binding.dol.setError(getString(R.string.error_connection))
                                ServerError.ServerErrorType.GENERIC -> binding.dol.setError(getString(R.string.error_comm_server))
                                else -> {}
                            }
                        } else binding.dol.setError(getString(R.string.error_comm_server))
                    }
                    // Deleting uses the overlay loading state, unlike the initial list load, which
                    // uses setDownloading.
                    GenericResponse.Status.LOADING -> binding.dol.setLoadingWithOverlay()
                    else -> {}
                }
            })
        // The first load is requested only after both observers are registered.
        checkoutViewModel!!.refreshCreditCardList()
        binding.txvAddCard.setOnClickListener {
            onAddCardClick()
        }
        // Registered inside onCreate because the Activity Result API requires registration before
        // the activity reaches STARTED.
        userCreditCardActivityResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == RESULT_OK && requestCode == ADD_CREDIT_CARD_REQUEST_CODE) {
                showSnackBar(
                    R.string.credit_card_added_successfully, findViewById(R.id.constraint_container)
                )
                checkoutViewModel!!.refreshCreditCardList()
            }
        }
    }

    private fun onAddCardClick() {
        requestCode = ADD_CREDIT_CARD_REQUEST_CODE
        userCreditCardActivityResultLauncher!!.launch(
            Intent(this, AddCreditCardActivity::class.java)
        )
    }

    /**
     * No cart icon appears in this screen's toolbar.
     */
    override fun hasToolbarCartIcon() = false

    companion object {
        private const val ADD_CREDIT_CARD_REQUEST_CODE = 12

        /**
         * Builds a plain explicit Intent for this screen with no extras.
         */
        fun getIntent(context: Context?) = Intent(context, UserCreditCardActivity::class.java)
    }
}
