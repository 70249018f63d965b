/*
 * Shows the details of one order. The order id and a support flag arrive as intent extras, and
 * OrdersViewModel loads the order. Its LiveData observer drives the loading/error overlay and
 * calls showOrder on success. showOrder fills the header, cost recap, date and product list, then
 * requests the user's refundable orders, and that callback shows the refund button only if this
 * order's number is in the list. A session fault from either request sets RESULT_SESSION_FAULT and
 * closes the screen.
 */
package it.garrito.app.order

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import it.garrito.adapter.order.OrderDetailsProductAdapter
import it.garrito.app.QRCodeDetailActivity
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityOrderDetailBinding
import it.garrito.app.helpdesk.TicketRequestActivity
import it.garrito.app.refund.RefundRequestActivity
import it.garrito.server.UserApiCall
import it.garrito.shared.CustomViewUtils
import it.garrito.utils.Utils
import it.garrito.viewmodel.OrdersViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.server.Order
import it.dalsarix.model.server.RefundableOrder
import it.dalsarix.model.server.UserKey
import it.dalsarix.model.utils.Shared
import java.text.SimpleDateFormat
import java.util.Locale
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class OrderDetailActivity : BaseActivity() {
    private lateinit var binding: ActivityOrderDetailBinding

    private var adapter: OrderDetailsProductAdapter? = null
    /**
     * Overwritten with the response body on every refundable-list callback and read by
     * isOrderRefundable.
     */
    private var refundableOrders: List<RefundableOrder>? = null
    /**
     * The refundable callback reads this, so it must already be assigned by showOrder when that
     * callback runs.
     */
    private var orderDetail: Order.Detail? = null
    private var userKey: UserKey? = null

    /**
     * Handles the refundable-orders request that showOrder starts after each successful order
     * load, so every refresh re-evaluates the refund button.
     */
    private val getRefundableOrders: Callback<List<RefundableOrder>> =
        object : Callback<List<RefundableOrder>> {
            override fun onResponse(
                call: Call<List<RefundableOrder>>,
                response: Response<List<RefundableOrder>>
            ) {
                refundableOrders = response.body()
                // Both checks are needed because isOrderRefundable dereferences refundableOrders
                // with !! and would throw on a null body.
                if (response.isSuccessful && refundableOrders != null) {
                    val isRefundable = isOrderRefundable(orderDetail)
                    if (isRefundable) {
                        // The order id is read when the button is clicked, so it uses whichever
                        // order detail is current at that moment.
                        binding.txvRequestRefund.setOnClickListener {
                            startActivityForResult(
                                RefundRequestActivity.getIntent(
                                    this@OrderDetailActivity,
                                    orderDetail!!.orderId
                                ),
                                REFUND_FROM_ORDER
                            )
                        }
                        binding.txvRequestRefund.visibility = View.VISIBLE
                    } else {
                        binding.txvRequestRefund.visibility = View.GONE
                        // The listener is cleared as well as hidden, so a previously refundable
                        // order's click action does not survive a refresh.
                        binding.txvRequestRefund.setOnClickListener(null)
                    }
                } else if (response.code() == 401) {
                    // Session expired: report it to the caller and close
                    showSessionFaultDialog { dialog, which ->
                        setResult(BaseActivity.RESULT_SESSION_FAULT)
                        finish()
                    }
                } else {
                    // Any other unsuccessful code is routed through onFailure, e.g. a 500 becomes
                    // the exception "getRefundableOrders failure, code: 500" and the overlay shows
                    // its error state.
                    onFailure(
                        call,
                        Exception("getRefundableOrders failure, code: " + response.code())
                    )
                }
            }

            override fun onFailure(call: Call<List<RefundableOrder>>, t: Throwable) {
                t.printStackTrace()
                // A failure here puts the overlay into its error state even though the order
                // itself has already been shown.
                binding.dol.setError()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val model = ViewModelProvider(this)[OrdersViewModel::class.java]
        // Registered before the first getOrderDetail call, so the initial result and every refresh
        // reach this observer.
        model.orderDetailResponse.observe(this) { response: GenericResponse<Order.Detail> ->
            when (response.status) {
                GenericResponse.Status.SUCCESS -> {
                    binding.dol.setLoaded()
                    binding.swipeOrderDetail.isRefreshing = false
                    // A success with null data only ends the loading state and leaves the previous
                    // content unchanged.
                    response.data?.let { showOrder(it) }
                }

                // During pull-to-refresh the swipe spinner already signals loading, so the overlay
                // is not switched to downloading as well.
                GenericResponse.Status.LOADING -> if (!binding.swipeOrderDetail.isRefreshing) {
                    binding.dol.setDownloading()
                }

                GenericResponse.Status.ERROR -> {
                    binding.swipeOrderDetail.isRefreshing = false
                    binding.dol.setLoaded()
                    // Errors without a serverError, and unlisted error types, only end the loading
                    // state.
                    response.serverError?.let { serverError ->
                        when (serverError.serverErrorType) {
                            ServerError.ServerErrorType.SESSION_FAULT -> showSessionFaultDialog { dialog, which ->
                                setResult(BaseActivity.RESULT_SESSION_FAULT)
                                finish()
                            }

                            ServerError.ServerErrorType.CONNECTION -> binding.dol.setError(getString(R.string.error_connection))
                            ServerError.ServerErrorType.GENERIC -> binding.dol.setError()
                            else -> {}
                        }
                    }
                }

                else -> {}
            }
        }

        defineToolbar(binding.toolbar.toolbar, true, true)

        // A missing extra yields -1, which is passed unchanged to every getOrderDetail call.
        val orderId = intent.getIntExtra(INTENT_ORDER_ID, -1)
        // Defaults to true, and only getIntentFromSupport passes false.
        val showSupport = intent.getBooleanExtra(INTENT_SHOW_SUPPORT, true)

        if (showSupport) {
            binding.txvRequestSupport.setOnClickListener {
                startActivityForResult(
                    TicketRequestActivity.getIntent(this, orderId),
                    TICKETING_FROM_ORDER
                )
            }
            binding.txvRequestSupport.visibility = View.VISIBLE
            binding.lltSupport.visibility = View.VISIBLE
        } else {
            binding.txvRequestSupport.visibility = View.GONE
            binding.txvRequestSupport.setOnClickListener(null)
            binding.lltSupport.visibility = View.GONE
        }

        // Pull-to-refresh and the overlay's retry button both reload the same order id through the
        // view model.
        binding.swipeOrderDetail.setOnRefreshListener { model.getOrderDetail(orderId) }
        binding.dol.setOnRetryClickListener {
            model.getOrderDetail(orderId)
        }

        // The is_landscape resource picks a horizontal product strip with matching dividers, and a
        // vertical list otherwise.
        if (resources.getBoolean(R.bool.is_landscape)) {
            binding.rcvOrderProducts.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            binding.rcvOrderProducts.addItemDecoration(
                CustomViewUtils.getHorizontalDividerDecoration(
                    this
                )
            )
        } else {
            binding.rcvOrderProducts.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.rcvOrderProducts.addItemDecoration(CustomViewUtils.getVerticalDividerDecoration(this))
        }
        model.getOrderDetail(orderId)
    }

    private fun showOrder(order: Order.Detail) {
        defineBaseToolbar(binding.toolbar.toolbar, order.orderNumber)
        userKey = Shared.getUserData(this)
        // Session id and token are read from the stored user data each time, and the result
        // arrives in getRefundableOrders.
        UserApiCall.getRefundableOrderList(
            Shared.getTranslateInfo(this),
            Shared.getUserData(this).sessionId,
            Shared.getUserData(this).userToken,
            getRefundableOrders
        )
        orderDetail = order
        binding.txvOrderStatus.text = order.orderStatus
        binding.txvOrderAddress.text = order.shippingAddress
        binding.txvOrderProductsLabel.text =
            getString(R.string.order_product_label_formatted, order.products.size)
        binding.checkoutRecap.txvRecapProducts.text =
            Utils.getInverseFormattedPrice(order.orderTotalCost, null)
        binding.checkoutRecap.txvRecapShipping.text =
            Utils.getInverseFormattedPrice(order.shippingCost, null)

        // The pocket-credit row is filled only for a positive credit, and zero or negative hides
        // it.
        if (order.pocketCredit > 0) binding.checkoutRecap.txvRecapSelectedPocket.text =
            Utils.getInverseFormattedDiscountPrice(
                order.pocketCredit, null
            )
        else binding.checkoutRecap.lltRecapPocket.visibility = View.GONE

        // The coupon row follows the same rule: a positive discount is shown and anything else
        // hides the row.
        if (order.couponDiscount > 0) binding.checkoutRecap.txvRecapDiscount.text =
            Utils.getInverseFormattedDiscountPrice(
                order.couponDiscount, null
            )
        else binding.checkoutRecap.lltRecapDiscount.visibility = View.GONE

        // A negative paid total is clamped, e.g. -3.5 is displayed as 0, so the recap never shows
        // a negative amount.
        val orderTotal = if (order.totalePagato < 0) 0f else order.totalePagato
        binding.checkoutRecap.lltAllTotal.visibility = View.VISIBLE
        binding.checkoutRecap.txvRecapTotal.text = Utils.getInverseFormattedPrice(orderTotal, null)
        // The pattern comes from string resources and is applied in the device's default locale.
        binding.txvOrderDate.text =
            SimpleDateFormat(
                getString(R.string.default_date_and_time_pattern),
                Locale.getDefault()
            ).format(order.orderDate)
        val products: List<Order.Product> = order.products
        // The adapter is created once with a mutable copy of the products, and later loads swap
        // the new list into it.
        if (adapter == null) {
            adapter =
                OrderDetailsProductAdapter(products.toMutableList(), object : OrderDetailsProductAdapter.TrackingListener {
                    override fun onTrackingClick(url: String) {
                        // The tracking URL is handed to whatever app handles ACTION_VIEW for it.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }

                    override fun onSeeQRCodeClick(imageUrl: String, code: String) {
                        startActivity(
                            Intent(
                                QRCodeDetailActivity.getIntent(
                                    this@OrderDetailActivity,
                                    imageUrl,
                                    code
                                )
                            )
                        )
                    }
                })
            binding.rcvOrderProducts.adapter = adapter
        } else {
            adapter!!.swap(products)
        }
        // The whole products section is hidden when the order has no products.
        if (products.isEmpty()) binding.lltProducts.visibility = View.GONE
        else binding.lltProducts.visibility = View.VISIBLE
    }

    /**
     * This screen shows no cart icon in the toolbar.
     */
    override fun hasToolbarCartIcon(): Boolean {
        return false
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the refund or ticket screen shows the shared success
        // snackbar, and cancellations show nothing.
        if (resultCode == RESULT_OK && (requestCode == REFUND_FROM_ORDER || requestCode == TICKETING_FROM_ORDER)) {
            showSnackBar(R.string.add_ticket_success_message, binding.coordinator)
        }
    }

    /**
     * Collects the order number of every refundable order and checks whether the given order's
     * number is among them, e.g. ["A1", "B2"] with order "B2" gives true. The list, each of its
     * order numbers, and the order must all be non-null or !! throws.
     */
    private fun isOrderRefundable(order: Order?): Boolean {
        val refOrderNumbers: MutableList<String> = ArrayList()
        for (refOrder in refundableOrders!!) refOrderNumbers.add(refOrder.orderNumber!!)
        return refOrderNumbers.contains(order!!.orderNumber)
    }

    companion object {
        private const val INTENT_ORDER_ID = "order_id"
        private const val INTENT_SHOW_SUPPORT = "show_support"

        /**
         * The two request codes are distinct so that onActivityResult can tell the refund and
         * ticket results apart.
         */
        private const val REFUND_FROM_ORDER: Int = 110
        private const val TICKETING_FROM_ORDER: Int = 111

        /**
         * Default entry point, which shows the support section and button.
         */
        fun getIntent(context: Context, orderId: Int): Intent {
            return getIntent(context, orderId, true)
        }

        /**
         * Entry point that opens the order with the support section and button hidden.
         */
        fun getIntentFromSupport(context: Context, orderId: Int): Intent {
            return getIntent(context, orderId, false)
        }

        /**
         * Both public builders go through here, so the extra keys stay in sync with what onCreate
         * reads.
         */
        private fun getIntent(context: Context, orderId: Int, showSupport: Boolean): Intent {
            val intent = Intent(
                context,
                OrderDetailActivity::class.java
            )
            intent.putExtra(INTENT_ORDER_ID, orderId)
            intent.putExtra(INTENT_SHOW_SUPPORT, showSupport)
            return intent
        }
    }
}
