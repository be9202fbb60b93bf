/*
 * Shows a market risk panel from one server reply. createReq sends request 20124, setData fills
 * its parameters through fillRequest, and getData parses the reply into clientState.riskScore and
 * contentText before applyResponse runs. On each draw, initData loads the three bitmaps if needed,
 * then drawPage draws five risk labels beside a bar and marks the level derived from the score. It
 * also fills a bordered box with the risk and position labels and one page of the wrapped reply
 * message. Horizontal swipes move pageIndex through those pages, and a riskScore below zero means
 * no score has arrived, so no marker or box text is drawn.
 */
package com.zalravel.android.simple.ui;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.TextMeasure;

import java.util.Vector;

public class MarketRiskPage extends FormBase {
    int           pageIndex       = 0;
    BitmapHolder  positionBar;
    BitmapHolder  positionSelect;
    BitmapHolder  positionBorder;
    int[]         riskColors      = new int[] { 0xF80000, 0xC80000, 0x800000, 0x400000, 0x00FF00 };
    /**
     * riskLabels and positionLabels are parallel: both are indexed by the risk level 0 to 4 that
     * drawPage computes from the score.
     */
    String[]      riskLabels      = new String[] { "高风险", "次风险", "适中", "较安全", "很安全" };
    String[]      positionLabels  = new String[] { "空仓", "20%以内", "40%以内", "65%以内", "85%以内" };
    String        contentText     = "";
    /**
     * Null means contentText has not been wrapped yet; drawPage then rewraps it and recomputes
     * clientState.pageCount, and parseResponse clears it whenever new text arrives.
     */
    Vector<String> wrappedLines;
    public int textColor=AppUtils.normalTextColor;

    public MarketRiskPage(Activity activity, View view, int code, PageRect rect) {
        super(activity, view, rect, code, false);
        clientState.mode = code;
        // -1 marks "no score yet"; drawPage tests riskScore >= 0 before drawing the marker and the
        // box text.
        clientState.riskScore = -1;
    }

    /**
     * Chooses the index code to ask about and always returns null, so the request carries only the
     * parameters added here. If anything throws, for example a null marketCode, the error is only
     * logged and the remaining parameters are not added.
     */
    private byte[] fillRequest(TztRequest request) {
        try {
            request.sendWithDefaultCode();
            String stockCode = marketCode;
            String newMarketNo = "";
            // Example: marketCode "2a01" matches case-insensitively and is sent as "2a01"; a
            // futures marketType such as 0x1105 with another code sends "2A01"; every other case
            // sends "1A0001".
            if (marketCode.toUpperCase().equals("1A0001") || marketCode.toUpperCase().equals("2A01")) {
                stockCode = marketCode;
            } else if (UiMetrics.isFuturesMarket(marketType)
                    && (marketType >= 0 && marketType <= 32 || marketType >= 0x1100 && marketType < 0x1200)) {
                stockCode = "2A01";
            } else {
                stockCode = "1A0001";
            }
            // NewMarketNo follows marketCode, not the chosen stockCode, so a code switched to
            // "2A01" or "1A0001" above still sends an empty NewMarketNo.
            if (marketCode.toUpperCase().equals("1A0001")) {
                newMarketNo = "4352";
            } else if (marketCode.toUpperCase().equals("2A01")) {
                newMarketNo = "4608";
            }
            request.addParam("StockCode", stockCode);
            request.addParam("AccountIndex", UiMetrics.getAccountIndex());
            request.addParam("NewMarketNo", newMarketNo);
        } catch (Exception e) {
            Logger.log("error", Logger.format(e));
        }
        return null;
    }

