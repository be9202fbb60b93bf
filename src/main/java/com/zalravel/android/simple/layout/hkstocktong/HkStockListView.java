/*
 * Shows Hong Kong market rankings as an expandable list of seven titled groups of stock rows.
 * createReq fills the section titles and placeholder rows on its first run, builds the list, then
 * sends seven requests, each tagged through remark with one list code. For each request, setData
 * writes paging and sort values into the static PageState fields and copies them into request
 * parameters. Replies go through getData, storeList files each returned list under its remark, and
 * onRequestFinished rebuilds stockLists and refreshes the adapter. onMenuClick instead stores
 * navigation parameters and switches page.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.tool.Logger;

import java.util.List;

/**
 * Title and row views read sectionItems and stockLists by the same group index, so both arrays
 * must keep the same order of seven codes.
 */
@SuppressLint("NewApi")
public class HkStockListView extends BaseHqPanel {
	public final int minRowHeight = DensityUtil.dp(80);
	/**
	 * These codes serve as request remarks and menu actions; storeList, buildRequestParams and
	 * onMenuClick match them with equals, so each must stay distinct.
	 */
	public final String indexTypeCode = "DP";// 指数
	public final String ggtRiseCode = "GGT_ZF";// 港股通涨幅榜

	public final String ggtFallCode = "GGT_DF";// 港股通跌幅榜
	public final String mainRiseCode = "ZB_ZF";// 主板涨幅榜
	public final String mainFallCode = "ZB_DF";// 主板跌幅榜
	public final String redChipCode = "HC";// 红筹
	public final String blueChipCode = "LC";// 蓝筹

	public final String stateOwnedCode = "GQ";
	public final String ahCode = "AH";// AH
	public final String hengIndexCode = "HZCF";// 恒指成份
	public final String authTypeCode = "RZ";// 认证股
	/**
	 * Display names; several are also sent as the StockCode or PARAM_INFOSTRING value for their
	 * list.
	 */
	public final String hkIndexName = "香港指数";
	public final String ggtName = "港股通";
	public final String ggtTitle = "港股通";
	/**
	 * Sent as StockCode and PARAM_INFOSTRING for both main-board rankings, which differ only in
	 * direction: 1 for rise, 0 for fall.
	 */
	public final String mainBoardInfoCode = "2104";// 主板
	public final String mainBoardMenuCode = "2104";// 主板
	public final String redChipName = "红筹股";// 红筹
	public final String blueChipName = "蓝筹股";// 蓝筹

	public final String stateOwnedName = "国企股";

	public final String ahName = "AH股";// AH
	public final String hengIndexName = "恒指成份";
	public final String authInfoCode = "2103";// 认证股

	/**
	 * When true, group 0 becomes a blank row of headerHeight, and buildContent clears lists first
	 * and shifts the list up by headerHeight with a negative top margin.
	 */
	public boolean showHeader = false;
	/**
	 * Each list starts null and is replaced by buildRows(10) in createReq, then by whatever
	 * storeList receives for its remark.
	 */
	public List<StockItem> ggtRiseList = null;
	public List<StockItem> ggtFallList = null;
	public List<StockItem> mainRiseList = null;
	public List<StockItem> mainFallList = null;
	public List<StockItem> redChipList = null;
	public List<StockItem> blueChipList = null;
	public List<StockItem> stateOwnedList = null;
	public List<StockItem> ahList = null;
	public List<StockItem> hengIndexList = null;
	public List<StockItem> authList = null;
	int state = 0;

	public HkStockListView(Context context, View clickedView, int type,
			PageRect pageRect) {
		super(context, clickedView, pageRect, type);
		this.setBackgroundColor(AppUtils.backgroundColor);
	}

	public void clearLists() {
	}

