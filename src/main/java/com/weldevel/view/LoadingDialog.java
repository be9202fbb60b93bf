/*
 * Full-width loading dialog that shows an animated GIF and runs the animation only while it is
 * visible. show resumes the GifView and dismiss pauses it. A back press cancels the dialog;
 * touches outside it do not.
 */
package com.weldevel.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.elnoza.R;

/**
 * 加载中
 */
public class LoadingDialog extends Dialog {
	
	private GifView loadingView;

	public LoadingDialog(Activity context) {
		super(context, R.style.diatztdialogthemelog1);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = dm.widthPixels;
        this.getWindow().setAttributes(params);
		
        setCancelable(true);
        setCanceledOnTouchOutside(false);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading);
		initViews();
	}
	
	private void initViews() {
		loadingView = (GifView) findViewById(R.id.img_loading);
		// Binds the animation resource once, when the dialog's content is first created.
		loadingView.setGifResource(R.drawable.loading111);
	}
	
	@Override
	public void show() {
		super.show();
		// On the first show, onCreate runs inside super.show, so the view is normally bound by
		// this point.
		if (loadingView != null) {
			loadingView.setPaused(false);
		}
	}
	
	@Override
	public void dismiss() {
		super.dismiss();
		// Guards against a dismiss before the dialog was ever created, when loadingView is still
		// null.
		if (loadingView != null) {
			loadingView.setPaused(true);
		}
	}
}
