/*
 * Registers the device with the server at login and logout and updates local state around it.
 * requestLogout and finalizeLogin both call sendDeviceInfo, flagged as logout or not. Logout then
 * clears the stored login, the pay auth data and the cart count, while login stores the user data
 * and resets several update timers. sendDeviceInfo creates and saves a random device id when none
 * is stored, classifies the device by its physical screen diagonal, and sends the request
 * asynchronously, only logging the outcome.
 */
package it.garrito.shared;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import it.garrito.pay.helper.PayShared;
import it.garrito.server.UserApiCall;
import it.garrito.utils.PushManagerUtils;
import it.garrito.utils.Utils;
import it.garrito.utils.analytics.AnalyticsUtils;
import it.dalsarix.model.DeviceInfo;
import it.dalsarix.model.server.LoginData;
import it.dalsarix.model.server.TranslateInfo;
import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginHelper {

  public static void requestLogout(TranslateInfo translateInfo, final Activity activity) {
    AnalyticsUtils.logLogoutEvent(activity);
    // Session id and token are read before deleteLoginData runs, so the logout request still
    // carries the credentials being removed.
    UserKey userKey = Shared.getUserData(activity);
    PushManagerUtils.sendSignOut(activity);
    sendDeviceInfo(
        translateInfo, userKey.getSessionId(), userKey.getUserToken(),
        true, activity);
    Shared.deleteLoginData(activity);
    PayShared.deleteAuthData(activity);
    Shared.setCartItemsCount(activity, 0);
    FirebaseHelper.logCrashlytics("logout");
  }

  public static void finalizeLogin(TranslateInfo translateInfo, Context context, LoginData loginData) {
    // The context is cast to Activity, so callers must pass an Activity or this throws
    // ClassCastException.
    sendDeviceInfo(translateInfo,
            loginData.getUserKey().getSessionId(),
            loginData.getUserKey().getUserToken(),
            false,
            (Activity) context);
    /*
     * Set up user data
     */
    Shared.setLoginData(
            context,
            loginData.getUserKey(),
            loginData.getEmail(),
            loginData.getUserName()
    );

    Utils.resetCartItemUpdate(context);

    AnalyticsUtils.logLoginOrSignUpEvent(context, loginData);

    PushManagerUtils.sendSignIn(context);
    Utils.resetTimeAlertUpdate(context);
    Shared.setLastAlertSeen(context, null);
    Utils.resetTimeTokenSalesManagoUpdate(context);
  }

  public static void sendDeviceInfo(
      TranslateInfo translateInfo,
      String sessionId,
      String userToken,
      final boolean isLogout,
      final Activity activity) {
    final String regId = Shared.getPushToken(activity);
    String deviceId = Shared.getDeviceId(activity);
    // The id is generated once and persisted, so later requests reuse it.
    if (deviceId == null || deviceId.isEmpty()) {
      deviceId = UUID.randomUUID().toString();
      Shared.setDeviceId(activity, deviceId);
    }
    boolean isTablet = checkIsTablet(activity);
    final String deviceType = isTablet ? "Tablet" : "Smartphone";

    final String deviceModelName = getDeviceName();
    final String androidVersion = android.os.Build.VERSION.RELEASE;
    // Sent as the string "2" in every request.
    final int applicationVersion = 2;

    final DeviceInfo deviceInfo = new DeviceInfo(
        regId,
        deviceId,
        isLogout,
        deviceType,
        deviceModelName,
        androidVersion,
        String.valueOf(applicationVersion)
    );
    UserApiCall.sendDeviceInfo(translateInfo, sessionId, userToken, deviceInfo, new Callback<Void>() {
      @Override
      public void onResponse(Call<Void> call, Response<Void> response) {
        // Only successful responses are logged, and an unsuccessful status produces no output.
        if (response.isSuccessful()) {
          Log.d("LoginDelegate",
                  "Device info sent \n" +
                          " DeviceId: " + deviceInfo.getDeviceId() + "\n" +
                          " RegId: " + regId + "\n" +
                          " DeviceType: " + deviceType + "\n" +
                          " modelName: " + deviceModelName + "\n" +
                          " androidVersion: " + androidVersion + "\n" +
                          " isLogout: " + isLogout
          );
        }
      }

      @Override
      public void onFailure(Call<Void> call, Throwable t) {
        // Failures are only printed, and login or logout carries on because the call is
        // asynchronous and not awaited.
        t.printStackTrace();
      }
    });
  }

  private static boolean checkIsTablet(Activity activity) {
    Display display = activity.getWindowManager().getDefaultDisplay();
    DisplayMetrics displayMetrics = new DisplayMetrics();
    display.getMetrics(displayMetrics);

    // Pixels divided by dots per inch give inches. For example, 1080 px and 2340 px at 420 dpi are
    // about 2.57 in and 5.57 in, a 6.1 in diagonal, so the device counts as a smartphone.
    float widthDp = displayMetrics.widthPixels/displayMetrics.xdpi;
    float heightDp = displayMetrics.heightPixels/displayMetrics.ydpi;

    double screenDiagonal = Math.sqrt(Math.pow(widthDp, 2) + Math.pow(heightDp, 2));
    return screenDiagonal >= 7.0;
  }

  private static String getDeviceName() {
    String manufacturer = Build.MANUFACTURER;
    String model = Build.MODEL;
    // Avoids repeating the maker when the model already starts with it, ignoring case; for
    // example, maker "acme" with model "X1" gives "Acme X1".
    if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
      return capitalize(model);
    } else {
      return capitalize(manufacturer) + " " + model;
    }
  }

  /**
   * Upper-cases only the first character, and null or empty input gives an empty string.
   */
  private static String capitalize(String s) {
    if (s == null || s.length() == 0) {
      return "";
    }
    char first = s.charAt(0);
    if (Character.isUpperCase(first)) {
      return s;
    } else {
      return Character.toUpperCase(first) + s.substring(1);
    }
  }
}
