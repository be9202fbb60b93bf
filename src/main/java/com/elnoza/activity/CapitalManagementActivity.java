package com.elnoza.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;

import com.elnoza.R;
import com.weldevel.view.MyWeb;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.layout.WebPageLayout;

@SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
public class CapitalManagementActivity extends BaseActivity
{
	private MyWeb webView;

	private void initWebView()
	{
		webView = (MyWeb)findViewById(R.id.home_webview);

		webView.init(this, true);

		// If actionUrl already carries a "#!" route, userInfo is added with "&". Otherwise the index
		// route is added first and userInfo follows "?".
		if (AppUtils.actionUrl.contains("#!"))
		{
			webView.loadUrl(AppUtils.actionUrl + "&userInfo=" + WebPageLayout.sExtraParams);
		} else
		{
			webView.loadUrl(AppUtils.actionUrl + "#!/index.html?userInfo=" + WebPageLayout.sExtraParams);
		}

		webView.setWebViewClient(new CapitalWebViewClient(this));

		// With empty extra params, the page is reloaded once straight away.
		if("".equals(WebPageLayout.sExtraParams)){
			webView.reload();
		}
	}

	// Closes the screen. The annotation would let page JavaScript call it; nothing adds this activity as an interface.
	@JavascriptInterface
	public void onBackClick()
	{
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_capital_management);

		initWebView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back first steps through web history. The screen closes only when there is no page to go
		// back to.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack())
		{
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}
}
