package com.brarilio.llpz.account;

import java.util.Comparator;

final class ScoreComparator implements Comparator {
    final AccountFragment fragment;
    ScoreComparator(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(Object a, Object b) {
        return AccountFragment.countPoints((qq.zz.pp.os.d.g) b) - AccountFragment.countPoints((qq.zz.pp.os.d.g) a);
    }
}
