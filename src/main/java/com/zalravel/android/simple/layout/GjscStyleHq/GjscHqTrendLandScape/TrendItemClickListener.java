package com.zalravel.android.simple.layout.GjscStyleHq.GjscHqTrendLandScape;

import android.view.View;
import android.widget.AdapterView;

import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockHqPage;

/** 列表项点击事件，转交给当前页面处理 */
class  TrendItemClickListener implements AdapterView.OnItemClickListener
{
	final  TrendPage panel;
	TrendItemClickListener(TrendPage trendPage)
	{
		panel= trendPage;
	}
	@Override
	public void onItemClick(AdapterView<?> a_adapter, View a_view, int position, long a_lon) {	
		// With no current page the click is ignored. Any page that is not the landscape layout is
		// cast to StockHqPage.
		if(panel.lastPage!=null){
			if(panel.lastPage instanceof TrendLandScapeLayout)
				((TrendLandScapeLayout)panel.lastPage).onListItemClick();
			else
				((StockHqPage)panel.lastPage).onListItemClick();
		}
	}
}
