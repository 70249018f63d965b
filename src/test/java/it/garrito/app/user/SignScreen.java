package it.garrito.app.user;

import static it.garrito.app.product.DetailsScreen.context;
import static it.garrito.app.product.DetailsScreen.until;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.home.HomeActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.Users;

/** Steps the sign tests share: a registered user, Home, the sign screen it starts, typing, the reply of a dialog. */
final class SignScreen {
    static final String EMAIL = "ada@garrito.it", PASSWORD = "password1";

    private SignScreen() {
    }

    static Users.User registered(Backend backend) {
        JsonObject sign = new JsonObject();
        sign.addProperty("Email", EMAIL);
        sign.addProperty("Passwd", PASSWORD);
        JsonObject key = backend.server.users.register(sign, "+39");
        return backend.server.users.session(key.get("SessionId").getAsString(), key.get("UserToken").getAsString()).user();
    }

    /** Home on a device that has shown the welcome and holds its push token (no Play services here to fetch one). */
    static HomeActivity home() {
        App.start();
        Shared.setWelcomeShowed(context());
        Shared.storePushToken(context(), "push-token");
        return Robolectric.buildActivity(HomeActivity.class, HomeActivity.getIntent(context())).setup().get();
    }

    static void tab(HomeActivity home, int item) {
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The SignActivity that Home started, opened from the intent it was started with. */
    static SignActivity signStarted(Intent started) {
        return Robolectric.buildActivity(SignActivity.class, started).setup().get();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        App.tap(a.findViewById(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String error(Activity a, int id) {
        CharSequence e = ((EditText) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    /** Types into the input of the dialog on screen (a MaterialDialog) and presses its positive button. */
    static void answerDialog(String input) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) find(d.getWindow().getDecorView(), EditText.class)).setText(input);
        ((AlertDialog) d).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a shown dialog with this message (a MaterialAlertDialog's or a MaterialDialog's content). */
    static void untilDialog(String message) {
        until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && shows(d.getWindow().getDecorView(), message);
        });
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), type);
            if (hit != null) return hit;
        }
        return null;
    }
}
