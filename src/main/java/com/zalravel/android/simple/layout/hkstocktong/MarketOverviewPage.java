/*
 * Runs a market overview page: three index tiles and six hot-sector tiles in header panels, above
 * an expandable list of ranked stock groups. createReq seeds group titles and starting rows once,
 * builds the view tree, then sends six requests, each tagged by a remark key. setData fills
 * request parameters (buildGridRequest for action 60, fillSortParams for all others), and getData
 * routes replies to a parser by action. storeRows files returned lists by remark, and onDataLoaded
 * rebinds the panels and refreshes the adapter. Tile and row clicks go to listener objects, and
 * openRankPage and openStockDetail write navigation parameters before ChangePage.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalravel.android.simple.page.AppGlobals;
import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.tool.Logger;

import java.util.List;

@SuppressLint({ "NewApi" })
public class MarketOverviewPage extends BaseHqPanel {
	public final int smallHeight = AppGlobals.scaleSize(80);
	public final int largeHeight = AppGlobals.scaleSize(100);
	// Each key is used in three places: as a request remark, as the second column of groupDefs,
	// and as the value openRankPage switches on.
	public final String hotSectorKey = "RM";
	public final String risingKey = "ZF";
	public final String fallingKey = "DF";
	public final String turnoverKey = "HSL";
	public final String marketIndexKey = "DP";
	public final String amplitudeKey = "ZhenFu";
	public final String capitalInKey = "ZJLX";
	public final String marketListKey = "DPList";
	public final String capitalOutKey = "ZJLC";
	public final String totalAmountKey = "ZongJInE";
	// fillSortParams and openRankPage write the same code strings as literals rather than reading
	// these constants, so editing a constant alone changes none of the requests.
	public final String capitalCodes = "1101,1201,1206,120B";
	public final String hotSectorInfoCode = "4661";
	public final String marketIndexTitle = "大盘指数";
	public final String capitalFlowCodes = "1101,1201,1206,120B,110C,120C";
	// When true, group 0 shows the market panel as its child and an empty spacer as its header,
	// and buildList pulls the list up by overlapHeight.
	public boolean marketEnabled = true;
	// When true, the hot sector panel takes group 1, or group 0 if the market panel is off.
	public boolean hotSectorEnabled = true;
	// bindMarketViews reads entries 0, 1 and 2, so once bound this list needs at least three rows.
	public List<StockItem> marketIndexRows = null;
	public List<StockItem> marketListRows = null;
	// bindHotSectorViews reads entries 0 to 5, so this list needs at least six rows; the hot
	// sector request asks for exactly six.
	public List<StockItem> hotSectorRows = null;
	public List<StockItem> hotSectorListRows = null;
	public List<StockItem> risingListRows = null;
	public List<StockItem> fallingListRows = null;
	public List<StockItem> turnoverListRows = null;
	public List<StockItem> amplitudeListRows = null;
	public List<StockItem> capitalInRows = null;
	public List<StockItem> marketDetailRows = null;
	public List<StockItem> capitalOutRows = null;
	public List<StockItem> totalAmountRows = null;
	public LinearLayout marketLayout;
	public LinearLayout hotSectorLayout;
	Context context;
	int selectedIndex = 0;

	// The int and PageRect arguments reach the superclass in the opposite order from this
	// constructor's signature.
	public MarketOverviewPage(Context paramContext, View paramView, int paramInt, PageRect paramPageRect) {
		super(paramContext, paramView, paramPageRect, paramInt);
		context = paramContext;
		setBackgroundColor(AppUtils.backgroundColor);
	}

	// Builds a Grid parameter from the stored default stock list as "code|marketNo," for each
	// entry; for two stocks A on market 1 and B on market 2 it gives "A|1,B|2,". MaxCount is the
	// size of marketIndexRows, so that field must be set first. Parameters go onto the request
	// through addParam, and the method returns null.
	private byte[] buildGridRequest(TztRequest paramTztRequest) {
		List<StockItem> localList = loadStockList("defaulthushenstock");
		String gridCodes = "";
		for (int i = 0; i < localList.size(); i++) {
			gridCodes = gridCodes + localList.get(i).getCode() + "|" + localList.get(i).getMarketNo() + ",";
		}
		// Any exception thrown while the parameters are added is logged, and the request keeps
		// whatever parameters were added before it.
		try {
			paramTztRequest.sendWithDefaultCode();
			paramTztRequest.addParam("StartPos", "0");
			paramTztRequest.addParam("MaxCount", marketIndexRows.size() + "");
			paramTztRequest.addParam("Grid", gridCodes);
			paramTztRequest.addParam("StockIndex", "1");
			paramTztRequest.addParam("DeviceType", "0");
			paramTztRequest.addParam("AccountIndex", "9");
			paramTztRequest.addParam("Direction", "0");
			paramTztRequest.addParam("NewMarketNo", "1");
		} catch (Exception e) {
			Logger.log("error", Logger.stackTraceOf(e));
		}
		return null;
	}

	private byte[] fillSortParams(TztRequest paramTztRequest) {
		// number of rows requested; the hot sector list only needs six
		int j = 10;
		// Both positions go back to zero, so every overview request starts at the first row. They
		// live in shared PageState fields, which also keep the codes, direction and sort type
		// chosen below.
		PageState.scrollPos = 0;
		PageState.startPos = 0;
		// Each branch sets codes, direction and sort type from the remark. An unlisted remark
		// leaves the previous PageState values in place, and a null remark throws here.
		if (paramTztRequest.remark.equals("ZJLX")) {
			PageState.stockCodes = "1101,1201,1206,120B,110C,120C";
			PageState.direction = 1;
			PageState.sortType = 41;
		} else if (paramTztRequest.remark.equals("ZJLC")) {
			PageState.stockCodes = "1101,1201,1206,120B,110C,120C";
			PageState.direction = 0;
			PageState.sortType = 41;
		} else if (paramTztRequest.remark.equals("DPList")) {
			PageState.stockCodes = "INFOSTRING_DPList";
			PageState.direction = 1;
			PageState.sortType = 7;
		} else if (paramTztRequest.remark.equals("ZhenFu")) {
			PageState.stockCodes = "1101,1201,1206,120B";
			PageState.direction = 1;
			PageState.sortType = 1;
		} else if (paramTztRequest.remark.equals("ZongJInE")) {
			PageState.stockCodes = "1101,1201,1206,120B";
			PageState.direction = 1;
			PageState.sortType = 4;
		} else if (paramTztRequest.remark.equals("DP")) {
			PageState.stockCodes = "";
			PageState.direction = 1;
			PageState.sortType = 7;
		} else if (paramTztRequest.remark.equals("RM")) {
			PageState.stockCodes = "4661";
			PageState.direction = 1;
			PageState.sortType = 0;
			// Only the hot sector request gets six rows. For example, remark "RM" gives StockCode
			// "4661", AccountIndex 0 and MaxCount 6, while "ZF" and "DF" differ only in Direction,
			// 1 against 0.
			j = 6;
		} else if (paramTztRequest.remark.equals("ZF")) {
			PageState.stockCodes = "1101,1201,1206,120B";
			PageState.direction = 1;
			PageState.sortType = 0;
		} else if (paramTztRequest.remark.equals("DF")) {
			PageState.stockCodes = "1101,1201,1206,120B";
			PageState.direction = 0;
			PageState.sortType = 0;
		} else if (paramTztRequest.remark.equals("HSL")) {
			PageState.stockCodes = "1101,1201,1206,120B";
			PageState.direction = 1;
			PageState.sortType = 6;
		}
		// The parameters are copied from PageState after the branches, so the request always
		// carries whatever PageState holds at this point.
		paramTztRequest.sendWithDefaultCode();
		paramTztRequest.addParam("StartPos", PageState.startPos + "");
		paramTztRequest.addParam("MaxCount", j + "");
		paramTztRequest.addParam("AccountIndex", PageState.sortType + "");
		paramTztRequest.addParam("Direction", PageState.direction + "");
		paramTztRequest.addParam("StockCode", PageState.stockCodes);
		paramTztRequest.addParam("DeviceType", "");
		// Every action except 20197 gets the Lead parameter.
		if (paramTztRequest.action != 20197) {
			paramTztRequest.addParam("Lead", "1");
		}
		paramTztRequest.addParam("NewMarketNo", "1");
		Logger.log("m_nSortStartPos", PageState.startPos + "");
		Logger.log("TableSort", "d.m_nSortType=" + (int) PageState.sortType);
		Logger.log("TableSort", "d.m_nUpDown=" + PageState.direction);
		return null;
	}

	// Replaces marketIndexRows with the stored default list, so the rows from createRows are
	// dropped. The inflated panel matches the parent's width and wraps its height.
	public void initMarketView() {
		marketIndexRows = loadStockList("defaulthushenstock");
		marketLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(AppUtils.getLayoutId(getContext(), "tzt_htscstyle_dapan_1"), null);
		marketLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
	}

	// Inflates the hot sector panel only; bindHotSectorViews fills its six tiles later.
	public void initHotSectorView() {
		hotSectorLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(AppUtils.getLayoutId(getContext(), "tzt_htscstyle_remenhangye_1"), null);
	}

	// Returns one of the two header panels or a stock row. A row shows name, code and price, and
	// its second column is chosen by the group's key in groupDefs.
	@Override
	public View getChildView(int paramInt1, int paramInt2, boolean paramBoolean, View vi, ViewGroup paramViewGroup) {
		// the first groups show the market index and hot sector panels instead of list rows
		if ((marketEnabled) && (paramInt1 == 0)) {
			// With both panels on, group 0 gets the market panel and group 1 the hot sector panel.
			// With only the hot sector on, the hot sector takes group 0. Every other group renders
			// rows.
			vi = marketLayout;
		} else if ((hotSectorEnabled) && ((marketEnabled) && (paramInt1 == 1) || (!marketEnabled) && (paramInt1 == 0))) {
			vi = hotSectorLayout;
		} else {
			ViewHolder holder;
			ViewHolder vr = null;
			// A recycled view is reused only if its tag is a ViewHolder. Otherwise a fresh row is
			// inflated at the scaled base row height plus 6, and its subviews are cached in a new
			// holder.
			if (vi != null) {
				vr = (ViewHolder) vi.getTag();
			}
			if ((vi != null) && (vr != null)) {
				holder = (ViewHolder) vi.getTag();
			} else {
				holder = new ViewHolder();
				vi = LayoutInflater.from(getContext()).inflate(AppUtils.getLayoutId(getContext(), "tzt_htscstyle_listitem"), null);
				vi.setLayoutParams(new AbsListView.LayoutParams(-1, AppGlobals.scaleSize(AppGlobals.baseRowHeight
						+ 6)));
				holder.icon = (ImageView) vi.findViewById(AppUtils.getViewId(getContext(), "tztStockCodeNameImage"));
				holder.nameView = (TextView) vi.findViewById(AppUtils.getViewId(getContext(), "tztStockCodeName"));
				holder.codeView = (TextView) vi.findViewById(AppUtils.getViewId(getContext(), "tztSotckCode"));
				holder.priceView = (TextView) vi.findViewById(AppUtils.getViewId(getContext(), "tztCodePrice"));
				holder.changeView = (TextView) vi.findViewById(AppUtils.getViewId(getContext(), "tztCodeUpPrice"));
				holder.extraView = (TextView) vi.findViewById(AppUtils.getViewId(getContext(), "tztTextWillchange"));
				vi.setTag(holder);
			}
			// rowGroups and groupDefs are indexed by the same group position, so the two arrays
			// must keep the same order.
			StockItem item = (StockItem) this.rowGroups[paramInt1].get(paramInt2);
			// The colour comes from the sign of the change rate and is reused for the price, the
			// default second column and the extra column.
			int i = getChangeColor(item.getChangeRate());
			int j = getStockIcon(item);
			// The icon is set only when getStockIcon returns a positive resource and the layout
			// has an icon view.
			if ((j > 0) && (holder.icon != null)) {
				holder.icon.setBackgroundResource(j);
			}
			holder.nameView.setText(item.getName());
			holder.codeView.setText(item.getCode());
			holder.priceView.setText(item.getPrice());
			// The price is coloured by direction only when priceColorMode is non-zero; otherwise
			// it keeps the layout's colour.
			if (priceColorMode != 0) {
				holder.priceView.setTextColor(i);
			}
			// Turnover, amplitude, net amount and capital flow groups show that figure in the up
			// colour. Every other group shows the change rate coloured by its sign, so a "ZF" row
			// reading "-1.20%" takes the colour getChangeColor gives a negative rate.
			if (groupDefs[paramInt1][1].equals(turnoverKey)) {
				holder.changeView.setText(item.getTurnoverRate());
				holder.changeView.setTextColor(AppUtils.upColor);
			} else if (this.groupDefs[paramInt1][1].equals(amplitudeKey)) {
				holder.changeView.setText(item.getAmplitude());
				holder.changeView.setTextColor(AppUtils.upColor);
			} else if (this.groupDefs[paramInt1][1].equals(totalAmountKey)) {
				holder.changeView.setText(item.getNetAmount());
				holder.changeView.setTextColor(AppUtils.upColor);
			} else if ((this.groupDefs[paramInt1][1].equals(capitalInKey)) || (this.groupDefs[paramInt1][1].equals(capitalOutKey))) {
				holder.changeView.setText(item.getCapitalFlow());
				holder.changeView.setTextColor(AppUtils.upColor);
			} else {
				holder.changeView.setText(item.getChangeRate());
				holder.changeView.setTextColor(i);
			}
			// The extra column is optional in the row layout. When present, it shows capital flow
			// for the two capital groups and the change amount for all others, always in the sign
			// colour.
			if (holder.extraView != null) {
				if ((this.groupDefs[paramInt1][1].equals(capitalInKey)) || (this.groupDefs[paramInt1][1].equals(capitalOutKey))) {
					holder.extraView.setText(item.getCapitalFlow());
				} else {
					holder.extraView.setText(item.getChangeAmount());
				}
				holder.extraView.setTextColor(i);
			}
		}
		return vi;
	}

	// Group 0 gets an empty spacer of overlapHeight whenever either panel is on. Every other group
	// gets a recycled or newly inflated title row, 60 scaled units high, showing groupDefs[i][0].
	@Override
	public View getGroupView(int paramInt, boolean paramBoolean, View vi, ViewGroup paramViewGroup) {
		TitleViewHolder titleHolder;
		if ((this.marketEnabled) || (this.hotSectorEnabled)) {
			if (paramInt == 0) {
				// placeholder header hidden behind the list's negative top margin
				vi = new LinearLayout(getContext());
				vi.setLayoutParams(new AbsListView.LayoutParams(-1, this.overlapHeight));
				return vi;
			}
		}
		// Title rows are reused through their TitleViewHolder tag. A view returned as group 0's
		// spacer carries no tag, so it is never mistaken for a title row.
		if ((vi != null) && (vi.getTag() != null)) {
			titleHolder = (TitleViewHolder) vi.getTag();
		} else {
			titleHolder = new TitleViewHolder();
			vi = LayoutInflater.from(getContext()).inflate(AppUtils.getLayoutId(getContext(), "tzt_htscstyle_listitem_title"), null);
			vi.setLayoutParams(new AbsListView.LayoutParams(-1, AppGlobals.scaleSize(60)));
			titleHolder.closeImage = (ImageView) vi.findViewById(AppUtils.getViewId(getContext(), "tztCloseImage"));
			titleHolder.titleView = (TextView) vi.findViewById(AppUtils.getViewId(getContext(), "tztTitle"));
			titleHolder.moreImage = (ImageView) vi.findViewById(AppUtils.getViewId(getContext(), "tztMoreImage"));
			vi.setTag(titleHolder);
		}
		// An expanded group shows the close drawable and a collapsed one shows the open drawable.
		titleHolder.closeImage.setImageResource(AppUtils.getDrawableId(getContext(), !paramBoolean ? "tzt_gjsc_openstocklist" : "tzt_gjsc_closestocklist"));
		titleHolder.titleView.setText(this.groupDefs[paramInt][0]);
		// The group key is stored as the tag of the more image. openRankPage ignores views without
		// a tag and switches on these same key strings.
		titleHolder.moreImage.setTag(groupDefs[paramInt][1]);
		return vi;
	}

	// Fills six fixed hot sector tiles, with resource suffixes 0 to 5, from hotSectorRows entries
	// 0 to 5. Each tile shows the sector name, the lead stock's name and rate, and the signed
	// change rate. It does nothing until both the rows and the panel exist, and it needs at least
	// six rows.
	public void bindHotSectorViews() {
		int futstem = (getPageWidth() - (spacing * 4)) / 3;
		if ((hotSectorRows == null) || (hotSectorLayout == null)) {
			return;
		}
		// Each tile's change rate colour is taken from its own row before the text is set.
		int i = getChangeColor(hotSectorRows.get(0).getChangeRate());
		RelativeLayout f1 = (RelativeLayout) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye0"));
		TextView f2 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye0_name"));
		TextView f3 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye0_lingzhangguname"));
		TextView f4 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye0_lingzhangguupranger"));
		TextView f5 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye0_upranger"));
		f2.setText(hotSectorRows.get(0).getName());
		f3.setText(hotSectorRows.get(0).getLeadStockName());
		f4.setText(hotSectorRows.get(0).getLeadStockRate());
		// A plus sign is added unless the rate already starts with "-": "1.25%" becomes "+1.25%",
		// while "-0.40%" is shown unchanged.
		f5.setText((hotSectorRows.get(0).getChangeRate().startsWith("-") ? "" : "+") + hotSectorRows.get(0).getChangeRate());
		// The lead stock rate keeps one fixed colour; only the sector's change rate follows the
		// sign colour.
		f4.setTextColor(-8355712);
		f5.setTextColor(i);
		// Each tile gets its own listener class built with this page, so the tile's position
		// decides which handler runs.
		f1.setOnClickListener(new HotSectorClickListener(this));
		// The same views are looked up and filled again for tile 1, which gets the next listener
		// class.
		f1 = (RelativeLayout) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye1"));
		f2 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye1_name"));
		f3 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye1_lingzhangguname"));
		f4 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye1_lingzhangguupranger"));
		f5 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye1_upranger"));
		i = getChangeColor(hotSectorRows.get(1).getChangeRate());
		f2.setText(hotSectorRows.get(1).getName());
		f3.setText(hotSectorRows.get(1).getLeadStockName());
		f4.setText(hotSectorRows.get(1).getLeadStockRate());
		f5.setText((hotSectorRows.get(1).getChangeRate().startsWith("-") ? "" : "+") + hotSectorRows.get(1).getChangeRate());
		f4.setTextColor(-8355712);
		f5.setTextColor(i);
		f1.setOnClickListener(new FirstTabClickListener(this));

		// Tile 2 repeats the pattern using hotSectorRows entry 2.
		f1 = (RelativeLayout) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye2"));
		f2 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye2_name"));
		f3 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye2_lingzhangguname"));
		f4 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye2_lingzhangguupranger"));
		f5 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye2_upranger"));
		i = getChangeColor(hotSectorRows.get(2).getChangeRate());
		f2.setText(hotSectorRows.get(2).getName());
		f3.setText(hotSectorRows.get(2).getLeadStockName());
		f4.setText(hotSectorRows.get(2).getLeadStockRate());
		f5.setText((hotSectorRows.get(2).getChangeRate().startsWith("-") ? "" : "+") + hotSectorRows.get(2).getChangeRate());
		f4.setTextColor(-8355712);
		f5.setTextColor(i);
		f1.setOnClickListener(new SecondTabClickListener(this));

		// Tile 3 repeats the pattern using hotSectorRows entry 3.
		f1 = (RelativeLayout) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye3"));
		f2 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye3_name"));
		f3 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye3_lingzhangguname"));
		f4 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye3_lingzhangguupranger"));
		f5 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye3_upranger"));
		i = getChangeColor(hotSectorRows.get(3).getChangeRate());
		f2.setText(hotSectorRows.get(3).getName());
		f3.setText(hotSectorRows.get(3).getLeadStockName());
		f4.setText(hotSectorRows.get(3).getLeadStockRate());
		f5.setText((hotSectorRows.get(3).getChangeRate().startsWith("-") ? "" : "+") + hotSectorRows.get(3).getChangeRate());
		f4.setTextColor(-8355712);
		f5.setTextColor(i);
		f1.setOnClickListener(new ThirdTabClickListener(this));

		// Tile 4 repeats the pattern using hotSectorRows entry 4.
		f1 = (RelativeLayout) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye4"));
		f2 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye4_name"));
		f3 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye4_lingzhangguname"));
		f4 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye4_lingzhangguupranger"));
		f5 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye4_upranger"));
		i = getChangeColor(hotSectorRows.get(4).getChangeRate());
		f2.setText(hotSectorRows.get(4).getName());
		f3.setText(hotSectorRows.get(4).getLeadStockName());
		f4.setText(hotSectorRows.get(4).getLeadStockRate());
		f5.setText((hotSectorRows.get(4).getChangeRate().startsWith("-") ? "" : "+") + hotSectorRows.get(4).getChangeRate());
		f4.setTextColor(-8355712);
		f5.setTextColor(i);
		f1.setOnClickListener(new FourthTabClickListener(this));

		// Tile 5 repeats the pattern using hotSectorRows entry 5.
		f1 = (RelativeLayout) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye5"));
		f2 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye5_name"));
		f3 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye5_lingzhangguname"));
		f4 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye5_lingzhangguupranger"));
		f5 = (TextView) hotSectorLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_remenhangye5_upranger"));
		i = getChangeColor(hotSectorRows.get(5).getChangeRate());
		f2.setText(this.hotSectorRows.get(5).getName());
		f3.setText(this.hotSectorRows.get(5).getLeadStockName());
		f4.setText(this.hotSectorRows.get(5).getLeadStockRate());
		f5.setText((hotSectorRows.get(5).getChangeRate().startsWith("-") ? "" : "+") + this.hotSectorRows.get(5).getChangeRate());
		f4.setTextColor(-8355712);
		f5.setTextColor(i);
		f1.setOnClickListener(new FifthTabClickListener(this));
	}

	// Maps a group key to navigation parameters (menu action, sort, codes, title, menu buttons and
	// selected index), then calls ChangePage. A view without a tag, a blank key or an unlisted key
	// changes nothing.
	@Override
	public void openRankPage(View paramView, String key) {
		if ((paramView.getTag() == null) || (AppUtils.isBlank(key))) {
			return;
		}
		// The hot sector ranking opens page 1208; every other key here opens page 1505.
		if (key.equals("RM")) {
			AppUtils.setParam("PARAM_HQMENUACTION", "20196");
			AppUtils.setParam("PARAM_INFOSTRING", "4661");
			AppUtils.setParam("PARAM_SORT", "1");
			AppUtils.setParam("PARAM_TITLE", "热门行业");
			String menuButtons = buildHqMenuButtons("4");
			// The selected index is looked up in the same button string that is stored next, so
			// the two parameters describe the same menu.
			AppUtils.setParam("PARAM_INFO_SELEETED", findSelectedIndex(menuButtons, "热门行业", "413") + "");
			AppUtils.setParam("PARAM_HQMENUBUTTONS", menuButtons);
			ChangePage(1208, true);
		} else if (key.equals("ZF")) {
			// The rising, falling and turnover lists share action 20191 and the same codes; only
			// the sort value and title differ, for example "1" for rising and "0" for falling.
			AppUtils.setParam("PARAM_HQMENUACTION", "20191");
			AppUtils.setParam("PARAM_SORT", "1");
			AppUtils.setParam("PARAM_INFOSTRING", "1101,1201,1206,120B");
			AppUtils.setParam("PARAM_TITLE", "涨幅榜");
			String menuButtons = this.buildHqMenuButtons("3");
			AppUtils.setParam("PARAM_INFO_SELEETED", this.findSelectedIndex(menuButtons,"涨幅榜", "302") + "");
			AppUtils.setParam("PARAM_HQMENUBUTTONS", menuButtons);
			this.ChangePage(1505, true);
		} else if (key.equals("DF")) {
			AppUtils.setParam("PARAM_HQMENUACTION", "20191");
			AppUtils.setParam("PARAM_SORT", "0");
			AppUtils.setParam("PARAM_INFOSTRING", "1101,1201,1206,120B");
			AppUtils.setParam("PARAM_TITLE", "跌幅榜");
			String menuButtons = this.buildHqMenuButtons("3");
			AppUtils.setParam("PARAM_INFO_SELEETED", this.findSelectedIndex(menuButtons,"跌幅榜", "302") + "");
			AppUtils.setParam("PARAM_HQMENUBUTTONS", menuButtons);
			this.ChangePage(1505, true);
		} else if (key.equals("HSL")) {
			AppUtils.setParam("PARAM_HQMENUACTION", "20191");
			AppUtils.setParam("PARAM_SORT", "130000");
			AppUtils.setParam("PARAM_INFOSTRING", "1101,1201,1206,120B");
			AppUtils.setParam("PARAM_TITLE", "换手榜");
			String menuButtons = this.buildHqMenuButtons("3");
			AppUtils.setParam("PARAM_INFO_SELEETED", this.findSelectedIndex(menuButtons, "换手榜", "302") + "");
			AppUtils.setParam("PARAM_HQMENUBUTTONS", menuButtons);
			this.ChangePage(1505, true);
		} else if (key.equals("ZhenFu")) {
			AppUtils.setParam("PARAM_HQMENUACTION", "20191");
			AppUtils.setParam("PARAM_SORT", "30001");
			AppUtils.setParam("PARAM_INFOSTRING", "1101,1201,1206,120B");
			AppUtils.setParam("PARAM_TITLE", "振幅榜");
			String menuButtons = this.buildHqMenuButtons("13");
			AppUtils.setParam("PARAM_INFO_SELEETED", this.findSelectedIndex(menuButtons, "振幅榜", "1352") + "");
			AppUtils.setParam("PARAM_HQMENUBUTTONS", menuButtons);
			this.ChangePage(1505, true);
		} else if (key.equals("ZongJInE")) {
			AppUtils.setParam("PARAM_HQMENUACTION", "20191");
			AppUtils.setParam("PARAM_SORT", "80001");
			AppUtils.setParam("PARAM_INFOSTRING", "1101,1201,1206,120B");
			AppUtils.setParam("PARAM_TITLE", "沪深A股");
			String menuButtons = this.buildHqMenuButtons("13");
			AppUtils.setParam("PARAM_INFO_SELEETED", this.findSelectedIndex(menuButtons, "沪深A股", "1352") + "");
			AppUtils.setParam("PARAM_HQMENUBUTTONS", menuButtons);
			this.ChangePage(1505, true);
		}else if (key.equals("ZJLX")) {
			AppUtils.setParam("PARAM_HQMENUACTION", "20620");
			AppUtils.setParam("PARAM_SORT", "83"); 
			AppUtils.setParam("PARAM_INFOSTRING", "1101,1201,1206,120B,110C,120C");
			// The title is one of two strings, depending on whether capitalOutRows has been filled
			// by a reply.
			AppUtils.setParam("PARAM_TITLE", capitalOutRows==null?"资金流向":"资金流入");
			String menuButtons = this.buildHqMenuButtons("13");
			AppUtils.setParam("PARAM_INFO_SELEETED", this.findSelectedIndex(menuButtons, "沪深A股", "1352") + "");
			AppUtils.setParam("PARAM_HQMENUBUTTONS", menuButtons);
			this.ChangePage(1505, true);
		}else if (key.equals("ZJLC")) {
			AppUtils.setParam("PARAM_HQMENUACTION", "20620");
			AppUtils.setParam("PARAM_SORT", "82"); 
			AppUtils.setParam("PARAM_INFOSTRING", "1101,1201,1206,120B,110C,120C");
			AppUtils.setParam("PARAM_TITLE", "资金流出");
			String menuButtons = this.buildHqMenuButtons("13");
			AppUtils.setParam("PARAM_INFO_SELEETED", this.findSelectedIndex(menuButtons,  "沪深A股", "1352") + "");
			AppUtils.setParam("PARAM_HQMENUBUTTONS", menuButtons);
			this.ChangePage(1505, true);
		} else if (key.equals("DPList")) {
			// The market index list sends empty codes and empty menu buttons, with the selection
			// fixed at 0, so no button string is built for it.
			AppUtils.setParam("PARAM_HQMENUACTION", "20198");
			AppUtils.setParam("PARAM_SORT", "15");
			AppUtils.setParam("PARAM_INFOSTRING", "");
			AppUtils.setParam("PARAM_HQMENUBUTTONS", "");
			AppUtils.setParam("PARAM_TITLE", "大盘指数");
			AppUtils.setParam("PARAM_INFO_SELEETED", "0");
			ChangePage(1505, true);
		}
	}

	// Files the returned list into the field whose key matches the request's remark; a list with
	// an unlisted remark is not kept. The list reference is stored as given.
	@Override
	public void storeRows(TztRequest paramTztRequest, List<StockItem> paramList) {
		if (paramTztRequest.remark.equals("ZJLX")) {
			capitalInRows = paramList;
		} else if (paramTztRequest.remark.equals("ZJLC")) {
			capitalOutRows = paramList;
		} else if (paramTztRequest.remark.equals("DPList")) {
			marketDetailRows = paramList;
		} else if (paramTztRequest.remark.equals("ZhenFu")) {
			amplitudeListRows = paramList;
		} else if (paramTztRequest.remark.equals("ZongJInE")) {
			totalAmountRows = paramList;
		} else if (paramTztRequest.remark.equals("DP")) {
			marketIndexRows = paramList;
		} else if (paramTztRequest.remark.equals("RM")) {
			hotSectorRows = paramList;
		} else if (paramTztRequest.remark.equals("ZF")) {
			risingListRows = paramList;
		} else if (paramTztRequest.remark.equals("DF")) {
			fallingListRows = paramList;
		} else if (paramTztRequest.remark.equals("HSL")) {
			turnoverListRows = paramList;
		}
	}

	// Fills the three index tiles from marketIndexRows entries 0 to 2. It does nothing until both
	// the rows and the panel exist.
	public void bindMarketViews() {
		if ((marketIndexRows == null) || (marketLayout == null)) {
			return;
		}
		int futstem = getChangeColor(marketIndexRows.get(0).getChangeRate());
		LinearLayout f1 = (LinearLayout) marketLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_dapan0"));
		TextView f2 = (TextView) marketLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_dapan0_name"));
		TextView f3 = (TextView) marketLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_dapan0_zhangdie"));
		TextView f4 = (TextView) marketLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_dapan0_newprice"));
		TextView f5 = (TextView) marketLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_dapan0_upranger"));
		f2.setText(marketIndexRows.get(0).getName());
		// placeholder values get no sign or arrow
		if ((marketIndexRows.get(0).getChangeRate().startsWith("--"))
				|| (marketIndexRows.get(0).getChangeRate().startsWith("-.-"))
				|| (marketIndexRows.get(0).getChangeRate().equals("-"))
				|| (marketIndexRows.get(0).getChangeRate().equals("0.00%"))
				|| (this.marketIndexRows.get(0).getChangeRate().equals("-.-%"))) {
			// Placeholder rates such as "--", "-.-%", "-" or "0.00%" are shown as they are, with
			// no sign and no arrow on the price.
			f5.setText(marketIndexRows.get(0).getChangeRate());
			f3.setText(marketIndexRows.get(0).getChangeAmount());
			f4.setText(marketIndexRows.get(0).getPrice());
		} else if (marketIndexRows.get(0).getChangeRate().startsWith("-")) {
			// A negative rate such as "-1.20%" keeps its own sign and puts ▼ before the price.
			f5.setText(marketIndexRows.get(0).getChangeRate());
			f3.setText(marketIndexRows.get(0).getChangeAmount());
			f4.setText("▼" + marketIndexRows.get(0).getPrice());
		} else {
			// Anything else is treated as a rise: "0.85%" is shown as "+0.85%", the change amount
			// also gets "+", and ▲ goes before the price.
			f3.setText("+" + marketIndexRows.get(0).getChangeAmount());
			f5.setText("+" + marketIndexRows.get(0).getChangeRate());
			f4.setText("▲" + marketIndexRows.get(0).getPrice());
		}
		// Only the price follows the sign colour; the change amount and rate keep one fixed
		// colour.
		f3.setTextColor(-8355712);
		f4.setTextColor(futstem);
		f5.setTextColor(-8355712);
		// Tiles 0, 1 and 2 each get their own listener class, so a tap's position decides which
		// handler runs.
		f1.setOnClickListener(new FilterZeroClickListener(this));

		// Tile 1 repeats the same placeholder, falling and rising rules using entry 1.
		f1 = (LinearLayout) this.marketLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_dapan1"));
		f2 = (TextView) this.marketLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_dapan1_name"));
		f3 = (TextView) this.marketLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_dapan1_zhangdie"));
		f4 = (TextView) this.marketLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_dapan1_newprice"));
		f5 = (TextView) this.marketLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_dapan1_upranger"));
		futstem = getChangeColor(marketIndexRows.get(1).getChangeRate());
		f2.setText(marketIndexRows.get(1).getName());
		if ((marketIndexRows.get(1).getChangeRate().startsWith("--")) || (marketIndexRows.get(1).getChangeRate().startsWith("-.-"))
				|| (marketIndexRows.get(1).getChangeRate().equals("-"))
				|| (marketIndexRows.get(1).getChangeRate().equals("0.00%"))
				|| (marketIndexRows.get(1).getChangeRate().equals("-.-%"))) {
			f4.setText(marketIndexRows.get(1).getPrice());
			f3.setText(marketIndexRows.get(1).getChangeAmount());
			f5.setText(marketIndexRows.get(1).getChangeRate());
		} else if (marketIndexRows.get(1).getChangeRate().startsWith("-")) {
			f3.setText(marketIndexRows.get(1).getChangeAmount());
			f5.setText(marketIndexRows.get(1).getChangeRate());
			f4.setText("▼" + marketIndexRows.get(1).getPrice());
		} else {
			f3.setText("+" + marketIndexRows.get(1).getChangeAmount());
			f5.setText("+" + marketIndexRows.get(1).getChangeRate());
			f4.setText("▲" + marketIndexRows.get(1).getPrice());
		}
		f3.setTextColor(-8355712);
		f4.setTextColor(futstem);
		f5.setTextColor(-8355712);
		f1.setOnClickListener(new FilterOneClickListener(this));

		f1 = (LinearLayout) this.marketLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_dapan2"));
		// Only the third tile gets an explicit width, a third of the page width; a 1080 page width
		// gives 360.
		int futbase = getPageWidth() / 3;
		f1.setLayoutParams(new LinearLayout.LayoutParams(futbase, -1));
		f2 = (TextView) this.marketLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_dapan2_name"));
		f3 = (TextView) this.marketLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_dapan2_zhangdie"));
		f4 = (TextView) this.marketLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_dapan2_newprice"));
		f5 = (TextView) this.marketLayout.findViewById(AppUtils.getViewId(getContext(), "tzt_htscstyle_dapan2_upranger"));
		if ((marketIndexRows.get(2).getChangeRate().startsWith("--"))
				|| (marketIndexRows.get(2).getChangeRate().startsWith("-.-"))
				|| (marketIndexRows.get(2).getChangeRate().equals("-"))
				|| (marketIndexRows.get(2).getChangeRate().equals("0.00%"))
				|| (marketIndexRows.get(2).getChangeRate().equals("-.-%"))) {
			f4.setText(marketIndexRows.get(2).getPrice());
			f3.setText(marketIndexRows.get(2).getChangeAmount());
			f5.setText(marketIndexRows.get(2).getChangeRate());
		} else if (marketIndexRows.get(2).getChangeRate().startsWith("-")) {
			f3.setText(marketIndexRows.get(2).getChangeAmount());
			f5.setText(marketIndexRows.get(2).getChangeRate());
			f4.setText("▼" + marketIndexRows.get(2).getPrice());
		} else {
			f3.setText("+" + marketIndexRows.get(2).getChangeAmount());
			f5.setText("+" + marketIndexRows.get(2).getChangeRate());
			f4.setText("▲" + marketIndexRows.get(2).getPrice());
		}
		// The third tile's colour is computed after its text is set, unlike the first two; the
		// order has no effect on the result.
		futstem = getChangeColor(marketIndexRows.get(2).getChangeRate());
		f2.setText(marketIndexRows.get(2).getName());
		f3.setTextColor(-8355712);
		f4.setTextColor(futstem);
		f5.setTextColor(-8355712);
		f1.setOnClickListener(new FilterTwoClickListener(this));
	}

	// Rebinds both panels and the new-stock click target, then rebuilds rowGroups from the current
	// fields, so lists replaced by storeRows reach the adapter. The array order must match
	// groupDefs.
	@Override
	public void onDataLoaded(TztRequest paramTztRequest) {
		bindMarketViews();
		bindNewStockClick();
		bindHotSectorViews();
		rowGroups = new List[]{marketListRows, hotSectorListRows, risingListRows, fallingListRows, turnoverListRows, amplitudeListRows};

		((BaseExpandableListAdapter) adapter).notifyDataSetChanged();
		requestRedraw();
	}

	// Stores the chosen row's name and code for the detail page. When AppSession.isRangeCode
	// accepts menuAction it passes menuAction + 10, so 20191 becomes "20201"; otherwise it passes
	// 20199. paramInt must be a valid index into rows.
	public void openStockDetail(List<StockItem> rows, int paramInt) {
		AppUtils.setParam("PARAM_TITLE", rows.get(paramInt).getName());
		if (AppSession.isRangeCode(menuAction)) {
			AppUtils.setParam("PARAM_HQMENUACTION", (menuAction + 10) + "");
		} else {
			AppUtils.setParam("PARAM_HQMENUACTION", "20199");
		}
		AppUtils.setParam("PARAM_INFOSTRING", rows.get(paramInt).getCode());
		ChangePage(1505, true);
	}

	// Rebuilds the page's views: panels are inflated and bound before the list so the adapter can
	// return them as soon as the list asks for children.
	@Override
	public void buildList() {
		removeAllViews();
		if (marketEnabled) {
			initMarketView();
			bindMarketViews();
			bindNewStockClick();
		}
		if (hotSectorEnabled) {
			initHotSectorView();
			bindHotSectorViews();
		}
		listView = new ExpandableListView(this.getContext());
		// With a panel on, the height becomes page height minus (scaled row height minus
		// overlapHeight); for example 1600 - (90 - 60) = 1570. With both panels off, it is page
		// height minus the scaled row height.
		LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(this.getPageWidth(), this.getPageHeight() - (AppGlobals.scaleSize(AppGlobals.baseRowHeight)
				- (!this.marketEnabled && !this.hotSectorEnabled ? 0 : this.overlapHeight)));
		// The negative top margin only applies when a panel is on, matching getGroupView's choice
		// of whether group 0 uses a spacer header.
		localLayoutParams.setMargins(0, (this.marketEnabled) || (this.hotSectorEnabled) ? -this.overlapHeight : 0, 0, 0);
		listView.setLayoutParams(localLayoutParams);
		listView.setAdapter(this.adapter);
		listView.setDividerHeight(0);

		listView.setGroupIndicator(null);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setHorizontalFadingEdgeEnabled(false);
		listView.setVerticalScrollBarEnabled(true);
		listView.setHorizontalScrollBarEnabled(true);
		listView.setOnChildClickListener(new SubItemClickListener(this));
		listView.setOnGroupClickListener(new GroupClickListener2(this));
		listView.setOnTouchListener(new TouchXListener(this));
		// Every group starts expanded. The count comes from the adapter, so it follows whatever
		// groups it reports at this point.
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			listView.expandGroup(i);
		}
		addView(listView);

	}

	// Runs the superclass's back-request handling, then reissues the same requests as createReq.
	@Override
	public void createBackReq(boolean paramBoolean) {
		super.createBackReq(paramBoolean);
		createReq(paramBoolean);
	}

	// Marks the page as sending. On the first call, when groupDefs is null or empty, it seeds six
	// group titles and keys and starting rows sized for the bind methods, then builds the views.
	// It then sends six requests.
	@Override
	public void createReq(boolean paramBoolean) {
		sending = true;
		if ((this.groupDefs == null) || (this.groupDefs.length <= 0)) {
			groupDefs = new String[][]{{"大盘指数", marketIndexKey}, {"热门行业", hotSectorKey}, {"涨幅榜", risingKey},
					{"跌幅榜", fallingKey}, {"换手榜", turnoverKey}, {"振幅榜", amplitudeKey}};
			// Three index rows and six hot sector rows match the entries that bindMarketViews and
			// bindHotSectorViews read.
			marketIndexRows = createRows(3);
			marketListRows = createRows(1);
			hotSectorRows = createRows(6);
			hotSectorListRows = createRows(1);
			risingListRows = createRows(10);
			fallingListRows = createRows(10);
			turnoverListRows = createRows(10);
			amplitudeListRows = createRows(10);
			rowGroups = new List[]{marketListRows, hotSectorListRows, risingListRows, fallingListRows, turnoverListRows, amplitudeListRows};
			buildList();
		}
		// Action 60 with the index remark is handled by buildGridRequest in setData and
		// parseIndexResponse in getData.
		TztRequest indexReq = new TztRequest(60, 0, this);
		indexReq.remark = marketIndexKey;
		if (indexReq != null) {
			indexReq.silent = false;
			indexReq.sendRequest();
		}
		TztRequest rmReq =  new TztRequest(20196, 0, this);
		rmReq.remark = this.hotSectorKey;
		if (rmReq != null) {
			rmReq.silent = false;
			rmReq.sendRequest();
		}
		// The rising, falling, turnover and amplitude requests share action 20191, so only their
		// remark lets fillSortParams and storeRows tell them apart.
		TztRequest zfReq =  new TztRequest(20191, 0, this);
		zfReq.remark = this.risingKey;
		if (zfReq != null) {
			zfReq.silent = false;
			zfReq.sendRequest();
		}
		TztRequest dfReq =  new TztRequest(20191, 0, this);
		dfReq.remark = this.fallingKey;
		if (dfReq != null) {
			dfReq.silent = false;
			dfReq.sendRequest();
		}
		TztRequest hslReq =  new TztRequest(20191, 0, this);
		hslReq.remark = this.turnoverKey;
		if (hslReq != null) {
			hslReq.silent = false;
			hslReq.sendRequest();
		}
		TztRequest zfesReq =  new TztRequest(20191, 0, this);
		zfesReq.remark = this.amplitudeKey;
		if (zfesReq != null) {
			zfesReq.silent = false;
			zfesReq.sendRequest();
		}
	}

	// Hooks the new-stock area inside the market panel to its listener; with the panel off there
	// is nothing to hook.
	public void bindNewStockClick() {
		if (this.marketLayout != null) {
			LinearLayout newLayout = (LinearLayout) this.marketLayout.findViewById(AppUtils.getViewId(this.getContext(), "newstock_root"));
			newLayout.setOnClickListener(new IpoCalendarClickListener(this));
		}
	}

	// Synchronized with setData on this page, so building one request and parsing a reply never
	// interleave. Action 60 goes to the index parser; 20191 to 20199 and 20600 to 20699, for
	// example 20620, go to the list parser; anything else goes to the index parser. afterRequest
	// runs after every reply.
	@Override
	public synchronized void getData(TztRequest request) {
		switch (request.action) {
			case 60:
				parseIndexResponse(request);
				break;
			case 20191:
			case 20192:
			case 20193:
			case 20194:
			case 20195:
			case 20196:
			case 20197:
			case 20198:
			case 20199:
				parseListResponse(request);
				break;
			default:
				if (request.action >= 20600 && request.action <= 20699) {
					parseListResponse(request);
				} else {
					parseIndexResponse(request);
				}
		}
		afterRequest(request);
	}

	// Empty override: pausing runs no code here, and the superclass version is not called.
	@Override
	public void onPause() {

	}

	// Chooses the parameter builder by action: 60 goes to buildGridRequest and every other action
	// to fillSortParams. Both return null, so the request's own parameters carry the data.
	@Override
	public synchronized byte[] setData(TztRequest request) {
		byte[] arrayOfByte = null;
		switch (request.action) {
			case 60:
				arrayOfByte = buildGridRequest(request);
				break;
			default:
				arrayOfByte = fillSortParams(request);
				break;
		}
		return arrayOfByte;
	}

	// Empty override: this page sets no title of its own, and the superclass version is not
	// called.
	@Override
	public void setTitle() {

	}


}
