/*
 * Shows local notifications from WorkManager jobs: one kind relays a server push, the other
 * reminds a user who has been inactive. The static starters pack the notification fields into the
 * worker's input Data on tagged one-time requests. startWork unpacks them, picks a SplashActivity
 * intent by the page to open, and posts the notification through fireNotification. The page's enum
 * ordinal serves as both the notification id and the PendingIntent request code, so a new
 * notification for the same page replaces the earlier one.
 */
package it.garrito.workers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;

import it.garrito.app.home.SplashActivity;
import it.garrito.utils.CrashlyticsUtils;
import it.garrito.utils.PushUtils;
import it.garrito.utils.Utils;
import it.dalsarix.model.utils.Keys;

import java.util.concurrent.TimeUnit;

public class PushWorker extends ListenableWorker {

    /**
     * Separate tags let all inactive-app reminders be cancelled together without touching server
     * pushes.
     */
    private static final String SERVER_PUSH_TAG = "serverPushTag";
    private static final String INACTIVE_APP_TAG = "inactiveApp";

    @SuppressWarnings("WeakerAccess")
    public static final int NO_ID = -1;
    private static final String DATA_PAGE_TO_OPEN = "pageToOpen";
    private static final String DATA_ID = "id";
    private static final String DATA_IMAGE_URL = "imageUrl";
    private static final String DATA_ENTITY_URL = "entityUrl";
    private static final String DATA_TITLE = "title";
    private static final String DATA_DEPARTMENT = "department";
    private static final String DATA_MESSAGE = "message";
    private static final String DATA_IS_FIRST_TIME = "isFirstTime";
    private static final String DATA_IS_PUSH = "isPush";

    /**
     * Assigned from the page ordinal in startWork and read by fireNotification, so startWork must
     * set it before anything is fired.
     */
    private int notificationId = NO_ID;

    public PushWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /************************************************
     * Static method to start the worker that will
     * fire the server push notification
     ***********************************************/
    public static void startServerPushWork(@NonNull Context context, int id, String body,
                                           String entityUrl, String imageUrl, String title,
                                           String department, Keys.PageToOpen pageToOpen) {
        // Leaves out DATA_IS_PUSH, so startWork reads it as false and adds no isPush extra.
        // pageToOpen must not be null because its value is read here.
        OneTimeWorkRequest serverWorkRequest = new OneTimeWorkRequest.Builder(PushWorker.class)
                .addTag(SERVER_PUSH_TAG)
                .setInputData(new Data.Builder()
                        .putString(DATA_PAGE_TO_OPEN, pageToOpen.getValue())
                        .putString(DATA_ENTITY_URL, entityUrl)
                        .putString(DATA_IMAGE_URL, imageUrl)
                        .putString(DATA_MESSAGE, body)
                        .putString(DATA_TITLE, title)
                        .putString(DATA_DEPARTMENT, department)
                        .putInt(DATA_ID, id)
                        .build())
                .build();
        WorkManager.getInstance(context).enqueue(serverWorkRequest);
    }

    public static void startServerPushWork(@NonNull Context context, int id, String body,
                                           String entityUrl, String imageUrl, String title,
                                           String department, Keys.PageToOpen pageToOpen, Boolean isPush) {
        // Same as the overload above, but also stores isPush, which is unboxed here and so must
        // not be null.
        OneTimeWorkRequest serverWorkRequest = new OneTimeWorkRequest.Builder(PushWorker.class)
                .addTag(SERVER_PUSH_TAG)
                .setInputData(new Data.Builder()
                        .putString(DATA_PAGE_TO_OPEN, pageToOpen.getValue())
                        .putString(DATA_ENTITY_URL, entityUrl)
                        .putString(DATA_IMAGE_URL, imageUrl)
                        .putString(DATA_MESSAGE, body)
                        .putString(DATA_TITLE, title)
                        .putString(DATA_DEPARTMENT, department)
                        .putInt(DATA_ID, id)
                        .putBoolean(DATA_IS_PUSH, isPush)
                        .build())
                .build();
        WorkManager.getInstance(context).enqueue(serverWorkRequest);
    }

    /**********************************************************
     * Static method to start the worker that will fire
     * the local push notifications as inactive app alert
     **********************************************************/
    public static void startInactiveAppWork(@NonNull Context context, String text, boolean isFirstTime) {
        // Each call enqueues a new request beside any pending one; with no id or URLs, startWork
        // takes the HOME_FROM_LOCAL_PUSH branch.
        OneTimeWorkRequest inactiveAppWorkRequest = new OneTimeWorkRequest.Builder(PushWorker.class)
                .addTag(INACTIVE_APP_TAG)
                .setInitialDelay(isFirstTime ? 7 : 14, TimeUnit.DAYS) // 7 days first time, then 14 days in the future
                .setInputData(new Data.Builder()
                        .putBoolean(DATA_IS_FIRST_TIME, isFirstTime)
                        .putString(DATA_PAGE_TO_OPEN, Keys.PageToOpen.HOME_FROM_LOCAL_PUSH.getValue())
                        .putString(DATA_MESSAGE, text)
                        .build())
                .build();
        WorkManager.getInstance(context).enqueue(inactiveAppWorkRequest);
    }

