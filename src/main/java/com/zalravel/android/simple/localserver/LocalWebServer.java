package com.zalravel.android.simple.localserver;

import android.content.Context;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.tool.web.TztWebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import fi.iki.elonen.NanoHTTPD;

/**
 * 本地http server: serves the app's web files (the files dir the head page fills from the
 * "files" asset tree, then the assets themselves) to 127.0.0.1:PORT, keeps the values the
 * local pages save ("/reqsavemap?key=value") for the native side (getParam), and sends their Ajax
 * requests ("/reqajax?action=N&name=value...") on the app's trade link, answering the fields as JSON.
 */
public class LocalWebServer extends NanoHTTPD {
	public static int PORT = 8888;
	static LocalWebServer instance = null;
	/** A session the return-to-app check ended: the next answer that finds it so goes on to the login too. */
	public static boolean reloginDue;
	Object owner;
	boolean enabled;
	TztWebView webView;
	Hashtable<String, String> params = new Hashtable<String, String>();

	/**
	 * @param owner the page or context that asked for it (may be null)
	 * @param port the port to listen on; 0 or less keeps PORT
	 */
	public LocalWebServer(Object owner, int port) {
		super("127.0.0.1", port > 0 ? port : PORT);
		if (port > 0) {
			PORT = port;
		}
		this.owner = owner;
		instance = this;
	}

	public static LocalWebServer create(int port) {
		if (instance == null) {
			instance = new LocalWebServer(null, port);
		}
		return instance;
	}

	public static String getBaseUrl() {
		return "http://127.0.0.1:" + PORT;
	}

	public static String getAddress() {
		return getBaseUrl();
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setWebView(TztWebView webView) {
		this.webView = webView;
	}

	public String getParam(String key) {
		String value = params.get(key);
		return value == null ? "" : value;
	}

	public String getCustomParam(String key) {
		return getParam(key);
	}

	Context getContext() {
		if (owner instanceof Context) {
			return (Context) owner;
		}
		return AppSession.activity;
	}

	@Override
	public Response serve(IHTTPSession session) {
		if (!enabled) {
			return newFixedLengthResponse(Response.Status.SERVICE_UNAVAILABLE, MIME_PLAINTEXT, "");
		}
		String uri = session.getUri();
		if (uri == null || uri.length() <= 0 || uri.equals("/")) {
			uri = "/index.html";
		}
		if (uri.startsWith("/reqsavemap")) {
			Map<String, String> body = new HashMap<String, String>();
			try {
				session.parseBody(body);
			} catch (Exception e) {
			}
			params.putAll(session.getParms());
			return newFixedLengthResponse(Response.Status.OK, "application/json", "{\"ERRORNO\":\"0\"}");
		}
		if (uri.startsWith("/reqloadmap")) {
			String key = session.getParms().get("key");
			return newFixedLengthResponse(Response.Status.OK, MIME_PLAINTEXT, key == null ? "" : getParam(key));
		}
		if (uri.startsWith("/reqajax")) {
			String from = session.getHeaders().get("referer"); // only this server's own pages send on the trade link
			if (from == null || !from.startsWith(getBaseUrl() + "/")) {
				return newFixedLengthResponse(Response.Status.FORBIDDEN, MIME_PLAINTEXT, "");
			}
			return forward(session.getParms());
		}
		if ((uri + "/").contains("/../")) {
			return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found");
		}
		String mime = getMimeTypeForFile(uri);
		Context context = getContext();
		if (context != null) {
			File file = new File(context.getFilesDir(), uri.substring(1));
			try {
				if (file.isFile()) {
					return newFixedLengthResponse(Response.Status.OK, mime, new FileInputStream(file), file.length());
				}
			} catch (IOException e) {
			}
			InputStream in = openAsset(context, "files" + uri);
			if (in == null) {
				in = openAsset(context, uri.substring(1));
			}
			if (in != null) {
				return newChunkedResponse(Response.Status.OK, mime, in);
			}
		}
		return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not Found: " + uri);
	}

	InputStream openAsset(Context context, String path) {
		try {
			return context.getAssets().open(path);
		} catch (IOException e) {
			return null;
		}
	}

	/** the folder of the files this server serves before the assets */
	public File getRootDir() {
		Context context = getContext();
		return context == null ? null : context.getFilesDir();
	}

	/** Sends the request on the trade link with the logged-in session's token and waits up to 30 s for its answer; serve lets only its own pages ask. */
	Response forward(Map<String, String> parms) {
		AjaxAnswer answer = new AjaxAnswer();
		TztNetWork.NetRequest request = new TztNetWork.NetRequest(AppUtils.jyConnection, AppUtils.toInt(parms.get("action")), answer);
		request.addParam("Token", TztRequest.tokenDefault);
		for (Map.Entry<String, String> e : parms.entrySet()) {
			if (!e.getKey().equals("action")) {
				request.addParam(e.getKey(), e.getValue());
			}
		}
		request.send();
		try {
			answer.done.await(30, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
		}
		return newFixedLengthResponse(Response.Status.OK, "application/json", answer.json.toString());
	}

	static class AjaxAnswer implements TztNetWork.ResponseListener {
		final JSONObject json = new JSONObject();
		final CountDownLatch done = new CountDownLatch(1);

		@Override
		public void onResponse(Object request, TztNetWork.UpdateResult head, TztNetWork.UpdateResult data) {
			try {
				for (String name : data.fields.keySet()) {
					json.put(name, data.getString(name));
				}
				if (TztRequest.isSessionExpired(data.getInt("ErrorNo", 0)) && (AppSession.accountLoggedIn || reloginDue)) {
					reloginDue = false;
					AppSession.accountLoggedIn = false; // the session ended: the page goes on to the login once (grid.js)
					AppSession.getInstance().pendingTag = ""; // its key not checked on a return to the app
					json.put("Relogin", "1");
				}
			} catch (Exception e) {
			}
			done.countDown();
		}

		@Override
		public void onError(Object request, TztNetWork.UpdateResult head, String errorMessage) {
			try {
				json.put("ErrorNo", "-1").put("ErrorMessage", errorMessage);
			} catch (Exception e) {
			}
			done.countDown();
		}
	}
}
