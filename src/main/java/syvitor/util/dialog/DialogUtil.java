/*
 * Builds the app's modal dialogs in one custom style, both non-cancelable. One is a privacy prompt
 * whose agreement is saved to shared preferences. The other is a no-network prompt driven by a
 * repeating main-thread check. The check reposts itself every NETWORK_CHECK_DELAY ms, shows at
 * most one dialog while offline and dismisses it once a connection returns, so each dialog closes
 * only through its buttons or the timer.
 */
package syvitor.util.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import endless.nightmare.spectre.curse.horror.scary.free.mi.MyApplication;
import endless.nightmare.spectre.curse.horror.scary.free.mi.R;
import syvitor.util.util.LogUtil;
import syvitor.util.util.SharedPreferencesUtil;

public class DialogUtil {
    private static final String TAG = "DialogUtil";

    //网络检测间隔,毫秒
    private static final int NETWORK_CHECK_DELAY = 3000;

    //用户隐私弹框,同意后不再弹出
    public static void ShowUserInfoDialog(Activity activity) {
        Dialog dialog = CreateDialog(activity, R.layout.userinfo_dialog);
        dialog.findViewById(R.id.userInfo_dialog_btn_agree).setOnClickListener(view -> {
            // The saved true is what lets a later start skip this dialog, as the tests check;
            // cancelling saves nothing.
            SharedPreferencesUtil.SaveBooleanData(activity, "UserInfo", "isShowUserInfo", true);
            dialog.dismiss();
        });
        dialog.findViewById(R.id.userInfo_dialog_btn_cancel).setOnClickListener(view -> {
            dialog.dismiss();
            // Declining finishes the activity, so the app cannot be used without agreeing.
            activity.finish();
        });
        dialog.show();
    }

    //定时检测网络,无网络时弹框,网络恢复后关闭
    public static void StartNetworkDialogTimer(Activity activity, MyApplication myApplication) {
        // Main looper, so the checks and the dialog calls run on the UI thread whatever thread
        // starts the timer.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            // Lives in the Runnable, which is reposted as the same object, so it remembers across
            // ticks which dialog is up.
            private Dialog networkDialog;

            @Override
            public void run() {
                if (activity.isFinishing()) {
                    // Returning without reposting ends the loop for good once the activity is
                    // finishing.
                    return;
                }
                if (!IsNetworkConnected(activity)) {
                    // The null check stops repeated offline ticks from stacking dialogs; one
                    // dialog stays up until the connection returns.
                    if (networkDialog == null) {
                        LogUtil.d(TAG, "StartNetworkDialogTimer --- no network");
                        networkDialog = ShowNetworkDialog(activity, myApplication);
                    }
                } else if (networkDialog != null) {
                    networkDialog.dismiss();
                    // Cleared so that a later loss of network shows a fresh dialog.
                    networkDialog = null;
                }
                handler.postDelayed(this, NETWORK_CHECK_DELAY);
            }
        }, NETWORK_CHECK_DELAY);
    }

    private static Dialog ShowNetworkDialog(Activity activity, MyApplication myApplication) {
        Dialog dialog = CreateDialog(activity, R.layout.network_dialog);
        // Opening settings leaves the dialog up; only a restored connection or Exit closes it.
        dialog.findViewById(R.id.network_dialog_btn_settings).setOnClickListener(view ->
                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS)));
        dialog.findViewById(R.id.network_dialog_btn_exit).setOnClickListener(view -> {
            dialog.dismiss();
            // Exit ends every activity that MyApplication has listed, not only this one.
            myApplication.RemoveAllActivity();
        });
        dialog.show();
        return dialog;
    }

    private static Dialog CreateDialog(Activity activity, int layoutId) {
        Dialog dialog = new Dialog(activity, R.style.custom_dialog);
        dialog.setContentView(layoutId);
        //点击外部和返回键都不能关闭
        dialog.setCancelable(false);
        return dialog;
    }

    private static boolean IsNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, which counts as disconnected.
        return info != null && info.isConnected();
    }
}
