/*
 * Checks the utilities in this package, after a full app launch where one is needed. It covers
 * LogUtil's tag prefix, splitting and silence, the battery receiver's temperature conversion and
 * logging, and NotchScreenUtil's checks on the test device. Debug logging is switched on before
 * each test because the flag is static and other tests turn it off.
 */
package syvitor.util.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.WindowManager;

import endless.nightmare.spectre.curse.horror.scary.free.mi.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {
    @Before
    public void debugOn() {
        LogUtil.SetIsDebug(true);
    }

    /**
     * Message lengths per tag, used to check how a long message is split.
     */
    private static List<Integer> lengths(String tag) {
        List<Integer> lengths = new ArrayList<Integer>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lengths.add(item.msg.length());
        }
        return lengths;
    }

    @Test
    public void logUtilPrefixesSplitsAndStaysQuiet() {
        LogUtil.e("Tag", "hello");
        // LogUtil writes under its own tag, prefixed with "Android ===> SDK:".
        assertEquals("hello", ShadowLog.getLogsForTag("Android ===> SDK:Tag").get(0).msg);

        StringBuilder msg = new StringBuilder();
        for (int i = 0; i < 7000; i++) {
            msg.append(i % 10);
        }
        LogUtil.log("Long", msg.toString());
        // Split into pieces of 3072 characters: 7000 = 3072 + 3072 + 856, and the last piece is
        // the text from 6144 on.
        assertEquals(List.of(3072, 3072, 856), lengths("Android ===> SDK:Long"));
        assertEquals(msg.substring(6144), ShadowLog.getLogsForTag("Android ===> SDK:Long").get(2).msg);

        // An empty tag, an empty message and any call made after debug is off must all write
        // nothing.
        LogUtil.log("", "x");
        LogUtil.log("Empty", "");
        LogUtil.SetIsDebug(false);
        LogUtil.d("Off", "x");
        LogUtil.log("Off", "x");
        assertTrue(ShadowLog.getLogsForTag("Android ===> SDK:").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("Android ===> SDK:Empty").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("Android ===> SDK:Off").isEmpty());
    }

    @Test
    public void batteryTemperatureIsStoredInDegrees() throws Exception {
        Activity activity = StartApp.launch();
        BatteryChangeReceiverUtil battery = new BatteryChangeReceiverUtil(activity);
        battery.StartBroadCast();
        // The extra is in tenths of a degree: 365 becomes 36.5.
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("temperature", 365));
        shadowOf(Looper.getMainLooper()).idle();
        // The converted value is logged as the plain message under this tag.
        assertEquals("36.5", ShadowLog.getLogsForTag("00000000000wendu").get(0).msg);

        // The float overload logs the value stored from the broadcast, not its argument of 0.
        battery.StartBroadCast(0f);
        assertEquals("startBroadCast --- temperature: 36.5",
                ShadowLog.getLogsForTag("Android ===> SDK:BatteryChangeReceiverUtil").get(0).msg);
    }

    @Test
    public void notchOnTheTestDevice() throws Exception {
        Activity activity = StartApp.launch();
        NotchScreenUtil notch = NotchScreenUtil.Instance;
        assertFalse(notch.hasNotchScreen());
        // The default test device fails the manufacturer check.
        assertFalse(NotchScreenUtil.isXiaomi());
        ShadowBuild.setManufacturer("Xiaomi");
        assertTrue(NotchScreenUtil.isXiaomi());
        // Matching the manufacturer alone does not make the screen count as notched.
        assertFalse(notch.hasNotchScreen());
        ShadowBuild.setManufacturer("xiaomi");
        // The manufacturer match is case-sensitive.
        assertFalse(NotchScreenUtil.isXiaomi());

        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        assertTrue(id > 0);
        // getStatusBarHeight returns the platform status_bar_height dimension in pixels.
        assertEquals(activity.getResources().getDimensionPixelSize(id), notch.getStatusBarHeight());

        // Sets the window to draw into the short-edge cutout area.
        notch.oppenNotchScreen();
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);

        notch.getNotchParams();
        shadowOf(Looper.getMainLooper()).idle();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("NotchScreenUtil");
        // Idling runs the posted check; the last log is the no-notch message.
        assertEquals("不是刘海屏", logs.get(logs.size() - 1).msg);

        // Before API 28 there is no cutout API, so nothing is posted to call it.
        int sdk = Build.VERSION.SDK_INT;
        // Pretends the device runs API 27.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.O_MR1);
        try {
            notch.getNotchParams();
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restored in finally, so later tests see the real level even if the call throws.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // No new NotchScreenUtil log appeared.
        assertEquals(logs.size(), ShadowLog.getLogsForTag("NotchScreenUtil").size());
    }
}
