/*
 * Registers a receiver for battery-change broadcasts on the given Activity and keeps the latest
 * battery temperature in degrees Celsius. Both StartBroadCast overloads register the same
 * receiver, at most once per instance thanks to the registered flag.
 */
package syvitor.util.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.util.Log;

/**
 * 电池情况监听
 *
 */

public class BatteryChangeReceiverUtil {

    private static final String TAG = "BatteryChangeReceiverUtil";

    private Activity mActivity;
    /**
     * Stays 0 until the first broadcast reaches onReceive.
     */
    private float temperature; // 电池温度
    private boolean registered; // 已注册

    public BatteryChangeReceiverUtil(Activity mActivity) {
        this.mActivity = mActivity;
    }

    //电池的广播接收者
    public BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
                // 获取电池温度
                int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);//获取10倍的实际温度, temp
                // EXTRA_TEMPERATURE is in tenths of a degree, so 312 becomes 31.2; a missing extra
                // gives the default -1 and thus -0.1.
                temperature = (float) (temp / 10.0); //摄氏度实际温度
                Log.d("00000000000wendu", "" + temperature);
            }
        }
    };

    //开启电池监听
    public void StartBroadCast() {
        //电池的广播接收者
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        // Registered on mActivity's context, once for both StartBroadCast calls.
        if (!registered) {
            mActivity.registerReceiver(mBroadcastReceiver, intentFilter);
            registered = true;
        }
    }

    //开启电池监听-有温度
    public void StartBroadCast(float result) {
        //电池的广播接收者
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        if (!registered) {
            mActivity.registerReceiver(mBroadcastReceiver, intentFilter);
            registered = true;
        }

        // The battery intent reaches onReceive later on the main thread, not inside
        // registerReceiver. On the call that registers, this therefore logs whatever was stored
        // before, 0 at first.
        LogUtil.d(TAG, "startBroadCast --- temperature: " + this.temperature);
    }
}
