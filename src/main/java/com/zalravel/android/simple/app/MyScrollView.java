/*
 * Scroll container that holds one page view and decides, for each gesture, whether a drag scrolls
 * it vertically or goes to the page as a horizontal swipe. For a FormBase page it reports reaching
 * the top or bottom edge once per gesture through onScrollEdge. It also lays the child out at the
 * form's bounds and content height. Direction locking is on only for PagedTableView content. With
 * other content, the down event is shown to the page and touches then go to the ScrollView's own
 * scrolling.
 */
package com.zalravel.android.simple.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.zalravel.android.simple.base.FormBase;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.base.PageView;
import com.zalravel.android.simple.base.PagedTableView;

@SuppressLint("WrongCall")
public class MyScrollView extends ScrollView
{
	/**
	 * The single child page; every touch path casts it to PageView, so content must be a PageView.
	 */
	public View content;
	/**
	 * A downX and downY of 0 mean no down was seen, and the first move then becomes the start
	 * point.
	 */
	public int downX;
	public int downY;
	/**
	 * Keeps onScrollEdge to at most one call per gesture; it is cleared on down, on up and on the
	 * first move.
	 */
	public boolean scrollTriggered;
	/**
	 * Start minus current, so moving the finger left or up gives positive deltas.
	 */
	public int deltaX;
	public int deltaY;
	public float swipeRatio;
	public PageNavigator pageCreator;
	public ViewGroupBase parentGroup;
	/**
	 * -1 keeps direction locking off; 0 means undecided, 1 vertical and 2 horizontal.
	 */
	private int gestureMode = -1;

	@Override
	public boolean arrowScroll(int direction)
	{
		return super.arrowScroll(direction);
	}

	@Override
	public void setHorizontalScrollBarEnabled(boolean horizontalScrollBarEnabled)
	{
		// App types 1600 and 1602 always get scroll bars off, whatever is requested.
		super.setHorizontalScrollBarEnabled(AppSession.clientConfig.appType == 1600 || AppSession.clientConfig.appType == 1602 ? false : horizontalScrollBarEnabled);
	}

	@Override
	public void setVerticalScrollBarEnabled(boolean verticalScrollBarEnabled)
	{
		super.setVerticalScrollBarEnabled(AppSession.clientConfig.appType == 1600 || AppSession.clientConfig.appType == 1602 ? false : verticalScrollBarEnabled);
	}

	public boolean isAtTop()
	{
		return content instanceof FormBase && getScrollY() <= 0 ? true:false;
	}

	public boolean isAtBottom(){
		if(content instanceof FormBase){
			FormBase form = (FormBase)content;
			if(form != null) {
				// Bottom is content height minus view height: content 2000 and view 800 give 1200,
				// so a scrollY of 1200 or more counts as bottom.
				int nBottom = form.contentRect.getHeight() - getHeight();
				return getScrollY() >= nBottom ? true : false;
			}
		}

		return false;
	}

	public MyScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public MyScrollView(Context context, ViewGroupBase parent, PageNavigator handler,
						PageRect rect, int nCode, boolean bAutoRequest, boolean bAutoCache)
	{
		super(context);
		parentGroup = parent;
		// 仅在传入handler时记录到pageCreator
		PageNavigator creator;
		// pageCreator is stored only when a handler is passed. Otherwise parent.actionHandler is used,
		// so parent must be non-null.
		if (handler != null)
		{
			pageCreator = handler;
			creator = handler;
		}
		else
		{
			creator = parent.actionHandler;
		}
		// A code of 0 or less builds no page, which leaves content null so touches get plain
		// ScrollView handling.
		if (nCode > 0 )
		{
			content = creator.createPage(AppSession.activity, this, nCode, rect, bAutoRequest,
					bAutoCache);
			setLayoutParams(new FrameLayout.LayoutParams(rect.getWidth(), rect.getHeight()));
			addContentView();
		}

		setBackgroundColor(AppUtils.bgColor);
		setVerticalFadingEdgeEnabled(false);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);

