package com.brarilio.llpz.my;

import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.model.NewsBean;
import com.brarilio.llpz.model.UserBean;
import com.brarilio.llpz.util.MessageDbHelper;

import java.util.ArrayList;

/**
 * Reads the stored messages off the main thread (what 2 with the list, what 4 when there is
 * none), then has the newer ones fetched from the server into the store (msglist.do), where the
 * list finds them the next time it shows.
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
		UserBean user = MyApplication.getInstance().getUserInfo();
		if (user != null) {
			ApiClient.loadMessageList(MessageDbHelper.getInstance(activity), user.getId() + "", user.getUserName(),
					user.getPassword(), activity);
		}
	}
}
