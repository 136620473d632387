/*
 * Dismiss listener that sets the static RecommendFragment.isDataLoaded flag to false whenever a
 * dialog it is attached to closes.
 */
package com.brarilio.llpz.util;

import android.content.DialogInterface;

import com.brarilio.llpz.zuan.RecommendFragment;

final class DialogDismissResetListener implements DialogInterface.OnDismissListener {
	@Override
	public final void onDismiss(DialogInterface dialog) {
		RecommendFragment.isDataLoaded = false;
	}
}
