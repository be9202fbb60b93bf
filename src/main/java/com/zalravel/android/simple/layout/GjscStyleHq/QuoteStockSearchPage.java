/*
 * Stock search page that builds a search field above a stock list in onLayoutReady and fills the
 * list in onRequestDone. An empty result with a search key becomes one blank row; with an empty
 * key the list shows the favorite stocks in alternating row colors followed by a clear-history
 * label row, or a single not-found label row when there are no favorites. onLayoutReady must run
 * before onRequestDone, which reads the adapter from listView. The search field is also registered
 * in the shared AppSession.editTexts list.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.StockSearchPage;
import com.zalravel.android.simple.tool.DragListView;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.StockListAdapter;

import java.util.LinkedList;
import java.util.Vector;

/**
 * 搜索股票页面
 */
public class QuoteStockSearchPage extends StockSearchPage {

	/**
	 * Set only in the XML-layout branch of onLayoutReady; it stays null when the page builds its
	 * search row in code.
	 */
	public LinearLayout searchBar = null;
	public LinearLayout searchInputLayout = null;
	
	public QuoteStockSearchPage(Activity act, View father, int style, PageRect r) {
		
		super(act, father, style, r);
		// The bounds set by the base constructor are replaced with the adjusted ones before any
		// layout is built.
		pageBounds = adjustBounds(true, pageBounds);
	
	}
	
	@Override
	public void onRequestDone(TztRequest st) {
		
		Logger.log("DemoSearchStock", "doDealAfterGetData");
		
		// items is created here when null so that the size check below never sees null.
		if (items == null) {
			items = new LinkedList<StockItem>();
			items.clear();
		}

		// Only an empty result is replaced; a non-empty result from the request is shown as it
		// stands. Example: key "600" with no matches gives one blank row, while an empty key with
		// three favorites gives four rows.
		if (items.size() <= 0) {
			if (searchKey != null && searchKey.length() > 0) {// 搜索代码、拼音都无结果
				items = new LinkedList<StockItem>();
				items.clear();
				StockItem stkItem = new StockItem();
				stkItem.name = "";
				stkItem.code = "";
				stkItem.marketTypeText = "";
				stkItem.toggleIcon = 0;
				stkItem.rowStyle = appState.rowHeight;
				items.add(stkItem);
			} else if (searchKey == null || searchKey.length() <= 0) {// 搜索键值为空，需显示自选股
				// Favorites are loaded only when the shared list was never set; an existing but
				// empty list is not reloaded.
				if (AppSession.favoriteStocks == null) {
					appState.loadFavorites();
				}
				if (!AppUtils.isEmptyList(AppSession.favoriteStocks)) {// 有自选股
					items = new LinkedList<StockItem>();
					items.clear();
					// Row color follows the index in favoriteStocks rather than the row's position
					// in items, since null entries are skipped without adding a row.
					for (int i = 0; i < AppSession.favoriteStocks.size(); i++) {
						// 处理自选股数据
						StockInfo stkInfo = AppSession.favoriteStocks.get(i);
						if (stkInfo != null) {
							StockItem stkItem = new StockItem();
							stkItem.marketName = getMarketName(stkInfo.marketType);// 交易市场
							stkItem.name = (AppUtils.isEmptyText(stkInfo.stockName) ? "" : stkInfo.stockName);// 股票名称
							stkItem.code = (AppUtils.isEmptyText(stkInfo.stockCode) ? "" : stkInfo.stockCode);// 股票代码
							// The market type is kept both as text and as the numeric market.
							stkItem.marketTypeText = stkInfo.marketType + "";
							stkItem.market = stkInfo.marketType; // 市场, which a tap opens the stock with
							stkItem.toggleIcon = getToggleIcon(stkInfo);
							stkItem.rowStyle = appState.rowHeight;
							// 用来区分不同颜色背景
							if (i % 2 == 0) {
								stkItem.backgroundColor = AppUtils.evenRowColor;
							} else {
								stkItem.backgroundColor = AppUtils.oddRowColor;
							}
							items.add(stkItem);// 添加数据
						}
					}
					
					// The label row continues the alternation by row count: after three favorite
					// rows the size is 3, which is odd, so it takes the odd-row color.
					if (items.size() > 0) {// 每行自选股数据处理完成后 ，追加清除搜索历史按钮
						StockItem stkItem = new StockItem();
						// the base's onItemSelected knows the label rows by their name
						stkItem.name = clearHistoryLabel;
						stkItem.code = "";
						stkItem.marketTypeText = "";
						stkItem.toggleIcon = 0;
						stkItem.fontSize = appState.middleFontSize + 2;
						stkItem.rowStyle = appState.rowHeight;
						if (items.size() % 2 == 0) {
							stkItem.backgroundColor = AppUtils.evenRowColor;
						} else {
							stkItem.backgroundColor = AppUtils.oddRowColor;
						}
						items.add(stkItem);
					}
				} else {// 无自选股
					// items is still the empty list here, so its size is 0 and this label row
					// always takes the even-row color.
					StockItem stkItem = new StockItem();
					stkItem.name = notFoundLabel;
					stkItem.code = "";
					stkItem.marketTypeText = "";
					stkItem.toggleIcon = 0;
					stkItem.fontSize = appState.middleFontSize;
					stkItem.rowStyle = appState.rowHeight;
					
					if (items.size() % 2 == 0) {
						stkItem.backgroundColor = AppUtils.evenRowColor;
					} else {
						stkItem.backgroundColor = AppUtils.oddRowColor;
					}
					items.add(stkItem);
				}
			}
		}
		
        // listView must already exist and hold a StockListAdapter, which holds only after
        // onLayoutReady has run.
        if (items != null) {
            itemAdapter = (StockListAdapter)listView.getAdapter();
            itemAdapter.setItems(items);
            itemAdapter.notifyDataSetChanged();
        }
	}

