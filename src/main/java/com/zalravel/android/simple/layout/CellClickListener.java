/*
 * Records the tapped index cell's stock as the app-wide selection and opens another page for it.
 * onClick stores the code, name and market in FormBase's static fields, persists the code, and
 * fills the shared table rows from the cached index grid if they are still empty. It then queues a
 * StockInfo built from those fields and switches to page 1600.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.base.FormBase;

class CellClickListener implements View.OnClickListener
{
	final IndexBar.IndexCell cell;

	CellClickListener(final IndexBar.IndexCell cell) {
		super();
		this.cell = cell;
	}
	
	@Override
	public void onClick(final View v) {
		// The static fields are set first because the StockInfo built below reads them back.
		FormBase.selectedCode = cell.code;
		AppUtils.saveData("PARAM_STOCKCODE", FormBase.selectedCode);
		FormBase.selectedName = cell.name;
		FormBase.selectedMarket = AppUtils.toInt(cell.stockType);
		try {
			// Table rows are built only once, from the grid cached by IndexBar. Any failure is
			// ignored so the page change still happens.
			if (cell.outer.appState.tableRows == null && cell.outer.appState.gridCache.rows != null) {
				cell.outer.appState.setTableRowsWithHeaders(cell.outer.appState.gridCache.rows, cell.outer.pageState.marketNos);
			}
		}
		catch (Exception ex) {}
		cell.outer.appState.addMessage(new StockInfo(FormBase.selectedName, FormBase.selectedCode, FormBase.selectedMarket));
		cell.outer.ChangePage(1600, true);
	}
}
