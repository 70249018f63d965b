/*
 * Shows a checkout screen where the user chooses how to pay for a cart, then sends that choice to
 * the server. onCreate reads the cart id, token and initial payment type from the launching Intent
 * and preselects that type. It then asks CheckoutViewModel for the available methods. Three
 * LiveData streams from the view model (card list, card deletion, payment methods) feed the
 * handle*Response methods, which switch the dol view between downloading, loaded and error states.
 * selectPaymentType is the one place that stores selectedPaymentType and toggles the panels;
 * getPaymentData and onConfirmClick read that state later. A successful submission, or a back
 * press after a card removal, finishes the activity with RESULT_OK; session faults finish it with
 * RESULT_SESSION_FAULT.
 */
package it.garrito.app.cart_checkout

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.garrito.adapter.cart_checkout.CreditCardAdapter
import it.garrito.adapter.cart_checkout.PaymentMethodAdapter
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityCheckoutPaymentSelectionBinding
import it.garrito.repositories.CheckoutViewModel
import it.garrito.shared.CustomViewUtils
import it.garrito.utils.CrashlyticsUtils
import it.garrito.utils.Utils
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.GenericResponse.Status
import it.dalsarix.model.ServerError
import it.dalsarix.model.server.CartInfo
import it.dalsarix.model.server.CreditCard
import it.dalsarix.model.server.PaymentMethod
import it.dalsarix.model.server.cart_checkout.CartIdAndToken
import it.dalsarix.model.server.cart_checkout.PaymentType
import it.dalsarix.model.utils.Shared

class CheckoutPaymentSelectionActivity : BaseActivity() {

    private lateinit var binding: ActivityCheckoutPaymentSelectionBinding
    private var checkoutViewModel: CheckoutViewModel? = null
    private var creditCardAdapter: CreditCardAdapter? = null
    /**
     * Session id of the card picked through the adapter's onCardSelect callback. getPaymentData
     * sends it for CARDS, and it is cleared when that same card is deleted.
     */
    private var selectedCreditCardSession: String? = null
    /**
     * Session id of the card whose deletion was last confirmed, kept so handleDeleteCardResponse
     * can tell whether the selected card was removed.
     */
    private var deletingCreditCardSession: String? = null
    /**
     * Set as soon as a card's remove action is tapped, before the confirmation dialog is answered;
     * onBackPressed then returns RESULT_OK to the caller.
     */
    var hasToReload = false
    private var cartId: String? = null
    private var cartToken: String? = null
    /**
     * Null until selectPaymentType runs; onCreate always calls it through one of the on*Selected
     * methods, so confirm normally sees a value.
     */
    private var selectedPaymentType: PaymentType? = null
    /**
     * Created lazily on the first successful payment-method response; later responses only swap
     * its data.
     */
    private var paymentMethodAdapter: PaymentMethodAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCheckoutPaymentSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        defineBaseToolbar(binding.toolbar.toolbar, R.string.select_payment_title)
        // Must run before the preselection below, because selecting CARDS calls
        // checkoutViewModel!!.refreshCreditCardList.
        setupViewModel()

        val context = this

