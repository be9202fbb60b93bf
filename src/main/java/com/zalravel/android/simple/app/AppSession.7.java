package com.zalravel.android.simple.app;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.PopupWindow;
import com.zalravel.android.simple.base.CacheFile;
import com.zalravel.android.simple.tool.Logger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.Vector;

public class AppSession {
    public static Activity activity;
    public static int selectedIndex = -1;
    public static Vector<StockInfo> favoriteStocks = new Vector<StockInfo>();
    public static Vector<StockInfo> infoItems = new Vector<StockInfo>();
    public static Vector<StockInfo> hushenStocks = new Vector<StockInfo>();
    public static Vector<StockInfo> hkStocks = new Vector<StockInfo>();
    public static Vector<StockInfo> usStocks = new Vector<StockInfo>();
    public static ClientConfig clientConfig = new ClientConfig();

    public String ipText;
    public boolean logEnabled;
    public AddressConfig hqAddress;
    public AddressConfig jhAddress;
    public AddressConfig defaultRequest;
    public AddressConfig zxAddress;

    public String imeiImsiText;
    public String deviceInfoText;

    public void saveAddressConfig() {
        try {
            // If reopening with true throws, the file already opened with false is the one written
            // below.
            CacheFile target = new CacheFile(33, false);
            try {
                target = new CacheFile(33, true);
            } catch (Exception ignored) {
            }
            // Each enabled block adds lines of the form key=value followed by CRLF. A null string
            // field is written as the text "null". A null AddressConfig for an enabled block
            // throws, and the outer catch then skips the write.
            String result = "";
            if (clientConfig.usesHqAddress()) {
                result += "forcehqaddressport=" + (hqAddress.isForce ? "1" : "0") + "\r\n";
                result += "qzhqaddress=" + hqAddress.prefix + "\r\n";
                result += "inputhqaddress=" + hqAddress.input + "\r\n";
                result += "commhqaddress=" + hqAddress.commAddress + "\r\n";
                result += "hqport=" + hqAddress.port + "\r\n";
                result += "commhqport=" + hqAddress.commPort + "\r\n";
            }
            if (clientConfig.usesJhAddress) {
                result += "forcejhaddressport=" + (jhAddress.isForce ? "1" : "0") + "\r\n";
                result += "qzjhaddress=" + jhAddress.prefix + "\r\n";
                result += "inputjhaddress=" + jhAddress.input + "\r\n";
                result += "commjhaddress=" + jhAddress.commAddress + "\r\n";
                result += "jhport=" + jhAddress.port + "\r\n";
            }
            if (clientConfig.usesJyAddress()) {
                result += "forcejyaddressport=" + (defaultRequest.isForce ? "1" : "0") + "\r\n";
                result += "qzjyaddress=" + defaultRequest.prefix + "\r\n";
                result += "inputjyaddress=" + defaultRequest.input + "\r\n";
                result += "commjyaddress=" + defaultRequest.commAddress + "\r\n";
                result += "jyport=" + defaultRequest.port + "\r\n";
                result += "commjyport=" + defaultRequest.commPort + "\r\n";
            }
            if (clientConfig.usesZxAddress()) {
                result += "forcezxaddressport=" + (zxAddress.isForce ? "1" : "0") + "\r\n";
                result += "qzzxaddress=" + zxAddress.prefix + "\r\n";
                result += "inputzxaddress=" + zxAddress.input + "\r\n";
                result += "commzxaddress=" + zxAddress.commAddress + "\r\n";
                result += "zxport=" + zxAddress.port + "\r\n";
                result += "commzxport=" + zxAddress.commPort + "\r\n";
            }
            Logger.log("AddressConfig", "========SaveAddressConfig()\r\n" + result);
            target.write(result.getBytes());
            target.close();
        } catch (Exception error) {
            Logger.log("error", Logger.describe(error));
        }
    }

    public void reloadFavorites() {
        uploadStockList(favoriteStocks, 24, false);
    }

