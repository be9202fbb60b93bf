/*
 * Saves the check box state of an HqMenuPage as PARAM_ZRT_ZANQIHEYUESETTING, 1 when checked and 0
 * when not, then asks the page's table view for fresh data.
 */
package com.zalravel.android.simple.layout;

import android.widget.CompoundButton;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.PagedTableView;

class ZanqiCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final HqMenuPage owner;

	ZanqiCheckedListener(HqMenuPage owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			AppUtils.setParam("PARAM_ZRT_ZANQIHEYUESETTING", "1");
		} else {
			AppUtils.setParam("PARAM_ZRT_ZANQIHEYUESETTING", "0");
		}
		
		// Only a PagedTableView content view is reloaded; with any other content view, the new
		// setting waits for the next request.
		if(owner.contentView!=null&&owner.contentView instanceof PagedTableView) ((PagedTableView)owner.contentView).createReq(true);
	}
}
