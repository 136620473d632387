/*
 * Steps through the fragment's recommendApps on each tap. With an empty list it calls startWorker.
 * While nextAppIndex is in range it shows that app's icon, name, ad text and points, then advances
 * the index. Once the index passes the end it opens the deep task list. Example: with three apps,
 * taps show indexes 0, 1 and 2, the label changes to "抢流量" on index 2, and the fourth tap opens
 * the list.
 */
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
		
			fragment.iconLoader.displayImage(fragment.recommendApps.get(fragment.nextAppIndex)
					.getIconUrl(), fragment.appIcon);
			fragment.appTitleText.setText(fragment.recommendApps.get(
					fragment.nextAppIndex).getName());
			fragment.appDescText.setText(fragment.recommendApps.get(fragment.nextAppIndex).getAdText());
			
			fragment.appPointsText.setText(AccountFragment.countPoints(fragment.recommendApps.get(fragment.nextAppIndex))+"" );

			if (fragment.nextAppIndex >= fragment.recommendApps.size() - 1) {
				fragment.appNextText.setText("抢流量");
			}
			fragment.nextAppIndex++;
		}
		}
	}
}
