/*
 * Volley error listener that prints each failed request's error to standard output.
 */
package com.elnoza.news;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorLogger implements Response.ErrorListener {
	@Override
	public void onErrorResponse(VolleyError error) {

		System.out.println("error=" + error);
	}

}
