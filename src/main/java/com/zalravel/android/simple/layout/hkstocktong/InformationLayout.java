/*
 * Builds an information screen: a horizontal row of news-channel tabs sits above a content area,
 * and the selected tab's child page fills that area. The channel list is loaded in the background.
 * If no token is stored, UserInfoLoadTask fetches and saves one and then starts ChannelLoadTask.
 * Otherwise ChannelLoadTask starts directly, merges the server channels into ChannelManager's
 * selected items, stores an id list in UserPrefs and rebuilds the tabs. onLayoutReady clears the
 * layout, builds the tab row and selects tab 0, which calls showPage with that tab's numeric id.
 * showPage creates each page once through the host's page factory and reuses it afterwards. A
 * request with action 56 fills session stock lists in getData, and handleServerResponse applies
 * server addresses and update prompts.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.Toast;

import com.app.token.NewsChannel;
import com.app.token.ResultNewsChannelList;
import com.app.token.ResultToken;
import com.tencent.stat.StatService;
import com.elnoza.news.NewsFetcher;
import com.elnoza.news.ResultDesc;
import com.elnoza.channel.ChannelItem;
import com.elnoza.channel.ChannelManager;
import com.elnoza.manager.UserPrefs;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MainActivity;
import com.zalravel.android.simple.app.MainApplication;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.base.Refreshable;
import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.layout.GjscStyleHq.TradeOrderView;
import com.zalravel.android.simple.tool.Logger;

import java.util.ArrayList;
import java.util.Vector;

/**
 * Fields used here but not declared, such as pageBounds, appState, hostView, pageState, spacing,
 * pollTask and items, come from PageLayout, whose createReq/setData/getData request cycle this
 * class overrides.
 */
public class InformationLayout extends PageLayout {  

	/**
	 * Tab buttons in menu order, rebuilt on every isSpecialPlatform call. A button's position here
	 * equals its view id and its row in menuString, which selectTab and TabClickListener rely on.
	 */
	public Vector<Button> tabButtons3;
	
	/**
	 * One cached child page per tab id. showPage fills a field the first time its id is shown and
	 * reuses it afterwards, so a page keeps its state across tab switches. recommendPage serves
	 * every id that matches no case.
	 */
	public PageView recommendPage;    
	public PageView stockPage;
	public PageView newsPage;
	public PageView noticePage;
	public PageView researchPage;
	public PageView fundPage;
	public PageView hkPage;
	
	/**
	 * Static, so it points at whichever InformationLayout was constructed last.
	 */
	public static PageView instance;
	public PageView ipoPage;
	public PageView bondPage;
	public PageView ratingPage;
	public PageView forumPage;
	public PageView dividendPage;
	public PageView reportPage;
	public PageView marketPage;
	public PageView macroPage;
	public PageView industryPage;
	public PageView ownershipPage;	
	public PageView rankingPage;
	public PageView tradeNewsPage;
	public PageView annualPage;
	public PageView eventPage;

	/**
	 * The child page currently shown under the tab row. showPage removes it before choosing the
	 * next one.
	 */
	public View currentView;
	public int pageId;
	public PageRect pageInfo;
	FixedScroller scroller = null;
	protected boolean active = true;
	protected int tabWidth;
	/**
	 * Row index into menuString and tabButtons3 of the tab last passed to selectTab.
	 */
	protected int selectedIndex = 0;
	/**
	 * Starts true and is cleared by the first createReq.
	 */
	boolean initialized = true;

	protected int layoutPadding = AppUtils.baseSpacing;
	protected int layoutMargin = AppUtils.baseSpacing;
	protected int layoutGap = AppUtils.baseSpacing;
	protected int layoutSpacing = layoutGap;
	public static String channelId = "";	
	View.OnClickListener addChannelListener = new AddChannelClickListener(this);
	private BroadcastReceiver channelReceiver = new ZixunLayout$3(this);
	Activity activity;
	public NewsFetcher channelApi;
	/**
	 * Rows of [name, id] produced by AppUtils.splitMenu. Column 0 becomes the button text, and
	 * column 1 becomes the button tag and the page id that selectTab parses. If it is still null
	 * when onLayoutReady runs, a system setting supplies it.
	 */
	String menuString[][];
	/** The selected news channels, "name,channelId|...", from the channel editor's broadcast. */
	public String channelListParam = "";
	/**
	 * handleServerResponse shows the already-latest-version dialog only when this is 0 and no
	 * update sign applies.
	 */
	private static int versionState = 1;
	public static TztRequest serviceRequest;
	public static Handler handler = new InformationHandler();

