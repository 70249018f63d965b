// Stand-in for the APPmanago (SALESmanago) mobile SDK, which no registry serves: there is no APPmanago service here, so activity changes are only logged.
package com.appmanago.lib;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

/** Follows the app's activities (the SDK measures app sessions with it); registered once per application. */
public class ActivityLifecycleListener implements Application.ActivityLifecycleCallbacks {
    private static Application registered;

    public static synchronized void registerActivityLifecycleCallback(Application application) {
        if (registered == application) return;
        registered = application;
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleListener());
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { Log.d("AmMonitor", "resumed " + activity.getLocalClassName()); }
    @Override public void onActivityPaused(Activity activity) { Log.d("AmMonitor", "paused " + activity.getLocalClassName()); }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
