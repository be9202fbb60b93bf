/*
 * Builds a stock report detail screen from a main content page, an optional bottom panel, a
 * configurable toolbar and a hidden HK-stock toolbar, added in that order by onLayoutReady, which
 * the constructor calls. Toolbar entries come from system settings as items separated by |, each
 * split into a label and a tag at the comma. ToolbarClickListener and MoreMenuItemListener pass a
 * tapped tag either to ChangePage or back to handleToolbarClick, which opens popups or switches
 * the toolbar mode. The mode is shared through AppGlobals.trendToolbarMode and cache file 48.
 * Request action 44810 carries the warning state: getData stores its exist flag and onRequestDone
 * swaps the warning icons to match.
 */
package com.zalravel.android.simple.layout.reportdetail;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.CacheFile;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.page.AppGlobals;
import com.zalravel.android.simple.page.TabbedPage;
import com.zalravel.android.simple.tool.Logger;

import java.util.LinkedList;

public class ReportDetailLayout extends PageLayout {
    /** The page's state under the names this page reads. */
    public AppSession appConfig = appState;
    private View.OnClickListener buttonClickListener;
    private PopupWindow.OnDismissListener dismissListener;
    public View contentPage;
    public PageRect contentRect;
    /**
     * Reassigned each time a popup opens, so it always refers to the newest popup.
     */
    public MoreMenuPopup moreMenu;
    public PopupWindow moreMenuWindow;
    private MoreMenuPopup.MenuItemListener menuItemListener;
    public ImageView warningIcon;
    private ImageView hkWarningIcon;
    /**
     * Built by addToolbarButtons; handleToolbarClick removes the current row before a mode switch
     * builds a new one.
     */
    LinearLayout toolbarRow = null;
    LinearLayout hkToolbarRow = null;
    /**
     * Field initializers run after the superclass constructor and in textual order, so appConfig
     * is already set here. Without a host view group or a toolbarRect the toolbar height is 0.
     */
    public int toolbarHeight = (this.appConfig.asViewGroup(this.hostView) != null && this.appConfig.asViewGroup(this.hostView).toolbarRect != null) ? this.appConfig.asViewGroup(this.hostView).toolbarRect.height() : 0;
    /**
     * Height of the bottom panel, which is one item height plus 12.
     */
    public int menuOffset = AppSession.getItemHeight() + 12;
    /**
     * Toolbar entries beyond the configured maximum, kept as raw label,tag strings for the
     * overflow popup.
     */
    public LinkedList<String> moreMenuItems = new LinkedList<>();
    /**
     * Holds the last exist flag received in getData; onRequestDone chooses the warning image from
     * it.
     */
    public boolean warningSelected = false;

    public ReportDetailLayout(Activity activity, View parent, int listIdMain, PageRect bounds) {
        super(activity, parent, bounds, listIdMain, false);
        this.buttonClickListener = new ToolbarClickListener(this);
        this.dismissListener = new PopupDismissListener(this);
        this.menuItemListener = new MoreMenuItemListener(this);
        // pageId must be set before onLayoutReady, because addMainPage creates the content page
        // from it.
        this.clientState.pageId = listIdMain;
        // The bounds are adjusted before layout because addMainPage and addBottomPanel read
        // pageBounds.x and width.
        this.pageBounds = adjustBounds(true, this.pageBounds);
        // All child views are built inside the constructor, so any subclass override of
        // addMainPage also runs at this point.
        onLayoutReady();
    }

