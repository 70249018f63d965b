/*
 * Shows the result of a checkout once a payment attempt ends. The caller builds the Intent with
 * one of the companion factory methods, which pack a Result code, a payment type and either an
 * order number or a cart id and token. onCreate reads these extras back. On success it parses a
 * numeric id out of the order number, asks OrdersViewModel for the order detail and draws the
 * recap from the LiveData observer. Every failure goes through showError, which, for every result
 * except Scalapay, first asks CheckoutViewModel for a server error description. isOrderSuccess is
 * set by the two circle methods, and reviewInfo is filled asynchronously by setupReviewManager.
 * Together they decide whether the back-to-shopping button offers an in-app review before
 * onBackToShoppingClick closes the screen with RESULT_CHECKOUT_DONE.
 */
package it.garrito.app.cart_checkout

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import it.garrito.adapter.order.OrderProductAdapter
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityCheckoutThankYouBinding
import it.garrito.app.helpdesk.TicketRequestActivity
import it.garrito.repositories.CheckoutViewModel
import it.garrito.shared.FirebaseHelper
import it.garrito.utils.CrashlyticsUtils
import it.garrito.utils.Utils
import it.garrito.utils.analytics.AnalyticsUtils
import it.garrito.utils.analytics.FacebookAnalyticsUtils
import it.garrito.viewmodel.OrdersViewModel
import it.dalsarix.model.GenericResponse.Status
import it.dalsarix.model.server.Order
import it.dalsarix.model.server.cart_checkout.PaymentType
import it.dalsarix.model.utils.Shared
import java.util.Calendar

/**
 * All state comes from the launching Intent in onCreate, and savedInstanceState is not read, so
 * re-creation decodes the extras and issues the same requests again.
 */
class CheckoutThankYouActivity : BaseActivity() {

    private lateinit var binding: ActivityCheckoutThankYouBinding
    private var ordersViewModel: OrdersViewModel? = null
    private var checkoutViewModel: CheckoutViewModel? = null
    /**
     * Null until the review request started in setupReviewManager succeeds; while it is null,
     * showInAppReview skips the prompt and leaves at once.
     */
    private var reviewInfo: ReviewInfo? = null
    /**
     * Set true by showSuccessCircle and false by showErrorCircle; the review prompt is only
     * offered while it is true.
     */
    private var isOrderSuccess: Boolean = false
    /**
     * Created in setupReviewManager and needed again later to launch the review flow with
     * reviewInfo.
     */
    private var manager: ReviewManager? = null

