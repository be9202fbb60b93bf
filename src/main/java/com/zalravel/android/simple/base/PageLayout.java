/*
 * A vertical LinearLayout base for app pages: the five-argument constructor sizes the page from
 * the given rect and the host view and picks a background by client type and page type, and later
 * methods build themed buttons, cells, edit fields, spinners, tab bars and button bars into it.
 * Screen work is rarely done inline; methods store their inputs in fields such as targetPage,
 * pendingRequest or pendingMessage and post a Message code to uiHandler, a PageHandler built
 * around this page. Two kinds of repeating task run on the host's refreshTimer: the static
 * refreshTask, shared by every page, and the per-page pollTask. The static sending flag is shared
 * in the same way and is set and cleared along the send, dispatch, init and key paths. Many
 * methods are empty hooks that a page type fills in.
 */
package com.zalravel.android.simple.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.TextKeyListener;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.ListState;
import com.zalravel.android.simple.app.MyScrollView;
import com.zalravel.android.simple.app.PadViewGroup;
import com.zalravel.android.simple.app.PageNavigator;
import com.zalravel.android.simple.app.RefreshTask;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.layout.LayoutConfig;
import com.zalravel.android.simple.layout.TimedPage;
import com.zalravel.android.simple.page.TabbedPage;
import com.zalravel.android.simple.tool.DragListView;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.StockListAdapter;
import com.zalravel.android.simple.tool.TextMeasure;
import com.zalravel.android.simple.tool.tztSpinner;
import com.zalravel.android.simple.ui.ScrollTextView;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.Vector;

public class PageLayout extends LinearLayout implements PageView, AutoRefreshView {
    /**
     * Rect the page is sized in; getPageWidth and getPageHeight read it, and the five-argument
     * constructor is the one that sets it.
     */
    public PageRect pageBounds;
    /**
     * Starts as the same object as pageBounds; updateBounds replaces it with a rect from the page
     * top down to the measured content height.
     */
    public PageRect measuredBounds;
    /**
     * Reset to pageBounds by the constructor and by every updateBounds call.
     */
    public PageRect layoutBounds;
    /**
     * Latch for onDraw so that only the first draw of this page triggers requestRedraw.
     */
    public boolean drawn;
    /**
     * The dialog built by the latest startDialog that passed its message check; null until then or
     * after clearDialogInfo.
     */
    public ChoiceDialog dialogInfo;
    public ListState pageState;
    /**
     * Both constructors point this at the same ListState object as pageState, so a change made
     * through either field is seen through the other.
     */
    public ListState clientState;
    /**
     * Read by the handler after setPendingRequest posts message 10; handleTradeResponse also
     * arrives here in pad mode.
     */
    public TztRequest pendingRequest;
    /**
     * Text posted by setPendingMessage, whose Message code is the request type itself rather than
     * a fixed code.
     */
    public String pendingMessage;
    /**
     * The container passed to the five-argument constructor; most host calls go through
     * appState.asViewGroup(hostView), and scrollToEditText casts it to MyScrollView.
     */
    public View hostView;
    public Handler uiHandler;
    public static Vector<View> cachedViews = null;
    public TextView titleView;
    public Button leftButton;
    public Button rightButton;
    /**
     * The rows refreshListView hands to the list adapter.
     */
    public List<StockItem> items;
    public LinearLayout headerLayout;
    public LinearLayout loadingLayout;
    public StockListAdapter itemAdapter;
    public int sessionCounter;
    public DragListView listView;
    public LinearLayout footerLayout;
    public AppSession appState;
    public PageLayout selfView;
    /**
     * Static, so at most one refreshTask slot exists for all pages; see startRefreshTimer.
     */
    public static RefreshTask refreshTask = null;
    /**
     * Per-page task from startPollTimer; CancelRefreshTimer cancels it and clears it, and leaves
     * the static refreshTask running.
     */
    public RefreshTask pollTask;
    /** The interval (s) pollTask was started at. */
    public int pollSeconds;
    /**
     * Static busy flag shared by all pages, not per page; dispatchAction sets it, while initData,
     * reloadData, sendData and the back key clear it.
     */
    public static boolean sending;
    /**
     * Filled by buildTabBar in the same order as buttonConfigs rows.
     */
    public Vector<Button> tabButtons;
    public LinearLayout tabLayout;
    /**
     * When false and both scrollView and secondaryLayout are set, buildButtonBar puts its bar into
     * secondaryLayout instead of this page.
     */
    public boolean isFlatLayout;
    /**
     * Base gap of 5 units run through scaleToWidth; used for paddings and margins across the
     * builders and added once to the measured height.
     */
    public int spacing;
    public int retryCount;
    public int currentIndex;
    /**
     * Rows of at least [label, code]; buildTabBar reads column 0 as the tab text and column 1 as
     * its request code.
     */
    public String[][] buttonConfigs;
    /**
     * Set by ChangePage together with forceRefresh just before message 9 is posted, so the handler
     * reads both for the switch.
     */
    public int targetPage;
    public boolean forceRefresh;
    public int lastStatus;
    public int lastCode;
    public int lastCheckTime;
    public int lastWidth;
    public int lastHeight;
    public boolean hasPendingUpdate;
    public boolean isPaused;
    /**
     * firstVisibleItem, visibleItemCount and totalItemCount are written only by
     * recordScrollPosition.
     */
    public int firstVisibleItem;
    public int visibleItemCount;
    public int totalItemCount;
    public LinearLayout secondaryLayout;
    public ScrollView scrollView;

    /**
     * Minimal constructor: it leaves hostView and pageBounds null, so methods that size from
     * pageBounds or reach the host need the five-argument constructor.
     */
    public PageLayout(Context context) {
        super(context);
        sessionCounter = 0;
        pageState = new ListState();
        clientState = pageState;
        appState = AppSession.getInstance();
        selfView = this;
        items = null;
        itemAdapter = null;
        listView = null;
        spacing = appState.scaleToWidth(5);
        this.isFlatLayout = true;
        this.secondaryLayout = null;
        this.scrollView = null;
        // The handler gets this page, so posted message codes act on it.
        uiHandler = new PageHandler(this);
    }

