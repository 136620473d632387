/*
 * Page listener that MyImgScroll.setOvalLayout installs. On each page selection it maps the page
 * to a banner index, resets the previous dot to the normal background and marks the new one
 * selected. It writes curIndex and oldIndex on the pager, and getCurIndex reads curIndex.
 */
package com.brarilio.llpz.view;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.LinearLayout;

final class OvalPageChangeListener implements OnPageChangeListener {

    public OvalPageChangeListener(MyImgScroll pager, LinearLayout indicatorLayout, int dotId, int normalBackgroundId, int selectedBackgroundId)
    {
        super();
        this.pager = pager;
        this.indicatorLayout = indicatorLayout;
        this.dotId = dotId;
        this.normalBackgroundId = normalBackgroundId;
        this.selectedBackgroundId = selectedBackgroundId;
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public final void onPageScrolled(int i, float v, int p)
    {
    }

    @Override
    public final void onPageSelected(int curPage)
    {
        // Pages repeat the banners, so page 10 with 4 banners selects dot 10 % 4 = 2.
        pager.curIndex = curPage % pager.dataSize;
        indicatorLayout.getChildAt(pager.oldIndex).findViewById(dotId).setBackgroundResource(normalBackgroundId);
        indicatorLayout.getChildAt(pager.curIndex).findViewById(dotId).setBackgroundResource(selectedBackgroundId);
        // Remembered so the next selection knows which dot to reset.
        pager.oldIndex = pager.curIndex;
    }

    final MyImgScroll pager;
    private final LinearLayout indicatorLayout;
    private final int dotId;
    private final int normalBackgroundId;
    private final int selectedBackgroundId;
    
}
