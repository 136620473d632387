/*
 * Click handler on tv3 of the style3 dialog layout; it holds the dialog type it was built with.
 */
package com.brarilio.llpz.util;

import android.view.View;

final class Style3ClickListener implements View.OnClickListener {
	private final DialogType callback;

	Style3ClickListener(DialogType dialogType) {
		this.callback = dialogType;
	}

	@Override
	public final void onClick(View view) {
		// No action on click.
	}
}
