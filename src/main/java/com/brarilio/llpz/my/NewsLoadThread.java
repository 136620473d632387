package com.brarilio.llpz.my;

import com.brarilio.llpz.model.NewsBean;

import java.util.ArrayList;

/**
 * Reads the stored messages off the main thread: what 2 with the list, what 4 when there is none.
 */
final class NewsLoadThread extends Thread {
	final NewsActivity activity;

	NewsLoadThread(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		ArrayList<NewsBean> list = NewsActivity.getNewsList(activity);
		if (list == null) {
			activity.sendMessage(null, 4);
		} else {
			activity.sendMessage(list, 2);
		}
	}
}
