package com.gartetro.iab.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The consent stored on the device. */
public class CMPStorage {

    protected final SharedPreferences prefs;

    public CMPStorage(Context context) {
        prefs = context.getSharedPreferences("gartetro_cmp", Context.MODE_PRIVATE);
    }

    /** The stored consent string, or null when none was given. */
    public String getConsentString() {
        return prefs.getString("consent_string", null);
    }

    public boolean isGooglePersonalized() {
        return prefs.getBoolean("google_personalized", false);
    }
}
