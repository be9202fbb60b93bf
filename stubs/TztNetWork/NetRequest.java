/*
 * Stand-in for the broker's network SDK "TztNetWork" (not served by any registry): one request to the
 * broker's servers, an action code with named string params, sent over a RequestConnection (the wire is
 * described in WireCodec). The answer, or a link failure, reaches the ResponseListener on the Android main
 * looper. The app's TztRequest extends it and keeps its own "action" field.
 */
package TztNetWork;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import java.util.LinkedHashMap;
import java.util.Map;

public class NetRequest {

    private static Handler mainHandler;

    /** The action code sent in the frame head. */
    public int actionCode;
    public int channelNo = 1;
    public int requestNo = 1;
    /** A request that is not enabled is not sent. */
    public boolean isEnabled = true;
    /** Whether the app wants a waiting sign while the request runs; the app's pages draw it themselves. */
    public boolean showWaiting = true;

    private final RequestConnection connection;
    private final ResponseListener listener;
    private final Map<String, String> params = new LinkedHashMap<String, String>();

    public NetRequest(RequestConnection connection, int action, ResponseListener listener) {
        this.connection = connection;
        this.actionCode = action;
        this.listener = listener;
    }

    /** Adds a param; the same name again replaces the value. A null value is sent as empty text. */
    public void addParam(String name, String value) {
        synchronized (params) {
            params.put(name, value == null ? "" : value);
        }
    }

    /** Drops every param added so far. */
    public void clearParams() {
        synchronized (params) {
            params.clear();
        }
    }

    /** Adds a number param as its decimal text. */
    public void addParam(String name, int value) {
        addParam(name, String.valueOf(value));
    }

    /** Sends the request as it stands. */
    public void send() {
        complete();
    }

    /** The params are complete: queues the request on its connection; the answer comes to the listener later. */
    public void complete() {
        if (!isEnabled)
            return;
        if (connection == null) {
            fail("no connection for action " + actionCode);
            return;
        }
        connection.enqueue(this);
    }

    /** The request as a wire message. */
    WireMessage toMessage() {
        WireMessage m = new WireMessage();
        m.putHead("Action", actionCode);
        m.putHead("ChannelNo", channelNo);
        m.putHead("RequestNo", requestNo);
        synchronized (params) {
            m.body.putAll(params);
        }
        return m;
    }

    /** Hands an answer to the listener on the main looper. */
    void answer(WireMessage answer) {
        UpdateResult head = new UpdateResult();
        head.putAll(answer.head);
        UpdateResult data = new UpdateResult();
        data.putAll(answer.head);
        data.putAll(answer.body);
        post(new ResponseDelivery(listener, this, head, data, null));
    }

    /** Hands a link failure to the listener on the main looper as 网络连接失败; its cause goes to the log. */
    void fail(String cause) {
        Log.w("TztNetWork", cause);
        UpdateResult head = new UpdateResult();
        head.put("Action", String.valueOf(actionCode));
        post(new ResponseDelivery(listener, this, head, null, "\u7f51\u7edc\u8fde\u63a5\u5931\u8d25"));
    }

    private static void post(Runnable r) {
        synchronized (NetRequest.class) {
            if (mainHandler == null)
                mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(r);
    }
}
