/*
 * Part of the stand-in server (see StandInServer): takes the links made to one listening socket and serves
 * each on a thread of its own, until the socket is closed.
 */
package standin;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

class AcceptLoop implements Runnable {

    private final StandInServer server;
    private final ServerSocket listener;

    AcceptLoop(StandInServer server, ServerSocket listener) {
        this.server = server;
        this.listener = listener;
    }

    @Override
    public void run() {
        while (!listener.isClosed()) {
            Socket s;
            try {
                s = listener.accept();
            } catch (IOException e) {
                return;
            }
            Thread t = new Thread(new ClientLink(server, s), "stand-in link " + s.getRemoteSocketAddress());
            t.setDaemon(true);
            t.start();
        }
    }
}