	/**
	 * Every branch writes the same five navigation parameters (action, sort, info string, title,
	 * menu buttons plus the selected position within them) and then calls ChangePage(1505, true);
	 * only the values differ. A view without a tag, an empty action or an action matching no code
	 * does nothing.
	 */
	@Override
	public void onMenuClick(View v, String action) {
		if (v.getTag() == null || AppUtils.isEmptyParam(action)) {
			return;
		}

		if (action.equals(indexTypeCode)) {
			AppUtils.putParam("PARAM_HQMENUACTION", "20192");
			AppUtils.putParam("PARAM_SORT", "1");
			AppUtils.putParam("PARAM_INFOSTRING", "香港指数");
			AppUtils.putParam("PARAM_TITLE", hkIndexName);
			// The selected position is computed against the same buttonString stored just after
			// it, so both parameters describe one menu.
			String buttonString = buildMenuString("6");
			AppUtils.putParam("PARAM_INFO_SELEETED",
					findSelectedIndex(buttonString, hkIndexName, "601") + "");
			AppUtils.putParam("PARAM_HQMENUBUTTONS", buttonString);
			ChangePage(1505, true);

		} else if (action.equals(mainFallCode)) {

			AppUtils.putParam("PARAM_HQMENUACTION", "20191");
			// Sort 0 here against 1 in the next branch is the only difference between the
			// main-board fall and rise menus.
			AppUtils.putParam("PARAM_SORT", "0");
			AppUtils.putParam("PARAM_INFOSTRING", mainBoardInfoCode);
			AppUtils.putParam("PARAM_TITLE", "香港主板");
			String buttonString = buildMenuString("6");
			AppUtils.putParam("PARAM_INFO_SELEETED",
					findSelectedIndex(buttonString, "香港主板", "606") + "");
			AppUtils.putParam("PARAM_HQMENUBUTTONS", buttonString);
			ChangePage(1505, true);

		} else if (action.equals(mainRiseCode)) {

			AppUtils.putParam("PARAM_HQMENUACTION", "20191");
			AppUtils.putParam("PARAM_SORT", "1");
			AppUtils.putParam("PARAM_INFOSTRING", mainBoardInfoCode);
			AppUtils.putParam("PARAM_TITLE", "香港主板");
			String buttonString = buildMenuString("6");
			AppUtils.putParam("PARAM_INFO_SELEETED",
					findSelectedIndex(buttonString, "香港主板", "606") + "");
			AppUtils.putParam("PARAM_HQMENUBUTTONS", buttonString);
			ChangePage(1505, true);

		} else if (action.equals(ggtRiseCode)) {
			// The two 港股通 branches share action, info string and lookup; they differ only in sort
			// (1 rise, 0 fall) and title.
			AppUtils.putParam("PARAM_HQMENUACTION", "20192");
			AppUtils.putParam("PARAM_SORT", "1");
			AppUtils.putParam("PARAM_INFOSTRING", ggtName);
			AppUtils.putParam("PARAM_TITLE", "港股通涨幅榜");
			String buttonString = buildMenuString("6");
			AppUtils.putParam("PARAM_INFO_SELEETED",
					findSelectedIndex(buttonString, ggtName, "630") + "");
			AppUtils.putParam("PARAM_HQMENUBUTTONS", buttonString);
			ChangePage(1505, true);

		} else if (action.equals(ggtFallCode)) {
			AppUtils.putParam("PARAM_HQMENUACTION", "20192");
			AppUtils.putParam("PARAM_SORT", "0");
			AppUtils.putParam("PARAM_INFOSTRING", ggtName);
			AppUtils.putParam("PARAM_TITLE", "港股通跌幅榜");
			String buttonString = buildMenuString("6");
			AppUtils.putParam("PARAM_INFO_SELEETED",
					findSelectedIndex(buttonString, ggtName, "630") + "");
			AppUtils.putParam("PARAM_HQMENUBUTTONS", buttonString);
			ChangePage(1505, true);

		} else if (action.equals(redChipCode)) {

			AppUtils.putParam("PARAM_HQMENUACTION", "20192");
			AppUtils.putParam("PARAM_SORT", "1");
			AppUtils.putParam("PARAM_INFOSTRING", redChipName);
			AppUtils.putParam("PARAM_TITLE", redChipName);
			String buttonString = buildMenuString("6");
			AppUtils.putParam("PARAM_INFO_SELEETED",
					findSelectedIndex(buttonString, redChipName, "603") + "");
			AppUtils.putParam("PARAM_HQMENUBUTTONS", buttonString);
			ChangePage(1505, true);

		} else if (action.equals(blueChipCode)) {
			AppUtils.putParam("PARAM_HQMENUACTION", "20192");
			AppUtils.putParam("PARAM_SORT", "1");
			AppUtils.putParam("PARAM_INFOSTRING", blueChipName);
			AppUtils.putParam("PARAM_TITLE", blueChipName);
			String buttonString = buildMenuString("6");
			AppUtils.putParam("PARAM_INFO_SELEETED",
					findSelectedIndex(buttonString, blueChipName, "604") + "");
			AppUtils.putParam("PARAM_HQMENUBUTTONS", buttonString);
			ChangePage(1505, true);
		} else if (action.equals(stateOwnedCode)) {
			AppUtils.putParam("PARAM_HQMENUACTION", "20192");
			AppUtils.putParam("PARAM_SORT", "1");
			AppUtils.putParam("PARAM_INFOSTRING", stateOwnedName);
			AppUtils.putParam("PARAM_TITLE", stateOwnedName);
			String buttonString = buildMenuString("6");
			AppUtils.putParam(
					"PARAM_INFO_SELEETED",
					findSelectedIndex(buttonString, stateOwnedName, "604") + "");
			AppUtils.putParam("PARAM_HQMENUBUTTONS", buttonString);
			ChangePage(1505, true);
		} else if (action.equals(ahCode)) {

			// AH is the only menu here using action 20194; its title prefixes 热门 to ahName, while
			// the lookup uses ahName alone.
			AppUtils.putParam("PARAM_HQMENUACTION", "20194");
			AppUtils.putParam("PARAM_SORT", "1");
			AppUtils.putParam("PARAM_INFOSTRING", ahName);
			AppUtils.putParam("PARAM_TITLE", "热门" + ahName);
			String buttonString = buildMenuString("6");
			AppUtils.putParam("PARAM_INFO_SELEETED",
					findSelectedIndex(buttonString, ahName, "604") + "");
			AppUtils.putParam("PARAM_HQMENUBUTTONS", buttonString);
			ChangePage(1505, true);

		} else if (action.equals(hengIndexCode)) {
			AppUtils.putParam("PARAM_HQMENUACTION", "20192");
			AppUtils.putParam("PARAM_SORT", "1");
			AppUtils.putParam("PARAM_INFOSTRING", hengIndexName);
			// Title and lookup use the literal 恒指成分, a different string from hengIndexName sent as
			// PARAM_INFOSTRING, so editing one does not change the other.
			AppUtils.putParam("PARAM_TITLE", "恒指成分");

			String buttonString = buildMenuString("6");
			AppUtils.putParam(
					"PARAM_INFO_SELEETED",
					findSelectedIndex(buttonString, "恒指成分", "604") + "");

			AppUtils.putParam("PARAM_HQMENUBUTTONS", buttonString);
			ChangePage(1505, true);
		} else if (action.equals(authTypeCode)) {
			// Uses action 20191, as the main-board menus do, with the literal 2103, the same value
			// as authInfoCode, as info string.
			AppUtils.putParam("PARAM_HQMENUACTION", "20191");
			AppUtils.putParam("PARAM_SORT", "1");
			AppUtils.putParam("PARAM_INFOSTRING", "2103");
			AppUtils.putParam("PARAM_TITLE",
					"认证股" );

			String buttonString = buildMenuString("6");
			AppUtils.putParam(
					"PARAM_INFO_SELEETED",
					findSelectedIndex(buttonString, "认证股", "604") + "");

			AppUtils.putParam("PARAM_HQMENUBUTTONS", buttonString);
			ChangePage(1505, true);
		}
	}

