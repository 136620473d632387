/*
 * Copies a fetched AdResponse into the detail activity on the main thread. It stores the response
 * as activity.task and rebuilds taskItems as one summary item followed by one item per extra step.
 * It then fills the text views and resets bitmaps to one default icon per picture URL. Last, it
 * shows the button and labels it from the response's resolveMode.
 */
package com.velvatra;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Html;
import android.view.View;

import com.brarilio.llpz.R;

import qq.zz.pp.os.ads.AdItem;
import qq.zz.pp.os.ads.AdItemList;
import qq.zz.pp.os.ads.AdResponse;

import java.util.ArrayList;
import java.util.List;

final class TaskBindRunnable implements Runnable {
	final DiyOfferAdDetailActivity activity;
	private final AdResponse taskData;
	
	TaskBindRunnable(DiyOfferAdDetailActivity activity, AdResponse taskData) {
		this.activity = activity;
		this.taskData = taskData;
	}
	
	@Override
	public final void run() {
		// A null response leaves the loading view in place and changes nothing.
		if (taskData == null) return;
		//非法任务
		
		activity.contentLayout.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);
		activity.task = taskData;
		if (activity.taskItems == null) {
			activity.taskItems = new ArrayList<TaskItem>();
		} else {
			activity.taskItems.clear();
		}
		// add the first item to the task list
		int type;
		
		// Modes 3 and 4 map to type 2, mode 1 to type 1, and any other mode to type 0; for
		// example, mode 2 gives type 0.
		if (activity.task.resolveMode() == 3 || activity.task.resolveMode() == 4) 
			type = 2;
		else 
			type = activity.task.resolveMode() == 1 ? 1 : 0;
		
		TaskItem topItem = new TaskItem(type, activity.task.getTaskSteps(), activity.task.getType());
		activity.taskItems.add(topItem);
		
		// add each step into the item list
		final AdItemList itemList = activity.task.getExtra();
		if (itemList != null && itemList.size() > 0) {
			for (int i = 0; i < itemList.size(); i++) {
				AdItem step = itemList.getItem(i);
				
				// Each step item carries the step's type, text and points.
				TaskItem item = new TaskItem(step.getType(), step.getText(), step.getPoints());
				activity.taskItems.add(item);
			}
		}

		List<TaskItem> data = activity.taskItems;

		// reset the data for list view
		activity.showTaskList(data);
		// reset the data for gridview 
		activity.bitmaps = new ArrayList<Bitmap>();
		// One default icon per picture URL, so onBitmapLoaded can replace slots by index.
		for (int i = 0; i < taskData.getImageUrls().length; i++) {
			// Each slot decodes its own copy of the default icon, and onDestroy recycles each copy
			// separately.
			activity.bitmaps.add(BitmapFactory.decodeResource(activity.getResources(), R.drawable.icon_default));
		}

		activity.openOrInstallButton.setVisibility(View.VISIBLE);
		activity.appName.setText(taskData.getName());
		activity.appVersion.setText("版本号：" + taskData.getVersionName());
		activity.appSize.setText("大小：" + taskData.getSize());
		activity.appDesc.setText(taskData.getDescription());
		
		taskData.resolveMode();
		
		// The total reward goes into a bold, coloured span; for example, 50 gives "50MB" inside
		// the sentence.
		String scoreText = "全部完成，共可获得奖励 <font color='#79c661'><b>" + activity.totalReward + "MB</b></font>。";
		
		activity.totalScoreText.setText(Html.fromHtml(scoreText));
		// The button label now follows the response's mode and replaces the one set in onCreate
		// from the intent's ad.
		activity.updateButtonState(taskData.resolveMode());
	}

}
