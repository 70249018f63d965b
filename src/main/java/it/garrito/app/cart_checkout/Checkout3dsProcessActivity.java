/*
 * Runs the card payment's 3-D Secure step inside a WebView and then forwards to the checkout
 * result screen. A caller builds the launch intent with getIntent for raw HTML or getIntentUri for
 * a URL. When the device is online, onCreate calls load3dsPage, which puts the user, cart and app
 * cookies into the WebView cookie store and then loads the page. The WebViewClient installed by
 * setUpWebViewSettings checks each navigation: an order-number URL leads to the success screen,
 * and an error-cart URL or a load error leads to the failure screen. Every exit goes through
 * startActivityForward, which destroys the WebView and finishes this activity.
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
import it.garrito.app.databinding.ActivityCheckout3dsProcessBinding;
import it.garrito.utils.CheckoutUtils;
import it.garrito.utils.CrashlyticsUtils;
import it.garrito.utils.Utils;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.server.cart_checkout.CartIdAndToken;
import it.dalsarix.model.server.cart_checkout.PaymentType;
import it.dalsarix.model.utils.Shared;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.json.JSONException;

public class Checkout3dsProcessActivity extends BaseActivity {

    private static final String TAG = "it.garrito.app.cart_checkout.Checkout3dsProcessActivity";

    /**
     * Path fragments matched against each navigated URL, ignoring case, in
     * shouldOverrideUrlLoading. "ordernumber" is checked first, so a thank-you URL that carries an
     * order number counts as success.
     */
    private static final String URL_THANK_YOU = "cart/thankyou";
    private static final String URL_CART_ERROR = "cart/errorcart";
    private static final String URL_THANK_YOU_ORDERNUMBER = "ordernumber";

    /**
     * Extra keys. Both public factories write all five, filling whichever of content and uri is
     * unused with an empty string. load3dsPage only requires cart id, cart token and is_uri to be
     * present.
     */
    private static final String INTENT_CONTENT = "content";
    private static final String INTENT_URI = "uri";
    private static final String INTENT_IS_URI = "is_uri";
    private static final String INTENT_CART_TOKEN = "cart_token";
    private static final String INTENT_CART_ID = "cart_id";

    private ActivityCheckout3dsProcessBinding binding;

    /**
     * Set from the intent in load3dsPage and null until then, so a "params error" report and its
     * failure intent carry a null id and token.
     */
    private String cartId;
    private String cartToken;

    /**
     * Builds a launch intent that renders the given HTML instead of loading a URL. is_uri false
     * makes load3dsPage use loadDataWithBaseURL.
     */
    public static Intent getIntent(Context context, String content, String cartToken, String cartId) {
        final Intent intent = new Intent(context, Checkout3dsProcessActivity.class);
        intent.putExtra(INTENT_CONTENT, content);
        intent.putExtra(INTENT_URI, "");
        intent.putExtra(INTENT_CART_TOKEN, cartToken);
        intent.putExtra(INTENT_CART_ID, cartId);
        intent.putExtra(INTENT_IS_URI, false);
        return intent;
    }

    /**
     * Builds a launch intent that loads the given URL. is_uri true makes load3dsPage use loadUrl.
     */
    public static Intent getIntentUri(Context context, String uri, String cartToken, String cartId) {
        final Intent intent = new Intent(context, Checkout3dsProcessActivity.class);
        intent.putExtra(INTENT_CONTENT, "");
        intent.putExtra(INTENT_URI, uri);
        intent.putExtra(INTENT_CART_TOKEN, cartToken);
        intent.putExtra(INTENT_CART_ID, cartId);
        intent.putExtra(INTENT_IS_URI, true);
        return intent;
    }

    private static Intent getIntent(Context context, String content, String uri, String cartToken, String cartId, boolean isUri) {
        final Intent intent = new Intent(context, Checkout3dsProcessActivity.class);
        intent.putExtra(INTENT_CONTENT, content);
        intent.putExtra(INTENT_URI, uri);
        intent.putExtra(INTENT_CART_TOKEN, cartToken);
        intent.putExtra(INTENT_CART_ID, cartId);
        intent.putExtra(INTENT_IS_URI, isUri);
        return intent;
    }

    /**
     * Builds an httpOnly, secure cookie for the shop domain and root path that expires one
     * calendar month from now. Only its domain, name and value are later copied into the WebView
     * CookieManager, so the expiry and the flags do not reach the WebView.
     */
    public static Cookie createOneMonthCookie(String name, String value) {
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.MONTH, 1);
        return new Cookie.Builder()
                .domain("www.shop.example")
                .path("/")
                .name(name)
                .value(value)
                .httpOnly()
                .secure()
                .expiresAt(expiry.getTimeInMillis())
                .build();
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the retry listener and load3dsPage use binding.dol and
        // binding.webView.
        binding = ActivityCheckout3dsProcessBinding.inflate(getLayoutInflater());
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

        // Offline at start only shows the error state. Nothing is loaded, and cartId and cartToken
        // stay null until a retry.
        if (Utils.isDeviceConnected(this))
            load3dsPage();
        else
            binding.dol.setError();
    }

    /**
     * Reads the cart id and token from the intent, seeds the WebView cookie store with the user,
     * cart and app cookies, then loads the page. The cookies must be in place before loadUrl or
     * loadDataWithBaseURL, or the first request goes out without them. A missing extra ends on
     * the failure screen.
     */
    private void load3dsPage() {
        // The loading state stays until onPageFinished or an error screen replaces it.
        binding.dol.setDownloading();

        // prelevo dati
        UserKey userKey = Shared.getUserData(Checkout3dsProcessActivity.this);

        Intent intent = getIntent();
        if (intent.hasExtra(INTENT_CART_ID)
                && intent.hasExtra(INTENT_CART_TOKEN)
                && intent.hasExtra(INTENT_IS_URI)) {

            cartId = intent.getStringExtra(INTENT_CART_ID);
            cartToken = intent.getStringExtra(INTENT_CART_TOKEN);

            // set cookies
            CookieManager.getInstance().setAcceptCookie(true);
            // Per-WebView switch for cookies from domains other than the page's own. The global
            // accept flag above must be on as well.
            CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);

            // The OkHttp client is used only to run its cookie jar. No request is made, and the
            // cookies the jar yields are copied into the WebView store below.
            OkHttpClient client = new OkHttpClient()
                    .newBuilder()
                    .cookieJar(new CookieJar() {
                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {

                            List<Cookie> cookies = new ArrayList<>(1);
                            try {
                                String usi = CheckoutUtils.getUserInfoCookie(userKey);
                                cookies.add(createOneMonthCookie("UserInfo", usi));

                                String csi = CheckoutUtils.getCartInfoCookie(cartId, cartToken);
                                cookies.add(createOneMonthCookie("CartInfo", csi));

                                String apiCookie = CheckoutUtils.getAppInfoCookie();
                                cookies.add(createOneMonthCookie("AppSettings", apiCookie));
                            } catch (JSONException e) {
                                on3dsWebViewError("Json exception in cookies");
                            }
                            return cookies;
                        }

                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {

                        }
                    })
                    .build();
            client.cookieJar().loadForRequest(HttpUrl.parse("www.shop.example"));
            // The jar ignores the url, so this returns the same three cookies whatever parse
            // yields.
            List<Cookie> cookiesList = client.cookieJar().loadForRequest(HttpUrl.parse("www.shop.example"));

            CookieManager sCookieManager = CookieManager.getInstance();
            for (Cookie cookie : cookiesList) {
                String cookieString = cookie.value();
                // Only name and value are written, so without an Expires attribute each entry
                // becomes a session cookie in the WebView store.
                sCookieManager.setCookie(cookie.domain(), cookie.name() + "=" + cookieString);
            }
            // Writes the store to persistent storage so the cookies are in place before the page
            // request.
            CookieManager.getInstance().flush();

            // Sets the same three cookies again with an explicit root path, so every path on the
            // shop domain receives them. A JSONException here also opens the failure screen, but
            // loading below still goes ahead.
            try {
                // cookies
                CookieManager.getInstance().setCookie("www.shop.example", "UserInfo=" + CheckoutUtils.getUserInfoCookie(userKey) + "; path=/");
                CookieManager.getInstance().setCookie("www.shop.example", "CartInfo=" + CheckoutUtils.getCartInfoCookie(cartId, cartToken) + "; path=/");
                CookieManager.getInstance().setCookie("www.shop.example", "AppSettings=" + CheckoutUtils.getAppInfoCookie() + "; path=/");
            } catch (JSONException e) {
                on3dsWebViewError("Json exception in cookies");
            }

            // Settings and clients are attached before either load call, so the very first
            // navigation is already routed through them.
            setUpWebViewSettings();

            // is_uri picks the source. With a null base URL the inline HTML gets an about:blank
            // origin, so relative links in it have no base to resolve against.
            if (intent.getBooleanExtra(INTENT_IS_URI, false))
                binding.webView.loadUrl(intent.getStringExtra(INTENT_URI));
            else
                binding.webView.loadDataWithBaseURL(null, intent.getStringExtra(INTENT_CONTENT), "text/html", "utf-8", null);
        } else
            on3dsWebViewError("params error");
    }

    /**
     * Enables JavaScript, DOM storage and windows opened by script. It then installs the clients
     * that drive the loading overlay and route the checkout outcome.
     */
    private void setUpWebViewSettings() {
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
                // Any finished load, including an error page, hides the loading state.
                binding.dol.setLoaded();
            }

            @Override
            public void onPageStarted(WebView view, String uri, Bitmap favicon) {
                // Each new navigation brings the loading state back.
                binding.dol.setDownloading();
                super.onPageStarted(view, uri, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any error reported through this callback ends the flow on the failure screen.
                // The message carries the code, description and URL for the crash report.
                on3dsWebViewError("WebView received error. Error code: " + errorCode + ", description: " + description + ", failingUrl: " + failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Newer WebViews call this overload; delegating keeps one routing rule for both.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading the URL. Order-number and
                // error-cart URLs are handled here, and all others load normally.
                if (url.toLowerCase().contains(URL_THANK_YOU_ORDERNUMBER)) {
                    String endIndex = "&";
                    // The order number starts at "VEN-", or else right after "ordernumber=". For
                    // "...?ordernumber=VEN-1234&lang=it" the result is "VEN-1234"; with no '&'
                    // after it, the number runs to the end of the URL.
                    int orderStart = url.indexOf("VEN-");
                    if (orderStart < 0)
                        orderStart = url.toLowerCase().indexOf(URL_THANK_YOU_ORDERNUMBER + "=") + URL_THANK_YOU_ORDERNUMBER.length() + 1;
                    // the order number ends at the first '&' following it
                    if (url.indexOf(endIndex, orderStart) >= 0) {
                        String orderNumber = url.substring(orderStart, url.indexOf(endIndex, orderStart));
                        onSuccess(orderNumber);
                    } else {
                        String orderNumber = url.substring(orderStart);
                        onSuccess(orderNumber);
                    }
                    // The thank-you page is not loaded, because onSuccess has already opened the
                    // result screen and finished this activity.
                    return true;
                } else if (url.toLowerCase().contains(URL_THANK_YOU)) {
                    // A thank-you URL with no order number is loaded normally (the method falls
                    // through to false) while the loading state shows.
                    binding.dol.setDownloading();
                } else if (url.toLowerCase().contains(URL_CART_ERROR)) {
                    // The failure is reported and the failure screen opened, and the error page
                    // itself is not loaded.
                    on3dsError();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reports an error-cart redirect under 3DS card payment, then opens the 3DS failure screen
     * with the cart id and token.
     */
    private void on3dsError() {
        CrashlyticsUtils.reportCheckoutPurchaseInternalError(
                new CartIdAndToken(cartId, cartToken),
                PaymentType.CARDS_WITH_3DS,
                "3DS UrlCartError received");
        startActivityForward(CheckoutThankYouActivity.get3dsFailureIntent(Checkout3dsProcessActivity.this, cartId, cartToken));
    }

    /**
     * Same report and destination as on3dsError, but with the caller's message. It also runs for
     * missing intent extras, when the cart fields are still null.
     */
    private void on3dsWebViewError(String error) {
        CrashlyticsUtils.reportCheckoutPurchaseInternalError(
                new CartIdAndToken(cartId, cartToken),
                PaymentType.CARDS_WITH_3DS,
                error);
        startActivityForward(CheckoutThankYouActivity.get3dsFailureIntent(Checkout3dsProcessActivity.this, cartId, cartToken));
    }

    /**
     * Opens the success screen with the parsed order number, tagged as a 3DS card payment.
     */
    private void onSuccess(String orderNumber) {
        startActivityForward(CheckoutThankYouActivity.getSuccessIntent(Checkout3dsProcessActivity.this, orderNumber, PaymentType.CARDS_WITH_3DS));
    }

    /**
     * Every exit path ends here. FLAG_ACTIVITY_FORWARD_RESULT hands this activity's result target
     * on to the next screen, so a caller that used startActivityForResult gets its result from
     * there. setFlags replaces any flags the factory set. The WebView is destroyed before finish,
     * so nothing may touch it after this call.
     */
    private void startActivityForward(Intent intent) {
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        binding.webView.destroy();
        finish();
    }
}
