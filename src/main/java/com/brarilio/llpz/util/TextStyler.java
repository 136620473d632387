package com.brarilio.llpz.util;

import android.widget.TextView;

/**
 * Fills the message and the button of the dialog_warning layout; refresh runs on the button.
 */
public interface TextStyler extends DialogType {
	void refresh();
	void applyNormal(TextView tv);
	void applyHighlight(TextView tv);
}
