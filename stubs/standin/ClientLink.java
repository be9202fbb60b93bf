/*
 * Part of the stand-in server (see StandInServer): one client's link; reads request frames and writes one
 * answer frame for each, in order, until the client closes the link.
 */
package standin;

import TztNetWork.WireCodec;
import TztNetWork.WireMessage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

class ClientLink implements Runnable {

    private final StandInServer server;
    private final Socket socket;

    ClientLink(StandInServer server, Socket socket) {
        this.server = server;
        this.socket = socket;
    }

    @Override
    public void run() {
        try {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = new BufferedOutputStream(socket.getOutputStream());
            byte[] frame;
            while ((frame = WireCodec.readFrame(in)) != null) {
                WireMessage answer = server.answer(WireCodec.decode(frame));
                WireCodec.writeFrame(out, WireCodec.encode(answer));
            }
        } catch (IOException e) {
            StandInServer.log("link " + socket.getRemoteSocketAddress() + " ended: " + e.getMessage());
        } finally {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
