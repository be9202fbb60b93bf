/*
 * Stand-in for the broker's network SDK "TztNetWork" (not served by any registry): the callback of a
 * NetRequest, called on the Android main looper. onResponse gets every answer that came back (also those with
 * ErrorNo < 0, which the app handles); onError gets failures of the link (no connection, timeout, bad frame).
 * request is the NetRequest that was sent.
 */
package TztNetWork;

public interface ResponseListener {

    void onResponse(Object request, UpdateResult head, UpdateResult data);

    void onError(Object request, UpdateResult head, String errorMessage);
}
