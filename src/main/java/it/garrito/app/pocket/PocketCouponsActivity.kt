/*
 * Shows the user's pocket balance and saved coupons, and lets them add a new coupon code. When a
 * cart id and token are passed in, it also lets them apply a coupon to that cart. onCreate copies
 * the launch extras into the view model and attaches four LiveData observers: coupon list,
 * add-coupon, pocket balance and apply-to-cart. It then starts the first balance and coupon loads.
 * Adding a code can lead to a balance reload, a list reload, or an apply-to-cart call using the
 * code kept in currentCoupon. The screen closes with RESULT_OK and either a coupon code or an
 * is_extra message, or with RESULT_SESSION_FAULT.
 */
package it.garrito.app.pocket

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.garrito.adapter.coupon_pocket.CouponAdapter
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityPocketCouponBinding
import it.garrito.shared.CustomViewUtils
import it.garrito.utils.CrashlyticsUtils
import it.garrito.viewmodel.PocketViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.server.cart_checkout.CartIdAndToken
import it.dalsarix.model.server.coupon_pocket.Coupon

class PocketCouponsActivity : BaseActivity() {

    private lateinit var viewModel: PocketViewModel
    private lateinit var binding: ActivityPocketCouponBinding
    private lateinit var adapter: CouponAdapter
    /**
     * Starts as true and is overwritten in onCreate from the read_only extra. getIntent sets that
     * extra to true whenever the cart id or token is missing.
     */
    private var readOnly: Boolean = true
    /**
     * Holds the last non-empty code submitted through addNewCoupon. After a successful non-pocket
     * add in checkout mode, the add-coupon observer applies this same code to the cart.
     */
    private var currentCoupon: String = ""
    /**
     * Holds the last balance passed to showPocketCredit. It starts at 0f until the first
     * successful balance response.
     */
    private var currentBalance: Float? = 0f
    /**
     * In checkout mode, add and apply outcomes close the screen with an is_extra message.
     * Otherwise the screen stays open and shows a snackbar or reloads data.
     */
    private var isCheckout: Boolean = false


    /**
     * Intent extra keys shared by getIntent and onCreate. The read-only key is written as a
     * literal in both places.
     */
    companion object {
        const val CART_ID = "cart_id"
        const val CART_TOKEN = "cart_token"
        const val IS_CHECKOUT = "is_checkout"

        @JvmStatic
        fun getIntent(
            context: Context,
            cartId: String?,
            cartToken: String?,
            isCheckout: Boolean?
        ): Intent {
            // read_only is true when either cart value is null or empty, because TextUtils.isEmpty
            // treats null as empty. For example, cartId "abc" with a null cartToken gives
            // read_only true, so coupons cannot be applied. A null isCheckout stores a null extra,
            // and onCreate then falls back to false.
            return Intent(context, PocketCouponsActivity::class.java)
                .putExtra(
                    "read_only",
                    TextUtils.isEmpty(cartId) || TextUtils.isEmpty(cartToken)
                )
                .putExtra(CART_ID, cartId)
                .putExtra(CART_TOKEN, cartToken)
                .putExtra(IS_CHECKOUT, isCheckout)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPocketCouponBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The view model is scoped to this activity. It keeps its state across configuration
        // changes, but onCreate still issues the initial loads again each time it runs.
        viewModel = ViewModelProvider(this).get(PocketViewModel::class.java)
        defineBaseToolbar(findViewById(R.id.toolbar), getString(R.string.my_pocket))

        // Coupons scroll horizontally, with the vertical divider decoration drawn between items.
        binding.rcvCoupons.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rcvCoupons.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(this))

        // Defaults to true when the extra is absent, so a screen started without getIntent is
        // read-only.
        readOnly = intent.getBooleanExtra("read_only", true)
        val cartId = intent.getStringExtra(CART_ID)
        val cartToken = intent.getStringExtra(CART_TOKEN)
        isCheckout = intent.getBooleanExtra(IS_CHECKOUT, false)

        viewModel.isReadOnly = readOnly
        // Both values may be null here; getIntent has already recorded that case as read-only.
        viewModel.setCartTokens(cartId, cartToken)
        adapter = CouponAdapter(true, mutableListOf())
        // The adapter receives true when the screen is read-only and false when a cart is
        // attached.
        adapter = if (!viewModel.isReadOnly)
            CouponAdapter(false, mutableListOf())
        else
            CouponAdapter(true, mutableListOf())
        // Unless read-only, tapping a listed coupon applies its code to the cart. The outcome
        // arrives through the apply-to-cart observer below.
        adapter.onCouponSelected = { viewModel.applyCouponToCart(it.coupon) }
        binding.rcvCoupons.adapter = adapter

        // LOADING shows the coupon section's progress state. SUCCESS with null data shows the
        // empty state, and a list goes through showCoupons. ERROR maps the server error type to a
        // message or a session-fault dialog.
        viewModel.userCouponsResponse.observe(this) { resource ->
            when (resource.status) {
                GenericResponse.Status.LOADING ->
                    binding.dolCoupon.setDownloading()
                GenericResponse.Status.SUCCESS -> {
                    binding.dolCoupon.setLoaded()
                    if (resource.data != null)
                        // The response list is copied into a mutable list before it is handed to
                        // the adapter.
                        showCoupons(resource.data!!.toMutableList())
                    else
                        binding.dolCoupon.setEmpty()

                }
                // An ERROR without a serverError falls back to the generic error state.
                GenericResponse.Status.ERROR ->
                    if (resource.serverError != null) {
                        when (resource.serverError!!.serverErrorType) {
                            ServerError.ServerErrorType.GENERIC -> {
                                binding.dolCoupon.setError()
                            }
                            ServerError.ServerErrorType.CONNECTION -> {
                                binding.dolCoupon.setError(getString(R.string.error_connection))
                            }
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                // When the dialog is confirmed, the activity finishes with
                                // RESULT_SESSION_FAULT so the caller can react to the expired
                                // session.
                                showSessionFaultDialog { _, _ ->
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                }
                            }
                        }
                    } else {
                        binding.dolCoupon.setError()
                    }
                else -> {
                }
            }
        }

