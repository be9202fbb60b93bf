/*
 * Runs a stock order-entry page whose trade kind comes from clientState.code: an input column
 * beside a five-sell, five-buy order book, over a three-page pager whose middle page is the
 * stock's ListPage. createReq sends a quote (action 150 for buy codes, 151 for the others), or a
 * submit (110, 350 or 351) once a confirmation has set isOffline, and setData builds each body by
 * action. getData sends silent refresh replies to parseOrderResponse and user-started ones to
 * parseQuoteResponse, then runs initData and repaint, and onRequestDone copies the parsed strings
 * and colours into the views. The parsers, submitOrder and the views share n_sStockCode, n_sPrice,
 * n_sCount, n_sMaxCount, aryAccount, nSelectSA, m_arybuysell and cPriceKColor.
 * IsSetStockCountView, isFirstSearch and recountOnRefresh decide how much of a reply reaches the
 * inputs.
 */
package com.zalravel.android.simple.layout.GjscStyleHq;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elnoza.R;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.PadViewGroup;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.ChoiceDialog;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.base.Refreshable;
import com.zalravel.android.simple.base.tztEditText;
import com.zalravel.android.simple.layout.BasePage;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.ListPage;
import com.zalravel.android.simple.layout.LayoutConfig;
import com.zalravel.android.simple.layout.WebPageLayout;
import com.zalravel.android.simple.layout.hkstocktong.HqPagerAdapter;
import com.zalravel.android.simple.layout.hkstocktong.htscStyleHqViewPage;
import com.zalravel.android.simple.tool.CircleFlowIndicator;
import com.zalravel.android.simple.tool.Logger;

import com.zalravel.android.simple.app.SkinType;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.regex.Pattern;

/**
 * A BasePage for one trade state code: the code picks tradeType, the request actions, the captions
 * and the drawables, and a refresh timer keeps the quote current.
 */
public class TradeOrderView extends BasePage
{
  /**
   * Rows of a holdings list chosen through dialog 952: DealDialogAction takes column 0 of the
   * chosen row as the stock code and column 2 as the search text. It is static, so every instance
   * shares it.
   */
  public static String[][] holdingStocks;
  /**
   * The 跌停/涨停 row of the input column. showFeePopup takes the popup's size and anchor from it, so
   * buildInputPanel must have run before any popup is shown.
   */
  LinearLayout limitRow;
  /**
   * Text view inside the fee popup, kept so that later showFeePopup calls only change its text
   * while the popup stays open.
   */
  TextView popupText;
  /**
   * Pager holding the views in pages; only addHqPager builds it, which happens when isNewLayout is
   * set.
   */
  htscStyleHqViewPage hqPager;
  /**
   * Dot indicator under the pager, moved by onPageSelected to the page now shown.
   */
  private CircleFlowIndicator pageIndicator;
  /**
   * Toolbar row built by buildToolbar from the settings entry that loadToolbarConfig picks;
   * buildInputPanel adds it last, under the input block.
   */
  private LinearLayout managerLayout;
  /**
   * Order-book column from buildOrderBook. createReq treats a null leftPanel as views not yet
   * built and calls initView first.
   */
  private LinearLayout leftPanel;
  /**
   * Input column from buildInputPanel; initView places it left of leftPanel.
   */
  private LinearLayout rightPanel;
  /**
   * The three radio buttons of the bottom row, tagged "1" to "3", all sharing holdCheckListener.
   */
  RadioButton holdRadioFirst;
  RadioButton holdRadioSecond;
  RadioButton holdRadioThird;
  /**
   * Fee popup over limitRow. It is null while none is shown, is created on the first showFeePopup
   * call and is dropped again by dismissFeePopup.
   */
  private PopupWindow popupWindow;
  /**
   * Views of the pager in page order, filled by addHqPager. It stays null in the older layout, so
   * its readers guard it with a null check or with isNewLayout.
   */
  LinkedList<View> pages = null;
  /**
   * Index of the page now shown, set by onPageSelected. It starts at 0 to match setCurrentItem(0).
   */
  int pageIndex = 0;
  /**
   * Height of one input row: half the page height split into six, so a 960 px page gives 80 px.
   * Most layout sizes in the class are built from it.
   */
  private int rowH = 0;
  boolean isFirst = true;
  /**
   * True in portrait or for the pageTypes that isSpecialAccount lists. As a field initializer it
   * is computed once, while the object is being built.
   */
  public boolean isSpecial = (!isLandscape()) || (isSpecialAccount());
  /**
   * Opaque black (0xFF000000), used for the order-book level labels when the skin type is not 0.
   */
  private int cDefaultKColor = -16777216;
  /**
   * Chooses addHqPager over addQuoteView in initView and turns on the pager updates in getData; no
   * method of this class assigns it.
   */
  private boolean isNewLayout = true;
  /**
   * When false, the radio-button row is left out and the input block is one row shorter; limitRow
   * then gets no explicit layout params.
   */
  private boolean showBottom = true;
  private boolean recountOnRefresh; // shown again: the next silent refresh reads 可买/可卖 (and the cash check) too
  /**
   * Click handlers; entrustTypeClick is set on the 委托方式 row by buildInputPanel.
   */
  View.OnClickListener closeClick = new CloseClickListener(this);
  View.OnClickListener managerClick = new ManagerClickListener(this);
  View.OnClickListener entrustTypeClick = new SelectEntrustClickListener(this);
  /**
   * scheduleRefresh queues the next refresh message this many milliseconds (3 s) ahead.
   */
  private int refreshDelay = 3000;
  /**
   * Receives the message 100 that scheduleRefresh queues.
   */
  private Handler refreshHandler = new RefreshHandler(this);
  CompoundButton.OnCheckedChangeListener holdCheckListener = new RadioCheckListener(this);

  /**
   * Builds the page for one trade state code. rowH is set before anything reads it. The code is
   * mapped to tradeType (3006 gives 1, 2151 gives 5, and unlisted codes keep the base value) and
   * published in AppSession.n_CurrentTradeType. The refresh timer then starts for the codes
   * startQuoteRefresh lists, and setTitle ends by opening the trade window.
   */
  public TradeOrderView(Activity context, View contaner, int subId_, PageRect rect) {
    super(context, contaner, subId_, rect);
    this.rowH = (getPageHeight() / 2 / 6);

    switch (this.clientState.code)
    {
    default:
      break;
    case 2103:
    case 3005:
    case 3007:
    case 3009:
      this.tradeType = 0;
      break;
    case 2104:
    case 3006:
    case 3008:
    case 3010:
    case 12319:
      this.tradeType = 1;
      break;
    case 2110:
      this.tradeType = 2;
      break;
    case 2111:
      this.tradeType = 3;
      break;
    case 2151:
      this.tradeType = 5;
      break;
    case 2152:
      this.tradeType = 6;
    }

    // Held in a static of AppSession, so it reflects the trade kind of the page built last.
    AppSession.n_CurrentTradeType = this.tradeType;
    startQuoteRefresh();

    setTitle();
  }

  /**
   * Two decimals with at least one digit before the point: 3.456 gives "3.46" and 0.5 gives
   * "0.50".
   */
  public static String formatPrice(double price) {
    DecimalFormat dec = new DecimalFormat("##0.00");

    return dec.format(price);
  }

  /**
   * Older layout, used when isNewLayout is false: one web sub-page filling (pageHeight − rowH) /
   * 2. Before creating it, the method stores PARAM_HTTPServer from the settings entry that
   * getTradeParams names for this code, or from "tztjymychicang" when it names none.
   */
  private void addQuoteView()
  {
    PageRect rect = new PageRect(this.screen.x, 0, this.screen.width, (getPageHeight() - this.rowH) / 2);

    String param = "0";
    String key = "tztjymychicang";

    String[] pageInfo = this.appSession.getTradeParams(this.clientState.code);

    // getTradeParams may give nothing, or an empty first entry; then the defaults above stay.
    // Otherwise entry 0 replaces param and entry 1 replaces the key.
    if ((pageInfo != null) && (!AppUtils.isEmpty(pageInfo[0]))) {
      param = pageInfo[0];
      key = pageInfo[1];
    }

    if (!AppUtils.isEmpty(param)) {
      String hzAddr = AppSession.getSystemSettings().getString(key, 1);

      // param is appended only when the stored address already holds a '?'; otherwise the address
      // is saved as it is.
      AppUtils.saveParam("PARAM_HTTPServer", hzAddr + (hzAddr.indexOf("?") < 0 ? "" : param));
    }
    // The sub-page is created with 3004, sends its first request at once in the background
    // (createReq(true)) and gets a white background (-1).
    WebPageLayout view = new BlankTitleSubPage(this, AppSession.activity, this.m_iPageIndex, 3004, rect);

    view.createReq(true);

    view.setBackgroundColor(-1);

    addView(view);
  }

  /**
   * Newer layout: a three-page pager above a 20 dp dot indicator, both within the (pageHeight −
   * rowH) / 2 left under the input row, which is 440 px for a 960 px page with 80 px rows. It sets
   * PARAM_HTTPServer as addQuoteView does, but appends param whether or not the address holds a
   * '?'.
   */
  private void addHqPager()
  {
    int pageH = this.appSession.dp(20);
    // The indicator's 20 dp come off the pager's height.
    PageRect rect = new PageRect(this.screen.x, 0, this.screen.width, (getPageHeight() - this.rowH) / 2 - pageH);
    this.hqPager = new htscStyleHqViewPage(getContext(), this, true);
    this.hqPager.setPager(this.hqPager);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(rect.getWidth(), rect.getHeight());
    this.hqPager.setLayoutParams(params);
    this.hqPager.setBackgroundColor(-1);
    // Page order is fixed by the adds below; see the note on index 1.
    this.pages = new LinkedList<>();

    String param = "0";
    String key = "tztjymychicang";
    String[] pageInfo = this.appSession.getTradeParams(this.clientState.code);
    if ((pageInfo != null) && (!AppUtils.isEmpty(pageInfo[0]))) {
      param = pageInfo[0];
      key = pageInfo[1];
    }
    if (!AppUtils.isEmpty(param)) {
      String hzAddr = AppSession.getSystemSettings().getString(key, 1);
      AppUtils.saveParam("PARAM_HTTPServer", hzAddr + param);
    }

    // Page 0's area, 25 dp shorter than the pager itself.
    PageRect rect2 = new PageRect(this.screen.x, 0, this.screen.width, (getPageHeight() - this.rowH) / 2 - pageH - this.appSession.dp(25));
    View view = new BlankTitleSubPageTwo(this, AppSession.activity, this.m_iPageIndex, 3004, rect2);
    view.setBackgroundColor(-1);

    // Page order is relied on elsewhere: index 0 is the BlankTitleSubPageTwo view and index 1 must
    // stay the ListPage, which refreshDetail and onRequestDone look for at pageIndex 1.
    this.pages.add(view);
    ((PageView) view).createReq(false);

    StockInfo info = null;
    if (!AppUtils.isEmpty(this.n_sStockCode)) {
      // Without a stock code the ListPage is created with a null StockInfo. onRequestDone
      // sets the stock later.
      info = new StockInfo(this.n_sStockCode, 0);
    }
    // Page 1's area, 35 dp shorter than the pager.
    PageRect rect3 = new PageRect(this.screen.x, 0, this.screen.width, (getPageHeight() - this.rowH) / 2 - pageH - this.appSession.dp(35));

    View listPage = new ListPage(AppSession.activity, this.m_iPageIndex, 1003, rect3, null, null, info);

    listPage.setBackgroundColor(-1);

    this.pages.add(listPage);

    // Page 2 uses the full pager rect and is created with 2108. After a 110 reply, getData posts
    // ShowSecondPageTask for it.
    View myHqView = new BlankTitleSubPageThree(this, AppSession.activity, this.m_iPageIndex, 2108, rect);

    myHqView.setBackgroundColor(-1);

    ((PageView) myHqView).createReq(false);

    // Pages 0 and 2 have already asked for their data; the ListPage gets its stock from getData
    // and onRequestDone instead.
    this.pages.add(myHqView);

    // The adapter shows the views of pages, so the list order is the pager's page order.
    HqPagerAdapter adapter = new HqPagerAdapter(this.pages);
    this.hqPager.setAdapter(adapter);
    this.hqPager.setCurrentItem(0);
    // The listener keeps pageIndex, the indicator and the title in step with swipes.
    this.hqPager.setOnPageChangeListener(new MyPageChangeListener());

    // Background strip from layout hq_detail_bg_item, added above the pager just as initView adds
    // one above the input row.
    LinearLayout titleBg = (LinearLayout)LayoutInflater.from(getContext()).inflate(AppUtils.getLayoutId(getContext(), "hq_detail_bg_item"), null);

    addView(titleBg);

    addView(this.hqPager);

    this.pageIndicator = new CircleFlowIndicator(AppSession.activity, this.hqPager);

    this.pageIndicator.setBackgroundColor(-1);
    LinearLayout.LayoutParams indicatorParam = new LinearLayout.LayoutParams(this.screen.getWidth(), pageH);

    // The negative top margin lays the indicator over the pager's bottom 20 dp instead of below
    // it.
    indicatorParam.setMargins(0, -pageH, 0, 0);
    this.pageIndicator.setLayoutParams(indicatorParam);

    addView(this.pageIndicator);
  }

  /**
   * Removing any queued message 100 first keeps at most one refresh pending. Calling this again
   * moves the next refresh to refreshDelay after the latest call, so calls at 0 s and 2 s fire
   * once, at 5 s.
   */
  final void scheduleRefresh() {
    this.refreshHandler.removeMessages(100);
    this.refreshHandler.sendEmptyMessageDelayed(100, this.refreshDelay);
  }

