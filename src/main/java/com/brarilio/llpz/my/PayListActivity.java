/*
 * Shows the user's traffic statistics, broken down by source. initView binds the rows and hides
 * the ad row when the user's caution flag is "0". It then shows a loading dialog and requests the
 * score group list for the user id, with a PayListCallback. handleMessage closes the dialog on
 * what 0. On what 1 it also takes a RecordListBean, fills each row by the record's score code and
 * sets the total from the list's level. onResume stores the time that onPause's duration report
 * starts from.
 */
package com.brarilio.llpz.my;

import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarilio.llpz.BaseActivity;
import com.brarilio.llpz.MyApplication;
import com.brarilio.llpz.R;
import com.brarilio.llpz.api.ApiClient;
import com.brarilio.llpz.model.RecordBean;
import com.brarilio.llpz.model.RecordListBean;
import com.brarilio.llpz.stat.EventTracker;
import com.brarilio.llpz.util.AppUtils;
import com.brarilio.llpz.util.DialogHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class PayListActivity extends BaseActivity {
	private LinearLayout backLayout, contentLayout;
	private TextView downloadText, shareText, otherText, taskText;
	private TextView totalText, appDownText, descText;
	private RelativeLayout adLayout;
	/**
	 * Records from the last handled response, replaced each time one arrives.
	 */
	private List<RecordBean> payItems;
	/**
	 * Set in onResume; onPause reports the time from then to the pause.
	 */
	private long resumeTime;
	private TextView downloadDescText, shareDescText, taskDescText;
	private TextView otherDescText, appDownDescText,shareValueText,otherValueText;
	private ImageView backIcon;

	@Override
	public final void initView() {
		setContentView(R.layout.pay_list);
		
		// The view event is reported once per initView, while the duration is reported on every
		// pause.
		EventTracker.getInstance().reportEvent(520000);
		backLayout = (LinearLayout) findViewById(R.id.ll_user_back);
		contentLayout = (LinearLayout) findViewById(R.id.ll_content);
		backLayout.setOnClickListener(this);
		downloadText = (TextView) findViewById(R.id.tv_pay_download);
		shareText = (TextView) findViewById(R.id.tv_pay_share);
		otherText = (TextView) findViewById(R.id.tv_pay_other);
		totalText = (TextView) findViewById(R.id.tv_pay_total);
		taskText = (TextView) findViewById(R.id.tv_pay_task);
		adLayout = (RelativeLayout) findViewById(R.id.rl_pay_ad);
		descText = (TextView) findViewById(R.id.tv_user_desc);
		descText.setText("流量统计");

		downloadDescText = (TextView) findViewById(R.id.text1);
		shareDescText = (TextView) findViewById(R.id.text3);
		taskDescText = (TextView) findViewById(R.id.text4);
		otherDescText = (TextView) findViewById(R.id.text5);
		appDownDescText = (TextView) findViewById(R.id.text7);
		appDownText = (TextView) findViewById(R.id.tv_pay_app_down);
		backIcon = (ImageView) findViewById(R.id.iv_back);
		backIcon.setOnClickListener(this);

		// Looked up by the same ids as shareText and otherText, so each of these pairs refers to
		// the same view.
		shareValueText=(TextView) findViewById(R.id.tv_pay_share);
		otherValueText=(TextView) findViewById(R.id.tv_pay_other);
		String show = ((MyApplication) getApplication()).getUserInfo().getCaution();
		// Any other value, including null, leaves the ad row as laid out.
		if ("0".equals(show)) {
			// 不显示广告流量
			adLayout.setVisibility(View.GONE);
		}
		String userId = ((MyApplication) getApplication()).getUserInfo().getId()
				+ "";
		// The loading dialog stays up until handleMessage receives what 0 or 1.
		DialogHelper.showDialog(this, new PayListLoadingHint(this));
		// The user id is sent as a string, and the callback is given this activity.
		ApiClient.requestScoreGroupList(this,
				"http://a.example/scoregrouplist.do?", userId, new PayListCallback(this));

	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			DialogHelper.dismissDialog();
			break;
		case 1:
			DialogHelper.dismissDialog();
			RecordListBean recordList = (RecordListBean) msg.obj;
			// The rows are filled and the content shown only for status 0; any other status just
			// closes the dialog.
			if (recordList.getStatus() == 0) {
				contentLayout.setVisibility(View.VISIBLE);

				payItems = recordList.getRecords();
				// Each record is matched on its score code. Score 1 and any unlisted code change
				// nothing, and a later record with the same code overwrites an earlier one.
				for (RecordBean recordBean : payItems) {
					if (recordBean.getScore() == 4) {
						// 下载任务
						downloadText.setText(AppUtils.intToString(recordBean.getAmount())
								+ "");
						downloadDescText.setText(recordBean.getLabel());
					} else if (recordBean.getScore() == 0) {
						// 应用内下载
						appDownText.setText(AppUtils.intToString(recordBean.getAmount()));
						appDownDescText.setText(recordBean.getLabel());
					} else if (recordBean.getScore() == 2) {
						// 分享拉新
						adLayout.setVisibility(View.VISIBLE);
						shareValueText.setText(AppUtils.intToString(recordBean.getAmount())
								+ "");
						shareDescText.setText(recordBean.getLabel());
					} else if (recordBean.getScore() == 1) {
						// 在线活跃
					} else if (recordBean.getScore() == 8) {
						// 任务收入
						taskText.setText(AppUtils.intToString(recordBean.getAmount()) + "");
						taskDescText.setText(recordBean.getLabel());
					} else if(recordBean.getScore() == 3){
						//留存
						otherValueText.setText(AppUtils.intToString(recordBean.getAmount()) + "");
						otherDescText.setText(recordBean.getLabel());
					}
				}
				// The total comes from the list's level, not from summing the record amounts.
				totalText.setText(AppUtils.intToString(recordList.getLevel()) );
			}
			break;
		default:
			break;
		}

	}

	@Override
	public void controlClick(View v) {
		switch (v.getId()) {
		case R.id.ll_user_back:
			// Both back controls release the activity in the same way.
			releaseActivity(this);
			break;
		case R.id.iv_back:
			releaseActivity(this);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("PayListActivity");
		MobclickAgent.onPause(this);
		EventTracker.getInstance().reportDuration(520000,
				resumeTime, System.currentTimeMillis());
	}

	@Override
	protected void onResume() {
		super.onResume();
	
		MobclickAgent.onPageStart("PayListActivity");
		MobclickAgent.onResume(this);
		resumeTime = System.currentTimeMillis();
	}
}
