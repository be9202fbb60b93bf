/*
 * Tab container page that picks a list of sub-page ids from the client id and current stock type,
 * builds a pager over them, and forwards lifecycle and button calls to the page the pager returns
 * for index -1. The constructor fills pageIds, starts polling, resets the shared data cache, and
 * only then calls onLayoutReady, so pageType, pageIds and contentView are ready before the pager
 * is built. createReq requests data only while the pager is idle, and switches layout through
 * ChangePage when the stock type changes between single-page and multi-page kinds.
 * PageChangeListener updates scrollState and lastPageIndex.
 */
package com.zalravel.android.simple.page;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MyScrollView;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.DataCache;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.tool.viewpager.OnPageChangeListener;
import com.zalravel.android.simple.tool.viewpager.TztViewPager;
import com.zalravel.android.simple.ui.StockBar;

import java.util.LinkedList;

public class TabbedPage extends PageLayout {

	/**
	 * Sub-page ids in tab order, filled once by initPageIds and handed to the pager. Its size
	 * tells createReq which layout is active, and its entries route matching actions in
	 * onbtnClicked.
	 */
	private LinkedList<Integer> pageIds = new LinkedList<Integer>();

	/**
	 * Also selects the default tab in defaultPageIndex.
	 */
	private int pageType = 0; //当前创建页面类型
	
	/**
	 * Last seen stock type; zero or less means none yet, which makes createReq try the
	 * recent-stocks lookup.
	 */
	private int lastCode2 = 0; // 记录是否有股票代码变化
	
	/**
	 * Settings key read by loadButtonConfigs to build the button bar.
	 */
	private String pageConfigKey = "coml2";
	
	/**
	 * Package-visible so PageChangeListener can read its index and request data.
	 */
	TztViewPager viewPager;
	
	/**
	 * 
	 * @param activity 
	 * @param hostView 
	 * @param pageType 表示该窗口为哪个功能界面过来的
	 * @param bounds
	 */
	public TabbedPage(Activity activity, View hostView, int pageType,
			PageRect bounds) {
		super(activity, hostView, bounds,pageType,false);
		this.pageIds.clear();
		// Must be set before initPageIds, which checks it in the portrait-locked branch.
		this.pageType = pageType;
		initPageIds();
		// The code is published as PARAM_HQMENUACTION below, and onLayoutReady reads it to choose
		// the stock bar settings.
		PageCodes.currentCode=1599;

		// A positive stock type seeds lastCode2, so createReq skips the recent-stocks lookup.
		if (FormBase.stockType>0)
			lastCode2 = FormBase.stockType;

		AppUtils.putParam("PARAM_HQMENUACTION",PageCodes.currentCode +"");

		// Must be set before onLayoutReady, which hands it to the pager as its container.
		if (hostView instanceof MyScrollView) {
			contentView = ((MyScrollView)hostView).parentGroup;
		}
		else {
			contentView = (ViewGroupBase)hostView;
		}
		
		// Polling starts only if no poll task exists yet; createBackReq repeats the same check.
		if (pollTask == null)
			this.startPollTimer(this, AppGlobals.pollInterval);
		
		// Each new tabbed page starts with a fresh shared data cache.
		AppGlobals.dataCache = new DataCache();
		

		onLayoutReady();
		
		this.setTitle();
		loadButtonConfigs();
		// Publishes the current stock built from FormBase's name, code and type.
		AppGlobals.setCurrentStock(new StockInfo(FormBase.stockName,FormBase.stockCode,FormBase.stockType));
	}
	
