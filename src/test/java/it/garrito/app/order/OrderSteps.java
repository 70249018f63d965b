package it.garrito.app.order;

import static it.garrito.app.product.DetailsScreen.context;
import static it.garrito.app.product.DetailsScreen.signIn;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import it.dalsarix.model.utils.Shared;
import it.garrito.app.R;
import it.garrito.app.home.HomeActivity;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import stubs.backend.Users;

/** Steps the order and return tests share: a signed-in start, the Account entries, opening a screen. */
public final class OrderSteps {
    private OrderSteps() {
    }

    /** Starts the app with a signed-in user (welcome already seen). */
    public static Users.User signedIn(Backend backend) {
        App.start();
        Shared.setWelcomeShowed(context());
        Shared.storePushToken(context(), "push-token"); // as a running app has
        return signIn(backend);
    }

    /** Opens Home, its Account tab, clicks the entry with this id and returns the screen it starts. */
    public static Intent fromAccount(int entry) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.getIntent(context())).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.bottom_bar_account);
        shadowOf(Looper.getMainLooper()).idle();
        App.tap(home.findViewById(entry));
        return App.nextStarted();
    }

    /** Scrolls the list to its row at position, as a user does, and returns that row. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static <A extends Activity> A start(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * In the attach dialog on screen, taps "gallery" and answers the picker the app starts as Android does:
     * a content Uri whose stream is a small JPEG written to the app's cache dir.
     */
    public static void pickPhoto(Activity a) throws IOException {
        shadowOf(Looper.getMainLooper()).idle(); // the dialog lays its items out
        ArrayList<View> gallery = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(gallery, a.getString(R.string.gallery), View.FIND_VIEWS_WITH_TEXT);
        gallery.get(0).performClick();
        File jpeg = new File(a.getCacheDir(), "picked.jpg");
        ImageIO.write(new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        Uri picked = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1");
        shadowOf(a.getContentResolver()).registerInputStream(picked, new FileInputStream(jpeg));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(picked));
    }
}
