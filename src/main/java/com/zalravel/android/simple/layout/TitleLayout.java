/*
 * Builds and runs a title bar for the page shown inside parentView. onLayoutReady creates every
 * widget (logo, back button, arrows, a centre area with a main title and up to three subtitles,
 * and search, edit and right-hand buttons) and adds them to barLayout. setTitle splits the title
 * text on newlines and calls onRequestDone, which picks the single-line or stacked title view and
 * calls layoutButtons to show or hide each button by current page type and
 * AppSession.clientConfig.code. The navigation methods find the current view in parentView,
 * unwrapping a MyScrollView, and call paging or reload methods on it, while switchStock steps
 * through SharedSettings.tableRows and writes the FormBase static stock fields. onLayoutReady has
 * to run before setTitle, onRequestDone or layoutButtons, because those dereference the views it
 * creates; createReq calls them in that order.
 */
package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.app.SkinType;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MyScrollView;
import com.zalravel.android.simple.app.PhoneViewGroup;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.layout.ListPage;
import com.zalravel.android.simple.page.TabbedPage;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.ui.QuotePageView;

import java.util.LinkedList;

public class TitleLayout extends PageLayout{
	/** The page's state under the names this page reads. */
	public AppSession SharedSettings = appState;
	/**
	 * Navigation methods cast this to PhoneViewGroup and ViewGroupBase, so it has to be such a
	 * group or those casts throw ClassCastException.
	 */
	public View parentView = hostView;
	public AppSession appGlobals = appState;
	/**按钮宽度*/
	public static int leftWidth;
	/**
	 * Static and shared by every TitleLayout; onLayoutReady first sets it from the search icon,
	 * then overwrites it with leftWidth.
	 */
	public static int searchWidth;
	/**
	 * Set in onLayoutReady from the right-arrow bitmap's aspect ratio at a height of scale(40),
	 * and used twice in getCenterWidth2.
	 */
	public static int arrowWidth;
	/**按钮文本颜色*/
	public static int textColor = -1;
	/**标题两侧留出的宽度*/
	public static int contentWidth = AppSession.getInstance().scaleToWidth(61);
	/**
	 * Filled by setTitle from its text split on newlines; isSpecialPlatform resets all five text
	 * fields to empty.
	 */
	public String topText;
	public String titleText;
	public String subtitleText;
	public String subtitleText2;
	public String subtitleText3;
	/**整个自定义标题栏顶部*/
	public LinearLayout barLayout;
	/**
	 * Its role changes with the page type in layoutButtons: search icon, the "收藏" favourite
	 * button, "功能", or "退出" on page 58006.
	 */
	public Button searchButton;
	/**左右箭头及中间显示区域*/
	public Button rightArrowButton;
	public Button leftArrowButton;
	/**
	 * Holds titleContainer and singleTitleView; onRequestDone keeps exactly one of the two
	 * visible.
	 */
	public LinearLayout centerLayout;
	public LinearLayout titleContainer;
	/**
	 * Main title line in stacked mode, used when subtitleText is not blank.
	 */
	public TextView titleView7;
	/**
	 * Used alone when subtitleText is blank.
	 */
	public TextView singleTitleView;
	public TextView subtitleView;
	public TextView subtitle2View;
	public TextView subtitle3View;
	public Button editButton;
	public ImageView logoView;
	public ImageView imageTitleView;
	public ImageView editStockIcon;
	public Button leftButton2;
	public Button deliveredButton;
	/** Set by TouchSideListener: the last touch was on the right half of the centre. */
	public boolean flagSet;
	public TextView openAccountButton;
	public Button rightTextView;
	/**
	 * Cached by onRequestDone from getCurrentPageType before it lays out buttons and arrows.
	 */
	public int currentPageType;
	public boolean titleFlag;
	protected int pendingState = 0;
	/**布局方式*/
	public int layoutMode = 0;
	/***标题的 高度*/
	public int barHeight = 0;
	public int reservedValue = 0;
	/**
	 * One listener instance is attached to most widgets in the bar: search, right text, both
	 * arrows, centre, edit, logo, back, delivered, edit-stock icon and open-account views.
	 */
	public View.OnClickListener clickListener = new ToolbarClickListener2(this);

