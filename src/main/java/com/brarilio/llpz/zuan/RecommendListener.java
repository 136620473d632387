/*
 * Moves the loader's callbacks onto the fragment's UI handler: dispatch posts a DataUpdateTask
 * with the delivered batch and flush posts an EmptyStateTask, so views change only in the posted
 * tasks.
 */
package com.brarilio.llpz.zuan;

import qq.zz.pp.os.ads.ItemList;
import qq.zz.pp.os.ads.LoadCallback;

final class RecommendListener implements LoadCallback {

    final RecommendFragment fragment;

    RecommendListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void dispatch(ItemList data) {
        fragment.uiHandler.post(new DataUpdateTask(this, data));
    }

    @Override
    public final void flush() {
        fragment.uiHandler.post(new EmptyStateTask(this));
    }
}
