/*
 * Draws one dot per page id in a horizontal row and marks the dot of the shown page.
 */
package com.zalravel.android.simple.layout.GjscStyleHq.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalravel.android.simple.app.AppUtils;

import java.util.LinkedList;

public class TztViewPagerPointView extends LinearLayout {
	private LinkedList<Integer> pageIds = new LinkedList<Integer>();
	public TztViewPagerPointView(Context context) {
		super(context);
		this.setOrientation(HORIZONTAL);
		this.setGravity(android.view.Gravity.CENTER);
	}

	public TztViewPagerPointView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(HORIZONTAL);
	}
	
	/**
	 * Each dot uses its page id's own image, with a _sel suffix when selected, and falls back to
	 * the generic focused or normal dot when that resource id is not positive. Example: ids 1600
	 * and 1627 with position 1 give dot 0 tzt_hqviewflow_1600 and dot 1 tzt_hqviewflow_1627_sel,
	 * if both exist. There must be at least as many ids as dots, which setPageIds ensures.
	 */
	public void setSelectedDot(int position){
		int dotCount = getChildCount();
		for(int i = 0; i < dotCount; i++){
			int resId = 0;
			int selResId = 0;
			int curid = pageIds.get(i);
			resId = AppUtils.getResourceId(this.getContext(), "tzt_hqviewflow_" + curid);
			selResId = AppUtils.getResourceId(this.getContext(), "tzt_hqviewflow_" + curid + "_sel");
			
			ImageView dot = (ImageView)this.getChildAt(i);
			if(i == position && selResId > 0){
				dot.setImageResource(selResId);
			}else if(i != position && resId > 0){
				dot.setImageResource(resId);
			}else{
				if(i == position){
					dot.setImageResource(AppUtils.getResourceId(this.getContext(), "tztviewpagerpoint_focused"));
				}else{
					dot.setImageResource(AppUtils.getResourceId(this.getContext(), "tztviewpagerpoint_normal"));
				}
			}
		}
	}
	
	/**
	 * The list is kept by reference, not copied. One dot is made for each page id.
	 */
	public void setPageIds(LinkedList<Integer> pageIds){
		this.pageIds = pageIds;
		removeAllViews();
		for(int i = 0; i < pageIds.size(); i++){
			// New dots have no image until setSelectedDot runs.
			addView(new ImageView(this.getContext()));
		}
	}

}
