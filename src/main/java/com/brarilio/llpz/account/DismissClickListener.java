/*
 * Hides the QR panel that AccountHandler code 4 revealed, then reports the sign step as done
 * through onSignDone.
 */
package com.brarilio.llpz.account;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final AccountFragment fragment;

	DismissClickListener(AccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		
		fragment.qrContainer.setVisibility(View.GONE);
		fragment.onSignDone();
	}
}
