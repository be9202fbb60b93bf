/*
 * Stand-in server for the servers the app talks to that can't be had here: the broker's quote, trade and
 * news servers behind TztNetWork (RequestConnection links, action codes). It listens on 127.0.0.1 at the
 * ports given as arguments (the asset ini's tzt{Hq,Jy,Zx,Jh}Port), reads request frames in the wire of the
 * TztNetWork stand-in (stubs/TztNetWork/WireCodec: 4-byte length + "name=value" lines, head then body) and
 * answers each by its action code from a handler table, computing the answer from the request, the state it
 * keeps (sessions, devices) and the data set beside it (stubs/standin/data). An action with no handler is
 * answered with ErrorNo -1, which the app treats as an error of that request.
 *
 * Start: java -cp <classes> standin.StandInServer PORT [PORT ...] [--data DIR]   (PORT 0: a free port)
 * In-process (tests): StandInServer s = new StandInServer(dataDir); int port = s.listen(0); ... s.stop();
 */
package standin;

import TztNetWork.WireMessage;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {

    /** Where the data set lies when no other folder is given (relative to the project's root). */
    public static final String DEFAULT_DATA_DIR = "stubs/standin/data";

    /** Session keys of the trade accounts that logged in: account -> key. */
    final Map<String, String> sessionKeys = Collections.synchronizedMap(new HashMap<String, String>());
    /** Devices that asked for a unique id: unique id -> the device's last report. */
    final Map<String, Map<String, String>> devices = Collections.synchronizedMap(
            new HashMap<String, Map<String, String>>());
    final MarketData market;
    final File dataDir;

    private final Map<Integer, ActionHandler> handlers = new HashMap<Integer, ActionHandler>();
    private final List<ServerSocket> listeners = new ArrayList<ServerSocket>();

    public StandInServer(String dataDir) throws IOException {
        this.dataDir = new File(dataDir);
        market = new MarketData(new File(this.dataDir, "stocks.txt"));
        register(new StartupActions(this), 20401, 44802, 44804, 46154);
        register(new SessionActions(this), 41081);
    }

    private void register(ActionHandler handler, int... actions) {
        for (int action : actions)
            handlers.put(action, handler);
    }

    /** Listens on 127.0.0.1 at port (0: a free one) and returns the port it listens on. */
    public synchronized int listen(int port) throws IOException {
        ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        listeners.add(ss);
        Thread t = new Thread(new AcceptLoop(this, ss), "stand-in accept " + ss.getLocalPort());
        t.setDaemon(true);
        t.start();
        log("listening on 127.0.0.1:" + ss.getLocalPort());
        return ss.getLocalPort();
    }

    /** Stops listening; links already open end when their client closes them. */
    public synchronized void stop() {
        for (ServerSocket ss : listeners) {
            try {
                ss.close();
            } catch (IOException ignored) {
            }
        }
        listeners.clear();
    }

    /** The answer to one request: its head echoed, the body from the action's handler. */
    WireMessage answer(WireMessage request) {
        WireMessage answer = new WireMessage();
        answer.head.putAll(request.head);
        int action = request.action();
        ActionHandler handler = handlers.get(action);
        try {
            if (handler == null) {
                answer.put("ErrorNo", -1);
                answer.put("ErrorMessage", "action " + action + " is not served by the stand-in server");
            } else {
                handler.answer(action, request, answer);
                if (answer.body.get("ErrorNo") == null)
                    answer.put("ErrorNo", 0);
            }
        } catch (RuntimeException e) {
            answer.body.clear();
            answer.put("ErrorNo", -1);
            answer.put("ErrorMessage", "stand-in server failed on action " + action + ": " + e);
            e.printStackTrace();
        }
        log("action " + action + " " + request.body + " -> ErrorNo=" + answer.body.get("ErrorNo")
                + (answer.body.get("ErrorMessage") == null ? "" : " " + answer.body.get("ErrorMessage")));
        return answer;
    }

    static void log(String text) {
        System.out.println("[stand-in] " + text);
    }

    public static void main(String[] args) throws IOException {
        String dataDir = DEFAULT_DATA_DIR;
        List<Integer> ports = new ArrayList<Integer>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--data") && i + 1 < args.length)
                dataDir = args[++i];
            else
                ports.add(Integer.parseInt(args[i]));
        }
        if (ports.isEmpty()) {
            System.err.println("usage: standin.StandInServer PORT [PORT ...] [--data DIR]");
            System.exit(2);
        }
        StandInServer server = new StandInServer(dataDir);
        for (int port : ports)
            server.listen(port);
        // the accept threads are daemons: keep the program running until it is killed
        Object forever = new Object();
        synchronized (forever) {
            try {
                forever.wait();
            } catch (InterruptedException ignored) {
            }
        }
    }
}
