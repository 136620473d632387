/*
 * Shows or masks the text in FindPasswordActivity's passwordEdit, using the boolean passed to
 * setLoading as the show switch.
 */
package com.brarilio.llpz.user;

import android.text.InputType;
import com.brarilio.llpz.view.LoadingListener;

final class FindPasswordVisibilityListener implements LoadingListener {

	final FindPasswordActivity activity;

	FindPasswordVisibilityListener(FindPasswordActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void setLoading(boolean showPassword) {
		if (showPassword) {
			// When the flag is true, the visible-password variation shows the typed characters in
			// plain form.
			activity.passwordEdit
					.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			// When the flag is false, the password variation masks the input. Both branches keep
			// TYPE_CLASS_TEXT, because a variation flag only takes effect together with its class.
			activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}
}
