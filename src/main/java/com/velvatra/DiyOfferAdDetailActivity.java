/*
 * Shows the detail page for one ad read from the launching intent, asks TaskManager for its full
 * data, and listens for download state. onResponse posts TaskBindRunnable to fill the views and
 * create the bitmaps slots, then queues one ImageLoadTask per icon or picture URL on the shared
 * pool in ExecutorHolder. Each loaded image comes back through onBitmapLoaded, which sends the
 * icon to appIcon and stores each picture in bitmaps by its index. The StateListener callbacks act
 * only for the task whose id matches task, and update the progress bar and button label. task,
 * taskItems and bitmaps stay null until TaskBindRunnable has run.
 */
package com.velvatra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilio.llpz.R;
import com.brarilio.llpz.view.MyViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import com.brarilio.llpz.util.AppUtils;

import qq.zz.pp.os.ads.AdCallback;
import qq.zz.pp.os.ads.AdResponse;
import qq.zz.pp.os.ads.ItemInfo;
import qq.zz.pp.os.ads.StateListener;
import qq.zz.pp.os.ads.TaskManager;

public class DiyOfferAdDetailActivity extends Activity implements View.OnClickListener, BitmapCallback, AdCallback,
		StateListener {

	private ImageView toggleIcon, closeIcon;

	private LinearLayout toggleLayout;

	private RelativeLayout detailLayout, qrContainer,briefPicLayout;

	private ListView taskListView;

	/**
	 * Shown while the page loads and hidden by TaskBindRunnable; onClick shows it again when it
	 * opens the picture pager.
	 */
	ProgressBar progressBar;
	private MyViewPager viewPager;

	/**
	 * the button that downloads, installs or opens the application
	 * */
	Button openOrInstallButton;

	private ProgressBar downloadProgress;

	/**
	 * Filled by TaskBindRunnable from the response.
	 */
	TextView appName, appVersion, appSize, appDesc, totalScoreText;

	private TextView toggleText;

	ImageView appIcon;

	GridViewAdapter gridAdapter;

	private TaskDescListAdapter taskAdapter;

	/**
	 * Holds one slot per URL in task.getImageUrls(). Each slot starts as the default icon and is replaced in
	 * place as images arrive. All are recycled in onDestroy.
	 */
	ArrayList<Bitmap> bitmaps;

	// whether the experience has been opened before
	private boolean experienceOpen = false;

	// detail is expanded to show right now
	private boolean detailExpanded = true;

	/**
	 * Stays -1 until a valid intent is read; the "total_score" extra then sets it, or 0 when that
	 * extra is absent. TaskBindRunnable shows it in the score text.
	 */
	int totalReward = -1;

	/**
	 * Set only by TaskBindRunnable, so it is null before the first response; the click handler and
	 * every state callback check it first.
	 */
	AdResponse task;

	// top layout of content
	RelativeLayout contentLayout;

	/**
	 * Comes from the intent. Its resolveMode picks the button label before any response arrives,
	 * and its extra steps drive case 4 of updateButtonState.
	 */
	public ItemInfo adInfo;

	/**
	 * Index 0 is the summary item and each later entry is one extra step. The list is created once
	 * and cleared on every bind.
	 */
	ArrayList<TaskItem> taskItems;

	/**
	 * Built while the activity is constructed, which is on the main thread, so every post below
	 * runs there.
	 */
	private Handler handler = new Handler();

	private void postMessage(String msg, Object... args) {
		// Runs DialogHelper with the message and its format arguments on the handler's thread
		// rather than the caller's.
		handler.post(new DialogHelper(this, msg, args));
	}

	/**
	 * show the data on the list view
	 * */
	void showTaskList(List<TaskItem> data) {
		// A null or empty list hides the view. Otherwise the adapter gets this same list object,
		// so later changes to taskItems need another call before they show.
		if (data == null || data.isEmpty()) {
			taskListView.setVisibility(View.GONE);
		} else {
			taskListView.setVisibility(View.VISIBLE);
			taskAdapter.setData(data);
			taskAdapter.notifyDataSetChanged();
		}
	}

	private void readAdFromIntent() {
		Object info = getIntent().getSerializableExtra("ad");
		// finish() only marks the activity as finishing, so callers must check isFinishing() and
		// stop; otherwise adInfo would be null when they read it.
		if (info == null || !(info instanceof ItemInfo)) {
			finish();
		} else {
			totalReward = getIntent().getIntExtra("total_score", 0);
			adInfo = (ItemInfo) info;
			if (adInfo == null) {
				finish();
			}
		}
	}

	private void startAdTask() {
		// The result returns to this activity as an AdCallback, through onResponse, onFinish or
		// onError.
		TaskManager.getInstance(this).startTask(adInfo, this);
	}

	/**
	 * update the open or install button
	 * */
	final void updateButtonState(int state) {
		// Case 1 and case 3 differ only in the label used when the experience was never opened;
		// any other state, such as 2, leaves the button as it was.
		switch (state) {
		case 1:
			openOrInstallButton.setEnabled(true);
			openOrInstallButton.setText(experienceOpen ? "打开体验" : "下载");
			break;
		case 3:
			openOrInstallButton.setEnabled(true);
			openOrInstallButton.setText(experienceOpen ? "打开体验" : "重新安装");
			break;
		case 4:
			openOrInstallButton.setEnabled(true);
			// look for a step of type 1
			boolean hasVisibleSteps = false;
			// Any step whose type is 1 picks the first label. With no such step, or no steps at
			// all, the waiting label is shown when the experience was opened before.
			for (int i = 0; adInfo.getExtra() != null && i < adInfo.getExtra().size(); i++) {
				if (1 == adInfo.getExtra().getItem(i).getType()) {
					hasVisibleSteps = true;
					break;
				}
			}

			openOrInstallButton.setText(experienceOpen ? (hasVisibleSteps ? "打开体验" : "任务等待中") : "下载");
			break;
		default:
			break;
		}
	}

	@Override
	public final void onFinish() {
		// Reports the failed request in a dialog on the main thread.
		postMessage("请求失败，请检查网络");
	}

	@Override
	public final void onError(int errcode) {
		postMessage("请求错误，错误代码 ： %d， 请联系客服", errcode);
	}

	@Override
	public final void onRangeChanged(int taskId, int newState) {
		try {
			// Ignores events for other tasks, and all events before the first response, when task
			// is still null.
			if (task == null || task.getId() != taskId) {
				return;
			}

			// Every state change clears the progress bar and re-enables the button that
			// onProgressUpdated disabled.
			downloadProgress.setProgress(0);
			downloadProgress.setVisibility(View.INVISIBLE);
			openOrInstallButton.setEnabled(true);

			switch (newState) {
			case 0:
				openOrInstallButton.setText("继续试玩");
				if (taskItems != null) {
					// State 0 marks the summary item at index 0 as active.
					taskItems.get(0).markActive();
					showTaskList(taskItems);
				}
				break;
			case 1:
				openOrInstallButton.setText("继续试玩");
				if (taskItems != null) {
					// The search starts at 1 to skip the summary item and marks only the first
					// step whose state is 1. For example, steps at indexes 1 to 3 with states 0,
					// 1, 1 make index 2 active.
					for (int i = 1; i < taskItems.size(); i++) {
						if (1 == taskItems.get(i).getState()) {
							taskItems.get(i).markActive();
							break;
						}
					}

					showTaskList(taskItems);
				}
				break;
			default:
				break;
			}
		} catch (Throwable e) {
			// Any exception is logged and swallowed, so a failed view update never reaches the
			// caller.
			Log.d("Youmi", "", e);
		}
	}

	@Override
	public final void onProgressUpdated(int taskId, int nowProgress, long downloadsize) {
		try {
			if (task == null || task.getId() != taskId) {
				return;
			}

			downloadProgress.setVisibility(View.VISIBLE);
			downloadProgress.setProgress(nowProgress);
			// The button stays disabled while downloading and shows the percentage; for example,
			// 42 gives "42%".
			openOrInstallButton.setEnabled(false);
			openOrInstallButton.setText(String.format("%d%%", nowProgress, downloadsize / 1024));
		} catch (Throwable e) {
			Log.d("YoumiSdk", "", e);
		}
	}

	@Override
	public final void onBitmapLoaded(String url, Bitmap bitmap) {
		try {
			// If an image arrives before TaskBindRunnable has set task and bitmaps, this throws
			// and the catch below drops that image. The icon branch does not return, so a URL that
			// is both the icon and a picture fills both places.
			if (url.equals(task.getIconUrl())) {
				handler.post(new BitmapShowRunnable(this, bitmap));
			}

			// store it if it belongs to one of the preview images
			for (int i = 0; i < task.getImageUrls().length; i++) {
				if (url.equals(task.getImageUrls()[i])) {
					// Index i in task.getImageUrls() is the slot index in bitmaps, so bitmaps must be sized
					// from the same array.
					bitmaps.set(i, bitmap);
					// The adapter gets the whole list each time, and GridRefreshRunnable refreshes
					// the grid on the main thread.
					gridAdapter.setData(bitmaps);

					handler.post(new GridRefreshRunnable(this));

					break;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onResponse(AdResponse response) {
		// The binding is posted before any image load is queued.
		handler.post(new TaskBindRunnable(this, response));

		// Slot 0 is the icon URL and one slot follows per picture, e.g. 3 pictures give 4 loads.
		int count = 1 + response.getImageUrls().length;
		String[] urlList = new String[count];
		urlList[0] = response.getIconUrl();
		System.arraycopy(response.getImageUrls(), 0, urlList, 1, count - 1);
		for (int i = 0; i < urlList.length; i++) {
			// The pool is created on the first response, sized to the processor count, and kept in
			// a static field, so later activities reuse it. Each task gets this activity as both
			// its Context and its callback.
			if (ExecutorHolder.executor == null) {
				ExecutorHolder.executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
			}
			ExecutorHolder.executor.execute(new ImageLoadTask(this, this, urlList[i]));
		}

	}

	@Override
	public final void onStarted(int taskId) {
		try {
			if (task == null || task.getId() != taskId) {
				return;
			}

			downloadProgress.setProgress(0);
			downloadProgress.setVisibility(View.INVISIBLE);
			openOrInstallButton.setEnabled(true);
			openOrInstallButton.setText("下载失败");
		} catch (Throwable e) {
			Log.d("YoumiSdk", "", e);
		}
	}

	@Override
	public final void onPaused(int taskId) {
		try {
			if (task == null || task.getId() != taskId) {
				return;
			}

			downloadProgress.setProgress(0);
			downloadProgress.setVisibility(View.INVISIBLE);
			openOrInstallButton.setEnabled(true);
			openOrInstallButton.setText("安装");
		} catch (Throwable e) {
			Log.d("YoumiSdk", "", e);
		}
	}

	@Override
	public final void onCompleted(int taskId) {
		try {
			if (task == null || task.getId() != taskId) {
				return;
			}

			downloadProgress.setProgress(0);
			downloadProgress.setVisibility(View.INVISIBLE);
			openOrInstallButton.setEnabled(true);
			openOrInstallButton.setText("打开");
		} catch (Throwable e) {
			Log.d("YoumiSdk", "", e);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The close icon hides the picture overlay.
		case R.id.iv_close:
			qrContainer.setVisibility(View.GONE);
			break;
		case R.id.brief_pic:
			// The pager needs the picture URLs from task, so nothing opens before the response
			// arrives.
			if (task == null) {
				break;
			}
			qrContainer.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			viewPager.start(this,task.getImageUrls(), listContainer, R.layout.ad_bottom_item, R.id.ad_item_v, R.drawable.zuan_dot_org, R.drawable.zuan_dot_gray, progressBar);
			break;
		case R.id.ll_toggle:
			// Flips detailExpanded and sets the label, icon and visibility to match, using the
			// same three steps that onCreate uses for the expanded look.
			if (detailExpanded) {
				toggleText.setText("展开");
				toggleIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.iv_expand));
				detailLayout.setVisibility(View.GONE);
				detailExpanded = false;
			} else {
				toggleText.setText("收起");
				toggleIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.iv_roll));
				detailLayout.setVisibility(View.VISIBLE);
				detailExpanded = true;
			}
			break;

		case R.id.btn_detailpage_open_or_install:
			// The dialog needs the loaded task, so the click does nothing before the response.
			if (task != null) {
				TaskManager.getInstance(this);
				TaskManager.showTaskDialog(this, task);
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Assigned in onCreate and passed to the pager when the pictures open.
	 */
	private LinearLayout listContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.new_activity_diyoffer_detail);
		
		// === read the ad from intent===//
		readAdFromIntent();
		// readAdFromIntent has already called finish(), and adInfo may be null, so nothing below
		// can run.
		if (isFinishing()) {
			return;
		}

		// === read whether the experience has been opened before ===//
		experienceOpen = AppUtils.isExperienceOpen(this, adInfo.getPackageName());
		progressBar=(ProgressBar) findViewById(R.id.pb);
		viewPager=(MyViewPager) findViewById(R.id.mainviewPager);
		// === retrieve component from xml layout===//
		toggleLayout = (LinearLayout) findViewById(R.id.ll_toggle);
		toggleText = (TextView) findViewById(R.id.tv_toggle);
		toggleIcon = (ImageView) findViewById(R.id.iv_toggle);
		closeIcon=(ImageView) findViewById(R.id.iv_close);
		closeIcon.setOnClickListener(this);
		detailLayout = (RelativeLayout) findViewById(R.id.rl_detail);
		qrContainer=(RelativeLayout) findViewById(R.id.rl_qrcontainer);
		briefPicLayout=(RelativeLayout) findViewById(R.id.brief_pic);
		totalScoreText = (TextView) findViewById(R.id.tv_total);
		contentLayout = (RelativeLayout) findViewById(R.id.rl_content);
		briefPicLayout.setOnClickListener(this);
		// === set the handler for toggle layout===//
		toggleLayout.setOnClickListener(this);
		listContainer=(LinearLayout) findViewById(R.id.viewGroup);

		// === retrieve component from xml layout===//
		appIcon = (ImageView) findViewById(R.id.iv_detailpage_appicon);
		appName = (TextView) findViewById(R.id.tv_detailpage_appname);
		appVersion = (TextView) findViewById(R.id.tv_detailpage_apppvn);
		appSize = (TextView) findViewById(R.id.tv_detailpage_appsize);
		appDesc = (TextView) findViewById(R.id.tv_detailpage_appdesc);

		downloadProgress = (ProgressBar) findViewById(R.id.pb_download);
		downloadProgress.setVisibility(View.INVISIBLE);

		// === open-or-install button ===//
		openOrInstallButton = (Button) findViewById(R.id.btn_detailpage_open_or_install);
		// Stays hidden until TaskBindRunnable makes it visible once the data arrives.
		openOrInstallButton.setVisibility(View.INVISIBLE);
		openOrInstallButton.setOnClickListener(this);

		// The label comes from the intent's ad before any response; TaskBindRunnable sets it again
		// from the response.
		updateButtonState(adInfo.resolveMode());

		// === bitmap adapter ===//
		gridAdapter = new GridViewAdapter(this, null);

		// === list view ===//
		taskListView = (ListView) findViewById(R.id.detailpage_listview);

		// === prevent the list view from scrolling ===//
		taskListView.setEnabled(false);

		taskAdapter = new TaskDescListAdapter(this, null);

		taskListView.setAdapter(taskAdapter);

		// === expand the detail part ===//
		if (detailExpanded) {
			toggleText.setText("收起");
			toggleIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.iv_roll));
			detailLayout.setVisibility(View.VISIBLE);
		}
		
		// === register state listener===//
		TaskManager.getInstance(this);
		// Paired with the removeListener call in onDestroy.
		TaskManager.addListener(this);

		// The task starts after the listener is registered, so its state events can reach this
		// activity.
		startAdTask();

	}

	@Override
	protected void onDestroy() {
		// Each slot holds its own decoded bitmap, either a default icon or a loaded image, so each
		// one is recycled on its own.
		super.onDestroy();
		TaskManager.getInstance(this);
		TaskManager.removeListener(this);
		
		if(bitmaps!=null){
			for (int i = 0; i < bitmaps.size(); i++) {
				if(bitmaps.get(i)!=null){
					bitmaps.get(i).recycle();
				}
			}
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the picture overlay when it is open; otherwise it finishes the activity.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(qrContainer.getVisibility()==View.VISIBLE){
				qrContainer.setVisibility(View.GONE);
				return false;
			}else{
				finish();
				return true;
			}
		}
		
		return	super.onKeyDown(keyCode, event);
	
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Stores the new intent so that readAdFromIntent reads its extras. The views are not
		// rebuilt, and task keeps its old value until the new response is bound.
		super.onNewIntent(intent);

		setIntent(intent);

		// === read the ad from intent ===//
		readAdFromIntent();
		if (isFinishing()) {
			return;
		}

		// === read whether the experience has been opened before ===//
		experienceOpen = AppUtils.isExperienceOpen(this, adInfo.getPackageName());

		startAdTask();
	}

	
}
