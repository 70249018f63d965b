package com.gartetro.iab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.gartetro.iab.internal.ConsentActivity;
import com.gartetro.iab.internal.storage.InternalCMPStorage;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The consent manager: its configuration, the consent stored on the device and the listeners to
 * consent changes. A purpose counts as enabled only when stored consent grants it.
 */
public class GartetroCMP {

    private static Context context;
    private static GartetroCMPConfig config;
    private static final List<GartetroCMPChangeListener> listeners = new CopyOnWriteArrayList<>();

    public static void initialize(Context context, GartetroCMPConfig config) {
        GartetroCMP.context = context.getApplicationContext();
        GartetroCMP.config = config;
    }

    public static GartetroCMPConfig getConfig() {
        return config;
    }

    public static Context getContext() {
        return context;
    }

    /** Shows the consent notice (ConsentActivity) when no consent is stored. */
    public static void askConsent(Activity activity) {
        if (!new InternalCMPStorage(activity).hasConsent()) {
            activity.startActivity(new Intent(activity, ConsentActivity.class));
        }
    }

    /** Stores the preferences the notice expressed and tells the listeners. */
    public static void consentReceived(String preferences) {
        new InternalCMPStorage(context).setPreferences(preferences);
        for (GartetroCMPChangeListener listener : listeners) listener.onConsentChanged();
    }

    public static void registerChangeListener(GartetroCMPChangeListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public static void unregisterChangeListener(GartetroCMPChangeListener listener) {
        listeners.remove(listener);
    }

    /** False before initialize and while no stored consent grants the purpose. */
    public static boolean isPurposeEnabled(int purpose) {
        return context != null && new InternalCMPStorage(context).isPurposeEnabled(purpose);
    }

    /** Whether consent given before an invalidation date must be asked again: the config sets no such date. */
    public static boolean shouldGetConsentForInvalidateConsentBefore() {
        return false;
    }
}
