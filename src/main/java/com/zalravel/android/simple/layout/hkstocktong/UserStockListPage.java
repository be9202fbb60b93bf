/*
 * Shows a list of stocks with live quotes, either the user's own stock list (page 1516) or a
 * ranked quote list (pages 1953, 1954, 1956), with a header row whose taps change the server-side
 * sort. createReq builds a request tagged by its remark, setData fills that request's parameters
 * by remark or action, and getData routes the reply to parseIndexData, parseStockGrid,
 * handleRequestResult or the action 56 and 44802 branches. onStockListLoaded stores the resulting
 * list, and refreshIndexBar pushes it to the adapter and fills the three index slots. Sort state
 * lives in pageState.accountIndex and pageState.direction: the constructors and onHeaderClick set
 * it, and setData sends it. AppSession.infoItems holds the user's stock codes, and both download
 * paths rewrite it; selecting a row saves the list and opens page 1600.
 */
package com.zalravel.android.simple.layout.hkstocktong;

import com.zalravel.android.simple.layout.ScreenBounds;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalravel.android.simple.base.StockItem;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.ui.TrendView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

// 自选股列表 (1516) 与排行列表 (1953/1954/1956)
@SuppressLint("NewApi")
public class UserStockListPage extends BaseHqPanel
{

    // 用户自选股 type
    private final String userStockType = "USERSTOCK";

    // 滚动行情股票列表 type:
    // PARAM_HQMENUACTION, PARAM_INFOSTRING, PARAM_LISTACCOUTN
    private final String rankType = "PaiHangBang";

    // 指数类型
    private final String indexType = "DP";

    /**
     * Rows shown by the adapter. onStockListLoaded replaces this list and refreshIndexBar hands it
     * to the adapter. Rank lists carry one extra blank row at the end.
     */
    public List<StockItem> stockList = null; // 列表数据

    // 默认表头
    public String nameTitle = "名称代码";
    public String priceTitle = "最新价";
    public String changeTitle = "涨跌幅";

    /**
     * Titles the third header cycles through. sortIndex picks one, and getView fills the third
     * cell to match: getChangeValue for 0, getChangeAmount for 1, getAmount for 2.
     */
    public String[] sortTitles = { changeTitle, "涨跌值", "成交额" };

    // 排序图标
    public String[][] sortIcons = { { "2", "0", "1" }, { "", "↑", "↓" },
            { "tzt_blank", "tztthirdpointup", "tztthirdpointdown" } };

    /**
     * Index into sortTitles, stepped 0, 1, 2, 0 by the adapter's toggleSortIndex. On page 1516 it
     * also decides the accountIndex that a tap on the third header sends.
     */
    public int sortIndex = 0;

    /**
     * Action code used for rank-page requests, read from PARAM_HQMENUACTION in the constructor.
     */
    private int menuAction = 0;
    /**
     * Chooses DetailA or DetailB for the third cell on page 1954. It also lets the five-argument
     * constructor change that page's initial sort.
     */
    private int listMode = LIST_MODE_DEFAULT;
    public boolean useSortIcons = true;
    /**
     * Filled by buildView, by createReq on page 1516 and by onStockListLoaded for index replies.
     */
    public List<StockItem> hushenStocks = null;
    public List<StockItem> pendingStocks = null;

    // 滚动行情模式
    private static final int LIST_MODE_DEFAULT = 0;
    private static final int LIST_MODE_B = 1;

    ListView stockListView;
    public StockListAdapter adapter;

    private LinearLayout titleLayout;
    public LinearLayout listContainer;

    private TextView nameHeader;
    private TextView priceHeader;
    private TextView changeHeader;

    public LinearLayout emptyLayout;
    public LinearLayout sortHeaderLayout;

    /**
     * showSortView makes exactly one of these visible for index 0, 1 or 2.
     */
    View sortArrowNone = null, sortArrowUp = null, sortArrowDown = null;

    Button addStockButton = null;

    private TextView index1Value;
    private TextView index2Value;
    private TextView index3Value;

    private TextView index1Info;
    private TextView index2Info;
    private TextView index3Info;

    /**
     * With rowHeight this gives showSortView's chart height: 200dp minus 50dp leaves 150dp,
     * converted to pixels.
     */
    final int fullHeight = DensityUtil.dipToPx(200);

    int rowHeight = DensityUtil.dipToPx(50);

    /**
     * Chart page created by showSortView. Its refresh timer is cancelled before it is replaced and
     * again in CancelRefreshTimer.
     */
    private TrendView sortContentView;

    // 指数列表
    class IndexItem {
        public String code;
        public String type;
        public String label;
        public String value;

        /**
         * Both colors come from the decoded BinData in parseIndexData. valueColor covers only the
         * value part of the index text.
         */
        public int labelColor;
        public int valueColor;
    }

    // 指数缓存
    private LinkedList<IndexItem> indexItems = new LinkedList<IndexItem>();

    /**
     * showSortView wraps its index into this list's range, and each key in turn becomes
     * FormBase.stockCode.
     */
    private LinkedList<String> sortKeys = new LinkedList<String>(); // 排序信息键

    /**
     * Current index into sortKeys. The swipe listener moves it by one, and showSortView wraps it
     * back into range.
     */
    int sortPosition = 0;

