/*
 * Part of the stand-in server (see StandInServer): reads the data files beside it (one record a line, fields
 * ending in '|', '#' starts a comment line) and formats the numbers of its answers.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Records {

    private Records() {
    }

    /** The records of a data file, each as its trimmed fields; an absent file has none. */
    static List<String[]> read(File file) throws IOException {
        List<String[]> records = new ArrayList<String[]>();
        if (!file.isFile())
            return records;
        BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.trim().length() == 0 || line.startsWith("#"))
                    continue;
                String[] f = line.split("\\|", -1);
                for (int i = 0; i < f.length; i++)
                    f[i] = f[i].trim();
                records.add(f);
            }
        } finally {
            r.close();
        }
        return records;
    }

    /**
     * The BinData of a table answer (PagedTableView, UserStockListPage): base64 of two count bytes and one
     * colour byte a cell, the header row's cells included (0: the list's plain colour).
     */
    static String tableColours(int first, int second, byte[] cells) {
        byte[] b = new byte[cells.length + 2];
        b[0] = (byte) first;
        b[1] = (byte) second;
        System.arraycopy(cells, 0, b, 2, cells.length);
        return java.util.Base64.getEncoder().encodeToString(b);
    }

    static String field(String[] f, int i) {
        return i < f.length ? f[i] : "";
    }

    /** An amount to the cent (a sum's binary dust, such as -1e-13 left by two frozen amounts freed, shows 0.00, not -0.00). */
    static String money(double v) {
        return String.format(Locale.US, "%.2f", Math.round(v * 100) / 100.0);
    }

    /** A price as ordered: to the cent, or to the mill when it has one (a repo's rate, an HK price typed so). */
    static String price(double v) {
        return wholeCents(v) ? money(v) : String.format(Locale.US, "%.3f", v);
    }

    /** Whether an amount or price is in whole cents (a binary fraction's dust aside). */
    static boolean wholeCents(double v) {
        return Math.abs(v * 100 - Math.round(v * 100)) <= 1e-6;
    }

    static String percent(double v) {
        return String.format(Locale.US, "%.2f%%", v);
    }

    static double parseDouble(String s, double dflt) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }

    static long parseLong(String s, long dflt) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return dflt;
        }
    }
}
