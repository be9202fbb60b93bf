/*
 * Part of the stand-in server (see StandInServer): its HTTP port (NanoHTTPD), for what the app asks over HTTP:
 *   POST /thrift/...           the news service (NewsThrift), Thrift binary;
 *   POST any other path        a TztNetWork.Request (AppUtils.serverUrl actions such as 44801): the body is
 *                              the request's message text (TztNetWork.WireCodec), answered by the same action
 *                              handlers as the TCP links, as message text;
 *   GET  /www/FILE             a file of data/www (banner, ad and news pictures, pages);
 *   GET  /news/ID              an article of the news data set as a plain page;
 *   POST /channel/verify       the account-opening module's channel check (AppkeyVerifyRequest, form fields
 *                              channel_key, channel_seq): JSON retCode 0 with the channel's systemCode,
 *                              systemSerial, marketPath, marketVer from data/channels.txt, systemChannel its channel_seq
 *                              ("channel key|channel seq|system code|system serial|page under www/|version|"),
 *                              else retCode 1 and retMsg.
 */
package standin;

import TztNetWork.WireCodec;
import fi.iki.elonen.NanoHTTPD;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

class HttpSide extends NanoHTTPD {

    private final StandInServer server;

    HttpSide(StandInServer server, int port) {
        super("127.0.0.1", port);
        this.server = server;
    }

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        try {
            if (session.getMethod() == Method.POST && uri.startsWith("/channel/verify"))
                return channelVerify(session);
            if (session.getMethod() == Method.POST) {
                byte[] body = body(session);
                if (uri.startsWith("/thrift/")) {
                    byte[] answer = server.news.call(body, baseUrl(session));
                    return newFixedLengthResponse(Response.Status.OK, "application/x-thrift",
                            new ByteArrayInputStream(answer), answer.length);
                }
                byte[] answer = WireCodec.encode(server.answer(WireCodec.decode(body)));
                return newFixedLengthResponse(Response.Status.OK, "text/plain; charset=US-ASCII",
                        new ByteArrayInputStream(answer), answer.length);
            }
            if (uri.startsWith("/www/") && uri.indexOf("..") < 0) {
                File f = new File(new File(server.dataDir, "www"), uri.substring("/www/".length()));
                if (f.isFile())
                    return newFixedLengthResponse(Response.Status.OK, getMimeTypeForFile(f.getName()),
                            new FileInputStream(f), f.length());
            }
            if (uri.startsWith("/news/")) {
                NewsBook.Article a = server.newsBook.find(Records.parseLong(uri.substring("/news/".length()), -1));
                if (a != null)
                    return newFixedLengthResponse(Response.Status.OK, "text/html; charset=UTF-8",
                            "<html><head><meta charset=\"utf-8\"><title>" + a.title + "</title></head><body><h3>"
                                    + a.title + "</h3><p>" + a.source + "</p><p>" + a.text + "</p></body></html>");
            }
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found: " + uri);
        } catch (Exception e) {
            StandInServer.log("HTTP " + uri + " failed: " + e);
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, String.valueOf(e));
        }
    }

    private Response channelVerify(IHTTPSession session) throws Exception {
        session.parseBody(new java.util.HashMap<String, String>());
        java.util.Map<String, String> form = session.getParms();
        String key = form.get("channel_key") == null ? "" : form.get("channel_key");
        String seq = form.get("channel_seq") == null ? "" : form.get("channel_seq");
        for (String[] f : Records.read(new File(server.dataDir, "channels.txt"))) {
            if (!f[0].equals(key) || !(Records.field(f, 1).length() == 0 || Records.field(f, 1).equals(seq)))
                continue;
            String json = "{\"retCode\":0,\"retMsg\":\"\",\"systemCode\":" + quote(Records.field(f, 2))
                    + ",\"systemSerial\":" + quote(Records.field(f, 3)) + ",\"marketPath\":"
                    + quote(baseUrl(session) + "/www/" + Records.field(f, 4)) + ",\"marketVer\":"
                    + quote(Records.field(f, 5)) + ",\"systemChannel\":" + quote(seq) + "}";
            return newFixedLengthResponse(Response.Status.OK, "application/json; charset=UTF-8", json);
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=UTF-8",
                "{\"retCode\":1,\"retMsg\":\"\u6e20\u9053\u672a\u6388\u6743\"}");
    }

    /** s as a JSON string. */
    private static String quote(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' || c == '\\')
                b.append('\\').append(c);
            else if (c < 0x20)
                b.append(String.format("\\u%04x", (int) c));
            else
                b.append(c);
        }
        return b.append('"').toString();
    }

    private static byte[] body(IHTTPSession session) throws IOException {
        String length = session.getHeaders().get("content-length");
        int n = length == null ? 0 : Integer.parseInt(length.trim());
        if (n < 0 || n > WireCodec.MAX_FRAME)
            throw new IOException("bad body length " + n);
        byte[] body = new byte[n];
        new DataInputStream(session.getInputStream()).readFully(body);
        return body;
    }

    /** This side's address as the client reached it (its Host header), for the URLs in answers. */
    private String baseUrl(IHTTPSession session) {
        String host = session.getHeaders().get("host");
        return "http://" + (host == null || host.length() == 0 ? "127.0.0.1:" + getListeningPort() : host);
    }
}
