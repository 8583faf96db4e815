/*
 * Launches the app through StartApp and checks what the start builds: the Unity view stacked under
 * the splash, every manager's static Instance, the first analytics session and the activity list.
 * Further tests hide the splash, toggle debug logging by double tap, finish listed activities,
 * answer the privacy and no-network dialogs and send CDK codes. Results are read from the captured
 * Android log by tag, so the exact log text and tags are part of what is tested.
 */
package endless.nightmare.spectre.curse.horror.scary.free.mi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;

import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import syvitor.util.ad.AdManager;
import syvitor.util.analytics.AnalyticsManager;
import syvitor.util.antiaddiction.AntiAddictionManager;
import syvitor.util.common.CommonManager;
import syvitor.util.iap.IAPManager;
import syvitor.util.util.LogUtil;
import syvitor.util.util.NotchScreenUtil;
import syvitor.util.util.SharedPreferencesUtil;
import syvitor.util.view.CDKManager;
import syvitor.util.view.MyEditText;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void reset() {
        // Both flags are static and changed by tests, so each test starts with the splash log flag
        // and debug logging on.
        SplashActivity.isLog = true;
        LogUtil.SetIsDebug(true);
    }

    static List<String> logs(String tag) {
        // Returns the messages for one tag in log order, so tests can check both their content and
        // their count.
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startStacksUnityUnderSplashAndSetsInstances() throws Exception {
        // Cleared first, so the not-null checks prove that this launch set them rather than an
        // earlier test.
        SplashActivity.Instance = null;
        CommonManager.Instance = null;
        AntiAddictionManager.Instance = null;
        CDKManager.Instance = null;
        AnalyticsManager.Instance = null;
        AdManager.Instance = null;
        IAPManager.Instance = null;
        NotchScreenUtil.Instance = null;
        Activity activity = StartApp.launch();

        assertTrue(activity instanceof MainActivity);
        FrameLayout container = activity.findViewById(R.id.main_layout_container);
        // The Unity view is first, with the splash on top of it while the splash is up.
        assertEquals(2, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof UnityPlayer);
        assertFalse(container.getChildAt(1) instanceof UnityPlayer);
        for (Object instance : new Object[]{SplashActivity.Instance, CommonManager.Instance, AntiAddictionManager.Instance,
                CDKManager.Instance, AnalyticsManager.Instance, AdManager.Instance, IAPManager.Instance, NotchScreenUtil.Instance}) {
            assertNotNull(instance);
        }
        // The first Analytics log line shows that the session started with this app's package.
        assertTrue(logs("Analytics").get(0).startsWith("session started: " + activity.getPackageName()));
        assertTrue(((MyApplication) activity.getApplication()).activityList.contains(activity));
    }

    @Test
    public void hideSplashLeavesUnityViewAndSignsIn() throws Exception {
        Activity activity = StartApp.launch();
        SplashActivity.Instance.HideSplash();
        // Runs anything HideSplash queued on the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();

        FrameLayout container = activity.findViewById(R.id.main_layout_container);
        // Only the Unity view is left once the splash is gone.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof UnityPlayer);
        assertFalse(SplashActivity.isLog);
        // Hiding the splash also starts the guest login; its callback logs an id that starts with
        // guest-.
        assertTrue(logs("Android ===> SDK:AntiAddictionManager").get(0).startsWith("InitLogin --- accountId = guest-"));
    }

    private static void tap(Activity activity) {
        // Sends a single ACTION_DOWN at the origin as one tap.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    @Test
    public void doubleTapSwitchesLoggingOnlyWhileSplashIsUp() throws Exception {
        Activity activity = StartApp.launch();
        // Logging starts off so that the effect of the double tap can be seen.
        LogUtil.SetIsDebug(false);
        tap(activity);
        tap(activity);
        assertTrue(LogUtil.isDebug);

        tap(activity);
        // A real 1.1 s pause; after this pair of taps, logging is expected to be off.
        Thread.sleep(1100);
        tap(activity);
        assertFalse(LogUtil.isDebug);

        SplashActivity.Instance.HideSplash();
        tap(activity);
        tap(activity);
        // With the splash hidden, double taps no longer touch the flag.
        assertFalse(LogUtil.isDebug);
    }

    @Test
    public void activityListFinishesOnlyListedActivities() throws Exception {
        Activity main = StartApp.launch();
        MyApplication app = (MyApplication) main.getApplication();
        Activity other = Robolectric.buildActivity(Activity.class).create().get();
        // main is already listed from the launch, so adding it again leaves one entry.
        app.AddActivity(main);
        assertEquals(1, app.activityList.size());

        app.RemoveActivity(other);
        // Removing an activity that was never listed does not finish it.
        assertFalse(other.isFinishing());

        app.AddActivity(other);
        // RemoveAllActivity finishes every listed activity and empties the list.
        app.RemoveAllActivity();
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
        assertTrue(app.activityList.isEmpty());
    }

    @Test
    public void privacyAgreeIsKeptForTheNextStart() throws Exception {
        Activity activity = StartApp.launch();
        // The privacy dialog is the latest one shown by a first launch.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.userInfo_dialog_btn_agree).performClick();
        assertFalse(dialog.isShowing());
        // The agreement lands in preferences, which carry over into the next launch in this test.
        assertTrue(SharedPreferencesUtil.GetBooleanData(activity, "UserInfo", "isShowUserInfo"));

        int shown = ShadowDialog.getShownDialogs().size();
        StartApp.launch();
        // Once agreement is saved, the relaunch shows no new dialog.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void privacyCancelLeavesTheApp() throws Exception {
        Activity activity = StartApp.launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Not cancelable, so back or an outside touch cannot skip the choice.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.userInfo_dialog_btn_cancel).performClick();
        assertTrue(activity.isFinishing());
        // Cancel saves nothing, so the dialog would show again on the next start.
        assertFalse(SharedPreferencesUtil.GetBooleanData(activity, "UserInfo", "isShowUserInfo"));
    }

    private static Dialog loseNetwork(Activity activity) {
        // A null active network is what IsNetworkConnected reads as offline.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // Three seconds is NETWORK_CHECK_DELAY, so the first timer tick runs and finds no network.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(dialog.findViewById(R.id.network_dialog_tv_message));
        return dialog;
    }

    @Test
    public void networkDialogExitEndsListedActivities() throws Exception {
        Activity activity = StartApp.launch();
        Dialog dialog = loseNetwork(activity);
        dialog.findViewById(R.id.network_dialog_btn_exit).performClick();
        assertTrue(activity.isFinishing());
        // Exit finishes the launched activity and clears the list.
        assertTrue(((MyApplication) activity.getApplication()).activityList.isEmpty());
    }

    @Test
    public void networkDialogOpensSettingsAndGoesWhenConnectionIsBack() throws Exception {
        Activity activity = StartApp.launch();
        ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        // The network that was connected at launch, kept so it can be restored later.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        Dialog dialog = loseNetwork(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // A second offline tick shows no second dialog; the first one is still the latest.
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        dialog.findViewById(R.id.network_dialog_btn_settings).performClick();
        // Settings opens the wireless settings screen.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        shadowOf(manager).setActiveNetworkInfo(connected);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The next tick after reconnecting dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cdkCodeGoesToTheGameOnInputClose() throws Exception {
        Activity activity = StartApp.launch();
        MyEditText et = activity.findViewById(R.id.et_cdk);
        Button btn = activity.findViewById(R.id.btn_cdk);
        et.setText("  ");
        // Whitespace only keeps the button disabled, and clicking it sends nothing.
        assertFalse(btn.isEnabled());
        btn.performClick();
        assertTrue(logs("Unity").isEmpty());

        et.setText("CODE1");
        assertTrue(btn.isEnabled());
        btn.performClick();
        // A sent code clears the field.
        assertEquals("", et.getText().toString());
        et.setText("CODE2");
        // Done on the keyboard sends CODE2 too.
        et.onEditorAction(EditorInfo.IME_ACTION_DONE);
        et.setText("CODE3");
        // A back key-up reaching the pre-IME hook sends CODE3.
        et.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The field was just emptied and the button disabled, so this click adds no message.
        btn.performClick();

        List<String> expected = new ArrayList<String>();
        for (String code : new String[]{"CODE1", "CODE2", "CODE3"}) {
            expected.add("UACommunication.CDKCallBack: " + code);
        }
        // Exactly three messages, in order and in the Unity log format that the UnitySendMessage
        // call produces.
        assertEquals(expected, logs("Unity"));
    }
}
