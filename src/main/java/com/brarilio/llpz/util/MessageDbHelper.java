/*
 * Stores messages in a local SQLite table, message_list, and returns them as NewsBean objects. One
 * shared helper is created by getInstance and used by the static methods, so getInstance must run
 * before any of them; release drops that reference. saveMessages inserts first-page messages not
 * yet stored and raises at most one notification. getMessageList and countUnread first purge
 * entries older than thirty days. Query failures are swallowed and become defaults: false, 0, null
 * or an empty list.
 */
package com.brarilio.llpz.util;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import com.brarilio.llpz.R;
import com.brarilio.llpz.model.NewsBean;
import com.brarilio.llpz.model.NewsListBean;
import com.brarilio.llpz.model.TaskBean;
import com.brarilio.llpz.my.NewsDetailActivity;

import java.util.ArrayList;
import java.util.Collections;

public final class MessageDbHelper extends SQLiteOpenHelper {
	/**
	 * Null until getInstance and after release. In that state markRead, getMessageList and
	 * countUnread throw NullPointerException, because their update or purge catches only
	 * SQLException; the other queries return their defaults.
	 */
	private static MessageDbHelper instance;

	private MessageDbHelper(Context context) {
		super(context, "new_message.db", null, 1);
	}

	/**
	 * Keeps the first context passed; later contexts are ignored until release.
	 */
	public static MessageDbHelper getInstance(Context context) {
		if (instance == null) {
			instance = new MessageDbHelper(context);
		}
		return instance;
	}

	public static void release() {
		if (instance != null) {
			instance = null;
		}
	}

	/**
	 * Changes status from 0 to 1 for rows whose info_id equals the bean's sort and whose info_type
	 * equals its type; rows already read are left as they are.
	 */
	public static void markRead(NewsBean bean) {
		try {
			instance.getWritableDatabase().execSQL(
					"update message_list set status=? "
							+ "where info_id=? and info_type=? and status=?",
					new Integer[] { Integer.valueOf(1),
							bean.getSort(), bean.getType(),
							Integer.valueOf(0) });
		} catch (SQLException e) {
		}
	}

	/**
	 * True when a row has notify_type equal to the task's count and info_id equal to its progress;
	 * false when none matches or the query fails.
	 */
	public static boolean existsMessage(TaskBean bean) {
		boolean view = false;
		try {
			SQLiteDatabase db = instance.getReadableDatabase();
			Cursor cursor = null;
			cursor = db.query("message_list",
					null,
					"notify_type=? and info_id=?",
					new String[] { String.valueOf(bean.getCount()),
							String.valueOf(bean.getProgress()) },
					null, null, null);
			if (cursor == null || cursor.getCount() <= 0) {
				view = false;
				if (cursor != null) {
					cursor.close();
				}
			} else {
				view = true;
				cursor.close();
			}
		} catch (Exception e) {
		}

		return view;
	}

	/**
	 * Purges expired rows first, so the list holds only messages from the last thirty days, newest
	 * first.
	 */
	public static NewsListBean getMessageList() {
		deleteExpiredMessages();
		NewsListBean bean = new NewsListBean();
		bean.setNewsList(loadAllMessages());
		return bean;
	}

	/**
	 * Duplicate check for saveMessages: a message counts as stored when notify_type and info_id
	 * match the bean's id and sort.
	 */
	private static boolean hasMessage(NewsBean bean) {
		boolean view = false;
		try {
			SQLiteDatabase db = instance.getReadableDatabase();
			Cursor cursor = null;
			cursor = db.query("message_list",
					null,
					"notify_type=? and info_id=?",
					new String[] { String.valueOf(bean.getId()),
							String.valueOf(bean.getSort()) },
					null, null, null);
			if (cursor == null || cursor.getCount() <= 0) {
				view = false;
				if (cursor != null) {
					cursor.close();
				}
			} else {
				view = true;
				cursor.close();
			}
		} catch (Exception e) {
		}

		return view;
	}