	/**
	 * Stores the returned rows in the field chosen by request.remark, replacing the previous
	 * reference; an unmatched remark changes nothing. The visible array only picks up the new list
	 * when onRequestFinished rebuilds stockLists.
	 */
	@Override
	public void storeList(TztRequest request, List<StockItem> data) {
		if (request.remark.equals(blueChipCode)) {
			blueChipList = data;
		} else if (request.remark.equals(mainRiseCode)) {
			mainRiseList = data;
		} else if (request.remark.equals(mainFallCode)) {
			mainFallList = data;
		} else if (request.remark.equals(ggtRiseCode)) {
			ggtRiseList = data;

		} else if (request.remark.equals(ggtFallCode)) {

			ggtFallList = data;
		} else if (request.remark.equals(redChipCode)) {
			redChipList = data;

		} else if (request.remark.equals(stateOwnedCode)) {
			stateOwnedList = data;

		} else if (request.remark.equals(ahCode)) {

			ahList = data;
		} else if (request.remark.equals(hengIndexCode)) {

			hengIndexList = data;
		} else if (request.remark.equals(authTypeCode)) {

			authList = data;
		}

	}

	public void resetViews() {
	}

	/**
	 * Resets the shared static PageState paging fields, sets stock code and direction for the list
	 * named by the remark, then copies them into parameters. Because PageState is static, values
	 * must be read into this request within the same call before another request rewrites them;
	 * setData and getData are both synchronized on this panel.
	 */
	private byte[] buildRequestParams(TztRequest request) {
		PageState.resetFlag = 0;
		PageState.startPos = 0;

		final String buleType = blueChipCode;
		if (request.remark.equals(buleType)) { // 蓝筹

			PageState.stockCode = blueChipName;
			// Every branch sets AccountIndex 0 and direction 1, except the two fall lists, which
			// use 0. An unmatched remark keeps the stock code, direction and sort field from the
			// previous request.
			PageState.direction = 1;

			PageState.accountIndex = 0;

		} else if (request.remark.equals(mainRiseCode)) { // 主板涨幅榜
			PageState.stockCode = mainBoardInfoCode;
			PageState.direction = 1;

			PageState.accountIndex = 0;

		} else if (request.remark.equals(mainFallCode)) {// 主板跌幅榜
			PageState.stockCode = mainBoardInfoCode;
			PageState.direction = 0;
			PageState.accountIndex = 0;
		} else if (request.remark.equals(ggtRiseCode)) { // 港股通

			PageState.stockCode = ggtTitle;
			PageState.direction = 1;

			PageState.accountIndex = 0;

		} else if (request.remark.equals(ggtFallCode)) {
			PageState.stockCode = ggtTitle;
			PageState.direction = 0;
			PageState.accountIndex = 0;
		} else if (request.remark.equals(redChipCode)) { // 红筹股

			PageState.stockCode = redChipName;
			PageState.direction = 1;

			PageState.accountIndex = 0;

		} else if (request.remark.equals(stateOwnedCode)) {
			PageState.stockCode = stateOwnedName;
			PageState.direction = 1;

			PageState.accountIndex = 0;
		} else if (request.remark.equals(ahCode)) { // AH股

			PageState.stockCode = ahName;
			PageState.direction = 1;

			PageState.accountIndex = 0;

		} else if (request.remark.equals(hengIndexCode)) {
			PageState.stockCode = hengIndexName;
			PageState.direction = 1;
			PageState.accountIndex = 0;
		} else if (request.remark.equals(authTypeCode)) { // 认证股
			PageState.stockCode = authInfoCode;
			PageState.direction = 1;

			PageState.accountIndex = 0;
		}

		request.sendWithDefaultCode();

		request.addParam("StartPos", PageState.startPos + ""); // 开始位置
		// Each request asks for at most 10 rows starting at position 0.
		request.addParam("MaxCount", 10 + ""); // 请求最大行数
		request.addParam("AccountIndex", PageState.accountIndex + ""); // 排序字段
		request.addParam("Direction", PageState.direction + ""); // 排序方向
		request.addParam("StockCode", PageState.stockCode);
		request.addParam("DeviceType", "");

		// Lead=1 is added for every action except 20197, so all three actions createReq sends
		// (20191, 20192, 20194) carry it.
		if (request.action != 20197) {
			request.addParam("Lead", "1");
		}
		request.addParam("NewMarketNo", "1");

		Logger.log("m_nSortStartPos", PageState.startPos + "");
		Logger.log("TableSort",
				"d.m_nSortType=" + (int) PageState.accountIndex);
		Logger.log("TableSort", "d.m_nUpDown=" + PageState.direction);

		return null;
	}