  /**
   * Order-book column: five sell rows (卖5 at the top down to 卖1), a 1 dp grey line, then five buy
   * rows (买1 down to 买5). Every row has weight 1, so the ten rows share the height equally. Each
   * row is a 25 dp label, a 50 dp clickable price cell and a volume cell of 3/8 page width − 75 dp
   * − 4 spacings; an 800 px page at 1 px per dp with 2 px spacing gives 217 px.
   */
  private void buildOrderBook()
  {
    // The column is 3/8 of the page wide, less three spacings, and fills the height (-1 is
    // MATCH_PARENT).
    LinearLayout.LayoutParams panelParams = new LinearLayout.LayoutParams(getPageWidth() * 3 / 8 - this.spacing * 3, -1);

    int borderWidth = this.appSession.dp(1);
    this.leftPanel = new LinearLayout(getContext());
    this.leftPanel.setLayoutParams(panelParams);
    // Orientation 1 is vertical; gravity 17 is CENTER.
    this.leftPanel.setOrientation(1);
    this.leftPanel.setGravity(17);

    this.leftPanel.setBackgroundColor(-1);
    // A 1 dp padding around innerContainer.
    this.leftPanel.setPadding(borderWidth, borderWidth, borderWidth, borderWidth);

    LinearLayout innerContainer = new LinearLayout(getContext());
    innerContainer.setLayoutParams(new LinearLayout.LayoutParams(this.leftPanel.getWidth() - borderWidth * 2, -1));
    innerContainer.setOrientation(1);
    innerContainer.setBackgroundColor(-1);
    innerContainer.setPadding(this.spacing, 0, this.spacing, 0);

    // tagParams fits the level label; sizeParams goes on the price cells and priceParams on the
    // volume cells.
    LinearLayout.LayoutParams tagParams = new LinearLayout.LayoutParams(this.appSession.dp(25), -2);

    LinearLayout.LayoutParams sizeParams = new LinearLayout.LayoutParams(this.appSession.dp(50), -2);

    LinearLayout.LayoutParams priceParams = new LinearLayout.LayoutParams(getPageWidth() * 3 / 8 - this.appSession.dp(75) - this.spacing * 4, -2);

    // Height 0 with weight 1 splits the column's height evenly among the rows.
    LinearLayout.LayoutParams weightParams = new LinearLayout.LayoutParams(-1, 0);

    weightParams.weight = 1.0F;

    LinearLayout row5 = new LinearLayout(getContext());
    row5.setLayoutParams(weightParams);
    row5.setGravity(17);
    row5.setOrientation(0);

    TextView label = createCellView("卖5", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    label.setLayoutParams(tagParams);
    label.setGravity(3);

    // These price and volume fields are also assigned by buildQuoteRow1–5 and buildLimitRow.
    // onRequestDone writes into whichever views were assigned last.
    sell5Price = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    sell5Price.setLayoutParams(sizeParams);
    // Price cells are made clickable through bindClick; volume cells are not.
    bindClick(sell5Price);
    sell5Price.setGravity(17);

    sell5Volume = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    sell5Volume.setLayoutParams(priceParams);
    sell5Volume.setGravity(3);

    // 12 sp overrides the small font size passed to createCellView, for the label, price and
    // volume alike.
    label.setTextSize(12.0F);
    sell5Price.setTextSize(12.0F);
    sell5Volume.setTextSize(12.0F);

    row5.addView(label);
    row5.addView(sell5Price);
    row5.addView(sell5Volume);

    LinearLayout row4 = new LinearLayout(getContext());
    row4.setLayoutParams(weightParams);
    row4.setGravity(17);
    row4.setOrientation(0);

    label = createCellView("卖4", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    label.setLayoutParams(tagParams);
    label.setGravity(3);

    sell4Price = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    sell4Price.setLayoutParams(sizeParams);
    bindClick(sell4Price);
    sell4Price.setGravity(17);

    sell4Volume = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    sell4Volume.setLayoutParams(priceParams);
    sell4Volume.setGravity(3);

    label.setTextSize(12.0F);
    sell4Price.setTextSize(12.0F);
    sell4Volume.setTextSize(12.0F);

    row4.addView(label);
    row4.addView(sell4Price);
    row4.addView(sell4Volume);

    LinearLayout row3 = new LinearLayout(getContext());
    row3.setLayoutParams(weightParams);
    row3.setGravity(17);
    row3.setOrientation(0);

    label = createCellView("卖3", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    label.setLayoutParams(tagParams);
    label.setGravity(3);

    sell3Price = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    sell3Price.setLayoutParams(sizeParams);
    bindClick(sell3Price);
    sell3Price.setGravity(17);

    sell3Volume = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    sell3Volume.setLayoutParams(priceParams);
    sell3Volume.setGravity(3);

    label.setTextSize(12.0F);
    sell3Price.setTextSize(12.0F);
    sell3Volume.setTextSize(12.0F);

    row3.addView(label);
    row3.addView(sell3Price);
    row3.addView(sell3Volume);

    LinearLayout row2 = new LinearLayout(getContext());
    row2.setLayoutParams(weightParams);
    row2.setOrientation(0);
    row2.setGravity(17);

    label = createCellView("卖2", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    label.setLayoutParams(tagParams);
    label.setGravity(3);

    sell2Price = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    sell2Price.setLayoutParams(sizeParams);
    sell2Price.setGravity(17);
    bindClick(sell2Price);

    sell2Volume = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    sell2Volume.setLayoutParams(priceParams);
    sell2Volume.setGravity(3);

    label.setTextSize(12.0F);
    sell2Price.setTextSize(12.0F);
    sell2Volume.setTextSize(12.0F);

    row2.addView(label);
    row2.addView(sell2Price);
    row2.addView(sell2Volume);

    LinearLayout row1 = new LinearLayout(getContext());
    row1.setLayoutParams(weightParams);
    row1.setGravity(17);
    row1.setOrientation(0);

    label = createCellView("卖1", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    label.setLayoutParams(tagParams);
    label.setGravity(3);

    sell1Price = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    sell1Price.setLayoutParams(sizeParams);
    bindClick(sell1Price);
    sell1Price.setGravity(17);

    sell1Volume = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    sell1Volume.setLayoutParams(priceParams);
    sell1Volume.setGravity(3);

    label.setTextSize(12.0F);
    sell1Price.setTextSize(12.0F);
    sell1Volume.setTextSize(12.0F);

    row1.addView(label);
    row1.addView(sell1Price);
    row1.addView(sell1Volume);

    // Sell levels are added from 5 down to 1, so 卖1 sits next to the separator with 买1 right under
    // it.
    innerContainer.addView(row5);
    innerContainer.addView(row4);
    innerContainer.addView(row3);
    innerContainer.addView(row2);
    innerContainer.addView(row1);

    LinearLayout separatorLayout = new LinearLayout(getContext());
    separatorLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, this.appSession.dp(1)));

    // -3355444 is 0xFFCCCCCC, a light grey.
    separatorLayout.setBackgroundColor(-3355444);

    innerContainer.addView(separatorLayout);

    LinearLayout buy1Row = new LinearLayout(getContext());
    buy1Row.setLayoutParams(weightParams);
    buy1Row.setGravity(17);
    buy1Row.setOrientation(0);

    label = createCellView("买1", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    label.setLayoutParams(tagParams);
    label.setGravity(3);

    this.buy1Price = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    this.buy1Price.setLayoutParams(sizeParams);
    bindClick(this.buy1Price);
    this.buy1Price.setGravity(17);

    this.buy1Volume = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    this.buy1Volume.setLayoutParams(priceParams);
    this.buy1Volume.setGravity(3);

    label.setTextSize(12.0F);
    this.buy1Price.setTextSize(12.0F);
    this.buy1Volume.setTextSize(12.0F);

    buy1Row.addView(label);
    buy1Row.addView(this.buy1Price);
    buy1Row.addView(this.buy1Volume);

    LinearLayout buy2Row = new LinearLayout(getContext());
    buy2Row.setLayoutParams(weightParams);
    buy2Row.setGravity(17);
    buy2Row.setOrientation(0);

    label = createCellView("买2", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    label.setLayoutParams(tagParams);
    label.setGravity(3);

    this.buy2Price = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    this.buy2Price.setLayoutParams(sizeParams);
    this.buy2Price.setGravity(17);
    bindClick(this.buy2Price);

    this.buy2Volume = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    this.buy2Volume.setLayoutParams(priceParams);
    this.buy2Volume.setGravity(3);

    label.setTextSize(12.0F);
    this.buy2Price.setTextSize(12.0F);
    this.buy2Volume.setTextSize(12.0F);

    buy2Row.addView(label);
    buy2Row.addView(this.buy2Price);
    buy2Row.addView(this.buy2Volume);

    LinearLayout buy3Row = new LinearLayout(getContext());
    buy3Row.setLayoutParams(weightParams);
    buy3Row.setGravity(17);
    buy3Row.setOrientation(0);

    label = createCellView("买3", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    label.setLayoutParams(tagParams);
    label.setGravity(3);

    this.buy3Price = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    this.buy3Price.setLayoutParams(sizeParams);
    bindClick(this.buy3Price);
    this.buy3Price.setGravity(17);

    this.buy3Volume = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    this.buy3Volume.setLayoutParams(priceParams);
    this.buy3Volume.setGravity(3);

    label.setTextSize(12.0F);
    this.buy3Price.setTextSize(12.0F);
    this.buy3Volume.setTextSize(12.0F);

    buy3Row.addView(label);
    buy3Row.addView(this.buy3Price);
    buy3Row.addView(this.buy3Volume);

    LinearLayout buy4Row = new LinearLayout(getContext());
    buy4Row.setLayoutParams(weightParams);
    buy4Row.setGravity(17);
    buy4Row.setOrientation(0);

    label = createCellView("买4", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    label.setLayoutParams(tagParams);
    label.setGravity(3);

    this.buy4Price = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    this.buy4Price.setLayoutParams(sizeParams);
    bindClick(this.buy4Price);
    this.buy4Price.setGravity(17);

    this.buy4Volume = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    this.buy4Volume.setLayoutParams(priceParams);
    this.buy4Volume.setGravity(3);

    label.setTextSize(12.0F);
    this.buy4Price.setTextSize(12.0F);
    this.buy4Volume.setTextSize(12.0F);

    buy4Row.addView(label);
    buy4Row.addView(this.buy4Price);
    buy4Row.addView(this.buy4Volume);

    LinearLayout buy5Row = new LinearLayout(getContext());
    buy5Row.setLayoutParams(weightParams);
    buy5Row.setGravity(17);
    buy5Row.setOrientation(0);

    label = createCellView("买5", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    label.setLayoutParams(tagParams);
    label.setGravity(3);

    this.buy5Price = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    this.buy5Price.setLayoutParams(sizeParams);
    bindClick(this.buy5Price);
    this.buy5Price.setGravity(17);

    this.buy5Volume = createCellView("--", -1, this.appSession.smallFontSize, 0, 0, AppUtils.colorFlat);

    this.buy5Volume.setLayoutParams(priceParams);
    this.buy5Volume.setGravity(3);

    label.setTextSize(12.0F);
    this.buy5Price.setTextSize(12.0F);
    this.buy5Volume.setTextSize(12.0F);

    buy5Row.addView(label);
    buy5Row.addView(this.buy5Price);
    buy5Row.addView(this.buy5Volume);

    // Buy levels are added from 1 outward, mirroring the sell side.
    innerContainer.addView(buy1Row);
    innerContainer.addView(buy2Row);
    innerContainer.addView(buy3Row);
    innerContainer.addView(buy4Row);
    innerContainer.addView(buy5Row);

    this.leftPanel.addView(innerContainer);
  }

  /**
   * Shows the price with the 不含手续费 note in a popup over limitRow, so 12.5 gives "12.50  不含手续费".
   * The first call builds and shows the popup; later calls only change its text until
   * dismissFeePopup drops it, so its size and position are fixed when it opens.
   */
  void showFeePopup(double price)
  {
    if (this.popupWindow == null) {
      View popView = View.inflate(getContext(), R.layout.prompt_popupwindow, null);
      // The size comes from limitRow's last measure: its width less 20 dp, and its height. Both
      // are 0 if limitRow has not been measured yet.
      this.popupWindow = new PopupWindow(popView, 
        this.limitRow.getMeasuredWidth() - 
        this.appSession.dp(20), this.limitRow
        .getMeasuredHeight());
      this.popupText = ((TextView)popView.findViewById(R.id.text));
      this.popupText.setText(
        formatPrice(price) + 
        "  " + 
        "不含手续费");
      // Shifted 10 dp right and up by limitRow's own height, so the popup covers the row rather
      // than hanging below it.
      this.popupWindow.showAsDropDown(this.limitRow, this.appSession.dp(10), -this.limitRow
        .getMeasuredHeight());
    } else {
      this.popupText.setText(
        formatPrice(price) + 
        "  " + 
        "不含手续费");
    }
  }

  /**
   * Whole-string match: "12", "12.", "12.5" and ".5" pass; "", ".", "-1" and "1e3" fail.
   */
  public static boolean isDecimal(String s)
  {
    return Pattern.compile("[0-9]+\\.?[0-9]*|\\.[0-9]+").matcher(s).matches(); // digits, with or without a point
  }

  /** 可买/可卖 and the buy's cash check of a 150/151 answer. */
  private boolean parseCountAndCash(TztRequest resp)
  {
    // The max count is always read. Only a 150 reply also carries the batch flag and the cash
    // message; any other action resets them to -2 and "". A 150 reply without CommBatchEntrustInfo
    // counts as -2, which submitOrder treats like 1. Non-numeric text there makes Integer.parseInt
    // throw out of this method.
    boolean ret = parseMaxCount(resp);
    if (resp.action == 150) {
      String batchInfo = resp.result.getString("CommBatchEntrustInfo");
      this.n_nCanSaveWTDBD = Integer.parseInt(AppUtils.isEmpty(batchInfo) ? "-2" : batchInfo);
      // BankMoney is the text that submitOrder shows with, or instead of, the buy confirmation.
      this.n_sCashNoData = resp.result.getString("BankMoney");
      if (AppUtils.isEmpty(this.n_sCashNoData))
      {
        this.n_sCashNoData = "";
      }
    }
    else {
      this.n_nCanSaveWTDBD = -2;
      this.n_sCashNoData = "";
    }
    return ret;
  }

  /**
   * Reads the account grid: MaxCount rows, with the account in column 0, its market in column 1
   * and the max count in column 2. It always returns true. A MaxCount of 0 or less clears
   * n_sMaxCount; a missing Grid keeps the previous accounts and count.
   */
  private boolean parseMaxCount(TztRequest resp)
  {
    int count = resp.result.getInt("MaxCount");
    if (count <= 0)
    {
      this.n_sMaxCount = "";
      return true;
    }
    String gridData = resp.result.getString("Grid");

    if (gridData == null) {
      return true;
    }
    // The old accounts are replaced here, even when the new grid turns out unusable.
    this.aryAccount = TztRequest.parseLines(gridData, count);

    // Market codes become display names (SHACCOUNT → 上海, SZACCOUNT → 深圳, SBACCOUNT → 三板).
    // buildTradeBody maps them back, and updateEntrustMethods matches either form.
    if ((this.aryAccount != null) && (this.aryAccount[0] != null) && 
      (this.aryAccount[0].length > 1)) {
      for (int i = 0; i < this.aryAccount.length; i++) {
        String sShareType = this.aryAccount[i][1];
        if (sShareType.trim().equals("SHACCOUNT"))
          this.aryAccount[i][1] = "上海";
        if (sShareType.trim().equals("SZACCOUNT"))
          this.aryAccount[i][1] = "深圳";
        if (sShareType.trim().equals("SBACCOUNT"))
          this.aryAccount[i][1] = "三板";
      }
    }
    // When nSelectSA points past the last row, the accounts stay but the max count is left as it
    // was.
    if ((this.aryAccount != null) && (this.nSelectSA < this.aryAccount.length)) {
      if ((this.aryAccount != null) && (this.aryAccount.length > 0) && 
        (this.aryAccount[0] != null) && (this.aryAccount[0].length > 1))
      {
        // Column 2 of the selected account is the max count, so "500" later shows as 可买:500.
        this.n_sMaxCount = this.aryAccount[this.nSelectSA][2];

        Logger.myDebug("IsBg150", "n_sMaxCount=" + this.n_sMaxCount);
      }
      else {
        // Rows of one column or less mean no accounts, so submitOrder stops with 尚未添加股东账号.
        this.aryAccount = null;
      }
    }
    return true;
  }

  /**
   * Stops the refresh timer before leaving, so no quote request is sent for a page that is gone.
   */
  @Override
  public void BackPage()
  {
    stopRefreshTask();
    super.BackPage();
  }

  /**
   * Empties the form: clearInputs drops the accounts, name, prices and quote table, the strings
   * here are cleared and the refresh timer stops. With n_sPrice and n_sCount now "", the checks
   * below hold and both fields are blanked; setStockCount then rebuilds the count caption.
   */
  @Override
  public void resetState()
  {
    this.isOffline = false;
    clearInputs();
    this.n_sStockCode = "";
    this.n_sSearch = "";
    this.n_sPrice = "";
    this.n_sCount = "";
    this.n_sMaxCount = "";
    this.shareContent = "";
    this.direction = "";
    stopRefreshTask();
    if (!AppUtils.isEmpty(this.n_sPrice))
      this.EditCost.setText(this.n_sPrice);

    if ((this.EditCost.getText().toString().equals("")) || ((this.n_sPrice != null) && (this.n_sPrice.equals(""))))
    {
      this.EditCost.setText(this.n_sPrice);
    }
    if ((this.EditCount.getText().toString().equals("")) || ((this.n_sCount != null) && (this.n_sCount.equals(""))))
    {
      this.EditCount.setText(this.n_sCount);
    }
    setStockCount();
  }

  /**
   * Handles dialog answers by dialog id and chosen value, in this order: 941 is ignored, 117 is a
   * holdings pick, value 23 on a trade id starts the submit, value 4 does nothing, 936 is a method
   * or account pick and 952 is a pick from holdingStocks.
   */
  @Override
  public void DealDialogAction(int id, int value, String result)
  {
    if (id == 941) {
      return;
    }
    if (id == 117)
    {
      // value is the chosen row of the ChoiceDialog built in onRequestDone, so that row's stock
      // column goes into the code field.
      this.EditCode.setText(this.clientState.holdings[value][this.stockIndex]);
    }
    else if (value == 23)
    {
      switch (id)
      {
      case 2103:
      case 2104:
      case 2110:
      case 2111:
      case 2151:
      case 2152:
      case 12319:
        // isOffline makes createReq send the submit (110, or 350/351 for 2111) instead of a quote;
        // buildTradeBody clears it again.
        this.isOffline = true;
        createReq(false);
        break;
      default:
        break;
      }
    }
    else if (value == 4)
    {
    }
    else if (id == 936)
    {
      // bIsStockCount marks this 936 answer as an entrust-method index. The flag is cleared, so
      // the next 936 answer is read as an account index again.
      if (this.bIsStockCount)
      {
        this.nPriceSelectKC = value;
        if ((this.aryAccount != null) && 
          (this.nSelectSA < this.aryAccount.length))
        {
          // Reapplies the selected account's method list with the new index, which may lock the
          // price field for a market order.
          updateEntrustMethods(this.aryAccount[this.nSelectSA][1]);
        }
        this.bIsStockCount = false;
      }
      else {
        this.nSelectSA = value;
      }
    }
    else if ((id != 928) && (id == 952))
    {
      // Column 0 of the chosen row is the code and column 2 the search text; pendingSearch is
      // cleared before the new quote request.
      this.n_sStockCode = holdingStocks[value][0];
      this.n_sSearch = holdingStocks[value][2];
      this.pendingSearch = null;

      createReq(false);
    }
  }

  /**
   * Nothing is paused here; this class stops the refresh timer in BackPage, resetState and
   * onRefreshResult.
   */
  @Override
  public void onHidden()
  {
  }

  /**
   * Removes every child view, including the panels built by initView.
   */
  @Override
  public void clearViews()
  {
    removeAllViews();
  }

  /**
   * Raises the price by one tick. stockPriceStep is read as ticks per unit, and its printed length
   * less one as the number of decimals. A step printing as 100 gives two decimals, and 12.34
   * becomes (int)(12.34001 × 100) + 1 = 1235, shown as "12.35". The 0.00001 keeps a value stored
   * just under 12.34 from losing a tick. Nothing happens without a stock code.
   */
  @Override
  public void stepPriceUp()
  {
    if (!AppUtils.isEmpty(this.n_sStockCode))
    {
      double value = AppUtils.toDouble(this.EditCost.getText().toString(), 0.0D);

      this.nPriceDecimals = (this.stockPriceStep + "").length() - 1;

      int steps = (int)((value + 0.00001D) * this.stockPriceStep) + 1;
      String priceFormat = String.format("%%.%df", Integer.valueOf(this.nPriceDecimals));

      String result = String.format(priceFormat, Float.valueOf((float)steps / 
        this.stockPriceStep));
      this.EditCost.setText(result);

      // Handled as a price change, which may ask for the max count again at the new price.
      onFocusChanged(this.EditCost, false);
      JiaoYiRepeatsView();
    }
  }

  /**
   * Lowers the price by one tick, never below 0. With a step printing as 100, 12.34 gives 1233,
   * shown as "12.33", and 0.00 stays "0.00".
   */
  @Override
  public void stepPriceDown()
  {
    if (!AppUtils.isEmpty(this.n_sStockCode))
    {
      double value = AppUtils.toDouble(this.EditCost.getText().toString(), 0.0D);

      this.nPriceDecimals = (this.stockPriceStep + "").length() - 1;

      int steps = (int)((value + 0.00001D) * this.stockPriceStep) - 1;
      if (steps < 0) {
        steps = 0;
      }
      String priceFormat = String.format("%%.%df", Integer.valueOf(this.nPriceDecimals));

      String result = String.format(priceFormat, Float.valueOf((float)steps / 
        this.stockPriceStep));
      this.EditCost.setText(result);

      onFocusChanged(this.EditCost, false);
      JiaoYiRepeatsView();
    }
  }

  /**
   * Adds 100 shares. A negative count is first taken as 0, so -50 gives 100 and 250 gives 350.
   */
  @Override
  public void stepVolumeUp()
  {
    if (!AppUtils.isEmpty(this.n_sStockCode))
    {
      int vol = AppUtils.parseInt(this.EditCount.getText().toString());

      if (vol < 0) {
        vol = 0;
      }
      vol += 100;

      String amount = String.format("%d", Integer.valueOf(vol));
      this.EditCount.setText(amount);
      JiaoYiRepeatsView();
    }
  }

  /**
   * Takes 100 shares off, and anything left under 100 becomes 0: 300 gives 200 and 150 gives 0.
   */
  @Override
  public void stepVolumeDown()
  {
    if (!AppUtils.isEmpty(this.n_sStockCode))
    {
      int vol = AppUtils.parseInt(this.EditCount.getText().toString());

      vol -= 100;
      if (vol < 100) {
        vol = 0;
      }
      String amount = String.format("%d", Integer.valueOf(vol));
      this.EditCount.setText(amount);
      JiaoYiRepeatsView();
    }
  }

  /**
   * Checks the order and opens its confirmation. In order: the last quote must be for this code
   * (n_sStockCodeCheck), an account must exist, then the code, count and price must be valid. For
   * codes other than 2103 and 2104, a missing or zero price is let through as "" unless the chosen
   * method's first column is "0". The confirmation adds warnings against the limit prices and the
   * max count, and opens under a trade id, so DealDialogAction can start the submit.
   */
  @Override
  public void submitOrder()
  {
    // The fields are copied first, so every check below and buildTradeBody see what is typed now.
    this.n_sPrice = this.EditCost.getText().toString();
    this.n_sCount = this.EditCount.getText().toString();
    if ((AppUtils.isEmpty(this.n_sStockCodeCheck)) || 
      (!this.n_sStockCodeCheck.equals(this.n_sStockCode))) {
      startDialog(941, "温馨提示", 
        "证券代码信息查询错误!", 
        3);
      return;
    }
    if ((this.aryAccount == null) || (this.aryAccount.length < 1)) {
      startDialog(941, "温馨提示", 
        "尚未添加股东账号", 
        3);
      return;
    }
    if (!AppUtils.isValidCode(this.n_sStockCode))
    {
      startDialog(941, "温馨提示", 
        "请输入证券代码", 3);
      return;
    }

    if (!AppUtils.isValidNumber(
      this.n_sCount, true))
    {
      startDialog(941, "温馨提示", 
        "数量错误，请重新输入", 3);
      return;
    }
    if ((!AppUtils.isValidPrice(
      this.n_sPrice, true)) || 
      (AppUtils.parseFloat(this.n_sPrice) == 0.0F))
    {
      if ((this.clientState.code != 2103) && 
        (this.clientState.code != 2104))
      {
        // A null m_sCodeKind or an out-of-range nPriceSelectKC also lets the empty price through.
        if ((this.m_sCodeKind != null) && (this.nPriceSelectKC < this.m_sCodeKind.length) && 
          (this.m_sCodeKind[this.nPriceSelectKC][0].equals("0")))
        {
          startDialog(941, "温馨提示", 
            "价格错误，请重新输入", 3);
          return;
        }
        this.n_sPrice = "";
      }
      else
      {
        startDialog(941, "温馨提示", 
          "价格错误，请重新输入", 3);
        return;
      }
    }
    this.appSession.hideKeyboard();

    // The first column of the selected account is the account shown; every line ends in CR LF.
    String tipInfo = "委托账号：" + this.aryAccount[this.nSelectSA][0] + 
      '\r' + '\n' + "证券代码：" + this.n_sStockCode + 
      '\r' + '\n' + "股票名称：" + this.n_sStockName + 
      '\r' + '\n' + "委托价格：" + this.n_sPrice + 
      '\r' + '\n' + "委托数量：" + this.n_sCount + 
      '\r' + '\n';
    switch (this.clientState.code)
    {
    case 2151:
    case 2152:
      // For 2151/2152 with a method whose second column is not "0", the price line is replaced by
      // 委托方式 and the method's name.
      if ((this.m_sCodeKind != null) && (this.nPriceSelectKC < this.m_sCodeKind.length)) {
        if (this.m_sCodeKind[this.nPriceSelectKC][1].equals("0")) {
          tipInfo = "委托账号：" + this.aryAccount[this.nSelectSA][0] + 
            '\r' + '\n' + "证券代码：" + this.n_sStockCode + 
            '\r' + '\n' + "股票名称：" + this.n_sStockName + 
            '\r' + '\n' + "委托价格：" + this.n_sPrice + 
            '\r' + '\n' + "委托数量：" + this.n_sCount + 
            '\r' + '\n';
        } else {
          tipInfo = "委托账号：" + this.aryAccount[this.nSelectSA][0] + 
            '\r' + '\n' + "证券代码：" + this.n_sStockCode + 
            '\r' + '\n' + "股票名称：" + this.n_sStockName + 
            '\r' + '\n' + "委托方式：" + this.m_sCodeKind[this.nPriceSelectKC][0] + 
            '\r' + '\n' + "委托数量：" + this.n_sCount + 
            '\r' + '\n';
        }
      }

      break;
    }

    String check1 = "";
    try {
      // Row 1 of the quote table holds 涨停 in column 1 and 跌停 in column 3; if either is "0", "--"
      // or empty, no warning is added.
      String closePrice = this.m_arybuysell[1][1];
      String closePrice2 = this.m_arybuysell[1][3];
      if ((!AppUtils.isEmpty(closePrice)) && 
        (!AppUtils.isEmpty(closePrice2)) && 
        (!closePrice.equals("0")) && 
        (!closePrice2.equals("0")) && 
        (!closePrice.equals("--")) && 
        (!closePrice2.equals("--")))
      {
        // prices compared in thousandths
        int prie1 = (int)(AppUtils.parseFloat(closePrice) * 1000);
        // For example, 涨停 11.00 gives 11000, and a price of 11.50 gives 11500 and adds the 涨停
        // warning.
        int price2 = (int)(AppUtils.parseFloat(closePrice2) * 1000);
        int n_iPrice;
        try {
          n_iPrice = (int)(AppUtils.parseFloat(this.n_sPrice) * 1000);
        }
        catch (Exception e)
        {
          startDialog(941, "温馨提示", 
            "价格错误，请重新输入", 
            3);
          return;
        }
        if (n_iPrice > prie1) {
          check1 = check1 + 
            "委托价格超过涨停价，";
        }
        if (n_iPrice < price2) {
          check1 = check1 + 
            "委托价格低于跌停价，";
        }
        // A count above n_sMaxCount warns only for the buy codes 2103/2151 and the sell codes
        // 2104/2152.
        if ((!AppUtils.isEmpty(this.n_sMaxCount)) && 
          (AppUtils.parseFloat(this.n_sCount) > AppUtils.parseFloat(this.n_sMaxCount)))
        {
          if ((this.clientState.code == 2103) || (this.clientState.code == 2151)) {
            check1 = check1 + 
              "买入数量大于最大可买，";
          } else if ((this.clientState.code == 2104) || (this.clientState.code == 2152)) {
            check1 = check1 + 
              "卖出数量大于最大可卖，";
          }
        }
        if (!AppUtils.isEmpty(check1))
        {
          check1 = check1 + "交易可能不会成功。";
        }
      }
    }
    catch (Exception localException)
    {
    }
    // An exception in the checks above is swallowed and keeps the warnings built before it. A
    // blank line, the warnings and the question then follow the order lines.
    tipInfo = tipInfo + '\r' + '\n' + check1 + '\r' + '\n';

    // The question names the action by code, so 2104 gives 确认卖出该证券?; codes not named leave only
    // 确认该证券?.
    tipInfo = tipInfo + '\r' + '\n' + "确认" + 
      (this.clientState.code == 2103 ? "买入" : "") + (this.clientState.code == 2151 ? "买入" : "") + 
      (this.clientState.code == 2104 ? "卖出" : "") + (this.clientState.code == 12319 ? "逆向回购" : "") + 
      (this.clientState.code == 2152 ? "卖出" : "") + (this.clientState.code == 2111 ? this.tradeType == 3 ? "债券转股" : "债券回售" : "") + 
      (this.clientState.code == 2110 ? "行权" : "") + "该证券?";
    if ((this.clientState.code == 2103) || (this.clientState.code == 2151))
    {
      // The button labels are saved just before a confirmation's startDialog, so that dialog shows
      // "买入/取消". The dialog reads and clears them once, so saved where no confirmation opens they
      // would relabel the cash message or whatever dialog comes next.
      // -1 shows only the cash message with no confirm button. 0 shows the risk dialog only when
      // there is a cash message. 1 or -2 show the normal confirm, and only for tradeType 0 or 5.
      // Any other value opens no dialog at all.
      if (this.n_nCanSaveWTDBD == -1)
      {
        if (!AppUtils.isEmpty(this.n_sCashNoData))
          startDialog(941, "", this.n_sCashNoData, 3);
      }
      else if (this.n_nCanSaveWTDBD == 0)
      {
        if (!AppUtils.isEmpty(this.n_sCashNoData))
        {
          AppUtils.saveParam("PARAM_DialogBUTTONS", "1=买入\r\n0=取消");
          startDialog(this.clientState.code, "风险提示", tipInfo + "\r\n" + this.n_sCashNoData, 0);
        }
      }
      else if (((this.n_nCanSaveWTDBD == 1) || (this.n_nCanSaveWTDBD == -2)) && 
        ((this.tradeType == 0) || (this.tradeType == 5)))
      {
        AppUtils.saveParam("PARAM_DialogBUTTONS", "1=买入\r\n0=取消");
        startDialog(this.clientState.code, "委托买入", tipInfo, 0);
      }
    } else {
      // Sell labels are saved for every other code. The dialog id follows tradeType (0→2103,
      // 1→2104, 2→2110, 3/4→2111, 5→2151, 6→2152), and any other tradeType opens no dialog.
      AppUtils.saveParam("PARAM_DialogBUTTONS", "1=卖出\r\n0=取消");
      switch (this.tradeType) {
      case 0:
        startDialog(2103, "委托卖出", tipInfo, 0);
        break;
      case 1:
        startDialog(2104, "委托卖出", tipInfo, 0);
        break;
      case 2:
        startDialog(2110, "确认信息", tipInfo, 0);
        break;
      case 3:
      case 4:
        startDialog(2111, "确认信息", tipInfo, 0);
        break;
      case 5:
        startDialog(2151, "委托卖出", tipInfo, 0);
        break;
      case 6:
        startDialog(2152, "委托卖出", tipInfo, 0);
      }
    }
  }

  /**
   * Swaps between the buy and sell page of a pair, 2103↔2104 and 2151↔2152, through ChangePage or
   * the container's switchPage as clientConfig.useChangePage says; other codes stay. A
   * six-character code is first saved as PARAM_STOCKCODE, where loadStockFromParam reads it, and
   * the account choice goes back to the first.
   */
  @Override
  public void switchTradePage()
  {
    if (this.n_sStockCode.length() == 6)
      AppUtils.saveParam("PARAM_STOCKCODE", this.n_sStockCode);
    this.nSelectSA = 0;
    if (this.clientState.code == 2103)
    {
      if (AppSession.clientConfig.useChangePage) {
        ChangePage(2104, false);
      }
      else
      {
        PadViewGroup container = (PadViewGroup)this.appSession.asViewGroup(this.m_iPageIndex);

        container.switchPage(2104);
      }
    }
    else if (this.clientState.code == 2104)
    {
      if (AppSession.clientConfig.useChangePage) {
        ChangePage(2103, false);
      }
      else
      {
        PadViewGroup container = (PadViewGroup)this.appSession.asViewGroup(this.m_iPageIndex);

        container.switchPage(2103);
      }
    }
    else if (this.clientState.code == 2151)
    {
      if (AppSession.clientConfig.useChangePage) {
        ChangePage(2152, false);
      }
      else
      {
        PadViewGroup container = (PadViewGroup)this.appSession.asViewGroup(this.m_iPageIndex);

        container.switchPage(2152);
      }
    }
    else if (this.clientState.code == 2152)
    {
      if (AppSession.clientConfig.useChangePage) {
        ChangePage(2151, false);
      }
      else
      {
        PadViewGroup container = (PadViewGroup)this.appSession.asViewGroup(this.m_iPageIndex);

        container.switchPage(2151);
      }
    }
  }

  /**
   * Drops what came from the last quote. IsSetStockCountView false lets the next full reply refill
   * the inputs. buySellKey2 "" (not null) keeps onRequestDone running, but stops it setting that
   * flag until a quote has arrived. initQuoteTable puts "--" back in every cell.
   */
  @Override
  protected void clearInputs()
  {
    this.IsSetStockCountView = false;
    this.aryAccount = null;
    this.n_sCanSaMoney = "";
    this.n_sStockName = "";
    this.n_sNewPrice = "";
    this.m_sTotleMqs = "";
    this.m_sCheckCount = "";
    this.m_sCheckCost = "";
    this.n_sMaxCount = "";
    this.buySellKey2 = "";
    this.n_sNewPrice70 = "";
    initQuoteTable();
  }

  /**
   * setTitle ends here: the title and code go to showTitledDialog.
   */
  @Override
  public void openTradeWindow()
  {
    showTitledDialog(this.clientState.title, "", "", this.clientState.code);
  }

  /**
   * Builds the 可买/可卖 caption from n_sMaxCount by code, so "123456" gives 可买 12.34万; codes not
   * listed get no caption.
   */
  @Override
  public void setStockCount()
  {
    String maxCount = formatVolume(this.n_sMaxCount, 2);
    String zh = "";

    switch (this.clientState.code)
    {
    case 2103:
    case 2151:
    case 3005:
    case 3007:
    case 3009:
      zh = "可买 " + maxCount;
      break;
    case 2104:
    case 2152:
    case 3006:
    case 3008:
    case 3010:
    case 12319:
      zh = "可卖 " + maxCount;
    }
  }

  /**
   * pageTypes 1600, 1602 and 2100 count as special; the result feeds isSpecial.
   */
  @Override
  public boolean isSpecialAccount()
  {
    switch (AppSession.clientConfig.pageType)
    {
    case 1600:
    case 1602:
    case 2100:
      return true;
    }
    return false;
  }

  /**
   * Builds the input column, 5/8 of the page wide less 5 dp. From top to bottom it holds the code
   * field row, a block with the 委托方式 row (2151/2152 only), the price row, limitRow, the count row
   * and the radio row (with showBottom), then the toolbar. It creates EditCode, EditCost,
   * EditCount, Price1, Price2 and limitRow, which onRequestDone, submitOrder and the step methods
   * use.
   */
  @SuppressLint({"NewApi"})
  public void buildInputPanel()
  {
    LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(getPageWidth() * 5 / 8 - this.appSession.dp(5), -1);

    containerParams.rightMargin = this.spacing;
    this.rightPanel = new LinearLayout(getContext());
    this.rightPanel.setOrientation(1);
    this.rightPanel.setLayoutParams(containerParams);
    this.rightPanel.setGravity(49);
    this.rightPanel.setBackgroundColor(-1);
    LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(0, this.rowH);

    cellParams.weight = 1.0F;
    LinearLayout row1 = new LinearLayout(getContext());
    row1.setOrientation(0);
    row1.setGravity(49);
    row1.setLayoutParams(new LinearLayout.LayoutParams(-1, this.rowH));

    // The code field takes up to 8 characters; updateCountDisplay later swaps this length filter
    // for codeMaxLength or 100 as focus changes.
    this.EditCode = new tztEditText(getContext(), this);
    this.EditCode.setGravity(81);
    this.EditCode.setPadding(0, 0, 0, this.appSession.dp(7));
    this.EditCode.setTextSize(this.appSession.middleFontSize);
    this.EditCode.bind(this, this.EditCode);
    this.EditCode.setHint("证券代码");
    this.EditCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
    this.EditCode.setSingleLine(); // the keyboard's Enter adds no line break to the code

    // Sell code 2104 gets the sell underline and every other code the buy one; the price and count
    // rows follow the same rule.
    if (this.clientState.code == 2104) {
      this.EditCode.setBackground(getResources().getDrawable(AppUtils.getResId(getContext(), "edit_bottom_sell_bg")));
    } else
      this.EditCode.setBackground(getResources().getDrawable(AppUtils.getResId(getContext(), "edit_bottom_buy_bg")));

    // A code left in AppUtils.pendingCode wins over n_sStockCode and is consumed here, so it is
    // used once.
    if (!AppUtils.isEmpty(AppUtils.pendingCode)) {
      this.n_sStockCode = AppUtils.pendingCode;
      AppUtils.pendingCode = "";
    }

    if (!AppUtils.isEmpty(this.n_sStockCode)) {
      this.EditCode.setText(this.n_sStockCode);
    }
    this.EditCode.setOnTouchListener(new InputTouchListener(this));
    attachFocusListener((EditText) this.EditCode);

    bindTextWatcher(this.EditCode);

    LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(-1, this.rowH);

    this.EditCode.setLayoutParams(fillParams);
    row1.addView(this.EditCode);
    LinearLayout l_1 = new LinearLayout(getContext());
    l_1.setOrientation(1);
    l_1.setGravity(49);

    // Block height in rows: 4, one more for 2151/2152, whose block holds the 委托方式 row, and one
    // less without the radio row. 2151 with showBottom gives 5 × rowH.
    int L1_H = this.rowH * 4;

    if ((this.clientState.code == 2151) || (this.clientState.code == 2152)) {
      L1_H += this.rowH;
    }

    if (!this.showBottom) {
      L1_H -= this.rowH;
    }
    LinearLayout.LayoutParams l_1Param = new LinearLayout.LayoutParams(-1, L1_H);

    l_1Param.setMargins(0, this.spacing, 0, 0);
    l_1.setLayoutParams(l_1Param);
    LinearLayout.LayoutParams l_1W0 = new LinearLayout.LayoutParams(-1, -1);
    l_1W0.weight = 1.0F;
    this.LinearTitle_1 = new LinearLayout(getContext());
    this.LinearTitle_1.setOrientation(0);
    this.LinearTitle_1.setGravity(16);
    this.LinearTitle_1.setLayoutParams(l_1W0);
    this.LinearTitle_1.setBackgroundResource(AppUtils.getResId(getContext(), "bg_border"));
    // Entrust-method tables from the settings: bSellSt2 for Shanghai accounts and bSellSt for
    // Shenzhen ones, picked by updateEntrustMethods.
    this.bSellSt2 = AppUtils.parseSections(AppSession.getSystemSettings().getString("tztstockpricetypehz", 4));
    this.bSellSt = AppUtils.parseSections(AppSession.getSystemSettings().getString("tztstockpricetypesz", 4));

    this.TextView_account = createCellView("委托方式", -1, this.appSession.middleFontSize, -1, 8);

    this.TextView_account.setHint("委托方式");
    this.TextView_account.setTextColor(AppUtils.colorFlat);
    this.TextView_account.setGravity(17);

    // The method label's width leaves room for the rowH-square drop-down arrow and two spacings.
    this.TextView_account.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth() * 5 / 8 - this.rowH - this.spacing * 2, this.rowH));

    ImageView dropDown = new ImageView(getContext());

    dropDown.setLayoutParams(new LinearLayout.LayoutParams(this.rowH, this.rowH));
    dropDown.setImageResource(AppUtils.getResId(getContext(), "tzt_jyaccount_sel"));
    this.LinearTitle_1.addView(this.TextView_account);
    this.LinearTitle_1.addView(dropDown);

    this.LinearTitle_1.setOnClickListener(this.entrustTypeClick);

    LinearLayout l12 = new LinearLayout(getContext());
    l12.setOrientation(0);
    l12.setGravity(16);
    l12.setLayoutParams(l_1W0);
    l12.setPadding(this.appSession.dp(10), this.appSession.dp(10), this.appSession.dp(10), this.appSession.dp(5));
    if (this.clientState.code == 2104)
      l12.setBackground(getResources().getDrawable(AppUtils.getResId(getContext(), "edit_bottom_sell_bg")));
    else
      l12.setBackground(getResources().getDrawable(AppUtils.getResId(getContext(), "edit_bottom_buy_bg")));

    // Arrow icons are picked by the suffix from getTransactionTryIdAsString, so a buy page uses
    // tzt_arrowdown1.
    this.btnPriceSub = createIconView(AppUtils.getResId(getContext(), "tzt_arrowdown" + getTransactionTryIdAsString()), this.rowH * 2 / 4, this.rowH * 2 / 4);
    this.btnPriceSub.setOnClickListener(new CodeFieldClickListener(this));

    this.EditCost = new tztEditText(getContext(), this);
    this.EditCost.setGravity(17);
    this.EditCost.setTextSize(this.appSession.middleFontSize);
    this.EditCost.setHint("委托价格");
    this.EditCost.setLayoutParams(cellParams);
    this.EditCost.bind(this, this.EditCost);

    this.EditCost.setBackground(null);
    this.EditCost.setGravity(81);
    this.EditCost.setPadding(0, 0, 0, this.appSession.dp(7));
    // 8194 is TYPE_CLASS_NUMBER with TYPE_NUMBER_FLAG_DECIMAL, so digits and a point. Of the two
    // gravities set, the last (81, bottom centre) holds.
    this.EditCost.setInputType(8194);

    attachFocusListener((EditText) this.EditCost);
    // A price saved as PARAM_STOCKPRICE is put in the field.
    String param = AppUtils.getParam("PARAM_STOCKPRICE", true);

    if ((param != null) && (param.length() > 0)) {
      this.EditCost.setText(param);
    }
    this.btnPriceAdd = createIconView(AppUtils.getResId(getContext(), "tzt_arrowup" + getTransactionTryIdAsString()), this.rowH / 2, this.rowH / 2);

    this.btnPriceAdd.setOnClickListener(new PriceFieldClickListener(this));

    l12.addView(this.btnPriceSub);
    l12.addView(this.EditCost);
    l12.addView(this.btnPriceAdd);

    this.limitRow = new LinearLayout(getContext());

    // With showBottom false, limitRow gets no explicit layout params and takes its parent's
    // defaults.
    if (this.showBottom) this.limitRow.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    this.limitRow.setOrientation(0);

    LinearLayout.LayoutParams liParam = new LinearLayout.LayoutParams(0, -2);

    liParam.weight = 1.0F;
    // 涨停 half, right-aligned; onRequestDone fills Price1 from row 1, column 1 of the quote table.
    LinearLayout zhangTing = new LinearLayout(getContext());
    zhangTing.setLayoutParams(liParam);
    zhangTing.setOrientation(0);
    zhangTing.setGravity(5);
    zhangTing.setPadding(0, this.appSession.dp(10), this.appSession.dp(10), 0);
    TextView upTxt = createCellView("涨停", -1, this.appSession.smallFontSize, -2, 0, 
      AppUtils.colorFlat);
    this.Price1 = createCellView("--", -1, this.appSession.smallFontSize, -2, 0, 
      AppUtils.colorFlat);

    zhangTing.addView(upTxt);
    zhangTing.addView(this.Price1);
    zhangTing.setOnClickListener(new FillFromCodeClickListener(this));
    // 跌停 half, left-aligned; Price2 gets row 1, column 3.
    LinearLayout dieTing = new LinearLayout(getContext());
    dieTing.setLayoutParams(liParam);
    dieTing.setOrientation(0);
    dieTing.setGravity(3);
    dieTing.setPadding(this.appSession.dp(10), this.appSession.dp(10), 0, 0);
    TextView downTxt = createCellView("跌停", -1, this.appSession.smallFontSize, -2, 0, 
      AppUtils.colorFlat);
    this.Price2 = createCellView("--", -1, this.appSession.smallFontSize, -2, 0, 
      AppUtils.colorFlat);

    dieTing.addView(downTxt);
    dieTing.addView(this.Price2);
    dieTing.setOnClickListener(new FillFromNameClickListener(this));

    // 跌停 is added before 涨停, so the lower limit shows on the left.
    this.limitRow.addView(dieTing);
    this.limitRow.addView(zhangTing);

    LinearLayout l13 = new LinearLayout(getContext());
    l13.setGravity(16);
    l13.setOrientation(0);
    l13.setLayoutParams(l_1W0);
    l13.setPadding(this.appSession.dp(10), 0, this.appSession.dp(10), 0);
    if (this.clientState.code == 2104)
      l13.setBackground(getResources().getDrawable(AppUtils.getResId(getContext(), "edit_bottom_sell_bg")));
    else
      l13.setBackground(getResources().getDrawable(AppUtils.getResId(getContext(), "edit_bottom_buy_bg")));

    this.btnCountSub = createIconView(AppUtils.getResId(getContext(), "tzt_arrowdown" + getTransactionTryIdAsString()), this.rowH / 2, this.rowH / 2);

    this.btnCountSub.setOnClickListener(new FocusNextFieldClickListener(this));

    this.EditCount = new tztEditText(getContext(), this);
    this.EditCount.setGravity(17);
    this.EditCount.setHint("委托数量");
    this.EditCount.setTextSize(this.appSession.middleFontSize);
    this.EditCount.bind(this, this.EditCount);

    this.EditCount
      .setLayoutParams(cellParams);
    this.EditCount.setBackground(null);
    this.EditCount.setPadding(2, 0, 2, 0);
    // 2 is TYPE_CLASS_NUMBER: digits only, so counts are whole shares.
    this.EditCount.setInputType(2);
    bindTextWatcher(this.EditCount);

    // A count saved as PARAM_STOCKCOUNT fills both the field and n_sCount.
    String stockcount = AppUtils.getParam("PARAM_STOCKCOUNT", true);

    if ((stockcount != null) && (stockcount.length() > 0)) {
      this.n_sCount = stockcount;
      this.EditCount.setText(stockcount);
    }
    this.btnCountAdd = createIconView(AppUtils.getResId(getContext(), "tzt_arrowup" + getTransactionTryIdAsString()), this.rowH / 2, this.rowH / 2);

    this.btnCountAdd.setOnClickListener(new FocusPrevFieldClickListener(this));

    l13.addView(this.btnCountSub);
    l13.addView(this.EditCount);
    l13.addView(this.btnCountAdd);
    // HoldAmountWatcher is added after bindTextWatcher's watchers, so it is called after them on
    // each change.
    this.EditCount.addTextChangedListener(new HoldAmountWatcher(this));
    LinearLayout l14 = new LinearLayout(getContext());
    l14.setGravity(17);
    l14.setLayoutParams(l_1W0);
    l14.setPadding(this.appSession.dp(10), this.appSession.dp(10), this.appSession.dp(10), 0);
    RadioGroup rg = new RadioGroup(getContext());
    rg.setOrientation(0);
    rg.setLayoutParams(l_1W0);

    // The first radio button takes a third of the column; the other two each take half of it less
    // 31 dp.
    this.holdRadioFirst = new RadioButton(getContext());
    this.holdRadioFirst
      .setLayoutParams(new LinearLayout.LayoutParams(
      (getPageWidth() * 5 / 8 - this.appSession.dp(5)) / 3, -2));
    // Code 2103 uses the plain drawables; every other code uses the doubled-digit ones
    // (tzt_trade_hold_radio11 and so on).
    if (this.clientState.code == 2103)
      this.holdRadioFirst.setButtonDrawable(AppUtils.getResId(getContext(), "tzt_trade_hold_radio1"));
    else
      this.holdRadioFirst.setButtonDrawable(AppUtils.getResId(getContext(), "tzt_trade_hold_radio11"));

    this.holdRadioFirst.setTag("1");
    this.holdRadioFirst.setGravity(21);
    this.holdRadioFirst.setOnCheckedChangeListener(this.holdCheckListener);

    this.holdRadioSecond = new RadioButton(getContext());
    this.holdRadioSecond.setLayoutParams(new LinearLayout.LayoutParams((getPageWidth() * 5 / 8 - this.appSession.dp(5)) / 2 - this.appSession.dp(31), -2));

    this.holdRadioSecond.setTag("2");
    this.holdRadioSecond.setGravity(17);
    if (this.clientState.code == 2103)
      this.holdRadioSecond.setButtonDrawable(AppUtils.getResId(getContext(), "tzt_trade_hold_radio2"));
    else
      this.holdRadioSecond.setButtonDrawable(AppUtils.getResId(getContext(), "tzt_trade_hold_radio22"));

    this.holdRadioSecond.setOnCheckedChangeListener(this.holdCheckListener);
    this.holdRadioThird = new RadioButton(getContext());
    this.holdRadioThird.setLayoutParams(new LinearLayout.LayoutParams((getPageWidth() * 5 / 8 - this.appSession.dp(5)) / 2 - this.appSession.dp(31), -2));

    this.holdRadioThird.setTag("3");
    this.holdRadioThird.setGravity(19);
    if (this.clientState.code == 2103)
      this.holdRadioThird.setButtonDrawable(AppUtils.getResId(getContext(), "tzt_trade_hold_radio3"));
    else
      this.holdRadioThird.setButtonDrawable(AppUtils.getResId(getContext(), "tzt_trade_hold_radio33"));

    this.holdRadioThird.setOnCheckedChangeListener(this.holdCheckListener);

    // Added third, second, first, so the button tagged "3" sits on the left.
    rg.addView(this.holdRadioThird);
    rg.addView(this.holdRadioSecond);
    rg.addView(this.holdRadioFirst);

    l14.addView(rg);

    if ((this.clientState.code == 2151) || (this.clientState.code == 2152)) {
      l_1.addView(this.LinearTitle_1);
    }
    l_1.addView(l12);
    l_1.addView(this.limitRow);
    l_1.addView(l13);
    if (this.showBottom) {
      l_1.addView(l14);
    }
    this.rightPanel.addView(row1);
    this.rightPanel.addView(l_1);
    // loadToolbarConfig creates managerLayout, so it has to run before the add below.
    loadToolbarConfig();
    this.rightPanel.addView(this.managerLayout);
  }

  /**
   * Closing also nulls the popup, so the next showFeePopup builds and places a new one.
   */
  public void dismissFeePopup()
  {
    if (this.popupWindow != null) {
      this.popupWindow.dismiss();
      this.popupWindow = null;
    }
  }

  /**
   * Resource-name suffix: "1" for the buy codes 2103/2151, "0" for the sell codes 2104/2152, ""
   * otherwise.
   */
  public String getTransactionTryIdAsString() {
      String kaoshiPath;
      switch (this.clientState.code) {
          case 2103:
          case 2151:
              kaoshiPath = "1";
              break;
          case 2104:
          case 2152:
              kaoshiPath = "0";
              break;
          default:
              kaoshiPath = "";
              break;
      }
      return kaoshiPath;
  }

  /**
   * Dark colours for pageType 1602 only. LinearTitle_1 and LinearTitle_9 are null-checked; the
   * other rows must already exist from buildHeaderRow, buildChangeRow, buildLimitRow and
   * buildQuoteRow1–5.
   */
  @Override
  protected void applyDarkTheme()
  {
    if (AppSession.clientConfig.pageType == 1602) {
      int headerColor = Color.rgb(62, 62, 62);
      int otherColor = Color.rgb(34, 34, 34);
      if (this.LinearTitle_1 != null) this.LinearTitle_1.setBackgroundColor(headerColor);
      this.LinearTitle_0.setBackgroundColor(otherColor);
      this.LinearTitle_3.setBackgroundColor(otherColor);
      this.LinearTitle_6.setBackgroundColor(otherColor);
      this.LinearTitle_2.setBackgroundColor(otherColor);
      this.LinearTitle_4.setBackgroundColor(otherColor);
      this.LinearTitle_5.setBackgroundColor(otherColor);
      this.LinearTitle_7.setBackgroundColor(otherColor);
      this.LinearTitle_8.setBackgroundColor(otherColor);
      if (this.LinearTitle_9 != null) this.LinearTitle_9.setBackgroundColor(otherColor);
    }
  }

  /**
   * Vertical divider between the halves of a table row. The wrapper is 5 dp wide on pageType 1602
   * and 0 wide otherwise, and a height of 0 becomes MATCH_PARENT (-1). When visible, it holds a
   * centred 1 dp line of rgb(43, 43, 43).
   */
  @Override
  protected View createDivider(boolean visible, int height)
  {
    int width = 0;
    if (AppSession.clientConfig.pageType == 1602) {
      width = this.appSession.dp(5);
    }
    if (height == 0)
      height = -1;
    LinearLayout wrapper = new LinearLayout(getContext());
    wrapper.setGravity(17);
    wrapper.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    if (visible) {
      ImageView line = new ImageView(getContext());
      LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
        this.appSession.dp(1), height);

      lineParams.gravity = 17;
      line.setLayoutParams(lineParams);
      line.setBackgroundColor(Color.rgb(43, 43, 43));
      wrapper.addView(line);
    }
    return wrapper;
  }

  /**
   * A page-wide row, centred horizontally. paddingType 3 pads 20 dp left and right, 2 dp at the
   * top and 10 dp at the bottom, and adds a top margin of one spacing; any other value pads one
   * spacing all round. A background is set only for a resource id above 0.
   */
  @Override
  public LinearLayout createRowLayout(int backgroundResId, int paddingType)
  {
    LinearLayout row = new LinearLayout(getContext());
    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(getPageWidth(), -2);

    rowParams.gravity = 1;
    row.setLayoutParams(rowParams);

    row.setGravity(17);

    if (backgroundResId > 0) row.setBackgroundResource(backgroundResId);
    if (paddingType == 3) {
      int p = this.appSession.dp(20);
      int p2 = this.appSession.dp(2);
      int p3 = this.appSession.dp(20);

      int bottom;
      if (paddingType == 2) {
        bottom = 10;
      } else {
        bottom = 5;
      }
      bottom += 5;
      row.setPadding(p, p2, p3, this.appSession.dp(bottom));
      rowParams.setMargins(0, this.spacing, 0, 0);
    } else {
      row.setPadding(this.spacing, this.spacing, this.spacing, this.spacing);
    }
    return row;
  }

  /**
   * The item at index, or "--" past the end: with 20 items, index 24 gives "--". The quote table
   * relies on this for short buysell replies.
   */
  @Override
  public String getItemOrDefault(String[] values, int index)
  {
    return (index < values.length) && (values != null) ? values[index] : "--";
  }

  /**
   * Loads the code saved as PARAM_STOCKCODE, in the new layout only. For a code whose configured
   * subtype is "22", it posts ShowZeroPageTask to the UI thread and loads nothing. Any other code
   * becomes the current stock and gets a foreground request, with isOffline cleared so that
   * createReq asks for a quote and not a submit.
   */
  @Override
  public void loadStockFromParam()
  {
    String savedCode = AppUtils.getParam("PARAM_STOCKCODE", false);
    if ((this.isNewLayout) && (!AppUtils.isEmpty(savedCode))) {
      String type = this.appSession.getConfigString(savedCode, "subtype", "");
      if ((!AppUtils.isEmpty(type)) && (type.equals(22 + "")) && (this.pages != null)) {
        AppSession.activity.runOnUiThread(new ShowZeroPageTask(this));
        return;
      }
      this.n_sStockCode = savedCode;
      this.isOffline = false;
      createReq(false);
    }
  }

  /**
   * Keeps keyValuePairs for buildShareBody and sends request 41139 in the foreground; getData
   * hands its reply to showErrorDialog.
   */
  @Override
  public void requestShare(int code, boolean fromPush, String keyValuePairs)
  {
    this.shareContent = keyValuePairs;
    TztRequest request = new TztRequest(41139, 0, this);
    if (request == null) {
      return;
    }
    request.silent = false;
    request.sendRequest();
  }

  /** The code field shows its bare code while it has focus; the price field left with another price asks 可买 again at it (FocusListener's hook). */
  @Override
  public void applyEditFocus(EditText editView, boolean hasFocus)
  {
    // The code field updates on any focus change. The price field remembers its text on gaining
    // focus. On losing focus while shown, it asks again only if the text changed: 12.30 edited to
    // 12.50 calls onFocusChanged, and 12.30 left as it is does not.
    if (editView == this.EditCode) {
      updateCountDisplay("onFocusChange");
    } else if (editView == this.EditCost && hasFocus) {
      this.focusedPrice = this.EditCost.getText().toString();
    } else if (editView == this.EditCost && isShown() && !this.EditCost.getText().toString().equals(this.focusedPrice)) {
      onFocusChanged(this.EditCost, false);
    }
  }

  /** The price when the price field took the focus. */
  String focusedPrice = "";

  /**
   * Updates the code field's text, then asks for the max count again. For the price field, that
   * happens only when it is editable, this is not its first focus and isDialogCode accepts the
   * code; for the count field, every time.
   */
  @Override
  public void onFocusChanged(EditText editView, boolean isFirstFocus)
  {
    updateCountDisplay("onFocusChange");
    if (editView == this.EditCost) {
      setBackgroundColor(-1);
      if ((this.EditCost.isEnabled()) && (this.EditCost.isClickable()) && 
        (!isFirstFocus) && (isDialogCode(this.clientState.code))) {
        // isFirstSearch makes the next onRequestDone update only the max-count label and
        // return early.
        this.isFirstSearch = true;
        createReq(false);
      }
    } else if (editView == this.EditCount) {
      this.isFirstSearch = true;
      createReq(false);
    }
  }

  /**
   * Header row LinearTitle_0: 最新 with its value (ToggleButton_Manage, clickable), a divider
   * without a line, then 总量 with TextView_Price. Its left padding of three spacings matches
   * buildChangeRow and buildLimitRow.
   */
  @Override
  protected void buildHeaderRow(LinearLayout.LayoutParams valueParams, LinearLayout.LayoutParams weightParams)
  {
    this.LinearTitle_0 = new LinearLayout(getContext());
    this.LinearTitle_0.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    this.LinearTitle_0.setOrientation(0);
    this.LinearTitle_0.setGravity(19);

    this.LinearTitle_0.setPadding(this.spacing * 3, 0, 0, this.spacing);

    this.mGD_GP = new TextView(getContext());
    this.mGD_GP.setLayoutParams(valueParams);
    this.mGD_GP.setTextSize(this.appSession.middleFontSize);
    this.mGD_GP.setText("最新");
    this.mGD_GP.setGravity(17);

    this.ToggleButton_Manage = new TextView(getContext());

    this.ToggleButton_Manage.setLayoutParams(weightParams);
    this.ToggleButton_Manage.setTextSize(this.appSession.middleFontSize);
    bindClick(this.ToggleButton_Manage);
    this.ToggleButton_Manage.setGravity(17);

    this.textView_0 = new TextView(getContext());

    this.textView_0.setLayoutParams(valueParams);
    this.textView_0.setTextSize(this.appSession.middleFontSize);
    this.textView_0.setText("总量");
    this.textView_0.setGravity(17);

    this.TextView_Price = new TextView(getContext());

    this.TextView_Price.setLayoutParams(weightParams);
    this.TextView_Price.setTextSize(this.appSession.middleFontSize);
    this.TextView_Price.setGravity(17);

    this.LinearTitle_0.addView(this.mGD_GP);
    this.LinearTitle_0.addView(this.ToggleButton_Manage);
    this.LinearTitle_0.addView(createDivider(false, 0));
    this.LinearTitle_0.addView(this.textView_0);
    this.LinearTitle_0.addView(this.TextView_Price);
  }

  /**
   * Level-1 row LinearTitle_2: 卖一 price and volume left of a visible divider, 买一 right of it.
   * Price cells are clickable, and labels turn black on non-default skins. It rebinds sell1Price,
   * buy1Price and their volume cells.
   */
  @Override
  protected void buildQuoteRow1(LinearLayout.LayoutParams valueParams, LinearLayout.LayoutParams weightParams, LinearLayout.LayoutParams smallParams, int heights)
  {
    this.LinearTitle_2 = new LinearLayout(getContext());

    this.LinearTitle_2.setLayoutParams(new LinearLayout.LayoutParams(-1, heights));
    this.LinearTitle_2.setOrientation(0);
    this.LinearTitle_2.setGravity(19);

    this.TextView_5 = new TextView(getContext());

    this.TextView_5.setLayoutParams(valueParams);
    this.TextView_5.setTextSize(this.appSession.smallFontSize);
    this.TextView_5.setText("卖一");
    if (SkinType.instance.getSkinType() != 0) {
      this.TextView_5.setTextColor(this.cDefaultKColor);
    }
    this.sell1Price = new TextView(getContext());

    this.sell1Price.setLayoutParams(weightParams);
    this.sell1Price.setSingleLine();
    this.sell1Price.setGravity(17);
    this.sell1Price.setTextSize(this.appSession.smallFontSize);
    bindClick(this.sell1Price);

    this.sell1Volume = new TextView(getContext());

    this.sell1Volume.setLayoutParams(smallParams);
    this.sell1Volume.setTextSize(this.appSession.smallFontSize);
    this.sell1Volume.setGravity(1);

    this.TextView_6 = new TextView(getContext());

    this.TextView_6.setLayoutParams(valueParams);
    this.TextView_6.setTextSize(this.appSession.smallFontSize);
    this.TextView_6.setText("买一");
    if (SkinType.instance.getSkinType() != 0) {
      this.TextView_6.setTextColor(this.cDefaultKColor);
    }
    this.buy1Price = new TextView(getContext());

    this.buy1Price.setLayoutParams(weightParams);
    this.buy1Price.setGravity(17);
    this.buy1Price.setTextSize(this.appSession.smallFontSize);
    bindClick(this.buy1Price);

    this.buy1Volume = new TextView(getContext());

    this.buy1Volume.setLayoutParams(smallParams);
    this.buy1Volume.setTextSize(this.appSession.smallFontSize);
    this.buy1Volume.setGravity(1);

    this.LinearTitle_2.addView(this.TextView_5);
    this.LinearTitle_2.addView(this.sell1Price);
    this.LinearTitle_2.addView(this.sell1Volume);
    this.LinearTitle_2.addView(createDivider(true, heights));
    this.LinearTitle_2.addView(this.TextView_6);
    this.LinearTitle_2.addView(this.buy1Price);
    this.LinearTitle_2.addView(this.buy1Volume);
  }

  /**
   * Each price or limit cell gets a CodeSuggestionClickListener bound to that cell.
   */
  @Override
  protected void bindClick(TextView textView)
  {
    textView.setOnClickListener(new CodeSuggestionClickListener(this, textView));
  }

  /**
   * After the base refresh, the ListPage is also asked for its data while it is the page shown,
   * with the same isAuto.
   */
  @Override
  public void refreshDetail(boolean isAuto)
  {
    super.refreshDetail(isAuto);
    if ((this.pageIndex == 1) && (this.pages != null) && 
      (this.pages.size() > this.pageIndex) && 
      ((this.pages.get(this.pageIndex) instanceof ListPage)))
    {
      ((ListPage)this.pages.get(this.pageIndex)).createReq(isAuto);
    }
  }

  /**
   * Builds managerLayout from the toolbar config, with one button per entry of at least two
   * fields: entry[0] is the label, and entry[1] the type, set as tag and view id. The row is 5/8
   * of the page wide for 2103/2104 and full width otherwise. An empty or null config returns
   * before managerLayout is touched.
   */
  @Override
  @SuppressLint({"NewApi"})
  public void buildToolbar(String[][] ary)
  {
    if ((ary == null) || (ary.length <= 0)) {
      return;
    }
    LinearLayout.LayoutParams params = (this.clientState.code != 2104) && 
      (this.clientState.code != 2103) ? 
      new LinearLayout.LayoutParams(-1, this.rowH) : 
      new LinearLayout.LayoutParams(getPageWidth() * 5 / 8, this.rowH);
    this.managerLayout = new LinearLayout(getContext());
    this.managerLayout.setLayoutParams(params);
    this.managerLayout.setPadding(this.appSession.dp(10), 0, this.appSession.dp(10), 0);
    this.managerLayout.setOrientation(0);
    this.managerLayout.setTag("tzttradetoolbarlayout");
    for (int n = 0; n < ary.length; n++)
    {
      String[] sub = ary[n];
      // Entries with fewer than two fields are skipped.
      if ((sub == null) || (sub.length < 2)) {
        continue;
      }

      String text = sub[0];
      if (AppUtils.isEmpty(text)) text = "";
      if (ary.length == 1)
      {
      }

      Button btn = new Button(getContext());
      btn.setText(text);
      btn.setTextColor(-1);
      LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(0, this.rowH);
      btn.setTextSize(this.appSession.middleFontSize + 2);
      btn.setGravity(17);
      btn.setPadding(0, 0, 0, 0); // the label within rowH (the theme's button padding cut it)
      btnParams.setMargins(n != 0 ? this.spacing : 0, 0, 0, 0);
      // 立即买入/立即卖出 get weight 3, the buy or sell background and the short label 买入/卖出; other
      // buttons get weight 2. One buy button beside two others therefore takes 3/7 of the width
      // and each other 2/7, less margins.
      if (text.equals("立即买入")) {
        btnParams.weight = 3.0F;
        btn.setBackground(getResources().getDrawable(R.drawable.buy_btn_bg));
        btn.setGravity(17);
        btn.setText("买入");
      } else if (text.equals("立即卖出")) {
        btnParams.weight = 3.0F;
        btn.setBackground(getResources().getDrawable(R.drawable.sell_btn_bg));
        btn.setGravity(17);
        btn.setText("卖出");
      } else {
        btnParams.weight = 2.0F;
        if (SkinType.instance.getSkinType() == 0)
          btn.setBackgroundResource(AppUtils.getResId(getContext(), "blue_hover"));
        else {
          btn.setBackgroundColor(AppUtils.colorHint);
        }
      }
      // An empty label leaves the button invisible (4 is INVISIBLE) but still holding its share of
      // the row.
      if (AppUtils.isEmpty(text)) {
        btn.setVisibility(4);
      }
      btn.setLayoutParams(btnParams);

      String type = sub[1];
      // An empty type becomes "0", so the button id is 0.
      if (AppUtils.isEmpty(type)) type = "0";
      btn.setTag(type);
      btn.setId(AppUtils.parseInt(type));
      btn.setOnClickListener(new ItemClickListener(this));
      this.managerLayout.addView(btn);
    }
  }

  /**
   * Cuts value to at most decimals digits after the point, without rounding: ("123.4567", 2) gives
   * "123.45". "0.5", "12", ".123" (point first), null and "" come back unchanged.
   */
  @Override
  public String truncateDecimals(String value, int decimals)
  {
    if (!AppUtils.isEmpty(value)) {
      int index = value.indexOf(".");
      if ((index > 0) && (value.length() > index + decimals + 1)) {
        value = value.substring(0, index + decimals + 1);
      }
    }
    return value;
  }

  /**
   * Resets the quote table to placeholders: 7 rows × 6 columns. Row 0 holds the 最新/涨幅/现量 pairs and
   * row 1 the 涨停/跌停/总量 pairs; rows 2–6 hold levels 1–5 as [buy label, buy price, buy volume, sell
   * label, sell price, sell volume]. cPriceKColor gets the same shape, all colorFlat. On pageTypes
   * 1600/1602 the 现量 pair is blanked.
   */
  @Override
  public void initQuoteTable()
  {
    this.m_arybuysell = new String[][] { { "最新", "--", "涨幅", "--", "现量", "--" }, { "涨停", "--", "跌停", "--", "总量", "--" }, { "买一", "--", "--", "卖一", "--", "--" }, { "买二", "--", "--", "卖二", "--", "--" }, { "买三", "--", "--", "卖三", "--", "--" }, { "买四", "--", "--", "卖四", "--", "--" }, { "买五", "--", "--", "卖五", "--", "--" } };

    this.cPriceKColor = new int[this.m_arybuysell.length][this.m_arybuysell[0].length];
    for (int x = 0; x < this.m_arybuysell.length; x++)
      for (int y = 0; y < this.m_arybuysell[x].length; y++)
        this.cPriceKColor[x][y] = AppUtils.colorFlat;

    if ((AppSession.clientConfig.pageType == 1600) || 
      (AppSession.clientConfig.pageType == 1602))
    {
      this.m_arybuysell[0][4] = "";
      this.m_arybuysell[0][5] = "";
    }
  }

  /**
   * Row LinearTitle_3: 涨幅 with textView_name as its value, and 现量 with volumeValue. It is hidden
   * (8 is GONE) when the display mode is 0.
   */
  @Override
  protected void buildChangeRow(LinearLayout.LayoutParams valueParams, LinearLayout.LayoutParams weightParams)
  {
    this.LinearTitle_3 = new LinearLayout(getContext());
    this.LinearTitle_3.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    this.LinearTitle_3.setOrientation(0);
    this.LinearTitle_3.setGravity(19);

    this.LinearTitle_3.setPadding(this.spacing * 3, 0, 0, this.spacing);

    this.mNewPrice = new TextView(getContext());
    this.mNewPrice.setLayoutParams(valueParams);
    this.mNewPrice.setTextSize(this.appSession.middleFontSize);
    this.mNewPrice.setText("涨幅");

    this.mNewPrice.setGravity(17);

    this.textView_name = new TextView(getContext());
    this.textView_name.setLayoutParams(weightParams);
    this.textView_name.setTextSize(this.appSession.middleFontSize);
    this.textView_name.setGravity(17);

    this.textView_5 = new TextView(getContext());

    this.textView_5.setLayoutParams(valueParams);
    this.textView_5.setTextSize(this.appSession.middleFontSize);
    this.textView_5.setText("现量");

    this.textView_5.setGravity(17);

    this.volumeValue = new TextView(getContext());
    this.volumeValue.setLayoutParams(weightParams);
    this.volumeValue.setTextSize(this.appSession.middleFontSize);
    this.volumeValue.setGravity(17);

    this.LinearTitle_3.addView(this.mNewPrice);
    this.LinearTitle_3.addView(this.textView_name);
    this.LinearTitle_3.addView(createDivider(false, 0));
    this.LinearTitle_3.addView(this.textView_5);
    this.LinearTitle_3.addView(this.volumeValue);

    if (AppSession.clientConfig.display.getMode() == 0)
      this.LinearTitle_3.setVisibility(8);
  }

  /**
   * Level-2 row LinearTitle_4, laid out like buildQuoteRow1 and rebinding the level-2 cells.
   */
  @Override
  protected void buildQuoteRow2(LinearLayout.LayoutParams valueParams, LinearLayout.LayoutParams weightParams, LinearLayout.LayoutParams smallParams, int height)
  {
    this.LinearTitle_4 = new LinearLayout(getContext());
    this.LinearTitle_4.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
    this.LinearTitle_4.setOrientation(0);
    this.LinearTitle_4.setGravity(19);

    this.TextView_11 = new TextView(getContext());

    this.TextView_11.setLayoutParams(valueParams);
    this.TextView_11.setTextSize(this.appSession.smallFontSize);
    this.TextView_11.setText("卖二");
    if (SkinType.instance.getSkinType() != 0) {
      this.TextView_11.setTextColor(this.cDefaultKColor);
    }
    this.sell2Price = new TextView(getContext());

    this.sell2Price.setLayoutParams(weightParams);
    this.sell2Price.setSingleLine();
    this.sell2Price.setGravity(17);
    this.sell2Price.setTextSize(this.appSession.smallFontSize);
    bindClick(this.sell2Price);

    this.sell2Volume = new TextView(getContext());

    this.sell2Volume.setLayoutParams(smallParams);
    this.sell2Volume.setTextSize(this.appSession.smallFontSize);
    this.sell2Volume.setGravity(1);

    this.TextView_16 = new TextView(getContext());

    this.TextView_16.setLayoutParams(valueParams);
    this.TextView_16.setTextSize(this.appSession.smallFontSize);
    this.TextView_16.setText("买二");
    if (SkinType.instance.getSkinType() != 0) {
      this.TextView_16.setTextColor(this.cDefaultKColor);
    }
    this.buy2Price = new TextView(getContext());

    this.buy2Price.setLayoutParams(weightParams);
    this.buy2Price.setGravity(17);
    this.buy2Price.setTextSize(this.appSession.smallFontSize);
    bindClick(this.buy2Price);

    this.buy2Volume = new TextView(getContext());

    this.buy2Volume.setLayoutParams(smallParams);
    this.buy2Volume.setTextSize(this.appSession.smallFontSize);
    this.buy2Volume.setGravity(1);

    this.LinearTitle_4.addView(this.TextView_11);
    this.LinearTitle_4.addView(this.sell2Price);
    this.LinearTitle_4.addView(this.sell2Volume);
    this.LinearTitle_4.addView(createDivider(true, height));
    this.LinearTitle_4.addView(this.TextView_16);
    this.LinearTitle_4.addView(this.buy2Price);
    this.LinearTitle_4.addView(this.buy2Volume);
  }

  @Override
  protected void bindDetailClick(TextView textView)
  {
    textView.setOnClickListener(new DetailClickListener(this));
  }

  /**
   * Copies parsed data into the views. A 117 reply opens the holdings choice and returns.
   * Otherwise nothing is done before a quote has set buySellKey2, and a max-count-only reply
   * (isFirstSearch) updates the count label and stops. The first full reply after a user request
   * also refills the inputs. Every full reply then writes the limits, the count hint and all ten
   * levels with their colours.
   */
  @Override
  public void onRequestDone(TztRequest req)
  {
    if (req.action == 117)
    {
      // With holdings null, items is empty and the branch ends in 查无持仓信息!. A stockIndex greater
      // than the column count returns without a dialog.
      if ((this.clientState.holdings == null) || (this.stockIndex <= this.clientState.holdings[0].length))
      {
        String[] items = new String[this.clientState.holdings == null ? 0 : this.clientState.holdings.length];
        if ((this.stockIndex >= 0) && (this.stockNameIndex >= 0))
        {
          // Two rows of one column each are taken as an empty holdings answer.
          if ((this.clientState.holdings != null) && (this.clientState.holdings.length > 0) && 
            ((this.clientState.holdings.length != 2) || (this.clientState.holdings[0].length != 1)))
          {
            // Every index used must be inside a row; a negative usableIndex means there is no
            // usable column.
            if ((this.stockIndex < this.clientState.holdings[0].length) && 
              (this.stockNameIndex < this.clientState.holdings[0].length) && 
              ((this.usableIndex < 0) || (this.usableIndex < this.clientState.holdings[0].length)))
            {
              for (int i = 0; i < items.length; i++) {
                // Name X, code 123456 and usable 500 give "X(123456) 500". The code part is left
                // out when name and code share a column, and the usable part on pageTypes
                // 1500/1501.
                String item = this.clientState.holdings[i][this.stockNameIndex];
                if (this.stockNameIndex != this.stockIndex) {
                  item = item + "(" + this.clientState.holdings[i][this.stockIndex] + ")";
                }
                if ((AppSession.clientConfig.pageType != 1500) && 
                  (AppSession.clientConfig.pageType != 1501) && (this.usableIndex >= 0)) {
                  item = item + " " + this.clientState.holdings[i][this.usableIndex];
                }
                items[i] = item;
              }
              // Dialog id 117 brings the pick back to DealDialogAction, which puts the row's code
              // into the code field.
              new ChoiceDialog(AppSession.activity, this.dialogListener, 117, "选择持仓股票", items);
              dismissProgress();
              return;
            }
            startDialog(941, "", "参数错误!", 1);
          }
          else {
            startDialog(941, "", "查无持仓信息!", 1);
          }
        }
        else {
          startDialog(941, "", "参数错误!", 1);
        }
      }
      return;
    }
    if (this.buySellKey2 == null) {
      return;
    }
    // These hints are replaced further down by formatted ones, unless the isFirstSearch return
    // comes first.
    if (this.clientState.code == 2103) {
      this.EditCount.setHint("可买：" + this.n_sMaxCount);
      this.EditCount.setTextSize(this.appSession.smallFontSize);
      Logger.myDebug("IsBg150", "d-n_sMaxCount=" + this.n_sMaxCount);
    } else if (this.clientState.code == 2104) {
      this.EditCount.setHint("可卖：" + this.n_sMaxCount);
      this.EditCount.setTextSize(this.appSession.smallFontSize);
    }
    if (this.isFirstSearch)
    {
      this.isFirstSearch = false;
      if (this.TextView_MaxCount != null) {
        this.TextView_MaxCount.setText(formatVolume(this.n_sMaxCount, 2));
      }
      return;
    }
    // The first full reply after a user's createReq (not the refresh timer's) also refreshes the
    // inputs, max count and funds; later refreshes keep what the user typed.
    if (!this.IsSetStockCountView)
    {
      // Reapplies the selected account's entrust methods (2151/2152 only).
      onHoldingSelected(this.nSelectSA);
      if (!this.buySellKey2.equals("")) {
        this.IsSetStockCountView = true;
        updateCountDisplay("doDealAfterGetData");
      }
      if (!AppUtils.isEmpty(this.n_sPrice)) {
        this.EditCost.setText(this.n_sPrice);
      }
      if ((this.EditCost.getText().toString().equals("")) || ((this.n_sPrice != null) && (this.n_sPrice.equals("")))) {
        this.EditCost.setText(this.n_sPrice);
      }
      if ((this.EditCount.getText().toString().equals("")) || ((this.n_sCount != null) && (this.n_sCount.equals("")))) {
        this.EditCount.setText(this.n_sCount);
      }
      setStockCount();
      if (this.TextView_MaxCount != null) {
        this.TextView_MaxCount.setText(formatVolume(this.n_sMaxCount, 2));
      }
      if (this.TextView_Usable != null) {
        if (AppUtils.isEmpty(this.n_sCanSaMoney))
          this.TextView_Usable.setText("");
        else
          this.TextView_Usable.setText(formatVolume(this.n_sCanSaMoney, 2));
      }
    }
    // Limit prices and their colours come from row 1 of the quote table; the ten level cells below
    // read rows 2–6, with volumes shortened by formatVolume.
    this.Price1.setText(this.m_arybuysell[1][1]);
    this.Price1.setTextColor(this.cPriceKColor[1][1]);
    this.Price2.setText(this.m_arybuysell[1][3]);
    this.Price2.setTextColor(this.cPriceKColor[1][3]);
    if (this.clientState.code == 2103) {
      this.EditCount.setHint("可买:" + formatVolume(this.n_sMaxCount, 2));
      this.EditCount.setPadding(2, 0, 2, 0);
      this.EditCount.setTextSize(this.appSession.smallFontSize);
    } else if (this.clientState.code == 2104) {
      this.EditCount.setHint("可卖:" + formatVolume(this.n_sMaxCount, 2));
      this.EditCount.setPadding(2, 0, 2, 0);
      this.EditCount.setTextSize(this.appSession.smallFontSize);
    }
    this.EditCount.setHintTextColor(AppUtils.colorHint);
    this.buy1Price.setText(this.m_arybuysell[2][1]);
    this.buy1Volume.setText(formatVolume(this.m_arybuysell[2][2], 2));
    this.sell1Price.setText(this.m_arybuysell[2][4]);
    this.sell1Volume.setText(formatVolume(this.m_arybuysell[2][5], 2));
    this.buy1Price.setTextColor(this.cPriceKColor[2][1]);
    this.buy1Volume.setTextColor(this.cPriceKColor[2][2]);
    this.sell1Price.setTextColor(this.cPriceKColor[2][4]);
    this.sell1Volume.setTextColor(this.cPriceKColor[2][5]);
    this.buy2Price.setText(this.m_arybuysell[3][1]);
    this.buy2Volume.setText(formatVolume(this.m_arybuysell[3][2], 2));
    this.sell2Price.setText(this.m_arybuysell[3][4]);
    this.sell2Volume.setText(formatVolume(this.m_arybuysell[3][5], 2));
    this.buy2Price.setTextColor(this.cPriceKColor[3][1]);
    this.buy2Volume.setTextColor(this.cPriceKColor[3][2]);
    this.sell2Price.setTextColor(this.cPriceKColor[3][4]);
    this.sell2Volume.setTextColor(this.cPriceKColor[3][5]);
    this.buy3Price.setText(this.m_arybuysell[4][1]);
    this.buy3Volume.setText(formatVolume(this.m_arybuysell[4][2], 2));
    this.sell3Price.setText(this.m_arybuysell[4][4]);
    this.sell3Volume.setText(formatVolume(this.m_arybuysell[4][5], 2));
    this.buy3Price.setTextColor(this.cPriceKColor[4][1]);
    this.buy3Volume.setTextColor(this.cPriceKColor[4][2]);
    this.sell3Price.setTextColor(this.cPriceKColor[4][4]);
    this.sell3Volume.setTextColor(this.cPriceKColor[4][5]);
    this.buy4Price.setText(this.m_arybuysell[5][1]);
    this.buy4Volume.setText(formatVolume(this.m_arybuysell[5][2], 2));
    this.sell4Price.setText(this.m_arybuysell[5][4]);
    this.sell4Volume.setText(formatVolume(this.m_arybuysell[5][5], 2));
    this.buy4Price.setTextColor(this.cPriceKColor[5][1]);
    this.buy4Volume.setTextColor(this.cPriceKColor[5][2]);
    this.sell4Price.setTextColor(this.cPriceKColor[5][4]);
    this.sell4Volume.setTextColor(this.cPriceKColor[5][5]);
    this.buy5Price.setText(this.m_arybuysell[6][1]);
    this.buy5Volume.setText(formatVolume(this.m_arybuysell[6][2], 2));
    this.sell5Price.setText(this.m_arybuysell[6][4]);
    this.sell5Volume.setText(formatVolume(this.m_arybuysell[6][5], 2));
    this.buy5Price.setTextColor(this.cPriceKColor[6][1]);
    this.buy5Volume.setTextColor(this.cPriceKColor[6][2]);
    this.sell5Price.setTextColor(this.cPriceKColor[6][4]);
    this.sell5Volume.setTextColor(this.cPriceKColor[6][5]);
    // While shown, the ListPage follows the current code.
    if ((this.pageIndex == 1) && (this.pages != null) && (this.pages.size() > this.pageIndex) && 
      ((this.pages.get(this.pageIndex) instanceof ListPage)))
    {
      ((ListPage)this.pages.get(this.pageIndex)).setStock(new StockInfo(this.n_sStockCode, 0), 0);
    }
  }

  /**
   * StockCodeWatcher is added before the base's watcher, so it sees each change first.
   */
  @Override
  public void bindTextWatcher(tztEditText editText)
  {
    editText.addTextChangedListener(new StockCodeWatcher(this, editText));
    super.bindTextWatcher(editText);
  }

  /**
   * When the base returns true, the form is reset much as in resetState. The code is kept on
   * pageType 1300, the saved PARAM_STOCKCODE is cleared, ClearInputRunnable is posted to the UI
   * thread, the timer stops and an empty action-0 request becomes the pending one; errors from
   * that last step are ignored.
   */
  @Override
  public boolean onRefreshResult(int stateCode, int errCode, int event)
  {
    boolean ret = super.onRefreshResult(stateCode, errCode, event);
    if (ret) {
      this.isOffline = false;
      clearInputs();
      if (AppSession.clientConfig.pageType != 1300) {
        this.n_sStockCode = "";
        this.n_sSearch = "";
      }
      this.n_sPrice = "";
      this.n_sCount = "";
      this.n_sMaxCount = "";
      this.shareContent = "";
      this.direction = "";
      AppSession.activity.runOnUiThread(new ClearInputRunnable(this));
      AppUtils.saveParam("PARAM_STOCKCODE", "");
      stopRefreshTask();
      try {
        setPendingReq(new TztRequest(0, 0, null));
      }
      catch (Exception localException)
      {
      }
    }
    return ret;
  }

  /**
   * Compares prices as integers with the point removed, so both must carry the same number of
   * decimals. "10.50" gives 1050: against a preClose of 1000 (from "10.00") that is colorUp,
   * against 1100 colorDown, and an equal or unparsable price gives colorFlat.
   */
  @Override
  public int comparePriceColor(String price, int preClose)
  {
    int result;
    try
    {
      result = AppUtils.parseInt(
        removeDecimalPoint(price));
    }
    catch (Exception e)
    {
      return AppUtils.colorFlat;
    }
    if (result > preClose)
      return AppUtils.colorUp;
    if (result < preClose)
      return AppUtils.colorDown;
    return AppUtils.colorFlat;
  }

  /**
   * Horizontal separator: on pageType 1602 it is 1 dp high (full width) or 7 dp high, and 0 high
   * otherwise. The full-width kind holds a 1 dp line.
   */
  @Override
  protected View createSeparator(boolean isFullWidth)
  {
    int height = 0;
    if (AppSession.clientConfig.pageType == 1602) {
      height = isFullWidth ? this.appSession.dp(1) : this.appSession.dp(7);
    }
    LinearLayout layout = new LinearLayout(getContext());
    layout.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), height));
    layout.setBackgroundColor(Color.rgb(34, 34, 34));
    layout.setPadding(this.spacing * 3, 0, this.spacing * 3, 0);
    if (isFullWidth) {
      TextView spacer = new TextView(layout.getContext());

      LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(getPageWidth(), this.appSession.dp(1));

      lineParams.gravity = 17;
      spacer.setLayoutParams(lineParams);
      spacer.setBackgroundColor(Color.rgb(43, 43, 43));
      layout.addView(spacer);
    }
    return layout;
  }

  /**
   * Builds the whole page: a background strip, a row with the input column left of the order book,
   * then the pager or the older sub-page. The row takes (pageHeight + rowH) / 2 and the part below
   * takes (pageHeight − rowH) / 2, which add up to the page: 520 + 440 for 960 px with 80 px rows.
   */
  @Override
  public void initView()
  {
    LinearLayout titleBg = (LinearLayout)LayoutInflater.from(getContext()).inflate(AppUtils.getLayoutId(getContext(), "hq_detail_bg_item"), null);

    addView(titleBg);
    setGravity(1);
    setPadding(0, 0, 0, 0);
    setBackgroundColor(-1);
    setOrientation(1);
    // buildInputPanel runs first because it creates rightPanel, limitRow and the edit fields the
    // rest relies on.
    buildInputPanel();

    buildOrderBook();

    LinearLayout pageLayout = new LinearLayout(getContext());
    pageLayout.setOrientation(0);
    pageLayout.setBackgroundColor(-1);
    pageLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, (getPageHeight() + this.rowH) / 2));
    pageLayout.setPadding(this.spacing, this.spacing, this.spacing, this.spacing);
    pageLayout.addView(this.rightPanel);
    pageLayout.addView(this.leftPanel);
    addView(pageLayout);
    FormBase.lastTitle = "";
    FormBase.lastCode = "";
    FormBase.lastIndex = 0;
    AppUtils.getParam("PARAM_STOCKCODE", true);
    if (this.isNewLayout)
      addHqPager();
    else
      addQuoteView();
  }

