/*
 * Shows a three-column grid of items inside a single-page ViewPager, with two tabs above it.
 * onCreateView builds the grid and a hidden no-network view in code, wires the adapter and the
 * click and scroll listeners, and starts the first load through TaskManager with dataListener as
 * its callback. That listener posts results to uiHandler, where DataUpdateTask merges, sorts and
 * shows them and EmptyStateTask shows the no-network view; items, canLoadMore, loadingBar and
 * noNetView are the package-visible state these helpers share. The second tab also calls DOW's
 * show.
 */
package com.brarilio.llpz.zuan;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dow.android.DOW;

import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.R;
import com.brarilio.llpz.adapter.MyPagerAdapter;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.ImageManager;
import com.brarilio.llpz.view.IconImageView;

import java.util.ArrayList;
import java.util.List;

import qq.zz.pp.os.ads.AdItem;
import qq.zz.pp.os.ads.AdItemList;
import qq.zz.pp.os.ads.ItemInfo;
import qq.zz.pp.os.ads.LoadCallback;
import qq.zz.pp.os.ads.TaskManager;

public class RecommendFragment extends Fragment implements
		ViewPager.OnPageChangeListener, View.OnClickListener {

	/**
	 * Read by LoadMoreScrollListener to test whether the last item is visible.
	 */
	GridView gridView;

	private ViewPager viewPager;
	private ArrayList<View> pages;
	private TextView tab1;
	private TextView tab2;

	/**
	 * Created in onCreateView before loadData runs; DataUpdateTask appends to and sorts it in
	 * place, and the click listener indexes into it by grid position.
	 */
	List<ItemInfo> items;

	private MyApplication app;

	/**
	 * Notified by DataUpdateTask after each merge.
	 */
	RecommendAdapter adapter;

	ImageManager adManager;

	private boolean loadingFlag = false;

	/**
	 * Shown when a load starts here or in LoadMoreScrollListener, and hidden by both posted tasks.
	 */
	ProgressBar loadingBar;

	private int pendingIndex = -1;

	private int selectedIndex = -1;
	private int scrollOffset = 0;
	
	private int halfWidth;

	/**
	 * Cached from getActivity() in onCreateView; the helpers use it as the Context for
	 * TaskManager, toasts and intents.
	 */
	Activity activity;

	boolean refreshing = false;

	private boolean paused = false;

	/**
	 * Hidden when a load starts and after a successful merge, shown by EmptyStateTask; its clicks
	 * reach onClick.
	 */
	RelativeLayout noNetView;

	/**
	 * DataUpdateTask sets it false when a batch is not larger than the list, after which
	 * LoadMoreScrollListener stops requesting more.
	 */
	boolean canLoadMore = true;
	private int pageIndex = 0;
	public static boolean isDataLoaded = false;

	/**
	 * One listener instance is registered for every load, so all batches pass through the same
	 * RecommendListener.
	 */
	LoadCallback dataListener = new RecommendListener(this);

	/**
	 * Constructed with the fragment, so it binds to the creating thread's looper;
	 * RecommendListener posts every view update through it.
	 */
	Handler uiHandler = new Handler();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means layout parameters on the layout's root are not
		// applied.
		View v = inflater.inflate(R.layout.recommend, null);

		// Set first because the screen size, dp conversions and created views below all use it.
		activity = getActivity();

		tab1 = (TextView) v.findViewById(R.id.tv_tab1);
		tab2 = (TextView) v.findViewById(R.id.tv_tab2);

		tab1.setOnClickListener(this);
		tab2.setOnClickListener(this);
		
		loadingBar = (ProgressBar) v.findViewById(R.id.task_loading);
		
		halfWidth = AppUtils.getScreenSize(activity)[0] / 2;

		viewPager = (ViewPager) v.findViewById(R.id.taskviewPager);
		pages = new ArrayList<View>();

		// The grid and the no-network view share this RelativeLayout, which becomes the pager's
		// only page.
		RelativeLayout r = new RelativeLayout(activity);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		r.setLayoutParams(lp);

		gridView = new GridView(activity);

		lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		lp.leftMargin = AppUtils.dpToPx(activity, 10);
		lp.rightMargin = AppUtils.dpToPx(activity, 10);
		lp.topMargin = AppUtils.dpToPx(activity, 10);

		// Three stretched columns; createItemView sizes each cell for the same count.
		gridView.setNumColumns(3);
		gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		gridView.setGravity(Gravity.CENTER);
		gridView.setVerticalSpacing(20);
		gridView.setHorizontalSpacing(20);

		// A transparent selector removes the visible press highlight on cells.
		gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

		r.addView(gridView);

		noNetView = (RelativeLayout) activity.getLayoutInflater().inflate(
				R.layout.no_net_bg, null);

		lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		noNetView.setLayoutParams(lp);
		noNetView.setVisibility(View.GONE);
		noNetView.setOnClickListener(this);

		r.addView(noNetView);

		pages.add(r);

		viewPager.setAdapter(new MyPagerAdapter(pages));
		viewPager.setCurrentItem(0);

		// The list and adapter exist before loadData, so results posted later find them ready.
		this.items = new ArrayList<ItemInfo>();
		app = (MyApplication) getActivity().getApplication();

		adManager = ImageManager.getInstance(activity);
		adapter = new RecommendAdapter(this, activity);
		gridView.setAdapter(adapter);
		
		loadData();

		gridView.setOnItemClickListener(new ItemClickListener(this));
		gridView.setOnScrollListener(new LoadMoreScrollListener(this));

		return v;

	}

	/**
	 * Starts or restarts a load: shows the loading bar, hides the no-network view, sets the task
	 * limit to 20 and calls init before registering dataListener, so results arrive through
	 * RecommendListener. Called from onCreateView and from the no-network view's click.
	 */
	private void loadData() {
		loadingBar.setVisibility(View.VISIBLE);
		noNetView.setVisibility(View.GONE);
		TaskManager.getInstance(activity);
		
		TaskManager.setMaxTaskCount(20);
		TaskManager.init();
		TaskManager.getInstance(activity).addCallback(dataListener);

	}

	// Base score of the item plus the scores of its extra tasks of type 0 or 1
	static int getTotalScore(ItemInfo item) {
		int total = item.getType();
		AdItemList extras = item.getExtra();
		// With getType() = 10 and extras whose (getType(), getPoints()) are (0, 5), (1, 3) and (2, 7), the total is
		// 18. Null or empty extras return the base only.
		if (extras != null && extras.size() > 0) {
			for (int i = 0; i < extras.size(); i++) {
				AdItem extra = extras.getItem(i);
				// Extras of any other type add nothing to the total.
				if (extra.getType() == 0 || extra.getType() == 1) {
					total += extra.getPoints();
				}
			}
			return total;
		}
		return total;
	}

	@Override
	public void onClick(View v) {
		// rl_no_net reloads; each tab click gives the chosen tab green text and the button
		// background and clears the other tab. Only the second tab also calls DOW's show on the
		// activity.
		switch (v.getId()) {
		case R.id.rl_no_net:
			loadData();
			break;
		case R.id.tv_tab1:
			tab1.setTextColor(Color.parseColor("#79c661"));
			tab2.setTextColor(Color.parseColor("#ffffff"));
			tab1.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.icon_zuan_btn));
			tab2.setBackgroundDrawable(null);
			break;
		case R.id.tv_tab2:
			tab2.setTextColor(Color.parseColor("#79c661"));
			tab1.setTextColor(Color.parseColor("#ffffff"));
			tab2.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.icon_zuan_btn));
			tab1.setBackgroundDrawable(null);
			DOW.getInstance(activity).show(activity);  
			break;
	
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Clears the ImageManager cache when the fragment's view is destroyed.
		if (adManager != null) {
			adManager.clearCache();
		}
	}

	/**
	 * Builds one grid cell in code: a white box holding a 64 dp icon with a placeholder bitmap, a
	 * bold single-line title, a single-line description, a 5 dp invisible spacer, and a 50 by 32
	 * dp badge at the top right holding two white text views. The fixed ids 165231 to 165235 let
	 * the RelativeLayout rules chain the views and identify each child within the cell.
	 */
	public final View createItemView(Context context) {
		LinearLayout root = new LinearLayout(context);
		
		// The screen width minus four 10 dp gaps is split across three columns; with a 1080 px
		// screen and dpToPx giving 30 px, (1080 − 120) / 3.0 gives 320 px.
		int itemWidth = (int) ((AppUtils.getScreenSize(context)[0] - AppUtils.dpToPx(context, 10) * 4) / 3.0F);

		root.setGravity(Gravity.CENTER);
		root.setLayoutParams(new GridView.LayoutParams(itemWidth,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		root.setBackgroundColor(Color.WHITE);

		RelativeLayout rl = new RelativeLayout(context);
		rl.setLayoutParams(new GridView.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		root.addView(rl);

		IconImageView icon = new IconImageView(context);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				AppUtils.dpToPx(activity, 64), AppUtils.dpToPx(activity, 64));

		// A placeholder bitmap is decoded for every cell created.
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.loading_default);

		icon.setImageBitmap(bitmap);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp.topMargin = AppUtils.dpToPx(context, 14);
		lp.leftMargin = AppUtils.dpToPx(context, 14);
		lp.rightMargin = AppUtils.dpToPx(context, 14);
		icon.setLayoutParams(lp);
		icon.setId(165231);
		rl.addView(icon);

		TextView title = new TextView(context);
		lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// BELOW only takes effect when the anchor with that id is a sibling in the same
		// RelativeLayout, as the icon, title and description are here.
		lp.addRule(RelativeLayout.BELOW, 165231);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		title.setLayoutParams(lp);
		title.setId(165232);
		title.setTextColor(context.getResources().getColor(R.color.black));
		title.setSingleLine(true);

		title.setTextSize(14f);
		title.setTypeface(Typeface.DEFAULT_BOLD);

		rl.addView(title);

		TextView desc = new TextView(context);
		lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.BELOW, 165232);
		lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		desc.setLayoutParams(lp);
		desc.setId(165233);
		desc.setTextColor(context.getResources().getColor(R.color.blackw));
		desc.setSingleLine(true);

		desc.setTextSize(12f);

		rl.addView(desc);

		View mid = new View(context);
		lp = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, AppUtils.dpToPx(activity, 5));
		lp.addRule(RelativeLayout.BELOW, 165233);
		mid.setLayoutParams(lp);

		mid.setVisibility(View.INVISIBLE);
		rl.addView(mid);

		LinearLayout payout = new LinearLayout(context);
		payout.setOrientation(LinearLayout.HORIZONTAL);

		payout.setGravity(Gravity.CENTER_HORIZONTAL);

		lp = new RelativeLayout.LayoutParams(
				AppUtils.dpToPx(context, 50),
				AppUtils.dpToPx(context, 32));

		// The badge is pinned to the top right of the cell's RelativeLayout, overlapping the icon
		// area.
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.rightMargin = AppUtils.dpToPx(context, 3);
		payout.setLayoutParams(lp);
		payout.setBackgroundResource(R.drawable.sign);

		rl.addView(payout);

		TextView cash = new TextView(context);
		cash.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		cash.setTextColor(Color.WHITE);
		cash.setTextSize(19f);

		cash.setId(165234);
		payout.addView(cash);

		TextView unit = new TextView(context);
		unit.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		unit.setTextColor(Color.WHITE);
		unit.setTextSize(11f);

		unit.setId(165235);
		payout.addView(unit);

		return root;
	}

	/**
	 * Items count as equal when getId() matches. A null item is never contained. Each call scans the
	 * whole list, so merging n new items into m existing ones costs about n times m checks.
	 */
	public final boolean containsItem(ItemInfo item) {
		if (item == null) {
			return false;
		}
		if (items != null) {
			int l = items.size();
			for (int i = 0; i < l; i++) {
				if (items.get(i).getId() == item.getId()) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Every resume resets the tabs to the first-tab look, as a tab1 click does, without
		// calling DOW.
		tab1.setTextColor(Color.parseColor("#79c661"));
		tab2.setTextColor(Color.parseColor("#ffffff"));
		tab1.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_zuan_btn));
		tab2.setBackgroundDrawable(null);		
	}


}