	/**
	 * 取出每个页面id 初始化pageIds
	 */
	private void initPageIds() {
		// Exactly one branch runs, tested in order: client 2800, then portrait lock with pageType
		// 150, then clients 1602 and 2103, then the default. Inside most branches the stock type
		// chooses a one-id or multi-id list.
		if(AppSession.clientConfig.clientId==2800){
			if(AppGlobals.hasExtendedPages(FormBase.stockType)){
				this.pageIds.add(1600);
				this.pageIds.add(1601);
				this.pageIds.add(1602);
				this.pageIds.add(1995);
			}else if(AppGlobals.isSinglePageType(FormBase.stockType)){
				this.pageIds.add(1601);
			}else{
				this.pageIds.add(1600);
				this.pageIds.add(1601);
				this.pageIds.add(1602);
			}
			// Stores "0" in the parameter that defaultPageIndex reads, so this client opens on the
			// first tab.
			AppUtils.putParam("PARAM_INFO_SELEETED","0");
		}else if (AppSession.isPortraitLocked() && pageType==150) {
			this.pageIds.add(1003);
			this.pageIds.add(150);
		}else if(AppSession.clientConfig.clientId==1602){
			if(AppGlobals.isSinglePageType(FormBase.stockType)){
				this.pageIds.add(1601);
			}else{
				this.pageIds.add(1600);
				this.pageIds.add(1601);
				this.pageIds.add(1602);
				this.pageIds.add(1039);
			}
			AppUtils.putParam("PARAM_INFO_SELEETED","0");
		} else if (AppSession.clientConfig.clientId==2103) {
			this.pageIds.add(1600);
			this.pageIds.add(1601);
			this.pageIds.add(1602);
			this.pageIds.add(1025);
		} else{
			if(AppGlobals.isSinglePageType(FormBase.stockType)){
				this.pageIds.add(1601);
			}else{
				this.pageIds.add(1600);
				this.pageIds.add(1601);
				this.pageIds.add(1602);
			}
		}
	}
	
	
	/**
	 * 根据当前的pageType确定默认显示哪个TAB，PARAM_INFO_SELEETED有值时以其为准
	 * @return 默认页面序号
	 */
	private int defaultPageIndex() {
		// g starts at 0. The first group gives 1, the second gives 2 unless the stock type is
		// single-page, the third keeps 0, and any other pageType gives 1.
		int g = 0;
		switch (this.pageType) {
		case 1002:
		case 1003:
		case 1020:
		case 1024:
		case 1250:
		case 1252:
		case 1540:
		case 1541:
		case 1605: 
		case 1627:
			g = 1;
			break;

		case 1004:
		case 1031:
		case 1032:
		case 1033:
		case 1236:
		case 1237:
		case 1238:
		case 1239:
		case 1240:
		case 1241:
		case 1242:
		case 1604:
			if (!AppGlobals.isSinglePageType(FormBase.stockType)) {
				g = 2;
			}
			break;

		case 1021:
		case 1025:
		case 1511:
		case 1621:
		case 1946:
			break;

		default:
			g = 1;
			break;
		}
		int pageIndex = AppUtils.toInt(AppUtils.getParam("PARAM_INFO_SELEETED", true)) ;

		// A non-negative stored index overrides the switch; for example, pageType 1004 gives 2,
		// but a stored "0" makes the result 0.
		if (pageIndex >= 0) {
			g = pageIndex;
		}
		return g;
	}

	@Override
	public void BackPage() {
		// Back navigation is handed to the page at index -1, cast to PageView.
		final PageView view1 = (PageView) this.viewPager.getPage(-1);
		view1.BackPage();
	}
	
	@Override
	public void CancelRefreshTimer() {
		cancelAllRefreshTimers();
	}

	public void cancelAllRefreshTimers() {
		// Calling super explicitly stops this page's own timer without recursing into the
		// CancelRefreshTimer override.
		super.CancelRefreshTimer();
		if(this.viewPager instanceof TztViewPager){
			int count=this.viewPager.getPageCount();
			for (int index = 0; index <count; index++) {
				View tzu = this.viewPager.getPage(index);
				if (tzu != null) {
					// Pages wrapped in a MyScrollView are unwrapped to their content before the
					// PageView cast.
					if (tzu instanceof MyScrollView) {
						tzu = ((MyScrollView)tzu).content;
					}
					((PageView)tzu).CancelRefreshTimer();
				}
			}
		}else
			if( this.viewPager instanceof PageView)
				((PageView)this.viewPager).CancelRefreshTimer();
	}
	
	

	/**
	 * 说明:发送页面请求
	 */
	public void requestStockData() {
		// Uses the host view's action id for index 1 and sends the current stock code; setTitle
		// calls this in standalone mode.
		TztRequest req = new TztRequest(
				AppGlobals.getViewHelper(this.hostView).getActionId(1), 0, this);
		req.setParam("StockCode", FormBase.stockCode);
		req.sendRequest();
	}

