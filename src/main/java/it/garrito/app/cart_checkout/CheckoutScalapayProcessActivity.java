/*
 * Runs the Scalapay payment step in a WebView and then forwards to the checkout result screen.
 * getIntentUri carries the start URL along with the cart id and token. When the device is online,
 * onCreate calls load3dsPage, which puts the app-settings cookie into the WebView cookie store
 * with Checkout3dsProcessActivity.createOneMonthCookie and then loads the page. The WebViewClient
 * routes navigations: an order-number URL or a thank-you URL leads to the success screen, and an
 * error-cart URL or a load error leads to the Scalapay failure screen. Each exit destroys the
 * WebView and finishes this activity.
 */
package it.garrito.app.cart_checkout;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityCheckoutScalapayProcessBinding;
import it.garrito.utils.CheckoutUtils;
import it.garrito.utils.CrashlyticsUtils;
import it.garrito.utils.Utils;
import it.dalsarix.model.server.cart_checkout.CartIdAndToken;
import it.dalsarix.model.server.cart_checkout.PaymentType;
import it.dalsarix.model.utils.Shared;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.json.JSONException;

public class CheckoutScalapayProcessActivity extends BaseActivity {

    private static final String TAG = "it.garrito.app.cart_checkout.CheckoutScalapayProcessActivity";

    /**
     * Matched against each navigated URL, ignoring case. Unlike the 3DS flow, a thank-you URL with
     * no order number also counts as success.
     */
    private static final String URL_THANK_YOU = "cart/thankyou";
    private static final String URL_CART_ERROR = "cart/errorcart";
    private static final String URL_THANK_YOU_ORDERNUMBER = "ordernumber";

    /**
     * Launch extras; all three must be present, or load3dsPage opens the failure screen.
     */
    private static final String INTENT_URI = "uri";
    private static final String INTENT_CART_TOKEN = "cart_token";
    private static final String INTENT_CART_ID = "cart_id";

    private ActivityCheckoutScalapayProcessBinding binding;

    /**
     * Null until load3dsPage reads them, so errors raised before that point report a null id and
     * token.
     */
    private String cartId;
    private String cartToken;

    /**
     * The only factory; the URL is loaded directly with loadUrl.
     */
    public static Intent getIntentUri(Context context, String uri, String cartToken, String cartId) {
        final Intent intent = new Intent(context, CheckoutScalapayProcessActivity.class);
        intent.putExtra(INTENT_URI, uri);
        intent.putExtra(INTENT_CART_TOKEN, cartToken);
        intent.putExtra(INTENT_CART_ID, cartId);
        return intent;
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCheckoutScalapayProcessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // set retry operation
        binding.dol.setOnRetryClickListener(v -> {
            // Retry does nothing while offline, and the error state stays shown. A page never
            // loaded (offline at start) is loaded now; one already loaded is reloaded.
            if (Utils.isDeviceConnected(this)) {
                if (binding.webView.getUrl() != null)
                    binding.webView.reload();
                else
                    load3dsPage();
            }
        });

        // Offline at start only shows the error state, and the retry listener above loads the page
        // later.
        if (Utils.isDeviceConnected(this))
            load3dsPage();
        else
            binding.dol.setError();
    }

