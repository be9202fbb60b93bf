/*
 * Stand-in for the broker's network SDK "TztNetWork" (not served by any registry): one message of the wire
 * that this stand-in defines (see WireCodec for the format). Used by the client classes of this package and
 * by the stand-in server (stubs/standin), so both ends read and write the same thing. Plain Java, no Android.
 */
package TztNetWork;

import java.util.LinkedHashMap;
import java.util.Map;

public class WireMessage {

    /** Frame head: Action, ChannelNo, RequestNo. */
    public final Map<String, String> head = new LinkedHashMap<String, String>();

    /** Frame body: the request's params, or the answer's fields (ErrorNo, ErrorMessage, Grid, BinData, ...). */
    public final Map<String, String> body = new LinkedHashMap<String, String>();

    /** A body field, else a head field, else null. */
    public String get(String name) {
        String value = body.get(name);
        return value != null ? value : head.get(name);
    }

    public String get(String name, String defaultValue) {
        String value = get(name);
        return value != null ? value : defaultValue;
    }

    public int getInt(String name, int defaultValue) {
        String value = get(name);
        if (value == null)
            return defaultValue;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** The action code from the head; -1 when missing. */
    public int action() {
        String value = head.get("Action");
        try {
            return value == null ? -1 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Puts a body field; a null value is sent as empty text. */
    public void put(String name, Object value) {
        body.put(name, value == null ? "" : String.valueOf(value));
    }

    public void putHead(String name, Object value) {
        head.put(name, value == null ? "" : String.valueOf(value));
    }
}
