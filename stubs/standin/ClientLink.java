/*
 * Part of the stand-in server (see StandInServer): one client's link; reads request frames and writes one
 * answer frame for each, in order, until the client closes the link. A link that starts with "GET " is a
 * download from the same host and port (the trade host's /download/BanPic banner pictures): the file under
 * data/www is sent as one HTTP answer.
 */
package standin;

import TztNetWork.WireCodec;
import TztNetWork.WireMessage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.file.Files;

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
            in.mark(4);
            byte[] head = new byte[4];
            if (in.read(head) == 4 && new String(head, "US-ASCII").equals("GET ")) {
                download(in, out);
                return;
            }
            in.reset();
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

    private void download(InputStream in, OutputStream out) throws IOException {
        StringBuilder path = new StringBuilder();
        for (int c = in.read(); c > ' '; c = in.read())
            path.append((char) c);
        File f = new File(new File(server.dataDir, "www"), path.toString());
        boolean found = path.indexOf("..") < 0 && f.isFile();
        byte[] body = found ? Files.readAllBytes(f.toPath()) : new byte[0];
        out.write(((found ? "HTTP/1.0 200 OK" : "HTTP/1.0 404 Not Found") + "\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes("US-ASCII"));
        out.write(body);
        out.flush();
        StandInServer.log("download " + path + (found ? "" : " (none)"));
    }
}
