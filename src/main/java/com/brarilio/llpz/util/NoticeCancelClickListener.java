/*
 * Click handler for the notice dialog's cancel area; it keeps the dialog type it was built with.
 */
package com.brarilio.llpz.util;

import android.view.View;

final class NoticeCancelClickListener implements View.OnClickListener {
	private final DialogType callback;

	NoticeCancelClickListener(DialogType dialogType) {
		this.callback = dialogType;
	}

	@Override
	public final void onClick(View view) {
		// No action on click.
	}
}