    private void load3dsPage() {
        // The loading state stays until onPageFinished or an error screen replaces it.
        binding.dol.setDownloading();

        // prelevo dati
        Shared.getUserData(CheckoutScalapayProcessActivity.this);

        Intent intent = getIntent();
        if (intent.hasExtra(INTENT_CART_ID)
                && intent.hasExtra(INTENT_CART_TOKEN)
                && intent.hasExtra(INTENT_URI)) {

            cartId = intent.getStringExtra(INTENT_CART_ID);
            cartToken = intent.getStringExtra(INTENT_CART_TOKEN);

            // set cookies
            CookieManager.getInstance().setAcceptCookie(true);
            // Per-WebView switch for cookies from domains other than the page's own. The global
            // accept flag above must be on as well.
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);

            // Unlike the 3DS flow, only the AppSettings cookie is supplied; no user or cart cookie
            // is set.
            final OkHttpClient client = new OkHttpClient()
                    .newBuilder()
                    .cookieJar(new CookieJar() {
                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            List<Cookie> cookies = new ArrayList<>(1);
                            try {
                                String apiCookie = CheckoutUtils.getAppInfoCookie();
                                cookies.add(Checkout3dsProcessActivity.createOneMonthCookie("AppSettings", apiCookie));
                            } catch (JSONException e) {
                                onWebViewError("Json exception in cookies");
                            }
                            return cookies;
                        }

                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

                        }
                    })
                    .build();
            client.cookieJar().loadForRequest(HttpUrl.parse("www.shop.example"));
            // The jar ignores the url, so this yields the single AppSettings cookie whatever parse
            // returns.
            final List<Cookie> cookiesList = client.cookieJar().loadForRequest(HttpUrl.parse("www.shop.example"));

            final CookieManager cookieManager = CookieManager.getInstance();
            for (Cookie cookie : cookiesList) {
                String cookieString = cookie.value();
                // Only name and value are copied, so the cookie is stored without expiry or flags,
                // as a session cookie.
                cookieManager.setCookie(cookie.domain(), cookie.name() + "=" + cookieString);
            }
            // Persists the store before the page request.
            CookieManager.getInstance().flush();

            try {
                // Sets the cookie again with a root path. A JSONException here is swallowed and
                // loading continues.
                CookieManager.getInstance().setCookie("www.shop.example", "AppSettings=" + CheckoutUtils.getAppInfoCookie() + "; path=/");
            } catch (JSONException e) {
                // ignored
            }

            // Settings and clients go in before loadUrl, so the first navigation is already routed
            // through them.
            setUpWebViewSettings();

            binding.webView.loadUrl(intent.getStringExtra(INTENT_URI));

        } else
            onWebViewError("params error");
    }

    private void setUpWebViewSettings() {
        // Enables JavaScript, DOM storage and windows opened by script, then installs the clients
        // that drive the loading overlay and route the outcome.
        WebSettings settings = binding.webView.getSettings();
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setUserAgentString(null); // use default
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, final JsResult jsResult) {
                try {
                    showDialog(
                            R.string.dialog_alert,
                            message,
                            R.string.dialog_ok,
                            R.string.dialog_cancel,
                            (dialog, which) -> {
                                dialog.dismiss();
                                jsResult.confirm();
                            },
                            (dialog, which) -> {
                                dialog.dismiss();
                                jsResult.cancel();
                            }, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("URL REQUEST: ", url);
                // Any finished load hides the loading state.
                binding.dol.setLoaded();
            }

            @Override
            public void onPageStarted(WebView view, String uri, Bitmap favicon) {
                binding.dol.setDownloading();
                super.onPageStarted(view, uri, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any error reported here opens the Scalapay failure screen, with the code,
                // description and URL in the report.
                onWebViewError("WebView received error. Error code: " + errorCode + ", description: " + description + ", failingUrl: " + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Both overloads share one routing rule.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Checks run in this order and ignore case, so an order-number URL wins over the
                // thank-you path and is not loaded (true). Everything from "VEN-" (or else from
                // after "ordernumber=") to the end of the URL is taken, so "...ordernumber=VEN-1234"
                // gives "VEN-1234" and any parameters after it are kept.
                if (url.toLowerCase().contains(URL_THANK_YOU_ORDERNUMBER)) {
                    // "VEN-" is matched case-sensitively, while the fallback finds "ordernumber="
                    // ignoring case; for example, "?OrderNumber=123" gives "123".
                    int orderStart = url.indexOf("VEN-");
                    if (orderStart < 0)
                        orderStart = url.toLowerCase().indexOf(URL_THANK_YOU_ORDERNUMBER + "=") + URL_THANK_YOU_ORDERNUMBER.length() + 1;
                    onSuccess(url.substring(orderStart));
                    return true;
                } else if (url.toLowerCase().contains(URL_THANK_YOU)) {
                    // Success without an order number. This branch does not return true, so after
                    // the activity finishes the method still returns false for the URL.
                    startActivityForward(CheckoutThankYouActivity.getSuccessIntent(CheckoutScalapayProcessActivity.this, null, PaymentType.SCALAPAY));
                } else if (url.toLowerCase().contains(URL_CART_ERROR)) {
                    // Reports the error and opens the failure screen; true keeps the error page
                    // from loading.
                    onScalapayError();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reports an error-cart redirect under Scalapay, then opens the Scalapay failure screen with
     * the cart id and token.
     */
    private void onScalapayError() {
        CrashlyticsUtils.reportCheckoutPurchaseInternalError(
                new CartIdAndToken(cartId, cartToken),
                PaymentType.SCALAPAY,
                "Scalapay UrlCartError received");
        startActivityForward(CheckoutThankYouActivity.getScalapayFailureIntent(CheckoutScalapayProcessActivity.this, cartId, cartToken));
    }

    /**
     * Same destination as onScalapayError, with the caller's message. It is also used for missing
     * extras and for cookie errors in the jar.
     */
    private void onWebViewError(String error) {
        CrashlyticsUtils.reportCheckoutPurchaseInternalError(
                new CartIdAndToken(cartId, cartToken),
                PaymentType.SCALAPAY,
                error);
        startActivityForward(CheckoutThankYouActivity.getScalapayFailureIntent(CheckoutScalapayProcessActivity.this, cartId, cartToken));
    }

    private void onSuccess(String orderNumber) {
        // Opens the success screen with the order number, tagged as a Scalapay payment.
        startActivityForward(CheckoutThankYouActivity.getSuccessIntent(CheckoutScalapayProcessActivity.this, orderNumber, PaymentType.SCALAPAY));
    }

    /**
     * Every exit ends here. FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target on
     * to the next screen, and setFlags replaces any earlier flags. The WebView is destroyed before
     * finish, so it must not be used after this call.
     */
    private void startActivityForward(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        binding.webView.destroy();
        finish();
    }
}
