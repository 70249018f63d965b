package com.gartetro.iab.internal.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gartetro.iab.GartetroCMP;
import com.gartetro.iab.GartetroCMPConfig;
import com.gartetro.iab.internal.GartetroCMPInternal;
import com.gartetro.iab.internal.storage.InternalCMPStorage;
import com.gartetro.iab.internal.utils.AssetReader;
import com.gartetro.iab.sdk.R;

import java.util.Locale;

/**
 * This class handles the resources of a {@link WebView} meant to show the ConsentString.
 * Subclasses have to implement the receivedConsent method to handle consent expression.
 * It also handles injection and feedback of the Javascript
 *
 */
public abstract class CSWebViewDelegate extends WebViewClient {

    private final GartetroCMPConfig config;

    private final WebView webView;

    private final String customStyle;

    private final String customConfig;

    private final String preferencesJson;

    private final String script;

    /**
     * new Handler() binds to the Looper of the thread that builds this delegate, so that thread
     * needs one. The JavascriptInterface methods below post their work here instead of running it
     * on the thread the WebView calls them on.
     */
    private final Handler handler = new Handler();

    /**
     * Starts false and is set only by the "csready" event. Until then canClose() is true, and
     * canAccept() and checkPreventDismissWhenLoaded() are false. It is never reset.
     */
    private boolean csIsReady;

    public CSWebViewDelegate(Context context, WebView webView, GartetroCMPConfig config) {
        this.webView = webView;
        this.config = config;
        script = new AssetReader(context)
                .loadRawResource(R.raw.gartetro_javascript);
        customStyle = GartetroCMPInternal.getCustomStyle(config);
        customConfig = GartetroCMPInternal.getJsonConfig(config);
        // Line breaks become spaces because this JSON is spliced into the
        // window.setPreference(...) statement in handleJsReady. For example "{\n\"a\":1}" becomes
        // "{ \"a\":1}".
        preferencesJson = new InternalCMPStorage(context)
                .getPreferencesJson().replaceAll("([\r\n])", " ");
    }

    /**
     * Checks that the depending Activity can be closed.
     *
     * @return false if {@link GartetroCMPConfig#getAcceptIfDismissed()} is set and the CS is ready
     */
    public boolean canClose() {
        // Always the negation of canAccept(). Closing is blocked exactly when accept-if-dismissed
        // is on and the notice is ready.
        return !(config.getAcceptIfDismissed() && csIsReady);
    }

    /**
     * Checks if the CS is ready and {@link GartetroCMPConfig#getPreventDismissWhenLoaded()} is set.
     *
     * @return true if want to show consent message once more.
     */
    public boolean checkPreventDismissWhenLoaded() {
        if (!csIsReady) return false;
        return config.getPreventDismissWhenLoaded();
    }

    /**
     * Returns the value of {@link GartetroCMPConfig#getPreventDismissWhenLoaded()}
     *
     * @return true if prevented from dismissing when loaded
     */
    public boolean getPreventDismissWhenLoaded() {
        return config.getPreventDismissWhenLoaded();
    }

    /**
     * @return Checks if the consent should be accepted because it was dismissed.
     */
    public boolean canAccept() {
        return config.getAcceptIfDismissed() && csIsReady;
    }

