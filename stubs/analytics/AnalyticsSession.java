package analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics service, which can't be had here: it starts a session for the given
 * app and writes what it records to the Android log under the tag "Analytics" instead of sending it.
 */
public class AnalyticsSession {
    public static void start(Context app) {
        Log.i("Analytics", "session started: " + app.getPackageName() + " at " + System.currentTimeMillis());
    }
}
