package com.zalravel.android.simple.base;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.PadViewGroup;
import com.zalravel.android.simple.app.SkinType;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.tool.BitmapHolder;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.TextMeasure;
import com.zalravel.android.simple.ui.PagingListener;
import com.zalravel.android.simple.ui.TableListener;
import com.zalravel.android.simple.ui.UiMetrics;

import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Paged table form; it keeps the column layout in columnWidths and the paging position in
 * clientState.startPos, and stages each parsed page in pageData until onDataResult applies it.
 */
public class PagedTableView extends FormBase {
    /**
     * Header sort markers: sortIcon follows a sortable header label that is not the sorted column,
     * while the sorted column shows sortDownIcon when clientState.sortOrder is 1 and sortUpIcon
     * otherwise.
     */
    public BitmapHolder sortIcon;
    public BitmapHolder sortDownIcon;
    public BitmapHolder sortUpIcon;
    /**
     * Pipe-joined header labels ending in CRLF; built once in initData while empty, then prepended
     * in parseGridResponse to later pages whose payload starts without a header line.
     */
    public String headerText = "";
    /**
     * Staging area filled by the parse methods and drained by onDataResult, which copies it into
     * clientState and then clears it.
     */
    public PageDataHolder pageData;
    /**
     * True until the first onDataResult; on non-phone configurations it suppresses the paging hint
     * for that first result.
     */
    public boolean firstLoad = true;
    /**
     * Reset to "1" whenever a header tap selects a new sort column.
     */
    public String sortDirectionToken;
    /**
     * Row model built from each parseResponse page and handed to the item listener's filterRows in
     * drawTable.
     */
    public RowModel rowModel;
    public boolean showTitleBar = false;
    /**
     * Column checked by client-side filtering in onDataResult for requests other than action 154;
     * -1 turns that filtering off unless altKeyColumn applies.
     */
    public int mainKeyColumn = -1;
    public int secondaryKeyColumn = -1;
    /**
     * Set in the constructor from the PARAM_TITLE parameter; when true, column 1 cells are drawn
     * in the default text color instead of their per-cell color.
     */
    private boolean isAmplitudeBoard;
    public boolean showPageHint;
    /**
     * Row index remembered by the row-select tap handling: the first tap stores the selection, and
     * a second tap on the same row fires row action 23 and resets it to -1.
     */
    private int pendingLongPressRow;
    public int lastSelectedIndex = -1;
    public int lastHighlightIndex = -1;
    public int lastWheelEvent = 0;

    public int activeColumnIndex = -1;
    public int activeCellIndex = -1;
    public int scrollRowIndex = -1;
    public int nameColumnIndex = -1;
    public int statusColumnIndex = -1;
    public boolean wheelHorizontalActive = false;
    public int autoRefreshInterval = 20;
    public int wheelVelocity = 0;
    /**
     * Column index from the response field HideSegmentIndex; for actionId above 2000, that column
     * and every later one are neither measured nor drawn, and -1 hides nothing.
     */
    public int hideSegmentIndex = -1;

    /**
     * Filter column used instead of mainKeyColumn when the request action is 154.
     */
    public int altKeyColumn = -1;
    public int priceColumn = -1;
    public int volumeColumn = -1;
    /**
     * Set in onDataLoaded when a paging response with a positive action causes the view to scroll
     * to the new page.
     */
    public boolean dataLoaded;

    /**
     * Pixel width per measured column; index 0 is the first (name) column drawn outside the clip,
     * and null makes drawTable rebuild the widths before drawing.
     */
    public int columnWidths[];
    /**
     * Index into grid[0] of the currently sorted column, or -1; drawing finds the sorted header by
     * comparing its label with grid[0][sortedColumnIndex].
     */
    public int sortedColumnIndex = -1;
    /**
     * When above 0, data cells in this column (or in every column for clientType 1600 and 1602)
     * are colored by whether this column's value starts with '-'.
     */
    public int highlightColumn;
    /**
     * Values 20199 and 20650 to 20653 make isSpecialFunction true, which pins the first data row
     * under the header.
     */
    public int functionId = -1;
    /**
     * Set by requestDateRange; it makes the next parsed page apply at once, and is cleared after
     * that.
     */
    public boolean dateRangeRequested;

    /**
     * Rows asked for per request (StartPos/MaxCount); paging moves startPos by a third of it, so
     * each step shifts the window by about one screen.
     */
    public int pageRowCount;

    public int separatorColor;
    /**
     * Direction of the last 1100/1101 page request; computeScrollTarget reads it to decide where
     * to scroll once the page arrives.
     */
    public boolean pagingBackward;

    public BitmapHolder headerBackground;

    /**
     * Sortable headers: [i][0] is a header label matched against grid[0], and [i][2] is parsed as
     * the sort field passed to onSortChanged.
     */
    public String sortableColumns[][];

    /**
     * Screens per page; it matches the factor 3 used for pageRowCount in the constructor.
     */
    public final int pageScreenCount;
    /**
     * Per-page bounds: [page][0] and [page][1] are copied into clientState.pageStart and pageEnd
     * by stepBackward and stepForward.
     */
    public int pageIndexTable[][];
    public boolean initialized = false;
    /**
     * Widths carried in pageData; initData applies them once after rebuilding the columns and then
     * drops them.
     */
    public int cachedColumnWidths[];
    /**
     * When set, onDataLoaded resumes the horizontal fling from the scroller's current x instead of
     * doing the vertical repositioning that follows paging.
     */
    public boolean scrollAnimating;
    /**
     * Time of the last key accepted by onKeyUp; keys arriving within 100 ms of it are rejected.
     */
    public long lastKeyTime;
    /**
     * Enables the fill behind the selected row in drawRowSeparator.
     */
    public boolean highlightSelectedRow;

    /**
     * For clientType 2700 with actionId 2613 or 2614, buildColumnWidths sets fixedColumnsWidth and
     * fixedColumnsEnd to the x range of one column; row taps fire only inside that range, and
     * fixedColumnCount picks the column for 2614.
     */
    public int fixedColumnCount = 0;
    public int fixedColumnsWidth = 0;
    public int fixedColumnsEnd = 0;
    public BitmapHolder fixedColumnDivider = null;
    /**
     * Source column indexes used for actionId 4059 to cut each parsed row down to four columns:
     * code, name, value, rate.
     */
    public int colCodeIndex = -1;
    public int colNameIndex = -1;
    public int colRateIndex = -1;
    public int colValueIndex = -1;
    public int colFifthIndex = -1;
    public int colSixthIndex = -1;
    public int colSeventhIndex = -1;
    public int colEighthIndex = -1;

    /**
     * The size of pageRowCount depends on visibleRowCount(), so the superclass constructor must
     * have set up the row metrics before this body runs.
     */
    public PagedTableView(Activity activity, View view, int actionId, FormRect rect) {
        super(activity, view, rect, actionId, false);
        pageScreenCount = 3;
        scrollAnimating = false;
        pendingLongPressRow = -1;
        showPageHint = true;
        sortDirectionToken = "1";
        isAmplitudeBoard = false;
        // Three screens per page: for example, 10 visible rows give 30 rows per request, and each
        // paging step moves 10.
        pageRowCount = visibleRowCount() * 3;
        headerListener = null;
        itemListener = null;
        // Local-paging functions fetch up to 1000 rows at once and page through them on the client
        // in onDataResult.
        if (AppUtils.isLocalPagingFunction(actionId)) {
            pageRowCount = 1000;
        }
        // The amplitude-board coloring is chosen by whether the PARAM_TITLE parameter contains the
        // given text.
        if (AppUtils.getParam("PARAM_TITLE", false).contains("振幅榜")) {
            isAmplitudeBoard = true;
        } else {
            isAmplitudeBoard = false;
        }
        // The action id is kept in clientState because nearly every branch below (local mode above
        // 2000, revocable ids, 4059 column reduction) reads it there.
        clientState.actionId = actionId;
        sortableColumns = null;
        highlightSelectedRow = true;
        pageData = new PageDataHolder();
        // Tries the first header drawable and, if no bitmap loads, a second one; both are sized
        // 100 wide by one row high.
        headerBackground = new BitmapHolder(getContext(),
                AppUtils.getDrawableId(getContext(), "tzt_tableheadbg"), 100, rowHeight());
        if (headerBackground.bitmap == null) {
            headerBackground = new BitmapHolder(getContext(),
                    AppUtils.getDrawableId(getContext(), "tzt_tablehqheadbg"), 100, rowHeight());
        }
    }

    // =========================================================================
    // Drawing helpers
    // =========================================================================

    private int drawHeaderBackground(TextMeasure gc, int x, int y, int offsetX, int color) {
        // Both branches fill the header strip across the visible width, shifted by the horizontal
        // scroll; when a header background holder exists, a line is also drawn along the bottom of
        // the header row. x is returned unchanged.
        if (headerBackground != null) {
            gc.setColor(color);
            gc.fillRect(layout.left + offsetX, y, viewWidth(), rowHeight());
            gc.setColor(-855310);
            gc.drawLine(0, rowHeight(), viewWidth() + 100, rowHeight());
        } else {
            gc.setColor(color);
            gc.fillRect(layout.left + offsetX, y, viewWidth(), rowHeight());
        }
        return x;
    }

    /**
     * Left-aligned plain text, used for the first column in local mode; a null text draws nothing.
     */
    private void drawCellText(TextMeasure gc, String text, int color, int x, int y, int row) {
        if (text != null) {
            gc.setColor(color);
            gc.drawText(text, x, y, Paint.Align.LEFT);
        }
    }