    /**
     * Handles named tags: the overflow button, the two toolbar-mode switches, and any other tag,
     * which is used as a settings key whose |-separated value lists the entries of a popup.
     */
    void handleToolbarClick(String tag, View view) {
        if (tag.equals("toolbarmoremenu")) {
            this.moreMenu = new MoreMenuPopup(getContext(), this.appConfig.asViewGroup(this.hostView), this.moreMenuItems, this.toolbarHeight, -1);
            this.moreMenuWindow = new PopupWindow(this.moreMenu, -2, -2, true);
            this.moreMenuWindow.setBackgroundDrawable(new BitmapDrawable());
            // Gravity 85 is BOTTOM|RIGHT, so the overflow popup sits at the right edge, raised by
            // toolbarHeight above the bottom.
            this.moreMenuWindow.showAtLocation(this, 85, 0, this.toolbarHeight);
            this.moreMenu.setPopupWindow(this.moreMenuWindow);
            this.moreMenu.setMenuItemListener(this.menuItemListener);
        } else if (tag.equals("tztreportdetailtoolbarbtnrzrq")) {
            // Drops the current toolbar row and builds a new one from the other settings key,
            // appended after all existing children including the HK row; the mode is then saved as
            // 1.
            removeView(this.toolbarRow);
            addToolbarButtons(this, tag);
            isExemptPage(1);
        } else if (tag.equals("tztreportdetailtoolbarbtn")) {
            // The same swap back to the normal entry list, this time saving mode 0.
            removeView(this.toolbarRow);
            addToolbarButtons(this, tag);
            isExemptPage(0);
        } else {
            LinkedList<String> actionList = new LinkedList<>();
            actionList.clear();
            String actionString = AppSession.getSystemSettings().getValue(tag, 8);
            // A missing or empty value, or an empty split, opens nothing and returns before the
            // popup setup below.
            if (actionString == null || actionString.length() <= 0) {
                return;
            }
            String[] actionArray = AppUtils.split(actionString, "|");
            if (actionArray != null && actionArray.length > 0) {
                for (int i = 0; i < actionArray.length; i++) {
                    actionList.add(actionArray[i]);
                }
            } else {
                return;
            }
            this.moreMenu = new MoreMenuPopup(getContext(), this.appConfig.asViewGroup(this.hostView), actionList, this.toolbarHeight, -1);
            this.moreMenuWindow = new PopupWindow(this.moreMenu, -2, -2, true);
            this.moreMenuWindow.setBackgroundDrawable(new BitmapDrawable());
            // Gravity 83 is BOTTOM|LEFT; using the tapped view's left edge as the x offset lines
            // the popup up with that button, just above the toolbar.
            this.moreMenuWindow.showAtLocation(this, 83, view.getLeft(), this.toolbarHeight);
            this.moreMenu.setPopupWindow(this.moreMenuWindow);
            this.moreMenu.setMenuItemListener(this.menuItemListener);
        }
        // For the mode-switch branches this step reconfigures the popup from an earlier open, if
        // there was one.
        if (this.moreMenuWindow != null) {
            this.moreMenuWindow.setFocusable(true);
            this.moreMenuWindow.setOutsideTouchable(true);
            this.moreMenuWindow.setOnDismissListener(this.dismissListener);
            this.moreMenuWindow.setTouchInterceptor(new PopupTouchInterceptor(this));
        }
    }

    private View createDivider() {
        ImageView moreSub = new ImageView(getContext());
        // One dp wide and as tall as the toolbar; one is placed after each toolbar item.
        LinearLayout.LayoutParams layoutParamsMS1 = new LinearLayout.LayoutParams(this.appConfig.dp(1), this.toolbarHeight);
        moreSub.setLayoutParams(layoutParamsMS1);
        moreSub.setBackgroundColor(Color.rgb(92, 92, 92));
        return moreSub;
    }

    @Override // com.zalravel.android.simple.base.PageLayout
    public void BackPage() {
        // Requires contentPage to be a TabbedPage, because the cast throws otherwise.
        TabbedPage tp = (TabbedPage) this.contentPage;
        tp.BackPage();
    }

