/*
 * Second recovery step: shows which phone the SMS went to, blocks resending for 60 seconds, and
 * submits the typed code to the validation endpoint. One CountDownTimer drives the resend button.
 * initView and each resend click start it with the button disabled, and onFinish relabels the
 * button and enables it. The what 1 branch cancels the timer and calls onFinish directly, so
 * resending unlocks at once. Messages with what 1 and 3 carry an ApiException, what 2 only clears
 * the dialog, and what 4 carries a BaseBean whose status 0 opens FindPasswordActivity. The phone
 * is read from AppConfig each time it is needed.
 */
package com.brarilio.llpz.user;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarilio.llpz.AppConfig;
import com.brarilio.llpz.BaseActivity;
import com.brarilio.llpz.R;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.model.BaseBean;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DialogHelper;
import com.umeng.analytics.MobclickAgent;

public class FindVerifyCodeActivity extends BaseActivity
{
    TextView codeText;

    private LinearLayout nextButton;

    LinearLayout getCodeButton;

    private TextView backText;

    private TextView smsInfoText;

    private EditText codeEdit;

    private long resumeTime;

    /**
     * Runs for 60 s with a tick every second. onTick uses integer division to show whole seconds,
     * so 59400 ms left shows as "59s".
     */
    CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000)
    {
        @Override
        public void onFinish()
        {
            codeText.setText("重新发送");
            getCodeButton.setEnabled(true);
            // Also closes any dialog still showing when the countdown ends or when onFinish is
            // called by hand.
            DialogHelper.dismissDialog();
        }

        @Override
        public void onTick(long millisUntilFinished)
        {
            codeText.setText(millisUntilFinished / 1000 + "s");
        }
    };

    @Override
    public final void initView()
    {
        setContentView(R.layout.layout_find_verifycode);
        nextButton = (LinearLayout)findViewById(R.id.ll_next);
        nextButton.setOnClickListener(this);

        getCodeButton = (LinearLayout)findViewById(R.id.ll_getVertify);
        getCodeButton.setOnClickListener(this);
        codeText = (TextView)findViewById(R.id.tv_vertify);
        // Disabled on entry because the previous page has just requested a code; onFinish enables
        // it after 60 s.
        getCodeButton.setEnabled(false);
        getCodeButton.setBackgroundColor(Color.parseColor("#ffffff"));

        codeEdit = (EditText)findViewById(R.id.et_one);
        smsInfoText = (TextView)findViewById(R.id.tv_sms_info);
        backText = (TextView)findViewById(R.id.tv_back);
        backText.setOnClickListener(this);
        smsInfoText.setText("短信验证码已发送到" + AppConfig.getInstance().getPhone());
        countDownTimer.start();

        // 数据上报->进入验证码页面
        EventTracker.getInstance();
        EventTracker.reportEvent(121100);
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 2:
            getCodeButton.setBackgroundColor(Color.parseColor("#ffffff"));
            DialogHelper.dismissDialog();
            break;
        // What 1 carries an ApiException. The countdown stops and onFinish enables resending.
        case 1:
            DialogHelper.dismissDialog();
            countDownTimer.cancel();
            countDownTimer.onFinish();
            getCodeButton.setBackgroundColor(Color.parseColor("#ffffff"));
            ApiException exception = (ApiException)msg.obj;
            int errorCode = exception.getErrorCode();
            String message = exception.getMessage();
            if (errorCode == -1)
            {
                AppUtils.showShortToast(this, "您的网络异常，请检查网络后重新登录");
            }
            else
            {
                AppUtils.showShortToast(this, message);
            }
            break;
        // A failure for the submitted code. Unlike what 1, it leaves the countdown running and the
        // resend button as it is.
        case 3:
            DialogHelper.dismissDialog();
            exception = (ApiException)msg.obj;
            errorCode = exception.getErrorCode();
            message = exception.getMessage();
            if (errorCode == -1)
            {
                AppUtils.showShortToast(this, "您的网络异常，请检查网络后重新提交");
            }
            else
            {
                AppUtils.showShortToast(this, message);
            }
            break;
        case 4:
            DialogHelper.dismissDialog();
            BaseBean baseBean = (BaseBean)msg.obj;
            // Status 0 opens the password page without releasing this one. Any other status gets a
            // generic server-error toast.
            if (baseBean.getStatus() == 0)
            {
                AppUtils.startActivity(this, FindPasswordActivity.class);
            }
            else
            {
                AppUtils.showShortToast(this, "服务器异常");
            }
            break;

        default:
            break;
        }
    }

    @Override
    public void controlClick(View view)
    {
        switch (view.getId())
        {
        case R.id.ll_next:
            String code = codeEdit.getText().toString();
            // Only empty or all-whitespace codes are rejected before sending. Length and digits
            // are not checked here.
            if ((code == null) || (code.trim().equals("")))
            {
                AppUtils.showShortToast(this, "请输入有效验证码");
            }
            else
            {
                DialogHelper.showDialog(this, new FindVerifyCodeSubmittingTextBinder(this));
                // The untrimmed code goes both into the request and into
                // FindVerifyCodeSendCallback, and an empty string fills the fourth argument.
                ApiClient.verifyCaptcha(this,
                        AppConfig.getInstance().getPhone(), code,
                        "", "https://a.mobileapp.example/validaterepass.do?", new FindVerifyCodeSendCallback(this, code));
            }
            break;
        case R.id.tv_back:
            AppUtils.startActivity(this, FindGetVerifyCodeActivity.class);
            releaseActivity(this);
            break;
        case R.id.ll_getVertify:
            // Disables the button and restarts the countdown before the request, so further taps
            // cannot send again until onFinish runs.
            getCodeButton.setBackgroundColor(Color.parseColor("#ffffff"));
            getCodeButton.setEnabled(false);
            countDownTimer.start();
            DialogHelper.showDialog(this, new FindVerifyCodeRequestingTextBinder(
                    this));
            ApiClient.requestVerifyCode(this,
                    AppConfig.getInstance().getPhone(), "https://a.mobileapp.example/rvc.do?",
                    new FindVerifyCodeCallback(this));
            break;
        default:
            break;
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling stops further ticks from updating the views of a destroyed activity.
        countDownTimer.cancel();

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("FindVerifyCodeActivity");
        MobclickAgent.onPause(this);
        // 数据上报->页面停留时间
        EventTracker.getInstance();
        EventTracker.reportDuration(121100, resumeTime, System.currentTimeMillis());
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("FindVerifyCodeActivity");
        MobclickAgent.onResume(this);
        resumeTime = System.currentTimeMillis();

    }
}
