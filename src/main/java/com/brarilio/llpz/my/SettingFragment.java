/*
 * Builds the "my" tab from setting_fragment, fills the phone and balance from the logged-in user,
 * and sends each entry's click to its screen. The update entry shows a checking dialog and runs
 * FragmentUpdateCheckThread. Replies and RefreshTimerTask's progress ticks come back as Messages
 * to UpdateHandler, which is registered with MessageDispatcher from onCreateView until
 * onDestroyView. downloadUpdate either installs an APK that is already downloaded or starts
 * FragmentApkDownloadTask behind a horizontal progress dialog.
 */
package com.brarilio.llpz.my;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.R;
import com.brarilio.llpz.WebActivity;
import com.brarilio.llpz.model.ItemBean;
import com.brarilio.llpz.model.UpdateBean;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DialogHelper;
import com.brarilio.llpz.util.MessageDispatcher;
import com.brarilio.llpz.util.UpdateManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;

/**
 * The "my" tab: the user's phone and balance, and the way to the earnings, the exchange records,
 * the messages, the feedback, the update check, the FAQ and the settings.
 */
public class SettingFragment extends Fragment implements View.OnClickListener {
	/** The update's download progress, by package; the same map that SettingActivity reads. */
	static HashMap<String, Integer> stateCodes = SettingActivity.progressMap;

	/**
	 * Set in onCreateView from getActivity(). Dialogs, screen starts and the APK path all use it,
	 * so none of them may run before the view is created.
	 */
	Activity activity;
	MyApplication app;
	/**
	 * Created by downloadUpdate only when the APK still has to be fetched; it is null until then.
	 */
	ProgressDialog progressDialog;
	Timer refreshTimer;
	/**
	 * Every message this fragment sends goes here through sendMessage, and MessageDispatcher can
	 * reach it only while the view exists.
	 */
	final UpdateHandler handler = new UpdateHandler(this);
	UpdateBean pendingUpdate;
	/**
	 * A raw list whose elements prepareItems casts to ItemBean; it must be filled before
	 * prepareItems runs.
	 */
	ArrayList items;
	/**
	 * Shows the balance from getTotalMoney, not a phone number, and onResume refreshes it.
	 */
	TextView mobileText;
	private LinearLayout itemsLayout;
	private View updateNotice;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.setting_fragment, null);
		activity = getActivity();
		app = (MyApplication) activity.getApplication();
		mobileText = (TextView) view.findViewById(R.id.tv_my_money);
		// Without a logged-in user, the phone and balance views keep their layout defaults.
		if (app.getUserInfo() != null) {
			((TextView) view.findViewById(R.id.tv_my_phone)).setText(app.getUserInfo().getUserName());
			mobileText.setText(app.getUserInfo().getTotalMoney());
		}
		itemsLayout = (LinearLayout) view.findViewById(R.id.ll_my_items);
		updateNotice = view.findViewById(R.id.tv_my_update_notice);
		// Each id here gets this fragment as its click listener, so an entry added to this array
		// must also be handled in onClick.
		int[] entries = {R.id.rl_my_paylist, R.id.rl_my_exchange, R.id.rl_my_news, R.id.rl_my_feedback,
				R.id.rl_my_update, R.id.rl_my_question, R.id.rl_my_setting};
		for (int id : entries) {
			view.findViewById(id).setOnClickListener(this);
		}
		// Paired with the unregister in onDestroyView, so dispatched messages reach the handler
		// only while the views exist.
		MessageDispatcher.getInstance().register(handler);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Recomputed on each resume, so coming back from another screen refreshes both the update
		// notice and the balance.
		updateNotice.setVisibility(UpdateManager.isNewerVersionAvailable(activity) ? View.VISIBLE : View.GONE);
		if (app.getUserInfo() != null) {
			mobileText.setText(app.getUserInfo().getTotalMoney());
		}
	}

	@Override
	public void onDestroyView() {
		// Unregisters before the views are torn down, so later dispatches cannot touch views that
		// are gone.
		MessageDispatcher.getInstance().unregister(handler);
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.rl_my_paylist) {
			AppUtils.startActivity(activity, PayListActivity.class);
		} else if (id == R.id.rl_my_exchange) {
			AppUtils.startActivity(activity, NewExchangeListActivity.class);
		} else if (id == R.id.rl_my_news) {
			AppUtils.startActivity(activity, NewsActivity.class);
		} else if (id == R.id.rl_my_feedback) {
			AppUtils.startActivity(activity, FeedBackActivity.class);
		} else if (id == R.id.rl_my_update) {
			// The checking dialog is shown first, and then the update check runs off the main
			// thread.
			DialogHelper.showDialog(activity, new CheckingTextSetterFragment(this));
			new FragmentUpdateCheckThread(this).start();
		} else if (id == R.id.rl_my_question) {
			Bundle bundle = new Bundle();
			// web_type 2 is the value this entry passes to WebActivity to pick the page it shows.
			bundle.putInt("web_type", 2);
			AppUtils.startActivityWithExtras(activity, WebActivity.class, bundle);
		} else if (id == R.id.rl_my_setting) {
			AppUtils.startActivity(activity, SettingActivity.class);
		}
	}

	/**
	 * Takes a pooled Message carrying what and object and queues it on the handler. Callers on any
	 * thread therefore reach the handler's thread.
	 */
	final void sendMessage(Object object, int what) {
		Message message = handler.obtainMessage(what, object);
		handler.sendMessage(message);
	}

	/** Offers the found update in a dialog. */
	final void checkForUpdate(UpdateBean update) {
		DialogHelper.showDialog(activity, new FragmentUpdateDialogListener(this, update));
	}

	/** Lists the tab's extra entries. */
	final void prepareItems() {
		// Old rows are removed first, so repeated calls do not duplicate them; each ItemBean
		// becomes a plain TextView with its name.
		itemsLayout.removeAllViews();
		for (Object each : items) {
			TextView row = new TextView(activity);
			row.setText(((ItemBean) each).getName());
			itemsLayout.addView(row);
		}
	}

	/** Installs the downloaded update, or downloads it with a progress dialog first. */
	static void downloadUpdate(SettingFragment fragment, UpdateBean update) {
		// The file is <external storage>/download/<package name>.apk; for a package p.q that is
		// .../download/p.q.apk.
		File apkFile = new File(AppUtils.getExternalStoragePath() + "/download/", fragment.activity.getPackageName() + ".apk");
		// When UpdateManager reports the update's APK as already downloaded, the platform
		// installer opens on that file and nothing is downloaded again.
		if (UpdateManager.isApkDownloaded(fragment.activity, update)) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			// NEW_TASK lets the installer activity start in its own task.
			install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
			fragment.startActivity(install);
		} else {
			fragment.progressDialog = new ProgressDialog(fragment.activity);
			fragment.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			fragment.progressDialog.setTitle("正在下载");
			// The user cannot dismiss the dialog with back or an outside tap while the download
			// runs.
			fragment.progressDialog.setCancelable(false);
			fragment.progressDialog.show();
			// The download runs on its own thread and writes to the same apkFile that the install
			// branch opens.
			new Thread(new FragmentApkDownloadTask(fragment, update, apkFile)).start();
		}
	}
}