    override fun hasToolbarCartIcon(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCheckoutThankYouBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // viewModel
        ordersViewModel = ViewModelProvider(this).get(OrdersViewModel::class.java)

        // viewModel
        checkoutViewModel = ViewModelProvider(this).get(CheckoutViewModel::class.java)

        // observers
        ordersViewModel!!.orderDetailResponse.observe(this) {
            // LOADING brings the loading overlay back; SUCCESS without data and ERROR both fall
            // back to the layout without the recap, so the main layout still appears.
            when (it!!.status) {
                Status.LOADING -> {
                    binding.dol.setDownloading()
                }
                Status.SUCCESS -> {
                    it.data?.let { orderDetail ->
                        showOrderRecap(orderDetail)
                    } ?: run {
                        showEmptyOrderRecap()
                    }
                }
                Status.ERROR -> {
                    showEmptyOrderRecap()
                }
                else -> {}
            }
        }

        // The button does not leave directly; showInAppReview decides whether to prompt for a
        // review first, and every branch there ends in onBackToShoppingClick or a dialog.
        binding.btnBackToShopping.setOnClickListener {
            showInAppReview()
        }
        // Started early so the review info can arrive before the user taps the button; if it has
        // not arrived by then, the tap just leaves the screen.
        setupReviewManager()
        // The loading state stays until one of the render paths calls setLoaded.
        binding.dol.setDownloading()

        // extras
        val intent = intent
        // A missing extra gives -1, which Result.valueOf maps to GENERIC_FAILURE, so an Intent
        // without a result is treated as a generic failure.
        val result = Result.valueOf(intent.getIntExtra(RESULT_TYPE_INTENT, -1))
        val orderNumber = intent.getStringExtra(ORDER_NUMBER_EXTRA)
        val type = PaymentType.getIdentifierFromValue(
            intent.getIntExtra(
                PAYMENT_TYPE_EXTRA, 0
            )
        )

        when (result) {
            // On the success path the order number is saved on the view model, and
            // showEmptyOrderRecap logs it when no detail can be shown.
            Result.SUCCESS -> {
                // save order number
                ordersViewModel!!.orderNumber = orderNumber
                FirebaseHelper.logCrashlytics(getString(R.string.crashlytics_order_number) + orderNumber)
                // get full order recap
                val orderId: Int = if (orderNumber != null) {
                    try {
                        // Removes every "VEN-1" occurrence and parses the rest. For example,
                        // "VEN-10042" becomes "0042", then 42. Any other non-digit text throws,
                        // which gives -1.
                        Integer.parseInt(orderNumber.replace("VEN-1", ""))
                    } catch (e: NumberFormatException) {
                        // report the format error and use -1
                        CrashlyticsUtils.reportCheckoutGenericInternalError(
                            null,
                            "Errore nel format dell'id dell'ordine", e
                        )
                        -1
                    }
                } else {
                    -1
                }
                // -1 covers both a null order number and a parse failure; in either case the recap
                // is hidden, but the success title and message below are still shown.
                if (orderId != -1) {
                    // get order detail
                    ordersViewModel!!.getOrderDetail(orderId)
                } else {
                    showEmptyOrderRecap()
                }
                // clear cart
                Shared.setCartItemsCount(this, 0)
                // update ui
                binding.txvOrderNumber.text = orderNumber
                // The success texts are set at once, independently of whether the order detail
                // request later succeeds.
                binding.txvCheckoutResultTitle.setText(R.string.success_checkout_title)
                binding.txvCheckoutResultMessage.setText(R.string.success_checkout_message)
                // This also sets isOrderSuccess, which is the only way the review prompt becomes
                // reachable.
                showSuccessCircle()
            }
            // Each failure branch passes the launching Intent so that showError can read the cart
            // id and token from it.
            Result.SATISPAY_FAILURE -> showError(
                intent,
                getString(R.string.error_checkout_satispay)
            )
            // For Scalapay, showError skips the server lookup and shows only this fixed message.
            Result.SCALAPAY_FAILURE -> {
                showError(
                    intent,
                    getString(R.string.error_checkout_scalapay)
                )
            }
            Result.PAYPAL_FAILURE -> showError(
                intent,
                getString(R.string.error_checkout_paypal)
            )
            Result.GENERIC_FAILURE -> showError(
                intent,
                getString(R.string.error_checkout_generic)
            )
            // A cancellation goes through the same server lookup as the payment failures when a
            // cart id and token are present.
            Result.CANCELED -> showError(
                intent,
                getString(R.string.checkout_canceled)
            )
            else -> {}
        }

        // analytics
        AnalyticsUtils.logCheckoutOrderCompleteEvent(
            this@CheckoutThankYouActivity,
            type,
            result == Result.SUCCESS
        )
    }

