/*
 * Keeps the notice's preferences JSON under one key in the shared CMP preferences and parses it
 * again on every purpose query.
 */
package com.gartetro.iab.internal.storage;

import android.content.Context;

import com.gartetro.iab.storage.CMPStorage;

import org.json.JSONException;
import org.json.JSONObject;

/** The preferences the user expressed in the notice, as JSON ({"purposes": {"4": true, ...}}). */
public class InternalCMPStorage extends CMPStorage {

    public InternalCMPStorage(Context context) {
        super(context);
    }

    public boolean hasConsent() {
        // Consent counts as given when the key is present, whatever it holds, so even a stored
        // "{}" makes askConsent skip the notice.
        return prefs.contains("preferences");
    }

    /** "{}" when none are stored. */
    public String getPreferencesJson() {
        return prefs.getString("preferences", "{}");
    }

    public void setPreferences(String json) {
        prefs.edit().putString("preferences", json).apply();
    }

    /**
     * The purpose is looked up as a string key, for example 4 becomes "4". A missing purposes
     * object, a missing key or unparsable JSON each give false.
     */
    public boolean isPurposeEnabled(int purpose) {
        try {
            JSONObject purposes = new JSONObject(getPreferencesJson()).optJSONObject("purposes");
            return purposes != null && purposes.optBoolean(String.valueOf(purpose), false);
        } catch (JSONException e) {
            return false;
        }
    }
}
