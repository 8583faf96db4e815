/*
 * Application class that starts Bugly crash reporting and keeps a list of live activities with no
 * duplicates, which callers can finish one at a time or all together.
 */
package endless.nightmare.spectre.curse.horror.scary.free.mi;

import android.app.Activity;
import android.app.Application;

import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    String TAG = "MyApplication";

    /**
     * The list is created in onCreate, so any call made before that would find it null.
     */
    List<Activity> activityList;

    @Override
    public void onCreate() {
        super.onCreate();

        activityList = new ArrayList<Activity>();

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
    }

    public void AddActivity(Activity activity) {
        if (!activityList.contains(activity)) {
            activityList.add(activity);
        }
    }

    /**
     * An activity is finished only if it is in the list; one that was never added keeps running.
     */
    public void RemoveActivity(Activity activity) {
        if (activityList.contains(activity)) {
            activityList.remove(activity);
            activity.finish();
        }
    }

    public void RemoveAllActivity() {
        // iterate over a copy so removing from the list does not break the loop
        for (Activity activity : new ArrayList<Activity>(activityList)) {
            activityList.remove(activity);
            activity.finish();
        }
    }
}
