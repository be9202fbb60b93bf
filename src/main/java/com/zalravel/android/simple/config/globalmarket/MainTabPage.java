/*
 * Top-level tab frame: it builds a title bar and a content area and swaps the page shown there
 * when the tab changes. switchPageType caches the outgoing page under sessionCounter, stops the
 * refresh timer, takes the target page from pageCache or creates it, places it in pageContainer,
 * then updates sessionCounter, the toolbar selection and the title. updateTabBar sets the title
 * text, icon visibility and analytics event per code. A confirmed exit dialog resets the session
 * and empties the cache, so each tab is rebuilt on its next visit.
 */
package com.zalravel.android.simple.config.globalmarket;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.stat.StatService;
import com.elnoza.activity.LoginActivity;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.layout.ToolbarView2;
import com.zalravel.android.simple.layout.WebPageLayout;
import com.zalravel.android.simple.layout.home.HomePage;
import com.zalravel.android.simple.layout.hkstocktong.QuotationView;
import com.zalravel.android.simple.layout.hkstocktong.UserStockListPage;

/**
 * 框架的tab 切换页。
 **/		
public class MainTabPage extends HomePage {
	//标签1
	private ImageView searchIcon2 ;
	/**
	 * Static, so it is shared by all instances and replaced each time a title bar is built;
	 * updateTabBar writes the tab name into it.
	 */
	public static TextView titleView3;
	/** 退出, shown in the title bar on the 发现 tab while a trade account is logged in. */
	TextView titleView2;

	/**
	 * The login check runs after the base constructor, so this page is fully built even when
	 * LoginActivity is then started on top of it.
	 */
	public MainTabPage(Activity uiContext, View parentView, int pageId, PageRect pageRect)
	{

		super(uiContext, parentView, pageId, pageRect);
		//如果当前用户没有登陆,那么我们要求用户先登陆
		if (AppUtils.isEmpty(AppSession.accountKey)) {
			MainActivity.pre.setLogin(false);
			Intent intent = new Intent();
			intent.setClass(getContext(), LoginActivity.class);
			getContext().startActivity(intent);
		}
	}
	//建造标题框。
	@Override
	public View isSpecialPlatform() {
		//底层的容器。
        LinearLayout layout = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getPageWidth(), titleHeight);
        layout.setLayoutParams(params);
        layout.setGravity(Gravity.CENTER);
        layout.setOrientation(LinearLayout.HORIZONTAL);

		layout.setBackgroundResource(AppUtils.getResourceId(getContext(), "tzt_padquerylist_xk"));
	
		menuIcon = new ImageView(getContext());
		menuIcon.setImageResource(AppUtils.getResourceId(getContext(), "tzt_ht_zl_left"));
		params = new LinearLayout.LayoutParams(appState.dp(60), LayoutParams.WRAP_CONTENT);
		menuIcon.setLayoutParams(params);
		menuIcon.setOnTouchListener(menuTouchListener);
		
