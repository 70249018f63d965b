/*
 * Shows the signed-in user's cart in a swipe-refreshable grid, lets the user change quantities or
 * remove lines, and hands off to checkout. Loading starts in onResume, which sends a logged-out
 * user to sign in and otherwise calls setupCart. Each successful quantity change re-fetches the
 * whole cart, and handleCartResponse then rebuilds the list, total, section visibility and stored
 * item count. One ActivityResultLauncher serves login, product details and checkout, so
 * requestCode must be set just before each launch to tell the shared callback which screen
 * returned.
 */
package it.garrito.app.cart_checkout

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import coil.load
import com.google.android.gms.analytics.HitBuilders
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import it.garrito.adapter.cart_checkout.CartProductAdapter
import it.garrito.app.R
import it.garrito.app.base.BaseActivity
import it.garrito.app.databinding.ActivityCartBinding
import it.garrito.app.home.DisableAppActivity
import it.garrito.app.product.ProductDetailsActivity
import it.garrito.app.user.SignActivity
import it.garrito.shared.LoginHelper
import it.garrito.utils.CrashlyticsUtils
import it.garrito.utils.ItemOffsetDecoration
import it.garrito.utils.RemoteConfigUtils
import it.garrito.utils.Utils
import it.garrito.utils.analytics.AnalyticsUtils
import it.garrito.viewmodel.CartViewModel
import it.dalsarix.model.CartResponse
import it.dalsarix.model.GenericResponse
import it.dalsarix.model.ServerError.ServerErrorType
import it.dalsarix.model.server.cart_checkout.Cart
import it.dalsarix.model.server.cart_checkout.CartProduct
import it.dalsarix.model.utils.Shared
import java.util.Locale

class CartActivity : BaseActivity() {

    private lateinit var binding: ActivityCartBinding
    private lateinit var cartViewModel: CartViewModel
    /**
     * Created on the first setupRecyclerView call; later calls only ask it to refresh.
     */
    private var cartProductAdapter: CartProductAdapter? = null
    /**
     * Handed to CartProductAdapter once, at creation. handleCartResponse refills this same object
     * with clear and addAll instead of assigning a new list, then asks the adapter to refresh.
     */
    private val products: ArrayList<CartProduct> = ArrayList()
    /**
     * Last cart loaded from the server. It is reset to null at the start of every
     * handleCartResponse, so after a null or failed response the quantity handlers do nothing and
     * Proceed fetches the cart again.
     */
    private var cart: Cart? = null
    private lateinit var cartActivityResultLauncher: ActivityResultLauncher<Intent>
    /**
     * Set just before each launch of cartActivityResultLauncher. The initial 0 matches no branch
     * of the result callback, so such a result would be ignored.
     */
    private var requestCode: Int = 0
    /**
     * Read by onResume. It is turned off after returning from product details, so later onResume
     * calls no longer call setupCart.
     */
    private var hasToReload: Boolean = true

    /**
     * Used only inside this activity to pick a branch in the result callback; they are never
     * passed to Android.
     */
    private val REQUEST_LOGIN = 101
    private val REQUEST_PRODUCT_DETAILS = 102
    private val REQUEST_CHECKOUT = 103

    override fun hasToolbarCartIcon(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding
        binding = ActivityCartBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Toolbar
        defineBaseToolbar(binding.toolbar.toolbar, getString(R.string.title_cart))

        // Listener
        binding.dol.setOnRetryClickListener { setupCart() }
        // Setting isRefreshing first makes setupCart skip the full-screen downloading state;
        // handleCartResponse or the offline branch turns the spinner off again.
        binding.srlCart.setOnRefreshListener {
            binding.srlCart.isRefreshing = true
            setupCart()
        }
        binding.btnProceed.setOnClickListener { onClickProceed() }
        binding.llt.setOnClickListener { showScalapayInfo() }

        // Activity Launcher
        cartActivityResultLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                when (requestCode) {
                    // A cart cannot be shown without a user, so any result other than RESULT_OK
                    // from sign-in closes this screen.
                    REQUEST_LOGIN -> {
                        if (result.resultCode == RESULT_OK) setupCart()
                        else finish()
                    }
                    REQUEST_PRODUCT_DETAILS -> {
                        if (result.resultCode == RESULT_OK) setupCart()
                        // This runs whatever the result code is, so a cancelled detail screen also
                        // stops onResume from reloading.
                        hasToReload = false
                    }
                    REQUEST_CHECKOUT -> {
                        // A completed checkout closes the cart. A session fault is passed on to
                        // this activity's caller with the same code. Any other result leaves the
                        // cart as it is, without a reload.
                        if (result.resultCode == CheckoutThankYouActivity.RESULT_CHECKOUT_DONE) finish()
                        else if (result.resultCode == BaseActivity.RESULT_SESSION_FAULT) {
                            setResult(BaseActivity.RESULT_SESSION_FAULT)
                            finish()
                        }
                    }
                }
            }

