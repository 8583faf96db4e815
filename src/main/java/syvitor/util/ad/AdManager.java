/*
 * Keeps the activity it is built with; the app's start fills in the static Instance for callers.
 */
package syvitor.util.ad;

import android.app.Activity;

public class AdManager {
    public static AdManager Instance;

    private Activity mActivity;

    public AdManager(Activity activity) {
        mActivity = activity;
    }
}
