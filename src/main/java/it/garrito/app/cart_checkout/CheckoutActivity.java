/*
 * Runs the checkout screen. It loads the user's cart and pocket balance through CheckoutViewModel,
 * shows the recap, addresses, coupon and payment choice, and on Proceed downloads the cart again,
 * validates it and starts the payment flow for the selected PaymentType. The cart field holds the
 * latest server copy and most handlers read it. A successful edit, whether made here or in a child
 * screen (shipping, billing, coupons, payment selection), ends in a fresh cart download that runs
 * populateCartInfo again. Payment results are handed to a thank-you, 3DS or redirect screen
 * through startActivityForward, which also closes this activity. PayPal instead runs through a
 * Braintree browser switch whose result is read in onResume.
 */
package it.garrito.app.cart_checkout;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.afollestad.materialdialogs.MaterialDialog;
import com.braintreepayments.api.BraintreeClient;
import com.braintreepayments.api.BrowserSwitchResult;
import com.braintreepayments.api.PayPalCheckoutRequest;
import com.braintreepayments.api.PayPalClient;
import com.braintreepayments.api.UserCanceledException;
import com.squareup.picasso.Picasso;

import it.garrito.adapter.cart_checkout.CheckoutProductAdapter;
import it.garrito.app.R;
import it.garrito.app.WebContentActivity;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityCheckoutBinding;
import it.garrito.app.home.DisableAppActivity;
import it.garrito.app.pocket.PocketCouponsActivity;
import it.garrito.repositories.CheckoutViewModel;
import it.garrito.shared.CustomViewUtils;
import it.garrito.shared.FirebaseHelper;
import it.garrito.shared.LoginHelper;
import it.garrito.utils.CheckoutPaymentUtils;
import it.garrito.utils.CheckoutUtils;
import it.garrito.utils.CrashlyticsUtils;
import it.garrito.utils.RemoteConfigUtils;
import it.garrito.utils.Utils;
import it.garrito.utils.analytics.AnalyticsUtils;
import it.garrito.utils.analytics.FacebookAnalyticsUtils;
import it.garrito.viewmodel.BillingAddressViewModel;
import it.dalsarix.model.CartResponse;
import it.dalsarix.model.GenericResponse;
import it.dalsarix.model.ServerError;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.server.cart_checkout.Cart;
import it.dalsarix.model.server.cart_checkout.CartProduct;
import it.dalsarix.model.server.cart_checkout.PaymentDataCreditCard;
import it.dalsarix.model.server.cart_checkout.PaymentType;
import it.dalsarix.model.server.cart_checkout.ProcessPaymentResponse;
import it.dalsarix.model.utils.CmsType;
import it.dalsarix.model.utils.Shared;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class CheckoutActivity extends BaseActivity {

    private static final String TAG = CheckoutActivity.class.getSimpleName();

    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. Shipping,
     * billing and payment share one reload path, while the pocket code also triggers a pocket
     * assignment.
     */
    private static final int REQUEST_SHIPPING = 102;
    private static final int REQUEST_BILLING = 103;
    private static final int REQUEST_POCKET = 104;
    private static final int REQUEST_PAYMENT = 105;

    /**
     * The adapter is built on this same list instance, so populateCartInfo refills it in place and
     * then notifies the adapter instead of replacing it.
     */
    private final ArrayList<CartProduct> products = new ArrayList<>();
    private CheckoutProductAdapter checkoutProductAdapter;
    private CheckoutViewModel checkoutViewModel;
    private BillingAddressViewModel billingViewModel;
    /**
     * Latest cart from the server. It is set only after a response passes the checks in
     * handleCartResponse or handleCartResponseToProceed, and it is null until then, which is why
     * the click handlers test it.
     */
    private Cart cart;
    /**
     * Spendable pocket balance, downloaded separately from the cart. It stays 0 until the first
     * response and is reset to 0 on any error, which disables the pocket switch in
     * populatePocketInfo.
     */
    private Float pocketBalance = 0f;
    private ActivityCheckoutBinding binding;
    private boolean isPocket;
    private BraintreeClient braintreeClient;
    private PayPalClient payPalClient;
    private MaterialDialog checkoutProcessDialog;
    /**
     * Lets the begin-checkout analytics events fire only for the first non-null cart of this
     * activity instance, not on every reload.
     */
    private boolean isFirstDownload = true;
    /**
     * Reservation countdown built in populateCartInfo from a product's reserve time, kept as a
     * field so the timer can be referenced after start.
     */
    private CountDownTimer cdt;

    /**
     * Launch intent with no extras; the screen reads the cart from the server instead.
     */
    public static Intent getIntent(Context context) {
        return new Intent(context, CheckoutActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCheckoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Toolbar and bold fonts are set before any data arrives, so the layout is styled while
        // the loader is showing.
        defineBaseToolbar(binding.toolbar.toolbar, getString(R.string.checkout));

        CustomViewUtils.setBoldCustomFont(this, binding.txvProductsCount);
        CustomViewUtils.setBoldCustomFont(this, binding.checkoutRecap.txvRecapOrderTitle);
        CustomViewUtils.setBoldCustomFont(this, binding.txvPocketCouponTitle);
        CustomViewUtils.setBoldCustomFont(this, binding.txvShippingTitle);
        CustomViewUtils.setBoldCustomFont(this, binding.txvBillingTitle);
        CustomViewUtils.setBoldCustomFont(this, binding.txvPaymentTitle);
        CustomViewUtils.setBoldCustomFont(this, binding.txvTotalTitle);
        binding.checkoutRecap.txvRecapOrderTitle.setText(R.string.order_recap);

        // PayPal payments go through this Braintree client, built from the token string resource.
        // payPalClient wraps it, and both are used again in onResume to read the browser switch
        // result.
        braintreeClient = new BraintreeClient(this, getString(R.string.braintree_production_token));
        payPalClient = new PayPalClient(braintreeClient);

        // Checkout starts only with a logged-in user and a connection. Offline, the unrecoverable
        // dialog closes the screen; without a login, the session-fault path logs the user out.
        if (Shared.isUserLogged(this)) {
            if (Utils.isDeviceConnected(this)) {
                setUpCheckout();
            } else {
                unrecoverableError("No internet connection", true);
            }
        } else {
            handleSessionFault();
        }

        // Proceed starts disabled and greyed out unless the terms are already accepted. The
        // listener below keeps the enabled state and colour in step with the checkbox.
        if (!binding.ckbTermsConditions.isChecked()) {
            binding.btnProceed.setEnabled(false);
            binding.btnProceed.setBackgroundColor(ContextCompat.getColor(this, R.color.md_text_dark));
        }
        binding.ckbTermsConditions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    binding.btnProceed.setEnabled(true);
                    binding.btnProceed.setBackgroundColor(ContextCompat.getColor(CheckoutActivity.this, R.color.md_text_darkest));
                } else {
                    binding.btnProceed.setEnabled(false);
                    binding.btnProceed.setBackgroundColor(ContextCompat.getColor(CheckoutActivity.this, R.color.md_text_dark));
                }
            }
        });

        binding.txvTermsConditions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(WebContentActivity.getIntent(CmsType.CMS_TERMS_AND_CONDITIONS, getApplicationContext()));
            }
        });

        // Each row opens its own flow; the shipping, billing, coupon and payment rows all need a
        // loaded cart and otherwise end in the unrecoverable dialog.
        binding.rltShippingAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShippingAddressClick();
            }
        });
        binding.rltBillingPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBillingAddressClick();
            }
        });
        binding.lltCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCouponRequest();
            }
        });
        binding.rltPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPaymentRequest();
            }
        });
        binding.btnProceed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProceedRequest();
            }
        });
        // The PayPal button is not tied to the checkbox listener, so it relies on onProceedRequest
        // checking the terms box itself.
        binding.btnProceedPaypal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProceedRequest();
            }
        });
        binding.lltScalapayInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScalapayInfo();
            }
        });

    }

    /**
     * Reacts to child screens started from this activity. Each path reloads data from the server
     * instead of reading results from the returned intent; the only exception is the pocket
     * message.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful child results trigger a reload; a canceled child leaves the cart on
        // screen as it is.
        if (resultCode == Activity.RESULT_OK) {
            UserKey user;
            switch (requestCode) {
                // These three child screens save their changes on the server, so a fresh cart
                // download is enough to show them.
                case REQUEST_SHIPPING:
                case REQUEST_BILLING:
                case REQUEST_PAYMENT:
                    if (resultCode == Activity.RESULT_OK) {
                        binding.dol.setDownloading();
                        user = Shared.getUserData(this);
                        checkoutViewModel.getCartResponseObservable(Shared.getTranslateInfo(this), user).observe(this, this::handleCartResponse);
                    }
                    break;
                // Returning from the coupon and pocket screen. The "is_extra" string, when
                // present, is shown as a message and also triggers a pocket reassignment.
                case REQUEST_POCKET:
                    if (resultCode == Activity.RESULT_OK) {
                        binding.dol.setLoadingWithOverlay();
                        if (data != null && data.getStringExtra("is_extra") != null) {
                            showSnackBar(data.getStringExtra("is_extra"), binding.coordinator);
                            if (checkoutViewModel != null) {
                                user = Shared.getUserData(this);
                                // Reapplies pocket credit capped at the cart total. A total of 50
                                // with a balance of 20 assigns 20; a total of 15 with a balance of
                                // 20 assigns 15.
                                checkoutViewModel.getAssignPocketToCartResponse(Shared.getTranslateInfo(this), cart.getAllTotal() > pocketBalance ? pocketBalance : cart.getAllTotal(), user, cart.getCartToken(), cart.getId())
                                        .observe(this, this::handleAssignPocketToCartResponse);
                            }
                        }
                        user = Shared.getUserData(this);
                        // Refreshes the pocket balance with reloadCart true, so the cart is
                        // downloaded again once the balance arrives, even when no extra was
                        // returned.
                        checkoutViewModel.getPocketCredit(Shared.getTranslateInfo(this), user).observe(this, response -> handlePocketBalanceResponse(response, true));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume rechecks remote config when online. Maintenance or a required update starts
        // DisableAppActivity and finishes the whole task's activities.
        if (Utils.isDeviceConnected(this)) {
            RemoteConfigUtils.fetch(task -> {
                if (RemoteConfigUtils.isAppOnMaintenance()) {
                    startActivity(DisableAppActivity.getIntent(CheckoutActivity.this, DisableAppActivity.Type.MAINTENANCE));
                    finishAffinity();
                } else if (RemoteConfigUtils.isAppUpdateRequested()) {
                    startActivity(DisableAppActivity.getIntent(CheckoutActivity.this, DisableAppActivity.Type.APP_UPDATE));
                    finishAffinity();
                }
            });
        }
        // Result of the PayPal browser switch, if one was started
        BrowserSwitchResult browserSwitchResult = braintreeClient.deliverBrowserSwitchResult(this);
        // Non-null only when coming back from a PayPal browser switch. A nonce means the user
        // approved; otherwise the error separates a cancel from a failure.
        if (browserSwitchResult != null) {
            payPalClient.onBrowserSwitchResult(browserSwitchResult, (payPalAccountNonce, error) -> {
                if (payPalAccountNonce != null) {
                    UserKey user = Shared.getUserData(this);
                    String nonceString = payPalAccountNonce.getString();
                    // The nonce is first sent to the server here and, on SUCCESS, sent again to
                    // finalizePayPalPayment. An ERROR or a null response both go to the PayPal
                    // failure screen.
                    checkoutViewModel.processPayPalPayment(Shared.getTranslateInfo(this), nonceString, user, cart.getId(), cart.getCartToken()).observe(this, response -> {

                        if (response != null) {
                            switch (response.getStatus()) {
                                case SUCCESS:
                                    finalizePayPalPayment(nonceString);
                                    break;
                                case ERROR:
                                    stopCheckoutProcessDialog();
                                    CrashlyticsUtils.reportCheckoutPurchaseServerError(cart, PaymentType.PAYPAL, response.getServerError(), "POST");
                                    startActivityForward(CheckoutThankYouActivity.getPayPalFailureIntent(this, cart.getId(), cart.getCartToken()));
                                    break;
                                case LOADING:
                                default:
                                    break;
                            }
                        } else {
                            CrashlyticsUtils.reportCheckoutPurchaseServerError(cart, PaymentType.PAYPAL, null, "POST");
                            startActivityForward(CheckoutThankYouActivity.getPayPalFailureIntent(this, cart.getId(), cart.getCartToken()));
                        }
                    });
                } else if (error instanceof UserCanceledException) {
                    handlePayPalError(R.string.error_paypal_canceled, error.getMessage());
                } else {
                    handlePayPalError(error.getMessage());
                }
            });
        }
    }

    /**
     * Shared PayPal failure path: it clears the loading overlay, reports to Crashlytics with cart
     * details when a cart is loaded, and shows the given message.
     */
    private void handlePayPalError(int errorMessageStringResource, String errorMessage) {
        stopCheckoutProcessDialog();
        Log.d("ERROR PAYPAL", "Error PayPalClient:" + errorMessage);
        if (cart != null) {
            CrashlyticsUtils.reportCheckoutPurchaseInternalError(cart, cart.getPaymentType(), errorMessage);
        } else {
            CrashlyticsUtils.reportCheckoutPurchaseInternalError();
        }
        this.showErrorSnackBar(errorMessageStringResource, binding.coordinator);
    }

    /**
     * Variant that uses the generic PayPal checkout error text.
     */
    private void handlePayPalError(String errorMessage) {
        this.handlePayPalError(R.string.error_checkout_paypal, errorMessage);
    }

    /**
     * Handles each cart download. It clears the loader, sends a server error to handleCartError,
     * and accepts the cart only when it exists, has products and is salable. Anything else ends in
     * the unrecoverable dialog that closes the screen. A null response is ignored.
     */
    private void handleCartResponse(CartResponse cartResponse) {
        binding.dol.setLoaded();
        if (cartResponse != null) {
            if (cartResponse.getError() != null) {
                handleCartError(cartResponse.getError());
            } else {
                Cart cart = cartResponse.getCart();
                // Analytics fire before the validity checks, so an empty or unsalable first cart
                // still counts as a begun checkout.
                if (isFirstDownload && cart != null) {
                    AnalyticsUtils.logBeginCheckoutEvent(this, cart.getAllTotal());
                    FacebookAnalyticsUtils.logInitiatedCheckoutEvent(this, cart.getProducts(), cart.getAllTotal());
                    isFirstDownload = false;
                }
                if (cart != null && !cart.getProducts().isEmpty() && cart.isSalable()) {
                    // Cart id and token go into the crash log so later reports can be matched to
                    // this cart.
                    FirebaseHelper.logCrashlytics("CartId: " + cart.getId() + " - CartToken: " + cart.getCartToken());
                    this.cart = cart;
                    populateCartInfo();
                } else {
                    // Builds the reason for the crash report. The checks run in order, so only the
                    // first failing condition is named.
                    StringBuilder error = new StringBuilder();
                    if (cart == null) {
                        error.append("Cart is null");
                    } else if (cart.getProducts().isEmpty()) {
                        error.append("Cart is empty");
                    } else if (!cart.isSalable()) {
                        error.append("Cart is not salable");
                    }
                    unrecoverableError(error.toString(), false);
                }
            }
        }
    }

    /**
     * Handles the cart downloaded on Proceed. Server errors are reported and mapped to logout, a
     * connection message or a generic message. A cart with products is stored and paid through
     * checkout() if isCartSalable passes, so the loader stays up on that path.
     */
    private void handleCartResponseToProceed(CartResponse cartResponse) {
        if (cartResponse != null) {
            if (cartResponse.getError() != null) {
                Log.i(TAG, cartResponse.getError().getErrorDescription());
                CrashlyticsUtils.reportCheckoutGenericServerError(cart, "getCartToProceed", cartResponse.getError());
                switch (cartResponse.getError().getServerErrorType()) {
                    case SESSION_FAULT:
                        handleSessionFault();
                        break;
                    // Connection and generic errors clear the loader and keep the user on the
                    // screen, so Proceed can be tried again.
                    case CONNECTION:
                        stopCheckoutProcessDialog();
                        this.showSnackBar(R.string.error_connection, binding.coordinator);
                        break;
                    case GENERIC:
                        stopCheckoutProcessDialog();
                        this.showSnackBar(R.string.error_comm_server, binding.coordinator);
                        break;
                    default:
                        break;
                }
            } else {
                // Unlike handleCartResponse, salability is not tested here directly; isCartSalable
                // checks it along with payment, shipping and billing.
                Cart cart = cartResponse.getCart();
                if (cart != null && !cart.getProducts().isEmpty()) {
                    this.cart = cart;
                    if (isCartSalable(cart, "handleCartResponseToProceed")) {
                        checkout();
                    }
                } else {
                    // An empty cart can't be paid at this point, so the screen closes through the
                    // unrecoverable dialog.
                    unrecoverableError("Cart is null or no products in cart", false);
                }
            }
        }
    }

    /**
     * Result of setting the pocket amount on the cart. SUCCESS reloads the cart so the totals show
     * the new credit. On connection or generic errors, populatePocketInfo puts the switch back to
     * match the unchanged cart.
     */
    private void handleAssignPocketToCartResponse(GenericResponse genericResponse) {
        UserKey user;
        switch (genericResponse.getStatus()) {
            case SUCCESS:
                user = Shared.getUserData(this);
                checkoutViewModel.getCartResponseObservable(Shared.getTranslateInfo(this), user).observe(this, this::handleCartResponse);
                break;
            case ERROR:
                CrashlyticsUtils.reportCheckoutGenericServerError(cart, "assignPocketToCart", genericResponse.getServerError());
                if (genericResponse.getServerError() != null) {
                    switch (genericResponse.getServerError().getServerErrorType()) {
                        case SESSION_FAULT:
                            handleSessionFault();
                            break;
                        case CONNECTION:
                            showSnackBar(R.string.error_connection, binding.coordinator);
                            populatePocketInfo();
                            break;
                        case GENERIC:
                            showSnackBar(R.string.assign_pocket_to_cart_exception, binding.coordinator);
                            populatePocketInfo();
                        default:
                            break;
                    }
                }
                break;
            case LOADING:
            default:
                break;
        }
    }

    /**
     * reloadCart is true after the pocket screen and false during setup, where the cart is already
     * being downloaded in parallel.
     */
    private void handlePocketBalanceResponse(GenericResponse<Float> genericResponse, boolean reloadCart) {
        if (genericResponse != null) {
            switch (genericResponse.getStatus()) {
                case SUCCESS:
                    // getData() may be null; populatePocketInfo then treats the pocket as
                    // unavailable.
                    pocketBalance = genericResponse.getData();
                    populatePocketInfo();
                    if (reloadCart) {
                        checkoutViewModel.getCartResponseObservable(Shared.getTranslateInfo(this), Shared.getUserData(this)).observe(this, this::handleCartResponse);
                    }
                    break;
                case ERROR:
                    // Any error zeroes the balance first, so the pocket row is disabled instead of
                    // offering an old amount.
                    pocketBalance = 0f;
                    CrashlyticsUtils.reportCheckoutGenericServerError(cart, "getPocketBalance", genericResponse.getServerError());
                    if (genericResponse.getServerError() != null) {
                        switch (genericResponse.getServerError().getServerErrorType()) {
                            case SESSION_FAULT:
                                handleSessionFault();
                                break;
                            case CONNECTION:
                                // Here only the connection case clears the loader.
                                binding.dol.setLoaded();
                                showSnackBar(R.string.error_connection, binding.coordinator);
                                break;
                            // A generic error still refreshes the pocket row with a zero balance.
                            // During setup the user is told; after the pocket screen the cart is
                            // reloaded instead.
                            case GENERIC:
                                populatePocketInfo();
                                if (!reloadCart)
                                    showSnackBar(R.string.error_download_pocket, binding.coordinator);
                                else {
                                    checkoutViewModel.getCartResponseObservable(Shared.getTranslateInfo(this), Shared.getUserData(this)).observe(this, this::handleCartResponse);
                                }
                            default:
                                break;
                        }
                    }
                    break;
                case LOADING:
                default:
                    break;
            }
        }
    }

    /**
     * Result of removing the applied coupon. SUCCESS reloads the cart; errors clear the loader and
     * refresh the pocket row.
     */
    private void handleRemoveCouponResponse(GenericResponse genericResponse) {
        UserKey user;
        switch (genericResponse.getStatus()) {
            case SUCCESS:
                user = Shared.getUserData(this);
                checkoutViewModel.getCartResponseObservable(Shared.getTranslateInfo(this), user).observe(this, this::handleCartResponse);
                break;
            case ERROR:
                binding.dol.setLoaded();
                CrashlyticsUtils.reportCheckoutGenericServerError(cart, "removeCouponFromCart", genericResponse.getServerError());
                if (genericResponse.getServerError() != null) {
                    switch (genericResponse.getServerError().getServerErrorType()) {
                        case SESSION_FAULT:
                            handleSessionFault();
                            break;
                        case CONNECTION:
                            showSnackBar(R.string.error_connection, binding.coordinator);
                            populatePocketInfo();
                            break;
                        case GENERIC:
                            showSnackBar(R.string.error_remove_coupon, binding.coordinator);
                            populatePocketInfo();
                        default:
                            break;
                    }
                }
                break;
            case LOADING:
            default:
                break;
        }
    }

    /**
     * Shows the session-fault dialog. Confirming logs the user out, returns RESULT_SESSION_FAULT
     * to the caller and closes checkout.
     */
    private void handleSessionFault() {
        showSessionFaultDialog((dialog, which) -> {
            LoginHelper.requestLogout(Shared.getTranslateInfo(this), CheckoutActivity.this);
            setResult(BaseActivity.RESULT_SESSION_FAULT);
            finish();
        });
    }

    /**
     * Reports the message with the current cart, which may still be null, and shows a dialog whose
     * OK closes the screen. isConnection picks the connection text over the generic one.
     */
    private void unrecoverableError(String message, boolean isConnection) {
        CrashlyticsUtils.reportCheckoutGenericInternalError(cart, message);
        showUnrecoverableErrorDialog(isConnection ? R.string.error_connection : R.string.error_operation);
    }

    private void showUnrecoverableErrorDialog(int messageStringResource) {
        showOkDialog(R.string.dialog_alert, messageStringResource, (dialog, which) -> finish(), false);
    }

    /**
     * A null serverError counts as a generic failure. SESSION_FAULT logs the user out, and any
     * other type shows a dialog that finishes checkout.
     */
    private void handleCartError(ServerError serverError) {
        CrashlyticsUtils.reportCheckoutGenericServerError(cart, "getCart", serverError);
        boolean noConnection = serverError != null && serverError.getServerErrorType().equals(ServerError.ServerErrorType.CONNECTION);
        if (serverError != null && serverError.getServerErrorType().equals(ServerError.ServerErrorType.SESSION_FAULT)) {
            handleSessionFault();
        } else {
            showOkDialog(getString(R.string.dialog_alert), getString(noConnection ? R.string.error_connection : R.string.error_operation), (dialog, which) -> finish(), false);
        }
    }

    /**
     * Runs every check even after one fails, but only the first failure stops the loader and shows
     * a message, because each message is guarded by ok. All failures are then reported together,
     * tagged with the calling method. Example: 30 owed, no payment chosen and no billing shows
     * only the select-payment snackbar, while both isPaymentOk and isBillingOk are reported as
     * false.
     */
    private boolean isCartSalable(Cart cart, String method) {
        boolean ok = true;
        boolean isPaymentOk = true;
        boolean isShippingOk = true;
        boolean isBillingOk = true;
        if (!cart.isSalable()) {
            stopCheckoutProcessDialog();
            showUnrecoverableErrorDialog(R.string.error_operation);
            ok = false;
        }
        // Pocket credit above the total gives a negative amount to pay, which is treated as an
        // unrecoverable cart.
        if ((cart.getAllTotal() - cart.getPocketCredit()) < 0) {
            if (ok) {
                stopCheckoutProcessDialog();
                showUnrecoverableErrorDialog(R.string.error_operation);
            }
            ok = false;
        }
        // A payment method is required only when something is left to pay, so a cart fully covered
        // by pocket credit passes with no payment.
        if ((cart.getAllTotal() - cart.getPocketCredit()) > 0 && !CheckoutUtils.isSelectedPaymentValid(cart)) {
            if (ok) {
                stopCheckoutProcessDialog();
                showSnackBar(R.string.alert_select_payment, binding.coordinator);
            }
            ok = false;
            isPaymentOk = false;
        }
        // Shipping and billing validity come from CheckoutUtils, the same checks populateCartInfo
        // uses to show their error prompts.
        if (!CheckoutUtils.isCartShippingOk(cart, CheckoutActivity.this)) {
            if (ok) {
                stopCheckoutProcessDialog();
                showSnackBar(R.string.alert_select_shipping, binding.coordinator);
            }
            isShippingOk = false;
            ok = false;
        }
        if (!CheckoutUtils.isBillingOk(cart, CheckoutActivity.this)) {
            if (ok) {
                stopCheckoutProcessDialog();
                showSnackBar(R.string.alert_insert_billing, binding.coordinator);
            }
            isBillingOk = false;
            ok = false;
        }

        if (!ok) {
            CrashlyticsUtils.reportCheckoutInitiateError(cart, cart.getPaymentType(), isPaymentOk, cart.isSalable(), cart.getPocketCredit(), isShippingOk, isBillingOk, method);
        }
        return ok;
    }

    /**
     * Creates both view models, then starts the cart and pocket downloads together. Both responses
     * end in populatePocketInfo, so whichever arrives last settles the pocket row. The billing
     * observer is registered once here and serves every later confirmBillingFromCart call from the
     * switch.
     */
    private void setUpCheckout() {
        binding.dol.setDownloading();
        setupRecyclerView();
        UserKey user = Shared.getUserData(this);
        checkoutViewModel = new ViewModelProvider(this).get(CheckoutViewModel.class);
        billingViewModel = new ViewModelProvider(this).get(BillingAddressViewModel.class);
        billingViewModel.getConfirmBillingResponse().observe(this, response -> {
            if (response != null) {
                switch (response.getStatus()) {
                    case SUCCESS:
                        checkoutViewModel.getCartResponseObservable(Shared.getTranslateInfo(this), user).observe(this, this::handleCartResponse);
                        break;
                    case ERROR:
                        // A failed save unchecks the switch, which through its listener shows the
                        // billing preview again.
                        binding.dol.setLoaded();
                        binding.swtBillingAsShipping.setChecked(false);
                        CrashlyticsUtils.reportCheckoutGenericServerError(cart, "setBilling", response.getServerError());
                        showSnackBar(R.string.error_saving_billing, binding.coordinator);
                        break;
                    case LOADING:
                        // The overlay blocks the screen while the billing copy is saved.
                        binding.dol.setLoadingWithOverlay();
                        break;
                }
            }
        });
        checkoutViewModel.getCartResponseObservable(Shared.getTranslateInfo(this), user).observe(this, this::handleCartResponse);
        checkoutViewModel.getPocketCredit(Shared.getTranslateInfo(this), user).observe(this, response -> handlePocketBalanceResponse(response, false));
    }

    /**
     * Builds the horizontal product list on the first call; later calls only refresh it.
     */
    private void setupRecyclerView() {
        if (checkoutProductAdapter == null) {
            checkoutProductAdapter = new CheckoutProductAdapter(this, products);

            binding.rcvProducts.setHasFixedSize(false);
            binding.rcvProducts.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            binding.rcvProducts.setNestedScrollingEnabled(false);
            binding.rcvProducts.addItemDecoration(CustomViewUtils.getHorizontalDividerDecoration(this));
            binding.rcvProducts.setAdapter(checkoutProductAdapter);
        } else {
            checkoutProductAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Renders the whole screen from cart. It has to run after setupRecyclerView because it
     * notifies checkoutProductAdapter, and it also reattaches the pocket and billing switch
     * listeners on each call.
     */
    private void populateCartInfo() {
        if (cart != null) {
            binding.txvProductsCount.setText(String.format(getString(R.string.checkout_products_number), cart.getVariantsNumber()));
            products.clear();
            products.addAll(cart.getProducts());

            // The last product that has a reserve countdown wins; an empty or null result hides
            // the countdown row.
            String count = "";
            for (CartProduct p : cart.getProducts()) {
                if (p.getReserveCountdown() != null)
                    count = p.getReserveCountdown();
            }
            if (count != null && !count.isEmpty()) {
                binding.lltCountdown.setVisibility(View.VISIBLE);
                cdt = setUpCountdown(count, binding.txvCountdownMinAndSec);
                cdt.start();
            } else {
                binding.lltCountdown.setVisibility(View.GONE);
            }

            checkoutProductAdapter.notifyDataSetChanged();

            // The struck-through original price is shown when the product total differs from the
            // original price total.
            if (cart.getCartProdTotalOriginalPrice() != (cart.getTotal())) {
                binding.checkoutRecap.txvTotalWithoutDiscountProducts.setVisibility(View.VISIBLE);
                binding.checkoutRecap.txvTotalWithoutDiscountProducts.setText(getResources().getString(R.string.eur_value, (cart.getCartProdTotalOriginalPrice())));
                CustomViewUtils.setTextStrikeThru(binding.checkoutRecap.txvTotalWithoutDiscountProducts);
            }
            binding.checkoutRecap.txvRecapProducts.setText(getResources().getString(R.string.eur_value, (cart.getTotal())));
            // The pocket line in the recap appears only when credit is applied.
            if (cart.getPocketCredit() > 0) {
                binding.checkoutRecap.lltRecapPocket.setVisibility(View.VISIBLE);
            } else {
                binding.checkoutRecap.lltRecapPocket.setVisibility(View.GONE);
            }
            // Pocket credit and coupon discount are passed to eur_value negated, so a credit of
            // 12.5 is shown as -12.5.
            binding.checkoutRecap.txvRecapSelectedPocket.setText(getResources().getString(R.string.eur_value, (0 - cart.getPocketCredit())));
            binding.checkoutRecap.txvRecapDiscount.setText(getResources().getString(R.string.eur_value, (0 - cart.getDiscount())));
            if (cart.hasPromoBcc(this)) {
                binding.checkoutRecap.txvRecapPromotions.setVisibility(View.VISIBLE);
                binding.checkoutRecap.txvRecapPromotions.setText(cart.getPromoBcc(this));
            } else {
                binding.checkoutRecap.txvRecapPromotions.setVisibility(View.GONE);
            }
            binding.checkoutRecap.txvRecapShipping.setText(getResources().getString(R.string.eur_value, (cart.getShippingCost())));
            // Amount to pay is the all-inclusive total minus pocket credit: 45 with 10 of credit
            // shows 35. The same difference decides the payment section and the bottom total.
            binding.checkoutRecap.txvRecapTotal.setText(getResources().getString(R.string.eur_value, (cart.getAllTotal() - cart.getPocketCredit())));

            // The cashback row appears only for a positive cashback amount.
            if ((cart.getCashback() > 0)) {
                binding.lltCashback.setVisibility(View.VISIBLE);
                binding.txvCashback.setText(String.format(getString(R.string.cashback_dalsarix_club_checkout), cart.getCashback()));
            } else {
                binding.lltCashback.setVisibility(View.GONE);
            }

            populatePocketInfo();
            // Switching on assigns the smaller of balance and total; switching off assigns 0. Both
            // go through handleAssignPocketToCartResponse, which reloads the cart on success.
            binding.swtPocket.setOnCheckedChangeListener((v, isChecked) -> {
                binding.dol.setLoadingWithOverlay();
                UserKey user = Shared.getUserData(this);
                if (isChecked) {
                    checkoutViewModel.getAssignPocketToCartResponse(Shared.getTranslateInfo(this), cart.getAllTotal() > pocketBalance ? pocketBalance : cart.getAllTotal(), user, cart.getCartToken(), cart.getId())
                            .observe(this, this::handleAssignPocketToCartResponse);
                } else {
                    checkoutViewModel.getAssignPocketToCartResponse(Shared.getTranslateInfo(this), 0f, user, cart.getCartToken(), cart.getId())
                            .observe(this, this::handleAssignPocketToCartResponse);
                }
            });
            // Empty text when no discount applies.
            binding.txvCouponValue.setText(cart.getDiscount() > 0 ? getResources().getString(R.string.eur_value, cart.getDiscount()) : "");

            // Without a valid shipping address, the name field shows an error prompt and
            // billing-as-shipping is disabled, since there is no address to copy.
            if (CheckoutUtils.isCartShippingOk(cart, CheckoutActivity.this)) {
                if (!Utils.isNullOrEmpty(cart.getShippingAddress().getCareOf()))
                    binding.txvShippingName.setText(getString(R.string.name_surname_care_of, cart.getShippingAddress().getName(), cart.getShippingAddress().getSurname(), cart.getShippingAddress().getCareOf()));
                else
                    binding.txvShippingName.setText(getString(R.string.name_surname, cart.getShippingAddress().getName(), cart.getShippingAddress().getSurname()));
                binding.txvShippingAddress.setText(CheckoutUtils.getAddressPreview(cart.getShippingAddress()));
                binding.txvShippingAddress.setVisibility(View.VISIBLE);
                binding.txvShippingName.setError(null);
                binding.swtBillingAsShipping.setEnabled(true);
            } else {
                binding.swtBillingAsShipping.setEnabled(false);
                binding.txvShippingName.setText(R.string.alert_select_shipping);
                binding.txvShippingAddress.setVisibility(View.GONE);
                binding.txvShippingName.setError("");
            }

            // Billing follows the same pattern, with its own error prompt when billing data is
            // missing.
            if (CheckoutUtils.isBillingOk(cart, CheckoutActivity.this)) {
                if (!Utils.isNullOrEmpty(cart.getBillingAddress().getCareOf()))
                    binding.txvBillingName.setText(getString(R.string.name_surname_care_of, cart.getBillingAddress().getName(), cart.getBillingAddress().getSurname(), cart.getBillingAddress().getCareOf()));
                else
                    binding.txvBillingName.setText(getString(R.string.name_surname, cart.getBillingAddress().getName(), cart.getBillingAddress().getSurname()));
                binding.txvBillingAddress.setText(CheckoutUtils.getAddressPreview(cart.getBillingAddress()));
                binding.txvBillingAddress.setVisibility(View.VISIBLE);
                binding.txvBillingName.setError(null);
            } else {
                binding.txvBillingName.setText(R.string.alert_insert_billing);
                binding.txvBillingName.setError("");
                binding.txvBillingAddress.setVisibility(View.GONE);
            }
            // Hands the cart id and token to the billing view model before any
            // confirmBillingFromCart call from the switch below.
            billingViewModel.setCartTokens(cart.getId(), cart.getCartToken());
            // Copying shipping to billing is sent only when billing differs from shipping and the
            // device is online; offline, the switch is flipped back with a connection message. The
            // isBillingAsShipping test also stops the setChecked below from resending an address
            // that already matches.
            binding.swtBillingAsShipping.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                binding.rltBillingPreview.setVisibility(isChecked ? View.GONE : View.VISIBLE);
                if (isChecked && !CheckoutUtils.isBillingAsShipping(cart, CheckoutActivity.this) && Utils.isDeviceConnected(CheckoutActivity.this)) {
                    billingViewModel.confirmBillingFromCart(cart.getShippingAddress(), this);
                } else if (!Utils.isDeviceConnected(CheckoutActivity.this)) {
                    binding.swtBillingAsShipping.setChecked(false);
                    showSnackBar(R.string.error_connection, binding.coordinator);
                }
            });

            if (CheckoutUtils.isCartShippingOk(cart, CheckoutActivity.this)) {
                // Sets the switch from the cart after the listener is attached, so the billing
                // preview visibility follows the stored state.
                binding.swtBillingAsShipping.setChecked(CheckoutUtils.isBillingAsShipping(cart, CheckoutActivity.this));
            } else {
                binding.swtBillingAsShipping.setChecked(false);
            }
            // Both proceed buttons are hidden first, so only the one chosen below is shown.
            binding.btnProceed.setVisibility(View.GONE);
            binding.btnProceedPaypal.setVisibility(View.GONE);
            // Se il totale da pagare è > 0
            if ((cart.getAllTotal() - cart.getPocketCredit()) > 0) {
                // Money is owed, so the payment card is shown and its content depends on the
                // selected type.
                binding.txvPaymentNotSupported.setVisibility(View.GONE);
                // PAYPAL shows its own button. Every other type uses the regular proceed button,
                // with setMissingPaymentInfo prompting the user when that type's data is empty.
                switch (cart.getPaymentType()) {
                    case SATISPAY:
                        if (cart.getPaymentDataSatispay() != null && !cart.getPaymentDataSatispay().isEmpty()) {
                            setPaymentInfo(R.drawable.ic_satispay, getResources().getString(R.string.satispay), cart.getPaymentDataSatispay());
                        } else {
                            setMissingPaymentInfo();
                        }
                        binding.btnProceed.setVisibility(View.VISIBLE);
                        break;
                    case PAYPAL:
                        setPaymentInfo(R.drawable.ic_paypal, getResources().getString(R.string.paypal), "");
                        binding.btnProceedPaypal.setVisibility(View.VISIBLE);
                        break;
                    case CARDS:
                        // Shows the brand and the last four characters of the masked PAN; for
                        // example, "************1234" is shown as 1234.
                        if (cart.getPaymentDataCC() != null && cart.getPaymentDataCC().getMaskedPan() != null && !cart.getPaymentDataCC().getMaskedPan().isEmpty()) {
                            PaymentDataCreditCard creditCardData = cart.getPaymentDataCC();
                            setPaymentInfo(CheckoutPaymentUtils.getCardDrawableByBrand(cart.getPaymentDataCC().getBrand()),
                                    getString(R.string.credit_card_primary_info, creditCardData.getBrand(), creditCardData.getMaskedPan().substring(creditCardData.getMaskedPan().length() - 4)),
                                    cart.getPaymentDataCC().getCardHolder());
                        } else {
                            setMissingPaymentInfo();
                        }
                        binding.btnProceed.setVisibility(View.VISIBLE);
                        break;
                    case SCALAPAY:
                        if (cart.getPaymentDataScalapay() != null && !cart.getPaymentDataScalapay().isEmpty()) {
                            setPaymentInfo(R.drawable.small_scalapay_logo, getResources().getString(R.string.scalapay), cart.getPaymentDataScalapay());
                        } else {
                            // Empty scalapay data marks that payment as unusable for this order,
                            // so a notice is shown along with the missing-payment prompt.
                            binding.txvPaymentNotSupported.setVisibility(View.VISIBLE);
                            binding.txvPaymentNotSupported.setText(R.string.scalapay_not_usable_for_this_order);
                            setMissingPaymentInfo();
                        }
                        binding.btnProceed.setVisibility(View.VISIBLE);
                        break;
                    case NO_PAY:
                    default:
                        setMissingPaymentInfo();
                        binding.btnProceed.setVisibility(View.VISIBLE);
                        break;
                }
                binding.cdvPayment.setVisibility(View.VISIBLE);
            }
            // Altrimenti nascondo la sezione pagamento e mostro il bottone Checkout in basso
            else {
                binding.cdvPayment.setVisibility(View.GONE);
                binding.btnProceed.setVisibility(View.VISIBLE);
            }
            // The bottom total uses the same amount to pay as the recap.
            binding.txvCheckoutTotal.setText(getResources().getString(R.string.eur_value, (cart.getAllTotal() - cart.getPocketCredit())));
            // The scalapay row under the total appears only when that type is selected and has
            // data.
            if (cart.getPaymentType() == PaymentType.SCALAPAY && cart.getPaymentDataScalapay() != null && !cart.getPaymentDataScalapay().isEmpty()) {
                binding.lltScalapay.setVisibility(View.VISIBLE);
                binding.txvScalapay.setText(cart.getPaymentDataScalapay());
            } else {
                binding.lltScalapay.setVisibility(View.GONE);
            }
            binding.dol.setLoaded();
        } else {
            unrecoverableError("Cart is null", false);
        }
    }

    /**
     * Sets the pocket switch to whether the cart already uses credit and enables it only with a
     * positive balance. With no cart or a null balance the row is disabled. The text shows the
     * available amount with two decimals, so 7.5 becomes 7.50.
     */
    private void populatePocketInfo() {
        if (cart != null && pocketBalance != null) {
            binding.swtPocket.setChecked(cart.getPocketCredit() > 0);
            float available = 0f;
            if (pocketBalance > 0) {
                binding.txvPocketValue.setVisibility(View.VISIBLE);
                binding.swtPocket.setEnabled(true);
                available = pocketBalance;
            } else {
                binding.txvPocketValue.setVisibility(View.GONE);
                binding.swtPocket.setEnabled(false);
            }
            binding.txvPocketValue.setText((String.format("(%s)", String.format(Locale.getDefault(), "%.02f disponibili", available))));
        } else {
            binding.txvPocketValue.setVisibility(View.GONE);
            binding.swtPocket.setEnabled(false);
        }
    }

    /**
     * isAlert turns the row into a prompt: an error marker on the primary text, no icon and no
     * secondary line. Otherwise the icon is set and the secondary line shows only when non-empty.
     * The image id is not used when isAlert is true, which is why setMissingPaymentInfo passes 0.
     */
    private void setPaymentInfo(int btnImgResourceId, String primaryInfo, String secondaryInfo, boolean isAlert) {
        binding.txvPaymentPrimaryInfo.setText(primaryInfo);
        binding.txvPaymentSecondaryInfo.setText(secondaryInfo);
        if (isAlert) {
            binding.txvPaymentPrimaryInfo.setError("");
            binding.txvPaymentSecondaryInfo.setVisibility(View.GONE);
            binding.imvCard.setVisibility(View.GONE);
        } else {
            binding.txvPaymentPrimaryInfo.setError(null);
            binding.imvCard.setImageResource(btnImgResourceId);
            binding.imvCard.setVisibility(View.VISIBLE);
        }
        binding.txvPaymentSecondaryInfo.setVisibility(secondaryInfo.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void setPaymentInfo(int btnImgResourceId, String primaryInfo, String secondaryInfo) {
        setPaymentInfo(btnImgResourceId, primaryInfo, secondaryInfo, false);
    }

    private void setMissingPaymentInfo() {
        setPaymentInfo(0, getResources().getString(R.string.alert_select_payment), "", true);
    }

    /**
     * Opens the shipping screen for this cart; the reload after RESULT_OK happens in
     * onActivityResult.
     */
    public void onShippingAddressClick() {
        if (cart != null) {
            startActivityForResult(ShippingActivity.getIntent(this, cart.getId(), cart.getCartToken(), true, false), REQUEST_SHIPPING);
        } else {
            unrecoverableError("Cart is null", false);
        }
    }

    /**
     * Same pattern for billing, under REQUEST_BILLING.
     */
    public void onBillingAddressClick() {
        if (cart != null) {
            startActivityForResult(CheckoutBillingActivity.getIntent(this, cart.getId(), cart.getCartToken()), REQUEST_BILLING);
        } else {
            unrecoverableError("Cart is null", false);
        }
    }

    /**
     * A coupon with a positive value counts as applied, so the row offers to remove it after a
     * confirmation; otherwise it opens the coupon and pocket screen.
     */
    public void onCouponRequest() {
        if (cart != null) {
            if (cart.getCoupon() != null && cart.getCoupon().getValue() > 0) {
                showDialog(R.string.dialog_alert, R.string.remove_coupon, R.string.confirm, R.string.dialog_cancel, (dialog, which) -> {
                    binding.dol.setLoadingWithOverlay();
                    checkoutViewModel.getRemoveCouponResponse(Shared.getTranslateInfo(this), cart.getId(), cart.getCartToken(), cart.getCoupon().getCoupon())
                            .observe(this, this::handleRemoveCouponResponse);
                }, true);
            } else {
                startActivityForResult(PocketCouponsActivity.getIntent(this, cart.getId(), cart.getCartToken(), true), REQUEST_POCKET);
            }
        } else {
            unrecoverableError("Cart is null", false);
        }
    }

    /**
     * SATISPAY passes its current data to the selection screen; other types pass the server value
     * of the current type.
     */
    public void onPaymentRequest() {
        if (cart != null) {
            if (cart.getPaymentType() == PaymentType.SATISPAY) {
                startActivityForResult(CheckoutPaymentSelectionActivity.getIntentSatispay(this, cart.getId(), cart.getCartToken(), cart.getPaymentDataSatispay()), REQUEST_PAYMENT);
            } else {
                startActivityForResult(CheckoutPaymentSelectionActivity.getIntent(this, cart.getId(), cart.getCartToken(), cart.getPaymentType().getServerValue()), REQUEST_PAYMENT);
            }
        } else {
            unrecoverableError("Cart is null", false);
        }
    }

    /**
     * Requires accepted terms and a connection. A first isCartSalable check on the cart in memory
     * gives quick feedback. Only if it passes is the cart downloaded again and rechecked in
     * handleCartResponseToProceed before any payment.
     */
    public void onProceedRequest() {
        if (binding.ckbTermsConditions.isChecked()) {
            binding.txvTermsConditions.setError(null);
            if (Utils.isDeviceConnected(this)) {
                startCheckoutProgressDialog();
                UserKey user = Shared.getUserData(this);
                if (isCartSalable(cart, "onProceedRequest"))
                    checkoutViewModel.getCartResponseObservable(Shared.getTranslateInfo(this), user).observe(this, this::handleCartResponseToProceed);
            } else {
                this.showSnackBar(R.string.error_connection, binding.coordinator);
            }
        } else {
            binding.txvTermsConditions.setError(getString(R.string.mandatory_acceptance));
        }
    }

    /**
     * Routes by the amount to pay. Exactly zero goes to the no-pay process; otherwise the current
     * PaymentType picks the server call. NO_PAY or an unknown type with money owed is reported,
     * and the user is asked for a valid payment.
     */
    private void checkout() {
        UserKey user = Shared.getUserData(this);
        if ((cart.getAllTotal() - cart.getPocketCredit()) == 0) {
            checkoutViewModel.processNoPayPayment(Shared.getTranslateInfo(this), cart.getId(), cart.getCartToken()).observe(this, this::handleNoPayProcessResponse);
        } else {
            switch (cart.getPaymentType()) {
                case CARDS:
                    // Sends the card session from the cart's payment data;
                    // handleCreditCardProcessResponse then decides whether 3DS is needed.
                    checkoutViewModel.processCreditCardPayment(Shared.getTranslateInfo(this), cart.getPaymentDataCC().getCreditCardSession(), cart.getId(), cart.getCartToken(), user)
                            .observe(this, this::handleCreditCardProcessResponse);
                    break;
                case SCALAPAY:
                    checkoutViewModel.processScalapayPayment(Shared.getTranslateInfo(this), cart.getId(), cart.getCartToken(), user).observe(this, this::handleScalapayProcessResponse);
                    break;
                case SATISPAY:
                    checkoutViewModel.processSatispayPayment(Shared.getTranslateInfo(this), cart.getPaymentDataSatispay(), cart.getId(), cart.getCartToken(), user)
                            .observe(this, this::handleSatispayProcessResponse);
                    break;
                // PayPal goes on asynchronously, and the overlay stays up across the browser
                // switch.
                case PAYPAL:
                    processPayPalPayment();
                    break;
                case NO_PAY:
                default:
                    stopCheckoutProcessDialog();
                    CrashlyticsUtils.reportCheckoutInitiateError(cart, cart.getPaymentType(), false, cart.isSalable(), cart.getPocketCredit(), CheckoutUtils.isCartShippingOk(cart, this), CheckoutUtils.isBillingOk(cart, this), "checkoutSwitch");
                    showErrorSnackBar(R.string.select_a_valid_payment, binding.coordinator);
                    break;
            }
        }
    }

    /**
     * SUCCESS without data falls through into ERROR, so both end on the no-pay failure screen with
     * the cart id and token.
     */
    private void handleNoPayProcessResponse(GenericResponse<ProcessPaymentResponse> response) {
        switch (response.getStatus()) {
            case SUCCESS:
                if (response.getData() != null) {// ok
                    startActivityForward(CheckoutThankYouActivity.getSuccessIntent(this, response.getData().getOrderNumber(), PaymentType.NO_PAY));
                    break;
                }
            case ERROR:
                CrashlyticsUtils.reportCheckoutPurchaseServerError(cart, PaymentType.NO_PAY, response.getServerError(), "POST");
                startActivityForward(CheckoutThankYouActivity.getNoPayFailureIntent(this, cart.getId(), cart.getCartToken()));
                break;
            case LOADING:
            default:
                break;
        }
    }

    /**
     * A successful start with data leads to 3DS through the redirect URL first, then through the
     * ACS page, and with neither it finalizes the card payment directly. Start and finalize
     * failures are reported with the "POST" and "PUT" labels. SUCCESS without data falls through
     * to ERROR.
     */
    private void handleCreditCardProcessResponse(GenericResponse<ProcessPaymentResponse> response) {
        switch (response.getStatus()) {
            case SUCCESS:
                if (response.getData() != null) {// ok
                    if (!Utils.isNullOrEmpty(response.getData().getRedirectUrl())) {
                        startActivityForward(Checkout3dsProcessActivity.getIntentUri(CheckoutActivity.this, response.getData().getRedirectUrl(), cart.getCartToken(), cart.getId()));
                    } else if (response.getData().getAcsPage() != null) {
                        startActivityForward(Checkout3dsProcessActivity.getIntent(CheckoutActivity.this, response.getData().getAcsPage(), cart.getCartToken(), cart.getId()));
                    } else {
                        UserKey user = Shared.getUserData(this);
                        // The finalize result picks the success screen with the order number;
                        // finalize SUCCESS without data falls through to the failure screen.
                        checkoutViewModel.finalizeCreditCardPayment(Shared.getTranslateInfo(this), user, cart.getId(), cart.getCartToken()).observe(this, finalizeResponse -> {
                            if (finalizeResponse != null) {
                                switch (finalizeResponse.getStatus()) {
                                    case SUCCESS:
                                        if (finalizeResponse.getData() != null) {
                                            startActivityForward(CheckoutThankYouActivity.getSuccessIntent(CheckoutActivity.this, finalizeResponse.getData().getOrderNumber(), PaymentType.CARDS));
                                            break;
                                        }
                                    case ERROR:
                                        CrashlyticsUtils.reportCheckoutPurchaseServerError(cart, PaymentType.CARDS, finalizeResponse.getServerError(), "PUT");
                                        startActivityForward(CheckoutThankYouActivity.getCreditCardFailureIntent(CheckoutActivity.this, cart.getId(), cart.getCartToken()));
                                        break;
                                    case LOADING:
                                    default:
                                        break;
                                }
                            }
                        });
                    }
                    break;
                }
            case ERROR:
                CrashlyticsUtils.reportCheckoutPurchaseServerError(cart, PaymentType.CARDS, response.getServerError(), "POST");
                startActivityForward(CheckoutThankYouActivity.getCreditCardFailureIntent(this, cart.getId(), cart.getCartToken()));
                break;
            case LOADING:
            default:
                break;
        }
    }

    /**
     * Only a non-empty redirect URL moves on, to the redirect screen; ERROR goes to the scalapay
     * failure screen.
     */
    private void handleScalapayProcessResponse(GenericResponse<ProcessPaymentResponse> response) {
        switch (response.getStatus()) {
            case SUCCESS:
                if (response.getData() != null) {// ok
                    if (!Utils.isNullOrEmpty(response.getData().getRedirectUrl())) {
                        startActivityForward(CheckoutScalapayProcessActivity.getIntentUri(CheckoutActivity.this, response.getData().getRedirectUrl(), cart.getCartToken(), cart.getId()));
                    }
                }
                break;
            case ERROR:
                CrashlyticsUtils.reportCheckoutPurchaseServerError(cart, PaymentType.SCALAPAY, response.getServerError(), "POST");
                startActivityForward(CheckoutThankYouActivity.getScalapayFailureIntent(this, cart.getId(), cart.getCartToken()));
                break;
            case LOADING:
            default:
                break;
        }
    }

    /**
     * Works in two steps: the start call, then finalizeSatispayPayment on SUCCESS, whose result
     * picks the success or failure screen. A finalize SUCCESS without data falls through to the
     * failure path.
     */
    private void handleSatispayProcessResponse(GenericResponse response) {
        switch (response.getStatus()) {
            case SUCCESS:
                UserKey user = Shared.getUserData(this);
                checkoutViewModel.finalizeSatispayPayment(Shared.getTranslateInfo(this), user, cart.getId(), cart.getCartToken()).observe(this, finalizeResponse -> {
                    if (finalizeResponse != null) {
                        switch (finalizeResponse.getStatus()) {
                            case SUCCESS:
                                if (finalizeResponse.getData() != null) {
                                    startActivityForward(CheckoutThankYouActivity.getSuccessIntent(CheckoutActivity.this, finalizeResponse.getData().getOrderNumber(), PaymentType.SATISPAY));
                                    break;
                                }
                            case ERROR:
                                CrashlyticsUtils.reportCheckoutPurchaseServerError(cart, PaymentType.SATISPAY, finalizeResponse.getServerError(), "PUT");
                                startActivityForward(CheckoutThankYouActivity.getSatispayFailureIntent(CheckoutActivity.this, cart.getId(), cart.getCartToken()));
                                break;
                            case LOADING:
                            default:
                                break;
                        }
                    }
                });
                break;
            case ERROR:
                CrashlyticsUtils.reportCheckoutPurchaseServerError(cart, PaymentType.SATISPAY, response.getServerError(), "POST");
                startActivityForward(CheckoutThankYouActivity.getSatispayFailureIntent(this, cart.getId(), cart.getCartToken()));
                break;
            case LOADING:
            default:
                break;
        }
    }

    /**
     * Shows the overlay and starts tokenization, which leaves the app for the browser; the result
     * comes back through onResume. Exceptions thrown while building or starting the request are
     * caught, the overlay is cleared, and with a loaded cart they are logged as an internal error
     * and a PayPal failure event.
     */
    public void processPayPalPayment() {
        try {
            startCheckoutProgressDialog();
            this.myTokenizePayPalAccountWithCheckoutMethod();
            AnalyticsUtils.logPayPalStartedEvent(this, cart);
        } catch (Exception e) {
            stopCheckoutProcessDialog();
            showSnackBar(R.string.error_checkout_paypal, binding.coordinator);
            if (cart != null) {
                CrashlyticsUtils.reportCheckoutGenericInternalError(cart, "Braintree invalid argument", e);
                AnalyticsUtils.logPayPalFailureEvent(this, cart);
            }
        }
    }

    /**
     * Second PayPal step, sending the same nonce again. The overlay is cleared before moving to
     * the success or failure screen.
     */
    private void finalizePayPalPayment(String nonceString) {
        UserKey user = Shared.getUserData(this);
        checkoutViewModel.finalizePayPalPayment(Shared.getTranslateInfo(this), nonceString, user, cart.getId(), cart.getCartToken()).observe(this, finalizeResponse -> {
            if (finalizeResponse != null) {
                switch (finalizeResponse.getStatus()) {
                    case SUCCESS:
                        if (finalizeResponse.getData() != null) {// ok
                            stopCheckoutProcessDialog();
                            startActivityForward(CheckoutThankYouActivity.getSuccessIntent(CheckoutActivity.this, finalizeResponse.getData().getOrderNumber(), PaymentType.PAYPAL));
                            break;
                        }
                    case ERROR:
                        stopCheckoutProcessDialog();
                        CrashlyticsUtils.reportCheckoutPurchaseServerError(cart, PaymentType.PAYPAL, finalizeResponse.getServerError(), "PUT");
                        startActivityForward(CheckoutThankYouActivity.getPayPalFailureIntent(CheckoutActivity.this, cart.getId(), cart.getCartToken()));
                        break;
                    case LOADING:
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Stores the newest intent, so later getIntent calls, including during the onResume that
     * follows, see it instead of the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    /**
     * Requests a checkout for the amount to pay as the string form of the float difference; for
     * example, 40.5 minus 0 gives "40.5". The currency comes from actual_currency and the intent
     * is authorize. This callback receives only start errors; approval comes back through
     * onResume.
     */
    private void myTokenizePayPalAccountWithCheckoutMethod() {
        PayPalCheckoutRequest request = new PayPalCheckoutRequest(String.valueOf(cart.getAllTotal() - cart.getPocketCredit()));
        request.setCurrencyCode(getString(R.string.actual_currency));
        request.setDisplayName("Dalsarix");
        request.setIntent("authorize");

        payPalClient.tokenizePayPalAccount(this, request, error -> {
            if (error != null) {
                handlePayPalError(error.getMessage());
            }
        });
    }

    /**
     * Shows a dialog without a title and with an info image chosen by app language: it, es and fr
     * have their own picture, and any other code gets the English one.
     */
    private void showScalapayInfo() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_scalapay);
        Button btnDiscover = dialog.findViewById(R.id.btn_discover);
        ImageView btnClose = dialog.findViewById(R.id.btn_close);
        ImageView imvScalapay = dialog.findViewById(R.id.imv_scalapay);

        String lang = Shared.getLanguage(this);
        switch (lang) {
            case "it":
                Picasso.with(this).load(R.drawable.scalapay_info_it).into(imvScalapay);
                Log.e("MANUTAG", Shared.getLanguage(this));
                Log.e("MANUTAG", "IT");
                break;
            case "es":
                Picasso.with(this).load(R.drawable.scalapay_info_es).into(imvScalapay);
                Log.e("MANUTAG", Shared.getLanguage(this));
                Log.e("MANUTAG", "ES");
                break;
            case "fr":
                Picasso.with(this).load(R.drawable.scalapay_info_fr).into(imvScalapay);
                Log.e("MANUTAG", Shared.getLanguage(this));
                Log.e("MANUTAG", "FR");
                break;
            default:
                Picasso.with(this).load(R.drawable.scalapay_info_en).into(imvScalapay);
                Log.e("MANUTAG", Shared.getLanguage(this));
                Log.e("MANUTAG", "EN");
                break;
        }

        // The close button dismisses the dialog.
        btnClose.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Checkout progress is shown with the loading overlay, and stopCheckoutProcessDialog clears
     * it.
     */
    private void startCheckoutProgressDialog() {
        binding.dol.setLoadingWithOverlay();
    }

    private void stopCheckoutProcessDialog() {
        binding.dol.setLoaded();
    }

    /**
     * Hands the caller's pending result to the next screen through FLAG_ACTIVITY_FORWARD_RESULT,
     * then finishes checkout so Back doesn't return to a used cart. setFlags replaces any flags
     * already set on the intent.
     */
    private void startActivityForward(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    /**
     * Parses "mm:ss" into milliseconds; for example, "04:30" is 4*60*1000 + 30*1000 = 270000. Both
     * parts must parse as integers. Besides returning the timer, it also assigns it to cdt.
     */
    private CountDownTimer setUpCountdown(String productCountdown, TextView countdownTextView) {
        String[] stringArray = productCountdown.split(":");
        countdownTextView.setVisibility(View.VISIBLE);
        long timeToProcess = Integer.parseInt(stringArray[0]) * 60 * 1000L + (Integer.parseInt(stringArray[1]) * 1000L);
        cdt = new CountDownTimer(timeToProcess, 1000) {
            public void onTick(long millisUntilFinished) {
                // Splits the remaining time into minutes and leftover seconds: 125000 ms gives 2
                // minutes and 125 - 120 = 5 seconds, shown as 02:05.
                countdownTextView.setText(String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
            }

            // When the reservation runs out, the label changes and the digits hide. After 15 more
            // seconds the screen goes back as if Back were pressed, and any exception there is
            // only printed.
            public void onFinish() {
                binding.txvCountdownReserved.setText(R.string.hurry_up);
                countdownTextView.setVisibility(View.GONE);
                new CountDownTimer(15000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        try {
                            onBackPressed();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
        };
        return cdt;
    }
}
