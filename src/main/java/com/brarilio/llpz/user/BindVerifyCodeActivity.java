/*
 * Second step of phone binding. It shows where the SMS went, runs a countdown on the resend
 * button, and submits the typed code with the phone and password from AppConfig to bind_reset. If
 * the reply's status is 0, it logs in with the same credentials. On what 6 it stores the returned
 * UserBean as the signed-in user, sets state 1, clears the databases directory and the message
 * helper, and opens MainActivity. Results arrive in handleMessage: 1 and 2 for a resend, 3 and 4
 * for the submit, 5 and 6 after login.
 */
package com.brarilio.llpz.user;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarilio.llpz.AccountSession;
import com.brarilio.llpz.AppConfig;
import com.brarilio.llpz.BaseActivity;
import com.brarilio.llpz.MainActivity;
import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.R;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.BaseBean;
import com.brarilio.llpz.model.UserBean;
import com.brarilio.llpz.my.SettingActivity;
import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.MessageDbHelper;
import com.umeng.analytics.MobclickAgent;

public class BindVerifyCodeActivity extends BaseActivity {

    private TextView smsInfoView;

    /**
     * 获取验证码
     */
    TextView getCodeText;

    /**
     * 填写验证码
     */
    private EditText codeInput;

    /**
     * 下一步
     */
    private LinearLayout nextLayout;

    /**
     * 再次获得验证码
     */
    LinearLayout getCodeLayout;

    /**
     * 倒计时
     */
    CountDownTimer countdownTimer = new BindVerifyCodeTimer(this);

    /**
     * Set in onResume despite its name, so it marks when the page became visible. onPause reports
     * the span from that moment to the current time.
     */
    private long pauseTime;
    private MyApplication app;
    private ImageView backImage;

