/*
 * Posted when the loader flushes; on the UI thread it shows the no-network view, which reloads
 * when clicked, and hides the loading bar.
 */
package com.brarilio.llpz.zuan;

import android.view.View;

final class EmptyStateTask implements Runnable {
    final RecommendListener listener;

    EmptyStateTask(RecommendListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.fragment.noNetView.setVisibility(View.VISIBLE);
        listener.fragment.loadingBar.setVisibility(View.GONE);
        
    }

}
