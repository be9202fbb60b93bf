package com.zalravel.android.simple.base;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.Scroller;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.ListState;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.tool.TextMeasure;
import com.zalravel.android.simple.ui.PagingListener;
import com.zalravel.android.simple.ui.TableListener;

import java.util.Vector;

/**
 * A custom-drawn page: a View that paints itself through a TextMeasure (drawPage, or the
 * subclass's own onDraw) and is hosted in a MyScrollView. The statics hold the stock selected
 * anywhere in the app. Moves arrive through onTouchEvent and scroll the view by the finger's
 * travel (scrollTo(-1, -1)) within its content; a form laid out as tall as its content (the
 * MyScrollView's own) is scrolled up and down by its host.
 */
public abstract class FormBase extends View implements PageView {
    // The selected stock, shared app-wide.
    public static String stockCode = "";
    public static String stockName = "";
    public static int stockType;
    public static String currentStockCode = "";
    public static String currentStockName = "";
    public static int currentStockType;
    public static int currentIndex;
    public static int currentMarketNo;
    public static int currentAction;
    public static int currentPageId;
    public static int marketType;
    public static int marketIndex;
    public static String selectedCode = "";
    public static String selectedName = "";
    public static int selectedMarket;
    public static String curCode = "";
    public static String curName = "";
    public static String curMarket = "";
    public static int tradeParam;
    public static String targetPage = "";
    public static int pageFlag;
    public static int jumpPageType;
    public static String jumpParam = "";
    public static String jumpUrl = "";
    public static String lastTitle = "";
    public static int lastIndex;
    public static String lastCode = "";
    public static int defaultType;
    public static String defaultText = "";
    public static String defaultStockCode = "";
    public static int defaultMarketType;
    public static int y_TechCycleBar;
    public static int visibleItemCount;

    /** The same object under both names: the page's list state. */
    public ListState pageState;
    public ListState clientState;
    public Activity activity;
    public View hostView;
    /** The page's rectangle as given by its host. */
    public PageRect rect;
    /** The drawing area, from 0,0 to the page's size. */
    public PageRect layout;
    /** The whole drawn content; its height is the height the host lays this view out with. */
    public PageRect contentRect;
    public PageRect bounds;
    public PageRect itemRect;
    public TextMeasure measure;
    public TextMeasure textMeasure;
    public Scroller scroller;
    public String marketCode = "";
    public String nextCode = "";
    public String nextName = "";
    public boolean busy;
    public boolean loading;
    public boolean shown;
    public boolean suspended;
    public boolean needsUpdate;
    private boolean scrolling;
    private boolean edgePulled;
    public boolean filtered;
    public boolean dragging;
    public boolean moved;
    public int touchDownX;
    public int touchDownY;
    public int touchOffsetX;
    public int touchOffsetY;
    public int downX;
    public int deltaX;
    public int deltaY;
    public int swipeDelta;
    public int gestureMode;
    public int rowPadding;
    public int expectedRows;
    public TztRequest lastResponse;
    public String[][] menuConfig;
    public PagingListener headerListener;
    public TableListener itemListener;
    public ChoiceDialog dialogInfo;
    public String pendingMessage;
    public int nextPageType;
    public boolean nextPageRefresh;
    final FormHandler handler;

    public FormBase(Activity activity, View host, PageRect rect, int pageType, boolean shown) {
        super(activity);
        this.activity = activity;
        this.hostView = host;
        this.rect = rect == null ? new PageRect() : rect;
        this.shown = shown;
        pageState = new ListState();
        clientState = pageState;
        pageState.pageType = pageType;
        measure = new TextMeasure();
        textMeasure = measure;
        scroller = new Scroller(activity);
        rowPadding = AppSession.getInstance().scaleToWidth(4);
        handler = new FormHandler(this);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setWillNotDraw(false);
        prepareBounds();
    }

    // ------------------------------------------------------------------ sizes

    public static int getTitleBarHeight() {
        return AppSession.getTitleBarHeight();
    }

    public static int getBottomBarHeight() {
        return AppSession.getButtonHeight();
    }

