/*
 * Builds a vertical page made of an optional header row chosen by page type, an optional summary
 * table, a row of menu buttons, a background row and a content page that fills the height that is
 * left. The button rows in buttonConfigs come from one of two places: for trade pages, a settings
 * menu table whose key is picked from the page type; for quote list pages, the PARAM_HQMENUBUTTONS
 * parameter. A click goes through MenuButtonClickListener, which calls selectButton and sends the
 * row's action to contentView, while TableDataListener feeds summary rows into fillTable. Data
 * requests, refresh timers, titles and back requests are forwarded to contentView.
 */
package com.zalravel.android.simple.layout;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.tool.TextMeasure;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.base.PagedTableView;
import com.zalravel.android.simple.base.TableData;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.ui.TableListener;
import com.zalravel.android.simple.ui.TztTableFixLineLayout;

import java.util.Vector;

public class HqMenuPage extends PageLayout
{
	/** The page's state under the names this page reads. */
	public PageRect screenBounds = pageBounds;
	/**
	 * Height of the summary table above the buttons. It stays 0 unless the summary branch sets it,
	 * and it is subtracted from the content height.
	 */
	public int menuHeight;
	/**
	 * Area given to the content page: the screen bounds less the button row, header row and
	 * summary heights. Each onLayoutReady computes it again.
	 */
	public PageRect contentRect;
	/**
	 * The button clicked since the last back request. createBackReq restyles it once and then
	 * clears it.
	 */
	public Button selectedButton;
	public PageView contentView;
	public String inputCode;
	/**
	 * Passes summary rows from the content table to fillTable. It is attached only when the
	 * summary is shown.
	 */
	private TableListener dataListener;
	/**
	 * The button that starts selected, chosen by the saved index. The click listener clears its
	 * selected state whenever the clicked index is non-zero.
	 */
	public Button focusedButton;
	/**
	 * Menu buttons in index order. Each button's tag equals its position here, and selectButton
	 * depends on that.
	 */
	public Vector<Button> buttons;
	public TztTableFixLineLayout tableLayout;

	public HqMenuPage(Activity activity, View hostView, int nextPage,PageRect bounds)
	{
		// Field initializers, including screenBounds taking pageBounds, run as soon as this super
		// call returns and before the lines below.
		super(activity, hostView,bounds,nextPage,false);
		// dataListener and pageType must be set before onLayoutReady, which attaches the listener
		// and branches on the page type throughout.
		dataListener = new TableDataListener(this);
		menuHeight = 0;
		inputCode = "";
		pageState.pageType = nextPage;
		onLayoutReady();
	}

	/**
	 * Matches the clicked button by comparing its tag with each index written as a string, so a
	 * button tagged 3 matches i = 3. Every other button gets black text and the default
	 * background. On trade pages the match only records its index and keeps its look. Returns 0
	 * when no tag matches.
	 */
	@SuppressLint("NewApi")
	int selectButton(Button inButton)
	{
		int inSel = 0;
		for (int i = 0; i < buttons.size(); i++) 
		{
			if (inButton.getTag().toString().equals("" + i))
			{
				if (!AppSession.isTradePage(pageState.pageType, 1) ) 
				{
					buttons.elementAt(i).setFocusableInTouchMode(true);
					buttons.elementAt(i).requestFocus();
					buttons.elementAt(i).setTextColor(AppUtils.selectedTextColor);
					buttons.elementAt(i).setBackground(getResources().getDrawable(AppUtils.getDrawableId(getContext(),"hq_qihuo_selected")));
					inSel = i;
				} 
				else 
				{
					inSel = i;
				}
			} 
			else 
			{
				buttons.elementAt(i).setTextColor(Color.BLACK);
				buttons.elementAt(i).setFocusableInTouchMode(false);
				buttons.elementAt(i).setBackground(getResources().getDrawable( AppUtils.getDrawableId(getContext(),"hq_qihuo_default")));
			}
		}
		return inSel;
	}

