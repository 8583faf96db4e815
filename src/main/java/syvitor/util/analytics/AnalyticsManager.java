/*
 * Starts an analytics session for the stored activity's application when InitAnalytics runs; the
 * app's start fills in Instance.
 */
package syvitor.util.analytics;

import android.app.Activity;

import analytics.AnalyticsSession;

public class AnalyticsManager {
    public static AnalyticsManager Instance;

    private Activity mActivity;

    public AnalyticsManager(Activity activity) {
        mActivity = activity;
    }

    //初始化统计
    public void InitAnalytics() {
        AnalyticsSession.start(mActivity.getApplication());
    }
}
