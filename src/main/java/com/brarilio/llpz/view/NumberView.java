/*
 * TextView that counts up to a value. showNumberWithAnim scales an integer down by 100 and picks
 * the number of decimal places. An ObjectAnimator then drives setNumber from 0 to the result over
 * duration ms, formatting the text on each frame.
 */
package com.brarilio.llpz.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

public class NumberView extends TextView {

	float number;
	int duration = 1000;
	int keepDecimalCount = 2;

	public NumberView(Context context, AttributeSet attr) {
		super(context, attr);
	}
	
	// Animates the "number" property from 0 to the target value
	private void showNumberWithAnimation(float number) {

		// ObjectAnimator finds setNumber and getNumber through the "number" property name, so
		// renaming them stops the animation.
		ObjectAnimator numAnim = ObjectAnimator.ofFloat(this, "number", 0.0F, number);
		numAnim.setDuration(duration);
		numAnim.setInterpolator(new AccelerateDecelerateInterpolator());
		numAnim.start();
	}

	public float getNumber() {
		return number;
	}

	/**
	 * Sets keepDecimalCount as a side effect. 12345 gives 123.45 with two places, 250000 gives
	 * 2500.0 with one, and 2000050 uses integer division to reach 20000 with none.
	 */
	public float getScore(int aim){
		float result ;
		if (aim>1000000) {
			keepDecimalCount = 0;
			result = aim/100;	
		}else if (aim > 100000) {
			keepDecimalCount = 1;
			result =  aim/100f;
		}else {
			keepDecimalCount = 2;
			result =  aim/100f;
		}
		return result;
	}

	public void setNumber(float number) {
		this.number = number;
		switch (keepDecimalCount) {
		case 0:
			setText(String.format("%1$01.0f", number));
			break;
		case 1:
			setText(String.format("%1$01.1f", number));
			break;
		case 2:
			setText(String.format("%1$01.2f", number));
		default:
			setText(String.format("%1$01.2f", number));
			break;
		}
	}

	public void showNumberWithAnim(int aim) {
		showNumberWithAnimation(getScore(aim));
	}
	
	
	

	
}
