/*
 * Changes the password, then logs in again with the new one. On submit, controlClick checks both
 * fields, shows a loading dialog and calls ApiClient.changePassword with a ModifyPwCallback.
 * handleMessage then handles the message codes. Code 1 starts loginWithPassword using the new
 * password and a ModifyPwSubmitCallback. Code 3 stores the returned user and closes the page. Code
 * 2 clears the session and opens the login screen. Code 0 shows the error. The loading dialog
 * stays open across both requests until code 0, 2 or 3 arrives.
 */
package com.brarilio.llpz.my;

import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarilio.llpz.AccountSession;
import com.brarilio.llpz.BaseActivity;
import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.R;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.UserBean;
import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.user.LoginActivity;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DialogHelper;
import com.umeng.analytics.MobclickAgent;

public class ModifyPwActivity extends BaseActivity {
	private LinearLayout updateLayout; // 确认修改
	private LinearLayout backLayout; // 返回按钮
	private EditText oldPwEdit; // 旧密码
	/**
	 * Package-visible and read again in handleMessage, so its text must not change between submit
	 * and the re-login step.
	 */
	EditText newPwEdit; // 新密码
	private TextView descText; // 标题文字
	private MyApplication app;

	private long startTime;

	@Override
	public final void initView() {
		setContentView(R.layout.layout_modifypw);
		updateLayout = (LinearLayout) findViewById(R.id.ll_mp_update);
		updateLayout.setOnClickListener(this);
		backLayout = (LinearLayout) findViewById(R.id.ll_user_back);
		backLayout.setOnClickListener(this);
		oldPwEdit = (EditText) findViewById(R.id.et_mp_old);
		newPwEdit = (EditText) findViewById(R.id.et_mp_new);
		descText = (TextView) findViewById(R.id.tv_user_desc);
		descText.setText("修改密码");
		app = (MyApplication) getApplication();
		EventTracker.getInstance().reportEvent(571000);

	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		case 1:
			// The new password is read back from the field rather than from a saved copy of the
			// submitted value.
			ApiClient.loginWithPassword(ModifyPwActivity.this, app.getUserInfo()
							.getUserName(), newPwEdit.getText().toString(),
					new ModifyPwSubmitCallback(ModifyPwActivity.this));
			break;
		case 2:
			DialogHelper.dismissDialog();
			AppUtils.showShortToast(ModifyPwActivity.this, "自动登录失败,请登录..");
			// The session is cleared and then reset before sending the user to log in again,
			// because the automatic login failed.
			AccountSession.clearSession();
			AccountSession.resetSession();
			AppUtils.startActivity(ModifyPwActivity.this, LoginActivity.class);
			break;
		case 3: // 密码修改成功
			DialogHelper.dismissDialog();
			UserBean user = (UserBean) msg.obj;
			// Replaces the cached user with the one returned by the login, so later requests use
			// the new password.
			app.setUserInfo(user);
			AppUtils.showShortToast(ModifyPwActivity.this, "修改密码成功");
			releaseActivity(this);
			break;
		case 0:
			DialogHelper.dismissDialog();
			ApiException e = (ApiException) msg.obj;
			// Error code -1 becomes a fixed network message; any other code shows the server's
			// message.
			if (e.getErrorCode() == -1) {
				AppUtils.showShortToast(this, "网络异常,请检查网络");
			} else {
				AppUtils.showShortToast(this, e.getMessage());
			}
			break;
		}
	}

	@Override
	public void controlClick(View view) {
		switch (view.getId()) {
		default:
			break;
		case R.id.ll_user_back:
			releaseActivity(this);
			break;
		case R.id.ll_mp_update:
			String oldPW = oldPwEdit.getText().toString();
			String newPW = newPwEdit.getText().toString();
			// 密码校验
			if (oldPW == null || oldPW.trim().equals("")) {
				AppUtils.showShortToast(this, "原密码不能为空");
				return;
			}
			if (newPW == null || newPW.trim().equals("")) {
				AppUtils.showShortToast(this, "新密码不能为空");
				return;
			}
			// Length is counted on the raw text, spaces included: "abc12" (5) is rejected and
			// "abcdef" (6) passes.
			if (newPW.length() < 6 || newPW.length() > 12) {
				AppUtils.showShortToast(this, "新密码长度必须为6到12位");
				return;
			}

			// Requires cached user info; the user name and id sent with the request come from it.
			UserBean user = ((MyApplication) this.getApplication())
					.getUserInfo();

			DialogHelper.showDialog(ModifyPwActivity.this,
					new ModifyPwLoadingHint(this));
			// 访问接口
			ApiClient.changePassword(ModifyPwActivity.this,
					"https://a.demoshop.example/userrepassword.do?",
					user.getUserName(), oldPW, newPW, user.getId() + "",
					new ModifyPwCallback(ModifyPwActivity.this));

			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ModifyPwActivity");
		MobclickAgent.onPause(this);
		EventTracker.getInstance().reportDuration(571000, this.startTime,
				System.currentTimeMillis());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ModifyPwActivity");
		MobclickAgent.onResume(this);
		this.startTime = System.currentTimeMillis();
	}

}