  /**
   * Level-3 row LinearTitle_5, laid out like buildQuoteRow1.
   */
  @Override
  protected void buildQuoteRow3(LinearLayout.LayoutParams valueParams, LinearLayout.LayoutParams weightParams, LinearLayout.LayoutParams smallParams, int height)
  {
    this.LinearTitle_5 = new LinearLayout(getContext());
    this.LinearTitle_5.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
    this.LinearTitle_5.setOrientation(0);
    this.LinearTitle_5.setGravity(19);

    this.TextView_9 = new TextView(getContext());

    this.TextView_9.setLayoutParams(valueParams);
    this.TextView_9.setTextSize(this.appSession.smallFontSize);
    this.TextView_9.setText("卖三");
    if (SkinType.instance.getSkinType() != 0) {
      this.TextView_9.setTextColor(this.cDefaultKColor);
    }
    this.sell3Price = new TextView(getContext());

    this.sell3Price.setLayoutParams(weightParams);
    this.sell3Price.setSingleLine();
    this.sell3Price.setGravity(17);
    this.sell3Price.setTextSize(this.appSession.smallFontSize);
    bindClick(this.sell3Price);

    this.sell3Volume = new TextView(getContext());

    this.sell3Volume.setLayoutParams(smallParams);
    this.sell3Volume.setTextSize(this.appSession.smallFontSize);
    this.sell3Volume.setGravity(1);

    this.TextView_14 = new TextView(getContext());

    this.TextView_14.setLayoutParams(valueParams);
    this.TextView_14.setTextSize(this.appSession.smallFontSize);
    this.TextView_14.setText("买三");
    if (SkinType.instance.getSkinType() != 0) {
      this.TextView_14.setTextColor(this.cDefaultKColor);
    }
    this.buy3Price = new TextView(getContext());

    this.buy3Price.setLayoutParams(weightParams);
    this.buy3Price.setTextSize(this.appSession.smallFontSize);
    this.buy3Price.setGravity(17);
    bindClick(this.buy3Price);

    this.buy3Volume = new TextView(getContext());

    this.buy3Volume.setLayoutParams(smallParams);
    this.buy3Volume.setTextSize(this.appSession.smallFontSize);
    this.buy3Volume.setGravity(1);

    this.LinearTitle_5.addView(this.TextView_9);
    this.LinearTitle_5.addView(this.sell3Price);
    this.LinearTitle_5.addView(this.sell3Volume);
    this.LinearTitle_5.addView(createDivider(true, height));
    this.LinearTitle_5.addView(this.TextView_14);
    this.LinearTitle_5.addView(this.buy3Price);
    this.LinearTitle_5.addView(this.buy3Volume);
  }

