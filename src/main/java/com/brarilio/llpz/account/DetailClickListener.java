/*
 * Opens either the deep task list or the detail screen for the app currently shown. A nextAppIndex
 * of -1 sends the user to MainActivity with the "deeplist" and "deep" extras. PrizeClickListener
 * advances nextAppIndex right after displaying an app, so nextAppIndex - 1 selects that displayed
 * app and its point total.
 */
package com.brarilio.llpz.account;

import android.content.Intent;
import android.view.View;

import com.brarilio.llpz.MainActivity;
import com.velvatra.DiyOfferAdDetailActivity;

import java.io.Serializable;

final class DetailClickListener implements View.OnClickListener {
	final AccountFragment fragment;

	DetailClickListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		if (fragment.nextAppIndex == -1) {
			// 跳转到列表
			Intent intent = new Intent();
			intent.setClass(fragment.activity, MainActivity.class);
			intent.putExtra("action", "deeplist");
			intent.putExtra("tag", "deep");
			fragment.startActivity(intent);

		} else {
			Intent intent = new Intent(fragment.activity, DiyOfferAdDetailActivity.class);
			intent.putExtra("ad", (Serializable) fragment.recommendApps.get(fragment.nextAppIndex - 1));
			intent.putExtra("total_score", AccountFragment.countPoints(fragment.recommendApps.get(fragment.nextAppIndex-1)));
			fragment.startActivity(intent);
		}
	}
}
