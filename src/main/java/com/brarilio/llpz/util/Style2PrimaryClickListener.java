/*
 * Forwards clicks on the style2 dialog's tv3 to onPrimaryClick; the held type must implement
 * Style2DialogType, or the cast throws.
 */
package com.brarilio.llpz.util;

import android.view.View;

final class Style2PrimaryClickListener implements View.OnClickListener {
	private final DialogType callback;

	Style2PrimaryClickListener(DialogType dialogType) {
		this.callback = dialogType;
	}

	@Override
	public final void onClick(View view) {
		((Style2DialogType) this.callback).onPrimaryClick();
	}
}
