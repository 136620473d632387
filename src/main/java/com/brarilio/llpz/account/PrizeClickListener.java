package com.brarilio.llpz.account;

import android.content.Intent;
import android.view.View;

import com.brarilio.llpz.MainActivity;

final class PrizeClickListener implements View.OnClickListener {
	final AccountFragment fragment;

	PrizeClickListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		
		if(fragment.recommendApps.size()==0){
			fragment.startWorker();
		}else{
		if (fragment.nextAppIndex >= fragment.recommendApps.size()) {
			Intent intent = new Intent();
			intent.setClass(fragment.activity, MainActivity.class);
			intent.putExtra("action", "deeplist");
			intent.putExtra("tag", "deep");
			fragment.startActivity(intent);
		} else {
		
			fragment.iconLoader.display(((qq.zz.pp.os.d.g) fragment.recommendApps.get(fragment.nextAppIndex))
					.j(), fragment.appIcon);
			fragment.appTitleText.setText(((qq.zz.pp.os.d.g) fragment.recommendApps.get(
					fragment.nextAppIndex)).i());
			fragment.appDescText.setText(((qq.zz.pp.os.d.g) fragment.recommendApps.get(fragment.nextAppIndex)).k());
			
			fragment.appPointsText.setText(AccountFragment.countPoints((qq.zz.pp.os.d.g) fragment.recommendApps.get(fragment.nextAppIndex))+"" );

			if (fragment.nextAppIndex >= fragment.recommendApps.size() - 1) {
				fragment.appNextText.setText("抢流量");
			}
			fragment.nextAppIndex++;
		}
		}
	}
}
