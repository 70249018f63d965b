package it.garrito.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import it.dalsarix.model.server.UserKey;
import it.dalsarix.model.utils.Shared;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;

/**
 * The start: brings up the backend replacement, launches the manifest's launcher intent under
 * Robolectric, follows the activities the app itself starts, prints each screen and writes a PNG
 * of it to target/screens/. Run by `mvn -B test -Dtest=StartApp` (left out of the plain test run).
 * Options (system properties): start.firstRun (true), start.loggedIn (false),
 * start.extras ("page_to_open=product,id=1001": extras of the launch intent), start.screens (6),
 * start.launcher (the class of another launcher entry to start in place of the shop's).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class StartApp {

    @Rule public final Backend backend = new Backend();

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        if (!Boolean.parseBoolean(System.getProperty("start.firstRun", "true"))) Shared.setWelcomeShowed(context);
        if (Boolean.parseBoolean(System.getProperty("start.loggedIn", "false"))) {
            JsonObject sign = new JsonObject();
            sign.addProperty("Email", "start@shop.example");
            sign.addProperty("Passwd", "password1");
            JsonObject key = backend.server.users.register(sign, "+39");
            Shared.setLoginData(context, new UserKey(key.get("UserToken").getAsString(), key.get("SessionId").getAsString()),
                    "start@shop.example", "Ada");
            Shared.storePushToken(context, "start-push-token"); // the token Firebase gives a device; Robolectric has no Play services to fetch one
        }
        App.start();

        String launcher = System.getProperty("start.launcher"); // another MAIN/LAUNCHER entry of the manifest, e.g. the pay wallet's
        Intent intent = launcher == null ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClassName(context, launcher);
        for (String extra : System.getProperty("start.extras", "").split(",")) {
            if (!extra.contains("=")) continue;
            String name = extra.substring(0, extra.indexOf('=')), value = extra.substring(extra.indexOf('=') + 1);
            if (value.matches("-?\\d+")) intent.putExtra(name, Integer.parseInt(value));
            else intent.putExtra(name, value);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        int screens = Integer.getInteger("start.screens", 6);
        for (int i = 1; i <= screens && intent != null; i++) {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            settle();
            StringBuilder fragments = new StringBuilder();
            if (activity instanceof FragmentActivity) {
                for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                    if (f.isVisible()) fragments.append(fragments.length() == 0 ? " / " : ", ").append(f.getClass().getSimpleName());
                }
            }
            File png = new File(dir, String.format("%02d-%s.png", i, activity.getClass().getSimpleName()));
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            try (OutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen " + i + ": " + activity.getClass().getName() + fragments + "  -> " + png);
            StringBuilder texts = new StringBuilder();
            visibleTexts(decor, texts);
            System.out.println("  shows: " + texts);
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static void visibleTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(out.length() == 0 ? "" : " | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) visibleTexts(((ViewGroup) view).getChildAt(c), out);
        }
    }

    /** Lets the screen load from the backend: runs the main looper for a while, or until the app starts another screen. */
    private static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 3_000;
        while (System.currentTimeMillis() < end
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
