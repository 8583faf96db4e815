/*
 * Only keeps the activity it is built with; the app's start fills in the static Instance.
 */
package syvitor.util.common;

import android.app.Activity;

public class CommonManager {
    public static CommonManager Instance;

    private Activity mActivity;

    public CommonManager(Activity activity) {
        mActivity = activity;
    }
}