	/**
	 * Creates the summary table on the first call, sized page width by menuHeight and appended
	 * after the views already on the page, then binds the data. onLayoutReady calls it with all
	 * nulls only to place the table; TableDataListener calls it later with rows.
	 */
	void fillTable(String[] header, int[] columnHeavy, TableData tableData,String inUpdate)
	{
		if (tableLayout == null) 
		{
			tableLayout = new TztTableFixLineLayout(getContext());
			tableLayout.setLayoutParams(new LinearLayout.LayoutParams(this.getPageWidth(), this.menuHeight));
			tableLayout.setGravity(Gravity.CENTER);
			tableLayout.setBackgroundColor(Color.WHITE);
			tableLayout.setSize(this.getPageWidth(), this.menuHeight);
			this.addView(tableLayout);
		}
		tableLayout.bindData(header, columnHeavy, tableData, inUpdate);
	}

	@Override
	public void BackPage() {
		// Date range pages clear both date parameters before the superclass handles the back step.
		if (AppSession.needsDateRange(pageState.pageType)) 
		{
			AppUtils.setParam("PARAM_DATE_BEGIN", "");
			AppUtils.setParam("PARAM_DATE_END", "");
		}
		super.BackPage();
	}

	/**
	 * Forwarded to the content page; does nothing while contentView is null.
	 */
	@Override
	public void CancelRefreshTimer() {
		if (contentView != null)
			contentView.CancelRefreshTimer();
	}

