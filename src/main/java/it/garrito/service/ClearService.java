/*
 * A started service that does its work when the user removes the app's task. If Shared reports
 * that an item was added to the basket, it logs an abandoned-cart event, then stops itself.
 */
package it.garrito.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import it.garrito.utils.analytics.AnalyticsUtils;
import it.dalsarix.model.utils.Shared;

public class ClearService extends Service {

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Log.d("ClearService", "Service Started");
    // The system will not recreate the service after killing it.
    return START_NOT_STICKY;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    Log.d("ClearService", "Service Destroyed");
  }

  @Override
  public void onTaskRemoved(Intent rootIntent) {
    if (Shared.getUserAddToBasket(this)) {
      AnalyticsUtils.logAbandonedCart(this);
    }
    stopSelf();
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }
}
