/*
 * Edits the user's list of self-selected stocks. It keeps AppSession.infoItems (the shared list)
 * and the page's items and adapter list in step, and uploads each local change through
 * controller.uploadStockList. Buttons and dialog answers set pendingAction and mergeMode,
 * createReq turns them into a request of action 55, 56, 60 or 89, setData fills that request's
 * parameters, and getData parses the reply into pageState.gridData and pageState.marketTypes.
 * onRequestDone then rebuilds the page rows from those two arrays and, for a download or merge,
 * also refills the shared list from them.
 */
package com.zalravel.android.simple.layout;

import com.zalravel.android.simple.app.AppSession;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.page.AppGlobals;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.tool.DragListView;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.StockListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

public class SelfStockPage extends PageLayout {
	/** The page's state under the names this page reads. */
	public AppSession controller = appState;
	/**
	 * Set only when the sync confirmation is accepted, and cleared by the delete, upload and
	 * download paths; while set, onRequestDone refills the shared list and reads codes from column
	 * 1.
	 */
	public boolean mergeMode;
	/** Errors of the sync page end the wait (SyncStockPage). */
	public boolean autoRefresh = true;
	private int listState = 0;
	/**
	 * Passed to fillQueryParams by buildRequestBody; createReq sets 0 for download and single
	 * delete, 2 for upload and 3 for merge.
	 */
	public int syncType = 0;

	public SelfStockPage(Activity context, View parent, int iPageID,
			PageRect winRect) {
		super(context, parent, winRect, iPageID, true);
		// createReq switches on this id and the adapter receives it, so it must be set before
		// onLayoutReady runs.
		pageState.pageId = iPageID;
		pageBounds = adjustBounds(true, pageBounds);
		setBackgroundColor(AppUtils.backgroundColor);
		// The stored list is loaded only when the shared list is empty, so an already filled
		// session list is used as it is.
		if (AppUtils.isEmptyList(AppSession.infoItems)) {
			controller.loadSelfStocks();
		}
		if (!AppUtils.isEmptyList(AppSession.infoItems)) {
			// Two fixed entries are appended before filtering; like any other entry, they stay
			// only if their code passes isValidCode.
			AppSession.infoItems.add(new StockInfo("1", "=s", ""));
			AppSession.infoItems.add(new StockInfo("2", "=t", ""));
			int n = AppSession.infoItems.size();
			String[][] tempcode = new String[n][2];
			String[] tempType = new String[n];
			// entries with an invalid code are dropped from the shared list
			for (int i = 0, j = 0; i < n; i++) {
				// j indexes both the shared list and the temp arrays: a kept entry advances j, and
				// a dropped one shifts later entries down to j, so n passes visit each original
				// entry once. E.g. valid, invalid, valid: pass 1 keeps index 0, pass 2 removes
				// index 1, pass 3 keeps the former third entry at index 1.
				StockInfo stockData = AppSession.infoItems.elementAt(j);
				if (AppUtils.isValidCode(stockData.code)) {
					tempcode[j][0] = stockData.name;
					tempcode[j][1] = stockData.code;
					tempType[j] = stockData.market + "";

					j++;
				} else {
					AppSession.infoItems.remove(j);
				}
			}
			// After filtering, the list size equals j, so only the filled rows are copied: the
			// name into gridData column 0 and the code into column 1.
			int count = AppSession.infoItems.size();
			pageState.gridData = new String[count][2];
			pageState.marketTypes = new String[count];
			if (count > 0) {
				System.arraycopy(tempcode, 0, pageState.gridData, 0, count);
				System.arraycopy(tempType, 0, pageState.marketTypes, 0, count);
			}
		}
		// Button configs and views must exist before setTitle, which opens the titled dialog on a
		// phone.
		loadButtonConfigs();
		onLayoutReady();
		setTitle();
	}

