/*
 * Stand-in for the broker's network SDK "TztNetWork" (not served by any registry): the background work of
 * one HTTP Request: POST the message text, read the answer text, hand it (or the failure) to the request.
 */
package TztNetWork;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class HttpExchange implements Runnable {

    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int READ_TIMEOUT_MS = 30000;

    private final Request request;

    HttpExchange(Request request) {
        this.request = request;
    }

    @Override
    public void run() {
        HttpURLConnection conn = null;
        try {
            if (request.url == null || request.url.length() == 0)
                throw new IOException("no server url for action " + request.actionCode);
            byte[] payload = WireCodec.encode(request.toMessage());
            conn = (HttpURLConnection) new URL(request.url).openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "text/plain; charset=US-ASCII");
            conn.setFixedLengthStreamingMode(payload.length);
            OutputStream out = conn.getOutputStream();
            out.write(payload);
            out.close();
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK)
                throw new IOException("HTTP " + status + " from " + request.url);
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0)
                body.write(buf, 0, n);
            in.close();
            request.answer(WireCodec.decode(body.toByteArray()));
        } catch (IOException e) {
            request.fail(e.getMessage() == null ? e.toString() : e.getMessage());
        } finally {
            if (conn != null)
                conn.disconnect();
        }
    }
}