	/**
	 * Order matters here. Tabs are first built from the menu string passed in as channelId.
	 * loadChannels then runs asynchronously and later replaces menuString and rebuilds the tabs
	 * once the server list arrives.
	 */
	public InformationLayout(Activity paramActivity,View paramView, int paramenetID, PageRect paramPageRect ,String channelId) {
		super(paramActivity, paramView, paramPageRect, paramenetID, false);  
		// Must exist before loadChannels, because both background tasks call it.
		channelApi = new NewsFetcher(paramActivity);
		activity = paramActivity;
		menuString = AppUtils.splitMenu(channelId);
		// Returns at once. The tasks finish after the constructor, and their onPostExecute runs on
		// the UI thread.
		loadChannels();
		setTitle();
		// Builds the tab row and selects tab 0 using the constructor's menu, so a page is visible
		// before the channel download completes.
		onLayoutReady();		
		// The static channelId is the stored channel list (UserPrefs), not the constructor parameter of the same
		// name. Each new instance overwrites it, along with the static instance.
		InformationLayout.channelId = new UserPrefs(getContext()).getChannelId();
		instance = this;
		if (MainActivity.isBegin) {
			isExemptPage(1);
		}
	    // Listens for the "com.elnoza.channelid" broadcast, which channelReceiver handles.
	    IntentFilter filter = new IntentFilter();
	    filter.addAction("com.elnoza.channelid");
	    paramActivity.registerReceiver(channelReceiver, filter);	   
	}
	
	/** Rebuilds the channel tabs from channelListParam. */
	public void refreshChannels() {
		// An empty parameter leaves the tabs untouched. Otherwise every view is rebuilt and
		// onLayoutReady selects tab 0 again, so the previous selection is not kept.
		if (!AppUtils.isEmpty(channelListParam)) {
			menuString = AppUtils.splitMenu(channelListParam);
			updateTabWidth();
			onLayoutReady();
		}
	}

	public static void isExemptPage(int state) {}
	
	private void updateTabWidth() {
		if(menuString != null){
			// Integer division of half an equal share. A width of 720 with 6 tabs gives 720 / 6 =
			// 120, then 120 / 2 = 60.
			tabWidth = ((this.pageBounds.getWidth() / this.menuString.length) / 2);
		}
	}
	
	/**
	 * Appends to the static ChannelManager.selectedItems list, not to a copy. Positions 0..4 get 1
	 * as the fourth ChannelItem argument and later positions get 0. For example, position 5 yields
	 * 0.
	 */
	private void addChannel(int id,String channelName,int position,String channelId){
		if(position > 4){
			ChannelManager.selectedItems.add(new ChannelItem(id, channelName, position, 0, channelId));
		}else{
			ChannelManager.selectedItems.add(new ChannelItem(id, channelName, position, 1, channelId));
		}
	}
	
	private void loadChannels() {
		String token = new UserPrefs(getContext()).getToken();
		// Only an empty-string token triggers the token fetch first. A null token fails this
		// equals check and goes straight to the channel load.
		if("".equals(token)){
			new UserInfoLoadTask().execute();
		}else{
			new ChannelLoadTask().execute();
		}
	}  
	
	/**
	 * Fetches through channelApi off the UI thread. On success it chains into ChannelLoadTask, so
	 * channels are requested only after a token has been saved.
	 */
	private class UserInfoLoadTask extends AsyncTask<Void, Void, ResultDesc>{        

		@Override
		protected void onPreExecute() {				
		}                

		@Override
		protected ResultDesc doInBackground(Void... unused) {					
			return fetchUserInfo(unused);                
		}                

		@Override                
		protected void onPostExecute(ResultDesc result) { 
			onUserInfoLoaded(result);				
		}				
		
		protected ResultDesc fetchUserInfo(Void... unused){
			return channelApi.fetchHeadlines();
		}
		
