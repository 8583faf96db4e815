/*
 * Main game activity. It registers itself with the application's activity list, creates the
 * singleton managers around the Unity player and the CDK input views, and shows a privacy dialog
 * until a stored flag is set. It then starts the splash overlay, analytics and purchases. Managers
 * are assigned in initView so that initSdk and setListener, which run after it, can use them.
 * While the splash flag isLog is true, two touches within one second turn debug logging on.
 */
package endless.nightmare.spectre.curse.horror.scary.free.mi;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.FrameLayout;

import syvitor.util.ad.AdManager;
import syvitor.util.analytics.AnalyticsManager;
import syvitor.util.antiaddiction.AntiAddictionManager;
import syvitor.util.common.CommonManager;
import syvitor.util.dialog.DialogUtil;
import syvitor.util.iap.IAPManager;
import syvitor.util.util.LogUtil;
import syvitor.util.util.NotchScreenUtil;
import syvitor.util.util.SharedPreferencesUtil;
import syvitor.util.view.CDKManager;
import syvitor.util.view.MyEditText;

public class MainActivity extends BaseActivity {
    private FrameLayout mLayoutContainer = null;
    /**
     * Largest gap in milliseconds between two touch-downs that still counts as a double tap.
     */
    private final int totalTime = 1000;
    private int count = 0;  //点击次数
    private long firstClick = 0;  //第一次时间
    private long secondClick = 0; //第二次时间

    private MyApplication myApplication;

    private MyEditText et_cdk;
    private Button btn_cdk;

    private int flag;

    @Override
    int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    void initView() {
        //将activity加入到入栈中
        myApplication = (MyApplication) getApplication();
        myApplication.AddActivity(MainActivity.this);

        mLayoutContainer = findViewById(R.id.main_layout_container);

        et_cdk = findViewById(R.id.et_cdk);
        btn_cdk = findViewById(R.id.btn_cdk);

        // Each manager is stored in its static Instance field. initSdk, setListener and
        // SplashActivity.HideSplash read these fields, so this block has to run before them.
        CommonManager.Instance = new CommonManager(MainActivity.this);
        AntiAddictionManager.Instance = new AntiAddictionManager(MainActivity.this);
        CDKManager.Instance = new CDKManager(MainActivity.this, btn_cdk, et_cdk);
        SplashActivity.Instance = new SplashActivity(MainActivity.this, mLayoutContainer, mUnityPlayer);
        AnalyticsManager.Instance = new AnalyticsManager(MainActivity.this);
        AdManager.Instance = new AdManager(MainActivity.this);
        IAPManager.Instance = new IAPManager(MainActivity.this);
        NotchScreenUtil.Instance = new NotchScreenUtil(MainActivity.this);

        // The dialog is shown whenever the stored UserInfo/isShowUserInfo boolean is not true, so
        // it appears on every launch until that flag is saved.
        if (!SharedPreferencesUtil.GetBooleanData(MainActivity.this, "UserInfo", "isShowUserInfo")) {
            DialogUtil.ShowUserInfoDialog(MainActivity.this);
            Log.i("MainActivity", "用户隐私弹框");
        }

        DialogUtil.StartNetworkDialogTimer(MainActivity.this, myApplication);

        //获取自身包名
        PackageManager packageManager = this.getPackageManager();
        // If the app's own package is not found, the stack trace is printed and startup carries
        // on.
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(), 0);
            Log.d("TAG----------------111", "自身包名为：" + packageInfo.packageName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    void initSdk() {
        SplashActivity.Instance.ShowSplashLayoutEnable();

        AnalyticsManager.Instance.InitAnalytics();

        IAPManager.Instance.InitIAP();
    }

    @Override
    void setListener() {
        et_cdk.addTextChangedListener(CDKManager.Instance.textWatcher);
        et_cdk.setOnEditorActionListener(CDKManager.Instance.textAction);
        et_cdk.SetOnKeyPreImeListener(CDKManager.Instance.textKey);

        btn_cdk.setOnClickListener(view -> {
            CDKManager.Instance.CloseInput();
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Double-tap detection only works until HideSplash clears isLog.
        if (SplashActivity.isLog) {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                count++;
                if (count == 1) {
                    firstClick = System.currentTimeMillis();
                } else if (count == 2) {
                    secondClick = System.currentTimeMillis();
                    // For touches at 0 ms and 600 ms, debug logging is turned on and the counter
                    // resets. For touches at 0 ms and 1500 ms, debug logging is turned off and the
                    // 1500 ms touch becomes the new first click.
                    if (secondClick - firstClick < totalTime) {
                        count = 0;
                        firstClick = 0;
                        LogUtil.SetIsDebug(true);
                    } else {
                        LogUtil.SetIsDebug(false);
                        count = 1;
                        firstClick = secondClick;
                    }
                    secondClick = 0;
                }
            }
        }
        // The event is always passed on, so counting taps never consumes a touch.
        return super.dispatchTouchEvent(ev);
    }
}
