package it.garrito.app.cms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import it.garrito.app.R;
import it.garrito.app.WebContentActivity;
import it.garrito.app.product.DetailsScreen;
import it.garrito.app.testing.App;

/** Steps the pocket, club and CMS tests share: start a screen by the intent the app builds, read the page its WebView got. */
public final class Screens {
    private Screens() {
    }

    /** Creates, starts and resumes the activity the intent names, with that intent. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A start(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<A>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The HTML last handed to the WebView, or null. */
    public static String page(WebView web) {
        return shadowOf(web).getLastLoadDataWithBaseURL() == null ? null : shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    /** Clicks the menu row, starts the page screen it opens and waits until the page is handed to its WebView. */
    public static WebContentActivity openPage(Activity menu, int row) {
        App.tap(DetailsScreen.view(menu, row));
        WebContentActivity page = start(App.nextStarted());
        DetailsScreen.until(() -> page(DetailsScreen.view(page, R.id.web_view)) != null);
        return page;
    }

    /** Lays the list out, so that its rows show. */
    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }
}
