/*
 * Runs the settings screen: password change, a ClearCacheDialogListener dialog, the help and about
 * pages, and the update flow. Clicking update shows a checking dialog and starts
 * ActivityUpdateCheckThread. handleMessage shows an update dialog for a found UpdateBean (what 0),
 * reports being up to date (what 1), moves the progress bar from progressMap (what 2) or reports a
 * failed download (what 3). startUpdate either opens the installer for a downloaded APK whose
 * signatures match this app, or shows the progress dialog and downloads on a new thread. The
 * new-version notice is set in initView and again on every onResume.
 */
package com.brarilio.llpz.my;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilio.llpz.BaseActivity;
import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.R;
import com.brarilio.llpz.WebActivity;
import com.brarilio.llpz.model.UpdateBean;
import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.ToastUtil;
import com.brarilio.llpz.util.UpdateManager;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;

public class SettingActivity extends BaseActivity {
	private RelativeLayout aboutLayout, exitLayout, modifyLayout, updateLayout,
			questionLayout;
	private TextView headerText;
	private LinearLayout backLayout;
	/**
	 * Static and shared across instances; handleMessage reads the entry keyed by this app's
	 * package name as the progress value.
	 */
	public static HashMap<String, Integer> progressMap = new HashMap<String, Integer>();
	private TextView versionText, noticeText;
	MyApplication app;
	private long resumeTime;
	UpdateBean updateInfo = null;

	/**
	 * Application context set in initView; used for package lookups and for starting activities
	 * with FLAG_ACTIVITY_NEW_TASK.
	 */
	Context context;
	/**
	 * Created in startUpdate; handleMessage advances it on what 2 and cancels it on what 3.
	 */
	ProgressDialog progressDialog;
	Timer timer;

	/**
	 * Cancels every notification this app has posted.
	 */
	public static void cancelNotifications(Context context) {
		NotificationManager manager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		manager.cancelAll();
	}

