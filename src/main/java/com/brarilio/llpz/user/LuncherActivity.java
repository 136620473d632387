/*
 * initView requests the start-up config with the stored invite id and starts LuncherDelayRunnable.
 * Message 10 then tries an automatic login with the account kept in the encrypted "bin"
 * preference. LuncherLoginCallback answers with 0 on failure or 1 with the user. Only a user of
 * status 0 reaches MainActivity, with the app state set; any other outcome opens LoginActivity,
 * and each exit releases this activity.
 */
package com.brarilio.llpz.user;

import android.os.Message;
import android.view.View;

import com.brarilio.llpz.BaseActivity;
import com.brarilio.llpz.MainActivity;
import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.R;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.model.ApiException;
import com.brarilio.llpz.model.UserBean;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DeviceInfo;

import java.util.HashMap;

/**
 * The launcher: the splash screen, the start-up config, then a login with the stored account
 * (the main screen) or, without one, the login screen.
 */
public class LuncherActivity extends BaseActivity {

	@Override
	public final void initView() {
		setContentView(R.layout.layout_luncher);
		HashMap<String, String> stored = DeviceInfo.parseParams(AppUtils.getEncryptedPreference(this, "bin"));
		String inviteId = stored.get("invite_id");
		// A missing invite id is sent as an empty string, not as null.
		ApiClient.requestConfig(this, "http://a.service.example/config.do?", inviteId == null ? "" : inviteId,
				new LuncherAppInitCallback(this));
		new Thread(new LuncherDelayRunnable(this)).start();
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 10:
			HashMap<String, String> stored = DeviceInfo.parseParams(AppUtils.getEncryptedPreference(this, "bin"));
			String userName = stored.get("user_name");
			String password = stored.get("password");
			// Both values must be non-blank; if either is missing, the login screen opens without
			// contacting the server.
			if (AppUtils.isNotBlank(userName) && AppUtils.isNotBlank(password)) {
				ApiClient.loginWithPassword(this, userName, password, new LuncherLoginCallback(this));
			} else {
				openLogin();
			}
			break;
		case 0:
			ApiException exception = (ApiException) msg.obj;
			// Error code -1 gets a fixed network-error toast; any other code shows the exception's
			// own message.
			AppUtils.showShortToast(this, exception.getErrorCode() == -1 ? "您的网络异常，请检查网络后重新登录" : exception.getMessage());
			openLogin();
			break;
		case 1:
			UserBean user = (UserBean) msg.obj;
			// Status 0 is the only accepted login. The state and the user are stored before
			// MainActivity starts, so the main screen can read them.
			if (user.getStatus() == 0) {
				((MyApplication) getApplication()).setState(1);
				((MyApplication) getApplication()).setUserInfo(user);
				AppUtils.startActivity(this, MainActivity.class);
				releaseActivity(this);
			} else {
				openLogin();
			}
			break;
		default:
			break;
		}
	}

	private void openLogin() {
		AppUtils.startActivity(this, LoginActivity.class);
		releaseActivity(this);
	}

	@Override
	public void controlClick(View view) {
	}
}
