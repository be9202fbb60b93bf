package com.zalravel.android.simple.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;

import java.util.ArrayList;
import java.util.List;

/**
 * The fund-flow list (资金流向): one row per record, its cells laid into the row layout named by the
 * caller (tzt_gtja_zhijinliuxiang), one cell per column at the column's width.
 */
public class FundFlowPage extends PageLayout {
	public List<String[]> rows = new ArrayList<String[]>();
	public String[] columns;
	public int[] columnWidths;

	public FundFlowPage(Activity activity, View parent, int pageType, PageRect pageRect) {
		super(activity, parent, pageRect, pageType, true);
	}

	/**
	 * Row position of rows, cells from firstColumn on. Cells from signColumn on are coloured by the
	 * sign of their value (rise, fall, flat); the others keep the text colour. A position outside
	 * 0..count-1 gives an empty row. The last argument is passed as 0 and not read.
	 */
	public LinearLayout buildRow(String layoutName, List<String[]> rows, String[] columns, int[] widths,
			int firstColumn, int signColumn, int position, int count, int reserved) {
		LinearLayout row = (LinearLayout) LayoutInflater.from(getContext())
				.inflate(AppUtils.getLayoutId(getContext(), layoutName), null);
		if (position < 0 || position >= count || position >= rows.size())
			return row;
		String[] values = rows.get(position);
		int n = columns != null ? Math.min(columns.length, values.length) : values.length;
		for (int i = firstColumn; i < n; i++) {
			TextView cell = new TextView(getContext());
			int w = (widths != null && i < widths.length) ? widths[i] : 0;
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(w, LinearLayout.LayoutParams.WRAP_CONTENT);
			if (w <= 0)
				lp.weight = 1f;
			cell.setLayoutParams(lp);
			cell.setGravity(Gravity.CENTER);
			cell.setSingleLine(true);
			cell.setText(values[i]);
			int color = AppUtils.textColor;
			if (i >= signColumn && values[i] != null) {
				String v = values[i].trim();
				if (v.startsWith("-"))
					color = AppUtils.fallColor;
				else if (v.length() > 0 && !v.equals("0") && !v.startsWith("0.00") && !v.equals("--"))
					color = AppUtils.riseColor;
				else
					color = AppUtils.colorFlat;
			}
			cell.setTextColor(color);
			row.addView(cell);
		}
		return row;
	}
}
