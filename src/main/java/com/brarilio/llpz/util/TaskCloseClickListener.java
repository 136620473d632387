/*
 * Click handler for the task notice dialog's close icon; it holds the dialog type it was built
 * with.
 */
package com.brarilio.llpz.util;

import android.view.View;

final class TaskCloseClickListener implements View.OnClickListener {
	private final DialogType callback;

	TaskCloseClickListener(DialogType dialogType) {
		this.callback = dialogType;
	}

	@Override
	public final void onClick(View view) {
		// No action on click.
	}
}