    /**
     * Draws one data-column cell right-aligned, with x as the column's right edge. Body cells sit
     * 20 scaled pixels left of that edge; header cells also get a sort marker and, when sortable,
     * the highlight color.
     */
    private void drawSortableCell(TextMeasure gc, String text, int color, int x, int y, int row,
            int highlightColor, boolean isLocalMode) {
        // A header label that appears in sortableColumns switches to highlightColor before
        // anything is drawn.
        if (row == 0 && sortableColumns != null && sortableColumns.length > 0) {
            for (int i = 0; i < sortableColumns.length; i++) {
                if (text.equals(sortableColumns[i][0])) {
                    color = highlightColor;
                    break;
                }
            }
        }
        gc.setColor(color);
        if (row == 0) {
            // Space kept for the marker: with a 12 px icon and scale(3) equal to 3, iconOffset is
            // -15, so sortable header text ends 35 px left of the column edge.
            int iconOffset = (sortIcon != null ? -sortIcon.getWidth() : 0) - UiMetrics.scale(3);
            // The sorted column is found by comparing this header text with the grid header at
            // sortedColumnIndex.
            if (sortableColumns != null && sortedColumnIndex >= 0 && sortedColumnIndex < sortableColumns.length
                    && clientState.grid[0][sortedColumnIndex].equals(text)) {
                if (sortDownIcon != null && !sortDownIcon.isEmpty()) {
                    gc.drawText(text, x + iconOffset - UiMetrics.scale(20), y, Paint.Align.RIGHT);
                    // The marker is centered vertically in the header row at getScrollY(), so it
                    // stays on the pinned header while the content scrolls; sortDownIcon's height
                    // sets the centering for both icons.
                    gc.drawBitmap(clientState.sortOrder == 1 ? sortDownIcon : sortUpIcon,
                            UiMetrics.scale(3) + x + iconOffset - UiMetrics.scale(20),
                            getScrollY() + (rowHeight() - sortDownIcon.getHeight()) / 2, 255);
                    return;
                }
                // Without a usable down icon, an arrow character is appended instead: up for
                // sortOrder 0, down otherwise.
                gc.drawText(text + (clientState.sortOrder == 0 ? "↑" : "↓"), x, y, Paint.Align.RIGHT);
                return;
            }
            // A sortable but unsorted header gets the neutral sortIcon after its text, when that
            // icon exists.
            if (sortableColumns != null) {
                for (int i = 0; i < sortableColumns.length; i++) {
                    if (sortableColumns[i][0].equals(text)) {
                        gc.drawText(text, x + iconOffset - UiMetrics.scale(20), y, Paint.Align.RIGHT);
                        if (sortIcon != null) {
                            gc.drawBitmap(sortIcon, UiMetrics.scale(3) + x + iconOffset - UiMetrics.scale(20),
                                    getScrollY() + (rowHeight() - sortIcon.getHeight()) / 2, 255);
                        }
                        return;
                    }
                }
            }
        }
        // Body rows and non-sortable headers: plain right-aligned text inset 20 scaled pixels from
        // the column edge.
        gc.drawText(text, x - UiMetrics.scale(20), y, Paint.Align.RIGHT);
    }

    /**
     * Draws the first column: the header cell as a left-aligned label with a sort marker, and body
     * cells as two lines, text above the row center and subText below it in the small font.
     */
    private void drawRowCell(TextMeasure gc, String text, String subText, int color, int x, int y, int row,
            int headerColor) {
        boolean isSorted = false;
        if (text != null) {
            if (row == 0) {
                gc.setColor(headerColor);
                if (sortableColumns != null && sortableColumns.length > 0) {
                    for (int i = 0; i < sortableColumns.length; i++) {
                        if (text.equals(sortableColumns[i][0])) {
                            gc.setColor(headerColor);
                            break;
                        }
                    }
                }
                // isSorted is only computed when a sort column exists; otherwise the header always
                // takes the unsorted branch.
                if (sortedColumnIndex >= 0) {
                    isSorted = clientState.grid[0][sortedColumnIndex].equals(text);
                }
                // Outside portrait lock, four spaces are put before the header label; textWidth is
                // measured afterward, so the marker still lands just after the visible text.
                if (!AppSession.isPortraitLocked()) {
                    text = "    " + text;
                }
                int gap = UiMetrics.scale(3);
                // Marker x is the text width plus a 3-pixel gap, measured at the standard font
                // size.
                int textWidth = (int) textMeasure.measureText(text, UiMetrics.fontSize()) + gap;
                if (sortableColumns != null && sortedColumnIndex >= 0 && sortedColumnIndex < sortableColumns.length
                        && isSorted) {
                    if (sortDownIcon != null && !sortDownIcon.isEmpty()) {
                        gc.drawText(text, x, y, Paint.Align.LEFT);
                        gc.drawBitmap(clientState.sortOrder == 1 ? sortDownIcon : sortUpIcon, x + textWidth,
                                getScrollY() + (rowHeight() - sortDownIcon.getHeight()) / 2, 255);
                    } else {
                        gc.drawText(text + (clientState.sortOrder == 0 ? "↑" : "↓"), x, y, Paint.Align.LEFT);
                    }
                } else {
                    gc.drawText(text, x, y, Paint.Align.LEFT);
                    if (sortIcon != null) {
                        gc.drawBitmap(sortIcon, x + textWidth,
                                getScrollY() + (rowHeight() - sortIcon.getHeight()) / 2, 255);
                    }
                }
            } else {
                // Name on the upper line, code in a smaller font below it
                int nameY = y - textHeight() / 2 - rowPadding;
                // nameY sits half a text height plus rowPadding above the row center, and codeY
                // half a small-text height plus rowPadding below it, so the two lines straddle y.
                gc.setTextSize(UiMetrics.fontSize());
                gc.setColor(color);
                gc.drawText(text, UiMetrics.scale(2) + x, nameY, Paint.Align.LEFT);
                int codeY = subTextHeight() / 2 + y + rowPadding;
                gc.setTextSize(UiMetrics.smallFontSize());
                // The second line uses a fixed color rather than the per-cell color.
                gc.setColor(6710886);
                gc.drawText(subText, UiMetrics.scale(2) + x, codeY, Paint.Align.LEFT);
            }
        }
    }

    /**
     * Fills a rectangle that reaches one layout width left of the view, five widths past the
     * content's right edge and five layout heights below y, so the background still covers the
     * view when scrolled either way.
     */
    private void drawBodyBackground(TextMeasure gc, int y, int color) {
        textMeasure.setColor(color);
        textMeasure.fillRect(layout.left - layout.width(), y, contentRect.right + layout.width() * 5,
                layout.height() * 5 + y);
    }

    /**
     * Draws a row's background before its text; y is the text position, so subtracting
     * headerHeight() gives the row's top edge.
     */
    private void drawRowSeparator(TextMeasure gc, int y, int scrollX, int row, int highlightColor,
            int separatorColor) {
        // selectedIndex counts data rows, so grid row r is selected when selectedIndex equals r -
        // 1; that row gets a solid fill 2 scaled pixels taller than a row.
        if (clientState.selectedIndex >= 0 && clientState.selectedIndex == row - 1 && highlightSelectedRow) {
            int top = y - headerHeight() - rowPadding;
            gc.setColor(-855310);
            fillRowBackground(gc, layout.left + scrollX, top, viewWidth(), rowHeight() + UiMetrics.scale(2),
                    -855310);
        } else if (row != 0) {
            if (SkinType.instance.getSkinType() != 0) {
                if (row % 2 == 0) {
                    int rowColor = AppUtils.evenRowColor;
                } else {
                    int rowColor = AppUtils.oddRowColor;
                }
            }
            // Other body rows get a plain background and a line along their top edge; the header
            // row (row 0) gets neither.
            int top = y - headerHeight() - UiMetrics.scale(2);
            drawRowBackground(gc, layout.left + scrollX, top, viewWidth(), rowHeight(), -1);
            gc.setColor(-855310);
            gc.drawLine(0, top, viewWidth() + 1000, top);
        }
    }

    /**
     * Hiding applies only in local mode (actionId above 2000). A column index of -1 asks whether
     * any hiding is active; for example, with hideSegmentIndex 5, columns 5 and up are hidden,
     * column 4 is not, and -1 yields true.
     */
    private boolean isHiddenSegment(int column) {
        boolean hidden = false;
        boolean localMode = clientState.actionId > 2000;
        boolean checkColumn = column >= 0;
        if (localMode) {
            if (checkColumn) {
                if (column >= hideSegmentIndex && hideSegmentIndex >= 0) {
                    hidden = true;
                }
            } else if (hideSegmentIndex >= 0) {
                hidden = true;
            }
        }
        return hidden;
    }

    /**
     * Sizes the scrollable area from columnWidths and the grid; without a grid it defers to the
     * superclass, and with a grid but no widths it does nothing.
     */
    @Override
    public void layoutColumns() {
        if (clientState.grid == null) {
            super.layoutColumns();
        } else if (columnWidths != null) {
            // Total width is the left edge plus every column width plus 5 pixels of slack.
            int left = layout.left;
            int totalWidth = columnWidths[0] + left;
            for (int i = 1; i < columnWidths.length; i++) {
                totalWidth += columnWidths[i];
            }
            // Content height is at least the layout height, plus the leftover below the last whole
            // row; for example, a layout height of 500 with 12 rows of 40 leaves 20 extra.
            int contentHeight = clientState.grid.length * rowHeight();
            int height = contentHeight < layout.height() ? layout.height() : contentHeight;
            int extraHeight = layout.height() - rowHeight() * visibleRowCount();
            totalWidth += 5;
            // contentRect and itemRect both start right of the first column and below the header;
            // drawTable clips data cells to itemRect, which is why those cells never cover the
            // first column.
            contentRect = new FormRect(layout.left + columnWidths[0], layout.top + rowHeight(), totalWidth,
                    height + layout.top + extraHeight);
            itemRect = new FormRect(layout.left + columnWidths[0], layout.top + rowHeight(), layout.right,
                    layout.bottom);
            updateScrollRange();
            repaint();
        }
    }

    /**
     * True for function 20199 or any function from 20650 to 20653.
     */
    public boolean isSpecialFunction() {
        return functionId == 20199 || functionId >= 20650 && functionId <= 20653;
    }

    /**
     * Same test, but false once drawTable's item listener has removed the pinned row (filtered),
     * so later frames draw row 1 as a normal scrolling row.
     */
    public boolean isSpecialFunctionIdle() {
        if (filtered) {
            return false;
        } else {
            return functionId == 20199 || functionId >= 20650 && functionId <= 20653;
        }
    }

    // =========================================================================
    // Date range initialization
    // =========================================================================

    public void ensureDateRange() {
        // Runs only when no begin date is set: both dates are copied from the PARAM_DATE_BEGIN and
        // PARAM_DATE_END parameters and written back to them.
        if (clientState.beginDate == null || clientState.beginDate.length() <= 0) {
            clientState.beginDate = AppUtils.getParam("PARAM_DATE_BEGIN", false);
            clientState.endDate = AppUtils.getParam("PARAM_DATE_END", false);
            AppUtils.setParam("PARAM_DATE_BEGIN", clientState.beginDate);
            AppUtils.setParam("PARAM_DATE_END", clientState.endDate);
        }
    }

    // =========================================================================
    // Selected stock info retrieval
    // =========================================================================

