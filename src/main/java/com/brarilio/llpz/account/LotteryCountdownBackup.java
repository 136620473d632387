package com.brarilio.llpz.account;

import android.os.CountDownTimer;

import com.brarilio.llpz.util.AppUtils;

final class LotteryCountdownBackup extends CountDownTimer {
    final AccountFragment fragment;
    LotteryCountdownBackup(AccountFragment fragment, long millisInFuture) {
        super(millisInFuture, 1000);
        this.fragment = fragment;
    }

    public final void onFinish() {
        StringBuilder sb = new StringBuilder();
        sb.append("小手一抖\n流量到手");
        fragment.raffleDescText.setText(sb.toString());
        AppUtils.putPreference(fragment.activity, "islottery", "1");
    }
   
    public final void onTick(long millisUntilFinished) {
    	fragment.countdownSeconds--;
		int hours = (int) (millisUntilFinished / 1000 % 3600 / 60);
		int minutes = (int) (millisUntilFinished / 1000 % 60);
		StringBuilder builder = new StringBuilder();
		builder.append(hours);
		builder.append("分");
		builder.append(minutes);
		builder.append("秒");
		builder.append("\n");
		builder.append("可抽奖");
		fragment.raffleDescText.setText(builder.toString());
    }
}