    @Override
    public final void initView() {
        app = (MyApplication) getApplication();
        setContentView(R.layout.layout_bind_verifycode);
        nextLayout = (LinearLayout) this.findViewById(R.id.ll_next);
        nextLayout.setOnClickListener(this);
        getCodeLayout = (LinearLayout) this.findViewById(R.id.ll_getVertify);
        getCodeLayout.setOnClickListener(this);
        getCodeText = (TextView) findViewById(R.id.tv_vertify);
        // The resend button starts disabled because the previous screen has just sent a code and
        // the countdown starts below.
        getCodeLayout.setEnabled(false);
        getCodeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        codeInput = (EditText) this.findViewById(R.id.et_one);
        smsInfoView = (TextView) findViewById(R.id.tv_sms_info);
        backImage = (ImageView) findViewById(R.id.img_back);
        backImage.setOnClickListener(this);
        smsInfoView.setText("短信验证码已发送到" + AppConfig.getInstance().getPhone());
        countdownTimer.start();
        EventTracker.getInstance();
        // The same event id is reused by reportDuration in onPause.
        EventTracker.reportEvent(122000);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                DialogHelper.dismissDialog();
                // A failed send stops the countdown and re-enables resend at once, so the user can
                // retry without waiting.
                countdownTimer.cancel();
                getCodeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                getCodeLayout.setEnabled(true);

                getCodeText.setText("重发验证码");
                ApiException mApiException = (ApiException) msg.obj;
                final int errorCode = mApiException.getErrorCode();
                final String message = mApiException
                        .getMessage();
                if (errorCode == -1) {
                    AppUtils.showShortToast(this, "您的网络异常，请检查网络后重新登录");
                } else {
                    AppUtils.showShortToast(this, message);
                }
                break;
            case 2:
                // On a successful send, only the background is reset and the dialog closed. The
                // button stays disabled.
                getCodeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                DialogHelper.dismissDialog();
                break;
            case 3:
                DialogHelper.dismissDialog();
                ApiException mApiException1 = (ApiException) msg.obj;
                final int errorCode1 = mApiException1.getErrorCode();
                final String message1 = mApiException1
                        .getMessage();
                if (errorCode1 == -1) {
                    AppUtils.showShortToast(this, "您的网络异常，请检查网络后重新提交");
                } else {
                    AppUtils.showShortToast(this, message1);
                }
                break;
            // The dialog stays open on status 0 while login runs. Only a non-zero status closes it
            // here, together with a server-error toast.
            case 4:
                final BaseBean baseBean = (BaseBean) msg.obj;
                final int status = baseBean.getStatus();
                if (status == 0) {
                    // Login reuses the phone and password held in AppConfig. That is the same pair
                    // that was just submitted with the code.
                    ApiClient.login(this, "https://api.example/login.do?", AppConfig.getInstance().getPhone(), AppConfig.getInstance().getPassword(), "", new BindVerifyCodeLoginCallback(this));
                } else {
                    AppUtils.showShortToast(this, "服务器异常");
                    DialogHelper.dismissDialog();
                }
                break;
            case 5:
                DialogHelper.dismissDialog();
                AccountSession.getInstance();
                // On what 5, every activity is finished and a fresh LoginActivity is started.
                AccountSession.finishAllActivities();
                AppUtils.startActivity(this, LoginActivity.class);
                break;
            case 6:
                DialogHelper.dismissDialog();
                final UserBean mUserBean = (UserBean) msg.obj;
                // The user name and password are copied from AppConfig into the bean before
                // app.setUserInfo, so the stored user carries the bound phone and password.
                mUserBean.setUserName(AppConfig.getInstance().getPhone());
                mUserBean.setPassword(AppConfig.getInstance().getPassword());
                app.setUserInfo(mUserBean);
                app.setState(1);
                // Local databases are cleared before the message helper is released, and both
                // happen before MainActivity opens, so the new session starts with no local
                // message data.
                SettingActivity.clearDirectory("/data/data/" + getPackageName() + "/databases");
                MessageDbHelper.release();
                releaseActivity(this);
                AppUtils.startActivity(this, MainActivity.class);
                break;
        }

    }

    // 点击事件
    @Override
    public void controlClick(View v) {
        switch (v.getId()) {
            case R.id.ll_next:
                String verifyCode = codeInput.getText()
                        .toString();
                // trim makes whitespace-only input count as empty, which gets a toast before any
                // request is made.
                if (verifyCode == null || verifyCode.trim().equals("")) {
                    AppUtils.showShortToast(this, "请输入有效验证码");
                    return;
                }
                DialogHelper.showDialog(this, new BindVerifyCodeSubmittingTextBinder(this));
                ApiClient.submitVerification(this, AppConfig.getInstance().getPhone(), verifyCode, AppConfig.getInstance().getPassword(),"https://api.example/bind_reset.do?", new BindVerifyCodeResultCallback(this));
                break;
            case R.id.img_back:
                AppUtils.startActivity(this, BindGetVerifyCodeActivity.class);
                releaseActivity(this);
                break;
            case R.id.ll_getVertify:
                // The button is disabled and the countdown restarted before the request, so
                // further taps do nothing while the send is in flight.
                getCodeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                getCodeLayout.setEnabled(false);
                countdownTimer.start();
                DialogHelper.showDialog(this, new BindVerifyCodeRequestingTextBinder(this));
                ApiClient.requestVerifyCode(this, AppConfig.getInstance().getPhone(), "http://api.example/bind_sendsms.do?",new BindVerifyCodeSendCallback(this));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops countdown ticks from reaching views after the activity is
        // destroyed.
        countdownTimer.cancel();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BindVerifyCodeActivity");
        MobclickAgent.onPause(this);
        EventTracker.getInstance();
        // Reports the time from onResume (pauseTime) to now, under the same event id reported in
        // initView.
        EventTracker.reportDuration(122000, pauseTime, System.currentTimeMillis());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BindVerifyCodeActivity");
        MobclickAgent.onResume(this);
        pauseTime = System.currentTimeMillis();
    }

}
