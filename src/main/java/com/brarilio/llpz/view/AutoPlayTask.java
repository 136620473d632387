/*
 * Runs on a scheduled executor thread and hands each page advance to the activity's UI thread
 * through AutoPlayRunnable.
 */
package com.brarilio.llpz.view;

final class AutoPlayTask implements Runnable
{

    AutoPlayTask(MyImgScroll pager)
    {
        super();
        this.pager = pager;
    }

    @Override
    public final void run()
    {
        pager.mActivity.runOnUiThread(new AutoPlayRunnable(this));
    }

    final MyImgScroll pager;
}
