/*
 * Click handler that DialogHelper puts on tv3 of the dialog_style1 layout; it keeps the dialog
 * type it was given.
 */
package com.brarilio.llpz.util;

import android.view.View;

final class Style1ClickListener implements View.OnClickListener {
	private final DialogType callback;

	Style1ClickListener(DialogType dialogType) {
		this.callback = dialogType;
	}

	@Override
	public final void onClick(View view) {
		// No action on click.
	}
}