    public int sortMode;
    public boolean chartVisible;
    public int listIndex;
    public int pageIndex;
    public int pageIndex2;
    public int refreshCount;
    public boolean dirty;
    public static String accountKey = "";
    public String[] cachedFields;
    public int connectionType;

    public String macAddress;
    public String phoneVersion;
    public String phoneModel;
    public String imsi;
    public String imei;
    public String localIp;

    public static boolean dialogShown = false;

    public int retryCount;
    public PopupWindow popupWindow;
    public String lastCode;
    public String lastTitle;
    public int cursorX;
    public boolean connected;
    public boolean hasAccount;
    public String accountNo;
    public int lastErrorCode;
    public int retryCount2;

    public void loadFavorites() {
        favoriteStocks = loadStocks(24);
    }

    /**
     * Replaces the list with an empty one and uploads it with the flag set to true.
     * reloadFavorites passes false.
     */
    public void resetFavorites() {
        favoriteStocks = new Vector<StockInfo>();
        uploadStockList(favoriteStocks, 24, true);
    }

    public boolean favoritesReady;

    public void loadSelfSelectStocks() {
        if (infoItems != null) {
            String value = getSystemSettings().getValue("defaultselfstock", 0);
            if (!AppUtils.isEmptyText(value)) {
                // The row count is the number of '|' characters. For example, "a,1,x|b,2,y|" gives
                // 2 rows, and after the two replacements it reads "a|1|x|" CRLF "b|2|y|" CRLF.
                int columns = TextParser.countChar(value, 124);
                value = value.replace("|", "|\r\n").replace(",", "|");
                String[][] rows = TextParser.parseTable(value, columns);
                // Take the configured order only when it holds exactly the codes already in the list
                if (rows.length == infoItems.size()) {
                    int count = 0;
                    // This counts the rows whose second field matches some code in the list. A
                    // code repeated in the setting counts once per row, so a matching count does
                    // not by itself show that every list entry appears.
                    for (int i = 0; i < rows.length; i++) {
                        for (int j = 0; j < infoItems.size(); j++) {
                            if (rows[i][1].equals(infoItems.elementAt(j).code)) {
                                count++;
                                break;
                            }
                        }
                    }
                    if (rows.length == count) {
                        // This assigns a new Vector instead of clearing the old one, so holders of
                        // the previous reference keep the old order.
                        infoItems = new Vector<StockInfo>();
                        for (int i = 0; i < rows.length; i++) {
                            infoItems.add(new StockInfo(rows[i][0], rows[i][1], rows[i][2]));
                        }
                    }
                }
            }
        }
        // The list is uploaded whether or not the configured order was applied.
        uploadStockList(infoItems, 25, false);
    }

    public void loadSelfSelectDefault() {
        infoItems = loadStocks(25);
    }

    public void loadHushenStocks() {
        // The list is only built when it is empty. If the setting is empty, it stays as a fresh
        // empty Vector.
        if (AppUtils.isEmptyList(hushenStocks)) {
            hushenStocks = new Vector<StockInfo>();
            String value = getSystemSettings().getValue("defaulthushenstock", 0);
            if (!AppUtils.isEmptyText(value)) {
                value = AppUtils.normalize(value).replace(",", "|");
                // Rows are counted by carriage returns (13) in the normalized text, after commas
                // have been turned into field separators.
                String[][] rows = TextParser.parseTable(value, TextParser.countChar(value, 13));
                for (int i = 0; i < rows.length; i++) {
                    // Null rows and rows with fewer than three fields are skipped.
                    if (rows[i] != null && rows[i].length >= 3) {
                        StockInfo stock = new StockInfo(rows[i][0], rows[i][1], rows[i][2]);
                        // Only client types 1600 and 1602 attach the stock to its list, and they
                        // do it before the add.
                        if (clientConfig.clientType == 1600 || clientConfig.clientType == 1602) {
                            stock.attachTo(hushenStocks);
                        }
                        hushenStocks.add(stock);
                    }
                }
            }
        }
    }

