/*
 * Template activity whose onCreate sets the layout from getLayoutId, then calls initView, initSdk
 * and setListener in that order, so later steps can rely on earlier ones.
 */
package endless.nightmare.spectre.curse.horror.scary.free.mi;

import android.os.Bundle;

abstract public class BaseActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //加载UI布局信息
        setContentView(getLayoutId());

        //初始化控件
        initView();

        //初始化SDK
        initSdk();

        //设置控件
        setListener();
    }

    abstract int getLayoutId();

    abstract void initView();

    abstract void initSdk();

    abstract void setListener();
}
