/*
 * Orders NewsBean items newest first by comparing the second item's time to the first's. For times
 * 100 and 200, the result is positive, so 200 sorts ahead.
 */
package com.brarilio.llpz.util;

import com.brarilio.llpz.model.NewsBean;

import java.util.Comparator;

final class MessageTimeComparator implements Comparator {
	final MessageDbHelper dbHelper;

	MessageTimeComparator(MessageDbHelper dbHelper) {
		this.dbHelper = dbHelper;
	}

	@Override
	public final int compare(Object o1, Object o2) {
		NewsBean news1 = (NewsBean) o1;
		NewsBean news2 = (NewsBean) o2;

		Long time1 = Long.valueOf(news2.getTime());
		return time1.compareTo(news1.getTime());
	}
}