    public PageLayout(Context c, View mainView, PageRect r, int pType, boolean isShow) {
        super(c);
        sessionCounter = 0;
        pageState = new ListState();
        clientState = pageState;
        appState = AppSession.getInstance();
        selfView = this;
        items = null;
        itemAdapter = null;
        listView = null;
        spacing = appState.scaleToWidth(5);
        this.isFlatLayout = true;
        this.secondaryLayout = null;
        this.scrollView = null;
        uiHandler = new PageHandler(this);
        // The page type must be stored before the phone-mode branches below, which test it.
        pageState.pageType = pType;
        hostView = mainView;
        if (AppSession.clientConfig.phoneMode) {
            // In phone mode pageBounds is a new PageRect built from r, so the bottom edit below
            // goes to that new object; in pad mode r itself is kept and later edits reach the
            // caller's rect.
            pageBounds = new PageRect(r);
            // For client 1600 with expandTradeViews on, a page that canViewFunction allows, or one
            // of the listed types, has its bottom pulled up to the bottom of the host's top rect.
            if (AppSession.clientConfig.clientType == 1600 && AppSession.clientConfig.expandTradeViews) {
                boolean bGD = false;
                if (AppSession.canViewFunction(pageState.pageType, 1)) {
                    bGD = true;
                } else {
                    switch (pageState.pageType) {
                        case 1030:
                        case 1017:
                        case 1018:
                        case 1026:
                        case 2062:
                        case 2064:
                        case 2061:
                        case 2063:
                        case 2065:
                        case 1968:
                            bGD = true;
                            break;
                    }
                }
                if (bGD) {
                    pageBounds.bottom = appState.asViewGroup(hostView).topRect.bottom;
                }
            }
        } else {
            pageBounds = r;
        }
        // Both start as the very same object as pageBounds; updateBounds later gives
        // measuredBounds its own rect.
        measuredBounds = pageBounds;
        layoutBounds = pageBounds;
        drawn = false;
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Phone mode only: the listed page types get no background here, the rest first try
        // applyViewStyle and fall back to a color chosen by client type.
        if (AppSession.clientConfig.phoneMode) {
            switch (pageState.pageType) {
                case 1610:
                case 1501:
                case 1502:
                case 1514:
                case 1538:
                case 1539:
                case 1288:
                case 1289:
                    break;
                default:
                    // The chain below runs only when applyViewStyle returns false; checks are in
                    // order, so clients 1602, 2701, 2302 and 2102 win over the portrait-locked
                    // check.
                    if (!appState.applyViewStyle(appState.asViewGroup(hostView),
                            pageState.pageType, this))
                        if (AppSession.clientConfig.clientType == 1602) {
                            setBackgroundColor(Color.rgb(34, 34, 34));
                        } else if (AppSession.clientConfig.clientType == 2701
                                || AppSession.clientConfig.clientType == 2302
                                || AppSession.clientConfig.clientType == 2102) {
                            setBackgroundColor(AppUtils.secondaryColor);
                        } else if (AppSession.isPortraitLocked())
                            setBackgroundColor(AppUtils.primaryColor);
                        else if (AppSession.clientConfig.clientType == 3000) {
                            // Client 3000 splits by page: a page isThemedPage rejects gets the
                            // fixed ARGB value, a themed page gets secondaryColor.
                            if (!AppSession.clientConfig.isThemedPage(pageState.pageType))
                                setBackgroundColor(-1776412);
                            else
                                setBackgroundColor(AppUtils.secondaryColor);
                        } else
                            setBackgroundColor(AppUtils.primaryColor);
                    break;
            }
        }
        // A LinearLayout skips onDraw by default; this turns drawing on so the first-draw hook in
        // onDraw runs.
        setWillNotDraw(false);
    }

    /**
     * Accepts a single View or a LinkedList of views; null, any other type, and null list entries
     * are ignored without error.
     */
    private void setVisibilityOf(Object o, int visibility) {
        if (o == null) {
            return;
        }
        if (o instanceof View) {
            View v = (View) o;
            v.setVisibility(visibility);
        } else if (o instanceof LinkedList) {
            LinkedList views = (LinkedList) o;
            if (views.size() > 0)
                for (int i = 0; i < views.size(); i++) {
                    View v = (View) views.get(i);
                    if (v == null) {
                        continue;
                    }
                    v.setVisibility(visibility);
                }
        }
    }

    /**
     * Mode 1 always needs a reload; otherwise a negative code defers to the client platform and
     * any other code to the page list. Example: mode 0, code 5, pageType -3 gives true through
     * isExemptPage.
     */
    public boolean needsReload(int mode, int code, int pageType) {
        if (mode == 1)
            return true;
        else if (code < 0)
            return isSpecialPlatform();
        else
            return isExemptPage(pageType);
    }

