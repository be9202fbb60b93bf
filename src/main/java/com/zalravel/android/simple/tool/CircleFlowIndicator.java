package com.zalravel.android.simple.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalravel.android.simple.app.AppUtils;

/** Dots under a pager, one per page, the current one filled. */
public class CircleFlowIndicator extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int count;
	private int current;

	public CircleFlowIndicator(Context context, View pager) {
		super(context);
		count = pageCount(pager);
	}

	private static int pageCount(View pager) {
		if (pager instanceof ViewPager && ((ViewPager) pager).getAdapter() != null)
			return ((ViewPager) pager).getAdapter().getCount();
		return 0;
	}

	public void setCurrentPage(View pager, int index) {
		count = pageCount(pager);
		current = index;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (count <= 0)
			return;
		float radius = Math.max(2f, getHeight() / 4f);
		float step = radius * 4;
		float left = (getWidth() - step * (count - 1)) / 2;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == current ? AppUtils.themeColor : Color.LTGRAY);
			canvas.drawCircle(left + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
