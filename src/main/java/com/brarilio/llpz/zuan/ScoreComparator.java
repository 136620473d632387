/*
 * Orders items by descending total score: compare(a, b) returns score(b) minus score(a), so scores
 * 18 and 10 give -8 and the item scoring 18 sorts first.
 */
package com.brarilio.llpz.zuan;

import java.util.Comparator;

import qq.zz.pp.os.ads.ItemInfo;

final class ScoreComparator implements Comparator {

    final DataUpdateTask task;

    ScoreComparator(DataUpdateTask task) {
        this.task = task;
    }

    public final int compare(Object a, Object b) {
        ItemInfo s1 = (ItemInfo) a;
        ItemInfo s2 = (ItemInfo) b;
        int leftValue = RecommendFragment.getTotalScore(s2);
        return leftValue - RecommendFragment.getTotalScore(s1);
    }
}
