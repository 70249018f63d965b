/*
 * Shows the user's orders in a grid that loads pages on demand. Pages are fetched through
 * OrdersViewModel by offset, and results arrive through the orderListOffsetResponse observer. The
 * offset, hasReachedLimit and isDownloading fields are shared between the scroll listener, the
 * refresh and retry handlers, and showOrders. downloadOrders sets isDownloading before each
 * request, and showOrders clears it once a successful page has been applied.
 */
package it.garrito.app.order

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import it.garrito.adapter.order.OrderAdapter
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityOrderListBinding
import it.garrito.utils.ItemOffsetDecoration
import it.garrito.viewmodel.OrdersViewModel
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError
import it.dalsarix.model.server.Order

class OrderListActivity : BaseActivity() {

    private lateinit var binding: ActivityOrderListBinding
    private var adapter: OrderAdapter? = null

    private var gridLayoutManager: GridLayoutManager? = null

    /**
     * Start index of the next page to request. It advances by OFFSET_INCREMENT only after a full
     * page arrives, and resetOrders sets it back to zero.
     */
    private var offset = 0
    /**
     * Set once a page comes back shorter than OFFSET_INCREMENT. After that, scrolling requests
     * nothing more until a reset.
     */
    private var hasReachedLimit = false
    /**
     * Keeps repeated scroll-state events from firing overlapping requests for the same offset.
     */
    private var isDownloading = false

    companion object {
        private const val OFFSET_INCREMENT = 6

        fun getIntent(context: Context): Intent {
            return Intent(context, OrderListActivity::class.java)
        }
    }

    override fun hasToolbarCartIcon() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrderListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        defineBaseToolbar(binding.toolbar.toolbar, R.string.my_orders)
        val model = ViewModelProvider(this).get(OrdersViewModel::class.java)
        // LOADING is ignored. SUCCESS and ERROR both first stop the refresh spinner and mark the
        // dol view as loaded.
        model.orderListOffsetResponse.observe(this,
            { response: GenericResponse<List<Order?>?> ->
                when (response.status) {
                    GenericResponse.Status.LOADING -> {}
                    GenericResponse.Status.SUCCESS -> {
                        onResponseReceived()
                        showOrders(response.data as List<Order>?)
                    }
                    GenericResponse.Status.ERROR -> {
                        onResponseReceived()
                        val error = response.serverError
                        if (error != null) {
                            when (error.serverErrorType) {
                                ServerError.ServerErrorType.GENERIC -> binding.dol.setError()
                                ServerError.ServerErrorType.CONNECTION -> binding.dol.setError(getString(
                                    R.string.error_connection))
                                // A session fault returns RESULT_SESSION_FAULT to the caller and
                                // closes the screen when the dialog is confirmed.
                                ServerError.ServerErrorType.SESSION_FAULT -> showSessionFaultDialog { _, _ ->
                                    setResult(BaseActivity.RESULT_SESSION_FAULT)
                                    finish()
                                }
                                else -> {}
                            }
                        }
                    }
                    else -> {}
                }
            })
        binding.rcvOrders.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Prefetch is triggered near the end of the list. For example, with 12 items the
                // next page is requested once the last visible position reaches 7.
                if (!hasReachedLimit && !isDownloading) {
                    val lastVisiblePosition = gridLayoutManager!!.findLastVisibleItemPosition()
                    if (lastVisiblePosition >= adapter!!.itemCount - 5) downloadOrders(model)
                }
            }
        })
        binding.dol.setOnRetryClickListener { resetOrders(model) }
        binding.swipeOrders.setOnRefreshListener { resetOrders(model) }
        setGridLayout()
        binding.rcvOrders.layoutManager = gridLayoutManager
        adapter = OrderAdapter(this)
        adapter!!.onClick = {
            startActivity(OrderDetailActivity.getIntent(this, it!!.orderId))
        }
        binding.rcvOrders.adapter = adapter
        downloadOrders(model)
    }

    /**
     * Zeroing the offset makes showOrders clear the existing rows when the first page comes back.
     */
    private fun resetOrders(viewModel: OrdersViewModel) {
        hasReachedLimit = false
        offset = 0
        downloadOrders(viewModel)
    }

    private fun downloadOrders(viewModel: OrdersViewModel) {
        isDownloading = true
        viewModel.getOrderListOffset(offset)
    }

    private fun showOrders(orders: List<Order>?) {
        // An offset of zero means this is the first page, or the first page after a reset, so the
        // old rows are dropped.
        if (offset == 0) {
            adapter!!.clear()
            adapter!!.notifyDataSetChanged()
        }
        var ordersArray = orders
        if (ordersArray == null) ordersArray = ArrayList()
        // The empty state is shown only when the first page has no orders. An empty later page
        // just marks the limit.
        if (ordersArray.isEmpty() && offset == 0) {
            binding.dol.setEmpty()
        } else {
            // Example: a page of 6 orders moves offset from 0 to 6, while a page of 4 sets
            // hasReachedLimit and leaves offset unchanged.
            if (ordersArray.size < OFFSET_INCREMENT) {
                hasReachedLimit = true //no more orders to load
            } else {
                offset += OFFSET_INCREMENT
            }
            adapter!!.addAll(ordersArray, hasReachedLimit)
            adapter!!.notifyDataSetChanged()
        }
        isDownloading = false
    }

    private fun onResponseReceived() {
        binding.swipeOrders.isRefreshing = false
        binding.dol.setLoaded()
    }

    private fun setGridLayout() {
        gridLayoutManager = GridLayoutManager(this,
            resources.getInteger(R.integer.list_item_order_column_number))
        binding.rcvOrders.addItemDecoration(ItemOffsetDecoration(this,
            R.dimen.md_distance_4))
        gridLayoutManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Footer positions take the whole row, and each order takes one column.
                return if (adapter!!.isFooter(position)) gridLayoutManager!!.spanCount else 1
            }
        }
    }
}
