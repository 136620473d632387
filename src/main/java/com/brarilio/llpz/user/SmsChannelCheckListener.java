/*
 * Keeps the SMS screen's selectedOperator in step with the checked radio button, and takes each
 * button's tag as the operator value.
 */
package com.brarilio.llpz.user;

import android.widget.RadioButton;
import android.widget.RadioGroup;

final class SmsChannelCheckListener implements RadioGroup.OnCheckedChangeListener {
    final SMSVerifyActivity activity;

    SmsChannelCheckListener(final SMSVerifyActivity smsVerifyActivity)
    {
        activity = smsVerifyActivity;
    }

    @Override
    public final void onCheckedChanged(final RadioGroup group, final int checkedId) {
        // Each radio button in the group must carry a non-null tag, because toString is called on
        // it directly.
        final int selectedRadioId = group.getCheckedRadioButtonId();
        final RadioButton selectedRadio = (RadioButton) activity.findViewById(selectedRadioId);
        activity.selectedOperator = selectedRadio.getTag()
                .toString();
    }
}
