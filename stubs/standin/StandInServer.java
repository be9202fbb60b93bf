/*
 * Stand-in server for the servers the app talks to that can't be had here:
 *   - the broker's quote, trade and information servers behind TztNetWork (RequestConnection links, action
 *     codes): TCP on 127.0.0.1 at the ports given (the asset ini's tzt{Hq,Jy,Zx,Jh}Port), request frames in
 *     the wire of the TztNetWork stand-in (stubs/TztNetWork/WireCodec: 4-byte length + "name=value" lines,
 *     head then body), each answered by its action code from a handler table;
 *   - the app's HTTP services on one more port (HttpSide): TztNetWork.Request posts (AppUtils.serverUrl), the
 *     news service com.app.token.NewsService (Thrift binary, NewsThrift) and the pictures and pages of
 *     data/www.
 * Answers are computed from the request, the state the server keeps (users, trade sessions, orders,
 * devices) and the data set beside it (stubs/standin/data: stocks.txt, users.txt, accounts.txt, news.txt,
 * startpage.txt, home.txt, channels.txt, version.txt when there is a newer version, www/). An action with
 * no handler is answered with ErrorNo -1, which the app treats as an error of that request.
 *
 * Start: java -cp <classes> standin.StandInServer PORT [PORT ...] [--http PORT] [--data DIR]   (PORT 0: a free one)
 * In-process (tests): StandInServer s = new StandInServer(dataDir); int port = s.listen(0);
 *                     int http = s.listenHttp(0); ... s.stop();
 */
package standin;

import TztNetWork.WireMessage;
import fi.iki.elonen.NanoHTTPD;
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
    /** Device reports by unique id (44802/44804, merged) or id#action (41040/41047/44801). */
    final Map<String, Map<String, String>> devices = Collections.synchronizedMap(
            new HashMap<String, Map<String, String>>());
    /** Trade sessions: session key (the login answer's Token) -> fund account. */
    final Map<String, String> sessions = Collections.synchronizedMap(new HashMap<String, String>());
    /** The fund account logged in on the link whose thread runs (ClientLink: one thread a link). */
    final ThreadLocal<String> linkAccount = new ThreadLocal<String>();
    final MarketData market;
    final UserBook users;
    final TradeBook trade;
    final NewsBook newsBook;
    final NewsThrift news;
    final File dataDir;
    /** The market of each code the app last showed a stock of (上证指数 and 平安银行 are both 000001). */
    final Map<String, Integer> shownMarkets = new java.util.concurrent.ConcurrentHashMap<String, Integer>();

    private final Map<Integer, ActionHandler> handlers = new HashMap<Integer, ActionHandler>();
    private final List<ServerSocket> listeners = new ArrayList<ServerSocket>();
    private final List<HttpSide> httpSides = new ArrayList<HttpSide>();

    public StandInServer(String dataDir) throws IOException {
        this.dataDir = new File(dataDir);
        market = new MarketData(new File(this.dataDir, "stocks.txt"));
        users = new UserBook(new File(this.dataDir, "users.txt"));
        trade = new TradeBook(new File(this.dataDir, "accounts.txt"));
        newsBook = new NewsBook(new File(this.dataDir, "news.txt"), System.currentTimeMillis());
        news = new NewsThrift(newsBook);
        register(new StartupActions(this), 20401, 44802, 44804, 46154);
        register(new SessionActions(this), 41081);
        register(new UserActions(this), 46153, 32012);
        register(new TradeActions(this), 100, 104, 201, 207, 209, 395, 32040, 150, 151, 159, 110, 111, 350, 351, 114, 115, 116,
                117, 403, 112, 173, 432, 41139, 5106, 178, 190012, 190013, 190015);
        register(new QuoteActions(this), 2, 21, 22, 32, 1003, 1258, 55, 56, 60, 20124, 20190, 20191, 20192, 20193, 20194, 20195,
                20196, 20197, 20198, 20199, 20620, 41056, 41059, 44001, 5124, 7104, 5014, 44810, 16013, 20184);
        register(new InfoActions(this), 48, 41049, 80, 82, 40130, 41035, 41040, 41047, 221, 222, 213, 25026, 44801,
                2051);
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

    /** Serves the HTTP side on 127.0.0.1 at port (0: a free one) and returns the port it listens on. */
    public synchronized int listenHttp(int port) throws IOException {
        HttpSide side = new HttpSide(this, port);
        side.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        httpSides.add(side);
        log("HTTP on 127.0.0.1:" + side.getListeningPort());
        return side.getListeningPort();
    }

    /** The HTTP side's address ("http://127.0.0.1:PORT"), or "" while it does not listen. */
    synchronized String httpBaseUrl() {
        return httpSides.isEmpty() ? "" : "http://127.0.0.1:" + httpSides.get(0).getListeningPort();
    }

    /**
     * Stops listening; the HTTP side's links are closed, the other links end when their client closes them.
     * NanoHTTPD's stop closes the links before it waits for its listener, so a link accepted in between would
     * live on (answering the next test's requests): the second stop closes it once the listener has ended.
     */
    public synchronized void stop() {
        for (HttpSide side : httpSides) {
            side.stop();
            side.stop();
        }
        httpSides.clear();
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
        log("action " + action + " " + masked(request.body) + " -> ErrorNo=" + answer.body.get("ErrorNo")
                + (answer.body.get("ErrorMessage") == null ? "" : " " + answer.body.get("ErrorMessage")));
        return answer;
    }

    /** The fields for the log, passwords hidden. */
    private static Map<String, String> masked(Map<String, String> fields) {
        Map<String, String> shown = new java.util.LinkedHashMap<String, String>(fields);
        for (Map.Entry<String, String> e : shown.entrySet())
            if (e.getKey().toLowerCase().contains("password"))
                e.setValue("***");
        return shown;
    }

    static void log(String text) {
        System.out.println("[stand-in] " + text);
    }

    public static void main(String[] args) throws IOException {
        String dataDir = DEFAULT_DATA_DIR;
        List<Integer> ports = new ArrayList<Integer>();
        List<Integer> httpPorts = new ArrayList<Integer>();
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--data") && i + 1 < args.length)
                dataDir = args[++i];
            else if (args[i].equals("--http") && i + 1 < args.length)
                httpPorts.add(Integer.parseInt(args[++i]));
            else
                ports.add(Integer.parseInt(args[i]));
        }
        if (ports.isEmpty() && httpPorts.isEmpty()) {
            System.err.println("usage: standin.StandInServer PORT [PORT ...] [--http PORT] [--data DIR]");
            System.exit(2);
        }
        StandInServer server = new StandInServer(dataDir);
        for (int port : ports)
            server.listen(port);
        for (int port : httpPorts)
            server.listenHttp(port);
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
