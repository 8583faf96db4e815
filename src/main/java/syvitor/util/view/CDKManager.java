/*
 * Ties a redeem button and a MyEditText to the game. The TextWatcher enables the button only for
 * non-blank text, and both the editor-action listener and the pre-IME key listener end in
 * CloseInput. CloseInput hides the keyboard, drops focus and sends the trimmed code to the game's
 * UACommunication object. It then empties the field, which disables the button again through the
 * watcher.
 */
package syvitor.util.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import syvitor.util.util.LogUtil;

/**
 * CDK code entry: the code in et_cdk goes to the game when the input closes.
 */
public class CDKManager {
    private static final String TAG = "CDKManager";

    public static CDKManager Instance;

    private Activity mActivity;
    private Button btn_cdk;
    private MyEditText et_cdk;

    public CDKManager(Activity activity, Button button, MyEditText editText) {
        mActivity = activity;
        btn_cdk = button;
        et_cdk = editText;
    }

    //有兑换码时按钮才可点击
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed, so whitespace only, e.g. "  ", gives length 0 and keeps the button
            // disabled.
            btn_cdk.setEnabled(s.toString().trim().length() > 0);
        }
    };

    //键盘完成键
    public TextView.OnEditorActionListener textAction = (view, actionId, event) -> {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            CloseInput();
            // True marks the Done action as handled.
            return true;
        }
        return false;
    };

    //返回键,在键盘之前收到
    public MyEditText.OnKeyPreImeListener textKey = (keyCode, event) -> {
        // Only the key-up half of a back press acts, so one press sends the code once.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            CloseInput();
        }
        // False lets MyEditText pass the key on, so back still closes the keyboard as usual.
        return false;
    };

    //关闭键盘,把兑换码发给游戏
    public void CloseInput() {
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_cdk.getWindowToken(), 0);
        et_cdk.clearFocus();

        String code = et_cdk.getText().toString().trim();
        LogUtil.d(TAG, "CloseInput --- code = " + code);
        // A blank field sends nothing and is left as it is.
        if (code.length() > 0) {
            UnityPlayer.UnitySendMessage("UACommunication", "CDKCallBack", code);
            et_cdk.setText("");
        }
    }
}
