/*
 * Stand-in for the broker's network SDK "TztNetWork" (not served by any registry): the HTTP form of
 * NetRequest. send() POSTs the request's message text to the URL on a thread of its own and reads the answer
 * body as message text (the wire is described in WireCodec); the answer or the failure reaches the listener
 * on the Android main looper as for NetRequest.
 */
package TztNetWork;

public class Request extends NetRequest {

    final String url;

    public Request(String url, int action, ResponseListener listener) {
        super(null, action, listener);
        this.url = url;
    }

    @Override
    public void send() {
        if (!isEnabled)
            return;
        Thread t = new Thread(new HttpExchange(this), "TztNetWork-http");
        t.setDaemon(true);
        t.start();
    }
}