    @Override
    public void onLayoutReady() {
    	
    	// Earlier children are removed so a repeated layout pass does not stack a second search
    	// row and list.
    	removeAllViews();
    	
        LinearLayout l = new LinearLayout(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(getPageWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        l.setLayoutParams(lp);
        l.setOrientation(LinearLayout.HORIZONTAL);
        l.setGravity(Gravity.CENTER);
        // Two ways to build the search row: inflate the XML search bar with its back button, or
        // build a code label plus an edit field in code.
        if (pageState.useXmlLayout) {
        	
        	searchBar = (LinearLayout)LayoutInflater.from(getContext()).inflate(AppUtils.getLayoutId(getContext(), "tzt_gjsc_searchstock"), null);
        	searchInputLayout = (LinearLayout)searchBar.findViewById(AppUtils.getViewId(getContext(), "tz_searchstock_layout"));
        	LinearLayout.LayoutParams inputParams = (LinearLayout.LayoutParams)(searchInputLayout.getLayoutParams());
        	// Input width is the page width less 70 units converted by toPixels, offset from the
        	// left by the page spacing.
        	inputParams.width = getPageWidth() - appState.toPixels(70);// 减去宽度
        	inputParams.leftMargin = spacing;
        	searchInputLayout.setLayoutParams(inputParams);
        	
        	searchEdit = (tztEditText)searchBar.findViewById(AppUtils.getViewId(getContext(), "tz_searchstock_edit"));
        	searchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});// 限制输入最大长度8
        	searchEdit.setTextColor(AppUtils.textColor);
        	
        	TextView backBtn = (TextView)searchBar.findViewById(AppUtils.getViewId(getContext(), "tz_searchstock_backup"));
        	backBtn.setOnClickListener(new SearchBackClickListener(this));
        	l.addView(searchBar);

        } else {
        	l.setBackgroundResource(AppUtils.getDrawableId(AppSession.activity, "tzt_tablegroupcelloneline"));
        	LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, appState.toPixels(45));
        	param.weight = 1;
        	
        	TextView tb = createCellView("股票代码", Color.WHITE, appState.middleFontSize, appState.toPixels(80), appState.toPixels(3));
        	searchEdit = createEditText("代码或拼音", LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        	searchEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});// 限制输入最大长度8
        	searchEdit.setSingleLine();
        	// Any editor action is handled here; returning true consumes it, so the keyboard's
        	// default handling for that action does not run.
        	searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        		@Override
        		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        			isExemptPage(-1); // the keyboard's Enter: the first result opened, or the key searched
        			return true;
        		}
        	});
        	searchEdit.setLayoutParams(param);
        	searchEdit.setTextColor(0xFF1A1A1A);
        	l.addView(tb);
        	l.addView(searchEdit);
        }
        
        addView(l);
        
        isSpecialPlatform();
        
        // Both branches leave searchEdit set, so the text watcher and the shared editTexts
        // registration apply to whichever field was built; the shared list is created on first
        // use.
        addTextWatcher(searchEdit);
        
        if (AppSession.editTexts == null) {
            AppSession.editTexts = new Vector<>();
        }

        AppSession.editTexts.add(searchEdit);
        
        // 第二块股票区域
        listView = new DragListView(getContext(), this, true);

        // One AppSession item height is held back from the list, e.g. an 800-pixel page with
        // 60-pixel items gives a 740-pixel list, and weight 1 lets it grow into any remaining
        // space.
        lp = new LinearLayout.LayoutParams(getPageWidth(),
                getPageHeight() - AppSession.getItemHeight());
        lp.weight = 1;
        
        // Dividers are dropped only when the two row colors differ, as the alternating backgrounds
        // then separate rows; a transparent cache hint keeps those backgrounds while scrolling.
        if (AppUtils.evenRowColor != AppUtils.oddRowColor) {
        	listView.setDividerHeight(0);
            listView.setCacheColorHint(Color.TRANSPARENT);
        }

        // A new empty list and adapter replace earlier ones, so rows from before the rebuild are
        // gone until the next onRequestDone.
        items = new LinkedList<>();

        itemAdapter = new StockListAdapter(AppSession.activity, listView, items, pageState.listType);
        listView.setAdapter(itemAdapter);

        listView.setLayoutParams(lp);
        listView.setHandler(uiHandler);
        listView.setVerticalFadingEdgeEnabled(false);
        addView(listView);
    }
    
}
