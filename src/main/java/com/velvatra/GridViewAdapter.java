/*
 * Shows one ImageView per bitmap in its list, reusing a recycled ImageView when the grid hands one
 * back.
 */
package com.velvatra;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The offer's pictures, one image per slot.
 */
final class GridViewAdapter extends BaseAdapter {
	private final Context context;
	private ArrayList<Bitmap> data;

	GridViewAdapter(Context context, ArrayList<Bitmap> data) {
		this.context = context;
		// A null list is replaced by an empty one, so the grid starts with no slots.
		this.data = data == null ? new ArrayList<Bitmap>() : data;
	}

	/**
	 * The grid picks up the new list only after notifyDataSetChanged, which GridRefreshRunnable
	 * calls on the main thread.
	 */
	final void setData(ArrayList<Bitmap> data) {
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
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		image.setImageBitmap(data.get(position));
		return image;
	}
}
