/*
 * Listens to a web view's progress events and acts only when a page finishes. It tells the owner's
 * page handler the load is complete, then hands the finished web view to the owner's onPageLoaded.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import com.zalravel.android.simple.tool.web.TztWebView;
import com.zalravel.android.simple.tool.web.TztWebViewProgressListener;

class PageLoadListener
  implements TztWebViewProgressListener
{
  final HqBaseView owner;
  private final TztWebView webView;

  PageLoadListener(HqBaseView paramHqBaseView, TztWebView paramTztWebView)
  {
    this.owner = paramHqBaseView;
    this.webView = paramTztWebView;
  }

  @Override
  public void StartPageProgress()
  {
  }

  @Override
  public void StartProgress()
  {
  }

  @Override
  public void StopPageProgress()
  {
    this.owner.pageHandler.sendData(true, true, 100);
    this.owner.onPageLoaded(this.webView);
  }

  @Override
  public void StopProgress()
  {
  }
}