    public boolean loadSelectedRowInfo() {
        // Returns false when there is no grid, only a header, or the selection points past the
        // last data row.
        if (clientState == null || clientState.grid == null
                || clientState.grid.length <= 1
                || clientState.selectedIndex >= clientState.grid.length - 1) {
            return false;
        }
        try {
            // nextCode comes from the selected row's last column, and nextName from column 0 after
            // its first '.': "A.B" gives "B", and text with no '.' is kept whole because indexOf
            // returns -1. Any exception leaves the previous values in place.
            nextCode = clientState.grid[clientState.selectedIndex + 1][clientState.grid[0].length - 1];
            int startIdx = clientState.grid[clientState.selectedIndex + 1][0].indexOf(".") + 1;
            nextName = clientState.grid[clientState.selectedIndex + 1][0].substring(startIdx,
                    clientState.grid[clientState.selectedIndex + 1][0].length());
        } catch (Exception localException) {
        }
        try {
            if (clientState.stockTypes != null) {
                // For special functions the stock-type list is read one entry further along; a
                // missing list, an index out of range or a parse failure all give stockType 0.
                int typeOffset = isSpecialFunction() ? 1 : 0;
                String rawType = clientState.stockTypes[typeOffset + clientState.selectedIndex];
                stockType = AppUtils.parseInt(rawType);
                System.out.println("m_byteStockType==" + (isSpecialFunction() ? 1 : 0)
                        + "||d.m_nSelIndex==" + clientState.selectedIndex);
            } else {
                stockType = 0;
            }
        } catch (Exception localException2) {
            stockType = 0;
        }
        return true;
    }

    /**
     * Widths must be rebuilt before layoutColumns, because the layout reads columnWidths to size
     * contentRect and itemRect.
     */
    public void rebuildColumns() {
        buildColumnWidths(clientState.grid);
        layoutColumns();
    }

    /**
     * Hook called at the start of initData, before the header text and columns are rebuilt; empty
     * here.
     */
    public void onBeforeInit() {
    }

    // =========================================================================
    // Page navigation helpers
    // =========================================================================

    public void stepBackward() {
        // Moves back one entry in pageIndexTable and copies its bounds, stopping at page 0; it
        // repaints even when the index did not change.
        if (pageIndexTable == null) {
            return;
        }
        if (clientState.pageIndex > 0) {
            clientState.pageIndex--;
            clientState.pageStart = pageIndexTable[clientState.pageIndex][0];
            clientState.pageEnd = pageIndexTable[clientState.pageIndex][1];
        }
        repaint();
    }

    public void stepForward() {
        // Moves forward one entry, stopping at the last entry of pageIndexTable; with no table it
        // returns without repainting.
        if (pageIndexTable == null) {
            return;
        }
        if (clientState.pageIndex < pageIndexTable.length - 1) {
            clientState.pageIndex++;
            clientState.pageStart = pageIndexTable[clientState.pageIndex][0];
            clientState.pageEnd = pageIndexTable[clientState.pageIndex][1];
        }
        repaint();
    }

    /**
     * Vertical scroll offset applied after a page loads: one screen of rows after backward paging,
     * one row more after forward paging. For example, with rows 40 high and 10 visible, that is
     * 400 or 440.
     */
    public int computeScrollTarget() {
        return pagingBackward
                ? rowHeight() * visibleRowCount()
                : rowHeight() * (visibleRowCount() + 1);
    }

    public boolean isRowSelectMode() {
        if (AppSession.config.clientType != 1600 && AppSession.config.clientType == 1602) {
        }
        return false;
    }

    /**
     * Action ids whose grid has a status column of 0/1 flags; parseGridResponse replaces those
     * flags with text labels.
     */
    public boolean isRevocableFunction() {
        return clientState.actionId == 3001 || clientState.actionId == 3002
                || clientState.actionId == 4007 || clientState.actionId == 4010
                || clientState.actionId == 2624 || clientState.actionId == 2625
                || clientState.actionId == 2656 || clientState.actionId == 2654
                || clientState.actionId == 2105 || clientState.actionId == 2108
                || clientState.actionId == 2519 || clientState.actionId == 2522
                || clientState.actionId == 4124 || clientState.actionId == 4126
                || clientState.actionId == 4694 || clientState.actionId == 4050
                || clientState.actionId == 13665 || clientState.actionId == 20051
                || clientState.actionId == 20052 || clientState.actionId == 4155
                || clientState.actionId == 4358 || clientState.actionId == 4362
                || clientState.actionId == 4156;
    }

    public PagingListener getHeaderListener() {
        return headerListener;
    }

    public TableListener getItemListener() {
        return itemListener;
    }

    // =========================================================================
    // Metric helpers
    // =========================================================================

    public int maxTextWidth(String texts[], boolean useMax) {
        // Widest rendering, at the standard font size, of the non-empty entries; all empty (or no
        // entries) gives 0.
        int maxWidth = 0;
        for (int i = 0; i < texts.length; i++) {
            if (AppUtils.isEmpty(texts[i])) {
                continue;
            }
            int w = (int) textMeasure.measureText(texts[i], UiMetrics.fontSize());
            if (maxWidth < w) {
                maxWidth = w;
            }
        }
        return maxWidth;
    }

    /**
     * Measures one column over all rows. A row too short for the column contributes the text
     * "200", and the result is 10% wider than the widest text (100 becomes 110); a grid whose
     * first row is missing or too short gives 0.
     */
    public int maxColumnWidth(String data[][], int columnIndex) {
        int maxWidth = 0;
        if (data != null && data.length > 0 && data[0] != null
                && data[0].length > 0 && data[0][0] != null
                && data[0].length - 1 >= columnIndex) {
            String colTexts[] = new String[data.length];
            for (int i = 0; i < data.length; i++) {
                if (data[i].length - 1 >= columnIndex) {
                    colTexts[i] = data[i][columnIndex];
                } else {
                    colTexts[i] = "200";
                }
            }
            maxWidth = maxTextWidth(colTexts, true);
        }
        return (int) (maxWidth * 1.1F);
    }

    // =========================================================================
    // Key dispatch
    // =========================================================================

    public void onScrollChanged(int l, int t) {
        // The key path from onKeyUp: it refreshes the selected row's info, dispatches l as a key
        // code to onKeyCommand (t is not used), and repaints unless suspended.
        loadSelectedRowInfo();
        onKeyCommand(l);
        if (!suspended) {
            repaint();
        }
    }

    // =========================================================================
    // Date range request
    // =========================================================================

    public void requestDateRange(long startMs, long endMs) {
        AppUtils.getParam("PARAM_DATE_BEGIN", false);
        AppUtils.getParam("PARAM_DATE_END", false);
        // The flag makes the next parsed page apply immediately; the dates are stored as
        // millisecond strings, and createReq(false) asks for the new range.
        dateRangeRequested = true;
        clientState.beginDate = String.valueOf(startMs);
        clientState.endDate = String.valueOf(endMs);
        createReq(false);
    }

    /**
     * Hook for the button ids listed in onbtnClicked; empty here.
     */
    public void onActionHandled(ButtonEvent event) {
    }

    // =========================================================================
    // Table drawing
    // =========================================================================