    public void loadUsStocks() {
        if (AppUtils.isEmptyList(usStocks)) {
            usStocks = new Vector<StockInfo>();
            String value = getSystemSettings().getValue("defaulusstock", 0);
            if (!AppUtils.isEmptyText(value)) {
                value = AppUtils.normalize(value).replace(",", "|");
                String[][] rows = TextParser.parseTable(value, TextParser.countChar(value, 13));
                for (int i = 0; i < rows.length; i++) {
                    if (rows[i] != null && rows[i].length >= 3) {
                        StockInfo stock = new StockInfo(rows[i][0], rows[i][1], rows[i][2]);
                        if (clientConfig.clientType == 1600 || clientConfig.clientType == 1602) {
                            stock.attachTo(usStocks);
                        }
                        usStocks.add(stock);
                    }
                }
            }
        }
    }

    public void loadHkStocks() {
        if (AppUtils.isEmptyList(hkStocks)) {
            hkStocks = new Vector<StockInfo>();
            String value = getSystemSettings().getValue("defaulganggustock", 0);
            // An empty setting leaves hkStocks as the new empty Vector.
            if (AppUtils.isEmptyText(value)) return;
            value = AppUtils.normalize(value).replace(",", "|");
            String[][] rows = TextParser.parseTable(value, TextParser.countChar(value, 13));
            for (int i = 0; i < rows.length; i++) {
                if (rows[i] != null && rows[i].length >= 3) {
                    StockInfo stock = new StockInfo(rows[i][0], rows[i][1], rows[i][2]);
                    if (clientConfig.clientType == 1600 || clientConfig.clientType == 1602) {
                        stock.attachTo(hkStocks);
                    }
                    hkStocks.add(stock);
                }
            }
        }
    }

    public void resetSelfSelectStocks() {
        infoItems = new Vector<StockInfo>();
        uploadStockList(infoItems, 25, true);
    }

    public void flushLog() {
        String cached = readLog();
        // Stored log text goes before the in-memory buffer, and the whole result replaces the
        // file.
        Logger.buffer = cached + Logger.buffer;
        try {
            CacheFile target = new CacheFile(14, true);
            target.write(Logger.buffer.getBytes());
            target.close();
            // The buffer is cleared only after a successful write. If the write fails, the buffer
            // keeps the prepended file text, so the next flush prepends it again.
            Logger.buffer = "";
        } catch (Exception error) {
            Logger.log("error", Logger.describe(error));
        }
    }

    public String readLog() {
        try {
            CacheFile source = new CacheFile(14, false);
            byte[] data = source.read();
            source.close();
            if (data != null && data.length > 0) {
                return new String(data);
            }
        } catch (Exception error) {
            Logger.log("error", Logger.describe(error));
        }
        // A missing or empty file, or a read error, all give "". This differs from
        // readDeviceInfoFile, which returns null.
        return "";
    }

    public void clearLog() {
        CacheFile.clear();
        Logger.buffer = "";
    }

    public String readDeviceInfoFile() {
        try {
            CacheFile source = new CacheFile(37, false);
            byte[] data = source.read();
            source.close();
            if (data != null && data.length > 0) {
                return new String(data);
            }
        } catch (Exception error) {
            Logger.log("error", Logger.describe(error));
        }
        return null;
    }

    /**
     * A stored record is returned only if it has more than 32 characters. A shorter non-empty
     * record is overwritten with "". In every case that does not return early, the result comes
     * from loadDefaultHqMenu.
     */
    public String loadDeviceKey() {
        String record = "";
        try {
            CacheFile source = new CacheFile(11, false);
            byte[] data = source.read();
            source.close();
            if (data != null && data.length > 0) {
                record = new String(data);
                if (record != null && record.length() > 32) {
                    return record;
                }
                // This runs only when the file held data of 32 characters or fewer. A missing or
                // empty file skips this clearing.
                saveRecord("");
                record = "";
            }
        } catch (Exception error) {
            Logger.log("error", Logger.describe(error));
        }
        if (AppUtils.isEmptyText(record)) {
            record = loadDefaultHqMenu();
        }
        return record;
    }

    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public String getImeiImsi() {
        TelephonyManager telephonyManager = null;
        try {
            // "phone" is the telephony service name. Each lookup has its own try block, so one
            // failure, such as a missing permission, leaves the earlier value of that field in
            // place.
            telephonyManager = (TelephonyManager) activity.getSystemService("phone");
        } catch (Exception ignored) {
        }
        if (telephonyManager != null) {
            try {
                imsi = telephonyManager.getSubscriberId();
            } catch (Exception ignored) {
            }
            try {
                imei = telephonyManager.getDeviceId();
            } catch (Exception ignored) {
            }
        }
        // Null values become empty. For example, imei 111 and imsi 222 give
        // "imei=111#3imsi=222#3".
        return "imei=" + (imei == null ? "" : imei) + "#3" + "imsi=" + (imsi == null ? "" : imsi) + "#3";
    }

