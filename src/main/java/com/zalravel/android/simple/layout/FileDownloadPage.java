/*
 * Downloads a file, saves it locally and then opens it, by one of two routes chosen in createReq.
 * With no positive action code, a DownloadTask thread fetches the URL over HTTP through
 * resolveOpenMode. Otherwise a TztRequest is sent with the action as its code, setData adds the
 * other params, and getData Base64-decodes the field named by contentKey. Either route calls
 * saveToFile and, on success, setPendingRequest, while onRequestDone stops web progress, dismisses
 * the progress dialog and opens the file.
 */
package com.zalravel.android.simple.layout;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.zalravel.android.simple.app.AppSession;
import com.zalravel.android.simple.app.AppUtils;
import com.zalravel.android.simple.app.TztRequest;
import com.zalravel.android.simple.tool.web.TztWebView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class FileDownloadPage extends FileOpenForm {
    /**
     * Request parameters parsed from the constructor string; action selects the route and URL
     * feeds the direct download.
     */
    Map<String, String> params;
    Runnable fetchTask;
    /**
     * Assigned on the UI thread by ProgressDialogTask; dismissed by onRequestDone, and by
     * DownloadTask on failure.
     */
    ProgressDialog progressDialog;
    private TztWebView webView;
    /**
     * Response field that holds the Base64-encoded file in getData.
     */
    private String contentKey;

    {
        // Instance initializers run before the constructor body, so params and fetchTask already
        // exist when the constructor parses into params.
        this.params = new HashMap<String, String>();
        this.fetchTask = new DownloadTask(this);
    }

    public FileDownloadPage(final Context context, final String s, final String s2, final String str, final String contentKey) {
        super(context, Environment.getExternalStorageDirectory() + "/download/tempfiles", s, s2);
        this.params.clear();
        this.contentKey = contentKey;
        this.parseGridBlocks(str, null, this.params, "&", false);
        // When parsing adds no entries, the whole string is kept under URL so the direct download
        // can still fetch it.
        if (this.params == null || this.params.size() <= 0) {
            this.params.put("URL", str);
        }
    }

    // Reads the whole response body and hands it to saveToFile
    void resolveOpenMode(final String spec) throws IOException {
        final HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(spec).openConnection();
        httpURLConnection.setRequestMethod("GET");
        final InputStream inputStream = httpURLConnection.getInputStream();
        if (inputStream == null) {
            throw new RuntimeException("stream is null");
        }
        try {
            // Content-Length is used only in the progress log.
            final int int1 = AppUtils.toInt(httpURLConnection.getHeaderField("Content-Length"));
            final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            final byte[] buffer = new byte[8192];
            int n = 0;
            while (true) {
                final int read = inputStream.read(buffer, 0, buffer.length);
                Log.i("==pdf==", new StringBuilder(String.valueOf(n)).append("/").append(int1).toString());
                // read returns -1 at end of stream, which ends the loop; n counts bytes, e.g.
                // 20000 bytes could arrive as reads of 8192, 8192 and 3616.
                if (read <= 0) {
                    break;
                }
                outputStream.write(buffer, 0, read);
                n += read;
            }
            final byte[] array = outputStream.toByteArray();
            if (this.saveToFile(array)) {
                this.setPendingRequest(new TztRequest());
            }
        } finally {
            try {
                inputStream.close();
            } catch (Exception ex) {
                Log.e("TAG", "error: " + ex.getMessage(), ex);
            }
            httpURLConnection.disconnect();
        }
    }

    @Override
    public void SetReqErrorMsg(final String str, final int pendingAction, final TztRequest tztRequest) {
        if (this.sending) {
            this.sendData(false, true, 100);
        }
        // A negative errorNo shows dialog 938; any other error number keeps the message as pending
        // with pendingAction; an empty message does nothing more.
        if (!AppUtils.isEmpty(str)) {
            if (tztRequest.errorNo < 0) {
                this.startDialog(938, "", str, 3);
            } else {
                this.setPendingMessage(str, pendingAction);
            }
        }
    }

    public void setWebView(final TztWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onRequestDone(final TztRequest tztRequest) {
        if (this.webView != null && this.webView.getTztWebViewProgressListener() != null) {
            this.webView.getTztWebViewProgressListener().StopPageProgress();
        }
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
        this.openFile(this.webView);
    }

    // Without an action code the file is fetched directly from its URL
    @Override
    public void createReq(final boolean b) {
        if (AppUtils.toInt(this.params.get("action")) <= 0) {
            new Thread(this.fetchTask).start();
        } else {
            // Only reached when action is positive; silent carries the createReq flag into the
            // request.
            final TztRequest tztRequest = new TztRequest(Integer.parseInt(this.params.get("action")), 1, this);
            tztRequest.silent = b;
            tztRequest.sendRequest();
            if (this.webView != null && this.webView.getTztWebViewProgressListener() != null) {
                this.webView.getTztWebViewProgressListener().StartPageProgress();
            }
        }
        // Posted for both routes, so the dialog shows whether the file comes from the thread or
        // from the request.
        AppSession.activity.runOnUiThread(new ProgressDialogTask(this));
    }

    @Override
    public void getData(final TztRequest tztRequest) {
        // A negative ErrorNo shows dialog 941 only when an ErrorMessage is present, and nothing is
        // saved.
        if (tztRequest.responseData.getInt("ErrorNo") < 0) {
            if (tztRequest.responseData.getString("ErrorMessage") != null && tztRequest.responseData.getString("ErrorMessage").length() > 0) {
                this.startDialog(941, "", tztRequest.responseData.getString("ErrorMessage"), 3);
            }
        } else {
            final byte[] bytes = tztRequest.responseData.getBytes(this.contentKey);
            if (this.saveToFile(Base64.decode(bytes, 0, bytes.length, 0))) {
                this.setPendingRequest(tztRequest);
            }
        }
    }

    @Override
    public byte[] setData(final TztRequest tztRequest) {
        tztRequest.sendWithDefaultCode();
        for (final Map.Entry<String, String> entry : this.params.entrySet()) {
            // action is skipped because createReq already used it as the request code.
            if (!entry.getKey().equals("action")) {
                tztRequest.addParam(entry.getKey(), entry.getValue());
            }
        }
        return super.setData(tztRequest);
    }
}
