/*
 * Collects a phone number for password recovery, checks it against an 11-digit mobile pattern, and
 * asks the server to send a verification code to it. controlClick validates the input and starts
 * the request behind a progress dialog. Results reach handleMessage as Message objects: what 1
 * carries an ApiException to show as a toast, and what 2 opens FindVerifyCodeActivity and stores
 * the phone in AppConfig. The phone field carries the number from the click to that success
 * branch. onResume saves resumeTime so onPause can report how long the page stayed visible, under
 * the same event id used on entry.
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
import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindGetVerifyCodeActivity extends BaseActivity
{
    private ImageView backImage;

    private EditText phoneEdit;

    private LinearLayout nextButton;

    /**
     * Set on every Next click, before validation. The what 2 branch stores whatever this holds at
     * that moment, so a later click overwrites the value that gets stored.
     */
    private String phone;

    /**
     * Time of the last onResume in milliseconds, used as the start of the stay that onPause
     * reports.
     */
    private long resumeTime;

    @Override
    public final void initView()
    {
        setContentView(R.layout.layout_findpassword_verifycode);
        phoneEdit = (EditText)findViewById(R.id.et_phone);
        nextButton = (LinearLayout)findViewById(R.id.ll_next);
        nextButton.setOnClickListener(this);
        phoneEdit = (EditText)findViewById(R.id.et_phone);
        backImage = (ImageView)findViewById(R.id.img_back);
        backImage.setOnClickListener(this);

        // 数据上报->进入找回密码页面
        EventTracker.getInstance();
        EventTracker.reportEvent(121000);
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 1:
            DialogHelper.dismissDialog();
            ApiException exception = (ApiException)msg.obj;
            int errorCode = exception.getErrorCode();
            String message = exception.getMessage();
            // Error code -1 gets a fixed network-failure message in place of the server text.
            if (errorCode == -1)
            {
                AppUtils.showShortToast(this, "您的网络异常，请检查网络后重新登录");
            }
            else
            {
                AppUtils.showShortToast(this, message);
            }
            break;
        case 2:
            AppUtils.startActivity(this, FindVerifyCodeActivity.class);
            // The phone is kept through AppConfig.setPhone. FindVerifyCodeActivity reads it back with
            // getPhone to display it and to resend or verify the code.
            AppConfig.getInstance().setPhone(phone);
            DialogHelper.dismissDialog();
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
            phone = phoneEdit.getText().toString();
            // Accepts exactly 11 digits: a 1, then a digit from 3 to 9, then nine more digits.
            // 13812345678 passes, 12812345678 fails on its second digit, and a 10-digit entry
            // fails the {9} count.
            Pattern pattern = Pattern
                    .compile("^[1][3-9][0-9]{9}$");
            Matcher matcher = pattern.matcher(phone);
            boolean nameResult = matcher.matches();
            if (nameResult)
            {
                DialogHelper.showDialog(this, new FindGetVerifyCodeSendingTextBinder(
                        this));
                ApiClient.requestVerifyCode(this, phone, "https://a.mobileapp.example/rvc.do?",
                        new FindGetVerifyCodeCallback(this));
            }
            else
            {
                AppUtils.showShortToast(this, "请填写正确的手机号码");
            }

            break;
        case R.id.img_back:
            // Back starts LoginActivity anew and then releases this page, so the user is not
            // returned through the activity stack.
            AppUtils.startActivity(this, LoginActivity.class);
            releaseActivity(this);
            break;
        default:
            break;
        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("FindGetVerifyCodeActivity");
        MobclickAgent.onPause(this);
        // 数据上报->页面停留时间
        EventTracker.getInstance();
        EventTracker.reportDuration(121000, resumeTime, System.currentTimeMillis());
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("FindGetVerifyCodeActivity");
        MobclickAgent.onResume(this);
        resumeTime = System.currentTimeMillis();
    }
}
