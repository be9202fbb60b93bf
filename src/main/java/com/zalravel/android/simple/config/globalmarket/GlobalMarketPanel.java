/*
 * Builds a scrolling market menu of six sections. Each section is a header with an icon and a
 * title, followed by a three-column grid of buttons made from one of the String[][] tables, where
 * column 0 is the button label and column 3 is the tag read on click. The constructor runs onInit
 * and then initPanel, which builds the views with buildContent and then calls loadMenuItems. Every
 * button shares menuClickListener, which looks up its tag again through getItemGroups, so editing
 * a table row changes both the label shown and the page a click opens. createBackReq and createReq
 * both end in reloadData.
 */
package com.zalravel.android.simple.config.globalmarket;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.MyScrollView;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.LayoutConfig;
import com.zalravel.android.simple.layout.ScreenBounds;
import com.zalravel.android.simple.layout.hkstocktong.BaseHqPanel;
import com.zalravel.android.simple.tool.TextMeasure;

@SuppressLint("NewApi")
public class GlobalMarketPanel extends BaseHqPanel {
    /**
     * 全球指数
     */
    public String[][] globalIndexItems = new String[][]{
            {"全球指数", "全球指数", "20192", "901"}
    };

    /**
     * 沪深
     */
    public String[][] stockIndexItems = new String[][]{
            {"上证A股", "1101", "20191", "324"},
            {"上证B股", "1102", "20191", "326"},
            {"深证A股", "1201", "20191", "325"},
            {"深证B股", "1202", "20191", "327"},
            {"中小板", "1206", "20191", "310"},
            {"创业板", "120B", "20191", "311"},
            {"风险警示", "上证风险警示", "20192", "350"},
            {"退市整理板", "退市整理板", "20192", "351"}
    };

    /**
     * 债券
     */
    public String[][] bondItems = new String[][]{
            {"上证债券", "1103", "20191", "343"},
            {"深证债券", "1203", "20191", "344"}
    };

    /**
     * 基金
     */
    public String[][] fundItems = new String[][]{
            {"沪深封闭基金", "1104,1204", "20191", "330"},
            {"", "", "", ""}
    };

    /**
     * 港股
     */
    public String[][] hkItems = new String[][]{
            {"香港指数", "香港指数", "20192", "601"},
            {"国企股", "国企股", "20192", "602"},
            {"红筹股", "红筹股", "20192", "603"},
            {"蓝筹股", "蓝筹股", "20192", "604"},
            {"AH股", "AH股", "20194", "605"},
            {"香港主板", "2104", "20191", "606"},
            {"香港创业板", "210A", "20191", "607"},
            {"恒指成分", "恒指成分", "20192", "608"}
    };

    /**
     * 期货
     */
    public String[][] futuresItems = new String[][]{
            {"中金所", "70101", "20191", "701"},
            {"郑州商品", "70201", "20191", "702"},
            {"上海期货", "70301", "20191", "703"},
            {"大连商品", "70401", "20191", "704"}
    };

    /**
     * 菜单点击
     */
    public View.OnClickListener menuClickListener = new MenuClickListener2(this);

    /**
     * The item tables and menuClickListener are instance fields, so they are set before the
     * constructor body runs and are ready when initPanel builds the grids.
     */
    public GlobalMarketPanel(Context context, View view, int resId, PageRect rect) {
        super(context, view, rect, resId);
        setBackgroundColor(AppUtils.pageBackgroundColor);
        // onInit is empty here and runs before any content views exist; initPanel then builds the
        // view tree and loads the menu items.
        onInit();
        initPanel();
    }