    /***********************************************************
     * Static method to cancel all the inactive push requests
     ***********************************************************/
    public static void stopInactiveAppRequest(@NonNull Context context) {
        // Cancels every reminder with this tag, including one that a first-time run scheduled.
        WorkManager.getInstance(context).cancelAllWorkByTag(INACTIVE_APP_TAG);
    }


    /***********************************************
     * Start the task based on the page to open
     ***********************************************/
    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // The lambda's return value serves only as the future's debug label; each branch sets the
        // Result through completer.
        return CallbackToFutureAdapter.getFuture(completer -> {
            Data data = getInputData();
            Keys.PageToOpen pageToOpen = Keys.PageToOpen.getPageToOpen(data.getString(DATA_PAGE_TO_OPEN));
            int id = data.getInt(DATA_ID, NO_ID);
            String imageUrl = data.getString(DATA_IMAGE_URL);
            String entityUrl = data.getString(DATA_ENTITY_URL);
            String title = data.getString(DATA_TITLE);
            String department = data.getString(DATA_DEPARTMENT);
            Boolean isPush = data.getBoolean(DATA_IS_PUSH, false);
            String message = data.getString(DATA_MESSAGE);

            // An empty or missing message fails the work, shows no notification, and reports the
            // error.
            if (TextUtils.isEmpty(message)) {
                completer.set(Result.failure());
                CrashlyticsUtils.reportPushInternalError("Message is empty or null", message, true, null, null);
            } else {
                NotificationCompat.Builder builder = PushUtils.buildBaseNotification(getApplicationContext(), message);

                Intent intent;
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
                stackBuilder.addNextIntent(SplashActivity.getIntent(getApplicationContext()));

                // For example, every CART notification shares one id, so a second CART push
                // replaces the first.
                notificationId = pageToOpen.ordinal();
                switch (pageToOpen) {
                    case HOME_FROM_LOCAL_PUSH:
                        // Only a first-time reminder schedules a follow-up, marked not first-time
                        // with a 14-day delay, so this chain stops after two reminders. A
                        // scheduling exception is reported, and this notification is still shown.
                        if (data.getBoolean(DATA_IS_FIRST_TIME, false)) {
                            try {
                                startInactiveAppWork(getApplicationContext(), message, false);
                            } catch (Exception e) {
                                CrashlyticsUtils.reportPushInternalError("Exception in starting inactive app Worker", null, true, null, e);
                            }
                        }
                        intent = SplashActivity.getIntent(getApplicationContext());
                        break;
                    case CITY:
                        intent = SplashActivity.getOpenSpecificPageIntent(getApplicationContext(), Keys.PageToOpen.CITY);
                        break;
                    case WISHLIST:
                        intent = SplashActivity.getOpenSpecificPageIntent(getApplicationContext(), Keys.PageToOpen.WISHLIST);
                        break;
                    case CART:
                        intent = SplashActivity.getOpenSpecificPageIntent(getApplicationContext(), Keys.PageToOpen.CART);
                        break;
                    case MAP:
                        intent = SplashActivity.getOpenSpecificPageIntent(getApplicationContext(), Keys.PageToOpen.MAP);
                        break;
                    case PROD:
                        intent = SplashActivity.getOpenProductIntent(getApplicationContext(), id);
                        break;
                    case DEAL:
                        // Without an entity URL, DEAL falls through to default and opens the plain
                        // splash intent.
                        if (!TextUtils.isEmpty(entityUrl)) {
                            intent = SplashActivity.getOpenDealIntent(getApplicationContext(), entityUrl, title, department);
                            break;
                        }
                    default:
                        intent = SplashActivity.getIntent(getApplicationContext());
                }
                if (isPush) {
                    intent.putExtra("isPush", isPush);
                }
                // FLAG_IMMUTABLE is used only on API 23 and later. FLAG_UPDATE_CURRENT replaces
                // the extras of a pending intent that has the same request code, so the newest
                // push's target wins.
                int flags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                        ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
                        : PendingIntent.FLAG_UPDATE_CURRENT;
                builder.setContentIntent(PendingIntent.getActivity(getApplicationContext(), pageToOpen.ordinal(), intent, flags));

                if (!TextUtils.isEmpty(imageUrl)) {
                    //Fire the notification only if the device is connected
                    loadImageAndFireNotification(completer, imageUrl, builder, message, getApplicationContext());
                } else {
                    //If not, fire a standard notification
                    fireNotification(completer, builder);
                }
            }

            return pageToOpen;
        });
    }

    private void loadImageAndFireNotification(@NonNull CallbackToFutureAdapter.Completer<Result> completer, String imageUrl, @NonNull NotificationCompat.Builder builder, String message, final Context activityContext) {
        // When connected, the notification is posted; when offline, the work succeeds without
        // showing anything, so it is not retried.
        if (Utils.isDeviceConnected(getApplicationContext())) {
            fireNotification(completer, builder);
        } else {
            completer.set(Result.success());
        }
    }

    private void fireNotification(@NonNull CallbackToFutureAdapter.Completer<Result> completer, @NonNull NotificationCompat.Builder builder) {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The channel is created before each notify because Android 8 and later drop
            // notifications posted to a channel that does not exist.
            PushUtils.createChannel(notificationManager);
            notificationManager.notify(notificationId, builder.build());
        }
        // Reports success even when no NotificationManager is available.
        completer.set(Result.success());
    }

}
