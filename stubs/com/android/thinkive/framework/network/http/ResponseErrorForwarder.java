// Part of the stand-in for the Thinkive framework's HttpService: hands a Volley failure to the ResponseListener.
package com.android.thinkive.framework.network.http;

import com.android.thinkive.framework.network.ResponseListener;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class ResponseErrorForwarder implements Response.ErrorListener {

	private final ResponseListener<?> listener;

	ResponseErrorForwarder(ResponseListener<?> listener) {
		this.listener = listener;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		listener.onErrorResponse(error);
	}
}