    /**
     * 创建分隔条
     */
    private View createDividerView(int height) {
        // createGrid puts one of these full-width lines above each row, so n rows give n lines.
        View v = new View(getContext());
        v.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, Dp.toPx(height)
        ));
        v.setBackgroundColor(0xFFE7E7E7);
        return v;
    }

    /**
     * 创建空白填充
     */
    private View createSpacerView(int height) {
        // Same as the divider but lighter; buildContent adds a 10-high spacer after each section,
        // matching the 0xFFF2F2F2 background it gives the scroll view.
        View v = new View(getContext());
        v.setLayoutParams(new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, Dp.toPx(height)
        ));
        v.setBackgroundColor(0xFFF2F2F2);
        return v;
    }

    /**
     * 创建一行按钮（标准版）
     */
    public LinearLayout createRow(int cols, int startIndex, String[][] items) {
        LinearLayout row = new LinearLayout(getContext());
        row.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setBackgroundColor(Color.WHITE);

        // A null or empty table gives an empty white row instead of failing.
        if (items == null || items.length <= 0) {
            return row;
        }

        // Button width is a third of the panel whatever cols is, so a 1080 px panel gives 360 px
        // buttons, and with cols 3 the three buttons fill the width.
        int divider = getPanelWidth() / 3;
        // The upper bound clamps the last row: with 8 items and startIndex 6, i runs over 6 and 7
        // only, leaving the third cell empty.
        for (int i = startIndex; i < Math.min(startIndex + cols, items.length); i++) {
            // Null rows and rows with fewer than two entries are skipped with no filler, so later
            // buttons shift left. The blank row in fundItems passes this check and gives a blank
            // button with an empty tag, which the click listener ignores after saving its empty
            // title.
            if (items[i] != null && items[i].length >= 2) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(divider, Dp.toPx(40));
                params.gravity = Gravity.CENTER;

                Button btn = createButton(items[i][0], LayoutParams.WRAP_CONTENT, 0);
                btn.setLayoutParams(params);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, Dp.buttonTextSize);
                // Column 3 becomes the tag that MenuClickListener2 matches against the tables to
                // find the clicked row.
                btn.setTag(items[i][3]);
                btn.setSingleLine(true);
                btn.setTextColor(AppUtils.textColor);

                // 滚动文字
                btn.setEllipsize(TextUtils.TruncateAt.valueOf("MARQUEE"));

                btn.setOnClickListener(menuClickListener);
                btn.setBackgroundColor(Color.WHITE);
                btn.setGravity(Gravity.CENTER);

                // 列分隔线
                View line = new View(getContext());
                // A 1-px vertical line follows every button, the last one in the row included.
                line.setLayoutParams(new LinearLayout.LayoutParams(Dp.toPx(1), LayoutParams.MATCH_PARENT));
                line.setBackgroundColor(0xFFE2E2E2);

                row.addView(btn);
                row.addView(line);
            }
        }
        return row;
    }

    /**
     * 创建网格（多行）
     */
    public LinearLayout createGrid(int cols, String[][] items) {
        // Rows are the ceiling of items over cols: 8 stock items at 3 columns give 2 full rows
        // plus 1, so 3 rows. cols must be positive and items non-null, since both are used before
        // any check.
        int totalItems = items.length;
        int rows = totalItems / cols;
        if (totalItems % cols != 0) rows++;

        LinearLayout grid = new LinearLayout(getContext());
        grid.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < rows; i++) {
            // A divider goes above every row, so each grid starts with a line under its section
            // header.
            grid.addView(createDividerView(1));
            LinearLayout row = createRow(cols, i * cols, items);
            grid.addView(row);
        }
        return grid;
    }

    public void onInit() {
    }

    /**
     * 创建大分栏标题栏
     */
    protected LinearLayout createSectionHeader(String title, int iconRes) {
        // The container is one bar high with 5-dp side padding; the inner row holds the icon and
        // then the title, whose weight of 1 lets it take the remaining width.
        LinearLayout container = new LinearLayout(getContext());
        container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Dp.toPx(Dp.barHeightDp)));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        container.setPadding(Dp.toPx(5), 0, Dp.toPx(5), 0);

        LinearLayout inner = new LinearLayout(getContext());
        inner.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        inner.setOrientation(LinearLayout.HORIZONTAL);
        inner.setPadding(Dp.toPx(8), Dp.toPx(5), Dp.toPx(8), Dp.toPx(5));
        inner.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        textParams.weight = 1.0f;

        ImageView icon = new ImageView(getContext());
        icon.setBackgroundResource(iconRes);
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(Dp.toPx(Dp.iconSizeDp), Dp.toPx(Dp.iconSizeDp));
        icon.setLayoutParams(iconParams);

        // The spaces on both sides keep the title text off the icon.
        String titleText = " " + title + " ";
        TextView tv = createTextView(titleText, Color.WHITE, Dp.iconSizeDp, LayoutParams.WRAP_CONTENT, 0, AppUtils.textColor);
        tv.setLayoutParams(textParams);

        new TextMeasure();
        // The padded title is measured at the icon size, and the result is used in the rail width
        // below.
        int textWidth = TextMeasure.measureText(titleText, Dp.toPx(Dp.iconSizeDp));

        ImageView rail = new ImageView(getContext());
        rail.setBackgroundColor(Color.WHITE);
        LinearLayout.LayoutParams railParams = new LinearLayout.LayoutParams(getPanelWidth() - Dp.toPx(13) * 2 - Dp.toPx(Dp.iconSizeDp) - textWidth - spacing * 2, Dp.toPx(1));
        rail.setLayoutParams(railParams);

        // Only the icon and the title go into the inner row; the container is returned for
        // buildContent to place.
        inner.addView(icon);
        inner.addView(tv);
        container.addView(inner);
        return container;
    }

    /**
     * 构建内容
     */
    public void buildContent() {
        // A ScrollView wraps the content layout only when the host view is not a
        // MyScrollView.
        if (!(hostView instanceof MyScrollView)) {
            // When the host does not scroll, the content is wrapped in a new ScrollView with its
            // bars hidden, and isFlatLayout records which branch was taken.
            isFlatLayout = false;
            scrollView = new ScrollView(getContext());
            scrollView.setVerticalScrollBarEnabled(false);
            scrollView.setHorizontalScrollBarEnabled(false);

            int h;
            // In full screen the height is the screen minus the status bar, the title bar and one
            // bar height; otherwise it is the panel's own height. In both cases 15 dp more is
            // taken off for the scroll view.
            if (LayoutConfig.fullScreenLayout) {
                h = ScreenBounds.getHeight() - AppSession.getStatusBarHeight(getContext()) - AppSession.getTitleBarHeight() - Dp.toPx(Dp.barHeightDp);
            } else {
                h = getPanelHeight();
            }
            // -1 and -2 are the Android values for MATCH_PARENT and WRAP_CONTENT.
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(-1, h - Dp.toPx(15)));

            contentLayout = new LinearLayout(getContext());
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            contentLayout.setGravity(Gravity.CENTER_HORIZONTAL);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            scrollView.addView(contentLayout);
        } else {
            // The host already scrolls, so the content goes in flat and scrollView is set to null;
            // the background step and the final addView both test for this null.
            scrollView = null;
            contentLayout = new LinearLayout(getContext());
            contentLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            isFlatLayout = true;
        }

        // All headers and grids are built first, then added in a fixed order: stock, bond, fund,
        // HK, global, futures, each followed by a spacer. getItemGroups uses a different order,
        // which only matters for lookup.
        LinearLayout stockHeader = createSectionHeader("沪深", AppUtils.getDrawableResId(getContext(), "tzt_gjsc_more_stock"));
        LinearLayout stockGrid = createGrid(3, stockIndexItems);

        LinearLayout bondHeader = createSectionHeader("债券", AppUtils.getDrawableResId(getContext(), "tzt_gjsc_more_zq"));
        LinearLayout bondGrid = createGrid(3, bondItems);

        LinearLayout fundHeader = createSectionHeader("基金", AppUtils.getDrawableResId(getContext(), "tzt_gjsc_more_fund"));
        LinearLayout fundGrid = createGrid(3, fundItems);

        LinearLayout hkHeader = createSectionHeader("港股", AppUtils.getDrawableResId(getContext(), "tzt_gjsc_more_hk"));
        LinearLayout hkGrid = createGrid(3, hkItems);

        LinearLayout globalHeader = createSectionHeader("全球", AppUtils.getDrawableResId(getContext(), "tzt_gjsc_more_all"));
        LinearLayout globalGrid = createGrid(3, globalIndexItems);

        LinearLayout futuresHeader = createSectionHeader("期货", AppUtils.getDrawableResId(getContext(), "tzt_gjsc_more_future"));
        LinearLayout futuresGrid = createGrid(3, futuresItems);

        // 添加所有区块
        contentLayout.addView(stockHeader);
        contentLayout.addView(stockGrid);
        contentLayout.addView(createSpacerView(10));

        contentLayout.addView(bondHeader);
        contentLayout.addView(bondGrid);
        contentLayout.addView(createSpacerView(10));

        contentLayout.addView(fundHeader);
        contentLayout.addView(fundGrid);
        contentLayout.addView(createSpacerView(10));

        contentLayout.addView(hkHeader);
        contentLayout.addView(hkGrid);
        contentLayout.addView(createSpacerView(10));

        contentLayout.addView(globalHeader);
        contentLayout.addView(globalGrid);
        contentLayout.addView(createSpacerView(10));

        contentLayout.addView(futuresHeader);
        contentLayout.addView(futuresGrid);
        contentLayout.addView(createSpacerView(10));

        // 配置ScrollView
        if (scrollView != null) {
            scrollView.setBackgroundColor(0xFFF2F2F2);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The background layout is inflated with no parent and added first, so it precedes the
        // content, which is either the scroll view or, in the flat case, the content layout
        // itself.
        LinearLayout bgLayout = (LinearLayout) inflater.inflate(AppUtils.getLayoutResId(getContext(), "hq_detail_bg_item"), null);
        addView(bgLayout);
        addView(scrollView != null ? scrollView : contentLayout);
    }

    @Override
    public void setTitle() {
    }

    @Override
    public void initPanel() {
        // The view tree is built first, then loadMenuItems is called with an empty key; the click
        // listener repeats this load if menuItems is still null.
        buildContent();
        loadMenuItems("");
    }

    @Override
    public void createBackReq(boolean req) {
        // The base handling runs first, then a back request reloads just like a fresh one.
        super.createBackReq(req);
        createReq(req);
    }

    @Override
    public void createReq(boolean req) {
        // req is ignored, so every request reloads the data.
        reloadData(); // 重新加载数据
    }

    /**
     * 获取所有菜单项组
     */
    public String[][][] getItemGroups() {
        // A new outer array is made on each call, but it holds the live tables, so edits to a row
        // show up in later lookups. The listener scans in this order and stops at the first row
        // whose column 3 matches.
        return new String[][][]{
                globalIndexItems,
                stockIndexItems,
                bondItems,
                fundItems,
                hkItems,
                futuresItems
        };
    }

    /** A single-line title text: background, size in dp (px via Dp), width, gravity (0 = left/centre-vertical), text colour. */
    private TextView createTextView(String text, int bgColor, int sizeDp, int width, int gravity, int textColor) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setBackgroundColor(bgColor);
        // The size is set in raw pixels, so the converted value is not scaled a second time by the
        // font scale.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dp.toPx(sizeDp));
        tv.setTextColor(textColor);
        tv.setSingleLine(true);
        tv.setGravity(gravity == 0 ? (Gravity.LEFT | Gravity.CENTER_VERTICAL) : gravity);
        tv.setLayoutParams(new LinearLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT));
        return tv;
    }
}
