/*
 * Button handler that moves the news page back to its previous item.
 */
package com.zalravel.android.simple.layout;

import android.view.View;

class PrevClickListener implements View.OnClickListener  {
	final NewsDetailPage owner;
	PrevClickListener(NewsDetailPage o){owner=o;}
@Override
public void onClick(View v){owner.showPrevious();}
}
