/*
 * Click handler that DialogHelper attaches to the input dialog's tv3; it holds the dialog type it
 * was given.
 */
package com.brarilio.llpz.util;

import android.view.View;

final class InputDialogClickListener implements View.OnClickListener {
	private final DialogType callback;

	InputDialogClickListener(DialogType dialogType) {
		this.callback = dialogType;
	}

	@Override
	public final void onClick(View view) {
		// No action on click.
	}
}
