package com.brarilio.llpz.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.brarilio.llpz.R;

/**
 * Builds and posts notifications that cancel on tap and use default sound, vibration and lights.
 */
public final class NotificationHelper {

	/**
	 * 显示通知.
	 * 
	 * @param context
	 *            上下文.
	 * @param id
	 *            通知id，相同id的通知会被更新.
	 * @param icon
	 *            小图标.
	 * @param ticker
	 *            状态栏显示内容.
	 * @param title
	 *            标题.
	 * @param content
	 *            内容.
	 * @param intent
	 *            意图.
	 * @return Notification对象.
	 */
	public static Notification showNotification(Context context, int id,
			int icon, String ticker, String title, String content, Intent intent) {
		Notification n = buildNotification(context, icon, ticker, title,
				content, null, intent);
		postNotification(context, id, n);
		return n;
	}

	/**
	 * Build a Notification.
	 * 
	 * @param context
	 *            Context instance.
	 * @param icon
	 *            the icon's resource id.
	 * @param tickerText
	 *            text show on the status bar when the notification was shown.
	 * @param contentTitle
	 *            text show on the notification block in the drawer as the
	 *            title.
	 * @param contentText
	 *            text show on the notification block in the drawer.
	 * @param whichActivity
	 *            which activity will be launch when user click on the
	 *            notification block, used when intent is null.
	 * @param intent
	 *            intent launched when user click on the notification block.
	 * @return an instance of notification with the follow flags set: <br>
	 *         <li>FLAG_AUTO_CANCEL</li> <br>
	 *         <li>DEFAULT_ALL</li> <br>
	 */
	@SuppressWarnings("deprecation")
	private static Notification buildNotification(Context context, int icon,
			String tickerText, String contentTitle, String contentText,
			Class<?> whichActivity, Intent intent) {
		Notification n = null;
		int version = Build.VERSION.SDK_INT;
		// With no intent, whichActivity names the activity to open and must then be given.
		if (intent == null)
			intent = new Intent(context, whichActivity);
		// A time-based request code gives each PendingIntent its own slot, so FLAG_UPDATE_CURRENT
		// does not overwrite an earlier notification's extras. The cast keeps only the low 32
		// bits, which is enough here.
		int requestCode = (int) System.currentTimeMillis();
		PendingIntent pendingIntent = PendingIntent.getActivity(context,
				requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		// API 16 and up uses the compat builder with big-text style so long text can expand. Older
		// releases use the deprecated constructor.
		if (version >= 16) {
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setContentIntent(pendingIntent).setSmallIcon(icon)
					.setTicker(contentText)
					.setWhen(System.currentTimeMillis()).setOngoing(false)
					.setPriority(NotificationCompat.PRIORITY_DEFAULT)
					.setContentTitle(contentTitle).setContentText(contentText)
					.setStyle(new NotificationCompat.BigTextStyle().bigText(contentText));

			n = builder.build();
		} else {
			n = new Notification(icon, contentText, System.currentTimeMillis());
			n.setLatestEventInfo(context, contentTitle, contentText,
					pendingIntent);
		}

		// Overrides the ticker taken from contentText in either branch, so the ticker argument is
		// what appears.
		n.tickerText = tickerText;
		// Plain assignment replaces any flags the builder set, leaving only auto-cancel.
		n.flags = Notification.FLAG_AUTO_CANCEL;
		n.defaults = Notification.DEFAULT_ALL;
		return n;
	}

	/**
	 * Show notification.
	 * 
	 * @param ticker
	 *            string show on the status bar.
	 * @param title
	 *            text show on the notification block as the title.
	 * @param text
	 *            text show on the notification block.
	 * @param whichActivity
	 *            which activity will be launch when user click on the
	 *            notification block.
	 * @return An instance of notification.
	 */
	public static Notification showNotificationWithClass(final Context context,
			String ticker, String title, String text,
			Class<?> whichActivity) {
		Notification n = buildNotification(context, R.drawable.ic_launcher, ticker,
				title, text, whichActivity, null);
		// Fixed id 0, so each notification from this method replaces the previous one.
		postNotification(context, 0, n);
		return n;
	}

	/**
	 * Show a notification instance.
	 * 
	 * @param context
	 *            Context instance.
	 * @param id
	 *            to specify which notification need to be update.
	 * @param notification
	 *            notification instance.
	 */
	private static void postNotification(final Context context, int id,
			Notification notification) {
		NotificationManager mNM = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Posting with an id already shown updates that notification in place.
		mNM.notify(id, notification);
	}
}