	@Override
	public void onLayoutReady() {
		final int viewTop = (FormBase.getTitleBarHeight() + 1);
		final int w = AppGlobals.dipToPx(AppGlobals.minPageTop);
		// The top offset is the title bar height plus one, but never less than minPageTop in
		// pixels; for example, a 40 px bar with a 48 px minimum gives 48.
		int pageIndex = viewTop >= w ? viewTop : w;

		// The stock bar is shown only for client 2800 in standalone mode, and pageBounds is
		// shortened by one item height to make room for it.
		boolean showStockBar = (AppSession.clientConfig.clientId==2800
				&&  AppSession.clientConfig.standalone);
		
		if (showStockBar) {
			this.pageBounds = new PageRect(this.pageBounds.left, this.pageBounds.top,
					this.pageBounds.width, this.pageBounds.height - AppSession.getItemHeight());
		}

		int pageTag = defaultPageIndex();

		viewPager = new TztViewPager(this.getContext());

		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				this.pageBounds.getLayoutWidth(), this.pageBounds.getLayoutHeight());

		viewPager.setLayoutParams(params);
		viewPager.setActivity(AppSession.activity);
		viewPager.setContainer(contentView);
		viewPager.setPageBounds(this.pageBounds);
		viewPager.setPageIds(pageIds);
		viewPager.setDefaultIndex(pageTag);
		viewPager.setTopOffset(pageIndex);
		// pageChangeListener is a field initializer, so it already exists when the constructor
		// reaches onLayoutReady.
		viewPager.setOnPageChangeListener(pageChangeListener);
		viewPager.createPages();

		this.addView(viewPager);