	/**
	 * With showHeader, group 0 is a fresh untagged LinearLayout of headerHeight, so if that view
	 * is recycled for another group it fails the tag check below and a title row is inflated in
	 * its place.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (showHeader && groupPosition == 0) {
			convertView = new LinearLayout(getContext());
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					LayoutParams.MATCH_PARENT, headerHeight));
			convertView.setBackgroundColor(AppUtils.backgroundColor);
		} else {
			// Title rows are inflated once at 60 dp and keep a TitleItemHolder as their tag, so
			// later calls skip findViewById.
			TitleItemHolder bViewHolder = null;
			if (convertView == null || convertView.getTag() == null) {
				bViewHolder = new TitleItemHolder();
				convertView = LayoutInflater.from(getContext()).inflate(
						AppUtils.getLayoutId(getContext(),
								"tzt_htscstyle_listitem_title"), null);
				convertView.setLayoutParams(new AbsListView.LayoutParams(
						LayoutParams.MATCH_PARENT, DensityUtil.dp(60)));
				bViewHolder.closeImage = (ImageView) convertView
						.findViewById(AppUtils.getViewId(getContext(),
								"tztCloseImage"));
				bViewHolder.titleText = (TextView) convertView
						.findViewById(AppUtils.getViewId(getContext(),
								"tztTitle"));
				bViewHolder.moreImage = (ImageView) convertView
						.findViewById(AppUtils.getViewId(getContext(),
								"tztMoreImage"));

				convertView.setTag(bViewHolder);
			} else {
				bViewHolder = (TitleItemHolder) convertView.getTag();
			}

			// Expanded groups show the close image, collapsed ones the open image; text is
			// sectionItems[group][0] and moreImage is tagged with the code, e.g. group 4 gives
			// 热门AH股 tagged AH.
			bViewHolder.closeImage
					.setImageResource(AppUtils.getDrawableId(
							getContext(),
							isExpanded ? "tzt_gjsc_closestocklist"
									: "tzt_gjsc_openstocklist"));
			bViewHolder.titleText.setText(sectionItems[groupPosition][0]);
			bViewHolder.moreImage.setTag(sectionItems[groupPosition][1]);
		}
		return convertView;
	}

	/**
	 * Fills one row from stockLists[group].get(child), so that list must be non-null and longer
	 * than child; the placeholder rows from createReq fill these slots before data arrives.
	 */
	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		// A recycled view without a holder tag is re-inflated at the base row height plus 6 dp,
		// and its sub-views are looked up once.
		ItemViewHolder holder = convertView != null ? (ItemViewHolder) convertView
				.getTag() : null;
		if (convertView == null || holder == null) {
			holder = new ItemViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(
					AppUtils.getLayoutId(getContext(),
							"tzt_htscstyle_listitem"), null);
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					LayoutParams.MATCH_PARENT, DensityUtil.dp(DensityUtil.baseRowHeight+6)));
			holder.nameImage = (ImageView) convertView.findViewById(AppUtils
					.getViewId(getContext(), "tztStockCodeNameImage"));
			holder.nameText = (TextView) convertView.findViewById(AppUtils
					.getViewId(getContext(), "tztStockCodeName"));
			holder.codeText = (TextView) convertView.findViewById(AppUtils
					.getViewId(getContext(), "tztSotckCode"));

			holder.priceText = (TextView) convertView.findViewById(AppUtils
					.getViewId(getContext(), "tztCodePrice"));
			holder.upPriceText = (TextView) convertView.findViewById(AppUtils
					.getViewId(getContext(), "tztCodeUpPrice"));

			holder.willChangeText = (TextView) convertView
					.findViewById(AppUtils.getViewId(getContext(),
							"tztTextWillchange"));
			convertView.setTag(holder);
		}

		// One colour, chosen by colorFor from the change rate, goes to the change text, the trend
		// text and, when priceColumnMode is not 0, the price.
		int color = colorFor(((StockItem) stockLists[groupPosition].get(childPosition)).getChangeRate());
		if (getStockIcon((StockItem) stockLists[groupPosition].get(childPosition)) > 0
				&& holder.nameImage != null) {
			holder.nameText.setText(((StockItem) stockLists[groupPosition].get(childPosition)).getName());
		} else {
			holder.nameText.setText(((StockItem) stockLists[groupPosition].get(childPosition)).getName());
		}
		holder.codeText
				.setText(((StockItem) stockLists[groupPosition].get(childPosition)).getCode());

		holder.priceText.setText(((StockItem) stockLists[groupPosition].get(childPosition))
				.getPrice());
		// A change rate starting with -.-% is shown as 0.00; any other value is shown as received.
		if (((StockItem) stockLists[groupPosition].get(childPosition)).getChangeRate().startsWith("-.-%")) {
			holder.upPriceText.setText("0.00");
		} else {
			holder.upPriceText.setText(((StockItem) stockLists[groupPosition].get(childPosition))
					.getChangeRate() );
		}

		if (priceColumnMode != 0) {
			holder.priceText.setTextColor(color);
		}
		holder.upPriceText.setTextColor(color);

		// The trend view may be absent from the inflated layout, so it is filled only when found.
		if (holder.willChangeText != null) {
			holder.willChangeText.setText(((StockItem) stockLists[groupPosition].get(
					childPosition)).getTrend());
			holder.willChangeText.setTextColor(color);
		}

		return convertView;
	}

	/**
	 * Rebuilds the seven slots from the list fields in sectionItems order, so lists replaced by
	 * storeList become visible, then notifies the adapter and requests a redraw.
	 */
	@Override
	public void onRequestFinished(TztRequest request) {
		clearLists();
		stockLists = new List[7];
		stockLists[0] = ggtRiseList;
		stockLists[1] = ggtFallList;
		stockLists[2] = mainRiseList;
		stockLists[3] = mainFallList;
		stockLists[4] = ahList;
		stockLists[5] = redChipList;
		stockLists[6] = blueChipList;

		((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
		requestRedraw();
	}

	/**
	 * Discards all children and creates a new ExpandableListView on the shared adapter each run,
	 * attaching listeners again.
	 */
	@Override
	public void buildContent() {
		this.removeAllViews();
		if (showHeader) {
			resetViews();
			clearLists();
		}

		listView = new ExpandableListView(getContext());
		// Height is page height minus (one base row minus headerHeight when showHeader); e.g. page
		// 1000 px, base row 120 px, header 40 px gives 1000 - 80 = 920, and the -40 top margin
		// hides the blank header group.
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(
				getPageWidth(), getPageHeight()- (DensityUtil.dp(DensityUtil.baseRowHeight) - (showHeader ? headerHeight : 0)));
		listParams
				.setMargins(0, showHeader ? -headerHeight : 0, 0, 0);
		listView.setLayoutParams(listParams);
		listView.setAdapter(adapter);

		listView.setDividerHeight(0);
		listView.setGroupIndicator(null);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setHorizontalFadingEdgeEnabled(false);
		listView.setVerticalScrollBarEnabled(true);
		listView.setHorizontalScrollBarEnabled(true);

		listView.setOnChildClickListener(new ChildClickListener(this));
		listView.setOnGroupClickListener(new GroupClickListener(this));
		listView.setOnTouchListener(new ListTouchListener(this));
		// Every group is expanded after the adapter is attached, so all seven lists start open.
		for (int i = 0; i < adapter.getGroupCount(); i++)
			listView.expandGroup(i);

		this.addView(listView);
	}

	@Override
	public void createBackReq(boolean userAction) {
		super.createBackReq(userAction);
		createReq(userAction);
	}

	/**
	 * On the first call (no section titles yet) it sets up seven sections with placeholder rows
	 * and builds the view, so getChildView has rows to draw; later calls only send requests again.
	 */
	@Override
	public void createReq(boolean userAction) {
		sending = true;
		if ((sectionItems == null || sectionItems.length <= 0)) {
			this.sectionItems = new String[][] { { "港股通涨幅榜", ggtRiseCode },
					{ "港股通跌幅榜", ggtFallCode },
					{ "主板涨幅榜", mainRiseCode }, { "主板跌幅榜", mainFallCode },
					{ "热门AH股", ahCode }, { "红筹股", redChipCode },
					{ "蓝筹股", blueChipCode }

			};

			ggtRiseList = buildRows(10);
			ggtFallList = buildRows(10);
			redChipList = buildRows(10);
			blueChipList = buildRows(10);
			mainRiseList = buildRows(10);
			mainFallList = buildRows(10);
			ahList = buildRows(10);

			// Slot i holds the rows for the code at sectionItems[i][1]; e.g. slot 4 is ahList for
			// code AH.
			stockLists = new List[7];
			stockLists[0] = ggtRiseList;
			stockLists[1] = ggtFallList;
			stockLists[2] = mainRiseList;
			stockLists[3] = mainFallList;
			stockLists[4] = ahList;
			stockLists[5] = redChipList;
			stockLists[6] = blueChipList;

			buildContent();
		}

		// The remark set before sendRequest is what lets setData and storeList tell lists apart;
		// the action alone cannot, since four of these seven requests use 20192 and two use 20191.
		TztRequest todayTjReq = new TztRequest(20191, 0, this);
		todayTjReq.remark = mainRiseCode;
		if (todayTjReq != null) {
			todayTjReq.silent = false;
			todayTjReq.sendRequest();
		}

		// 热门AH股

		TztRequest jsyReq = new TztRequest(20194, 0, this);
		jsyReq.remark = ahCode;
		if (jsyReq != null) {
			jsyReq.silent = false;
			jsyReq.sendRequest();

		}
		TztRequest qtsReq = new TztRequest(20191, 0, this);
		qtsReq.remark = mainFallCode;
		if (qtsReq != null) {
			qtsReq.silent = false;
			qtsReq.sendRequest();
		}

		TztRequest ggtRiseRequest = new TztRequest(20192, 0, this);
		ggtRiseRequest.remark = ggtRiseCode;
		if (ggtRiseRequest != null) {
			ggtRiseRequest.silent = false;
			ggtRiseRequest.sendRequest();
		}

		TztRequest ggtFallRequest = new TztRequest(20192, 0, this);
		ggtFallRequest.remark = ggtFallCode;
		if (ggtFallRequest != null) {
			ggtFallRequest.silent = false;
			ggtFallRequest.sendRequest();
		}

		TztRequest rcgReq = new TztRequest(20192, 0, this);
		rcgReq.remark = redChipCode;
		if (rcgReq != null) {
			rcgReq.silent = false;
			rcgReq.sendRequest();
		}
		TztRequest blueReq = new TztRequest(20192, 0, this);
		blueReq.remark = blueChipCode;
		if (blueReq != null) {
			blueReq.silent = false;
			blueReq.sendRequest();
		}

	}

	/**
	 * Replies with action 20191 to 20199 or 20600 to 20699 go to handleListResponse, e.g. 20650,
	 * while others such as 20500 go to handleDefaultResponse; onRequestDone runs after either
	 * path.
	 */
	@Override
	public synchronized void getData(TztRequest request) {
		switch (request.action) {
		case 20191:
		case 20192:
		case 20193:
		case 20194:
		case 20195:
		case 20196:
		case 20197:
		case 20198:
		case 20199:
			handleListResponse(request);
			break;
		default:
			if (request.action >= 20600 && request.action <= 20699) {
				handleListResponse(request);

			} else {
				handleDefaultResponse(request);
			}
			break;
		}

		onRequestDone(request);
	}

	@Override
	public void onDetach() {

	}

	@Override
	public synchronized byte[] setData(TztRequest request) {
		int action = request.action;
		return buildRequestParams(request);
	}

	@Override
	public void setTitle() {

	}
}
