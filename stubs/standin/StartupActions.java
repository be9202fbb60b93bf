/*
 * Part of the stand-in server (see StandInServer): the actions of the start-up chain of the head page 2004
 * (HeadPage / TimeoutPage) that the app's own parsers define:
 *   20401 index quotes (HeadPage.dealHeadData, IndexBar.parseGridData): Grid of a header row and one row per
 *         index "name|change %|price|change|turnover|code|", ErrorNo = the number of rows (the app requires
 *         it positive), MaxCount = the number of indexes, NewMarketNo = their market types, one per index;
 *   44802 a new unique id for the device ("uniqueid"), kept with the device's params;
 *   44804 the device's report (uniqueid, version, imei, resolution, model, ...), kept and logged;
 *   46154 funcNo=startPage: the start-page ad (adFlag 1, adPicUrl, adLinkUrl) when data/startpage.txt names
 *         one ("picture url|link url|"), else adFlag 0; funcNo=hl_2015004: the home configuration, the
 *         fields of data/home.txt ("name|value|"; the app reads t0Statute); funcNo=wlbTime
 *         (WeiLiBaoActivity, productDay): the dates of a lending of that many days, borrowTime (the day of the session an order placed now waits for),
 *         usableTime (the first trading day productDay days on, when the cash comes back) and
 *         withdrawTime (the trading day after it).
 */
package standin;

import TztNetWork.WireMessage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

class StartupActions implements ActionHandler {

    private final StandInServer server;

    StartupActions(StandInServer server) {
        this.server = server;
    }

    @Override
    public void answer(int action, WireMessage request, WireMessage answer) {
        switch (action) {
            case 20401:
                indexQuotes(request, answer);
                break;
            case 44802: {
                String id = UUID.randomUUID().toString().replace("-", "");
                server.devices.put(id, new LinkedHashMap<String, String>(request.body));
                answer.put("ErrorNo", 0);
                answer.put("uniqueid", id);
                break;
            }
            case 44804: {
                String id = request.get("uniqueid", "");
                Map<String, String> known = server.devices.get(id);
                if (known == null) {
                    known = new LinkedHashMap<String, String>();
                    server.devices.put(id, known);
                }
                known.putAll(request.body);
                StandInServer.log("device " + id + " reported " + request.body);
                answer.put("ErrorNo", 0);
                break;
            }
            case 46154:
                homeFunction(request, answer);
                break;
            default:
                answer.put("ErrorNo", -1);
                answer.put("ErrorMessage", "action " + action + " is not a start-up action");
        }
    }

    private void indexQuotes(WireMessage request, WireMessage answer) {
        int max = request.getInt("MaxCount", 100);
        int minute = MarketData.currentMinute();
        StringBuilder grid = new StringBuilder();
        StringBuilder markets = new StringBuilder();
        grid.append("\u540d\u79f0|\u6da8\u5e45|\u6700\u65b0|\u6da8\u8dcc|\u603b\u989d|\u4ee3\u7801|\r\n");
        int count = 0;
        for (StockRecord s : server.market.stocks) {
            if (!s.isIndex() || count >= max)
                continue;
            double price = MarketData.price(s, minute);
            double change = price - s.previousClose;
            grid.append(s.name).append('|')
                    .append(String.format(Locale.US, "%.2f%%", change * 100 / s.previousClose)).append('|')
                    .append(String.format(Locale.US, "%.2f", price)).append('|')
                    .append(String.format(Locale.US, "%.2f", change)).append('|')
                    .append(String.format(Locale.US, "%.2f\u4ebf", MarketData.turnover(s, minute) / 1e8)).append('|')
                    .append(s.code).append("|\r\n");
            markets.append(s.marketType).append('|');
            count++;
        }
        answer.put("ErrorNo", count + 1);
        answer.put("MaxCount", count);
        answer.put("Grid", grid);
        answer.put("NewMarketNo", markets);
    }

    private void homeFunction(WireMessage request, WireMessage answer) {
        String func = request.get("funcNo", "");
        if (func.equals("startPage")) {
            String[] ad = readStartPageAd();
            answer.put("ErrorNo", 0);
            answer.put("adFlag", ad == null ? "0" : "1");
            if (ad != null) {
                answer.put("adPicUrl", ad[0]);
                answer.put("adLinkUrl", ad[1]);
            }
        } else if (func.equals("hl_2015004")) {
            answer.put("ErrorNo", 0);
            try {
                for (String[] f : Records.read(new File(server.dataDir, "home.txt")))
                    answer.put(f[0], Records.field(f, 1));
            } catch (IOException e) {
                StandInServer.log("cannot read home.txt: " + e.getMessage());
            }
        } else if (func.equals("wlbTime")) {
            int days = request.getInt("productDay", -1);
            if (days <= 0) {
                answer.put("ErrorNo", -1);
                answer.put("ErrorMessage", "\u4ea7\u54c1\u671f\u9650\u9519\u8bef");
                return;
            }
            // lent on the day of the session an order placed now waits for (Shanghai); the cash comes back at the
            // term's end, on a trading day, and can be taken out on the trading day after
            java.util.Calendar c = MarketData.parseDate(MarketData.sessionDay());
            java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd");
            f.setTimeZone(c.getTimeZone());
            answer.put("ErrorNo", 0);
            answer.put("borrowTime", f.format(c.getTime()));
            c = MarketData.termEnd(c, days);
            answer.put("usableTime", f.format(c.getTime()));
            answer.put("withdrawTime", f.format(MarketData.nextTradingDay(c).getTime()));
        } else {
            answer.put("ErrorNo", -1);
            answer.put("ErrorMessage", "funcNo " + func + " is not served by the stand-in server");
        }
    }

    /** {picture url, link url} from data/startpage.txt, or null when there is no ad. */
    private String[] readStartPageAd() {
        File f = new File(server.dataDir, "startpage.txt");
        if (!f.isFile())
            return null;
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(f), "UTF-8"));
            try {
                String line;
                while ((line = r.readLine()) != null) {
                    if (line.trim().length() == 0 || line.startsWith("#"))
                        continue;
                    String[] fields = line.split("\\|");
                    if (fields.length >= 2)
                        return new String[] { fields[0].trim(), fields[1].trim() };
                }
            } finally {
                r.close();
            }
        } catch (IOException e) {
            StandInServer.log("cannot read " + f + ": " + e.getMessage());
        }
        return null;
    }
}