    public synchronized void drawTable(TextMeasure gc) {
        // --- Guard: nothing to draw without data ---
        if (clientState == null || clientState.grid == null || clientState.grid[0] == null) {
            // Nothing is drawn without a grid and a header row.
            return;
        }
        // Widths are built lazily. A frame is skipped entirely while any width is zero or
        // negative, for example when text measured to nothing.
        if (columnWidths == null) {
            buildColumnWidths(clientState.grid);
        }
        if (columnWidths == null) {
            return;
        }
        for (int c = 0; c < columnWidths.length; c++) {
            if (columnWidths[c] <= 0) {
                return;
            }
        }

        // --- Item listener callback (filtering) ---
        if (isSpecialFunction() && (functionId < 20650 || functionId > 20653)
                && getItemListener() != null
                && (expectedRows == 0 || clientState.grid.length - 1 == expectedRows)) {
            // Only function 20199 reaches this point (20650 to 20653 are excluded). When the
            // listener's filterRows accepts grid row 1, that row and its colors are removed;
            // expectedRows is then set to the new grid length, so grid.length - 1 no longer
            // matches and the removal is not repeated on later frames. For example, 11 rows become
            // 10, and then 9 does not equal 10.
            filtered = getItemListener().filterRows(
                    clientState.grid[1], clientState.colors, rowModel, 1,
                    clientState.marketNos);
            if (filtered) {
                // The header is kept and rows 2 onward shift down by one.
                String newData[][] = new String[clientState.grid.length - 1][];
                System.arraycopy(clientState.grid, 0, newData, 0, 1);
                System.arraycopy(clientState.grid, 2, newData, 1,
                        clientState.grid.length - 2);

                // The header's color slice is kept and the removed row's slice is skipped; with 4
                // columns, color entries 4 to 7 are dropped.
                int newColors[] = new int[clientState.colors.length
                        - clientState.grid[0].length];
                System.arraycopy(clientState.colors, 0, newColors, 0,
                        clientState.grid[0].length);
                System.arraycopy(
                        clientState.colors,
                        clientState.grid[0].length * 2,
                        newColors,
                        clientState.grid[0].length,
                        clientState.colors.length - clientState.grid[0].length
                                * 2);
                clientState.grid = null;
                clientState.grid = newData;
                expectedRows = clientState.grid.length;
                clientState.colors = null;
                clientState.colors = newColors;
            }
        }

        final String data[][] = clientState.grid;
        final int widths[] = columnWidths;
        final int startColor[] = clientState.colors;

        // Clamps the selection to the last data row; a header-only grid makes it -1.
        if (clientState.selectedIndex > data.length - 2) {
            clientState.selectedIndex = data.length - 2;
        }

        final int scrollY = getScrollY();
        final int scrollX = getScrollX();
        int highlightRowColor = -1;
        int oddRowBgColor = AppUtils.defaultTextColor;
        separatorColor = -1;
        int headerBgColor = AppUtils.defaultTextColor;

        // Local mode (actionId above 2000) draws the first column as plain text and gives the last
        // column its own cell instead of showing it under the name.
        final boolean isLocalMode = clientState.actionId > 2000;

        // Theme-specific row colors
        int evenRowBg;
        int oddRowBg;
        // Action 10422 uses fixed gray tones for background, default text, separators and
        // highlight; every other action uses -1 for both backgrounds.
        if (clientState.actionId == 10422) {
            evenRowBg = Color.rgb(228, 228, 228);
            oddRowBg = Color.rgb(228, 228, 228);
            oddRowBgColor = Color.rgb(85, 85, 85);
            separatorColor = Color.rgb(215, 215, 215);
            highlightRowColor = Color.rgb(240, 240, 240);
        } else {
            oddRowBg = -1;
            evenRowBg = -1;
        }

        // Draw base background
        drawBodyBackground(gc, scrollY, evenRowBg);
        // The body is filled first and the header strip is painted over it at the scrolled
        // position.
        drawHeaderBackground(gc, scrollX, scrollY, scrollX, oddRowBg);

        int cellY = 0;
        Canvas canvas = gc.getCanvas();
        // Rows 1 and 2 save and clip the canvas without restoring, so the starting save count is
        // kept to undo every clip at the end of the frame.
        int saveCount = canvas.getSaveCount();

        // cellY holds each row's text position in content coordinates, and every path through the
        // loop advances it by one row height.
        for (int row = 0; row < data.length && row < data.length; row++) {
            gc.paint.setFakeBoldText(false);

            // --- Calculate row Y position based on function type ---
            if (row == 0) {
                // Rows drawn at scrollY plus an offset stay pinned to the top of the viewport
                // while the content scrolls.
                cellY = scrollY + headerHeight();
            } else if (row == 1 && isSpecialFunctionIdle()) {
                // Special functions pin the first data row just under the header; function 20199
                // draws it bold and 2 points larger.
                cellY = rowHeight() + scrollY + headerHeight();
                if (functionId == 20199) {
                    gc.paint.setFakeBoldText(true);
                    gc.setTextSize(UiMetrics.fontSize() + 2);
                }
            } else if (row == 2 && isSpecialFunctionIdle()) {
                // With a pinned row, scrolling rows start at row 2; their clip begins below the
                // header and the pinned row, so scrolled rows pass under both.
                int clipTopOffset = filtered
                        ? rowHeight()
                        : rowHeight() * 2;
                // Scrolling rows are placed without scrollY, so they move with the content while
                // the pinned rows stay put.
                cellY = headerHeight() + clipTopOffset - headerOffset();
                if (itemRect != null) {
                    canvas.save();
                    canvas.clipRect(layout.left + scrollX,
                            clipTopOffset + scrollY, itemRect.right
                                    + scrollX, itemRect.bottom
                                    + scrollY);
                }
            } else if (row == 1 && !isSpecialFunctionIdle()) {
                // Normal layout: row 1 is the first scrolling row, clipped so it cannot draw over
                // the header.
                cellY = rowHeight() + headerHeight() - headerOffset();
                if (itemRect != null) {
                    canvas.save();
                    canvas.clipRect(layout.left + scrollX,
                            rowHeight() + scrollY, itemRect.right
                                    + scrollX, itemRect.bottom
                                    + scrollY);
                }
            } else {
                // Virtual scroll: only render rows visible in viewport
                float visibleRows = (float) scrollY / rowHeight();
                // Skips rows outside the viewport but still advances cellY. For example, scrollY
                // 400 with rows 40 high gives 10, so with 12 visible rows only rows 11 to 24 are
                // drawn.
                if (row <= visibleRows
                        || row > visibleRows + visibleRowCount() + 2.0F) {
                    cellY += rowHeight();
                    continue;
                }
            }

            // itemRect exists only after layoutColumns has run with widths; until then only the
            // row positions and grid lines are handled.
            if (itemRect != null) {
                // --- Draw row background / separator ---
                textMeasure.setTextSize(UiMetrics.fontSize() + 2);
                drawRowSeparator(gc, cellY, scrollX, row,
                        highlightRowColor, separatorColor);

                final int textStartX = layout.left + 3 + scrollX;
                // Flat index of the row's first cell in colors: with 5 columns, row 3 starts at
                // 15.
                final int rowOffset = data[0].length * row;

                int cellColor;
                // The header row, a missing color array or an index out of range fall back to the
                // default text color.
                if (!(startColor != null && row != 0 && rowOffset >= 0 && rowOffset < startColor.length)) {
                    cellColor = oddRowBgColor;
                } else {
                    cellColor = startColor[rowOffset];
                }

                // --- First column (stock name / label) ---
                if (!isLocalMode) {
                    // The first column takes the row's last cell as its second line, indented 15
                    // scaled pixels when portrait locked.
                    drawRowCell(gc, data[row][0],
                            data[row][data[row].length - 1],
                            cellColor,
                            textStartX
                                    + (AppSession.isPortraitLocked()
                                    ? UiMetrics.scale(15)
                                    : 0),
                            cellY, row, headerBgColor);
                } else {
                    // Local mode has no second line, so the first cell is drawn alone.
                    drawCellText(gc, data[row][0], cellColor, textStartX,
                            cellY, row);
                }

                // --- Remaining columns (data cells) ---
                Canvas colCanvas = gc.getCanvas();
                // This clip intersects any row clip already in place and keeps data cells inside
                // itemRect, to the right of the first column.
                colCanvas.save();
                colCanvas.clipRect(itemRect.left + scrollX, scrollY,
                        itemRect.right + scrollX, itemRect.bottom
                                + scrollY);

                // colX starts at the first column's right edge and each column adds its own width
                // before drawing, so drawSortableCell receives the right edge. With widths 120, 80
                // and 90, column 1 is drawn at left + 203 and column 2 at left + 293.
                int colX = layout.left + 3 + widths[0];
                int colCount = isLocalMode ? data[0].length
                        : data[0].length - 1;

                // Outside local mode the last grid column is skipped, since it is drawn under the
                // name; in local mode with hiding active, the loop stops at hideSegmentIndex.
                int lastCol = isHiddenSegment(-1) ? hideSegmentIndex
                        : colCount;

                textMeasure.setTextSize(UiMetrics.fontSize() + 2);
                for (int col = 1; col < lastCol; col++) {
                    // Hidden columns are skipped before colX advances, so they take up no
                    // horizontal space.
                    if (isHiddenSegment(col)) {
                        continue;
                    }
                    // Flat color index of this cell, in the same row-major layout as rowOffset.
                    final int colOffset = data[0].length * row + col;
                    colX += widths[col];

                    // Determine cell text color
                    int textColor;
                    // Header cells and cells without a color entry use the default text color.
                    if (row == 0 || startColor == null || colOffset < 0 || colOffset >= startColor.length) {
                        textColor = oddRowBgColor;
                    } else {
                        textColor = startColor[colOffset];
                    }

                    // Override color for highlight column / special modes
                    if (row > 0 && highlightColumn > 0
                            && (highlightColumn == col
                            || AppSession.config.clientType == 1600
                            || AppSession.config.clientType == 1602)) {
                        // Sign coloring: a value in the highlight column that starts with '-' gets
                        // one fixed color and anything else gets the other, including for
                        // clientType 1600/1602 cells in other columns.
                        if (data[row][highlightColumn].length() > 0
                                && data[row][highlightColumn].charAt(0) == '-') {
                            textColor = -829389;
                        } else {
                            textColor = -16277144;
                        }
                    } else if (isAmplitudeBoard && col == 1) {
                        textColor = oddRowBgColor;
                    }

                    // Rows shorter than the header leave their missing trailing cells blank.
                    if (data[row].length > col) {
                        drawSortableCell(gc, data[row][col],
                                textColor, colX, cellY, row,
                                headerBgColor, isLocalMode);
                    }
                }

                // Undoes only the data-cell clip; row clips are undone by the final
                // restoreToCount.
                colCanvas.restore();
            }

            // --- Draw bottom grid line ---
            if (!AppSession.isPortraitLocked()
                    || AppUtils.oddRowColor == AppUtils.evenRowColor) {
                // Grid lines are drawn when not portrait locked, or when odd and even rows share a
                // color (no striping to separate rows); the line sits below the text by half the
                // gap between row and text height.
                int lineY = (rowHeight() - textHeight()) / 2 + cellY;
                if (row > 0) {
                    // The pinned special row gets a 2-pixel line in the even-row color to set it
                    // apart from the scrolling rows.
                    if (row == 1 && isSpecialFunctionIdle()) {
                        gc.setColor(-16777216);
                        setupPaint();
                        textMeasure.setStrokeWidth(2.0F);
                        textMeasure.setColor(AppUtils.evenRowColor);
                        gc.drawLine(scrollX, lineY, layout.right
                                + scrollX, lineY);
                        resetPaint();
                    } else {
                        drawGridLine(gc, lineY, scrollX, layout.right + scrollX);
                    }
                }
            }

            // Advances to the next row's text position.
            cellY += rowHeight();
        }

        // Restores the canvas state saved before the row loop, undoing any clip still active.
        canvas.restoreToCount(saveCount);
    }

    // =========================================================================
    // Touch event dispatch
    // =========================================================================

    public void setTableListener(TableListener tableListener) {
        // The listener supplies filterRows, which drawTable uses to remove the pinned row for
        // function 20199.
        itemListener = tableListener;
    }

    @Override
    public boolean shouldHandleKey(int keyCode) {
        // Every key code is accepted.
        return true;
    }

    /**
     * Hit-tests y in view coordinates: cellY starts at -scrollY so scrolled rows line up with the
     * finger. A header tap changes nothing, because sorting is handled on release.
     */
    public void selectRowAt(int x, int y) {
        if (clientState == null || clientState.grid == null) {
            return;
        }
        int cellY = -getScrollY();
        for (int row = 0; row < clientState.grid.length; row++) {
            // The header band, from 0 to one row height, is reserved for the sort taps handled in
            // onTouchEvent.
            if (row == 0) {
                if (y >= 0 && y <= rowHeight() + 0) {
                    return;
                }
            } else if (row == 1 && isSpecialFunctionIdle()) {
                // The pinned special row is tested against its fixed band, one to two row heights
                // from the top, regardless of scroll.
                if (isSpecialFunctionIdle() && y >= rowHeight()
                        && y <= rowHeight() * 2) {
                    clientState.selectedIndex = row - 1;
                    loadSelectedRowInfo();
                    setTitle();
                    repaint();
                    return;
                }
            } else {
                // The hit row becomes the selection, and its info, the title and the screen are
                // refreshed.
                if (y >= cellY && y <= rowHeight() + cellY) {
                    // --- Row tap / row select mode handling ---
                    if (clientState.selectedIndex == row - 1
                            && isRowSelectMode()) {
                        deltaX = 0;
                        deltaY = 0;
                        if (!isLoadingState(0) && (y < 0 || y > rowHeight() + 0)) {
                            if (!moved && !isRowSelectMode()) {
                                onRowAction(23);
                                return;
                            }
                            moved = false;
                        }
                        return;
                    }
                    // On phones, tapping the row that is already selected does nothing.
                    if (clientState.selectedIndex == row - 1
                            && AppSession.config.isPhone) {
                        return;
                    }
                    clientState.selectedIndex = row - 1;
                    loadSelectedRowInfo();
                    setTitle();
                    repaint();
                    return;
                }
                // Every body row tested before a hit clears the selection, so a tap that hits no
                // row leaves selectedIndex at -1.
                if (!isRowSelectMode()) {
                    clientState.selectedIndex = -1;
                }
            }
            cellY += rowHeight();
        }
    }

