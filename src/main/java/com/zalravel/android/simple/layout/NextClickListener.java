/*
 * Button handler that moves the news page on to its next item.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

class NextClickListener implements View.OnClickListener  {
	final NewsDetailPage owner;
	NextClickListener(NewsDetailPage o){owner=o;}
@Override
public void onClick(View v){owner.showNext();}
}