	/**
	 * Returns at once when the path is missing or is not a directory. Otherwise it deletes only
	 * the direct entries, and File.delete removes a subdirectory only when it is empty.
	 */
	public static void clearDirectory(String path) {

		File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
			return;
		}
        File[] fileArr = file.listFiles();
        for (File f : fileArr) {
            f.delete();
        }
	}

	/**
	 * Overwrites the "bin" key in the "preferences" file with an empty string; commit writes it
	 * synchronously.
	 */
	public static void clearBinPreference(Context context) {
		SharedPreferences preference = context.getSharedPreferences(
				"preferences", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putString("bin", "");
		editor.commit();

	}

	/**
	 * Returns true only when the archive parses, carries signatures and has this app's package
	 * name, and its signature array equals the installed one element by element, in order. If the
	 * installed package is not found, it returns false.
	 */
	private static boolean isSignedLikeThisApp(Context context, File apkFile) {
		PackageManager pm = context.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(),
					PackageManager.GET_SIGNATURES);
			return Arrays.equals(archive.signatures, installed.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	// Installs the already downloaded package when it is signed like this app, or downloads it while showing a progress dialog.
	static void startUpdate(SettingActivity activity, UpdateBean updateBean) {
		// This path is passed to ActivityApkDownloadTask below, so the install check and the download
		// target are the same file.
		File apkFile = new File(AppUtils.getExternalStoragePath() + "/download/",
				activity.context.getPackageName() + ".apk");
		// Both conditions must hold to install; a downloaded file that fails the signature check
		// falls through to the download branch for the same path.
		if (UpdateManager.isApkDownloaded(activity.context, updateBean)
				&& isSignedLikeThisApp(activity.context, apkFile)) {
			Intent installIntent = new Intent();
			installIntent.setAction(Intent.ACTION_VIEW);
			// NEW_TASK makes the installer start in its own task.
			installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			installIntent.setDataAndType(Uri.fromFile(apkFile),
					"application/vnd.android.package-archive");
			activity.startActivity(installIntent);
		} else {
			activity.progressDialog = new ProgressDialog(activity);
			activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			activity.progressDialog.setTitle("正在下载");
			activity.progressDialog.setIndeterminate(false);
			// The user cannot dismiss the dialog; handleMessage cancels it on what 3.
			activity.progressDialog.setCancelable(false);
			activity.progressDialog.show();
			new Thread(new ActivityApkDownloadTask(activity, updateBean, apkFile)).start();
		}
	}

	@Override
	public final void initView() {
		setContentView(R.layout.layout_setting);
		versionText = (TextView) findViewById(R.id.tv_version1);
		// The application context lives as long as the app, which is why activity starts from it
		// carry NEW_TASK.
		context = getApplicationContext();
		modifyLayout = (RelativeLayout) findViewById(R.id.rl_setting_modify);
		modifyLayout.setOnClickListener(this);
		exitLayout = (RelativeLayout) findViewById(R.id.rl_setting_exit);
		exitLayout.setOnClickListener(this);
		headerText = (TextView) findViewById(R.id.tv_user_desc);
		headerText.setText("设置");

		updateLayout = (RelativeLayout) findViewById(R.id.rl_exchange_update);
		updateLayout.setOnClickListener(this);

		questionLayout = (RelativeLayout) findViewById(R.id.rl_common_question);
		questionLayout.setOnClickListener(this);

		backLayout = (LinearLayout) findViewById(R.id.ll_user_back);
		backLayout.setOnClickListener(this);
		aboutLayout = (RelativeLayout) findViewById(R.id.rl_exchange_about);
		aboutLayout.setOnClickListener(this);
		app = (MyApplication) getApplication();
		EventTracker.getInstance().reportEvent(570000);
		noticeText = (TextView) findViewById(R.id.tv_set_notice);

		// The notice badge shows only when UpdateManager reports a newer version; onResume repeats
		// this check.
		if (UpdateManager.isNewerVersionAvailable(context)) {
			noticeText.setVisibility(View.VISIBLE);
		} else {
			noticeText.setVisibility(View.GONE);
		}
		versionText.setText(AppUtils.getVersionName(context));

	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			DialogHelper.dismissDialog();
			// what 0 carries the UpdateBean found by the check, and the update dialog replaces the
			// checking dialog.
			UpdateBean updateBean = (UpdateBean) msg.obj;
			DialogHelper.showDialog(SettingActivity.this,
					new ActivityUpdateDialogListener(this, updateBean));
			break;
		case 1:
			DialogHelper.dismissDialog();
			ToastUtil.showToast(this, "当前已是最新版本", 0);
			noticeText.setVisibility(View.GONE);
			break;
		case 2:
			try {
				// A missing map entry makes the unboxing throw; the catch logs it and leaves the
				// bar unchanged.
				progressDialog.setProgress((int) progressMap.get(context
						.getPackageName()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 3:
			// A failure closes both the progress dialog and any DialogHelper dialog before the
			// toast is shown.
			progressDialog.cancel();
			DialogHelper.dismissDialog();
			ToastUtil.showToast(SettingActivity.this, "下载失败,请重试", 3500);
			break;

		default:
			break;
		}

	}

	@Override
	public void controlClick(View v) {
		switch (v.getId()) {
		case R.id.ll_user_back:
			releaseActivity(this);
			break;
		case R.id.rl_setting_modify:
			AppUtils.startActivity(this, ModifyPwActivity.class);
			EventTracker.getInstance().reportMessage(570001, "");
			break;
		case R.id.rl_setting_exit:
			EventTracker.getInstance().reportMessage(570002, "");
			DialogHelper.showDialog(this, new ClearCacheDialogListener(this));

			break;
		case R.id.rl_common_question:
			EventTracker.getInstance().reportMessage(500005, "");
			Bundle bundle = new Bundle();
			bundle.putInt("web_type", 2);
			// The help page is a WebActivity with web_type 2; NEW_TASK is needed because context
			// is the application context.
			AppUtils.startActivityWithFlags(context, WebActivity.class,
					Intent.FLAG_ACTIVITY_NEW_TASK, bundle);
			break;
		case R.id.rl_exchange_update:
			EventTracker.getInstance().reportMessage(500008, "");
			// The checking dialog opens before the thread starts; handleMessage closes it on what
			// 0 or 1.
			DialogHelper.showDialog(this, new CheckingTextListener(this));
			new ActivityUpdateCheckThread(this).start();
			break;
		case R.id.rl_exchange_about:
			EventTracker.getInstance().reportMessage(500009, "");
			// Started from the application context too, hence the added NEW_TASK flag.
			Intent aboutIntent = new Intent(context, AboutActivity.class);
			aboutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			this.context.startActivity(aboutIntent);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("SettingActivity");
		MobclickAgent.onPause(this);
		// Duration runs from the onResume timestamp to now, under the event id that initView
		// reports.
		EventTracker.getInstance().reportDuration(570000,
				resumeTime, System.currentTimeMillis());
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		
		MobclickAgent.onPageStart("SettingActivity");
		MobclickAgent.onResume(this);
		resumeTime = System.currentTimeMillis();
		// Rechecked on each resume so the badge follows UpdateManager's current answer after the
		// user returns to the screen.
		if (UpdateManager.isNewerVersionAvailable(context)) {
			noticeText.setVisibility(View.VISIBLE);
		} else {
			noticeText.setVisibility(View.GONE);
		}
	}

}
