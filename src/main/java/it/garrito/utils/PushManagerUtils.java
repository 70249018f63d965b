package it.garrito.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import it.dalsarix.model.PushServerUpdateRequest;
import it.dalsarix.model.PushServerUpdateResponse;
import it.dalsarix.model.utils.Shared;
import it.garrito.server.ServerPushApiCall;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tells the push server what the user did (app opening, sign-in, sign-out, add to cart), with the
 * device's push token, device id and e-mail. Nothing is sent before a push token is stored.
 */
public class PushManagerUtils {

    private static final String TAG = "PushManagerUtils";
    /** The "tipo" field: the device platform (the server's codes are not in the source; 1 is assumed for Android). */
    private static final int TYPE_ANDROID = 1;

    public static void sendAppOpening(Context context) {
        send(context, PushServerUpdateRequest.Action.APP_OPENING, null);
    }

    public static void sendAddToCart(Context context, int productId) {
        send(context, PushServerUpdateRequest.Action.ADD_TO_CART, productId);
    }

    public static void sendSignIn(Context context) {
        send(context, PushServerUpdateRequest.Action.SIGN_IN, null);
    }

    /** Call before the login data is deleted, so the e-mail still goes with it. */
    public static void sendSignOut(Context context) {
        send(context, PushServerUpdateRequest.Action.SIGN_OUT, null);
    }

    private static void send(Context context, PushServerUpdateRequest.Action action, Integer itemId) {
        String token = Shared.getPushToken(context);
        if (TextUtils.isEmpty(token)) return;
        PushServerUpdateRequest request = new PushServerUpdateRequest(token, Shared.getDeviceId(context),
                TYPE_ANDROID, Shared.getUserEmail(context), action, null, null, itemId); // no position: the app asks for no location permission
        ServerPushApiCall.updateServerInfo(Shared.getTranslateInfo(context), request, new Callback<PushServerUpdateResponse>() {
            @Override
            public void onResponse(Call<PushServerUpdateResponse> call, Response<PushServerUpdateResponse> response) {
                Log.d(TAG, action.getServerValue() + ": " + response.code());
            }

            @Override
            public void onFailure(Call<PushServerUpdateResponse> call, Throwable t) {
                Log.w(TAG, action.getServerValue() + " not sent", t);
            }
        });
    }
}
