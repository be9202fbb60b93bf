package com.zalravel.android.simple.base;

/**
 * The sections of the asset ini tzt_SystermSetting.ini (filled by AppSession.loadSystemSettings).
 * Readers name a section by number: 0 systemsetting, 1 sys_hrefurl, 2 sys_gridorlist,
 * 3 sys_toolbar_menu_other, 4 sys_toolbar_menu_stocktrade, 5 sys_toolbar_menu_fundtrade,
 * 6 sys_toolbar_menu_rzrqtrade, 7 sys_toolbar_menu_futures, 8 sys_trendortech,
 * 9 sys_toolbar_menu_more. Each section is its rows {key, value}; keys match without regard to
 * case and a missing key reads as "".
 */
public class SystemSettings {
    public String[][] systemSetting;
    public String[][] hrefUrl;
    public String[][] gridOrList;
    public String[][] otherMenu;
    public String[][] stockTradeMenu;
    public String[][] fundTradeMenu;
    public String[][] marginTradeMenu;
    public String[][] futuresMenu;
    public String[][] trendOrTech;
    public String[][] moreMenu;

    private String[][] section(int index) {
        String[][] s;
        switch (index) {
            case 0: s = systemSetting; break;
            case 1: s = hrefUrl; break;
            case 2: s = gridOrList; break;
            case 3: s = otherMenu; break;
            case 4: s = stockTradeMenu; break;
            case 5: s = fundTradeMenu; break;
            case 6: s = marginTradeMenu; break;
            case 7: s = futuresMenu; break;
            case 8: s = trendOrTech; break;
            case 9: s = moreMenu; break;
            default: s = null; break;
        }
        return s == null ? new String[0][] : s;
    }

    /** The value of key in the section, "" when absent. */
    public String getValue(String key, int section) {
        String[][] rows = section(section);
        if (key != null) {
            for (int i = 0; i < rows.length; i++) {
                if (rows[i][0].equalsIgnoreCase(key)) {
                    return rows[i][1];
                }
            }
        }
        return "";
    }

    /** The value of row number row of the section, "" when there is no such row. */
    public String getValue(int row, int section) {
        String[][] rows = section(section);
        return row >= 0 && row < rows.length ? rows[row][1] : "";
    }

    /**
     * The row of sys_gridorlist that lists page id: its key is the id, or its value holds the id as
     * a field between ',' or '|' separators. -1 when none does.
     */
    public int indexOf(int id) {
        String[][] rows = section(2);
        String sid = String.valueOf(id);
        for (int i = 0; i < rows.length; i++) {
            if (rows[i][0].equals(sid)) {
                return i;
            }
            String[] fields = rows[i][1].split("[,|]");
            for (int k = 0; k < fields.length; k++) {
                if (fields[k].trim().equals(sid)) {
                    return i;
                }
            }
        }
        return -1;
    }

    public String getString(String key, int section) {
        return getValue(key, section);
    }

    public String getSetting(String key, int section) {
        return getValue(key, section);
    }

    public String getConfig(String key, int section) {
        return getValue(key, section);
    }

    public String getIntValue(String key, int section) {
        return getValue(key, section);
    }

    public String saveBlock(String key, int section) {
        return getValue(key, section);
    }
}
