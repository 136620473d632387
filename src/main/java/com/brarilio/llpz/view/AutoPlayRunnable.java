/*
 * Moves the banner pager forward one page; AutoPlayTask posts it to the activity's UI thread each
 * period.
 */
package com.brarilio.llpz.view;

final class AutoPlayRunnable implements Runnable {

    AutoPlayRunnable(AutoPlayTask task)
    {
        super();
        this.task = task;
    }

    @Override
    public final void run()
    {
    	task.pager.setCurrentItem(task.pager.getCurrentItem() + 1);
    }

    final AutoPlayTask task;
}