	@SuppressWarnings("deprecation")
	private LinearLayout createHeaderView() {
		LinearLayout headerLayout = new LinearLayout(getContext());
		headerLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				AppGlobals.getBarHeight()));
		headerLayout.setOrientation(LinearLayout.VERTICAL);
		headerLayout
				.setBackgroundResource(AppUtils.getDrawableId(getContext(), "tzt_tableheadbg"));
		LinearLayout rowLayout = new LinearLayout(getContext());
		rowLayout.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, controller
				.scale(40)));
		rowLayout.setOrientation(LinearLayout.HORIZONTAL);
		rowLayout.setPadding(controller
				.scale(30), 0, 0, 0);
		rowLayout.setGravity(Gravity.CENTER);

		TextView stockNameView = createCenteredCellView(
				"\u540d\u79f0\u4ee3\u7801", Color.WHITE, controller.middleFontSize, 0, 0,
				AppUtils.textColor);
		LinearLayout.LayoutParams stockNameParams = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT);
		stockNameView.setGravity(Gravity.LEFT
				| Gravity.CENTER_VERTICAL);
		stockNameParams.weight = 3f;
		stockNameView.setLayoutParams(stockNameParams);

		TextView deleteView = createCenteredCellView("\u5220\u9664",
				Color.WHITE, controller.middleFontSize, 0, 0, AppUtils.textColor);
		deleteView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams deleteParams = new LinearLayout.LayoutParams(
				0, LayoutParams.WRAP_CONTENT);
		deleteParams.weight = 1f;
		deleteView.setLayoutParams(deleteParams);

		TextView topView = createCenteredCellView("\u7f6e\u9876",
				Color.WHITE, controller.middleFontSize, 0, 0, AppUtils.textColor);
		topView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams topParams = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		topParams.weight = 1f;
		topView.setLayoutParams(topParams);

		TextView dragView = createCenteredCellView("\u62d6\u52a8",
				Color.WHITE, controller.middleFontSize, 0, 0, AppUtils.textColor);
		dragView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams dragParams = new LinearLayout.LayoutParams(0,
				LayoutParams.WRAP_CONTENT);
		dragParams.weight = 1f;
		dragView.setLayoutParams(dragParams);

		rowLayout.addView(stockNameView);
		rowLayout.addView(deleteView);
		rowLayout.addView(topView);
		rowLayout.addView(dragView);

		headerLayout.addView(rowLayout);
		return headerLayout;
	}

	/**
	 * Handles button 1517: it resets the controller's self-select stocks, empties the page list
	 * and rebuilds every view, so the list shows no rows.
	 */
	private void isSpecialPlatform() {
		controller.resetSelfSelectStocks();
		items = new ArrayList<StockItem>();
		onLayoutReady();
	}

	@Override
	public void onItemSelected(StockItem item) {
		if (items == null)
			return;
		selectedCode = item.code;
		selectedName = item.name;
		removeItem(item);
		if (!AppUtils.isEmpty(selectedCode)) {
			pendingAction = 4;
			mergeMode = false;
			createReq(true);
		}
	}

	/**
	 * Fills cls for action 60 with the whole serialized shared list, starting at 0, with MaxCount
	 * equal to the list size. The parameters travel on cls, the method returns null and setData
	 * passes that null on.
	 */
	private byte[] buildRecentStockParams(TztRequest cls) {
		String gridStr = null;
		if (AppUtils.isEmptyList(AppSession.infoItems)) {
			controller.loadSelfStocks();
		}
		Vector<StockInfo> vc = AppSession.infoItems;
		gridStr = controller.serializeItems(vc);
		try {
			cls.sendWithDefaultCode();
			// The start position is also reset in the page state, so buildFundAccountParams, which
			// reads it, starts at 0 afterwards.
			pageState.startPos = 0;
			cls.addParam("StartPos",
					new StringBuilder(String.valueOf(pageState.startPos))
							.toString());
			cls.addParam("MaxCount",
					new StringBuilder(String.valueOf(AppSession.infoItems.size()))
							.toString());
			cls.addParam("Grid", gridStr);
			cls.addParam("StockIndex", "1");
			cls.addParam("DeviceType", "1");
			cls.addParam("AccountIndex", "9");
			cls.addParam("Direction", "0");
			cls.addParam("NewMarketNo", "1");
			Logger
					.log(
							"stockList",
							new StringBuilder(String.valueOf(gridStr))
									.append("====setRecentStock()").toString());
		} catch (Exception e) {
			Logger.log("error", Logger.stackTrace(e));
		}
		return null;
	}

	/**
	 * pos must index the same stock in both the shared list and the page list, because the entry
	 * at pos is removed from each and inserted again at index 0; a pos at or past the page list
	 * size does nothing. The shared entry is rebuilt from the item's label, code and name.
	 */
	public void moveItemToTop(StockItem item, int pos) {
		if (items == null || AppSession.infoItems == null)
			return;
		if (items.size() > pos) {
			selectedCode = item.code;
			selectedName = item.name;
			StockInfo addData = new StockInfo(item.label, selectedCode, selectedName);
			AppSession.infoItems.remove(pos);
			AppSession.infoItems.add(0, addData);
			controller.uploadStockList(AppSession.infoItems, 25, false);
			items.remove(pos);
			items.add(0, item);
			itemAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Fills cls for the download (action 56), asking for up to 1000 rows from pageState.startPos.
	 * The account is the connection's fund_account, or controller.defaultAccount when that is
	 * empty and AppGlobals.useDefaultAccount is set, otherwise empty. price takes
	 * controller.productId, falling back to the connection's pid, or empty when there is no
	 * connection.
	 */
	private byte[] buildFundAccountParams(TztRequest cls) {
		try {
			cls.sendWithDefaultCode();
			cls.addParam("StartPos",
					new StringBuilder(String.valueOf(pageState.startPos))
							.toString());
			cls.addParam("MaxCount", "1000");
			cls.addParam("ErrorNo", "0");
			cls.addParam("AccountType", "10");
			String accountStr = "";
			if (controller.connection != null
					&& !AppUtils.isEmpty(controller.connection
							.getCustomParam("fund_account"))) {
				accountStr = controller.connection
						.getCustomParam("fund_account");
			}
			if (AppUtils.isEmpty(accountStr) && AppGlobals.useDefaultAccount) {
				accountStr = controller.defaultAccount;
			}
			cls.addParam("Account", accountStr);
			String productID = AppUtils
					.isEmpty(controller.productId) ? (controller.connection != null ? controller.connection
					.getCustomParam("pid") : "")
					: controller.productId;
			cls.addParam("price", productID);
			cls.addParam("Title", "QBA");
		} catch (Exception e) {
			Logger.log("error", Logger.stackTrace(e));
		}
		return null;
	}

	public void deleteSelected() {
		if (itemAdapter == null || itemAdapter.getItems() == null)
			return;
		boolean bRemoved = false;
		items = itemAdapter.getItems();
		// Walks backwards so that removing a selected item never shifts one not yet visited; each
		// removal uploads the list at once. If anything was removed, the upload confirmation
		// follows; otherwise dialog 941 asks the user to select stocks first.
		for (int i = items.size() - 1; i >= 0; i--) {
			StockItem item = items.get(i);
			if (item.selected) {
				bRemoved = true;
				removeItem(item);
			}
		}
		if (bRemoved)
			confirmUpload(1519);
		else {
			startDialog(941, "", "请选择要删除的自选股!", 2);
		}
	}

	/**
	 * Drops the matching shared entries through StockInfo.removeFrom and uploads the result, then
	 * removes the row and refreshes the adapter; itemAdapter must already exist, as onLayoutReady
	 * creates it.
	 */
	public void removeItem(StockItem item) {
		if (items == null)
			return;
		selectedCode = item.code;
		selectedName = item.name;
		StockInfo removeData = new StockInfo(item.label, selectedCode, selectedName);
		removeData.removeFrom(AppSession.infoItems);
		controller.uploadStockList(AppSession.infoItems, 25, false);
		items.remove(item);
		itemAdapter.notifyDataSetChanged();
	}

	@Override
	public void onbtnClicked(ButtonEvent event) {
		// On platform 1100 with no login account, every button leads to page 2050, the same page
		// checkPermission opens when no account is logged in.
		if (AppGlobals.config.platformId == 1100
				&& AppGlobals.loginAccount.equals("")) {
			ChangePage(2050, false);
		} else {
			switch (event.buttonId) {
			// 1519 asks to upload, 1520 to download and 1521 to sync; sync leaves mergeMode alone,
			// since DealDialogAction sets it only when that dialog is accepted.
			case 1517:
				isSpecialPlatform();
				break;
			case 1519:
				mergeMode = false;
				confirmUpload(event.buttonId);
				break;
			case 1520:
				mergeMode = false;
				isExemptPage(event.buttonId);
				break;
			case 1521:
				confirmSync(event.buttonId);
				break;
			default:
				super.onbtnClicked(event);
			}
		}
	}

	@Override
	public void onRequestDone(TztRequest response) {
		// Action 89 and merge replies start from an empty shared list (getData already empties it
		// for action 56); rows are added back below only for 56 and merge, so action 89 leaves it
		// empty.
		int action = response.action;
		if (action == 89 || mergeMode)
			AppSession.infoItems = new Vector<StockInfo>();
		items = new ArrayList<StockItem>();
		// Cells are sized from the page width: a 480-pixel page gives height 96 and width 144.
		int cellHeight = getPageWidth() * 2 / 10;
		int cellWidth = getPageWidth() * 3 / 10;
		if (pageState.gridData != null) {
			int offset = 0;
			for (int i = 0; i < pageState.gridData.length; i++) {
				StockItem stockItem = new StockItem();
				String gridResult = pageState.gridData[i][0];
				if (action == 60) {
					// the first row of this reply is not a stock
					if (i == 0) {
						// offset stays 1 for all later rows, so their name is read from
						// marketTypes one index back.
						offset = 1;
						continue;
					}
					// Keeps the text after the first dot, so "A.B" becomes "B"; a label without a
					// dot stays whole, because indexOf gives -1 and the substring starts at 0.
					gridResult = gridResult.substring(gridResult.indexOf(".")
							+ 1, gridResult.length());
				}
				stockItem.label = gridResult;
				stockItem.width = cellWidth;
				// Without merge mode the code is the last column, taking the column count from row
				// 0; merge rows come from parseDefaultGrid, whose StockInfo entries take their
				// code from column 1.
				String value = pageState.gridData[i][pageState.gridData[0].length - 1];
				if (mergeMode) {
					value = pageState.gridData[i][1];
				}
				stockItem.code = value;
				stockItem.width = cellWidth;
				stockItem.fontSize = controller.middleFontSize;
				stockItem.height = cellHeight;
				stockItem.defaultColor = AppUtils.defaultColor;
				stockItem.textColor = AppUtils.textColor;
				stockItem.bgColor = AppUtils.textColor;
				stockItem.selected = false;
				stockItem.marketNo = AppUtils
						.toInt(pageState.marketTypes[i]);
				stockItem.extra = AppUtils.itemExtra;
				// Outside merge mode the name comes from marketTypes[i - offset], so for action 60
				// row i takes entry i - 1, while marketNo above still uses index i.
				stockItem.name = mergeMode ? pageState.marketTypes[i]
						: pageState.marketTypes[i - offset];
				if (action == 56 || mergeMode) {
					// drop any existing entry before appending the new one
					StockInfo addData = new StockInfo(stockItem.label, stockItem.code,
							stockItem.name);
					addData.removeFrom(AppSession.infoItems);
					AppSession.infoItems.add(addData);
				}
				items.add(stockItem);
			}
		}
		// A single upload after the loop sends the whole rebuilt list instead of one upload per
		// row.
		if (action == 56 || mergeMode) {
			controller.uploadStockList(AppSession.infoItems, 25, false);
		}
		refreshListView();
		loadButtonConfigs();
		this.requestRedraw();
	}

	@Override
	public void onLayoutReady() {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);

		int titleHeight = 0;
		if (AppGlobals.config.isPhone) { // a phone shows no title bar: the page's title in a row of its own
			TextView titleRow = createTitleView("编辑自选");
			titleHeight = AppGlobals.getBarHeight();
			titleRow.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, titleHeight));
			addView(titleRow);
		}
		addView(createHeaderView());

		// The list height excludes the title row, the header bar and the bottom bar, with spacing added back.
		PageRect listBounds = new PageRect(pageBounds.left, pageBounds.top,
				pageBounds.right, pageBounds.bottom - titleHeight
						- AppGlobals.getBarHeight()
						- AppGlobals.getBottomBarHeight() + spacing);

		// listView and itemAdapter are replaced on each call; other methods reach the current rows
		// through itemAdapter.getItems().
		listView = new DragListView(AppGlobals.mainActivity,
				this);
		listView.setLayoutParams(new LayoutParams(listBounds.getWidth(),
				listBounds.getHeight()));
		listView.setUiHandler(uiHandler);
		if (items == null) {
			items = new ArrayList<StockItem>();
		}
		itemAdapter = new StockListAdapter(AppGlobals.mainActivity,
				listView, items, pageState.pageId);
		listView.setAdapter(itemAdapter);
		listView.setVerticalFadingEdgeEnabled(false);
		listView.setAnimation(null);

		addView(listView);

		// Only non-phone layouts on platforms other than 1501 get the bottom button bar.
		if (!AppGlobals.config.isPhone) {
			if (AppGlobals.config.platformId != 1501) {

				// Button Bar
				LinearLayout buttonLayout = new LinearLayout(getContext());

				buttonLayout.setLayoutParams(new LayoutParams(getPageWidth(),
						AppGlobals.getBarHeight() + spacing * 2));
				buttonLayout.setGravity(Gravity.CENTER);
				buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
				buttonLayout.setPadding(0, spacing * 2, 0, 0);

				rightButton = new Button(getContext());
				// Each of the three buttons is a third of the page width less six spacings: a
				// 600-pixel page with spacing 5 gives (600 - 30) / 3 = 190.
				LayoutParams leftParams = new LayoutParams(
						(getPageWidth() - spacing * (3 * 2)) / 3,
						LayoutParams.WRAP_CONTENT);
				rightButton.setLayoutParams(leftParams);
				rightButton.setGravity(Gravity.CENTER);
				rightButton
						.setBackgroundResource(AppUtils.getDrawableId(getContext(),
								"tzt_buttondownbg"));
				rightButton.setTextSize(controller.middleFontSize + 2);
				rightButton.setText("\u4e0b\u8f7d");
				rightButton
						.setTextColor(AppUtils.buttonTextColor);
				rightButton.setOnClickListener(new PrevPageClickListener(this));

				leftButton = new Button(getContext());
				leftButton.setLayoutParams(leftParams);
				leftButton.setGravity(Gravity.CENTER);
				leftButton
						.setBackgroundResource(AppUtils.getDrawableId(getContext(),
								"tzt_buttondownbg"));
				leftButton.setTextSize(controller.middleFontSize + 2);
				leftButton.setText("\u4e0a\u4f20");
				leftButton.setTextColor(AppUtils.buttonTextColor);
				leftButton.setOnClickListener(new RefreshClickListener(this));

				Button btnMerge = new Button(getContext());
				btnMerge.setLayoutParams(leftParams);
				btnMerge.setGravity(Gravity.CENTER);
				btnMerge
						.setBackgroundResource(AppUtils.getDrawableId(getContext(),
								"tzt_buttondownbg"));
				btnMerge.setTextSize(controller.middleFontSize + 2);
				btnMerge.setText("\u5408\u5e76");
				btnMerge.setTextColor(AppUtils.buttonTextColor);
				btnMerge
						.setOnClickListener(new ThirdClickListener(this));

				LinearLayout dividerLayout = createDividerLayout();
				dividerLayout.setPadding(0, spacing, 0, spacing);
				if (dividerLayout != null)
					addView(dividerLayout);

				// rightButton is added first, so it sits at the left end of the bar.
				buttonLayout.addView(rightButton);
				buttonLayout.addView(leftButton);
				// The third button is built on every platform but is added only outside platforms
				// 2001 and 2502.
				if (AppGlobals.config.platformId != 2001
						&& AppGlobals.config.platformId != 2502) {
					buttonLayout.addView(btnMerge);
				}
				addView(buttonLayout);
			}
		}
	}

	@Override
	public void SetReqErrorMsg(String errMsg, int action, TztRequest cls) {
		if (this.sending)
			sendData(false, true, 100);
		if (action != -1) {
			if (AppUtils.isEmpty(errMsg)) {
				return;
			}
			if (cls.errorNo < 0) {
				startDialog(pageState.pageId, "", errMsg, 3);
			} else {
				setPendingMessage(errMsg, action);
			}
		}
	}

	/**
	 * Used for upload and merge: sends the serialized shared list with the current syncType, and
	 * passes 1000 in merge mode and 0 otherwise.
	 */
	public byte[] buildRequestBody(TztRequest cls) {
		String gridStr = controller.serializeItems(AppSession.infoItems);
		return controller.fillQueryParams(cls, gridStr, syncType,
				mergeMode ? 1000 : 0);
	}

	/**
	 * The dialog opens only when checkPermission passes and the controller does not intercept; its
	 * first argument, 2, matches the upload case in DealDialogAction.
	 */
	public void confirmUpload(int pageID) {
		if (checkPermission(pageID))
			if (!controller.shouldInterceptKey(pageState.pageId, false, controller.getViewGroup(hostView)))
				startDialog(2, "",
						"确定要将本地自选股列表上传至服务器且覆盖服务器原有列表?", 0);
	}

	/**
	 * Returns true only when checkVipFeature reports false and an account is logged in. Without a
	 * login it saves this page's status and opens page 2050, as a full page change on a phone and
	 * inside the host view group otherwise; when checkVipFeature is true it returns false without
	 * navigating.
	 */
	public boolean checkPermission(int pageId) {
		boolean ret = false;
		if (!AppGlobals.checkVipFeature(pageId, this)) {
			if (!AppSession.accountLoggedIn) {
				AppGlobals.setSavedStatus(pageState.pageId);
				if (AppGlobals.config.isPhone) {
					ChangePage(2050, true);
				} else {
					controller.showPage(2050,
							null, null,
							controller.getViewGroup(hostView));
				}
			} else {
				ret = true;
			}
		}
		return ret;
	}

	/**
	 * Same checks as confirmUpload; the 3 matches the merge case in DealDialogAction, which sets
	 * mergeMode.
	 */
	public void confirmSync(int pageId) {
		if (checkPermission(pageId))
			if (!controller.shouldInterceptKey(pageState.pageId, false, controller.getViewGroup(hostView)))
				startDialog(3, "",
						"确定要将此账户在其他客户端上的自选股进行同步?", 0);
	}

	/**
	 * Same checks again; the 1 matches the download case in DealDialogAction.
	 */
	public void isExemptPage(int pageId) {
		if (checkPermission(pageId))
			if (!controller.shouldInterceptKey(pageState.pageId, false, controller.getViewGroup(hostView)))
				startDialog(1, "",
						"确定要将服务器自选股列表下载至本地且覆盖本地自选股?", 0);
	}

	/**
	 * Takes the row count from the ErrorNo field and parses Grid only when that count is positive.
	 * Columns 0 and 1 go to gridData and column 2 to marketTypes; a null parsed row leaves its
	 * slots null. An empty Grid or a failed parse keeps the earlier arrays, and the method returns
	 * true in every case.
	 */
	protected boolean parseGridResponse(TztRequest cls) {
		pageState.totalCount = cls.responseData
				.getInt("MaxCount");
		pageState.rowCount = cls.responseData
				.getInt("ErrorNo");
		if (pageState.rowCount > 0) {
			String data = cls.responseData.getString("Grid");
			if (data == null || data.equals("")) {
				return true;
			}
			String[][] gridInfo = TztRequest
					.parseLines(data,
							pageState.rowCount);
			if (gridInfo == null) {
				return true;
			}
			pageState.gridData = new String[gridInfo.length][2];
			pageState.marketTypes = new String[gridInfo.length];
			for (int i = 0; i < gridInfo.length; i++) {
				if (gridInfo[i] != null) {
					pageState.gridData[i][0] = gridInfo[i][0];
					pageState.gridData[i][1] = gridInfo[i][1];
					pageState.marketTypes[i] = gridInfo[i][2];
				}
			}
		}
		return true;
	}

	/**
	 * Used for merge replies. The row count is recounted as the number of carriage returns (char
	 * 13) in Grid. The parsed rows replace the whole shared list, with column 2 also becoming each
	 * marketTypes entry, and the new list is uploaded. An empty Grid changes nothing, and zero
	 * parsed rows keep the old shared list.
	 */
	protected boolean parseDefaultGrid(TztRequest cls) {
		pageState.totalCount = cls.responseData
				.getInt("MaxCount");
		pageState.rowCount = cls.responseData
				.getInt("ErrorNo");
		String gridStr = cls.responseData.getString("Grid");
		if (gridStr == null || gridStr.equals("")) {
			return true;
		}
		pageState.rowCount = TztRequest
				.countChar(gridStr, 13);
		pageState.gridData = TztRequest
				.parseLines(gridStr, pageState.rowCount);
		pageState.marketTypes = new String[pageState.gridData.length];
		// The "0" fill is only a default: when there are rows, the loop overwrites each slot.
		Arrays.fill(pageState.marketTypes, "0");
		if (pageState.gridData.length > 0) {
			AppSession.infoItems.clear();
			for (int i = 0; i < pageState.gridData.length; i++) {
				StockInfo stockData = new StockInfo(
						pageState.gridData[i][0],
						pageState.gridData[i][1],
						pageState.gridData[i][2]);
				pageState.marketTypes[i] = pageState.gridData[i][2];
				AppSession.infoItems.add(stockData);
			}
			controller.uploadStockList(AppSession.infoItems, 25, false);
		}
		return true;
	}

	/**
	 * Reply to action 60. marketTypes comes from DeviceType split at '|', or is rowCount "0"
	 * strings when DeviceType is absent; a non-empty NewMarketNo replaces it either way. Nothing
	 * changes unless ErrorNo is positive and Grid is non-empty.
	 */
	protected boolean parseStockListResponse(TztRequest cls) {
		pageState.totalCount = cls.responseData
				.getInt("MaxCount");
		pageState.rowCount = cls.responseData
				.getInt("ErrorNo");
		if (pageState.rowCount > 0) {
			String data = cls.responseData.getString("Grid");
			if (data == null || data.equals("")) {
				return true;
			}
			pageState.gridData = TztRequest
					.parseLines(data, pageState.rowCount);
			data = cls.responseData.getString("DeviceType");
			if (data == null || data.equals("")) {
				pageState.marketTypes = new String[pageState.rowCount];
				Arrays.fill(pageState.marketTypes, "0");
			} else {
				pageState.marketTypes = AppUtils.splitByChar(data, '|');
			}
			data = cls.responseData.getString("NewMarketNo");
			if (data != null && !data.equals("")) {
				pageState.marketTypes = AppUtils.splitByChar(data, '|');
			}
		}
		return true;
	}

	@Override
	public void createBackReq(boolean isBack) {
		super.createBackReq(isBack);
		createReq(isBack);
	}

	public void openEditPage() {
		showTitledDialog(pageState.title, "", "",
				pageState.pageId);
	}

	@Override
	public synchronized void getData(TztRequest cls) {
		sending = false;
		switch (cls.action) {
		case 55:
			if (mergeMode) {
				parseDefaultGrid(cls);
				sending = false;
				startDialog(941, "", cls.errorMessage, 1);
				break;
			}
			if (requestKind == 3) {
				sending = false;
				controller.bindSession(cls, this);
				return;
			}
			if (requestKind == 1) {
				sending = false;
				startDialog(941, "", cls.errorMessage, 1);
				return;
			}
			break;
		case 56:
			if (parseGridResponse(cls)) {
				AppSession.infoItems = new Vector<StockInfo>();
				if (!mergeMode) {
					if (cls.action == 89
							|| cls.action == 56) {
						startDialog(cls.action, "", "自选股下载成功.", 3);
					}
				}
			}
			break;
		case 60:
			parseStockListResponse(cls);
			break;
		}
		setPendingRequest(cls);
		if (controller
				.isPageAllowed(pageState.pageId, cls)) {
			setTitle();
		}
		this.repaint();
	}

	@Override
	public byte[] setData(TztRequest cls) {
		switch (cls.action) {
		case 55:
			if (requestKind == 1) {
				return buildRequestBody(cls);
			} else if (requestKind == 3) {
				return controller.fillQueryParams(cls,
						new StringBuilder(String.valueOf(selectedCode.trim()))
								.append("|").append(selectedName).append(",").toString(), 1,
						0);
			} else if (requestKind == 2) {
				return buildRequestBody(cls);
			}
			break;
		case 56:
			return buildFundAccountParams(cls);
		case 60:
			return buildRecentStockParams(cls);
		}
		return null;
	}

	@Override
	public void loadButtonConfigs() {
		// Reads the bar layout from the "editselfstockbar" setting; onRequestDone calls this again
		// after each reply.
		buttonConfigs = AppUtils
				.parseTable(AppGlobals.getSettings().getValue(
						"editselfstockbar", 3));
	}

	@Override
	public void DealDialogAction(int iValue, int dlgID, String exData) {
		if (dlgID == 23) {
			switch (iValue) {
			case 1:
				pendingAction = 1;
				createReq(false);
				break;
			case 2:
				if (AppGlobals.config.platformId == 3600) {
					// On platform 3600 the selected rows are removed first, each removal with its
					// own upload, before the upload request is made.
					items = itemAdapter.getItems();
					for (int i = items.size() - 1; i >= 0; i--) {
						StockItem item = items.get(i);
						if (item.selected) {
							removeItem(item);
						}
					}
				}
				pendingAction = 2;
				createReq(false);
				break;
			case 3:
				pendingAction = 3;
				mergeMode = true;
				createReq(false);
				break;
			case 2050:
				ChangePage(iValue, false);
				break;
			}
		} else {
			pendingAction = 0;
		}
	}

	@Override
	public void setTitle() {
		if (AppGlobals.config.isPhone) {
			pageState.title = "编辑自选";
			openEditPage();
		}
	}

	@Override
	public void createReq(boolean setDefaultCode) {
		sending = true;
		TztRequest cls = null;
		switch (pageState.pageId) {
		case 1001:
			cls = new TztRequest(89, 0, this);
			break;
		case 1518:
		case 2118:
			// pendingAction: 1 download, 2 upload, 3 merge, 4 delete one stock
			if (pendingAction == 0) {
				syncType = 0;
				// With no pending action, only an empty action-0 request is stored as pending, and
				// any exception from it is ignored.
				try {
					setPendingRequest(new TztRequest(
							0, 0, this));
				} catch (Exception e) {
				}
			} else if (pendingAction == 1) {
				syncType = 0;
				cls = new TztRequest(56,
						0, this);
			} else if (pendingAction == 2) {
				syncType = 2;
				requestKind = 1;
				cls = new TztRequest(
						55, 0, this);
			} else if (pendingAction == 3) {
				syncType = 3;
				requestKind = 2;
				cls = new TztRequest(55, 0, this);
			} else if (pendingAction == 4) {
				syncType = 0;
				requestKind = 3;
				cls = new TztRequest(55, 0, this);
			}
			pendingAction = 0;
			break;
		}
		if (cls != null) {
			// setDefaultCode becomes the request's silent flag: onItemSelected passes true and
			// dialog answers pass false.
			cls.silent = setDefaultCode;
			cls.sendRequest();
		}
	}

	/**
	 * Picks how action-55 requests are built in setData and handled in getData: 1 upload, 2 merge,
	 * 3 single delete; it keeps its value until createReq sets another.
	 */
	public int requestKind;
	/**
	 * Code and name of the stock last removed, moved or selected; setData sends them for a single
	 * delete.
	 */
	public String selectedCode;
	public String selectedName;
	/**
	 * Set by dialog answers and item selection, and consumed by createReq.
	 */
	public int pendingAction = 0;
}
