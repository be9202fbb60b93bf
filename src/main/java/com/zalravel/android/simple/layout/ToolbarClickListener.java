package com.zalravel.android.simple.layout;

import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.PadViewGroup;
import com.zalravel.android.simple.bridge.InterfaceClass;

class ToolbarClickListener implements View.OnClickListener {
	private final LinearLayout itemLayout;
	final ToolbarView owner;

	ToolbarClickListener(ToolbarView localToolbarView, LinearLayout paramLinearLayout) {
		this.owner = localToolbarView;
		this.itemLayout = paramLinearLayout;
	}

	@Override
	public void onClick(View view) {
		int code = -1;
		int nLevel = -1;
		int j;
		for (int index = 0; index < this.owner.toolbarItems.size(); index++) {
			if (!this.itemLayout.getTag().toString().equals(new StringBuilder(String.valueOf(index)).toString())) {
				((LinearLayout) this.owner.toolbarItems.elementAt(index)).setBackgroundDrawable(null);
			} else {
				nLevel = AppUtils.toInt(this.owner.buttonConfigs[index][2]);
				this.owner.pageState.selectedItem = index + 1;
				((LinearLayout) this.owner.toolbarItems.elementAt(index)).setBackgroundResource(
						AppUtils.getResId(this.owner.getContext(), "tzt_footbarselectbg"));
			}
		}

		if (nLevel > 0) {
			PadViewGroup group = (PadViewGroup) this.owner.appState.getPageGroup(this.owner.hostView);
			switch (nLevel) {
			case 1533:
				if (AppSession.clientConfig.clientType != 2101 && AppSession.clientConfig.clientType != 2100) {
					group.openNative(nLevel);
					group.setTitle(this.owner.buttonConfigs[this.owner.pageState.selectedItem - 1][0]);
				} else {
					group.openNative(nLevel);
					group.setTitle(this.owner.buttonConfigs[this.owner.pageState.selectedItem - 1][0]);
				}
				break;
			case 1630:
				group.openNative(nLevel);
				group.setTitle(this.owner.buttonConfigs[this.owner.pageState.selectedItem - 1][0]);
				break;
			case 1962:
				group.openNative(nLevel);
				group.setTitle(this.owner.buttonConfigs[this.owner.pageState.selectedItem - 1][0]);
				break;
			case 1012:
				if (AppSession.clientConfig.interfaceMode) {
					AppSession.activity.finish();
					if (InterfaceClass.instance != null)
						InterfaceClass.instance.sendMessage(2007, 0, "FromZhongZhuo");
				} else {
					if (!AppUtils.isEmpty(AppSession.getConfig().getSetting("tztinfohsstring", 0))) {
						group.openMenuItem(nLevel, false);
						group.setTitle(this.owner.buttonConfigs[this.owner.pageState.selectedItem - 1][0]);
					} else {
						group.openTabUrl("tzthomepage", nLevel);
						group.setTitle(this.owner.buttonConfigs[this.owner.pageState.selectedItem - 1][0]);
					}
				}
				break;
			case 1061:
				group.openTabUrl("tztdgzqcftrooturl", nLevel);
				group.setTitle(this.owner.buttonConfigs[this.owner.pageState.selectedItem - 1][0]);
				break;
			case 1072:
				if (AppSession.accountLoggedIn) {
					group.openTabUrl("tztdgzqcfthudongurl", nLevel);
					group.setTitle(this.owner.buttonConfigs[this.owner.pageState.selectedItem - 1][0]);
				} else {
					group.openLoginPage(nLevel);
				}
				break;
			case 1544:
				group.openTabUrl("tztsdyj", nLevel);
				group.setTitle(this.owner.buttonConfigs[this.owner.pageState.selectedItem - 1][0]);
				break;
			case 1960:
				group.openTabUrl("tzttzzbhurl", nLevel);
				group.setTitle(this.owner.buttonConfigs[this.owner.pageState.selectedItem - 1][0]);
				break;
			case 1006: 
				String ts = "";
				try {
					PadViewGroup dpg = (PadViewGroup) owner.appState.getPageGroup(owner.getM_pView());
					if (dpg != null && dpg.layoutConfig != null) {
						j = ((LayoutConfig) dpg.layoutConfig).pageState.selectedItem;
						String header[][] = (((LayoutConfig) dpg.layoutConfig).pageState.menuTable);
						code = AppUtils.toInt(header[j][3]);
						ts = header[j][2];
					} else
						code = -1;
				} catch (Exception e) {
				}
				if (code < 0) {
					// fall back to the first configured left-menu entry
					String s = AppSession.getConfig().getSetting("tztLeftMenuLevel1006", 2);
					if (AppUtils.isEmpty(s) || s.indexOf("|") < 0)
						break;
					s = s.substring(0,s.indexOf("|"));
					code = AppUtils.toInt(s.substring(s.length() - 6,s.length() - 2));
					ts = s.substring(4,s.length() - 7);
				}
				group.layoutConfig = null;
				owner.appState.navigate(group, code, ts, true);
				break;
			case 2101:
				group.pendingData = null;
				if (AppSession.accountLoggedIn) {
					group.openAccountPage(2103);
				} else {
					group.openLoginPage(2103);
					owner.appState.showPage(2050, null, null, owner.appState.getPageGroup(owner.hostView));
				}
				break;
				
			case 4000:
				if (!AppSession.secondaryLoggedIn) {
					group.pendingData = null;
					group.openLoginPage(4001);
					owner.appState.showPage(4020, null, null, owner.appState.getPageGroup(owner.hostView));
				} else {
					group.pendingData = null;
					group.openBusyPage(4001);
				}
				break;
			default:
				if ((nLevel == 1009) || (nLevel == 1516))
					AppUtils.setParam("PARAM_SORT", "19");

				group.openCode(nLevel, false);
				if (nLevel <= 0)
					break;
				group.setTitle(this.owner.buttonConfigs[this.owner.pageState.selectedItem - 1][0]);
			}
		}
	}
}
