/*
 * A plain helper object that stacks the Unity player and a splash layout full-screen in the main
 * container, then later removes the splash to reveal the game. ShowSplashLayoutEnable must run
 * before HideSplash, because removal targets whichever child is at the splash index.
 */
package endless.nightmare.spectre.curse.horror.scary.free.mi;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import syvitor.util.antiaddiction.AntiAddictionManager;

import com.unity3d.player.UnityPlayer;

public class SplashActivity {
    public String TAG = "SplashActivity";

    public static SplashActivity Instance;

    /**
     * These are the child positions in the container; the Unity view is added at 0, so it sits
     * beneath the splash.
     */
    final int INDEX_UNITY = 0;
    final int INDEX_SPLASH = 1;

    public static boolean isLog = true;

    Activity mActivity;
    FrameLayout mLayoutContainer;
    UnityPlayer mUnityPlayer;

    public SplashActivity(Activity activity, FrameLayout frameLayout, UnityPlayer unityPlayer) {
        mActivity = activity;
        mLayoutContainer = frameLayout;
        mUnityPlayer = unityPlayer;
    }

    public void ShowSplashLayoutEnable() {
        View splashLayout = LayoutInflater.from(mActivity).inflate(R.layout.activity_splash, null, false);

        mLayoutContainer.addView(mUnityPlayer, INDEX_UNITY, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLayoutContainer.addView(splashLayout, INDEX_SPLASH, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void HideSplash() {
        isLog = false;

        // The removal runs on the UI thread, while isLog is cleared at once, which ends
        // MainActivity's double-tap check.
        new Handler().post(() -> mActivity.runOnUiThread(() -> {
                    if (mLayoutContainer != null) {
                        mLayoutContainer.removeViewAt(INDEX_SPLASH);
                    }
                }
        ));

        AntiAddictionManager.Instance.InitLogin();
    }
}
