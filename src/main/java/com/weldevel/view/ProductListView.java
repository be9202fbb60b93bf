/*
 * Builds a news list page for one category, with refresh and load-more enabled, showing cached
 * rows from NewsDao first and then replacing or extending them with server results. The category
 * comes from a channel table in UserPrefs, keyed by page number. Category 0 also gets a banner
 * header, fed from BannerDao and from two banners built locally. refresh() first obtains a token
 * through InitTask when none is stored, and RefreshTask then loads the newest page. LoadMoreTask
 * appends further pages, and both tasks update listItems, the adapter and the database cache on
 * the UI thread.
 */
package com.weldevel.view;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.token.News;
import com.app.token.ResultNewsList;
import com.app.token.ResultToken;
import com.elnoza.R;
import com.elnoza.adapter.BannerAdapter;
import com.elnoza.adapter.ProductListAdapter;
import com.elnoza.database.BannerDao;
import com.elnoza.database.NewsDao;
import com.elnoza.manager.UserPrefs;
import com.elnoza.news.NewsFetcher;
import com.elnoza.news.ResultDesc;
import com.elnoza.view.viewflow.CircleFlowIndicator;
import com.elnoza.view.viewflow.ViewFlow;
import com.elnoza.view.xlistview.XListView;
import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.base.PageLayout;
import com.zalravel.android.simple.base.PageRect;

import java.util.ArrayList;
import java.util.List;

public class ProductListView extends PageLayout implements XListView.a_2 {
	private XListView listView2;
	private LinearLayout loadingLayout2;
	private TextView loadingText;
	private ProductListAdapter listAdapter;
	private List<News> listItems;
	private int category = 0;

	private List<News> bannerItems;
	private ViewFlow viewFlow;
	private CircleFlowIndicator flowIndicator;
	private View headerView;
	private BannerAdapter bannerAdapter;
	private PageRect layoutProvider;
	private NewsDao productDao;
	private BannerDao bannerDao;
	private NewsFetcher repository;

	/**
	 * Rows parsed from the channel id string; column 0 holds a page number and column 1 its
	 * category.
	 */
	private String[][] serverRows;

	public ProductListView(Activity activity, View parentView, int pagenumber,
			PageRect layoutProvider) {
		super(activity, parentView, layoutProvider, pagenumber, false);
		this.layoutProvider = layoutProvider;

		bannerDao = new BannerDao(activity);
		// category is still 0 here, and isExemptPage returns it when no row matches.
		category = isExemptPage(pagenumber);
		productDao = new NewsDao(activity);

		repository = new NewsFetcher(getContext());

		// Called only after the DAOs, repository and category are set, since the layout setup
		// loads data through them.
		onLayoutReady();
	}

	/**
	 * Shows whatever the cache holds for this category before any network call, then starts a
	 * refresh. The adapter is created lazily, so an empty cache leaves the list without one.
	 */
	private void loadData() {
		listItems = productDao.getNewsByPage(category);
		if (category == 0) {
			// The header must exist before cached banners are shown and before the list adapter is
			// set below. The banner adapter is set only when both banners and news are cached.
			setupBanner();
			bannerItems = bannerDao.getBannersByPage(category);
			if (bannerItems.size() > 0 && listItems.size() > 0) {
				bannerAdapter = new BannerAdapter(getContext(), bannerItems);
				viewFlow.setAdapter(bannerAdapter);
				viewFlow.a(bannerItems.size());
				viewFlow.a();
			}
		}

		if (listItems.size() > 0) {
			if (listAdapter == null) {
				listAdapter = new ProductListAdapter(getContext());
				listView2.setAdapter(listAdapter);
			}
			listAdapter.setItems(listItems);
		}
		
		// Runs even when the cache filled the list, so cached rows are always followed by a server
		// fetch.
		refresh();

	}

	private void bindRetryClick() {
		loadingText.setOnClickListener(new RefreshClickListener(this));
	}

	private void setupBanner() {
		headerView = View.inflate(getContext(), R.layout.layout_viewflow, null);
		viewFlow = (ViewFlow) headerView.findViewById(R.id.mHomeViewflow);
		flowIndicator = (CircleFlowIndicator) headerView
				.findViewById(R.id.mHomeViewflowindic);
		flowIndicator.setVisibility(View.GONE);
		// The indicator ends visible; the GONE call has no lasting effect.
		flowIndicator.setVisibility(View.VISIBLE);
		viewFlow.a(flowIndicator);
		viewFlow.a(10000L);
		viewFlow.setSelection(20);
		viewFlow.a(listView2);
		// The header is added to listView2 before loadData sets any adapter on it.
		listView2.addHeaderView(headerView);

	}

