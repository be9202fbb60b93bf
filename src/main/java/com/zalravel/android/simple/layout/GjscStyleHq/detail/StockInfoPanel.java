/*
 * Draws a security's quote header on a Canvas and handles taps on it: price, change and percent
 * change, then a grid of labelled figures read from the DataCache in stock. onDraw picks one of
 * six layouts through getStockType, and each layout also rebuilds the hit areas that onTouchEvent
 * tests, so a tap is judged against the last frame drawn. sendRequest issues request 55, setData
 * builds request bodies from code, type and syncFlag, and getData hands answers to
 * UiMetrics.processResponse. updateStock swaps in a new quote, flags a price rise or fall for a
 * tinted header and repaints; it, getData and onDraw synchronize on the panel.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.detail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.elnoza.R;
import com.elnoza.manager.TimeUtils;
import com.weldevel.view.ShortTopMoreDialog;
import com.weldevel.view.TopMoreDialog;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.DataCache;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.TextMeasure;
import com.zalravel.android.simple.ui.UiMetrics;

/**
 * A FormBase form whose content is only what onDraw paints through RefreshRunnable; it keeps its
 * StockDetailPage so taps can switch the page layout and refresh the toolbar, and so answers can
 * refresh the page's chart panels.
 */
public class StockInfoPanel extends FormBase
{
  /**
   * Bitmaps shown by drawStockIcon, both iconSize square; initData reloads either one when it is
   * null or recycled.
   */
  public BitmapHolder addStockIcon;
  /**
   * Edge of the add/remove icon in pixels; addArea, the icon's position and the price's leftward
   * shift are all derived from it.
   */
  public final int iconSize = UiMetrics.dp(30);
  /**
   * Identity the panel was opened for: initData copies its market, code and type into a fresh
   * DataCache, and updateStock passes its type to UiMetrics.findStock.
   */
  public StockInfo stockKey;
  /**
   * Hit rectangles written by the draw methods and read by onTouchEvent; each stays null until a
   * frame sets it, and onTouchEvent skips a null one.
   */
  public PageRect addArea = null;
  public PageRect backArea = null;
  /**
   * Replaced by a new PageRect at the start of every onDraw and given bounds only by
   * drawExtendedPanel.
   */
  public PageRect tabArea = null;
  /**
   * Set only by drawIndexPanel and drawExtendedPanel, and not reset between frames.
   */
  public PageRect moreArea = null;
  /**
   * Set by sendRequest to 1 when its argument is true and 0 otherwise, and passed by setData as
   * the third argument of UiMetrics.buildRequest; it starts at 0.
   */
  public int syncFlag;
  /**
   * Press state of a tap: ACTION_DOWN records whether the press began in addArea or backArea, and
   * ACTION_UP acts on a release only when the press began in the same area.
   */
  public boolean addPressed = false;
  public boolean backPressed = false;
  /**
   * Quote every draw method reads; initData creates it empty and updateStock replaces it whole.
   * onDraw paints nothing while it is null.
   */
  public DataCache stock;
  /** The canvas helper the draw methods paint through (RefreshRunnable.setColor, drawString, ...). */
  final TextMeasure RefreshRunnable = new TextMeasure();
  /**
   * 1 after updateStock saw the price rise, -1 after any other price change, 0 until the first
   * change; any non-zero value tints the header behind the price, with the first RGB colour for 1
   * and the second for -1.
   */
  public int changeDirection = 0;
  public int textColor = AppUtils.defaultColor;
  public BitmapHolder delStockIcon;
  /**
   * Owning page, used for layoutTopQuote, uiHandler3 and the chart panels that getData refreshes.
   */
  public StockDetailPage host;
  /**
   * Dialogs built on ACTION_DOWN inside moreArea from the figures of that moment and shown on the
   * following ACTION_UP; logDialog serves layout 2, itemDialog every other layout.
   */
  private TopMoreDialog itemDialog;
  private ShortTopMoreDialog logDialog;
  /**
   * Caption colours: labelColor for grid labels, subLabelColor for the linked quote; values use
   * AppUtils.defaultColor unless a layout takes a colour from the stock.
   */
  int labelColor = -8355712;
  int subLabelColor = -10066330;
  int valueColor = AppUtils.defaultColor;
  /**
   * Pixel sizes scaled from the screen width once, when the class loads; every layout adds
   * topOffset to the header's height.
   */
  public static final int topOffset = AppSession.getInstance().scaleToWidth(12);
  public static final int minHeight = AppSession.getInstance().scaleToWidth(68);

  /**
   * stockKey is assigned before initData because initData builds the DataCache from it; initLayout
   * runs last.
   */
  public StockInfoPanel(Activity activity, View view, StockDetailPage host, int pageType, PageRect rect, StockInfo stockKey)
  {
    super(activity, view, rect, pageType, false);
    // ClientState.currentPageType is static, so the most recently constructed panel sets it for
    // every reader.
    ClientState.currentPageType = pageType;
    this.stockKey = stockKey;
    this.host = host;
    initData();
    initLayout();
  }