    // 涨跌幅列表表头处理函数
    public void onHeaderClick(View v)
    {
        // Only views tagged in buildView are handled; an untagged view changes nothing.
        if (v.getTag() == null)
            return;

        // Each click steps the direction 0, 1, 2, 0. setData later sends direction % 2, so 1 sends
        // 1 and 2 sends 0, while 0 is turned into the default ordering below.
        pageState.direction = (pageState.direction + 1) % 3;
        String tag = v.getTag().toString();

        // The icon for the new direction is named in the third row of sortIcons: blank for 0, up
        // for 1, down for 2.
        int drawable_id = AppUtils.getDrawableId(this.getContext(), useSortIcons ? sortIcons[2][pageState.direction]
                : "");
        Drawable drawable = getResources().getDrawable(drawable_id);
        // 这一步必须要做,否则不会显示。
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // All three headers drop their icon first, so only the clicked header ends up showing one.
        this.nameHeader.setCompoundDrawables(null, null, null, null);
        this.priceHeader.setCompoundDrawables(null, null, null, null);
        this.changeHeader.setCompoundDrawables(null, null, null, null);

        // Each branch rewrites all three titles, keeping the third at the current sortIndex title.
        // It also picks the accountIndex sent to the server: 7 for the name column, 8 for the
        // price column.
        if (tag.equals("tagname")) {
            this.priceHeader.setText(priceTitle);
            this.changeHeader.setText(sortTitles[sortIndex]); // the column as it stays shown
            pageState.accountIndex = 7;
            this.nameHeader.setText(nameTitle);
            this.nameHeader.setCompoundDrawables(null, null, drawable, null);
        } else if (tag.equals("tagnewprice")) {
            this.priceHeader.setText(priceTitle);
            this.nameHeader.setText(nameTitle);
            this.changeHeader.setText(sortTitles[sortIndex]);
            this.priceHeader.setCompoundDrawables(null, null, drawable, null);
            pageState.accountIndex = 8;
        } else if (tag.equals("tagzhangdie")) {
            this.changeHeader.setText(sortTitles[sortIndex]);
            this.priceHeader.setText(priceTitle);
            this.nameHeader.setText(nameTitle);
            this.changeHeader.setCompoundDrawables(null, null, drawable, null);
            // On page 1516 the value depends on which field the third column shows: sortIndex 0
            // and 1 send 0, and sortIndex 2 sends 4. Every other page always sends 0.
            if (pageState.pageId == 1516) {
                if (sortIndex == 0)
                    pageState.accountIndex = 0;
                else if (sortIndex == 1)
                    pageState.accountIndex = 0;
                else if (sortIndex == 2)
                    pageState.accountIndex = 4;
            } else {
                pageState.accountIndex = 0;
            }
        } else {
            // An unknown tag returns without a request, but the direction has already advanced by
            // one.
            return;
        }

        // 特殊处理
        if (AppUtils.parseInt(sortIcons[0][pageState.direction]) == 2) {
            pageState.accountIndex = 9;
            pageState.direction = 0;
        }

        // 请求数据
        createReq(false);
    }

    /**
     * The four-argument constructor runs first, so the page defaults are already in place. List
     * mode B on page 1954 then replaces accountIndex 6 with 2 and keeps direction 1.
     */
    public UserStockListPage(Context context, View hostView, int pageId, PageRect boundsRect, int paramCode) {
        this(context, hostView, pageId, boundsRect);
        this.listMode = paramCode;

        if (this.listMode == LIST_MODE_B) {
            if (pageState.pageId == 1954) {
                pageState.accountIndex = 2;
                pageState.direction = 1;
            }
        }
    }

    // 显示排序按钮指示
    private void showSortView(int index) {
        // Chart height without the row: with the defaults, 200dp - 50dp = 150dp.
        int sortBgHeight = fullHeight - rowHeight;
        // An out-of-range index wraps and is written back to sortPosition: one past the end
        // becomes 0, and -1 becomes the last key.
        if (index >= this.sortKeys.size()) {
            index = this.sortPosition = 0;
        }
        if (index < 0) {
            index = this.sortPosition = sortKeys.size() - 1;
        }

        // Only indexes 0 to 2 have an arrow; a higher index leaves the arrows as they were.
        if (index == 0) {
            this.sortArrowNone.setVisibility(View.VISIBLE);
            this.sortArrowUp.setVisibility(View.INVISIBLE);
            this.sortArrowDown.setVisibility(View.INVISIBLE);
        } else if (index == 1) {
            this.sortArrowNone.setVisibility(View.INVISIBLE);
            this.sortArrowUp.setVisibility(View.VISIBLE);
            this.sortArrowDown.setVisibility(View.INVISIBLE);
        } else if (index == 2) {
            this.sortArrowNone.setVisibility(View.INVISIBLE);
            this.sortArrowUp.setVisibility(View.INVISIBLE);
            this.sortArrowDown.setVisibility(View.VISIBLE);
        }

        // 指定排序指标
        FormBase.stockCode = sortKeys.get(index);
        FormBase.stockType = 0;

        // The old chart's timer is stopped before the view is dropped, so the discarded page stops
        // refreshing.
        if (sortContentView != null) {
            sortContentView.CancelRefreshTimer();
            sortContentView = null;
        }

        // Page 1627 is created through the host view's action handler at full page width and the
        // reduced height. It then replaces everything in listContainer.
        sortContentView = (TrendView) DensityUtil.asViewGroup(hostView).actionHandler.createPage(AppSession.activity,
                DensityUtil.asViewGroup(hostView), 1627, new PageRect(0, 0, this.getPageWidth(), sortBgHeight), false,
                false);

        // The swipe listener goes on each new chart, so further swipes keep cycling through the
        // keys.
        sortContentView.setOnTouchListener(touchListener);
        listContainer.removeAllViews();
        listContainer.addView(sortContentView);
    }

    /**
     * Child views of one list row, stored as the row view's tag so getView can rebind a recycled
     * row without looking the views up again.
     */
    public class StockRowHolder
    {
        public LinearLayout codeNameLayout;
        public ImageView codeNameImage;

        public TextView nameText;
        public TextView codeText;
        public TextView priceText;
        public TextView changeText;
    }

    /**
     * Binds StockItem rows to the inflated row layout. The list it reads is the same object as the
     * page's stockList until setItems swaps it.
     */
    public class StockListAdapter extends BaseAdapter
    {
        private AppSession session = AppSession.getInstance();
        private LayoutInflater inflater;
        private ListView listView;

        private List<StockItem> items = null;

        private int viewMode; // 1516 或其他

        public StockListAdapter(Context context, ListView listView, List<StockItem> list, int mode) {
            this.listView = listView;
            this.inflater = LayoutInflater.from(context);
            this.items = list;
            this.viewMode = mode;
        }

        /**
         * Returns one of two fixed values by sign, or a default for placeholders. Examples:
         * "+1.2%" gives -829389, "-0.5%" gives -16277144, and "--" or an empty string gives the
         * default. getView compares against exactly these two numbers to choose the badge.
         */
        public int getSignColor(String amount)
        {
            int defaultSign = AppUtils.defaultColor;

            // These config codes replace the default returned for empty and placeholder values.
            switch (AppSession.clientConfig.configCode) {
            case 1202:
            case 1300:
            case 2500:
            case 3300:
            case 3600:
                defaultSign = -1710619;
            }

            if (!AppUtils.isEmpty(amount)) {
                // A trailing percent sign is dropped, so "-1.25%" and "-1.25" are handled alike.
                if (amount.endsWith("%"))
                    amount = amount.substring(0, amount.length() - 1);
                // 涨跌幅异常处理
                if (amount.startsWith("--") || amount.startsWith("-.-") || amount.equals("-"))
                    return defaultSign;

                // Only a leading minus counts as a fall, so "0.00" gets -829389.
                return amount.startsWith("-") ? -16277144 : -829389;

            } else {
                return defaultSign;
            }
        }

