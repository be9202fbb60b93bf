/*
 * Builds a technical-analysis page as a vertical stack: a top quote view, an optional scrollable
 * bar of cycle buttons, and a QuotePageView filling the rest. The constructor fixes the bounds and
 * page type. onLayoutReady then computes the three rectangles with computeRects, and isExemptPage
 * adds the views in that order, each sized from its rectangle. Cycle buttons carry their cycle
 * number in the tag: their listeners set it on pageView, and updateButtonStates paints the button
 * whose tag matches pageView.cycle. Requests, refresh timers and button 1119 are passed on to
 * pageView.
 */
package com.zalravel.android.simple.layout;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.base.ButtonEvent;
import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.tool.softupdatetip.TztSoftUpdateTipView;
import com.zalravel.android.simple.ui.QuotePageView;
import com.zalravel.android.simple.ui.TopQuoteView;

/**
 * 技术分析页面
 */
public class TechCyclePage extends TabBarView {
	/** The page's state under the names this page reads. */
	public AppSession appGlobals = appState;

	/** 顶部报价视图 */
	public static TopQuoteView topQuoteView;
	/** 页面视图 */
	public QuotePageView pageView;
	/** The shown tech-cycle page, refreshed by AppSession.repaintTopPage(1601). */
	public static TechCyclePage instance = null;
	/** 顶部视图矩形 */
	public PageRect topRect;
	/** 内容视图矩形 */
	public PageRect contentRect;
	/** 中间区域矩形 */
	public PageRect middleRect;
	/**
	 * Holds the bar buttons in configuration order, cycle buttons first and the two toggle buttons
	 * last; it stays null when the bar is not built.
	 */
	private LinearLayout buttonContainer;
	/**
	 * State of the last bar button, flipped by TechCycleAltToggleListener and set to true by
	 * updateButtonStates(true).
	 */
	boolean techSelected;
	/**
	 * State of the second-to-last bar button, flipped by TechCycleToggleListener.
	 */
	boolean stockSelected;
	/**
	 * Read by computeRects and isExemptPage; the constructor sets it before onLayoutReady so that
	 * the top quote view gets laid out.
	 */
	boolean hasTopQuote;

	public TechCyclePage(Activity context, View parent, int pageType, PageRect bounds) {
		super(context, parent, pageType, bounds);
		// Set first, so the static reference already points at this page while its views are being
		// built.
		instance = this;
		// pageState.pageType keeps the caller's value before the switch below replaces it.
		// createReq passes it on to the update tip.
		pageState.pageType = pageType;
		// With both flags on, the page takes the host view group's rectangle instead of the bounds
		// passed in.
		if(AppSession.clientConfig.useHostBounds&&AppSession.clientConfig.embeddedMode){
		 	this.pageBounds = appGlobals.asViewGroup(hostView).pageRect;
		}
		// Any type other than 1004 and 1604 becomes 1004, so createReq finds a case that forwards
		// to pageView.
		switch(this.pageType){
		case 1004:
		case 1604:
			break;
		default:
			this.pageType = 1004;
		}
		// Must be set before onLayoutReady, which reads it while computing the rectangles and
		// adding the views.
		hasTopQuote = true;
		onLayoutReady();
	}

