package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.Toast;

import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.bridge.InterfaceClass;
import com.zalravel.android.simple.layout.AccountStore;
import com.zalravel.android.simple.layout.AdjustPanelPage;
import com.zalravel.android.simple.layout.AlertPanelPage;
import com.zalravel.android.simple.layout.BasePage2;
import com.zalravel.android.simple.layout.ListPage;
import com.zalravel.android.simple.layout.PadEditPanel;
import com.zalravel.android.simple.layout.ParentForm;
import com.zalravel.android.simple.layout.PopupMessageView;
import com.zalravel.android.simple.layout.SelfStockPage;
import com.zalravel.android.simple.layout.TimedInfoPage;
import com.zalravel.android.simple.layout.TimedPage;
import com.zalravel.android.simple.layout.WebPageLayout;
import com.zalravel.android.simple.layout.GjscStyleHq.page.DetailPage;
import com.zalravel.android.simple.layout.GjscStyleHq.page.TabPage;
import com.zalravel.android.simple.tool.AccountInfo;
import com.zalravel.android.simple.tool.BitmapLoader;
import com.zalravel.android.simple.tool.KeyboardHelper;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.tool.PopupTitleView;
import com.zalravel.android.simple.ui.QuotePageView;
import java.util.Vector;

public class AppSession {
    public static AccountInfo accountInfo;
    /** 当前上下文 */
    public static Activity activity;
    public static Intent intent;
    public static String statusText = "";
    public static String accountHint = "";
    public static String pendingParam = "";
    public static boolean initialized = false;
    public static boolean started = false;
    public static Vector<StockInfo> infoItems = new Vector<StockInfo>();
    public static String accountKey = "";
    public static boolean accountLoggedIn = false;
    public static boolean isBusy = false;
    public static ClientConfig clientConfig = new ClientConfig();
    /** 弹框提示框 */
    public Toast toast;
    public int densityDpi;
    public float density;
    /** 主窗口高度 */
    public int viewHeight;
    /** 主窗口宽度 */
    public int pageNumber;
    public int screenHeight;
    public AddressConfig hqAddress;
    public Bitmap snapshot;
    public boolean chartVisible;
    /** 当前弹窗页号 */
    public int lastPageId;
    /** 当前弹窗对象 */
    public PopupWindow popupWindow;
    public boolean dismissing = false;
    public final int layoutMode;
    public int anchorOffset;
    public int itemCount;
    public int itemOffset;
    public int offsetY;
    public String lastMessage;
    public boolean dataChanged;
    public int dataResult;
    public int dataStatus;
    public String currentTitle;
    public boolean queryPending;
    public boolean[] featureFlags;
    public boolean simpleMode;
    public AccountStore accountStore;
    public String extraInfo;
    public boolean hasAccount;

    /** 序列化自选股 */
    public String serializeItems(Vector<StockInfo> items) {
        // Drops null entries and entries whose code is "--" from the passed vector itself, then
        // joins the rest as "code|codeType,". Items 600000/1 and 000001/2 give
        // "600000|1,000001|2,", with the trailing comma kept.
        String output = "";
        if (items != null) {
            for (int item = 0; item < items.size(); item++) {
                StockInfo data = items.elementAt(item);
                if (data != null) {
                    if (data.code.equals("--")) {
                        items.remove(item);
                        // Step back because remove() shifted the next element into this index;
                        // without it that element would be skipped.
                        item--;
                    } else {
                        output = output + data.code + "|" + data.codeType + ",";
                    }
                } else {
                    items.remove(item);
                    item--;
                }
            }
        } else {
            // Only the local reference is replaced, so a null argument yields an empty string and
            // the caller still holds null.
            items = new Vector<StockInfo>();
        }
        if (output.startsWith(",")) {
            output = output.substring(1, output.length());
        }
        return output;
    }