  /**
   * Draws layout code 5 (futures types): the header with price, change and percent, then two rows
   * of four figures (current volume, total volume, high, low; open, previous close, percent,
   * change). High, low, open, percent and change take colours the stock supplies.
   */
  public void drawVolumePanel()
  {
    // Unlike the other layouts, the row height is a quarter of the whole form with topOffset not
    // taken out first; for a 720 by 400 form with topOffset 12, rows are 100 and the header 112.
    int rowHeight = getFormHeight() / 4;
    int colWidth = getFormWidth() / 4;
    int padding = UiMetrics.dp(5);
    int headerHeight = rowHeight + topOffset;
    // Everything below the header is the back area; a release there after a press there makes the
    // host run layoutTopQuote.
    this.backArea = new PageRect(0, headerHeight, getFormWidth(), getFormHeight());
    // Tints the left three quarters of the header after a price move: the first colour when
    // changeDirection is 1, the second when it is -1.
    if (this.changeDirection != 0)
    {
      RefreshRunnable.setColor(this.changeDirection == 1 ? Color.rgb(245, 90, 84) : Color.rgb(75, 179, 40));
      RefreshRunnable.fillRect(0, 0, colWidth * 3, headerHeight, 170);
    }
    RefreshRunnable.setStrokeWidth(3.0F);
    RefreshRunnable.setTextSize(UiMetrics.baseSize() * 3);
    // Centre of the large price: the middle of the three-quarter band moved left by one icon,
    // clamped at 0; with colWidth 180 and iconSize 60 that is 270 - 60 = 210.
    int priceX = Math.max(colWidth * 3 / 2 - this.iconSize, 0);
    // Baseline centring one line of the large text in the header, raised by padding; lineHeight is
    // read after the size is set to three times baseSize, so these two steps must stay in this
    // order. With header 112 and lineHeight 80 it is 112 - 16 - padding.
    int priceY = headerHeight - (headerHeight - RefreshRunnable.lineHeight()) / 2 - padding;
    // The price takes the colour of the change sign, and the header's change and percent reuse
    // priceColor, so all three share one colour.
    int priceColor = getChangeColor(this.stock.getChangeText());
    RefreshRunnable.setColor(priceColor);
    RefreshRunnable.drawString(this.stock.getPriceText(), priceX, priceY, Paint.Align.CENTER);
    int iconTop = (headerHeight - this.iconSize) / 2;
    int addX = colWidth * 3 - this.iconSize * 2;
    // Tap target for the add/remove icon over the full header height; with colWidth 180 and
    // iconSize 60, addX is 540 - 120 = 420, the area runs from 390 to 510, and drawStockIcon
    // places the icon at 510 - 90 = 420.
    this.addArea = new PageRect(addX - this.iconSize / 2, 0, addX + this.iconSize * 3 / 2, headerHeight);
    RefreshRunnable.setTextSize(UiMetrics.baseSize());
    // drawStockIcon positions the icon from addArea, so addArea must be assigned before this call.
    drawStockIcon();
    int changeX = colWidth * 3;
    // Baseline centring one small line in the header's upper half; percentY then adds half the
    // header to put the percent in the lower half.
    int changeY = headerHeight / 2 - (headerHeight / 2 - TextMeasure.getLineHeight()) / 2;
    RefreshRunnable.setColor(priceColor);
    String changeText = this.stock.getChangeText();
    // A change not starting with a minus gets an explicit plus: "0.35" becomes "+0.35", while
    // "-0.12" and any text starting with "-", such as "--", are drawn as they are.
    if (!changeText.startsWith("-"))
      changeText = "+" + changeText;
    RefreshRunnable.drawString(changeText, changeX, changeY, Paint.Align.LEFT);
    int percentY = changeY + headerHeight / 2;
    String percentText = this.stock.getChangePercentText();
    if (!percentText.startsWith("-"))
      percentText = "+" + percentText;
    RefreshRunnable.setColor(priceColor);
    RefreshRunnable.drawString(percentText, changeX, percentY - padding, Paint.Align.LEFT);
    // Label baseline within a grid row, centring one small line in the row's upper half; with
    // rowHeight 100 and lineHeight 30 it is 50 - 10 = 40. Each value's baseline is half a row
    // lower, less padding.
    int textOffset = rowHeight / 2 - (rowHeight / 2 - TextMeasure.getLineHeight()) / 2;
    // Grid cells are centred at colWidth/2 plus whole columns: 90, 270, 450 and 630 for colWidth
    // 180.
    int currentX = colWidth / 2;
    int currentLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("现量", currentX, currentLabelY, Paint.Align.CENTER);
    int currentValueY = currentLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getCurrentVolume(), currentX, currentValueY - padding, Paint.Align.CENTER);
    int totalX = currentX + colWidth;
    int totalLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("总量", totalX, totalLabelY, Paint.Align.CENTER);
    int totalValueY = totalLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getTotalVolume(), totalX, totalValueY - padding, Paint.Align.CENTER);
    int highX = totalX + colWidth;
    int highLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("最高", highX, highLabelY, Paint.Align.CENTER);
    int highValueY = highLabelY + rowHeight / 2;
    RefreshRunnable.setColor(this.stock.getHighColor());
    RefreshRunnable.drawString(this.stock.getHighPrice(), highX, highValueY - padding, Paint.Align.CENTER);
    int lowX = highX + colWidth;
    int lowLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("最低", lowX, lowLabelY, Paint.Align.CENTER);
    int lowValueY = lowLabelY + rowHeight / 2;
    RefreshRunnable.setColor(this.stock.getLowColor());
    RefreshRunnable.drawString(this.stock.getLowPrice(), lowX, lowValueY - padding, Paint.Align.CENTER);
    int openX = colWidth / 2;
    int openLabelY = headerHeight + rowHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("今开", openX, openLabelY, Paint.Align.CENTER);
    int openValueY = openLabelY + rowHeight / 2;
    RefreshRunnable.setColor(this.stock.getOpenColor());
    RefreshRunnable.drawString(this.stock.getOpenPrice(), openX, openValueY - padding, Paint.Align.CENTER);
    int prevCloseX = openX + colWidth;
    int prevCloseLabelY = headerHeight + rowHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("昨收", prevCloseX, prevCloseLabelY, Paint.Align.CENTER);
    int prevCloseValueY = prevCloseLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getPrevClose(), prevCloseX, prevCloseValueY - padding, Paint.Align.CENTER);
    int percentX = prevCloseX + colWidth;
    int percentLabelY = headerHeight + rowHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("涨幅", percentX, percentLabelY, Paint.Align.CENTER);
    int percentValueY = percentLabelY + rowHeight / 2;
    RefreshRunnable.setColor(this.stock.getChangePercentColor());
    RefreshRunnable.drawString(this.stock.getChangePercentText(), percentX, percentValueY - padding, Paint.Align.CENTER);
    int changeCellX = percentX + colWidth;
    int changeLabelY = textOffset + (headerHeight + rowHeight);
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("涨跌", changeCellX, changeLabelY, Paint.Align.CENTER);
    int changeValueY = changeLabelY + rowHeight / 2;
    RefreshRunnable.setColor(this.stock.getChangeColor());
    RefreshRunnable.drawString(this.stock.getChangeText(), changeCellX, changeValueY - padding, Paint.Align.CENTER);
  }

  /**
   * Draws layout code 3 (warrant types): the same header, then three rows of four figures (open,
   * previous close, high, low; current and total volume, average price, volume ratio; commit
   * ratio, commit difference, turnover rate, amount). Only the amount takes a stock colour.
   */
  public void drawFullPanel()
  {
    // topOffset comes off before dividing, so the header and three rows fill the form: 400 high
    // with topOffset 12 gives rowHeight 97, a 109 header and rows starting at 109, 206 and 303.
    int rowHeight = (getFormHeight() - topOffset) / 4;
    int colWidth = getFormWidth() / 4;
    int padding = UiMetrics.dp(5);
    int headerHeight = rowHeight + topOffset;
    this.backArea = new PageRect(0, headerHeight, getFormWidth(), getFormHeight());
    if (this.changeDirection != 0)
    {
      RefreshRunnable.setColor(this.changeDirection == 1 ? Color.rgb(245, 90, 84) : Color.rgb(75, 179, 40));
      RefreshRunnable.fillRect(0, 0, colWidth * 3, headerHeight, 170);
    }
    RefreshRunnable.setStrokeWidth(3.0F);
    RefreshRunnable.setTextSize(UiMetrics.baseSize() * 3);
    int priceX = Math.max(colWidth * 3 / 2 - this.iconSize, 0);
    int priceY = headerHeight - (headerHeight - RefreshRunnable.lineHeight()) / 2 - padding;
    int priceColor = getChangeColor(this.stock.getChangeText());
    RefreshRunnable.setColor(priceColor);
    RefreshRunnable.drawString(this.stock.getPriceText(), priceX, priceY, Paint.Align.CENTER);
    int iconTop = (headerHeight - this.iconSize) / 2;
    int addX = colWidth * 3 - this.iconSize * 2;
    this.addArea = new PageRect(addX - this.iconSize / 2, 0, addX + this.iconSize * 3 / 2, headerHeight);
    RefreshRunnable.setTextSize(UiMetrics.baseSize());
    drawStockIcon();
    int changeX = colWidth * 3;
    int changeY = headerHeight / 2 - (headerHeight / 2 - TextMeasure.getLineHeight()) / 2;
    RefreshRunnable.setColor(priceColor);
    String changeText = this.stock.getChangeText();
    if (!changeText.startsWith("-"))
      changeText = "+" + changeText;
    RefreshRunnable.drawString(changeText, changeX, changeY, Paint.Align.LEFT);
    int percentY = changeY + headerHeight / 2;
    String percentText = this.stock.getChangePercentText();
    if (!percentText.startsWith("-"))
      percentText = "+" + percentText;
    RefreshRunnable.setColor(priceColor);
    RefreshRunnable.drawString(percentText, changeX, percentY - padding, Paint.Align.LEFT);
    int textOffset = rowHeight / 2 - (rowHeight / 2 - TextMeasure.getLineHeight()) / 2;
    int openX = colWidth / 2;
    int openLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("今开", openX, openLabelY, Paint.Align.CENTER);
    int openValueY = openLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getOpenPrice(), openX, openValueY - padding, Paint.Align.CENTER);
    int prevCloseX = openX + colWidth;
    int prevCloseLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("昨收", prevCloseX, prevCloseLabelY, Paint.Align.CENTER);
    int prevCloseValueY = prevCloseLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getPrevClose(), prevCloseX, prevCloseValueY - padding, Paint.Align.CENTER);
    int highX = prevCloseX + colWidth;
    int highLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("最高", highX, highLabelY, Paint.Align.CENTER);
    int highValueY = highLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getHighPrice(), highX, highValueY - padding, Paint.Align.CENTER);
    int lowX = highX + colWidth;
    int lowLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("最低", lowX, lowLabelY, Paint.Align.CENTER);
    int lowValueY = lowLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getLowPrice(), lowX, lowValueY - padding, Paint.Align.CENTER);
    int currentX = colWidth / 2;
    // Second row: label baselines move down one rowHeight from the first row's.
    int currentLabelY = headerHeight + textOffset + rowHeight;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("现量", currentX, currentLabelY, Paint.Align.CENTER);
    int currentValueY = currentLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getCurrentVolume(), currentX, currentValueY - padding, Paint.Align.CENTER);
    int totalX = currentX + colWidth;
    int totalLabelY = headerHeight + rowHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("总量", totalX, totalLabelY, Paint.Align.CENTER);
    int totalValueY = totalLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getTotalVolume(), totalX, totalValueY - padding, Paint.Align.CENTER);
    int avgX = totalX + colWidth;
    int avgLabelY = headerHeight + rowHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("均价", avgX, avgLabelY, Paint.Align.CENTER);
    int avgValueY = avgLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getAvgPrice(), avgX, avgValueY - padding, Paint.Align.CENTER);
    int ratioX = avgX + colWidth;
    int ratioLabelY = headerHeight + rowHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("量比", ratioX, ratioLabelY, Paint.Align.CENTER);
    int ratioValueY = ratioLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getVolumeRatio(), ratioX, ratioValueY - padding, Paint.Align.CENTER);
    int commitRatioX = colWidth / 2;
    // Third row begins two rows below the header.
    int commitRatioLabelY = rowHeight * 2 + headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("委比", commitRatioX, commitRatioLabelY, Paint.Align.CENTER);
    int commitRatioValueY = commitRatioLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getCommitRatio(), commitRatioX, commitRatioValueY - padding, Paint.Align.CENTER);
    int commitDiffX = commitRatioX + colWidth;
    int commitDiffLabelY = rowHeight * 2 + headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("委差", commitDiffX, commitDiffLabelY, Paint.Align.CENTER);
    int commitDiffValueY = commitDiffLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getCommitDiff(), commitDiffX, commitDiffValueY - padding, Paint.Align.CENTER);
    int turnoverX = commitDiffX + colWidth;
    int turnoverLabelY = rowHeight * 2 + headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("换手率", turnoverX, turnoverLabelY, Paint.Align.CENTER);
    int turnoverValueY = turnoverLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getTurnoverRate(), turnoverX, turnoverValueY - padding, Paint.Align.CENTER);
    int amountX = turnoverX + colWidth;
    int amountLabelY = textOffset + (rowHeight * 2 + headerHeight);
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("成交额", amountX, amountLabelY, Paint.Align.CENTER);
    int amountValueY = amountLabelY + rowHeight / 2;
    RefreshRunnable.setColor(this.stock.getChangeColor());
    RefreshRunnable.drawString(this.stock.getAmount(), amountX, amountValueY - padding, Paint.Align.CENTER);
  }

  /**
   * Draws layout code 1 (index and fund types): the header and a single row of open, previous
   * close, high and low in the default colour. The price size comes from the stock_new_price
   * dimension, and a price longer than seven characters widens the header band.
   */
  public void drawShortPanel()
  {
    int rowHeight = (getFormHeight() - topOffset) / 4;
    int colWidth = getFormWidth() / 4;
    int padding = UiMetrics.dp(5);
    int headerHeight = rowHeight + topOffset;
    this.backArea = new PageRect(0, headerHeight, getFormWidth(), getFormHeight());
    // long prices push the change column further right
    int headerWidth;
    if (this.stock.getPriceText().length() > 7)
      headerWidth = getFormWidth() * 4 / 5;
    else
      headerWidth = colWidth * 3;
    // The tint covers headerWidth, so it widens together with the change column.
    if (this.changeDirection != 0)
    {
      RefreshRunnable.setColor(this.changeDirection == 1 ? Color.rgb(245, 90, 84) : Color.rgb(75, 179, 40));
      RefreshRunnable.fillRect(0, 0, headerWidth, headerHeight, 170);
    }
    RefreshRunnable.setStrokeWidth(3.0F);
    // The dimension is cut to whole pixels and set before lineHeight() is read for priceY.
    int priceTextSize = (int)getResources().getDimension(R.dimen.stock_new_price);
    RefreshRunnable.setTextSize(priceTextSize);
    // Centre moved left by half an icon, not a whole one as in most layouts: 270 - 30 = 240 for
    // colWidth 180 and iconSize 60.
    int priceX = Math.max(colWidth * 3 / 2 - this.iconSize / 2, 0);
    int priceY = headerHeight - (headerHeight - RefreshRunnable.lineHeight()) / 2 - padding;
    int priceColor = getChangeColor(this.stock.getChangeText());
    RefreshRunnable.setColor(priceColor);
    RefreshRunnable.drawString(this.stock.getPriceText(), priceX, priceY, Paint.Align.CENTER);
    int iconTop = (headerHeight - this.iconSize) / 2;
    // The icon sits one and a half icons in from the band's right edge; for a 720-wide form and an
    // eight-character price, headerWidth is 576, addX 486 with iconSize 60, and addArea spans 426
    // to 576.
    int addX = headerWidth - this.iconSize * 3 / 2;
    this.addArea = new PageRect(addX - this.iconSize, 0, headerWidth, headerHeight);
    RefreshRunnable.setTextSize(UiMetrics.baseSize());
    drawStockIcon();
    int changeX = colWidth * 3;
    // Same length test as headerWidth, so change and percent start where the tinted band ends.
    if (this.stock.getPriceText().length() > 7)
      changeX = getFormWidth() * 4 / 5;
    int changeY = headerHeight / 2 - (headerHeight / 2 - TextMeasure.getLineHeight()) / 2;
    RefreshRunnable.setColor(priceColor);
    String changeText = this.stock.getChangeText();
    if (!changeText.startsWith("-"))
      changeText = "+" + changeText;
    RefreshRunnable.drawString(changeText, changeX, changeY, Paint.Align.LEFT);
    int percentY = changeY + headerHeight / 2;
    String percentText = this.stock.getChangePercentText();
    if (!percentText.startsWith("-"))
      percentText = "+" + percentText;
    RefreshRunnable.setColor(priceColor);
    RefreshRunnable.drawString(percentText, changeX, percentY - padding, Paint.Align.LEFT);
    int textOffset = rowHeight / 2 - (rowHeight / 2 - TextMeasure.getLineHeight()) / 2;
    int openX = colWidth / 2;
    int openLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("今开", openX, openLabelY, Paint.Align.CENTER);
    int openValueY = openLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getOpenPrice(), openX, openValueY - padding, Paint.Align.CENTER);
    int prevCloseX = openX + colWidth;
    int prevCloseLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("昨收", prevCloseX, prevCloseLabelY, Paint.Align.CENTER);
    int prevCloseValueY = prevCloseLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getPrevClose(), prevCloseX, prevCloseValueY - padding, Paint.Align.CENTER);
    int highX = prevCloseX + colWidth;
    int highLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("最高", highX, highLabelY, Paint.Align.CENTER);
    int highValueY = highLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getHighPrice(), highX, highValueY - padding, Paint.Align.CENTER);
    int lowX = highX + colWidth;
    int lowLabelY = textOffset + headerHeight;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("最低", lowX, lowLabelY, Paint.Align.CENTER);
    int lowValueY = lowLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getLowPrice(), lowX, lowValueY - padding, Paint.Align.CENTER);
  }

  /**
   * Draws layout code 2 (bond types): the header with a vertical rule after the icon and a
   * horizontal rule under it, then two rows of four narrower cells (open, high, low, volume; up,
   * down and flat counts, amount) and a more icon at the right of the first row whose area opens
   * the log dialog.
   */
  public void drawIndexPanel()
  {
    int rowHeight = (getFormHeight() - topOffset) / 4;
    int colWidth = getFormWidth() / 4;
    int padding = UiMetrics.dp(5);
    int headerHeight = rowHeight + topOffset;
    this.backArea = new PageRect(0, headerHeight, getFormWidth(), getFormHeight());
    if (this.changeDirection != 0)
    {
      RefreshRunnable.setColor(this.changeDirection == 1 ? Color.rgb(245, 90, 84) : Color.rgb(75, 179, 40));
      RefreshRunnable.fillRect(0, 0, colWidth * 3, headerHeight, 170);
    }
    RefreshRunnable.setStrokeWidth(3.0F);
    int priceTextSize = (int)getResources().getDimension(R.dimen.stock_new_price);
    RefreshRunnable.setTextSize(priceTextSize);
    int priceX = Math.max(colWidth * 3 / 2 - this.iconSize, 0);
    int priceY = headerHeight - (headerHeight - RefreshRunnable.lineHeight()) / 2 - padding;
    int priceColor = getChangeColor(this.stock.getChangeText());
    RefreshRunnable.setColor(priceColor);
    RefreshRunnable.drawString(this.stock.getPriceText(), priceX, priceY, Paint.Align.CENTER);
    int iconTop = (headerHeight - this.iconSize) / 2;
    int addX = colWidth * 3 - this.iconSize * 2;
    this.addArea = new PageRect(addX - this.iconSize / 2, 0, this.iconSize * 3 / 2 + addX, headerHeight);
    RefreshRunnable.setColor(-3355444);
    RefreshRunnable.setLineWidth(1);
    // Vertical rule a delStockIcon width plus dp(15) right of addX, running from dp(10) below the
    // top to dp(10) above getFormBottom().
    RefreshRunnable.drawLine(this.delStockIcon.getWidth() + addX + UiMetrics.dp(15), UiMetrics.dp(10), addX + this.delStockIcon.getWidth() + UiMetrics.dp(15), getFormBottom() - UiMetrics.dp(10));
    RefreshRunnable.setTextSize(UiMetrics.baseSize());
    drawStockIcon();
    int changeX = colWidth * 3;
    int changeY = headerHeight / 2 - (headerHeight / 2 - TextMeasure.getLineHeight()) / 2;
    RefreshRunnable.setColor(priceColor);
    String changeText = this.stock.getChangeText();
    if (!changeText.startsWith("-"))
      changeText = "+" + changeText;
    RefreshRunnable.drawString(changeText, changeX, changeY, Paint.Align.LEFT);
    int percentY = changeY + headerHeight / 2;
    String percentText = this.stock.getChangePercentText();
    if (!percentText.startsWith("-"))
      percentText = "+" + percentText;
    RefreshRunnable.setColor(priceColor);
    RefreshRunnable.drawString(percentText, changeX, percentY - padding, Paint.Align.LEFT);
    RefreshRunnable.setColor(-3355444);
    // Horizontal rule dp(5) below the percent baseline, across the whole width.
    RefreshRunnable.drawLine(0, UiMetrics.dp(5) + percentY, getFormWidth(), percentY + UiMetrics.dp(5));
    int textOffset = rowHeight / 2 - (rowHeight / 2 - TextMeasure.getLineHeight()) / 2;
    // Cells are dp(10) narrower than a quarter, so four of them leave about dp(40) at the right
    // for the more icon; with colWidth 180 and dp(10) equal to 20, cellWidth is 160 and centres
    // fall at 80, 240, 400 and 560.
    int cellWidth = colWidth - UiMetrics.dp(10);
    int openX = cellWidth / 2;
    int openLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("开盘", openX, openLabelY, Paint.Align.CENTER);
    int openValueY = openLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getOpenPrice(), openX, openValueY - padding, Paint.Align.CENTER);
    int highX = openX + cellWidth;
    int highLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("最高", highX, highLabelY, Paint.Align.CENTER);
    int highValueY = highLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getHighPrice(), highX, highValueY - padding, Paint.Align.CENTER);
    int lowX = highX + cellWidth;
    int lowLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("最低", lowX, lowLabelY, Paint.Align.CENTER);
    int lowValueY = lowLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getLowPrice(), lowX, lowValueY - padding, Paint.Align.CENTER);
    int volumeX = lowX + cellWidth;
    int volumeLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("成交量", volumeX, volumeLabelY, Paint.Align.CENTER);
    int volumeValueY = volumeLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getTotalVolume(), volumeX, volumeValueY - padding, Paint.Align.CENTER);
    // The icon bitmap is loaded anew on every frame.
    BitmapHolder moreIcon = new BitmapHolder(getContext(), AppUtils.getDrawableId(getContext(), "detail_more"));
    RefreshRunnable.drawBitmap(moreIcon, getFormWidth() - UiMetrics.dp(35), volumeValueY, Paint.Align.CENTER);
    // Tap target for the more icon: the right dp(65) of the form, dp(30) above and below the
    // volume value's baseline. It lies inside backArea, and onTouchEvent does not count a release
    // in it as a back release.
    this.moreArea = new PageRect(getFormWidth() - UiMetrics.dp(65), volumeValueY - UiMetrics.dp(30), getFormWidth(), volumeValueY + UiMetrics.dp(30));
    int upX = cellWidth / 2;
    int upLabelY = headerHeight + rowHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("上涨数", upX, upLabelY, Paint.Align.CENTER);
    int upValueY = upLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getUpCount(), upX, upValueY - padding, Paint.Align.CENTER);
    int downX = upX + cellWidth;
    int downLabelY = headerHeight + rowHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("下跌数", downX, downLabelY, Paint.Align.CENTER);
    int downValueY = downLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getDownCount(), downX, downValueY - padding, Paint.Align.CENTER);
    int flatX = downX + cellWidth;
    int flatLabelY = headerHeight + rowHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("平家数", flatX, flatLabelY, Paint.Align.CENTER);
    int flatValueY = flatLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getFlatCount(), flatX, flatValueY - padding, Paint.Align.CENTER);
    int amountX = cellWidth + flatX;
    int amountLabelY = textOffset + (headerHeight + rowHeight);
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("成交额", amountX, amountLabelY, Paint.Align.CENTER);
    int amountValueY = amountLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getAmount(), amountX, amountValueY - padding, Paint.Align.CENTER);
  }

  /**
   * Draws layout code 4, given to types none of getStockType's checks match: a narrower price band
   * with the price shrunk to fit, a linked quote and its change at the header's right inside
   * tabArea, then two rows of left-aligned figures (open, previous close, volume, turnover rate;
   * high, low, amount, PE ratio) and a more icon.
   */
  public void drawExtendedPanel()
  {
    int rowHeight = (getFormHeight() - topOffset) / 4;
    int colWidth = getFormWidth() / 4;
    int padding = UiMetrics.dp(5);
    int headerHeight = rowHeight + topOffset;
    this.backArea = new PageRect(0, headerHeight, getFormWidth(), getFormHeight());
    if (this.changeDirection != 0)
    {
      RefreshRunnable.setColor(this.changeDirection == 1 ? Color.rgb(245, 90, 84) : Color.rgb(75, 179, 40));
      // The band is two and a third columns wide, 420 for colWidth 180.
      RefreshRunnable.fillRect(0, 0, colWidth * 2 + colWidth / 3, headerHeight, 170);
    }
    RefreshRunnable.setStrokeWidth(3.0F);
    RefreshRunnable.setTextSize(UiMetrics.baseSize() * 3);
    // Centre of what is left of the band after two icon widths: (420 - 120) / 2 = 150 for iconSize
    // 60, clamped at 0.
    int priceX = Math.max((colWidth * 2 + colWidth / 3 - this.iconSize * 2) / 2, 0);
    int priceColor = getChangeColor(this.stock.getChangeText());
    // Shrinks the price text to fit twice priceX, the width it has centred there. The trailing space
    // counts toward the measured width, leaving a gap before the icon.
    fitTextSize(priceX * 2, this.stock.getPriceText() + " ", UiMetrics.baseSize() * 3);
    int priceY = headerHeight - (headerHeight - RefreshRunnable.lineHeight()) / 2 - padding; // on the fitted font's line
    RefreshRunnable.setColor(priceColor);
    RefreshRunnable.drawString(this.stock.getPriceText(), priceX, priceY, Paint.Align.CENTER);
    int iconTop = (headerHeight - this.iconSize) / 2;
    // The icon starts half an icon left of the second column line: 360 - 30 = 330, so addArea runs
    // from 300 to 420 and ends at the band's edge.
    int addX = colWidth * 2 - this.iconSize / 2;
    this.addArea = new PageRect(addX - this.iconSize / 2, 0, this.iconSize * 3 / 2 + addX, headerHeight);
    RefreshRunnable.setColor(-3355444);
    RefreshRunnable.setLineWidth(1);
    // Vertical rule dp(5) right of the icon's end.
    RefreshRunnable.drawLine(this.delStockIcon.getWidth() + addX + UiMetrics.dp(5), UiMetrics.dp(10), addX + this.delStockIcon.getWidth() + UiMetrics.dp(5), getFormBottom() - UiMetrics.dp(10));
    RefreshRunnable.setTextSize(UiMetrics.baseSize());
    drawStockIcon();
    // Change and percent start at the band's right edge, 420 for colWidth 180.
    int changeX = colWidth / 3 + colWidth * 2;
    int changeY = headerHeight / 2 - (headerHeight / 2 - TextMeasure.getLineHeight()) / 2;
    RefreshRunnable.setColor(priceColor);
    String changeText = this.stock.getChangeText();
    if (!changeText.startsWith("-"))
      changeText = "+" + changeText;
    RefreshRunnable.drawString(changeText, changeX, changeY, Paint.Align.LEFT);
    int percentY = changeY + headerHeight / 2;
    String percentText = this.stock.getChangePercentText();
    if (!percentText.startsWith("-"))
      percentText = "+" + percentText;
    RefreshRunnable.setColor(priceColor);
    RefreshRunnable.drawString(percentText, changeX, percentY - padding, Paint.Align.LEFT);
    // The linked quote column starts at the fourth quarter and reuses the change and percent
    // baselines.
    int linkedX = colWidth * 3;
    RefreshRunnable.setColor(this.subLabelColor);
    RefreshRunnable.drawString(this.stock.getLinkedQuote(), linkedX, changeY, Paint.Align.LEFT);
    int linkedChangeY = changeY + headerHeight / 2;
    String linkedChangeText = this.stock.getLinkedChange();
    if (!linkedChangeText.startsWith("-"))
      linkedChangeText = "+" + linkedChangeText;
    RefreshRunnable.setColor(this.stock.getLinkedChangeColor());
    RefreshRunnable.drawString(linkedChangeText, linkedX, linkedChangeY - padding, Paint.Align.LEFT);
    // A release inside this area only keeps the press flags; onTouchEvent takes no other action
    // for it.
    this.tabArea = new PageRect(linkedX, 0, getFormWidth(), headerHeight);
    RefreshRunnable.setColor(-3355444);
    RefreshRunnable.setLineWidth(1);
    RefreshRunnable.drawLine(0, UiMetrics.dp(5) + linkedChangeY, getFormWidth(), linkedChangeY + UiMetrics.dp(5));
    int textOffset = rowHeight / 2 - (rowHeight / 2 - TextMeasure.getLineHeight()) / 2;
    // Left-aligned columns start at dp(15), colWidth, colWidth*2 - dp(15) and colWidth*3 - dp(15);
    // the second row reuses these x values, peX being the fourth.
    int openX = UiMetrics.dp(15);
    int openLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("今开", openX, openLabelY, Paint.Align.LEFT);
    int openValueY = openLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getOpenPrice(), openX, openValueY - padding, Paint.Align.LEFT);
    int prevCloseLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("昨收", colWidth, prevCloseLabelY, Paint.Align.LEFT);
    int prevCloseValueY = prevCloseLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getPrevClose(), colWidth, prevCloseValueY - padding, Paint.Align.LEFT);
    int volumeX = colWidth * 2 - UiMetrics.dp(15);
    int volumeLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("成交量", volumeX, volumeLabelY, Paint.Align.LEFT);
    int volumeValueY = volumeLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getTotalVolume(), volumeX, volumeValueY - padding, Paint.Align.LEFT);
    int turnoverX = colWidth * 3 - UiMetrics.dp(15);
    int turnoverLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("换手率", turnoverX, turnoverLabelY, Paint.Align.LEFT);
    int turnoverValueY = turnoverLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getTurnoverRate(), turnoverX, turnoverValueY - padding, Paint.Align.LEFT);
    RefreshRunnable.setColor(this.labelColor);
    BitmapHolder moreIcon = new BitmapHolder(getContext(), AppUtils.getDrawableId(getContext(), "detail_more"));
    RefreshRunnable.drawBitmap(moreIcon, getFormWidth() - UiMetrics.dp(35), turnoverValueY, Paint.Align.CENTER);
    // Same more-icon geometry as drawIndexPanel, centred on the turnover value's baseline.
    this.moreArea = new PageRect(getFormWidth() - UiMetrics.dp(65), turnoverValueY - UiMetrics.dp(30), getFormWidth(), turnoverValueY + UiMetrics.dp(30));
    int highX = UiMetrics.dp(15);
    int highLabelY = headerHeight + rowHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("最高", highX, highLabelY, Paint.Align.LEFT);
    int highValueY = highLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getHighPrice(), highX, highValueY - padding, Paint.Align.LEFT);
    int lowLabelY = headerHeight + rowHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("最低", colWidth, lowLabelY, Paint.Align.LEFT);
    int lowValueY = lowLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getLowPrice(), colWidth, lowValueY - padding, Paint.Align.LEFT);
    int amountX = colWidth * 2 - UiMetrics.dp(15);
    int amountLabelY = headerHeight + rowHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("成交额", amountX, amountLabelY, Paint.Align.LEFT);
    int amountValueY = amountLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getAmount(), amountX, amountValueY - padding, Paint.Align.LEFT);
    int peX = amountX + colWidth;
    int peLabelY = textOffset + (headerHeight + rowHeight);
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("市盈率", peX, peLabelY, Paint.Align.LEFT);
    int peValueY = peLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getPeRatio(), peX, peValueY - padding, Paint.Align.LEFT);
  }

  /**
   * Draws layout code 6 (A, B and C stock types): two rows of four centred figures (high, low,
   * commit difference, commit ratio; outer and inner volume, buy price, sell price); all but the
   * two volumes take colours from the stock.
   */
  public void drawBookPanel()
  {
    int rowHeight = (getFormHeight() - topOffset) / 4;
    int colWidth = getFormWidth() / 4;
    int padding = UiMetrics.dp(5);
    int headerHeight = rowHeight + topOffset;
    this.backArea = new PageRect(0, headerHeight, getFormWidth(), getFormHeight());
    if (this.changeDirection != 0)
    {
      RefreshRunnable.setColor(this.changeDirection == 1 ? Color.rgb(245, 90, 84) : Color.rgb(75, 179, 40));
      RefreshRunnable.fillRect(0, 0, colWidth * 3, headerHeight, 170);
    }
    RefreshRunnable.setStrokeWidth(3.0F);
    RefreshRunnable.setTextSize(UiMetrics.baseSize() * 3);
    int priceX = Math.max(colWidth * 3 / 2 - this.iconSize, 0);
    int priceY = headerHeight - (headerHeight - RefreshRunnable.lineHeight()) / 2 - padding;
    int priceColor = getChangeColor(this.stock.getChangeText());
    RefreshRunnable.setColor(priceColor);
    RefreshRunnable.drawString(this.stock.getPriceText(), priceX, priceY, Paint.Align.CENTER);
    int iconTop = (headerHeight - this.iconSize) / 2;
    int addX = colWidth * 3 - this.iconSize * 2;
    this.addArea = new PageRect(addX - this.iconSize / 2, 0, addX + this.iconSize * 3 / 2, headerHeight);
    RefreshRunnable.setTextSize(UiMetrics.baseSize());
    drawStockIcon();
    int changeX = colWidth * 3;
    int changeY = headerHeight / 2 - (headerHeight / 2 - TextMeasure.getLineHeight()) / 2;
    RefreshRunnable.setColor(priceColor);
    String changeText = this.stock.getChangeText();
    if (!changeText.startsWith("-"))
      changeText = "+" + changeText;
    RefreshRunnable.drawString(changeText, changeX, changeY, Paint.Align.LEFT);
    int percentY = changeY + headerHeight / 2;
    String percentText = this.stock.getChangePercentText();
    if (!percentText.startsWith("-"))
      percentText = "+" + percentText;
    RefreshRunnable.setColor(priceColor);
    RefreshRunnable.drawString(percentText, changeX, percentY - padding, Paint.Align.LEFT);
    int textOffset = rowHeight / 2 - (rowHeight / 2 - TextMeasure.getLineHeight()) / 2;
    int highX = colWidth / 2;
    int highLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("最高", highX, highLabelY, Paint.Align.CENTER);
    int highValueY = highLabelY + rowHeight / 2;
    RefreshRunnable.setColor(this.stock.getHighColor());
    RefreshRunnable.drawString(this.stock.getHighPrice(), highX, highValueY - padding, Paint.Align.CENTER);
    int lowX = highX + colWidth;
    int lowLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("最低", lowX, lowLabelY, Paint.Align.CENTER);
    int lowValueY = lowLabelY + rowHeight / 2;
    RefreshRunnable.setColor(this.stock.getLowColor());
    RefreshRunnable.drawString(this.stock.getLowPrice(), lowX, lowValueY - padding, Paint.Align.CENTER);
    int commitDiffX = lowX + colWidth;
    int commitDiffLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("委差", commitDiffX, commitDiffLabelY, Paint.Align.CENTER);
    int commitDiffValueY = commitDiffLabelY + rowHeight / 2;
    RefreshRunnable.setColor(this.stock.getCommitDiffColor());
    RefreshRunnable.drawString(this.stock.getCommitDiff(), commitDiffX, commitDiffValueY - padding, Paint.Align.CENTER);
    int commitRatioX = commitDiffX + colWidth;
    int commitRatioLabelY = headerHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("委比", commitRatioX, commitRatioLabelY, Paint.Align.CENTER);
    int commitRatioValueY = commitRatioLabelY + rowHeight / 2;
    RefreshRunnable.setColor(this.stock.getCommitRatioColor());
    RefreshRunnable.drawString(this.stock.getCommitRatio(), commitRatioX, commitRatioValueY - padding, Paint.Align.CENTER);
    int outerX = colWidth / 2;
    int outerLabelY = headerHeight + rowHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("外盘", outerX, outerLabelY, Paint.Align.CENTER);
    int outerValueY = outerLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getOuterVolume(), outerX, outerValueY - padding, Paint.Align.CENTER);
    int innerX = outerX + colWidth;
    int innerLabelY = headerHeight + rowHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("内盘", innerX, innerLabelY, Paint.Align.CENTER);
    int innerValueY = innerLabelY + rowHeight / 2;
    RefreshRunnable.setColor(AppUtils.defaultColor);
    RefreshRunnable.drawString(this.stock.getInnerVolume(), innerX, innerValueY - padding, Paint.Align.CENTER);
    int buyX = innerX + colWidth;
    int buyLabelY = headerHeight + rowHeight + textOffset;
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("买价", buyX, buyLabelY, Paint.Align.CENTER);
    int buyValueY = buyLabelY + rowHeight / 2;
    RefreshRunnable.setColor(this.stock.getBuyPriceColor());
    RefreshRunnable.drawString(this.stock.getBuyPrice(), buyX, buyValueY - padding, Paint.Align.CENTER);
    int sellX = buyX + colWidth;
    int sellLabelY = textOffset + (headerHeight + rowHeight);
    RefreshRunnable.setColor(this.labelColor);
    RefreshRunnable.drawString("卖价", sellX, sellLabelY, Paint.Align.CENTER);
    int sellValueY = sellLabelY + rowHeight / 2;
    RefreshRunnable.setColor(this.stock.getSellPriceColor());
    RefreshRunnable.drawString(this.stock.getSellPrice(), sellX, sellValueY - padding, Paint.Align.CENTER);
  }

  // Shrinks the text size until the text is narrower than maxWidth
  public void fitTextSize(int maxWidth, String text, int textSize)
  {
    // Measures at the given size and steps down one unit at a time while the width reaches
    // maxWidth, then leaves the helper at the size reached, which the caller's next lineHeight()
    // and drawString use; text 330 wide at size 60 with maxWidth 300 ends at the first size
    // measuring under 300, while narrower text keeps the starting size.
    for (int width = (int)RefreshRunnable.measureText(text, textSize); width >= maxWidth; width = (int)RefreshRunnable.measureText(text, textSize))
      textSize--;
    RefreshRunnable.setTextSize(textSize);
  }

  // Maps a market type to the panel layout used to draw it
  public int getStockType(int type)
  {
    // Checks run in this order and the first match wins; a type matching none yields 4, which
    // onDraw draws with drawExtendedPanel.
    if ((UiMetrics.isIndexType(type)) || (UiMetrics.isFundType(type)))
      return 1;
    if (UiMetrics.isBondType(type))
      return 2;
    if (UiMetrics.isFuturesType(type))
      return 5;
    if (UiMetrics.isWarrantType(type))
      return 3;
    if ((UiMetrics.isStockTypeA(type)) || (UiMetrics.isStockTypeB(type)) || (UiMetrics.isStockTypeC(type)))
      return 6;
    return 4;
  }

  public void updateView(TztRequest request)
  {
    // The request is not read; the panel repaints from whatever stock holds.
    repaint();
  }

  /**
   * Header layout mode by layout code: 11 for code 1, 12 for codes 2 and 5, and 13 for the rest
   * (StockDetailPage.layoutTopQuote shows one row of figures for 11, two for 12 and 13).
   */
  public int getLayoutMode(int type)
  {
    int stockType = getStockType(type);
    if (stockType == 1)
      return 11;
    if ((stockType == 2) || (stockType == 5))
      return 12;
    return 13;
  }

  /**
   * Colour from the sign of a change text: a leading single minus gives the first colour; text
   * starting with "--" is not treated as negative and falls through to the parse; a value
   * parsePrice reads as at least 0.0001 gives the second colour; a zero change gets the default
   * colour.
   */
  public int getChangeColor(String text)
  {
    if ((text.startsWith("-")) && (!text.startsWith("--")))
      return -16277144;
    if (AppUtils.parsePrice(text) >= 0.0001D)
      return -829389;
    return AppUtils.defaultColor;
  }

  @Override
  public void createReq(boolean refresh)
  {
    // The refresh flag is ignored; every call goes to requestUpdate.
    requestUpdate();
  }

  /**
   * Sends request 55 silently, only while UiMetrics.requestEnabled is set; syncFlag is stored
   * first because setData reads it for the request body.
   */
  public void sendRequest(boolean added)
  {
    if (UiMetrics.requestEnabled)
    {
      this.syncFlag = added ? 1 : 0;
      TztRequest request = new TztRequest(55, 0, this);
      if (request != null)
      {
        request.silent = true;
        request.sendRequest();
      }
    }
  }

  /**
   * Takes the quote for stockKey's type out of the response, compares it with the current one, and
   * replaces the cache; the comparison must come first because it needs the old price.
   */
  public synchronized DataCache updateStock(TztRequest request)
  {
    DataCache received = UiMetrics.findStock(request, this.stockKey.type);
    // flash the header when the price moved
    if (AppUtils.parsePrice(this.stock.getPriceText()) >= 0.01F && !this.stock.getPriceText().equals(received.getPriceText()))
    {
      // An old price of at least 0.01 keeps the first answer after an empty cache from tinting;
      // the direction is 1 when the old price parses lower than the new one, else -1, so 10.50 to
      // 10.62 gives 1 and 10.50 to 10.41 gives -1.
      this.changeDirection = AppUtils.parsePrice(this.stock.getPriceText()) < AppUtils.parsePrice(received.getPriceText()) ? 1 : -1;
      // A separate RepaintDelayThread is started on this panel for each detected change.
      new RepaintDelayThread(this).start();
    }
    // Replaced even when the price text is unchanged, so every other figure follows the response.
    this.stock = received;
    repaint();
    return this.stock;
  }

  /**
   * Synchronized with updateStock and onDraw on the panel; the response goes to
   * UiMetrics.processResponse with this panel, then a PankouView shown in either chart panel of
   * the host is asked to reload.
   */
  @Override
  public synchronized void getData(TztRequest request)
  {
    int action = request.action;
    UiMetrics.processResponse(request, this);
    // The 盘口 shows the header's quote: it took the one before this answer, so it takes this one.
    if (this.host != null)
      for (HqDetailView panel : new HqDetailView[] { this.host.chartPanelA, this.host.chartPanelB })
        if (panel != null && panel.contentView instanceof PankouView)
          ((PankouView) panel.contentView).createReq(true);
  }

  /**
   * A DataCache is created only while stock is null, so a later call, as after an add or remove
   * tap, keeps the current quote; the icons are reloaded only when missing or recycled.
   */
  @Override
  public void initData()
  {
    if (this.stock == null)
    {
      this.stock = new DataCache();
      if (this.stockKey != null)
      {
        this.stock.setMarket(this.stockKey.market);
        this.stock.setCode(this.stockKey.code);
        this.stock.setType(this.stockKey.type);
      }
    }
    if ((this.addStockIcon == null) || (this.addStockIcon.isRecycled()))
      this.addStockIcon = new BitmapHolder(getContext(), AppUtils.getDrawableId(getContext(), "tzt_gjsc_trend_addstock"), this.iconSize, this.iconSize);
    if ((this.delStockIcon == null) || (this.delStockIcon.isRecycled()))
      this.delStockIcon = new BitmapHolder(getContext(), AppUtils.getDrawableId(getContext(), "tzt_gjsc_trend_delstock"), this.iconSize, this.iconSize);
  }

  /**
   * The header's 自选 icon, its left iconSize * 3 / 2 inside addArea's right edge and centred in its height:
   * the remove icon for a self-stock, else the add icon.
   */
  @Override
  public void drawStockIcon()
  {
    // containsStock is asked with a StockInfo built from the cached name, code and type, so the
    // icon follows the list whenever the panel is repainted.
    StockInfo shown = new StockInfo(this.stock.getStockName(), this.stock.getCode(), this.stock.getType());
    RefreshRunnable.drawBitmap(AppSession.getInstance().containsStock(shown) ? this.delStockIcon : this.addStockIcon,
        this.addArea.right - this.iconSize * 3 / 2, (this.addArea.bottom - this.iconSize) / 2, Paint.Align.LEFT);
  }

  /**
   * Paints nothing until stock is set; otherwise binds the helper to this canvas, resets tabArea
   * and dispatches on getStockType: 1 short, 2 index, 3 full, 5 volume, 6 book, anything else
   * extended. The lint warning suppressed here is for the per-frame allocations of PageRects and
   * bitmaps.
   */
  @Override
  @SuppressLint({"DrawAllocation"})
  public synchronized void onDraw(Canvas canvas)
  {
    if (this.stock != null)
    {
      RefreshRunnable.setCanvas(canvas);
      // Reset before drawing so a tabArea left by an earlier extended frame does not catch
      // releases in another layout.
      this.tabArea = new PageRect();
      int stockType = getStockType(this.stock.getType());
      if (stockType == 1)
        drawShortPanel();
      else if (stockType == 2)
        drawIndexPanel();
      else if (stockType == 3)
        drawFullPanel();
      else if (stockType == 5)
        drawVolumePanel();
      else if (stockType == 6)
        drawBookPanel();
      else
        drawExtendedPanel();
    }
  }

  /**
   * Tap handling in two phases, ACTION_DOWN (0) and ACTION_UP (1), against the areas of the last
   * frame; every event also goes to super.onTouchEvent, whose result is returned.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
      int x = (int) event.getX();
      int y = (int) event.getY();
      int stockType = getStockType(this.stock.getType());
      switch (event.getAction()) {
          // On press: build the more dialog if the press is in moreArea, then record which of
          // addArea and backArea holds it; addArea is tested first, so a point in both counts as
          // add.
          case 0:
              if (this.moreArea != null && this.moreArea.contains(x, y)) {
                  // Layout 2 gets the ten-value log dialog, every other layout the fourteen-value
                  // item dialog, both filled with the figures at the moment of the press.
                  if (stockType == 2) {
                      this.logDialog = new ShortTopMoreDialog(getContext(),
                              AppUtils.getStyleId(getContext(), "diatztdialogthemelog"),
                              new String[] { this.stock.getOpenPrice(), this.stock.getHighPrice(), this.stock.getLowPrice(), this.stock.getTotalVolume(), this.stock.getUpCount(), this.stock.getDownCount(), this.stock.getFlatCount(), this.stock.getAmount(), this.stock.getAmplitude(), this.stock.getPrevClose() });
                  } else {
                      this.itemDialog = new TopMoreDialog(
                              getContext(),
                              AppUtils.getStyleId(
                                      getContext(),
                                      "diatztdialogthemelog"),
                              new String[] {
                  this.stock.getOpenPrice(),
                  this.stock.getPrevClose(),
                  this.stock.getHighPrice(),
                  this.stock.getLowPrice(),
                  this.stock.getAmplitude(),
                  this.stock.getTurnoverRate(),
                  this.stock.getTotalVolume(),
                  this.stock.getAmount(),
                  this.stock.getInnerVolume(),
                  this.stock.getOuterVolume(),
                  this.stock.getDynamicPe(),
                  this.stock.getCirculation(),
                  this.stock.getPeRatio(),
                  this.stock.getTotalValue() });
                  }
              }
              if ((this.addArea != null) && (this.addArea.contains(x, y))) {
                  this.backPressed = false;
                  this.addPressed = true;
              } else if ((this.backArea != null) && (this.backArea.contains(x, y))) {
                  this.addPressed = false;
                  this.backPressed = true;
              } else {
                  this.addPressed = false;
                  this.backPressed = false;
              }
              break;
          case 1:
              // A release in moreArea that TimeUtils.isRapidClick lets through shows the current
              // layout's dialog once one has been built; the add and back handling below still
              // runs afterwards.
              if (!TimeUtils.isRapidClick() && (this.moreArea != null) && (this.moreArea.contains(x, y))
                      && ((this.itemDialog != null) || (this.logDialog != null))) {
                  if (stockType == 2) {
                      this.logDialog.show();
                  } else {
                      this.itemDialog.show();
                  }
              }

              // A release in addArea ends handling here whether or not the press began there, and
              // clears backPressed.
              if ((this.addArea != null) && (this.addArea.contains(x, y))) {
                  this.backPressed = false;
                  if (this.addPressed) {
                      this.addPressed = false;
                      // Only a code that AppUtils.isValidCode accepts after trimming is added or
                      // removed.
                      if (AppUtils.isValidCode(this.stock.getCode().trim())) {
                          StockInfo stockInfo = new StockInfo(this.stock.getStockName(), this.stock.getCode(), this.stock.getType());
                          // The stock cache is cleared first whenever AppSession.infoItems passes
                          // isInfoAvailable.
                          if (AppUtils.isInfoAvailable(AppSession.infoItems)) {
                              UiMetrics.clearStockCache();
                          }
                          // The result of saveStock drives updateStockState and becomes
                          // sendRequest's argument, which stores 1 or 0 in syncFlag.
                          boolean saved = UiMetrics.saveStock(stockInfo);
                          UiMetrics.updateStockState(saved, stockInfo);
                          // initData keeps the quote; the repaint makes drawStockIcon recheck
                          // containsStock and swap the icon.
                          initData();
                          repaint();
                          if (this.host != null) {
                              this.host.uiHandler3.sendEmptyMessage(0); // the toolbar's 自选 icon too
                          }
                          sendRequest(saved);
                          // After the sync request, createReq asks for a fresh quote through
                          // requestUpdate.
                          createReq(true);
                      }
                  }
                  break;
              }
              // A release below the header and outside moreArea, from a press that began in
              // backArea, switches the host through layoutTopQuote, and the press flags are left
              // as they are.
              if (this.backPressed && (this.backArea != null) && (this.backArea.contains(x, y))
                      && !((this.moreArea != null) && (this.moreArea.contains(x, y)))) {
                  this.host.layoutTopQuote();
                  break;
              }
              // A release in tabArea keeps both press flags as they are.
              if ((this.tabArea != null) && (this.tabArea.contains(x, y))) {
                  break;
              }
              // Any other release clears both flags.
              this.addPressed = false;
              this.backPressed = false;
              break;
          default:
              break;
        }
      return super.onTouchEvent(event);
  }

  @Override
  public void repaint()
  {
    super.repaint();
  }

  /**
   * Builds the request body from the trimmed code, a bar and the raw type, so code "600000 " with
   * type 17 gives "600000|17"; with no stock yet it uses FormBase.defaultText and defaultType.
   * syncFlag goes alongside, carrying the last sendRequest choice, or 0 before any call.
   */
  @Override
  public byte[] setData(TztRequest request)
  {
    int action = request.action;
    String code = this.stock == null ? FormBase.defaultText : this.stock.getCode();
    int type = this.stock == null ? FormBase.defaultType : this.stock.getType();
    return UiMetrics.buildRequest(request, code.trim() + "|" + type, this.syncFlag, 0);
  }
}
