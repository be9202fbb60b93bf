/*
 * Shows one news article. onCreate builds the views and then initData starts NewsDetailTask with
 * the "id" extra. The task fetches in the background and, back on the main thread, fills source,
 * title and time, renders the HTML body in the X5WebView and lists related reads. onDestroy
 * destroys the web view and sets it to null, which is the signal the late callback checks.
 */
package com.elnoza.activity;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.token.RelatedRead;
import com.app.token.ResultNewsDetail;
import com.elnoza.R;
import com.elnoza.adapter.NewsCommentAdapter;
import com.elnoza.manager.AppHelper;
import com.elnoza.manager.HtmlUtils;
import com.elnoza.manager.TimeUtils;
import com.elnoza.manager.TitleBar;
import com.elnoza.news.NewsFetcher;
import com.elnoza.news.ResultDesc;
import com.weldevel.view.LoadingDialog;
import com.weldevel.view.X5WebView;

import java.util.List;

public class NewsDetailActivity extends BaseActivity {

	private ListView listView;
	private NewsCommentAdapter commentAdapter;
	ResultNewsDetail newsDetail;
	/**
	 * Related-read list from the last successful load.
	 */
	List<RelatedRead> comments;
	// 网络数据类
	private NewsFetcher newsRepository;
	// 自定义progressDialog
	private LoadingDialog loadingDialog;

	private String newsId;

	// View
	private TextView sourceNameTv;
	private TextView timeTv;
	private TextView titleTv;
	private X5WebView contentWebView;
	private TextView sourceUrlTv;

	private LinearLayout rootLayout;

	private void initViews() {
		
		System.out.println("NewsDetail---------------------->布局控件申明");
		new TitleBar(this, "财讯", false);
		rootLayout = (LinearLayout) findViewById(R.id.root);
		sourceNameTv = (TextView) findViewById(R.id.sourceName); // 新闻来源
		timeTv = (TextView) findViewById(R.id.time);
		titleTv = (TextView) findViewById(R.id.title);
		contentWebView = (X5WebView) findViewById(R.id.web_filechooser);

		sourceUrlTv = (TextView) findViewById(R.id.sourceUrl);
		listView = (ListView) findViewById(R.id.xListView);

		// 自定义的progressDialog
		loadingDialog = new LoadingDialog(this);

		initWebView();
	}

	@SuppressLint({  "SetJavaScriptEnabled" }) 
	private void initWebView() {

	}

	private void setListeners() {
		listView.setOnItemClickListener(new NewsDetailItemClickListener(this));
		// 原文链接添加点击事件
		sourceUrlTv.setOnClickListener(new NewsDetailLinkClickListener(this));
	}

	@Override
	public void initData() {
		super.initData();
		
		// Null when the intent has no "id" extra; it is passed to the fetch as is.
		newsId = getIntent().getStringExtra("id");//新闻ID
		loadingDialog.show();

		System.out.println("NewsDetail---------------------->异步数据请求");
		// 异步获取数据
		new NewsDetailTask().execute(newsId);

	}

	// 这里需要异步获取数据
	private class NewsDetailTask extends
			AsyncTask<String, Integer, ResultDesc> {

		@Override
		protected void onPreExecute() {

		}

		/**
		 * Runs off the main thread; newsRepository is assigned in onCreate before initData starts
		 * this task.
		 */
		@Override
		protected ResultDesc doInBackground(String... params) {
			// 获取新闻详情接口
			return newsRepository.fetchNewsDetail(params[0]);

		}

		@Override
		protected void onPostExecute(ResultDesc result) {

			showDetail(result);

		}

		private void showDetail(ResultDesc result) {
			if (contentWebView == null) { // the screen was left before the load ended
				return;
			}
			// The dialog is dismissed before the success check, so both outcomes hide it.
			loadingDialog.dismiss();

			if (!result.isSuccess()) {
				Toast.makeText(NewsDetailActivity.this, result.getDesc(),
						Toast.LENGTH_LONG).show();
			} else {

				newsDetail = (ResultNewsDetail) result.getData();
				rootLayout.setVisibility(View.VISIBLE);
				// Text fields are set only when the value is non-null and not the literal "null";
				// a source name of "null" leaves the layout's text unchanged.
				if (newsDetail.getNewsDetail() != null && newsDetail.getNewsDetail().getSourceName() != null
						&& !newsDetail.getNewsDetail().getSourceName().equals("null")) {
					sourceNameTv.setText(newsDetail.getNewsDetail().getSourceName());
				}
				if (newsDetail.getNewsDetail() != null && newsDetail.getNewsDetail().getTitle() != null
						&& !"null".equals(newsDetail.getNewsDetail().getTitle())) {
					titleTv.setText(newsDetail.getNewsDetail().getTitle());
				}
				// A pubTime of 0 counts as missing, and the time view is left as is.
				if (newsDetail.getNewsDetail() != null
						&& newsDetail.getNewsDetail().getPubTime() != 0) {
					timeTv.setText(TimeUtils.getTimeAgo(newsDetail.getNewsDetail().getPubTime()));
				}
				// Loads the built HTML with a null base URL and UTF-8 encoding.
				if (newsDetail.getNewsDetail() != null)
					contentWebView.loadDataWithBaseURL(null, HtmlUtils
						.buildHtml(NewsDetailActivity.this,newsDetail.getNewsDetail().content), "text/html",
						"utf-8", null);

				// The source link stays hidden unless sourceUrl is non-empty.
				if (newsDetail.getNewsDetail() != null
						&& !newsDetail.getNewsDetail().getSourceUrl().equals("")) {
					sourceUrlTv.setVisibility(View.VISIBLE);
				}
				// 设置显示评论列表
				if (newsDetail.getNewsDetail() != null && newsDetail.getNewsDetail().getRelatedReadListSize() > 0) {
					// The adapter is created and attached once, then only given new data on later
					// loads.
					if (null == commentAdapter) {
						commentAdapter = new NewsCommentAdapter(getApplicationContext());
						// 加载评论列表数据
						listView.setAdapter(commentAdapter);
					}
					comments = newsDetail.getNewsDetail().getRelatedReadList();
					commentAdapter.setData(newsDetail.getNewsDetail()
							.getRelatedReadList());

					// comment展示 在listview

					AppHelper.setListViewHeight(listView, true);
				}

			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_news_detail);
		
		System.out.println("NewsDetail---------------------->onCreate");
		newsRepository = new NewsFetcher(this);// 新闻接口获取Item数据
		initViews(); // 初始化UI
		initData(); // 获取初始化数据
		setListeners(); // 事件回调

	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		// Hides the dialog in case the fetch is still pending when the screen closes.
		loadingDialog.dismiss();
		// Setting the field to null makes a later showDetail return early instead of using a
		// destroyed view.
		if (contentWebView != null) {
			contentWebView.removeAllViews();
			contentWebView.destroy();
			contentWebView = null;
		}
		
	}
}
