/*
 * Shows a wheel picker dialog, anchored to the bottom and as wide as the screen, whose items come
 * from a list or an array, and writes the chosen text into a target TextView. The constructors
 * size and place the window and bind the buttons. show() then loads the items into the wheel and
 * selects selectedIndex, so showAt is the way to preselect an entry. The package-level fields
 * picker, listener and targetView are shared with ArrayListPickerClickListener, which reads them
 * when confirm is tapped.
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

public class ArrayListPickerDialog extends Dialog {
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
	 * Field initializers run before the constructor body, so this is non-null when initViews binds
	 * the buttons.
	 */
	View.OnClickListener clickListener = new ArrayListPickerClickListener(this);

	/**
	 * The list is stored as given and options stays null, so fillItems must not run on this path.
	 */
	public ArrayListPickerDialog(Activity context, ArrayList<String> items,
			TextView target) {
		super(context, R.style.diatztdialogthemelog);

		
		setContentView(R.layout.dialog_server);
		this.items = items;
		this.targetView = target;
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		// Setting the window width to the display width makes the dialog span the screen; the
		// gravity below pins it to the bottom.
		lp.width = dm.widthPixels;
		Window window = this.getWindow();
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.mystyle);
		this.setCancelable(true);
		this.setCanceledOnTouchOutside(true);
		
		initViews();
	}

	/**
	 * The array goes into options and is copied into a fresh items list by fillItems at the end.
	 */
	public ArrayListPickerDialog(Activity context, String[] items,
			TextView target) {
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

	/**
	 * The index only takes effect in show(), which hands it to the wheel after loading the data; a
	 * plain show() reuses the last index, 0 at first.
	 */
	public void showAt(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		this.show();
	}

	public void setOnSelectedListener(OnSelectedListener listener) {
		this.listener = listener;
	}

	void fillItems() {

		// Copies options in order into a new list; options must be non-null.
		items = new ArrayList<String>();
		for (int i = 0; i < options.length; i++) {
			items.add(options[i]);
		}
	}

	/**
	 * Dialog runs this on the first show(), after the constructor. Setting the layout again
	 * replaces the views found there, so initViews must look up and rebind the buttons and picker
	 * anew.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_server);
		initViews();

	}

	@Override
	public void show() {
		// Items are pushed after this call because a first show runs onCreate, which replaces
		// picker; filling it earlier would fill a wheel that is no longer displayed.
		super.show();
		picker.setData(items);
		picker.setDefault(selectedIndex);
	}

}