    // =========================================================================
    // Response / data loading
    // =========================================================================

    @Override
    public void onDataLoaded(TztRequest request) {
        // Only requests with a positive action rebuild from the current grid; failures are logged
        // so the scroll handling below still runs.
        try {
            if (request.action > 0) {
                initData();
            }
            repaint();
        } catch (Exception e) {
            Logger.log("error", Logger.stackTraceOf(e));
        }

        // Handle scroll position after paging data loads
        if (request.action >= 0) {
            // A pending horizontal animation is resumed from its current x. Otherwise, for a
            // non-refresh page that starts past position 1, or any backward page, the view jumps
            // to computeScrollTarget and flings from there.
            if (scrollAnimating) {
                scrollAnimating = false;
                super.scrollTo(scroller.getCurrX(), 0);
                startFling(scroller.getCurrX(), 0, 0, 1, 1);
            } else if (!request.isRefresh
                    && (clientState.startPos > 1 || (clientState.startPos <= 1 && pagingBackward))) {
                try {
                    Logger.log("doDealAfterGetData", "doDealAfterGetData");
                    if (request.action > 0) {
                        dataLoaded = true;
                    }
                    super.scrollTo(0, computeScrollTarget());
                    startFling(scroller.getCurrX(), getScrollY(), 0, 0, 1);
                } catch (Exception localException) {
                }
            }
        }
    }

    @Override
    public void onScrollKey(boolean scrollUp) {
        // Scroll keys map to the paging codes 1100 (up) and 1101 (down) through onKeyUp, so they
        // share its 100 ms debounce.
        if (suspended) {
            return;
        }
        if (scrollUp) {
            onKeyUp(1100);
        } else {
            onKeyUp(1101);
        }
    }

    public synchronized void buildColumnWidths(String data[][]) {
        // Without data the existing widths are kept.
        if (data == null) {
            return;
        }
        // Skip rebuild if widths are already computed and the column count is unchanged
        if (AppSession.config.isPhone && columnWidths != null && columnWidths.length > 0
                && (clientState.grid == null || clientState.grid.length <= 0
                || columnWidths.length == clientState.grid[0].length
                && !UiMetrics.needsColumnRebuild(clientState.actionId))) {
            // On phones, existing widths are reused while the column count still matches and
            // UiMetrics.needsColumnRebuild does not ask for a rebuild.
            return;
        }

        // --- Determine columns to measure ---
        int widthCount;
        if (clientState.actionId > 2000) {
        }

        // Outside local mode the last column is not measured, because it is drawn under the name;
        // in local mode every column is measured, or only those before hideSegmentIndex when
        // hiding is active.
        if (isHiddenSegment(-1)) {
            if (clientState.actionId < 2000) {
                widthCount = data[0].length - 1;
            } else {
                widthCount = hideSegmentIndex;
            }
        } else {
            if (clientState.actionId < 2000) {
                widthCount = data[0].length - 1;
            } else {
                widthCount = data[0].length;
            }
        }

        // Allocate fresh width array
        columnWidths = null;
        columnWidths = new int[widthCount];

        // Data columns are at least two rows' height wide.
        int minWidth = rowHeight() * 2;
        // The paint is reset before measuring so widths are taken with the default font state.
        resetPaint();

        // --- Compute initial widths from text measurement ---
        for (int i = 0; i < columnWidths.length; i++) {
            // Column 0 gets 15 extra scaled pixels, matching the indent used when drawing in
            // portrait lock.
            columnWidths[i] = maxColumnWidth(data, i);
            if (i > 0 && minWidth > 0 && columnWidths[i] < minWidth) {
                columnWidths[i] = minWidth;
            }
            if (i == 0) {
                columnWidths[i] += UiMetrics.scale(15);
            }
        }

        // --- Distribute extra screen space ---
        int totalWidth = 0;
        for (int i = 0; i < columnWidths.length; i++) {
            totalWidth += columnWidths[i];
        }

        // When the columns are narrower than the view (always in local mode; phone or tablet
        // layoutMode 0 otherwise), the spare width is shared out evenly.
        if (totalWidth < viewWidth()
                && (clientState.actionId >= 2000
                || (clientState.actionId < 2000 && (AppSession.config.isPhone
                || !AppSession.config.isPhone
                && ((PadViewGroup) UiMetrics.getRootGroup(activity)).layoutMode == 0)))) {
            // Spread remaining width evenly across columns
            int extra = (viewWidth() - totalWidth) / columnWidths.length;
            extra -= 2;
            for (int i = 0; i < columnWidths.length; i++) {
                columnWidths[i] += extra;
            }
        } else {
            // Otherwise each column just gets a fifth of the row height as padding, for example 8
            // for rows 40 high.
            for (int i = 0; i < columnWidths.length; i++) {
                columnWidths[i] += rowHeight() / 5;
            }
        }

        // --- Tablet: minimum width for the first 3 columns ---
        if (!AppSession.config.isPhone && clientState.actionId < 2000
                && widthCount >= 3) {
            // In tablet layoutMode 1 the first three columns are widened to about listWidth: 300
            // against 330 gives (30 / 3) - 3 = 7 each, for 321 in total.
            if (((PadViewGroup) UiMetrics.getRootGroup(activity)).layoutMode == 1) {
                int minGroupWidth = ((PadViewGroup) UiMetrics.getRootGroup(activity)).listWidth;
                if (columnWidths[0] + columnWidths[1]
                        + columnWidths[2] < minGroupWidth) {
                    int extra = (minGroupWidth - (columnWidths[0]
                            + columnWidths[1] + columnWidths[2])) / 3;
                    extra -= 3;
                    columnWidths[0] += extra;
                    columnWidths[1] += extra;
                    columnWidths[2] += extra;
                }
            }
        }

        // --- Column range that accepts row taps ---
        if (AppSession.config.clientType == 2700) {
            // Action 2613 allows row taps only over the last column: fixedColumnsWidth is its left
            // edge and fixedColumnsEnd its right edge. The divider bitmap is resized to that
            // column width minus 4.
            if (clientState.actionId == 2613) {
                fixedColumnsWidth = 0;
                for (int i = 0; i < columnWidths.length - 1; i++) {
                    fixedColumnsWidth += columnWidths[i];
                }
                fixedColumnsEnd = fixedColumnsWidth
                        + columnWidths[columnWidths.length - 1];
                if (fixedColumnDivider != null) {
                    fixedColumnDivider.resize(fixedColumnsEnd
                            - fixedColumnsWidth - 4, rowHeight() - 4);
                }
            } else if (clientState.actionId == 2614) {
                // Action 2614 uses the column at fixedColumnCount as the tap range instead.
                fixedColumnsWidth = 0;
                for (int i = 0; i < fixedColumnCount; i++) {
                    fixedColumnsWidth += columnWidths[i];
                }
                fixedColumnsEnd = fixedColumnsWidth
                        + columnWidths[fixedColumnCount];
                if (fixedColumnDivider != null) {
                    fixedColumnDivider.resize(fixedColumnsEnd
                            - fixedColumnsWidth - 4, rowHeight() - 4);
                }
            }
        }
    }

    public boolean isLoadingState(int keyAction) {
        // Once a grid exists nothing counts as loading.
        if (clientState.grid != null) {
            return false;
        }
        // Without a grid, this is true for every key code except 4, so touches and keys are
        // ignored until data arrives, except code 4.
        return keyAction == 0 || keyAction != 0 && keyAction != 4;
    }

