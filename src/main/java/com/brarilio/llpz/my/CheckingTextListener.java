/*
 * TextViewBinder used with SettingActivity that writes the same fixed label into whichever
 * TextView it is given, on every call.
 */
package com.brarilio.llpz.my;

import android.widget.TextView;

import com.brarilio.llpz.util.TextViewBinder;

final class CheckingTextListener implements TextViewBinder {
    final SettingActivity activity;

    CheckingTextListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void bindTextView(TextView textview) {
        textview.setText("\u6B63\u5728\u68C0\u67E5");
    }
}
