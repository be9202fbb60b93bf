// Stand-in for the Thinkive framework's com.android.thinkive.framework.network.ResponseListener: the answer or
// the failure of one request.
package com.android.thinkive.framework.network;

public interface ResponseListener<T> {

	void onResponse(T response);

	void onErrorResponse(Exception exception);
}
