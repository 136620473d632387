/*
 * Final step of password recovery: takes a new password, lets the user toggle its visibility, and
 * submits it to the reset endpoint together with the phone and the value from
 * AppConfig.getVerifyCode. The SlidButton and the eye image both drive the same passwordVisible
 * flag, icon and transformation method. controlClick gates the submit on
 * AppUtils.getPasswordStrength. handleMessage receives what 0 with an ApiException, or what 1,
 * which sends the user to LoginActivity. The time saved on resume is used to report the page stay
 * on pause.
 */
package com.brarilio.llpz.user;

import android.os.Message;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.brarilio.llpz.view.SlidButton;
import com.umeng.analytics.MobclickAgent;

public class FindPasswordActivity extends BaseActivity
{
    private LinearLayout nextButton;

    private SlidButton switchButton;

    private ImageView backImage;

    private ImageView showPwdImage;

    EditText passwordEdit;

    private String password;

    private String phone;

    private String userId;

    /**
     * True while the password is shown in plain text. It starts false in initView to match the
     * masked field.
     */
    private boolean passwordVisible;

    private long resumeTime;

    @Override
    public final void initView()
    {
        setContentView(R.layout.layout_find_pword);
        // userId comes from getVerifyCode and phone from getPhone. FindGetVerifyCodeActivity
        // stored the phone there before the recovery pages were opened.
        userId = AppConfig.getInstance().getVerifyCode();
        phone = AppConfig.getInstance().getPhone();

        EventTracker.getInstance();
        EventTracker.reportEvent(121200);

        passwordVisible = false;
        showPwdImage = (ImageView)findViewById(R.id.showPwd_imageView);
        showPwdImage.setOnClickListener(this);

        backImage = (ImageView)findViewById(R.id.img_back);
        backImage.setOnClickListener(this);
        nextButton = (LinearLayout)findViewById(R.id.ll_next);

        nextButton.setOnClickListener(this);
        passwordEdit = (EditText)findViewById(R.id.et_password);
        switchButton = (SlidButton)findViewById(R.id.sl_btn_switch);
        switchButton.setOnSwitchListener(new SlidButton.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
                // Switch on shows the password. HideReturnsTransformationMethod leaves the
                // characters readable, while PasswordTransformationMethod masks them as dots.
                if (isSwitchOn) {
                    passwordVisible = true;
                    showPwdImage.setImageResource(R.drawable.icon_pwd_unchecked);
                    passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                } else {
                    passwordVisible = false;
                    showPwdImage.setImageResource(R.drawable.icon_pwd_checked);
                    passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

            }
        });
        switchButton.setImageResource(R.drawable.sild_bg_on, R.drawable.sild_bg_off,
                R.drawable.sild_bg_btn);
        // Starts the switch off and masks the field, so the first screen matches passwordVisible
        // being false.
        switchButton.setSwitchState(false);
        showPwdImage.setImageResource(R.drawable.icon_pwd_checked);
        passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what) {
        case 0:
            DialogHelper.dismissDialog();
            ApiException exception = (ApiException) msg.obj;
            int errorCode = exception.getErrorCode();
            String message = exception.getMessage();
            // Error code -1 gets a fixed network message; any other code shows the server's own
            // text.
            if (errorCode == -1) {
                AppUtils.showShortToast(this, "网络异常,请检查网络");
            } else {
                AppUtils.showShortToast(this, message);
            }

            break;
        case 1:
            DialogHelper.dismissDialog();
            // On success the login page opens with a toast and this page is released, so the user
            // signs in with the new password.
            AppUtils.startActivity(this, LoginActivity.class);
            AppUtils.showShortToast(this, "密码修改成功,请登录");
            releaseActivity(this);
            break;

        default:
            break;
        }

    }

    @Override
    public void controlClick(View view) {
        switch (view.getId())
        {
        case R.id.ll_next:
            password = passwordEdit.getText().toString();
            // Only result 2 submits. Results 0 and 1 stop with too-short and too-long messages,
            // and any other value shows the empty-password message. The 6 to 12 range appears only
            // in the messages; the actual limits are decided inside getPasswordStrength.
            int pwdStrength = AppUtils.getPasswordStrength(password);
            if (pwdStrength == 0)
            {
                AppUtils.showShortToast(this, "您输入密码太短,请输入6到12位密码");
                return;
            }
            else if (pwdStrength == 1) {
                AppUtils.showShortToast(this, "您输入密码太长,请输入6到12位密码");
                return;
            }
            else if (pwdStrength == 2)
            {
                DialogHelper.showDialog(this, new FindPasswordSubmittingTextBinder(this));
                // Sends the phone and userId read once in initView, so a change to AppConfig after
                // this page opened is not seen here.
                ApiClient.resetPassword(this, "https://a.mobileapp.example/vrpw.do?", phone, password,
                        userId, new FindPasswordCallback(this));
            } else {
                AppUtils.showShortToast(this, "密码不能为空");
            }

            break;
        case R.id.img_back:
            // Back only releases this page and does not start another activity.
            releaseActivity(this);
            break;

        case R.id.showPwd_imageView:
            // Flips passwordVisible, the icon and the masking directly. The switch's own state is
            // not changed here.
            if (passwordVisible)
            {
                passwordVisible = false;
                showPwdImage.setImageResource(R.drawable.icon_pwd_checked);
                passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            else
            {
                passwordVisible = true;
                showPwdImage.setImageResource(R.drawable.icon_pwd_unchecked);
                passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
                        .getInstance());
            }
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
        MobclickAgent.onPageEnd("FindPasswordActivity");
        MobclickAgent.onPause(this);
        EventTracker.getInstance();
        EventTracker.reportDuration(121200, resumeTime, System.currentTimeMillis());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FindPasswordActivity");
        MobclickAgent.onResume(this);
        resumeTime = System.currentTimeMillis();
    }
}
