package com.brarilio.llpz;

import android.view.MotionEvent;
import android.view.View;

final class BrowserTouchListener
  implements View.OnTouchListener
{
  final OpenBrowser browser;

  BrowserTouchListener(OpenBrowser paramBrowser)
  {
    this.browser = paramBrowser;
  }

  public final boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    // Actions 0 and 1 are down and up. Focus is requested so the touched view can take keyboard
    // input.
    switch (paramMotionEvent.getAction())
    {
    case 0:
    case 1:
      if (!paramView.hasFocus())
        paramView.requestFocus();
      break;
    default:
      break;
    }
    // Returning false lets the view still handle the event.
    return false;
  }
}
