package it.garrito.app.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import it.garrito.app.testing.App;
import it.garrito.app.testing.Backend;

@RunWith(RobolectricTestRunner.class)
public class SplashRoutingTest {

    @Rule public final Backend backend = new Backend();

    @Test
    public void firstRunGoesToWelcome() {
        App.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();
        Intent next = App.nextStarted();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
