/*
 * Receives URL actions from a detail web view and forwards them to the action listener that the
 * owner's detailPanel holds for the owner's index. It passes the owner's page handler where the
 * listener takes one. The listener is looked up again on every callback, and a null result just
 * skips forwarding. The last three callbacks always return false.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.tool.web.TztWebViewClientUrlDealListener;

import java.util.Map;

class UrlActionListener
  implements TztWebViewClientUrlDealListener
{
  final HqBaseView owner;

  UrlActionListener(HqBaseView paramHqBaseView)
  {
    this.owner = paramHqBaseView;
  }

  @Override
  public boolean OnActionCall(String paramString, Map<String,String> paramMap)
  {
    // Returns the listener's own answer, or false when no listener is registered.
    boolean bool = this.owner.detailPanel.getActionListener(this.owner.index) != null;
    boolean bool2 = false;
    if (bool)
      bool2 = this.owner.detailPanel.getActionListener(this.owner.index).onActionCall(paramString);
    return bool2;
  }

  @Override
  public boolean OnActionPageType(int paramInt, String paramString, Map<String,String> paramMap)
  {
    if (this.owner.detailPanel.getActionListener(this.owner.index) != null)
      this.owner.detailPanel.getActionListener(this.owner.index).onActionPageType(this.owner.pageHandler, paramInt, paramString);
    // Always false, even after forwarding.
    return false;
  }

  @Override
  public boolean OnActionStock(String paramString1, String paramString2)
  {
    boolean bool = false;
    if (!AppUtils.isEmpty(paramString1))
    {
      if (this.owner.detailPanel.getActionListener(this.owner.index) != null)
        this.owner.detailPanel.getActionListener(this.owner.index).onActionStock(this.owner.pageHandler, paramString1);
      // True for any nonempty code, whether or not a listener received it.
      bool = true;
    }
    return bool;
  }

  @Override
  public boolean OnFinishCurrentView()
  {
    return false;
  }

  @Override
  public boolean OnLoadingUrl(String paramString, Map<String,String> paramMap)
  {
    return false;
  }

  @Override
  public boolean OnReturenBack()
  {
    return false;
  }
}