    /**
     * True for exactly three client types; every other type gives false.
     */
    private boolean isSpecialPlatform() {
        switch (AppSession.clientConfig.clientType) {
            case 2700:
            case 2702:
            case 3500: {
                return true;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * Any negative page type counts as exempt, before the listed positive types are checked.
     */
    private boolean isExemptPage(int pageType) {
        if (pageType < 0) {
            return true;
        }
        switch (pageType) {
            case 110:
            case 126:
            case 128:
            case 139:
            case 140:
            case 142:
            case 143:
            case 144:
            case 146:
            case 147:
            case 148:
            case 150:
            case 153:
            case 178:
            case 208:
            case 344:
            case 345:
            case 346:
            case 382:
            case 400:
            case 421:
            case 422:
            case 425:
            case 427:
            case 430:
            case 460:
            case 466:
            case 467:
            case 468:
            case 521:
            case 551:
            case 615:
            case 641:
            case 642:
            case 1112:
            case 5102:
            case 41139:
                return true;
            default:
                return false;
        }
    }

    public static int getScreenType() {
        return TextMeasure.getType();
    }

    public void startRefreshTimer() {
        stopRefreshTask();
        // refreshTask is static, so only one such task exists across all pages. Starting one here
        // cancels whichever page started the previous one. A TimedPage gets its timer tick (type
        // 4); any other page is asked for its data again (type 5).
        refreshTask = new RefreshTask(this, this instanceof TimedPage ? 4 : 5, 0);
        // sortMode is read as seconds and turned into milliseconds for both the first delay and
        // the period; for example sortMode 3 fires after 3000 ms and then every 3000 ms.
        long interval = appState.sortMode * 1000;
        appState.asViewGroup(hostView).refreshTimer.schedule(refreshTask,
                interval, interval);
    }

    /**
     * Cancels the shared static task even when another page started it, then clears the slot so a
     * second call does nothing.
     */
    public void stopRefreshTask() {
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    @Override
    public void BackPage() {
        // Goes through the same back path as the back key, with argument 0.
        handleBack(0);
    }

    public void clearState() {
    }

    @Override
    public void CancelRefreshTimer() {
        // Only the per-page pollTask is cancelled here; stopRefreshTask handles the static
        // refreshTask.
        if (pollTask != null) {
            pollTask.cancel();
            pollTask = null;
        }
        // Purge runs even when no pollTask existed, dropping cancelled tasks from the host timer's
        // queue.
        appState.asViewGroup(hostView).refreshTimer.purge();
    }

    @Override
    public void ChangePage(int e, boolean refreshFlag) {
        // A true result from the VIP check ends the call, leaving targetPage and forceRefresh as
        // they were.
        if (AppSession.checkVipFeature(e, this)) {
            return;
        }
        targetPage = e;
        forceRefresh = refreshFlag;
        // The switch itself happens when the handler takes message 9 and reads targetPage and
        // forceRefresh.
        uiHandler.sendMessage(Message.obtain(uiHandler, 9));
    }

    public void releaseResources() {
    }

    @Override
    public void DealDialogAction(int pageType, int btnIndex, String input) {
    }

    @Override
    public void OpenMarket(int marketCode) {
    }

    @Override
    public void ResizePage(PageRect param, String hint) {
    }

    @Override
    public void SetReqErrorMsg(String msg, int reqType, TztRequest tztRequest) {
        // An error ends any send in progress first, so the shared busy state is cleared even when
        // the message is then dropped.
        if (sending) {
            sendData(false, true, 100);
        }
        // tztRequest is read only after the reqType and message checks, so it must be non-null
        // whenever reqType is not -1 and msg has text.
        if (reqType == -1 || AppUtils.isEmpty(msg)
                || tztRequest.silent)
            return;
        // A negative actionCode shows a dialog with button set 3; otherwise the text goes through
        // setPendingMessage with reqType as the Message code.
        if (tztRequest.actionCode < 0)
            startDialog(pageState.pageType, "", msg, 3);
        else
            setPendingMessage(msg, reqType);
    }

    /**
     * Maps between two code sets through one table; toLegacy reads column 0 to column 1, otherwise
     * column 1 to column 0, the first matching row wins and no match gives -1.
     */
    public int mapButtonCode(int id, boolean toLegacy) {
        int iMarketCode;
        // For clients 1600, 1602 and 3200, id 1205 maps to 414; for others it maps to 4.
        if (AppSession.clientConfig.clientType == 1600
                || AppSession.clientConfig.clientType == 1602
                || AppSession.clientConfig.clientType == 3200) {
            iMarketCode = 414;
        } else {
            iMarketCode = 4;
        }
        // 1205 appears twice: toLegacy stops at the second row, so the row {1205, 4} is used only
        // in reverse. Example: reverse of 4 finds row 2 for clients using 4 and row 4 for the
        // others, giving 1205 either way; reverse of 414 gives 1205 only for the three clients
        // above.
        int codeMap[][] = { { 1191, 3 }, { 1205, iMarketCode }, { 1190, 405 }, { 1205, 4 }, { 1196, 6 }, { 1197, 7 },
                { 1198, 8 }, { 1207, 9 }, { 1199, 10 }, { 1193, 11 }, { 1189, 13 }, { 1188, 14 } };
        for (int i = 0; i < codeMap.length; i++) {
            if (toLegacy) {
                if (codeMap[i][0] == id)
                    return codeMap[i][1];
            } else if (codeMap[i][1] == id) {
                return codeMap[i][0];
            }
        }
        return -1;
    }

    /**
     * Without a resolvable icon the plain text comes back; with one, the first character is
     * covered by the image, so callers pass a leading space to be replaced.
     */
    public SpannableString buildIconText(String content, String iconRef) {
        SpannableString sText = new SpannableString(content);
        int resId = AppUtils.getResourceId(AppSession.activity, iconRef);
        if (resId > 0) {
            ImageSpan imgSpan = new ImageSpan(AppSession.activity, resId);
            sText = new SpannableString(content);
            // Spans from 0 to 1, so content must hold at least one character whenever the icon
            // resolves, or setSpan throws an IndexOutOfBoundsException.
            sText.setSpan(imgSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return sText;
    }

    public ImageView createIconView(int resId, int size, int pad) {
        ImageView iconView = new ImageView(getContext());
        // Width is size and height is pad, both in raw pixels.
        LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(size, pad);
        iconView.setLayoutParams(btnParams);
        if (resId > 0)
            iconView.setBackgroundResource(resId);
        return iconView;
    }

    /**
     * Edits the button's existing params, which must already be LinearLayout.LayoutParams for the
     * cast. Example: 3 buttons at pos 2 gives weight 1 and leftMargin 8; 2 buttons at pos 1 gives
     * weight 1 and leftMargin 18.
     */
    public LinearLayout.LayoutParams applyButtonWeight(Button btn, int totalBtns, int pos) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btn.getLayoutParams();
        if (totalBtns > 1) {
            lp.weight = 1.0f;
        }
        if (pos != 0) {
            if (totalBtns < 3) {
                lp.leftMargin = 18;
            } else {
                lp.leftMargin = 8;
            }
        }
        return lp;
    }

    public LinearLayout createSectionLayout(int bg, int style) {
        LinearLayout sectionLayout = new LinearLayout(getContext());
        // Width follows the page width, so pageBounds must be set.
        LinearLayout.LayoutParams sectionParams = new LinearLayout.LayoutParams(
                getPageWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        // 1 is Gravity.CENTER_HORIZONTAL for the section within its parent, and 17 below is
        // Gravity.CENTER for its children.
        sectionParams.gravity = 1;
        sectionLayout.setLayoutParams(sectionParams);
        sectionLayout.setGravity(17);
        if (bg > 0)
            sectionLayout.setBackgroundResource(bg);
        // Style 3 uses a small top padding of 2 and a top margin of 3; inside this branch style is
        // never 2, so its bottom padding is 5 + 5 = 10 before scaling.
        if (style == 3) {
            sectionLayout.setPadding(appState.scaleToWidth(20),
                    appState.scaleToWidth(2), appState.scaleToWidth(20),
                    appState.scaleToWidth(5 + (style == 2 ? 10 : 5)));
            sectionParams.setMargins(0,
                    appState.scaleToWidth(3),
                    0, 0);
        } else
            sectionLayout.setPadding(appState.scaleToWidth(20),
                    appState.scaleToWidth(15), appState.scaleToWidth(20),
                    appState.scaleToWidth(5 + (style == 2 ? 10 : 5)));
        return sectionLayout;
    }

    public TextView createTextView(Context context) {
        // The view is built on this page's own context, not on the one passed in.
        TextView outputLbl = new TextView(getContext());
        // The theme check here uses page type 0, not this page's type.
        if (AppSession.clientConfig.useThemeTextColor(0)) {
            outputLbl.setTextColor(AppUtils.secondaryColor);
        }
        return outputLbl;
    }

    public TextView createTitleView(String text) {
        TextView titleLbl = new TextView(getContext());
        titleLbl.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        titleLbl.setPadding(spacing * 2, spacing, spacing * 2, spacing);
        titleLbl.setTextColor(AppUtils.textColor);
        titleLbl.setSingleLine();
        titleLbl.setEllipsize(TextUtils.TruncateAt.END);
        // Phone mode sizes the title from appState.cursorX; pad mode uses a fixed 22.
        if (AppSession.clientConfig.phoneMode) {
            titleLbl.setTextSize(appState.cursorX);
        } else {
            titleLbl.setTextSize(22);
        }
        titleLbl.setText(text);
        return titleLbl;
    }

    public TextView createCellView(String text, int bg, int textSize, int w, int h) {
        TextView cellLbl = new TextView(getContext());
        // Width w is in raw pixels; h is the vertical padding before scaling.
        cellLbl.setLayoutParams(new LinearLayout.LayoutParams(
                w, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Horizontal padding of spacing is added only when a background is drawn; without one the
        // text sits flush.
        if (bg > 0) {
            cellLbl.setBackgroundResource(bg);
            cellLbl.setPadding(spacing, appState.scaleToWidth(h), spacing,
                    appState.scaleToWidth(h));
        } else {
            cellLbl.setPadding(0, appState.scaleToWidth(h), 0,
                    appState.scaleToWidth(h));
        }
        cellLbl.setSingleLine();
        // Zero or a negative size keeps the TextView default.
        if (textSize > 0) {
            cellLbl.setTextSize(textSize);
        }
        cellLbl.setGravity(Gravity.CENTER_VERTICAL);
        cellLbl.setText(text);
        // Unlike createTextView, the theme check uses this page's own type.
        if (AppSession.clientConfig.useThemeTextColor(pageState.pageType)) {
            cellLbl.setTextColor(AppUtils.secondaryColor);
        }
        return cellLbl;
    }

    /**
     * Same sizing rules as createCellView, but centered and with the caller's color applied on
     * every call, with no theme check.
     */
    public TextView createCenteredCellView(String text, int bg, int textSize, int w, int h, int textColor) {
        TextView cellLbl = new TextView(getContext());
        cellLbl.setLayoutParams(new LinearLayout.LayoutParams(
                w, LinearLayout.LayoutParams.WRAP_CONTENT));
        if (bg > 0) {
            cellLbl.setBackgroundResource(bg);
            cellLbl.setPadding(spacing, appState.scaleToWidth(h), spacing,
                    appState.scaleToWidth(h));
        } else {
            cellLbl.setPadding(0, appState.scaleToWidth(h), 0,
                    appState.scaleToWidth(h));
        }
        cellLbl.setSingleLine();
        if (textSize > 0) {
            cellLbl.setTextSize(textSize);
        }
        cellLbl.setGravity(Gravity.CENTER);
        cellLbl.setText(text);
        cellLbl.setTextColor(textColor);
        return cellLbl;
    }

    public PageRect extendBounds(PageRect r) {
        // Phone mode only: it marks the page as having a toolbar and grows r in place by the host
        // toolbar's height, then returns that same r.
        if (AppSession.clientConfig.phoneMode) {
            pageState.hasToolBar = true;
            r.bottom += appState.asViewGroup(hostView).toolbarRect
                    .height();
        }
        return r;
    }

    public PageRect adjustBounds(boolean flag, PageRect r) {
        // Phone mode only, and r is changed in place. If isProductSupported, a page without a
        // title bar loses the top rect's height; otherwise a page with one gains it.
        if (AppSession.clientConfig.phoneMode) {
            pageState.hasTitleBar = flag;
            if (AppSession.isProductSupported()) {
                if (!flag) {
                    r.bottom -= appState.asViewGroup(hostView).topRect
                            .height();
                }
            } else if (flag) {
                r.bottom += appState.asViewGroup(hostView).topRect
                        .height();
            }
        }
        return r;
    }

    public tztEditText createEditText(String hint, int sWidth, int sHeight) {
        tztEditText edtView = new tztEditText(AppSession.activity, this);
        edtView.setLayoutParams(new LinearLayout.LayoutParams(sWidth, sHeight));
        edtView.setTextSize(appState.cursorX);
        edtView.setTextColor(AppUtils.textColor); // readable on the light rows of the forms
        edtView.setHint(hint);
        // 6 is EditorInfo.IME_ACTION_DONE, so the keyboard offers a Done action.
        edtView.setImeOptions(6);
        // In list view mode the field also gets upper-case input, when enableUpperCaseInput
        // allows, and its own background.
        if (appState.isListViewMode()) {
            enableUpperCaseInput(true, edtView);
            edtView.setBackgroundResource(AppUtils.getResourceId(getContext(),
                    "tztedittextbg"));
        }
        // The shared list is created on first use; each field built here is appended to it and
        // stays there.
        if (AppSession.editTexts == null) {
            AppSession.editTexts = new Vector<>();
        }
        AppSession.editTexts.add(edtView);
        // Runs after the default so the theme color wins.
        if (AppSession.clientConfig.useThemeTextColor(0)) {
            edtView.setTextColor(AppUtils.secondaryColor);
        }
        return edtView;
    }

    /**
     * Returns fallback unchanged when nothing matches or, in phone mode, when the settings text is
     * empty.
     */
    public String lookupTextById(int frameId, String fallback) {
        String results = fallback;
        if (AppSession.clientConfig.phoneMode) {
            // Phone mode finds the settings row for frameId and takes its column 2.
            int index = AppSession.getSystemSettings().indexOf(frameId);
            String frameText = AppSession.getSystemSettings().getValue(index, 2);
            if (AppUtils.isEmpty(frameText))
                return results;
            // The first four characters are skipped before parsing, so a non-empty frameText
            // shorter than four characters would throw a StringIndexOutOfBoundsException.
            String[][] frameConfig = AppUtils.parseTable(frameText
                    .substring(4));
            int frameLen = frameConfig.length;
            if (frameLen > 0) {
                for (int i = 0; i < frameLen; i += 1) {
                    // Parsed rows hold [text, id] and the first row whose id equals frameId wins;
                    // for example frameId 1200 and row {"T", "1200"} return "T".
                    if (frameConfig[i][1].equals(String.valueOf(frameId))) {
                        results = frameConfig[i][0];
                        break;
                    }
                }
            }
        } else {
            // Pad mode ignores frameId and matches this page's own type against column 3 of the
            // current layout's frames, returning column 2; hostView must be a PadViewGroup.
            PadViewGroup vGrp = (PadViewGroup) appState.asViewGroup(hostView);
            if (vGrp.currentLayout instanceof LayoutConfig) {
                LayoutConfig lc = (LayoutConfig) vGrp.currentLayout;
                int framesCount = lc.config.frames.length;
                for (int k = 0; k < framesCount; k++) {
                    if (lc.config.frames[k][3]
                            .equals(String.valueOf(this.pageState.pageType))) {
                        results = lc.config.frames[k][2];
                        break;
                    }
                }
            }
        }
        return results;
    }

    public void onRequestDone(TztRequest tztRequest) {

    }

    public void handleBack(int i) {
        // On portrait-locked clients, backing out of one of the four listed pages sets a parameter
        // flag first.
        if (AppSession.isPortraitLocked())
            if (pageState.pageType == 1956
                    || pageState.pageType == 1953
                    || pageState.pageType == 1957
                    || pageState.pageType == 1505)
                AppUtils.setParam("PARAM_TEMPPAGETYPEACTION",
                        true);
        // 弹出框显示时先关闭弹出框
        if (!appState.canInteract(hostView) && appState.isPopupShowing()) {
            appState.closePopup();
            // Closing the popup normally ends the back action; only page 2050 with backAfterPopup
            // goes on to leave the page.
            if (pageState.pageType != 2050 || !AppSession.backAfterPopup) {
                return;
            }
        }
        // Both the per-page and the shared timers stop before message 4 is posted, so no refresh
        // fires into a page that is leaving.
        CancelRefreshTimer();
        stopRefreshTask();
        uiHandler.sendMessage(Message.obtain(uiHandler, 4));
    }

    public void showDialogWithInfo(int pageType, String title, String text,
            String extra, int buttons) {
        // startDialog may return without a new dialog when the message is blank, so extra is
        // attached only when dialogInfo is set.
        startDialog(pageType, title, text, buttons);
        if (dialogInfo != null) {
            dialogInfo.extra = extra;
        }
    }

    public void dispatchAction(int pageType, String actionStr, boolean pushStack) {
        // The shared busy flag is set before dispatch and the poll task stops, so polling does not
        // run during the action.
        sending = true;
        CancelRefreshTimer();
        onPageShown();
        // The last argument is false when pageType is 1621, or when it is 1004 with the form page
        // flag set; the || binds before the ?:, so any other case passes true.
        appState.dispatchViewAction(this, hostView, pageState,
                pageBounds, pageType, actionStr, pushStack,
                (pageType == 1004 && appState.isPageFlagSet(FormBase.pageFlag))
                ||
                pageType == 1621 ? false : true);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    public void recordScrollPosition(AbsListView view, int first, int visible, int total) {
        firstVisibleItem = first;
        visibleItemCount = visible;
        totalItemCount = total;
    }

    public void attachFocusListener(EditText dc) {
        dc.setOnFocusChangeListener(new FocusListener(this, dc));
    }

    public void applyEditFocus(EditText dc, boolean flag) {

    }

    public void setPendingRequest(TztRequest req) {
        // The handler reads pendingRequest when message 10 arrives, so the field must be set
        // before posting.
        pendingRequest = req;
        uiHandler.sendMessage(Message.obtain(uiHandler, 10));
    }

    /**
     * The task is built for pageView, which need not be this page, but it is kept in this page's
     * pollTask slot.
     */
    public void startPollTimer(PageView pageView, int second) {
        // Any earlier pollTask is cancelled first, so a page holds at most one poll task.
        if (pollTask != null)
            CancelRefreshTimer();
        // With no host view group nothing is scheduled, and pollTask keeps whatever value the
        // cancel left.
        if (appState.asViewGroup(hostView) != null) {
            if (appState.asViewGroup(hostView).refreshTimer == null) {
                appState.asViewGroup(hostView).ensureTimer();
            } else {
                appState.asViewGroup(hostView).refreshTimer.purge();
            }
            pollTask = new RefreshTask(
                    pageView, 0, 0);
            pollSeconds = second;
            long interval = second * 1000;
            long delay = 0;
            Random rnd = new Random();
            // 首次刷新时间加随机偏移
            if (!(AppSession.clientConfig.phoneMode))
                delay = rnd.nextInt(8000) - 4000;
            appState
                    .asViewGroup(hostView).refreshTimer
                    .schedule(pollTask, delay + interval, interval);
        }
    }

    public void onItemSelected(StockItem stockItem) {
    }

    public void scrollToEditText(tztEditText item) {
        if (AppSession.clientConfig.phoneMode) {
            // The field is placed 28% of the page height below the visible top; for a page 1000
            // high that is 280.
            int itemHeight = getPageHeight() * 28 / 100;
            // Finds the ancestor that sits directly under a PageLayout: the grandparent if the
            // great-grandparent is a page, the parent if the grandparent is a page, otherwise the
            // great-grandparent is used.
            View p1 = (View) item.getParent();
            View p2 = (View) p1.getParent();
            if ((p2 instanceof PageLayout) == false) {
                p1 = (View) p2.getParent();
                if ((p1 instanceof PageLayout)) {
                    p1 = p2;
                }
            }
            // Scrolling by this moves the chosen ancestor's bottom edge to itemHeight below the
            // top of the host's scroll view, which must be a MyScrollView.
            int relativeY = p1.getTop() + p1.getHeight()
                    - ((MyScrollView) hostView).getScrollY() - itemHeight;
            ((MyScrollView) hostView).scrollBy(0, relativeY);
        }
    }

    public void showView(Object view) {
        this.setVisibilityOf(view, View.VISIBLE);
    }

    public void setPendingMessage(String msg, int reqType) {
        // The request type is used as the Message code, so the handler tells messages apart by
        // reqType.
        pendingMessage = msg;
        uiHandler.sendMessage(Message.obtain(uiHandler,
                reqType));
    }

    public void showTitledDialog(String message, String detail, String extra, int mode) {
        // The title parameter is set before the null-host check, so it is set even when nothing is
        // shown.
        AppUtils.setParam("PARAM_TITLE", true);
        if (hostView == null)
            return;
        // On page 1946, clients 2500 and 3300 forward only messages that contain a line break;
        // page 1946 never reaches the general check below.
        if (pageState.pageType == 1946
                && (AppSession.clientConfig.clientType == 2500
                        || AppSession.clientConfig.clientType == 3300)) {
            if (message.contains("\n"))
                appState.forwardEvent(hostView, message, detail, extra, this,
                        pageState.pageType);
            else
                return;
        }
        if (pageState.pageType == 1946)
            return;
        // Forwarded when the page is allowed, or when it is page 1621 and the host's current view
        // is not a TabbedPage.
        if (appState.isPageAllowed(pageState.pageType, null)
                ||
                ((pageState.pageType == 1621) && !(pageState.pageType == 1621 && (appState
                        .asViewGroup(hostView).currentView instanceof TabbedPage)))) {
            appState.forwardEvent(hostView, message, detail, extra, this,
                    pageState.pageType);
        }
    }

    public void enableUpperCaseInput(boolean enabled, View dc) {
        // Acts only in special mode, for an EditText, with enabled true; passing false leaves any
        // listener already installed.
        if (appState.isSpecialMode()
                && dc != null && dc instanceof EditText && enabled) {
            ((EditText) dc).setKeyListener(new CapitalizeKeyListener(this,
                    TextKeyListener.Capitalize.NONE, true));
        }
    }

    /**
     * Each row is [label, button code]; null rows and rows shorter than two are skipped, but
     * objs.length still drives widths, weights and end margins.
     */
    public void buildButtonBar(String[][] objs) {
        if (objs != null && objs.length > 0) {
            LinearLayout pad = createSectionLayout(AppUtils.getResourceId(getContext(),
                    "tzt_tablegroupcellfooter"), 2);
            pad.setOrientation(LinearLayout.HORIZONTAL);
            pad.setTag("tzttradetoolbarlayout");
            for (int i = 0; i < objs.length; i++) {
                if (objs[i] == null || objs[i].length < 2)
                    continue;
                String btnLabel = objs[i][0];
                if (AppUtils.isEmpty(btnLabel))
                    btnLabel = "";
                // A single row gets 80% of the page width, for example 576 on a 720 page; with
                // more rows the buttons fill the bar by weight.
                Button cmdView = createButton(btnLabel,
                        objs.length == 1 ? getPageWidth() * 8 / 10
                                : LinearLayout.LayoutParams.FILL_PARENT, 0);
                LinearLayout.LayoutParams params = applyButtonWeight(cmdView,
                        objs.length, i);
                params.height = appState.scaleToWidth(45);
                params.topMargin = spacing;
                params.bottomMargin = spacing;
                // With several buttons the first gets spacing on its left, replacing the margin
                // from applyButtonWeight, and the last gets spacing on its right.
                if (objs.length > 1) {
                    if (i == 0)
                        params.leftMargin = spacing;
                    else if (i == objs.length - 1)
                        params.rightMargin = spacing;
                }
                cmdView.setTextColor(AppUtils.primaryColor);
                // The 买入 and 卖出 labels get the buy and sell backgrounds; for client 2800 a lone
                // button gets a leading dot icon and the buy or sell text color.
                if (btnLabel.equals("买入")) {
                    if (AppSession.clientConfig.clientType == 2800
                            && objs.length == 1) {
                        cmdView.setText(buildIconText(" " + btnLabel,
                                "tzt_buybutton_dot"));
                        cmdView.setTextColor(AppUtils.buyColor);
                    } else if (AppSession.clientConfig.clientType == 1602
                            || AppSession.clientConfig.clientType == 1502
                            || AppSession.clientConfig.clientType == 2000) {
                        cmdView.setTextColor(Color.WHITE);
                    }
                    cmdView.setBackgroundResource(AppUtils
                            .getResourceId(getContext(), "tzt_tradebtnbg_buy"));
                } else if (btnLabel.equals("卖出")) {
                    if (AppSession.clientConfig.clientType == 2800
                            && objs.length == 1) {
                        cmdView.setText(buildIconText(" " + btnLabel,
                                "tzt_sellbutton_dot"));
                        cmdView.setTextColor(AppUtils.sellColor);
                    } else if (AppSession.clientConfig.clientType == 1602
                            || AppSession.clientConfig.clientType == 1502
                            || AppSession.clientConfig.clientType == 2000) {
                        cmdView.setTextColor(Color.WHITE);
                    }
                    cmdView.setBackgroundResource(AppUtils
                            .getResourceId(getContext(), "tzt_tradebtnbg_sell"));
                } else {
                    cmdView.setBackgroundResource(AppUtils
                            .getResourceId(getContext(), "tzt_tradebtnbg"));
                    cmdView.setTextColor(AppUtils.primaryColor);
                }
                // An empty label hides the button but keeps its place in the row.
                if (AppUtils.isEmpty(btnLabel)) {
                    cmdView.setVisibility(View.INVISIBLE);
                }
                cmdView.setLayoutParams(params);
                String buttonCode = objs[i][1];
                // An empty code becomes "0"; the code is kept both as the tag and, through toInt,
                // as the view id for the click listener.
                if (AppUtils.isEmpty(buttonCode))
                    buttonCode = "0";
                cmdView.setTag(buttonCode);
                cmdView.setId(AppUtils.toInt(buttonCode));
                cmdView.setOnClickListener(new ButtonBarClickListener(this));

                pad.addView(cmdView);
            }
            // Placement is decided after all buttons are built, and the whole bar goes either into
            // secondaryLayout or onto the end of this page.
            if (scrollView != null && secondaryLayout != null && isFlatLayout == false) {
                secondaryLayout.addView(pad);
            } else {
                addView(pad);
            }
        }
    }

    public boolean handleTradeResponse(TztRequest tztRequest, String sServiceNo, String sTradeNo)
    {
        int rtn_oper;
        int modify;
        String title = tztRequest.responseData.getString("title");
        tztRequest.responseData.getString("dates");
        String sMsgString = tztRequest.responseData.getString("stockcode");
        rtn_oper = tztRequest.responseData.getInt("oper");
        modify = tztRequest.responseData.getInt("modify");
        String sRetMessage = tztRequest.responseData.getString("Grid");
        // When modify is negative, oper is read again with -1 as the default.
        if (modify < 0)
            rtn_oper = tztRequest.responseData.getInt("oper", -1);
        // Operations 1 and 2 build a server parameter from the push address setting with socid and
        // type query values; phone mode then opens page 1636, pad mode posts the request through
        // setPendingRequest.
        if (rtn_oper == 1 || rtn_oper == 2) {
            AppUtils.setParam("PARAM_HTTPServer",
                    (String
                            .valueOf(AppSession.getSystemSettings().getValue(
                                    "tzttouzikuaiditextpushurl", 1))
                            + "?socid="
                            + sServiceNo
                            + "&type=" + sTradeNo));
            if (AppSession.clientConfig.phoneMode) {
                AppUtils.setParam("PARAM_TITLE", title);
                ChangePage(1636, true);
            } else
                setPendingRequest(tztRequest);
        } else if (rtn_oper == 3) {
            // Operation 3 shows dialog 932 for modify 1 or 944 for modify 2, with the grid text as
            // message and the stock code as extra; other values show nothing.
            if (modify == 1)
                showDialogWithInfo(932, title, sRetMessage, sMsgString, 3);
            else if (modify == 2)
                showDialogWithInfo(944, title, sRetMessage, sMsgString, 3);
        }
        // Returns true on every path, whatever the operation code.
        return true;
    }

    public Button createButton(String text, int width, int h) {
        Button cmdView = new Button(getContext());
        // Height comes from appState.lineCount scaled to width; h is the left margin before
        // scaling.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                width, appState.scaleToWidth(appState.lineCount));
        params.setMargins(appState.scaleToWidth(h), 0, 0, 0);
        cmdView.setLayoutParams(params);
        cmdView.setPadding(0, 0, 0, 0);
        cmdView.setGravity(Gravity.CENTER);
        cmdView.setBackgroundResource(AppUtils.getResourceId(getContext(),
                "tzt_tradebtnbg"));
        cmdView.setTextSize(appState.cursorX);
        if (AppSession.clientConfig.useThemeTextColor(pageState.pageType)) {
            cmdView.setTextColor(AppUtils.primaryColor);
        }
        cmdView.setText(text);
        return cmdView;
    }

    public LinearLayout createRowLayout(int bg, int pad) {
        // pad is passed to createSectionLayout as its style, so 3 and 2 take the special paddings
        // there.
        LinearLayout rowLayout = this.createSectionLayout(bg, pad);
        rowLayout.setOrientation(LinearLayout.HORIZONTAL);
        rowLayout.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        return rowLayout;
    }

    public TextView createSimpleText(String text) {
        TextView outputLbl = new TextView(getContext());
        outputLbl.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        outputLbl.setSingleLine();
        outputLbl.setTextSize(appState.cursorX);
        outputLbl.setText(text);
        if (AppSession.clientConfig.useThemeTextColor(0)) {
            outputLbl.setTextColor(AppUtils.secondaryColor);
        }
        return outputLbl;
    }

    public void onPageMessage(int code, String text) {
    }

    public void addTextWatcher(tztEditText item) {
        item.addTextChangedListener(new TextWatcherAdapter(this, item));
    }

    public void hideView(Object obj) {
        this.setVisibilityOf(obj, View.INVISIBLE);
    }

    public void sendSendingState(boolean bSending) {
        // Code 6 marks sending started and 7 marks it ended; the shared flag is updated before the
        // message is posted.
        int a1 = 6;
        if (!bSending) {
            a1 = 7;
        }
        sending = bSending;
        uiHandler.sendMessage(Message.obtain(uiHandler, a1));
    }

    public boolean isKeyConsumed(int keyCode) {
        // Hook for onKeyDown; the base returns false, and onKeyDown ignores the result.
        return false;
    }

    public boolean hasMultipleRows(String objStr[][]) {
        // True for more than one row, or for one row with more than two cells. Example:
        // {{"a","1"}} gives false, {{"a","1","x"}} gives true, and null gives false.
        return objStr != null && (objStr.length > 1 || (objStr.length == 1 && objStr[0].length > 2));
    }

    public TextView createHintText(String text) {
        TextView tipsLbl = new TextView(getContext());
        tipsLbl.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tipsLbl.setPadding(spacing, spacing, spacing, spacing);
        // Text size is taken from appState.retryCount2.
        tipsLbl.setTextSize(appState.retryCount2);
        tipsLbl.setText(text);
        if (AppSession.clientConfig.useThemeTextColor(0)) {
            tipsLbl.setTextColor(AppUtils.secondaryColor);
        }
        return tipsLbl;
    }

    public void onLayoutReady() {
    }

    public void onTabSelected(int reqType) {
    }

    public void buildTabBar(int bg, int reqType) {
        // Any earlier tab bar is removed and tabButtons is emptied before the config check, so a
        // page with no configs ends up with no tabs.
        if (tabLayout != null)
            removeView(tabLayout);
        tabButtons = new Vector<Button>();
        if (buttonConfigs == null || buttonConfigs.length <= 0)
            return;
        // The bar takes the page width and the shared item height, so pageBounds must be set.
        int btnHeight = AppSession.getItemHeight();
        tabLayout = new LinearLayout(getContext());
        tabLayout.setLayoutParams(new LinearLayout.LayoutParams(
                getPageWidth(), btnHeight));
        tabLayout.setOrientation(LinearLayout.HORIZONTAL);
        tabLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Only client 1602 or a portrait-locked client paints the bar with bg; the padding is the
        // same in both cases.
        if (AppSession.clientConfig.clientType != 1602
                && !AppSession.isPortraitLocked()) {
            tabLayout.setPadding(this.spacing, 0, this.spacing, 0);
        } else {
            tabLayout.setBackgroundColor(bg);
            tabLayout.setPadding(this.spacing, 0, this.spacing, 0);
        }
        for (int i = 0; i < buttonConfigs.length; i++) {
            Button cmdView = new Button(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT,
                    LinearLayout.LayoutParams.FILL_PARENT);
            params.gravity = Gravity.CENTER;
            params.bottomMargin = this.spacing;
            params.topMargin = this.spacing;
            params.weight = 1;
            // The text color is the value appState.getPollInterval returns for this page type.
            cmdView.setTextColor(appState.getPollInterval(pageState.pageType));
            if (AppSession.clientConfig.clientType == 1602) {
                cmdView.setBackgroundResource(AppUtils.getResourceId(getContext(),
                        "tzt_hqbottombtnbg"));
            } else if (AppSession.clientConfig.clientType == 3300) {
                cmdView.setBackgroundColor(bg);
            } else if (AppSession.clientConfig.clientType == 1200) {
                cmdView.setBackgroundResource(AppUtils.getResourceId(getContext(),
                        "tzt_bottombtnbarbg"));
                params.setMargins(i == 0 ? 0 : this.spacing, this.spacing, 0,
                        this.spacing);
            } else {
                cmdView.setBackgroundResource(AppUtils.getResourceId(getContext(),
                        "tzt_tradebtnbg"));
                params.setMargins(i == 0 ? 0 : this.spacing, this.spacing, 0,
                        this.spacing);
            }
            cmdView.setLayoutParams(params);
            cmdView.setFocusable(true);
            // The tab whose column 1 code equals a positive reqType takes focus; with reqType 0 or
            // less, none does.
            if (reqType > 0 && reqType == AppUtils.toInt(buttonConfigs[i][1])) {
                cmdView.setFocusableInTouchMode(true);
                cmdView.requestFocus();
            }
            // The tag holds the row index, so a click can be mapped back to buttonConfigs.
            cmdView.setTag(i);
            cmdView.setText(buttonConfigs[i][0]);
            cmdView.setSingleLine();
            cmdView.setOnClickListener(new TabClickListener(this, cmdView, reqType));
            tabLayout.addView(cmdView);
            tabButtons.addElement(cmdView);
        }
        // The tab bar is appended after the existing children of the page.
        addView(tabLayout);
    }

    public void onEditTextFocus(tztEditText item) {
    }

    public void goneView(Object obj) {
        this.setVisibilityOf(obj, View.GONE);
    }

    @Override
    public void createBackReq(boolean flag) {
        // The back request builds only the title here.
        setTitle();
    }

    @Override
    public void createReq(boolean flag) {
    }

    /** A query page's answer as text lines: its message (when any), then each row's cells joined by spaces. */
    public void showRows(LinearLayout into, String message, String[][] rows) {
        // Clearing first lets a later call replace the rows rather than add to them; a null row is
        // shown as an empty line.
        into.removeAllViews();
        if (!AppUtils.isEmpty(message)) {
            into.addView(createSimpleText(message));
        }
        for (int i = 0; rows != null && i < rows.length; i++) {
            into.addView(createSimpleText(rows[i] == null ? "" : TextUtils.join(" ", rows[i])));
        }
    }

    /** A spinner (see createSpinner) offering the items. */
    public tztSpinner createSpinner(String optionLabel, String[] items) {
        tztSpinner spinView = createSpinner(optionLabel);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, items);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinView.setAdapter(adapter);
        return spinView;
    }

    public tztSpinner createSpinner(String optionLabel) {
        tztSpinner spinView = new tztSpinner(getContext());
        spinView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        spinView.setPrompt(optionLabel);
        // Clients 1600, 1602 and 3100 get their own spinner background; others keep the platform
        // default.
        if (AppSession.clientConfig.clientType == 1600
                || AppSession.clientConfig.clientType == 1602
                || AppSession.clientConfig.clientType == 3100) {
            spinView.setBackgroundResource(AppUtils.getResourceId(getContext(),
                    "tztspinnerbg"));
        }
        return spinView;
    }

    public boolean isDialogCode(int reqType) {
        boolean flag = false;
        // Returns false whenever this page is not shown, whatever the code.
        if (isShown()) {
            switch (reqType) {
                case 3005:
                case 3009:
                case 2103:
                case 3007:
                case 2151:
                case 4003:
                case 4005:
                case 4001:
                case 4632:
                case 4064:
                case 4634:
                case 4636:
                case 4022:
                case 4004:
                case 4067:
                case 13016:
                case 13017:
                    flag = true;
                    break;
            }
        }
        return flag;
    }

    public void refreshListView() {
        // Without a list view nothing changes and only a log line is written.
        if (listView == null) {
            Logger.log("notifyListViewDataSetChanged",
                    "m_ListView is null");
        } else if (listView.getAdapter() != null
                && listView.getAdapter() instanceof StockListAdapter) {
            itemAdapter = (StockListAdapter) listView.getAdapter();
            itemAdapter.setItems(items);
            itemAdapter.notifyDataSetChanged();
        } else {
            itemAdapter = new StockListAdapter(AppSession.activity,
                    listView, items, pageState.pageType);
            itemAdapter.setItems(items);
            listView.setAdapter(itemAdapter);
        }
    }

    /**
     * Unlike isDialogCode, this does not depend on visibility and uses its own code list.
     */
    public boolean isMarkedCode(int msgCode) {
        boolean dialogFlg = false;
        switch (msgCode) {
            case 3005:
            case 3006:
            case 3009:
            case 3010:
            case 2103:
            case 2104:
            case 3007:
            case 3008:
            case 2151:
            case 2152:
            case 4003:
            case 4004:
            case 4005:
            case 4006:
            case 4001:
            case 4002:
            case 4632:
            case 4633:
            case 4634:
            case 4635:
            case 4636:
            case 4637:
            case 4022:
            case 4023:
            case 12319:
            case 13016:
            case 13017:
                dialogFlg = true;
                break;

        }
        return dialogFlg;
    }

    public void requestRedraw() {
        // repaint posts message 0 after updating bounds, then message 5 follows.
        repaint();
        uiHandler.sendMessage(Message.obtain(uiHandler, 5));
    }

    public void onIndexChanged(int i) {
    }

    public void clearDialogInfo() {
        dialogInfo = null;
    }

    /** Closes the dialog this page shows when its id is dialogId; -1 closes any. */
    public void dismissDialog(int dialogId) {
        // dialogInfo keeps its reference after dismissal; clearDialogInfo drops it.
        if (dialogInfo != null && (dialogId == -1 || dialogInfo.pageType == dialogId)) {
            dialogInfo.dismiss();
        }
    }

    @Override
    public synchronized void getData(TztRequest request) throws IOException {
    }

    @Override
    public View getM_pView() {
        return hostView;
    }

    @Override
    public int getPageType() {
        return pageState.pageType;
    }

    public void showProgressMessage() {
        uiHandler.sendMessage(Message.obtain(uiHandler, 13));
    }

    public void onPageHidden() {
    }

    @Override
    public void initData() {
        // Base setup only clears the shared busy flag; reloadData calls this.
        sending = false;
    }

    public void onPageShown() {
    }

    public void onPageReady() {
    }

    public void reloadData() {
        // Exceptions from initData are logged and swallowed, so the flag reset and the redraw
        // below still run.
        try {
            initData();
        } catch (Exception e) {
            Logger.log("error", Logger.getStackTrace(e));
        }
        // Cleared again in case an override of initData did not.
        sending = false;
        requestRedraw();
    }

    public void clearAppCache() {
        appState.refreshOptionsMenu();
    }

    public void updateBounds() {
        // Example: page height 800 with children 300 and 200 high gives 510, raised to 800;
        // children 900 high give 910.
        int totalHeight = 0;
        if (getHeight() > 0) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = getChildAt(i);
                totalHeight += childView.getHeight();
            }
            // Children that are all 0 high give twice the page height in phone mode or one and a
            // half times in pad mode, for example 1200 for an 800 page.
            if (totalHeight <= 0) {
                totalHeight = pageBounds.height()
                        + (AppSession.clientConfig.phoneMode ? pageBounds
                                .height() : pageBounds.height() / 2);
            } else {
                totalHeight += spacing;
            }
        } else {
            // Before the first layout, when getHeight is 0, twice the page height is assumed.
            totalHeight = pageBounds.height() * 2;
        }
        if (totalHeight < getPageHeight())
            totalHeight = getPageHeight();
        // The measured rect starts at the page top, so its bottom is the top plus the content
        // height, never less than one page.
        this.measuredBounds = new PageRect(pageBounds.left,
                pageBounds.top, pageBounds.right, totalHeight + pageBounds.top);
        this.layoutBounds = this.pageBounds;
    }

    public void onViewsChanged() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // drawn is never cleared here, so only the first draw posts a redraw.
        if (!drawn) {
            drawn = true;
            requestRedraw();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key down is consumed with true; the menu key skips the hook.
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                break;
            default:
                isKeyConsumed(keyCode);
                break;
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode) {
        switch (keyCode) {
            // Only the back key acts; it goes to BackPage and then handleBack(0).
            case KeyEvent.KEYCODE_BACK:
                BackPage();
                break;
        }
        return true;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
                appState.onViewEvent(hostView, -1);
                break;
            case KeyEvent.KEYCODE_BACK:
                // An open popup takes the back key: it closes and the page stays.
                if (appState.isPopupShowing()) {
                    appState.closePopup();
                    break;
                }
                // Any send in progress is ended before backing out, so the shared flag does not
                // stay set.
                if (sending) {
                    sendSendingState(false);
                }
                onKeyUp(keyCode);
                break;
        }
        return true;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onbtnClicked(ButtonEvent e) {
        // appState is reset for the button's id before the action is chosen.
        appState.resetForPage(e.buttonId);
        switch (e.buttonId) {
            case 4:
            case 1104:
            case 1105:
                BackPage();
                break;
            // Button 1000 stops polling and pops the host page stack back to the entry whose key
            // is "1000".
            case 1000:
                CancelRefreshTimer();
                PageNavigator _nav = appState.asViewGroup(hostView).actionHandler;
                _nav.popPagesUntil(_nav.getPageStack(),
                        String.valueOf(e.buttonId), true);
                break;
            case 1012:
                AppUtils.setParam("PARAM_TITLE", "");
                ChangePage(e.buttonId, true);
                break;
            case 1106:
                clearAppCache();
                break;
            case 1514:
                appState.onViewEvent(hostView, -1);
                break;
            // Buttons 2103 and 2151 load the shared trade params before changing page.
            case 2103:
            case 2151:
                appState.getTradeParams(FormBase.tradeParam);
                ChangePage(e.buttonId, true);
                break;
            // Any other id is treated as a page type to open, with a forced refresh.
            default:
                ChangePage(e.buttonId, true);
                break;
        }
    }

    public void loadTitle() {
        AppUtils.setParam("PARAM_TITLE", true);
        String pageTitle = lookupTextById(pageState.pageType, "");
        // An empty lookup keeps the current title.
        if (!AppUtils.isEmpty(pageTitle)) {
            pageState.title = pageTitle;
        }
    }

    public void loadButtonConfigs() {
        // Column 3 of the "commonyes" settings row is parsed into rows of [label, code], kept in
        // buttonConfigs and built into a button bar.
        String _buttonStr = AppSession.getSystemSettings().getValue("commonyes",
                3);
        buttonConfigs = AppUtils.parseTable(_buttonStr);
        buildButtonBar(buttonConfigs);
    }

    @Override
    public void repaint() {
        // Bounds are recomputed before message 0, so the handler sees the new measured height.
        updateBounds();
        uiHandler.sendMessage(Message.obtain(uiHandler, 0));
    }

    public int getPageWidth() {
        return this.pageBounds.width();
    }

    @Override
    public void sendData(boolean flag1, boolean flag2, int direction) {
        // Direction 0 marks sending started and 100 marks it ended; any other value does nothing.
        if (direction == 0) {
            sendSendingState(true);
        } else if (direction == 100) {
            sending = false;
            sendSendingState(false);
        }
    }

    @Override
    public byte[] setData(TztRequest request) {
        return null;
    }

    @Override
    public void setM_bHaveSending(boolean param) {
        // Sets the shared flag without posting a message, unlike sendSendingState.
        sending = param;
    }

    @Override
    public void setScrollMessage(String message) {
        // Pad mode only: the text goes to the host's scrolling text view, if it has one.
        if (!(AppSession.clientConfig.phoneMode)) {
            View _text = appState.asViewGroup(hostView).scrollText;
            if (_text != null)
                ((ScrollTextView) _text).setScrollText(message);
        }
    }

    @Override
    public void setTitle() {

    }

    /** A title bar page shows these texts for pageType; other pages ignore them. */
    public void setTitle(String topText, String titleText, String subtitleText, int pageType) {
    }

    @Override
    public void setValueFormDialog(int pageType, String value, int index) {
    }

    @Override
    public void startDialog(int pageType, String title, String message, int buttons) {
        // message must be non-null for trim; a blank message is dropped unless pageType is 929,
        // and dialogInfo keeps its older value then.
        if (pageType != 929 && AppUtils.isEmpty(message.trim())) {
            return;
        }
        dialogInfo = new ChoiceDialog();
        dialogInfo.pageType = pageType;
        dialogInfo.title = title;
        dialogInfo.message = message;
        dialogInfo.buttons = buttons;
        // Clients 1600 and 1602 hide the keyboard before the dialog.
        if (AppSession.clientConfig.clientType == 1600
                ||
                AppSession.clientConfig.clientType == 1602) {
            appState.hideKeyboard();
        }
        // The dialog is recorded for any type, but message 8 is posted only for a positive page
        // type.
        if (dialogInfo.pageType > 0) {
            uiHandler.sendMessage(Message.obtain(uiHandler, 8));
        }
    }

    public int getPageHeight() {
        return pageBounds.height();
    }

    public void onLayoutChange() {
    }

    public LinearLayout createDividerLayout() {
        LinearLayout divLayout = new LinearLayout(getContext());
        // Full width and 2 pixels high, drawn with the split image.
        divLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT, 2));
        divLayout.setBackgroundResource(AppUtils.getResourceId(getContext(),
                "tzt_poptitlesplit"));
        return divLayout;
    }

    public String getPromptText() {
        // The checks run in order, so any client type of 1600 or above takes the first text before
        // 1200 and 1201 are tested.
        if (AppSession.clientConfig.clientType >= 1600) {
            return "版本升级啦";
        } else if (AppSession.clientConfig.clientType == 1200
                || AppSession.clientConfig.clientType == 1201) {
            return "温馨提示";
        } else {
            return "登录信息";
        }
    }

    public void showLoadingLayout() {
        // The page's own loading layout is used when it exists; otherwise the host view group's
        // loading bar is.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
            requestRedraw();
        } else
            appState.asViewGroup(hostView).showLoadingBar();
    }

    public void hideLoadingLayout() {
        if (loadingLayout != null) {
            // GONE frees the loading layout's space, and the redraw recomputes the page height
            // without it.
            loadingLayout.setVisibility(View.GONE);
            requestRedraw();
        } else
            appState.asViewGroup(hostView).hideLoadingBar();
    }

    public int getBarHeight() {
        // A fixed 50 units run through scaleToWidth.
        return appState.scaleToWidth(50);
    }
}