	/**
	 * Message 6 is posted only while no items are shown. An empty token means InitTask must obtain
	 * one before RefreshTask runs. Otherwise the banner is rebuilt for category 0 and RefreshTask
	 * starts at once.
	 */
	final void refresh() {
		sendInitialMessage();
		String token = new UserPrefs(getContext()).getToken();
		if ("".equals(token)) {
			new InitTask().execute();
		} else {
			if (category == 0) {
				loadLocalBanner();
			}

			new RefreshTask().execute();
		}

	}

	/**
	 * Builds two banner items whose image URLs combine the host and formatted port system
	 * settings, shows them in the ViewFlow, and rewrites the banner cache for this category.
	 */
	private void loadLocalBanner() {
		ResultNewsList result = new ResultNewsList();
		List<News> newslist = new ArrayList<News>();
		News news = new News();
		List<String> imageUrls = new ArrayList<String>();
		imageUrls.add("http://"
				+ AppSession.getSystemSettings().getSetting("tztJyHost", 0)
				+ ":"
				+ AppUtils.formatPort(AppSession.getSystemSettings().getSetting(
						"tztJyPort", 0)) + "/download/BanPic/cjzc.jpg");
		news.setTitle("专题:【财经早餐】");
		news.setType(3);
		news.setId(8L);
		news.setImgUrl(imageUrls);

		News news2 = new News();
		List<String> imageUrls2 = new ArrayList<String>();
		imageUrls2.add("http://"
				+ AppSession.getSystemSettings().getSetting("tztJyHost", 0)
				+ ":"
				+ AppUtils.formatPort(AppSession.getSystemSettings().getSetting(
						"tztJyPort", 0)) + "/download/BanPic/cjxwc.jpg");
		news2.setTitle("专题:【财经下午茶】");
		news2.setType(3);
		news2.setId(10L);
		news2.setImgUrl(imageUrls2);

		newslist.add(news);
		newslist.add(news2);
		result.setNewsList(newslist);

		// The list always has two entries here, so only the category decides. The check also keeps
		// viewFlow, which setupBanner creates only for category 0, from being used when InitTask
		// calls this for another category.
		if (result.getNewsListSize() > 0 && category == 0) {
			bannerAdapter = new BannerAdapter(getContext(),
					result.getNewsList());
			viewFlow.setAdapter(bannerAdapter);
			viewFlow.a(result.getNewsList().size());
			viewFlow.a();
			// Deleting before inserting leaves the cached banners for this page equal to the two
			// just shown.
			bannerDao.deleteBannersByPage(category);
			for (int i = 0; i < result.getNewsList().size(); i++) {
				bannerDao.insertBanner(result.getNewsList().get(i), category);
			}
		}
	}

	/**
	 * Example: for page 3, a row whose first cell trims to "3" and whose second cell is "12" gives
	 * category 12. The first matching row wins, and a non-numeric second cell makes parseInt throw
	 * NumberFormatException.
	 */
	private int isExemptPage(int pageNumber) {
		String channelId = new UserPrefs(getContext()).getChannelId();
		if (!channelId.equals("")) {
			serverRows = AppUtils.parseTable(channelId);
			for (int i = 0; i < serverRows.length; i++) {
				if (serverRows[i][0].trim().equals(pageNumber + "")) {
					return Integer.parseInt(serverRows[i][1]);
				}
			}
		}
		return category;
	}

	@Override
	public void a() {
		refresh();
	}

	@Override
	public void b() {

		sendInitialMessage();
		// The oldest shown item's time is the cursor, so fetchNewsList returns the next page.
		new LoadMoreTask().execute(listItems == null || listItems.isEmpty() ? "" : listItems.get(listItems.size() - 1).getPubTime() + "");
	}

