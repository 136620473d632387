/*
 * Orders ItemInfo offers by countPoints, highest first, by subtracting a's points from b's. For
 * example, a at 30 and b at 50 gives 20, so the 50-point offer sorts first.
 */
package com.brarilio.llpz.account;

import qq.zz.pp.os.ads.ItemInfo;

import java.util.Comparator;

final class ScoreComparator implements Comparator {
    final AccountFragment fragment;
    ScoreComparator(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int compare(Object a, Object b) {
        return AccountFragment.countPoints((ItemInfo) b) - AccountFragment.countPoints((ItemInfo) a);
    }
}
