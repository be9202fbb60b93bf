/*
 * Shows ten text values in a dialog that is 80% of the display width, with a close button. The
 * constructor stores the values array. After onCreate inflates the layout, initViews sizes the
 * window, binds the views and wires the close button. It then writes the values by position
 * through fillValues. A null array leaves the layout's own texts in place.
 */
package com.weldevel.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.elnoza.R;

/**
 * ShortHeadMoreDialog
 */
public class ShortTopMoreDialog extends Dialog {

	private Context context;
	
	private TextView openPriceView;
	
	private TextView highPriceView;
	
	private TextView lowPriceView;
	
	private TextView amountView;
	
	private TextView upperLimitCountView;
	
	private TextView lowerLimitCountView;
	
	private TextView ratedCountView;
	
	private TextView amountValueView;
	
	private TextView amplitudeView;
	
	private TextView prevCloseView;
	
	private View.OnClickListener closeClickListener = new ShortDismissClickListener(this);
	
	/**
	 * When not null, the array needs at least ten entries, because fillValues reads indexes 0 to
	 * 9; a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	private String[] values;

	public ShortTopMoreDialog(Context context, int theme, String[] values) {
		super(context, theme);
		this.context = context;
		this.values = values;
		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_hqtop_more1);

		initViews();
	}
	
	private void initViews() {
		Display display = ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay();

		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Sizes the window to 80% of the display width; for example, a 1080-pixel-wide display
		// gives an 864-pixel-wide dialog. This is applied after setContentView.
		params.width = (int) (display.getWidth() * 0.80);
		
		getWindow().setAttributes(params);
		
		openPriceView = (TextView) findViewById(R.id.kaipan_tv);
		highPriceView = (TextView) findViewById(R.id.zuigao_tv);
		lowPriceView = (TextView) findViewById(R.id.zuidi_tv);
		amountView = (TextView) findViewById(R.id.chengjiaoliang_tv);
		upperLimitCountView = (TextView) findViewById(R.id.shangzhangshu_tv);
		lowerLimitCountView = (TextView) findViewById(R.id.xiadieshu_tv);
		ratedCountView = (TextView) findViewById(R.id.pingjiashu_tv);
		amountValueView = (TextView) findViewById(R.id.chengjiaoe_tv);
		amplitudeView = (TextView) findViewById(R.id.zhenfu_tv);
		prevCloseView = (TextView) findViewById(R.id.zuoshou_tv);
		
		TextView closeView = (TextView) findViewById(R.id.btn_cancle);
		// Closing goes through the shared ShortDismissClickListener, which only dismisses this
		// dialog.
		closeView.setOnClickListener(closeClickListener);
		
		if (values != null) {
			fillValues();
		}
	}
	
	/**
	 * Each index goes to one fixed view, from 0 to openPriceView through 9 to prevCloseView;
	 * callers must build the array in this order.
	 */
	private void fillValues() {
		openPriceView.setText(values[0]);
		highPriceView.setText(values[1]);
		lowPriceView.setText(values[2]);
		amountView.setText(values[3]);
		upperLimitCountView.setText(values[4]);
		lowerLimitCountView.setText(values[5]);
		ratedCountView.setText(values[6]);
		amountValueView.setText(values[7]);
		amplitudeView.setText(values[8]);
		prevCloseView.setText(values[9]);
	}
}