    // show checkout error
    private fun showError(intent: Intent, errorMessage: String) {
        val cartId = intent.getStringExtra(CART_ID_EXTRA)
        val cartToken = intent.getStringExtra(CART_TOKEN_EXTRA)
        val result = Result.valueOf(intent.getIntExtra(RESULT_TYPE_INTENT, -1))
        // The result is decoded again here. Scalapay goes to the else branch; every other result
        // needs both the cart id and the cart token to query the finalize error.
        if (result != Result.SCALAPAY_FAILURE) {
            // errore satispay, paypal, card
            // check if We have cart id and cart token
            if (Utils.isNullOrEmpty(cartId) || Utils.isNullOrEmpty(cartToken)) {
                // When either value is missing, the method returns before any view is changed.
                return
            }
            // A new LiveData is returned and observed with this activity as owner, so the outcome
            // is delivered only while the screen is active.
            checkoutViewModel!!.getFinalizeErrorResponse(
                Shared.getTranslateInfo(this),
                cartId, cartToken
            ).observe(this) {
                // A null response or status renders nothing; every non-null status ends by showing
                // the main layout with setLoaded.
                if (it?.status != null) when (it.status) {
                    Status.SUCCESS -> {
                        if (it.data != null) {
                            showErrorCircle()
                            binding.lltRecap.visibility = View.GONE
                            binding.txvCheckoutResultMessage.visibility = View.VISIBLE
                            binding.txvCheckoutResultTitle.setText(R.string.error_checkout_message)
                            // The server description is appended after a blank line, for example
                            // "Payment failed" + "\n\n" + "Card declined".
                            binding.txvCheckoutResultMessage.text = errorMessage + "\n\n" +
                                    it.data!!.errorDescription
                            binding.lltMain.visibility = View.VISIBLE
                            binding.dol.setLoaded()
                        } else {
                            showErrorCircle()
                            binding.lltRecap.visibility = View.GONE
                            binding.txvCheckoutResultMessage.visibility = View.VISIBLE
                            binding.txvCheckoutResultTitle.setText(R.string.error_checkout_message)
                            binding.txvCheckoutResultMessage.text = errorMessage
                            binding.lltMain.visibility = View.VISIBLE
                            binding.dol.setLoaded()
                        }
                    }
                    // When the lookup itself fails, only the local message for the payment type is
                    // shown.
                    Status.ERROR -> {
                        showErrorCircle()
                        binding.lltRecap.visibility = View.GONE
                        binding.txvCheckoutResultMessage.visibility = View.VISIBLE
                        binding.txvCheckoutResultTitle.setText(R.string.error_checkout_message)
                        binding.txvCheckoutResultMessage.text = errorMessage
                        binding.lltMain.visibility = View.VISIBLE
                        binding.dol.setLoaded()
                    }
                    else -> {
                        showErrorCircle()
                        binding.lltRecap.visibility = View.GONE
                        binding.txvCheckoutResultMessage.visibility = View.VISIBLE
                        binding.txvCheckoutResultTitle.setText(R.string.error_checkout_message)
                        binding.txvCheckoutResultMessage.text = errorMessage
                        binding.lltMain.visibility = View.VISIBLE
                        binding.dol.setLoaded()
                    }
                }
            }
        } else {
            // Scalapay: the same error layout, with no server description.
            showErrorCircle()
            binding.lltRecap.visibility = View.GONE
            binding.txvCheckoutResultMessage.visibility = View.VISIBLE
            binding.txvCheckoutResultTitle.setText(R.string.error_checkout_message)
            binding.txvCheckoutResultMessage.text = errorMessage
            binding.lltMain.visibility = View.VISIBLE
            binding.dol.setLoaded()
        } // errore scalapay
    }

    // show order recap
    private fun showOrderRecap(orderDetail: Order.Detail) {
        // show recap circle
        binding.lltRecap.visibility = View.VISIBLE
        binding.lltAddress.visibility = View.VISIBLE
        binding.lltAllTotal.visibility = View.VISIBLE
        binding.lltProducts.visibility = View.VISIBLE

        // show all total
        var allTotal =
            orderDetail.orderTotalCost + orderDetail.shippingCost - orderDetail.pocketCredit - orderDetail.couponDiscount
        // The total adds shipping and subtracts credit and coupon, floored at zero. For example,
        // 50 + 5 - 10 - 60 = -15, which is shown as 0.
        if (allTotal < 0) {
            allTotal = 0f
        }
        // format_price_value receives the clamped float total.
        binding.txvAllTotal.text = getString(R.string.format_price_value, allTotal)

        // show address
        binding.txvOrderAddress.text = orderDetail.shippingAddress

        // show order number
        binding.txvOrderNumber.text = orderDetail.orderNumber

        // show products
        // layout manager
        binding.rcvOrderProducts.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // adapter
        val adapter = OrderProductAdapter(
            orderDetail.products
        )
        // A horizontal list with the order's products; a fixed size is declared because the item
        // count doesn't change after this adapter is set.
        binding.rcvOrderProducts.adapter = adapter
        binding.rcvOrderProducts.setHasFixedSize(true)

        // [ANALYTICS EVENT] purchase
        // send it only first time
        if (ordersViewModel!!.isFirstTime()) {
            // The purchase analytics event is sent only when the view model reports the first
            // time, so repeated detail responses don't log it again.
            AnalyticsUtils.logPurchaseEvent(this, orderDetail)
        }

        // show cashback
        if (orderDetail.cashback > 0) {
            // The cashback row is shown only for a positive amount; zero or negative hides it.
            binding.lltCashback.visibility = View.VISIBLE
            binding.txvCashback.text = String.format(
                getString(R.string.cashback_dalsarix_club),
                orderDetail.cashback
            )
        } else {
            binding.lltCashback.visibility = View.GONE
        }

        // show main layout
        binding.lltMain.visibility = View.VISIBLE
        // After the layout is shown, the Facebook purchase event gets orderTotalCost alone, not
        // the clamped total above, and it is sent on every call, without the isFirstTime check.
        binding.dol.setLoaded()
        // [FACEBOOK ANALYTICS EVENT] purchase completed
        FacebookAnalyticsUtils.logPurchasedEvent(
            this@CheckoutThankYouActivity,
            orderDetail.products,
            orderDetail.orderTotalCost.toDouble()
        )
    }