    /**
     * 弹出快照
     *
     * @param snapshotId 弹窗页号
     * @param snapshotPageMode 快照开关下标
     */
    public synchronized void showSnapshot(int snapshotId, int snapshotPageMode) {
        // snapshotPageMode must be a valid index into featureFlags. The flag is cleared and saved
        // before the popup appears, so each snapshot is shown at most once per stored flag.
        boolean value = featureFlags[snapshotPageMode];
        if (value) {
            ImageView imgv = new ImageView(activity);
            imgv.setOnKeyListener(new SnapshotKeyListener(this));
            imgv.setOnTouchListener(new SnapshotTouchListener(this));

            featureFlags[snapshotPageMode] = false;
            saveFeatures();
            imgv.setImageBitmap(snapshot);
            // pageNumber holds the main window width here, so the image covers the whole page
            // area.
            imgv.setLayoutParams(new LinearLayout.LayoutParams(pageNumber, viewHeight));
            // 160 of 255 leaves the snapshot partly see-through over the page.
            imgv.setAlpha(160);
            popupWindow = new PopupWindow(imgv, pageNumber, viewHeight, true);
            popupWindow.showAtLocation(imgv, Gravity.CENTER, 0, 0);
            lastPageId = snapshotId;
            if (popupWindow == null) {
                return;
            }
        }
    }

    /**
     * Most types use column 4 of row itemIndex as the info string, so that row needs at least five
     * columns. 20193, 20194, 20195, 20198 and the 20610–20619 range never read lst_0.
     */
    public void applyInfoParam(int requestTs, int itemIndex, String[][] lst_0) {
        switch (requestTs) {
            case 20191:
                AppUtils.setParam("PARAM_INFOSTRING", lst_0[itemIndex][4]);
                break;
            case 20192:
                AppUtils.setParam("PARAM_INFOSTRING", lst_0[itemIndex][4]);
                break;
            case 20193:
                AppUtils.setParam("PARAM_INFOSTRING", "56");
                break;
            case 20194:
                AppUtils.setParam("PARAM_INFOSTRING", "");
                break;
            case 20195:
                // Leaves PARAM_INFOSTRING as it was.
                break;
            case 20196:
                AppUtils.setParam("PARAM_INFOSTRING", lst_0[itemIndex][4]);
                break;
            case 20197:
                AppUtils.setParam("PARAM_INFOSTRING", lst_0[itemIndex][4]);
                break;
            case 20198:
                AppUtils.setParam("PARAM_INFOSTRING", "");
                break;
            default:
                // Types 20610 to 20619 send the serialized self-stock list instead, loading it
                // first when empty. Serializing also prunes invalid entries from infoItems.
                if ((requestTs >= 20610) && (requestTs < 20620)) {
                    if (AppUtils.isEmptyList(infoItems)) {
                        loadSelfStocks();
                    }
                    AppUtils.setParam("PARAM_INFOSTRING", serializeItems(infoItems));
                } else {
                    AppUtils.setParam("PARAM_INFOSTRING", lst_0[itemIndex][4]);
                }
        }
    }

