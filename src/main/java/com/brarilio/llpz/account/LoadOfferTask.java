package com.brarilio.llpz.account;

final class LoadOfferTask implements Runnable {
    final AccountFragment fragment;
    LoadOfferTask(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            qq.zz.pp.os.d.j.a(fragment.activity);
            qq.zz.pp.os.d.h offer = qq.zz.pp.os.d.j.a(1, true);
            com.velvatra.o.a().a(new ShowOfferRunnable(this, offer));
        } catch (Exception ignored) {}
    }
}