    // show empty order recap
    private fun showEmptyOrderRecap() {
        // [ANALYTICS EVENT] purchase
        // send it only first time
        if (ordersViewModel!!.isFirstTime()) {
            // With no detail available, the purchase event carries only the order number saved in
            // onCreate.
            AnalyticsUtils.logPurchaseEvent(this, ordersViewModel!!.orderNumber)
        }
        // hide recap
        binding.lltAddress.visibility = View.GONE
        binding.lltAllTotal.visibility = View.GONE
        binding.lltProducts.visibility = View.GONE
        // The recap container and all its sections are hidden, so only the result title, message
        // and circle remain.
        binding.lltRecap.visibility = View.GONE

        // show main layout
        binding.lltMain.visibility = View.VISIBLE
        binding.dol.setLoaded()
    }

    /**
     * Accent circle with a check mark; also arms the review prompt.
     */
    private fun showSuccessCircle() {
        isOrderSuccess = true
        binding.imvCircle.background = ContextCompat.getDrawable(this, R.drawable.circle_background_accent)
        binding.imvCircle.setImageResource(R.drawable.ic_check)
    }

    /**
     * Red circle with a cross; also disarms the review prompt.
     */
    private fun showErrorCircle() {
        isOrderSuccess = false
        binding.imvCircle.background = ContextCompat.getDrawable(this, R.drawable.circle_background_red)
        binding.imvCircle.setImageResource(R.drawable.ic_cross_white)
    }

    /**
     * Public exit point: result code 32 tells the caller that the checkout is done before this
     * activity finishes.
     */
    fun onBackToShoppingClick() {
        FirebaseHelper.logCrashlytics(getString(R.string.crashlytics_back_to_shopping))
        setResult(RESULT_CHECKOUT_DONE)
        finish()
    }


    // In app review


    private fun setupReviewManager() {
        // requestReviewFlow is asynchronous; reviewInfo is assigned later, in the completion
        // listener.
        manager = ReviewManagerFactory.create(this)
        val request = manager!!.requestReviewFlow()
        request.addOnCompleteListener{ request ->
            if (request.isSuccessful) {
                reviewInfo = request.result
            } else {
                // On failure the exception is only logged, and reviewInfo stays null, so no prompt
                // is shown.
                Log.d("ReviewException", request.exception.toString())
            }
        }
    }