    @Override // com.zalravel.android.simple.base.PageLayout
    public void CancelRefreshTimer() {
        if (this.contentPage instanceof PageView) {
            ((PageView) this.contentPage).CancelRefreshTimer();
        }
        // headerView belongs to the host view group and is set by addBottomPanel, so its timer is
        // stopped along with the content page's timer.
        if (this.appConfig.asViewGroup(this.hostView).headerView instanceof PageView) {
            ((PageView) this.appConfig.asViewGroup(this.hostView).headerView).CancelRefreshTimer();
        }
        super.CancelRefreshTimer();
    }

    @Override // com.zalravel.android.simple.base.PageLayout
    public void SetReqErrorMsg(String msg, int type, TztRequest request) {
        if (this.sending) {
            sendData(false, true, 100);
        }
        // No message is shown for type -1, an empty text, a silent request or action 44810, so
        // failures of the warning request never reach the user. A negative errorNo opens a dialog;
        // any other errorNo becomes a pending message.
        if (type != -1 && !AppUtils.isEmpty(msg) && !request.silent && request.action != 44810) {
            if (request.errorNo < 0) {
                startDialog(this.clientState.pageId, "", msg, 3);
            } else {
                setPendingMessage(msg, type);
            }
        }
    }

    /**
     * Applies the same TabbedPage cast as BackPage and has the same precondition.
     */
    public TabbedPage isSpecialPlatform() {
        return (TabbedPage) this.contentPage;
    }

    /**
     * Creates page 1099, menuOffset tall, at pageBounds.x. It is stored as the host view group's
     * headerView, where CancelRefreshTimer finds it, and its data is requested at once with
     * createReq(true).
     */
    public void addBottomPanel(LinearLayout parent) {
        PageRect pr = new PageRect(this.pageBounds.x, 0, this.pageBounds.width, this.menuOffset);
        this.appConfig.asViewGroup(this.hostView).headerView = this.appConfig.asViewGroup(this.hostView).pageFactory.createPage(AppSession.activity, this.appConfig.asViewGroup(this.hostView), 1099, pr, true, true);
        ((PageView) this.appConfig.asViewGroup(this.hostView).headerView).createReq(true);
        parent.addView(this.appConfig.asViewGroup(this.hostView).headerView);
    }

