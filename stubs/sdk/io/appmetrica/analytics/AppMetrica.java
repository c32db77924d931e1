// Stand-in for AppMetrica (analytics service, not served here): only the members this app calls.
package io.appmetrica.analytics;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/** Sends nothing anywhere: it logs what it is asked to do. */
public final class AppMetrica {
    private static final String TAG = "AppMetricaStandIn";

    private AppMetrica() {
    }

    public static void activate(Context context, AppMetricaConfig config) {
        Log.i(TAG, "activate " + config.apiKey);
    }

    public static void enableActivityAutoTracking(Application application) {
        Log.i(TAG, "activity auto tracking on");
    }
}
