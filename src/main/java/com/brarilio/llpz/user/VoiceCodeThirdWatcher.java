/*
 * Moves input focus from the third code box to the fourth once the third holds one character. The
 * fourth box is first made focusable, in touch mode too, so that requestFocus can take effect; the
 * other two callbacks do nothing.
 */
package com.brarilio.llpz.user;

import android.text.Editable;
import android.text.TextWatcher;

final class VoiceCodeThirdWatcher implements TextWatcher {

	final VoiceCodeActivity activity;

	VoiceCodeThirdWatcher(VoiceCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		if (activity.codeDigitThree.getText().length() == 1) {
			activity.codeDigitThree.clearFocus();
			activity.codeDigitFour.setFocusable(true);
			activity.codeDigitFour.setFocusableInTouchMode(true);
			activity.codeDigitFour.requestFocus();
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
