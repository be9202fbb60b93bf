/*
 * Stand-in for the broker's network SDK "TztNetWork" (not served by any registry): the encoder/decoder of the
 * wire this stand-in defines, shared by the client (RequestConnection, Request) and the stand-in server
 * (stubs/standin/StandInServer). Plain Java, no Android.
 *
 * The wire
 * --------
 * Message text (ASCII): lines ending in CR LF; first the head lines, then one empty line, then the body lines.
 *     Action=41081
 *     ChannelNo=1
 *     RequestNo=1
 *
 *     Account=1234
 *     CheckKEY=abc
 * Each line is name=value, split at the first '='. Names and values are UTF-8 bytes with every byte below
 * 0x21 or above 0x7E, and '%', percent-encoded as %XX (upper-case hex); names also encode '='. So a value may
 * hold CR LF (Grid rows), '|', '=', '+', '/' (base64) and Chinese text; nothing else is escaped, and '+' is a
 * plain plus (this is not form encoding).
 * Request: head Action (the action code), ChannelNo, RequestNo; body the params in the order added (a param
 * added twice keeps its first place and its last value).
 * Answer: head Action, ChannelNo, RequestNo as in the request; body the
 * answer fields: ErrorNo (<0 is an error the app handles, with ErrorMessage), Token, OnLineMessage, Grid
 * (rows ending in CR LF, fields ending in '|'), MaxCount, StartPos, ... Binary fields the app decodes itself
 * (BinData, WTAccount, AnswerNo) travel as the text the app's parsers expect (base64, or plain text for search's BinData and 32040's). The listener gets the
 * head fields as "head" and head+body (body wins) as "data".
 * TCP (RequestConnection): a frame is a 4-byte big-endian length N (at most 16 MiB) and N bytes of message
 * text. The client sends one request frame and reads one answer frame before the next request on the link.
 * HTTP (Request): POST to the URL with the message text as body (Content-Type text/plain); the answer body is
 * the answer's message text.
 */
package TztNetWork;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

public class WireCodec {

    public static final int MAX_FRAME = 16 * 1024 * 1024;

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** The message text of m, as ASCII bytes. */
    public static byte[] encode(WireMessage m) {
        StringBuilder sb = new StringBuilder();
        appendLines(sb, m.head);
        sb.append("\r\n");
        appendLines(sb, m.body);
        try {
            return sb.toString().getBytes("US-ASCII");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Parses message text; lines without '=' are skipped. */
    public static WireMessage decode(byte[] text) throws IOException {
        WireMessage m = new WireMessage();
        String s = new String(text, "US-ASCII");
        Map<String, String> target = m.head;
        int start = 0;
        while (start < s.length()) {
            int end = s.indexOf("\r\n", start);
            if (end < 0)
                end = s.length();
            String line = s.substring(start, end);
            start = end + 2;
            if (line.length() == 0) {
                target = m.body;
                continue;
            }
            int eq = line.indexOf('=');
            if (eq <= 0)
                continue;
            target.put(unescape(line.substring(0, eq)), unescape(line.substring(eq + 1)));
        }
        return m;
    }

    /** Writes one frame: the length, then the payload, and flushes. */
    public static void writeFrame(OutputStream out, byte[] payload) throws IOException {
        int n = payload.length;
        out.write(new byte[] { (byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n });
        out.write(payload);
        out.flush();
    }

    /** Reads one frame's payload; null when the stream ends before a frame starts. */
    public static byte[] readFrame(InputStream in) throws IOException {
        int b0 = in.read();
        if (b0 < 0)
            return null;
        DataInputStream din = new DataInputStream(in);
        int n = (b0 << 24) | (din.readUnsignedByte() << 16) | (din.readUnsignedByte() << 8) | din.readUnsignedByte();
        if (n < 0 || n > MAX_FRAME)
            throw new IOException("bad frame length " + n);
        byte[] payload = new byte[n];
        try {
            din.readFully(payload);
        } catch (EOFException e) {
            throw new IOException("link closed inside a frame");
        }
        return payload;
    }

    private static void appendLines(StringBuilder sb, Map<String, String> fields) {
        for (Map.Entry<String, String> e : fields.entrySet()) {
            escape(sb, e.getKey(), true);
            sb.append('=');
            escape(sb, e.getValue(), false);
            sb.append("\r\n");
        }
    }

    private static void escape(StringBuilder sb, String s, boolean isName) {
        byte[] bytes;
        try {
            bytes = (s == null ? "" : s).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < bytes.length; i++) {
            int c = bytes[i] & 0xff;
            if (c < 0x21 || c > 0x7e || c == '%' || (isName && c == '=')) {
                sb.append('%').append(HEX[c >> 4]).append(HEX[c & 0xf]);
            } else {
                sb.append((char) c);
            }
        }
    }

    private static String unescape(String s) throws IOException {
        if (s.indexOf('%') < 0)
            return s;
        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length()) {
                int hi = Character.digit(s.charAt(i + 1), 16);
                int lo = Character.digit(s.charAt(i + 2), 16);
                if (hi < 0 || lo < 0)
                    throw new IOException("bad escape in " + s);
                out.write((hi << 4) | lo);
                i += 2;
            } else if (c == '%') {
                throw new IOException("bad escape in " + s);
            } else {
                out.write(c);
            }
        }
        return new String(out.toByteArray(), "UTF-8");
    }
}
