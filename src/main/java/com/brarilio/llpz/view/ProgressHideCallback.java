/*
 * Hides the owning pager's progress bar when run, reaching it through the adapter; the visibility
 * check skips the call when the bar is already invisible or gone.
 */
package com.brarilio.llpz.view;

import android.view.View;

import com.brarilio.llpz.util.UpdateAction;

final class ProgressHideCallback implements UpdateAction {

    final MyViewPagerAdapter adapter;

    ProgressHideCallback(MyViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void perform() {
        if (adapter.pager.pb.getVisibility() == View.VISIBLE) {
            adapter.pager.pb.setVisibility(View.GONE);
        }
    }

}
