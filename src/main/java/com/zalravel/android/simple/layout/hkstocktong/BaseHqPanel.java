package com.zalravel.android.simple.layout.hkstocktong;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.StockItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情面板 base: a page of ranking or list sections. Each section (title, remark code) owns a
 * list of StockItem rows filled from the answer of the request that carries its remark; the rows
 * show in an expandable list whose group and child views the panel builds. The HQ menu
 * (tzt_defaultHqMenu.ini rows "menuId|parentId|title|action|infoString|sort") gives the ranking
 * pages a section's "more" opens.
 *
 * Subclasses use two sets of names for the same members; both are kept here.
 */
public class BaseHqPanel extends PageLayout {
	public boolean loaded = false;
	public boolean skipReq = false;
	public boolean dataLoaded = false;
	public BaseExpandableListAdapter adapter;
	public ExpandableListView listView;
	public List[] stockLists;
	public List[] rowGroups;
	public String[][] sectionItems;
	public String[][] groupDefs;
	public View clickedView;
	/** Where the list was last touched (x), for the section-title click. */
	public int touchX;
	public int headerHeight;
	public int overlapHeight;
	public int priceColumnMode = 1;
	public int priceColorMode = 1;
	public int menuAction = 0;
	public String[][] menuItems;
	public LinearLayout contentLayout;
	public ScrollView scrollView;

	public BaseHqPanel(Context context, View parent, PageRect pageRect, int pageType) {
		super(context, parent, pageRect, pageType, false);
		pageState.pageId = pageType;
		headerHeight = AppSession.getItemHeight();
		overlapHeight = headerHeight;
		adapter = new PanelListAdapter(this);
	}

	public int getPanelWidth() {
		return getPageWidth();
	}

	public int getPanelHeight() {
		return getPageHeight();
	}

	/** Builds the panel's views; GlobalMarketPanel builds its grids here. */
	public void initPanel() {
		buildContent();
	}

	// ---------------------------------------------------------------- rows

	/** Groups and their rows under either name set. */
	List[] groups() {
		return stockLists != null ? stockLists : rowGroups;
	}

	String[][] sections() {
		return sectionItems != null ? sectionItems : groupDefs;
	}

	/** count empty rows, so a list lays out before its answer arrives. */
	public List<StockItem> buildRows(int count) {
		List<StockItem> rows = new ArrayList<StockItem>();
		for (int i = 0; i < count; i++) {
			rows.add(new StockItem());
		}
		return rows;
	}

	public List<StockItem> createRows(int count) {
		return buildRows(count);
	}

	/**
	 * The rows of a list answer: after the header line, Grid lines "name|price|changeRate|changeAmount|volume|
	 * turnoverRate|amplitude|amount|code|leadStockName|leadStockRate", each row's type in NewMarketNo; an answer may
	 * name other columns with NameIndex, CodeIndex, PriceIndex, RangeIndex, UpDownIndex.
	 */
	public List<StockItem> parseRows(TztRequest request) {
		List<StockItem> rows = new ArrayList<StockItem>();
		String grid = request.responseData.getString("Grid");
		if (AppUtils.isEmpty(grid)) {
			return rows;
		}
		String[][] lines = TztRequest.parseLines(grid, TztRequest.countChar(grid, '\n') + 1);
		int nameIndex = request.responseData.getInt("NameIndex", 0);
		int codeIndex = request.responseData.getInt("CodeIndex", 8);
		int priceIndex = request.responseData.getInt("PriceIndex", 1);
		int rangeIndex = request.responseData.getInt("RangeIndex", 2);
		int upDownIndex = request.responseData.getInt("UpDownIndex", 3);
		String[] types = AppUtils.isEmpty(request.responseData.getString("NewMarketNo")) ? new String[0]
				: request.responseData.getString("NewMarketNo").split("\\|");
		for (int i = 1; lines != null && i < lines.length; i++) {
			String[] line = lines[i];
			if (line == null || line.length < 2) {
				continue;
			}
			StockItem item = new StockItem();
			item.name = cell(line, nameIndex);
			item.code = cell(line, codeIndex);
			item.price = cell(line, priceIndex);
			item.changeRate = cell(line, rangeIndex);
			item.changeAmount = cell(line, upDownIndex);
			item.changeValue = item.changeRate; // the list pages' 涨跌幅 column and ranking lists show it
			item.trend = item.changeAmount; // the HK board's last column: 涨跌, as the 沪深 board's
			item.turnoverRate = cell(line, upDownIndex + 2);
			item.detailA = item.detailB = item.turnoverRate; // the value column of the 换手率 ranking (1954), either list mode
			item.amplitude = cell(line, upDownIndex + 3);
			item.amount = cell(line, upDownIndex + 4);
			item.type = cell(types, i - 1);
			item.leadStockName = cell(line, codeIndex + 1);
			item.leadStockRate = cell(line, codeIndex + 2);
			rows.add(item);
		}
		return rows;
	}

