package com.zalravel.android.simple.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtils;

public class ToolbarItemClickListener implements View.OnClickListener {
	private final LinearLayout itemLayout;
	final ToolbarView2 owner;

	public ToolbarItemClickListener(ToolbarView2 toolbarView2, LinearLayout paramLinearLayout) {
		this.owner = toolbarView2;
		this.itemLayout = paramLinearLayout;
	}

	@Override
	public void onClick(View view) {
		boolean bRefresh = false;

		this.owner.selectedCode = -1;

		for (int index = 0; index < this.owner.itemLayouts.size(); index++) {
			String value = this.owner.getTabValue(this.owner.getTabParam(), index);
			if (!this.itemLayout.getTag().toString().equals(new StringBuilder(String.valueOf(index)).toString())) {
				this.owner.updateItemView((LinearLayout) this.owner.itemLayouts.elementAt(index),(ImageView) ((LinearLayout) this.owner.itemLayouts.elementAt(index)).getChildAt(0), AppUtils.toInt(value),(TextView) ((LinearLayout) this.owner.itemLayouts.elementAt(index)).getChildAt(1), index, false);
			} else {
				this.owner.selectedCode = AppUtils.toInt(this.owner.buttonConfigs[index][1]);

				if (AppUtils.toInt(value) > 0) {
					bRefresh = true;
				}
				this.owner.updateItemView((LinearLayout) this.owner.itemLayouts.elementAt(index),(ImageView) ((LinearLayout) this.owner.itemLayouts.elementAt(index)).getChildAt(0), AppUtils.toInt(value),(TextView) ((LinearLayout) this.owner.itemLayouts.elementAt(index)).getChildAt(1), index, true);
			}
		}

		if (bRefresh) {
			this.owner.appState.noReadMsgCount = 0;
			this.owner.appState.getPageGroup(this.owner.hostView).refreshAfterClear();
		}

		if (this.owner.selectedCode > 0)
			this.owner.handleItemClick(view, this.itemLayout, this.owner.selectedCode);
	}
}
