package com.elnoza.view.swipeMenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * 可左滑出菜单的列表
 */
public class SwipeMenuListView extends ListView {

	/**
	 * 菜单项点击
	 */
	public interface OnMenuItemSwipeListener {
		void onMenuItemSwipe(int position, SwipeMenu menu, int index);
	}

	/**
	 * 行的滑动开始与结束
	 */
	public interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	private SwipeMenuCreator menuCreator;
	private OnMenuItemSwipeListener menuItemListener;
	private OnSwipeListener swipeListener;
	private int touchSlop;
	private float downX;
	private float downY;
	private int startOffset;
	private int touchPosition;
	private SwipeMenuLayout touchView;
	private SwipeMenuLayout openView;
	private boolean swiping;

	public SwipeMenuListView(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	SwipeMenuCreator getMenuCreator() {
		return menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemSwipeListener listener) {
		this.menuItemListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		this.swipeListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(adapter, this));
	}

	void onMenuItemClick(int position, SwipeMenu menu, int index) {
		openView = null;
		if (menuItemListener != null) {
			menuItemListener.onMenuItemSwipe(position, menu, index);
		}
	}

	/**
	 * 跟踪手势；横向滑动时移动该行并返回true
	 */
	private boolean trackTouch(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = ev.getX();
			downY = ev.getY();
			swiping = false;
			touchPosition = pointToPosition((int) downX, (int) downY);
			View view = getChildAt(touchPosition - getFirstVisiblePosition());
			touchView = view instanceof SwipeMenuLayout ? (SwipeMenuLayout) view : null;
			if (openView != null && openView != touchView) {
				openView.close();
				openView = null;
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = downX - ev.getX();
			if (!swiping && touchView != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
				swiping = true;
				startOffset = touchView.getOffset();
				if (swipeListener != null) {
					swipeListener.onSwipeStart(touchPosition);
				}
			}
			if (swiping) {
				touchView.setOffset(startOffset + (int) dx);
				return true;
			}
			return false;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (swiping) {
				swiping = false;
				touchView.settle();
				openView = touchView.isOpen() ? touchView : null;
				if (swipeListener != null) {
					swipeListener.onSwipeEnd(touchPosition);
				}
				return true;
			}
			return false;
		default:
			return swiping;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return trackTouch(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean wasSwiping = swiping;
		if (trackTouch(ev)) {
			if (!wasSwiping) {
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			}
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
