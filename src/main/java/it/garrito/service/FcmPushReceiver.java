/*
 * Handles Firebase Cloud Messaging data messages and token refreshes. A message with a
 * "notification" data entry is parsed as a payment notification, turned into text by PayUtils and
 * passed to PushWorker.startServerPushWork. Any other message goes to the appmanago library's
 * PushActionExecutor, but only when its sender is "appmanago" and its type is non-empty. A new
 * token is stored in Shared before the SalesManago update calls run.
 */
package it.garrito.service;

import android.os.Bundle;
import android.util.Log;

import com.appmanago.lib.helper.MiscTools;
import com.appmanago.lib.helper.StringTools;
import com.appmanago.lib.push.PushActionExecutor;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import it.garrito.app.Apps;
import it.garrito.app.R;
import it.garrito.pay.enums.PayNotificationType;
import it.garrito.pay.helper.PayUtils;
import it.garrito.pay.model.PayPushNotification;
import it.garrito.utils.Utils;
import it.garrito.utils.UtilsKotlin;
import it.garrito.workers.PushWorker;
import it.dalsarix.model.utils.Keys;
import it.dalsarix.model.utils.Shared;

import java.util.Map;

public class FcmPushReceiver extends FirebaseMessagingService {

  private static final String TAG = FcmPushReceiver.class
      .getSimpleName();

  public static final String PAY_NOTIFICATION = "pay_notification";

  /**
   * Called when a message is received.
   */
  @Override
  public void onMessageReceived(RemoteMessage remoteMessage) {

    Map<String, String> data = remoteMessage.getData();
    String messageData = data.get("message");
    String extra = data.get("extra");
    String paypNotificationData = data.get("notification");

    Log.d("pay_notification", data.toString());

    // The presence of the "notification" key alone picks the payment path, so messages that have
    // it never reach the appmanago branch.
    if (paypNotificationData != null) {
      processPayNotification(paypNotificationData);
    } else {
      Log.d("APPmanago", "From: " + remoteMessage.getFrom());

      Bundle bundle = MiscTools.convertMapToBundle(remoteMessage.getData());

      // Messages from other senders that have no "notification" key are only logged and then
      // dropped.
      if ("appmanago".equals(bundle.getString("sender"))) {
        String actionType = bundle.getString("type");
        if (StringTools.hasLength(actionType)) {
          new PushActionExecutor(bundle, getApplicationContext())
              .chooseAction(actionType);
        }
      }
    }
  }

  /**
   * Called when the push token is generated or updated.
   */
  @Override
  public void onNewToken(String refreshedToken) {
    super.onNewToken(refreshedToken);

    Log.d(TAG, "RegId: " + refreshedToken);
    // The token is saved first, because the two calls that follow take only the context and not
    // the token.
    Shared.storePushToken(this, refreshedToken);
    Utils.resetTimeTokenSalesManagoUpdate(this);
    UtilsKotlin.checkTokenSalesManago(this);
  }

  private void processPayNotification(String paypNotificationData) {
    PayPushNotification notification = new Gson().
            fromJson(paypNotificationData, PayPushNotification.class);

    // Gson returns null for a null or empty JSON string, and in that case no work is started.
    if (notification == null) {
      return;
    }

    Apps application = (Apps) getApplication();

    // Default display name, replaced only by a source account name that is non-null and non-empty.
    String username = getString(R.string.pay_notification_someone);

    if (notification.getSourceAccount() != null
            && notification.getSourceAccount().getName() != null
            && !notification.getSourceAccount().getName().isEmpty()) {
      username = notification.getSourceAccount().getName();
    }

    PayNotificationType notificationType = PayNotificationType.get(notification.getType());
    String message = PayUtils.getNotificationText(application.getApplicationContext(),
            notificationType, username, notification.getAmount());
    // The notification id is unboxed to an int, and the four empty strings and HOME fill the
    // remaining parameters.
    PushWorker.startServerPushWork(
            this,
            notification.getId().intValue(),
            message,
            "",
            "",
            "",
            "",
            Keys.PageToOpen.HOME
    );

  }
}
