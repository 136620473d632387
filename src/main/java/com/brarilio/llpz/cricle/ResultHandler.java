/*
 * Runs draw results on the activity's thread. A success spins the wheel to the prize's sector, and
 * an error re-enables spinning and shows a toast.
 */
package com.brarilio.llpz.cricle;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.brarilio.llpz.model.LotteryBean;
import com.brarilio.llpz.util.AppUtils;

public final class ResultHandler extends Handler {
	final CircleActivity activity;

	public ResultHandler(CircleActivity activity) {
		this.activity = activity;
	}

	public final void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// E.g. a score of 8 maps to sector 4, angle 180, so startSpin turns 900 degrees.
			int prize = Integer.valueOf(((LotteryBean) msg.obj).getCatchScore());
			// 转动转盘，显示结果
			AppUtils.putPreference(activity.getApplicationContext(), "islottery", "0");
			float sectorAngle = activity.sectorAngles[CircleActivity.toSectorIndex(prize)];
			CircleActivity.startSpin(activity, sectorAngle);
			break;
		case 1:
			// Only this path re-enables spinning; after a success canSpin stays false.
			activity.canSpin = true;
			Toast.makeText(activity.getApplicationContext(), "您还没有抽奖机会哦！", Toast.LENGTH_SHORT).show();
			break;
		}
	}
}
