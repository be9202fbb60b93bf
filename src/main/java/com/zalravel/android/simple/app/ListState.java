package com.zalravel.android.simple.app;

import java.util.ArrayList;

/**
 * The state of one page: which page it is, its title and code, the request it sends (action,
 * paging, dates, markets) and the table and menus its answer filled in.
 */
public class ListState {

	// which page
	public int pageType;
	public int pageId;
	public int pageCode;
	public int code;
	public int type;
	public int action;
	public int actionId;
	public int functionId;
	public int listId;
	public int layoutId;
	public int mode;
	public int queryMode;
	public int menuType;
	public int listType;
	public String title = "";
	public String stockCode = "";
	public String hsString = "";
	public String serverUrl = "";

	// layout switches
	public boolean hasTitleBar;
	public boolean hasToolBar;
	public boolean fullScreen;
	public boolean freeMode;
	public boolean noTopOffset;
	public boolean noBottomOffset;
	public boolean useXmlLayout;

	// request and paging
	public int startPos;
	public int maxCount;
	public int totalCount;
	public int count;
	public int rowCount;
	public int pageIndex;
	public int pageCount;
	public int pageStart;
	public int pageEnd;
	public int accountIndex;
	public int errorNo;
	public String beginDate = "";
	public String endDate = "";
	public String[] marketNos;
	public String[] marketTypes;
	public String[] stockTypes;

	// answer and selection
	public String[][] gridData;
	public String[][] grid;
	public String[][] rows;
	public String[][] holdings;
	public int holdingCount;
	public int[] colors;
	public String binHeader = "";
	public int riskScore;
	public String[][] menuItems;
	public String[][] menuTable;
	public String[][] tabItems;
	public String[][] options;
	public ArrayList<String> items = new ArrayList<String>();
	public ArrayList<String> records = new ArrayList<String>();
	public ArrayList<String> rowsA;
	public ArrayList<String> rowsB;
	public ArrayList<String> headerRows;
	public int selectedIndex;
	public int selectedItem;
	public int direction;
	public int sortOrder;
	public int touchState;
}
