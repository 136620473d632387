package com.brarilio.llpz.account;

final class ShowOfferRunnable implements Runnable {
    final LoadOfferTask parent;
    private final qq.zz.pp.os.d.h offer;
    ShowOfferRunnable(LoadOfferTask parent, qq.zz.pp.os.d.h offer) {
        this.parent = parent;
        this.offer = offer;
    }

    @Override
    public final void run() {
        this.parent.fragment.dispatch(offer);
    }
}
