/*
 * Switches the owning SyncStockPage to page 2118 when its sync bar is clicked.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class OpenSyncPageListener implements View.OnClickListener
{
	OpenSyncPageListener(SyncStockPage owner)
	{
		this.owner = owner;
	}

	final SyncStockPage owner;

	@Override
	public void onClick(View v)
	{
		owner.ChangePage(2118, false);// 同步自选股页面号2118
	}
}