  /**
   * Row LinearTitle_6: 涨停 with Price1 and 跌停 with Price2, both clickable. It rebinds Price1 and
   * Price2, which buildInputPanel also creates.
   */
  @Override
  protected void buildLimitRow(LinearLayout.LayoutParams valueParams, LinearLayout.LayoutParams weightParams)
  {
    this.LinearTitle_6 = new LinearLayout(getContext());
    this.LinearTitle_6.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
    this.LinearTitle_6.setOrientation(0);
    this.LinearTitle_6.setGravity(19);

    this.LinearTitle_6.setPadding(this.spacing * 3, 0, 0, this.spacing);

    this.NewPrice = new TextView(getContext());

    this.NewPrice.setLayoutParams(valueParams);
    this.NewPrice.setTextSize(this.appSession.middleFontSize);
    this.NewPrice.setText("涨停");

    this.NewPrice.setGravity(17);

    this.Price1 = new TextView(getContext());

    this.Price1.setLayoutParams(weightParams);
    this.Price1.setTextSize(this.appSession.middleFontSize);
    this.Price1.setGravity(17);

    bindClick(this.Price1);

    this.Price2TextView = new TextView(getContext());

    this.Price2TextView.setLayoutParams(valueParams);
    this.Price2TextView.setTextSize(this.appSession.middleFontSize);
    this.Price2TextView.setText("跌停");

    this.Price2TextView.setGravity(17);

    this.Price2 = new TextView(getContext());

    this.Price2.setLayoutParams(weightParams);
    this.Price2.setTextSize(this.appSession.middleFontSize);
    this.Price2.setGravity(17);

    bindClick(this.Price2);

    this.LinearTitle_6.addView(this.NewPrice);
    this.LinearTitle_6.addView(this.Price1);
    this.LinearTitle_6.addView(createDivider(false, 0));
    this.LinearTitle_6.addView(this.Price2TextView);
    this.LinearTitle_6.addView(this.Price2);
  }

