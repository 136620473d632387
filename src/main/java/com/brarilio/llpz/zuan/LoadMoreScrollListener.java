/*
 * Requests the next batch when the grid stops scrolling with its last item visible. If loading is
 * still allowed, it shows the loading bar, raises the task limit to 100 and registers the
 * fragment's listener with TaskManager again.
 */
package com.brarilio.llpz.zuan;

import android.view.View;
import android.widget.AbsListView;

import qq.zz.pp.os.ads.TaskManager;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {

    final RecommendFragment fragment;

    LoadMoreScrollListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        
    }

    public final void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE) {
            // With 30 items, loading starts only when position 29 is the last visible one; an
            // empty list gives -1 on both sides, so it also triggers.
            if (fragment.gridView.getLastVisiblePosition() == fragment.items.size()
                    -1
                    && fragment.canLoadMore) {

                fragment.loadingBar.setVisibility(View.VISIBLE);
                TaskManager.setMaxTaskCount(100);
                TaskManager.getInstance(fragment.activity).addCallback(fragment.dataListener);

            }
        }
    }
}