    @Override
    public void onDataResult() {
        // Does nothing until a parse method has staged a page.
        if (pageData == null || pageData.isEmpty()) {
            return;
        }

        // Copies the staged totals, widths, stock types, grid, market numbers and colors into
        // clientState before the filtering below reads them.
        this.clientState.totalCount = pageData.getTotalCount();
        this.clientState.rowCount = pageData.getRowCount();
        cachedColumnWidths = pageData.getColumnWidths();
        this.clientState.stockTypes = pageData.getStockTypes();
        TztRequest request = pageData.getRequest();
        this.clientState.grid = pageData.getGrid();
        this.clientState.marketNos = pageData.getMarketNos();
        this.clientState.colors = pageData.getColors();

        // --- Show paging hint ---
        if (lastResponse != null && !lastResponse.isRefresh
                && !AppSession.getInstance().silentMode
                && lastResponse.action != 20400 && lastResponse.action != 20401
                && this.clientState.totalCount > 0 && this.clientState.grid[0].length > 1
                && (!AppSession.config.isPhone && !firstLoad
                || AppSession.config.isPhone)) {
            // End of the shown range, clamped to the total. For example, start 31 with 30 rows per
            // page and 50 in total gives 50; with 100 in total it gives 60.
            int endRow = this.clientState.startPos + pageRowCount - 1;
            if (this.clientState.startPos + pageRowCount > this.clientState.totalCount) {
                endRow = this.clientState.totalCount;
            }
            // The hint shows the start position, end row and total. It is skipped for refreshes,
            // silent mode, actions 20400 and 20401, grids of a single column, and the first load
            // on non-phone configurations.
            if (showPageHint) {
                setPendingMessage("当前:" + this.clientState.startPos + "~"
                        + endRow + ",总共:"
                        + this.clientState.totalCount, 0);
            }
        }
        // Cleared after the hint check so the first result on a tablet never shows a hint.
        if (firstLoad) {
            firstLoad = false;
        }

        // --- Client-side row filtering ---
        if (request != null && pageData.isPlainGrid()
                && (AppSession.config.clientType == 1600
                || AppSession.config.clientType == 1602)
                && AppUtils.isLocalPagingFunction(this.clientState.actionId)
                && (mainKeyColumn >= 0
                || (altKeyColumn >= 0 && request.action == 154))) {
            // Action 154 filters on altKeyColumn with reverse false; every other action filters on
            // mainKeyColumn with reverse true.
            int filterCol = request.action == 154
                    ? altKeyColumn : mainKeyColumn;
            boolean reverse = request.action != 154;
            // relationCount starts at 1 to count the header, so it ends as surviving data rows
            // plus one; rows that fail the filter are set to null.
            int relationCount = 1;

            for (int row = 1; row < this.clientState.grid.length; row++) {
                if (AppUtils.matchesFilter(
                        this.clientState.grid[row][filterCol], reverse)) {
                    relationCount++;
                } else {
                    this.clientState.grid[row] = null;
                }
            }

            if (relationCount <= 1) {
                // All rows filtered out — keep header only
                String header[] = (String[]) this.clientState.grid[0]
                        .clone();
                // When no data row survives, the grid is rebuilt with a copy of the header as its
                // only row.
                this.clientState.grid = (String[][]) Array.newInstance(
                        String.class, 1, header.length);
                this.clientState.grid[0] = header;
            }

            // Apply page slicing to filtered data
            if (this.clientState.startPos > relationCount
                    || this.clientState.startPos == 0) {
                // A start past the surviving rows, or a start of 0, goes back to the first row.
                this.clientState.startPos = 1;
            }
            int rowsNeeded = 0;
            // Rows to keep, header included: 25 surviving rows (relationCount 26) from start 1
            // with 30 per page give 26; 100 surviving rows give 31.
            if (relationCount - this.clientState.startPos < pageRowCount) {
                rowsNeeded = relationCount
                        - this.clientState.startPos + 1;
            } else {
                rowsNeeded = pageRowCount + 1;
            }

            // The new grid reuses the surviving row arrays; the row arrays allocated by
            // Array.newInstance are replaced by references or stay as allocated.
            String oldData[][] = this.clientState.grid;
            this.clientState.grid = (String[][]) Array.newInstance(
                    String.class, rowsNeeded,
                    this.clientState.grid[0].length);
            this.clientState.grid[0] = oldData[0];

            // filterIndex counts surviving rows passed over, so the first startPos - 1 survivors
            // are skipped; for example, start 11 skips ten survivors and copies from the eleventh.
            int filterIndex = 1;
            int targetIndex = 1;
            for (int row = 1; row < oldData.length; row++) {
                if (oldData[row] == null) {
                    continue;
                }
                if (filterIndex >= this.clientState.startPos) {
                    if (this.clientState.grid.length <= targetIndex) {
                        break;
                    }
                    this.clientState.grid[targetIndex] = oldData[row];
                    targetIndex++;
                } else {
                    filterIndex++;
                }
            }
            // Both counts exclude the header row.
            this.clientState.rowCount = rowsNeeded - 1;
            this.clientState.totalCount = relationCount - 1;
        }

        // The staging holder is emptied before initData so the same page is not applied twice.
        pageData.clear();
        initData();
        repaint();
    }

