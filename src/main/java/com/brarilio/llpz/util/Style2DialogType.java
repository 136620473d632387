/*
 * Dialog type that fills the four text views of the style2 layout and receives its two button
 * clicks.
 */
package com.brarilio.llpz.util;

import android.widget.TextView;

public interface Style2DialogType extends DialogType {
	void onSecondaryClick();
	void onPrimaryClick();
	void bindTv1(TextView tv);
	void bindTv2(TextView tv);
	void bindTv3(TextView tv);
	void bindTv4(TextView tv);
}
