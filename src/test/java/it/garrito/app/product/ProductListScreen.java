package it.garrito.app.product;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import it.dalsarix.model.GenericResponse;
import it.garrito.app.R;
import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;
import it.garrito.viewmodel.ProductListViewModel;

/** What the product list tests share: the screen opened as the app opens it, and ways to tap and read it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public abstract class ProductListScreen {

    @Rule public final Backend backend = new Backend();
    protected final Context context = RuntimeEnvironment.getApplication();
    protected ProductsListActivity activity;
    private final Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));

    @Before
    public void startApp() {
        App.start();
    }

    /** Donna > Abbigliamento (21 products), as the catalog's "see all" (CatalogDepartmentAdapter) opens it; waits until it has loaded. */
    protected void open() {
        launch(ProductsListActivity.getIntentCategory(context, "donna", "abbigliamento-donna", "Abbigliamento",
                "abbigliamento-donna", "11"));
        settle();
    }

    protected void launch(Intent intent) {
        activity = Robolectric.buildActivity(ProductsListActivity.class, intent).setup().get();
    }

    protected RecyclerView products() {
        return activity.findViewById(R.id.rcv_products);
    }

    /** The product names on screen, in order. */
    protected String names() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < products().getChildCount(); i++) {
            TextView name = products().getChildAt(i).findViewById(R.id.txv_list_item_name);
            if (name != null) out.append(out.length() > 0 ? "|" : "").append(name.getText());
        }
        return out.toString();
    }

    /** The first shown view under root that matches, or null. */
    protected static View find(View root, Predicate<View> match) {
        if (!root.isShown()) return null;
        if (match.test(root)) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) return found;
            }
        return null;
    }

    /** The shown view with this id or text under root (the list, the drawer...), or null. */
    protected View shown(int root, Object idOrText) {
        return find(activity.findViewById(root), v -> idOrText instanceof Integer ? v.getId() == (Integer) idOrText
                : v instanceof TextView && idOrText.equals(((TextView) v).getText().toString()));
    }

    /** Waits until the view is shown (the drawer opened...) and taps it: clicks it or its nearest clickable parent (its row). */
    protected void tap(int root, Object idOrText) {
        waitFor(() -> shown(root, idOrText) != null);
        View v = shown(root, idOrText);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        App.tap(v);
    }

    /** Waits until the list has had its answer and no other request followed for a while. */
    protected void settle() {
        ProductListViewModel viewModel = new ViewModelProvider(activity).get(ProductListViewModel.class);
        int[] quiet = {0};
        waitFor(() -> {
            GenericResponse<?> r = viewModel.getProductListResponse().getValue();
            quiet[0] = r != null && r.getStatus() != GenericResponse.Status.LOADING ? quiet[0] + 1 : 0;
            return quiet[0] >= 20;
        });
    }

    /** Runs the main looper (and the backend's answers) and draws the screen, as the display does, until the condition holds. */
    protected void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (activity != null) activity.getWindow().getDecorView().draw(canvas);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
