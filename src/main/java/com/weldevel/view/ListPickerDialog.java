/*
 * Shows a bottom-anchored, screen-wide wheel dialog over a fixed string array and copies the
 * chosen entry into a target TextView. The constructor prepares the window, binds the buttons and
 * copies the array into items. show() loads those items into the wheel and selects selectedIndex.
 * ListPickerClickListener reads picker, listener and targetView when a button is tapped.
 */
package com.weldevel.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.elnoza.R;
import com.elnoza.view.wheel.ScrollerNumberPicker;

import java.util.ArrayList;

public class ListPickerDialog extends Dialog {
	public interface OnSelectedListener {
		public void onSelected(int index);
	}

	private String[] options;

	private Button cancelButton;
	private Button confirmButton;
	ScrollerNumberPicker picker;
	private int selectedIndex = 0;
	OnSelectedListener listener;

	TextView targetView;
	private ArrayList<String> items;

	/**
	 * Built before the constructor body runs, so bindButtons never attaches a null listener.
	 */
	View.OnClickListener clickListener = new ListPickerClickListener(this);

	/**
	 * The window size, gravity and animation must be set after setContentView has given the dialog
	 * its window content.
	 */
	public ListPickerDialog(Activity context, String[] items, TextView target) {
		super(context, R.style.diatztdialogthemelog);


		
		  setContentView(R.layout.dialog_server);
		  this.options = items;
		  this.targetView = target;
		  DisplayMetrics dm = new DisplayMetrics();
		  context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		  WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		  lp.width = dm.widthPixels;
		  Window window = this.getWindow();
		  window.setAttributes(lp);
		  window.setGravity(Gravity.BOTTOM);
		  window.setWindowAnimations(R.style.mystyle);
		  this.setCancelable(true);
		  this.setCanceledOnTouchOutside(true);
		  initViews();
		  fillItems();
		  
	}

	private void bindButtons() {
		cancelButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
	}

	void initViews() {
		cancelButton = (Button) findViewById(R.id.cancel);
		confirmButton = (Button) findViewById(R.id.define);
		picker = (ScrollerNumberPicker) findViewById(R.id.choice_sex);

		bindButtons();
	}

	public void showAt(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		this.show();
	}

	public void setOnSelectedListener(OnSelectedListener listener) {
		this.listener = listener;
	}

	/**
	 * Rebuilds items from options each call, keeping array order; a null array throws here.
	 */
	void fillItems() {

		items = new ArrayList<String>();
		for (int i = 0; i < options.length; i++) {
			items.add(options[i]);
		}
	}

	/**
	 * Dialog calls this on the first show(), which replaces the layout set in the constructor, so
	 * the views are looked up and rebound again.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_server);
		initViews();

	}

	@Override
	public void show() {
		// On a first show, super.show() has already run onCreate, so picker here is the wheel
		// actually on screen.
		super.show();
		picker.setData(items);
		picker.setDefault(selectedIndex);
	}

}
