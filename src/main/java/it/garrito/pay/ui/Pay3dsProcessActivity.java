/*
 * Screen that renders an HTML page passed in the launching Intent inside a WebView, after UserInfo
 * and AppSettings cookies for the store domain are placed in the WebView cookie store. Navigation
 * is then watched: a URL containing the thank-you path closes the screen with RESULT_OK. The
 * cart-error path, a load error or a failure while building a cookie value instead reports the
 * failed transaction through the view model, when an id was given, and closes. The retry button
 * reloads the current page, or repeats the whole setup if the WebView has no URL.
 */
package it.garrito.pay.ui;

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

import androidx.lifecycle.ViewModelProvider;

import it.garrito.app.R;
import it.garrito.app.base.BaseActivity;
import it.garrito.app.databinding.ActivityPay3dsProcessBinding;
import it.garrito.pay.view_model.PayMobileTopupViewModel;
import it.garrito.utils.CheckoutUtils;
import it.garrito.utils.Utils;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import org.json.JSONException;

public class Pay3dsProcessActivity extends BaseActivity {

    private static final String TAG = Pay3dsProcessActivity.class.getName();

    /**
     * Intent extra keys shared by getIntent() and onCreate().
     */
    private static final String INTENT_CONTENT = "content";
    private static final String INTENT_TRANSACTION_ID = "transaction_id";

    /**
     * Substrings matched against the lower-cased navigation URL to detect success and failure.
     */
    private static final String URL_THANK_YOU = "cart/thankyou";
    private static final String URL_CART_ERROR = "cart/errorcart";

    private ActivityPay3dsProcessBinding binding;

    private PayMobileTopupViewModel mobileTopupViewModel;

    /**
     * -1 means no transaction id was supplied, and on3dsError() then skips notifying the view
     * model.
     */
    private Long transactionID = -1L;

    /**
     * A null transactionId leaves the extra out, so onCreate reads back the -1 default.
     */
    public static Intent getIntent(Context context, String content, Long transactionId) {
        Intent i = new Intent(context, Pay3dsProcessActivity.class);
        i.putExtra(INTENT_CONTENT, content);
        if (transactionId != null) {
            i.putExtra(INTENT_TRANSACTION_ID, transactionId);
        }
        return i;
    }

    @Override
    public boolean hasToolbarCartIcon() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPay3dsProcessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        defineToolbar(binding.toolbar, true, true);
        mobileTopupViewModel = new ViewModelProvider(this).get(PayMobileTopupViewModel.class);
        transactionID = getIntent().getLongExtra(INTENT_TRANSACTION_ID, -1L);

        // With no connection the retry tap does nothing; otherwise it reloads the current page if
        // there is one, or runs the full cookie and load setup again.
        binding.dol.setOnRetryClickListener(v -> {
            if (Utils.isDeviceConnected(this)) {
                if (binding.webView.getUrl() != null) {
                    binding.webView.reload();
                } else {
                    load3dsPage();
                }
            }
        });

        if (Utils.isDeviceConnected(this)) {
            load3dsPage();
        } else {
            binding.dol.setError();
        }

