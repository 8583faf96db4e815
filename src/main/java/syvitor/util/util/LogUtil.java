/*
 * Static logging helpers that write to android.util.Log only while isDebug is true and prefix
 * every tag with one shared TAG. One-argument methods log under TAG alone and two-argument ones
 * under TAG plus the caller's tag. log() also drops empty input and splits long messages.
 */
package syvitor.util.util;

import android.util.Log;

/**
 * @ClassName: LogUtil
 * @Description: android log打印工具类
 */
public class LogUtil {
    //打印的标识
    private static final String TAG = "Android ===> SDK:";

    //是否是调试状态,调试状态默认打印测试
    public static boolean isDebug = true;

    //私有的构造方法,避免外部创建实例
    private LogUtil() {
        // Throwing here stops instances even through reflection; everything is static.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    //设置打印开关
    public static void SetIsDebug(boolean deBug) {
        // Global switch: it affects every later call from any caller.
        LogUtil.isDebug = deBug;
    }

    public static void i(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void d(String msg) {
        if (isDebug) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (isDebug) {
            Log.e(TAG, msg);
        }
    }

    public static void v(String msg) {
        if (isDebug) {
            Log.v(TAG, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug) {
            // Tags are concatenated, so tag "IAPController" logs under TAG followed directly by
            // "IAPController".
            Log.i(TAG + tag, msg);
        }

    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.i(TAG + tag, msg);
        }

    }

    public static void e(String tag, String msg) {
        if (isDebug) {
            Log.e(TAG + tag, msg);
        }

    }

    public static void v(String tag, String msg) {
        if (isDebug) {
            Log.v(TAG + tag, msg);
        }

    }

    /**
     * 打印日志
     *
     * @param tag 标识
     * @param msg 要打印的内容
     */
    public static void log(String tag, String msg) {

        //调试
        if (!isDebug) {
            return;
        }

        //标识的值不能为空
        if (tag == null || tag.length() == 0) {
            return;
        }

        //要打印的内容不能为空
        if (msg == null || msg.length() == 0) {
            return;
        }

        // Messages longer than 3072 chars are printed in 3072-char pieces: 7000 chars give two
        // full pieces in the loop and the last 856 after it.
        int segmentSize = 3 * 1024;
        if (msg.length() <= segmentSize) {
            Log.i(TAG + tag, msg);
        } else {
            while (msg.length() > segmentSize)// 循环分段打印日志
            {
                String logContent = msg.substring(0, segmentSize);
                msg = msg.substring(segmentSize);
                Log.i(TAG + tag, logContent);
            }
            Log.i(TAG + tag, msg);// 打印剩余日志
        }
    }
}
