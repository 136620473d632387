package com.brarilio.llpz;

/**
 * Keeps the OpenBrowser it was created with; run() has no body.
 */
final class BrowserRunnable
  implements Runnable
{
  final OpenBrowser browser;

  BrowserRunnable(OpenBrowser paramBrowser)
  {
    this.browser = paramBrowser;
  }

  public final void run()
  {
  }
}
