package com.zalravel.android.simple.layout.hkstocktong;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a stock row of the market overview (tzt_htscstyle_listitem).
 */
class ViewHolder {
	ImageView icon;
	TextView nameView;
	TextView codeView;
	TextView priceView;
	TextView changeView;
	TextView extraView;
	TextView nameText;
}
