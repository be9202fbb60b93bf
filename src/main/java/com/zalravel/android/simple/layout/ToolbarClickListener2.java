/*
 * Dispatches clicks from the buttons of a TitleLayout title bar by comparing the clicked view
 * against the owner's fields in turn. Most branches hand the work back to the owner (navigation,
 * back, arrow paging, popup menu) or switch the current page. Several branches do nothing while
 * AppSession.isBusy is set. The centre area relies on owner.flagSet, which TouchSideListener
 * records from where the touch landed.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MyScrollView;
import com.zalravel.android.simple.app.PhoneViewGroup;
import com.zalravel.android.simple.base.PageView;

import java.util.HashMap;
import java.util.Map;

class ToolbarClickListener2 implements View.OnClickListener {
	final TitleLayout owner;

	ToolbarClickListener2(TitleLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			if (v == owner.searchButton) {
				// When the button reads 退出 it asks for confirmation through dialog 941 instead of
				// navigating, even while busy.
				if (owner.searchButton.getText().equals("退出")) {
					owner.startDialog(941, "",
							"确认退出资金账户?", 0);
					return;
				}
				if (!AppSession.isBusy) {
					owner.handleNavigation();
				}
			} else if (v == owner.centerLayout) {
				if (!AppSession.isBusy) {
					// Pages in the direction given by flagSet, which is true when the touch fell
					// on the right half of the centre area.
					owner.onArrowClick(owner.rightArrowButton, owner.flagSet);
				}
			} else if (v == owner.rightArrowButton) {
				// The right arrow passes true and the left arrow passes false as the direction.
				owner.onArrowClick(owner.leftArrowButton, true);
			} else if (v == owner.leftArrowButton) {
				owner.onArrowClick(owner.leftArrowButton, false);
			} else if (v == owner.editButton) {
				owner.handleNavigation();
			} else if (v == owner.logoView) {
				// Client type 2700 opens the popup menu, and 1600 and 1602 switch the current form
				// to page 1017; other types ignore the tap.
				if (AppSession.clientConfig.clientType == 2700) {
					owner.showPopupMenu();
				} else if (AppSession.clientConfig.clientType == 1600
						|| AppSession.clientConfig.clientType == 1602) {
					owner.appGlobals
							.asViewGroup(owner.hostView)
							.getCurrentFormBase(null)
							.ChangePage(1017,
									true);
				}
			} else if (v == owner.editStockIcon) {
				owner.appGlobals.asViewGroup(owner.hostView).getCurrentFormBase(null)
						.ChangePage(1518, true);
			} else if (v == owner.leftButton2) {
				if (!AppSession.isBusy)
					owner.handleBack();
			} else if (v == owner.openAccountButton) {
				// Away from page 1518, the tag holds parameters separated by && and
				// ANDROIDPAGETYPE picks the target; on page 1518 the button instead calls
				// deleteSelected on the SelfStockPage shown.
				if (owner.getCurrentPageType() != 1518) {
					String valueStr = (String) v.getTag();
					if (!AppUtils.isEmpty(valueStr)) {
						Map<String, String> dictParameters = new HashMap<String, String>();
						dictParameters.clear();
						AppUtils.parseParams(valueStr, null, dictParameters, "&&", true);
						int pageType = AppUtils.parseInt(dictParameters
								.get("ANDROIDPAGETYPE"));
						switch (pageType) {
						case 1522:
							owner.appGlobals.showPage(1522,
									owner.hostView, null, owner.appGlobals
											.asViewGroup(owner.hostView));
							break;
						case 10061: {
							// Drops as many leading characters as androidpagetype=10061&& has
							// (23), so a tag of androidpagetype=10061&&a=1 stores a=1.
							AppUtils.setParam("PARAM_HTTPSERVER_PARAM",
									valueStr.substring("androidpagetype=10061&&".length()));
							View content = ((PhoneViewGroup) owner.hostView).currentView;
							// A scroll wrapper is unwrapped to reach the page it holds.
							if (content instanceof MyScrollView) {
								content = ((MyScrollView) content).content;
							}
							if (content != null) {
								((PageView) content).ChangePage(pageType, true);
							}
						}
							break;
						default:
							break;
						}
					}
				} else {
					View content = ((PhoneViewGroup) owner.hostView).currentView;
					if (content instanceof MyScrollView) {
						content = ((MyScrollView) content).content;
					}
					((SelfStockPage) content).deleteSelected();
				}
			}
		}
	}
}
