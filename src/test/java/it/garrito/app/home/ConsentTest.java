/*
 * Plays a consent prompt from start to end. Home is built with the consent preferences cleared, so
 * it starts ConsentActivity, whose WebView loads the configured proxy URL. The test then acts for
 * the page by calling the JavaScript bridge registered on that WebView. The jsready event makes
 * the screen inject its configuration, and shouldOverrideUrlLoading decides which links leave the
 * app. An onPreferenceExpressed payload stores the purposes, closes the screen and reaches Home's
 * consent listener, which is checked through its log line.
 */
package it.garrito.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.gartetro.iab.GartetroCMP;
import com.gartetro.iab.internal.ConsentActivity;
import com.gartetro.iab.internal.client.CSWebViewDelegate;
import com.gartetro.iab.sdk.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.testing.App;

/** Home asks for consent; the notice page (an outside server) is played by calling the screen's JS bridge as the page would. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void theNoticeStoresTheChoiceAndHomeSetsTheAnalyticsConsent() {
        App.start();
        // commit writes synchronously, so the cleared state is in place before Home reads it.
        context.getSharedPreferences("gartetro_cmp", Context.MODE_PRIVATE).edit().clear().commit(); // no answer yet
        Shared.setWelcomeShowed(context);
        Shared.storePushToken(context, "push-token");
        Robolectric.buildActivity(HomeActivity.class, HomeActivity.getIntent(context)).setup();
        Intent notice = App.nextStarted();
        assertEquals(ConsentActivity.class.getName(), notice.getComponent().getClassName());
        ConsentActivity consent = Robolectric.buildActivity(ConsentActivity.class, notice).setup().get();
        WebView page = consent.findViewById(R.id.gartetro_webview);
        // The page URL is the proxy URL followed by a lang query parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(GartetroCMP.getConfig().getProxyUrl() + "?lang="));
        // The bridge is fetched under the same name that ConsentActivity registered it with.
        CSWebViewDelegate bridge = (CSWebViewDelegate) shadowOf(page).getJavascriptInterface(ConsentActivity.BRIDGE);

        bridge.emit("jsready");
        // Idling runs the evaluateJavascript call that the jsready handler posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(page).getLastEvaluatedJavascript().contains("window.setCSConfiguration("));
        // the page's links: consent://link and other sites open outside, the CMP's own pages load inside
        assertTrue(bridge.shouldOverrideUrlLoading(page, "consent://link?url=https%3A%2F%2Fwww.store.example%2Fcms%2Fprivacy"));
        assertEquals("https://www.store.example/cms/privacy", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        assertFalse(bridge.shouldOverrideUrlLoading(page, "https://cdn.gartetro.com/cmp/page2.html"));

        // The payload enables purposes 1 and 4 and disables 5, which the isPurposeEnabled checks
        // below read back.
        bridge.emit("onPreferenceExpressed", "{\"purposes\":{\"1\":true,\"4\":true,\"5\":false}}");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(consent.isFinishing());
        assertTrue(GartetroCMP.isPurposeEnabled(4));
        assertFalse(GartetroCMP.isPurposeEnabled(5));
        // Home heard the change (onConsentChanged logs each purpose after setting the analytics consent)
        assertEquals("true", ShadowLog.getLogsForTag("IUBENDATEST: Purpose 4").get(0).msg);
    }
}
