package it.garrito.pay;

import static it.garrito.app.product.DetailsScreen.context;
import static it.garrito.app.product.DetailsScreen.signIn;
import static it.garrito.app.product.DetailsScreen.until;

import android.app.Dialog;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.pay.helper.PayShared;
import it.garrito.pay.helper.PayUtils;
import it.garrito.pay.server.api.PayApiCall;
import it.garrito.pay.server.model.PayAccessToken;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import stubs.backend.PayRoutes;
import stubs.backend.Users;

/** Steps the pay tests share: a signed-in shop user with a pay token (asked as the wallet asks), the pay result dialog. */
public final class PayScreen {
    private PayScreen() {
    }

    /** Starts the app, signs in to the shop and obtains a pay token from the backend's oauth; returns the user's pay wallet there. */
    public static PayRoutes.Wallet payUser(Backend backend) {
        App.start();
        Shared.setWelcomeShowed(context());
        Users.User user = signIn(backend);
        UserKey key = Shared.getUserData(context());
        String[] token = new String[1];
        PayApiCall.oauth("password", "s", "c", PayUtils.getDeviceUniqueID(context()), "robolectric", 0, key.getUserToken(), key.getSessionId(), "cHVibGlj", 2,
                new Callback<PayAccessToken>() {
                    @Override public void onResponse(Call<PayAccessToken> call, Response<PayAccessToken> response) { token[0] = response.body().getAccessToken(); }
                    @Override public void onFailure(Call<PayAccessToken> call, Throwable t) { throw new AssertionError(t); }
                });
        until(() -> token[0] != null);
        PayShared.setAuthData(context(), "Bearer " + token[0]);
        PayShared.setUserId(context(), (long) user.id);
        return PayRoutes.wallet(user);
    }

    /** The title of the pay result dialog on screen (PayResultHandler / the top-up result), or null. */
    public static String payDialogTitle() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView title = d == null || !d.isShowing() ? null : d.findViewById(R.id.title);
        return title == null ? null : title.getText().toString();
    }
}
