package com.zalravel.android.simple.tool.softupdatetip;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zalravel.android.simple.app.AppUtils;

/**
 * The one-time tip about what a new version changed on a page: for a page or action type it lays
 * the picture tzt_softupdatetip_<type> over the host group, once; a tap takes it away. Types
 * without a picture show nothing.
 */
public class TztSoftUpdateTipView extends ImageView {

	private static final String PREFS = "tzt_softupdatetip";

	private final Activity activity;
	private ViewGroup host;

	public TztSoftUpdateTipView(Context context, Activity activity) {
		super(context);
		this.activity = activity;
		setScaleType(ImageView.ScaleType.FIT_XY);
		setOnClickListener(new TipCloseListener(this));
	}

	public void attach(ViewGroup host) {
		this.host = host;
	}

	public void setHost(ViewGroup host) {
		attach(host);
	}

	public void setViewGroup(ViewGroup host) {
		attach(host);
	}

	public void show(int type) {
		if (host == null || getParent() != null)
			return;
		int id = AppUtils.getDrawableId(getContext(), "tzt_softupdatetip_" + type);
		if (id == 0)
			return;
		SharedPreferences prefs = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		if (prefs.getBoolean("shown_" + type, false))
			return;
		prefs.edit().putBoolean("shown_" + type, true).commit();
		setImageResource(id);
		host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void showTip(int type) {
		show(type);
	}

	public void setActionType(int type) {
		show(type);
	}

	void close() {
		if (getParent() instanceof ViewGroup)
			((ViewGroup) getParent()).removeView(this);
	}
}