    /**
     * Builds toolbarRow from the setting stored under toolbarType. Up to maxItem entries become
     * cells, and the remaining entries go to moreMenuItems behind a ". . ." button. With 5 entries
     * and maxItem 3, entries 0 to 2 become cells, i1 is 2, and entries 3 and 4 fill moreMenuItems.
     */
    public void addToolbarButtons(LinearLayout parent, String toolbarType) {
        int maxItem;
        String maxItemString = AppSession.getSystemSettings().getValue("tztreportdetailtoolbarbtnmaxcount", 8);
        int i = AppUtils.parseInt(maxItemString);
        // A negative parse result falls back to 3 visible items. A configured 0 shows only the
        // overflow button, because every entry then counts as extra.
        if (i < 0) {
            i = 3;
        }
        maxItem = i;
        String actionString = AppSession.getSystemSettings().getValue(toolbarType, 8);
        // With a missing or empty setting no row is added; after a mode switch this leaves no
        // normal toolbar at all.
        if (actionString == null || actionString.length() <= 0) {
            return;
        }
        String[] actionArray = AppUtils.split(actionString, "|");
        if (actionArray == null || actionArray.length <= 0) {
            return;
        }
        this.toolbarRow = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParamsT = new LinearLayout.LayoutParams(getPageWidth(), this.toolbarHeight);
        this.toolbarRow.setLayoutParams(layoutParamsT);
        this.toolbarRow.setOrientation(0);
        // Every cell shares layoutParamsB: width -1 (MATCH_PARENT) with weight 1 splits the row
        // evenly by weight, and gravity 17 is CENTER.
        LinearLayout.LayoutParams layoutParamsB = new LinearLayout.LayoutParams(-1, this.toolbarHeight);
        layoutParamsB.weight = 1.0f;
        layoutParamsB.gravity = 17;
        int i1 = 0;
        if (actionArray.length > maxItem) {
            i1 = actionArray.length - maxItem;
        }
        int idButtonBg = AppUtils.getDrawableId(getContext(), "tzt_hqbottombtnbg");
        for (int i2 = 0; i2 < (actionArray.length > maxItem ? maxItem : actionArray.length); i2++) {
            // Empty entries and entries with an empty label are skipped, but each still uses up
            // one of the maxItem slots.
            if (actionArray[i2] != null && actionArray[i2].length() > 0) {
                String[] toolbarItem = AppUtils.split(actionArray[i2], ",");
                if (toolbarItem != null && toolbarItem.length > 0 && toolbarItem[0] != null && toolbarItem[0].length() > 0) {
                    // A label that contains 预警 becomes an icon-only cell. Its ImageView is kept in
                    // warningIcon so that onRequestDone can swap the image.
                    if (toolbarItem[0].indexOf("预警") >= 0) {
                        LinearLayout layout = new LinearLayout(getContext());
                        layout.setLayoutParams(layoutParamsB);
                        layout.setGravity(17);
                        this.warningIcon = new ImageView(this.toolbarRow.getContext());
                        LinearLayout.LayoutParams warningIconLayout = new LinearLayout.LayoutParams(-2, -2);
                        this.warningIcon.setLayoutParams(warningIconLayout);
                        this.warningIcon.setImageResource(AppUtils.getDrawableId(getContext(), "tztreportdetaillayoutwarning"));
                        if (toolbarItem.length > 1 && toolbarItem[1] != null && toolbarItem[1].length() > 0) {
                            layout.setTag(toolbarItem[1]);
                        }
                        layout.addView(this.warningIcon);
                        layout.setBackgroundResource(idButtonBg);
                        layout.setOnClickListener(this.buttonClickListener);
                        this.toolbarRow.addView(layout);
                    } else {
                        Button button = new Button(this.toolbarRow.getContext());
                        button.setLayoutParams(layoutParamsB);
                        // When ∧ appears after the first character, the text from its last
                        // occurrence to the end is colored rgb(48,48,48). Flag 33 is
                        // SPAN_EXCLUSIVE_EXCLUSIVE.
                        if (toolbarItem[0].lastIndexOf("∧") > 0) {
                            String tempStr1 = toolbarItem[0];
                            SpannableStringBuilder builder = new SpannableStringBuilder(tempStr1);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.rgb(48, 48, 48));
                            builder.setSpan(redSpan, tempStr1.lastIndexOf("∧"), tempStr1.length(), 33);
                            button.setText(builder);
                        } else {
                            button.setText(toolbarItem[0]);
                        }
                        // An entry without a tag part produces a button whose clicks
                        // ToolbarClickListener ignores.
                        if (toolbarItem.length > 1 && toolbarItem[1] != null && toolbarItem[1].length() > 0) {
                            button.setTag(toolbarItem[1]);
                        }
                        button.setTextColor(-1);
                        // Labels of six or more characters get text size 12 instead of 18; text
                        // color -1 above is opaque white.
                        button.setTextSize(toolbarItem[0].length() >= 6 ? 12 : 18);
                        button.setBackgroundResource(idButtonBg);
                        button.setGravity(17);
                        button.setOnClickListener(this.buttonClickListener);
                        this.toolbarRow.addView(button);
                    }
                    // A divider follows each item, so the last visible item also has one before
                    // the overflow button.
                    this.toolbarRow.addView(createDivider());
                }
            }
        }
        // The overflow button carries the tag toolbarmoremenu, which handleToolbarClick matches to
        // open the popup.
        if (i1 > 0) {
            Button moreMenu = new Button(this.toolbarRow.getContext());
            moreMenu.setLayoutParams(layoutParamsB);
            moreMenu.setText(". . .");
            moreMenu.setTextColor(-1);
            moreMenu.setTextSize(18.0f);
            moreMenu.getPaint().setFakeBoldText(true);
            moreMenu.setTag("toolbarmoremenu");
            moreMenu.setBackgroundResource(idButtonBg);
            moreMenu.setOnClickListener(this.buttonClickListener);
            this.toolbarRow.addView(moreMenu);
            this.moreMenuItems.clear();
            for (int i3 = maxItem; i3 < actionArray.length; i3++) {
                this.moreMenuItems.add(actionArray[i3]);
            }
        }
        parent.addView(this.toolbarRow);
    }

    /**
     * Sizes the content page to the page height minus the toolbar, and also minus menuOffset when
     * hasBottomPanel is set. For an 800px page, a 60px toolbar and a 72px offset, that leaves
     * 668px. The page itself comes from the host's page factory, using clientState.pageId.
     */
    public void addMainPage(LinearLayout parent, boolean hasBottomPanel) {
        int mainHeight = getPageHeight() - this.toolbarHeight;
        if (hasBottomPanel) {
            mainHeight -= this.menuOffset;
        }
        this.contentRect = new PageRect(this.pageBounds.x, 0, this.pageBounds.width, mainHeight);
        this.contentPage = this.appConfig.asViewGroup(this.hostView).pageFactory.createPage(AppSession.activity, this.appConfig.asViewGroup(this.hostView), this.clientState.pageId, this.contentRect, true, true);
        parent.addView(this.contentPage);
    }

    // Reads the toolbar mode stored in cache file 48; 0 when missing or invalid.
    public int readCachedToolbarMode() {
        // Any exception while reading ends in the catch, including the one thrown at bytes.length
        // if read returns null. The bytes are decoded with the platform default charset.
        try {
            CacheFile cf = new CacheFile(48, false);
            byte[] buffer = cf.read();
            byte[] bytes = buffer;
            int alen = bytes.length;
            String tmp = new String(bytes);
            int len = tmp.length();
            int nToolBarType = AppUtils.parseInt(tmp);
            if (nToolBarType < 0) {
                nToolBarType = 0;
            }
            return nToolBarType;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Uses the same entry format as addToolbarButtons, read from the setting under toolbarType.
     * Here every entry gets a cell with no overflow cap, labels stay at size 18, and the warning
     * icon is stored in hkWarningIcon.
     */
    public void addHkToolbarButtons(LinearLayout parent, String toolbarType) {
        String actionString = AppSession.getSystemSettings().getValue(toolbarType, 8);
        if (actionString == null || actionString.length() <= 0) {
            return;
        }
        String[] actionArray = AppUtils.split(actionString, "|");
        if (actionArray == null || actionArray.length <= 0) {
            return;
        }
        this.hkToolbarRow = new LinearLayout(getContext());
        LinearLayout.LayoutParams layoutParamsT = new LinearLayout.LayoutParams(getPageWidth(), this.toolbarHeight);
        this.hkToolbarRow.setLayoutParams(layoutParamsT);
        this.hkToolbarRow.setOrientation(0);
        LinearLayout.LayoutParams layoutParamsB = new LinearLayout.LayoutParams(-1, this.toolbarHeight);
        layoutParamsB.weight = 1.0f;
        layoutParamsB.gravity = 17;
        int idButtonBg = AppUtils.getDrawableId(getContext(), "tzt_hqbottombtnbg");
        for (int i2 = 0; i2 < actionArray.length; i2++) {
            if (actionArray[i2] != null && actionArray[i2].length() > 0) {
                String[] toolbarItem = AppUtils.split(actionArray[i2], ",");
                if (toolbarItem != null && toolbarItem.length > 0 && toolbarItem[0] != null && toolbarItem[0].length() > 0) {
                    if (toolbarItem[0].indexOf("预警") >= 0) {
                        LinearLayout layout = new LinearLayout(getContext());
                        layout.setLayoutParams(layoutParamsB);
                        layout.setGravity(17);
                        this.hkWarningIcon = new ImageView(this.hkToolbarRow.getContext());
                        LinearLayout.LayoutParams warningIconLayout = new LinearLayout.LayoutParams(-2, -2);
                        this.hkWarningIcon.setLayoutParams(warningIconLayout);
                        this.hkWarningIcon.setImageResource(AppUtils.getDrawableId(getContext(), "tztreportdetaillayoutwarning"));
                        if (toolbarItem.length > 1 && toolbarItem[1] != null && toolbarItem[1].length() > 0) {
                            layout.setTag(toolbarItem[1]);
                        }
                        layout.addView(this.hkWarningIcon);
                        layout.setBackgroundResource(idButtonBg);
                        layout.setOnClickListener(this.buttonClickListener);
                        this.hkToolbarRow.addView(layout);
                    } else {
                        Button button = new Button(this.hkToolbarRow.getContext());
                        button.setLayoutParams(layoutParamsB);
                        if (toolbarItem[0].lastIndexOf("∧") > 0) {
                            String tempStr1 = toolbarItem[0];
                            SpannableStringBuilder builder = new SpannableStringBuilder(tempStr1);
                            ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.rgb(48, 48, 48));
                            builder.setSpan(redSpan, tempStr1.lastIndexOf("∧"), tempStr1.length(), 33);
                            button.setText(builder);
                        } else {
                            button.setText(toolbarItem[0]);
                        }
                        if (toolbarItem.length > 1 && toolbarItem[1] != null && toolbarItem[1].length() > 0) {
                            button.setTag(toolbarItem[1]);
                        }
                        button.setTextColor(-1);
                        button.setTextSize(18.0f);
                        button.setBackgroundResource(idButtonBg);
                        button.setGravity(17);
                        button.setOnClickListener(this.buttonClickListener);
                        this.hkToolbarRow.addView(button);
                    }
                    this.hkToolbarRow.addView(createDivider());
                }
            }
        }
        // Added as the last child; onLayoutReady hides it right after this call.
        parent.addView(this.hkToolbarRow);
    }

    @Override // com.zalravel.android.simple.base.PageLayout
    public void onRequestDone(TztRequest request) {
        // Only the warning request 44810 updates the icons, and both toolbars show the selected
        // image when warningSelected is true. Either icon is null when its toolbar has no 预警
        // entry.
        if (request.action == 44810 && this.warningIcon != null) {
            if (this.warningSelected) {
                this.warningIcon.setImageResource(AppUtils.getDrawableId(getContext(), "tztreportdetaillayoutwarning_sel"));
            } else {
                this.warningIcon.setImageResource(AppUtils.getDrawableId(getContext(), "tztreportdetaillayoutwarning"));
            }
        }
        if (request.action == 44810 && this.hkWarningIcon != null) {
            this.hkWarningIcon.setImageResource(AppUtils.getDrawableId(getContext(), this.warningSelected ? "tztreportdetaillayoutwarning_sel" : "tztreportdetaillayoutwarning"));
        }
    }

    @Override // com.zalravel.android.simple.base.PageLayout
    public void onLayoutReady() {
        // Clears all children first, so a rebuild does not stack a second set of views.
        removeAllViews();
        boolean isRzrqType = false;
        setBackgroundColor(Color.rgb(42, 42, 42));
        // Page ids 1602 and 3400 add the bottom panel and shrink the main page by menuOffset.
        switch (AppSession.clientConfig.currentPageId) {
            case 1602:
            case 3400:
                isRzrqType = true;
                break;
        }
        addMainPage(this, isRzrqType);
        if (isRzrqType) {
            addBottomPanel(this);
        }
        // -1 means the mode has not been loaded yet. It is read from the cache once and kept in
        // AppGlobals.trendToolbarMode, shared with the stock detail page (same cache file 48).
        if (AppGlobals.trendToolbarMode == -1) {
            AppGlobals.trendToolbarMode = readCachedToolbarMode();
        }
        // Mode 0 uses the normal entry list; any other value, including the 1 saved by the rzrq
        // switch, uses the rzrq list.
        if (AppGlobals.trendToolbarMode == 0) {
            addToolbarButtons(this, "tztreportdetailtoolbarbtn");
        } else {
            addToolbarButtons(this, "tztreportdetailtoolbarbtnrzrq");
        }
        addHkToolbarButtons(this, "tztreportdetailhktoolbarbtn");
        if (this.hkToolbarRow != null) {
            // 8 is GONE; createReq decides later whether this row replaces the normal toolbar.
            this.hkToolbarRow.setVisibility(8);
        }
    }

    @Override // com.zalravel.android.simple.base.PageLayout
    public void createBackReq(boolean isTimer) {
        if (this.contentPage instanceof PageView) {
            ((PageView) this.contentPage).createBackReq(isTimer);
        }
        // The warning request goes out on every call, marked silent on timer passes, after the
        // content page's own background request.
        TztRequest cbr = new TztRequest(44810, 0, this);
        cbr.silent = isTimer;
        cbr.sendRequest();
        super.createBackReq(isTimer);
    }

    @Override // com.zalravel.android.simple.base.PageLayout
    public void createReq(boolean isTimer) {
        if (this.contentPage instanceof PageView) {
            // The normal toolbar is shown unless the stock type is HK, or the stock name is empty
            // and the upper-cased code starts with H. For example, an empty name with code h123
            // shows the HK row.
            if (this.hkToolbarRow != null) {
                // Switch between the normal and the HK toolbar for the current stock
                if (!this.appConfig.isHkStock(FormBase.stockType) && (!AppUtils.isEmpty(FormBase.stockName) || !FormBase.stockCode.toUpperCase().startsWith("H"))) {
                    this.hkToolbarRow.setVisibility(8);
                    if (this.toolbarRow != null) {
                        this.toolbarRow.setVisibility(0);
                    }
                } else {
                    if (this.toolbarRow != null) {
                        this.toolbarRow.setVisibility(8);
                    }
                    this.hkToolbarRow.setVisibility(0);
                }
            } else if (this.toolbarRow != null) {
                this.toolbarRow.setVisibility(0);
            }
            Logger.debug("createReq", "TztHtsccftHqReportDetailLayout.createReq.1,action=20109");
            ((PageView) this.contentPage).createReq(isTimer);
        }
        // The warning request is skipped on timer refreshes, so silent is always false here.
        if (!isTimer) {
            TztRequest rr = new TztRequest(44810, 0, this);
            rr.silent = isTimer;
            rr.sendRequest();
        }
    }

    /**
     * Persists the toolbar mode to cache file 48 and sets AppGlobals.trendToolbarMode. A failed write is
     * ignored, and the in-memory mode still changes.
     */
    public void isExemptPage(int nReportType) {
        try {
            CacheFile cf = new CacheFile(48, true);
            // Stored as the decimal string that readCachedToolbarMode parses back.
            cf.write(new StringBuilder().append(nReportType).toString());
            cf.save();
        } catch (Exception e) {
        }
        AppGlobals.trendToolbarMode = nReportType;
    }

    @Override // com.zalravel.android.simple.base.PageLayout
    public synchronized void getData(TztRequest request) {
        // An exist value of 1 sets warningSelected, and 0 or a missing key clears it; any other
        // value keeps the previous state.
        int bIsExist = request.responseData.getInt("exist", 0);
        if (bIsExist == 0) {
            this.warningSelected = false;
        } else if (bIsExist == 1) {
            this.warningSelected = true;
        }
        setPendingRequest(request);
    }

    @Override // com.zalravel.android.simple.base.PageLayout
    public byte[] setData(TztRequest request) {
        // Adds uniqueid, taken from AppSession.pendingMessage, and the current stock code after
        // the default fields, then returns the base class's result.
        request.sendWithDefaultCode();
        request.addParam("uniqueid", AppSession.pendingMessage);
        request.addParam("stockcode", FormBase.stockCode);
        return super.setData(request);
    }
}
