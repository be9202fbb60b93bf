/*
 * Builds and runs a stock order-entry form whose variant is chosen by AppState.pageId. The
 * constructor maps the page id to priceType, and initViews and addRowsToLayout add the contract,
 * seat and counterparty rows that variant needs. createReq sends a stock query (150 on buy pages,
 * 151 on sell pages, plus 116 when tradeMode is 2), or the order itself (178) while submitPending
 * is true. setData fills each request through buildRequestBody and the other builders, and getData
 * parses replies by action, then reloads and repaints. submitOrder checks the typed fields and
 * asks for confirmation, while handleResponse chains the transfer-type query (5124) after a stock
 * query and copies the stored field strings back into the inputs.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.PadViewGroup;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.tool.Logger;

public class OrderEntryPage extends BasePage {
	public LinearLayout contractRow;
	public LinearLayout seatRow;
	public LinearLayout counterpartyRow;
	public tztEditText contractInput, seatInput, counterpartyInput;
	public String contractNo, seatNo, counterpartyNo;
	/**
	 * Set by the constructor from the page id to a, b, c or d; it decides which extra rows are
	 * built and which extra parameters go out with the order, and it stays empty for other page
	 * ids.
	 */
	public String priceType = "";// 价格类型
	TextView titleRow;

	public OrderEntryPage(Activity activity, View parent, int page,
			PageRect pageRect) {
		super(activity, parent, page, pageRect);
		// Each buy/sell pair shares one price type, e.g. page 3009 or 3010 gives c.
		switch (AppState.pageId) {// 原始页面id
		case 3005:
		case 3006:
			priceType = "a";
			break;
		case 3007:
		case 3008:
			priceType = "b";
			break;
		case 3009:
		case 3010:
			priceType = "c";
			break;
		case 13016:
		case 13017:
			priceType = "d";
			break;
		default:
			break;
		}
	}

	@Override
	public void initViews() {
		super.initViews();

		// The same params object is given to every input built below, so an in-place edit of one
		// input's params also reaches the others; weight 1 lets an input take the row's remaining
		// width.
		LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		iconLayoutParams.weight = 1;
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		labelParams.rightMargin = labelRightMargin;

		// Contract and seat rows exist only for price types c and d or pages 4636/4637; otherwise
		// both stay null, which applyTheme and applyFooterStyle check for.
		if(priceType.equals("c")||priceType.equals("d")||AppState.pageId==4636||AppState.pageId==4637){
			contractRow= createRow(
					AppUtils.getDrawableId(getContext(),
							"tzt_tablegroupcellcenternoline"),
					1);
			contractRow.setPadding(contractRow.getPaddingLeft(), 0,
					contractRow.getPaddingRight(), 0);
			LinearLayout.LayoutParams linearparam = new LinearLayout.LayoutParams(
					getRowWidth(),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			contractRow.setLayoutParams(linearparam);
			TextView stockprice = createLabel("约定序号",
					ViewGroup.LayoutParams.MATCH_PARENT, SharedSettings.middleFontSize,
					ViewGroup.LayoutParams.WRAP_CONTENT, 0);
			stockprice.setLayoutParams(labelParams);
			contractInput = createEditText("约定序号",
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			contractInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			contractInput.setLayoutParams(iconLayoutParams);
			contractRow.addView(stockprice);
			contractRow.addView(contractInput);
			if (SharedSettings.isDarkTheme()) {
				stockprice.setTextSize(SharedSettings.middleFontSize + 2);
			}
			
			seatRow= createRow(
					AppUtils.getDrawableId(getContext(),
							"tzt_tablegroupcellcenternoline"),
					1);
			seatRow.setPadding(seatRow.getPaddingLeft(), 0,
					seatRow.getPaddingRight(), 0);
			seatRow.setLayoutParams(new LinearLayout.LayoutParams(
					getRowWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView positionprice = createLabel("对手席位",
					ViewGroup.LayoutParams.MATCH_PARENT, SharedSettings.middleFontSize,
					ViewGroup.LayoutParams.WRAP_CONTENT, 0);
			positionprice.setLayoutParams(labelParams);
			
			if(AppSession.clientConfig.clientType==1602){
				 positionprice.setTextSize(SharedSettings.middleFontSize + 2);
				 stockprice.setTextSize(SharedSettings.middleFontSize + 2);
			 }
			seatInput = createEditText("对手席位",
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			seatInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			seatInput.setLayoutParams(iconLayoutParams);
			
			if (SharedSettings.isDarkTheme()) {
				positionprice.setTextSize(SharedSettings.middleFontSize + 2);
			}
			
			// For client type 2100 both fields are pre-filled from the page parameter, split at
			// the first ampersand: 12&34 gives contract 12 and seat 34, and with no ampersand the
			// stored strings keep their previous values.
			if(AppSession.clientConfig.clientType==2100){
				// 参数格式: 约定序号&对手席位
				String content= AppUtils.getPageParam("PARAM_STOCKDETAIL_CONTENT1", true);
				if(content.indexOf("&")>-1){
					contractNo=content.substring(0,content.indexOf("&"));
					seatNo=content.substring(content.indexOf("&")+1,content.length());
				}
				
				seatInput.setText(seatNo);
				contractInput.setText(contractNo);
			}
			seatRow.addView(positionprice);
			seatRow.addView(seatInput);
		}
		
		// The counterparty row is built only for price type d or pages 13016/13017, which are the
		// only pages where submitOrder, handleResponse and addRowsToLayout touch it.
		if(priceType.equals("d")||AppState.pageId==13016||AppState.pageId==13017){
			 counterpartyRow= createRow(
					AppUtils.getDrawableId(getContext(),
							"tzt_tablegroupcellcenternoline"),
					1);
			 counterpartyRow.setPadding(counterpartyRow.getPaddingLeft(), 0,
					 counterpartyRow.getPaddingRight(), 0);
			 counterpartyRow.setLayoutParams(new LinearLayout.LayoutParams(
					 getRowWidth(), ViewGroup.LayoutParams.WRAP_CONTENT));
			TextView oppocouncol = createLabel("对方股东",
					ViewGroup.LayoutParams.MATCH_PARENT, SharedSettings.middleFontSize,
					ViewGroup.LayoutParams.WRAP_CONTENT, 0);
			oppocouncol.setLayoutParams(labelParams);
			counterpartyInput = createEditText("对方股东",
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			counterpartyInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			counterpartyInput.setLayoutParams(iconLayoutParams);
			counterpartyRow.addView(oppocouncol);
			counterpartyRow.addView(counterpartyInput);
			if (SharedSettings.isDarkTheme()) {
				oppocouncol.setTextSize(SharedSettings.middleFontSize + 2);
			}
		}

	}

	@Override
	public void submitOrder() {
		// The typed values are read into the base page's fields before any check, so the
		// confirmation text and buildRequestBody use exactly what was typed.
		stockCode = stockCodeInput.getText().toString();
		price = priceInput.getText().toString();// 委托价格
		volume = volumeInput.getText().toString();// 委托数量

		// 股票代码和查询股票代码一致 才可以下单
		if (!AppUtils.isEmpty(queriedStockCode)
				&& queriedStockCode.equals(stockCode)) {
			// Checks run in a fixed order; the first failure shows a single error dialog (941) and
			// stops.
			if ((accounts != null && accounts.length >= 1)) {

				if (AppUtils.isValidStockCode(stockCode)) {
					if (AppUtils.isValidPrice(price, true)) {
						if (AppUtils.isValidVolume(volume, true)) {
							switch (AppState.pageId) {
							// Pages 13016/13017 check the counterparty and then fall through into
							// the contract and seat checks, so they need all three fields, while
							// pages 3009/3010 need only contract and seat.
							case 13016:
							case 13017:
								counterpartyNo = counterpartyInput.getText()
										.toString();
								if (counterpartyNo.equals("")) {
									startDialog(941, "提示信息",
											 "对方股东错误，请重新输入",
											3);
									return;
								}
								// 继续校验约定序号和对手席位
							case 3009:
							case 3010:
								contractNo = contractInput.getText()
										.toString();
								seatNo = seatInput.getText().toString();
								if (contractNo.equals("")) {
									startDialog(941, SharedSettings.currentTitle,
											 "约定序号错误，请重新输入",
											3);
									return;
								}
								if (seatNo.equals("")) {
									startDialog(941, SharedSettings.currentTitle,
											 "对手席位错误，请重新输入",
											3);
									return;
								}
								break;
							default:
								break;
							}

							SharedSettings.hideKeyboard();
							

							// accounts[accountIndex][0] is the account shown here;
							// buildRequestBody sends [1] as the account type.
							String confirmString = "委托账号："
									+ accounts[accountIndex][0]+ "\r\n"
									+ "股票代码：" + stockCode + "\r\n"
									+ "股票名称：" + stockName  + "\r\n"
									+ "委托价格：" + price + "\r\n"
									+ "委托数量：" + volume;
							// The extra confirmation lines depend on the page: 3009/3010 list
							// contract and seat, and 13016/13017 list only the counterparty,
							// though their contract and seat were checked above.
							switch (AppState.pageId) {
							case 3009:
							case 3010:
								confirmString += "\r\n" + "约定序号："
										+ contractNo + "\r\n" + "对手席位："
										+ seatNo;
								break;
							case 13016:
							case 13017:
								confirmString += "\r\n" + "对方股东:"
										+ counterpartyNo;
								break;
							default:
								break;
							}

							confirmString = confirmString + "\r\n" + "是否同意发出该笔委托?";
							// Dialog 2103 confirms a buy and 2104 a sell; with any other
							// tradeDirection value no confirmation opens.
							if (tradeDirection == 0) {
								startDialog(2103,
										"", confirmString,
										0);
							} else if (tradeDirection==1) {
								startDialog(2104,
										"", confirmString,
										0);
							}
						} else {
							String wname = "数量错误，请重新输入";
							startDialog(941, SharedSettings.currentTitle,
									 wname,
									3);
						}
					} else {
						String wname = "价格错误，请重新输入";
						startDialog(941, SharedSettings.currentTitle,
								 wname,
								3);
					}
				} else {
					startDialog(941, SharedSettings.currentTitle,
							 "请输入股票代码", 3);
				}
			}else {
				startDialog(941, SharedSettings.currentTitle,
						 "尚未添加股东账号", 3);
			}
		} else {
			startDialog(941, SharedSettings.currentTitle, "股票代码信息查询错误!",
					3);
		}

	}

	// 买卖页面互相切换
	@Override
	public void toggleOrderType() {
		// super runs first, even when the page id below has no partner and the method returns.
		super.toggleOrderType();
		int targetPage = 0;
		// Each buy page id maps to its sell partner and back, e.g. 3009 to 3010 and 3010 to 3009.
		switch (AppState.pageId) {// 原始页面id
		case 3005:
			targetPage = 3006;
			break;
		case 3006:
			targetPage = 3005;
			break;
		case 3007:
			targetPage = 3008;
			break;
		case 3008:
			targetPage = 3007;
			break;
		case 3009:
			targetPage = 3010;
			break;
		case 3010:
			targetPage = 3009;
			break;
		case 13016:
			targetPage = 13017;
			break;
		case 13017:
			targetPage = 13016;
			break;
		default:
			return;
		}

		// Single-page mode replaces the current page; otherwise the PadViewGroup that hosts this page
		// switches the page in place.
		if (AppSession.clientConfig.singlePageMode) {
			ChangePage(targetPage, false);
		} else {
			PadViewGroup obj = (PadViewGroup) SharedSettings
					.getPageGroup(hostView);
			obj.switchPage(targetPage);
		}
	}

	@Override
	protected void clearOrderFields() {
		// Only the stored strings are cleared; the next non-silent response writes them into the
		// inputs.
		super.clearOrderFields();
		switch (AppState.pageId) {
		case 3009:
		case 3010:
		case 4636:
		case 4637:
			contractNo = "";
			seatNo = "";
			break;
		case 13016:
		case 13017:
			contractNo = "";
			counterpartyNo = "";
			seatNo = "";
			break;
		default:
			break;
		}
	}

	@Override
	protected void applyTheme() {
		super.applyTheme();

		// Only the dark theme recolours the extra rows, and only those that initViews built.
		if (SharedSettings.isDarkTheme()) {
			int midColor = Color.rgb(62, 62, 62);
			int lightColor = Color.rgb(34, 34, 34);
			if (contractRow != null) {
				contractRow.setBackgroundColor(midColor);
			}
			if (seatRow != null) {
				seatRow.setBackgroundColor(midColor);
			}
			if (counterpartyRow != null) {
				counterpartyRow.setBackgroundColor(midColor);
			}
		}
	}
	
	@Override
	 protected void addTransferRow(){
		// The transfer-type row is built only for client types 2100 and 1200 on pages 3005/3006;
		// elsewhere this override builds nothing.
		if(((AppSession.clientConfig.clientType == 2100 || AppSession.clientConfig.clientType == 1200)
		   && (AppState.pageId == 3005 || AppState.pageId == 3006)))
		 {	
			  transferRow = createRow(AppUtils.getDrawableId(getContext(),"tzt_tablegroupcellcenternoline"), 0);
		      transferRow.setPadding(transferRow.getPaddingLeft(), 0, transferRow.getPaddingRight(),0);
		      TextView ch01 = createLabel("转让类型", ViewGroup.LayoutParams.MATCH_PARENT, SharedSettings.middleFontSize, ViewGroup.LayoutParams.WRAP_CONTENT, 0);
		      LinearLayout.LayoutParams  layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			  layoutParams.rightMargin=SharedSettings.dp(3);
		      ch01.setLayoutParams(layoutParams);
		      // A disabled label styled like an input, filled from transferType when the 5124
		      // reply arrives in handleResponse.
		      transferTypeView = createLabel("", ViewGroup.LayoutParams.MATCH_PARENT, SharedSettings.middleFontSize, inputHeight, 0);
		      transferTypeView.setHint("转让类型");
		      transferTypeView.setTextColor(Color.BLACK);
		      transferTypeView.setBackgroundResource(AppUtils.getDrawableId(getContext(),"tztedittextbg"));
		      transferTypeView.setEnabled(false);
		      transferRow.addView(ch01);
		      transferRow.addView(transferTypeView);
		}
	 }
	 
	@Override
	public void handleResponse(TztRequest tztactionacion) {
		int action = tztactionacion.action;
		// 股票信息查询完成后再查询转让类型
		if ((action == 150 || action == 151)
				&& (AppState.pageId == 3005 || AppState.pageId == 3006)
				&& (AppSession.clientConfig.clientType == 2100
				 || AppSession.clientConfig.clientType == 2101
				 || transferRow != null)) {
			// After a stock query reply on pages 3005/3006, for client 2100 or 2101 or whenever
			// the transfer row exists, a non-silent 5124 request is sent for the transfer type
			// before this reply's own handling goes on.
			TztRequest typeRequest = new TztRequest(5124,
					1, this);
			typeRequest.silent=false;
			typeRequest.send();
		}
		// Replies to 5124 and 116 only update their one label and return, skipping the input
		// rewrite and super's handling.
		switch (action) {
		case 5124:
			if (transferTypeView != null) {
				transferTypeView.setText(transferType);
			}
			return;
		case 116:
			sellableView
					.setText(formatDecimal(sellableAmount,2));
			return;
		default:
			break;
		}

		// Other responses rewrite the inputs from the stored strings before super runs, so values
		// cleared by clearOrderFields are also blanked on screen; a timer refresh keeps what is typed.
		switch (tztactionacion.silent ? 0 : AppState.pageId) {
		// A silent request switches on 0, which matches no case.
		case 3009:
		case 3010:
		case 4636:
		case 4637:
			// These inputs exist here because initViews builds them for the same page ids.
			contractInput.setText(contractNo);
			seatInput.setText(seatNo);
			break;
		case 13016:
		case 13017:
			contractInput.setText(contractNo);
			seatInput.setText(seatNo);
			counterpartyInput.setText(counterpartyNo);
			break;
		default:
			break;
		}
		super.handleResponse(tztactionacion);

	}

	@Override
	public void applyFooterStyle() {
		super.applyFooterStyle();

		if (SharedSettings.isDarkTheme()) {
			int frameRight, frameLeft;

			// Left, right and top padding all take framePadding, and each row keeps its current
			// bottom padding.
			frameLeft = frameRight = framePadding;

			int titleTxtSize = SharedSettings.middleFontSize + 2;
			int smallTxtSize = SharedSettings.middleFontSize;

			setGroupBackground(AppUtils.getDrawableId(AppSession.activity,
					"tzt_tablegroupcellfooternoline"), 2);

			if (contractRow != null) {
				contractRow.setPadding(frameLeft, this.framePadding, frameRight,
						contractRow.getPaddingBottom());
			}
			if (seatRow != null) {
				seatRow.setPadding(frameLeft, this.framePadding, frameRight,
						seatRow.getPaddingBottom());
			}
			if (counterpartyRow != null) {
				counterpartyRow.setPadding(frameLeft, this.framePadding, frameRight,
						counterpartyRow.getPaddingBottom());
			}
		}
	}

	@Override
	public void createReq(boolean isFromPush) {
		// Both flags change before any early return, so they are set even when no request goes
		// out.
		needRefresh = false;
		requestInProgress = true;
		TztRequest tztactionacion=null;

		// A push-triggered call does nothing while an order is pending; any other call sends
		// either the stock query or, with submitPending set, the order (178).
		if (!isFromPush || !submitPending) {

			switch (AppState.pageId) {// 原始页面id
			case 3005:
			case 3007:
			case 3009:
			case 13016:
				if (!submitPending)
				{
					// The footer is styled the first time a query runs while footerView is still
					// null.
					if (footerView == null) {
						applyFooterStyle();
					}
					// An empty stock code sends nothing and is handed to handleEmptyStockCode.
					if (!AppUtils.isEmpty(stockCode)) {
						tztactionacion = new TztRequest(
								150,
								1, this);
					} else {
						handleEmptyStockCode();
						return;
					}
				}else
				{
					tztactionacion = new TztRequest(178,
							1, this);
					tztactionacion.enabled=false;
				}
				
				break;
				
			case 3006:
			case 3008:
			case 3010:
			case 13017:
				if (!submitPending) {
					if (footerView == null) {
						applyFooterStyle();
					}
					if (!AppUtils.isEmpty(stockCode)) {
						// The sell side sends its 151 query at once, so that with tradeMode 2 the
						// sellable-amount query 116 can go out through the shared send at the end;
						// in other modes it returns after the one query.
						tztactionacion = new TztRequest(
								151,
								1, this);
						if (tztactionacion != null) {
							tztactionacion.silent = isFromPush;
							tztactionacion.send();
							tztactionacion = null;
						}
						if (AppSession.clientConfig.tradeMode == 2) {
							tztactionacion = new TztRequest(
									116, 1,
									this);
						} else {
							return;
						}
					}
					else {
						handleEmptyStockCode();
						return;
					}
				} else {
					tztactionacion = new TztRequest(
							178,
							1, this);
					tztactionacion.enabled = false;
				}
				break;
			default:
				return;
			}
			// silent mirrors isFromPush; getData and handleResponse read it to pick the quiet
			// result path and to leave typed input alone.
			if (tztactionacion != null) {
				tztactionacion.silent = isFromPush;
				tztactionacion.send();// 发送请求
			}
		}
	}

	@Override
	protected void addRowsToLayout() {
		// Rows are added with a dark divider after each, in the order contract, seat and, for
		// 13016/13017, counterparty; page ids outside these cases add nothing.
		switch (AppState.pageId) {// 原始页面id
		case 3009:
		case 3010:
		case 4636:
		case 4637:
			addView(contractRow);
			addView(createDivider(Color.rgb(62, 62, 62)));
			addView(seatRow);
			addView(createDivider(Color.rgb(62, 62, 62)));
			// Client type 1602 paints the rows grey, sets 10dp side padding and gives the contract
			// input a 7dp left margin through its shared params.
			if(AppSession.clientConfig.clientType == 1602){
				   contractRow.setBackgroundColor(Color.rgb(62, 62, 62));
				   seatRow.setBackgroundColor(Color.rgb(62, 62, 62));
				   int paddingLeft = SharedSettings.dp(10);
				   int paddingRight = SharedSettings.dp(10);
				  
				   contractRow.setPadding(paddingLeft, 0, paddingRight, 0);
				   seatRow.setPadding(paddingLeft, 0, paddingRight, 0);
				  
				   LinearLayout.LayoutParams linearLayout =(LinearLayout.LayoutParams) contractInput.getLayoutParams();
				   linearLayout.leftMargin=SharedSettings.dp(7);
				   contractInput.setLayoutParams(linearLayout);
				   
			   }
			break;
		case 13016:
		case 13017:
			addView(contractRow);
			addView(createDivider(Color.rgb(62, 62, 62)));
			addView(seatRow);
			addView(createDivider(Color.rgb(62, 62, 62)));
			addView(counterpartyRow);
			addView(createDivider(Color.rgb(62, 62, 62)));
			if(AppSession.clientConfig.clientType == 1602){
				   contractRow.setBackgroundColor(Color.rgb(62, 62, 62));
				   seatRow.setBackgroundColor(Color.rgb(62, 62, 62));
				   counterpartyRow.setBackgroundColor(Color.rgb(62, 62, 62));
				   int paddingLeft = SharedSettings.dp(10);
				   int paddingRight = SharedSettings.dp(10);
				  
				   contractRow.setPadding(paddingLeft, 0, paddingRight, 0);
				   seatRow.setPadding(paddingLeft, 0, paddingRight, 0);
				   counterpartyRow.setPadding(paddingLeft, 0, paddingRight, 0);
				  
				   LinearLayout.LayoutParams linearLayout =(LinearLayout.LayoutParams) contractInput.getLayoutParams();
				   linearLayout.leftMargin=SharedSettings.dp(7);
				   contractInput.setLayoutParams(linearLayout);
				   
			   }
			break;
		}
	}

	@Override
	protected byte[] buildRequestBody(TztRequest tztactionacion) {
		// Any exception, such as an accountIndex outside accounts, is logged, and the request
		// keeps whatever parameters were set before it.
		try {
			{

				tztactionacion.setParam("WTAccountType", accounts[accountIndex][1]);// 股东账户类型
				tztactionacion.setParam("WTAccount", accounts[accountIndex][0]);// 股东账户
				tztactionacion.setParam("StockCode", stockCode);// 证券代码
				tztactionacion.setParam("Price", price);// 委托价格
				tztactionacion.setParam("Volume", volume);// 委托数量
				// Client type 2500 sends a bsflag code per page id, with an unlisted id sending an
				// empty flag; every other client sends Direction instead.
				if (AppSession.clientConfig.clientType == 2500) {
					String k = "";
					switch (AppState.pageId) {// 原始页面id
					case 3005:
						k = "0B";
						break;
					case 3006:
						k = "0S";
						break;
					case 3007:
						k = "1e";
						break;
					case 3008:
						k = "1f";
						break;
					case 3009:
						k = "1g";
						break;
					case 3010:
						k = "1h";
						break;
					case 13016:
						k = "1j";
						break;
					case 13017:
						k = "1k";
						break;
					}
					tztactionacion.setParam("bsflag",k);
					}
				else {
					
					String direction = "";
					
					// tradeMode 2 uses numeric codes per page, with 3009 and 13016 sharing 59 and
					// 3010 and 13017 sharing 60; other modes send B for tradeDirection 0 and S for
					// any other value.
					if(AppSession.clientConfig.tradeMode == 2)
					{
						switch(AppState.pageId)
						{
						case 3005:
							direction = "1";
							break;
						case 3006:
							direction = "2";
							break;
						case 3007:
							direction = "57";
							break;
						case 3008:
							direction = "58";
							break;
						case 3009:
						case 13016:
							direction = "59";
							break;
						case 3010:
						case 13017:
							direction = "60";
							break;
						
						}
					}
					else
					{
						direction = (tradeDirection==0) ? "B" : "S";
					}
					
					tztactionacion.setParam("Direction",direction);
					
				}
				// An initialized session sends each extra value as its own parameter; otherwise
				// they are packed into one HsString of CRLF-separated key=value lines, e.g. type c
				// gives a leading CRLF, then StockAccount, PRICETYPE, OPPOSEATNO and CONFERNO
				// lines, each ending in CRLF.
				if (AppSession.initialized) {
					if (AppSession.clientConfig.clientType == 2500) {
						tztactionacion.setParam("wtaccount",
								accounts[accountIndex][0]);// wtaccount 代替StockAccount
					}else {
						tztactionacion.setParam("StockAccount",
								accounts[accountIndex][0]);// 股东账户
					}

					tztactionacion.setParam("PRICETYPE", priceType);
					// Seat and contract go out only for price types c and d, and the counterparty
					// only for d.
					if (priceType.equals("c")||priceType.equals("d")) {
						tztactionacion.setParam("OPPOSEATNO", seatNo);// 对手席位
						tztactionacion.setParam("CONFERNO", contractNo);// 约定序号
					}
					if (priceType.equals("d")) {
						tztactionacion.setParam("oppclientno", counterpartyNo);// 对方股东
					}
				} else {
					String HsString = "\r\n" + "StockAccount=" + accounts[accountIndex][0] + "\r\n"
							+ "PRICETYPE=" + priceType + "\r\n";
					if (priceType.equals("c")||priceType.equals("d")) {
						HsString = HsString + "OPPOSEATNO=" + seatNo + "\r\n"
								+ "CONFERNO=" + contractNo + "\r\n";
					}

					if (priceType.equals("d")) {
						HsString = HsString + "oppclientno=" + counterpartyNo + "\r\n";
					}
					tztactionacion.setParam("HsString", HsString);
				}
			}
		} catch (Exception e) {
			Logger.error("error", Logger.stackTrace(e));
		}

		// The body is always null; the request carries everything through the parameters set
		// above.
		return null;
	}

	@Override
	protected boolean handleRequestResult(TztRequest tztactionacion) {
		return super.handleRequestResult(tztactionacion);
	}

	@Override
	public synchronized void getData(TztRequest tztactionacion) {
		// Each listed action is parsed and then followed by updateFromResponse, initData and a
		// repaint; other actions go to super and return without these steps.
		switch (tztactionacion.action) {
		case 116:
			parseSellableResponse(tztactionacion);
			break;
		case 150:
		case 151:
			// Stock query replies take the quiet path when the request is silent, as createReq
			// marks push-triggered queries.
			if (tztactionacion.silent) {
				handleSilentResult(tztactionacion);
			} else {
				handleRequestResult(tztactionacion);
			}
			break;
		case 178:
			handleOrderResult(tztactionacion);
			break;
		case 5124:
			parseTransferType(tztactionacion);
			break;
		default:
			super.getData(tztactionacion);
			return;
		}
		updateFromResponse(tztactionacion);
	
		// A failing initData is logged, and the repaint still runs.
		try {
			initData();
		} catch (Exception e) {
			Logger.warn("", "initData Error");
			Logger.error("error", Logger.stackTrace(e));
		}
		repaint();
	}

	@Override
	public void loadActionBar() {
		String bar="";
		// Buy pages load the tradebuybar setting and sell pages tradesellbar; any other page id
		// looks up an empty key.
		switch (AppState.pageId) {// 原始页面id
		case 3005:
		case 3007:
		case 3009:
		case 13016:
			bar="tradebuybar";
			break;
		case 3006:
		case 3008:
		case 3010:
		case 13017:
			bar="tradesellbar";
			break;
		
		}
		toolbarItems = AppUtils.parseBarItems(AppSession.getSystemSettings().getValue(bar, 4));
		setupToolbar(toolbarItems);
	}

	@Override
	public byte[] setData(TztRequest tztactionacion) {
		byte[] requestBody = null;
		// Called for every action before that action's builder adds its parameters.
		tztactionacion.sendWithDefaultCode();
		switch (tztactionacion.action) {
		case 116:
			requestBody = buildSellableRequest(tztactionacion);
			break;
		case 150:
		case 151:
			// Only client type 2500 adds PriceType to the stock query.
			if (AppSession.clientConfig.clientType == 2500) {
				tztactionacion.setParam("PriceType", priceType);
			}
			requestBody = buildStockQueryRequest(tztactionacion);
			break;
		case 178:
			// submitPending is cleared as the order body is built, so the next createReq goes back
			// to stock queries and push refreshes run again.
			submitPending = false;
			requestBody = buildRequestBody(tztactionacion);
			break;
		case 5124:
			// 转让类型
			requestBody = buildTransferTypeRequest(tztactionacion);
			break;
		default:
			requestBody = super.setData(tztactionacion);
			break;
		}
		return requestBody;
	}

	@Override
	public void setTitle() {
		// The title comes from the page id; a non-empty PARAM_TITLE wins on the pad's title bar.
		AppState.title=AppUtils.getPageParam("PARAM_TITLE", true);
		// given keeps the caller's PARAM_TITLE so it can be restored after the page's own title is
		// written into the form row.
		String given = AppState.title;
		AppState.title = ""; // the page's own first: the phone's form shows it, as a list left its title behind
		if(AppUtils.isEmpty(AppState.title)){
			// The page id chooses the form title; 3005 and 3006 pick their wording by client type,
			// with types 1600 to 1699, 2100, 1200 and 2500 taking the first wording, and an
			// unlisted id leaves the title empty.
			switch (AppState.pageId) {// 原始页面id
			case 3005:
				if (AppSession.clientConfig.clientType >= 1600
						&& AppSession.clientConfig.clientType < 1700
						|| AppSession.clientConfig.clientType == 2100
						|| AppSession.clientConfig.clientType == 1200
						|| AppSession.clientConfig.clientType == 2500) {
					AppState.title="限价买入";
				}else {
					AppState.title = "意向买入";
				}
				break;
			case 3006:
				if (AppSession.clientConfig.clientType >= 1600
						&& AppSession.clientConfig.clientType < 1700
						|| AppSession.clientConfig.clientType == 2100
						|| AppSession.clientConfig.clientType == 1200
						|| AppSession.clientConfig.clientType == 2500) {
					AppState.title="限价卖出";
				}else {
					AppState.title = "意向卖出";
				}
				break;
			case 3007:
				AppState.title="定价买入";
				break;
			case 3008:
				AppState.title="定价卖出";
				break;
			case 3009:
				AppState.title="确认买入";
				break;
			case 3010:
				AppState.title="确认卖出";
				break;
			case 13016:
				AppState.title="互报成交确认买入";
				break;
			case 13017:
				AppState.title="互报成交确认卖出";
				
				break;
			default:
				break;
			}
		}
		// a phone shows no title bar (applyTitle's is the pad's): the form's first row, set again on Back
		if (titleRow == null || titleRow.getParent() != this)
			addView(titleRow = createTitleView(""), 0);
		// The title row is inserted at the top only when it is missing or not a child of this
		// page, so repeated calls reuse one row and only update its text.
		titleRow.setText(AppState.title);
		// Restored only after the row's text is set, so the row keeps the page-derived title.
		if (!AppUtils.isEmpty(given))
			AppState.title = given;
		applyTitle();
	}
}