        // Logic
        // Made here too: Proceed after an offline first load (no setupCart call got this far) uses it.
        cartViewModel = ViewModelProvider(this).get(CartViewModel::class.java)
        // Makes the first onResume load the cart.
        hasToReload = true
    }

    //region SETUP
    private fun setupCart() {
        // When offline, the spinner is stopped and the error state is shown; its retry listener
        // calls setupCart again.
        if (Utils.isDeviceConnected(this)) {
            if (!binding.srlCart.isRefreshing) binding.dol.setDownloading()

            // On the first load this wires the adapter to the still-empty products list before any
            // data arrives.
            setupRecyclerView()

            val userData = Shared.getUserData(this)

            // Get Cart
            cartViewModel = ViewModelProvider(this).get(CartViewModel::class.java)
            val cartResponseObservable =
                cartViewModel.getCartResponseObservable(Shared.getTranslateInfo(this), userData)
            // Passing false means a plain load never goes on to launch checkout.
            cartResponseObservable.observe(this) {
                handleCartResponse(it, false)
            }

        } else {
            binding.srlCart.isRefreshing = false
            binding.dol.setError()
        }
    }

    private fun setupRecyclerView() {
        // The column count comes from an integer resource, so it can differ by resource qualifier.
        val gridLayoutManager =
            GridLayoutManager(
                this,
                resources.getInteger(R.integer.list_item_cart_column_number)
            )

        // Decoration and animator are set up only here, on first creation. Calling
        // addItemDecoration on every reload would stack one more offset decoration each time.
        if (cartProductAdapter == null) {
            cartProductAdapter = CartProductAdapter(this, products).apply {
                onRequestIncrement = { onRequestIncrement(it) }
                onRequestDecrement = { onRequestDecrement(it) }
                onRequestDelete = { onRequestDelete(it) }
                onProductClick = { id, isDalsarixCity -> onProductClick(id, isDalsarixCity) }
            }

            // Adapter
            binding.rcvProducts.layoutManager = gridLayoutManager
            binding.rcvProducts.adapter = cartProductAdapter

            // Decorator
            binding.rcvProducts.addItemDecoration(
                ItemOffsetDecoration(
                    this, R.dimen.md_distance_4
                )
            )

            // ItemAnimator
            binding.rcvProducts.itemAnimator = DefaultItemAnimator()

            // Others
            binding.rcvProducts.isNestedScrollingEnabled = true
        } else {
            cartProductAdapter!!.notifyDataSetChanged()
        }
    }
    //endregion

    //region INCREMENT | DECREMENT | DELETE
    private fun onRequestIncrement(product: CartProduct) {
        if (cart != null) {
            // Example: quantity 3 with stock 3 shows the quantity error and sends nothing;
            // quantity 2 with stock 3 sends an add request for the sku.
            if (product.quantity < product.stock) {
                val userData = Shared.getUserData(this)
                binding.dol.setLoadingWithOverlay()

                // Unlike the decrement and delete requests, this one also carries the user data
                // along with the cart token and id.
                val addToCartResponse = cartViewModel.getAddToCartResponse(
                    Shared.getTranslateInfo(this),
                    userData,
                    product.sku,
                    cart!!.cartToken,
                    cart!!.id
                )
                // isAdding only labels the Crashlytics report as "AddToCart" instead of
                // "RemoveFromCart".
                addToCartResponse.observe(this) { handleProductQuantityChangeResponse(it, true) }
            } else {
                showSnackBar(R.string.error_product_quantity, binding.coordinator)
            }
        }
    }

    /**
     * Unlike increment, there is no quantity check here; a request is sent whenever a cart is
     * loaded.
     */
    private fun onRequestDecrement(product: CartProduct) {
        if (cart != null) {
            binding.dol.setLoadingWithOverlay()
            val removeFromCartResponse = cartViewModel.getRemoveFromCartResponse(
                Shared.getTranslateInfo(this),
                product.sku,
                cart!!.cartToken,
                cart!!.id
            )
            removeFromCartResponse.observe(this) { handleProductQuantityChangeResponse(it, false) }
        }
    }

    /**
     * Same flow as decrement, but it calls the remove-all request for the sku.
     */
    private fun onRequestDelete(product: CartProduct) {
        if (cart != null) {
            binding.dol.setLoadingWithOverlay()
            val removeFromCartAllResponse = cartViewModel.getRemoveFromCartAllResponse(
                Shared.getTranslateInfo(this),
                product.sku,
                cart!!.cartToken,
                cart!!.id
            )
            removeFromCartAllResponse.observe(this) { handleProductQuantityChangeResponse(it, false) }
        }
    }
    //endregion


    //region PROCEED
    private fun onClickProceed() {
        // Offline, only a snackbar is shown and the cart is left untouched.
        if (Utils.isDeviceConnected(this)) {
            binding.dol.setLoadingWithOverlay()
            val userData = Shared.getUserData(this)

            // With a loaded cart the checkout checks run at once. Otherwise the cart is fetched
            // with isCheckoutRequest true, so handleCartResponse runs the same checks once it
            // arrives.
            if (cart != null) {
                requestGoToCheckout()
            } else {
                val cartResponseObservable =
                    cartViewModel.getCartResponseObservable(
                        Shared.getTranslateInfo(this),
                        userData
                    )
                cartResponseObservable.observe(this) { handleCartResponse(it, true) }
            }
        }
        else showSnackBar(R.string.error_connection, binding.coordinator)
    }

    /**
     * Dereferences cart with !!, so it must only be called after cart has been checked non-null,
     * as onClickProceed does.
     */
    private fun requestGoToCheckout() {
        if (cart!!.isSalable) {
            if (cart!!.isNeedAgeValidation) {
                // The overlay is cleared before the dialog so the user can answer it.
                binding.dol.setLoaded()
                showAgeValidationDialog()
            } else {
                requestCode = REQUEST_CHECKOUT
                cartActivityResultLauncher.launch(CheckoutActivity.getIntent(this))
            }
        } else {
            binding.dol.setLoaded()
            // A cart that is not salable never reaches checkout; only an alert dialog is shown.
            showOkDialog(R.string.dialog_alert, R.string.cart_not_salable, true)
        }
    }
    //endregion

    //region HANDLE RESULTS
    private fun handleProductQuantityChangeResponse(
        genericResponse: GenericResponse<*>?,
        isAdding: Boolean
    ) {
        val userData = Shared.getUserData(this)

        if (genericResponse != null) {
            when (genericResponse.status) {
                // On success the whole cart is fetched again rather than patching the local list,
                // so total, flags and quantities all come from the server. The loading overlay
                // stays until handleCartResponse calls setLoaded.
                GenericResponse.Status.SUCCESS -> {
                    val cartResponseObservable = cartViewModel.getCartResponseObservable(
                        Shared.getTranslateInfo(this),
                        userData
                    )
                    cartResponseObservable.observe(this) { handleCartResponse(it, false) }
                }
                GenericResponse.Status.ERROR -> {
                    binding.dol.setLoaded()
                    CrashlyticsUtils.reportCartServerError(
                        cart, if (isAdding) "AddToCart" else "RemoveFromCart",
                        genericResponse.serverError
                    )

                    // Session faults lead to logout through handleSessionFault. Connection and
                    // generic errors show a snackbar; a null error type falls to the empty branch.
                    when (genericResponse.serverError?.serverErrorType) {
                        ServerErrorType.SESSION_FAULT -> handleSessionFault()
                        ServerErrorType.CONNECTION -> showSnackBar(
                            R.string.error_connection,
                            binding.coordinator
                        )
                        ServerErrorType.GENERIC -> showSnackBar(
                            R.string.error_request,
                            binding.coordinator
                        )
                        ServerErrorType.NOT_FOUND, ServerErrorType.SPECIFIC_ERROR -> throw NotImplementedError()
                        else -> {
                        }
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Three outcomes: a null response is shown as an empty cart, an error response keeps the
     * previous list but shows a message, and a real cart rebuilds the screen. It ends by
     * recomputing the item count in every case.
     */
    private fun handleCartResponse(cartResponse: CartResponse?, isCheckoutRequest: Boolean) {
        if (binding.srlCart.isRefreshing) binding.srlCart.isRefreshing = false

        cart = null

        // A null response is treated like an empty cart: the checkout section and Proceed button
        // are hidden and the empty view is shown.
        if (cartResponse == null) {
            binding.dol.setLoaded()
            binding.rtlCheckout.visibility = View.GONE
            binding.btnProceed.visibility = View.GONE
            binding.rltEmpty.visibility = View.VISIBLE
        } else if (cartResponse.error != null) {
            binding.dol.setLoaded()

            Log.i(TAG, cartResponse.error.errorDescription)
            CrashlyticsUtils.reportCartServerError(
                cart,
                "CreateCart",
                cartResponse.error
            )
            when (cartResponse.error.serverErrorType) {
                ServerErrorType.SESSION_FAULT -> handleSessionFault()
                ServerErrorType.CONNECTION -> showSnackBar(
                    R.string.error_connection,
                    binding.coordinator
                )
                ServerErrorType.GENERIC -> showSnackBar(
                    R.string.error_cart_download,
                    binding.coordinator
                )
                else -> {
                    // Ignore
                }
            }
        } else {
            cart = cartResponse.cart

            // A cart with no products takes the else branch below. It still shows its total, but
            // is otherwise handled like no cart.
            if (cart != null && !cart!!.products.isEmpty()) {
                // The same salable and age decision as in requestGoToCheckout, used when Proceed
                // had to fetch the cart first. The list below is still refreshed while checkout
                // opens.
                if (isCheckoutRequest) {
                    if (cart!!.isSalable) {
                        if (cart!!.isNeedAgeValidation) {
                            binding.dol.setLoaded()
                            showAgeValidationDialog()
                        } else {
                            requestCode = REQUEST_CHECKOUT
                            cartActivityResultLauncher.launch(CheckoutActivity.getIntent(this))
                        }
                    } else {
                        binding.dol.setLoaded()
                        showOkDialog(R.string.dialog_alert, R.string.cart_not_salable, true)
                    }
                }

                binding.rtlCheckout.visibility = View.VISIBLE
                binding.btnProceed.visibility = View.VISIBLE
                binding.rltEmpty.visibility = View.GONE
                binding.txvTotal.text = getString(R.string.format_price_value, cart!!.total)

                // The disclaimer is shown only when productAdditionalInfo has text, with the alert
                // title on a line above it.
                if (!cart!!.productAdditionalInfo.isNullOrEmpty()) {
                    val formattedText: String = String.format(
                        "%s\n%s",
                        getString(R.string.dialog_alert),
                        cart!!.productAdditionalInfo
                    )
                    binding.txvWineDisclaimer.text = formattedText
                    binding.txvWineDisclaimer.visibility = View.VISIBLE
                } else {
                    binding.txvWineDisclaimer.visibility = View.GONE
                }

                // Refilled in place so the adapter's list stays the same object; setupRecyclerView
                // then only calls notifyDataSetChanged.
                products.clear()
                products.addAll(cart!!.products)
                setupRecyclerView()
                binding.dol.setLoaded()
            } else {
                if (cart != null) binding.txvTotal.text = getString(R.string.format_price_value, cart!!.total)
                binding.dol.setLoaded()
                if (isCheckoutRequest) showSnackBar(R.string.alert_cart_empty, binding.coordinator)
                binding.rtlCheckout.visibility = View.GONE
                binding.btnProceed.visibility = View.GONE
                binding.rltEmpty.visibility = View.VISIBLE
            }
        }

        // Counts units, not lines. Example: two products with quantities 2 and 3 give 5, which is
        // stored through setCartItemsCount and shown as "(5)" in the title. A null or failed
        // response stores 0.
        var productsQuantity = 0

        if (cart != null) {
            for (product: CartProduct in cart!!.products) {
                productsQuantity += product.quantity
            }
        }

        Shared.setCartItemsCount(this, productsQuantity)
        // Uses the default locale to format the count.
        binding.txvCartTitle.text = String.format(
            Locale.getDefault(),
            "%s (%d)", getString(R.string.products), productsQuantity
        )
    }
    //endregion



    private fun showAgeValidationDialog() {
        // Yes launches checkout with REQUEST_CHECKOUT. No only closes the dialog; callers have
        // already cleared the loading overlay.
        MaterialAlertDialogBuilder(this, R.style.CustomMaterialDialog)
            .setTitle(R.string.age_confirm_dialog_title)
            .setMessage(R.string.age_confirm_dialog_message)
            .setPositiveButton(R.string.dialog_yes) { _, _ ->
                requestCode = REQUEST_CHECKOUT
                cartActivityResultLauncher.launch(CheckoutActivity.getIntent(this))
            }
            .setNegativeButton(R.string.dialog_no, null)
            .show()
    }

    /**
     * Nothing happens until the dialog button is pressed. The button sets the result so the caller
     * sees the session fault, asks LoginHelper to log out, then closes this screen.
     */
    private fun handleSessionFault() {
        showSessionFaultDialog { _, _ ->
            setResult(BaseActivity.RESULT_SESSION_FAULT)
            LoginHelper.requestLogout(Shared.getTranslateInfo(this), this)
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // A logged-out user is sent to sign in on every resume. The REQUEST_LOGIN branch then
        // either loads the cart or closes this screen.
        if (!Shared.isUserLogged(this)) {
            requestCode = REQUEST_LOGIN
            cartActivityResultLauncher.launch(SignActivity.getIntent(this))
        } else if (hasToReload) setupCart()

        // Send analytics
        val tracker = AnalyticsUtils.getTracker(this)
        // Reports a screen view named after TAG.
        tracker.setScreenName(TAG)
        tracker.send(HitBuilders.ScreenViewBuilder().build())

        // Check maintenance and app update
        if (Utils.isDeviceConnected(this)) {
            // The fetch completes asynchronously; the maintenance check wins over the update
            // check. finishAffinity closes this activity together with the ones below it in the
            // task that share its affinity.
            RemoteConfigUtils.fetch {
                if (RemoteConfigUtils.isAppOnMaintenance()) {
                    startActivity(DisableAppActivity.getIntent(this, DisableAppActivity.Type.MAINTENANCE))
                    finishAffinity()
                } else if (RemoteConfigUtils.isAppUpdateRequested()) {
                    startActivity(DisableAppActivity.getIntent(this, DisableAppActivity.Type.APP_UPDATE))
                    finishAffinity()
                }
            }
        }
    }

    //region> NAVIGATION
    private fun onProductClick(id: Int, isDalsarixCity: Boolean) {
        // Products flagged isDalsarixCity do not open a detail screen.
        if (!isDalsarixCity) {
            requestCode = REQUEST_PRODUCT_DETAILS
            cartActivityResultLauncher.launch(
                ProductDetailsActivity.getIntent(
                    this,
                    id,
                    true
                )
            )
        }
    }
    //endregion

    private fun showScalapayInfo() {
        // A plain Dialog without a title, built from the dialog_scalapay layout.
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_scalapay)
        val btnDiscover = dialog.findViewById<Button>(R.id.btn_discover)
        val btnClose = dialog.findViewById<ImageView>(R.id.btn_close)
        val imvScalapay = dialog.findViewById<ImageView>(R.id.imv_scalapay)

        // The image is chosen by the stored language code, with "it", "fr" and "es" matched
        // exactly; any other value, including unknown codes, gets the English image. Coil's load
        // is used to load it.
        when (Shared.getLanguage(this)) {
            "it" -> {
                imvScalapay.load(R.drawable.scalapay_info_it)
                Log.e("MANUTAG", Shared.getLanguage(this))
                Log.e("MANUTAG", "IT")
            }
            "fr" -> {
                imvScalapay.load(R.drawable.scalapay_info_fr)
                Log.e("MANUTAG", Shared.getLanguage(this))
                Log.e("MANUTAG", "FR")
            }
            "es" -> {
                imvScalapay.load(R.drawable.scalapay_info_es)
                Log.e("MANUTAG", Shared.getLanguage(this))
                Log.e("MANUTAG", "ES")
            }
            else -> {
                imvScalapay.load(R.drawable.scalapay_info_en)
                Log.e("MANUTAG", Shared.getLanguage(this))
                Log.e("MANUTAG", "EN")
            }
        }
        // Only the close button dismisses the dialog from inside its layout.
        btnClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }



    companion object {
        private const val TAG = "CartActivity"

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(
                context,
                CartActivity::class.java
            )
        }
    }
}
