/*
 * Starts a share. It stores a RouteBean with every share detail in AppConfig, then opens
 * ShareActivityTest with extras for title, content, URL, statistics event code, message, platform
 * number and icon URL. share is the same call with an empty icon URL.
 */
package com.brarilio.llpz;

import android.app.Activity;
import android.content.Intent;

import com.brarilio.llpz.model.RouteBean;

public class ShareLauncher {
	
	public static void share(final Activity activity, final int shareType, final String title, final String content,
			final String url, final String eventType, final String from, final String message) {
		shareWithIcon(activity, shareType, title, content, url, eventType, from, message, "");
	}
	
	public static void shareWithIcon(final Activity activity, final int shareType, final String title,
			final String content, final String url, final String eventType, final String from, final String message,
			final String iconUrl) {
		AppConfig.getInstance().setProvider(new RouteBean(title, content, url, from, eventType, shareType, message));
		final Intent intent = new Intent(activity, com.brarilio.llpz.ShareActivityTest.class);
		intent.putExtra("title", title);
		intent.putExtra("des", content);
		intent.putExtra("share_url", url);
		// Statistics event code for the screen the share was started from
		int event = 0;
		// Example: from "game" gives 920001, while "guide" and "banner" both give 230001. A null
		// or unknown origin leaves 0, since equals is called on the constant.
		if ("exchange_detail".equals(from)) {
			event = 411001;
		} else if ("game".equals(from)) {
			event = 920001;
		} else if ("guide".equals(from)) {
			event = 230001;
		}else if("left".equals(from)){
			event = 910001;
		}else if("main_activity".equals(from)){
			event = 220001;
		} else if ("msg_detail".equals(from)) {
			event = 500001;
		} else if ("my_task".equals(from)) {
			// my_task is the only origin that also reads eventType. TYPE_A2 gives 212001, TYPE_B2
			// gives 211001, and anything else stays 0.
			if ("TYPE_A2".equals(eventType)) {
				event = 212001;
			} else if ("TYPE_B2".equals(eventType)) {
				event = 211001;
			}
		} else if ("red_pack".equals(from)) {
			event = 111101;
		} else if ("banner".equals(from)) {
			event = 230001;
		} else if ("left_web".equals(from)) {
			event = 911001;
		}
		intent.putExtra("event", event);
		intent.putExtra("message", message);
		// platform carries the caller's shareType number unchanged, for example 2 from the QQ
		// button or 6 from the SMS button.
		intent.putExtra("platform", shareType);
		intent.putExtra("share_icon_url", iconUrl);
		activity.startActivity(intent);
	}
}
