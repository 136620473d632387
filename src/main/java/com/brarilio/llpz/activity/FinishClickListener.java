/*
 * Closes the WebActivity it holds when clicked; WebActivity attaches it to its back icon.
 */
package com.brarilio.llpz.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener
{
	final WebActivity activity;
	FinishClickListener(WebActivity webActivity) {
		activity = webActivity;
	}

	@Override
	public final void onClick(View v)
	{
		activity.finish();

	}

}