  /**
   * Reads the holdings reply: the column indexes for the code, the name (StockNameIndex, else
   * StockName, else the code column) and the usable amount, then the grid. A negative MaxCount
   * shows the reply's error message; otherwise the count and rows go into clientState. It always
   * returns true.
   */
  @Override
  protected boolean parseHoldingParams(TztRequest resp)
  {
    this.stockIndex = resp.result.getInt("StockIndex", -1);
    resp.result.getInt("AccountIndex", -1);
    this.stockNameIndex = resp.result.getInt("StockNameIndex", -1);
    if (this.stockNameIndex == -1) {
      this.stockNameIndex = resp.result.getInt("StockName", -1);
      if (this.stockNameIndex == -1) {
        this.stockNameIndex = this.stockIndex;
      }
    }
    this.usableIndex = resp.result.getInt("KYIndex", -1);
    int maxCount = resp.result.getInt("MaxCount");
    if (maxCount < 0) {
      if ((resp.errorMessage != null) && (!resp.errorMessage.equals(""))) {
        startDialog(941, "", resp.errorMessage, 1);
      } else {
        startDialog(941, "", resp.errorMessage, 1);
      }
    } else {
      this.clientState.holdingCount = maxCount;
      String gridData = resp.result.getString("Grid");
      if (gridData != null) {
        // rows are separated by carriage returns
        this.clientState.holdings = TztRequest.parseLines(gridData, TztRequest.countChar(gridData, 13));
      }
    }
    return true;
  }