        // 更新排序指标
        public void toggleSortIndex()
        {
            // Cycles the third column 0, 1, 2, 0 and redraws the rows. No request is sent; the
            // header only changes title and loses its direction icon.
            sortIndex++;
            sortIndex %= sortTitles.length;
            changeHeader.setText(sortTitles[sortIndex]);
            changeHeader.setCompoundDrawables(null, null, null, null);
            adapter.notifyDataSetChanged();
        }

        // 选取第N行数据
        public void selectRow(int position)
        {
            // Out-of-range positions are ignored. onItemClick receives the whole list so it can
            // store every row, not just the selected one.
            if (position >= 0 && position < items.size())
                UserStockListPage.this.onItemClick(items, position);
        }

        public void setItems(List<StockItem> list)
        {
            items = list;
        }

        @Override
        public int getCount()
        {
            // A null list counts as empty.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position)
        {
            return items != null ? items.get(position) : 0;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(final int position, View contextView, ViewGroup parent)
        {
            // A recycled view without a holder tag is treated like no view and inflated again.
            StockRowHolder holder = contextView != null ? (StockRowHolder) contextView.getTag() : null;

            // Row height is session.lineCount plus 5, scaled to screen width, and is set as each
            // new row's layout height.
            int padd = session.lineCount + 5;

            int positionTop = session.scaleToWidth(padd);

            if (contextView == null || holder == null) {
                holder = new StockRowHolder();
                contextView = LayoutInflater.from(getContext()).inflate(
                        AppUtils.getLayoutId(getContext(),  "tzt_htscstyle_listitem_selfstock"), null);
                contextView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, positionTop));

                // Child views are found by resource names resolved at run time through
                // AppUtils.getIdId.
                holder.codeNameLayout = (LinearLayout) contextView.findViewById(AppUtils.getIdId(getContext(),  "tztStockCodeNameLayout"));
                holder.codeNameImage = (ImageView) contextView.findViewById(AppUtils.getIdId(getContext(),  "tztStockCodeNameImage"));
                holder.nameText = (TextView) contextView.findViewById(AppUtils.getIdId(getContext(),  "tztStockCodeName"));
                holder.codeText = (TextView) contextView.findViewById(AppUtils.getIdId(getContext(),  "tztSotckCode"));
                holder.priceText = (TextView) contextView.findViewById(AppUtils.getIdId(getContext(),  "tztCodePrice"));
                holder.changeText = (TextView) contextView.findViewById(AppUtils.getIdId(getContext(),  "tztTextWillchange"));

                contextView.setTag(holder);
            }

            if (position < items.size()) {
                // This color is used only by the last branch, for pages other than 1516 and 1954.
                int color = getChangeColor(items.get(position).getChangeRate());

                int bg_resid = getRowBackground(items.get(position));

                // The background is set only for a positive resource id, and only if the layout
                // contains the image view.
                if (bg_resid > 0 && holder.codeNameImage != null)
                    holder.codeNameImage.setBackgroundResource(bg_resid);

                holder.nameText.setText(items.get(position).getName());
                holder.codeText.setText(items.get(position).getCode());

                holder.priceText.setText(items.get(position).getPrice());

                // 低密度屏处理
                if (session.densityDpi / DisplayMetrics.DENSITY_MEDIUM < 2) {
                    holder.priceText.setPadding(0, 0, 0, 0);
                }

                if (pageState.pageId == 1516) {
                    // 根据排序,更新数据列内容
                    if (sortIndex == 2) {
                        holder.changeText.setText(items.get(position).getAmount());
                    } else if (sortIndex == 1) {
                        // Values without a leading minus get a plus sign, so "0.12" shows as
                        // "+0.12".
                        holder.changeText.setText((items.get(position).getChangeAmount().startsWith("-") ? "" : "+")
                                + items.get(position).getChangeAmount());
                    } else {
                        holder.changeText.setText((items.get(position).getChangeValue().startsWith("-") ? "" : "+")
                                + items.get(position).getChangeValue());
                    }

                    // The badge follows getSignColor of the change rate, not of the value shown.
                    // The first value selects orange_corners_bg, the second green_corners_bg, and
                    // everything else graly_corners_bg.
                    try {
                        if (getSignColor(items.get(position).getChangeRate()) == -829389) {
                            holder.changeText.setBackground(getResources().getDrawable(com.elnoza.R.drawable.orange_corners_bg));
                        } else if (getSignColor(items.get(position).getChangeRate()) == -16277144) {
                            holder.changeText.setBackground(getResources().getDrawable(com.elnoza.R.drawable.green_corners_bg));
                        } else {
                            holder.changeText.setBackground(getResources().getDrawable(com.elnoza.R.drawable.graly_corners_bg));
                        }

                    } catch (NumberFormatException ex) {
                        // A NumberFormatException while choosing the badge falls back to a flat
                        // AppUtils.fallbackColor background.
                        holder.changeText.setBackgroundColor(AppUtils.fallbackColor);
                    }

                    // Tapping the third cell of any row switches the shown column for every row.
                    holder.changeText.setOnClickListener(new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            toggleSortIndex();
                        }
                    });

                } else {
                    // Page 1954 shows detail text in the plain text color: DetailA in the default
                    // list mode, DetailB in mode B.
                    if (pageState.pageId == 1954) {
                        String DetailInfo = listMode == LIST_MODE_DEFAULT ? items.get(position).getDetailA()
                                : items.get(position).getDetailB();

                        holder.changeText.setText(DetailInfo);
                        holder.changeText.setTextColor(AppUtils.textColor);

                    } else {
                        // Other rank pages show the change value, tinted by getChangeColor of the
                        // change rate.
                        holder.changeText.setText(items.get(position).getChangeValue());
                        holder.changeText.setTextColor(color);
                    }
                }

