/*
 * Feeds messages straight into the app's Firebase messaging service, built by Robolectric, and
 * checks what results. A pay message under the notification key becomes a posted notification that
 * opens the splash screen, while other messages post nothing. A new token is stored, and a server
 * push without text fails its work. Destroying the home screen enqueues the inactive reminder, and
 * a new home screen cancels it. Work state is read from WorkManager by tag, and App.until polls
 * for it because the work runs asynchronously.
 */
package it.garrito.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.home.HomeActivity;
import it.garrito.app.home.SplashActivity;
import it.garrito.pay.helper.PayUtils;
import it.dalsarix.model.utils.Keys;
import it.garrito.workers.PushWorker;

/** A push message delivered to the app's messaging service, the notification its worker posts, the inactive-app reminder. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = context.getSystemService(NotificationManager.class);
    private FcmPushReceiver receiver;

    @Before
    public void startApp() {
        it.garrito.app.testing.App.start();
        // App.start runs before the service is created; the tests then call onMessageReceived on
        // this instance directly.
        receiver = Robolectric.setupService(FcmPushReceiver.class);
    }

    private void deliver(String key, String value) {
        // Each message carries a single data pair under the given key.
        receiver.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com").addData(key, value).build());
    }

    @Test
    public void aPayPushBecomesANotificationThatOpensTheApp() {
        // Type 0 with amount 12.5 is expected to produce the money-request text, filled with the
        // source account's name and the amount as PayUtils formats it.
        deliver("notification", "{\"id\":7,\"type\":0,\"amount\":12.5,\"sourceAccount\":{\"name\":\"Bea\"}}");
        it.garrito.app.testing.App.until(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(String.format(context.getString(R.string.pay_push_money_request), "Bea", PayUtils.amountDecimalFormat(12.5)),
                shown.extras.getString(Notification.EXTRA_TEXT));
        // The notification's content PendingIntent must hold an intent for the splash screen.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void otherMessagesPostNothingAndANewTokenIsStored() throws Exception {
        deliver("notification", "");
        deliver("sender", "appmanago");  // the APPmanago SDK's own message, without an action type
        deliver("message", "hello");  // neither pay nor APPmanago: dropped
        receiver.onNewToken("token-2");
        assertEquals("token-2", Shared.getPushToken(context));
        // None of the three messages may have enqueued any work under serverPushTag.
        assertTrue(WorkManager.getInstance(context).getWorkInfosByTag("serverPushTag").get().isEmpty());

        // a push without text fails its work and shows nothing
        PushWorker.startServerPushWork(context, 1, "", "", "", "", "", Keys.PageToOpen.CART);
        // Polls until the latest work tagged serverPushTag has failed.
        it.garrito.app.testing.App.until(() -> state("serverPushTag") == WorkInfo.State.FAILED);
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void leavingHomeSchedulesTheInactiveReminderAndAnyScreenCancelsIt() {
        Shared.setWelcomeShowed(context);
        Shared.storePushToken(context, "push-token");
        // setup then destroy takes the home screen through its whole lifecycle, and leaving it
        // must leave inactiveApp work enqueued. The welcome flag and push token are set first.
        Robolectric.buildActivity(HomeActivity.class, HomeActivity.getIntent(context)).setup().destroy();
        assertEquals(WorkInfo.State.ENQUEUED, state("inactiveApp"));
        Robolectric.buildActivity(HomeActivity.class, HomeActivity.getIntent(context)).setup();
        // A second home screen must cancel that work; the cancel is asynchronous, hence the poll.
        it.garrito.app.testing.App.until(() -> state("inactiveApp") == WorkInfo.State.CANCELLED);
    }

    /**
     * Returns the state of the last WorkInfo with the tag, or null when there is none. Checked
     * exceptions from the future are rethrown as AssertionError, so callers need no throws clause.
     */
    private WorkInfo.State state(String tag) {
        try {
            List<WorkInfo> work = WorkManager.getInstance(context).getWorkInfosByTag(tag).get();
            return work.isEmpty() ? null : work.get(work.size() - 1).getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