    /**
     * Central key dispatcher. Codes 19 and 20 move the selection within 0 to rowCount - 1 and fire
     * row action 23, or show a boundary message at either end; 21 and 22 step through
     * pageIndexTable; 23 fires the row action; 1100 and 1101 request the previous or next server
     * page.
     */
    public void onKeyCommand(int keyCode) {
        switch (keyCode) {
            case 4: {
                onKeyCodeAction(keyCode);
                break;
            }

            case 19: {
                if (clientState.selectedIndex > 0) {
                    clientState.selectedIndex--;
                    loadSelectedRowInfo();
                    repaint();
                    onRowAction(23);
                } else {
                    setPendingMessage("第一条", 0);
                }
                break;
            }

            case 20: {
                if (clientState.selectedIndex < clientState.rowCount - 1) {
                    clientState.selectedIndex++;
                    loadSelectedRowInfo();
                    repaint();
                    onRowAction(23);
                } else {
                    setPendingMessage("最后一条", 0);
                }
                break;
            }

            case 21: {
                stepBackward();
                break;
            }

            case 22: {
                stepForward();
                break;
            }

            case 23: {
                onRowAction(keyCode);
                break;
            }

            case 1100: {
                // Server paging runs only in query modes 0, 1 and 3; other modes ignore the paging
                // codes.
                if (clientState.queryMode != 0 && clientState.queryMode != 1 && clientState.queryMode != 3) {
                    break;
                }
                // Backward paging needs more rows than one page and a start past 1. For example,
                // 30 rows per page and start 21 move the start to 11.
                if (clientState.totalCount > pageRowCount && clientState.startPos > 1) {
                    if (clientState.startPos > 1) {
                        clientState.startPos -= pageRowCount / 3;
                    } else {
                        clientState.selectedIndex = 0;
                        clientState.startPos = 1;
                    }
                    // Marks the direction so onDataLoaded scrolls to the one-screen offset once
                    // the page arrives.
                    pagingBackward = true;
                    createReq(false);
                } else {
                    if (showPageHint) {
                        setPendingMessage("第一页", 0);
                    }
                    if (getHeaderListener() != null) {
                        getHeaderListener().onFirstPage();
                    }
                }
                break;
            }

            case 1101: {
                if (clientState.queryMode != 0 && clientState.queryMode != 1 && clientState.queryMode != 3) {
                    break;
                }
                // Forward paging only while the current page does not reach the end. For example,
                // 100 in total with 30 per page moves start 61 to 71, but at start 71 the end
                // would be 101, so the last-page message is shown instead.
                if (clientState.totalCount > pageRowCount
                        && clientState.startPos + pageRowCount <= clientState.totalCount) {
                    clientState.startPos += pageRowCount / 3;
                    // A start that passes the total wraps back to the first row.
                    if (clientState.startPos - 1 >= clientState.totalCount) {
                        clientState.startPos = 1;
                    }
                    pagingBackward = false;
                    createReq(false);
                } else {
                    if (showPageHint) {
                        setPendingMessage("最后一页", 0);
                    }
                    if (getHeaderListener() != null) {
                        getHeaderListener().onLastPage();
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    /**
     * Builds and sends the data request; empty here. Paging, parse failures and drawing failures
     * all call it.
     */
    @Override
    public void createReq(boolean forceRefresh) {
    }

    /**
     * Row action hook, called with code 23 after taps and key moves; empty here.
     */
    public void onRowAction(int actionCode) {
    }

    public void onKeyCodeAction(int keyCode) {
    }

    /**
     * Receives the sort field parsed from sortableColumns[j][2] after a header tap; empty here.
     */
    public void onSortChanged(int sortColumnIndex) {
    }

    /**
     * Clears the request's parameters, then sets the paging window from startPos and pageRowCount.
     * Errors are logged and null is always returned, as in each fill method below.
     */
    public byte[] fillPagingParams(TztRequest request) {
        try {
            request.clearParams();
            request.setParam("StartPos", String.valueOf(clientState.startPos));
            request.setParam("MaxCount", String.valueOf(pageRowCount));
        } catch (Exception e) {
            Logger.log("error", Logger.stackTraceOf(e));
        }
        return null;
    }

    /**
     * Same window plus direction "1".
     */
    public byte[] fillPagingParamsWithDirection(TztRequest request) {
        try {
            request.clearParams();
            request.setParam("StartPos", String.valueOf(clientState.startPos));
            request.setParam("MaxCount", String.valueOf(pageRowCount));
            request.setParam("direction", "1");
        } catch (Exception e) {
            Logger.log("error", Logger.stackTraceOf(e));
        }
        return null;
    }

    public byte[] fillTradeParams(TztRequest request) {
        try {
            request.clearParams();
            // Some trade actions send extra empty parameters before the window, and action 4124
            // also sends direction "1".
            if (clientState.actionId == 4262) {
                request.setParam("WTAccount", "");
                request.setParam("StockCode", "");
                request.setParam("CompCode", "");
            }
            if (clientState.actionId == 4125 || clientState.actionId == 4121
                    || clientState.actionId == 4122) {
                request.setParam("JJDJGSDM", "");
                request.setParam("FUNDCODE", "");
            }
            request.setParam("StartPos", String.valueOf(clientState.startPos));
            request.setParam("MaxCount", String.valueOf(pageRowCount));
            if (clientState.actionId == 4124) {
                request.setParam("direction", "1");
            }
        } catch (Exception e) {
            Logger.log("error", Logger.stackTraceOf(e));
        }
        return null;
    }

    public byte[] fillFuturesParams(TztRequest request) {
        // The futures code is read from parameters before the request is cleared, then sent with
        // the window and the stored date range.
        String futuresCode = AppUtils.getParam("PARAM_QH_FUTURESCODE", true);
        try {
            request.clearParams();
            request.setParam("StartPos", String.valueOf(clientState.startPos));
            request.setParam("MaxCount", String.valueOf(pageRowCount));
            request.setParam("StockCode", futuresCode);
            request.setParam("BeginDate", clientState.beginDate);
            request.setParam("EndDate", clientState.endDate);
        } catch (Exception e) {
            Logger.log("error", Logger.stackTraceOf(e));
        }
        return null;
    }

    /**
     * Rebuilds the view from clientState.grid: it builds headerText once from the header row (each
     * label followed by '|', then CRLF), rebuilds widths and layout, applies and drops the cached
     * widths, sets the title when UiMetrics asks for it, and clears needsUpdate.
     */
    @Override
    public synchronized void initData() {
        suspended = false;
        if (!suspended) {
            onBeforeInit();
            if (clientState.grid != null) {
                if (headerText.equals("")) {
                    for (int col = 0; col < clientState.grid[0].length; col++) {
                        headerText += clientState.grid[0][col] + "|";
                    }
                    headerText += "\r\n";
                }
                rebuildColumns();
                // Cached widths are applied after rebuildColumns, so server-supplied widths win
                // over the measured ones.
                applyColumnWidths(cachedColumnWidths);
                cachedColumnWidths = null;
            }
            if (UiMetrics.shouldSetTitle(clientState.actionId, lastResponse)) {
                setTitle();
            }
        }
        needsUpdate = false;
    }

    /**
     * Window plus the stored begin and end dates.
     */
    public byte[] fillDateParams(TztRequest request) {
        try {
            request.clearParams();
            request.setParam("StartPos", String.valueOf(clientState.startPos));
            request.setParam("MaxCount", String.valueOf(pageRowCount));
            request.setParam("BeginDate", clientState.beginDate);
            request.setParam("EndDate", clientState.endDate);
        } catch (Exception e) {
            Logger.log("error", Logger.stackTraceOf(e));
        }
        return null;
    }

    /**
     * Window, MONEYTYPE "0" and the stored date range.
     */
    public byte[] fillMoneyParams(TztRequest request) {
        try {
            request.clearParams();
            request.setParam("StartPos", String.valueOf(clientState.startPos));
            request.setParam("MaxCount", String.valueOf(pageRowCount));
            request.setParam("MONEYTYPE", "0");
            request.setParam("BeginDate", clientState.beginDate);
            request.setParam("EndDate", clientState.endDate);
        } catch (Exception e) {
            Logger.log("error", Logger.stackTraceOf(e));
        }
        return null;
    }

    /**
     * Picks the menu configuration key: "coml2" by default, or "selfstockbar" for actions 1001 and
     * 1516 unless clientType is 1600 or 1602. It then parses and applies the stored value.
     */
    @Override
    public void loadColumnConfig() {
        String configFile = "coml2";
        switch (clientState.actionId) {
            case 1001:
            case 1516: {
                if (AppSession.config.clientType != 1600
                        && AppSession.config.clientType != 1602) {
                    configFile = "selfstockbar";
                } else {
                    configFile = "coml2";
                }
                break;
            }

            default:
                break;
        }
        String config = AppSession.getSystemSettings().getValue(configFile,
                9);
        menuConfig = AppUtils.parseMenuConfig(config);
        applyMenuConfig(menuConfig);
    }

    // =========================================================================
    // Response parsing
    // =========================================================================

    protected boolean parseResponse(TztRequest request) {
        // MaxCount is the total record count and ErrorNo the number of returned lines including
        // the header; with no lines or an empty Grid nothing is staged and true is returned.
        int totalCount = request.response.getInt("MaxCount");
        int returnedCount = request.response.getInt("ErrorNo");
        if (returnedCount <= 0) {
            return true;
        }

        String gridData = request.response.getString("Grid");
        if (gridData == null || gridData.equals("")) {
            return true;
        }

        // parseLines splits the payload into returnedCount rows of fields.
        String data[][] = TztRequest.parseLines(gridData, returnedCount);

        // --- Strip market prefix from stock codes ---
        for (int i = 0; i < data.length; i++) {
            // Drops everything up to and including the first '.' in each first-column value, so
            // "A.B" becomes "B".
            if (data[i][0].indexOf(".") >= 0) {
                data[i][0] = data[i][0].substring(
                        data[i][0].indexOf(".") + 1,
                        data[i][0].length());
            }
        }

        // On phones, a non-refresh page refreshes the selected row's info from the current grid
        // before the new page is staged.
        if (AppSession.config.isPhone && !request.isRefresh) {
            loadSelectedRowInfo();
        }

        int dataRows = returnedCount - 1;
        // BinData is Base64-decoded into the color bytes. When it is missing or longer than 20000
        // bytes, the page is dropped and a fresh request is made.
        byte colorData[] = request.response.getBytes("BinData");
        if (colorData != null) {
            colorData = Base64.decode(colorData, 0, colorData.length,
                    0);
        }
        int colorDataLen = colorData == null ? -1 : colorData.length;
        if (colorDataLen < 0 || colorDataLen > 20000) {
            int defaultColors[] = new int[data.length * data[0].length];
            Arrays.fill(defaultColors, 0);
            createReq(true);
            return true;
        }

        // The first two bytes, decoded by bcdToInt, form colorBase as first * 100 + second; each
        // byte after them gives one color entry.
        int colorBase = request.bcdToInt(colorData, 0, 1);
        colorBase = colorBase * 100
                + request.bcdToInt(colorData, 1, 1);
        int colorCount = colorDataLen - 2;
        int colors[] = null;
        try {
            // With fewer than 2 color bytes the size is negative; NegativeArraySizeException is
            // caught and one entry per grid cell is used instead.
            colors = new int[colorCount];
        } catch (Exception localException) {
            colors = new int[data.length * data[0].length];
        }
        try {
            // If decoding any byte fails, the colors are filled with one fixed value, the request
            // is re-issued and false is returned.
            for (int i = 0; i < colors.length; i++) {
                colors[i] = request.bcdToInt(colorData, 2 + i, 1);
            }
        } catch (Exception e) {
            Arrays.fill(colors, 16777215);
            createReq(true);
            return false;
        }

        // --- Parse movement / new-market arrays ---
        String movements[] = null;
        // DeviceType holds '|'-separated values, defaulting to "0" per data row; NewMarketNo is
        // used the same way and otherwise falls back to those values. The result is stored as the
        // market numbers.
        String rawMovement = request.response.getString("DeviceType");
        if (rawMovement != null && !rawMovement.equals("")) {
            movements = AppUtils.split(rawMovement, '|');
        } else {
            movements = new String[returnedCount - 1];
            Arrays.fill(movements, "0");
        }

        String newMarkets[] = null;
        String rawNewMarket = request.response.getString("NewMarketNo");
        if (rawNewMarket != null && !rawNewMarket.equals("")) {
            newMarkets = AppUtils.split(rawNewMarket, '|');
        } else {
            newMarkets = movements;
        }

        // Rebuilt from every parsed page so drawTable's filterRows sees the current rows.
        rowModel = new RowModel(data, request);

        // --- Store page data ---
        String extraFields = "Price=" + request.response.getString("Price") + "\r\n"
                + "Volume=" + request.response.getString("Volume") + "\r\n"
                + "ContactID=" + request.response.getString("ContactID") + "\r\n";
        // Price, Volume and ContactID are passed along as CRLF-separated key=value lines with the
        // staged page.
        pageData.setData(totalCount, dataRows, data, colors, newMarkets, false, extraFields);

        // --- Apply the page when idle, refreshing or after a date range request ---
        if (scroller.isFinished() && clientState.grid == null || request.isRefresh || dateRangeRequested) {
            // Applied at once on a first load with the scroller idle, on any refresh, or after a
            // date range request. A date range also clears the widths so they are re-measured for
            // the new data, and marks the request as a refresh.
            onDataResult();
            if (dateRangeRequested) {
                columnWidths = null;
                request.isRefresh = true;
                dateRangeRequested = false;
            }
        }

        return true;
    }

    // =========================================================================
    // Grid response parsing
    // =========================================================================

    public boolean parseGridResponse(TztRequest request) {
        // HideSegmentIndex defaults to -1, which hides no columns.
        hideSegmentIndex = request.response.getInt("HideSegmentIndex", -1);
        // A missing Grid leaves the staged data unchanged.
        String gridData = request.response.getString("Grid");
        if (gridData == null) {
            return true;
        }

        // --- Determine total record count ---
        int totalRecords = request.response.getInt("MaxCount");
        // Without a usable MaxCount, the record count is taken from the number of parsed lines.
        if (totalRecords <= 0) {
            String tempParsed[][] = TztRequest.parseLines(gridData, 0);
            totalRecords = tempParsed.length;
        }
        // No records at all opens dialog 941 with the request's error message and stages nothing.
        if (totalRecords <= 0) {
            if (request.errorMessage != null && !request.errorMessage.equals("")) {
                startDialog(941, "", request.errorMessage, 1);
            } else {
                startDialog(941, "", request.errorMessage, 1);
            }
            return true;
        }

        // --- Parse and slice rows ---
        int totalRows = TztRequest.countChar(gridData, 10);
        // totalRows counts newline characters; at start 0 the first line is the header, so one is
        // subtracted.
        if (clientState.startPos == 0) {
            totalRows--;
        }
        // A start of 0 is read as row 1.
        int firstRow = clientState.startPos == 0 ? clientState.startPos + 1 : clientState.startPos;
        int visibleRows;
        // Rows in this page: start 1 with 30 per page and 20 lines gives 20; with 50 lines it
        // gives 30.
        if (pageRowCount + firstRow - 1 >= totalRows) {
            visibleRows = totalRows - firstRow + 1;
        } else {
            visibleRows = pageRowCount;
        }
        // At start 0 one more line is parsed for the header.
        int paddedRows = clientState.startPos == 0 ? visibleRows + 1 : visibleRows;
        String info[][];
        // Server-paged pages after the first come without a header, so the stored headerText is
        // prepended and one more line is parsed.
        if (clientState.startPos > 0 && !AppUtils.isLocalPagingFunction(clientState.actionId)) {
            paddedRows++;
            // Action 4059 keeps only the code, name, value and rate columns; if an index is out of
            // range, the full rows are kept.
            if (clientState.actionId == 4059) {
                info = TztRequest.parseLines(headerText + gridData, paddedRows);
                String simplified[][] = new String[info.length][4];
                try {
                    for (int i = 0; i < simplified.length; i++) {
                        simplified[i][0] = info[i][colCodeIndex];
                        simplified[i][1] = info[i][colNameIndex];
                        simplified[i][2] = info[i][colValueIndex];
                        simplified[i][3] = info[i][colRateIndex];
                    }
                    info = simplified;
                } catch (Exception localException2) {
                }
            } else {
                info = TztRequest.parseLines(headerText + gridData, paddedRows);
            }
        } else if (clientState.actionId == 4059) {
            // First page of action 4059: the header line becomes headerText before the rows are
            // reduced to four columns, and startPos resets to 1.
            String rawData[][] = TztRequest.parseLines(gridData, paddedRows);
            headerText = request.joinWithPipe(rawData[0]);
            try {
                info = new String[rawData.length][4];
                for (int i = 0; i < rawData.length; i++) {
                    info[i][0] = rawData[i][colCodeIndex];
                    info[i][1] = rawData[i][colNameIndex];
                    info[i][2] = rawData[i][colValueIndex];
                    info[i][3] = rawData[i][colRateIndex];
                }
            } catch (Exception localException3) {
                info = rawData;
            }
            clientState.startPos = 1;
        } else {
            // Other first pages take their header line as headerText; local paging parses every
            // line so onDataResult can slice the whole set, while server paging resets startPos to
            // 1.
            headerText = request.firstLine(gridData);
            if (AppUtils.isLocalPagingFunction(clientState.actionId)) {
                paddedRows = TztRequest.countChar(gridData, 10);
            } else {
                clientState.startPos = 1;
            }
            info = TztRequest.parseLines(gridData, paddedRows);
        }

        // --- Keep the selection inside the new data ---
        if (info == null || info.length != 2 || info[0].length != 1) {
            // Keeps the selection on a data row of the new grid, skipping only a two-row grid
            // whose header has a single column; a non-refresh page also refreshes the selected
            // row's info.
            if (clientState.selectedIndex > info.length - 2) {
                clientState.selectedIndex = info.length - 2;
            }
            if (!request.isRefresh) {
                loadSelectedRowInfo();
            }
        }

        // --- Revocable status text ---
        if (info != null && info[0] != null && isRevocableFunction() && statusColumnIndex > 0
                && statusColumnIndex < info[0].length) {
            // For revocable actions, status flags "0" and "1" are replaced with their text labels;
            // other values are left as they are.
            for (int i = 0; i < info.length; i++) {
                if (!AppUtils.isEmpty(info[i][statusColumnIndex])) {
                    if (info[i][statusColumnIndex].equals("0")) {
                        info[i][statusColumnIndex] = "不可撤";
                    } else if (info[i][statusColumnIndex].equals("1")) {
                        info[i][statusColumnIndex] = "可撤";
                    }
                }
            }
        }

        // --- Store page data ---
        pageData.setGrid(totalRecords, visibleRows, info, null, null, true);
        // The request is kept with the page because onDataResult's client-side filter reads its
        // action.
        pageData.setRequest(request);
        // --- Apply the page when idle, refreshing or after a date range request ---
        if (scroller.isFinished() && clientState.grid == null || request.isRefresh || dateRangeRequested) {
            // Same apply rule as parseResponse, except that column widths are not cleared for a
            // date range.
            onDataResult();
            if (dateRangeRequested) {
                request.isRefresh = true;
                dateRangeRequested = false;
            }
        }

        return true;
    }

    // =========================================================================
    // Core overrides
    // =========================================================================

    @Override
    public void onDraw(Canvas canvas) {
        // Binds the canvas to the shared TextMeasure and updates the layout before drawing. Any
        // exception during drawing re-issues the request with createReq(true) and is logged.
        textMeasure.setCanvas(canvas);
        resetPaint();
        updateLayout(false);
        try {
            drawTable(textMeasure);
            return;
        } catch (Exception localException) {
            createReq(true);
            Logger.log("", Logger.stackTraceOf(localException));
        }
    }

    /**
     * Debounced key entry point: keys that arrive while no grid is loaded (except code 4) are
     * ignored.
     */
    @Override
    public boolean onKeyUp(int keyCode) {
        // Returns true whether the key is acted on or ignored for loading; only a key rejected by
        // the debounce returns false.
        boolean handled = true;
        if (!isLoadingState(keyCode)) {
            // A key within 100 ms of the last accepted one is rejected and does not reset the
            // timer.
            if (System.currentTimeMillis() - lastKeyTime < 100L) {
                handled = false;
            } else {
                lastKeyTime = System.currentTimeMillis();
                onScrollChanged(keyCode, 3);
            }
        }
        return handled;
    }

    /**
     * gestureMode 0 means no axis chosen yet, 1 vertical and 2 horizontal; negative values are
     * left alone by the resets below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Abort any in-progress fling when a new touch arrives
        if (scroller.computeScrollOffset()) {
            // A new touch stops any fling that is still running.
            scroller.abortAnimation();
        }

        // The superclass sees the event first, and a false from it ends handling here.
        if (!super.onTouchEvent(event)) {
            return false;
        }

        switch (event.getAction()) {
            case 0: {
                // ACTION_DOWN: select row under finger
                if (gestureMode >= 0) {
                    // Touch down starts an undecided gesture and selects the row under the finger.
                    gestureMode = 0;
                }
                if (!isLoadingState(0)) {
                    selectRowAt((int) event.getX(), (int) event.getY());
                }
                break;
            }
            case 1: {
                // ACTION_UP
                if (gestureMode > 0) {
                    // Ending a vertical swipe on a table that fits on screen reports to the header
                    // listener instead of scrolling: a downward drag calls onFirstPage and an
                    // upward one calls onScrolled. Any other swipe settles the scroll.
                    if (gestureMode == 1 && clientState.totalCount <= visibleRowCount() - 1) {
                        // Gesture: small table swipe
                        if (getHeaderListener() != null
                                && (clientState.totalCount <= pageRowCount || clientState.startPos <= 1)
                                && gestureMode == 1) {
                            if (touchDownY < event.getY()) {
                                getHeaderListener().onFirstPage();
                            } else {
                                getHeaderListener().onScrolled();
                            }
                        }
                    } else {
                        // Settle the scroll position
                        settleScroll();
                    }
                    // Resets the gesture after handling it.
                    gestureMode = 0;
                }
                if (!isLoadingState(0)) {
                    // A drag or scroll in progress consumes the release, so it is not taken as a
                    // tap.
                    if (moved || isScrollingX() || isScrollingY()) {
                        moved = false;
                    } else {
                        int upY = (int) event.getY();
                        // Header tap — sort by column
                        if (upY >= 0 && upY <= rowHeight() + 0) {
                            // A header tap maps x plus the horizontal scroll to a column by adding
                            // up widths; for example, widths 100, 80 and 80 put x 150 in column 1.
                            // This needs more than two columns and a set of sortable headers.
                            int upX = (int) event.getX();
                            if (sortableColumns != null
                                    && columnWidths != null
                                    && columnWidths.length > 2) {
                                int downScrollX = upX + getScrollX();
                                int cellX = 0;
                                for (int col = 0; col < columnWidths.length; col++) {
                                    if (downScrollX >= cellX
                                            && downScrollX <= columnWidths[col] + cellX) {
                                        for (int j = 0; j < sortableColumns.length; j++) {
                                            if (sortableColumns[j][0].equals(
                                                    clientState.grid[0][col])) {
                                                // Tapping the sorted column again flips sortOrder
                                                // between 0 and 1.
                                                if (sortedColumnIndex == col) {
                                                    clientState.sortOrder = (clientState.sortOrder + 1)
                                                            % 2;
                                                } else {
                                                    // A new column starts at sortOrder 1 when another
                                                    // column was sorted before, and otherwise flips the
                                                    // order.
                                                    clientState.sortOrder = sortedColumnIndex >= 0 ? 1
                                                            : (clientState.sortOrder + 1) % 2;
                                                    sortedColumnIndex = col;
                                                    sortDirectionToken = "1";
                                                }
                                                // The sort field comes from the matched
                                                // sortableColumns entry and is passed on before
                                                // repainting; the tap ends here.
                                                int field = AppUtils.parseInt(sortableColumns[j][2]);
                                                onSortChanged(field);
                                                repaint();
                                                return true;
                                            }
                                        }
                                        break;
                                    }
                                    cellX += columnWidths[col];
                                }
                            }
                            break;
                        }
                        // Row tap — select / open
                        if (clientState.selectedIndex >= 0) {
                            // A tap with a row selected opens it through row action 23.
                            if (isRowSelectMode()) {
                                if (pendingLongPressRow >= 0
                                        && pendingLongPressRow == clientState.selectedIndex) {
                                    pendingLongPressRow = -1;
                                    onRowAction(23);
                                } else {
                                    pendingLongPressRow = clientState.selectedIndex;
                                }
                            } else if (AppSession.config.clientType == 2700) {
                                // For clientType 2700 with actions 2613 and 2614, only taps
                                // strictly between fixedColumnsWidth and fixedColumnsEnd open the
                                // row.
                                int touchX = (int) event.getX()
                                        + getScrollX();
                                if (clientState.actionId == 2613
                                        || clientState.actionId == 2614) {
                                    if (touchX > fixedColumnsWidth
                                            && touchX < fixedColumnsEnd) {
                                        onRowAction(23);
                                    }
                                } else {
                                    onRowAction(23);
                                }
                            } else {
                                onRowAction(23);
                            }
                        }
                    }
                }
                // Movement deltas are cleared at the end of every release.
                deltaX = 0;
                deltaY = 0;
                break;
            }
            case 2: {
                int firstMove = 0;
                // A zero touch-down point means no drag origin yet: this move records it, resets
                // the gesture and returns false.
                if (touchDownX == 0 && touchDownY == 0) {
                    if (gestureMode >= 0) {
                        gestureMode = 0;
                    }
                    firstMove = 1;
                } else {
                    firstMove = 0;
                }

                if (touchDownX == 0) {
                    touchDownX = (int) event.getX();
                }
                if (touchDownY == 0) {
                    touchDownY = (int) event.getY();
                }

                // Later moves measure the drag from that origin; the first real movement picks the
                // axis by the larger delta.
                if (firstMove == 0) {
                    deltaX = touchDownX - (int) event.getX();
                    deltaY = touchDownY - (int) event.getY();
                    // While neither axis is scrolling, the move is not handled and returns false.
                    if (gestureMode == 0) {
                        if (!isScrollingX() && !isScrollingY()) {
                            return false;
                        }
                        moved = true;
                        if (Math.abs(deltaX) > Math.abs(deltaY)) {
                            gestureMode = 2;
                        } else {
                            gestureMode = 1;
                        }
                    }
                    // Vertical drags scroll only when the table has more rows than fit on screen;
                    // every scrolling drag except a horizontal one with x at or below 0 also
                    // reports onScrolled.
                    if (gestureMode > 0
                            && (gestureMode != 1 || clientState.totalCount > visibleRowCount() - 1)) {
                        scrollTo(-1, -1);
                        if (getHeaderListener() != null
                                && event.getX() > 0.0F
                                && gestureMode != 2) {
                            getHeaderListener().onScrolled();
                        }
                    }
                } else {
                    return false;
                }
                break;
            }
            default:
                break;
        }
        return true;
    }

    // =========================================================================
    // Button handling
    // =========================================================================

    @Override
    public void onbtnClicked(ButtonEvent event) {
        // Paging buttons 1100 and 1101 go straight to onKeyCommand without the onKeyUp debounce.
        switch (event.actionId) {
            case 1100:
            case 1101: {
                onKeyCommand(event.actionId);
                break;
            }

            // These action ids are passed to onActionHandled.
            case 2104:
            case 2105:
            case 2115:
            case 2139:
            case 2142:
            case 2502:
            case 2503:
            case 2516:
            case 2519:
            case 2538:
            case 4042:
            case 4156:
            case 4358:
            case 4375:
            case 4616:
            case 4694:
            case 12319:
            case 13665:
            case 20013:
            case 20050:
            case 20051:
            case 20052:
            case 20053: {
                onActionHandled(event);
                break;
            }

            // All other buttons are handled by the superclass.
            default: {
                super.onbtnClicked(event);
                break;
            }
        }
    }
}
