package com.brarilio.llpz;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.model.TaskBean;
import com.brarilio.llpz.model.TaskListBean;
import com.brarilio.llpz.my.NewsActivity;
import com.brarilio.llpz.util.ApiResponseParser;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DeviceInfo;
import com.brarilio.llpz.util.MessageDbHelper;
import com.brarilio.llpz.util.NotificationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The background helper that CoreService starts: when the screen goes off it checks the recorded
 * times (the daily device log and the log upload), looks for an update, loads the banners and
 * checks for push messages. Meanwhile the hourly log upload waits.
 */
public class AssistService extends Service {
	private static final long DAY = 24L * 3600 * 1000;
	private static final long HOUR = 3600L * 1000;

	private ScreenReceiver screenReceiver;
	private Timer uploadTimer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		screenReceiver = new ScreenReceiver(this);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(screenReceiver, filter);
		resumeScreenTasks(this);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenReceiver);
		pauseScreenTasks(this);
		super.onDestroy();
	}

	/** Runs the daily device log and the log upload when their recorded time is a day old. */
	final void checkRecordTime(Context context) {
		long now = System.currentTimeMillis();
		if (now - Long.parseLong(AppUtils.getPreference(context, "lr_time", "0")) > DAY) {
			new Thread(new IpLogTask(this, context)).start();
		}
		if (now - Long.parseLong(AppUtils.getPreference(context, "lpt", "0")) > DAY) {
			new Thread(new LogUploadTask(this, 1)).start();
		}
	}

	/** Stops the hourly log upload while the screen-off work runs. */
	static void pauseScreenTasks(AssistService service) {
		if (service.uploadTimer != null) {
			service.uploadTimer.cancel();
			service.uploadTimer = null;
		}
	}

	/** Starts the hourly log upload again; it sends the log once it has grown past 20 KB. */
	static void resumeScreenTasks(final AssistService service) {
		pauseScreenTasks(service);
		service.uploadTimer = new Timer(true);
		service.uploadTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				new LogUploadTask(service, 2).run();
			}
		}, HOUR, HOUR);
	}

	final void loadBanner() {
		ApiClient.requestBannerList(this, "http://api.example/getbanner.do?", new BannerSaveCallback(this));
	}

	/** Asks for the push messages newer than the ones already shown. */
	final void checkPushMessage() {
		HashMap<String, String> user = DeviceInfo.parseParams(AppUtils.getEncryptedPreference(this, "bin"));
		if (!AppUtils.isNotBlank(user.get("uid"))) {
			return;
		}
		TaskListBean shown = ApiResponseParser.parsePushState(AppUtils.getPreference(this, "push_message", ""));
		ApiClient.deleteMessage(this, user.get("uid"), user.get("user_name"), user.get("password"),
				shown == null ? "0" : shown.getPageSize() + "", shown == null ? "0" : shown.getCurrentPage() + "",
				"https://a.service.example/pushmsg.do?", new PushMessageCallback(this, this));
	}

	/** Shows a notification for each push message not stored yet; it opens the message list. */
	static void showPushMessages(Context context, TaskListBean messages) {
		if (messages == null || messages.getStatus() != 0) {
			return;
		}
		MessageDbHelper.getInstance(context);
		List<TaskBean> all = new ArrayList<TaskBean>();
		if (messages.getTaskList() != null) {
			all.addAll(messages.getTaskList());
		}
		if (messages.getCompletedTasks() != null) {
			all.addAll(messages.getCompletedTasks());
		}
		for (TaskBean message : all) {
			if (!MessageDbHelper.existsMessage(message)) {
				NotificationHelper.showNotification(context, message.getId(), R.drawable.push,
						message.getName(), message.getName(), message.getDescription(),
						new Intent(context, NewsActivity.class));
			}
		}
	}
}
