// Part of the stand-in for the Thinkive framework's HttpService: a Volley request that posts form parameters
// and parses the answer as a JSON object.
package com.android.thinkive.framework.network.http;

import com.android.thinkive.framework.network.ResponseListener;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import org.json.JSONObject;

import java.util.Map;

class JsonFormRequest extends Request<JSONObject> {

	private final Map<String, String> params;
	private final ResponseListener<JSONObject> listener;

	JsonFormRequest(String url, Map<String, String> params, ResponseListener<JSONObject> listener) {
		super(Method.POST, url, new ResponseErrorForwarder(listener));
		this.params = params;
		this.listener = listener;
	}

	@Override
	protected Map<String, String> getParams() {
		return params;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			String text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			return Response.success(new JSONObject(text), HttpHeaderParser.parseCacheHeaders(response));
		} catch (Exception e) {
			return Response.error(new ParseError(e));
		}
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		listener.onResponse(response);
	}
}
