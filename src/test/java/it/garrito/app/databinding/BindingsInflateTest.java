/*
 * Finds every compiled view-binding class in the build output folder and calls each one's static
 * inflate(LayoutInflater) by reflection, with an inflater themed by the app theme. It then
 * measures the root and lays it out at an exact 1080 by 1920 pixels. Failures are gathered rather
 * than thrown, so one run reports every broken binding at once.
 */
package it.garrito.app.databinding;

import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import it.garrito.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every view-binding class inflates its layout under the app theme, and the result lays out. */
@RunWith(RobolectricTestRunner.class)
public class BindingsInflateTest {
    @Test
    public void everyBindingInflates() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
        // The path is relative to the working directory; a missing folder gives null, and the
        // assertion below turns that, like an empty folder, into a failure.
        String[] names = new File("target/classes/it/garrito/app/databinding").list((d, n) -> n.endsWith("Binding.class"));
        assertTrue("no binding classes found", names != null && names.length > 0);
        // Sorting keeps the order of the failure list the same between runs.
        Arrays.sort(names);
        List<String> failures = new ArrayList<>();
        for (String name : names) {
            String cls = "it.garrito.app.databinding." + name.substring(0, name.length() - ".class".length());
            try {
                ViewBinding binding = (ViewBinding) Class.forName(cls)
                        .getMethod("inflate", LayoutInflater.class).invoke(null, inflater);
                View root = binding.getRoot();
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 1080, 1920);
            } catch (Throwable t) {
                // Reflection wraps errors thrown inside inflate in InvocationTargetException;
                // unwrapping it reports the layout's own error.
                failures.add(cls + ": " + (t instanceof InvocationTargetException ? t.getCause() : t));
            }
        }
        assertTrue(failures.size() + " of " + names.length + " bindings fail:\n" + String.join("\n", failures),
                failures.isEmpty());
    }
}
