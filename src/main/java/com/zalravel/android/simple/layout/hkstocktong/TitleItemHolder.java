package com.zalravel.android.simple.layout.hkstocktong;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a section title of the HK board (tzt_htscstyle_listitem_title).
 */
class TitleItemHolder {
	ImageView closeImage;
	TextView titleText;
	ImageView moreImage;
}
