// Stand-in for Google Analytics (play-services-analytics), whose served builds cannot be used: 16/17 need a -impl artifact that is not served, 8.4 clashes with basement 18.
package com.google.android.gms.analytics;

import android.content.Context;

/** Gives out trackers. */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) instance = new GoogleAnalytics();
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
