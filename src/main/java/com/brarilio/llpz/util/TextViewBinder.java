package com.brarilio.llpz.util;

import android.widget.TextView;

/**
 * Fills the text of the loading_dialog layout.
 */
public interface TextViewBinder extends DialogType {
	void bindTextView(TextView tv);
}
