/*
 * Fills one list row for each NewsBean and reuses inflated rows through a ViewHolder kept as the
 * row's tag. The bean's type picks the row label: 0 and 1 share a label, and 2 and 3 each have
 * their own. Whether the bean is read decides the label colour and the icon background. Title,
 * content and formatted time are copied in directly, and an unread marker stays visible unless
 * read is exactly 1.
 */
package com.brarilio.llpz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarilio.llpz.R;
import com.brarilio.llpz.model.NewsBean;
import com.brarilio.llpz.util.AppUtils;

import java.util.ArrayList;

public class NewsListAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this empty list with the caller's list, so getCount follows
	 * whatever that list holds.
	 */
	private ArrayList<NewsBean> beans = new ArrayList<NewsBean>();
	private Context context;

	public NewsListAdapter(Context context, ArrayList<NewsBean> beans) {
		this.context = context;
		this.beans = beans;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position as a boxed Integer, not the NewsBean, so a caller that wants the
		// bean must index the list itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// With a null parent, the root layout parameters from the XML are not resolved against
			// the list.
			convertView = LayoutInflater.from(context).inflate(R.layout.news_item, null);
			holder = new ViewHolder(this);
			holder.iconLayout = (LinearLayout)convertView
					.findViewById(R.id.ll_item_icon);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_item_name);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.tv_item_title);
			holder.timeView = (TextView) convertView
					.findViewById(R.id.tv_item_time);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.tv_item_content);
			holder.noticeView = (TextView) convertView.findViewById(R.id.tv_set_notice);
			// Keeping the holder as the tag lets a recycled row skip all six findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		 NewsBean bean=beans.get(position);
		// Every branch sets both the read and the unread styling because rows are recycled. A type
		// outside 0 to 3 sets no label, colour or background, so the row keeps whatever the
		// previous bean left.
		if(bean.getType()==0||bean.getType()==1){
			// Read 0 gets the type's accent colour and background. Any other value gets the
			// neutral colour and background.
			if(bean.getRead()==0){
				holder.nameView.setText("公告");
				holder.nameView.setTextColor(context.getResources().getColor(R.color.color_activity));
				holder.iconLayout.setBackgroundResource(R.drawable.bg_activity_linearlayout);
			}else {
				holder.nameView.setText("公告");
				holder.nameView.setTextColor(context.getResources().getColor(R.color.blackw));
				holder.iconLayout.setBackgroundResource(R.drawable.bg_linearlayout);
			}

		}else if(bean.getType()==2){
			if(bean.getRead()==0){
				holder.nameView.setText("任务");
				holder.nameView.setTextColor(context.getResources().getColor(R.color.color_task));
				holder.iconLayout.setBackgroundResource(R.drawable.bg_task_linearlayout);
			}else {
				holder.nameView.setText("任务");
				holder.nameView.setTextColor(context.getResources().getColor(R.color.blackw));
				holder.iconLayout.setBackgroundResource(R.drawable.bg_linearlayout);
			}

		}else if(bean.getType()==3){
			if(bean.getRead()==0){
				holder.nameView.setText("系统");
				holder.nameView.setTextColor(context.getResources().getColor(R.color.color_system));
				holder.iconLayout.setBackgroundResource(R.drawable.bg_system_linearlayout);
			}else {
				holder.nameView.setText("系统");
				holder.nameView.setTextColor(context.getResources().getColor(R.color.blackw));
				holder.iconLayout.setBackgroundResource(R.drawable.bg_linearlayout);
			}

		}

        holder.titleView.setText(bean.getTitle());
        holder.contentView.setText(bean.getContent());
        holder.timeView.setText(AppUtils.formatDateTime(bean.getTime()));

        // Only read 1 hides the marker. A bean with read 2 gets the neutral label styling, yet its
        // marker stays visible.
        if(bean.getRead() == 1){
        	holder.noticeView.setVisibility(View.GONE);
        }else{
        	holder.noticeView.setVisibility(View.VISIBLE);
        }

		return convertView;
	}
	
}
