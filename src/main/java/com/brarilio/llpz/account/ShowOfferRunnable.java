/*
 * Posted by LoadOfferTask through MainThreadPoster. It hands the loaded ItemList to
 * fragment.dispatch through the parent task's fragment reference.
 */
package com.brarilio.llpz.account;

import qq.zz.pp.os.ads.ItemList;

final class ShowOfferRunnable implements Runnable {
    final LoadOfferTask parent;
    private final ItemList offer;
    ShowOfferRunnable(LoadOfferTask parent, ItemList offer) {
        this.parent = parent;
        this.offer = offer;
    }

    @Override
    public final void run() {
        this.parent.fragment.dispatch(offer);
    }
}
