// Stand-in for the Tencent X5 web view SDK's com.tencent.smtt.sdk.ValueCallback: the system ValueCallback under
// the X5 name.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
