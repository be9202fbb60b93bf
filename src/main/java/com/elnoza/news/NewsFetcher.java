/*
 * Fetches news data from the news service for a screen: a token, news lists, news details, the
 * channel list and subscribed-channel news. Each method builds a client for the base class's
 * serviceUrl, makes one client call and wraps the outcome in a fresh ResultDesc; all except
 * fetchHeadlines first read the user token from UserPrefs. Exceptions become a readable message
 * from getErrorMessage, and only the accepted status codes mark the result as successful.
 */
package com.elnoza.news;

import android.content.Context;

import com.app.token.CommentClientProvider;
import com.app.token.NewsService;
import com.app.token.ResultNewsChannelList;
import com.app.token.ResultNewsDetail;
import com.app.token.ResultNewsList;
import com.app.token.ResultToken;
import com.elnoza.manager.UserPrefs;
import com.zalravel.android.simple.app.AppSession;

/**
 * 新闻数据获取辅助类
 * 
 */
public class NewsFetcher extends NewsServiceBase {
	Context context2;

	public NewsFetcher(Context ctx) {
		super(ctx);
		System.out.println("NewsDetail---------------------->读取本地数据库缓存");
		context2 = ctx;
	}

	/**
	 * 获取token
	 */
	public ResultDesc fetchHeadlines() {
		// The shared result field is replaced on each call, so a ResultDesc returned earlier is
		// not changed by later calls, but the field holds only the latest one.
		result = new ResultDesc();

		CommentClientProvider provider = new CommentClientProvider();
		NewsService.Client client;

		client = provider.getClient(serviceUrl);

		ResultToken resultToken;
		try {

			// Sends the client key from AppSession instead of a user token; status code 0 is the
			// only success, and any other code leaves success false with no description.
			resultToken = client.getToken(0, AppSession.clientKey);
		} catch (Exception e) {
			result.setDesc(getErrorMessage(e));
			return result;
		}

		if (resultToken.getStatus().code == 0) {
			result.setData(resultToken);
			result.setSuccess(true);

		}
		return result;
	}

	/**
	 * 获取某一频道的新闻列表
	 * 
	 * @param currentMax
	 *            当前最大值
	 * @param channel
	 *            频道名
	 * @param type
	 *            类型
	 */
	public ResultDesc fetchNewsList(long currentMax, String channel, int type) {
		result = new ResultDesc();
		CommentClientProvider provider = new CommentClientProvider();
		NewsService.Client client;
		client = provider.getClient(serviceUrl);

		// 获取用户token
		UserPrefs p = new UserPrefs(context2);
		String userToken = p.getToken();
		ResultNewsList resultNewsList;
		try {
			// An empty channel sends the current time in milliseconds in its place; a non-numeric
			// channel throws NumberFormatException, which the catch turns into the generic
			// canNotGetConnected message.
			resultNewsList = client.getNewsList(userToken, 0, currentMax,
					"".equals(channel) ? System.currentTimeMillis() : Long.parseLong(channel), type);
		} catch (Exception e) {
			result.setDesc(getErrorMessage(e));
			return result;
		}

		// Status codes 0 and 1 both count as success here and in fetchNewsDetail; other codes
		// return success false with data null.
		if (resultNewsList.getStatus().code == 0) {
			result.setData(resultNewsList);
			result.setSuccess(true);
		} else if (resultNewsList.getStatus().code == 1) {
			result.setData(resultNewsList);
			result.setSuccess(true);
		}
		return result;

	}

	/**
	 * 获取新闻详情
	 */
	public ResultDesc fetchNewsDetail(String newsId) {

		result = new ResultDesc();
		CommentClientProvider provider = new CommentClientProvider();
		NewsService.Client client;

		client = provider.getClient(serviceUrl);

		// 获取用户token
		UserPrefs p = new UserPrefs(context2);
		String userToken = p.getToken();
		ResultNewsDetail resultDetail;
		try {
			// newsId must be a decimal long; otherwise the parse fails and the generic error
			// message is returned.
			resultDetail = client.getNewsDetail(userToken, 0,
					Long.parseLong(newsId));
		} catch (Exception e) {
			result.setDesc(getErrorMessage(e));
			return result;
		}

		if (resultDetail.getStatus().code == 0) {

			result.setData(resultDetail);
			result.setSuccess(true);
		} else if (resultDetail.getStatus().code == 1) {
			result.setData(resultDetail);
			result.setSuccess(true);
		}

		return result;
	}

	/**
	 * 获取频道列表
	 */
	public ResultDesc fetchChannels() {

		result = new ResultDesc();
		CommentClientProvider provider = new CommentClientProvider();
		NewsService.Client client;

		client = provider.getClient(serviceUrl);

		// 获取用户token
		UserPrefs p = new UserPrefs(context2);
		String userToken = p.getToken();
		ResultNewsChannelList resultChannelList;
		try {
			resultChannelList = client.getNewsChannel(userToken, 0);
		} catch (Exception e) {
			result.setDesc(getErrorMessage(e));
			return result;
		}

		if (resultChannelList.getStatus().code == 0) {

			result.setData(resultChannelList);
			result.setSuccess(true);

		}

		return result;
	}

	/**
	 * 获取订阅频道中的新闻列表
	 * 
	 * @param channelId
	 *            频道ID
	 */
	public ResultDesc fetchChannelNews(String channelId) {
		result = new ResultDesc();
		CommentClientProvider provider = new CommentClientProvider();
		NewsService.Client client;
		client = provider.getClient(serviceUrl);

		// 获取用户token
		UserPrefs p = new UserPrefs(context2);
		String userToken = p.getToken();
		ResultNewsList resultNewsList;
		try {
			// channelId is parsed as a long, like newsId; only status 0 is accepted here.
			resultNewsList = client.getSubscribeNewsList(userToken, 0,
					Long.parseLong(channelId), 1, 0, 0);
		} catch (Exception e) {
			result.setDesc(getErrorMessage(e));
			return result;
		}

		if (resultNewsList.getStatus().code == 0) {
			result.setData(resultNewsList);
			result.setSuccess(true);
		}
		return result;

	}

}