    /**
     * Reads MaxCount, the binary score, the message text and the account index, swallowing any
     * exception, and always returns true.
     */
    private boolean parseResponse(TztRequest request) {
        try {
            clientState.maxCount = request.responseData.getInt("MaxCount");
            if (AppSession.initialized) {
                // BinData arrives Base64-encoded; after decoding, bytes 0 to 3 are read as a BCD
                // header and bytes 4 to 7 as the risk score.
                byte[] data = request.responseData.getBytes("BinData");
                if (data != null) {
                    data = Base64.decode(data, 0, data.length, 0);
                }
                // A missing BinData gives -1 and an empty one gives 0, and both leave the previous
                // header and score in place.
                int len = data == null ? -1 : data.length;
                if (len > 0) {
                    clientState.binHeader = new StringBuilder(String.valueOf(request.bcdToInt(data, 0, 4))).toString();
                    clientState.riskScore = request.bcdToInt(data, 4, 4);
                }
            }
            contentText = request.errorMessage;
            // Clearing the wrapped lines makes the next drawPage rewrap the new message and
            // reclamp pageIndex.
            wrappedLines = null;
            int oldIndex = request.responseData.getInt("AccountIndex");
            // The account is reloaded only when accounts are enabled and the reply carries a
            // positive AccountIndex.
            if (UiMetrics.accountEnabled && oldIndex > 0) {
                UiMetrics.loadAccount(request, marketType);
            }
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public void ResizePage(PageRect rect, String title) {
        // A null rect keeps the current bounds, but the view is still refreshed and rebuilt.
        if (rect != null) {
            this.rect = rect;
        }
        refreshView();
        rebuild();
    }
    public synchronized void drawPage(TextMeasure textMeasure) {
        textMeasure.setColor(textColor);
        prepareBounds();
        textMeasure.drawText("大盘风险提示：", 9, topMargin() + 6, Paint.Align.LEFT);
        int headerOffset = topMargin() + 6;
        // The width is split into four cells: one holds the labels and three hold the marker and
        // box. Example: pageWidth 406 gives cellWidth 100, and each of the five label rows gets a
        // fifth of the height below the header.
        int cellWidth = (this.pageWidth() - 6) / 4;
        int cellHeight = (this.pageHeight() - headerOffset) / 5;
        int offsetTextSize = 6;
        headerOffset += offsetTextSize;
        layoutBars();
        textMeasure.drawBitmap(positionBar, 9, headerOffset, 0);
        textMeasure.setColor(AppUtils.labelColor);
        // Integer division maps scores to levels: 73 gives 3 ("较安全", "65%以内"), and 100 gives 5,
        // clamped to 4. A missing score of -1 also gives 0 here, which is why every use below
        // checks riskScore >= 0.
        int riskLevel = clientState.riskScore / 20;
        if (riskLevel >= 5) {
            riskLevel = 4;
        }
        int textHeight = cellHeight / 4;
        // Shifts label 0 down by a quarter cell and label 4 up by a quarter cell, with the rows
        // between spread evenly around the cell centre.
        int[] yOffsets = { textHeight, textHeight / 2, 0, -textHeight / 2, -textHeight };
        for (int i = 0; i < 5; i++) {
            textMeasure.drawText(this.riskLabels[i], 9 + cellWidth / 2, this.topMargin() + headerOffset
                    + (cellHeight - this.topMargin()) / 2 + yOffsets[i], Paint.Align.CENTER);
            if (i == riskLevel && clientState.riskScore >= 0) {
                textMeasure.drawBitmap(positionSelect, 9 + cellWidth, (cellHeight - positionSelect.getHeight()) / 2
                        + headerOffset - 3, 0);
            }
            headerOffset += cellHeight;
        }
        int positionX = 9 + cellWidth + positionSelect.getWidth();
        int borderY = topMargin() + 12;
        textMeasure.drawBitmap(positionBorder, positionX, borderY, 0);
        if (clientState.riskScore >= 0) {
            int contentX = positionX + 3;
            int contentY = borderY + 3 + topMargin();
            int textColor = -22016;
            textMeasure.setColor(textColor);
            textMeasure.drawText("风险:" + riskLabels[riskLevel], contentX, contentY + (lineSpacing() - topMargin()) / 2, Paint.Align.LEFT);
            textMeasure.drawText("仓位:" + positionLabels[riskLevel], contentX + cellWidth * 3 / 2 - 20,
                    contentY + (lineSpacing() - topMargin()) / 2, Paint.Align.LEFT);
            // Counts the text lines that fit in the border, minus one for the heading line.
            // Example: height 200 and lineSpacing 17 give 200 / 20 - 1 = 9 lines per page.
            int lineCount = positionBorder.getHeight() / (lineSpacing() + 3) - 1;
            if (wrappedLines == null) {
                wrappedLines = wrapLines(contentText, positionBorder.getWidth() - 18);
                // Rounds the page count up: 20 lines at 9 per page give 2 + 1 = 3 pages. pageIndex
                // is then pulled back to the last page, or 0 when there is no text.
                clientState.pageCount = wrappedLines.size() / lineCount + (wrappedLines.size() % lineCount != 0 ? 1 : 0);
                if (pageIndex >= clientState.pageCount) {
                    pageIndex = Math.max(0, clientState.pageCount - 1);
                }
            }
            int contentY2 = contentY + (lineSpacing() + 3);
            // Spreads the lines over the border height: (200 - 17 - 6) / 9 = 19 pixels per line in
            // the example above.
            int offsetAll = (positionBorder.getHeight() - lineSpacing() - 6) / lineCount;
            textMeasure.setColor(this.textColor);
            // Draws only the current page's slice; on the last page, indices past the end are
            // skipped.
            for (int i = pageIndex * lineCount; i < (pageIndex + 1) * lineCount; i++) {
                if (i < wrappedLines.size()) {
                    textMeasure.drawText(wrappedLines.elementAt(i).toString(), contentX, contentY2, Paint.Align.LEFT);
                    contentY2 += offsetAll;
                }
            }
        }
    }

    @Override
    public void onResponse(TztRequest request) {
        // The follow-up refresh is scheduled before the base class handles the reply.
        if (AppSession.clientConfig.enabled && UiMetrics.accountEnabled) {
            UiMetrics.scheduleRefresh(1600);
        }
        super.onResponse(request);
    }

    @Override
    public void createReq(boolean isAuto) {
        // loading stays true until the next initData, which runs at the start of every onDraw.
        loading = true;
        TztRequest request = new TztRequest(20124, 0, this);
        if (request != null) {
            request.silent = isAuto;
            request.sendRequest();
        }
    }

    @Override
    public synchronized void getData(TztRequest request) {
        // Parsing runs first, so clientState and contentText already hold the new reply when
        // applyResponse runs.
        parseResponse(request);
        applyResponse(request);
    }

    @Override
    public void initData() {
        loading = false;
        // Each bitmap is rebuilt only when it is absent or recycled. The bar is one cell wide, and
        // both sized bitmaps span the height below the top margin minus 12.
        int positionCellWidth = (pageWidth() - 6) / 4;
        this.prepareBounds();
        int availableHeight = this.pageHeight() - this.topMargin() - 12;
        if (positionBar == null || positionBar.isRecycled()) {
            positionBar = new BitmapHolder(AppSession.activity, AppUtils.getDrawable(getContext(), "tzt_dapancangwei"),
                    positionCellWidth, availableHeight);
        }
        if (positionSelect == null || positionSelect.isRecycled()) {
            positionSelect = new BitmapHolder(AppSession.activity, AppUtils.getDrawable(getContext(), "tzt_dapancangweiselect"));
        }
        // positionSelect is loaded first because its width is needed here. Example: cellWidth 100
        // and a 30-pixel marker give 300 - 30 - 6 = 264.
        if (positionBorder == null || positionBorder.isRecycled()) {
            positionBorder = new BitmapHolder(AppSession.activity, AppUtils.getDrawable(getContext(), "tzt_dapancangweiborder"),
                    positionCellWidth * 3 - positionSelect.getWidth() - 6, availableHeight);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        measure.setCanvas(canvas);
        setShown(true);
        // The two steps are guarded separately, so a failure while loading bitmaps still lets
        // drawPage try to draw.
        try {
            initData();
        } catch (Exception e) {
        }
        try {
            drawPage(measure);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only events the base class accepts are handled here; in touchState 3 they are consumed
        // without paging.
        if (super.onTouchEvent(event)) {
            if (clientState.touchState == 3) {
                return true;
            } else {
                switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (isMovedEnough()) {
                        dragging = true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A drag with a positive swipeDelta moves to the next page and any other drag
                    // moves back, each clamped to 0 .. pageCount - 1. The swipe origin and delta
                    // reset on every ACTION_UP.
                    if (dragging && clientState.pageCount > 1) {
                        if (swipeDelta > 0) {
                            if (pageIndex < clientState.pageCount - 1) {
                                pageIndex += 1;
                            }
                        } else {
                            if (pageIndex > 0) {
                                pageIndex -= 1;
                            }
                        }
                        this.repaint();
                    }
                    downX = 0;
                    swipeDelta = 0;
                    break;
                }
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public byte[] setData(TztRequest request) {
        return fillRequest(request);
    }
}
