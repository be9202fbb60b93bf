/*
 * Records the pager's scroll state on the tabbed page. Each time scrolling stops on an index
 * different from lastPageIndex, it stores that index and asks the pager to request data. createReq
 * reads the same scrollState.
 */
package com.zalravel.android.simple.page;

import com.zalravel.android.simple.tool.viewpager.OnPageChangeListener;

class PageChangeListener implements OnPageChangeListener {
		
		final TabbedPage page;
		PageChangeListener(TabbedPage page){
			this.page = page;
		}
		
		@Override
		public void onPageSelected(int position) {
		}

		@Override
		public void onPageScrollStateChanged(int state) { 	
			page.scrollState = state;
			switch (state) {
			case 0: // 滑动停止后请求当前页面数据
				if (page.lastPageIndex != page.viewPager.getCurrentIndex()) {
					page.lastPageIndex = page.viewPager.getCurrentIndex();
					page.viewPager.requestData(true);
				}
				break;
			default:
				break;
			}
		}
	}