  /**
   * Handles a return to this page. While an account is logged in, it also restarts the timer,
   * refreshes the page shown and asks for the counts again; then the saved code is cleared.
   */
  @Override
  public void createBackReq(boolean isBack)
  {
    super.createBackReq(isBack);
    if (AppSession.accountLoggedIn) {
      startQuoteRefresh(); // shown again: the page gone on to had stopped its refresh
      if ((this.pages != null) && (this.pages.size() > this.pageIndex) && ((this.pages.get(this.pageIndex) instanceof Refreshable)))
        ((Refreshable)this.pages.get(this.pageIndex)).refresh(); // its 持仓 or orders, changed meanwhile
      this.recountOnRefresh = true; // and its 可买/可卖, which a trade made meanwhile changed
    }
    AppUtils.saveParam("PARAM_STOCKCODE", "");
    AppUtils.getParam("PARAM_STOCKCODE", true);
  }

  /**
   * Only the codes 2103, 2104, 2151, 2152 and 12319 get the refresh timer.
   */
  void startQuoteRefresh()
  {
    switch (this.clientState.code)
    {
    case 2103:
    case 2104:
    case 2151:
    case 2152:
    case 12319:
      startRefreshTimer();
    }
  }

  /**
   * Sends the request the state calls for. 2103, 2151, 12345 and 12319 ask for a quote with action
   * 150, and 2104, 2152, 2110 and 2111 with 151. With isOffline set, they send the submit instead:
   * 110, or 350/351 for 2111 by tradeType. Without a stock code, showNoStock runs and nothing is
   * sent; other codes send nothing either. The request is silent when isBackground, which getData
   * uses to pick the parser.
   */
  @Override
  public void createReq(boolean isBackground)
  {
    // Clearing IsSetStockCountView makes the next onRequestDone refresh the input fields as
    // well as the quote table; the refresh timer's requests (isBackground) and the max-count-only ones
    // (isFirstSearch) leave them.
    if (!isBackground && !this.isFirstSearch)
      this.IsSetStockCountView = false;
    // isLoading is set even when no request goes out.
    this.isLoading = true;
    TztRequest req;
    switch (this.clientState.code)
    {
    case 2103:
    case 2151:
    case 12345:
      if (!this.isOffline) {
        // The views are built on first use, so a quote can be asked for before initView has run.
        if (this.leftPanel == null) {
          initView();
        }
        if (!AppUtils.isEmpty(this.n_sStockCode)) {
          // Only these codes save the code as PARAM_STOCKCODE.
          AppUtils.saveParam("PARAM_STOCKCODE", this.n_sStockCode);
          req = new TztRequest(150, 1, this);
          break;
        }
        showNoStock();
        return;
      }
      req = new TztRequest(110, 1, this);
      // Submits show no waiting indicator.
      req.showWaiting = false;
      break;
    case 2104:
    case 2152:
    case 2110:
      if (!this.isOffline) {
        if (this.leftPanel == null) {
          initView();
        }
        if (!AppUtils.isEmpty(this.n_sStockCode)) {
          req = new TztRequest(151, 1, this);
          break;
        }
        showNoStock();
        return;
      }
      req = new TztRequest(110, 1, this);
      req.showWaiting = false;
      break;
    case 2111:
      if (!this.isOffline) {
        if (this.leftPanel == null) {
          initView();
        }
        if (!AppUtils.isEmpty(this.n_sStockCode)) {
          req = new TztRequest(151, 1, this);
          break;
        }
        showNoStock();
        return;
      }
      req = new TztRequest(this.tradeType == 3 ? 350 : 351, 1, this);
      req.showWaiting = false;
      break;
    case 12319:
      if (!this.isOffline) {
        if (this.leftPanel == null) {
          initView();
        }
        if (!AppUtils.isEmpty(this.n_sStockCode)) {
          req = new TztRequest(150, 1, this);
          break;
        }
        showNoStock();
        return;
      }
      req = new TztRequest(110, 1, this);
      req.showWaiting = false;
      break;
    default:
      return;
    }
    if (req != null) {
      req.silent = isBackground;
      req.sendRequest();
    }
  }

  /**
   * Level-4 row LinearTitle_7, laid out like buildQuoteRow1 and rebinding the level-4 cells.
   */
  @Override
  protected void buildQuoteRow4(LinearLayout.LayoutParams valueParams, LinearLayout.LayoutParams weightParams, LinearLayout.LayoutParams secondParams, int height)
  {
    this.LinearTitle_7 = new LinearLayout(getContext());
    this.LinearTitle_7.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
    this.LinearTitle_7.setOrientation(0);
    this.LinearTitle_7.setGravity(19);

    this.sell4Label = new TextView(getContext());

    this.sell4Label.setLayoutParams(valueParams);
    this.sell4Label.setTextSize(this.appSession.smallFontSize);
    this.sell4Label.setText("卖四");
    if (SkinType.instance.getSkinType() != 0) {
      this.sell4Label.setTextColor(this.cDefaultKColor);
    }
    this.sell4Price = new TextView(getContext());

    this.sell4Price.setLayoutParams(weightParams);
    this.sell4Price.setSingleLine();
    this.sell4Price.setGravity(17);
    this.sell4Price.setTextSize(this.appSession.smallFontSize);
    bindClick(this.sell4Price);

    this.sell4Volume = new TextView(getContext());

    this.sell4Volume.setLayoutParams(secondParams);
    this.sell4Volume.setTextSize(this.appSession.smallFontSize);
    this.sell4Volume.setGravity(1);

    this.buy4Label = new TextView(getContext());

    this.buy4Label.setLayoutParams(valueParams);
    this.buy4Label.setTextSize(this.appSession.smallFontSize);
    this.buy4Label.setText("买四");
    if (SkinType.instance.getSkinType() != 0) {
      this.buy4Label.setTextColor(this.cDefaultKColor);
    }
    this.buy4Price = new TextView(getContext());

    this.buy4Price.setLayoutParams(weightParams);
    this.buy4Price.setTextSize(this.appSession.smallFontSize);
    this.buy4Price.setGravity(17);
    bindClick(this.buy4Price);

    this.buy4Volume = new TextView(getContext());

    this.buy4Volume.setLayoutParams(secondParams);
    this.buy4Volume.setTextSize(this.appSession.smallFontSize);
    this.buy4Volume.setGravity(1);

    this.LinearTitle_7.addView(this.sell4Label);
    this.LinearTitle_7.addView(this.sell4Price);
    this.LinearTitle_7.addView(this.sell4Volume);
    this.LinearTitle_7.addView(createDivider(true, height));
    this.LinearTitle_7.addView(this.buy4Label);
    this.LinearTitle_7.addView(this.buy4Price);
    this.LinearTitle_7.addView(this.buy4Volume);
  }

