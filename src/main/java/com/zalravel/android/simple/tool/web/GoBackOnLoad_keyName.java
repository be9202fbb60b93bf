package com.zalravel.android.simple.tool.web;

/** Keys of TztWebPageInfo read from a page's GoBackOnLoad element. */
class GoBackOnLoad_keyName {

	static final String szTitle = "title";
}