    /**
     * Performs an action to close the notice.
     */
    public void closeNotice() {
        executeScript("window.closeNotice();");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Log.d("GartetroIAB", "Page started: " + url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.d("GartetroIAB", "Page finished: " + url);
        // Runs on every finished page load, so the style is injected again after each navigation
        // or reload.
        injectStyle();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return handleOverrideUrlLoading(view, url);
    }

    /**
     * Returning true means the URL was handled here and the WebView must not load it. Returning
     * false lets the WebView load it normally.
     */
    protected boolean handleOverrideUrlLoading(WebView view, String url) {
        if (url == null) {
            // nothing to do
            return false;
        }
        Uri uri;
        try {
            uri = Uri.parse(url);
        } catch (Exception e) {
            // failed to parse, let the WebView deal with it
            return false;
        }

        // consent: URLs are commands from the page. They are always consumed and never loaded,
        // even when handleCustomUrl does nothing with them.
        if ("consent".equals(uri.getScheme())) {
            handleCustomUrl(uri);
            return true;
        }

        String host = uri.getHost();
        // Only gartetro.com and its subdomains load inside the WebView. Every other host goes to
        // openExternalLink, and so does a URL with no host.
        if (!isGartetroHost(host)) {
            // if not from gartetro's domain, send external
            openExternalLink(uri);
            return true;
        }

        return false;
    }

    private static boolean isGartetroHost(String host) {
        if (host == null) {
            return false;
        }
        String normalized = host.toLowerCase(Locale.ROOT);
        // A suffix match on ".gartetro.com", not a substring match. "cdn.gartetro.com" passes, while
        // "notiubenda.com" and "gartetro.com.example.org" do not.
        return normalized.equals("gartetro.com") || normalized.endsWith(".gartetro.com");
    }

    private void handleCustomUrl(Uri uri) {
        if ("link".equalsIgnoreCase(uri.getHost())) {
            openLink(uri.getQueryParameter("url"));
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError error) {
        Log.d("GartetroIAB", "SSL Error for url " + error.getUrl() + ": " + error.toString());
        sslErrorHandler.cancel();
        handleError(error.getUrl());
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Log.d("GartetroIAB", "Received Error for url " + failingUrl + ": " + description);
        handleError(failingUrl);
    }

    /**
     * Handles a load error by calling {@link #onError(String)}, ignoring favicon.ico failures.
     *
     * @param failingUrl the url that could not be loaded
     */
    protected void handleError(String failingUrl) {
        // WebView reports an error when loading favicon.ico; it is ignored.
        if (!failingUrl.contains("favicon.ico")) {
            onError(failingUrl);
        }
    }

    private void handleEmit(String event, String param) {
        Log.d("GartetroIAB", "received event from JS: " + event);
        switch (event) {
            case "jsready":
                handleJsReady();
                break;
            case "csready":
                handleCsReady();
                break;
            case "onPreferenceExpressed":
                handlePreferenceExpressed(param);
                break;
        }
    }

    private void handlePreferenceExpressed(String preference) {

        Log.d("GartetroIAB",  "Preference expressed:\n" + preference);
        receivedConsent(preference);
    }

    private void handleJsReady() {
        Log.d("GartetroIAB", "JS ready");
        Log.d("GartetroIAB", "setting CS Configuration: " + customConfig);
        // When consent has to be collected again, setPreference gets no argument, so the stored
        // preferences are not handed to the page.
        if (GartetroCMP.shouldGetConsentForInvalidateConsentBefore()) {
            // The configuration is set before the preference, in the same evaluation.
            executeScript("window.setCSConfiguration(" + customConfig + ");" +
                    "window.setPreference();");
        } else {
            executeScript("window.setCSConfiguration(" + customConfig + ");" +
                    "window.setPreference(" + preferencesJson + ");");
        }
    }

    private void handleCsReady() {
        csIsReady = true;
    }

    /**
     * Public entry point for {@link android.webkit.JavascriptInterface}
     *
     * @param event the event key
     */
    @JavascriptInterface
    public void emit(final String event) {
        emit(event, null);
    }

    /**
     * Public entry point for {@link android.webkit.JavascriptInterface}
     *
     * @param event the event key
     * @param param the event param
     */
    @JavascriptInterface
    public void emit(final String event, final String param) {
        Log.d("GartetroIAB", "emit: event=" + event + ", param=" + param);
        // handle the events in ui thread
        handler.post(new Runnable() {
            @Override
            public void run() {
                // param is null when the one-argument emit() was used. Unknown event names fall
                // through the switch and are ignored.
                handleEmit(event, param);
            }
        });
    }

    /**
     * Public entry point for {@link android.webkit.JavascriptInterface}
     */
    @JavascriptInterface
    public void largePopup() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onLargePopup();
            }
        });
    }

    /**
     * Public entry point for {@link android.webkit.JavascriptInterface}
     */
    @JavascriptInterface
    public void smallPopup() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                onSmallPopup();
            }
        });
    }

    private void injectStyle() {
        // Single quotes are escaped because the style sits inside a single-quoted JavaScript
        // string. For example a'b is sent as 'a\'b'.
        if (customStyle != null)
            executeScript("sdk_injectStyle('" + customStyle.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\r", "\\r").replace("\n", "\\n") + "');");
    }

    private void executeScript(String statement) {
        // The whole bundled script is prepended to each statement, so it runs again before every
        // call. The result callback is null, so any return value is discarded.
        webView.evaluateJavascript(script + " " + statement, null);
    }

    /**
     * Default no-op. Subclasses override the callbacks they need.
     */
    protected void onLargePopup() {
    }

    protected void onSmallPopup() {
    }

    protected void onError(String url) {
    }

    protected abstract void receivedConsent(String data);

    protected void openExternalLink(Uri uri) {
    }

    protected void openLink(String externalLink) {
    }

}
