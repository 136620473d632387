/*
 * TextViewBinder used with SettingFragment: each bindTextView call writes the fixed label 正在检查
 * ("checking") into the supplied TextView. No state is read or changed.
 */
package com.brarilio.llpz.my;

import android.widget.TextView;

import com.brarilio.llpz.util.TextViewBinder;

final class CheckingTextSetterFragment implements TextViewBinder {

    final SettingFragment fragment;
    CheckingTextSetterFragment(SettingFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void bindTextView(TextView textview) {
        textview.setText("正在检查");
    }
}
