/*
 * Calls BackPage on the owning search page when the search bar's back button is tapped.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener
{
	SearchBackClickListener(QuoteStockSearchPage owner)
	{
		this.owner = owner;
	}

	final QuoteStockSearchPage owner;

	@Override
	public void onClick(View v)
	{
		owner.BackPage();
	}
}
