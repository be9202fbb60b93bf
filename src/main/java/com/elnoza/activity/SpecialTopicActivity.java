package com.elnoza.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.elnoza.R;
import com.elnoza.adapter.ProductListAdapter;
import com.elnoza.manager.TitleBar;
import com.elnoza.news.NewsFetcher;
import com.elnoza.news.ResultDesc;
import com.app.token.ResultNewsList;
import com.weldevel.view.LoadingDialog;
import com.elnoza.view.xlistview.XListView;

public class SpecialTopicActivity extends BaseActivity {
	private ProductListAdapter adapter;
	private XListView listView;
	private LoadingDialog loadingDialog;
	private NewsFetcher service;
	private String topicId = "";

	private void initViews(){
		new TitleBar(this,"专题",false);
		loadingDialog = new LoadingDialog(SpecialTopicActivity.this);
		listView = (XListView)findViewById(R.id.xListView);
		listView.setRefreshEnabled(false);
		listView.setLoadMoreEnabled(false);
	}
	@Override
	public void initData(){
		super.initData();
		topicId = getIntent().getStringExtra("id");
		loadingDialog.show();
		new TopicLoadTask().execute(new String[]{topicId});
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special_topic);
		service = new NewsFetcher(this);
		initViews();
		initData();
	}

	private class TopicLoadTask extends AsyncTask {


	    protected ResultDesc fetchTopic(String... params) {
	        return service.fetchChannelNews(params[0]);
	    }

	    protected void showTopic(ResultDesc result) {
			loadingDialog.dismiss();
	        if (!result.isSuccess()){
	        	Toast.makeText(SpecialTopicActivity.this, result.getDesc(), Toast.LENGTH_LONG).show();
	        } else {
	        	try{
	                ResultNewsList newsList = (ResultNewsList) result.getData();
	                if(newsList.getNewsListSize() > 0){
						if(adapter == null){
	                    adapter = new ProductListAdapter(
	                            getApplicationContext());
	                    listView.setAdapter(adapter);
						}
	                    adapter.setItems(newsList.getNewsList());
	                }
	        	}catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(SpecialTopicActivity.this, "加载失败", Toast.LENGTH_LONG).show();
				}
	        }
	    }

	    @Override
	    protected Object doInBackground(Object... params) {
	        return fetchTopic((String[]) params);
	    }

	    @Override
	    protected void onPreExecute() {
	    }

	    @Override
	    protected void onPostExecute(Object result) {
	        showTopic((ResultDesc) result);
	    }
	}
}
