/*
 * Builds each row as a single plain TextView, numbered from 1, holding the step's text, its points
 * and a status word.
 */
package com.velvatra;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The offer's steps: each row shows the step's text, its points and whether it is done, active or
 * still to come.
 */
final class TaskDescListAdapter extends BaseAdapter {
	private final Context context;
	private List<TaskItem> data;

	TaskDescListAdapter(Context context, List<TaskItem> data) {
		this.context = context;
		this.data = data == null ? new ArrayList<TaskItem>() : data;
	}

	final void setData(List<TaskItem> data) {
		this.data = data;
	}

	@Override
	public final int getCount() {
		return data.size();
	}

	@Override
	public final Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		TaskItem item = data.get(position);
		// State 2 takes priority over active for the label, so a done step that is also marked
		// active still reads 已完成.
		String status = item.getState() == 2 ? "已完成" : item.isActive() ? "进行中" : "未完成";
		row.setText((position + 1) + ". " + item.getText() + "  +" + item.getPoints() + "  " + status);
		// The colour checks active first, so an active row is orange whatever its state. Otherwise
		// done rows are grey and the rest are black.
		row.setTextColor(item.isActive() ? Color.parseColor("#E8541E") : item.getState() == 2 ? Color.GRAY : Color.BLACK);
		// Padding values are raw pixels.
		row.setPadding(16, 12, 16, 12);
		return row;
	}
}
