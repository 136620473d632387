/*
 * Runs on the fragment's UI handler with a batch delivered by the loader. A batch larger than the
 * current list hides the no-network view, adds items whose id is not yet present, re-sorts by
 * total score and refreshes the grid; otherwise paging stops and a toast is shown. The loading bar
 * is hidden in every case.
 */
package com.brarilio.llpz.zuan;

import android.view.View;
import android.widget.Toast;

import java.util.Collections;

import qq.zz.pp.os.ads.ItemList;

final class DataUpdateTask implements Runnable {
    private final ItemList data;
    final RecommendListener listener;

    DataUpdateTask(RecommendListener listener, ItemList data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public final void run() {
        if (data != null && data.size() > 0) {
            // Batch size is compared with the list size, not the count of new ids: 12 against 10
            // proceeds even if only 2 are new, while 10 against 10 ends paging.
            if (data.size() > listener.fragment.items.size()) {
                listener.fragment.noNetView.setVisibility(View.GONE);
                for (int ii = 0; ii < data.size(); ii++) {
                    if (!listener.fragment.containsItem(data.get(ii))) {
                        listener.fragment.items.add(data.get(ii));
                    }
                }

                Collections.sort(listener.fragment.items, new ScoreComparator(this));
                listener.fragment.adapter.notifyDataSetChanged();
            } else
            {
                listener.fragment.canLoadMore = false;
                Toast.makeText(this.listener.fragment.activity, "没有更多数据", Toast.LENGTH_SHORT).show();
            }
        }
        listener.fragment.loadingBar.setVisibility(View.GONE);
    }
}