	/**
	 * Highest info_id among rows with notify_type 0, found by descending order with limit 1; 0
	 * when there are none or the query fails.
	 */
	public static int getLatestInfoIdOfType0() {
		int result = 0;
		try {
			SQLiteDatabase db = instance.getReadableDatabase();

			Cursor cursor = db.query("message_list",
					new String[] { "info_id" },
					"notify_type=0", null, null, null,
					"info_id desc", "1");

			if (cursor == null || cursor.getCount() <= 0) {
				result = 0;
				if (cursor != null) {
					cursor.close();
				}
			} else {
				cursor.moveToFirst();
				result = cursor.getInt(0);
				cursor.close();
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Same lookup as getLatestInfoIdOfType0, but for notify_type 1.
	 */
	public static int getLatestInfoIdOfType1() {
		int result = 0;
		try {
			SQLiteDatabase db = instance.getReadableDatabase();

			Cursor cursor = db.query("message_list",
					new String[] { "info_id" },
					"notify_type=1", null, null, null,
					"info_id desc", "1");

			if (cursor == null || cursor.getCount() <= 0) {
				result = 0;
				if (cursor != null) {
					cursor.close();
				}
			} else {
				cursor.moveToFirst();
				result = cursor.getInt(0);
				cursor.close();
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Counts unread rows (status 0) after purging expired ones, excluding rows that carry the
	 * single fixed title in the filter.
	 */
	public static int countUnread() {
		deleteExpiredMessages();
		int result = 0;
		try {
			SQLiteDatabase db = instance.getReadableDatabase();
			Cursor cursor = db.query("message_list", null,
					"status=0 and info_title!='昨日收入日报'", null, null, null,
					null);
			if (cursor == null || cursor.getCount() <= 0) {
				result = 0;
				if (cursor != null) {
					cursor.close();
				}
			} else {
				result = cursor.getCount();
				cursor.close();
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Newest row by info_time whose info_type is 0 or 1, mapped into a NewsBean; null when none
	 * exists or the query fails.
	 */
	public static NewsBean getLatestMessage() {
		NewsBean bean = null;
		try {
			SQLiteDatabase db = instance.getReadableDatabase();
			Cursor cursor = db.query("message_list", null,
					"info_type=0 or info_type =1", null, null, null,
					"info_time desc", "1");
			if (cursor == null || cursor.getCount() <= 0) {
				bean = null;
				if (cursor != null) {
					cursor.close();
				}
			} else {
				cursor.moveToFirst();
				bean = new NewsBean();
				// Column mapping shared with loadAllMessages: notify_type to id, info_id to sort,
				// info_notify to priority, status to read, and the row key _id to pinned.
				bean.setId(cursor.getInt(cursor.getColumnIndex("notify_type")));
				bean.setSort(cursor.getInt(cursor.getColumnIndex("info_id")));
				bean.setPriority(cursor.getInt(cursor
						.getColumnIndex("info_notify")));
				bean.setType(cursor.getInt(cursor.getColumnIndex("info_type")));
				bean.setTitle(cursor.getString(cursor
						.getColumnIndex("info_title")));
				bean.setContent(cursor.getString(cursor
						.getColumnIndex("content")));
				bean.setTime(cursor.getLong(cursor.getColumnIndex("info_time")));
				bean.setRead(cursor.getInt(cursor.getColumnIndex("status")));
				bean.setPinned(cursor.getInt(cursor.getColumnIndex("_id")));
				bean.setLinkUrl(cursor.getString(cursor
						.getColumnIndex("share_msg")));
				bean.setImageUrl(cursor.getString(cursor
						.getColumnIndex("msg_img")));
				cursor.close();
			}
		} catch (Exception e) {
		}
		return bean;
	};

	/**
	 * Every stored row, newest first; an error partway through returns the beans read up to that
	 * point.
	 */
	private static ArrayList<NewsBean> loadAllMessages() {
		ArrayList<NewsBean> beans = new ArrayList<NewsBean>();
		try {
			SQLiteDatabase db = instance.getReadableDatabase();
			Cursor cursor = db.query("message_list", null, null, null, null,
					null, "info_time desc");
			if (cursor == null || cursor.getCount() <= 0) {
				if (cursor != null) {
					cursor.close();
				}
				return beans;
			} else {
				while (cursor.moveToNext()) {
					NewsBean bean = new NewsBean();
					bean.setId(cursor.getInt(cursor
							.getColumnIndex("notify_type")));
					bean.setSort(cursor.getInt(cursor.getColumnIndex("info_id")));
					bean.setPriority(cursor.getInt(cursor
							.getColumnIndex("info_notify")));
					bean.setType(cursor.getInt(cursor
							.getColumnIndex("info_type")));
					bean.setTitle(cursor.getString(cursor
							.getColumnIndex("info_title")));
					bean.setContent(cursor.getString(cursor
							.getColumnIndex("content")));
					bean.setTime(cursor.getLong(cursor
							.getColumnIndex("info_time")));
					bean.setRead(cursor.getInt(cursor.getColumnIndex("status")));
					bean.setPinned(cursor.getInt(cursor.getColumnIndex("_id")));
					bean.setLinkUrl(cursor.getString(cursor
							.getColumnIndex("share_msg")));
					bean.setImageUrl(cursor.getString(cursor
							.getColumnIndex("msg_img")));
					beans.add(bean);
				}
				cursor.close();
			}
		} catch (Exception e) {
		}
		return beans;
	};

	// Removes messages older than 30 days.
	private static void deleteExpiredMessages() {
		try {
			// 2592000000 ms is 30 × 86,400,000 ms, so info_time must be in epoch milliseconds for
			// this cutoff to mean thirty days.
			instance.getWritableDatabase()
					.execSQL(
							"delete from message_list where info_time<?",
							new Long[] { Long.valueOf(System.currentTimeMillis()
									- 2592000000L) });
		} catch (SQLException e) {
		}
	};

	/**
	 * status holds 0 for unread and 1 for read, as markRead and saveMessages write it.
	 */
	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS message_list("
				+ " _id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "notify_type INTEGER," + "info_id INTEGER,"
				+ "info_title TEXT," + "info_time LONG,"
				+ "info_type INTEGER," + "info_notify INTEGER,"
				+ "content TEXT," + "share_msg TEXT," + "msg_img TEXT,"
				+ "status INTEGER);");
	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
	}

	/**
	 * Only a first page (pageIndex 0) with a non-empty list is processed; later pages and empty
	 * lists change nothing.
	 */
	public final void saveMessages(Context context, NewsListBean newsListBean) {
		ArrayList<NewsBean> list = null;
		int notified = 0;

		// An exception on one message ends the loop, so the messages after it are not saved.
		try {
			if (newsListBean.getPageIndex() == 0) {
				list = newsListBean.getNewsList();
				if (list != null && list.size() > 0) {
					deleteExpiredMessages();
					// Sorted newest first, so the single notification goes to the newest unread
					// priority-1 message; with such messages at times 300 and 200, only 300
					// notifies.
					Collections.sort(list, new MessageTimeComparator(this));
					for (int i = 0; i < list.size(); i++) {
						NewsBean bean = list.get(i);
						if (bean.getPriority() == 1) {
							if (bean.getRead() == 0) {
								// notified caps each call at one notification, which fires even
								// when the message is already stored, because the duplicate check
								// comes after.
								if (notified == 0) {
									Intent intent = new Intent(
											context,
											NewsDetailActivity.class);
									Bundle bundle = new Bundle();
									bundle.putSerializable("bean", bean);
									intent.putExtras(bundle);
									NotificationHelper.showNotification(
											context,
											0,
											R.drawable.ic_launcher,
											bean.getTitle(),
											"流量铺子",
											bean.getTitle(),
											intent);
									notified = 1;
								}
							}
						}

						// Skips messages whose notify_type and info_id pair is already stored, so
						// repeated saves add no duplicate rows.
						if (!hasMessage(bean)) {
							SQLiteDatabase db = MessageDbHelper.instance
									.getWritableDatabase();
							ContentValues values = new ContentValues();
							values.put("notify_type", bean.getId());
							values.put("info_id", bean.getSort());
							values.put("info_notify", bean.getPriority());
							values.put("info_time", bean.getTime());
							values.put("info_title", bean.getTitle());
							values.put("content", bean.getContent());
							values.put("info_type", bean.getType());
							values.put("share_msg", bean.getLinkUrl());
							values.put("msg_img", bean.getImageUrl());
							// Any read value other than 1 is stored as unread.
							if (bean.getRead() == 1) {
								values.put("status", 1);
							} else {
								values.put("status", 0);
							}
							db.insert("message_list", null, values);
						}
					}
				}
			}
		} catch (Exception e) {
		}
	}
}
