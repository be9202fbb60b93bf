package com.elnoza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.elnoza.adapter.UserChannelAdapter;

/**
 * 我的频道格子：长按一项后拖到另一位置松手即可调整次序（第一项固定）
 */
public class DragGrid extends OtherGridView {
	private int dragPosition = INVALID_POSITION;

	public DragGrid(Context context) {
		super(context);
		setOnItemLongClickListener(new DragStartListener(this));
	}

	public DragGrid(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnItemLongClickListener(new DragStartListener(this));
	}

	void startDrag(int position) {
		dragPosition = position;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (dragPosition != INVALID_POSITION) {
			int action = ev.getAction();
			if (action == MotionEvent.ACTION_UP) {
				int dropPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
				if (dropPosition > 0 && getAdapter() instanceof UserChannelAdapter) {
					((UserChannelAdapter) getAdapter()).exchange(dragPosition, dropPosition);
				}
				dragPosition = INVALID_POSITION;
				return true;
			} else if (action == MotionEvent.ACTION_CANCEL) {
				dragPosition = INVALID_POSITION;
				return true;
			} else if (action == MotionEvent.ACTION_MOVE) {
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}
}
