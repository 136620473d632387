/*
 * Handles taps in the message list. A tap on a message marks it read both in the local store and
 * on the bean, then opens NewsDetailActivity with the bean passed as a serializable extra under
 * "bean".
 */
package com.brarilio.llpz.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.brarilio.llpz.model.NewsBean;
import com.brarilio.llpz.util.MessageDbHelper;

/**
 * Opens a message (NewsDetailActivity) and marks it read; the list's footer row is not a message.
 */
final class NewsItemClickListener implements AdapterView.OnItemClickListener {
	final NewsActivity activity;

	NewsItemClickListener(NewsActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions at or past newsList.size() are not messages and return here; with three
		// messages, position 3 is ignored.
		if (position >= activity.newsList.size()) {
			return;
		}
		NewsBean bean = activity.newsList.get(position);
		MessageDbHelper.markRead(bean);
		bean.setRead(1);
		Intent intent = new Intent(activity, NewsDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("bean", bean);
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
