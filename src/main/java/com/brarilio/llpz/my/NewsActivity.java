/*
 * Lists stored messages and tracks how many are unread. initView builds the list with a footer and
 * an adapter bound to newsList. Each onResume updates the unread badge, shows the spinner and
 * starts a NewsLoadThread. handleMessage applies the results: code 2 replaces the list and can
 * open the first item, code 4 shows the empty state, code 1 loads from a NewsListBean, and code 0
 * only hides the spinner. "All read" marks every item in the database and in memory, then
 * refreshes through code 3. getNewsList is a static helper that reads the same database.
 */
package com.brarilio.llpz.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilio.llpz.BaseActivity;
import com.brarilio.llpz.R;
import com.brarilio.llpz.adapter.NewsListAdapter;
import com.brarilio.llpz.model.NewsBean;
import com.brarilio.llpz.model.NewsListBean;
import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.util.MessageDbHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class NewsActivity extends BaseActivity {
	private ListView listView; // 页面ListView
	/**
	 * The adapter keeps this same list instance, so it is only changed in place with clear and
	 * addAll and is never reassigned.
	 */
	ArrayList<NewsBean> newsList; // 消息列表
	private NewsListAdapter adapter; // 消息 Adapter
	private LinearLayout backLayout; // 返回按钮
	private ProgressBar loadingBar; // 加载 ProgressBar布局
	private MessageDbHelper newsManager; // 消息数据
	private LayoutInflater inflater; // 布局加载器
	private RelativeLayout footerLayout; // 列表尾部布局
	private LinearLayout allReadLayout; // 全部标记已读
	private TextView titleText; // 标题文字
	private TextView totalText; // 未读消息总数
	private RelativeLayout centerLayout; // 未读消息布局
	private RelativeLayout errorLayout; // 错误消息展示（无消息）
	private TextView errorText; // 无消息提示

	private long startTime;

	/**
	 * Set from the intent tag "go_newest" and cleared after the first automatic open, so later
	 * reloads on resume do not open a detail page again.
	 */
	boolean goNewest = false;

	/**
	 * 获取消息列表，无消息时返回 null
	 */
	public static ArrayList<NewsBean> getNewsList(Context ctx) {
		NewsListBean newsListBean = null;
		// The helper instance is created first for its side effect, since getMessageList is
		// static; the returned instance is discarded.
		MessageDbHelper.getInstance(ctx);
		newsListBean = MessageDbHelper.getMessageList();
		// Returns null rather than an empty list, so callers must check for null.
		if (newsListBean.getNewsList() != null
				&& newsListBean.getNewsList().size() > 0) {
			return newsListBean.getNewsList();
		} else {
			return null;
		}
	}

	@Override
	public final void initView() {
		setContentView(R.layout.news_activity);
		EventTracker.getInstance().reportEvent(510000);

		newsManager = MessageDbHelper.getInstance(this);

		inflater = LayoutInflater.from(this);

		Intent intent = getIntent();
		String goString = intent.getStringExtra("tag");
		if (goString != null && goString.equals("go_newest")) {
			this.goNewest = true;
		}

		loadingBar = ((ProgressBar) findViewById(R.id.task_loading));
		titleText = (TextView) findViewById(R.id.tv_user_desc);
		titleText.setText("我的消息");
		backLayout = (LinearLayout) findViewById(R.id.ll_user_back);
		backLayout.setOnClickListener(this);
		allReadLayout = (LinearLayout) findViewById(R.id.ll_all_read);
		allReadLayout.setOnClickListener(this);
		totalText = (TextView) findViewById(R.id.tv_news_total);
		newsList = new ArrayList<NewsBean>();
		adapter = new NewsListAdapter(this, newsList);
		listView = (ListView) findViewById(R.id.new_list);
		footerLayout = (RelativeLayout) inflater.inflate(R.layout.news_footer,
				null);
		listView.addFooterView(footerLayout);
		listView.setDividerHeight(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new NewsItemClickListener(this));

		centerLayout = (RelativeLayout) findViewById(R.id.rl_news_center);
		errorLayout = (RelativeLayout) findViewById(R.id.rl_error);
		errorText = (TextView) findViewById(R.id.tv_error_des);

	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		default:
			break;
		case 0:
			loadingBar.setVisibility(View.GONE);
			break;
		case 1: // 初始化数据成功
			loadingBar.setVisibility(View.GONE);
			NewsListBean newsListBean = (NewsListBean) msg.obj;
			if (newsList.size() != 0) {
				newsList.clear();
			}
			// The badge count comes from the database, not from the received bean; a count of 0
			// hides both the badge and its container.
			String unReadNum = this.newsManager.countUnread() + "";
			if (unReadNum.equals("0")) {
				totalText.setVisibility(View.INVISIBLE);
				centerLayout.setVisibility(View.GONE);
			} else {
				centerLayout.setVisibility(View.VISIBLE);
				totalText.setVisibility(View.VISIBLE);
				totalText.setText(unReadNum);
			}

			newsList.addAll(newsListBean.getNewsList());
			adapter.notifyDataSetChanged();
			break;
		case 2:
			loadingBar.setVisibility(View.GONE);
			ArrayList<NewsBean> newsListSQLite = (ArrayList<NewsBean>) msg.obj;
			if (newsList.size() != 0) {
				newsList.clear();
			}
			newsList.addAll(newsListSQLite);
			adapter.notifyDataSetChanged();
			// Auto-open runs only when the list is non-empty; index 0 is the item treated as the
			// newest.
			if (newsList != null && newsList.size() != 0
					&& this.goNewest == true) {
				this.goNewest = false;
				Intent intent = new Intent(this, NewsDetailActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("bean", newsList.get(0));
				intent.putExtras(bundle);
				this.startActivity(intent);
			}
			break;
		// Items were already marked read in place, so this case only hides the spinner and badge
		// and redraws the rows.
		case 3:
			this.loadingBar.setVisibility(View.GONE);
			this.totalText.setVisibility(View.GONE);
			this.centerLayout.setVisibility(View.GONE);
			this.adapter.notifyDataSetChanged();
			break;
		case 4:
			// 无消息
			this.footerLayout.setVisibility(View.GONE);
			this.loadingBar.setVisibility(View.GONE);
			this.totalText.setVisibility(View.GONE);
			this.centerLayout.setVisibility(View.GONE);
			this.errorLayout.setVisibility(View.VISIBLE);
			this.errorText.setText("暂时无消息...");
			break;
		}
	}

	@Override
	public void controlClick(View view) {
		switch (view.getId()) {
		default:
			break;
		case R.id.ll_user_back:
			releaseActivity(this);
			break;
		case R.id.ll_all_read:
			EventTracker.getInstance().reportMessage(511002, "");
			this.loadingBar.setVisibility(View.VISIBLE);
			// Each item is marked in the database and also in memory, so the adapter shows the
			// change without a reload.
			for (NewsBean newsBean : this.newsList) {
				this.newsManager.markRead(newsBean);
				newsBean.setRead(1);
			}
			// The refresh runs through case 3 of handleMessage.
			this.sendMessage(null, 3);
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NewsActivity");
		MobclickAgent.onPause(this);
		EventTracker.getInstance().reportDuration(510000, this.startTime,
				System.currentTimeMillis());
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.startTime = System.currentTimeMillis();
		MobclickAgent.onPageStart("NewsActivity");
		MobclickAgent.onResume(this);
		// Re-read on every resume, so returning from a detail page updates the badge.
		String unReadNum = this.newsManager.countUnread() + "";
		if (unReadNum.equals("0")) {
			totalText.setVisibility(View.INVISIBLE);
			centerLayout.setVisibility(View.GONE);
		} else {
			centerLayout.setVisibility(View.VISIBLE);
			totalText.setVisibility(View.VISIBLE);
			totalText.setText(unReadNum);
		}

		loadingBar.setVisibility(View.VISIBLE);

		// A new load thread starts on each resume, and its results come back as messages to
		// handleMessage.
		new NewsLoadThread(this).start();

	}

}
