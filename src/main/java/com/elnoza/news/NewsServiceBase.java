/*
 * Base for news service helpers: it keeps the context, the service URL read from string resources
 * at construction and a shared result slot, and turns exceptions into localized messages.
 */
package com.elnoza.news;

import android.content.Context;

import com.elnoza.R;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpException;
import org.apache.http.conn.ConnectTimeoutException;

public class NewsServiceBase {
    public Context context;
    protected  ResultDesc result;
    // 新闻服务地址，取自设置 news_service_url
    protected final String serviceUrl;
    public NewsServiceBase(Context ctx) {
        this.context = ctx;
        this.serviceUrl = ctx.getString(R.string.news_service_url);
    }
    public String getErrorMessage(Exception e)
    {
    	// Order matters: SocketTimeoutException and ConnectTimeoutException are IOException
    	// subtypes, so they must be tested before IOException, or they would get the generic
    	// network message.
    	if(e instanceof HttpException) return context.getString(R.string.networkFailure);
		if(e instanceof SocketTimeoutException) return context.getString(R.string.responseTimeout);
		if(e instanceof ConnectTimeoutException) return context.getString(R.string.requestTimeout);
		if(e instanceof IOException) return  context.getString(R.string.networkError);
		
	
    return context.getString(R.string.canNotGetConnected);

	}
    
}
