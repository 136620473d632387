/*
 * Opens the detail screen for a tapped grid cell. The click position is used directly as an index
 * into the fragment's item list, and the item goes into the intent as a Serializable extra, so a
 * non-serializable item throws ClassCastException, together with its total score.
 */
package com.brarilio.llpz.zuan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velvatra.DiyOfferAdDetailActivity;

import java.io.Serializable;

final class ItemClickListener implements AdapterView.OnItemClickListener {

    final RecommendFragment fragment;

    ItemClickListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(fragment.activity, DiyOfferAdDetailActivity.class);
        intent.putExtra("ad",
                (Serializable) fragment.items.get(position));
        intent.putExtra("total_score", RecommendFragment.getTotalScore(fragment.items.get(position)));
        fragment.startActivity(intent);

    }
}
