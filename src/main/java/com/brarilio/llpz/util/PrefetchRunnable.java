package com.brarilio.llpz.util;

import com.brarilio.llpz.model.TaskBean;

/**
 * Fetches the icon of the newest personal push message ahead of its notification.
 */
final class PrefetchRunnable extends PrefetchTask {
	PrefetchRunnable(TaskBean task) {
		super(task);
	}
}
