package com.brarilio.llpz.zuan;

import android.view.View;

final class EmptyStateTask implements Runnable {
    final RecommendListener outer;

    EmptyStateTask(RecommendListener outer) {
        this.outer = outer;
    }

    @Override
    public final void run() {
        // Once shown, a tap on this view calls loadData again.
        outer.fragment.noNetView.setVisibility(View.VISIBLE);
        outer.fragment.loadingBar.setVisibility(View.GONE);
        
    }

}
