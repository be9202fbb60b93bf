/*
 * A tab bar page whose buttons come from rows of label and action code, each button tagged with
 * its action code. buildTabs lays the buttons into a given row, marking the one matching a chosen
 * action as selected. A click goes through TabBarClickListener to onTabClick. There, an action
 * that is not a free function is forwarded as an event with trade status 1. Otherwise the clicked
 * tab is highlighted, the others in menuLayout are reset, and a request is queued when the action
 * differs from the current pageType. The mode checks ask appState about the form's current action.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;

public class TabBarView extends PageLayout {
    public ImageView arrowImage;
    public PageRect firstRect;
    public LinearLayout menuLayout;
    public int normalColor;
    public int itemWidth;
    public PageRect secondRect;
    public PageRect thirdRect;
    public int offset;
    public int pageType;
    public int selectedColor;
    public int selectedTab;
    public View separatorView;
    public String tabCode;
    public int visibility;
    WebPageLayout popupView;
    public View.OnClickListener clickListener;
    /** The tab rows ("label,pageType") of the bar and of the chart bar; the page's bounds. */
    public String[][] tabItems;
    public String[][] trendTabs;
    public PageRect screenRect;

    public TabBarView(Activity activity, View view, int i, PageRect pageRect) {
        super(activity, view, pageRect, i, true);
        // 8 is the value of View.GONE.
        this.visibility = 8;
        this.popupView = null;
        this.normalColor = Color.rgb(106, 113, 121);
        // resetColors at the end of the constructor overwrites both colours, so this highlight
        // colour does not survive construction.
        this.selectedColor = AppUtils.highlightColor;
        this.offset = 0;
        this.clickListener = new TabBarClickListener(this);
        this.screenRect = this.pageBounds;
        this.pageState.pageId = i;
        // Three times one tab's width, which is the scaled middle font plus spacing on each side;
        // e.g. a scaled font of 20 and spacing 5 give (20 + 10) * 3 = 90.
        this.itemWidth = (this.appState.scale(this.appState.middleFontSize) + (this.spacing * 2)) * 3;
        String menuAction = AppUtils.getParam("PARAM_HQMENUACTION", true);
        int actionId = AppUtils.parseInt(menuAction);
        // Only a positive parsed action replaces pageType; a missing or non-numeric parameter
        // leaves the default.
        if (actionId > 0) {
            this.pageType = actionId;
        }
        resetColors();
    }

    public int getSelectedType() {
        return this.pageType;
    }

    public boolean isSpecialType() {
        // True for client types 1000 through 1099 inclusive.
        return AppSession.clientConfig.clientType >= 1000 && AppSession.clientConfig.clientType < 1100;
    }

    public boolean isFirstMode() {
        return this.appState.isHkStock(FormBase.currentAction);
    }

    public boolean isSecondMode() {
        return this.appState.isUsStock(FormBase.currentAction);
    }

    public boolean isDerivedMode() {
        return this.appState.isFutures(FormBase.currentAction) || this.appState.isForex(FormBase.currentAction);
    }

    public PageView isSpecialPlatform() {
        return null;
    }

    public void resetColors() {
        this.normalColor = Color.rgb(106,113,121);
        this.selectedColor = Color.rgb(0,140,220);
    }

    public void onTabClick(View view) {
        try {
            // The tag holds the action code set in buildTabs; any exception on the way, such as a
            // missing tag, is caught and printed below.
            int action = AppUtils.parseInt(view.getTag().toString());
            if (!AppSession.isFreeFunction(action)) {
                this.appState.forwardEvent(this.hostView, this.appState.getViewGroup(this.hostView).buildTradeStatus(1), "", "", this, this.pageState.pageId);
            } else {
                view.setBackgroundResource(AppUtils.getResourceId(getContext(), "hq_zixuan_bianji_btn"));
                if (this.menuLayout != null) {
                    for (int i = 0; i < this.menuLayout.getChildCount(); i++) {
                        View childAt = this.menuLayout.getChildAt(i);
                        // Every child except the clicked action's tab goes back to the default
                        // background, so only one tab stays marked.
                        if (childAt != null && AppUtils.parseInt(childAt.getTag().toString()) != action) { // the other tabs unmarked
                            childAt.setBackgroundResource(AppUtils.getResourceId(getContext(), "tzt_hqtoptabdefult"));
                        }
                    }
                }
                // Clicking the page already shown still updates the highlighting but queues no
                // request.
                if (this.pageType == action) {
                    return;
                }
                setPendingRequest(new TztRequest(action, 0, null));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    public void buildTabs(String[][] strArr, LinearLayout linearLayout, int i) {
        // A null or empty row set or a null layout leaves the layout untouched, old buttons
        // included; rows with fewer than two entries are skipped.
        if (strArr != null && strArr.length > 0 && linearLayout != null) {
            linearLayout.removeAllViews();
            for (int i2 = 0; i2 < strArr.length; i2++) {
                String[] strArr2 = strArr[i2];
                if (strArr2 != null && strArr2.length >= 2) {
                    int action = AppUtils.parseInt(strArr2[1]);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -1);
                    layoutParams.weight = 1.0f;
                    layoutParams.leftMargin = this.spacing;
                    // The first button gets a left margin of 2 and the last keeps spacing on the
                    // left plus 2 on the right; a single row counts as first only.
                    if (i2 == 0) {
                        layoutParams.leftMargin = 2;
                    } else if (i2 == strArr.length - 1) {
                        layoutParams.rightMargin = 2;
                    } else {
                        layoutParams.leftMargin = this.spacing;
                    }
                    layoutParams.topMargin = this.spacing;
                    layoutParams.bottomMargin = this.spacing;
                    layoutParams.gravity = 17;
                    Button createButton = createButton(strArr2[0], -2, 0);
                    createButton.setLayoutParams(layoutParams);
                    createButton.setTextSize(this.appState.middleFontSize);
                    createButton.setTag(Integer.valueOf(action));
                    createButton.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));
                    createButton.setTextColor(getResources().getColor(AppUtils.getResourceId(getContext(), "tzt_white")));
                    createButton.setOnClickListener(this.clickListener);
                    Paint paint = new Paint();
                    paint.setTextSize(this.appState.middleFontSize);
                    // When the label measured at the middle font size is wider than the button's
                    // current width, the font drops by 2.
                    if (paint.measureText(strArr2[0]) > createButton.getWidth()) {
                        createButton.setTextSize(this.appState.middleFontSize - 2);
                    }
                    // The button whose action equals i gets the selected background, and all
                    // others get the default one.
                    if (i == action) {
                        createButton.setBackgroundResource(AppUtils.getResourceId(getContext(), "tzt_hqtoptabselected"));
                    } else {
                        createButton.setBackgroundResource(AppUtils.getResourceId(getContext(), "tzt_hqtoptabdefult"));
                    }
                    linearLayout.addView(createButton);
                }
            }
        }
    }

    @Override
    public int getPageType() {
        return this.pageType;
    }

    public boolean isTabType(int i) {
        return this.appState.isFutures(i) || this.appState.isHkStock(i) || this.appState.isUsStock(i);
    }

    @Override
    public void onbtnClicked(ButtonEvent buttonEvent) {
        // Button 1108 re-issues this page's request; every other button is handled by the
        // superclass.
        switch (buttonEvent.buttonId) {
            case 1108:
            	createReq(false);
                return;
            default:
                super.onbtnClicked(buttonEvent);
                return;
        }
    }
}