  /**
   * Level-5 row LinearTitle_8, laid out like buildQuoteRow1 and rebinding the level-5 cells.
   */
  @Override
  protected void buildQuoteRow5(LinearLayout.LayoutParams valueParams, LinearLayout.LayoutParams weightParams, LinearLayout.LayoutParams secondParams, int height)
  {
    this.LinearTitle_8 = new LinearLayout(getContext());
    this.LinearTitle_8.setLayoutParams(new LinearLayout.LayoutParams(-1, height));
    this.LinearTitle_8.setOrientation(0);
    this.LinearTitle_8.setGravity(19);

    this.sell5Label = new TextView(getContext());

    this.sell5Label.setLayoutParams(valueParams);
    this.sell5Label.setTextSize(this.appSession.smallFontSize);
    this.sell5Label.setText("卖五");
    if (SkinType.instance.getSkinType() != 0) {
      this.sell5Label.setTextColor(this.cDefaultKColor);
    }
    this.sell5Price = new TextView(getContext());

    this.sell5Price.setLayoutParams(weightParams);
    this.sell5Price.setSingleLine();
    this.sell5Price.setGravity(17);
    this.sell5Price.setTextSize(this.appSession.smallFontSize);
    bindClick(this.sell5Price);

    this.sell5Volume = new TextView(getContext());

    this.sell5Volume.setLayoutParams(secondParams);
    this.sell5Volume.setTextSize(this.appSession.smallFontSize);
    this.sell5Volume.setGravity(1);

    this.buy5Label = new TextView(getContext());

    this.buy5Label.setLayoutParams(valueParams);
    this.buy5Label.setTextSize(this.appSession.smallFontSize);
    this.buy5Label.setText("买五");
    if (SkinType.instance.getSkinType() != 0) {
      this.buy5Label.setTextColor(this.cDefaultKColor);
    }
    this.buy5Price = new TextView(getContext());

    this.buy5Price.setLayoutParams(weightParams);
    this.buy5Price.setTextSize(this.appSession.smallFontSize);
    this.buy5Price.setGravity(17);
    bindClick(this.buy5Price);

    this.buy5Volume = new TextView(getContext());

    this.buy5Volume.setLayoutParams(secondParams);
    this.buy5Volume.setTextSize(this.appSession.smallFontSize);
    this.buy5Volume.setGravity(1);

    this.LinearTitle_8.addView(this.sell5Label);
    this.LinearTitle_8.addView(this.sell5Price);
    this.LinearTitle_8.addView(this.sell5Volume);
    this.LinearTitle_8.addView(createDivider(true, height));
    this.LinearTitle_8.addView(this.buy5Label);
    this.LinearTitle_8.addView(this.buy5Price);
    this.LinearTitle_8.addView(this.buy5Volume);
  }

  @Override
  protected void onPrepare()
  {
  }

  /**
   * Shortens a share or money amount. Decimals are dropped first ("1234.9" → "1234"), a value
   * AppUtils.parseInt reads as negative is returned as it is, and 0 stays "0". Amounts above 10000
   * become 万 and above 100000000 become 亿, with type decimals cut rather than rounded: "123456" →
   * "12.34万" and "250000000" → "2.50亿". "10000" is not above the bound and stays "10000", and
   * smaller amounts print without decimals. Null or "" gives "".
   */
  @Override
  public String formatVolume(String value, int type)
  {
    if (AppUtils.isEmpty(value))
    {
      value = "";
    } else {
      if (value.indexOf(".") > 0)
        value = value.substring(0, value.indexOf("."));
      if ((value.indexOf("-") >= 0) && (AppUtils.parseInt(value) < 0)) {
        return value;
      }
      long nStockCount = Long.parseLong(value);
      String sUnit = "";
      if (nStockCount > 0L)
      {
        boolean isBig = true;
        float newValue = (float)nStockCount;
        if (Math.abs(newValue) > 100000000.0F)
        {
          sUnit = "亿";
          value = value.substring(0, value.length() - 8) + "." + value.substring(value.length() - 8, value.length());
        }
        else if (Math.abs(newValue) > 10000.0F)
        {
          sUnit = "万";
          value = value.substring(0, value.length() - 4) + "." + value.substring(value.length() - 4, value.length());
        }
        else
        {
          isBig = false;
        }
        if ((value.indexOf(".") > 0) && (type < value.substring(value.indexOf(".") + 1).length())) {
          value = value.substring(0, value.indexOf(".") + 1 + type);
        }
        float value2 = AppUtils.parseFloat(value);
        if (!isBig) type = 0;
        String result = type > 0 ? "0." : "0";
        int i = 0;
        while (i < type) {
          result = result + "0";
          i++;
        }
        DecimalFormat fmt = new DecimalFormat(result);
        value = fmt.format(value2);
        if (value.startsWith(".")) value = "0" + value;
      }
      value = value + sUnit;
    }
    return value;
  }

  /**
   * Fills the share request from shareContent (the keys showTradeFailure writes, plus remark),
   * adds the branch and shareholder account, then empties shareContent. It returns null, since the
   * data travels as request params; failures are only logged.
   */
  @Override
  protected byte[] buildShareBody(TztRequest req)
  {
    try
    {
      req.sendWithDefaultCode();
      req.setParam("StockCode", this.appSession.getFieldValue(this.shareContent, "stockcode"));

      req.setParam("stockname", this.appSession.getFieldValue(this.shareContent, "stockname"));

      req.setParam("direction", this.appSession.getFieldValue(this.shareContent, "direction"));

      req.setParam("Price", this.appSession.getFieldValue(this.shareContent, "price"));

      req.setParam("yybcode", AppSession.accountInfo.branchCode);
      req.setParam("remark", this.appSession.getFieldValue(this.shareContent, "remark"));

      req.setParam("gdaccount", AppSession.accountInfo.shareholderAccount);
      req.setParam("zjaccount", this.appSession.getFieldValue(this.shareContent, "zjaccount"));

      req.setParam("consign", this.appSession.getFieldValue(this.shareContent, "volume"));
      req.setParam("contract_no", this.appSession.getFieldValue(this.shareContent, "contract_no"));
      this.shareContent = "";
    }
    catch (Exception e)
    {
      Logger.myDebug("error", Logger.stackTraceOf(e));
    }

    return null;
  }

  /**
   * Picks the entrust-method table by the account's market: SH/上海 → bSellSt2, SZ/深圳 → bSellSt,
   * anything else only 限价委托 with type "0". It then shows method nPriceSelectKC. A method whose
   * second column is not "0" turns the price field into a locked 市价委托. Type "0" unlocks it and,
   * while bIsStockCount is set, puts n_sPrice back. An index past the table leaves the label and
   * field as they were.
   */
  @Override
  public void updateEntrustMethods(String sZjaccount)
  {
    if ((sZjaccount.startsWith("SH")) || (sZjaccount.startsWith("上海")))
      this.m_sCodeKind = this.bSellSt2;
    else if ((sZjaccount.startsWith("SZ")) || (sZjaccount.startsWith("深圳")))
      this.m_sCodeKind = this.bSellSt;
    else
      this.m_sCodeKind = new String[][] { new String[] { "限价委托", "0" } };
    if ((this.TextView_account == null) || (this.m_sCodeKind == null) || 
      (this.m_sCodeKind.length <= 0) || 
      (this.nPriceSelectKC >= this.m_sCodeKind.length)) {
      return;
    }
    this.TextView_account.setText(this.m_sCodeKind[this.nPriceSelectKC][0]);

    this.PriceType = this.m_sCodeKind[this.nPriceSelectKC][1];
    if (!this.PriceType.equals("0"))
    {
      this.EditCost.setText("市价委托");
      this.EditCost.setClickable(false);
      this.EditCost.setEnabled(false);
      this.EditCost.setFocusable(false);
    }
    else {
      if (this.bIsStockCount) {
        this.EditCost.setText(this.n_sPrice);
      }
      this.EditCost.setClickable(true);
      this.EditCost.setEnabled(true);
      this.EditCost.setFocusable(true);
    }
  }

  /**
   * Fills the submit request: the account's market name mapped back to its code, the account,
   * code, price and count. Direction and price type follow tradeType: 0 is B/"0", 1 is S/"0", 2 is
   * B/"P", and 5 and 6 are B or S with the method's PriceType. tradeTypes 3 and 4 leave the block
   * before Direction, CommBatchEntrustInfo and PriceType. isOffline is cleared in every case, so
   * the next createReq asks for a quote again. Errors are logged, and it returns null.
   */
  @Override
  protected byte[] buildTradeBody(TztRequest req)
  {
    fillParams:
    {
      try {
        req.sendWithDefaultCode();

        String wtType = this.aryAccount[this.nSelectSA][1];

        if (this.aryAccount[this.nSelectSA][1].equals("上海"))
          wtType = "SHACCOUNT";
        else if (this.aryAccount[this.nSelectSA][1]
          .equals("深圳"))
        {
          wtType = "SZACCOUNT";
        } else if (this.aryAccount[this.nSelectSA][1]
          .equals("三板"))
        {
          wtType = "SBACCOUNT";
        }

        req.setParam("WTAccountType", wtType);
        req.setParam("WTAccount", this.aryAccount[this.nSelectSA][0]);
        req.setParam("StockCode", this.n_sStockCode);
        // tradeTypes 5 and 6, with any method but the first, send price "1" rather than the typed
        // price.
        if (((this.tradeType == 5) || (this.tradeType == 6)) && 
          (this.nPriceSelectKC > 0))
          req.setParam("Price", "1");
        else {
          req.setParam("Price", this.n_sPrice);
        }
        req.setParam("Volume", this.n_sCount);
        this.direction = "";
        String priceType = "";
        switch (this.tradeType)
        {
        case 0:
          priceType = "0";
          this.direction = "B";
          break;
        case 1:
          priceType = "0";
          this.direction = "S";
          break;
        case 2:
          priceType = "P";
          this.direction = "B";
          break;
        case 3:
        case 4:
          // bond conversion / put-back: no direction or price type
          break fillParams;
        case 5:
          this.direction = "B";
          priceType = this.PriceType;
          break;
        case 6:
          this.direction = "S";
          priceType = this.PriceType;
          break;
        default:
          break;
        }

        req.setParam("Direction", this.direction);

        this.n_sCommBatchEntrustInfo = "1";
        req.setParam("CommBatchEntrustInfo", this.n_sCommBatchEntrustInfo);

        req.setParam("PriceType", priceType);
      } catch (Exception e) {
        Logger.myDebug("error", Logger.stackTraceOf(e));
      }
    }

    this.isOffline = false;

    return null;
  }

  /**
   * Drops the first point, so "12.34" → "1234". With no point, or a null value, substring throws
   * and null is returned.
   */
  @Override
  public String removeDecimalPoint(String value) {
    String str = null;
    try {
      str = value.substring(0, value.indexOf('.')) + value.substring(value.indexOf('.') + 1);
    } catch (Exception localException) {
    }
    return str;
  }

