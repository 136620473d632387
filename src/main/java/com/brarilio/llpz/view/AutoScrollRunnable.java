/*
 * Moves the MyImgScroll pager to the next page; AutoScrollTask queues it on the UI thread for each
 * timer tick.
 */
package com.brarilio.llpz.view;

final class AutoScrollRunnable
    implements Runnable
{

    AutoScrollRunnable(AutoScrollTask task)
    {
        this.task = task;
    }

    @Override
    public final void run()
    {
    	task.pager.setCurrentItem(task.pager.getCurrentItem() + 1);
    }

    final AutoScrollTask task;
}
