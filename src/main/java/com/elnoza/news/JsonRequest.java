/*
 * A Volley request that sends form parameters, decodes the response body as a UTF-8 JSON object
 * and passes it to the caller's listener; failures go to one shared ErrorLogger.
 */
package com.elnoza.news;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json请求类
 *
 */
public class JsonRequest extends Request<JSONObject> {
	/**
	 * Static, so every JsonRequest reports errors through the same logger instance.
	 */
	private static Response.ErrorListener errorListener = new ErrorLogger();
	private Map<String, String> headers = new HashMap<String, String>(0);

	private Response.Listener<JSONObject> listener;
	private Map<String, String> params;

	public JsonRequest(int method, String url, Map<String, String> params,
			Response.Listener<JSONObject> listener) {
		super(method, url, errorListener);
		this.listener = listener;
		this.params = params;
	}
//分发JSONObject
	protected void deliverJson(JSONObject response) {
		listener.onResponse(response);
	}

	@Override
	protected void deliverResponse(JSONObject response) {
		deliverJson(response);

	}

	@Override
	public Map<String, String> getHeaders() {
		// The header is added on each call; repeated calls overwrite the same entry rather than
		// adding more.
		headers.put("Charset", "UTF-8");
		return headers;
	}

	@Override
	protected Map<String, String> getParams() {
		// Volley builds the body of POST and PUT requests from this map.
		return params;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {

		Response<JSONObject> json = null;
		try {
			String jsonString = new String(response.data, "utf-8");
			// The body is parsed twice, once for this log line and again for the result; invalid
			// JSON throws here and becomes a ParseError.
			Log.e("FFYS", "jsonObject " + (new JSONObject(jsonString)));

			json = Response.success(new JSONObject(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			json = Response.error(new ParseError(e));
		} catch (JSONException e) {
			json = Response.error(new ParseError(e));
		}
		return json;
	}

}