    public String getDeviceInfoSummary() {
        TelephonyManager telephonyManager = null;
        try {
            telephonyManager = (TelephonyManager) activity.getSystemService("phone");
        } catch (Exception ignored) {
        }
        // Model, version, IP and MAC are refreshed only when the telephony service was obtained.
        // Otherwise the last stored values are reported.
        if (telephonyManager != null) {
            try {
                imsi = telephonyManager.getSubscriberId();
            } catch (Exception ignored) {
            }
            try {
                imei = telephonyManager.getDeviceId();
            } catch (Exception ignored) {
            }
            try {
                phoneModel = Build.MODEL;
            } catch (Exception ignored) {
            }
            try {
                phoneVersion = Build.VERSION.RELEASE;
            } catch (Exception ignored) {
            }
            try {
                localIp = getLocalIpAddress();
            } catch (Exception ignored) {
            }
            try {
                macAddress = getWifiMacAddress();
            } catch (Exception ignored) {
            }
        }
        // Entries are name:value pairs separated by commas, and null fields are written as empty.
        String info = "";
        info += "mobilekind:android,";
        info += "imei:" + (imei == null ? "" : imei) + ",";
        info += "imsi:" + (imsi == null ? "" : imsi) + ",";
        info += "phonekind:" + (phoneModel == null ? "" : phoneModel) + ",";
        info += "phoneve:" + (phoneVersion == null ? "" : phoneVersion) + ",";
        info += "ipadd:" + (localIp == null ? "" : localIp) + ",";
        info += "phonemac:" + (macAddress == null ? "" : macAddress) + ",";
        info += "connectiontype:" + connectionType + ",";
        // Client types 1500, 1501 and 1502 use "IP=" and then add the bare IP and MAC without
        // labels. The MAC has no trailing comma after it.
        if (clientConfig.clientType != 1500 && clientConfig.clientType != 1501 && clientConfig.clientType != 1502) {
            info += "IP:" + accountKey + ",";
        } else {
            info += "IP=" + accountKey + ",";
            info += "" + localIp + ",";
            info += "" + macAddress;
        }
        return info;
    }

    public String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> enNetI = NetworkInterface.getNetworkInterfaces();
            while (enNetI.hasMoreElements()) {
                NetworkInterface netI = enNetI.nextElement();
                Enumeration<InetAddress> enumIp = netI.getInetAddresses();
                // This returns the first non-loopback address found on any interface, which may be
                // IPv6. It returns null if there is none, or on a SocketException.
                for (Enumeration<InetAddress> it = enumIp; it.hasMoreElements(); ) {
                    InetAddress inetAddress = it.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        String ipaddress = inetAddress.getHostAddress().toString();
                        return ipaddress;
                    }
                }
            }
        } catch (SocketException ex) {
            Logger.log("WifiPreference IpAddress", ex.toString() + "");
        }
        return null;
    }

    /**
     * Returns null when the Wi-Fi service, its connection info or the MAC lookup is unavailable or
     * throws.
     */
    public String getWifiMacAddress() {
        String mac = null;
        try {
            WifiManager wifiManager = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            mac = info.getMacAddress();
        } catch (Exception ignored) {
        }
        return mac;
    }
}
