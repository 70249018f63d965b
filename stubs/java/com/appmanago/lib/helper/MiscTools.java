// Stand-in for the APPmanago (SALESmanago) mobile SDK, which no registry serves.
package com.appmanago.lib.helper;

import android.os.Bundle;

import java.util.Map;

public class MiscTools {
    /** One string extra per map entry. */
    public static Bundle convertMapToBundle(Map<String, String> map) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> e : map.entrySet()) bundle.putString(e.getKey(), e.getValue());
        return bundle;
    }
}
