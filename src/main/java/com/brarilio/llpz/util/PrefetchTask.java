package com.brarilio.llpz.util;

import com.brarilio.llpz.model.TaskBean;

/**
 * Fetches the icon of the newest public push message ahead of its notification.
 */
class PrefetchTask implements Runnable {
	private final TaskBean task;

	PrefetchTask(TaskBean task) {
		this.task = task;
	}

	@Override
	public void run() {
		// parsePushMessages keeps "icon_url" in the reward field.
		ImageManager.getOrDownloadPath(task.getReward(), false);
	}
}
