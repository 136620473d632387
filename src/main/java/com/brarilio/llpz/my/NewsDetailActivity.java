/*
 * Shows one stored message in detail and lets the user share it. initView takes the message from
 * the launching intent's "bean" extra, or else the latest stored message. It then fills the title,
 * time, content and optional image, builds the share URL and marks the message read. Clicking the
 * submit area opens a bottom popup of share icons, and each icon calls ShareLauncher with the same
 * title, description, URL and type_sort tag. onResume records a start time that onPause uses for
 * its duration report, and onDestroy recycles the scaled image.
 */
package com.brarilio.llpz.my;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilio.llpz.BaseActivity;
import com.brarilio.llpz.AppConfig;
import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.R;
import com.brarilio.llpz.ShareLauncher;
import com.brarilio.llpz.constants.UrlConstants;
import com.brarilio.llpz.model.NewsBean;
import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.ImageManager;
import com.brarilio.llpz.util.MessageDbHelper;
import com.umeng.analytics.MobclickAgent;

public class NewsDetailActivity extends BaseActivity {
	ImageView newsImage;
	NewsBean newsBean;
	private MessageDbHelper newsHelper;
	private LinearLayout backLayout;
	private RelativeLayout submitLayout;
	private TextView headerText;
	private TextView titleText;
	private TextView timeText;
	private TextView contentText;
	/**
	 * Set in onResume and read in onPause, so each duration report covers one visible span of the
	 * screen.
	 */
	private long resumeTime;
	private RelativeLayout parentLayout;
	private PopupWindow sharePopup;
	private ImageView weiboIcon;
	private ImageView friendIcon;
	private ImageView zoneIcon;
	private ImageView wxIcon;
	private ImageView qqIcon;
	private ImageView smsIcon;

	private RelativeLayout bottomLayout;
	private RelativeLayout errorLayout;
	private TextView errorText;
	private String shareTitle = "示例应用";
	/**
	 * shareUrl and shareDesc are filled in initView only when a message was found; otherwise the
	 * share calls receive these empty defaults.
	 */
	private String shareUrl = "";
	private String shareDesc = "";
	/**
	 * Kept as a field so onDestroy can recycle the scaled image.
	 */
	Bitmap newsBitmap;

