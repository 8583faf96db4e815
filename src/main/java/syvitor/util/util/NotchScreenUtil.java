/*
 * Detects whether the activity's screen has a notch, reads the status-bar height, logs cutout
 * geometry and lets the window draw into the cutout. hasNotchScreen returns true if any of four
 * checks reports a notch: a system property read by reflection on one manufacturer, two
 * vendor-specific checks, and the platform DisplayCutout from API 28. Each reflective check turns
 * any failure into "no notch", so a false result can also mean the check could not run. The API-28
 * paths need an attached window, since getRootWindowInsets is null before that, which is why
 * getNotchParams posts its work to the decor view.
 */
package syvitor.util.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class NotchScreenUtil {

    //实例
    public static NotchScreenUtil Instance;

    private Activity mActivity;

    private static final String TAG = "NotchScreenUtil";
    public static final int VIVO_FILLET = 0x00000008;//是否是圆角
    public static final int VIVO_NOTCH = 0x00000020;//是否是刘海屏


    public NotchScreenUtil(Activity activity) {
        mActivity = activity;
    }

    //是否是刘海屏
    public boolean hasNotchScreen() {
        boolean ret = false;
        // || short-circuits, so later checks run only while earlier ones are false. Below API 28,
        // or before the window is attached, the DisplayCutout check gives null and the result
        // rests on the other three.
        if (getInt("ro.miui.notch", mActivity) == 1
                || hasNotchAtHuawei(mActivity)
                || hasNotchAtOPPO(mActivity)
                || isAndroidP() != null) {
            ret = true;
        }
        return ret;
    }

    //判断是否是刘海屏
    public DisplayCutout isAndroidP() {
        //所有notch屏幕都可以使用这种方式获取----------------------
        View decorView = mActivity.getWindow().getDecorView();
        // getRootWindowInsets exists from API 23 and getDisplayCutout from API 28, so the version
        // check keeps both calls off older devices; getDisplayCutout also returns null when the
        // screen has no cutout.
        if (decorView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowInsets windowInsets = decorView.getRootWindowInsets();
            if (windowInsets != null) {
                return windowInsets.getDisplayCutout();
            }
        }
        return null;
    }

    //针对小米机型
    // 1、获取 "ro.miui.notch" 属性值，返回 1 说明当前机型属于 Notch 屏幕
    public static int getInt(String key, Activity activity) {
        // Stays 0 on other manufacturers and on any reflection error, so 0 means both "not set"
        // and "not readable".
        int result = 0;
        if (isXiaomi()) {//小米
            try {
                ClassLoader classLoader = activity.getClassLoader();
                @SuppressWarnings("rawtypes") Class SystemProperties = classLoader.loadClass("android.os.SystemProperties");
                //参数类型
                @SuppressWarnings("rawtypes")
                Class[] paramTypes = {String.class, int.class};
                Method getInt = SystemProperties.getMethod("getInt", paramTypes);
                //参数
                Object[] params = {key, 0};
                // getInt is static, so the receiver passed to invoke is ignored; the cast unboxes
                // the Integer result.
                result = (int) getInt.invoke(SystemProperties, params);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    //针对华为机型
    public static boolean hasNotchAtHuawei(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is invoked as a static method with no arguments, so the Class
            // object passed as receiver is ignored.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            LogUtil.e(TAG, "hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.e(TAG, "hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.e(TAG, "hasNotchAtHuawei Exception");
        } finally {
            // Returning from finally means ret, still false after any exception, is what the
            // caller gets.
            return ret;
        }
    }

    //OPPO有通用特征依据，只要检查包名下这个特征/属性名: com.oppo.feature.screen.heteromorphism
    public static boolean hasNotchAtOPPO(Context context) {
        // hasSystemFeature answers false where the device does not declare this feature name; no
        // reflection is involved, so there is no failure path to handle.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    //针对VIVO机型
    public static boolean hasNotchAtVivo(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            // VIVO_NOTCH is the int passed to isFeatureSupport; a missing class or method leaves
            // ret false.
            ret = (boolean) get.invoke(ftFeature, VIVO_NOTCH);
        } catch (ClassNotFoundException e) {
            LogUtil.e(TAG, "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            LogUtil.e(TAG, "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            LogUtil.e(TAG, "hasNotchAtVivo Exception");
        } finally {
            return ret;
        }
    }

    public static boolean isXiaomi() {
        return "Xiaomi".equals(android.os.Build.MANUFACTURER);
    }

    //获取状态栏高度
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // getIdentifier returns 0 when the platform has no such dimen, leaving the height at 0;
        // the value is in pixels.
        int resourceId = mActivity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = mActivity.getResources().getDimensionPixelSize(resourceId);
        }
        Log.d(TAG, "getStatusBarHeight状态栏高度" + statusBarHeight);
        return statusBarHeight;
    }

    /**
     * 如果不是刘海屏显示：“不是刘海屏”
     * 如果是刘海屏显示：“刘海屏数量”，以及“每个刘海屏区域的四个坐标值”；
     */
    public void getNotchParams() {
        // getDisplayCutout exists only from API 28. Older versions post nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        View decorView = mActivity.getWindow().getDecorView();
        // The Runnable reads decorView, so it must stay effectively final. Insets are read inside
        // it because they are only available once the view is attached.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                //此回调会在后续的measure、layout、draw执行之后调用
                WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
                // A null here only logs; nothing is retried.
                if (rootWindowInsets == null) {
                    Log.d("MainActivity", "rootWindowInsets为空");
                } else {
                    DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                    if (displayCutout == null) {
                        Log.d(TAG, "不是刘海屏");
                        return;
                    }
                    Log.d(TAG, "安全区域距离屏幕左边的距离 SafeInsetLeft:" + displayCutout.getSafeInsetLeft());
                    Log.d(TAG, "安全区域距离屏幕底部的距离 SafeInsetLeft:" + displayCutout.getSafeInsetBottom());
                    Log.d(TAG, "安全区域距离屏幕右边的距离 SafeInsetLeft:" + displayCutout.getSafeInsetRight());
                    Log.d(TAG, "安全区域距离屏幕顶部的距离 SafeInsetLeft:" + displayCutout.getSafeInsetTop());

                    final List<Rect> rects = displayCutout.getBoundingRects();//获取刘海屏区域的参数，返回的是一个数组(rects:{left,top,right,bottom})
                    // An empty rect list is treated like a missing cutout and logged the same way.
                    if (rects == null || rects.size() == 0) {
                        Log.d(TAG, "不是刘海屏");
                    } else {
                        Log.e(TAG, "刘海屏数量:" + rects.size());
                        for (Rect rect : rects) {
                            Log.e(TAG, "刘海屏区域：" + rect);
                            Log.e(TAG, "刘海屏左区域：" + rect.left);
                            Log.e(TAG, "刘海屏右区域：" + rect.right);
                            Log.e(TAG, "刘海屏上区域：" + rect.bottom);
                            Log.e(TAG, "刘海屏左下区域：" + rect.top);
                        }
                    }
                }
            }
        });
    }

    /**
     * 在刘海屏手机上，默认状态下，手机会创建出一个区域用于摆放正常的状态栏UI（如电量、运营商、WIFI等信息），同时默认状态下这个区域会是黑色，
     * 用以和刘海区域融合在一起，而不影响正常的显示。
     * 当我们设置window全屏的时候，刘海区域上的黑色状态栏由于没有View承载而未被绘制，此时，要在应用运行时候，防止闪一下黑色，
     * 就必须把LayoutParams设置到WindowManager中，添加LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
     * 设置了这个属性后，手机会允许你的APP延伸到刘海区域，侵占刘海区域来进行绘制，是我们全屏的效果更好
     */
    public void oppenNotchScreen() {
        // Below API 28 this does nothing, because layoutInDisplayCutoutMode does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//28
            Log.d(TAG, "版本:28");
            //设置延伸区域
            WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            // setAttributes pushes the changed params to the window; editing the object from
            // getAttributes alone does not update the window.
            mActivity.getWindow().setAttributes(lp);

            Log.d(TAG, "绘制刘海区域");
        }
    }

}
