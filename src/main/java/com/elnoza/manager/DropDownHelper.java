/*
 * Shows an adapter-backed list in a popup under an anchor layout; picking a row fills the edit
 * text and closes the popup through ItemSelectListener.
 */
package com.elnoza.manager;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elnoza.R;
import com.elnoza.adapter.AccountListAdapter;

public class DropDownHelper  {
	public static void showDropDown(Context con, EditText editText,AccountListAdapter adapter,LinearLayout anchor) { //一个下拉列表视控制类
		LinearLayout contentView=(LinearLayout) LayoutInflater.from(con).inflate( R.layout.mypinner_dropdown, null);
		//视图
		ListView listView=(ListView) contentView.findViewById(R.id.listView);
		//列表
		listView.setAdapter(adapter);
		final	PopupWindow popupWindow = new PopupWindow(editText);
		//弹出式窗口
		popupWindow.setWidth(anchor.getWidth());//设置与锚点布局相同的宽度
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		// Setting a background lets the popup react to outside touches, so with
		// setOutsideTouchable it closes when the user touches elsewhere.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setContentView(contentView);
		popupWindow.showAsDropDown(anchor, 0, 0);

		popupWindow.setOnDismissListener(new EmptyDismissListener());//弹出式窗口
		//当窗口关闭时的事件：空
		listView.setOnItemClickListener(new ItemSelectListener(adapter, editText, popupWindow));

	}
}
