/*
 * Keeps a row of indicator dots in step with a looping pager. On each page selection it folds the
 * raw page index into the data range, gives the previous dot its normal background and the new dot
 * the selected one, then records the new index in the pager's shared curIndex and oldIndex fields.
 */
package com.brarilio.llpz.view;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

final class DotIndicatorListener implements ViewPager.OnPageChangeListener {

    final MyViewPager pager;
    private final LinearLayout indicatorLayout;
    private final int dotId;
    private final int normalBgRes;
    private final int selectedBgRes;

    DotIndicatorListener(MyViewPager pager,
            LinearLayout indicatorLayout, int dotId,
            int normalBgRes, int selectedBgRes) {
        this.pager = pager;
        this.indicatorLayout = indicatorLayout;
        this.dotId = dotId;
        this.normalBgRes = normalBgRes;
        this.selectedBgRes = selectedBgRes;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {

    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public final void onPageSelected(int index) {
        // The adapter repeats data every dataSize pages, so page 7 with dataSize 3 selects dot 1;
        // dataSize must be nonzero, since the modulo throws ArithmeticException on zero.
        pager.curIndex = index % pager.dataSize;
        indicatorLayout.getChildAt(pager.oldIndex).findViewById(dotId)
                .setBackgroundResource(normalBgRes);
        indicatorLayout.getChildAt(pager.curIndex).findViewById(dotId)
                .setBackgroundResource(selectedBgRes);
        // Saving the index here is what lets the next selection clear this dot; oldIndex must
        // already be a valid child index of the indicator layout on the first call.
        pager.oldIndex = pager.curIndex;
    }

}
