package it.garrito.utils;

import android.os.Build;

import java.io.File;

/**
 * Root detection, checked once on the splash screen (logged to analytics) and before every routing
 * (a rooted device gets the ROOTED_DEVICE screen).
 */
public class RootUtils {

    /** Where an su binary or a root manager app is usually installed. */
    private static final String[] ROOT_PATHS = {
            "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
    };

    /** True for a build signed with test keys or when an su binary is found. */
    public static boolean isDeviceRooted() {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) return true;
        for (String path : ROOT_PATHS) {
            if (new File(path).exists()) return true;
        }
        return false;
    }
}
