/*
 * Callback for a seconds countdown, told of each remaining-seconds tick and of completion.
 */
package com.brarilio.llpz.util;

public interface CountdownListener {
	void onFinished();

	void onTick(int seconds);
}
