package it.garrito.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Firebase Remote Config: the maintenance switch, the minimum app version and the map switch.
 * A key that was never fetched reads as false / 0 (no maintenance, no required update, no map).
 */
public class RemoteConfigUtils {

    public static final String KEY_MAINTENANCE = "maintenance_active_android";
    /** The lowest version code still allowed to run. */
    public static final String KEY_MIN_VERSION = "min_version_android";
    public static final String KEY_MAP_ENABLED = "map_enabled";

    private static FirebaseRemoteConfig config() {
        return FirebaseRemoteConfig.getInstance();
    }

    /** Loads the values kept from the last fetch, then fetches and activates; the listener runs in any case. */
    public static void initializeRemoteConfig(OnCompleteListener<Boolean> listener) {
        config().ensureInitialized().continueWithTask(task -> config().fetchAndActivate())
                .addOnCompleteListener(listener);
    }

    /** Fetches and activates; the listener runs whether or not the fetch succeeded. */
    public static void fetch(OnCompleteListener<Boolean> listener) {
        config().fetchAndActivate().addOnCompleteListener(listener);
    }

    public static boolean isAppOnMaintenance() {
        return config().getBoolean(KEY_MAINTENANCE);
    }

    /** True when this app's version code is below the minimum version. */
    public static boolean isAppUpdateRequested() {
        return config().getLong(KEY_MIN_VERSION) > getVersionCode(FirebaseApp.getInstance().getApplicationContext());
    }

    public static boolean isMapEnabled() {
        return config().getBoolean(KEY_MAP_ENABLED);
    }

    private static long getVersionCode(Context context) {
        try {
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
