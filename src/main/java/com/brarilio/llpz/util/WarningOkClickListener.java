/*
 * Handles the warning dialog's OK area by calling refresh() on the dialog type, which must be a
 * TextStyler, or the cast throws.
 */
package com.brarilio.llpz.util;

import android.view.View;

final class WarningOkClickListener implements View.OnClickListener {
	private final DialogType callback;

	WarningOkClickListener(DialogType dialogType) {
		this.callback = dialogType;
	}

	@Override
	public final void onClick(View view) {
		((TextStyler) this.callback).refresh();
	}
}