		protected void onUserInfoLoaded(ResultDesc result){
			// On failure the server's description is shown as a long toast and the chain stops.
			// The tabs then stay as built from the constructor argument.
			if(!result.isSuccess()){
				Toast.makeText(getContext(), result.getDesc(), Toast.LENGTH_LONG).show();							
			}else{
				// On success the data is cast to ResultToken, so this path expects fetchHeadlines
				// to return a token payload.
				ResultToken resultToken = (ResultToken)result.getData();
				new UserPrefs(getContext()).setToken(resultToken.getToken());
				new ChannelLoadTask().execute();
			}
		}
	}
	
	/**
	 * Downloads the server channel list in the background. On the UI thread it merges that list
	 * into the saved selection, persists the id mapping and rebuilds the tabs.
	 */
	private class ChannelLoadTask extends AsyncTask<Void, Void, ResultDesc>{
		
		@Override
		protected void onPreExecute() {				
		}                

		@Override
		protected ResultDesc doInBackground(Void... unused) {					
			return fetchChannelList(unused);                
		}                

		@Override                
		protected void onPostExecute(ResultDesc result) { 
			onChannelListLoaded(result);				
		}				
		
		protected ResultDesc fetchChannelList(Void... unused){
			return channelApi.fetchChannels();
		}
		
		protected void onChannelListLoaded(ResultDesc result){
			if(result.isSuccess()){
				ResultNewsChannelList data = (ResultNewsChannelList)result.getData();
				String channelId = "";
				
				// Reloads the saved selection from the database helper before merging, so channels
				// added below are appended after the stored ones.
				ChannelManager.selectedItems = (ArrayList<ChannelItem>) ChannelManager.getInstance(MainApplication.getIns().getSQLHelper()).getSelectedItems();
				for(int i = 0; i < data.getNewsChannelListSize(); i++){
					// Moves the first channel named 债券 to index 3. Removing it first shifts the
					// entries in between: from index 7, entries 3..6 move to 4..7. The break stops
					// after one match.
					if(((NewsChannel) data.getNewsChannelList().get(i)).channelName.equals("债券")){
						NewsChannel channel = (NewsChannel) data.getNewsChannelList().get(i);
						data.getNewsChannelList().remove(i);
						data.getNewsChannelList().add(3, channel);
						break;
					}
				}
				for(int i = 0; i < data.getNewsChannelListSize(); i++){
					// Only the first 22 channels (i = 0..21) get synthetic ids 190016..190037.
					// Later channels are skipped, and updateOrder, setChannelId and the menu
					// rebuild below still run.
					if(i > 21){
						break;
					}
					NewsChannel channel = (NewsChannel) data.getNewsChannelList().get(i);
					// Builds "190016,<server id>|190017,<server id>|..." in list order. Items
					// added below carry 190016+i as their channel id, which selectTab later parses
					// for showPage's switch. For example, i = 1 gives 190017, the case that fills
					// stockPage, while i = 0 gives 190016, which has no case and falls to
					// recommendPage.
					channelId = channelId + (190016+i) + "," + channel.getChannelId() + "|";
					// Once the selection has as many items as the server list, nothing more is
					// added; the ids are still built for every channel.
					if(ChannelManager.selectedItems.size() == data.getNewsChannelListSize()){
						continue;
					}
					// The position is the list index, so the first five server channels (i = 0..4)
					// get the flag value 1 in addChannel.
					addChannel(i, channel.channelName, i,(190016+i) + "");
				}
				
				// Runs after all additions, so the new items are included in the stored order.
				ChannelManager.getInstance(MainApplication.getIns().getSQLHelper()).updateOrder();
				
				String menuStr = "";
				// Each tab is "name,channelId|" taken from the selected items, so the tabs follow
				// the user's selection and its order rather than the raw server list.
				for(int i = 0; i < ChannelManager.selectedItems.size(); i++){
					menuStr = menuStr + ChannelManager.selectedItems.get(i).getName() + "," + ChannelManager.selectedItems.get(i).getChannelId() +"|";
				}
				// Saves the full synthetic-to-server mapping of up to 22 channels, not the tab
				// string. The constructor later reads this back into the static channelId.
				new UserPrefs(getContext()).setChannelId(channelId);
				menuString = AppUtils.splitMenu(menuStr);
				// Rebuilds every view and reselects tab 0 with the merged menu.
				onLayoutReady();
			}else{
				Toast.makeText(getContext(), result.getDesc(), Toast.LENGTH_LONG).show();		
			}
		}

	}
	
