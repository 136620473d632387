/*
 * Login screen that checks the phone format and that the password is not blank, posts them to the
 * login endpoint, and on success stores the user in MyApplication and opens MainActivity. It also
 * routes to registration, a web page and the password recovery flow, reporting these actions
 * through EventTracker. Results arrive in handleMessage. what 0 carries an ApiException, and error
 * code 10031 opens a dialog built from LoginDialogListener; what 1 carries a UserBean. sendBindSms
 * is public and posts the current phone text to a separate SMS endpoint.
 */
package com.brarilio.llpz.user;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilio.llpz.AppConfig;
import com.brarilio.llpz.BaseActivity;
import com.brarilio.llpz.MainActivity;
import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.R;
import com.brarilio.llpz.WebActivity;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.UserBean;
import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends BaseActivity
{
    private LinearLayout loginButton;

    EditText phoneEdit;

    private RelativeLayout backLayout;

    EditText passwordEdit;

    private TextView forgetText;

    private TextView registerText;

    private TextView loginFailText;

    /**
     * Time of the last onResume in milliseconds; onPause reports the stay from here.
     */
    private long resumeTime;

    @Override
    public final void initView()
    {
        // 数据上报->进入登录界面
        EventTracker.getInstance();
        // Reported before setContentView runs. Id 120000 is also the one onPause uses for the stay
        // duration.
        EventTracker.reportEvent(120000);
        setContentView(R.layout.layout_login);
        phoneEdit = (EditText)findViewById(R.id.et_phone);
        passwordEdit = (EditText)findViewById(R.id.et_password);
        loginButton = (LinearLayout)findViewById(R.id.ll_next);
        loginButton.setOnClickListener(this);
        forgetText = (TextView)findViewById(R.id.tv_forget);
        forgetText.setOnClickListener(this);
        backLayout = (RelativeLayout)findViewById(R.id.rl_back);
        backLayout.setOnClickListener(this);
        registerText = (TextView)findViewById(R.id.tv_register);
        registerText.setOnClickListener(this);
        loginFailText = (TextView)findViewById(R.id.tv_login_fail);
        loginFailText = (TextView)findViewById(R.id.tv_login_fail);
        loginFailText.setOnClickListener(this);
    }

    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
        case 0:
            DialogHelper.dismissDialog();
            ApiException exception = (ApiException)msg.obj;
            int errorCode = exception.getErrorCode();
            String message = exception.getMessage();
            // Codes -1 and 10031 are handled separately; any other code shows the server message.
            if (errorCode == -1)
            {
                AppUtils.showShortToast(this, "您的网络异常，请检查网络后重新登录");
            }
            else if (errorCode == 10031)
            {
                DialogHelper.showDialog(this, new LoginDialogListener(this));
            }
            else
            {
                AppUtils.showShortToast(this, message);
            }
            break;
        case 1:
            DialogHelper.dismissDialog();
            UserBean baseBean = (UserBean)msg.obj;
            // On status 0, the application state is set to 1 and the user info is stored before
            // MainActivity starts and this page is released.
            if (baseBean.getStatus() == 0)
            {
                UserBean userBean = baseBean;

                userBean.setUserName(baseBean.getUserName());
                // Reads the field when the response arrives, not the text sent at click time, so
                // an edit during the request changes what is stored.
                userBean.setPassword(passwordEdit.getText().toString());
                ((MyApplication)getApplication()).setState(1);
                ((MyApplication)getApplication()).setUserInfo(userBean);
                AppUtils.startActivity(this, MainActivity.class);
                releaseActivity(this);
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
            // 数据上报->登录界面"登录"
            EventTracker.getInstance();
            // Reported on every tap, before any validation runs.
            EventTracker.reportMessage(120001, "");
            String phone = phoneEdit.getText().toString();

            // The same 11-digit rule as the recovery page: a 1, then 3 to 9, then nine digits.
            Pattern pattern = Pattern.compile("^[1][3-9][0-9]{9}$");
            Matcher matcher = pattern.matcher(phone);
            boolean nameResult = matcher.matches();
            if (nameResult)
            {
                String password = passwordEdit.getText().toString();
                // The password gets no length check here; only AppUtils.isNotBlank gates it before
                // the request.
                if (AppUtils.isNotBlank(password))
                {
                    DialogHelper.showDialog(this, new LoginLoggingInTextBinder(this));
                    ApiClient.login(this, "https://a.mobileapp.example/login.do?", phone, password, "1",
                            new LoginCallback(this));
                }
                else
                    AppUtils.showShortToast(this, "密码不能为空");
            }
            else
                AppUtils.showShortToast(this, "请填写正确的手机号码");
            break;
        case R.id.rl_back:
            // rl_back opens RegisterActivity and releases this page, the same as tv_register.
            AppUtils.startActivity(this, RegisterActivity.class);
            releaseActivity(this);
            break;
        case R.id.tv_register:
            AppUtils.startActivity(this, RegisterActivity.class);
            releaseActivity(this);
            break;
        case R.id.tv_login_fail:
            // 数据上报->登录界面"无法登录"
            EventTracker.getInstance();
            EventTracker.reportMessage(120002, "");
            Bundle bundle = new Bundle();
            // WebActivity receives web_type 2 in its extras, and this page stays open under it.
            bundle.putInt("web_type", 2);
            AppUtils.startActivityWithExtras(this, WebActivity.class, bundle);
            break;
        case R.id.tv_forget:
            // 数据上报->登录界面"忘记按钮"
            EventTracker.getInstance();
            EventTracker.reportMessage(120003, "");

            // markReady is called on AppConfig before the recovery pages open. This page is not
            // released, so it stays under them.
            AppConfig.getInstance().markReady();
            AppUtils.startActivity(this, FindGetVerifyCodeActivity.class);

            break;
        default:
            break;
        }
    }

    /**
     * Uses the phone field text as typed, without the format check used by login, with
     * LoginEmptyCallback for the result.
     */
    public final void sendBindSms()
    {
        ApiClient.requestVerifyCode(this, phoneEdit.getText().toString(), "https://a.mobileapp.example/bind_sendsms.do?", new LoginEmptyCallback(
                this));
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
        MobclickAgent.onPageEnd("LoginActivity");
        MobclickAgent.onPause(this);
        // 数据上报->登录界面停留时间
        EventTracker.getInstance();
        EventTracker.reportDuration(120000, resumeTime, System.currentTimeMillis());
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        MobclickAgent.onPageStart("LoginActivity");
        MobclickAgent.onResume(this);
        resumeTime = System.currentTimeMillis();

    }

}
