package it.garrito.app.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.Users;

/** Steps the product details tests share, and other screens' tests reuse: open the screen as the app does, wait, sign in, read what it shows. */
public final class DetailsScreen {
    private DetailsScreen() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static Activity last;

    public static ProductDetailsActivity open(Intent intent) {
        App.start();
        ProductDetailsActivity a = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        last = a;
        return a;
    }

    /** Opens product id and waits until its name is shown. */
    public static ProductDetailsActivity open(int id) {
        ProductDetailsActivity a = open(ProductDetailsActivity.getIntent(context(), id));
        until(() -> text(a, R.id.txv_name).length() > 0);
        return a;
    }

    /** Runs the main looper (and the backend's answers) until done holds. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(10)); // time passes, as on a device: animations end, messages time out
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("the screen never reached the expected state; it shows: " + (last == null ? "" : shown(last)));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Registers a user on the backend and stores the session as a sign-in does; returns the backend's user. */
    public static Users.User signIn(Backend backend) {
        JsonObject sign = new JsonObject();
        sign.addProperty("Email", "ada@shop.example");
        sign.addProperty("Passwd", "password1");
        JsonObject key = backend.server.users.register(sign, "+39");
        String session = key.get("SessionId").getAsString(), token = key.get("UserToken").getAsString();
        Shared.setLoginData(context(), new UserKey(token, session), "ada@shop.example", "Ada");
        return backend.server.users.session(session, token).user();
    }

    /** The screen's own view with this id: rows of its lists (related products, sizes) reuse ids, and are skipped. */
    public static <V extends View> V view(Activity a, int id) {
        @SuppressWarnings("unchecked") V v = (V) own(a.getWindow().getDecorView(), id);
        return v;
    }

    private static View own(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup && !(v instanceof RecyclerView))
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = own(((ViewGroup) v).getChildAt(i), id);
                if (hit != null) return hit;
            }
        return null;
    }

    public static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    public static boolean visible(Activity a, int id) {
        return view(a, id).isShown();
    }

    /** Every visible text of the screen (snackbars included), joined by " | ". */
    public static String shown(Activity a) {
        StringBuilder out = new StringBuilder();
        texts(a.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** Clicks the visible view showing text (a snackbar action, a button). */
    public static void clickText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("not shown: " + text);
        App.tap(v);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    private static void texts(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.append(((TextView) v).getText()).append(" | ");
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    /** The message of the dialog on screen, or null. */
    public static String dialogMessage() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        TextView m = d.findViewById(android.R.id.message);
        return m == null ? null : m.getText().toString();
    }

    /** Clicks the positive button of the dialog on screen. */
    public static void confirmDialog() {
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays the list out and clicks its row at position. */
    public static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, list.getWidth(), 4000);
        App.tap(list.findViewHolderForAdapterPosition(position).itemView);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
