// Stand-in for the APPmanago (SALESmanago) mobile SDK, which no registry serves: its push actions (notifications drawn by the SDK) are not rebuilt, so an action is only logged.
package com.appmanago.lib.push;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** Carries out the action of an APPmanago push message. */
public class PushActionExecutor {
    private final Bundle data;

    public PushActionExecutor(Bundle data, Context context) {
        this.data = data;
    }

    public void chooseAction(String actionType) {
        Log.w("AmMonitor", "APPmanago push action '" + actionType + "' not available here: " + data);
    }
}
