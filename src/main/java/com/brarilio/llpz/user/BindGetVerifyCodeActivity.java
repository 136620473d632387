/*
 * First step of phone binding. The user types a phone number, it is checked locally, a
 * verification SMS is requested from the bind_sendsms endpoint, and the result comes back through
 * handleMessage. what 1 carries an ApiException and shows an error toast. what 2 opens
 * BindVerifyCodeActivity and saves the number in AppConfig. A progress dialog covers the request,
 * and both outcomes dismiss it.
 */
package com.brarilio.llpz.user;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brarilio.llpz.AppConfig;
import com.brarilio.llpz.BaseActivity;
import com.brarilio.llpz.R;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindGetVerifyCodeActivity extends BaseActivity {

    /**
     * 填写手机号码
     */
    private EditText phoneInput;
    /**
     * Captured when Next is tapped and copied to AppConfig only after a what 2 result.
     */
    private String phoneNumber;

    private ImageView backButton;

    private LinearLayout nextButton;

    @Override
    public final void initView() {
        setContentView(R.layout.layout_bindpassword_verifycode);
        phoneInput = (EditText) this.findViewById(R.id.et_phone);
        nextButton = (LinearLayout) this.findViewById(R.id.ll_next);
        nextButton.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(this);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                DialogHelper.dismissDialog();
                ApiException mApiException = (ApiException) msg.obj;
                final int errorCode = mApiException.getErrorCode();
                final String message = mApiException.getMessage();
                // Error code -1 gets a fixed network-problem toast. Any other code shows the
                // exception's own message.
                if (errorCode == -1) {
                    AppUtils.showShortToast(this, "您的网络异常，请检查网络后重新登录");
                } else {
                    AppUtils.showShortToast(this, message);
                }
                break;
            case 2:
                AppUtils.startActivity(this, BindVerifyCodeActivity.class);
                // BindVerifyCodeActivity reads the phone from AppConfig (getPhone) rather than
                // from an intent extra, so this call is what carries the number to the next
                // screen.
                AppConfig.getInstance().setPhone(phoneNumber);
                DialogHelper.dismissDialog();
                break;
        }

    }

    // 点击事件
    @Override
    public void controlClick(View v) {
        switch (v.getId()) {
            case R.id.ll_next:
                phoneNumber = phoneInput.getText().toString();
                // The pattern accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine
                // more. An entry starting with 12, or one with only 10 digits, is rejected before
                // any request is made.
                Pattern p = Pattern.compile("^[1][3-9][0-9]{9}$");
                Matcher m = p.matcher(phoneNumber);
                if (!m.matches()) {
                    AppUtils.showShortToast(this, "请填写正确的手机号码");
                    return;
                }
                // The dialog goes up before the request so it covers the wait. Both handleMessage
                // branches dismiss it.
                DialogHelper.showDialog(this, new BindSendingHintSetter(this));
                ApiClient.requestVerifyCode(this, phoneNumber, "http://api.example/bind_sendsms.do?", new BindGetVerifyCodeCallback(this));
                break;
            case R.id.img_back:
                // Back returns explicitly to LoginActivity and releases this screen, rather than
                // relying on the back stack.
                AppUtils.startActivity(this, LoginActivity.class);
                releaseActivity(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The analytics page-end and pause calls pair with the page-start and resume calls in
        // onResume.
        MobclickAgent.onPageEnd("BindGetVerifyCodeActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BindGetVerifyCodeActivity");
        MobclickAgent.onResume(this);
    }

}
