/*
 * Hosts a ring of stock-quote pages in a ViewPager, with a row of page dots along the bottom, and
 * maps each swipe to the next or previous stock in a list. Construction builds the views and picks
 * a controller, either a client-specific subclass loaded by reflection or the base one. The caller
 * then sets the body rect and view group base, passes page ids to setPageList so the controller
 * can turn them into views, and calls loadAdapter. The adapter reports an endless count and reuses
 * the same few views, so refreshPages reloads the two neighbours of the shown page after a stop.
 * Touch handling lets a page keep a drag it is handling instead of turning the page.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.viewpager;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zalravel.android.simple.app.MainApplication;
import com.zalravel.android.simple.app.MyScrollView;
import com.zalravel.android.simple.app.ViewGroupBase;
import com.zalravel.android.simple.app.StockInfo;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockHqPage;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.TabPage;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.ListPage;
import com.zalravel.android.simple.layout.GjscStyleHq.detail.StockDetailPage;
import com.zalravel.android.simple.layout.TechCyclePage;
import com.zalravel.android.simple.layout.HqLayout;
import com.zalravel.android.simple.tool.Logger;
import com.zalravel.android.simple.ui.QuotePageView;
import com.zalravel.android.simple.ui.TrendView;

import java.util.LinkedList;

public class TztViewPager extends LinearLayout implements ViewPager.OnPageChangeListener {
    /**
     * Static, so every instance shares it; it is set true on each page change and never cleared in
     * this class.
     */
    public static boolean pageSelected = false; // 翻页标识
    protected TztViewPagerPointView pointView; // 图片轮转到第几页的控件
    private RelativeLayout pageContainer; // ViewPager的容器
    private ViewPager viewPager; // ViewPager
    private TztViewPagerAdapter pagerAdapter; // ViewPager的适配器
    private PageChangeCallback pageChangeListener; // 翻页时的监听
    private TztViewPagerController controller;
    private LinearLayout leftLayout;
    /**
     * Read once in initViews for the dot strip's height, and again by the controller each time it
     * sizes page rects.
     */
    private int pointHeight = 15; // ViewPagerPointView的高度
    private boolean pointVisible = true; // 指点控件是否可见
    /**
     * Start point of the current gesture; 0 counts as not yet recorded, so a later move fills it
     * in.
     */
    private float touchStartX = 0, touchStartY = 0;

    // 用于记录是 横向还是纵向 0未知 1纵向 2横向
    private int scrollDirection = 0;
    int defaultSelect = 0;
    Context context;
    StockHqPage viewFlow;
    StockInfo[] stockStructs;
    int startOffset;// 起始点坐标 传过来的index是 观察概念上的 即期望可以动相对坐标，而viewpager只能动0 绝对坐标--故要有个转换
    int stockIndex = 0;

    public TztViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * stockStructs must be non-empty, since its length is used as a divisor here and in
     * refreshPages.
     */
    public TztViewPager(Context context, StockHqPage viewFlow, StockInfo[] stockStructs, int defaultSelect, int stockIndex) {
        super(context);
        this.context = context;
        this.viewFlow = viewFlow;
        this.stockStructs = stockStructs;
        this.defaultSelect = defaultSelect;
        this.stockIndex = stockIndex;
        // The subtraction cancels the starting item 300 that loadAdapter uses with three pages,
        // and Java's % keeps the sign, hence the wrap. Example: stockIndex 5 with 10 stocks gives
        // (5 - 300) % 10 = -5, wrapped to 5; at item 300, (5 + 300) % 10 = 5, so the first page
        // shown maps back to stock 5.
        startOffset = (stockIndex - 300) % stockStructs.length;
        if (startOffset < 0) {
            startOffset += stockStructs.length;
        }
        this.initViews(context);
    }

    private void initViews(Context context) {
        this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        pageContainer = new RelativeLayout(context);
        pageContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        pageContainer.setGravity(Gravity.CENTER);

        viewPager = new ViewPager(context);
        viewPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));
        viewPager.setOnPageChangeListener(this);

        RelativeLayout.LayoutParams pointLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
                pointHeight);
        pointLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        pageContainer.addView(viewPager);
        this.addView(pageContainer);
        pointView = new TztViewPagerPointView(this.getContext());
        if (isPointVisible()) {
            pageContainer.addView(pointView, pointLayoutParams);
        }
        // The adapter starts with no page list; setPageList must fill it before loadAdapter or any
        // method that counts pages.
        pagerAdapter = new TztViewPagerAdapter(this);

        String classname = "";
        // Only client types 2500, 3600 and 3300 name a subclass; the package segment it lives in
        // comes from the uiname entry of tzt_Tztfrom.ini.
        switch (AppSession.clientConfig.clientType) {
        case 2500:
        case 3600: {
            classname = "ZsscViewPagerRecord";
        }
            break;
        case 3300: {
            classname = "JyscViewPagerRecord";
        }
            break;
        default:
            break;
        }

        if (!classname.isEmpty()) {
            try {
                byte[] b = AppSession.readAsset(MainApplication.getIns(), "tzt_Tztfrom.ini");
                // The loaded class needs a public no-argument constructor, and OnSetData then
                // supplies what the base constructor would.
                controller = (TztViewPagerController) Class.forName(AppUtils.getPackagePrefix() + ".android.simple.config." + AppSession.getIniValue(new String(b), "uiname", true) + "." + classname).newInstance();
                controller.OnSetData(this, viewFlow, stockStructs, defaultSelect, stockIndex);
            } catch (Exception e) {
                // Any failure, such as an unreadable asset, a class that cannot be found or a
                // failed cast, is only logged and leaves controller null, so the base controller
                // below is used.
                Logger.log("TztViewPager", e.toString());
            }
        }
        if (controller == null) {
            controller = new TztViewPagerController(this, viewFlow, stockStructs, defaultSelect, stockIndex);
        }
        // The controller hands this layout back as the page for id 1.
        controller.mWeituomaichuLeft = leftLayout;
    }

    public int getPointHeight() {
        return pointHeight;
    }

    /**
     * Does not resize a dot strip that is already built, since initViews fixed its layout params;
     * it does change the rects of pages built by later calls to setPageList.
     */
    public void setPointHeight(int pointHeight) {
        this.pointHeight = pointHeight;
    }

    public void setActivity(Activity pAct) {
        this.controller.setActivity(pAct);
    }

    public void setViewGroupBase(ViewGroupBase vViewGroupBase) {
        this.controller.setViewGroupBase(vViewGroupBase);
    }

    public void setBodyRect(PageRect rect) {
        controller.setBodyCRect(rect);
    }

    public void setPageChangeListener(PageChangeCallback listener) {
        pageChangeListener = listener;
    }

    /**
     * Views are built from the controller's current body rect and view group base, so those
     * setters must run first; the dots use the same id list, so dot i matches page i.
     */
    public void setPageList(LinkedList<Integer> pageIdList) {
        LinkedList<View> pageList = this.controller.getTztViewList(pageIdList);
        pagerAdapter.setPageViews(pageList);
        if (isPointVisible()) {
            pointView.setPageIds(pageIdList);
        }
    }

    public void refreshPages(boolean pageChange, boolean resetNeighbours, boolean empty) {
        int pos = getCurrentPosition();
        if (this.isPointVisible()) {
            this.pointView.setSelectedDot(pos);
        }

        // Stock index of the shown item, wrapped like startOffset. Example: startOffset 5, item
        // 301 and 10 stocks give 6.
        int curindex = (startOffset + viewPager.getCurrentItem()) % stockStructs.length;
        if (curindex < 0) {
            curindex += stockStructs.length;
        }
        View selView = getPageView(pos);
        if (selView != null) {
            // A scroll wrapper is unwrapped so the checks below see the page inside it.
            if (selView instanceof MyScrollView) {
                selView = ((MyScrollView) selView).content;
            }

            if (selView instanceof PageView) {
                ((PageView) selView).setTitle();
                StockInfo shown = stockStructs[curindex];
                if (resetNeighbours && stockStructs.length >= 3 && selView instanceof StockDetailPage
                        && !(shown.code.equals(((StockDetailPage) selView).tabCode)
                        && shown.type == ((StockDetailPage) selView).selectedTab)) {
                    // quick swipes went past the pages set at the last stop: the list's stock, asked once
                    ((StockDetailPage) selView).resetStock(shown, 0);
                } else {
                    ((PageView) selView).createReq(empty);
                }
            }
        }

        // Neighbour reset needs at least three stocks and runs only when the caller asks for it.
        if (stockStructs.length < 3 || !resetNeighbours) {
            return;
        }

        // 只需重置前后页
        int lastindex = 0;
        int nextindex = 0;
        // Previous and next wrap around the list: with 10 stocks, index 0 has neighbours 9 and 1,
        // and index 9 has 8 and 0.
        if (curindex == 0) {
            lastindex = stockStructs.length - 1;
            nextindex = curindex + 1;
        } else if (curindex == (stockStructs.length - 1)) {
            lastindex = stockStructs.length - 2;
            nextindex = 0;
        } else {
            lastindex = curindex - 1;
            nextindex = curindex + 1;
        }

        // Assumes exactly three StockDetailPage pages in a ring: the page before pos gets the
        // previous stock and the page after it gets the next. Example: pos 1 with curindex 0 of 10
        // stocks puts stock 9 on page 0 and stock 1 on page 2.
        if (pos == 0) {
            ((StockDetailPage) getPageView(2)).resetStock(stockStructs[lastindex], 0);
            ((StockDetailPage) getPageView(1)).resetStock(stockStructs[nextindex], 0);
        } else if (pos == 1) {
            ((StockDetailPage) getPageView(0)).resetStock(stockStructs[lastindex], 0);
            ((StockDetailPage) getPageView(2)).resetStock(stockStructs[nextindex], 0);
        } else if (pos == 2) {
            ((StockDetailPage) getPageView(1)).resetStock(stockStructs[lastindex], 0);
            ((StockDetailPage) getPageView(0)).resetStock(stockStructs[nextindex], 0);
        }
        FormBase.stockCode = stockStructs[curindex].code; // the shown stock's again, not the neighbour loaded last (1601, 1603 ask it)
    }

    /**
     * Decides whether the shown page is handling the drag itself. That holds for a scrolling list
     * or tab inside a stock detail page, an HqLayout of type 1003, 1605 or 1627 whose content
     * scrolls, any other HqLayout with a scroll body when the move is more vertical than
     * horizontal, or a dragging trend, tech-cycle or quote view of the listed types. If so, the
     * page's parent is told not to intercept, so the swipe does not turn the page; otherwise
     * interception is allowed again.
     */
    protected boolean updateParentIntercept(int x, int y, int xOffset, int yOffset /** 滑动距离 */
    ) {
        boolean canScrolll = false;
        View curView = pagerAdapter.getPageViews().get(getCurrentPosition()); // 当前page
        if (curView instanceof StockDetailPage) {
            StockDetailPage sdpage = (StockDetailPage) curView;
            View detailview = sdpage.getCurrentView();
            if (detailview instanceof ListPage) {
                if (((ListPage) detailview).isScrolling()) {
                    canScrolll = true;
                } // if
            } else {
                if (detailview instanceof TabPage) {
                    if (((TabPage) detailview).isScrolling()) {
                        canScrolll = true;
                    }// if
                }
            } // if
        } else {
            if (curView instanceof HqLayout) {
                HqLayout hqPage = (HqLayout) curView;
                if ((hqPage.getPageType() == 1003) || (hqPage.getPageType() == 1605) || (hqPage.getPageType() == 1627)) {
                    if (hqPage.contentView.isScrolling()) {
                        canScrolll = true;
                    }
                }else {
                    if ((hqPage.bodyView != null) && (hqPage.bodyView instanceof MyScrollView)){
                        if (yOffset > xOffset) canScrolll = true;
                    }
                }
            } else {
                if (curView instanceof TrendView) {
                    TrendView trendView = (TrendView) curView;
                    if (trendView.pageInfo.pageType == 1587) {
                        if (trendView.isDragging) {
                            canScrolll = true;
                        }
                    }// if
                } // if
            } // if
        } // if

        // Checked apart from the chain above, so a tech-cycle page of these types also counts as
        // scrolling whenever the touch falls inside its content rect, even before it drags.
        if (curView instanceof TechCyclePage) {
            TechCyclePage tcpage = (TechCyclePage) curView;
            if ((tcpage.getPageType() == 1004) || (tcpage.getPageType() == 1604)) {
                if (tcpage.pageView.isDragging) {
                    canScrolll = true;
                }
                if ((tcpage.contentRect != null) && (tcpage.contentRect.contains(x, y))) {
                    canScrolll = true;
                }
            } // if
        } else {
            if (curView instanceof QuotePageView) {
                QuotePageView qpage = (QuotePageView) curView;
                if (qpage.pageInfo.pageType == 1588) {
                    if (qpage.isDragging) {
                        canScrolll = true;
                    }
                } // if
            } // if
        }// if

        // 可滑动时禁止父容器拦截触摸事件
        if (canScrolll) {
            // getParent() is the ViewPager, since the adapter adds each page to it directly; the
            // request also passes up to its ancestors.
            curView.getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            curView.getParent().requestDisallowInterceptTouchEvent(false);
        } // if
        return canScrolll;
    }

    /**
     * Takes a raw adapter position, like the value getCurrentItem returns, not an index into the
     * page list.
     */
    public void setCurrentPage(int whichPage) {
        viewPager.setCurrentItem(whichPage);
    }

    public boolean isPointVisible() {
        return pointVisible;
    }

    /**
     * A negative index means the current page; an index out of range, or no page list, gives null.
     */
    public View getPageView(int whichPage) {
        if (whichPage < 0) {
            whichPage = getCurrentPosition();
        }
        if (pagerAdapter.getPageViews() == null || getPageCount() <= 0 || whichPage < 0
                || whichPage >= getPageCount()) {
            return null;
        }
        return pagerAdapter.getPageViews().get(whichPage);
    }

    public PageChangeCallback getPageChangeListener() {
        return pageChangeListener;
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * Index into the page list, e.g. item 301 with three pages is page 1; at least one page is
     * needed, as the count is the divisor.
     */
    public int getCurrentPosition() {
        return viewPager.getCurrentItem() % getPageCount();
    }

    public int getPageCount() {
        // Assumes setPageList has run, since the adapter's list is null before then.
        return pagerAdapter == null ? 0 : pagerAdapter.getPageViews().size();
    }

    public void loadAdapter() {
        viewPager.setAdapter(pagerAdapter);
        // Starts deep inside the endless range so the user can swipe both ways: with three pages
        // the first item is 300, which is page 0.
        viewPager.setCurrentItem(getPageCount() * 100);
    }

    /**
     * Returns LinearLayout's default result; move events are only measured here and passed to
     * updateParentIntercept.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean isScroll = false;

        float touchX, touchY;
        touchX = ev.getX();
        touchY = ev.getY();

        int action = ev.getAction();

        switch (action) {
        case MotionEvent.ACTION_DOWN:
            // 只记录大于 0 的坐标
            if (touchX > 0) {
                touchStartX = touchX;
            } // if

            if (touchY > 0) {
                touchStartY = touchY;
            } // if

            scrollDirection = 0;
            break;


        case MotionEvent.ACTION_MOVE:
            // 起点尚未记录时先记录起点
            if ((touchStartX == 0) || (touchStartY == 0)) {
                if (touchX > 0) {
                    touchStartX = touchX;
                } // if

                if (touchY > 0) {
                    touchStartY = touchY;
                } // if

                return isScroll;
            } // if

            int xOffset = (int) Math.abs(touchX - touchStartX);
            int yOffset = (int) Math.abs(touchY - touchStartY);

            // The first move past 3 pixels on either axis fixes the direction for the rest of the
            // gesture, and smaller moves return early. Example: start (100, 200), then a move to
            // (110, 204) gives offsets 10 and 4, so the direction is horizontal (2).
            if (scrollDirection == 0) {
                if ((Math.abs(xOffset) > 3) || (Math.abs(yOffset) > 3)) {
                    if (Math.abs(xOffset) > Math.abs(yOffset)) {
                        scrollDirection = 2;
                    } else {
                        scrollDirection = 1;
                    }
                } else {
                    return isScroll;
                }
            }
            // Runs on every move after the threshold, whatever the direction; its result matters
            // only through the parent request it makes.
            if (updateParentIntercept((int) ev.getX(), (int) ev.getY(), xOffset, yOffset)) {

            }
            break;
        }

        isScroll = super.onInterceptTouchEvent(ev);
        return isScroll;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (getPageChangeListener() != null) {
            getPageChangeListener().onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // position 最新的一页
    @Override
    public void onPageSelected(int index) {
        // index is the raw adapter position, not a page-list index.
        if (getPageChangeListener() != null) {
            getPageChangeListener().onPageSelected(index);
        }
        // 翻页标志
        ListPage.cacheKey = "";
        pageSelected = true;
    }
}
