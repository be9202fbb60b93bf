// Stand-in for the Thinkive framework's com.android.thinkive.framework.network.http.HttpService: posts form
// parameters with the served Volley library and hands the JSON answer (or the VolleyError) to a ResponseListener
// on the main thread.
package com.android.thinkive.framework.network.http;

import com.android.thinkive.framework.CoreApplication;
import com.android.thinkive.framework.network.ResponseListener;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.util.HashMap;

public class HttpService {

	private static HttpService instance;

	private RequestQueue queue;

	public static synchronized HttpService getInstance() {
		if (instance == null) {
			instance = new HttpService();
		}
		return instance;
	}

	private synchronized RequestQueue getQueue() {
		if (queue == null) {
			queue = Volley.newRequestQueue(CoreApplication.getInstance());
		}
		return queue;
	}

	public void jsonRequest(String url, HashMap<String, String> params, int timeoutMs, int retries, ResponseListener<JSONObject> listener) {
		JsonFormRequest request = new JsonFormRequest(url, params, listener);
		request.setRetryPolicy(new DefaultRetryPolicy(timeoutMs, retries, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		request.setShouldCache(false);
		getQueue().add(request);
	}
}
