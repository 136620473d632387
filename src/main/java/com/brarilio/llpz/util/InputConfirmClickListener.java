/*
 * Click handler for the input dialog's confirm text, built with the dialog type and the EditText
 * holding the typed input.
 */
package com.brarilio.llpz.util;

import android.view.View;
import android.widget.EditText;

final class InputConfirmClickListener implements View.OnClickListener {
	private final DialogType callback;
	private final EditText editText;

	InputConfirmClickListener(DialogType dialogType, EditText eiit) {
		this.callback = dialogType;
		this.editText = eiit;
	}

	@Override
	public final void onClick(View view) {
		// No action on click.
	}
}
