package com.brarilio.llpz.my;

import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.model.NewsBean;
import com.brarilio.llpz.model.UserBean;
import com.brarilio.llpz.util.MessageDbHelper;

import java.util.ArrayList;

/**
 * Has the newer messages fetched from the server into the store (msglist.do), then reads the
 * stored messages off the main thread and posts them (what 2 with the list, what 4 when there is
 * none); without an account, or when the fetch fails, the store is read as it is.
 */
final class NewsLoadThread extends Thread {
	final NewsActivity activity;

	NewsLoadThread(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		UserBean user = MyApplication.getInstance().getUserInfo();
		if (user == null) {
			showStored();
			return;
		}
		ApiClient.loadMessageList(MessageDbHelper.getInstance(activity), user.getId() + "", user.getUserName(),
				user.getPassword(), activity, new Runnable() {
					@Override
					public void run() {
						showStored();
					}
				});
	}

	final void showStored() {
		ArrayList<NewsBean> list = NewsActivity.getNewsList(activity);
		if (list == null) {
			activity.sendMessage(null, 4);
		} else {
			activity.sendMessage(list, 2);
		}
	}
}
