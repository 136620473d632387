/*
 * Touch listener that gives a view focus when it is pressed or released and lacks focus.
 */
package com.brarilio.llpz;

import android.view.MotionEvent;
import android.view.View;

final class BrowserTouchListener
  implements View.OnTouchListener
{
  final OpenBrowser browser;

  BrowserTouchListener(OpenBrowser browser)
  {
    this.browser = browser;
  }

  public final boolean onTouch(View v, MotionEvent event)
  {
    switch (event.getAction())
    {
    // Action codes 0 and 1 are MotionEvent's down and up actions.
    case 0:
    case 1:
      if (!v.hasFocus())
        v.requestFocus();
      break;
    default:
      break;
    }
    // Returning false does not consume the touch, so the view still handles it.
    return false;
  }
}
