/*
 * Pauses MyImgScroll's auto-scroll timer while a finger is down or moving and restarts it on lift
 * or cancel.
 */
package com.brarilio.llpz.view;

import android.view.MotionEvent;
import android.view.View;

final class PagerTouchListener implements android.view.View.OnTouchListener {

    PagerTouchListener(MyImgScroll pager)
    {
        super();
        this.pager = pager;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionevent)
    {
        if(motionevent.getAction() == MotionEvent.ACTION_UP || motionevent.getAction() == MotionEvent.ACTION_CANCEL)
            pager.startTimer();
        else
        	pager.stopTimer();
        // Returning false leaves the event to the pager's normal swipe handling.
        return false;
    }

    final MyImgScroll pager;
}