	@Override
	public void onLayoutReady() {
		super.onLayoutReady();

		View view = View.inflate(getContext(),
				R.layout.activity_info_list_first, null);
		loadingLayout2 = (LinearLayout) view.findViewById(R.id.progress_root);
		// The loading panel gets the page's content height, so it fills the visible area when
		// nothing is listed.
		loadingLayout2.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, layoutProvider.getContentHeight()));
		loadingText = (TextView) view.findViewById(R.id.progress_text);
		listView2 = (XListView) view.findViewById(R.id.xListView);
		listView2.setLoadMoreEnabled(true);
		listView2.setRefreshEnabled(true);
		listView2.a(this);
		listView2.a(category + "");

		addView(view);
		// loadData needs listView2 from this inflation, so it runs only after the views are found.
		loadData();

		bindRetryClick();

	}

	public void sendInitialMessage() {
		if (listItems == null || listItems.size() == 0) {
			uiHandler.sendEmptyMessage(6);
		}
	}

	/**
	 * Fetches the newest page in the background, with the current time in milliseconds as cursor
	 * and mode 0, then applies it on the UI thread.
	 */
	private class RefreshTask extends AsyncTask<Void, Integer, ResultDesc> {
		@Override
		protected ResultDesc doInBackground(Void... params) {
			ResultDesc result = repository.fetchNewsList(category,
					System.currentTimeMillis() + "", 0);
			return result;
		}


		@Override
		protected void onPostExecute(ResultDesc result) {
			// Message 7 and listView2.d() run on every outcome, before the result is inspected.
			uiHandler.sendEmptyMessage(7);
			listView2.d();


			// On failure the cached rows stay on screen, and the loading panel appears only when
			// nothing is listed.
			if (!result.isSuccess()) {
				if (listItems == null || listItems.size() == 0) {
					loadingLayout2.setVisibility(LinearLayout.VISIBLE);
				}
				Toast.makeText(getContext(), result.getDesc(), Toast.LENGTH_LONG)
						.show();
			} else {
				ResultNewsList resultList = (ResultNewsList) result.getData();
				if (resultList.getNewsListSize() > 0) {

					if (listAdapter == null) {
						listAdapter = new ProductListAdapter(getContext());
						listView2.setAdapter(listAdapter);
					}
					loadingLayout2.setVisibility(LinearLayout.GONE);
					// listItems now points at the fetched list, so the next load-more cursor comes
					// from its last item.
					listItems = resultList.getNewsList();
					listAdapter.setItems(resultList.getNewsList());

					// The cache for this category is cleared only when more than 7 items came
					// back. With 7 or fewer, for example 5, those 5 are inserted alongside the
					// rows already stored.
					if (resultList.getNewsListSize() > 7) {
						productDao.deleteNewsByPage(category);
					}
					for (int i = 0; i < resultList.getNewsList().size(); i++) {
						productDao.insertNews(resultList.getNewsList().get(i),
								category);
					}
				} else {
					// An empty page keeps whatever is shown and reveals the loading panel only if
					// nothing is.
					if (listItems == null || listItems.size() == 0) {
						loadingLayout2.setVisibility(LinearLayout.VISIBLE);
					}
				}

			}

		}
	}

	/**
	 * Obtains a token through fetchHeadlines when none is stored. On success it saves the token
	 * and chains the banner build and a RefreshTask, so the list fetch runs only once a token
	 * exists.
	 */
	private class InitTask extends AsyncTask<Void, Integer, ResultDesc> {
		@Override
		protected ResultDesc doInBackground(Void... params) {
			ResultDesc result = repository.fetchHeadlines();
			return result;
		}

		@Override
		protected void onPostExecute(ResultDesc result) {
			if (!result.isSuccess()) {
				uiHandler.sendEmptyMessage(7); // the pull ended, as RefreshTask ends it
				listView2.d();
				if (listItems == null || listItems.size() == 0) {
					loadingLayout2.setVisibility(LinearLayout.VISIBLE);
				}
				Toast.makeText(getContext(), result.getDesc(), Toast.LENGTH_LONG)
						.show();
			} else {
				ResultToken tokenResult = (ResultToken) result.getData();
				UserPrefs userPrefs = new UserPrefs(getContext());
				userPrefs.setToken(tokenResult.getToken());
				loadLocalBanner();
				new RefreshTask().execute();
			}

		}

		@Override
		protected void onPreExecute() {

		}
	}


	/**
	 * Fetches the page after the cursor passed to execute, using mode 1, and appends it to the
	 * adapter.
	 */
	private class LoadMoreTask extends AsyncTask<String, Integer, ResultDesc> {

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected ResultDesc doInBackground(String... params) {
			ResultDesc result = repository.fetchNewsList(category, params[0], 1);
			return result;
		}

		@Override
		protected void onPostExecute(ResultDesc result) {
			uiHandler.sendEmptyMessage(7);
			listView2.d();

			if (!result.isSuccess()) {
				Toast.makeText(getContext(), result.getDesc(),
						Toast.LENGTH_LONG).show();
			} else {
				ResultNewsList resultList = (ResultNewsList) result.getData();
				if (resultList.getNewsListSize() > 0) {

					if (listAdapter == null) {
						listAdapter = new ProductListAdapter(getContext());
						listView2.setAdapter(listAdapter);
					}

					// listItems holds only this page while the adapter keeps every row, so the
					// next cursor is this page's last item.
					listItems = resultList.getNewsList();
					listAdapter.addItems(resultList.getNewsList());

					// The count is read after appending, so pages are cached only while the list
					// stays under 25 rows. For example, 10 shown plus 10 new gives 20 and is
					// stored, while 20 plus 10 gives 30 and is not.
					if (listAdapter.getCount() < 25) {
						for (int i = 0; i < resultList.getNewsList().size(); i++) {
							productDao.insertNews(resultList.getNewsList().get(i),
									category);
						}
					}

					// A non-empty page sets one footer label and an empty page another; a failed
					// request leaves the label unchanged.
					listView2.b("查看更多");
				} else {
					listView2.b("没有更多");
				}
			}
		}

	}
}
