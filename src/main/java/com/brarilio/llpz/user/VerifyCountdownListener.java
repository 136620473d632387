/*
 * Drives the verify screen's countdown on the code button. Each tick writes the remaining seconds
 * with an "s" suffix, so 42 shows "42s". When the countdown finishes, back interception stops and
 * the get-code button is enabled again.
 */
package com.brarilio.llpz.user;

import com.brarilio.llpz.util.CountdownListener;

final class VerifyCountdownListener implements CountdownListener {
    final VerifyActivity activity;

    VerifyCountdownListener(final VerifyActivity verifyActivity)
    {
        activity = verifyActivity;
    }

    @Override
    public final void onFinished() {
        activity.stopBackIntercept();
    // Make the get code button available
        activity.enableGetCodeButton();
    }

    @Override
    public final void onTick(final int seconds) {
        activity.getCodeText.setText(seconds + "s");
    }
}
