package com.zalravel.android.simple.base;

import java.nio.charset.Charset;
import java.util.Vector;

/**
 * An ini text: "[section]" lines open a section; each "key=value" line below it is a row of that
 * section, in file order. Lines starting with ';' or '#' and blank lines are skipped; section names
 * match without regard to case.
 */
public class IniFile {
    private final Vector<String> names = new Vector<String>();
    private final Vector<String[][]> sections = new Vector<String[][]>();

    public IniFile(byte[] data, int offset, int length, String charset) {
        String text = new String(data, offset, length, Charset.forName(charset));
        if (text.length() > 0 && text.charAt(0) == '\uFEFF') {
            text = text.substring(1);
        }
        String[] lines = text.split("\r\n|\n|\r");
        Vector<String[]> rows = null;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            if (line.length() == 0 || line.startsWith(";") || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                if (rows != null) {
                    sections.add(rows.toArray(new String[rows.size()][]));
                }
                names.add(line.substring(1, line.length() - 1).trim());
                rows = new Vector<String[]>();
                continue;
            }
            if (rows == null) {
                continue;
            }
            int eq = line.indexOf('=');
            if (eq < 0) {
                rows.add(new String[] { line, "" });
            } else {
                rows.add(new String[] { line.substring(0, eq).trim(), line.substring(eq + 1).trim() });
            }
        }
        if (rows != null) {
            sections.add(rows.toArray(new String[rows.size()][]));
        }
    }

    /** The rows {key, value} of the section, or an empty array when it is missing. */
    public String[][] getSection(String name) {
        for (int i = 0; i < names.size(); i++) {
            if (names.get(i).equalsIgnoreCase(name)) {
                return sections.get(i);
            }
        }
        return new String[0][];
    }
}