    private fun showInAppReview() {
        // Both a ready ReviewInfo and a successful order are needed; otherwise the screen is left
        // at once.
        if(reviewInfo != null && isOrderSuccess) {
            val lastInApReviewTime = Shared.getLastInAppReview(this)
            // Elapsed time since the stored review time. For example, 8 days is 691200000 ms,
            // which passes the weekly check.
            val differenceDateInMillis = getDifferenceDateInMillis(lastInApReviewTime, Calendar.getInstance().timeInMillis)
            // ask at most once a week (604800000 ms)
            if (differenceDateInMillis >= 604800000L && !Shared.getNotAskAgainAppReview(this)) {
                // The timestamp is stored before the dialog appears, so showing the dialog counts
                // toward the weekly limit whatever the answer is.
                Shared.setLastInAppReview(this, Calendar.getInstance().timeInMillis)
                // Altrimento mostro all'utente un dialog chiedendo di lasciare una recensione
                MaterialAlertDialogBuilder(this, R.style.CustomMaterialDialog)
                    .setTitle(R.string.are_you_enjoying_dalsarix)
                    .setMessage(R.string.your_opinion_is_very_important)
                    .setPositiveButton(
                        R.string.dialog_yes
                    ) { _: DialogInterface?, _: Int ->
                        val flow = manager!!.launchReviewFlow(this, reviewInfo!!)
                        // A successful flow permanently disables further prompts through the
                        // not-ask-again flag.
                        flow.addOnSuccessListener {
                            Shared.setNotAskAgainAppReview(this, true)
                        }
                        // A failed flow only refreshes the timestamp, so the prompt can come back
                        // after another week.
                        flow.addOnFailureListener {
                            Shared.setLastInAppReview(this, Calendar.getInstance().timeInMillis)
                        }
                        // Success or failure, the completion listener always leaves the screen.
                        flow.addOnCompleteListener {
                            onBackToShoppingClick()
                        }
                    }.setNegativeButton(
                        R.string.dialog_no
                    ) { _: DialogInterface?, _: Int ->
                        showWriteUsDialog()
                    }
                    .show()
            } else {
                // The week has not passed, or the user opted out: leave without prompting.
                onBackToShoppingClick()
            }
        } else {
            onBackToShoppingClick()
        }
    }

    private fun showWriteUsDialog() {
        // Built with create() instead of show() so that the custom view's fields can be looked up
        // after it is shown.
        val dialogNegativeRevice = MaterialAlertDialogBuilder(this, R.style.CustomMaterialDialog)
            .setTitle(R.string.we_are_sorry_to_hear_that)
            .setMessage(R.string.would_you_like_to_tell_us_more)
            .setView(R.layout.dialog_negative_review)
            .setPositiveButton(
                R.string.close
            ) { _: DialogInterface?, _: Int ->
                onBackToShoppingClick()
            }.create()
        dialogNegativeRevice.show()
        // findViewById is called only after show(), because the dialog's content view exists only
        // once it is shown; the lookups are nullable in case the layout lacks an id.
        val txvWriteUs = dialogNegativeRevice.findViewById<TextView?>(R.id.txv_write_us)
        val txvCallUs = dialogNegativeRevice.findViewById<TextView?>(R.id.txv_call_us)
        val txvEtMessage = dialogNegativeRevice.findViewById<TextInputEditText?>(R.id.txv_et_message)
        txvWriteUs?.setOnClickListener{
            // The typed text is forwarded to the ticket screen; it is null when the input field
            // isn't found.
            val message = txvEtMessage?.let { editText -> editText.text.toString() }
            // This path dismisses the dialog without calling onBackToShoppingClick, so this screen
            // stays open under the ticket screen.
            startActivity(TicketRequestActivity.getIntent(this, message))
            dialogNegativeRevice.dismiss()
        }
        txvCallUs?.setOnClickListener {
            dialogNegativeRevice.dismiss()
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            val dialIntent = Intent(Intent.ACTION_DIAL)
            dialIntent.data = Uri.parse(getString (R.string.phone_dalsarix_uri))
            startActivity(dialIntent)
            dialogNegativeRevice.dismiss()
        }
    }

    /**
     * Plain subtraction: a start time later than the end time gives a negative value, which fails
     * the weekly check.
     */
    private fun getDifferenceDateInMillis(startDate: Long, endDate: Long): Long {
        return endDate - startDate
    }


