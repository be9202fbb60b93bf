/*
 * Stand-in for the broker's network SDK "TztNetWork" (not served by any registry): a link to one of the
 * broker's servers. It holds a TCP socket to one of the addresses of addressList ("host&host&...") on the
 * ports of portList ("7778&" or "7778&7779&"), trying every host on every port in turn until one answers
 * (fail over), and keeps to the one that answered. Requests queue on one worker thread that sends each as a
 * frame and reads its answer frame (the wire is described in WireCodec). connType 0 keeps the link open
 * between requests; any other type links anew for each request.
 */
package TztNetWork;

import android.content.Context;
import android.util.Log;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class RequestConnection {

    static final int DEFAULT_PORT = 7778;
    private static final int CONNECT_TIMEOUT_MS = 5000;
    private static final int READ_TIMEOUT_MS = 30000;

    private final int connType;
    private final int[] ports;
    private final LinkedBlockingQueue<NetRequest> queue = new LinkedBlockingQueue<NetRequest>();
    private volatile String addressText;
    private volatile InetSocketAddress[] endpoints;
    private volatile boolean relink;
    private volatile boolean closed;
    private int current;
    private Socket socket;
    private InputStream in;
    private OutputStream out;
    private Thread worker;

    public RequestConnection(Context context, String addressList, String portList, int connType) {
        this.connType = connType;
        this.ports = parsePorts(portList);
        setAddresses(addressList);
    }

    /** Takes a new address list (the ports stay); the next request links anew when the list changed. */
    public void updateAddress(String addressList) {
        if (addressList != null && addressList.equals(addressText))
            return;
        setAddresses(addressList);
        relink = true;
    }

    /** Drops the current link, so the next request links anew (after the app comes back to the front). */
    public void refresh() {
        relink = true;
    }

    /** Closes the link and stops the worker; queued and later requests fail (网络连接失败). */
    public void close(Context context) {
        closed = true;
        Thread t;
        synchronized (this) {
            t = worker;
            worker = null;
        }
        if (t != null)
            t.interrupt();
        closeSocket();
        NetRequest r;
        while ((r = queue.poll()) != null)
            r.fail("connection closed");
    }

    void enqueue(NetRequest r) {
        if (closed) {
            r.fail("connection closed");
            return;
        }
        queue.add(r);
        synchronized (this) {
            if (worker == null) {
                worker = new Thread(new LinkWorker(this), "TztNetWork-link");
                worker.setDaemon(true);
                worker.start();
            }
        }
    }

    boolean isClosed() {
        return closed;
    }

    NetRequest next() throws InterruptedException {
        return queue.take();
    }

    /** Sends r and hands its answer or failure to r's listener; runs on the worker thread. */
    void serve(NetRequest r) {
        byte[] payload = WireCodec.encode(r.toMessage());
        log("send", payload);
        for (int attempt = 0;; attempt++) {
            if (closed) {
                r.fail("connection closed");
                return;
            }
            boolean reused = false;
            try {
                if (relink) {
                    relink = false;
                    closeSocket();
                }
                reused = socket != null;
                if (!reused)
                    link();
                WireCodec.writeFrame(out, payload);
                byte[] answer = WireCodec.readFrame(in);
                if (answer == null)
                    throw new EOFException("link closed by the server");
                log("answer", answer);
                WireMessage m = WireCodec.decode(answer);
                if (connType != 0)
                    closeSocket();
                r.answer(m);
                return;
            } catch (IOException e) {
                closeSocket();
                // a kept link may have gone stale while idle: link anew once
                if (reused && attempt == 0 && !closed)
                    continue;
                r.fail(closed ? "connection closed" : String.valueOf(e));
                return;
            }
        }
    }

    private void link() throws IOException {
        InetSocketAddress[] eps = endpoints;
        if (eps.length == 0)
            throw new IOException("no server address");
        IOException last = null;
        for (int i = 0; i < eps.length; i++) {
            int idx = (current + i) % eps.length;
            Socket s = new Socket();
            try {
                s.connect(new InetSocketAddress(eps[idx].getHostString(), eps[idx].getPort()), CONNECT_TIMEOUT_MS);
                s.setSoTimeout(READ_TIMEOUT_MS);
                s.setTcpNoDelay(true);
                synchronized (this) {
                    socket = s;
                    in = s.getInputStream();
                    out = s.getOutputStream();
                }
                current = idx;
                return;
            } catch (IOException e) {
                try {
                    s.close();
                } catch (IOException ignored) {
                }
                last = e;
            }
        }
        throw new IOException("cannot link to " + addressText + " (" + last.getMessage() + ")");
    }

    private synchronized void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
        socket = null;
        in = null;
        out = null;
    }

    private void setAddresses(String addressList) {
        List<InetSocketAddress> list = new ArrayList<InetSocketAddress>();
        if (addressList != null) {
            for (String host : addressList.split("&")) {
                host = host.trim();
                if (host.length() == 0)
                    continue;
                for (int port : ports)
                    list.add(InetSocketAddress.createUnresolved(host, port));
            }
        }
        addressText = addressList;
        endpoints = list.toArray(new InetSocketAddress[list.size()]);
        current = 0;
    }

    private static int[] parsePorts(String portList) {
        List<Integer> list = new ArrayList<Integer>();
        if (portList != null) {
            for (String p : portList.split("&")) {
                try {
                    int port = Integer.parseInt(p.trim());
                    if (port > 0 && port < 65536)
                        list.add(port);
                } catch (NumberFormatException ignored) {
                }
            }
        }
        if (list.isEmpty())
            list.add(DEFAULT_PORT);
        int[] result = new int[list.size()];
        for (int i = 0; i < result.length; i++)
            result[i] = list.get(i);
        return result;
    }

    private static void log(String what, byte[] text) {
        if (!UpdateResult.packageWithProguard)
            Log.d("TztNetWork", what + ":\n" + new String(text));
    }
}
