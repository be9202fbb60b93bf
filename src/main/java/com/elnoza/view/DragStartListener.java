package com.elnoza.view;

import android.view.View;
import android.widget.AdapterView;

// 长按开始拖动（第一项不可拖动）
class DragStartListener implements AdapterView.OnItemLongClickListener {
	private final DragGrid grid;

	DragStartListener(DragGrid grid) {
		this.grid = grid;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == 0) {
			return false;
		}
		grid.startDrag(position);
		return true;
	}
}
