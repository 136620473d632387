/*
 * Backs the earn tab's grid with RecommendFragment.items, reusing recycled cells and filling their
 * texts through fixed view ids. Each icon is fetched on its own thread and set back on the UI
 * thread.
 */
package com.brarilio.llpz.zuan;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarilio.llpz.util.ImageManager;

import qq.zz.pp.os.ads.ItemInfo;

/**
 * The earn tab's grid: one cell per offer, built by RecommendFragment.createItemView, with the
 * offer's icon, name, text and total points.
 */
final class RecommendAdapter extends BaseAdapter {
	private final RecommendFragment fragment;
	private final Activity activity;

	RecommendAdapter(RecommendFragment fragment, Activity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		return fragment.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return fragment.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return fragment.items.get(position).getId();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : fragment.createItemView(activity);
		final ItemInfo item = fragment.items.get(position);
		((TextView) view.findViewById(165232)).setText(item.getName());
		((TextView) view.findViewById(165233)).setText(item.getAdText());
		((TextView) view.findViewById(165234)).setText(String.valueOf(RecommendFragment.getTotalScore(item)));
		((TextView) view.findViewById(165235)).setText(item.getPointUnit());
		final ImageView icon = (ImageView) view.findViewById(165231);
		// The tag records which URL this cell currently wants. A recycled cell gets a new tag, so
		// a late download for its old item fails the check below and is not shown.
		icon.setTag(item.getIconUrl());
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The file is downloaded, or found already stored, and then decoded. Both steps
				// run off the UI thread, because they can block.
				ImageManager.getOrDownloadPath(item.getIconUrl(), false);
				final Bitmap bitmap = ImageManager.loadBitmap(item.getIconUrl());
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Drops a null bitmap, and any bitmap whose URL no longer matches the
						// cell's tag.
						if (bitmap != null && item.getIconUrl().equals(icon.getTag())) {
							icon.setImageBitmap(bitmap);
						}
					}
				});
			}
		}).start();
		return view;
	}
}
