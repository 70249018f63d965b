// Stand-in for the APPmanago (SALESmanago) mobile SDK, which no registry serves: there is no APPmanago service here, so events are only logged.
package com.appmanago.lib;

import android.content.Context;
import android.util.Log;

import com.appmanago.exception.NotFoundRequiredPropertiesException;

/** The SDK's entry point: contact and event calls, written to the log. */
public class AmMonitor {
    private static final String TAG = "AmMonitor";
    private static AmMonitor instance;

    /** Declares the SDK's exception for missing properties; this stand-in needs none. */
    public static synchronized AmMonitor initLibrary(Context context) throws NotFoundRequiredPropertiesException {
        if (instance == null) instance = new AmMonitor();
        return instance;
    }

    public void syncEmail(String email) {
        Log.d(TAG, "syncEmail " + email);
    }

    public void sendRegId(String regId) {
        Log.d(TAG, "sendRegId " + regId);
    }

    public void eventCustom(String name, AmProperties properties) {
        Log.d(TAG, "eventCustom " + name + " " + properties);
    }

    public void eventStarted(String name, AmProperties properties) {
        Log.d(TAG, "eventStarted " + name + " " + properties);
    }

    public void eventEnded(String name, AmProperties properties) {
        Log.d(TAG, "eventEnded " + name + " " + properties);
    }
}