    /** 显示弹窗 */
    public synchronized void showPage(int id, View mv, PageRect po, ViewGroupBase gp) {
        // While popup 1961 is showing, requests for any other page are ignored, and a non-positive
        // id is never shown. Otherwise the current popup is dismissed before a new one is built.
        if ((id <= 0) || ((lastPageId == 1961) && (id != 1961) && (popupWindow != null) && ((popupWindow == null) || popupWindow.isShowing()))) {
            return;
        }
        dismissPopup();
        View page = null;
        int myTop;
        // myTop is the popup width and bottgle its height. The height never exceeds the main
        // window height.
        if (clientConfig.padLayout) {
            myTop = scaleToWidth(337);
        } else {
            // When padLayout is off, gp must be a PadViewGroup.
            myTop = ((PadViewGroup) gp).popupWidth;
        }
        int bottgle = Math.min(scaleToWidth(497), viewHeight);

        int tabLsitId = 0;
        // cases leaving the switch with a plain break build the message popup below
        createPage: {
            switch (id) {
            case 1018:
            case 1071:
            case 1074:
            case 1152:
            case 1610:
            case 1961:
            case 1962:
            case 1963:
            case 1964:
            case 2149:
            case 2150:
            case 2517:
            case 2527:
            case 2537:
            case 2604:
                page = gp.actionHandler.buildPage(activity, gp, id, new PageRect(0, 0, myTop, bottgle), false, true);
                break createPage;
            case 1153:
            case 1513:
                page = gp.actionHandler.buildPage(activity, gp, id, new PageRect(0, 0, myTop, bottgle), false, true);
                break createPage;
            case 1287:
                // Only client type 2800 turns 1287 into a message popup labelled with its own id;
                // other clients show nothing.
                if (clientConfig.clientType == 2800) {
                    tabLsitId = id;
                    break;
                }
                return;
            case 1512:
                // The popup takes the intrinsic size of the search background drawable.
                myTop = activity.getResources().getDrawable(AppUtils.getResourceId(activity, "tzt_padquerysearchbg")).getIntrinsicWidth();
                bottgle = activity.getResources().getDrawable(AppUtils.getResourceId(activity, "tzt_padquerysearchbg")).getIntrinsicHeight();
                page = findViewByName("tzt_padquerykeyboard");
                break createPage;
            case 1514:
                break;
            case 1518:
            case 2118:
                page = new SelfStockPage(activity, gp, id, new PageRect(0, 0, myTop, bottgle));
                ((PageLayout) page).createReq(false);
                break createPage;
            case 1522:
                page = new PopupTitleView(activity, gp, getTopBarHeight());
                break createPage;
            case 1538:
            case 1539:
                // mv must be a QuotePageView or a TabPage. po supplies the page size here and
                // later the popup size and position.
                if (mv instanceof QuotePageView) {
                    page = new ListPage(activity, gp, id, new PageRect(0, 0, po.width(), po.height()));
                    ((ListPage) page).setSourceView(mv);
                } else if (mv instanceof TabPage) {
                    DetailPage detailPage = new DetailPage(activity, gp, id, new PageRect(0, 0, po.width(), po.height()), null);
                    detailPage.setSourceView(mv);
                    page = detailPage;
                }
                ((PageLayout) page).createReq(false);
                break createPage;
            case 1626:
                page = new TimedInfoPage(activity, gp, id, new PageRect(0, 0, myTop, bottgle));
                ((PageLayout) page).createReq(false);
                break createPage;
            case 2005:
                page = clientConfig.createPage(activity, gp, id, new PageRect(0, 0, myTop, bottgle), false, false);
                if (page == null) page = new TimedPage(activity, gp, id, new PageRect(0, 0, myTop, bottgle));
                // The request is sent only when an account key is present.
                if (!AppUtils.isEmptyString(accountKey)) {
                    ((PageLayout) page).createReq(false);
                }
                break createPage;
            case 2050:
            case 4020:
                page = clientConfig.createPage(activity, gp, id, new PageRect(0, 0, myTop, bottgle), false, false);
                if (page == null) page = new BasePage2(activity, gp, id, new PageRect(0, 0, myTop, bottgle));
                ((PageLayout) page).createReq(false);
                break createPage;
            case 2051:
                page = new ParentForm(activity, gp, id, new PageRect(0, 0, myTop, bottgle));
                ((PageLayout) page).createReq(false);
                break createPage;
            case 2116:
                page = new AlertPanelPage(activity, gp, id, new PageRect(0, 0, myTop, bottgle));
                ((PageLayout) page).createReq(false);
                break createPage;
            case 4058:
                page = new AdjustPanelPage(activity, gp, id, new PageRect(0, 0, myTop, bottgle));
                ((PageLayout) page).createReq(false);
                break createPage;
            case 10021:
                // On phones the supplied rect is replaced by the default popup size. The built
                // page must be a WebPageLayout.
                if (!clientConfig.padLayout) {
                    po = new PageRect(0, 0, myTop, bottgle);
                }
                page = gp.actionHandler.buildPage(activity, gp, id, po, false, true);
                ((WebPageLayout) page).setSourceView(mv);
                break createPage;
            case 10068:
                page = new PadEditPanel(activity, gp, getPadding());
                break createPage;
            default:
                return;
            }
            // The message popup takes its list id from mv's page state unless 1287 already set it.
            if (tabLsitId <= 0) {
                if (mv instanceof PageLayout) {
                    tabLsitId = ((PageLayout) mv).pageState.listId;
                } else if (mv instanceof FormBase) {
                    tabLsitId = ((FormBase) mv).pageState.listId;
                }
            }
            page = new PopupMessageView(activity, gp, tabLsitId);
            // The message popup spans the full page width.
            myTop = getInstance().pageNumber;
        }

        if (page != null) {
            if (id == 1512) {
                popupWindow = new PopupWindow(page, myTop, bottgle, true);
                new KeyboardHelper(page, activity, gp.headerView);
                popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(AppUtils.getResourceId(activity, "tzt_padquerysearchbg")));
                // Subtracting the width puts the popup's right edge at the given x: po.right, or
                // getFontSize() when po is empty.
                if (PageRect.isEmpty(po))
                    popupWindow.showAtLocation(page, 0, getFontSize() - myTop, itemCount + getOffsetTop());
                else
                    popupWindow.showAsDropDown(page, po.right - myTop, po.height() + getOffsetTop());
            } else if (id != 1514 && (clientConfig.clientType != 2800 || id != 1287)) {
                if (id == 1522) {
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted
                    // to content.
                    popupWindow = new PopupWindow(page, -1, -2, true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    // Placed just below the status bar and top bar, or at the very top when the
                    // source page sets noTopOffset.
                    int setTop = getTopBarHeight() + getStatusBarHeight(activity);
                    if (mv != null) {
                        ListState listState = null;
                        if (mv instanceof PageLayout) {
                            listState = ((PageLayout) mv).pageState;
                        } else if (mv instanceof FormBase) {
                            listState = ((FormBase) mv).pageState;
                        }
                        if (listState != null && listState.noTopOffset) setTop = 0;
                    }
                    popupWindow.showAtLocation(page, Gravity.TOP, 0, setTop);
                    ((PopupTitleView) page).setPopupWindow(popupWindow);
                } else if (id == 10068) {
                    popupWindow = new PopupWindow(page, LinearLayout.LayoutParams.MATCH_PARENT, getPadding(), true);
                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                    popupWindow.showAtLocation(page, Gravity.BOTTOM, 0, 0);
                    ((PadEditPanel) page).setPopupWindow(popupWindow);
                } else if (id != 1513 && id != 1153 && id != 1152 && id != 1518 && id != 2118 && id != 1961
                        && id != 1074 && id != 1071 && (clientConfig.padLayout || id != 10021)) {
                    // 1538, 1539, 1610 and pad 10021 take po's exact size and position with the
                    // menu background, so po must be non-null for them.
                    if (id != 1538 && id != 1539 && id != 1610 && (!clientConfig.padLayout || id != 10021)) {
                        // Login-type pages use the login background when that resource exists, and
                        // the standard popup background otherwise.
                        if (id != 2050 && id != 4020 && id != 2005) {
                            // 2149, 2150 and 1962 are centered with no background set. Every other
                            // id is wrapped in a ScrollView so tall content can scroll within the
                            // fixed height.
                            if (id != 2149 && id != 2150 && id != 1962) {
                                ScrollView vp = new ScrollView(activity);
                                vp.setLayoutParams(new LinearLayout.LayoutParams(myTop, bottgle));
                                vp.addView(page);
                                popupWindow = new PopupWindow(vp, myTop, bottgle, true);
                                popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(AppUtils.getResourceId(activity, "tzt_popupwindowbg")));
                                popupWindow.showAtLocation(vp, Gravity.CENTER, 0, 0);
                            } else {
                                popupWindow = new PopupWindow(page, myTop, bottgle, true);
                                popupWindow.showAtLocation(page, Gravity.CENTER, 0, 0);
                            }
                        } else {
                            popupWindow = new PopupWindow(page, myTop, bottgle, true);
                            int loginBgId = AppUtils.getResourceId(activity, "tzt_tradeloginbgimg");
                            int bgId = loginBgId <= 0 ? AppUtils.getResourceId(activity, "tzt_popupwindowbg") : loginBgId;
                            popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(bgId));
                            popupWindow.showAtLocation(page, Gravity.CENTER, 0, 0);
                        }
                    } else {
                        popupWindow = new PopupWindow(page, po.width(), po.height(), true);
                        popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(AppUtils.getResourceId(activity, "tzt_techmenubg")));
                        popupWindow.showAtLocation(page, Gravity.TOP | Gravity.LEFT, po.left, po.top);
                    }
                } else {
                    popupWindow = new PopupWindow(page, myTop, bottgle, true);
                    popupWindow.setBackgroundDrawable(activity.getResources().getDrawable(AppUtils.getResourceId(activity, "tzt_popupwindowbg")));
                    popupWindow.showAtLocation(page, Gravity.CENTER, 0, 0);
                }
            } else {
                // A message popup with empty text is not shown, and lastPageId stays unchanged.
                if (AppUtils.isEmptyString(((PopupMessageView) page).getText())) {
                    return;
                }
                popupWindow = new PopupWindow(page, myTop, -2, true);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                // Sits above the button bar unless the source page sets noBottomOffset.
                int setTop = getButtonHeight();
                if (mv != null) {
                    ListState listState = null;
                    if (mv instanceof PageLayout) {
                        listState = ((PageLayout) mv).pageState;
                    } else if (mv instanceof FormBase) {
                        listState = ((FormBase) mv).pageState;
                    }
                    if (listState != null && listState.noBottomOffset) setTop = 0;
                }
                popupWindow.showAtLocation(page, Gravity.BOTTOM, 0, setTop);
                ((PopupMessageView) page).setPopupWindow(popupWindow);
            }
            // Recorded only after a popup was built. The dismiss listener receives the same id.
            lastPageId = id;
            if (popupWindow != null) {
                popupWindow.setOnDismissListener(new PopupDismissListener(this, id, gp));
            }
        }
    }

    public void selectItem(int pageId, ViewGroupBase viewGroupBase) {
        // viewGroupBase must be a PadViewGroup.
        if (viewGroupBase != null) {
            ((PadViewGroup) viewGroupBase).selectItem(pageId);
        }
    }

    public void applyAction(int actionType, AddressConfig newConfig) {
        switch (actionType) {
            case 0: applyQuoteHost(newConfig);
                break;
            case 1: applyTradeHost(newConfig);
                break;
            case 2: loadHostConfig(newConfig);
                break;
            case 3: applyAltHost(newConfig);
                break;
            default: break;
        }
        // Called for every action type, including unknown ones that changed nothing, so newConfig
        // must be non-null.
        newConfig.commit();
    }

    /** 退出登录 */
    public void handleLogout(int nResult, PageLayout pageLayout, int pageId, boolean needConfirm) {
        // pageLayout may be null only in interface mode, and then needConfirm must be false
        // because the dialogs open on it. The account is reported before any branch runs, even for
        // unhandled nResult values.
        if ((pageLayout == null) && (!clientConfig.interfaceMode)) {
            return;
        }
        if (accountInfo != null) {
            reportAccount(accountInfo.accountNo);
        }
        switch (nResult) {
            case 2128:
                TztRequest.tokenDefault = "";
                // Client types 1600 and 1602 end here. They reset the whole session, drop the
                // account store, notify the interface bridge, and never reach clearTradeAccount.
                if ((clientConfig.clientType == 1600) || (clientConfig.clientType == 1602)) {
                    if ((!accountLoggedIn)) {
                        if (needConfirm) {
                            pageLayout.startDialog(941, "", "当前没有账号登录!", 1);
                        }
                    } else {
                        accountLoggedIn = false;
                        isBusy = false;
                        resetSession();
                        accountStore = null;
                        if (needConfirm && (!isPortraitLocked())) {
                            pageLayout.startDialog(941, "", "账号已成功退出!", 3);
                        }
                    }
                    if (clientConfig.interfaceMode && (InterfaceClass.instance != null)) {
                        InterfaceClass.instance.sendMessage(3802, 1, "交易账号已经登出\r\n");
                    }
                    return;
                }
                accountLoggedIn = false;
                clearTradeAccount();
                if (needConfirm) {
                    pageLayout.startDialog(pageId, "", "交易账号已登出", 3);
                }
                break;
            case 4043:
                resetSession();
                if (needConfirm) {
                    pageLayout.startDialog(pageId, "", "融资融券账号已登出", 3);
                }
                break;
            case 4707:
                clearSecondary();
                if (needConfirm) {
                    pageLayout.startDialog(pageId, "", "期货账号已登出", 3);
                }
                break;
        }
    }

    /** 在快照位图上绘制引导图 */
    public void drawDecorations(int chartId, PageRect[] trendRect, View locationType) {
        // Runs only when the flag for chartId is set and the client type is not 1602. It only
        // prepares snapshot, which showSnapshot displays later. locationType must be a
        // ViewGroupBase.
        if (featureFlags[chartId] && (clientConfig.clientType != 1602)) {
            try {
                // Each call replaces any earlier snapshot with a new page-sized RGB_565 bitmap.
                snapshot = Bitmap.createBitmap(pageNumber, viewHeight, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(snapshot);
                Bitmap ASKTRACE_StarNewHigh = new BitmapLoader(activity, "tzt_dh_gl").bitmap;
                Paint paint = new Paint();
                paint.setTextAlign(Paint.Align.CENTER);

                // Rect tops are moved below the header in the caller's array itself, so a second
                // call with the same array shifts them again.
                for (int i = 0; i < trendRect.length; i++) {
                    trendRect[i].top = trendRect[i].top + ((ViewGroupBase) locationType).headerView.getBottom();
                }
                // Chart 0 reads three rects and chart 1 reads four. Any exception, including a
                // short array or a missing image, is swallowed and leaves a partly drawn snapshot.
                switch (chartId) {
                case 0:
                    Bitmap BTN_ANS_MSG = new BitmapLoader(activity, "tzt_dh_sy_hd").bitmap;
                    // Chart 0 also pushes every rect down by the height of the tzt_dh_sy_hd image.
                    for (int i = 0; i < trendRect.length; i++) {
                        trendRect[i].top += BTN_ANS_MSG.getHeight();
                    }
                    canvas.drawBitmap(BTN_ANS_MSG, trendRect[0].left, trendRect[0].top, paint);
                    Bitmap tzt_dh_sy_tohd = new BitmapLoader(activity, "tzt_dh_sy_tohd").bitmap;
                    canvas.drawBitmap(tzt_dh_sy_tohd, trendRect[0].left, trendRect[0].top + BTN_ANS_MSG.getHeight(), paint);
                    Bitmap tzt_dh_sy_wz = new BitmapLoader(activity, "tzt_dh_sy_wz").bitmap;
                    canvas.drawBitmap(tzt_dh_sy_wz, trendRect[1].left, trendRect[1].top, paint);
                    canvas.drawBitmap(ASKTRACE_StarNewHigh, trendRect[2].left, trendRect[2].top, paint);
                    Bitmap tzt_dh_sy_top = new BitmapLoader(activity, "tzt_dh_sy_top").bitmap;
                    canvas.drawBitmap(tzt_dh_sy_top, trendRect[2].left + (ASKTRACE_StarNewHigh.getWidth() / 2), trendRect[2].top - ASKTRACE_StarNewHigh.getHeight(), paint);
                    break;
                case 1:
                    canvas.drawBitmap(ASKTRACE_StarNewHigh, trendRect[0].left, trendRect[0].top, paint);
                    Bitmap tzt_dh_fs_topl = new BitmapLoader(activity, "tzt_dh_fs_topl").bitmap;
                    canvas.drawBitmap(tzt_dh_fs_topl, trendRect[0].left + (ASKTRACE_StarNewHigh.getWidth() / 2), trendRect[0].top + ASKTRACE_StarNewHigh.getHeight(), paint);
                    canvas.drawBitmap(ASKTRACE_StarNewHigh, trendRect[1].left, trendRect[1].top, paint);
                    Bitmap ASKTRACE_StarNewHigh_topr = new BitmapLoader(activity, "tzt_dh_fs_topr").bitmap;
                    canvas.drawBitmap(ASKTRACE_StarNewHigh_topr, trendRect[1].left, trendRect[1].top + ASKTRACE_StarNewHigh.getHeight(), paint);
                    Bitmap tzt_dh_fs_wz = new BitmapLoader(activity, "tzt_dh_fs_wz").bitmap;
                    canvas.drawBitmap(tzt_dh_fs_wz, trendRect[2].left, trendRect[2].top, paint);
                    Bitmap tzt_dh_fs_hd = new BitmapLoader(activity, "tzt_dh_fs_hd").bitmap;
                    canvas.drawBitmap(tzt_dh_fs_hd, trendRect[3].left, trendRect[3].top, paint);
                    break;
                default:
                    break;
                }
                canvas.save(Canvas.ALL_SAVE_FLAG);
                canvas.restore();
            }
            catch (Exception e) {
            }
        }
    }

    /** 读取屏幕参数并计算弹窗偏移 */
    public void initDisplay(Activity activity, PageRect rect) {
        DisplayMetrics displayMetrics = activity.getApplicationContext().getResources().getDisplayMetrics();
        densityDpi = displayMetrics.densityDpi;
        density = displayMetrics.density;
        Logger.log("densityDpi", "densityDpi = " + densityDpi);
        Logger.log("densityDpi", "density = " + density);
        screenHeight = displayMetrics.heightPixels;
        // showPage and showSnapshot size their popups from these fields, so this must run before
        // them.
        viewHeight = rect.height();
        pageNumber = rect.width();
        // A negative anchorOffset counts up from the bottom: -50 with a view height of 800 becomes
        // 750. Once converted it is non-negative, so later calls leave it alone.
        if (anchorOffset < 0) {
            anchorOffset += viewHeight;
        }
        if (simpleMode) {
            itemOffset = 0;
            itemCount = 0;
        } else {
            // The configured offsets are scaled by width; simple mode drops them entirely.
            itemCount = clientConfig.topOffset;
            itemOffset = clientConfig.bottomOffset;
            itemCount = scaleToWidth(itemCount);
            itemOffset = scaleToWidth(itemOffset);
        }
    }

    /** 打开链接 */
    public void openUrl(Activity activity, String url, boolean shouldClose, ViewGroupBase viewGroup) {
        // A URL that cannot be parsed or opened is ignored, and the page is still closed when
        // shouldClose is set.
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        } catch (Exception ex) {}
        if (shouldClose)
            closePage(viewGroup);
    }

    public void onViewEvent(View rootView, int pageId) {
    }

    public void forwardEvent(View mView, String paramString1, String paramString2, String paramString3, PageView pageView, int paramInt4) {
        // Only pad layouts outside simple mode forward events.
        if (!simpleMode && clientConfig.padLayout) {
            PageLayout pageLayout;
            if (mView instanceof MyScrollView) {
                pageLayout = (PageLayout) ((MyScrollView) mView).parentGroup.headerView;
            } else if (mView instanceof ViewGroupBase) {
                pageLayout = (PageLayout) ((ViewGroupBase) mView).headerView;
            } else {
                pageLayout = (PageLayout) mView;
            }
            if (pageLayout != null) {
                // dispatchEvent receives the second string argument before the first. Keep this
                // order when changing either side.
                pageLayout.dispatchEvent(paramString2, paramString1, paramString3, paramInt4);
            }
        }
    }
}