	/**
	 * Builds a row holding a label and a code field. The field has weight 1, so it takes the width
	 * the label leaves; it accepts at most six characters and reports edits through
	 * StockCodeWatcher. inputCode is reset so a rebuilt row starts empty.
	 */
	public LinearLayout createCodeInputRow() {
		AppUtils.getParam("PARAM_ZRT_STOCKCODESETTING", true);
		LinearLayout inlnContainer = createSectionLayout(0, 0);
		inlnContainer.setLayoutParams(new LinearLayout.LayoutParams(
				this.getPageWidth(), AppSession.getItemHeight()));
		inlnContainer.setId(inlnContainer.hashCode());
		TextView label = createCellView("产品代码 ", -1, appState.smallFontSize, -2,
				0);
		label.setId(label.hashCode());
		tztEditText input = createEditText("", -2,
				AppSession.getItemHeight());
		LinearLayout.LayoutParams linlpPM = (LinearLayout.LayoutParams) input
				.getLayoutParams();
		linlpPM.topMargin = 5;
		linlpPM.bottomMargin = 5;
		linlpPM.leftMargin = 10;
		linlpPM.weight = 1;
		input.setLayoutParams(linlpPM);
		input.setId(input.hashCode());
		input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(6) });
		addTextWatcher(input);
		inputCode = "";
		inlnContainer.addView(label);
		inlnContainer.addView(input);
		return inlnContainer;
	}

	/**
	 * Reads menu buttons from PARAM_HQMENUBUTTONS and leaves buttonConfigs as it was when that
	 * parameter is empty. The count from countChar sizes parseLines, and each parsed line must
	 * hold at least six fields.
	 */
	public void isSpecialPlatform() {
		String inStrReq = AppUtils.getParam("PARAM_HQMENUBUTTONS", true);
		if (AppUtils.isEmpty(inStrReq))
			return;
		int inReqAction = TztRequest.countChar(inStrReq, 13);
		pageState.menuItems = TztRequest.parseLines(inStrReq, inReqAction);
		buttonConfigs = new String[pageState.menuItems.length][4];
		// Fields 2 to 5 become columns 0 to 3. For a line a,b,T,A,X,S the button shows T, runs
		// action A and sorts by S.
		for (int i = 0; i < pageState.menuItems.length; i++) 
		{
			buttonConfigs[i][0] = pageState.menuItems[i][2];
			buttonConfigs[i][1] = pageState.menuItems[i][3];
			buttonConfigs[i][2] = pageState.menuItems[i][4];
			buttonConfigs[i][3] = pageState.menuItems[i][5];
		}
	}

	/**
	 * A table content page requests the range itself. A web content page reloads its dates, and
	 * its URL template then gets begin and end as the first and second format arguments. Any other
	 * content type is left untouched.
	 */
	public void setDateRange(long beginDate, long endDate) 
	{
		if (contentView instanceof PagedTableView)
			((PagedTableView) contentView)
					.requestDateRange(beginDate, endDate);
		else if ((contentView instanceof WebPageLayout)) 
		{
			((WebPageLayout) contentView).loadDateRange();
			String inPage = ((WebPageLayout) contentView).resolveUrlForType();
			inPage = String.format(inPage, new Object[] {
					Long.valueOf(beginDate), Long.valueOf(endDate) });
			((WebPageLayout) contentView).webView.loadUrl(inPage);
		}
	}

	/**
	 * Picks the settings key whose menu table becomes buttonConfigs, using the page type and, for
	 * some types, the client id or a parameter. Any type not listed, including 20013 and 20050,
	 * keeps searchcommon.
	 */
	public void resolveMenuAction()
	{
		String inAction = "searchcommon";
		switch (pageState.pageType)
		{
		case 1063:
			inAction = "fundduoguyibar";
			break;
		case 1064:
		case 1065:
		case 1066:
		case 1067:
			inAction = "fundlicaibar";
			break;
		case 1071:
			inAction = "searchstockinfo";
			break;
		case 2609:
		case 2610:
		case 2611:
		case 2613:
		case 2614:
			inAction = "tradyijianbar";
			// Only 2613 can clear the key: when PARAM_YIJIAN_XIANSHI equals 1120, no table is
			// loaded.
			if(pageState.pageType == 2613){
			
				if(AppUtils.getParam("PARAM_YIJIAN_XIANSHI",false).equals("1120"))
				{
					inAction = "";
				}
			}
			break;
		case 2612:
			inAction = "tradekaihubar";
			break;
		case 2607:
			inAction = "fundyidingtou";
			break;
		case 2602:
			inAction = "funddingtou";
			break;
		case 2603:
			inAction = "fundkedingtou";
			break;
		case 2617:
			inAction = "funddingshidinge";
			break;
		
		case 2107:
			inAction = "searchstock";
			break;
		case 2146:
			inAction = "searchmyinfo";
			break;
		case 4084:
			inAction = "traderzrqyybdxxcx";
			break;
		case 4085:
			inAction = "traderzrqyyhycx";
			break;
			
		case 4053:
			if (AppSession.clientConfig.clientId == 2100
					&& !AppUtils.getParam("PARAM_INFOSTRING1", false).equals(""))
				inAction = "traderzrqfinancingdetai";
			else
				inAction = "searchcommon";
			break;
		case 4007:
		case 4010:
			inAction = "traderzrqcancel";
			break;
		case 4008:
			if (AppSession.clientConfig.clientId == 1100)
				inAction = "traderzrqchaxunfund";
			else
				inAction = "searchcommon";
			break;
		case 4009:
			// traderzrqchaxungupiao is used only when its setting has a value; otherwise the key
			// falls back to searchcommon.
			String inBackMenu = AppSession.getSystemSettings().getValue(
					"traderzrqchaxungupiao", 9);
			if (AppUtils.isEmpty(inBackMenu)) 
			{
				inAction = "searchcommon";
			} 
			else 
			{
				inAction = "traderzrqchaxungupiao";
			}
			break;
		case 2515:
		case 4160:
			inAction = "fundfenhong";
			break;
		case 2533:
		case 2670:
		case 4159:
		case 4361:
			inAction = "fundsearchfund";
			break;
		case 2525:
			inAction = "fundjingzhi";
			break;
		case 2519:
		case 2522:
		case 4124:
		case 4126:
		case 4155:
		case 4156:
		case 4358:
		case 4362:
		case 4616:
		case 4619:
		case 4694:
			inAction = "fundcancel";
			break;
		case 2524:
			inAction = "fundzhuanhuan";
			break;
		case 20013:
		case 20050:
			break;
		case 4351:
			inAction = "funddianzihetong";
			break;
		case 2654:
			if (AppSession.clientConfig.clientId == 2500) 
				inAction = "searchcommon";
			else 
				inAction = "searchcancel";
			break;
		case 4028:
		case 4050:
		case 4056:
		case 4254:
		case 2105:
		case 2108:
		case 3001:
		case 3002:
		case 4375:
		case 4655:
		case 2624:
		case 2625:
		case 4654:
			inAction = "searchcancel";
			break;
		case 2106:
			if (AppSession.clientConfig.clientId == 1100)
				inAction = "queryzhijin";
			else
				inAction = "searchcommon";
			break;
		case 2109:
		case 2120:
		case 2121:
		case 2123:
		case 2124:
		case 2125:
		case 2126:
		case 2132:
		case 2137:
		case 2141:
		case 2153:
		case 2154:
		case 2155:
		case 2520:
		case 2521:
		case 2523:
		case 2528:
		case 2529:
		case 2534:
		case 2535:
		case 2622:
		case 2623:
		case 2626:
		case 2655:
		case 3004:
		case 3013:
		case 3504:
		case 4011:
		case 4012:
		case 4013:
		case 4014:
		case 4018:
		case 4029:
		case 4030:
		case 4031:
		case 4032:
		case 4033:
		case 4034:
		case 4035:
		case 4037:
		case 4038:
		case 4039:
		case 4040:
		case 4051:
		case 4052:
		case 4059:
		case 4061:
		case 4062:
		case 4063:
		case 4078:
		case 4079:
		case 4080:
		case 4081:
		case 4087:
		case 4088:
		case 4090:
		case 4093:
		case 4094:
		case 4102:
		case 4113:
		case 4125:
		case 4127:
		case 4131:
		case 4132:
		case 4157:
		case 4158:
		case 4162:
		case 4255:
		case 4260:
		case 4262:
		case 4264:
		case 4352:
		case 4353:
		case 4363:
		case 4383:
		case 4384:
		case 4618:
		case 4620:
		case 4621:
		case 4638:
		case 4656:
		case 4674:
		case 4677:
		case 4678:
		case 4679:
		case 4695:
		case 4696:
		case 4697:
		case 4698:
		case 4699:
		case 4704:
		case 12365:
		case 12384:
			inAction = "searchcommon";
			// For 3004 on client 2100, a PARAM_SANBAN_TYPE of OB or OS swaps in the buy or sell
			// key. Any other value keeps searchcommon.
			if (AppSession.clientConfig.clientId == 2100 && pageState.pageType == 3004 
					&& (AppUtils.getParam("PARAM_SANBAN_TYPE", false)).equals("OB")) 
			{
				inAction = "guzhuanhangqingbuy";
			}
			if (AppSession.clientConfig.clientId == 2100 && pageState.pageType == 3004 
					&& (AppUtils.getParam("PARAM_SANBAN_TYPE", false)).equals("OS")) 
			{
				inAction = "guzhuanhangqingsell";
			}
			break;
		case 2526:
		case 4161:
		case 2530:
			inAction = "fundkaihusearch";
			break;
		case 2139:
			inAction = "multmoneycollection";
			break;
		case 3520:
			inAction = "tianhuibaoxingkaihuigou";
			break;
		case 3521:
			inAction = "tianhuibaobuzaixuzhuo";
			break;
		case 3522:
			inAction = "tianhuibaotiqianhuigou";
			break;
		case 3523:
			inAction = "tianhuibaotiqianhuigouyuyue";
			break;
		case 3524:
			inAction = "tianhuibaodailiweituo";
			break;
		case 2656:
			if (AppSession.clientConfig.clientId == 1600 || AppSession.clientConfig.clientId == 1602
					|| AppSession.clientConfig.clientId == 2100 || AppSession.clientConfig.clientId == 2101) 
			{
				inAction = "searchcancel";
			} 
			else 
			{
				inAction = "searchcommon";
			}
			break;
		case 4117:
			inAction = "searchinquirytellermoneybar";
			break;
		case 3503:
		case 3509:
			inAction = "tradebjhgweituochaxun";
			break;
		case 3502:
			inAction = "tradebjhgtiqiangouhui";
			break;
		case 3510:
			inAction = "tradebjhgxuzhuozhongzhi";
			break;
		case 3511:
			inAction = "tradebjhgdaeyuyuezhongzhi";
			break;
		case 3512:
			inAction = "tradebjhgyuyuetiqiangouhui";
			break;
		case 3508:
			inAction = "tradebjhgkexuanchanpin";
			break;
		case 3519:
		case 3518:
		case 3517:
		case 2616:
			inAction = "fundxianjinguanjia";
			break;
		case 20051:
		case 20052:
			inAction = "fundotcchedan";
			break;
		case 20053:
			inAction = "fundotcfenesearch";
			break;
		}
		// An empty key leaves buttonConfigs unchanged.
		if (inAction.length() > 0) 
		{
			this.buttonConfigs = AppUtils
					.parseMenuTable(AppSession.getSystemSettings().getValue(inAction,9));
		}
	}

	@Override
	public void addTextWatcher(tztEditText input) 
	{
		// Each code field gets its own StockCodeWatcher, bound to this page and to that field.
		input.addTextChangedListener(new StockCodeWatcher(this, input));
	}

	/**
	 * Rebuilds the whole page, appending views in order: header row, summary table, button row,
	 * background row, content. contentRect can only be computed once every header height is known.
	 */
	@Override
	@SuppressLint("NewApi")
	public void onLayoutReady() {
		// Clearing first lets a second call rebuild the page without duplicating views.
		this.removeAllViews();
		this.setOrientation(LinearLayout.VERTICAL);
		buttons = new Vector<Button>();
		ViewGroupBase baseView = appState.asViewGroup(hostView);
		int inItemHeight = 0;
		// Configs must be loaded before the row height is chosen. With no configs there is no
		// button row and inItemHeight stays 0.
		loadButtonConfigs();
		if (buttonConfigs != null && buttonConfigs.length > 0) 
		{
			inItemHeight = AppSession.getItemHeight();
		}
		int inPlusHeight = 0;
		boolean inHorizontal = false;
		String history = AppUtils.getParam("PARAM_STOCKCODE", false);
		String inRecord = AppUtils.getParam(
				"PARAM_TRADETABLETWICECLICK", false);
		String inServer = AppUtils.getParam("PARAM_HTTPServer",
				true);
		// Creating the page can overwrite these parameters, so they are restored afterwards
		Object inPage = AppSession.clientConfig.createPage(
				AppSession.activity, baseView, pageState.pageType, contentRect, false,false);
		// A web content page gets no height reserved for buttons, because buttons are built only
		// for a table content page further down.
		if ((inPage instanceof WebPageLayout))
		{
			inItemHeight = 0;
		}
		AppUtils.setParam("PARAM_HTTPServer", inServer);
		AppUtils.setParam("PARAM_STOCKCODE", history);
		AppUtils.setParam("PARAM_TRADETABLETWICECLICK",inRecord);
		// Only the first matching header branch runs, and each one sets inPlusHeight to the height
		// it adds. With an item height of 60 and spacing of 5, the selector gets 2*60+2*5 = 130.
		if (AppSession.needsDateRange(pageState.pageType)
				&& (AppSession.clientConfig.clientId == 1300
						|| AppSession.clientConfig.clientId == 3300 || (AppSession.clientConfig.clientId == 2500))) 
		{
			inPlusHeight = 2 * AppSession.getItemHeight() + 2 * spacing;
			WeekMonthSelector monthSelector = new WeekMonthSelector(
					getContext(), new PageRect(0, 0, getPageWidth(),inPlusHeight), this,"一周,0|一月,1|自定义,2|");
			monthSelector.setLayoutParams(new LinearLayout.LayoutParams(
					getPageWidth(), inPlusHeight));
			addView(monthSelector);
		} 
		else if (appState.isCode4084(pageState.pageType)) 
		{
			inPlusHeight = AppSession.getItemHeight();
			LinearLayout codeInput = this.createCodeInputRow();
			addView(codeInput);
		} 
		else if (pageState.pageType == 4085)
		{
			// The checkbox row is a fixed 60 scaled units tall.
			inPlusHeight = appState.scale( 60 );
			LinearLayout tipRow = isExemptPage(inPlusHeight);
			addView(tipRow);
		} 
		else if (pageState.pageType == 1505 || pageState.pageType == 1208) // a list the phone names on it
		{
			String title = AppUtils.getParam("PARAM_TITLE", false); // the market menu's item (上证A股...)
			if ((buttonConfigs == null || buttonConfigs.length == 0) && !AppUtils.isEmpty(title)) {
				inPlusHeight = AppSession.getItemHeight();
				TextView titleRow = createTitleView(title); // a phone shows no title bar, and no button names the list
				titleRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, inPlusHeight));
				addView(titleRow);
			}
			String value = AppUtils.getParam("PARAM_HQMENUACTION", false);
			int inAction = AppUtils.toInt(value);
			// Actions 20650 to 20653 pass this first test and leave the summary off, so only 20199
			// reaches the summary branch below.
			if(inAction >= 20650 && inAction <= 20653)
			{
				inHorizontal = false;
			}
			else if(inAction == 20199 || (inAction >= 20650 && inAction <= 20653))
			{
				inHorizontal = true;
				// the summary's height as TztTableFixLineLayout lays it out: its rise/fall counts below the change, else one row
				if(AppSession.isPortraitLocked() && AppSession.clientConfig.clientId != 3600)
				{
					menuHeight = appState.scale( 135 );
				}
				else
				{
					menuHeight = appState.scale( 60 );
				}
				// Places the empty summary table now so it sits above the buttons. menuHeight must
				// already be set, because it sizes the table.
				fillTable(null,null,null,null);
			}
		}
		else if (appState.isSpecialParam(pageState.pageType))
		{
			inPlusHeight = AppSession.getItemHeight();
			LinearLayout noticeRow = createTipRow();
			addView(noticeRow);
		}
		// The content gets whatever height remains: a screen of 800 with buttons 60, header 130
		// and summary 0 leaves 610.
		contentRect = new PageRect(screenBounds.left, screenBounds.top,
				screenBounds.width, screenBounds.height - inItemHeight
						- inPlusHeight - menuHeight);
		LinearLayout contentCont = new LinearLayout(getContext());
		contentCont.setLayoutParams(new LinearLayout.LayoutParams(
				getPageWidth(),contentRect.getHeight()));
		// This second page is the one kept and shown. The earlier instance served only the
		// web-page check.
		inPage = baseView.pageFactory.createPage(AppSession.activity,
				baseView, pageState.pageType, contentRect,false,false);
		contentView = ((PageView) inPage);
		contentCont.addView((View) inPage);
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Background row from hq_detail_bg_item, added between the buttons and the content.
		LinearLayout topContainer = (LinearLayout) inflater.inflate(AppUtils.getLayoutId(getContext(),"hq_detail_bg_item"), null);
		if ((inPage instanceof PagedTableView))
		{
			// With the summary on, the table reports its first row to dataListener, which fills
			// the summary.
			if (inHorizontal) 
			{
				((PagedTableView) inPage).setTableListener(dataListener);
				((PagedTableView) inPage).drawTable(new TextMeasure());
			}
			// The saved index of the button that starts selected; a negative result becomes 0.
			String selectedItem = AppUtils.getParam("PARAM_INFO_SELEETED",true);
			int inValue = AppUtils.toInt(selectedItem);
			inValue = Math.max(inValue, 0);
			if (buttonConfigs != null && buttonConfigs.length > 0) 
			{
				 HorizontalScrollView buttonScrollView = null;
				 // More than four buttons go in a horizontal scroller 5 scaled units shorter than
				 // the row. More than five also switch from equal weights to wrap-content widths,
				 // so exactly five buttons sit in the scroller yet still share the width equally.
				 if(buttonConfigs.length > 4)
				 {   
					  buttonScrollView = new HorizontalScrollView(getContext());  
					  buttonScrollView.setHorizontalFadingEdgeEnabled(false);   
					 buttonScrollView.setLayoutParams(new  LinearLayout.LayoutParams(getPageWidth(),inItemHeight - appState.scale(5)));  
				 }
				LinearLayout mainContainer = new LinearLayout(this.getContext());
				LinearLayout.LayoutParams pageLp = new LinearLayout.LayoutParams(
						getPageWidth(),inItemHeight);
				mainContainer.setBackgroundColor(Color.WHITE);
				mainContainer.setLayoutParams(pageLp);
				mainContainer.setMinimumWidth(getPageWidth());
				mainContainer.setOrientation(LinearLayout.HORIZONTAL);
				mainContainer.setGravity(Gravity.CENTER_HORIZONTAL);
				for (int i = 0; i < buttonConfigs.length; i++)
				{
					Button bottomButton;
					LinearLayout.LayoutParams linlp;
					bottomButton = new Button(this.getContext());
					
					if( buttonConfigs.length > 5 )
					{
						linlp = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.WRAP_CONTENT, -1 );
						linlp.gravity = Gravity.CENTER;
					}
					else
					{
						linlp = new LinearLayout.LayoutParams( -1, -1 );
						linlp.gravity = Gravity.CENTER;
						linlp.weight = 1;
					}	
					bottomButton.setTextColor(Color.BLACK);
					mainContainer.setPadding(spacing, 0, spacing, 0);
					// Every button except the first gets a left gap of spacing, and all of them
					// get spacing above and below.
					linlp.setMargins(i==0 ? 0 : spacing, spacing , 0, spacing);
					bottomButton.setBackgroundColor(Color.WHITE);
					bottomButton.setLayoutParams(linlp);
					bottomButton.setFocusable(true);
					// The tag is the index that selectButton compares against.
					bottomButton.setTag(Integer.valueOf(i));
					bottomButton.setText(buttonConfigs[i][0]);
					bottomButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,appState.scale(appState.middleFontSize));
					// On non-trade pages the saved index starts selected and becomes
					// focusedButton. Trade pages start with no button highlighted.
					if (!AppSession.isTradePage(pageState.pageType, 1) && inValue == i) 
					{
						bottomButton.setFocusable(true);
						bottomButton.setFocusableInTouchMode(true);
						bottomButton.requestFocus();
						bottomButton.requestFocusFromTouch();
						bottomButton.setSelected(true);
						bottomButton.setTextColor(AppUtils.selectedTextColor);
						bottomButton.setBackground(getResources().getDrawable(AppUtils.getDrawableId(getContext(),"hq_qihuo_selected")));
						focusedButton = bottomButton;
					}
					bottomButton.setOnClickListener(new MenuButtonClickListener(this,bottomButton));
					mainContainer.addView(bottomButton);
					buttons.addElement(bottomButton);
				}
				if (buttonConfigs.length > 4 && buttonScrollView != null)   
				{   
					 buttonScrollView.setHorizontalFadingEdgeEnabled(false);   
					 buttonScrollView.setHorizontalScrollBarEnabled(false);
					 buttonScrollView.addView(mainContainer); 
					 addView(buttonScrollView);   
				}
				else   
				{   
					addView(mainContainer);
				}
				
			}
		}
		// The background row and the content always come last, whether or not a button row was
		// added.
		addView(topContainer);
		addView(contentCont);
	}

	/**
	 * Passes the reload to a table content page. Then, on non-trade pages, it restyles the button
	 * clicked since the last call and clears it, so this happens once per click.
	 */
	@Override
	public void createBackReq(boolean inReload)
	{
		 if (contentView != null && (contentView instanceof PagedTableView) )
		 {
			((PagedTableView) contentView).createBackReq(inReload);
		 }
		if (selectedButton != null && !AppSession.isTradePage(pageState.pageType, 1))
		{
			selectButton(selectedButton);
			selectedButton = null;
		}
	}

	@Override
	public void createReq(boolean inReload) 
	{
		// Delegates to requestData, which asks the content page for data with reload set to false.
		requestData();
	}

	/** The page under the menu buttons asks its data. */
	public void requestData()
	{
		if (contentView instanceof PageView)
			((PageView) contentView).createReq(false);
	}

	/** The code row changed: the page is drawn again. */
	public void refreshInput()
	{
		requestRedraw();
	}

	/**
	 * A centered grey label, one item high, placed above the buttons on pages that isSpecialParam
	 * accepts.
	 */
	public LinearLayout createTipRow() 
	{
		LinearLayout tipRow = new LinearLayout(getContext());
		tipRow.setGravity(Gravity.CENTER);
		tipRow.setLayoutParams(new LinearLayout.LayoutParams(this.getPageWidth(),AppSession.getItemHeight()));
		tipRow.setOrientation(LinearLayout.HORIZONTAL);
		TextView label = this.createCellView("请选择指定还款合约", -1,appState.smallFontSize, -2, 0);
		label.setTextColor(Color.rgb(113, 111, 106));
		tipRow.addView(label);
		return tipRow;
	}

	/**
	 * Builds a row blockHeight tall holding one checkbox that fills it. The checkbox starts in the
	 * state of hasPendingUpdate, and changes go to ZanqiCheckedListener.
	 */
	public LinearLayout isExemptPage(int blockHeight) {
		LinearLayout cont = createSectionLayout(0, 0);
		cont.setLayoutParams(new LinearLayout.LayoutParams(
				this.getPageWidth(), blockHeight));
		cont.setId(cont.hashCode());
		CheckBox zanQiBox = new CheckBox(cont.getContext());
		zanQiBox.setId(zanQiBox.hashCode());
		zanQiBox.setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
		zanQiBox.setChecked(hasPendingUpdate);
		
		zanQiBox.setTextColor(Color.WHITE);
		zanQiBox.setText("  仅显示申请展期合约");
		zanQiBox.setOnCheckedChangeListener(new ZanqiCheckedListener(this));
		cont.addView(zanQiBox);
		return cont;
	}

	/**
	 * Trade pages take buttons from a settings menu table and quote list pages from
	 * PARAM_HQMENUBUTTONS; other pages keep buttonConfigs as it is. Trade is tested first, so a
	 * page matching both uses the settings table.
	 */
	@Override
	public void loadButtonConfigs() {
		if (AppSession.isTradePage(pageState.pageType, 1))
			resolveMenuAction();
		else if (appState.isQuoteListPage(pageState.pageType))
			isSpecialPlatform();
	}

	/**
	 * Forwarded only to a table content page.
	 */
	@Override
	public void setTitle() {
		if (contentView != null && (contentView instanceof PagedTableView) )
		{
			((PagedTableView) contentView).setTitle();
		}
	}
}
