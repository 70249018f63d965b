// Stand-in for Google Analytics (play-services-analytics), whose served builds cannot be used: there is no Analytics service here, so hits are only logged.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/** Sends hits for one property; the screen name set last goes with every hit. */
public class Tracker {
    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> params = new HashMap<>(hit);
        params.put("&tid", trackingId);
        if (screenName != null) params.put("&cd", screenName);
        Log.d("GAv4", "hit " + params);
    }
}