	static String cell(String[] line, int index) {
		return index >= 0 && index < line.length && line[index] != null ? line[index] : "";
	}

	/** The favourites, hushen index list or other stock list of a setting ("name,code,type" rows). */
	public List<StockItem> loadStockList(String key) {
		List<StockItem> rows = new ArrayList<StockItem>();
		// rows "name,code,market type" end in \r\n, as AppSession.loadHushenStocks reads them
		String value = AppUtils.normalize(AppSession.getSystemSettings().getValue(key, 0)).replace(",", "|");
		String[][] table = TztRequest.parseLines(value, TztRequest.countChar(value, 13));
		for (int i = 0; table != null && i < table.length; i++) {
			if (table[i] == null || table[i].length < 3)
				continue;
			StockItem item = new StockItem();
			item.name = table[i][0];
			item.code = table[i][1];
			item.type = table[i][2];
			item.marketNo = AppUtils.toInt(item.type);
			rows.add(item);
		}
		return rows;
	}

	public List<StockItem> loadHushenStocks(String key) {
		return loadStockList(key);
	}

	/** The Shanghai, Shenzhen and ChiNext indices. */
	public List<StockItem> loadDefaultStocks(int count) {
		List<StockItem> rows = loadStockList("defaulthushenstock");
		while (rows.size() > count) {
			rows.remove(rows.size() - 1);
		}
		return rows;
	}

	// ---------------------------------------------------------------- colours

	public int colorFor(String changeRate) {
		if (AppUtils.isEmpty(changeRate) || changeRate.startsWith("-.-")) {
			return AppUtils.colorFlat;
		}
		if (changeRate.startsWith("-")) {
			return AppUtils.colorDown;
		}
		float value = AppUtils.parseFloat(changeRate.replace("%", "").replace("+", ""));
		return value > 0 ? AppUtils.colorUp : AppUtils.colorFlat;
	}

	public int getChangeColor(String changeRate) {
		return colorFor(changeRate);
	}

	/** The market icon of a row: HK (five-digit code), US (letters) or plain. */
	public int getStockIcon(StockItem item) {
		String code = item.getCode() == null ? "" : item.getCode();
		String name = "tzt_gjsc_stocklist_default";
		if (code.length() == 5 && code.matches("[0-9]+")) {
			name = "tzt_gjsc_stocklist_hk";
		} else if (code.length() > 0 && code.matches("[A-Za-z.]+")) {
			name = "tzt_gjsc_stocklist_us";
		}
		return AppUtils.getDrawableId(getContext(), name);
	}

	public int getRowBackground(StockItem item) {
		return AppUtils.getDrawableId(getContext(), "tzt_tablegroupcelloneline");
	}

	// ---------------------------------------------------------------- HQ menu

	public void loadMenuItems(String record) {
		if (AppUtils.isEmpty(record)) {
			record = appState.loadDeviceKey();
		}
		menuItems = AppUtils.isEmpty(record) ? new String[0][]
				: TztRequest.parseLines(record, TztRequest.countChar(record, '\n') + 1);
	}

