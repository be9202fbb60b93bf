/*
 * Stand-in for the broker's network SDK "TztNetWork" (not served by any registry): runs on the Android main
 * looper and gives one answer (or one link failure, when error is set) to the request's listener.
 */
package TztNetWork;

class ResponseDelivery implements Runnable {

    private final ResponseListener listener;
    private final NetRequest request;
    private final UpdateResult head;
    private final UpdateResult data;
    private final String error;

    ResponseDelivery(ResponseListener listener, NetRequest request, UpdateResult head, UpdateResult data,
            String error) {
        this.listener = listener;
        this.request = request;
        this.head = head;
        this.data = data;
        this.error = error;
    }

    @Override
    public void run() {
        if (listener == null)
            return;
        if (error != null)
            listener.onError(request, head, error);
        else
            listener.onResponse(request, head, data);
    }
}
