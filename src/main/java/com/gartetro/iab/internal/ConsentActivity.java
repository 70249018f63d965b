/*
 * Shows the consent notice. It loads a page whose URL ConsentUrlBuilder derives from the global
 * config and the stored preferences, and one anonymous CSWebViewDelegate serves as both the
 * WebView client and the JS bridge. When the page reports consent, GartetroCMP.consentReceived
 * stores it and notifies listeners, and then the screen finishes. A load error hides the progress
 * view and shows a reload button that loads the same URL again. Back and the close button both go
 * through onBackPressed, where the delegate decides whether the notice closes.
 */
package com.gartetro.iab.internal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import com.gartetro.iab.GartetroCMP;
import com.gartetro.iab.internal.client.CSWebViewDelegate;
import com.gartetro.iab.internal.data.ConsentUrlBuilder;
import com.gartetro.iab.internal.storage.InternalCMPStorage;
import com.gartetro.iab.sdk.R;

/**
 * The consent notice (askConsent): the CMP's page in a WebView, whose JS bridge and links
 * {@link CSWebViewDelegate} handles. An expressed preference is stored and the screen closes.
 */
public class ConsentActivity extends Activity {

    /** The name the page calls the bridge by (window.gartetroSDK.emit(...)). */
    public static final String BRIDGE = "gartetroSDK";

    private CSWebViewDelegate delegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gartetro_cmp_activity_consent);
        WebView webView = findViewById(R.id.gartetro_webview);
        View reload = findViewById(R.id.gartetro_reload);
        // Stays hidden until onError shows it, and is hidden again on each reload.
        reload.setVisibility(View.GONE);
        // The page's scripts and the bridge registered below need JavaScript enabled.
        webView.getSettings().setJavaScriptEnabled(true);
        // Built once here; the reload button loads this same string rather than rebuilding it from
        // later state.
        String url = new ConsentUrlBuilder().buildUrl(GartetroCMP.getConfig(), new InternalCMPStorage(this), "notice");
        delegate = new CSWebViewDelegate(this, webView, GartetroCMP.getConfig()) {
            @Override
            protected void receivedConsent(String data) {
                GartetroCMP.consentReceived(data);
                // Runs after consentReceived, so the preferences are stored and listeners have
                // been told before the screen closes.
                finish();
            }

            @Override
            protected void onError(String failingUrl) {
                findViewById(R.id.gartetro_progress).setVisibility(View.GONE);
                reload.setVisibility(View.VISIBLE);
            }

            @Override
            protected void openExternalLink(Uri uri) {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }

            @Override
            protected void openLink(String link) {
                // A null link is ignored rather than parsed.
                if (link != null) openExternalLink(Uri.parse(link));
            }
        };
        webView.setWebViewClient(delegate);
        webView.addJavascriptInterface(delegate, BRIDGE);
        reload.setOnClickListener(v -> {
            reload.setVisibility(View.GONE);
            webView.loadUrl(url);
        });
        findViewById(R.id.close_button).setOnClickListener(v -> onBackPressed());
        webView.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        // Accepting takes priority. If the delegate can accept, closeNotice runs and the Activity
        // stays open. Otherwise the Activity closes only when canClose allows it, and in the
        // remaining case back does nothing.
        if (delegate.canAccept()) delegate.closeNotice();
        else if (delegate.canClose()) super.onBackPressed();
    }
}