                // 点击查看报价
                contextView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The listener is set on every bind, so a recycled row opens the position
                        // it currently shows.
                        selectRow(position);
                    }
                });
            }

            return contextView;
        }
    }

    /**
     * Sends action 56 tagged DownLoadUSERSTOCK, not silent. setData fills its paging fields and
     * getData hands the reply to parseStockGrid. onStockListLoaded, given this remark, asks for
     * quotes again.
     */
    public void downloadUserStock()
    {
        TztRequest request = new TztRequest(56, 0, UserStockListPage.this);
        request.remark = "DownLoadUSERSTOCK";
        request.silent = false;
        request.sendRequest();
    }

    /**
     * The parent constructor runs first. Client config may then rename the price title before
     * loadInitialData builds the headers with it.
     */
    public UserStockListPage(Context context, View hostView, int pageId, PageRect pageRect) {
        super(context, hostView, pageRect, pageId);

        // Config 3600 has no break and falls through, so it renames the price title and also turns
        // sort icons on.
        switch (AppSession.clientConfig.configCode) {
        case 3600:
            priceTitle = "当前价";
        case 1202:
        case 1300:
        case 2500:
        case 3300:
            useSortIcons = true;
            break;
        default:
            break;
        }

        // Builds the view and sends the first request before the switch below sets the sort
        // parameters.
        loadInitialData();

        // Rank pages take their stock-code filter, row count and request action from saved params.
        // The accountIndex and direction set here are the initial sort that setData sends.
        switch (pageState.pageId) {
        case 1516:
            // 自选股 初始化参数
            this.pageState.accountIndex = 9;
            this.pageState.direction = 0;
            break;
        case 1953:
            this.pageState.stockCode = AppUtils.getParam("PARAM_INFOSTRING", true);
            this.pageState.maxCount = AppUtils.parseInt(AppUtils.getParam("PARAM_LISTACCOUTN", true));
            this.menuAction = AppUtils.parseInt(AppUtils.getParam("PARAM_HQMENUACTION", true));
            this.pageState.accountIndex = 0;
            this.pageState.direction = 1;
            break;
        case 1954:
            this.pageState.stockCode = AppUtils.getParam("PARAM_INFOSTRING", true);
            this.pageState.maxCount = AppUtils.parseInt(AppUtils.getParam("PARAM_LISTACCOUTN", true));
            this.menuAction = AppUtils.parseInt(AppUtils.getParam("PARAM_HQMENUACTION", true));

            this.pageState.accountIndex = 6;
            this.pageState.direction = 1;
            break;
        case 1956:
            this.pageState.stockCode = AppUtils.getParam("PARAM_INFOSTRING", true);
            this.pageState.maxCount = AppUtils.parseInt(AppUtils.getParam("PARAM_LISTACCOUTN", true));
            this.menuAction = AppUtils.parseInt(AppUtils.getParam("PARAM_HQMENUACTION", true));

            this.pageState.accountIndex = 0;
            this.pageState.direction = 0;
            break;
        default:
            break;
        }

        // 首次加载自选股数据
        if (AppUtils.isEmptyList(AppSession.infoItems)) {
            // Stored stocks are read only when the in-memory list is empty, so a list already
            // loaded is kept.
            DensityUtil.loadUserStocks();
        }
    }

    @Override
    public void CancelRefreshTimer()
    {
        // The chart's timer is stopped before the page's own timer.
        if (sortContentView != null && sortContentView instanceof PageView)
            sortContentView.CancelRefreshTimer();

        super.CancelRefreshTimer();
    }

    @Override
    public void SetReqErrorMsg(String msg, int id, TztRequest request)
    {
        if (sending) {
            sendData(false, true, 100);
        }

        // id -1 returns before any message is shown.
        if (id == -1)
            return;

        // Silent requests and empty messages show nothing. A negative errorNo opens a dialog of
        // type 3; otherwise the message goes to setPendingMessage.
        if (!AppUtils.isEmpty(msg) && !request.silent) {
            if (request.errorNo < 0) {
                startDialog(this.pageState.pageId, "", msg, 3);
            } else {
                setPendingMessage(msg, id);
            }
        }
    }

    // 选中行数据,保存行情列表并打开个股页面
    @Override
    public void onItemClick(List<StockItem> list, int position)
    {
        // A row without a code, such as the blank row added to rank lists, opens nothing.
        if (AppUtils.isEmpty(list.get(position).getCode()))
            return;

        // 保存股票列表
        String[][] rows;
        int row_count = list.size();

        // 去除排行列表末尾的空白行
        if (AppUtils.isEmpty(list.get(list.size() - 1).getCode())) {
            // A blank last row is left out of the stored rows: 21 rows with a blank tail store 20.
            row_count = list.size() - 1;
        }

        // Each stored row holds code, name and type as text.
        rows = new String[row_count][3];
        for (int i = 0, row_index = 0; i < row_count; i++, row_index++) {
            rows[row_index][0] = list.get(i).getCode();
            rows[row_index][1] = list.get(i).getName();
            rows[row_index][2] = list.get(i).getType() + "";
        }
        DensityUtil.storeRows(rows);

        // The selected stock is written to the FormBase globals and to saved params before page
        // 1600 is opened.
        FormBase.stockCode = list.get(position).getCode();
        FormBase.stockName = list.get(position).getName();
        FormBase.stockType = AppUtils.toInt(list.get(position).getType());

        AppUtils.saveParam("PARAM_STOCKCODE", FormBase.stockCode);
        AppUtils.saveParam("PARAM_STOCKNAME", FormBase.stockName); // 保存股票名称
        AppUtils.saveParam("PARAM_STOCKTYPE", FormBase.stockType + "");

        ChangePage(1600, true);
    }

    // 根据自选股是否为空切换列表和空页面
    public void updateEmptyState()
    {
        // Only page 1516 switches to the empty layout; a rank list stays visible even when it is
        // empty.
        if (pageState.pageId == 1516) {
            if (AppSession.infoItems != null && AppSession.infoItems.size() > 0) {
                stockListView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
            } else {
                // buildView calls this right after removeAllViews, so emptyLayout has no parent at
                // this point.
                addView(emptyLayout);
                emptyLayout.setVisibility(View.VISIBLE);
                stockListView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getRowBackground(StockItem item)
    {
        // On page 1516 the badge depends on the stock's market type. isPushCode or isCodeA gives
        // the hk image. Otherwise isQuoteCode gives the us image, a margin stock gives the rzrq
        // image, and anything else the default. Rank pages always use the default.
        if (pageState.pageId == 1516) {
            if (!AppSession.getInstance().isPushCode(AppUtils.toInt(item.getType()))
                    && !AppSession.getInstance().isCodeA(AppUtils.toInt(item.getType()))) {
                if (AppSession.getInstance().isQuoteCode(AppUtils.toInt(item.getType()))) { // 美股
                    return AppUtils.getDrawableId(getContext(), "tzt_gjsc_stocklist_us");
                } else {
                    // 两融标的标识
                    if (DensityUtil.isMarginStock(item.getMarketCode())) {
                        return AppUtils.getDrawableId(getContext(), "tzt_gjsc_stocklist_rzrq");
                    } else {
                        return AppUtils.getDrawableId(getContext(), "tzt_gjsc_stocklist_default");
                    }
                }
            } else {
                return AppUtils.getDrawableId(getContext(), "tzt_gjsc_stocklist_hk");
            }
        } else {
            return AppUtils.getDrawableId(getContext(), "tzt_gjsc_stocklist_default");
        }
    }

    // 刷新指数头
    @Override
    public void refreshIndexBar(TztRequest request)
    {
        // Index slots are updated only for action 60 replies, and only when at least three index
        // items are cached.
        if (request.action == 60 && indexItems != null && indexItems.size() >= 3) {
            for (int i = 0; i < indexItems.size(); i++) {
                IndexItem item = indexItems.get(i);
                // The first null item ends the loop, so later slots keep their old text.
                if (item == null)
                    return;

                // Example: code "000001" with value "3000.12" gives "000001  3000.12". The value's
                // color starts where the value is first found in that text.
                String d = item.code + "  " + item.value;
                SpannableString spanString = new SpannableString(d);
                spanString.setSpan(new ForegroundColorSpan(item.valueColor), d.indexOf(item.value), d.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The type picks one of three fixed slots. These are the same three types that
                // setData asks for.
                if (item.type.equals("1A0001")) {
                    index1Value.setText(item.label);
                    index1Value.setTextColor(item.labelColor);
                    index1Info.setText(spanString);
                    // Info text is drawn 4 units smaller than DensityUtil.fontSize.
                    index1Info.setTextSize(DensityUtil.fontSize - 4);
                } else if (item.type.equals("2A01")) {
                    index2Value.setText(item.label);
                    index2Value.setTextColor(item.labelColor);
                    index2Info.setText(spanString);
                    index2Info.setTextSize(DensityUtil.fontSize - 4);
                } else if (item.type.equals("399006")) {
                    index3Value.setText(item.label);
                    index3Value.setTextColor(item.labelColor);
                    index3Info.setText(spanString);
                    index3Info.setTextSize(DensityUtil.fontSize - 4);
                }
            }
        }

        // Runs for every request and pushes the latest stockList to the adapter; onStockListLoaded
        // only stores the list.
        adapter.setItems(stockList);
        adapter.notifyDataSetChanged();
    }

    // 加载初始化数据
    @Override
    public void loadInitialData()
    {
        // 加载用户自选股
        if (!AppUtils.isEmpty(AppSession.accountKey)) {
            // When an account key is set, an action 56 request goes out; getData's action 56
            // branch can rebuild AppSession.infoItems from its grid.
            TztRequest request = new TztRequest(56, 0, this);
            request.sendRequest();

            // 结果未使用
            AppSession.pendingMessage.equals("");
        }

        // 开启刷新定时器
        if (pollTask == null && AppSession.isFreeFunction(pageState.pageId)) {
            // The timer starts only if none is running and AppSession.isFreeFunction accepts this
            // page.
            startPollTimer(this, this.appState.refreshInterval);
        }

        // Old children are removed before rebuilding. The height passed leaves out the toolbar.
        this.removeAllViews();
        buildView(this.getPageHeight() - DensityUtil.dipToPx(DensityUtil.toolbarHeight));
    }

    @Override
    public void createBackReq(boolean bReload)
    {
        // On page 1516 the reload is non-silent; on rank pages it is silent.
        super.createBackReq(bReload);

        // 自选股重新加载数据
        createReq(pageState.pageId != 1516);

        if (pageState.pageId == 1516) {
            if (AppSession.infoItems != null && AppSession.infoItems.size() > 0) {
                stockListView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                createReq(pageState.pageId == 1516 ? false : true);
            } else {
                // addView throws if the view already has a parent. emptyLayout stays attached once
                // it has been added, so it is added only when detached.
                if (emptyLayout.getParent() == null)
                    addView(emptyLayout); // the list was not empty when the page was built
                emptyLayout.setVisibility(View.VISIBLE);
                stockListView.setVisibility(View.GONE);
            }
        }

        // 切回来时启动定时器
        if (pageState.pageId == 1516 && (pollTask == null || pollSeconds != this.appState.refreshInterval)) {
            startPollTimer(this, this.appState.refreshInterval); // again at an interval 行情设置 changed meanwhile
        }
    }

    // 获取自选股和滚动行情列表(1516 自选股)
    @Override
    public void createReq(boolean bReload)
    {
        TztRequest request = null;
        switch (pageState.pageId) {
        case 1516:
            // Page 1516 asks for quotes on the user's stocks with action 60. refreshIndexBar acts
            // on the index slots only for action 60 replies.
            request = new TztRequest(60, 0, this);
            request.remark = userStockType;
            // The default stock list is reloaded on each quote request for page 1516.
            hushenStocks = loadDefaultStocks(3);
            break;
        case 1953:
        case 1954:
        case 1956:
            // Rank pages use the action read from PARAM_HQMENUACTION.
            request = new TztRequest(menuAction, 0, this);
            request.remark = rankType;
            break;
        default:
            break;
        }
        // bReload true makes the request silent, and SetReqErrorMsg then shows no message.
        request.silent = bReload;
        request.sendRequest();
    }

    public byte[] fillDeviceParams(TztRequest request)
    {
        // Gathers app and device details for the action 44804 request sent by onLoginResult.
        // uniqueid is whatever onLoginResult last stored in AppSession.pendingMessage.
        WifiManager wifiManager = (WifiManager) this.getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        TelephonyManager tm = (TelephonyManager) this.getContext().getSystemService(Context.TELEPHONY_SERVICE);

        String uniqueid = AppSession.pendingMessage;
        String version = DensityUtil.versionName;
        String imei = tm.getDeviceId();
        // resolution is the screen's width and height in pixels.
        String resolution = "" + ScreenBounds.getWidth() + "," + ScreenBounds.getHeight();
        String mobileversion = Build.VERSION.RELEASE;
        String model = Build.MODEL;
        String carriername = tm.getSimOperatorName();
        String mac = info.getMacAddress();

        // The default fields go in before the named parameters.
        request.sendWithDefaultCode();
        request.putParam("uniqueid", uniqueid);
        request.putParam("version", version);
        request.putParam("imei", imei);
        request.putParam("resolution", resolution);
        request.putParam("platform", "Android");
        request.putParam("mobileversion", mobileversion);
        request.putParam("model", model);
        // nettype is always sent empty.
        request.putParam("nettype", "");
        request.putParam("carriername", carriername);
        request.putParam("mac", mac);
        // Returns null; the caller only needs the parameters added to the request.
        return null;
    }

    // 运行TztRequest
    public byte[] runRequest(TztRequest request)
    {
        // setData calls this for action 44802. Only the default fields are added, and exceptions
        // are logged rather than thrown.
        try {
            request.sendWithDefaultCode();
        } catch (Exception ex) {
            Logger.log("error", Logger.stackTraceOf(ex));
        }
        return null;
    }

    // 获取UNIQUEID后发送设备信息
    public boolean onLoginResult(TztRequest request)
    {
        // A non-empty uniqueid is stored in memory, saved, and followed by onPageReady.
        String pendingMsg = request.responseData.getString("uniqueid");
        if (!(pendingMsg == null || pendingMsg.length() <= 0)) // 获取设备码成功
        {
            AppSession.pendingMessage = pendingMsg;
            AppSession.saveUniqueId(pendingMsg);

            onPageReady();
        }

        // The device request is sent whether or not a uniqueid came back. With none, it carries
        // the previous AppSession.pendingMessage.
        TztRequest devReq = new TztRequest(44804, 0, this);
        if (devReq != null) { // 发送设备信息
            devReq.silent = false;
            fillDeviceParams(devReq);
            devReq.sendRequest();
        }

        // Always reports success.
        return true;
    }

    // 请求结果返回后调用
    @Override
    public synchronized void getData(TztRequest request)
    {

        // Checks run in this order, so the remark decides before the action. Index data on rank
        // pages is parsed here and marks the page loaded. On page 1516 the same remark falls
        // through to handleRequestResult below.
        if (request.remark.equals(indexType) && pageState.pageId != 1516) {
            parseIndexData(request); // 请求指数头数据

            this.dataLoaded = true;

        } else if (request.remark.equals(userStockType)) { // 加载自选股
            handleRequestResult(request);

        } else if (request.remark.equals("DownLoadUSERSTOCK")) {
            // Reply to downloadUserStock: rebuilds AppSession.infoItems from the grid.
            parseStockGrid(request);

        } else if (request.remark.equals(rankType)) { // 加载滚动行情列表
            handleRequestResult(request);

        } else if (request.remark.equals(indexType)) {
            handleRequestResult(request);

        } else if (request.action == 117) {
            // Action 117 replies go to the push handler when one is set.
            if (DensityUtil.pushHandler != null) {
                DensityUtil.pushHandler.onRequestDone(request);
            }
        }
        // 下载自选股
        else if (request.action == 56) {
            // ErrorNo holds the record count here. A count of zero or less, or an empty grid,
            // returns before setPendingRequest is reached.
            int recordCount = request.responseData.getInt("ErrorNo");
            if (recordCount <= 0)
                return;

            String grid = request.responseData.getString("Grid");
            if (grid == null || grid.equals(""))
                return;

            // 解析股票列表
            String[][] gridRows = null;
            gridRows = TztRequest.parseLines(grid, recordCount);

            // Both this.items and AppSession.infoItems are replaced with new collections before
            // the rows are read, so the old user list is dropped even if parsing yields nothing.
            this.items = new ArrayList<>();
            AppSession.infoItems = new Vector<>();

            if (gridRows != null) {
                String[] szpStockCode = new String[gridRows.length];
                String[] szpStockName = new String[gridRows.length];
                String[] szpStockType = new String[gridRows.length];
                for (int i = 0; i < gridRows.length; i++) {
                    StockItem stockItem2 = new StockItem();
                    stockItem2.code = gridRows[i][0];
                    stockItem2.name = gridRows[i][1];
                    // The third grid column is parsed as the market number.
                    stockItem2.market = AppUtils.parseInt(gridRows[i][2]);
                    StockInfo stock_info = new StockInfo(stockItem2.name, stockItem2.code, stockItem2.market);

                    AppSession.infoItems.add(stock_info);

                    this.items.add(stockItem2);
                }
            }

        } else if (request.action == 44802) {
            onLoginResult(request);
        }
        // Every branch that does not return early ends by passing the request to
        // setPendingRequest.
        setPendingRequest(request);
    }

    // 解析下载的自选股列表
    protected boolean parseStockGrid(TztRequest request)
    {
        int title_count = 0;
        // 更新数量
        pageState.maxCount = request.responseData.getInt("MaxCount");
        pageState.errorNo = request.responseData.getInt("ErrorNo");
        // A non-positive ErrorNo returns true and leaves AppSession.infoItems unchanged.
        if (pageState.errorNo <= 0) {
            return true;
        }

        String grid = request.responseData.getString("Grid");
        if (!(grid == null || grid.equals(""))) {
            // 计算行数
            title_count = TztRequest.countChar(grid, 13);
            pageState.errorNo = title_count;

            // 解析数据
            String[][] rows = TztRequest.parseLines(grid, pageState.errorNo);

            // 转换到结果列表
            if (rows != null) {
                // 清空数据
                AppSession.infoItems.clear();

                // 添加数据
                for (int i = 0; i < rows.length; i++) {
                    // Null rows are skipped. The list is cleared only after parsing produced rows,
                    // so a parse that returns null keeps the old list.
                    if (rows[i] != null) {
                        AppSession.infoItems.add(new StockInfo(rows[i][0], rows[i][1], rows[i][2]));
                    }
                }
            }
        }
        // Always returns true.
        return true;
    }

    // 构建视图(自选股)
    public void buildView(int pageHeight)
    {
        // 浅灰背景
        this.setBackgroundColor(0xfff2f2f2);
        Button addStockButton = null;

        View view = LayoutInflater.from(this.getContext()).inflate(AppUtils.getLayoutId(this.getContext(),  "zixuan_layout"), null);

        // The default stock list is loaded from the named resource when the view is built.
        hushenStocks = loadHushenStocks("defaulthushenstock");

        // 表头文字
        this.titleLayout = (LinearLayout) view.findViewById(AppUtils.getIdId(this.getContext(),  "zixuan_title_layout"));
        this.nameHeader = (TextView) titleLayout.findViewById(AppUtils.getIdId(this.getContext(),  "tztStockCodeName_title"));
        this.priceHeader = (TextView) titleLayout.findViewById(AppUtils.getIdId(this.getContext(),  "tztCodePrice_title"));
        this.changeHeader = (TextView) titleLayout.findViewById(AppUtils.getIdId(this.getContext(),  "tztTextWillchange_title"));
        this.nameHeader.setText(nameTitle);
        this.priceHeader.setText(priceTitle);
        this.changeHeader.setText(changeTitle);
        // These tags are the strings onHeaderClick dispatches on; changing one needs the same
        // change there.
        this.nameHeader.setTag("tagname");
        this.priceHeader.setTag("tagnewprice");
        this.changeHeader.setTag("tagzhangdie");
        this.nameHeader.setOnClickListener(headerClickListener);
        this.priceHeader.setOnClickListener(headerClickListener);
        this.changeHeader.setOnClickListener(headerClickListener);

        // Visibility 0 is View.VISIBLE and 8 is View.GONE: only page 1516 shows the header row.
        if (pageState.pageId == 1516) {
            // 自选股显示表头
            this.titleLayout.setVisibility(0);
        } else {
            this.titleLayout.setVisibility(8);
        }

        // A fresh empty list becomes both stockList and the adapter's list, so the list starts
        // empty until onStockListLoaded and refreshIndexBar replace it.
        stockList = new ArrayList<StockItem>();

        // 自定义适配类列表
        this.stockListView = (ListView) view.findViewById(AppUtils.getIdId(this.getContext(),  "zixuan_list"));
        this.stockListView.setVerticalFadingEdgeEnabled(false);
        this.stockListView.setVerticalScrollBarEnabled(false);
        this.stockListView.setDividerHeight(0);
        this.stockListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        // The adapter gets the page id as its mode.
        this.adapter = new StockListAdapter(AppSession.activity, this.stockListView, this.stockList, pageState.pageId);
        this.stockListView.setAdapter(adapter);
        this.addView(view);

        // emptyLayout is built only once and reused when the view is rebuilt; later builds only
        // attach it again.
        if (emptyLayout == null) {
            // 自选股空页面
            emptyLayout = new LinearLayout(this.getContext());
            emptyLayout.setOrientation(LinearLayout.VERTICAL);
            emptyLayout.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            // 根据手机密度设置间距
            emptyLayout.setPadding(0, DensityUtil.dipToPx(30), 0, 0);

            // 加号按钮
            addStockButton = new Button(this.getContext());
            LinearLayout.LayoutParams btnLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dipToPx(60),
                    DensityUtil.dipToPx(60));
            // 设置控件距离上下的间距
            btnLayoutParams.setMargins(0, DensityUtil.dipToPx(60), 0, DensityUtil.dipToPx(15));

            addStockButton.setLayoutParams(btnLayoutParams);

            addStockButton.setBackgroundResource(AppUtils.getDrawableId(this.getContext(),  "zixuan_add"));
            addStockButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    // Opens the add prompt with no code filled in.
                    promptAdd("");
                }
            });
            emptyLayout.addView(addStockButton);

            // 文字提示
            TextView tipView = createTextView(this.getContext());
            tipView.setText("暂无股票，点击添加");
            tipView.setTextColor(AppUtils.textColor);
            tipView.setGravity(Gravity.CENTER);
            tipView.setTextSize(DensityUtil.fontSize + 4);

            emptyLayout.addView(tipView);
        }

        // 显示状态
        updateEmptyState();
    }

    // 解析指数头数据
    public boolean parseIndexData(TztRequest request)
    {
        // 获取数量
        int errorNo = request.responseData.getInt("ErrorNo");
        // ErrorNo gives the number of grid rows to parse.
        if (errorNo > 0) {
            String grid = request.responseData.getString("Grid");

            if (!(grid == null || grid.equals(""))) {
                String[][] rows = null;
                rows = TztRequest.parseLines(grid, errorNo);
                // 解析颜色
                if (rows != null && rows.length > 0) {

                    // BinData arrives as Base64 text and is decoded to raw bytes.
                    byte[] data = request.responseData.getBytes("BinData");
                    if (data != null) {
                        data = android.util.Base64.decode(data, 0, data.length, Base64.DEFAULT);
                    }
                    int data_len = data == null ? -1 : data.length;

                    // Missing data, or more than 20000 decoded bytes, returns without touching
                    // indexItems.
                    if (data_len < 0 || data_len > 20000)
                        return true;

                    int data_pos = 0;

                    // The first two bytes are read as counts. Every byte after them becomes one
                    // entry of values, so values[0] is byte 2.
                    int inc_count = request.bcdToInt(data, data_pos, 1);
                    data_pos += 1;

                    int dec_count = request.bcdToInt(data, data_pos, 1);
                    data_pos += 1;

                    int totalCount = data_len - 2;
                    int[] values = new int[totalCount];
                    for (int i = 0; i < values.length; i++) {
                        values[i] = request.bcdToInt(data, data_pos, 1);
                        data_pos += 1;
                    }

                    indexItems.clear();

                    // 跳过第一行
                    for (int i = 1; i < rows.length; i++) {
                        String[] temp_row = rows[i];

                        IndexItem indexItem = new IndexItem();
                        indexItem.code = temp_row[0];
                        // The type is the last column, whatever the row's width.
                        indexItem.type = temp_row[temp_row.length - 1];
                        indexItem.label = temp_row[1];
                        indexItem.value = temp_row[2];
                        // 颜色
                        indexItem.labelColor = values[temp_row.length * i + 1];
                        // Colors are picked by row index and column count. With 4 columns, row 1
                        // reads values[5] and values[6], that is decoded bytes 7 and 8.
                        indexItem.valueColor = values[temp_row.length * i + 2];

                        // Anything up to and including the first dot is stripped, so "AB.123"
                        // becomes "123"; a code that starts with a dot is kept as is.
                        if (indexItem.code.indexOf(".") > 0) {
                            indexItem.code = indexItem.code.substring(indexItem.code.indexOf(".") + 1);
                        }
                        indexItems.add(indexItem);
                    }
                }
            }
        }
        return true;
    }

    @Override
    public byte[] setData(TztRequest request)
    {
        try {
            // Asks for the three fixed index types that refreshIndexBar matches, three rows from
            // position 0.
            if (request.remark.equals(indexType)) {
                request.sendWithDefaultCode();
                request.putParam("StartPos", "0");
                request.putParam("MaxCount", "3");
                request.putParam("Grid", "1A0001,2A01,399006");
                request.putParam("StockIndex", "1");
                request.putParam("DeviceType", "0");
                request.putParam("AccountIndex", "9");
                request.putParam("Direction", "1");
                request.putParam("NewMarketNo", "1");

            } else if (request.remark.equals("DownLoadUSERSTOCK")) {
                request.sendWithDefaultCode();
                // Always starts at position 1 with up to 100 rows, unlike the action 56 branch
                // below, which uses pageState.startPos.
                request.putParam("StartPos", "1");
                request.putParam("MaxCount", "100");
                request.putParam("ErrorNo", "0");
                request.putParam("AccountType", "10");

            } else if (request.remark.equals(userStockType)) {

                // 从文件加载自选股
                if (AppUtils.isEmptyList(AppSession.infoItems)) {
                    // Stocks are read from storage only when the in-memory list is empty.
                    DensityUtil.loadUserStocks();
                }
                // 自选股不存在
                if (AppUtils.isEmptyList(AppSession.infoItems)) {
                    // If storage had none either, resetUserStocks runs before the codes are
                    // encoded.
                    DensityUtil.resetUserStocks();
                }
                // 加载自选股
                String stockList = DensityUtil.encodeStockCodes(AppSession.infoItems);
                request.sendWithDefaultCode();
                request.putParam("StartPos", pageState.startPos + "");
                request.putParam("MaxCount", "300");
                request.putParam("Grid", stockList);
                request.putParam("StockIndex", "1");
                request.putParam("DeviceType", "0");

                request.putParam("AccountIndex", pageState.accountIndex + "");
                // Direction 0 and 2 both send 0, and 1 sends 1.
                request.putParam("Direction", (pageState.direction % 2) + "");
                request.putParam("Lead", "1");
                request.putParam("NewMarketNo", "1");
                // The device key is sent with every request for the user's stocks.
                request.putParam("iPhoneKey", DensityUtil.getDeviceKey());

                Logger.log("stockList", stockList + "UserStockCanvas");
                Logger.log("m_nSortStartPos", pageState.startPos + "");

            } else if (request.remark.equals(rankType)) {
                request.sendWithDefaultCode();
                request.putParam("StartPos", pageState.startPos + "");
                // MaxCount comes from PARAM_LISTACCOUTN, read in the constructor.
                request.putParam("MaxCount", pageState.maxCount + "");

                request.putParam("AccountIndex", pageState.accountIndex + "");
                request.putParam("Direction", (pageState.direction % 2) + "");

                // The stock-code filter comes from PARAM_INFOSTRING, read in the constructor.
                request.putParam("StockCode", pageState.stockCode);
                request.putParam("DeviceType", "");

                // Lead is left out for action 20197 only.
                if (request.action != 20197) {
                    request.putParam("Lead", "1");
                }

                // 新版市场号
                request.putParam("NewMarketNo", "1");

                Logger.log("m_nSortStartPos", pageState.startPos + "");

            } else if (request.action == 117) {
                if (DensityUtil.pushHandler != null) {
                    // The push handler supplies its own data for action 117; every other branch
                    // returns null.
                    return DensityUtil.pushHandler.setData(request);
                }

            } else if (!request.remark.equals(indexType) || pageState.pageId != 1516) {
                // Action 56 requests without a matching remark page from pageState.startPos, up to
                // 100 rows.
                if (request.action == 56) {
                    request.sendWithDefaultCode();
                    request.putParam("StartPos", pageState.startPos + "");
                    request.putParam("MaxCount", "100");
                    request.putParam("ErrorNo", "0");
                    request.putParam("AccountType", "10");
                } else if (request.action == 44802) {
                    try {
                        // Action 44802 gets only the default fields, through runRequest.
                        runRequest(request);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception ex) {
            // Any exception while building parameters is logged and null is returned.
            Logger.log("error", Logger.stackTraceOf(ex));
        }
        return null;
    }

    /**
     * Called by onLoginResult after a uniqueid is saved. It redraws the host views, then runs
     * checkUserStocks.
     */
    @Override
    public void onPageReady()
    {
        // 强制更新界面
        DensityUtil.refreshViews(DensityUtil.asViewGroup(hostView));
        // 检查用户自选股
        DensityUtil.checkUserStocks();
    }

    // 切换回自选股，更新界面
    @Override
    public void onResume()
    {
        // On page 1516 with an account key set, returning to the page downloads the user's stocks
        // again.
        if (pageState.pageId == 1516 && !AppUtils.isEmpty(AppSession.accountKey)) {
            downloadUserStock();
        }
    }

    /**
     * Shared by all three headers; onHeaderClick tells them apart by tag.
     */
    View.OnClickListener headerClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            onHeaderClick(v);
        }
    };

    // 左右滑动切换排序视图
    private View.OnTouchListener touchListener = new View.OnTouchListener()
    {
        // X position at touch-down, compared with the lift position to find the swipe direction.
        float startX = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            // The mask strips the pointer index, so multi-touch events match the plain action
            // codes.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // A rightward lift (positive dx) shows the previous key and a leftward one the
                // next; no movement does nothing.
                if (event.getX() - startX > 0) {
                    showSortView(--sortPosition);
                } else if (event.getX() - startX < 0) {
                    showSortView(++sortPosition);
                }
                break;
            }
            // Returns false, so the chart still receives the touch events.
            return false;
        }
    };

    // 添加自选股（点击监听器）
    private View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            promptAdd("");
        }
    };

    int pendingCount = 0;
    int lastCount = 0;

    // 处理列表请求的结果
    @Override
    public void onStockListLoaded(TztRequest request, List<StockItem> list)
    {
        if (request.remark.equals(userStockType)) {
            // 价格为空的自选股清除标记
            int changeFlag = 0;
            for (int i = 0; i < list.size(); i++) {
                // A price below 0.001, for example "0.00", counts as no price.
                if (AppUtils.parseFloat(list.get(i).getPrice()) < 0.001f) {
                    for (int j = 0; j < AppSession.infoItems.size(); j++) {
                        // 自选股存在
                        if (list.get(i).getCode().equals(AppSession.infoItems.get(j).code)) {
                            if (AppSession.infoItems.get(j).flag != 0) {
                                AppSession.infoItems.get(j).flag = 0;
                                changeFlag = 1;
                            }
                            // Only the first stock with a matching code is checked.
                            break;
                        }
                    }
                }
            }

            if (changeFlag != 0) {
                // When any flag was cleared, the quotes are requested again silently.
                createReq(true);
            }
            // The list is only stored here; refreshIndexBar passes it to the adapter.
            this.stockList = list;
            return;
        }

        if (request.remark.equals("DownLoadUSERSTOCK")) {
            // After a download has rewritten the user's stocks, their quotes are requested again,
            // non-silent.
            createReq(false);
        } else if (request.remark.equals(rankType)) {
            // Rank lists get a blank StockItem appended. onItemClick ignores that row and leaves
            // it out of the stored rows.
            this.stockList = list;
            // 列表末尾补一个空白行
            this.stockList.add(new StockItem());
        } else if (request.remark.equals(indexType)) {
            // Index replies replace the default stock list.
            hushenStocks = list;
        }
    }
}