        // Validates the phone field only when it loses focus: accepted lengths are 8 to 15
        // characters inclusive, so 7 or 16 characters set the error. The error is only set here,
        // never cleared.
        binding.metPhone.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                val text = binding.metPhone.text
                // TextUtils.isEmpty treats null as empty, so the !! is reached only when text is
                // non-null.
                val valid = !TextUtils.isEmpty(text) && text!!.length >= 8 && text.length <= 15
                if (!valid) {
                    binding.metPhone.error = getString(R.string.error_phone_number)
                }
            }
        }

        // Retry always reloads the card list, whatever payment type is currently selected.
        binding.dol.setOnRetryClickListener {
            if (Utils.isDeviceConnected(context)) {
                checkoutViewModel!!.refreshCreditCardList()
            } else {
                binding.dol.setError(getString(R.string.error_connection))
            }
        }

        binding.txvAddCard.setOnClickListener { onAddCardClick() }
        binding.btnConfirm.setOnClickListener { onConfirmClick() }


        // The card adapter has to exist before any card response arrives, since
        // handleCardsResponse and the error branches dereference creditCardAdapter with !!.
        setupRecyclerView()

        val intent = intent;
        cartId = intent.getStringExtra(CART_ID)
        cartToken = intent.getStringExtra(CART_TOKEN)
        // Falls back to 1 when the extra is absent. The value is a server value, mapped back to a
        // PaymentType, and any type not listed below, Scalapay included, opens on the cards panel.
        val selectedPaymentType = intent.getIntExtra(SELECTED_PAYMENT_TYPE, 1)
        val selectedPaymentTypeIdentifier = PaymentType.getIdentifierFromValue(selectedPaymentType)
        when (selectedPaymentTypeIdentifier) {
            PaymentType.SATISPAY -> {
                // The phone extra is only read for Satispay; getIntentSatispay is the factory that
                // puts it in.
                val stringExtra = intent.getStringExtra(PHONE_NUMBER);
                binding.metPhone.setText(stringExtra)
                onSatispaySelected()
            }

            PaymentType.PAYPAL -> {
                onPayPalSelected()
            }

            PaymentType.CARDS -> {
                onCardsSelected()
            }

            else -> {
                onCardsSelected()
            }
        }
        // Requests the payment methods after the preselection. The result arrives through
        // paymentMethodObservable into handlePaymentMethodResponse, which builds the method grid.
        checkoutViewModel!!.setPaymentMethodRequest(CartInfo(cartToken, cartId))
    }

    private fun onSatispaySelected() {
        selectPaymentType(PaymentType.SATISPAY)
    }

    private fun onPayPalSelected() {
        selectPaymentType(PaymentType.PAYPAL)
    }

    private fun onCardsSelected() {
        selectPaymentType(PaymentType.CARDS)
    }


    private fun onScalapaySelected() {
        selectPaymentType(PaymentType.SCALAPAY)
    }

    private fun onAddCardClick() {
        startActivityForResult(Intent(this, AddCreditCardActivity::class.java), ADD_CREDIT_CARD_REQUEST_CODE)
    }

    /**
     * Every branch sends the same request with the selected type's serverValue and
     * getPaymentData(). Each click starts a new observation on the returned LiveData, and its
     * updates go to handleSetPaymentResponse.
     */
    private fun onConfirmClick() {
        val context: Context = this
        if (!Utils.isDeviceConnected(context)) {
            showSnackBar(R.string.error_connection, binding.coordinator)
            return
        }

        val userData = Shared.getUserData(context)
        // Identity comparison on an enum constant behaves the same as ==.
        if (selectedPaymentType === PaymentType.SATISPAY) {
            if (checkSatispay()) {
                checkoutViewModel!!.setPaymentTypeResponse(
                    Shared.getTranslateInfo(context),
                    userData,
                    cartId,
                    cartToken,
                    selectedPaymentType!!.serverValue,
                    getPaymentData()
                )
                    .observe(this) { response: GenericResponse<*>? ->
                        handleSetPaymentResponse(
                            response
                        )
                    }
            }
        } else if (selectedPaymentType === PaymentType.CARDS) {
            // Cards need a non-empty selected session. Otherwise the message depends on whether
            // the list currently shows any rows: with rows the user is asked to select one, with
            // none to add one.
            if (getPaymentData() != null && getPaymentData()!!.length > 0) {
                checkoutViewModel!!.setPaymentTypeResponse(
                    Shared.getTranslateInfo(context),
                    userData,
                    cartId,
                    cartToken,
                    selectedPaymentType!!.serverValue,
                    getPaymentData()
                )
                    .observe(this) { response: GenericResponse<*>? ->
                        handleSetPaymentResponse(
                            response
                        )
                    }
            } else {
                if (binding.rcvCards.childCount > 0) {
                    showSnackBar(R.string.select_a_valid_credit_card, binding.coordinator)
                } else {
                    showSnackBar(R.string.add_a_valid_credit_card, binding.coordinator)
                }
            }
        } else { // PayPal or Scalapay
            // PayPal and Scalapay carry no extra data; getPaymentData returns an empty string for
            // them.
            checkoutViewModel!!.setPaymentTypeResponse(
                Shared.getTranslateInfo(context),
                userData,
                cartId,
                cartToken,
                selectedPaymentType!!.serverValue,
                getPaymentData()
            )
                .observe(this) { response: GenericResponse<*>? ->
                    handleSetPaymentResponse(
                        response
                    )
                }
        }
    }

    /**
     * Applies the same 8-to-15 character rule as the focus listener, but at confirm time, and
     * blocks submission when it fails.
     */
    private fun checkSatispay(): Boolean {
        if (TextUtils.isEmpty(binding.metPhone.text) || binding.metPhone.text!!.length < 8 || binding.metPhone.text!!.length > 15) {
            binding.metPhone.error = getString(R.string.error_phone_number)
            return false
        }
        return true
    }

    /**
     * Builds the payment data for the current type: the selected card session (possibly null) for
     * CARDS, the phone text for SATISPAY, and an empty string for any other type.
     */
    private fun getPaymentData(): String? {
        return when (selectedPaymentType) {
            PaymentType.CARDS -> {
                selectedCreditCardSession
            }

            PaymentType.SATISPAY -> {
                binding.metPhone.text.toString()
            }

            else -> {
                ""
            }
        }
    }

    /**
     * Shows only the panel matching the given type; with null every panel is hidden and nothing is
     * loaded.
     */
    private fun selectPaymentType(selectedPaymentType: PaymentType?) {
        binding.lltCards.visibility = if ((selectedPaymentType == PaymentType.CARDS)) VISIBLE else GONE
        binding.txvPaypalInfo.visibility = if (selectedPaymentType == PaymentType.PAYPAL) VISIBLE else GONE
        binding.txvScalapayInfo.visibility = if (selectedPaymentType == PaymentType.SCALAPAY) VISIBLE else GONE
        binding.lltSatispayInfo.visibility = if (selectedPaymentType == PaymentType.SATISPAY) VISIBLE else GONE
        this.selectedPaymentType = selectedPaymentType
        when (selectedPaymentType) {
            // These types need no download, so the loading state is cleared right away.
            PaymentType.PAYPAL, PaymentType.SATISPAY, PaymentType.SCALAPAY -> binding.dol.setLoaded()
            // Cards need the saved card list, fetched again every time cards are selected;
            // offline, the error is shown instead.
            PaymentType.CARDS -> if (Utils.isDeviceConnected(this)) {
                checkoutViewModel!!.refreshCreditCardList()
            } else {
                binding.dol.setError(getString(R.string.error_connection))
            }

            else -> {}
        }
    }

    private fun setupRecyclerView() {
        // Guard so the adapter, its callbacks and the list configuration are set up only once.
        if (creditCardAdapter == null) {
            creditCardAdapter = CreditCardAdapter(this, ArrayList()).apply {
                onCardSelect = { sessionId: String -> selectedCreditCardSession = sessionId }
            }
            // Removal asks for confirmation first; the view model deletes the card only in the
            // dialog's confirm callback.
            creditCardAdapter?.onRemoveClick = { sessionId: String ->
                hasToReload = true
                showDialog(
                    R.string.dialog_alert, R.string.confirm_delete_card, R.string.confirm,
                    R.string.dialog_cancel,
                    DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                        deletingCreditCardSession = sessionId
                        // deletingCreditCardSession is assigned just before this call so the
                        // success handler can compare it with the selection.
                        checkoutViewModel!!.deleteCreditCard(
                            sessionId
                        )
                    }, true
                )
            }
            binding.rcvCards.setHasFixedSize(true)
            binding.rcvCards.setLayoutManager(
                LinearLayoutManager(
                    this,
                    RecyclerView.VERTICAL,
                    false
                )
            )
            binding.rcvCards.setNestedScrollingEnabled(false)
            binding.rcvCards.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(this))
            binding.rcvCards.setAdapter(creditCardAdapter)
        }
    }

    private fun setupViewModel() {
        checkoutViewModel = ViewModelProvider(this).get(CheckoutViewModel::class.java)
        // All three observers use the activity as lifecycle owner, so updates stop when it is
        // destroyed.
        checkoutViewModel!!.deleteCardObservable.observe(this, Observer { response: GenericResponse<Void>? ->
            handleDeleteCardResponse(
                response
            )
        })
        // The !! assumes the card stream never emits a null response.
        checkoutViewModel!!.cardListObservable.observe(this, androidx.lifecycle.Observer { response: GenericResponse<MutableList<CreditCard>>? ->
            handleCardsResponse(
                response!!
            )
        })
        checkoutViewModel!!.paymentMethodObservable.observe(this, Observer { response: GenericResponse<List<PaymentMethod>> ->
            handlePaymentMethodResponse(
                response
            )
        })
    }

    /**
     * On success an empty list hides both the card list and its title, yet the adapter still swaps
     * to the empty data.
     */
    private fun handleCardsResponse(response: GenericResponse<MutableList<CreditCard>>) {
        when (response.status) {
            Status.LOADING -> binding.dol.setDownloading()
            Status.SUCCESS -> {
                if (response.data != null) {
                    binding.rcvCards.setVisibility(if (response.data!!.isEmpty()) GONE else VISIBLE)
                    binding.txvSelectCardsTitle.setVisibility(if (response.data!!.isEmpty()) GONE else VISIBLE)
                    creditCardAdapter!!.swap(response.data!!)
                    binding.dol.setLoaded()
                } else {
                    binding.dol.setError()
                }
            }

            Status.ERROR -> {
                // On error the adapter is emptied so no stale cards stay visible; session faults
                // close the screen through handleSessionFault.
                creditCardAdapter!!.clearAll()
                if (response.serverError != null) {
                    when (response.serverError!!.serverErrorType) {
                        ServerError.ServerErrorType.SESSION_FAULT -> handleSessionFault()
                        ServerError.ServerErrorType.CONNECTION -> binding.dol.setError(getString(R.string.error_connection))
                        ServerError.ServerErrorType.GENERIC -> binding.dol.setError(getString(R.string.error_request))
                        else -> {}
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * A successful deletion shows a confirmation and reloads the card list, which then flows
     * through handleCardsResponse.
     */
    private fun handleDeleteCardResponse(response: GenericResponse<Void>?) {
        if (response != null) {
            when (response.status!!) {
                Status.LOADING -> binding.dol.setLoadingWithOverlay()
                Status.SUCCESS -> {
                    showSnackBar(R.string.credit_card_removed_successfully, binding.coordinator)
                    // If the removed card was the selected one, the selection is dropped so
                    // confirm asks for another card instead of sending a removed session.
                    if (deletingCreditCardSession == selectedCreditCardSession) {
                        selectedCreditCardSession = null
                    }
                    checkoutViewModel!!.refreshCreditCardList()
                }

                Status.ERROR -> {
                    binding.dol.setLoaded()
                    if (response.serverError != null) {
                        when (response.serverError!!.serverErrorType) {
                            // After a session fault the dialog's button finishes the activity with
                            // RESULT_SESSION_FAULT.
                            ServerError.ServerErrorType.SESSION_FAULT -> showSessionFaultDialog(
                                DialogInterface.OnClickListener { dialog: DialogInterface, which: Int ->
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                })

                            ServerError.ServerErrorType.CONNECTION -> showSnackBar(
                                R.string.error_connection,
                                binding.coordinator
                            )

                            // A 404 from the server gets its own dialog about a card that no
                            // longer exists; other generic errors show a communication snackbar.
                            ServerError.ServerErrorType.GENERIC -> if (response.serverError!!.errorCode == 404) {
                                showSimpleDialog(R.string.error_not_existing_credit_card)
                            } else {
                                showSnackBar(R.string.error_comm_server, binding.coordinator)
                            }

                            else -> {}
                        }
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Builds the payment-method grid on the first successful response and only swaps data after
     * that, so the column layout chosen first stays in place.
     */
    private fun handlePaymentMethodResponse(response: GenericResponse<List<PaymentMethod>>) {
        when (response.status) {
            Status.LOADING -> binding.dol.setDownloading()
            Status.SUCCESS -> {
                if (response.data != null) {
                    if (paymentMethodAdapter == null) {
                        val context = this
                        paymentMethodAdapter = PaymentMethodAdapter(context, response.data!!)
                        // Maps the clicked method's server id back to a PaymentType; an id
                        // matching none of the four types is ignored.
                        paymentMethodAdapter?.onPaymentMethodClick = { paymentMethod ->
                            if (paymentMethod.id == PaymentType.CARDS.serverValue) {
                                onCardsSelected()
                            } else if (paymentMethod.id == PaymentType.PAYPAL.serverValue) {
                                onPayPalSelected()
                            } else if (paymentMethod.id == PaymentType.SATISPAY.serverValue) {
                                onSatispaySelected()
                            } else if (paymentMethod.id == PaymentType.SCALAPAY.serverValue) {
                                onScalapaySelected()
                            }
                        }

                        // Picks columns from the method count, checked in this order: 1 item gives
                        // 1 column; 2 or 4 give 2; a multiple of 3 (3, 6, 9) gives 3; any other
                        // count of 5 or more uses the 12-span layout below. Counts that match none
                        // of these checks keep whatever layout manager the view already has.
                        if (response.data!!.size == 1) {
                            binding.rcvPaymentMethods.setLayoutManager(GridLayoutManager(context, 1))
                        } else if (response.data!!.size == 2 || response.data!!.size == 4) {
                            binding.rcvPaymentMethods.setLayoutManager(GridLayoutManager(context, 2))
                        } else if (response.data!!.size % 3 == 0) {
                            binding.rcvPaymentMethods.setLayoutManager(GridLayoutManager(context, 3))
                        } else if (response.data!!.size >= 5) {
                            val layoutManager = GridLayoutManager(context, 12)
                            binding.rcvPaymentMethods.setLayoutManager(layoutManager)
                            // In the 12-span grid the first three items take 4 spans each, so
                            // three fill the first row, and every later item takes 6, two per row.
                            // For example, 5 items give rows of 3 and 2, and 7 items give rows of
                            // 3, 2 and 2.
                            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int {
                                    return if (position < 3) 4 else 6
                                }
                            }
                        }
                        binding.rcvPaymentMethods.setHasFixedSize(true)
                        binding.rcvPaymentMethods.setNestedScrollingEnabled(false)
                        binding.rcvPaymentMethods.setAdapter(paymentMethodAdapter)
                    } else {
                        paymentMethodAdapter?.swap(response.data!!)
                    }
                    binding.dol.setLoaded()
                } else {
                    binding.dol.setError()
                }
            }

            Status.ERROR -> {
                // A payment-method error also empties the card adapter, then shows the error or
                // closes on a session fault, as in handleCardsResponse.
                creditCardAdapter!!.clearAll()
                if (response.serverError != null) {
                    when (response.serverError!!.serverErrorType) {
                        ServerError.ServerErrorType.SESSION_FAULT -> handleSessionFault()
                        ServerError.ServerErrorType.CONNECTION -> binding.dol.setError(getString(R.string.error_connection))
                        ServerError.ServerErrorType.GENERIC -> binding.dol.setError(getString(R.string.error_request))
                        else -> {}
                    }
                }
            }

            else -> {}
        }
    }

    override fun onBackPressed() {
        // Tells the caller to reload whenever a card removal was started on this screen.
        if (hasToReload) {
            setResult(RESULT_OK)
        }
        super.onBackPressed()
    }

    override fun hasToolbarCartIcon(): Boolean {
        return false
    }


    /**
     * Success finishes with RESULT_OK. An error restores the loaded state, reports the server
     * error with the cart id and token under the "setPaymentType" label, and shows a snackbar.
     */
    private fun handleSetPaymentResponse(response: GenericResponse<*>?) {
        if (response != null) {
            when (response.status!!) {
                Status.LOADING -> binding.dol.setLoadingWithOverlay()
                Status.SUCCESS -> {
                    setResult(RESULT_OK)
                    finish()
                }

                Status.ERROR -> {
                    binding.dol.setLoaded()
                    CrashlyticsUtils.reportCheckoutGenericServerError(
                        CartIdAndToken(cartId, cartToken),
                        "setPaymentType",
                        response.serverError
                    )
                    showSnackBar(R.string.error_payment_selection, binding.coordinator)
                }

                else -> {}
            }
        }
    }

    /**
     * Hands the session fault back to the caller through the result code and closes the screen.
     */
    private fun handleSessionFault() {
        setResult(BaseActivity.RESULT_SESSION_FAULT)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from AddCreditCardActivity has any effect here: it confirms the
        // new card and reloads the list.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                ADD_CREDIT_CARD_REQUEST_CODE -> {
                    showSnackBar(R.string.credit_card_added_successfully, binding.coordinator)
                    checkoutViewModel!!.refreshCreditCardList()
                }

                else -> {}
            }
        }
    }

    companion object {

        private const val CART_ID = "cart_id"
        private const val CART_TOKEN = "cart_token"
        private const val SELECTED_PAYMENT_TYPE = "selected_payment_type"
        private const val PHONE_NUMBER = "phone_number"
        private const val ADD_CREDIT_CARD_REQUEST_CODE = 12

        /**
         * selectedPaymentType is a PaymentType server value; onCreate maps it back with
         * PaymentType.getIdentifierFromValue.
         */
        @JvmStatic
        fun getIntent(context: Context, cartId: String?, cartToken: String?, selectedPaymentType: Int): Intent {
            val intent = Intent(context, CheckoutPaymentSelectionActivity::class.java)
            intent.putExtra(CART_ID, cartId)
            intent.putExtra(CART_TOKEN, cartToken)
            intent.putExtra(SELECTED_PAYMENT_TYPE, selectedPaymentType)
            return intent
        }

        /**
         * Stores SATISPAY's server value as the type, so onCreate preselects Satispay and fills
         * the phone field from the extra.
         */
        @JvmStatic
        fun getIntentSatispay(context: Context, cartId: String?, cartToken: String?, phoneNumber: String?): Intent {
            val intent = Intent(context, CheckoutPaymentSelectionActivity::class.java)
            intent.putExtra(CART_ID, cartId)
            intent.putExtra(CART_TOKEN, cartToken)
            intent.putExtra(SELECTED_PAYMENT_TYPE, PaymentType.SATISPAY.serverValue)
            intent.putExtra(PHONE_NUMBER, phoneNumber)
            return intent
        }
    }
}