	@Override
	public void BackPage() {
		// Function id 1000 is handled like a back key press, which asks the host to confirm exit.
		// Every other id gets the base behavior.
		switch (pageState.functionId) {
		case 1000:
			onKeyUp(KeyEvent.KEYCODE_BACK);
			break;

		default:
			super.BackPage();
			break;
		}
	}

	@SuppressWarnings("deprecation")
	protected void isSpecialPlatform() {		
		tabButtons3 = new Vector<Button>();
		LinearLayout groupLayout;				
		LinearLayout.LayoutParams groupParams;
		LinearLayout.LayoutParams leftgroupParams=null;	
		HorizontalScrollView hs=null;

		groupLayout = new LinearLayout(getContext());/* 表示每个分组 */
		groupParams = new LinearLayout.LayoutParams(getPageWidth(), AppSession.getItemHeight());
		groupLayout.setOrientation(LinearLayout.HORIZONTAL);
		groupLayout.setGravity(Gravity.CENTER_VERTICAL);			
		groupLayout.setLayoutParams(groupParams);		
		groupLayout.setBackgroundColor(Color.WHITE);

		//右侧加号
		LinearLayout rightgroupLayout = new LinearLayout(getContext());/* 表示每个分组 */
		LinearLayout.LayoutParams rightgroupParams = new LinearLayout.LayoutParams(appState.dip(40), ViewGroup.LayoutParams.FILL_PARENT);
		rightgroupLayout.setGravity(Gravity.CENTER);			
		rightgroupLayout.setLayoutParams(rightgroupParams);		
		rightgroupLayout.setBackgroundColor(Color.WHITE);
		ImageView addImageView = new ImageView(getContext());
		LinearLayout.LayoutParams addparams = new LinearLayout.LayoutParams(appState.dip(18), appState.dip(18));
		addImageView.setBackgroundResource(AppUtils.getDrawableId(getContext(),"addchannel"));	
		addImageView.setLayoutParams(addparams);
		rightgroupLayout.addView(addImageView);
		// Tapping anywhere in the 40dp area, not just the icon, runs addChannelListener.
		rightgroupLayout.setOnClickListener(addChannelListener);

		// This threshold must match the check at 334. Otherwise hs would be created but unused, or
		// the strip would be laid out without scrolling.
		if(menuString.length>4){
			hs = new HorizontalScrollView(getContext());
			hs.setHorizontalFadingEdgeEnabled(false);
			leftgroupParams = new LinearLayout.LayoutParams(getPageWidth(), AppSession.getItemHeight(),1);			
			hs.setLayoutParams(leftgroupParams);
		}
		
		LinearLayout.LayoutParams tabParams;
		Button tabButton;
		int i;	
		LinearLayout leftpageLayout=null;
		LinearLayout.LayoutParams leftpageParams=null;
		leftpageLayout = new LinearLayout(getContext());/* 表示每个分组 */
		// Weight 1 lets the strip take whatever width is left beside the fixed 40dp add area.
		leftpageParams = new LinearLayout.LayoutParams(getPageWidth(), AppSession.getItemHeight(),1);
		leftpageLayout.setBackgroundColor(Color.WHITE);
		leftpageLayout.setLayoutParams(leftpageParams);
		leftpageLayout.setMinimumWidth(getPageWidth());
		leftpageLayout.setOrientation(LinearLayout.HORIZONTAL);
		for (i = 0; i < menuString.length; i++) {
			tabButton = new Button(getContext());
			tabParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);				
			tabParams.gravity = Gravity.CENTER;
			tabButton.setTextColor(Color.BLACK);
			leftpageLayout.setPadding(spacing, 0, spacing, 0);			
			tabButton.setBackgroundColor(Color.WHITE);	
			tabButton.setLayoutParams(tabParams);
			tabButton.setFocusable(true);
			tabButton.setOnClickListener(new TabClickListener());
			// The id is the row index that TabClickListener passes to selectTab, while the tag
			// keeps the page id string from column 1.
			tabButton.setId(i);
			tabButton.setTag(menuString[i][1]);
			tabButton.setText(menuString[i][0]);
			tabButton.setTextSize(appState.middleFontSize);	
			tabButton.setMinWidth(0); // as wide as its name: the theme's button width squeezed the fourth one
			tabButton.setMinimumWidth(0);
			leftpageLayout.addView(tabButton);
			tabButtons3.addElement(tabButton);
		}
		if( menuString.length>4 && hs!=null){
		   hs.setHorizontalScrollBarEnabled(false);
		   hs.addView(leftpageLayout);
		   groupLayout.addView(hs);
		   groupLayout.addView(rightgroupLayout);
		   addView(groupLayout);	
		}else{
			groupLayout.addView(leftpageLayout);
		   groupLayout.addView(rightgroupLayout);
		   addView(groupLayout);
		}
	}
	
	@Override
	public void showTitledDialog(String title, String info, String helpDocName,
			int dialogType) {
		super.showTitledDialog(title, info, helpDocName, dialogType);
	}

	/**
	 * For each server kind that the client config enables, this sets the address, saves the
	 * address config and pushes the new address list to the matching connection. When all three
	 * kinds are enabled, the config is saved three times.
	 */
	public void setServerAddress(String address, boolean isProxy) {

		if (AppSession.clientConfig.hasJyServer()) {
			this.appState.defaultRequest.setAddress(address, isProxy);
			this.appState.saveAddressConfig();						
			AppUtils.jyConnection.updateAddress(this.appState.defaultRequest.getAddressList("changeAddress()"));				
		}
		if (AppSession.clientConfig.hasHqServer()) {
			this.appState.hqAddress.setAddress(address, isProxy);
			this.appState.saveAddressConfig();							
			AppUtils.hqConnection.updateAddress(this.appState.hqAddress.getAddressList("changeAddress()"));				
		}
		if (AppSession.clientConfig.hasZxServer()) {
			this.appState.zxAddress.setAddress(address, isProxy);
			this.appState.saveAddressConfig();
			AppUtils.zxConnection.updateAddress(this.appState.zxAddress.getAddressList("changeAddress()"));				
		}	
	}	

	public void openTrade() {
		// Uses the current function id as the dialog type. setTitle calls this, so every tab
		// selection reopens it.
		showTitledDialog("实盘交易", "", "", pageState.functionId);
	}
	
	@Override
	public void onLayoutReady() {
		// A new action-56 request replaces the static serviceRequest on every rebuild. It is sent
		// only when a non-empty account key exists, and getData handles the reply.
		serviceRequest = new TztRequest(56, 0, this);
		
		if (AppSession.accountKey != null && !AppSession.accountKey.equals("")) {
		    serviceRequest.sendRequest();
		}
	    
		// Clears the old tab row and the shown page. The cached page fields stay set, so showPage
		// reuses those pages after the rebuild.
		removeAllViews();
		this.setLayoutParams(new LinearLayout.LayoutParams(
				getPageWidth(), 
				getPageHeight()));
		this.setOrientation(LinearLayout.VERTICAL);

		this.setBackgroundColor(Color.WHITE);

		if (menuString == null) {
			// Falls back to the menu stored in system settings under "tzthqviewpagemenu" only when
			// no menu was set earlier.
			menuString = AppUtils.splitMenu(AppSession.getSystemSettings().getValue("tzthqviewpagemenu", 8));
		}

		pageInfo = this.pageBounds;

		updateTabWidth();

		isSpecialPlatform();											/* 创建Tab */

		/* 第一个Tab打开 */
		this.selectTab(0);
	}	  

	/**
	 * Reads optional fields from the reply. A non-empty "Server" with errorNo at least 0 is
	 * applied through setServerAddress only if AppUtils does not already know it. A non-empty
	 * "ServerMr" becomes both the current and the host jh address. Returns false only when an
	 * update dialog is shown.
	 */
	public boolean handleServerResponse(TztRequest request){					
		String updateServerAddress;

		updateServerAddress = request.responseData.getString("Server");
		if (request.errorNo >= 0 && updateServerAddress != null && updateServerAddress.length() > 0) {
			if (!AppUtils.isKnownAddress(updateServerAddress)) {								
				setServerAddress(updateServerAddress, false);									
			}

			Log.e("RefreshAddress", "GetBalanced:Server=" + updateServerAddress);
		}

		updateServerAddress = request.responseData.getString("ServerMr");
		if (request.errorNo >= 0 && updateServerAddress != null && updateServerAddress.length() > 0) {																					
			this.appState.jhAddress.currentAddress = updateServerAddress;
			this.appState.jhAddress.hostAddress = this.appState.jhAddress.currentAddress;
			this.appState.saveAddressConfig();			
		}

		// Runs whether or not anything was saved above, then marks the app state ready and
		// configured.
		this.appState.loadAddressConfig();
		this.appState.ready = true;
		this.appState.configReady = true;

		String updateSign = request.responseData.getString("UpdateSign");

		// A non-empty UpdateSign is ignored when the client config sets skipUpdate. In that case
		// the else branch below can still show the up-to-date message.
		if (updateSign != null && updateSign.length() > 0 && !AppSession.clientConfig.skipUpdate) {
			// The reply's error message is reused as the update description shown in the dialog.
			String updateVersionDescription = request.errorMessage;

			updateServerAddress = request.responseData.getString("UpdateAddr");
			if (updateServerAddress != null && updateServerAddress.length() > 0) {								
				this.appState.updateAddress = updateServerAddress;
			}

			// "1" opens dialog 935 and "2" opens dialog 934. Any other non-empty sign stores the
			// update address but shows nothing and returns true.
			if (updateSign.equals("1")) {
				this.startDialog(935, this.getPromptText(), updateVersionDescription, 0);
				return false;
			} else if (updateSign.equals("2")) {
				this.startDialog(934, this.getPromptText(), updateVersionDescription, 0);
				return false;
			}

		}else if (versionState == 0) {
			startDialog(934, "", "已经是最新版本", 1);
		}

		return true;
	}
	
	@Override
	public void createBackReq(boolean paramBoolean) {
		// Forwards to the shown page only when it is a BaseHqPanel, then reopens the titled
		// dialog.
		if (this.currentView instanceof BaseHqPanel) {
			((BaseHqPanel) this.currentView).createBackReq(true);
		}
		
		openTrade();
		
		// Polling starts only when no poll task runs and the function is free.
		if (pollTask == null && AppSession.isFreeFunction(pageState.functionId)) {
			startPollTimer(this, this.appState.refreshInterval);
		}
		
	}
	
	@Override
	public void createReq(boolean paramBoolean) {				
		super.createReq(paramBoolean);		
		
		if (this.currentView instanceof BaseHqPanel) {
			if (!((BaseHqPanel) this.currentView).loaded || paramBoolean) {
				((BaseHqPanel) this.currentView).createReq(paramBoolean);
			}
		}
		
		initialized = false;
	}

	/**
	 * Both startScroll overloads pass the duration field instead of any duration the caller gives,
	 * so every scroll lasts the same time.
	 */
	public class FixedScroller extends Scroller {

		private int duration;

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			super.startScroll(startX, startY, dx, dy, duration);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy, int duration) {
			super.startScroll(startX, startY, dx, dy, this.duration);
		}

		protected FixedScroller() {
			super(null);
		}

	}

	@Override
	public synchronized void getData(TztRequest request) {
		int count = 0;
		switch (request.action) {
		case 2: {                 	
			handleServerResponse(request);
			appState.closeLinks(3);
			break;
		}
		case 56: {
			// ErrorNo carries the row count here. A value of 0 or less, or an empty Grid, leaves
			// the existing lists untouched.
			count = request.responseData.getInt("ErrorNo");								
			if (count > 0) {					
				String str1 = request.responseData.getString("Grid");
				if (str1 == null || str1.equals("")) {
					break;
				}
				// Each parsed row is read as code, name and market. For example, ErrorNo 3 with
				// three grid lines produces three StockItems and three StockInfo entries.
				String[][] localpa = TztRequest.parseLines(str1, count);
				
				// Fresh lists replace the old ones on every reply, so rows never accumulate across
				// refreshes.
				items = new ArrayList<StockItem>();
				AppSession.infoItems = new Vector<StockInfo>();
				if(localpa != null){
					String[] codes = new String[localpa.length];
					String[] names =  new String[localpa.length];
					String[] markets =  new String[localpa.length];
					for(int i = 0; i < localpa.length; i++){
						StockItem item = new StockItem();
						item.code = localpa[i][0]; 
						item.name = localpa[i][1];
						item.market = AppUtils.toInt(localpa[i][2]);
						StockInfo info = new StockInfo(item.name, item.code, item.market);
						AppSession.infoItems.add(info);
						items.add(item);
					}
					if(AppSession.infoItems != null){
						appState.uploadStockList(AppSession.infoItems, 25, false);
					}					
				}
				
			}
			
			break;
		}
		default:
			break;
		}
	}
	
	/**
	 * Shows the page for a numeric tab id. On first use, a case builds the page through the host's
	 * factory with a height of the page height minus one item height, which leaves room for the
	 * tab row; for example, 1000 - 80 = 920. Both first use and reuse call createReq(false).
	 */
	public void showPage(int pageId) {
		this.removeView(this.currentView);

		this.pageId = pageId;		
		boolean isSetting = false;	
			
		// Only 190017 and the default branch record a custom statistics event. Unmatched ids share
		// recommendPage, whichever unmatched id created it first.
		switch (pageId) {
		case 190017:
			StatService.trackCustomEvent(this.getContext(),"button_click","information_stock" );
			if (stockPage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				stockPage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				stockPage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) stockPage;
				stockPage.createReq(false);
			}
			
			break;
			
		case 190018:
			
			if (newsPage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				newsPage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				newsPage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) newsPage;
				newsPage.createReq(false);
			}
			
			break;
			
		case 190019:
			
			if (noticePage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				noticePage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				noticePage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) noticePage;
				noticePage.createReq(false);
			}
			
			break;
			
		case 190020:
			
			if (researchPage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				researchPage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				researchPage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) researchPage;
				researchPage.createReq(false);
			}		
			
			break;
			
		case 190021:
			
			if (fundPage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				fundPage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				fundPage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) fundPage;
				fundPage.createReq(false);
			}	
			
			break;
			
		case 190022:
			
			if (hkPage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				hkPage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				hkPage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) hkPage;
				hkPage.createReq(false);
			}				
			
			break;
			
		case 190023:
			
			if (ipoPage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				ipoPage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				ipoPage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) ipoPage;
				ipoPage.createReq(false);
			}	
			
			break;
			
		case 190024:
			
			if (bondPage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				bondPage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				bondPage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) bondPage;
				bondPage.createReq(false);
			}
			
			break;
			
		case 190025:
			
			if (ratingPage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				ratingPage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				ratingPage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) ratingPage;
				ratingPage.createReq(false);
			}				
			
			break;
			
		case 190026:
			
			if (forumPage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				forumPage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				forumPage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) forumPage;
				forumPage.createReq(false);
			}
			
			break;
			
		case 190027:
			
			if (dividendPage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				dividendPage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				dividendPage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) dividendPage;
				dividendPage.createReq(false);
			}
			
			break;
			
		case 190028:
			
			if (reportPage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				reportPage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				reportPage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) reportPage;
				reportPage.createReq(false);
			}
			
			break;
			
		case 190029:
			
			if (marketPage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				marketPage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				marketPage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) marketPage;
				marketPage.createReq(false);
			}				
			
			break;
			
		case 190030:
			
			if (macroPage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				macroPage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				macroPage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) macroPage;
				macroPage.createReq(false);
			}	
			
			break;
			
		case 190031:
			
			if (industryPage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				industryPage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				industryPage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) industryPage;
				industryPage.createReq(false);
			}					
			
			break;
			
		case 190032:
			
			if (ownershipPage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				ownershipPage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				ownershipPage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) ownershipPage;
				ownershipPage.createReq(false);
			}	
			
			break;
			
		case 190033:
			
			if (rankingPage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				rankingPage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				rankingPage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) rankingPage;
				rankingPage.createReq(false);
			}					
			
			break;
			
		case 190034:
			
			if (tradeNewsPage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				tradeNewsPage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				tradeNewsPage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) tradeNewsPage;
				tradeNewsPage.createReq(false);
			}					
			
			break;
			
		case 190035:
			
			if (annualPage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				annualPage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				annualPage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) annualPage;
				annualPage.createReq(false);
			}					
			
			break;
		case 190036:
			
			if (eventPage == null) {
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);
				eventPage = (PageView) currentView;
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				eventPage.createReq(false);
				isSetting = true;
			}else{
				currentView = (View) eventPage;
				eventPage.createReq(false);
			}					
			
			break;
			
		default: 
			
			StatService.trackCustomEvent(this.getContext(),"information_recommend","button_click" );
			if (recommendPage == null) {			
				currentView = appState.getHost(hostView).pageFactory.createPage(AppSession.activity, hostView, pageId, pageInfo, false, false);                    
				recommendPage = (PageView) currentView;          
				currentView.setLayoutParams(new LinearLayout.LayoutParams(
						pageInfo.getWidth(), 
						pageInfo.getHeight() - AppSession.getItemHeight()));
				recommendPage.createReq(false);
				isSetting = true;
			}else{
				currentView =  (View) recommendPage;
				recommendPage.createReq(false);
			}
			break;	   
		}
		// The chosen page is added below the tab row because isSpecialPlatform added the row
		// first.
		this.addView(currentView);
	    
		/* 新建的页面延迟刷新 */
		if (isSetting && (currentView instanceof Refreshable) && !(currentView instanceof TradeOrderView)) {				
			// Only pages created by this call get the delayed refresh, 1000 ms later, and only if
			// they are Refreshable and not a TradeOrderView. Reused pages rely on the createReq
			// call above instead.
			currentView.postDelayed(new RefreshRunnable(this), 1000);
	    }
	}

	@Override
	public void setTitle() {
		this.openTrade();
	}
		
	@SuppressLint("NewApi")
	public void selectTab(int tabId) {
		this.selectedIndex = tabId;		

		for(int i=0 ;i<tabButtons3.size();i++){
			if(selectedIndex==i){
				tabButtons3.elementAt(i).setFocusableInTouchMode(true); 
				tabButtons3.elementAt(i).requestFocus();
				tabButtons3.elementAt(i).setTextColor(AppUtils.selectedColor);
				tabButtons3.elementAt(i).setBackground(getResources().getDrawable(AppUtils.getDrawableId(getContext(), "hq_qihuo_selected")));
			}
			else{
				tabButtons3.elementAt(i).setTextColor(Color.BLACK);
				tabButtons3.elementAt(i).setFocusableInTouchMode(false);
				tabButtons3.elementAt(i).setBackground(getResources().getDrawable(AppUtils.getDrawableId(getContext(), "hq_qihuo_default")));
			}		    
		}

		// Column 1 is parsed as the page id, so a tab's id string decides which showPage case
		// runs.
		showPage(AppUtils.toInt(menuString[this.selectedIndex][1]));
		this.setTitle();
	}	

	@Override
	public boolean onKeyUp(int paramInt) {
		ViewGroupBase activity = null;
		switch (paramInt) {
		case KeyEvent.KEYCODE_BACK:
			activity = appState.getHost(hostView);			
			if (activity != null) {
				activity.confirmExit(); 
			}
			break;
		}
		return true;
	}
	
	@Override
	public byte[] setData(TztRequest paramtztRequest) {				
		switch (paramtztRequest.action) {
		case 56:
			try {
				paramtztRequest.sendWithDefaultCode();			    
				paramtztRequest.setParam("StartPos", pageState.startPos + "");
				paramtztRequest.setParam("MaxCount", "1000");	
				paramtztRequest.setParam("ErrorNo", "0");
				paramtztRequest.setParam("AccountType", "10");
			} catch (Exception e) {
				/* 错误日志 */
				Logger.log("error", Logger.getStackTrace(e));
			}	
			break;
		}									
		return super.setData(paramtztRequest);
	}

	/**
	 * Relies on isSpecialPlatform setting each button's id to its row index, so the id can be
	 * passed straight to selectTab.
	 */
	public class TabClickListener implements View.OnClickListener {

		@Override
		public void onClick(View paramView) {
			int id = paramView.getId();
			selectTab(id);
		} 
	}
}