    /**
     * Intent extra keys and factory methods; onCreate and showError read back exactly these keys.
     */
    companion object {
        // result
        const val RESULT_CHECKOUT_DONE = 32

        // extras
        const val RESULT_TYPE_INTENT = "resultType"
        const val ORDER_NUMBER_EXTRA = "orderNumber"
        const val PAYMENT_TYPE_EXTRA = "paymentType"
        const val CART_ID_EXTRA = "cartId"
        const val CART_TOKEN_EXTRA = "cartToken"

        // simple get intent
        private fun getIntent(context: Context, result: Result, type: PaymentType, cartId: String, cartToken: String): Intent {
            // Private helper that every public factory uses: it stores the enum code and the
            // payment type's server value as ints, for onCreate to decode.
            val intent = Intent(context, CheckoutThankYouActivity::class.java)
            intent.putExtra(RESULT_TYPE_INTENT, result.code)
            intent.putExtra(PAYMENT_TYPE_EXTRA, type.serverValue)
            intent.putExtra(CART_ID_EXTRA, cartId)
            intent.putExtra(CART_TOKEN_EXTRA, cartToken)
            return intent
        }

        // success intent
        @JvmStatic
        fun getSuccessIntent(context: Context, orderNumber: String?, type: PaymentType): Intent {
            // Success passes empty cart values, since the success path never does the error
            // lookup, and adds the order number on top.
            val intent = getIntent(context, Result.SUCCESS, type, "", "")
            intent.putExtra(ORDER_NUMBER_EXTRA, orderNumber)
            return intent
        }

        /**
         * Each failure factory pairs a Result with a PaymentType; the payment type feeds the
         * completion analytics in onCreate.
         */
        @JvmStatic
        fun getSatispayFailureIntent(context: Context, cartId: String, cartToken: String): Intent {
            return getIntent(
                context,
                Result.SATISPAY_FAILURE,
                PaymentType.SATISPAY,
                cartId,
                cartToken
            )
        }

        @JvmStatic
        fun getScalapayFailureIntent(context: Context, cartId: String, cartToken: String): Intent {
            return getIntent(context, Result.SCALAPAY_FAILURE, PaymentType.SCALAPAY, cartId, cartToken)
        }

        @JvmStatic
        fun getPayPalFailureIntent(context: Context, cartId: String, cartToken: String): Intent {
            return getIntent(context, Result.PAYPAL_FAILURE, PaymentType.PAYPAL, cartId, cartToken)
        }

        @JvmStatic
        fun getCreditCardFailureIntent(context: Context, cartId: String, cartToken: String): Intent {
            // Card, 3DS and no-payment failures all share GENERIC_FAILURE and differ only in
            // payment type, so they show the same generic message.
            return getIntent(context, Result.GENERIC_FAILURE, PaymentType.CARDS, cartId, cartToken)
        }

        @JvmStatic
        fun get3dsFailureIntent(context: Context, cartId: String, cartToken: String): Intent {
            return getIntent(
                context,
                Result.GENERIC_FAILURE,
                PaymentType.CARDS_WITH_3DS,
                cartId,
                cartToken
            )
        }

        @JvmStatic
        fun getNoPayFailureIntent(context: Context, cartId: String, cartToken: String): Intent {
            return getIntent(context, Result.GENERIC_FAILURE, PaymentType.NO_PAY, cartId, cartToken)
        }
    }

    /**
     * The codes travel as Intent ints and are not in declaration order (CANCELED is 5 but declared
     * after SCALAPAY_FAILURE, which is 6), so code is used here and ordinal is not.
     */
    enum class Result(val code: Int) {
        SUCCESS(1),
        SATISPAY_FAILURE(2),
        PAYPAL_FAILURE(3),
        GENERIC_FAILURE(4),
        SCALAPAY_FAILURE(6),
        CANCELED(5);

        companion object {
            /**
             * This Int overload sits beside the enum's built-in valueOf(String). Unknown codes
             * such as -1 or 7 become GENERIC_FAILURE instead of throwing.
             */
            fun valueOf(code: Int): Result {
                return when (code) {
                    1 -> SUCCESS
                    2 -> SATISPAY_FAILURE
                    3 -> PAYPAL_FAILURE
                    4 -> GENERIC_FAILURE
                    5 -> CANCELED
                    6 -> SCALAPAY_FAILURE
                    else -> GENERIC_FAILURE
                }
            }
        }
    }
}