        // This observer handles the result of viewModel.addCoupon, which only addNewCoupon starts.
        // In checkout mode, a successful add either closes the screen (pocket credit) or chains an
        // apply-to-cart call. Outside checkout it refreshes the balance and the list.
        viewModel.addCouponResponse.observe(this) { resource ->
            when (resource.status) {
                // The overlay covers the screen while the add request runs.
                GenericResponse.Status.LOADING -> binding.dol.setLoadingWithOverlay()
                GenericResponse.Status.SUCCESS -> {
                    binding.dol.setLoaded()
                    if (resource.data != null) {
                        if (resource.data!!.isApplied)
                            if (isCheckout) {

                                // A pocket-type code adds credit rather than a listed coupon. The
                                // screen reloads the balance and closes at once with the
                                // add_and_assign_pocket_to_cart message.
                                if (resource.data!!.isPocket) {
                                    viewModel.getPocketBalance()
                                    goBackSuccessExtra(
                                        getString(R.string.add_and_assign_pocket_to_cart)
                                    )
                                } else {
                                    viewModel.getUserCoupons()
                                    // A regular coupon is applied right away using the stored
                                    // code. The result arrives through applyCouponToCartResponse,
                                    // which decides whether the screen closes.
                                    viewModel.applyCouponToCart(currentCoupon)
                                }
                            } else {
                                viewModel.getPocketBalance()
                                viewModel.getUserCoupons()
                                showSnackBar(
                                    R.string.add_coupon,
                                    binding.coordinator
                                )
                            }

                    }
                    // This part runs on every SUCCESS, after the applied handling above. It
                    // reports the typed code and any serverError, then maps a serverError to a
                    // snackbar or a session-fault dialog.
                    binding.dol.setLoaded()
                    CrashlyticsUtils.reportAddCouponServerError(
                        binding.etNewCode.text.toString(),
                        resource.serverError
                    )
                    if (resource.serverError != null) {
                        when (resource.serverError!!.serverErrorType) {
                            ServerError.ServerErrorType.GENERIC -> {
                                showSnackBar(
                                    R.string.error_add_coupon,
                                    binding.coordinator
                                )
                            }
                            ServerError.ServerErrorType.CONNECTION -> {
                                showSnackBar(
                                    R.string.error_connection,
                                    binding.coordinator
                                )
                            }
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                showSessionFaultDialog { _, _ ->
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                }
                            }

                        }
                    } else if (resource.data?.isApplied == false) {
                        // Reached when the response says the code was not applied and there is no
                        // serverError.
                        showSnackBar(
                            R.string.add_coupon_duplicated,
                            binding.coordinator
                        )

                    }
                }
                // Each ERROR is reported with the typed code. A missing serverError still gets the
                // generic add-coupon snackbar.
                GenericResponse.Status.ERROR -> {
                    binding.dol.setLoaded()
                    CrashlyticsUtils.reportAddCouponServerError(
                        binding.etNewCode.text.toString(),
                        resource.serverError
                    )
                    if (resource.serverError != null) {
                        when (resource.serverError!!.serverErrorType) {

                            ServerError.ServerErrorType.GENERIC -> {
                                showSnackBar(
                                    R.string.error_add_coupon,
                                    binding.coordinator
                                )
                            }
                            ServerError.ServerErrorType.CONNECTION -> {
                                showSnackBar(
                                    R.string.error_connection,
                                    binding.coordinator
                                )
                            }
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                showSessionFaultDialog { _, _ ->
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                }
                            }

                        }
                    } else {
                        showSnackBar(
                            R.string.error_add_coupon,
                            binding.coordinator
                        )
                    }
                }
            }
        }

        // Pocket balance states drive the dolPocket section. Its retry button and both add-coupon
        // success branches reload the balance.
        viewModel.pocketBalanceResponse.observe(this) { resource ->
            when (resource.status) {
                GenericResponse.Status.LOADING -> binding.dolPocket.setDownloading()
                GenericResponse.Status.SUCCESS -> {
                    binding.dolPocket.setLoaded()
                    // A null balance leaves the previous value and button visibility in place.
                    if (resource.data != null) showPocketCredit(resource.data!!)
                    binding.dolPocket.setLoaded()

                    // A SUCCESS that still carries a serverError is shown as an error state for
                    // the balance section.
                    if (resource.serverError != null) {
                        when (resource.serverError!!.serverErrorType) {
                            ServerError.ServerErrorType.CONNECTION -> {
                                binding.dolPocket.setError(getString(R.string.error_connection))
                            }
                            ServerError.ServerErrorType.GENERIC -> {
                                binding.dolPocket.setError()
                            }
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                showSessionFaultDialog { _, _ ->
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                }
                            }
                        }
                    }
                }
                // An ERROR with no serverError only clears the loading state and shows no error
                // message.
                GenericResponse.Status.ERROR -> {
                    binding.dolPocket.setLoaded()
                    if (resource.serverError != null) {
                        when (resource.serverError!!.serverErrorType) {

                            ServerError.ServerErrorType.CONNECTION -> {
                                binding.dolPocket.setError(getString(R.string.error_connection))
                            }
                            ServerError.ServerErrorType.GENERIC -> {
                                binding.dolPocket.setError()
                            }
                            ServerError.ServerErrorType.SESSION_FAULT -> {
                                showSessionFaultDialog { _, _ ->
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                }
                            }
                            else -> {

                                // Any other error type gets the generic server communication
                                // message.
                                binding.dolPocket.setError(getString(R.string.error_comm_server))


                            }
                        }
                    }
                }
            }
        }

        // This observer handles applyCouponToCart, which starts either from tapping a coupon or
        // from the chained call after an add. A success that was not applied shows the server's
        // reason in a dialog instead of closing.
        viewModel.applyCouponToCartResponse.observe(this) { resource ->
            when (resource.status) {
                GenericResponse.Status.LOADING -> binding.dol.setLoadingWithOverlay()
                GenericResponse.Status.SUCCESS -> {
                    binding.dol.setLoaded()
                    if (resource.data != null) {
                        // In checkout the caller receives an is_extra message. Otherwise it
                        // receives the applied coupon's code under coupon_code.
                        if (resource.data!!.isApplied) {
                            if (isCheckout)
                                goBackSuccessExtra(
                                    getString(
                                        R.string.add_and_apply_coupon_to_cart
                                    )
                                )
                            else goBackSuccess(resource.data!!.coupon)
                        } else
                            showSimpleDialog(resource.data!!.getMotivation())
                    }
                    binding.dol.setLoaded()
                    // Each SUCCESS is reported with the cart id and token and the operation name,
                    // after the applied handling above.
                    CrashlyticsUtils.reportCheckoutGenericServerError(
                        CartIdAndToken(cartId, cartToken),
                        "applyCouponToCart",
                        resource.serverError
                    )
                    if (resource.serverError != null) {
                        when (resource.serverError!!.serverErrorType) {
                            ServerError.ServerErrorType.CONNECTION -> {
                                // In checkout, connection and generic failures still close with
                                // RESULT_OK and the add_and_not_apply_coupon_to_cart message.
                                // Outside checkout they only show a snackbar.
                                if (isCheckout)
                                    goBackSuccessExtra(getString(R.string.add_and_not_apply_coupon_to_cart))
                                else
                                    showSnackBar(
                                        R.string.error_connection,
                                        binding.coordinator
                                    )
                            }
                            ServerError.ServerErrorType.GENERIC -> {
                                if (isCheckout)
                                    goBackSuccessExtra(getString(R.string.add_and_not_apply_coupon_to_cart))
                                else
                                    showSnackBar(
                                        R.string.error_comm_server,
                                        binding.coordinator
                                    )
                            }
                            ServerError.ServerErrorType.SESSION_FAULT -> showSessionFaultDialog { _, _ ->
                                setResult(BaseActivity.RESULT_SESSION_FAULT)
                                finish()
                            }
                            else -> showSnackBar(
                                R.string.error_comm_server,
                                binding.coordinator
                            )

                        }
                    }
                }

                // ERROR uses the same reporting and error-type mapping as the serverError part of
                // SUCCESS.
                GenericResponse.Status.ERROR -> {

                    binding.dol.setLoaded()
                    CrashlyticsUtils.reportCheckoutGenericServerError(
                        CartIdAndToken(cartId, cartToken),
                        "applyCouponToCart",
                        resource.serverError
                    )
                    if (resource.serverError != null) {

                        when (resource.serverError!!.serverErrorType) {
                            ServerError.ServerErrorType.CONNECTION -> {
                                if (isCheckout)
                                    goBackSuccessExtra(getString(R.string.add_and_not_apply_coupon_to_cart))
                                else
                                    showSnackBar(
                                        R.string.error_connection,
                                        binding.coordinator
                                    )
                            }
                            ServerError.ServerErrorType.GENERIC -> {
                                if (isCheckout)
                                    goBackSuccessExtra(getString(R.string.add_and_not_apply_coupon_to_cart))
                                else
                                    showSnackBar(
                                        R.string.error_comm_server,
                                        binding.coordinator
                                    )
                            }
                            ServerError.ServerErrorType.SESSION_FAULT -> showSessionFaultDialog { _, _ ->
                                setResult(BaseActivity.RESULT_SESSION_FAULT)
                                finish()
                            }
                            else -> showSnackBar(
                                R.string.error_comm_server,
                                binding.coordinator
                            )
                        }
                    }
                }
            }
        }

        // Each retry button re-issues only its own section's request.
        binding.dolPocket.setOnRetryClickListener { viewModel.getPocketBalance() }
        binding.dolCoupon.setOnRetryClickListener { viewModel.getUserCoupons() }

        // The observers are attached before these first requests, so their LOADING states are
        // shown.
        viewModel.getPocketBalance()
        viewModel.getUserCoupons()

        binding.btnProceed.setOnClickListener {
            addNewCoupon()
        }

        binding.btnSeeExpiryDates.setOnClickListener {
            onShowDeadlinesClick()
        }

    }

    /**
     * The expiry-dates button is shown only for a positive balance, so 0.0 hides it and 12.5 shows
     * it. The amount is displayed through Float.toString, so 12.5 shows as "12.5" with no currency
     * formatting.
     */
    private fun showPocketCredit(balance: Float) {
        binding.btnSeeExpiryDates.visibility = if (balance > 0f) View.VISIBLE else View.GONE
        binding.txvPocketBalance.text = balance.toString()
        currentBalance = balance
    }

    /**
     * The keyboard is hidden before validation, so the snackbar is not covered. Only an empty
     * field is rejected: a code of "  " passes the check and is sent as typed.
     */
    private fun addNewCoupon() {
        hideKeyboard()
        if (!TextUtils.isEmpty(binding.etNewCode.text.toString())) {
            currentCoupon = binding.etNewCode.text.toString()
            viewModel.addCoupon(currentCoupon)
        } else
            showSnackBar(R.string.add_coupon_not_valid, findViewById(R.id.toolbar))
    }

    /**
     * An empty list shows the empty state without calling swap, so the adapter keeps whatever
     * items it already held.
     */
    private fun showCoupons(coupons: MutableList<Coupon>) {
        if (coupons.isEmpty())
            binding.dolCoupon.setEmpty()
        else {
            adapter.swap(coupons)
            binding.dolCoupon.setLoaded()

        }
    }

    /**
     * couponCode may be null if the response carried none. The caller reads it under the
     * coupon_code key.
     */
    private fun goBackSuccess(couponCode: String?) {
        setResult(Activity.RESULT_OK, Intent().putExtra("coupon_code", couponCode))
        finish()
    }

    /**
     * The parameter holds a localized message, not a flag, and the caller reads it under the
     * is_extra key.
     */
    private fun goBackSuccessExtra(isExtra: String) {
        setResult(Activity.RESULT_OK, Intent().putExtra("is_extra", isExtra))
        finish()
    }

    /**
     * Opens the deadlines screen on top of this one without finishing it.
     */
    private fun onShowDeadlinesClick() {
        startActivity(PocketDeadlinesActivity.getIntent(this))
    }

    /**
     * Returns false for the base class's toolbar cart-icon check.
     */
    override fun hasToolbarCartIcon() = false

}