	/**
	 * Widgets are not created here, so title and layout methods must wait for onLayoutReady. The
	 * page type is kept in pageState.code, which createReq and switchStock pass back to setTitle.
	 */
	public TitleLayout(Activity activity, View view,int pageType,PageRect rect) {
		super(activity, view,rect,pageType,false);
		setOrientation(VERTICAL);
		setBackgroundColor(Color.WHITE);
		pageState.code = pageType;
	}
	/**
	 * After the base handling, dialog 941 with code 23 clears the login flag and makes the search
	 * button INVISIBLE, so it keeps its space in the bar. addToFavorites also raises 941 dialogs,
	 * with codes 3 and 1.
	 */
	@Override
	public void DealDialogAction(int pageType,int code, String broker){
		super.DealDialogAction(pageType,code, broker);
		if (941 == pageType && code == 23) {
			AppSession.accountLoggedIn = false;
			searchButton.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Goes back on the current page, found in parentView and unwrapped from a MyScrollView; a null
	 * view ends the call. The type tested is the current form's type, not this layout's. On page
	 * 1000 with config 1600 enabled it goes back; otherwise it reloads page 1000 through
	 * ChangePage. Every other type calls BackPage. The current view must be a PageView for the
	 * cast to succeed.
	 */
	public void handleBack() {
		int pageType = getCurrentPageType();
		View key = ((PhoneViewGroup) parentView).currentView;
		if (key instanceof MyScrollView) {
			key = ((MyScrollView)key).content;
		}		
		if (key == null) {
			return;
		}
		switch (pageType) {
		case 1000:
			if (AppSession.clientConfig.code==1600 &&AppSession.clientConfig.enabled ){
				((PageView)key).BackPage();
			}else{
				((PageView)key).ChangePage(pageType, true);	
			}		
			break;
		default:
			((PageView)key).BackPage();			
			break;			
		}			
	}
	/**
	 * Handles the forward or right-hand action for the current page. Listed page types act and
	 * return, while 1946 and every unlisted type fall through to ChangePage(1107) after the
	 * switch. 58006 only clears the login flag, and 1107 does nothing.
	 */
	public void handleNavigation() {
		int pageType = getCurrentPageType();
		View key = ((PhoneViewGroup) parentView).currentView;
		if (key instanceof MyScrollView) {
			key = ((MyScrollView)key).content;
		}
		if (key == null) {
			return;
		}
		AppUtils.getParam("PARAM_PAGETYPE_WST",true);
		switch (pageType) {
		case 1107:
			return;
		case 1152:
		case 1153:
		case 1634:
		case 1635:
		{
			// Only web or news detail pages react here. Config 3000 opens page 1107 instead of
			// saving, and other configs save the current stock detail through addToFavorites; any
			// other page kind does nothing.
			PageView	currentPage = getCurrentPage();
			if(currentPage != null && (currentPage instanceof WebPageLayout
					|| currentPage instanceof NewsDetailPage)){
				if(AppSession.clientConfig.code == 3000){
					((PageView)key).ChangePage(1107, true);
					return;
				}
				addToFavorites();
			}
			return;
		}
		// Only config 3600 goes back here; other configs return without navigating.
		case 1518:
			if(AppSession.clientConfig.code == 3600){
				((PageView)key).BackPage();
			}
			return;
		case 1636:
			{
			// Under config 1602, page 1636 goes straight to 1107 before the current page is
			// checked; other configs follow the same favourites path as 1152.
			if(AppSession.clientConfig.code == 1602){
				((PageView)key).ChangePage(1107, true);
				return;
			}
			PageView	currentPage = getCurrentPage();
			if(currentPage != null && (currentPage instanceof WebPageLayout
					|| currentPage instanceof NewsDetailPage)){
				if(currentPage != null && (currentPage instanceof WebPageLayout
						|| currentPage instanceof NewsDetailPage)){
					if(AppSession.clientConfig.code == 3000) {
						((PageView)key).ChangePage(1107, true);
						return;
					}
					addToFavorites();
				}
			}
			return;	
			}
		// Records the page type under PARAM_PAGETYPE_WST, then breaks to the shared
		// ChangePage(1107) below the switch.
		case 1946:
			AppUtils.setParam("PARAM_PAGETYPE_WST","1946");
			break;
		case 4614:
			((PageView)key).ChangePage(4611, true);
			return;
		case 50501:
			((PageView)key).ChangePage(50502, true);
			return;
		case 58006:
			AppSession.accountLoggedIn = false;
			return;
		default:
			break;			
		}
		((PageView)key).ChangePage(1107, true);
	}
	/**
	 * Opens menu page 1610 as an overlay just below the title bar and status bar, unless the
	 * current view already is page 1610. The height is 11 rows of scale(41), capped to the parent
	 * page's height.
	 */
	public void showPopupMenu() {
		View key = ((PhoneViewGroup) parentView).currentView;
		if (key instanceof MyScrollView) {
			key = ((MyScrollView)key).content;
		}
		if (key != null && (!(key instanceof PageLayout) || ((PageLayout)key).pageState.code!=1610)) {
			int showHeight = barHeight+SharedSettings.statusBarHeight; 			
			int screenWidth = AppSession.getItemHeight();
			
			int menuHeight = SharedSettings.scale(41);
			int totalItems = 11;			
			// desiredHeight counts from the top of the screen because it includes showHeight.
			// Example: showHeight 100 and menuHeight 60 give 100 + 660 = 760; with a parent page
			// height of 500 the cap lowers it to 600.
			int desiredHeight = showHeight+ totalItems *menuHeight;				

			if(desiredHeight > (showHeight+SharedSettings.asViewGroup(parentView).pageRect.getHeight())){
				desiredHeight = showHeight+SharedSettings.asViewGroup(parentView).pageRect.getHeight();
			}
			// The width is three times AppSession.getItemHeight(), and the left edge is 0.
			PageRect	rect = new PageRect(0, showHeight, screenWidth*3, desiredHeight);
			SharedSettings.showPage(1610, null,rect,SharedSettings.asViewGroup(parentView));
		}
	}
	
	/**
	 * Adds the current stock detail text, read from PARAM_STOCKDETAIL_CONTENT, to the front of the
	 * saved favourites text and caps the list at 50 lines. Blank content returns with no dialog.
	 */
	public void addToFavorites(){
		String code = AppUtils.getParam("PARAM_STOCKDETAIL_CONTENT",false);
		if (AppUtils.isBlank(code)){
			return;
		}
		
		String stockcode = SharedSettings.loadBlockText();
		
		// Duplicates are found with a substring test, so any stored text that contains code counts
		// as already saved and nothing is written.
		if (stockcode.indexOf(code)>=0){
			startDialog(941, "", "收藏重复",3);
			return;
		}
		// Lines are counted by character 13, carriage return.
		int rows =  TztRequest.countChar(stockcode, 13);
		//只存50条收藏
		if (rows>=50){			
			pageState.rows	= TztRequest.parseLines(stockcode, rows);
			for (int i=0; i<rows-1; i++){
				for (int j=0; j<pageState.rows[i].length; j++){
					code += pageState.rows[i][j]+"|";
				}
				if (pageState.rows[i].length ==6)
					code += "||";
				code+="\r\n";
			}
		} else{
			// Under 50 lines, the new entry is put directly in front of the whole stored text.
			code += stockcode;			
		}
		SharedSettings.saveText(code);		

		startDialog(941, "", "收藏成功",1);
	}
	/**
	 * Returns 0 when parentView has no current form, which matches no case in handleBack,
	 * handleNavigation or layoutButtons.
	 */
	public int getCurrentPageType()		{
		PageView key = SharedSettings.asViewGroup(parentView).getCurrentFormBase((View) null);
		if (key!=null)				
			return key.getPageType();
		return 0;
	}	
	/**
	 * May return null; callers check the result before testing its type.
	 */
	public PageView getCurrentPage(){
		return SharedSettings.asViewGroup(parentView).getCurrentFormBase((View) null);
	}
	/**
	 * setTitle calls this first so subtitles from an earlier title do not carry over to a title
	 * with fewer lines.
	 */
	public void isSpecialPlatform(){
		topText = "";
		titleText ="";
		subtitleText="";
		subtitleText2="";		
		subtitleText3="";
	}

	
	/**
	 * Ignored unless the given arrow exists and is VISIBLE, and does nothing while the market view
	 * is visible. News detail pages and BaseForm pages page through their own items, with the flag
	 * mapped to their methods as written below; any other page switches to the neighbouring stock
	 * in tableRows.
	 */
	public void onArrowClick(Button arrowButton, boolean isPrevious) {
		if (arrowButton == null || arrowButton.getVisibility() != View.VISIBLE)
			return;

		if (!SharedSettings.isMarketVisible(parentView)){
			View key = ((PhoneViewGroup) parentView).currentView;
			if (key instanceof MyScrollView) {
				key = ((MyScrollView)key).content;
			}
			if (key instanceof NewsDetailPage){
				if (isPrevious)
					((NewsDetailPage) key).showNext();
				else
					((NewsDetailPage) key).showPrevious();
			}else if (key instanceof BaseForm){
				if (isPrevious)
					((BaseForm) key).nextItem();
				else
					((BaseForm) key).prevItem();
			}
			else{
				switchStock(isPrevious);
			}
		}
	}
	
	/**
	 * Stores the texts, splits titleText into title and up to three subtitles, then redraws
	 * through onRequestDone; pageType is only logged. titleText must not be null, since indexOf is
	 * called on it. An exception from onRequestDone, such as one thrown before onLayoutReady has
	 * created the views, is logged rather than rethrown.
	 */
	@Override
	public void setTitle(String topText, String titleText,String subtitleText, int pageType) {
			isSpecialPlatform();
			this.topText = topText;
			this.titleText = titleText;
			this.subtitleText = subtitleText;
			
			Logger.log("canTradeFlag", "====setTitle"+topText+"||"+titleText+"||"+subtitleText+"||当前修改标题页面=="+pageType);
			// 按换行依次拆出主标题及最多三行副标题
			int first = titleText.indexOf("\n");
			// A newline at index 0 is not a split point, so "\nX" stays whole as the title.
			// Example: "A\nB\nC\nD\nE" gives title A and subtitles B, C and D; E is dropped.
			if (first > 0) {
				this.titleText = titleText.substring(0, first);
				String rest = titleText.substring(first + 1,
						titleText.length());
				
				first = rest.indexOf("\n");
				this.subtitleText = rest
						.substring(0, first < 0 ? rest.length() : first);
				
				
				// Splitting continues only while the newline found is past index 0. Example:
				// "A\n\nC" gives title A and an empty subtitle, then stops, so onRequestDone shows
				// A alone in singleTitleView.
				if (first > 0) {
					rest = rest
							.substring(first + 1,
									rest.length());
					first = rest.indexOf("\n");
					this.subtitleText2 = rest
							.substring(0, first < 0 ? rest.length() : first);					
					
					if (first > 0) {
						rest = rest
								.substring(first + 1,
										rest.length());
						first = rest.indexOf("\n");
						this.subtitleText3 = rest
								.substring(0, first < 0 ? rest.length() : first);						
					}
				}
			} 
		
		// The request is a new empty object; onRequestDone does not read it.
		try {
			TztRequest req = new TztRequest();
			this.onRequestDone(req);
		} catch (Exception e) {
			Logger.log("error", Logger.stackTraceOf(e));
		}
	}

	/**
	 * Moves to the next or previous stock in SharedSettings.tableRows and reloads the current page
	 * for it. Each row holds the code at [0], the name at [1] and the market type at [2]. Nothing
	 * happens without a current view or tableRows, or unless the page is tabbed, quote, tech-cycle
	 * or list, or of type 1600 or 1601.
	 */
	public void switchStock(boolean isPrevious) {
		View key = ((PhoneViewGroup) parentView).currentView;
		if (key instanceof MyScrollView) {
			key = ((MyScrollView)key).content;
		}
		if (key == null || SharedSettings.tableRows == null)
			return;
		// 判断是否是走势类和列表类页面
		if (!(key instanceof TabbedPage
				|| key instanceof QuotePageView || key instanceof TechCyclePage || key instanceof ListPage
				|| getCurrentPageType()==1600  ||getCurrentPageType()==1601	)) {
			return;
		}
		try {			
			int index = 0;
			if (! AppUtils.isBlank(FormBase.stockCode)) {
				String oldCode = FormBase.stockCode.trim();				
				// This locates the current code in tableRows. isPrevious true moves to index+1 and
				// wraps to 0 after the last row; false moves to index-1 and wraps to the last row.
				// With 3 rows and the current code at index 2, true gives 0. If the code is not
				// found, the loop ends at length and the check below resets it to the first row. A
				// blank code also starts at row 0.
				for (index = 0; index < SharedSettings.tableRows.length; index++) {
					if (oldCode.equals(SharedSettings.tableRows[index][0].trim())) {
						if (isPrevious) {
							if (index < SharedSettings.tableRows.length - 1)
								index++;
							else
								index = 0;
						} else {
							if (index > 0)
								index--;
							else
								index = SharedSettings.tableRows.length - 1;
						}
						break;
					}					
				}
			}
			// Brings an index left at tableRows.length by a failed search back to row 0.
			if (index >= SharedSettings.tableRows.length || index < 0)
				index = 0;
			
			if (index >= 0  ) {
				// The old market type is kept so the reload below can tell whether the market
				// changed.
				int oldType = FormBase.marketType;
				FormBase.stockCode = SharedSettings.tableRows[index][0];
				FormBase.stockName = SharedSettings.tableRows[index][1];
				AppUtils.setParam("PARAM_STOCKCODE", FormBase.stockCode);
				// A name containing a dot keeps only the part after the first dot, e.g. "SH.ABC"
				// becomes "ABC".
				if (FormBase.stockName.indexOf(".")>=0){
					FormBase.stockName=FormBase.stockName.substring(FormBase.stockName.indexOf(".")+1,FormBase.stockName.length());
				}
				FormBase.marketType = AppUtils.parseInt(SharedSettings.tableRows[index][2]);
				
	    		// The chosen stock is passed to addMessage as a StockInfo before the title
	    		// changes.
	    		SharedSettings.addMessage(new StockInfo(FormBase.stockName, FormBase.stockCode, FormBase.marketType));
				// The name and code are joined by a newline, so setTitle shows the name as the
				// title and the code as the first subtitle.
				this.setTitle("", FormBase.stockName+"\n" +FormBase.stockCode,"", pageState.code);
						
				// Moving from one hq market to another, or starting from a non-hq market, reloads
				// the current page through createReq. Moving from an hq market to a non-hq one
				// sets PARAM_INFO_SELEETED to "1" and changes to page 1600.
				if (AppSession.getInstance().isHqCode(oldType)) {
					if (AppSession.getInstance().isHqCode(FormBase.marketType)) {
						((PageView)key).createReq(false);
					} else {
						AppUtils.setParam("PARAM_INFO_SELEETED", "1");
						this.ChangePage(1600, false);
					}
				} else {
					((PageView)key).createReq(false);
				}
				
				repaint();
			}
		} catch (Exception e) {
			// Any failure, such as a row with fewer than three columns, clears tableRows, so later
			// calls return at the null check.
			SharedSettings.tableRows = null;
		}
	}
	
	/**
	 * Page width minus searchWidth, two spacings, and the edit-stock icon and right arrow when
	 * they are VISIBLE. getWidth is 0 until the views are measured, so early calls subtract only
	 * searchWidth and the spacing.
	 */
	public int getCenterWidth(){
		int width =  getPageWidth() - searchWidth-spacing*2;
		if (editStockIcon != null && editStockIcon.getVisibility() == View.VISIBLE)
			width -= editStockIcon.getWidth();
		if (rightArrowButton != null && rightArrowButton.getVisibility() == View.VISIBLE)
			width -= rightArrowButton.getWidth();
		return width;
	}
	
	/**
	 * Refreshes the title views and the arrows from the current text fields and the current page
	 * type. Page 10422 has its title replaced with "全部预警" whatever setTitle stored.
	 */
	@Override
	public void onRequestDone(TztRequest req ) {
		currentPageType = getCurrentPageType();
		if (currentPageType == 10422) {
			titleText = "全部预警";
		}
		// A blank first subtitle selects singleTitleView and hides the stacked container with
		// GONE, so it takes no space; otherwise the reverse.
		if (AppUtils.isBlank(subtitleText )){
			this.singleTitleView.setTextSize(SharedSettings.largeFontSize);
			singleTitleView.setText(titleText);
			singleTitleView.getPaint();
			
			this.singleTitleView.setVisibility(View.VISIBLE);
			this.titleContainer.setVisibility(View.GONE);		
		}else{
			Logger.log("canTradeFlag", "TitleLayout.doDealAfterGetData");
			this.titleContainer.setVisibility(View.VISIBLE);
			this.singleTitleView.setVisibility(View.GONE);				
			this.titleView7.setText(titleText);
			this.titleView7.setTextSize(SharedSettings.largeFontSize);
			this.subtitleView.setTextSize(SharedSettings.smallFontSize);
			this.subtitleView.setText(subtitleText);
			// Subtitle lines two and three are two points smaller than the first, and are made
			// INVISIBLE when blank, so the row keeps their space.
			this.subtitle2View.setTextSize(SharedSettings.smallFontSize-2);
			this.subtitle2View.setText(this.subtitleText2);
			this.subtitle2View.setVisibility(AppUtils.isBlank(subtitleText2)?View.INVISIBLE:View.VISIBLE);	
			this.subtitle3View.setTextSize(SharedSettings.smallFontSize-2);
			this.subtitle3View.setText(this.subtitleText3);
			this.subtitle3View.setVisibility(AppUtils.isBlank(subtitleText3)?View.INVISIBLE:View.VISIBLE);
		}
		// This runs before the arrow test because layoutButtons can change editStockIcon's
		// visibility, which the else branch below reads.
		layoutButtons(currentPageType);
		View key = ((PhoneViewGroup) parentView).currentView;
		
		if (key instanceof MyScrollView) {
			key = ((MyScrollView)key).content;
		}
		// && binds tighter than ||. The market check (isHqCode) therefore applies only to QuotePageView
		// and TechCyclePage, and the 1018 exclusion applies only to NewsDetailPage. Tabbed, list
		// and the listed page types always get both arrows.
		if (key instanceof TabbedPage ||
				SharedSettings.isHqCode(FormBase.marketType)&&
				(key instanceof QuotePageView || key instanceof TechCyclePage)
				|| key instanceof ListPage
				|| key instanceof NewsDetailPage && currentPageType!=1018||
				currentPageType == 1600 || currentPageType == 1601
				||currentPageType == 2115 || currentPageType == 4042) {
			showView(rightArrowButton);
			showView(leftArrowButton);
		} else {
			// When the edit-stock icon is VISIBLE and portrait is not locked, the arrows go
			// through goneView; otherwise hideView.
			if (editStockIcon != null && editStockIcon.getVisibility()==View.VISIBLE && !AppSession.isPortraitLocked()) {
				goneView(rightArrowButton);
				goneView(leftArrowButton);
			} else {
				hideView(rightArrowButton);
				hideView(leftArrowButton);
			}
			
		}
		requestRedraw();
	}
	/**
	 * 初始创建标题的布局
	 */
	@Override
	@SuppressLint("NewApi")
	public void onLayoutReady() {
		// All child views are removed first, so each call rebuilds the bar from fresh widgets and
		// a repeated call does not add them twice.
		this.removeAllViews();
		// 初始化一些布局
		barHeight = 45;
		// barHeight stays 45 without a parentView; otherwise it takes the height of the parent
		// group's topRect.
		if (parentView != null)
			barHeight= (((ViewGroupBase) parentView).topRect.getHeight());
		// Arrow width keeps the bitmap's aspect ratio at a height of scale(40). Example: scale(40)
		// = 60 and a 20x40 bitmap give 60 * 20 / 40 = 30.
		BitmapHolder rb = new BitmapHolder(this.getContext(), AppUtils.getResourceId(this.getContext(), "tzt_rightarrow"));
		if (rb != null)
			arrowWidth = SharedSettings.scale(40) * rb.getWidth() / rb.getHeight();
		else
			arrowWidth = SharedSettings.scale(25);
			
		BitmapHolder lb = new BitmapHolder(this.getContext(), AppUtils.getResourceId(this.getContext(), "tzt_navbarbackbg"));
		BitmapHolder rb2 = new BitmapHolder(this.getContext(), AppUtils.getResourceId(this.getContext(), "tzt_titlesearch"));
		// A back bitmap taller than the bar is scaled to the bar height. Example: bar 90 and a
		// 60x120 bitmap give 90 * 60 / 120 = 45; otherwise the bitmap's own width is used. The
		// search icon is checked with >= instead of >.
		if (lb != null) {
			if (lb.getHeight() > barHeight)
				leftWidth = barHeight * lb.getWidth() / lb.getHeight();
			else
				leftWidth = lb.getWidth();
		}
		if (rb2 != null) {
			if (rb2.getHeight() >= barHeight)
				searchWidth =  barHeight * rb2.getWidth() / rb2.getHeight();
			else 
				searchWidth = rb2.getWidth();
		}
		// contentWidth averages the two icon widths before searchWidth is replaced by leftWidth,
		// so it uses the search icon's own width. Example: left 45 and search 75 give contentWidth
		// 60 and then searchWidth 45. Both are static, so every instance sees the new values.
		contentWidth = (leftWidth + searchWidth) / 2;
		searchWidth = leftWidth;
		// 左右按钮声明
		LayoutParams leftParams = new LayoutParams(leftWidth, LayoutParams.WRAP_CONTENT);
		// The bar is first sized to the full screen width; layoutButtons later resizes it to the
		// page width for most page types.
		barLayout = new LinearLayout(this.getContext());		
		LayoutParams barLayoutParams = new LayoutParams(
				ScreenBounds.getWidth(), barHeight);
		barLayout.setLayoutParams(barLayoutParams);
		barLayout.setBackgroundResource(AppUtils.getResourceId(this.getContext(),
				"tzt_padquerylist_xk"));
		barLayout.setOrientation(LinearLayout.HORIZONTAL);
		barLayout.setGravity(Gravity.CENTER);
		searchButton = new Button(this.getContext());
		// The search button is scale(80) square with right padding of scale(10).
		LayoutParams lp = new LayoutParams(SharedSettings.scale(80), SharedSettings.scale(80));
		searchButton.setLayoutParams(lp);
		searchButton.setPadding(0, 0, SharedSettings.scale(10), 0);
		searchButton.setBackgroundResource(AppUtils.getResourceId(this.getContext(),
				"tzt_titlesearch"));
		searchButton.setGravity(Gravity.CENTER);
		searchButton.setOnClickListener(clickListener);
		searchButton.setTextColor(textColor);
		
		rightTextView = new Button(this.getContext());
		// The right text button is a quarter wider than searchWidth, which at this point equals
		// leftWidth.
		LayoutParams editParams = new LayoutParams(searchWidth+searchWidth/4, LayoutParams.WRAP_CONTENT);
		rightTextView.setLayoutParams(editParams);
		rightTextView.setOnClickListener(clickListener);
		rightTextView.setTextColor(textColor);
		rightTextView.setTextSize(SharedSettings.middleFontSize);
		
		rightArrowButton = new Button(this.getContext());
		LayoutParams arrowParams = new LayoutParams(arrowWidth, SharedSettings.scale(40));
		rightArrowButton.setLayoutParams(arrowParams);
		rightArrowButton.setGravity(Gravity.CENTER);
		rightArrowButton.setBackgroundResource(AppUtils.getResourceId(this.getContext(),
				"tzt_rightarrow"));
		rightArrowButton.setOnClickListener(clickListener);
		// Both arrows share one LayoutParams instance, arrowWidth wide and scale(40) high.
		leftArrowButton = new Button(this.getContext());
		leftArrowButton.setLayoutParams(arrowParams);
		leftArrowButton.setGravity(Gravity.CENTER);
		leftArrowButton.setBackgroundResource(AppUtils.getResourceId(this.getContext(),
				"tzt_leftarrow"));
		leftArrowButton.setOnClickListener(clickListener);
		// Page width minus two contentWidths and two arrowWidths. Example: page 720, contentWidth
		// 60 and arrowWidth 30 give 720 - 120 - 60 = 540.
		int centerWidth = getCenterWidth2(contentWidth);
		centerLayout = new LinearLayout(this.getContext());
		centerLayout.setLayoutParams(new LinearLayout.LayoutParams(centerWidth, barHeight));
		centerLayout.setOrientation(LinearLayout.HORIZONTAL);
		centerLayout.setGravity(Gravity.CENTER);
		
		// The stacked mode puts the main title above a horizontal row that holds the three
		// subtitle views.
		titleContainer = new LinearLayout(centerLayout.getContext());
		titleContainer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		titleContainer.setOrientation(LinearLayout.VERTICAL);
		titleContainer.setGravity(Gravity.CENTER);
		this.titleView7 = createCellView("", -1, -1, -1, 3);
		titleView7.setPadding(0, 0, 0,0);
		titleView7.setTextColor(textColor);
		titleView7.setSingleLine();
		titleView7.setGravity(Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);
		titleView7.setEllipsize(TextUtils.TruncateAt.END);
		titleView7.getPaint();
		LinearLayout subLay = new LinearLayout(centerLayout.getContext());
		subLay.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		subLay.setOrientation(LinearLayout.HORIZONTAL);
		subLay.setGravity(Gravity.CENTER);
		subtitleView = createCellView("", -1, -1, -1, 3);
		subtitleView.setPadding(0, 0, 0, 0);
		// lp1 is one LayoutParams instance shared by all three subtitle views, each with a left
		// margin of spacing.
		LinearLayout.LayoutParams lp1 =  new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1.setMargins(spacing, 0, 0, 0);
		subtitleView.setLayoutParams(lp1);
		
		subtitleView.setGravity(Gravity.TOP| Gravity.CENTER_HORIZONTAL);
		subtitleView.setTextColor(0xFF9F9F9F);
		subtitleView.setSingleLine();
		
		// Subtitles two and three use a light yellow text colour on the
		// tzt_hkstock_kemaimai_titlebg background.
		subtitle2View = createCellView("", -1, -1, -1, 3);
		subtitle2View.setPadding(spacing, 0, 0, 0);
		subtitle2View.setLayoutParams(lp1);
		
		subtitle2View.setGravity(Gravity.TOP| Gravity.CENTER_HORIZONTAL);
		subtitle2View.setSingleLine();
		subtitle2View.setTextColor(0xFFFFE198);
		subtitle2View.setTextSize(SharedSettings.smallFontSize-2);
		subtitle2View.getPaint();
		subtitle2View.setBackgroundResource(AppUtils.getResourceId(this.getContext(),
				"tzt_hkstock_kemaimai_titlebg"));
		
		subtitle3View = createCellView("", -1, -1, -1, 3);
		subtitle3View.setPadding(spacing, 0, 0, 0);
		subtitle3View.setLayoutParams(lp1);		
		subtitle3View.setGravity(Gravity.TOP| Gravity.CENTER_HORIZONTAL);
		subtitle3View.setSingleLine();
		subtitle3View.setTextColor(0xFFFFE198);
		subtitle3View.setTextSize(SharedSettings.smallFontSize-2);
		subtitle3View.getPaint();
		subtitle3View.setBackgroundResource(AppUtils.getResourceId(this.getContext(),
				"tzt_hkstock_kemaimai_titlebg"));		
		
		subLay.addView (this.subtitleView);
		subLay.addView (this.subtitle2View);
		subLay.addView (this.subtitle3View);
		
		this.titleContainer.addView(this.titleView7);
		this.titleContainer.addView(subLay);
		
		centerLayout.addView(this.titleContainer);
		
		// The single title is a sibling of titleContainer inside centerLayout.
		singleTitleView = createCellView("", -1, -1, -1, 3);
		singleTitleView.setPadding(0, 0, 0,0);
		singleTitleView.setTextColor(textColor);
		singleTitleView.setSingleLine();
		singleTitleView.setGravity(Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);
		singleTitleView.setEllipsize(TextUtils.TruncateAt.END);
		singleTitleView.getPaint();
		this.centerLayout.addView(this.singleTitleView);
		
		centerLayout.setOnClickListener(clickListener);
		// The centre has both the shared click listener and a touch listener that records which
		// half was touched.
		centerLayout.setOnTouchListener(new TouchSideListener(this));
		
		editButton = new Button(this.getContext());
		editButton.setLayoutParams(leftParams);
		editButton.setTextColor(textColor);
		editButton.setGravity(Gravity.CENTER);
		editButton.setBackgroundResource(AppUtils.getResourceId(this.getContext(),"tzt_userstockeditbg"));
		editButton.setOnClickListener(clickListener);
		logoView = new ImageView(this.getContext());
		LayoutParams lp2 = new LayoutParams(leftWidth, LayoutParams.WRAP_CONTENT);
		logoView.setLayoutParams(lp2);
		// Configs 1600 and 1602 show tztnavbarlogbg as the logo's background; all other configs
		// use tzt_logo as its image.
		if ( AppSession.clientConfig.code != 1600 &&
				 AppSession.clientConfig.code != 1602){
			logoView.setImageResource(AppUtils.getResourceId(this.getContext(), "tzt_logo"));
		}
		else
			logoView.setBackgroundResource(AppUtils.getResourceId(this.getContext(),"tztnavbarlogbg"));
		logoView.setOnClickListener(clickListener);
		
		// The bitmap is fitted inside centerWidth by barHeight while its aspect ratio is kept,
		// with rate as width*100/height. Without a bitmap the view gets no layout params or image.
		imageTitleView = new ImageView(getContext());
		BitmapHolder bh = new BitmapHolder(AppSession.activity, "tzt_imagetitle");
		if (bh.bitmap!=null){
			float rate = bh.getWidth()*100/bh.getHeight();
			int x = centerWidth;
			int y = (int)(x*100/rate);
			// Example: a 800x100 bitmap, centerWidth 540 and barHeight 90 give rate 800, x 540 and
			// y (int) 67.5 = 67, which fits under 90. A 300x60 bitmap in the same space keeps
			// 300x60.
			if (bh.getWidth() > centerWidth) {
				x = centerWidth;
				y = (int) (x*100 / rate);
				if (y > barHeight) {
					y = barHeight;
					x = (int)(y*rate/100f);
				}
			}else if (bh.getHeight() > barHeight) {
				y = barHeight;
				x = (int)(y*rate/100f);
				if (x > centerWidth) {
					x = centerWidth;
					y = (int) (x*100 / rate);
				}
			} else {
				x = bh.getWidth();
				y = bh.getHeight();
			}
			imageTitleView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// The view is as wide as the centre and y high, and CENTER_INSIDE scales the image
			// within those bounds.
			imageTitleView.setLayoutParams(new LinearLayout.LayoutParams(centerWidth, y));
			imageTitleView.setImageBitmap(bh.bitmap);
		}
		// 用户行情编辑设计按钮 按钮
		editStockIcon = new ImageView(this.getContext());
		// Same width as searchWidth, with scale(2) margins above and below.
		LayoutParams esp = new LayoutParams(searchWidth, LayoutParams.WRAP_CONTENT);
		esp.setMargins(0, SharedSettings.scale(2), 0, SharedSettings.scale(2));
		editStockIcon.setLayoutParams(esp);
		editStockIcon.setImageResource(AppUtils.getResourceId(this.getContext(),			"tzt_titleedituserstock"));
		editStockIcon.setOnClickListener(clickListener);
		
		openAccountButton = new TextView(this.getContext());
		// This local shadows the static contentWidth, so the open-account view is as wide as the
		// centre.
		int contentWidth = getCenterWidth2(TitleLayout.contentWidth);
	    openAccountButton.setLayoutParams(new LinearLayout.LayoutParams(contentWidth, LayoutParams.WRAP_CONTENT));
		openAccountButton.setOnClickListener(clickListener);
		// Skin type 0 gets white text, and any other skin black.
		openAccountButton.setTextColor(SkinType.instance.getSkinType()!=0?Color.BLACK:Color.WHITE);
		openAccountButton.setTextSize(SharedSettings.smallFontSize+1);
		openAccountButton.setGravity(Gravity.BOTTOM| Gravity.CENTER_HORIZONTAL);		
		
		// leftButton2 is the back button; its touch and focus listeners take this layout.
		leftButton2 = new Button(this.getContext());
		leftButton2.setLayoutParams(leftParams);
		leftButton2.setGravity(Gravity.CENTER);
		leftButton2.setBackgroundResource(AppUtils.getResourceId(this.getContext(),"tzt_navbarbackbg"));
		leftButton2.setOnTouchListener(new NavBarTouchListener(this));
		leftButton2.setOnFocusChangeListener(new NavBarFocusListener(this));
		leftButton2.setTextSize(SharedSettings.middleFontSize);
		leftButton2.setText("");
		leftButton2.setTextColor(textColor);
		leftButton2.setOnClickListener(clickListener);
		
		// deliveredButton starts with " 已发"; layoutButtons sets this text again for pages 12333
		// and 15031.
		deliveredButton = new Button(getContext());
		deliveredButton.setLayoutParams(leftParams);
		deliveredButton.setGravity(Gravity.CENTER);
		deliveredButton.setBackgroundResource(AppUtils.getResourceId(this.getContext(),"tzt_daifayifabg"));
		deliveredButton.setOnTouchListener(new DeliveredTouchListener(this));
		deliveredButton.setTextSize(SharedSettings.middleFontSize);
		deliveredButton.setText(" 已发");
		deliveredButton.setTextColor(textColor);
		deliveredButton.setOnClickListener(clickListener);
		
		// barLayout is filled and attached last, after every widget exists.
		addChildViews();
	}
	@Override
	public void createReq(boolean isManual){
		// The whole bar is rebuilt before the data reload, then titled from
		// SharedSettings.lastTitle.
		onLayoutReady();
		// Data reloads only after the rebuilt views exist, so setTitle then finds fresh title
		// views.
		reloadData();
		setTitle("", SharedSettings.lastTitle,"", pageState.code);
	}
	/**
	 * The add order fixes left-to-right placement in the horizontal bar: logo, back, left arrow,
	 * centre, right arrow, edit-stock icon, search, edit, right text. Adding a view that already
	 * has a parent throws IllegalStateException, so this runs once per set of widgets built by
	 * onLayoutReady.
	 */
	public void addChildViews() {
		barLayout.addView(logoView);
		barLayout.addView(leftButton2);
		barLayout.addView(leftArrowButton);
		barLayout.addView(centerLayout);
		barLayout.addView(rightArrowButton);
		barLayout.addView(editStockIcon);
		barLayout.addView(searchButton);
		barLayout.addView(editButton);
		barLayout.addView(rightTextView);
		addView(barLayout);
	}
	/**
	 * Example: page width 720, leftRight 60 and arrowWidth 30 give 720 - 120 - 60 = 540.
	 */
	public int getCenterWidth2(int leftRight){
		int width =  getPageWidth() - leftRight*2-arrowWidth*2;
		return width;
	}
	/**
	 * The type is not read; the first subtitle is reset to the same grey on every call.
	 */
	public void setSubtitleColor(int type) {
		subtitleView.setTextColor(0xFF9F9F9F);
	}
	
	/**
	 * Sorts the bar's widgets into three lists by page type and client config, then applies them.
	 * Views in no list keep whatever visibility they had before, and arrows are handled by
	 * onRequestDone. setBackground needs API level 16, which the NewApi suppression on this method
	 * covers.
	 */
	@SuppressLint("NewApi")
	protected void layoutButtons(int id) {
		LinkedList<View> normalButtons = new LinkedList<>();
		LinkedList<View> visibleButtons = new LinkedList<>();
		LinkedList<View> invisibleButtons = new LinkedList<>();
		normalButtons.clear();		
		visibleButtons.clear();
		invisibleButtons.clear();
		// Pages 1587 and 1588 are sized by the screen width instead of the page width.
		if(id != 1588 && id != 1587 ){
			barLayout.setLayoutParams(new LayoutParams( getPageWidth(), barHeight));
		}else{
			barLayout.setLayoutParams(new LayoutParams( ScreenBounds.getWidth(), barHeight));
		}
		barLayout
				.setBackgroundResource(AppUtils.getResourceId(this.getContext(),
						"tzt_padquerylist_xk"));
		// The centre width is recomputed on each call from the current static contentWidth and
		// arrowWidth.
		LayoutParams centerParams = (LayoutParams) centerLayout.getLayoutParams();
		centerParams.width = getCenterWidth2(contentWidth);
		centerLayout.setLayoutParams(centerParams);
		setSubtitleColor(layoutMode);
		// Base layout: edit, right text and edit-stock icon go to the gone list, the centre is
		// shown, and search goes to the hidden list; cases below add to or take from these.
		invisibleButtons.add(editButton);
		invisibleButtons.add(rightTextView);
		invisibleButtons.add(editStockIcon);
		visibleButtons.add(centerLayout);
		normalButtons.add(searchButton);		
		if (AppSession.clientConfig.code == 1602
				||(AppSession.clientConfig.code == 1502) ||(AppSession.clientConfig.code == 3100)){
			leftButton2.setText("");
		}
		searchButton.setText("");
		switch (id) {
			case 1000:
				// Configs 1500 and 2800 show the image title in place of the centre, which is
				// removed from the shown list and put in the gone list.
				if (AppSession.clientConfig.code != 1500 && AppSession.clientConfig.code != 2800) {
					if (AppSession.clientConfig.code == 2200) {
						invisibleButtons.add(imageTitleView);
						invisibleButtons.add(leftButton2);
						normalButtons.add(logoView);
						normalButtons.add(searchButton);
					} else if (AppSession.clientConfig.code == 3000) {
						visibleButtons.add(imageTitleView);
						invisibleButtons.add(leftButton2);
						normalButtons.add(logoView);
						// searchButton is now in both the hidden and shown lists; showView runs
						// last, so it ends up shown.
						visibleButtons.add(searchButton);
					} else if (AppSession.clientConfig.code == 1600 && AppSession.clientConfig.enabled) {
						invisibleButtons.add(imageTitleView);
						invisibleButtons.add(logoView);
						visibleButtons.add(leftButton2);
					} else {
						invisibleButtons.add(imageTitleView);
						invisibleButtons.add(leftButton2);
						visibleButtons.add(logoView);
						visibleButtons.add(searchButton);
					}
				} else {
					visibleButtons.add(imageTitleView);
					normalButtons.add(leftButton2);
					invisibleButtons.add(logoView);
					invisibleButtons.add(centerLayout);
					visibleButtons.remove(centerLayout);
				}
				invisibleButtons.add(editStockIcon);
				break;
			case 1001:
			case 1516:
				// The centre is narrowed by searchWidth and widened by two arrow widths. Example:
				// 540 - 45 + 2 * 30 = 555. Before the arrow is measured its width is 0, so the
				// centre only loses searchWidth.
				centerParams.width = getCenterWidth2(contentWidth) -searchWidth+ rightArrowButton.getWidth()*2;
				centerLayout.setLayoutParams(centerParams);	
				invisibleButtons.add(imageTitleView);
				invisibleButtons.add(logoView);
				// The edit-stock icon is taken off the gone list and shown on these two pages.
				invisibleButtons.remove(editStockIcon);
				visibleButtons.add(singleTitleView);
				visibleButtons.add(editStockIcon);
				visibleButtons.add(leftButton2);
				if (AppSession.clientConfig.code != 1600
						&& AppSession.clientConfig.code != 1602 && AppSession.clientConfig.code != 1502)
					leftButton2.setText("");
				visibleButtons.add(searchButton);
				searchButton.setBackgroundResource(AppUtils.getResourceId(this
						.getContext(), "tzt_titlesearch"));
				searchButton.setText("");
				break;
			case 1003:
			case 1004:
			case 1039:
			case 1599:
			case 1600:
			case 1601:
			case 1602:
				// These pages share the standard back, title and search layout, with the press and
				// focus listeners set on the search button.
				invisibleButtons.add(imageTitleView);
				invisibleButtons.add(logoView);
				invisibleButtons.add(editStockIcon);
				visibleButtons.add(singleTitleView);
				visibleButtons.add(leftButton2);
				visibleButtons.add(searchButton);
				leftButton2.setBackgroundResource(AppUtils.getResourceId(this
						.getContext(), "tzt_navbarbackbg"));
				leftButton2.setText("");
				searchButton.setBackgroundResource(AppUtils.getResourceId(this
						.getContext(), "tzt_titlesearch"));
				searchButton.setText("");
				searchButton
						.setOnTouchListener(new SearchButtonPressListener(
								this));
				searchButton
						.setOnFocusChangeListener(new SearchBarFocusListener(
								this));
				break;
			case 1017:
			case 1518:
			case 2050:
			case 2103:
			case 2104:
			case 2105:
			case 2106:
			case 2107:
			case 2108:
			case 2109:
			case 2118:
			case 2121:
			case 2123:
			case 2124:
			case 2129:
			case 2500:
			case 2501:
			case 2502:
			case 2503:
			case 2517:
			case 2519:
			case 2520:
			case 2521:
			case 2522:
			case 2527:
			case 2528:
			case 2533:
			case 2603:
			case 4652:
			case 4653:
			case 58000:
			case 58008:
			case 58011:
			case 58012:
			case 580220:
				// This group only moves search from the hidden list to the gone list; every other
				// widget keeps the base treatment or its previous visibility.
				normalButtons.remove(searchButton);
				invisibleButtons.add(searchButton);
				break;
			case 1018:
			case 1026:
			case 1968:
			case 10066:
				invisibleButtons.add(imageTitleView);
				invisibleButtons.add(logoView);
				invisibleButtons.add(editStockIcon);
				visibleButtons.add(this.singleTitleView);
				visibleButtons.add(leftButton2);
				// Search is only hidden here, so it keeps its place in the bar, and it gets the
				// guarded touch listener.
				normalButtons.add(searchButton);
				leftButton2.setBackground(this.getResources().getDrawable(AppUtils.getResourceId(this.getContext(),"tzt_navbarbackbg")));
				if (AppSession.clientConfig.code != 1602 && AppSession.clientConfig.code != 1502)
					leftButton2.setText("");
				else
					leftButton2.setText("");
				searchButton.setBackground(this.getResources().getDrawable(AppUtils.getResourceId(this.getContext(),"tzt_titlesearch")));
				searchButton.setText("");
				searchButton.setOnTouchListener(new SearchButtonGuardedTouchListener(
						this));
				searchButton
						.setOnFocusChangeListener(new SearchButtonFocusListener(
								this));
				break;
			case 1107:
				// The icon is set GONE directly and is also in the base gone list.
				if (editStockIcon != null){
					editStockIcon.setVisibility(View.GONE);
				}
				normalButtons.add(searchButton);
				searchButton.setBackgroundResource(AppUtils.getResourceId(this
						.getContext(), "tzt_titlesearch"));
				visibleButtons.add(leftButton2);
				invisibleButtons.add(logoView);
				break;
			case 1200:
				// Page 1200 has no break, so after adding the image title and edit icon to the
				// gone list it continues into the case group below.
				if (editStockIcon != null) {
					invisibleButtons.add(imageTitleView);
					invisibleButtons.add(editStockIcon);
				}
			case 1152:
			case 1153:
			case 1192:
			case 1634:
			case 1635:
			case 1636:
				visibleButtons.add(leftButton2);
				// Config 3000 shows search with no text. Config 2700 on page 1200 only hides
				// search. Other configs give search the tzt_navbarleftbg background and choose its
				// text by page below.
				if (AppSession.clientConfig.code == 3000) {
					invisibleButtons.add(logoView);
					visibleButtons.add(searchButton);
					searchButton.setText("");
				} else if (AppSession.clientConfig.code == 2700 && id == 1200) {
					normalButtons.add(searchButton);
				} else {
					invisibleButtons.add(logoView);
					visibleButtons.add(leftButton2);
					visibleButtons.add(searchButton);
					searchButton.setBackgroundResource(AppUtils.getResourceId(this
							.getContext(), "tzt_navbarleftbg"));
					searchButton.setTextColor(textColor);
					// Pages 1152, 1153, 1634 and 1635 show "收藏", and 1636 does too unless config
					// 1602 gives it the search icon. Page 1192 under config 2700 hides search;
					// page 1192 under other configs and page 1200 get the search icon with no
					// text.
					if (id != 1200 && id != 1192) {
						if (id != 1152 && id != 1153 && id != 1634 && id != 1635) {
							if (id == 1636) {
								if (AppSession.clientConfig.code == 1602) {
									searchButton.setBackgroundResource(AppUtils.getResourceId(this
											.getContext(), "tzt_titlesearch"));
									searchButton.setText("");
								} else {
									searchButton.setText("收藏");
								}
							}
						} else {
							searchButton.setText("收藏");
						}
					} else if (AppSession.clientConfig.code == 2700) {
						normalButtons.add(searchButton);
					} else {
						invisibleButtons.add(logoView);
						visibleButtons.add(leftButton2);
						leftButton2.setText("");
						searchButton.setBackgroundResource(AppUtils.getResourceId(this
								.getContext(), "tzt_titlesearch"));
						searchButton.setText("");
					}
					searchButton
							.setOnTouchListener(new SearchButtonTouchListener(
									this));
					searchButton
							.setOnFocusChangeListener(new SearchButtonFocusListener(
									this));
				}
				break;
			// These two pages, sized to the screen width above, show logo, image title, edit icon,
			// title, search and back together.
			case 1587:
			case 1588:
				visibleButtons.add(imageTitleView);
				visibleButtons.add(logoView);
				visibleButtons.add(editStockIcon);
				visibleButtons.add(singleTitleView);
				visibleButtons.add(searchButton);
				visibleButtons.add(leftButton2);
				leftButton2.setBackgroundResource(AppUtils.getResourceId(this.getContext(),
						"tzt_navbarbackbg"));
				leftButton2.setText("");
				searchButton.setBackgroundResource(AppUtils.getResourceId(this
						.getContext(), "tzt_titlesearch"));
				break;
			case 1603:
				if (editStockIcon != null){
					editStockIcon.setVisibility(View.GONE);
				}
				normalButtons.add(searchButton);
				searchButton.setBackgroundResource(AppUtils.getResourceId(this
						.getContext(), "tzt_titlesearch"));
				visibleButtons.add(leftButton2);
				invisibleButtons.add(logoView);
				break;
			// The search button becomes a "功能" text button; handleNavigation sends page 4614 to
			// 4611.
			case 4614:
				visibleButtons.add(searchButton);
				searchButton.setBackgroundResource(AppUtils.getResourceId(this.getContext(),"tzt_titlerightbtnbg"));
				searchButton.setText("功能");
				break;
			// Search moves from the hidden list to the gone list, and the right text button is
			// shown.
			case 10061:
				invisibleButtons.add(imageTitleView);
				invisibleButtons.add(logoView);
				invisibleButtons.add(editStockIcon);				
				invisibleButtons.add(searchButton);		
				
				normalButtons.remove(this.searchButton);
				visibleButtons.add(this.singleTitleView);
				visibleButtons.add(leftButton2);
				visibleButtons.add(rightTextView);
				
				leftButton2.setBackground(this.getResources().getDrawable(AppUtils.getResourceId(this.getContext(),"tzt_navbarbackbg")));
				leftButton2.setText("");				
				break;
			case 10090:{
				// Config 1602 shows an "开户" button whose tag holds a page-type string with the
				// tzttradekaihuurl system setting as URL. Other configs put the right text button
				// in the gone list. Search is taken off the hidden list in both branches, so
				// outside 1602 it keeps its earlier visibility.
				if (AppSession.clientConfig.code == 1602){
					rightTextView.setText("开户");
					rightTextView.setBackgroundResource(AppUtils.getResourceId(this.getContext(),"tzt_titlerightbtnbg"));
					rightTextView.setTag("ANDROIDPAGETYPE=10061&&TYPE=0&&FULLSCREEN=1&&URL="
							+ AppSession.getSystemSettings().getValue("tzttradekaihuurl", 1));
					
					invisibleButtons.add(imageTitleView);
					invisibleButtons.add(logoView);
					invisibleButtons.add(editStockIcon);	
					invisibleButtons.add(searchButton);
					visibleButtons.add(rightTextView);
					leftButton2.setText("");
				}else{
					invisibleButtons.add(imageTitleView);
					invisibleButtons.add(logoView);
					invisibleButtons.add(editStockIcon);	
					invisibleButtons.add(rightTextView);
					leftButton2.setText("");
				}
				
				normalButtons.remove(this.searchButton);
				visibleButtons.add(this.singleTitleView);
				visibleButtons.add(leftButton2);
				leftButton2.setBackgroundResource(AppUtils.getResourceId(this.getContext(),"tzt_navbarbackbg"));			
				
				break;
			}
			case 12333:
			case 12334:
			case 15031:
			case 15032:
			{
				// Pages 15031 and 12333 reset the delivered button's text; all four pages show it
				// in place of search.
				if (id == 15031 || id == 12333) {
					deliveredButton.setText(" 已发");
				}
				invisibleButtons.add(imageTitleView);
				invisibleButtons.add(logoView);
				invisibleButtons.add(editStockIcon);
				normalButtons.remove(searchButton);
				invisibleButtons.add(searchButton);
				visibleButtons.add(singleTitleView);
				visibleButtons.add(leftButton2);
				visibleButtons.add(deliveredButton);
				break;				
			}
			// handleNavigation sends page 50501 to 50502.
			case 50501:
			case 50521:
			{
				invisibleButtons.add(imageTitleView);
				invisibleButtons.add(logoView);
				invisibleButtons.add(editStockIcon);
				visibleButtons.add(singleTitleView);
				visibleButtons.add(leftButton2);
				visibleButtons.add(searchButton);
				leftButton2.setBackgroundResource(AppUtils.getResourceId(this
						.getContext(), "tzt_navbarbackbg"));
				leftButton2.setText("");
				searchButton.setBackgroundResource(AppUtils.getResourceId(this
						.getContext(), "tzt_titlesearch"));
				searchButton.setText("");
				searchButton
						.setOnTouchListener(new SearchButtonTouchListener(
								this));
				searchButton
						.setOnFocusChangeListener(new SearchButtonFocusListener(this));
				break;
			}
			
			case 58006:{
				// When logged in, search becomes a "退出" text button with no background;
				// DealDialogAction and handleNavigation clear the flag.
				if (AppSession.accountLoggedIn){
					searchButton.setBackground(null);
					searchButton.setText("退出");
					visibleButtons.add(searchButton);
					break;
				}
				invisibleButtons.add(searchButton);
				break;
			}
			default:
				new LayoutParams(searchWidth, LayoutParams.WRAP_CONTENT);
				// The default layout resets the search and back buttons to searchWidth and
				// leftWidth wide before the standard back, title and search layout.
				searchButton
				.setLayoutParams(new LayoutParams(searchWidth, LayoutParams.WRAP_CONTENT));
				leftButton2.setLayoutParams(new LayoutParams(leftWidth, LayoutParams.WRAP_CONTENT));
				invisibleButtons.add(imageTitleView);
				invisibleButtons.add(logoView);
				invisibleButtons.add(editStockIcon);
				
				visibleButtons.add(singleTitleView);
				visibleButtons.add(leftButton2);
				visibleButtons.add(searchButton);
				leftButton2.setBackgroundResource(AppUtils.getResourceId(this.getContext(),"tzt_navbarbackbg"));
				if (AppSession.clientConfig.code != 1602 && AppSession.clientConfig.code != 1502)
					leftButton2.setText("");
				else
					leftButton2.setText("");
				searchButton.setBackgroundResource(AppUtils.getResourceId(this
						.getContext(), "tzt_titlesearch"));
				searchButton.setText("");
				searchButton
						.setOnTouchListener(new SearchButtonPressListener(
								this));
				searchButton
						.setOnFocusChangeListener(new TitleSearchFocusListener(this));
				break;
		}
		// The order matters: a view in more than one list ends with the last one applied, so shown
		// wins over hidden, and hidden wins over gone.
		goneView(invisibleButtons);
		hideView(normalButtons);			
		showView(visibleButtons);
	
	}
	@Override
	public void onLayoutChange() {
		// The single title's size here is two points above middle; onRequestDone sets
		// largeFontSize, so whichever runs last sets the size.
		singleTitleView.setTextSize(SharedSettings.middleFontSize+2);	
		if (this.leftButton2!=null){
			this.leftButton2.setTextSize(SharedSettings.middleFontSize);
		}
		if (this.deliveredButton!=null){
			this.deliveredButton.setTextSize(SharedSettings.middleFontSize);
		}		
	}
}