	/** The rows under parentId, as the PARAM_HQMENUBUTTONS of the ranking page. */
	public String buildMenuString(String parentId) {
		if (menuItems == null) {
			loadMenuItems("");
		}
		StringBuilder text = new StringBuilder();
		for (int i = 0; menuItems != null && i < menuItems.length; i++) {
			if (menuItems[i] != null && menuItems[i].length > 5 && menuItems[i][1].equals(parentId)) {
				text.append(android.text.TextUtils.join("|", menuItems[i])).append("\r\n");
			}
		}
		return text.toString();
	}

	public String buildHqMenuButtons(String parentId) {
		return buildMenuString(parentId);
	}

	/** The button of buttons titled title, or else with menu id id; 0 when neither is there. */
	public int findSelectedIndex(String buttons, String title, String id) {
		if (AppUtils.isEmpty(buttons)) {
			return 0;
		}
		String[][] rows = TztRequest.parseLines(buttons, TztRequest.countChar(buttons, '\n') + 1);
		for (int i = 0; rows != null && i < rows.length; i++) {
			if (rows[i] != null && rows[i].length > 2 && rows[i][2].equals(title)) {
				return i;
			}
		}
		for (int i = 0; rows != null && i < rows.length; i++) {
			if (rows[i] != null && rows[i].length > 0 && rows[i][0].equals(id)) {
				return i;
			}
		}
		return 0;
	}

	/** The row of menu id menuId (title and action may narrow it); -1 when absent. */
	public int findMenuIndex(String title, String action, String menuId) {
		for (int i = 0; menuItems != null && i < menuItems.length; i++) {
			if (menuItems[i] != null && menuItems[i].length > 5 && menuItems[i][0].equals(menuId)
					&& (AppUtils.isEmpty(title) || menuItems[i][2].equals(title))
					&& (AppUtils.isEmpty(action) || menuItems[i][3].equals(action))) {
				return i;
			}
		}
		return -1;
	}

	/** True when menu id menuId is a group with rows below it. */
	public boolean hasDirectPage(String menuId, int level) {
		for (int i = 0; menuItems != null && i < menuItems.length; i++) {
			if (menuItems[i] != null && menuItems[i].length > 1 && menuItems[i][1].equals(menuId)) {
				return true;
			}
		}
		return false;
	}

	/** The page of a menu group from its id's leading digits (as ViewGroupBase's menu rows give them). */
	public int resolvePage(int pageCode, boolean fromMenu) {
		return mapButtonCode(pageCode, fromMenu);
	}

	// ---------------------------------------------------------------- actions

	/** A section's "more": its ranking page. */
	public void onMenuClick(View v, String action) {
		openRankPage(v, action);
	}

	public void openRankPage(View v, String action) {
	}

	/** A row was tapped: the list is kept for paging in the detail page (1600), which opens. */
	public void openDetail(List<StockItem> rows, int position) {
		if (rows == null || position < 0 || position >= rows.size()) {
			return;
		}
		StockItem item = rows.get(position);
		if (AppUtils.isEmpty(item.getCode())) {
			return;
		}
		List<String[]> table = new ArrayList<String[]>();
		for (int i = 0; i < rows.size(); i++) {
			if (!AppUtils.isEmpty(rows.get(i).getCode())) {
				table.add(new String[] { rows.get(i).getCode(), rows.get(i).getName(), rows.get(i).getType() + "" });
			}
		}
		appState.setTableRows(table.toArray(new String[table.size()][]));
		AppUtils.setParam("PARAM_STOCKCODE", item.getCode());
		FormBase.stockCode = item.getCode();
		FormBase.stockName = item.getName();
		FormBase.stockType = AppUtils.parseInt(item.getType());
		ChangePage(1600, true);
	}

	public void showRows(List<StockItem> rows, int position) {
		openDetail(rows, position);
	}

