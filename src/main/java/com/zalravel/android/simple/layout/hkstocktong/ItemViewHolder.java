package com.zalravel.android.simple.layout.hkstocktong;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a stock row of the HK board (tzt_htscstyle_listitem).
 */
class ItemViewHolder {
	ImageView nameImage;
	TextView nameText;
	TextView codeText;
	TextView priceText;
	TextView upPriceText;
	TextView willChangeText;
}