    public static int getPageIndex() {
        return currentIndex;
    }

    /** Sets layout, bounds and contentRect from the page's rectangle. */
    public void prepareBounds() {
        layout = new PageRect(0, 0, rect.width(), rect.height());
        bounds = new PageRect(rect);
        if (contentRect == null || contentRect.height() < layout.height()) {
            contentRect = new PageRect(layout);
        }
    }

    public void initLayout() {
        prepareBounds();
        layoutColumns();
    }

    /** Lays out the content; by default the content is exactly the page. */
    public void layoutColumns() {
        contentRect = new PageRect(layout);
        itemRect = new PageRect(layout);
        updateScrollRange();
    }

    public void applyColumnWidths(int[] widths) {
        if (widths == null) {
            return;
        }
        int total = layout.left;
        for (int i = 0; i < widths.length; i++) {
            total += widths[i];
        }
        if (contentRect != null && total > contentRect.right) {
            contentRect = new PageRect(contentRect.left, contentRect.top, total, contentRect.bottom);
            updateScrollRange();
        }
    }

    public void updateLayout(boolean force) {
        if (force || layout == null || layout.width() != rect.width() || layout.height() != rect.height()) {
            prepareBounds();
            layoutColumns();
        }
    }

    public void refreshView() {
        prepareBounds();
        repaint();
    }

    public void rebuild() {
        layoutColumns();
        repaint();
    }

    public void layoutBars() {
        prepareBounds();
    }

    public int pageWidth() {
        return rect.width();
    }

    public int pageHeight() {
        return rect.height();
    }

    public int viewWidth() {
        return layout.width();
    }

    public int getFormWidth() {
        return rect.width();
    }

    public int getFormHeight() {
        return rect.height();
    }

    public int getFormBottom() {
        return rect.bottom;
    }

    public int textHeight() {
        return TextMeasure.getLineHeight();
    }

    public int subTextHeight() {
        return TextMeasure.getLineHeight() * 3 / 4;
    }

    public int lineSpacing() {
        return TextMeasure.getLineHeight();
    }

    public int topMargin() {
        return TextMeasure.getLineOffset();
    }

    /** A row holds a line of text above a smaller line, with padding around both. */
    public int rowHeight() {
        return textHeight() + subTextHeight() + rowPadding * 2;
    }

    /** Distance from a row's top to the baseline of text centred in it. */
    public int headerHeight() {
        return (rowHeight() - textHeight()) / 2 + TextMeasure.getLineOffset();
    }

    public int headerOffset() {
        return 0;
    }

    public int visibleRowCount() {
        int h = rowHeight();
        return h <= 0 ? 0 : layout.height() / h;
    }

    // ------------------------------------------------------------------ drawing

    public void setupPaint() {
        measure.paint.setAntiAlias(true);
        measure.paint.setStyle(Paint.Style.STROKE);
    }

    public void resetPaint() {
        measure.paint.setStrokeWidth(1.0F);
        measure.paint.setStyle(Paint.Style.FILL);
        measure.paint.setFakeBoldText(false);
    }

    public void drawPage(TextMeasure gc) {
    }

    public void drawStockIcon() {
    }

    public void drawGridLine(TextMeasure gc, int y, int fromX, int toX) {
        Canvas canvas = gc.getCanvas();
        if (canvas != null) {
            canvas.drawLine(fromX, y, toX, y, gc.paint);
        }
    }

    public void fillRowBackground(TextMeasure gc, int x, int y, int width, int height, int color) {
        gc.setColor(color);
        gc.fillRect(x, y, width, height);
    }

    public void drawRowBackground(TextMeasure gc, int x, int y, int width, int height, int color) {
        fillRowBackground(gc, x, y, width, height, color);
    }