		if (content instanceof PagedTableView)
		{
			gestureMode = 0;
		}
	}

	public void addContentView()
	{
		if (content != null)
		{
			addView(content);
		}
	}

	/**
	 * Zero means the gesture's first move has not been seen yet; that move only records its y.
	 */
	private int lastY = 0;
	public void handleFormScroll(MotionEvent ev){
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				scrollTriggered = false;
				lastY = 0;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if(lastY > 0.1f) {
					lastY = (int) ev.getY();
					if (content instanceof FormBase && !scrollTriggered) {
						if (isAtTop()) {
							scrollTriggered = true;
							FormBase form = (FormBase)content;
							form.onScrollEdge(true);
						}else if(isAtBottom()){
							scrollTriggered = true;
							FormBase form = (FormBase)content;
							form.onScrollEdge(false);
						}
					}
				}else{
					scrollTriggered = false;
					lastY = (int) ev.getY();
				}
				break;
			}
			case MotionEvent.ACTION_UP: {
				lastY = 0;
				scrollTriggered = false;
				swipeRatio = 0.0f;
				if (content instanceof FormBase) {
					FormBase form = (FormBase)content;
					if(form != null) {
						form.onTouchRelease();

						// Touch offsets on the form are cleared on release so the next gesture
						// starts from zero.
						form.touchOffsetX = 0;
						form.touchOffsetY = 0;
					}
				}
				break;
			}
		}
	}

	public void layoutContent(boolean changed, int left, int top, int right, int bottom)
	{
		// Calls onLayout directly and always passes true for changed, hence the WrongCall
		// suppression.
		onLayout(true, left, top, right, bottom);
	}

	@Override
	public void computeScroll(){
		super.computeScroll();
	}

	@Override
	protected void onFinishInflate(){
		// When the view is inflated from XML, its first child becomes content.
		if(getChildCount() > 0)
			content = getChildAt(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (content != null && content instanceof PageView)
		{
			((PageView)content).onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (content != null && content instanceof PageView)
		{
			((PageView)content).onKeyUp(keyCode, event);
		}
		return true;
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b)
	{
		// Lays out only the first child and skips super. A form with no content height, or a
		// layout without bounds, is left unplaced. For example, bounds 0 to 720 and a content
		// height of 2400 give a child from 0,0 to 720,2400.
		if (content != null)
		{
			if(content instanceof FormBase)
			{
				FormBase form = (FormBase)content;
				if(form.contentRect != null && form.contentRect.height > 0)
					getChildAt(0).layout(form.bounds.left, 0, form.bounds.right, form.contentRect.getHeight());
			}
			else if(content instanceof PageLayout)
			{
				PageLayout layout = (PageLayout)content;
				if(layout.measuredBounds != null && layout.measuredBounds.height > 0 && layout.layoutBounds != null)
					getChildAt(0).layout(layout.layoutBounds.left, 0,layout.layoutBounds.right, layout.measuredBounds.getHeight());
			}

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		boolean bResult = false;
		if (content == null)
		{
			return super.onTouchEvent(event);
		}

		boolean bFirst = false;
		switch (event.getAction())
		{
			case MotionEvent.ACTION_DOWN:
			{
				scrollTriggered = false;
				downX = (int) event.getX();
				downY = (int) event.getY();

				if (gestureMode >= 0) {
					gestureMode = 0;
				}

				((PageView) content).onTouchEvent(event);

				handleFormScroll(event);
				break;
			}

			case MotionEvent.ACTION_MOVE:
			{
				// A move with no recorded down starts the gesture here and returns false without
				// scrolling.
				if(downX == 0 && downY == 0)
				{
					if (gestureMode >= 0)
						gestureMode = 0;
					bFirst = true;
				}

				if (downX == 0)
					downX = (int) event.getX();

				if (downY == 0)
					downY = (int) event.getY();

				if(bFirst)
					return bResult;

				deltaX = downX - (int) event.getX();
				deltaY = downY - (int) event.getY();

				if (gestureMode == 0)
				{
					// Direction locks once either axis moves more than 5 px. Until then moves
					// are not passed on.
					if (Math.abs(deltaX) > 5 || Math.abs(deltaY) > 5)
					{
						// For example, deltaX 8 and deltaY 3 lock horizontal, while deltaX 4 and
						// deltaY 4 pass neither test and the move is dropped.
						if (Math.abs(deltaX) > Math.abs(deltaY))
						{
							gestureMode = 2;// x方向为大,左右
						}
						else
						{
							gestureMode = 1;// y方向为大,上下
						}
					}
					else
					{
						return bResult;
					}
				}

				// Vertical moves run the edge check and then normal scrolling. Horizontal moves go
				// only to the page, so the view does not scroll.
				if (gestureMode == 1)
				{
					handleFormScroll(event);
				}else if(gestureMode == 2)
				{
					((PageView) content).onTouchEvent(event);
					return bResult;
				}
				break;
			}
			case MotionEvent.ACTION_UP:
			{
				// Clearing the start point lets the next gesture's first move set it if that
				// gesture's down is missed.
				downX = 0;
				downY = 0;

				if (gestureMode == 1) { // 上下
					gestureMode = 0;
					handleFormScroll(event);
				}else if (gestureMode == 2) // 左右
				{
					gestureMode = 0;
					((PageView) content).onTouchEvent(event);
					return bResult;
				}else if(gestureMode == 0){
					((PageView) content).onTouchEvent(event);
					return bResult;
				}
				break;
			}
		}

		// Reached by downs, vertical moves and ups, and by any event while locking is off.
		bResult = super.onTouchEvent(event);
		return bResult;
	}

	private Rect tempRect = new Rect();

}
