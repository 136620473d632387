package com.brarilio.llpz.zuan;

import android.view.View;
import android.widget.Toast;

import java.util.Collections;

import qq.zz.pp.os.ads.ItemList;

final class DataUpdateTask implements Runnable {
    private final ItemList data;
    final RecommendListener outer;

    DataUpdateTask(RecommendListener outer, ItemList data) {
        this.outer = outer;
        this.data = data;
    }

    @Override
    public final void run() {
        // A null or empty response changes nothing except hiding the loading bar.
        if (data != null && data.size() > 0) {
            // A response counts as new only when it holds more entries than the list already has.
            // E.g. with 20 items, a response of 20 ends loading more and shows the toast.
            if (data.size() > outer.fragment.items.size()) {
                outer.fragment.noNetView.setVisibility(View.GONE);
                for (int ii = 0; ii < data.size(); ii++) {
                    if (!outer.fragment.containsItem(data.get(ii))) {
                        outer.fragment.items.add(data.get(ii));
                    }
                }

                // Keeps the grid in descending total-score order after new items are merged.
                Collections.sort(outer.fragment.items, new ScoreComparator(this));
                outer.fragment.adapter.notifyDataSetChanged();
            } else
            {
                outer.fragment.canLoadMore = false;
                Toast.makeText(this.outer.fragment.activity, "没有更多数据", Toast.LENGTH_SHORT).show();
            }
        }
        outer.fragment.loadingBar.setVisibility(View.GONE);
    }
}