        // The outcome of the failure report is observed and ignored, and nothing on screen reacts
        // to it.
        mobileTopupViewModel.getTdsFailedResponse().observe(this, voidBody -> {
            //NOP;
        });
    }

    /**
     * Shows the loading state, writes the two cookies into the WebView cookie store for the store
     * domain, applies the WebView settings and then renders the Intent's HTML.
     */
    private void load3dsPage() {
        binding.dol.setDownloading();
        UserKey userKey = Shared.getUserData(this);
        // Cookies are set up before loadDataWithBaseURL so that requests made from the loaded
        // page to the store domain carry them.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieManager.getInstance().setAcceptThirdPartyCookies(binding.webView, true);

        // This OkHttp client makes no requests here: its cookie jar discards incoming cookies and,
        // whatever URL it is asked for, builds fresh UserInfo and AppSettings cookies, and the
        // client is used only to produce them.
        OkHttpClient client = new OkHttpClient();
        OkHttpClient.Builder builder = client.newBuilder();

        builder.cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                // The initial capacity of 1 is only a size hint, and the list grows to hold both
                // cookies.
                List<Cookie> cookies = new ArrayList<>(1);
                try {
                    cookies.add(createOneMonthCookie("UserInfo", CheckoutUtils.getUserInfoCookie(userKey)));
                    cookies.add(createOneMonthCookie("AppSettings", CheckoutUtils.getAppInfoCookie()));
                } catch (JSONException e) {
                    on3dsError();
                }
                return cookies;
            }
        });

        client = builder.build();
        client.cookieJar().loadForRequest(HttpUrl.parse("www.store.example"));
        CookieManager cookieManager = CookieManager.getInstance();
        // Each cookie is copied into the WebView store as a bare name=value under its domain, so
        // the path, secure, HttpOnly and expiry attributes set by createOneMonthCookie are not
        // carried over.
        List<Cookie> listCookies = client.cookieJar().loadForRequest(HttpUrl.parse("www.store.example"));
        for (Cookie cookie : listCookies) {
            String cookieString = cookie.value();
            cookieManager.setCookie(cookie.domain(), cookie.name() + "=" + cookieString);
        }

        // Writes the cookies set so far to persistent storage.
        CookieManager.getInstance().flush();


        try {
            // Sets both cookies again straight from CheckoutUtils, this time with an explicit
            // path=/; a failure here also takes the error path, yet the settings and page load
            // below still run.
            CookieManager.getInstance().setCookie("www.store.example", "UserInfo=" + CheckoutUtils.getUserInfoCookie(userKey) + "; path=/");
            CookieManager.getInstance().setCookie("www.store.example", "AppSettings=" + CheckoutUtils.getAppInfoCookie() + "; path=/");
        } catch (JSONException e) {
            on3dsError();
        }

        setUpWebViewSettings();
        // A null base URL makes the WebView load the HTML as about:blank, and the content is
        // decoded as UTF-8.
        binding.webView.loadDataWithBaseURL(null, getIntent().getStringExtra(INTENT_CONTENT), "text/html", "utf-8", null);
    }

    /**
     * Enables JavaScript, DOM storage and windows opened by scripts, pinch zoom without on-screen
     * controls and an overview-width layout, then installs the dialog and navigation handlers.
     */
    private void setUpWebViewSettings() {
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // Null restores the WebView's default user agent.
        webSettings.setUserAgentString(null);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                try {
                    showDialog(R.string.dialog_alert,
                            message,
                            R.string.dialog_ok, R.string.dialog_cancel,
                            (dialog, which) -> {
                                dialog.dismiss();
                                result.confirm();
                            }, (dialog, which) -> {
                                dialog.dismiss();
                                result.cancel();
                            },
                            false);
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
                return true;
            }
        });
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("URL REQUEST: ", url);
                binding.dol.setLoaded();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.dol.setDownloading();
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
                on3dsError();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean handled = false;
                if (url.toLowerCase().contains(URL_THANK_YOU)) {
                    onSuccess();
                } else if (url.toLowerCase().contains(URL_CART_ERROR)) {
                    on3dsError();
                    handled = true;
                }
                return handled;
            }


        });
    }

    /**
     * Reports the failure only when a real id was passed, then closes without setting a result, so
     * the caller receives RESULT_CANCELED.
     */
    private void on3dsError() {
        if (transactionID != -1L)
            mobileTopupViewModel.tdsFailed(transactionID);
        finish();
    }

    private void onSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * The cookie expires one month from now. It is HTTP-only, secure, and bound
     * to the store domain at path "/".
     */
    public static Cookie createOneMonthCookie(String key, String value) {
        // expiresAt takes epoch milliseconds, so the Calendar's getTimeInMillis value is passed to
        // it directly.
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        return new Cookie.Builder()
                .domain("www.store.example")
                .path("/")
                .name(key)
                .value(value)
                .httpOnly()
                .secure()
                .expiresAt(calendar.getTimeInMillis())
                .build();
    }

}