    /** Splits text into lines no wider than width pixels in the drawing font. */
    public Vector<String> wrapLines(String text, int width) {
        Vector<String> lines = new Vector<String>();
        if (text == null) {
            return lines;
        }
        String[] paragraphs = text.replace("\r\n", "\n").split("\n");
        for (int p = 0; p < paragraphs.length; p++) {
            String rest = paragraphs[p];
            if (rest.length() == 0) {
                lines.add("");
                continue;
            }
            while (rest.length() > 0) {
                int n = measure.paint.breakText(rest, true, Math.max(width, 1), null);
                if (n <= 0) {
                    n = 1;
                }
                lines.add(rest.substring(0, n));
                rest = rest.substring(n);
            }
        }
        return lines;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        measure.setCanvas(canvas);
        drawPage(measure);
    }

    public void setShown(boolean shown) {
        this.shown = shown;
    }

    @Override
    public void repaint() {
        postInvalidate();
    }

    public void requestUpdate() {
        needsUpdate = true;
        repaint();
    }

    // ------------------------------------------------------------------ scrolling

    public boolean isMovedEnough() {
        return Math.abs(swipeDelta) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public boolean isScrollingX() {
        return Math.abs(deltaX) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    public boolean isScrollingY() {
        return Math.abs(deltaY) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    private int maxScrollX() {
        return contentRect == null ? 0 : Math.max(0, contentRect.right - layout.right);
    }

    private int maxScrollY() {
        return contentRect == null ? 0 : Math.max(0, contentRect.bottom - getHeight());
    }

    /**
     * (-1, -1) follows the finger: the view scrolls by the part of deltaX/deltaY not yet applied
     * in this gesture (touchOffsetX/Y), kept inside the content.
     */
    @Override
    public void scrollTo(int x, int y) {
        if (x == -1 && y == -1) {
            x = getScrollX() + deltaX - touchOffsetX;
            y = getScrollY() + deltaY - touchOffsetY;
            touchOffsetX = deltaX;
            touchOffsetY = deltaY;
            if (gestureMode == 1 && !edgePulled && (y < 0 || y > maxScrollY())) {
                edgePulled = true; // pulled on past its top or end: once a gesture, as MyScrollView's edge pull
                onScrollEdge(y < 0);
            }
            x = Math.max(0, Math.min(x, maxScrollX()));
            y = Math.max(0, Math.min(y, maxScrollY()));
        }
        super.scrollTo(x, y);
        repaint();
    }

    public void startFling(int x, int y, int velocityX, int velocityY, int duration) {
        scroller.fling(x, y, velocityX, velocityY, 0, maxScrollX(), 0, maxScrollY());
        repaint();
    }

    /** Brings the scroll position back inside the content after a gesture. */
    public void settleScroll() {
        int x = Math.max(0, Math.min(getScrollX(), maxScrollX()));
        int y = Math.max(0, Math.min(getScrollY(), maxScrollY()));
        if (x != getScrollX() || y != getScrollY()) {
            scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY());
        }
        repaint();
    }

    public void updateScrollRange() {
        if (getScrollX() > maxScrollX() || getScrollY() > maxScrollY()) {
            super.scrollTo(Math.min(getScrollX(), maxScrollX()), Math.min(getScrollY(), maxScrollY()));
        }
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestLayout();
        }
    }

    /** When a scroll animation ends, data that arrived meanwhile is applied (onDataResult). */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrolling = true;
            super.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        } else if (scrolling || needsUpdate) {
            scrolling = false;
            needsUpdate = false;
            onDataResult();
        }
    }

    /** The host reached its top (true) or bottom (false) while the finger kept pulling. */
    public void onScrollEdge(boolean atTop) {
        onScrollKey(atTop);
    }

    public void onScrollKey(boolean scrollUp) {
    }

    public void onTouchRelease() {
        settleScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (suspended) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                downX = (int) event.getX();
                swipeDelta = 0;
                dragging = false;
                touchDownX = 0;
                touchDownY = 0;
                touchOffsetX = 0;
                touchOffsetY = 0;
                edgePulled = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (downX == 0) {
                    downX = (int) event.getX();
                }
                swipeDelta = downX - (int) event.getX();
                break;
            default:
                break;
        }
        return true;
    }

    // ------------------------------------------------------------------ data

    @Override
    public byte[] setData(TztRequest request) {
        return null;
    }

    @Override
    public void getData(TztRequest request) throws java.io.IOException {
        onResponse(request);
    }

    public void onResponse(TztRequest request) {
        applyResponse(request);
    }

    public void applyResponse(TztRequest request) {
        lastResponse = request;
        loading = false;
        busy = false;
        onDataLoaded(request);
    }

    public void onDataLoaded(TztRequest request) {
        initData();
        repaint();
    }

    public void onDataResult() {
        repaint();
    }

    public void loadColumnConfig() {
    }

    public void applyMenuConfig(String[][] config) {
        menuConfig = config;
        repaint();
    }

    /** Switches the page to a menu action and asks for its data. */
    public void loadMenuAction(String action) {
        int code;
        try {
            code = Integer.parseInt(action.trim());
        } catch (Exception e) {
            return;
        }
        clientState.actionId = code;
        clientState.startPos = 1;
        clientState.selectedIndex = 0;
        loadColumnConfig();
        createReq(false);
    }

    @Override
    public void initData() {
    }

    @Override
    public void createReq(boolean isTimer) {
    }

    @Override
    public void createBackReq(boolean isTimer) {
        setTitle();
    }

    @Override
    public void sendData(boolean flag1, boolean flag2, int direction) {
        if (direction == 0) {
            busy = true;
        } else if (direction == 100) {
            busy = false;
        }
    }

    @Override
    public void setM_bHaveSending(boolean sending) {
        busy = sending;
    }

    @Override
    public void SetReqErrorMsg(String msg, int errorNo, TztRequest request) {
        busy = false;
        loading = false;
        if (msg == null || msg.trim().length() == 0 || (request != null && request.silent)) {
            return;
        }
        setPendingMessage(msg, errorNo);
    }

    /** Shows msg as a short message on the UI thread. */
    public void setPendingMessage(String msg, int code) {
        pendingMessage = msg;
        handler.sendMessage(Message.obtain(handler, FormHandler.SHOW_MESSAGE, code, 0));
    }

    // ------------------------------------------------------------------ page

    @Override
    public void ResizePage(PageRect rect, String title) {
        if (rect != null) {
            this.rect = rect;
        }
        prepareBounds();
        layoutColumns();
        repaint();
    }

    @Override
    public void setTitle() {
    }

    @Override
    public View getM_pView() {
        return hostView;
    }

    @Override
    public int getPageType() {
        return pageState.pageType;
    }

    @Override
    public void BackPage() {
        CancelRefreshTimer();
        handler.sendMessage(Message.obtain(handler, FormHandler.GO_BACK));
    }

    @Override
    public void ChangePage(int pageType, boolean refresh) {
        if (AppSession.checkVipFeature(pageType, this)) {
            return;
        }
        CancelRefreshTimer();
        nextPageType = pageType;
        nextPageRefresh = refresh;
        handler.sendMessage(Message.obtain(handler, FormHandler.CHANGE_PAGE));
    }

    @Override
    public void onbtnClicked(ButtonEvent e) {
        switch (e.buttonId) {
            case 4:
            case 1104:
            case 1105:
                BackPage();
                break;
            default:
                ChangePage(e.buttonId, true);
                break;
        }
    }

    @Override
    public void DealDialogAction(int dialogId, int button, String value) {
    }

    @Override
    public void startDialog(int dialogId, String title, String message, int buttons) {
        if (dialogId != 929 && (message == null || message.trim().length() == 0)) {
            return;
        }
        dialogInfo = new ChoiceDialog();
        dialogInfo.pageType = dialogId;
        dialogInfo.title = title;
        dialogInfo.message = message;
        dialogInfo.buttons = buttons;
        if (dialogId > 0) {
            handler.sendMessage(Message.obtain(handler, FormHandler.SHOW_DIALOG));
        }
    }

    @Override
    public void CancelRefreshTimer() {
    }

    public boolean shouldHandleKey(int keyCode) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BackPage();
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || shouldHandleKey(keyCode)) {
            return onKeyUp(keyCode);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || shouldHandleKey(keyCode)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void setScrollMessage(String message) {
    }

    @Override
    public void setValueFormDialog(int type, String value, int index) {
    }

    @Override
    public void OpenMarket(int market) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