		if (showStockBar) {
			StockBar stockBar = new StockBar(AppSession.activity, hostView,PageCodes.currentCode,
					new PageRect(this.pageBounds.left, 0, this.pageBounds.width,
							AppSession.getItemHeight()));

			String mbarconfig = "oldselfstockbar";
			// Codes 1516 and 1001 use the "oldselfstockbar" settings and all other codes use
			// "olduserstockbar"; the constructor's 1599 therefore selects the user bar.
			if (PageCodes.currentCode != 1516
					&& PageCodes.currentCode != 1001) {
				mbarconfig = "olduserstockbar";
			}

			String config = AppSession.getSystemSettings().getValue(mbarconfig, 3);
			stockBar.setConfig(AppUtils.parseConfig(config));

			// The bar is wrapped in a page-wide layout one item high and added after the pager.
			LinearLayout layout = new LinearLayout(this.getContext());
			LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(this
					.getPageWidth(), AppSession.getItemHeight());
			layout.setLayoutParams(p);
			layout.addView(stockBar);
			this.addView(layout);
		}

		
		if (AppSession.isTradeModeActive()) {
			AppSession.setUserOrientation(this.hostView);
		}
	}

	@Override
	public void createBackReq(boolean isNeedBack) {
		
		// Restarts polling if needed, then lets super and the sub-page at index -1 build their
		// back requests.
		if (pollTask == null)
			this.startPollTimer(this, AppGlobals.pollInterval);
		
		super.createBackReq(isNeedBack);
		
		final PageView view1 = (PageView) this.viewPager.getPage(-1);
		if (view1 != null) {
			view1.createBackReq(isNeedBack);
		}
	}

	private OnPageChangeListener pageChangeListener = new PageChangeListener(this);
	int lastPageIndex = 0;
	int scrollState = 0;
	@Override
	public void createReq(boolean isNeedBack) {
		// Requests are made only while scrollState is 0, the same state in which
		// PageChangeListener triggers its own request.
		if (scrollState == 0) {
			// With no known stock type, the first recent-stock match for the current code fills in
			// the code, name and type, and the title is refreshed.
			if(lastCode2<=0){
				if(AppGlobals.recentStocks!=null){
					LinkedList<StockItem> recentList = AppGlobals.recentStocks.find(FormBase.stockCode,1);
					if(recentList!=null&&recentList.size()>0){
						FormBase.stockCode=recentList.get(0).code;
						FormBase.stockName=recentList.get(0).name;
						FormBase.stockType=AppUtils.toInt(recentList.get(0).type);
						lastCode2=FormBase.stockType;
						this.setTitle();
					}
				}
			}
			// A one-tab layout with a multi-page type, or a multi-tab layout with a single-page
			// type, calls ChangePage and returns without requesting data.
			if (lastCode2 > 0 && lastCode2 != FormBase.stockType) {
				lastCode2=FormBase.stockType;
				if(pageIds.size()==1){
					if(!AppGlobals.isSinglePageType(FormBase.stockType)){
						this.ChangePage(1600, false);
						return;
					}
				}else{
					if(AppGlobals.isSinglePageType(FormBase.stockType)){
						this.ChangePage(1601, false);
						return;
					}
				}
			}
			viewPager.requestData(isNeedBack);
		}
	}

	@Override
	public int getPageType() {
		// Returns -1 before the pager exists or when it has no page at index -1; otherwise returns
		// that sub-page's own type.
		if (this.viewPager == null) {
			return -1;
		}
		final PageView view = (PageView) viewPager.getPage(-1);
		return view == null ? -1 : view.getPageType();
	}

	@Override
	public boolean onKeyUp(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			this.BackPage();
			break;
		default:
			break;
		}
		// Every key is reported as handled, though only back triggers BackPage.
		return true;
	}

	@Override
	public void onbtnClicked(ButtonEvent button) {
		switch (button.action) {
		case 1119://转发给当前子页面处理
			try{
				PageView page = (PageView) this.viewPager.getPage(-1);
				// Only sub-pages of types 1004, 1604 and 1601 receive action 1119, and any
				// exception during the forward is ignored.
				if (page!=null&&(page.getPageType()==1004||page.getPageType()==1604||page.getPageType()==1601)) {
					page.onbtnClicked(button);
				}
			}catch(Exception e){
				
			}
			break;
		case 1000:
			super.onbtnClicked(button);
			break;
		case 1108:
			// Reruns createReq without a back request.
			createReq(false);
			break;
		default:
		    // In the default branch, any action other than 1514 stops this page's own refresh
		    // timer before routing.
		    if(button.action !=1514){
		    	super.CancelRefreshTimer();
            }
            // An action equal to a tab id goes to the sub-page, unwrapped from MyScrollView if
            // needed, and stops there; any other action falls through to super.
            for(int i=0;i<pageIds.size();i++){
				if(button.action ==pageIds.get(i)){
					
					View view = null;
					view = this.viewPager;
					if(viewPager instanceof TztViewPager)
						view = this.viewPager.getPage(-1);
					
					if (view != null) {
						if (view instanceof MyScrollView) {
							view = ((MyScrollView)view).content;
						}
						if (view instanceof PageView) {
							((PageView) view).onbtnClicked(button);
						}
					}
					return;
				}
			}
			super.onbtnClicked(button);
			return;
		}
	}

	@Override
	public void loadButtonConfigs() {
		// Reads the pageConfigKey setting with argument 9, parses it, and builds the button bar
		// from the result.
		final String config = AppSession.getSystemSettings().getValue(pageConfigKey, 9);
		this.buttonConfigs = AppUtils.parseConfig(config);
        this.buildButtonBar(this.buttonConfigs);
	}

	@Override
	public void repaint() {
		super.repaint();
		// After repainting itself, repaints the sub-page at index -1 if there is one.
		final PageView view1 = (PageView) this.viewPager.getPage(-1);
		if (view1 != null) {
			view1.repaint();
		}
	}

	@Override
	public void setM_bHaveSending(boolean bHaveSending) {
		super.setM_bHaveSending(bHaveSending);
		// Mirrors the sending flag to the sub-page, whether it is a FormBase or a PageLayout.
		View view = this.viewPager.getPage(-1);
		if (view != null) {
			if (view instanceof FormBase) {
				((FormBase) view).setM_bHaveSending(bHaveSending);
			} else if (view instanceof PageLayout) {
				((PageLayout) view).setM_bHaveSending(bHaveSending);
			}
		}
	}

	@Override
	public void setTitle() {
		// Only standalone mode refreshes stock data here; otherwise the call does nothing.
		if (AppSession.clientConfig.standalone) {
			this.requestStockData();//实现股票更换
		}
	}

	/**
	 * Set in the constructor from the host view and passed to the pager in onLayoutReady.
	 */
	private ViewGroupBase contentView;

}