		//编辑按钮。
		searchIcon = new ImageView(getContext());
		// This 60dp-wide params object is shared by searchIcon and, further down, titleView2.
		params = new LinearLayout.LayoutParams(appState.dp(60), LayoutParams.WRAP_CONTENT);
		searchIcon.setLayoutParams(params);
		searchIcon.setImageResource(AppUtils.getResourceId(getContext(), "hq_zixuan_bianji_btn"));
		searchIcon.setOnClickListener(new EditClickListener(this));
		layout.addView(searchIcon);
		titleView3 = new TextView(getContext());
		// The title gets the page width less 133dp; searchIcon and titleView2 are 60dp wide and
		// searchIcon2 is 75dp.
		titleView3.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth() - appState.dp(133), LayoutParams.WRAP_CONTENT));
		titleView3.setText("");
		titleView3.setTextColor(Color.WHITE);
		titleView3.setTextSize(appState.largeFontSize);
		titleView3.setGravity(Gravity.CENTER);
		layout.addView(titleView3);
		//设置搜索按钮。
		searchIcon2 = new ImageView(getContext());
		searchIcon2.setImageResource(AppUtils.getResourceId(getContext(), "tzt_titlesearch"));
		searchIcon2.setLayoutParams(new LinearLayout.LayoutParams(appState.dp(75), appState.dp(73)));
		searchIcon2.setOnClickListener(new SearchClickListener(this));
		layout.addView(searchIcon2);
	    // titleView2 must exist before updateTabBar runs, since that method hides it without a
	    // null check.
	    titleView2 = createSimpleText("退出");
		titleView2.setGravity(Gravity.CENTER);
		titleView2.setLayoutParams(params);
		titleView2.setTextColor(AppUtils.themeColor);
		titleView2.setSingleLine();
	    titleView2.setTextColor(AppUtils.themeColor);// 文字颜色
	    titleView2.setTextSize(appState.middleFontSize);
		titleView2.setOnClickListener(new ExitClickListener(this));
		layout.addView(titleView2);
		
		// Each call creates new views and overwrites the fields, so updateTabBar afterwards acts
		// on the views of the most recent bar.
		return layout;
	}
	
	
	/**
	 * 创建页面内容。
	 * 
	 * @param titleLayout 放在最下方的View。
	 * @return 创建完成的View，由标题栏、页面容器和titleLayout组成。
	 */
	@Override
	public View buildMainLayout(View titleLayout) {

		//新建一个容器父窗体容器
		LinearLayout mainLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getPageWidth(), getPageHeight());
		mainLayout.setLayoutParams(params);
		mainLayout.setOrientation(LinearLayout.VERTICAL);
		// The middle RelativeLayout has weight 1, so it takes the height left over by the title
		// bar and titleLayout.
		RelativeLayout layoutTemp = new RelativeLayout(getContext()); 
		params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.weight = 1;
		layoutTemp.setLayoutParams(params);
		backIcon = new ImageView(getContext());
		// Height is the page height less 200dp and four item heights, e.g. 1600 − 400 − 4 × 100 =
		// 800 px when dp(200) is 400 px and an item is 100 px.
		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
				appState.dp(25), getPageHeight() - appState.dp(200) - AppSession.getItemHeight() * 4);
		params3.alignWithParent = true;
		params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		backIcon.setLayoutParams(params3);
		//设置边框
		backIcon.setPadding(0,0,0,AppSession.getButtonHeight());
		backIcon.setVisibility(View.GONE);
		// backIcon starts hidden; once shown it takes every touch on its area, so the page beneath
		// it gets none there.
		backIcon.setOnTouchListener(new ConsumeTouchListener(this));
		//建造一个Container。
		pageContainer = new LinearLayout(getContext());
		params = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		params.weight = 1;
		pageContainer.setLayoutParams(params);
		// currentPage must already be set when this runs, because it becomes the container's first
		// child.
		pageContainer.addView(currentPage);
		layoutTemp.addView(pageContainer);
		layoutTemp.addView(backIcon);
		mainLayout.addView(isSpecialPlatform());
		mainLayout.addView(layoutTemp);
		mainLayout.addView(titleLayout);
		return mainLayout;
	}
	
	/**
	 * Overridden with an empty body, so showPage on this class does nothing.
	 */
	@Override
	public void showPage(int newPageType, View newPage) {
	}


	@Override
	public boolean switchPageType(View newPage, int newPageType) {
		boolean result = false;
		// Reselecting the tab already shown returns true at once. Otherwise the outgoing page is
		// cached under the old sessionCounter before currentPage is replaced, which is why each
		// case updates sessionCounter only at its end.
		if (sessionCounter == newPageType) return true;
		//把当前页面放入缓存
		pageCache.putPage(sessionCounter, currentPage);
		//首先我们停掉自动刷新线程。
		this.CancelRefreshTimer();
		// The content area keeps pageBounds' left and width, starts at 0 and loses the title and
		// bottom-bar heights, e.g. 1000 − 90 − 110 = 800.
		contentRect = new PageRect(pageBounds.left, 0, pageBounds.getWidth() , 
				pageBounds.getHeight() - titleHeight - bottomBarHeight);
		switch (newPageType) {
		case 1209:
		// Codes 1209 and 1516 share this branch and both build page id 1516, but each is cached
		// under its own code; a cached page is reused only if it is a UserStockListPage, refreshed
		// with createBackReq(false).
		case 1516:{
		    updateTabBar(newPageType, true);
			currentPage = pageCache.getPage(newPageType);
			if (currentPage != null&&(currentPage instanceof UserStockListPage)) {
				if (currentPage instanceof PageView) {
					((PageView) currentPage).createBackReq(false);
				}
			} else {
				if(!(currentPage instanceof UserStockListPage)){
					pageCache.removePage(newPageType);
				}
				// PARAM_NEEDFULLSCREEN_PARAM is set to "1" right before every page creation in
				// this method, never on reuse.
				AppUtils.setParam("PARAM_NEEDFULLSCREEN_PARAM", "1");
				currentPage = viewGroup.actionHandler.createPage(AppSession.activity, viewGroup, 1516, contentRect, false, false);
				currentPage.setLayoutParams(
						new LinearLayout.LayoutParams(getPageWidth(), contentRect.getHeight()));
			}
			pageContainer.removeAllViews();
		    pageContainer.addView(currentPage);
			// sessionCounter changes only after the container holds the new view.
			sessionCounter = newPageType;
			((ToolbarView2) viewGroup.contentView).selectByCode(sessionCounter);
			setTitle();
		}
		   return true;
		// For 1132 any cached page is reused, whatever its type, and gets createBackReq(true);
		// only a missing one is built.
		case 1132:
			updateTabBar(newPageType, true);
			currentPage =  pageCache.getPage(newPageType);
			if(currentPage == null){
				AppUtils.setParam("PARAM_NEEDFULLSCREEN_PARAM", "1");
				currentPage =viewGroup.actionHandler.createPage(AppSession.activity, viewGroup, 1132, contentRect, false, false) ;
				currentPage.setLayoutParams((new LinearLayout.LayoutParams(getPageWidth(), contentRect.getHeight())));
			}else{
				if(currentPage instanceof PageView){
					((PageView) currentPage).createBackReq(true);
				}
			}
			//移除所有的视图
			pageContainer.removeAllViews();
			pageContainer.addView(currentPage);
			sessionCounter = newPageType;
			((ToolbarView2) viewGroup.contentView).selectByCode(sessionCounter);
			setTitle();
			result = true; 
			break;
		// Code 1131 reuses only a cached QuotationView; otherwise it builds page id 1206, which
		// the next switch caches under 1131.
		case 1131:
			updateTabBar(newPageType, true);
			currentPage =  pageCache.getPage(newPageType);
			if (currentPage != null&&(currentPage instanceof QuotationView)) {
				if (currentPage instanceof PageView) { 
					((PageView) currentPage).createBackReq(true);
				}
			} else {
				currentPage = null;
				if(!(currentPage instanceof QuotationView)){
					pageCache.removePage(newPageType);
				}
				AppUtils.setParam("PARAM_NEEDFULLSCREEN_PARAM", "1");
				currentPage = viewGroup.actionHandler.createPage(AppSession.activity, viewGroup, 1206, contentRect, false, false);
				currentPage.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), contentRect.getHeight()));
			}
			//移除所有的视图
			pageContainer.removeAllViews();
			pageContainer.addView(currentPage);
			sessionCounter = newPageType;//更新tab值
			((ToolbarView2) viewGroup.contentView).selectByCode(sessionCounter);
			setTitle();
			result = true;
			break;
		case 1287://发现页 
			updateTabBar(newPageType, true);
			currentPage =  pageCache.getPage(newPageType);
			// The web page is built with this frame as its owner and sends its first request,
			// createReq(false), only when newly created.
			if(currentPage  == null){
				AppUtils.setParam("PARAM_NEEDFULLSCREEN_PARAM", "1");
				currentPage = new WebPageLayout(AppSession.activity, viewGroup, newPageType, contentRect,this);
				currentPage.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), contentRect.getHeight())); 
				((PageView) currentPage).createReq(false);
			} 
			//移除所有的视图
			pageContainer.removeAllViews();
			pageContainer.addView(currentPage);
			sessionCounter = newPageType;
			((ToolbarView2) viewGroup.contentView).selectByCode(sessionCounter);
			// The URL and progress listeners, replace-view flag and theme background are reapplied
			// on every visit, including to cached pages.
			if (currentPage instanceof WebPageLayout) {
				((WebPageLayout) currentPage).webView.setTztWebViewClientUrlDealListener(webUrlListener);
				((WebPageLayout) currentPage).webView.setTztWebViewProgressListener(webProgressListener);
				((WebPageLayout) currentPage).webView.setReplaceView(true);
				((WebPageLayout) currentPage).setBackgroundColor(AppUtils.themeColor);
				((WebPageLayout) currentPage).webView.setBackgroundColor(AppUtils.themeColor);
			}
			setTitle();
			result = true;
			break;
		default:
			result=super.switchPageType(newPage, newPageType);
		} 
		return result;
	}
	 
	 /**
	  * Called before the new page is fetched in switchPageType, and also from createBackReq and
	  * DealDialogAction.
	  */
	 @Override
	 public void updateTabBar(int pageType, boolean changeColor) {
		 //把退出按钮先弄成不显示
		 titleView2.setVisibility(View.GONE);
		 //开始判断是那个标签那个页面。
		 if(pageType==1131
				 ||pageType==1209
				 ||pageType==1012
				 ||pageType==1516
				 ||pageType==1206){
			 StatService.trackCustomEvent(getContext(), "main_quotation", "button_click");
			 searchIcon2.setVisibility(View.VISIBLE);
				// Both branches set the same title; only searchIcon differs, INVISIBLE rather than
				// GONE so it keeps its place when currentTab is not 0.
				if (QuotationView.currentTab == 0) {
					searchIcon.setVisibility(View.VISIBLE);
					titleView3
							.setText("行情");
				} else {
					searchIcon.setVisibility(View.INVISIBLE);
					titleView3
							.setText("行情");
				} 
		  }else{
			    // titleView3 is made visible only on this path; codes with no case below keep
			    // whatever title text was last set.
			    titleView3.setVisibility(View.VISIBLE);
			    searchIcon.setVisibility(View.GONE);
			    searchIcon2.setVisibility(View.GONE);
			  switch (pageType) {
			   case  1035:
					titleView3.setText("财讯");
					break;
			   case  1132:
					titleView3.setText("财讯");
					StatService.trackCustomEvent(getContext(), "main_information", "button_click");
					break;
			   case  50521:
					titleView3.setText("我");
					StatService.trackCustomEvent(getContext(), "main_me", "button_click");
					break;
			 case  1287:  
							//发现页只在已登录时显示退出按钮
						 	titleView3.setText("发现");
						 	StatService.trackCustomEvent(getContext(), "main_found", "button_click");
							titleView2.setVisibility(
							AppSession.accountLoggedIn ? View.VISIBLE
									: View.GONE);
							break;
			}  
		  }
	   firstLoad = false;
	}
	
	  
	 @Override
	public void DealDialogAction(int actionType,int EventCode,String userData){
	  // Only EventCode 23 with action 2128, 4043 or 945 is handled; 945 is the code
	  // ExitClickListener opens its dialog with.
	  if (EventCode == 23) {
		   switch (actionType) {
		    case 2128:
			case 4043:
			case 945:{
					appState.accountChanged = true;
					appState.resetSession();
					// With no viewGroup only the session flags are reset and the title bar
					// refreshed; account, cache and page are left as they are.
					if (viewGroup != null) {
						appState.clearTradeAccount();
						// Emptying pageCache means every tab is rebuilt the next time
						// switchPageType selects it.
						pageCache.clear();
						refreshLoginState();
						if (this.slidingMenu.isShowing()) {
							if (sessionCounter == 1287 && selectedTabType == 50522) {
								// 刷新页面
								this.CancelRefreshTimer();
								showPage(1287, this.leftTab);
							}
						} else {
							// This path requires currentPage to be a WebPageLayout; the cast
							// throws ClassCastException for any other page type.
							WebPageLayout page = (WebPageLayout) this.currentPage;
							page.webView.reload();
						}
			 
						
						// A non-empty userData is treated as a URL and opened in the current web
						// page after the steps above.
						if (!AppUtils.isEmpty(userData) && currentPage != null) {
							WebPageLayout page = (WebPageLayout) currentPage;
							page.openUrl(userData);
						}
					}
					//刷新标题栏
					updateTabBar(1287, false); 
				}
				break;
			}
		}
	 }
	// 从当前页读取标题并刷新标题栏
	 @Override
	 public void setTitle() {
		// Pages that are neither WebPageLayout nor PageLayout, or give an empty title, leave
		// pageState.title unchanged; updateMenuIcon runs in every case.
		String title = "";
		if (currentPage instanceof WebPageLayout) {
			title = ((WebPageLayout) currentPage).webView.getTitle();
		} else if (currentPage instanceof PageLayout) {
			title = ((PageLayout) currentPage).pageState.title;
		}
		if (!AppUtils.isEmpty(title)) {
			pageState.title = title;
		}
		updateMenuIcon();
	}
	 
	 @Override
	 public void createBackReq(boolean leftpage){
		 // The base runs first, then the tab bar is refreshed for the current sessionCounter.
		 super.createBackReq(leftpage);
		 // Only PageView pages trigger the tab-bar refresh; other page types get the base
		 // behaviour alone.
		 if (currentPage != null && currentPage instanceof PageView) {
			    //点击返回的时候，我们会调用更新当前的tab
			    updateTabBar(sessionCounter,true);
			}
	 }
	 
	 @Override
	 public void onResume() {
		// currentPage must be a PageView whenever it is non-null, since the cast is unchecked.
		if (currentPage != null) {
			 ((PageView) currentPage).onResume();
		 }
	 }
}