	/**
	 * Scales the bitmap uniformly so its width equals the first value from AppUtils.getScreenSize
	 * minus AppUtils.dpToPx(context, 30), keeping the aspect ratio. Example: a width of 1080 minus
	 * a margin of 90 gives 990, so a 495x300 bitmap gets factor 2.0 and becomes 990x600. Images
	 * wider than the target are shrunk the same way.
	 */
	public static Bitmap scaleBitmap(Context context, Bitmap bitmap) {
		Matrix matrix = new Matrix();

		int screenWidth[] = AppUtils.getScreenSize(context);
		int width = screenWidth[0];

		width = width - AppUtils.dpToPx(context, 30);
		float widthPercentage = (float) (width * 1.0) / bitmap.getWidth();

		matrix.postScale(widthPercentage, widthPercentage);

		// Passing true turns on filtering, which smooths the scaled pixels.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
				bitmap.getHeight(), matrix, true);
	}

	/**
	 * Stores share attribution in the AppConfig singleton: the message id goes to setMessageType
	 * and its sort to setMessageId. Only the weibo, friend and zone branches call it, after
	 * ShareLauncher.share.
	 */
	private void reportShare() {
		AppConfig.getInstance().setShareEntry("1");
		AppConfig.getInstance().setMessageType(newsBean.getId()+"");
		AppConfig.getInstance().setMessageId(newsBean.getSort()+"");
		AppConfig.getInstance().setShareSource(2);
	}

	@Override
	public final void initView() {
		setContentView(R.layout.news_detail_activity);

		// The intent and its extras may both be absent, so the bean lookup is guarded.
		Bundle bundle = getIntent() == null ? null : getIntent().getExtras();
		if (bundle != null) {
			newsBean = (NewsBean) bundle.getSerializable("bean");
		}
		// Falls back to the latest stored message when no bean was passed. The result can still be
		// null, which the error branch below handles.
		if (newsBean == null) {
			// 最新消息
			newsBean = MessageDbHelper.getInstance(this).getLatestMessage();

		}

		parentLayout = (RelativeLayout) findViewById(R.id.rl_detail_parent);

		backLayout = (LinearLayout) findViewById(R.id.ll_user_back);
		backLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.tv_newsdetail_title);
		timeText = (TextView) findViewById(R.id.tv_newsdetail_time);
		contentText = (TextView) findViewById(R.id.tv_newsdetail_content);
		// setTextIsSelectable exists from API level 11, so devices below that skip it.
		if (Build.VERSION.SDK_INT >= 11) {
			contentText.setTextIsSelectable(true);
		}
		headerText = (TextView) findViewById(R.id.tv_user_desc);
		headerText.setText("消息详情");

		newsImage = (ImageView) findViewById(R.id.iv_newsdetail_img);
		if (newsBean != null) {
			String imageUrl = newsBean.getImageUrl();
			// A null, empty or whitespace-only URL leaves the image view as laid out.
			if (imageUrl != null && !imageUrl.trim().equals("")) {
				// When ImageManager returns a bitmap it is scaled and shown at once; on null,
				// NewsDetailImageTask is started with this activity instead.
				newsBitmap = ImageManager.loadBitmap(newsBean.getImageUrl());
				if (newsBitmap != null) {
					newsBitmap = scaleBitmap(this, newsBitmap);
					// The image view is made visible only here, when a usable scaled bitmap
					// exists.
					if (newsBitmap != null && !newsBitmap.isRecycled()) {
						newsImage.setVisibility(View.VISIBLE);
						newsImage.setImageBitmap(newsBitmap);
					}
				} else {
					new NewsDetailImageTask(this).execute();
				}
			}

			titleText.setText(newsBean.getTitle());
			timeText.setText(AppUtils.formatDateTime(newsBean.getTime()));
			contentText.setText(newsBean.getContent());
		}

		submitLayout = (RelativeLayout) findViewById(R.id.ll_detail_submit);
		submitLayout.setOnClickListener(this);
		bottomLayout = (RelativeLayout) findViewById(R.id.rl_news_bottom);
		errorLayout = (RelativeLayout) findViewById(R.id.rl_newsdetail_error);
		errorText = (TextView) findViewById(R.id.tv_newsdetail_error_des);
		if (newsBean != null) {
			// Only an empty link string hides the bottom bar; a null link leaves it visible.
			if ("".equals(newsBean.getLinkUrl())) {
				bottomLayout.setVisibility(View.GONE);
			}
		} else {
			// With no message at all, the bottom bar is hidden and the error panel shows its text.
			bottomLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
			errorText.setText("暂时无消息");
		}
		if (newsBean != null) {
			// The event is tagged with type and sort joined by an underscore, the same tag every
			// share call passes.
			EventTracker.getInstance().reportMessage(511001,
					newsBean.getType() + "_" + newsBean.getSort());
			shareDesc = newsBean.getLinkUrl();
			// Built from downloadUrl, then "?ic=" and the invite code. The result is trimmed and
			// stripped of every space, and "&templ=1" is appended when AppUtils.isLockEmpty
			// returns true.
			shareUrl = UrlConstants.downloadUrl + "?" + "ic="
					+ ((MyApplication) getApplication()).getUserInfo().getInviteCode();
			shareUrl = shareUrl.trim();
			shareUrl = shareUrl.replaceAll(" ", "");
			if (AppUtils.isLockEmpty(this)) {
				shareUrl += "&templ=1";
			}
			newsHelper = MessageDbHelper.getInstance(NewsDetailActivity.this);
			// The message is marked read as soon as it is displayed.
			newsHelper.markRead(newsBean);
		}

	}

	/**
	 * Left empty: this screen reacts to no handler messages.
	 */
	@Override
	public final void handleMessage(Message msg) {

	}

	@Override
	public void controlClick(View v) {
		// The back control finishes the activity, and the submit area opens the share popup. The
		// six share icons pass these channel numbers to ShareLauncher: weibo 1, friend 5, zone 3,
		// sms 6, wx 4, qq 2.
		switch (v.getId()) {
		case R.id.ll_user_back:
			finish();
			break;
		case R.id.iv_weibo:
			sharePopup.dismiss();
			ShareLauncher.share(this, 1, shareTitle,
					shareDesc, shareUrl, "TYPE_B2", "msg_detail",
					newsBean.getType() + "_" + newsBean.getSort());
			reportShare();
			break;
		case R.id.iv_friend:
			sharePopup.dismiss();
			ShareLauncher.share(this, 5, shareTitle,
					shareDesc, shareUrl, "TYPE_B2", "msg_detail",
					newsBean.getType() + "_" + newsBean.getSort());
			reportShare();
			break;
		case R.id.iv_zone:
			sharePopup.dismiss();
			ShareLauncher.share(this, 3, shareTitle,
					shareDesc, shareUrl, "TYPE_B2", "msg_detail",
					newsBean.getType() + "_" + newsBean.getSort());
			reportShare();
			break;
		// The sms and qq branches neither dismiss the popup nor call reportShare; the wx branch
		// dismisses it but also skips reportShare.
		case R.id.iv_sms:

			ShareLauncher.share(this, 6, shareTitle,
					shareDesc, shareUrl, "TYPE_B2", "msg_detail",
					newsBean.getType() + "_" + newsBean.getSort());
			break;
		case R.id.iv_wx:
			sharePopup.dismiss();
			ShareLauncher.share(this, 4, shareTitle,
					shareDesc, shareUrl, "TYPE_B2", "msg_detail",
					newsBean.getType() + "_" + newsBean.getSort());
			break;
		case R.id.iv_qq:

			ShareLauncher.share(this, 2, shareTitle,
					shareDesc, shareUrl, "TYPE_B2", "msg_detail",
					newsBean.getType() + "_" + newsBean.getSort());
			break;
		case R.id.ll_detail_submit:

			// A new popup view and PopupWindow are built on every click, and the icon fields are
			// rebound to the new views, replacing the earlier popup reference.
			View popView = LayoutInflater.from(this).inflate(
					R.layout.detail_popup, null);
			weiboIcon = (ImageView) popView.findViewById(R.id.iv_weibo);
			weiboIcon.setOnClickListener(this);
			weiboIcon
					.setOnTouchListener(AppUtils.createViewTouchListener(popView));
			friendIcon = (ImageView) popView.findViewById(R.id.iv_friend);
			friendIcon.setOnClickListener(this);
			friendIcon
					.setOnTouchListener(AppUtils.createViewTouchListener(popView));
			zoneIcon = (ImageView) popView.findViewById(R.id.iv_zone);
			zoneIcon.setOnClickListener(this);
			zoneIcon.setOnTouchListener(AppUtils.createViewTouchListener(popView));
			wxIcon = (ImageView) popView.findViewById(R.id.iv_wx);
			wxIcon.setOnClickListener(this);
			qqIcon = (ImageView) popView.findViewById(R.id.iv_qq);
			smsIcon = (ImageView) popView.findViewById(R.id.iv_sms);
			qqIcon.setOnClickListener(this);
			smsIcon.setOnClickListener(this);

			// FILL_PARENT makes the popup span the width; it is anchored to the bottom of the root
			// layout.
			sharePopup = new PopupWindow(popView,
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			sharePopup.showAtLocation(parentLayout, Gravity.BOTTOM, 0, 0);

			break;

		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		// Back first closes an open share popup and clears the reference, so only a second press
		// leaves the screen.
		if (sharePopup != null && sharePopup.isShowing()) {
			sharePopup.dismiss();
			sharePopup = null;
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null and isRecycled checks keep the bitmap from being recycled twice.
		if (newsBitmap != null && !newsBitmap.isRecycled()) {
			newsBitmap.recycle();
			newsBitmap = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("NewsDetailActivity");
		MobclickAgent.onPause(this);
		// Reports the span from the last onResume to now, under the same event id that onResume
		// reports.
		EventTracker.getInstance().reportDuration(511000, resumeTime,
				System.currentTimeMillis());
	}

	@Override
	protected void onResume() {
		super.onResume();
		EventTracker.getInstance().reportEvent(511000);
		MobclickAgent.onPageStart("NewsDetailActivity");
		MobclickAgent.onResume(this);
		resumeTime = System.currentTimeMillis();
	}

}