  /**
   * Parses a user-started quote reply. Cash comes from BankLsh, else Usable, else BankVolume, cut
   * to two decimals. The name comes from Title (a missing Title also clears the price), and a
   * given code replaces n_sStockCode. ContactID sets the price only the first time a code is seen:
   * n_sNewPrice70 holds the code that last filled it, so a typed price survives later replies. The
   * buysell field fills the quote table and its colours, and parseCountAndCash reads the accounts
   * and counts.
   */
  @Override
  protected boolean parseQuoteResponse(TztRequest resp)
  {
    String sCanSaMoney = resp.result.getString("BankLsh");

    if (AppUtils.isEmpty(sCanSaMoney)) {
      sCanSaMoney = resp.result.getString("Usable");
      if (AppUtils.isEmpty(sCanSaMoney)) {
        sCanSaMoney = resp.result.getString("BankVolume");
      }
    }
    if (!AppUtils.isEmpty(sCanSaMoney))
      this.n_sCanSaMoney = truncateDecimals(sCanSaMoney, 2);
    else
      this.n_sCanSaMoney = "";
    // If all three were empty, or cutting left nothing, BankVolume is taken raw, or "" when
    // absent.
    if (AppUtils.isEmpty(this.n_sCanSaMoney)) {
      sCanSaMoney = resp.result.getString("BankVolume");
      if (sCanSaMoney != null)
        this.n_sCanSaMoney = sCanSaMoney;
      else {
        this.n_sCanSaMoney = "";
      }
    }

    String sStockName = resp.result.getString("Title");
    if (sStockName != null) {
      this.n_sStockName = sStockName;
    } else {
      this.n_sStockName = "";
      this.n_sPrice = "";
    }

    String sStockCode = resp.result.getString("StockCode");
    if (!AppUtils.isEmpty(sStockCode)) {
      this.n_sStockCode = sStockCode;
    }

    String sPrice = resp.result.getString("ContactID");

    if (sPrice != null) {
      if ((this.n_sNewPrice70 == null) || 
        (!this.n_sStockCode.equals(this.n_sNewPrice70)))
      {
        this.n_sPrice = sPrice;
      }

      this.n_sNewPrice70 = this.n_sStockCode;
    }
    else
    {
      this.n_sNewPrice70 = this.n_sStockCode;
    }

    // For codes isDisCode accepts, the latest price is the reply's Price, falling back to
    // n_sPrice, and it also fills an empty n_sPrice. Other codes take n_sPrice as the latest
    // price.
    if (isDisCode(this.clientState.code))
    {
      sPrice = resp.result.getString("Price");

      if (!AppUtils.isEmpty(sPrice)) {
        this.n_sNewPrice = sPrice;
        this.n_sNewPrice70 = this.n_sStockCode;
      }
      else {
        this.n_sNewPrice = this.n_sPrice;
        this.n_sNewPrice70 = this.n_sStockCode;
      }

      if (AppUtils.isEmpty(this.n_sPrice)) {
        this.n_sPrice = this.n_sNewPrice;
      }
    }
    else
    {
      this.n_sNewPrice = this.n_sPrice;
    }

    String buySell = resp.result.getString("buysell");
    if (buySell != null)
    {
      this.n_sStockCodeCheck = this.n_sStockCode;
      this.buySellKey2 = buySell;
      // '|'-separated fields: 0 is 总量, 1/2 buy-1 price and volume, 3/4 sell-1, 5 the price colours
      // are compared with, 6/7 涨停/跌停, 8–15 buy 2–5, 16–23 sell 2–5, 24 现量 and 25 涨幅. Missing
      // fields read "--".
      String[] values = AppUtils.split(this.buySellKey2, '|');
      this.m_sTotleMqs = getItemOrDefault(values, 0);
      this.m_sCheckCost = getItemOrDefault(values, 5);
      this.m_arybuysell = new String[][] { { "最新", this.n_sNewPrice, "涨幅", getItemOrDefault(values, 25), "现量", getItemOrDefault(values, 24) }, { "涨停", getItemOrDefault(values, 6), "跌停", getItemOrDefault(values, 7), "总量", getItemOrDefault(values, 0) }, { "买一", getItemOrDefault(values, 1), getItemOrDefault(values, 2), "卖一", getItemOrDefault(values, 3), getItemOrDefault(values, 4) }, { "买二", getItemOrDefault(values, 8), getItemOrDefault(values, 9), "卖二", getItemOrDefault(values, 16), getItemOrDefault(values, 17) }, { "买三", getItemOrDefault(values, 10), getItemOrDefault(values, 11), "卖三", getItemOrDefault(values, 18), getItemOrDefault(values, 19) }, { "买四", getItemOrDefault(values, 12), getItemOrDefault(values, 13), "卖四", getItemOrDefault(values, 20), getItemOrDefault(values, 21) }, { "买五", getItemOrDefault(values, 14), getItemOrDefault(values, 15), "卖五", getItemOrDefault(values, 22), getItemOrDefault(values, 23) } };

      try
      {
        // Each price is coloured against field 5 by comparePriceColor; any exception leaves every
        // cell colorFlat.
        int nPreClose = AppUtils.parseInt(
          removeDecimalPoint(this.m_sCheckCost));
        if (AppSession.isPortraitLocked())
        {
          this.cPriceKColor = new int[][] { { AppUtils.colorFlat, comparePriceColor(this.n_sNewPrice, nPreClose) == AppUtils.colorFlat ? AppUtils.colorFlat : comparePriceColor(this.n_sNewPrice, nPreClose), AppUtils.colorFlat, comparePriceColor(this.n_sNewPrice, nPreClose), AppUtils.colorFlat, AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 6), nPreClose) == AppUtils.colorFlat ? AppUtils.colorFlat : comparePriceColor(getItemOrDefault(values, 6), nPreClose), AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 7), nPreClose), AppUtils.colorFlat, AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 1), nPreClose) == AppUtils.colorFlat ? AppUtils.colorFlat : comparePriceColor(getItemOrDefault(values, 1), nPreClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 3), nPreClose), AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 8), nPreClose) == AppUtils.colorFlat ? AppUtils.colorFlat : comparePriceColor(getItemOrDefault(values, 8), nPreClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 16), nPreClose), AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 10), nPreClose) == AppUtils.colorFlat ? AppUtils.colorFlat : comparePriceColor(getItemOrDefault(values, 10), nPreClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 18), nPreClose), AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 12), nPreClose) == AppUtils.colorFlat ? AppUtils.colorFlat : comparePriceColor(getItemOrDefault(values, 12), nPreClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 20), nPreClose), AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 14), nPreClose) == AppUtils.colorFlat ? AppUtils.colorFlat : comparePriceColor(getItemOrDefault(values, 14), nPreClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 22), nPreClose), AppUtils.colorFlat } };
        }
        else
        {
          this.cPriceKColor = new int[][] { { AppUtils.colorFlat, comparePriceColor(this.n_sNewPrice, nPreClose), AppUtils.colorFlat, comparePriceColor(this.n_sNewPrice, nPreClose), AppUtils.colorFlat, AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 6), nPreClose), AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 7), nPreClose), AppUtils.colorFlat, AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 1), nPreClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 3), nPreClose), AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 8), nPreClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 16), nPreClose), AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 10), nPreClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 18), nPreClose), AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 12), nPreClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 20), nPreClose), AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 14), nPreClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 22), nPreClose), AppUtils.colorFlat } };
        }
      }
      catch (Exception e)
      {
        for (int x = 0; x < this.m_arybuysell.length; x++)
          for (int y = 0; y < this.m_arybuysell[x].length; y++)
            this.cPriceKColor[x][y] = AppUtils.colorFlat;
      }
      // On pageTypes 1600/1602, an empty or "--" 现量 blanks its pair.
      if (((AppSession.clientConfig.pageType == 1600) || (AppSession.clientConfig.pageType == 1602)) && (
        (getItemOrDefault(values, 24).equals("")) || (getItemOrDefault(values, 24).equals("--")))) {
        this.m_arybuysell[0][4] = "";
        this.m_arybuysell[0][5] = "";
      }
    }
    else {
      // With no buysell, the table goes back to placeholders with 0.00 as the reference.
      this.m_sTotleMqs = "";
      this.m_sCheckCost = "0.00";
      initQuoteTable();
    }
    boolean ret = parseCountAndCash(resp);

    // When the name, count and price are all empty, the code matched no stock and the not-found
    // dialog opens.
    if ((this.n_sStockName.equals("")) && (this.n_sCount.equals("")) && 
      (this.n_sPrice.equals("")))
      startDialog(941, "温馨提示", 
        "亲，找不到相关股票，请确认证券代码", 3);
    return ret;
  }

  /**
   * For 2151/2152, choosing account nPos resets the method to the first and reapplies that
   * account's methods.
   */
  @Override
  public void onHoldingSelected(int nPos) {
    switch (this.clientState.code)
    {
    case 2151:
    case 2152:
      this.nPriceSelectKC = 0;
      if ((this.aryAccount != null) && (this.aryAccount.length > 0)) {
        updateEntrustMethods(this.aryAccount[nPos][1]);
      }
      break;
    }
  }

  /**
   * Keeps pageIndex, the indicator and the title in step with the pager.
   */
  public class MyPageChangeListener
  implements ViewPager.OnPageChangeListener
  {
    @Override
    public void onPageScrolled(int arg0, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
      // Refreshes the page now shown: a Refreshable through refresh(), any other page through a
      // background createReq.
      TradeOrderView.this.pageIndex = position;
      View page = TradeOrderView.this.pages.get(TradeOrderView.this.pageIndex);
      if ((page instanceof Refreshable)) {
        ((Refreshable)page).refresh();
      } else {
        ((PageView)page).createReq(true);
      }

      TradeOrderView.this.pageIndicator.setCurrentPage(TradeOrderView.this.hqPager, TradeOrderView.this.pageIndex);

      TradeOrderView.this.setTitle();
    }

    @Override
    public void onPageScrollStateChanged(int arg0)
    {
    }
  }

  /**
   * Sets the code field's text by focus; the parameter is only a tag for the log. While focused,
   * the field shows the bare code under a codeMaxLength limit; unfocused, it shows "name(code)",
   * such as "X(123456)", under a limit of 100. The filter is set before the text because TextView
   * filters also apply to setText, and the 8-character limit would cut "name(code)". A field
   * holding 1–5 digits with no stock loaded is left alone.
   */
  @Override
  public void updateCountDisplay(String stockCode)
  {
    if (this.EditCode != null && !(AppUtils.isEmpty(this.n_sStockCode) && this.EditCode.getText().toString().matches("\\d{1,5}"))) { // a code being typed kept
      if (this.EditCode.hasFocus()) {
        this.EditCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.codeMaxLength)});
        this.EditCode.setText(this.n_sStockCode);
      } else {
        this.EditCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        if (!AppUtils.isEmpty(this.n_sStockCode))
          this.EditCode.setText(this.n_sStockName + "(" + this.n_sStockCode + ")");
        else
          this.EditCode.setText("");
      }
    }
    Logger.myDebug("setCountTextView", "flag=" + stockCode);
  }

  /**
   * Parses a silent refresh reply: the code, price, latest price and quote table as
   * parseQuoteResponse reads them, leaving the cash and name alone.
   */
  @Override
  public boolean parseOrderResponse(TztRequest req)
  {
    String sStockCode = req.result.getString("StockCode");
    if (!AppUtils.isEmpty(sStockCode)) {
      this.n_sStockCode = sStockCode;
    }
    String sPrice = req.result.getString("ContactID");
    if (sPrice != null) {
      if ((this.n_sNewPrice70 == null) || 
        (!this.n_sStockCode.equals(this.n_sNewPrice70)))
      {
        this.n_sPrice = sPrice;
      }

      this.n_sNewPrice70 = this.n_sStockCode;
    }
    else
    {
      this.n_sNewPrice70 = this.n_sStockCode;
    }

    if (isDisCode(this.clientState.code))
    {
      sPrice = req.result.getString("Price");

      if (!AppUtils.isEmpty(sPrice)) {
        this.n_sNewPrice = sPrice;
        this.n_sNewPrice70 = this.n_sStockCode;
      }
      else {
        this.n_sNewPrice = this.n_sPrice;
        this.n_sNewPrice70 = this.n_sStockCode;
      }
    }
    else
    {
      this.n_sNewPrice = this.n_sPrice;
    }

    String buySell = req.result.getString("buysell");
    if (buySell != null)
    {
      this.n_sStockCodeCheck = this.n_sStockCode;
      this.buySellKey2 = buySell;
      String[] values = AppUtils.split(this.buySellKey2, '|');
      this.m_sTotleMqs = getItemOrDefault(values, 0);
      this.m_sCheckCost = getItemOrDefault(values, 5);
      this.m_arybuysell = new String[][] { { "最新", this.n_sNewPrice, "涨幅", getItemOrDefault(values, 25), "现量", getItemOrDefault(values, 24) }, { "涨停", getItemOrDefault(values, 6), "跌停", getItemOrDefault(values, 7), "总量", getItemOrDefault(values, 0) }, { "买一", getItemOrDefault(values, 1), getItemOrDefault(values, 2), "卖一", getItemOrDefault(values, 3), getItemOrDefault(values, 4) }, { "买二", getItemOrDefault(values, 8), getItemOrDefault(values, 9), "卖二", getItemOrDefault(values, 16), getItemOrDefault(values, 17) }, { "买三", getItemOrDefault(values, 10), getItemOrDefault(values, 11), "卖三", getItemOrDefault(values, 18), getItemOrDefault(values, 19) }, { "买四", getItemOrDefault(values, 12), getItemOrDefault(values, 13), "卖四", getItemOrDefault(values, 20), getItemOrDefault(values, 21) }, { "买五", getItemOrDefault(values, 14), getItemOrDefault(values, 15), "卖五", getItemOrDefault(values, 22), getItemOrDefault(values, 23) } };

      try {
        int preClose = AppUtils.parseInt(
          removeDecimalPoint(this.m_sCheckCost));
        if (AppSession.isPortraitLocked())
        {
          this.cPriceKColor = new int[][] { { AppUtils.colorFlat, comparePriceColor(this.n_sNewPrice, preClose) == AppUtils.colorFlat ? AppUtils.colorFlat : comparePriceColor(this.n_sNewPrice, preClose), AppUtils.colorFlat, comparePriceColor(this.n_sNewPrice, preClose), AppUtils.colorFlat, AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 6), preClose) == AppUtils.colorFlat ? AppUtils.colorFlat : comparePriceColor(getItemOrDefault(values, 6), preClose), AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 7), preClose), AppUtils.colorFlat, AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 1), preClose) == AppUtils.colorFlat ? AppUtils.colorFlat : comparePriceColor(getItemOrDefault(values, 1), preClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 3), preClose), AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 8), preClose) == AppUtils.colorFlat ? AppUtils.colorFlat : comparePriceColor(getItemOrDefault(values, 8), preClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 16), preClose), AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 10), preClose) == AppUtils.colorFlat ? AppUtils.colorFlat : comparePriceColor(getItemOrDefault(values, 10), preClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 18), preClose), AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 12), preClose) == AppUtils.colorFlat ? AppUtils.colorFlat : comparePriceColor(getItemOrDefault(values, 12), preClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 20), preClose), AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 14), preClose) == AppUtils.colorFlat ? AppUtils.colorFlat : comparePriceColor(getItemOrDefault(values, 14), preClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 22), preClose), AppUtils.colorFlat } };
        }
        else
        {
          this.cPriceKColor = new int[][] { { AppUtils.colorFlat, comparePriceColor(this.n_sNewPrice, preClose), AppUtils.colorFlat, comparePriceColor(this.n_sNewPrice, preClose), AppUtils.colorFlat, AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 6), preClose), AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 7), preClose), AppUtils.colorFlat, AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 1), preClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 3), preClose), AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 8), preClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 16), preClose), AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 10), preClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 18), preClose), AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 12), preClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 20), preClose), AppUtils.colorFlat }, { AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 14), preClose), AppUtils.colorFlat, AppUtils.colorFlat, comparePriceColor(getItemOrDefault(values, 22), preClose), AppUtils.colorFlat } };
        }
      }
      catch (Exception e)
      {
        for (int x = 0; x < this.m_arybuysell.length; x++)
          for (int y = 0; y < this.m_arybuysell[x].length; y++)
            this.cPriceKColor[x][y] = AppUtils.colorFlat;
      }
      if (((AppSession.clientConfig.pageType == 1600) || (AppSession.clientConfig.pageType == 1602)) && (
        (getItemOrDefault(values, 24).equals("")) || (getItemOrDefault(values, 24).equals("--")))) {
        this.m_arybuysell[0][4] = "";
        this.m_arybuysell[0][5] = "";
      }
    }
    else {
      this.m_sTotleMqs = "";
      this.m_sCheckCost = "0.00";
      initQuoteTable();
    }

    // Silent refreshes do not touch funds, max count or name (but the max count and the cash check once
    // the page is shown again), and finish by taking n_sCount from the field so a typed count survives the refresh.
    if (this.recountOnRefresh) {
      this.recountOnRefresh = false;
      parseCountAndCash(req);
    }
    this.n_sCount = this.EditCount.getText().toString();
    return true;
  }

  /**
   * Routes each answer by action; it is synchronized, so this page handles one answer at a time.
   * Quote replies (150/151/159) are dropped when no code is loaded or when the reply is for
   * another code. 110/350/351 and 41139 show their dialogs and return. 117 and quote replies go on
   * to setPendingReq, initData and repaint, and initData errors are only logged.
   */
  @Override
  public synchronized void getData(TztRequest req)
  {
    switch (req.action)
    {
    default:
      super.getData(req);
      return;
    case 150:
    case 151:
    case 159:
      if (AppUtils.isEmpty(this.n_sStockCode)) {
        return; // a late answer for a form cleared or a code being typed: no stock is loaded
      }
      String answered = req.result.getString("StockCode");
      if (!AppUtils.isEmpty(answered) && !answered.equals(this.n_sStockCode)) {
        return; // a late answer of the code before the one typed
      }
      if (req.silent)
      {
        parseOrderResponse(req);
      } else {
        // A user-started quote resets the account choice to the first.
        this.nSelectSA = 0;
        parseQuoteResponse(req);
        if (this.isNewLayout) {
          ListPage trades = (ListPage) this.pages.get(1); // the stock's 明细: asked here if shown, else as the pager moves to it
          if (this.pageIndex == 1) trades.updateList(new StockInfo(this.n_sStockCode, 0), 0);
          else trades.setStock(new StockInfo(this.n_sStockCode, 0), 0);
          AppSession.activity.runOnUiThread(new ShowFirstPageTask(this)); // the stock's 明细 (page 1)
        }
      }
      break;
    case 351:
    case 110:
    case 350:
      showTradeFailure(req);
      if ((req.action == 110) && (this.isNewLayout)) {
        AppSession.activity.runOnUiThread(new ShowSecondPageTask(this)); // today's orders (page 2), reloaded
      }
      return;
    case 117:
      parseHoldingParams(req);
      break;
    case 41139:
      showErrorDialog(req);
      return;
    }

    setPendingReq(req);
    try
    {
      initData();
    } catch (Exception e) {
      Logger.error("", "initData Error");
      Logger.myDebug("error", Logger.stackTraceOf(e));
    }

    repaint();
  }

  /**
   * Blank strip of the given colour, 5 dp high on pageType 1602 and 0 otherwise.
   */
  @Override
  protected View createSpacer(int color) {
    int height = AppSession.clientConfig.pageType == 1602 ? this.appSession.dp(5) : 0;
    LinearLayout layout = new LinearLayout(getContext());
    layout.setLayoutParams(new LinearLayout.LayoutParams(getPageWidth(), height));
    layout.setBackgroundColor(color);
    return layout;
  }

  /**
   * Shows the error as dialog 937, then calls onRefreshResult with state 2, which may reset the
   * form.
   */
  @Override
  protected boolean showErrorDialog(TztRequest req)
  {
    startDialog(937, "", req.errorMessage, 1);
    onRefreshResult(2, req.errorNo, req.action);
    return true;
  }

  /**
   * Shows a submit reply. For 2103/2104 on pageTypes 1000/1001, it builds shareContent as
   * key=value lines (errorMsg, sharelable, sharelable2, stockcode, stockname, price, volume,
   * zjaccount, direction 1 for buy or 2 for sell, contract_no) and opens dialog 943. Otherwise the
   * message goes to dialog 937. Either way, onRefreshResult(2, …) follows. The share path needs
   * aryAccount set.
   */
  @Override
  protected boolean showTradeFailure(TztRequest req)
  {
    if (((this.clientState.code != 2103) && (this.clientState.code != 2104)) || 
      ((AppSession.clientConfig.pageType != 1000) && (AppSession.clientConfig.pageType != 1001)))
    {
      startDialog(937, "", req.errorMessage, 1);
    } else {
      String shareContent1 = "";
      if (this.clientState.code == 2103)
      {
        shareContent1 = "立即买入：";
      }
      else if (this.clientState.code == 2104)
      {
        shareContent1 = "立即卖出：";
      }
      shareContent1 = shareContent1 + this.n_sStockCode;

      String shareContent2 = "价格：" + this.n_sPrice + "元";
      StringBuilder content = new StringBuilder();
      content.append("errorMsg=");
      content.append(req.errorMessage);
      content.append("\r\n");

      content.append("sharelable=");
      content.append(shareContent1);
      content.append("\r\n");
      content.append("sharelable2=");
      content.append(shareContent2);
      content.append("\r\n");
      content.append("stockcode=");
      content.append(this.n_sStockCode);
      content.append("\r\n");
      content.append("stockname=");
      content.append(this.n_sStockName);
      content.append("\r\n");
      content.append("price=");
      content.append(this.n_sPrice);
      content.append("\r\n");
      content.append("volume=");
      content.append(this.n_sCount);
      content.append("\r\n");
      content.append("zjaccount=");
      content.append(this.aryAccount[this.nSelectSA][0]);
      content.append("\r\n");
      content.append("direction=");
      content.append(this.clientState.code == 2103 ? 1 : 2);
      content.append("\r\n");

      content.append("contract_no=");

      this.shareContent = content.toString();
      // contract_no takes the rest of the message after 合同号为:, so "…合同号为:123" gives
      // contract_no=123; without that marker it stays empty.
      if (req.errorMessage.indexOf("合同号为:") >= 0) {
        this.shareContent += req.errorMessage.substring(req.errorMessage.indexOf("合同号为:") + "合同号为:".length(), req.errorMessage.length());
      }

      startDialog(943, "炒跟分享", this.shareContent, 1);
    }
    onRefreshResult(2, req.errorNo, req.action);
    return true;
  }

  /**
   * True for digits only, and for the empty string: "" and "123" pass, while "12a" and "1.5" fail.
   */
  public boolean isDigits(String str) {
    Pattern pattern = Pattern.compile("[0-9]*");
    return pattern.matcher(str).matches();
  }

  /**
   * The fee popup is closed on leaving as well.
   */
  @Override
  public void onLeave()
  {
    super.onLeave();
    dismissFeePopup();
  }

  /**
   * Keys 23 (DPAD_CENTER) and 4 (BACK) go to the base, and BACK also closes the fee popup. Every
   * key is reported as handled.
   */
  @Override
  public boolean onKeyUp(int keyCode) {
    switch (keyCode)
    {
    case 23:
      super.onKeyUp(keyCode);
      break;
    case 4:
      super.onKeyUp(keyCode);
      dismissFeePopup();
    }

    return true;
  }

  /**
   * Picks the toolbar settings key by code: tradebuybar for 2103/2151, tradesellbar for
   * 2104/2152/12319, one key each for 2110, 2111 and 12345, and "" for other codes. It parses that
   * entry into toolbarConfig and builds managerLayout from it.
   */
  @Override
  public void loadToolbarConfig()
  {
    String key = "";
    switch (this.clientState.code)
    {
    case 2103:
    case 2151:
      key = "tradebuybar";
      break;
    case 2104:
    case 2152:
    case 12319:
      key = "tradesellbar";
      break;
    case 2110:
      key = "tradexqbar";
      break;
    case 2111:
      key = "tradezghsbar";
      break;
    case 12345:
      key = "tradezdtradebar";
    }

    this.toolbarConfig = AppUtils.parseSections(AppSession.getSystemSettings().getString(key, 4));
    buildToolbar(this.toolbarConfig);
  }

  /**
   * Builds a request body by action: submit, holdings, quote and share requests each have their
   * own builder, and other actions get null.
   */
  @Override
  public byte[] setData(TztRequest req)
  {
    byte[] bData = null;
    switch (req.action)
    {
    case 110:
    case 350:
    case 351:
      bData = buildTradeBody(req);
      break;
    case 117:
      bData = buildHoldingBody(req);
      break;
    case 150:
    case 151:
    case 159:
      Logger.myDebug("IsBg150", "========j.IsBg=" + req.silent);
      bData = buildOrderBody(req);
      break;
    case 41139:
      bData = buildShareBody(req);
    }

    return bData;
  }

  /**
   * Sets clientState.title from PARAM_TITLE when present, else by code. Buy and sell codes without
   * useChangePage look in the current page's holdings for the row whose column 3 is this code and
   * take its column 2, so a row ending in "买入", "2103" gives 买入. No match leaves the title empty,
   * and any exception falls back to 委托买入 or 委托卖出. It ends by opening the trade window.
   */
  @Override
  public void setTitle()
  {
    int len = 0;
    this.clientState.title = AppUtils.getParam("PARAM_TITLE", true);
    if (AppUtils.isEmpty(this.clientState.title)) {
      switch (this.clientState.code)
      {
      case 2103:
      case 2151:
        if (AppSession.clientConfig.useChangePage) {
          this.clientState.title = "委托买入";
        } else {
          try {
            PadViewGroup container = (PadViewGroup)this.appSession.asViewGroup(this.m_iPageIndex);

            if (container.currentPage instanceof LayoutConfig) {
              len = ((LayoutConfig)container.currentPage).clientState.holdings.length;
              for (int i = 0; i < len; i++) {
                if (((LayoutConfig)container.currentPage).clientState.holdings[i][3].equals(this.clientState.code + "")) {
                  this.clientState.title = ((LayoutConfig)container.currentPage).clientState.holdings[i][2];

                  break;
                }
              }
            }
          }
          catch (Exception e)
          {
            this.clientState.title = "委托买入";
          }
        }

        break;
      case 2104:
      case 2152:
        if (AppSession.clientConfig.useChangePage) {
          this.clientState.title = "委托卖出";
        } else {
          try {
            PadViewGroup container = (PadViewGroup)this.appSession.asViewGroup(this.m_iPageIndex);

            if (container.currentPage instanceof LayoutConfig) {
              len = ((LayoutConfig)container.currentPage).clientState.holdings.length;
              for (int i = 0; i < len; i++) {
                if (((LayoutConfig)container.currentPage).clientState.holdings[i][3].equals(this.clientState.code + "")) {
                  this.clientState.title = ((LayoutConfig)container.currentPage).clientState.holdings[i][2];

                  break;
                }
              }
            }
          }
          catch (Exception e) {
            this.clientState.title = "委托卖出";
          }
        }

        break;
      case 2110:
        this.clientState.title = "行权交易";
        break;
      case 2111:
        this.clientState.title = "转股回售";
        break;
      case 12319:
        this.clientState.title = "逆向回购";
        break;
      case 12345:
        this.clientState.title = "指定交易";
      }
    }

    openTradeWindow();
  }

  /** A cell as PageLayout.createCellView builds it, in the given text colour. */
  public TextView createCellView(String text, int bg, int textSize, int w, int h, int textColor) {
    // The five-argument builder is the base's; only the text colour is set on top.
    TextView cell = createCellView(text, bg, textSize, w, h);
    cell.setTextColor(textColor);
    return cell;
  }
}