	private View createTechCycleBar() {
		final HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
		scrollView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				appGlobals.dp(40)));
		scrollView.setHorizontalScrollBarEnabled(false);
		buttonContainer = new LinearLayout(getContext());
		buttonContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.FILL_PARENT));
		// Each row of the techcycle setting holds a title followed by the tag value; rows with
		// fewer than two fields are skipped.
		String sets = AppSession.getSystemSettings().getValue("techcycle", 8);
		if (sets != null && sets.length() > 0) {
			String[][] configs = AppUtils.parseTable(sets);
			if (configs != null && configs.length > 0) {
				// All rows except the last two become plain cycle buttons: with five rows, rows 0
				// to 2 are cycle buttons and rows 3 and 4 go to addTwoButtons.
				for (int i = 0; i < configs.length - 2; i++) {
					if (configs[i].length < 2)
						continue;
					Button button = createButton(configs[i][0], configs[i][1]);
					button.setOnClickListener(new TechCycleClickListener(this));
					buttonContainer.addView(button);
				}
				addTwoButtons(configs[configs.length - 2], configs[configs.length - 1]);
			}
		}
		scrollView.addView(buttonContainer);
		return scrollView;
	}

	@Override
	public void CancelRefreshTimer() {
		// Stops the quote view's timer before the page's own timer.
		if (pageView != null) {
			pageView.CancelRefreshTimer();
		}
		super.CancelRefreshTimer();
	}

	@Override
	public PageView isSpecialPlatform() {
		int act = this.pageType;
		return pageView;
	}

	/**
	 * Paints each cycle button as selected when its tag equals pageView.cycle and plain otherwise;
	 * with no pageView, all of them are plain.
	 */
	public void updateButtonStates(boolean changePage) {
		if (buttonContainer != null) {
			// The last two children are the toggle buttons, which keep their own state.
			for (int i = 0; i< buttonContainer.getChildCount()-2; i++) {
				Button button = (Button)buttonContainer.getChildAt(i);
				if (button != null) {
					int hasButton = AppUtils.parseInt(button.getTag().toString());
					if (pageView != null) {
						if (hasButton == pageView.cycle) {
							button.setBackgroundResource(AppUtils.getResourceId(
									getContext(), "tzttechcyclebg_sel"));
						} else {
							button.setBackgroundResource(AppUtils.getResourceId(
									getContext(), "tzttechcyclebg"));
						}
					} else {
						button.setBackgroundResource(AppUtils.getResourceId(
								getContext(), "tzttechcyclebg"));
					}
				}
			}
			// Passing true marks the last toggle button as selected and sets techSelected to
			// match, as happens after layout.
			if (changePage) {
				techSelected = true;
				if (buttonContainer.getChildCount() > 0)
					buttonContainer.getChildAt(buttonContainer.getChildCount() - 1)
							.setBackgroundResource(AppUtils.getResourceId(getContext(),
									"tzttechcyclebg_sel"));
			}
		}
	}

	/**
	 * The first row gets the stockSelected toggle and the second the techSelected toggle; each row
	 * is read as title then tag.
	 */
	public void addTwoButtons(String[] a, String[] b) {
		Button left = createButton(a[0], a[1]);
		left.setOnClickListener(new TechCycleToggleListener(this));
		buttonContainer.addView(left);

		Button right = createButton(b[0], b[1]);
		right.setOnClickListener(new TechCycleAltToggleListener(this));
		buttonContainer.addView(right);
	}

	public Button createButton(String title, String pageId) {
		// Takes its context from buttonContainer, so it can only be used after createTechCycleBar
		// has created the container.
		Button button = new Button(buttonContainer.getContext());
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// 0x11 is Gravity.CENTER; the text colour -1 is opaque white.
		params.gravity = 0x00000011;
		params.leftMargin = appGlobals.dp(3);
		params.rightMargin = appGlobals.dp(3);
		button.setLayoutParams(params);
		button.setGravity(0x00000011);
		button.setTextColor(-1);
		button.setBackgroundResource(AppUtils.getResourceId(getContext(),
				"tzttechcyclebg"));
		button.setText(title);
		// The tag is the value that the listeners and updateButtonStates parse as the cycle
		// number.
		button.setTag(pageId);
		return button;
	}

	public void computeRects() {
		// Client types 1602 and 2103 get a middle band for the cycle bar, unless the bar is
		// hidden; it is 40dp high, the same height as the bar's scroll view, and the top band is
		// itemWidth high. For example, with the top at 0, itemWidth 60 and dp(40) giving 80, the
		// top band runs 0 to 60, the middle 60 to 140, and the content from 140 to the bottom. The
		// middle and content rectangles stop spacing * 2 short of the right edge.
		if (hasTopQuote) {
			if (AppSession.clientConfig.clientType == 1602 && !AppSession.isHiddenFunction(FormBase.y_TechCycleBar)) {
				topRect = new PageRect(pageBounds.left, pageBounds.top,
						pageBounds.right, pageBounds.top + itemWidth);
				middleRect = new PageRect(pageBounds.left, topRect.bottom, pageBounds.right
						- spacing * 2, topRect.bottom + appGlobals.dp(40));
				contentRect = new PageRect(pageBounds.left, middleRect.bottom, pageBounds.right
						- spacing * 2, pageBounds.bottom);
			} else if (AppSession.clientConfig.clientType == 2103 && !AppSession.isHiddenFunction(FormBase.y_TechCycleBar)) {
				topRect = new PageRect(pageBounds.left, pageBounds.top,
						pageBounds.right, pageBounds.top + itemWidth);
				middleRect = new PageRect(pageBounds.left, topRect.bottom, pageBounds.right
						- spacing * 2, topRect.bottom + appGlobals.dp(40));
				contentRect = new PageRect(pageBounds.left, middleRect.bottom, pageBounds.right
						- spacing * 2, pageBounds.bottom);
			} else {
				topRect = new PageRect(pageBounds.left, pageBounds.top,
						pageBounds.right, pageBounds.top + itemWidth);
				contentRect = new PageRect(pageBounds.left, topRect.bottom, pageBounds.right
						- spacing * 2, pageBounds.bottom);
			}
		} else {
			// Without the top quote, the content takes the whole page rectangle.
			contentRect = pageBounds;
		}
	}

	@Override
	public void onLayoutReady() {
		this.removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		// The rectangles must exist before isExemptPage sizes the views from them.
		computeRects();
		isExemptPage(pageType);
	}

	@Override
	public void createBackReq(boolean direction) {
		// Needs pageView, which initPage creates during construction.
		pageView.createBackReq(direction);
	}

	public void refresh(TztRequest request) {
		createReq(true);
	}

	public void createReq(boolean direction) {
		switch (pageType) {
		case 1004:
		case 1604:
			pageView.createReq(direction);
			break;
		default:
			break;
		}
		
		// A new update-tip view is made on every call, attached to the host view group, and shown
		// for the page type the caller passed to the constructor.
		TztSoftUpdateTipView testView=new TztSoftUpdateTipView(getContext(), AppSession.activity);
		testView.setHost(appGlobals.asViewGroup(hostView));
		
		testView.showTip(pageState.pageType);
	}

	public void isExemptPage(int pageType) {
		if (hasTopQuote) {
			// The top quote view comes from the host view group's page factory as page 1257, sized
			// to topRect.
			topQuoteView = (TopQuoteView) appGlobals.asViewGroup(hostView).pageFactory.createPage(AppSession.activity,
					hostView, 1257, topRect, false, false);
			LayoutParams params = new LayoutParams(topRect.width(), topRect.height());
			topQuoteView.setLayoutParams(params);
			topQuoteView.setBackgroundResource(AppUtils.getResourceId(getContext(), "tzt_topquotebg"));	
			addView(topQuoteView);
		} 
		// Uses the same conditions as computeRects does for the middle band, so the bar only
		// appears where space was set aside for it.
		if (AppSession.clientConfig.clientType == 1602 && !AppSession.isHiddenFunction(FormBase.y_TechCycleBar)) {
			addView(createTechCycleBar());
		} else if (AppSession.clientConfig.clientType == 2103 && !AppSession.isHiddenFunction(FormBase.y_TechCycleBar)) {
			addView(createTechCycleBar());
		}
		// initPage leaves the quote view in separatorView, which is then sized to contentRect and
		// added last.
		initPage(pageType);
		LayoutParams params = new LayoutParams(contentRect.width(), contentRect.height());
		separatorView.setLayoutParams(params);
		addView(separatorView);
		// Runs after the bar is built, so its buttons show the current cycle and the last toggle
		// starts out selected.
		updateButtonStates(true);
	}

	@Override
	public int getPageType() {
		PageView tmp = isSpecialPlatform();
		// Returns the quote view's page type, or -1 while there is no quote view.
		return tmp == null ? -1 : tmp.getPageType();
	}

	public void initPage(int pageType) {
		this.pageType = pageType;
		int age = this.pageType;
		// The first call creates the QuotePageView; later calls reuse it and reload it through
		// createReq(false).
		if (pageView == null) {
			separatorView = new QuotePageView(AppSession.activity, hostView,
					this.pageType, contentRect);
			pageView = (QuotePageView) separatorView;
		} else {
			separatorView = pageView;
			createReq(false);
		}
	}

	@Override
	public void onbtnClicked(ButtonEvent event) {
		switch (event.buttonId) {
		// Button 1119 is handled by the quote view; every other id goes to the base class.
		case 1119:
			pageView.onbtnClicked(event);
			break;
		default:
			super.onbtnClicked(event);
			break;
		}
	}
}
