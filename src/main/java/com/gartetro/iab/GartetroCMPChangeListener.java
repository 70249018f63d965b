package com.gartetro.iab;

/** Told when the user's consent changes. */
public interface GartetroCMPChangeListener {
    void onConsentChanged();
}
