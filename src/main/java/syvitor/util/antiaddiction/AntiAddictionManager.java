/*
 * Signs the player in as a guest through GuestLogin, then stores and logs the id that its callback
 * hands back.
 */
package syvitor.util.antiaddiction;

import android.app.Activity;

import login.GuestLogin;
import syvitor.util.util.LogUtil;

public class AntiAddictionManager {
    private static final String TAG = "AntiAddictionManager";

    public static AntiAddictionManager Instance;

    private Activity mActivity;
    private String accountId = "";//登录的账号

    public AntiAddictionManager(Activity activity) {
        mActivity = activity;
    }

    //登录 - 防沉迷实名认证基于账号
    public void InitLogin() {
        GuestLogin.login(mActivity, id -> {
            // Runs whenever the login answers; until then accountId stays empty.
            accountId = id;
            LogUtil.d(TAG, "InitLogin --- accountId = " + accountId);
        });
    }
}
