/*
 * Shows fourteen text values in a dialog that is 80% of the display width, with a close button.
 * The constructor stores the values array. After onCreate inflates the layout, initViews sizes the
 * window, binds every view and wires the close button. It then fills the views by position through
 * fillValues. A null array leaves the layout's own texts unchanged. The steps follow the same
 * order as ShortTopMoreDialog, with four more fields.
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
 * 头部更多对话框
 */
public class TopMoreDialog extends Dialog {

	private Context context;
	
	private TextView openPriceView;
	
	private TextView lastPriceView;
	
	private TextView highPriceView;
	
	private TextView lowPriceView;
	
	private TextView amplitudeView;
	
	private TextView turnoverView;
	
	private TextView volumeView;
	
	private TextView amountView;
	
	private TextView innerVolumeView;
	
	private TextView outerVolumeView;
	
	private TextView circulationView;
	
	private TextView totalValueView;
	
	private TextView peRatioView;
	
	private TextView pbRatioView;
	
	private View.OnClickListener closeClickListener = new DismissClickListener(this);
	
	/**
	 * When not null, the array needs at least fourteen entries, because fillValues reads indexes 0
	 * to 13; a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	private String[] values;

	public TopMoreDialog(Context context, int theme, String[] values) {
		super(context, theme);
		this.context = context;
		this.values = values;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_hqtop_more);

		initViews();
	}
	
	private void initViews() {
		Display display = ((WindowManager) getContext().getSystemService("window")).getDefaultDisplay();

		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Sizes the window to 80% of the display width; for example, a 720-pixel-wide display
		// gives a 576-pixel-wide dialog.
		params.width = (int) (display.getWidth() * 0.80);
		
		getWindow().setAttributes(params);
		
		openPriceView = (TextView) findViewById(R.id.jinkai_tv);
		lastPriceView = (TextView) findViewById(R.id.zuishou_tv);
		highPriceView = (TextView) findViewById(R.id.zuigao_tv);
		lowPriceView = (TextView) findViewById(R.id.zuidi_tv);
		amplitudeView = (TextView) findViewById(R.id.zhenfu_tv);
		turnoverView = (TextView) findViewById(R.id.huanshou_tv);
		volumeView = (TextView) findViewById(R.id.chengjiaoliang_tv);
		amountView = (TextView) findViewById(R.id.chengjiaoe_tv);
		innerVolumeView = (TextView) findViewById(R.id.neipan_tv);
		outerVolumeView = (TextView) findViewById(R.id.waipan_tv);
		circulationView = (TextView) findViewById(R.id.liutongzhi_tv);
		totalValueView = (TextView) findViewById(R.id.zongshizhi_tv);
		peRatioView = (TextView) findViewById(R.id.shiyinglv_tv);
		pbRatioView = (TextView) findViewById(R.id.shijinglv_tv);
		
		TextView closeView = (TextView) findViewById(R.id.btn_cancle);
		// Closing goes through DismissClickListener, which only dismisses this dialog and sends no
		// result.
		closeView.setOnClickListener(closeClickListener);
		
		if (values != null) {
			fillValues();
		}
	}
	
	/**
	 * Each index goes to one fixed view, from 0 to openPriceView through 13 to pbRatioView;
	 * callers must build the array in exactly this order, or the values land in the wrong views.
	 */
	private void fillValues() {
		openPriceView.setText(values[0]);
		lastPriceView.setText(values[1]);
		highPriceView.setText(values[2]);
		lowPriceView.setText(values[3]);
		amplitudeView.setText(values[4]);
		turnoverView.setText(values[5]);
		volumeView.setText(values[6]);
		amountView.setText(values[7]);
		innerVolumeView.setText(values[8]);
		outerVolumeView.setText(values[9]);
		circulationView.setText(values[10]);
		totalValueView.setText(values[11]);
		peRatioView.setText(values[12]);
		pbRatioView.setText(values[13]);
	}
}
