/*
 * Stand-in for the broker's network SDK "TztNetWork" (not served by any registry): the named fields of an
 * answer (head or head+body, see WireCodec), read by name as text, number or bytes.
 */
package TztNetWork;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;
import java.util.Map;

public class UpdateResult {

    /** false while the app runs from an unobfuscated package: the links then log each frame they carry. */
    static volatile boolean packageWithProguard = true;

    public Map<String, DataField> fields = new LinkedHashMap<String, DataField>();

    public static void setPackageWithProguard(boolean withProguard) {
        packageWithProguard = withProguard;
    }

    void put(String name, String value) {
        try {
            fields.put(name, new DataField(name, value.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    void putAll(Map<String, String> values) {
        for (Map.Entry<String, String> e : values.entrySet())
            put(e.getKey(), e.getValue());
    }

    /** The field's bytes, or null when the answer has no such field. */
    public byte[] getBytes(String name) {
        DataField field = fields.get(name);
        return field == null ? null : field.data;
    }

    public byte[] getData(String name) {
        return getBytes(name);
    }

    /** The field as text, or null when the answer has no such field. */
    public String getString(String name) {
        byte[] data = getBytes(name);
        if (data == null)
            return null;
        try {
            return new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The field as text, or defaultValue when the answer has no such field. */
    public String getString(String name, String defaultValue) {
        String value = getString(name);
        return value == null ? defaultValue : value;
    }

    /** The field as text, or defaultValue when the field is missing or empty. */
    public String getStringOrDefault(String name, String defaultValue) {
        String value = getString(name);
        return value == null || value.length() == 0 ? defaultValue : value;
    }

    public String getValue(String name) {
        return getString(name);
    }

    public String getValue(String name, String defaultValue) {
        return getString(name, defaultValue);
    }

    public String getField(String name) {
        return getString(name);
    }

    /** The field as a decimal int; 0 when missing or not a number. */
    public int getInt(String name) {
        return getInt(name, 0);
    }

    /** The field as a decimal int; defaultValue when missing or not a number. */
    public int getInt(String name, int defaultValue) {
        String value = getString(name);
        if (value == null)
            return defaultValue;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
