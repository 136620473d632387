/*
 * Watches VoiceCodeActivity's four code boxes and calls submitCode as soon as every box holds
 * exactly one character. It checks all four boxes, not just the edited text, so an edit in any box
 * can complete the code.
 */
package com.brarilio.llpz.user;

import android.text.Editable;
import android.text.TextWatcher;

final class VoiceCodeCompleteWatcher implements TextWatcher {

	final VoiceCodeActivity activity;

	VoiceCodeCompleteWatcher(VoiceCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (activity.codeDigitOne.getText().length() == 1
				&& activity.codeDigitTwo.getText().length() == 1
				&& activity.codeDigitThree.getText().length() == 1
				&& activity.codeDigitFour.getText().length() == 1) {
			activity.submitCode();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
                                        int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
                                    int count) {

	}
}
