// Stand-in for the APPmanago (SALESmanago) mobile SDK, which no registry serves.
package com.appmanago.lib.helper;

public class StringTools {
    /** True for a non-null, non-empty string. */
    public static boolean hasLength(String s) {
        return s != null && !s.isEmpty();
    }
}
