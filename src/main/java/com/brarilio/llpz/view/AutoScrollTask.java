/*
 * Timer task that MyImgScroll.startTimer fires every mScrollTime milliseconds; it posts an
 * AutoScrollRunnable so the page change runs on the UI thread instead of the Timer thread.
 */
package com.brarilio.llpz.view;

import java.util.TimerTask;

final class AutoScrollTask extends TimerTask
{

    AutoScrollTask(MyImgScroll pager)
    {
        super();
        this.pager = pager;
    }

    @Override
    public final void run()
    {
        pager.mActivity.runOnUiThread(new AutoScrollRunnable(this));
    }
    
    final MyImgScroll pager;
}
