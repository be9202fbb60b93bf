/*
 * Stand-in for the broker's network SDK "TztNetWork" (not served by any registry): the worker thread of a
 * RequestConnection; sends its queued requests one after another until the connection is closed.
 */
package TztNetWork;

class LinkWorker implements Runnable {

    private final RequestConnection connection;

    LinkWorker(RequestConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        while (!connection.isClosed()) {
            NetRequest r;
            try {
                r = connection.next();
            } catch (InterruptedException e) {
                return;
            }
            connection.serve(r);
        }
    }
}
