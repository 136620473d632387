/*
 * Click handler for the task notice dialog's open text; it holds the dialog type it was built
 * with.
 */
package com.brarilio.llpz.util;

import android.view.View;

final class TaskOpenClickListener implements View.OnClickListener {
	private final DialogType callback;

	TaskOpenClickListener(DialogType dialogType) {
		this.callback = dialogType;
	}

	@Override
	public final void onClick(View view) {
		// No action on click.
	}
}
