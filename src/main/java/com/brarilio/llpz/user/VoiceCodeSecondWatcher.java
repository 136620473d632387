/*
 * Moves typing focus from the second code-digit field to the third once the second holds one
 * character.
 */
package com.brarilio.llpz.user;

import android.text.Editable;
import android.text.TextWatcher;

final class VoiceCodeSecondWatcher implements TextWatcher{
	final VoiceCodeActivity activity;

    VoiceCodeSecondWatcher(final VoiceCodeActivity voiceCodeActivity
    )
    {
        activity = voiceCodeActivity;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        // Only a length of exactly one advances focus. The third field is made focusable first,
        // because requestFocus does nothing on a view that cannot take focus. Deleting the digit
        // leaves focus where it is.
        if (activity.codeDigitTwo.getText().length() == 1) {
            activity.codeDigitTwo.clearFocus();
            activity.codeDigitThree.setFocusable(true);
            activity.codeDigitThree.setFocusableInTouchMode(true);
            activity.codeDigitThree.requestFocus();
        }
    }

    @Override
    public final void beforeTextChanged(final CharSequence s,
            final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence s, final int start,
            final int before, final int count) {
    }
}