	public void onItemClick(List<StockItem> list, int position) {
	}

	/** Asks to add a favourite when the list is empty: opens stock search. */
	public void promptAdd(String code) {
		if (!AppUtils.isEmpty(code)) {
			AppUtils.setParam("PARAM_STOCKCODE", code);
		}
		ChangePage(1107, true);
	}

	// ---------------------------------------------------------------- answers

	public void handleListResponse(TztRequest request) {
		storeList(request, parseRows(request));
		dataLoaded = true;
		loaded = true;
		AppSession.activity.runOnUiThread(new RequestFinishedRunnable(this, request));
	}

	public void parseListResponse(TztRequest request) {
		handleListResponse(request);
	}

	public void storeList(TztRequest request, List<StockItem> data) {
		storeRows(request, data);
	}

	public void storeRows(TztRequest request, List<StockItem> data) {
	}

	public void onRequestFinished(TztRequest request) {
		onDataLoaded(request);
	}

	public void onDataLoaded(TztRequest request) {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/** An index or other non-list answer. */
	public void handleDefaultResponse(TztRequest request) {
		List<StockItem> rows = parseRows(request);
		onStockListLoaded(request, rows);
		AppSession.activity.runOnUiThread(new IndexBarRunnable(this, request));
	}

	public void parseIndexResponse(TztRequest request) {
		handleDefaultResponse(request);
	}

	/** A list answer of a remark-tagged request: the rows go to onStockListLoaded. */
	public void handleRequestResult(TztRequest request) {
		List<StockItem> rows = parseRows(request);
		dataLoaded = true;
		loaded = true;
		onStockListLoaded(request, rows);
		AppSession.activity.runOnUiThread(new IndexBarRunnable(this, request));
	}

	/** By default the rows are kept by the request's remark, as a list answer's are. */
	public void onStockListLoaded(TztRequest request, List<StockItem> list) {
		storeRows(request, list);
	}

	/** By default the panel shows what it keeps, as after a list answer. */
	public void refreshIndexBar(TztRequest request) {
		onDataLoaded(request);
	}

	public void loadInitialData() {
	}

	@Override
	public void onRequestDone(TztRequest request) {
		afterRequest(request);
	}

	public void afterRequest(TztRequest request) {
		sending = false;
		requestRedraw();
	}

	public void onDetach() {
		CancelRefreshTimer();
	}

	public void onPause() {
		onDetach();
	}

	// ---------------------------------------------------------------- list views

	public void buildContent() {
		buildList();
	}

	public void buildList() {
		removeAllViews();
		listView = new ExpandableListView(getContext());
		listView.setGroupIndicator(null);
		listView.setAdapter(adapter);
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}
		addView(listView, new LinearLayout.LayoutParams(getPanelWidth(), getPanelHeight()));
	}

	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		String[][] titles = sections();
		TitleViewHolder holder = convertView != null && convertView.getTag() instanceof TitleViewHolder
				? (TitleViewHolder) convertView.getTag() : null;
		if (holder == null) {
			holder = new TitleViewHolder();
			holder.titleText = createSimpleText("");
			holder.titleText.setTag(holder);
			convertView = holder.titleText;
		}
		holder.titleText.setText(titles != null && groupPosition < titles.length ? titles[groupPosition][0] : "");
		return convertView;
	}

	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		StockItem item = (StockItem) groups()[groupPosition].get(childPosition);
		ViewHolder holder = convertView != null && convertView.getTag() instanceof ViewHolder
				? (ViewHolder) convertView.getTag() : null;
		if (holder == null) {
			holder = new ViewHolder();
			holder.nameText = createSimpleText("");
			holder.nameText.setTag(holder);
			convertView = holder.nameText;
		}
		holder.nameText.setText(item.getName() + "  " + item.getPrice() + "  " + item.getChangeRate());
		holder.nameText.setTextColor(colorFor(item.getChangeRate()));
		return convertView;
	}
}
