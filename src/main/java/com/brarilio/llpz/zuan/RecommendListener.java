package com.brarilio.llpz.zuan;

import qq.zz.pp.os.ads.f;
import qq.zz.pp.os.ads.h;

/**
 * Both callbacks post to uiHandler, so the views are touched on that handler's looper, not on the
 * caller's thread.
 */
final class RecommendListener implements f {

    final RecommendFragment fragment;

    RecommendListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(h data) {
        fragment.uiHandler.post(new DataUpdateTask(this, data));
    }

    @Override
    public final void b() {
        fragment.uiHandler.post(new EmptyStateTask(this));
    }
}
