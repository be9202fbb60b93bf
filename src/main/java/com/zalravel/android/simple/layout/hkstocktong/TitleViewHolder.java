package com.zalravel.android.simple.layout.hkstocktong;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a section title of the market overview (tzt_htscstyle_listitem_title).
 */
class TitleViewHolder {
	ImageView closeImage;
	TextView titleView;
	ImageView moreImage;
	TextView titleText;
}
