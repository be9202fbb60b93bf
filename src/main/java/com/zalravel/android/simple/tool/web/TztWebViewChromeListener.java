/*
 * Intercepts JavaScript dialogs, load progress and full-screen custom views for one Activity and
 * WebView pair. Alert and confirm messages that end with one of the fixed suffixes in
 * IsNetworkError are shown as a toast and cancelled. Other messages go to the app's registered
 * dialog callback when one exists, and otherwise to a native AlertDialog that uses the shared key
 * listener. onShowCustomView swaps the WebView out of its parent for the supplied view and records
 * the view and its callback. onHideCustomView reverses that swap, so the two are expected to come
 * in pairs.
 */
package com.zalravel.android.simple.tool.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.base.PageRect;
import com.zalravel.android.simple.layout.JsResultDialog;

/**
 * webView WebChromeClient 类--部分实现
 */
public class TztWebViewChromeListener extends WebChromeClient {

	/**
	 * When the session has a main menu panel key listener, every key goes to it and is consumed.
	 * Otherwise only a Back key release is consumed, with no action, so the dialog's own Back
	 * handling does not run. All other events return false and get default handling.
	 */
	private DialogInterface.OnKeyListener m_pOnKeyListener = new DialogInterface.OnKeyListener() {

		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (AppSession.getInstance().onMainMenuPanelKeyListener != null) {
				AppSession.getInstance().onMainMenuPanelKeyListener
						.onKey(keyCode);
			} else {
				if (event.getAction() == KeyEvent.ACTION_UP
						&& (keyCode == KeyEvent.KEYCODE_BACK)) {
				} else {
					return false;
				}
			}
			return true;
		}
	};
	/**
	 * The custom view currently shown in place of the WebView, or null when there is none.
	 */
	private View myView = null;
	/**
	 * The callback of the active custom view. A non-null value means a custom view is showing, and
	 * onShowCustomView uses this to refuse a second one.
	 */
	private CustomViewCallback myCallback = null;

	protected Activity m_pActivity;

	protected WebView m_vWebView;

	public TztWebViewChromeListener(Activity activity, WebView VW) {
		m_vWebView = VW;
		m_pActivity = activity;
	}

	/**
	 * Returns true only when message ends with one of six fixed suffix strings. Null or any other
	 * text returns false. onJsAlert and onJsConfirm use this to send matching messages to a toast
	 * instead of a dialog.
	 */
	public boolean IsNetworkError(String message) {
		if (message == null) {
			return false;
		}

		if (message.endsWith("\u7f51\u7edc\u4f3c\u4e4e\u662f\u4e0d\u901a\u7684\uff01")
				|| message.endsWith("\u8bf7\u68c0\u67e5\u7f51\u7edc\u901a\u8baf\u72b6\u6001\u662f\u5426\u826f\u597d\uff01")
				|| message.endsWith("\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u901a\u8baf\u72b6\u6001\u662f\u5426\u826f\u597d\uff01")
				|| message.endsWith("\u53d1\u9001\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u901a\u8baf\u72b6\u6001\u662f\u5426\u826f\u597d\uff01")
				|| message.endsWith("\u7b49\u5f85\u5e94\u7b54\u8d85\u65f6\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u901a\u8baf\u72b6\u6001\u662f\u5426\u826f\u597d\uff01")
				|| message.endsWith("\u63a5\u6536\u6570\u636e\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u901a\u8baf\u72b6\u6001\u662f\u5426\u826f\u597d\uff01")) {
			return true;
		}
		return false;
	}

	@Override
	public void onCloseWindow(WebView window) {
		super.onCloseWindow(window);
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog,
			boolean isUserGesture, Message resultMsg) {
		return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
	}

	@Override
	public void onHideCustomView() {
		Thread.currentThread().getId();

		// Does nothing unless a custom view is showing. The callback is notified and cleared
		// first, so a later onShowCustomView is accepted again.
		if (myView != null) {
			if (myCallback != null) {
				myCallback.onCustomViewHidden();
				myCallback = null;
			}

			// The WebView goes back into whichever parent now holds the custom view. addView
			// without an index appends, so the WebView becomes that parent's last child.
			ViewGroup parent = (ViewGroup) myView.getParent();

			parent.removeView(myView);

			parent.addView(m_vWebView);

			myView = null;
		}
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			final JsResult result) {

		// For suffix-matched messages, the session's dismissing flag is set, the text is toasted,
		// and the alert is cancelled without any dialog.
		if (IsNetworkError(message)) {
			AppSession.getInstance().dismissing = true;
			AppSession.getInstance().showToast(message);
			result.cancel();
		} else {
			// The result is confirmed right after either dialog is shown, so the page's script
			// continues without waiting for the user to press the button.
			if (AppSession.clientConfig.getCallback() != null) {
				JsResultDialog jsResultDialog = new JsResultDialog(
						AppSession.activity, null, 0, new PageRect());
				jsResultDialog.setResult(result);
				AppSession.clientConfig.getCallback().showDialog(
						AppSession.activity, jsResultDialog,
						948, "", message, 3);
			} else {
				/* JsResult类的作用是判断JavaScript调用java方法是否要中断后面的操作。 */
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						view.getContext());
				dialog.setTitle(AppSession.getInstance().currentTitle)
						.setMessage(message)
						.setPositiveButton("确定", null);
				// The shared key listener decides how keys affect this dialog. Because the dialog
				// is not cancelable, touching outside it does not close it.
				dialog.setOnKeyListener(m_pOnKeyListener);
				dialog.setCancelable(false);
				dialog.create().show();
			}
			// result.confirm()表示：处理结果为确定状态同时唤醒WebCore线程
			result.confirm();
		}
		// 返回true表示已经处理，不使用系统的弹窗。
		return true;
	}

	@Override
	public boolean onJsBeforeUnload(WebView view, String url, String message,
			JsResult result) {
		return super.onJsBeforeUnload(view, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
			final JsResult result) {

		// This handles suffix-matched messages the same way as onJsAlert: toast and cancel.
		if (IsNetworkError(message)) {
			AppSession.getInstance().dismissing = true;
			AppSession.getInstance().showToast(message);
			result.cancel();

		} else {
			// A registered client callback takes over the display, with the JsResult handed to the
			// JsResultDialog.
			if (AppSession.clientConfig.getCallback() != null) {
				JsResultDialog jsResultDialog = new JsResultDialog(
						AppSession.activity, null, 0, new PageRect());
				jsResultDialog.setResult(result);
				AppSession.clientConfig.getCallback().showDialog(
						AppSession.activity, jsResultDialog,
						949, "", message, 0);
			} else {
				// Here the result is settled only by the user's choice: OK confirms, while Cancel
				// or any dismissal cancels.
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						view.getContext());
				dialog.setTitle(AppSession.getInstance().currentTitle)
						.setMessage(message)
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {
									// 确定按钮
									public void onClick(DialogInterface dialog,
											int whichButton) {
										result.confirm();
									}
								})
						.setNeutralButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										result.cancel();
									}
								});
				// 添加取消监听
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					// A dismissal must also cancel, because WebView keeps the script blocked until
					// the JsResult is confirmed or cancelled.
					public void onCancel(DialogInterface dialog) {
						result.cancel();
					}
				});
				dialog.setOnKeyListener(m_pOnKeyListener);
				dialog.create().show();
			}
		}

		// 返回true表示已经处理
		return true;
	}

	@Override
	public boolean onJsPrompt(WebView view, String url, String message,
			String defaultValue, final JsPromptResult result) {
		// JsPromptResult类：也是用于判断JavaScript调用java方法是否要中断后面的操作，
		// 但还能具体判断出点击confirm还是cancel钮传递过来的值。
		AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
		dialog.setTitle(AppSession.getInstance().currentTitle);
		dialog.setMessage(message);
		// A single-line field prefilled with the page's default value. Its text at the moment OK
		// is pressed becomes the prompt's answer.
		final EditText edit = new EditText(view.getContext());
		edit.setSingleLine();
		edit.setText(defaultValue);
		dialog.setView(edit);
		dialog.setPositiveButton("确定",
				new DialogInterface.OnClickListener() {
					// 确定
					public void onClick(DialogInterface dialog, int whichButton) {
						result.confirm(edit.getText().toString());
						// 唤醒webcore线程并传递参数
					}
				});
		dialog.setNeutralButton("取消",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						result.cancel();
						// 唤醒webcore线程
					}
				});
		// Cancelling on dismissal makes sure the script always receives an answer. Unlike alert
		// and confirm, this dialog has no suffix check and no callback branch.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			public void onCancel(DialogInterface dialog) {
				result.cancel();
			}
		});
		dialog.setOnKeyListener(m_pOnKeyListener);// 添加按键监听
		dialog.create().show();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		// WebView reports progress from 0 to 100, but Activity.setProgress uses 0 to 10000. For
		// example, 50 becomes 5000.
		if (m_pActivity != null) {
			m_pActivity.setProgress(newProgress * 100);
		}
	}

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		super.onReceivedIcon(view, icon);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
	}

	@Override
	public void onRequestFocus(WebView view) {
		super.onRequestFocus(view);
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// Only one custom view can be active at a time. While one is showing, a new request is
		// rejected by telling its own callback that it is hidden, and nothing is swapped.
		if (myCallback != null) {
			if (callback != null) {
				callback.onCustomViewHidden();
			}
			return;
		}

		Thread.currentThread().getId();

		// The WebView must already have a parent ViewGroup. The custom view takes its place there
		// and is appended as the last child.
		ViewGroup parent = (ViewGroup) m_vWebView.getParent();
		String strJName = parent.getClass().getName();

		parent.removeView(m_vWebView);

		parent.addView(view);

		myView = view;
		myCallback = callback;
	}
}
