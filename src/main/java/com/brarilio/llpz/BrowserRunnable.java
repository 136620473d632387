/*
 * Runnable bound to an OpenBrowser; its run method does nothing.
 */
package com.brarilio.llpz;

final class BrowserRunnable
  implements Runnable
{
  final OpenBrowser browser;

  BrowserRunnable(OpenBrowser browser)
  {
    this.browser = browser;
  }

  public final void run()
  {
  }
}
