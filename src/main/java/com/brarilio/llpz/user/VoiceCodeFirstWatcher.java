/*
 * Moves typing focus from the first code-digit field to the second once the first holds one
 * character.
 */
package com.brarilio.llpz.user;

import android.text.Editable;
import android.text.TextWatcher;

final class VoiceCodeFirstWatcher implements TextWatcher{
	final VoiceCodeActivity activity;

    VoiceCodeFirstWatcher(final VoiceCodeActivity voiceCodeActivity
    )
    {
        activity = voiceCodeActivity;
    }

    @Override
    public final void afterTextChanged(final Editable s) {
        // Only a length of exactly one advances focus. The second field is made focusable first,
        // because requestFocus does nothing on a view that cannot take focus. Deleting the digit
        // leaves focus where it is.
        if (activity.codeDigitOne.getText().length() == 1) {
            activity.codeDigitOne.clearFocus();
            activity.codeDigitTwo.setFocusable(true);
            activity.codeDigitTwo.setFocusableInTouchMode(true);
            activity.codeDigitTwo.requestFocus();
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
