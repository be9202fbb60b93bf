/*
 * Shows a horizontal strip of stock-index quotes, one clickable IndexCell per data row of a grid
 * shared through appState.gridCache. createReq sends action 20401, or on the very first call
 * reuses the cache. setData fills the request parameters and getData hands the reply to
 * parseGridData. parseGridData stores the rows, market numbers and column indices in the cache,
 * and initData then resizes and rebinds the cells from it. onLayoutReady builds the first set of
 * cells from the same cache, so a new bar can show data before any request. Each cell draws two
 * lines of text, colored by the sign of the change rate, and selects its stock when tapped.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.TextMeasure;

public class IndexBar extends PageLayout {
    /**
     * Column positions within each grid row. onLayoutReady sets the defaults and server replies
     * may override them.
     */
    private int codeColumn;
    private IndexCell[] cells;
    /**
     * Assigned only by the IndexCell constructor, from two text line heights and three margins. It
     * stays 0 until a first cell exists.
     */
    public int cellHeight;
    /**
     * True until the first createReq call, which may then use the cache instead of sending a
     * request.
     */
    public boolean firstLoad;
    private int nameColumn;
    private int priceColumn;
    private int totalMinColumn;
    private int upDownColumn;
    private int upDownPctColumn;
    
    public IndexBar(final Activity activity, final View host, final PageRect rect1, final boolean isPortrait) {
        super(activity, host, rect1,  AppUtils.defaultPage, isPortrait);
        this.firstLoad = true;
        this.setGravity(17);
        this.pageState.code = AppUtils.defaultPage;
        // Polling starts at construction unless the product type is 2700. It also needs no running
        // task and a page code that is a free function.
        if (AppSession.clientConfig.productType != 2700 && this.pollTask == null && AppSession.isFreeFunction(this.pageState.code)) {
            this.startPollTimer(this, this.appState.refreshInterval);
        }
        this.onLayoutReady();
    }
    
    
    @Override
    public void onRequestDone(final TztRequest req) {
        // A finished request leads to reloadData.
        this.reloadData();
    }
    
    /**
     * Returns the raw grid text, followed by "DeviceType=" and the market list when one is
     * present. For example, with NewMarketNo "1|2|3" it returns the grid text plus
     * "DeviceType=1|2|3", and marketNos becomes {"1","2","3"}. It returns an empty string when
     * ErrorNo is not positive, when Grid is missing or empty, or when the first parsed row has
     * fewer than 5 columns. In those cases the cache is left untouched.
     */
    public String parseGridData(final TztRequest request) {
        this.pageState.maxCount = request.responseData.getInt("MaxCount");
        this.pageState.errorNo = request.responseData.getInt("ErrorNo");
        String deviceType = "";
        // A positive ErrorNo is the precondition for parsing, and it is also passed to parseLines.
        if (this.pageState.errorNo > 0) {
            final String grid = request.responseData.getString("Grid");
            if (grid != null && !grid.equals("")) {
                final String[][] gridRows = TztRequest.parseLines(grid, this.pageState.errorNo);
                // The gate checks only row 0. A grid with one row and at least 5 columns is
                // accepted but yields no cells, because row 0 is never bound.
                if (gridRows.length < 1 || gridRows[0].length < 5) {
                    return deviceType;
                }
                // the returned text starts with the grid itself
                deviceType = grid;
                this.appState.gridCache.clear();
                this.appState.gridCache.rows = gridRows;
                String deviceTypeStr = request.responseData.getString("DeviceType");
                String newMarketNoStr = request.responseData.getString("NewMarketNo");
                // NewMarketNo takes precedence over DeviceType. If both are empty, the previous
                // market numbers remain.
                if (newMarketNoStr != null && !newMarketNoStr.equals("")) {
                    this.pageState.marketNos = AppUtils.splitBy(newMarketNoStr, '|');
                    // The cache gets its own clone of the array, so later reassignment of entries
                    // in pageState.marketNos does not reach it.
                    this.appState.gridCache.marketNos = this.pageState.marketNos.clone();
                    deviceType = String.valueOf(deviceType) + "DeviceType=" + newMarketNoStr;
                }
                else if (deviceTypeStr != null && !deviceTypeStr.equals("")) {
                    this.pageState.marketNos = AppUtils.splitBy(deviceTypeStr, '|');
                    this.appState.gridCache.marketNos = this.pageState.marketNos.clone();
                    deviceType = String.valueOf(deviceType) + "DeviceType=" + deviceTypeStr;
                }
                // Each index falls back to its current value when the key is absent. The results
                // are also copied into the shared cache.
                this.priceColumn = request.responseData.getInt("newpriceindex", this.priceColumn);
                this.nameColumn = request.responseData.getInt("stocknameindex", this.nameColumn);
                this.codeColumn = request.responseData.getInt("stockcodeindex", this.codeColumn);
                this.upDownColumn = request.responseData.getInt("updownindex", this.upDownColumn);
                this.upDownPctColumn = request.responseData.getInt("updownpindex", this.upDownPctColumn);
                this.totalMinColumn =request.responseData.getInt("totalmindex", this.totalMinColumn);
                this.appState.gridCache.priceIndex = this.priceColumn;
                this.appState.gridCache.nameIndex = this.nameColumn;
                this.appState.gridCache.codeIndex = this.codeColumn;
                this.appState.gridCache.upDownIndex = this.upDownColumn;
                this.appState.gridCache.upDownPctIndex = this.upDownPctColumn;
                this.appState.gridCache.totalMinIndex = this.totalMinColumn;
            }
        }
        return deviceType;
    }
    
    @Override
    public void onLayoutReady() {
        // The defaults are reset on every layout pass, and any indices a server reply set earlier
        // are discarded.
        this.priceColumn = 2;
        this.nameColumn = 0;
        this.codeColumn = 5;
        this.upDownColumn = 3;
        this.upDownPctColumn = 1;
        this.totalMinColumn = 4;
        this.setPadding(0, 0, 0, 0);
        this.setOrientation(0);
        this.pageState.gridData = this.appState.gridCache.rows;
        this.pageState.marketNos = this.appState.gridCache.marketNos;
        if (this.pageState.gridData != null && this.pageState.gridData.length > 0) {
            // Clamps the code column to the last column of the first row. For example, rows of 4
            // columns move it from 5 to 3.
            if(this.codeColumn >= this.pageState.gridData[0].length){
                this.codeColumn = this.pageState.gridData[0].length - 1;
            }
        }
        // Row 0 is never bound, so a grid of 6 rows yields 5 cells, and a null grid yields none.
        this.cells = new IndexCell[(this.pageState.gridData == null) ? 0 : this.pageState.gridData.length - 1];
        for (int i = 1; i <= this.cells.length; ++i) {
            this.cells[i - 1] = new IndexCell(this.getContext());
            // Row i takes market number i - 1; rows beyond the market numbers get "0". For example,
            // with 4 market numbers, rows 1 to 4 take entries 0 to 3, and rows 5 and later take "0".
            this.cells[i - 1].bindQuote(this.pageState.gridData[i][this.nameColumn], this.pageState.gridData[i][this.priceColumn], this.pageState.gridData[i][this.codeColumn], (i > this.pageState.marketNos.length) ? "0" : this.pageState.marketNos[i - 1], this.pageState.gridData[i][this.upDownColumn], this.pageState.gridData[i][this.upDownPctColumn]);
            this.cells[i - 1].setWidth(1);
            this.addView(this.cells[i - 1]);
        }
        this.setBackgroundResource(AppUtils.getResourceId(this.getContext(), "tzt_zhishubg"));
        // The bar's height comes from cellHeight, so it is applied after the cells, whose
        // constructors compute that value.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-2, this.cellHeight);
        this.setLayoutParams(lp);
    }
    
    @Override
    public void createBackReq(final boolean isAuto) {
        // The poll timer is restarted before the request, so polling resumes whenever a background
        // request is created.
        if (this.pollTask == null && AppSession.isFreeFunction(this.pageState.code)) {
            this.startPollTimer(this, this.appState.refreshInterval);
        }
        this.createReq(isAuto);
    }
    
    @Override
    public void createReq(final boolean isAuto) {
        // The cache shortcut applies only once, on the first call. Later calls always go to the
        // request logic below.
        if (this.firstLoad) {
            this.firstLoad = false;
            if (this.appState.gridCache.hasData()) {
                this.reloadData();
                return;
            }
        }
        
        // When a host view and its current form exist, the request is sent only for host page
        // types 1000 and 2004. Any other host page type sends nothing.
        if (this.hostView != null && this.appState.getViewGroup(this.hostView) != null && this.appState.getViewGroup(this.hostView).getCurrentFormBase((View)null) != null) {
            final int hostPageType = this.appState.getViewGroup(this.hostView).getCurrentFormBase((View)null).getPageType();
            if (hostPageType == 1000 || hostPageType == 2004) {
                final TztRequest req = new TztRequest(20401, 0, this);
                req.silent = isAuto;
                req.sendRequest();
            }
        }
        else if (AppUtils.defaultPage == 1000 && AppSession.clientConfig.showIndex) {
            final TztRequest req = new TztRequest(20401, 0, this);
            req.silent = isAuto;
            req.sendRequest();
        }
    }
    
    @Override
    public synchronized void getData(final TztRequest req) {
        // The reply is parsed and its grid text is saved before any error check. A failed reply
        // gives an empty string, which is saved as is.
        final String deviceType = this.parseGridData(req);
        this.appState.saveLatest(deviceType);
        this.setPendingRequest(req);
        // Error -202008 resets the shared state. A dialog with the server's message appears only
        // when that message is not empty.
        if (req.errorNo == -202008) {
            this.appState.resetState();
            if (!AppUtils.isEmpty(req.errorMessage)) {
                this.startDialog(941, "", req.errorMessage, 2);
            }
        }
        if (this.pollTask == null && AppSession.isFreeFunction(this.pageState.code)) {
            this.startPollTimer(this, this.appState.refreshInterval);
        }
    }
    
    @Override
    public void initData() {
        // Rebinds from the shared cache, which parseGridData keeps up to date, and works on a
        // clone of the market numbers.
        this.pageState.gridData = this.appState.gridCache.rows;
        this.pageState.marketNos = this.appState.gridCache.marketNos.clone();
        IndexCell[] newCells;
        // The cell array is resized to the number of data rows, adding cells as needed. With 5
        // cells and a 4-row grid, 3 cells stay and cells 3 and 4 are removed from the view.
        if (this.pageState.gridData != null && this.cells.length != this.pageState.gridData.length - 1) {
            final int size = this.pageState.gridData.length - 1;
            newCells = new IndexCell[size];
            System.arraycopy(this.cells, 0, newCells, 0, Math.min(this.cells.length, size));
        }
        else {
            newCells = this.cells.clone();
        }
        // Indices beyond the old array get fresh cells, which are added to the view. Every cell,
        // old or new, is rebound to data row i + 1.
        for (int i = 0; i < newCells.length; ++i) {
            if (i >= this.cells.length) {
                newCells[i] = new IndexCell(this.getContext());
                this.addView(newCells[i]);
            }
            newCells[i].bindQuote(this.pageState.gridData[i + 1][this.nameColumn], 
                    this.pageState.gridData[i + 1][this.priceColumn], 
                    this.pageState.gridData[i + 1][this.codeColumn], 
                    this.pageState.marketNos[i], this.pageState.gridData[i + 1][this.upDownColumn], 
                    this.pageState.gridData[i + 1][this.upDownPctColumn]);
            newCells[i].setWidth(1);
        }
        // When the grid shrinks, surplus cells are removed from the view from the last one
        // backwards.
        if (newCells.length < this.cells.length) {
            for (int i = this.cells.length - 1; i > newCells.length - 1; --i) {
                this.removeView(this.cells[i]);
            }
        }
        this.cells = newCells;
        this.repaint();
    }
    
    @Override
    public byte[] setData(final TztRequest req) {
        byte[] ret = null;
        try {
            // The default code is applied first, then the fixed parameters: paging from position
            // 0, at most 100 rows, and NewMarketNo set to 1. An exception stops the remaining
            // steps without being reported.
            req.sendWithDefaultCode();
            req.setParam("StartPos", "0");
            req.setParam("MaxCount", "100");
            req.setParam("DeviceType", "0");
            // Grid and LogVolume are added only for action 20401 and product types 1000 or 1001.
            if (req.action == 20401 && (AppSession.clientConfig.productType == 1000 || AppSession.clientConfig.productType == 1001)) {
                req.setParam("Grid", "");
                req.setParam("LogVolume", this.appState.logVolume);
            }
            req.setParam("NewMarketNo", "1");
        }
        catch (Exception ex) {}
        return ret;
    }
    
    /**
     * One quote tile. Its fields hold the text last bound, and onDraw paints that text directly
     * rather than using the TextView's own text.
     */
    class IndexCell extends TextView
    {
        // enclosing bar, reached by the click listener
        final IndexBar outer = IndexBar.this;
        /**
         * Color for the price and change texts, picked in bindQuote from the sign of the change
         * rate.
         */
        int currentColor;
        int defaultColor;
        public TextMeasure painter;
        String name;
        String price;
        String code;
        String changeRate;
        int margin;
        int upColor;
        int downColor;
        String stockType;
        String changeAmount;
        
        public IndexCell(final Context context) {
            super(context);
            this.painter = new TextMeasure();
            this.defaultColor = 16777215;
            
            // Product type 1501 takes the app-wide up and down colors. All other types use fixed
            // values.
            if (1501 == AppSession.clientConfig.productType) {
                this.upColor = AppUtils.upColor;
                this.downColor = AppUtils.downColor;
            }else {
                this.downColor = 39219;
                this.upColor = 13438221;
            }
            this.name = "";
            this.code = "";
            this.stockType = "";
            this.price = "";
            this.changeRate = "";
            this.changeAmount = "";
            this.currentColor = this.defaultColor;
            this.margin = IndexBar.this.spacing;
            // Each new cell recomputes the bar-wide cellHeight as one large line, one middle line
            // and three margins. As a result every cell and the bar share one height.
            IndexBar.this.cellHeight = TextMeasure.measureHeight(IndexBar.this.appState.scale(IndexBar.this.appState.largeFontSize)) + TextMeasure.measureHeight(IndexBar.this.appState.scale(IndexBar.this.appState.middleFontSize)) + this.margin * 3;
            this.setLayoutParams(new LinearLayout.LayoutParams(-2, IndexBar.this.cellHeight));
            // Sets each cell's minimum width to half the page width.
            this.setMinimumWidth(IndexBar.this.getPageWidth() / 2);
            // The listener keeps this cell and reaches the bar through outer when tapped.
            this.setOnClickListener(new CellClickListener(this));
        }
        
        /**
         * Binds one grid row and schedules a redraw. A null name would fail at trim, but price,
         * code, rate and amount are stored as given.
         */
        public void bindQuote(final String name, final String price, final String code, final String stockType, final String rate, final String amt) {
            Logger.log("StockType", "Stockname=" + name + "Stockcode=" + code + "StockType=" + stockType);
            this.name = name.trim();
            // If character 46 occurs after the first position, only the text after its first
            // occurrence is kept. A name starting with that character is left whole.
            if (this.name.indexOf(46) > 0) {
                this.name = this.name.substring(this.name.indexOf(46) + 1);
            }
            this.code = code;
            // The market type is replaced only when AppUtils.toInt gives a value above zero.
            // Otherwise the previous type stays, and that is an empty string for a new cell.
            if (AppUtils.toInt(stockType) > 0) {
                this.stockType = stockType;
            }
            this.price = price;
            this.changeRate = rate;
            this.changeAmount = amt;
            // A rate of "1.25" picks the up color, "-0.30" the down color, and "0" the default
            // color. An unparsable rate also gives the default color, while a null or empty rate
            // leaves the previous color.
            if (this.changeRate != null && this.changeRate.length() > 0) {
                try {
                    final double d = Double.parseDouble(rate);
                    this.currentColor = ((d > 0.0) ? this.upColor : ((d < 0.0) ? this.downColor : this.defaultColor));
                }
                catch (Exception e) {
                    this.currentColor = this.defaultColor;
                }
            }
            this.setGravity(17);
            this.postInvalidate();
        }
        
        @Override
        protected void onDraw(final Canvas canvas) {
            final int cx = this.margin;
            // The default color is reset on every draw according to the product type, so it
            // replaces the value set in the constructor. That value was already copied into
            // currentColor.
            if (AppSession.clientConfig.productType == 1005) {
                this.defaultColor = 16777215;
            }else {
                this.defaultColor = 3355443;
            }
            this.painter.attach(canvas);
            this.painter.setFont(IndexBar.this.appState.scale(IndexBar.this.appState.largeFontSize));
            this.painter.paint.setFakeBoldText(true);
            this.painter.setColor(this.defaultColor);
            // First line, in bold large font: the name on the left at the margin and the price
            // right-aligned two margins from the right edge.
            int cy = this.margin + TextMeasure.getLineOffset();
            this.painter.drawText(this.name, cx, cy, Paint.Align.LEFT);
            this.painter.setColor(this.currentColor);
            final Paint.Align align = Paint.Align.RIGHT;
            final int n = this.getWidth() - this.margin * 2;
            this.painter.drawText(this.price, n, cy, align);
            this.painter.paint.setFakeBoldText(false);
            // The second baseline sits one margin plus one line offset lower. In middle font it
            // shows the code on the left, the rate centred, and the amount right-aligned two
            // spacings from the edge.
            cy += this.margin + TextMeasure.getLineOffset();
            this.painter.setFont(IndexBar.this.appState.scale(IndexBar.this.appState.middleFontSize));
            this.painter.setColor(this.defaultColor);
            this.painter.drawText(this.code, IndexBar.this.spacing, cy, Paint.Align.LEFT);
            this.painter.setColor(this.currentColor);
            this.painter.drawText(this.changeRate, this.getWidth() / 2, cy, Paint.Align.CENTER);
            this.painter.setColor(this.currentColor);
            this.painter.drawText(this.changeAmount, this.getWidth() - IndexBar.this.spacing * 2, cy, Paint.Align.RIGHT);
        }
        
        @Override
        public void setWidth(final int width) {
            this.painter.paint.setFakeBoldText(true);
            final int nameWidth = TextMeasure.measureWidth(String.valueOf(this.name) + this.code + "   ", IndexBar.this.appState.scale(IndexBar.this.appState.largeFontSize)) + this.margin * 2;
            this.painter.paint.setFakeBoldText(false);
            final int bottomWidth = TextMeasure.measureWidth(this.changeRate, IndexBar.this.appState.scale(IndexBar.this.appState.middleFontSize));
            final int pctWidth = bottomWidth / 2 + TextMeasure.measureWidth(String.valueOf(this.price) + "    ", IndexBar.this.appState.scale(IndexBar.this.appState.middleFontSize)) + this.margin;
            final int amtWidth = bottomWidth / 2 + TextMeasure.measureWidth(String.valueOf(this.changeAmount) + "    ", IndexBar.this.appState.scale(IndexBar.this.appState.middleFontSize)) + this.margin;
            int newWidth = (width >= nameWidth) ? width : nameWidth;
            if (newWidth < pctWidth * 2) {
                newWidth = pctWidth * 2;
            }
            if (newWidth < amtWidth * 2) {
                newWidth = amtWidth * 2;
            }
            super.setWidth(newWidth + this.margin * 3);
        }
    }
}
