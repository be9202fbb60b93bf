/*
 * Stand-in for the broker's network SDK "TztNetWork" (not served by any registry): one named field of an
 * answer, its value as the bytes that came over the wire (UTF-8 text; binary fields, which the app decodes
 * itself, as base64 or the plain text their parser reads).
 */
package TztNetWork;

public class DataField {

    public String name;
    public byte[] data;

    public DataField(String name, byte[] data) {
        this.name = name;
        this.data = data;
    }
}
