/*
 * Part of the stand-in server (see StandInServer): the broker's quote server, on the stocks of MarketData.
 *   2      version check (Version): UpdateSign 1 with UpdateAddr and the note as ErrorMessage when
 *          data/version.txt names a newer version ("version|update url|note|"), else no UpdateSign;
 *   32     search (StockCode: typed code, pinyin initials or name): BinData "code|name|..." (raw text, as
 *          StockSearchPage reads it), NewMarketNo/DeviceType the market types "t|t|"; none found: ErrorNo 0, no BinData;
 *   55     the stock's quote (StockCode "code|market"): WTAccount in the layout AppSession.loadAccount reads (name,
 *          base64 blocks of little-endian ints, prices in cents, a share's volumes in shares but 现量 in hands, its
 *          day's amount in hundreds of yuan),
 *          Grid of the user's favourites; with Grid and no StockCode, the favourites' sync (MobileCode the user
 *          key, Grid "code|market or name," entries, Direction 0 adds them, 1 removes them, 2 makes them the
 *          list, 3 adds them), answered as 56;
 *   56     the user's favourites: ErrorNo = count, Grid "code|name|market|" rows;
 *   60, 20191-20199, 20620  quote lists: Grid of a header row and rows "name|price|change %|change|
 *          volume|turnover %|amplitude %|amount|code|" (the code last, where the lists' tables read it, the
 *          markets in NewMarketNo; asked with Lead=1, a sector's row adds "leading member|its change %|"; volume
 *          in hands, an HK share's in shares, as its detail shows it),
 *          ErrorNo = rows with header, MaxCount = all
 *          matching, NewMarketNo the rows' markets, BinData (base64) the rise/fall counts and a colour byte a
 *          cell (1 rise, 2 fall; PagedTableView, UserStockListPage.parseIndexData), NameIndex...; filtered by the codes of
 *          Grid/StockCode (codes; market types in hex such as 1101 or in decimal such as 4353; block names of
 *          stocks.txt such as 蓝筹股; for 20199 a sector's code names its members, each page the sector's own row
 *          first, then its members; Price/Volume/ContactID the members' rise/fall/flat counts), sorted by AccountIndex
 *          (0 change %, 1 amplitude, 2 and 8 price, 4 amount, 5 volume, 6 turnover rate, 7 code, 9 none: the asked codes'
 *          order) and Direction (1 high first), paged by StartPos/MaxCount;
 *   20124  market risk (MarketRiskPage): BinData base64 of two ints (position % of the index's day range,
 *          risk score 0-100), the advice as ErrorMessage;
 *   21     the minute trend of StockCode (Date yyyyMMdd for a past trading day, else today up to now; before the
 *          open and on a day without trading, the last trading day's): PreClose
 *          and Grid rows "HHmm|price|average|volume (hands)|", 9:30's open (volume 0) then one a minute, no header,
 *          prices in thousandths;
 *   22     the K-lines of StockCode (MaxCount, default 200; Cycle 0 days, 1 weeks, 2 months, as QuotePageView
 *          asks): Grid rows "yyyyMMdd (the period's last day)|open|high|low|close|volume (hands)|", oldest
 *          first, no header, prices in thousandths; past days from MarketData.day, today's candle from the
 *          intraday path once trading has begun;
 *   1003   the trades of StockCode a minute (stock detail ListPage): Grid "time|price|volume (hands)|" from the
 *          open to now, newest first unless Direction 0, paged by StartPos/MaxCount, MaxCount = minutes traded;
 *          the header only on the first page (StartPos 0), no Grid on a later one before the open;
 *   16013  the ten-level book of StockCode (the HK depth page's 十档行情): Grid "level|price|volume||" from 卖十 to
 *          卖一 then 买一 to 买十 (levels 1-5 those of 55's book), volumes in the stock's units, the header first;
 *   20184  the broker queues of an HK share's best bid and ask (the depth page's 买卖经纪): Grid rows
 *          "buy broker|sell broker|" ("number name" of data/brokers.txt), a side's queue 2 to 6 brokers long, drawn
 *          from the stock and the minute;
 *   1258   the stock's news (detail page 资讯 tab): Grid "time|title|source|" of the articles naming it, the header
 *          only on the first page (StartPos 0), no Grid on a later one when there are none;
 *   41056/41059  the whole stock list (HeadPage.dealUserStock): errorno, MaxCount, endDate, GRID
 *          "code|name|market|pinyin|";
 *   44001  the home web page's URL on the HTTP side ("url");
 *   5124/7104/5014  the stock of StockCode for the trade input pages: Title, StockCode, Price;
 *   44810  whether an alert is set for stockcode on the device uniqueid ("exist"; a request with
 *          Direction 1 sets it, 0 clears it).
 */
package standin;

import TztNetWork.WireMessage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class QuoteActions implements ActionHandler {

    private static final String EOL = "\r\n";

    private final StandInServer server;
    /** Favourites by user key (MobileCode): "code|market" in the order added. */
    private final Map<String, Set<String>> favourites = new HashMap<String, Set<String>>();
    private final Set<String> alerts = new HashSet<String>();

    QuoteActions(StandInServer server) {
        this.server = server;
    }

    @Override
    public void answer(int action, WireMessage request, WireMessage answer) {
        switch (action) {
            case 2:
                version(request, answer);
                break;
            case 32:
                search(request, answer);
                break;
            case 55:
                favourite(request, answer);
                break;
            case 56:
                answer.put("ErrorNo", favouriteGrid(request, answer));
                break;
            case 20124:
                risk(answer);
                break;
            case 1003:
                details(request, answer);
                break;
            case 1258:
                stockNews(request, answer);
                break;
            case 16013:
                tenLevels(request, answer);
                break;
            case 20184:
                brokerQueues(request, answer);
                break;
            case 21:
                trend(request, answer);
                break;
            case 22:
                kline(request, answer);
                break;
            case 20190:
                answer.put("ErrorNo", 0);
                answer.put("MaxCount", 0);
                break;
            case 41056:
            case 41059:
                stockList(answer);
                break;
            case 44001:
                answer.put("ErrorNo", 0);
                answer.put("url", server.httpBaseUrl() + "/www/index.html");
                break;
            case 44810:
                alert(request, answer);
                break;
            case 5124:
            case 7104:
            case 5014:
                stockTitle(request, answer);
                break;
            default:
                quoteList(action, request, answer);
        }
    }

    private void version(WireMessage request, WireMessage answer) {
        answer.put("ErrorNo", 0);
        try {
            for (String[] f : Records.read(new File(server.dataDir, "version.txt"))) {
                if (compareVersions(f[0], request.get("Version", "")) > 0) {
                    answer.put("UpdateSign", "1");
                    answer.put("UpdateAddr", Records.field(f, 1));
                    answer.put("ErrorMessage", Records.field(f, 2));
                }
                break;
            }
        } catch (IOException e) {
            StandInServer.log("cannot read version.txt: " + e.getMessage());
        }
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Records.parseLong(x[i], 0) : 0;
            long q = i < y.length ? Records.parseLong(y[i], 0) : 0;
            if (p != q)
                return p < q ? -1 : 1;
        }
        return 0;
    }

    private void search(WireMessage request, WireMessage answer) {
        String key = request.get("StockCode", "").trim().toUpperCase(Locale.US);
        StringBuilder bin = new StringBuilder();
        StringBuilder markets = new StringBuilder();
        int count = 0;
        for (StockRecord s : server.market.stocks) {
            if (key.length() == 0 || !(s.code.startsWith(key) || s.pinyin.startsWith(key) || s.name.contains(key)))
                continue;
            bin.append(s.code).append('|').append(s.name).append('|');
            markets.append(s.marketType).append('|');
            count++;
        }
        answer.put("ErrorNo", count);
        answer.put("MaxCount", count);
        if (count == 0)
            return; // none found: no rows, which the search page shows as its blank row
        answer.put("BinData", bin);
        answer.put("NewMarketNo", markets);
        answer.put("DeviceType", markets);
    }

    /**
     * The stock of StockCode for the detail page's requests, which send the code alone: of the stocks with that
     * code (上证指数 and 平安银行 are both 000001), the one whose market the app named last with it (55, or the order page's 150/151).
     */
    private StockRecord shownStock(WireMessage request) {
        String code = request.get("StockCode", "").trim();
        Integer market = server.shownMarkets.get(code);
        return server.market.find(code, market == null ? 0 : market);
    }

    private void favourite(WireMessage request, WireMessage answer) {
        if (request.get("StockCode", "").trim().isEmpty() && !request.get("Grid", "").isEmpty()) {
            answer.put("ErrorNo", sync(request, answer));
            return;
        }
        String[] key = request.get("StockCode", "").trim().split("\\|");
        StockRecord s = server.market.find(key[0], key.length > 1 ? (int) Records.parseLong(key[1], 0) : 0);
        if (s != null && key.length > 1)
            server.shownMarkets.put(s.code, s.marketType); // the detail page names its stock so as it opens
        if (s == null) {
            UserActions.error(answer, -1, "\u8bc1\u5238\u4ee3\u7801\u4e0d\u5b58\u5728");
            return;
        }
        favouriteGrid(request, answer);
        answer.put("ErrorNo", 0);
        answer.put("WTAccount", quoteBlock(s));
        answer.put("NewMarketNo", s.marketType);
    }

    /** The favourites' sync (see the top comment): the count of the user's list after it. */
    private int sync(WireMessage request, WireMessage answer) {
        long direction = Records.parseLong(request.get("Direction", ""), 0);
        synchronized (favourites) {
            Set<String> list = favourites.get(request.get("MobileCode", ""));
            if (list == null) {
                list = new LinkedHashSet<String>();
                favourites.put(request.get("MobileCode", ""), list);
            }
            if (direction == 2)
                list.clear();
            for (String entry : request.get("Grid", "").split(",")) {
                String[] f = entry.trim().split("\\|");
                StockRecord s = server.market.find(f[0], f.length > 1 ? (int) Records.parseLong(f[1], 0) : 0);
                if (s == null)
                    continue;
                if (direction == 1)
                    list.remove(s.code + "|" + s.marketType);
                else
                    list.add(s.code + "|" + s.marketType);
            }
        }
        return favouriteGrid(request, answer);
    }

    private int favouriteGrid(WireMessage request, WireMessage answer) {
        StringBuilder grid = new StringBuilder();
        int count = 0;
        synchronized (favourites) {
            Set<String> list = favourites.get(request.get("MobileCode", ""));
            if (list != null) {
                for (String key : list) {
                    String[] f = key.split("\\|");
                    StockRecord s = server.market.find(f[0], (int) Records.parseLong(f[1], 0));
                    if (s == null)
                        continue;
                    grid.append(s.code).append('|').append(s.name).append('|').append(s.marketType).append('|')
                            .append(EOL);
                    count++;
                }
            }
        }
        answer.put("Grid", grid);
        answer.put("MaxCount", count);
        return count;
    }

    /** The stock's quote as AppSession.loadAccount reads it: see the top comment. */
    String quoteBlock(StockRecord s) {
        int m = MarketData.currentMinute();
        double p = MarketData.price(s, m);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        boolean compact = s.isIndex() || s.isRepo(); // the types AppSession.loadAccount reads in its compact layout
        // the market byte; in the compact layout 0x10 or 0x20, the market AppSession.fillStockView fills its fields
        // for (its other markets read past them)
        b.write(compact ? (s.isShanghai() ? 0x10 : 0x20) : s.isShanghai() ? 1 : 2);
        byte[] code = java.util.Arrays.copyOf(s.code.getBytes(), 6); // a shorter code ends at a 0 byte (readAscii)
        b.write(code, 0, 6);
        long[] levels = new long[20];
        for (int i = 1; i <= 5; i++) {
            levels[(i - 1) * 2] = cents(MarketData.tick(p, 1 - i));
            levels[(i - 1) * 2 + 1] = MarketData.bookVolume(s, m, i, true);
            levels[10 + (i - 1) * 2] = cents(MarketData.tick(p, i));
            levels[10 + (i - 1) * 2 + 1] = MarketData.bookVolume(s, m, i, false);
        }
        long volume = MarketData.volume(s, m) / 100;
        float amount = (float) MarketData.turnover(s, m);
        long change = cents(p) - cents(s.previousClose);
        long rate = Math.round((p - s.previousClose) * 10000 / s.previousClose);
        StringBuilder text = new StringBuilder();
        text.append(s.code).append('|').append(s.name).append('|');
        if (compact) {
            int up = 0;
            int down = 0;
            int all = 0; // the market's shares: the client takes the flat ones as all less the rising and falling
            for (StockRecord other : server.market.stocks) {
                if (!other.isAShare() || other.isRepo() || other.isShanghai() != s.isShanghai())
                    continue;
                all++;
                double q = MarketData.price(other, m);
                if (q > other.previousClose)
                    up++;
                else if (q < other.previousClose)
                    down++;
            }
            int[] head = { cents(s.previousClose), cents(MarketData.price(s, 0)), cents(MarketData.extreme(s, m, true)),
                    cents(MarketData.extreme(s, m, false)), cents(p), (int) volume };
            for (int v : head)
                le(b, v, 4);
            b.write(floatBytes(amount), 0, 4);
            le(b, up, 2);
            le(b, down, 2);
            le(b, 0, 2);
            le(b, (int) MarketData.bookVolume(s, m, 1, true), 4);
            le(b, (int) MarketData.bookVolume(s, m, 1, false), 4);
            b.write(new byte[16], 0, 16);
            le(b, all, 2);
            b.write(new byte[56], 0, 56);
            b.write(2);
            time(b, m);
            b.write(new byte[16], 0, 16);
            text.append(b64(b.toByteArray())).append('|');
            // the change, the rate, 振幅 (x10000), the rate
            text.append(b64(ints((int) change, (int) rate, (int) Math.round((head[2] - head[3]) * 10000.0 / cents(s.previousClose)),
                    (int) rate))).append('|');
            text.append('|').append('|').append(b64(new byte[0])).append('|').append(b64(new byte[0])).append('|')
                    .append(b64(new byte[0])).append('|');
            // the related code; the segment after it shares its bar (loadAccount steps onto the bar)
            text.append('|');
        } else {
            long[] ary = new long[27];
            ary[0] = cents(s.previousClose);
            ary[1] = cents(MarketData.price(s, 0));
            ary[2] = cents(MarketData.extreme(s, m, true));
            ary[3] = cents(MarketData.extreme(s, m, false));
            ary[4] = cents(p);
            ary[5] = volume * 100; // the volumes of a share in shares (AppSession.fillStockView shows hands)
            // slots 7-26: sell 1-3, buy 1-3, sell 4-5, buy 4-5, each price then volume
            int[] order = { 10, 11, 12, 13, 14, 15, 0, 1, 2, 3, 4, 5, 16, 17, 18, 19, 6, 7, 8, 9 };
            for (int i = 0; i < 20; i++)
                ary[7 + i] = levels[order[i]];
            // slot 6, a float, is 现量 (the pankou and StockInfoPanel show it so): the last minute's volume, in hands
            // (a Hong Kong share's in shares, as its 总量)
            long last = MarketData.lastVolume(s, m);
            for (int j = 0; j < 27; j++) {
                if (j == 6)
                    b.write(floatBytes(last), 0, 4);
                else
                    le(b, (int) ary[j], 4);
            }
            le(b, 0, 4);
            le(b, cents(MarketData.limit(s, true)), 4);
            b.write(2);
            time(b, m);
            // volume ratio (x10000: this day's volume against the last five trading days' average at the same minute),
            // inner and outer volume (the outer share larger while the price is above the previous close), average price
            long past = 0;
            Calendar day = MarketData.today();
            for (int d = 0; d < 5; d++) {
                day = MarketData.previousTradingDay(day);
                past += MarketData.day(s, day).volume(m);
            }
            le(b, past == 0 ? 0 : (int) (volume * 100 * 5 * 10000 / past), 4);
            long outer = volume * (p >= s.previousClose ? 55 : 45);
            le(b, (int) (volume * 100 - outer), 4);
            le(b, (int) outer, 4);
            le(b, 0, 4);
            text.append(b64(b.toByteArray())).append('|');
            long bids = levels[1] + levels[3] + levels[5] + levels[7] + levels[9];
            long asks = levels[11] + levels[13] + levels[15] + levels[17] + levels[19];
            // the change, 委比 (the five bids against the five asks, x10000), 振幅 (x10000), earnings per share (x100)
            text.append(b64(ints((int) change, (int) Math.round((bids - asks) * 10000.0 / (bids + asks)),
                    (int) Math.round((ary[2] - ary[3]) * 10000.0 / cents(s.previousClose)),
                    (int) Math.round(s.earnings * 100)))).append('|');
            text.append(s.isShanghai() ? "\u6caaA" : "\u6df1A").append('|').append('|');
            text.append(b64(ints(0))).append('|');
            // price-earnings on the previous close (x1000), net assets per share (x10000), total and float shares (万)
            text.append(b64(ints(s.earnings > 0 ? (int) Math.round(s.previousClose / s.earnings * 1000) : 0,
                    (int) Math.round(s.netAssets * 10000), (int) s.totalShares, (int) s.floatShares))).append('|');
            text.append(b64(new byte[0])).append('|');
            // the related code (its bar shared with the next segment); the turnover rate (x10000) and the day's
            // amount (hundreds of yuan: a day's yuan pass the int range), loadAccount's slots 31 and 32; slot 46's
            text.append('|').append(b64(ints((int) Math.round(MarketData.turnoverRate(s, m) * 100),
                    (int) Math.round(MarketData.turnover(s, m) / 100)))).append('|');
            text.append(b64(new byte[0])).append('|');
        }
        text.append(b64(new byte[0])).append('|');
        text.append(b64(ints(0, 0, 0, cents(MarketData.limit(s, true)), cents(MarketData.limit(s, false))))).append('|');
        return text.toString();
    }

    private static int cents(double price) {
        return (int) Math.round(price * 100);
    }

    private static void le(ByteArrayOutputStream b, int v, int n) {
        for (int i = 0; i < n; i++)
            b.write((v >>> (8 * i)) & 0xff);
    }

    private static byte[] ints(int... values) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int v : values)
            le(b, v, 4);
        return b.toByteArray();
    }

    private static byte[] floatBytes(float f) {
        return ints(Float.floatToIntBits(f));
    }

    /** The quote's time: its trading minute m's (before the open the last close's, 15:00). */
    private static void time(ByteArrayOutputStream b, int m) {
        int t = MarketData.clockMinutes(m);
        b.write(t / 60);
        b.write(t % 60);
    }

    private static String b64(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    private void quoteList(int action, WireMessage request, WireMessage answer) {
        final int m = MarketData.currentMinute();
        List<StockRecord> rows = new ArrayList<StockRecord>();
        Set<String> codes = new HashSet<String>();
        Set<Integer> markets = new HashSet<Integer>();
        Set<String> blocks = new HashSet<String>();
        // a Grid entry "code|market" names one stock of that market (market 0: the code alone)
        Set<StockRecord> named = new HashSet<StockRecord>();
        // the asked codes in the asker's order (AccountIndex 9 keeps it)
        final List<String> asked = new ArrayList<String>();
        for (String name : new String[] { "Grid", "StockCode" }) {
            for (String token : request.get(name, "").split(name.equals("Grid") ? "[,;\r\n]" : "[,|;\r\n]")) {
                String[] pair = token.trim().split("\\|");
                // the index aliases the boards ask for: 1A0001 上证指数, 2A01 深证成指
                String code = pair[0].equals("1A0001") ? "000001" : pair[0].equals("2A01") ? "399001" : pair[0];
                asked.add(code);
                if (pair.length > 1 && pair[1].matches("[1-9][0-9]*")) {
                    StockRecord s = server.market.find(pair[0], Integer.parseInt(pair[1]));
                    if (s != null)
                        named.add(s);
                    continue;
                }
                token = pair[0];
                StockRecord sector = action == 20199 ? server.market.find(token, 4661) : null;
                if (!code.equals(token))
                    codes.add("#" + code);
                else if (sector != null)
                    blocks.add(sector.name); // a sector's members
                else if (token.matches("[0-9]{5,6}"))
                    codes.add(token);
                else if (token.matches("[0-9A-Fa-f]{4}"))
                    markets.add(marketType(token));
                else if (token.length() > 0)
                    blocks.add(token);
            }
        }
        if (action == 20194 && codes.isEmpty() && markets.isEmpty() && blocks.isEmpty() && named.isEmpty())
            blocks.add("AH\u80a1"); // 20194 is the AH list: the more list's buttons ask it with no code
        for (StockRecord s : server.market.stocks) {
            boolean wanted;
            boolean inBlock = false;
            for (String block : blocks)
                inBlock |= s.blocks.contains(block);
            if (named.contains(s))
                wanted = true;
            else if (codes.isEmpty() && markets.isEmpty() && blocks.isEmpty() && named.isEmpty())
                wanted = s.isIndex();
            else if (s.isIndex())
                wanted = codes.contains("#" + s.code) || markets.contains(s.marketType) || inBlock
                        || (codes.contains(s.code) && server.market.find(s.code, 0) == s);
            else
                wanted = codes.contains(s.code) || markets.contains(s.marketType) || inBlock;
            if (wanted)
                rows.add(s);
        }
        final int column = request.getInt("AccountIndex", 3);
        final boolean highFirst = !request.get("Direction", "1").equals("0");
        if (column == 9) // no order (the unsorted state of UserStockListPage's header): the asked codes' order
            Collections.sort(rows, new Comparator<StockRecord>() {
                @Override
                public int compare(StockRecord a, StockRecord b) {
                    return asked.indexOf(a.code) - asked.indexOf(b.code);
                }
            });
        else
            Collections.sort(rows, new QuoteOrder(m, column, highFirst));
        int start = Math.max(0, request.getInt("StartPos", 1) - 1);
        int max = request.getInt("MaxCount", 100);
        if (max <= 0)
            max = 100;
        StockRecord own = action == 20199 ? server.market.find(request.get("StockCode", "").trim(), 4661) : null;
        if (own != null) { // the members' rise/fall/flat counts
            int rise = 0;
            int fall = 0;
            int flat = 0;
            for (StockRecord s : rows) {
                double change = MarketData.price(s, m) - s.previousClose;
                if (change > 0)
                    rise++;
                else if (change < 0)
                    fall++;
                else
                    flat++;
            }
            answer.put("Price", rise);
            answer.put("Volume", fall);
            answer.put("ContactID", flat);
        }
        // the code last, as the list draws it under the name; the markets in NewMarketNo
        StringBuilder grid = new StringBuilder("\u540d\u79f0|\u6700\u65b0|\u6da8\u5e45|\u6da8\u8dcc|"
                + "\u6210\u4ea4\u91cf|\u6362\u624b|\u632f\u5e45|\u91d1\u989d|\u4ee3\u7801|" + EOL);
        StringBuilder types = new StringBuilder();
        ByteArrayOutputStream colours = new ByteArrayOutputStream();
        int up = 0;
        int down = 0;
        List<StockRecord> page = rows.subList(Math.min(start, rows.size()), Math.min(rows.size(), start + max));
        if (own != null) { // the sector's own row first on each page, then its members
            page = new ArrayList<StockRecord>(page);
            page.add(0, own);
        }
        for (int i = 0; i < 9; i++)
            colours.write(0);
        for (StockRecord s : page) {
            double p = MarketData.price(s, m);
            double change = p - s.previousClose;
            int colour = change > 0 ? 1 : change < 0 ? 2 : 0;
            if (colour == 1)
                up++;
            else if (colour == 2)
                down++;
            double high = MarketData.extreme(s, m, true);
            double low = MarketData.extreme(s, m, false);
            grid.append(s.name).append('|').append(Records.money(p)).append('|')
                    .append(Records.percent(change * 100 / s.previousClose)).append('|').append(Records.money(change))
                    .append('|').append(MarketData.volume(s, m) / s.volumeUnit()).append('|')
                    .append(Records.percent(MarketData.turnoverRate(s, m))).append('|')
                    .append(Records.percent((high - low) * 100 / s.previousClose)).append('|')
                    .append(String.format(Locale.US, "%.2f\u4ebf", MarketData.turnover(s, m) / 1e8)).append('|')
                    .append(s.code).append('|');
            if (s.isSector() && request.get("Lead", "").equals("1"))
                grid.append(leader(s, m));
            grid.append(EOL);
            types.append(s.marketType).append('|');
            for (int c = 0; c < 9; c++)
                colours.write(c >= 1 && c <= 3 ? colour : 0);
        }
        answer.put("ErrorNo", page.size() + 1);
        answer.put("MaxCount", rows.size());
        answer.put("StartPos", start + 1);
        answer.put("Grid", grid);
        answer.put("NewMarketNo", types);
        answer.put("DeviceType", types);
        answer.put("BinData", Records.tableColours(up, down, colours.toByteArray()));
        answer.put("NameIndex", 0);
        answer.put("CodeIndex", 8);
        answer.put("PriceIndex", 1);
        answer.put("RangeIndex", 2);
        answer.put("UpDownIndex", 3);
    }

    /** A sector's columns after its code: the member that rose most and its change ("name|change %|"). */
    private String leader(StockRecord sector, int m) {
        StockRecord lead = null;
        double best = 0;
        for (StockRecord s : server.market.stocks) {
            double rate = (MarketData.price(s, m) - s.previousClose) * 100 / s.previousClose;
            if (s.blocks.contains(sector.name) && (lead == null || rate > best)) {
                lead = s;
                best = rate;
            }
        }
        return lead == null ? "||" : lead.name + "|" + Records.percent(best) + "|";
    }

    /**
     * A market type written in hex ("1101", "120B", "2104" as the pages send) or in decimal ("4353", as the
     * menus).
     */
    static int marketType(String token) {
        int hex = Integer.parseInt(token, 16);
        int board = hex & 0xff00;
        if (board == 0x1100 || board == 0x1200 || board == 0x2100 || !token.matches("[0-9]+"))
            return hex;
        return Integer.parseInt(token);
    }

    private void risk(WireMessage answer) {
        StockRecord index = server.market.find("000001", 0x1100);
        if (index == null) {
            UserActions.error(answer, -1, "\u6ca1\u6709\u5927\u76d8\u6570\u636e");
            return;
        }
        int m = MarketData.currentMinute();
        double p = MarketData.price(index, m);
        double high = MarketData.extreme(index, m, true);
        double low = MarketData.extreme(index, m, false);
        int position = high > low ? (int) Math.round((p - low) * 100 / (high - low)) : 50;
        double change = (p - index.previousClose) * 100 / index.previousClose;
        int score = (int) Math.max(0, Math.min(100, Math.round(50 - change * 10)));
        String advice = score >= 60 ? "\u5927\u76d8\u98ce\u9669\u504f\u9ad8\uff0c\u5efa\u8bae\u964d\u4f4e\u4ed3\u4f4d\u3002"
                : score <= 40 ? "\u5927\u76d8\u98ce\u9669\u8f83\u4f4e\uff0c\u53ef\u9002\u5ea6\u52a0\u4ed3\u3002"
                        : "\u5927\u76d8\u98ce\u9669\u9002\u4e2d\uff0c\u5efa\u8bae\u4fdd\u6301\u4ed3\u4f4d\u3002";
        answer.put("ErrorNo", 0);
        answer.put("MaxCount", 1);
        answer.put("BinData", b64(ints(position, score)));
        answer.put("ErrorMessage", "\u4e0a\u8bc1\u6307\u6570 " + Records.money(p) + "\uff08"
                + Records.percent(change) + "\uff09\uff0c\u98ce\u9669\u8bc4\u5206 " + score + "\u3002" + advice);
    }

    private void tenLevels(WireMessage request, WireMessage answer) {
        StockRecord s = shownStock(request);
        if (s == null) {
            UserActions.error(answer, -1, "\u8bc1\u5238\u4ee3\u7801\u4e0d\u5b58\u5728");
            return;
        }
        answer.put("MaxCount", 20);
        if (request.getInt("StartPos", 0) > 1) { // one page holds them all
            answer.put("ErrorNo", 0);
            return;
        }
        int m = MarketData.currentMinute();
        double p = MarketData.price(s, m);
        String[] numbers = { "\u4e00", "\u4e8c", "\u4e09", "\u56db", "\u4e94", "\u516d", "\u4e03", "\u516b", "\u4e5d", "\u5341" };
        StringBuilder grid = new StringBuilder("\u6863\u4f4d|\u4ef7\u683c|\u6570\u91cf||" + EOL);
        for (int i = 10; i >= 1; i--)
            grid.append('\u5356').append(numbers[i - 1]).append('|').append(Records.money(MarketData.tick(p, i))).append('|')
                    .append(MarketData.bookVolume(s, m, i, false) / s.volumeUnit()).append("||").append(EOL);
        for (int i = 1; i <= 10; i++)
            grid.append('\u4e70').append(numbers[i - 1]).append('|').append(Records.money(MarketData.tick(p, 1 - i))).append('|')
                    .append(MarketData.bookVolume(s, m, i, true) / s.volumeUnit()).append("||").append(EOL);
        answer.put("ErrorNo", 21);
        answer.put("Grid", grid);
    }

    private void brokerQueues(WireMessage request, WireMessage answer) {
        StockRecord s = shownStock(request);
        if (s == null || s.volumeUnit() != 1) {
            UserActions.error(answer, -1, s == null ? "\u8bc1\u5238\u4ee3\u7801\u4e0d\u5b58\u5728"
                    : "\u6e2f\u80a1\u624d\u6709\u7ecf\u7eaa\u961f\u5217"); // 港股才有经纪队列
            return;
        }
        List<String[]> brokers;
        try {
            brokers = Records.read(new File(server.dataDir, "brokers.txt"));
        } catch (IOException e) {
            brokers = new ArrayList<String[]>();
        }
        if (brokers.isEmpty()) {
            UserActions.error(answer, -1, "no brokers in brokers.txt");
            return;
        }
        int m = MarketData.currentMinute();
        String[][] queues = new String[2][];
        for (int side = 0; side < 2; side++) {
            int h = ((s.code.hashCode() * 31 + m) * (side == 0 ? 17 : 29)) & 0x7fffffff;
            queues[side] = new String[2 + h % 5];
            for (int i = 0; i < queues[side].length; i++) {
                String[] b = brokers.get((h / 5 + i * 7) % brokers.size());
                queues[side][i] = b[0] + " " + Records.field(b, 1);
            }
        }
        StringBuilder grid = new StringBuilder();
        int rows = Math.max(queues[0].length, queues[1].length);
        for (int i = 0; i < rows; i++)
            grid.append(i < queues[0].length ? queues[0][i] : "").append('|')
                    .append(i < queues[1].length ? queues[1][i] : "").append('|').append(EOL);
        answer.put("ErrorNo", rows);
        answer.put("MaxCount", rows);
        answer.put("Grid", grid);
    }

    /** The detail page's 资讯 tab: the articles of news.txt that name the stock, newest first. */
    private void stockNews(WireMessage request, WireMessage answer) {
        StockRecord s = shownStock(request);
        if (s == null) {
            UserActions.error(answer, -1, "\u8bc1\u5238\u4ee3\u7801\u4e0d\u5b58\u5728");
            return;
        }
        boolean first = request.getInt("StartPos", 0) == 0; // the header on the first page only, as details
        StringBuilder grid = new StringBuilder(first ? "\u65f6\u95f4|\u6807\u9898|\u6765\u6e90|" + EOL : "");
        int rows = 0;
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("MM-dd HH:mm", Locale.US);
        f.setTimeZone(MarketData.today().getTimeZone()); // Shanghai's, as the page's quote time
        for (NewsBook.Article a : server.newsBook.articles) {
            if ((a.title + a.text).contains(s.name) || (a.title + a.text).contains(s.code)) {
                grid.append(f.format(new java.util.Date(a.pubTime)))
                        .append('|').append(a.title).append('|').append(a.source).append('|').append(EOL);
                rows++;
            }
        }
        if (rows == 0 && !first) { // none: no grid, as details
            answer.put("ErrorNo", 0);
            answer.put("MaxCount", 0);
            return;
        }
        answer.put("ErrorNo", first ? rows + 1 : rows);
        answer.put("MaxCount", rows);
        answer.put("Grid", grid);
    }

    private void details(WireMessage request, WireMessage answer) {
        StockRecord s = shownStock(request);
        if (s == null) {
            UserActions.error(answer, -1, "\u8bc1\u5238\u4ee3\u7801\u4e0d\u5b58\u5728");
            return;
        }
        int m = MarketData.currentMinute();
        boolean newestFirst = !request.get("Direction", "1").equals("0");
        int start = Math.max(0, request.getInt("StartPos", 1) - 1);
        int max = request.getInt("MaxCount", 100);
        if (max <= 0)
            max = 100;
        // the first page (StartPos 0) opens with the header; the app keeps it for later pages and refreshes
        boolean first = request.getInt("StartPos", 0) == 0;
        if (m == 0 && !first) { // none yet: no grid, which would take the kept header's place
            answer.put("ErrorNo", 0);
            answer.put("MaxCount", 0);
            return;
        }
        // a quote grid's last column is drawn under the first (a list's stock code); a trade has none
        StringBuilder grid = new StringBuilder(first ? "\u65f6\u95f4|\u6210\u4ea4\u4ef7|\u6210\u4ea4\u91cf||" + EOL : "");
        int rows = 0;
        for (int k = start; k < m && rows < max; k++, rows++) {
            int i = newestFirst ? m - k : k + 1;
            int t = MarketData.clockMinutes(i);
            grid.append(String.format(Locale.US, "%02d:%02d", t / 60, t % 60)).append('|')
                    .append(Records.money(MarketData.price(s, i))).append('|')
                    .append(MarketData.lastVolume(s, i)).append("||").append(EOL);
        }
        answer.put("ErrorNo", first ? rows + 1 : rows);
        answer.put("MaxCount", m);
        if (m == 0)
            answer.put("ErrorMessage", "\u4eca\u65e5\u5c1a\u65e0\u6210\u4ea4");
        answer.put("StartPos", start + 1);
        answer.put("Date", MarketData.dateKey(m == 0 ? MarketData.previousTradingDay(MarketData.today()) : MarketData.today())); // the last close's before the open
        answer.put("Grid", grid);
    }

    private void trend(WireMessage request, WireMessage answer) {
        StockRecord s = shownStock(request);
        if (s == null) {
            UserActions.error(answer, -1, "\u8bc1\u5238\u4ee3\u7801\u4e0d\u5b58\u5728");
            return;
        }
        String date = request.get("Date", "").trim();
        Calendar today = MarketData.today();
        MarketData.Day day = null;
        if (date.length() == 0 && MarketData.currentMinute() == 0 && System.getProperty("standin.minute") == null) // before the open or no session today: the last trading day's (a test's minute is a trading day's)
            date = MarketData.dateKey(MarketData.previousTradingDay(today));
        if (date.length() == 8 && !date.equals(MarketData.dateKey(today))) {
            Calendar c = MarketData.parseDate(date);
            if (c == null || !c.before(today) || !MarketData.isTradingDay(c)) {
                UserActions.error(answer, -1, "\u8be5\u65e5\u65e0\u4ea4\u6613");
                return;
            }
            day = MarketData.day(s, c);
        }
        int m = day == null ? MarketData.currentMinute() : MarketData.DAY_MINUTES;
        double preClose = day == null ? s.previousClose : day.previousClose;
        StringBuilder grid = new StringBuilder();
        double amount = 0;
        long shares = 0;
        for (int i = 0; m > 0 && i <= m; i++) { // 9:30's opening price, then each minute's
            double p = day == null ? MarketData.price(s, i) : day.price(i);
            long v = i == 0 ? 0 : day == null ? MarketData.volume(s, i) - MarketData.volume(s, i - 1) : day.volume(i) - day.volume(i - 1);
            amount += p * v;
            shares += v;
            int t = i == 0 ? 9 * 60 + 30 : MarketData.clockMinutes(i);
            grid.append(String.format(Locale.US, "%02d%02d", t / 60, t % 60)).append('|').append(mills(p)).append('|')
                    .append(mills(shares == 0 ? p : amount / shares)).append('|').append(v / 100).append('|').append(EOL);
        }
        answer.put("ErrorNo", m);
        answer.put("MaxCount", m);
        answer.put("PreClose", mills(preClose));
        answer.put("Date", day == null ? MarketData.dateKey(today) : date);
        answer.put("Grid", grid);
    }

    private void kline(WireMessage request, WireMessage answer) {
        StockRecord s = shownStock(request);
        if (s == null) {
            UserActions.error(answer, -1, "\u8bc1\u5238\u4ee3\u7801\u4e0d\u5b58\u5728");
            return;
        }
        int max = request.getInt("MaxCount", 200);
        if (max <= 0)
            max = 200;
        int cycle = request.getInt("Cycle", 0);
        Calendar today = MarketData.today();
        int m = MarketData.currentMinute(); // today trades as in the quote, the trend and the trades
        List<String> rows = new ArrayList<String>();
        Calendar c = (Calendar) today.clone();
        boolean withToday = m > 0;
        double close = s.previousClose; // of the trading day before today, then of each older one
        // the days from the newest back, merged into the candle of their week or month
        double[] bar = null;
        String barKey = null;
        String barDate = null;
        while (rows.size() < max) {
            double[] day;
            if (withToday) {
                withToday = false;
                day = new double[] { MarketData.price(s, 0), MarketData.extreme(s, m, true),
                        MarketData.extreme(s, m, false), MarketData.price(s, m), MarketData.volume(s, m) };
            } else {
                c = MarketData.previousTradingDay(c);
                MarketData.Day d = MarketData.dayEnding(s, c, close);
                close = d.previousClose;
                day = new double[] { d.price(0), d.extreme(true), d.extreme(false), d.price(MarketData.DAY_MINUTES),
                        d.volume(MarketData.DAY_MINUTES) };
            }
            String key = periodKey(c, cycle);
            if (!key.equals(barKey)) {
                if (bar != null)
                    rows.add(candle(barDate, bar[0], bar[1], bar[2], bar[3], (long) bar[4]));
                bar = day;
                barKey = key;
                barDate = MarketData.dateKey(c);
            } else {
                bar[0] = day[0];
                bar[1] = Math.max(bar[1], day[1]);
                bar[2] = Math.min(bar[2], day[2]);
                bar[4] += day[4];
            }
        }
        Collections.reverse(rows);
        StringBuilder grid = new StringBuilder();
        for (String row : rows)
            grid.append(row).append(EOL);
        answer.put("ErrorNo", rows.size());
        answer.put("MaxCount", rows.size());
        answer.put("Grid", grid);
    }

    /** The candle a day belongs to: its week (the Monday) for Cycle 1, its month for 2, else the day. */
    private static String periodKey(Calendar day, int cycle) {
        if (cycle == 2)
            return MarketData.dateKey(day).substring(0, 6);
        if (cycle == 1) {
            Calendar monday = (Calendar) day.clone();
            monday.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            return MarketData.dateKey(monday);
        }
        return MarketData.dateKey(day);
    }

    private static String candle(String date, double open, double high, double low, double close, long volume) {
        return date + "|" + mills(open) + "|" + mills(high) + "|" + mills(low) + "|" + mills(close) + "|" + volume / 100
                + "|";
    }

    /** A price in thousandths, as the chart views read it. */
    private static long mills(double price) {
        return Math.round(price * 1000);
    }

    private void stockList(WireMessage answer) {
        StringBuilder grid = new StringBuilder();
        for (StockRecord s : server.market.stocks)
            grid.append(s.code).append('|').append(s.name).append('|').append(s.marketType).append('|')
                    .append(s.pinyin).append('|').append(EOL);
        answer.put("ErrorNo", 0);
        answer.put("errorno", 0);
        answer.put("MaxCount", server.market.stocks.size());
        answer.put("endDate", MarketData.now("yyyyMMdd"));
        answer.put("GRID", grid);
    }

    private void alert(WireMessage request, WireMessage answer) {
        String key = request.get("uniqueid", "") + "|" + request.get("stockcode", "").trim();
        String direction = request.get("Direction", "");
        synchronized (alerts) {
            if (direction.equals("1"))
                alerts.add(key);
            else if (direction.equals("0"))
                alerts.remove(key);
            answer.put("ErrorNo", 0);
            answer.put("exist", alerts.contains(key) ? 1 : 0);
        }
    }

    private void stockTitle(WireMessage request, WireMessage answer) {
        StockRecord s = server.market.find(request.get("StockCode", "").trim(), 0);
        if (s == null || !s.isAShare()) {
            UserActions.error(answer, -1, "\u8bc1\u5238\u4ee3\u7801\u4e0d\u5b58\u5728");
            return;
        }
        answer.put("ErrorNo", 0);
        answer.put("Title", s.name);
        answer.put("StockCode", s.code);
        answer.put("Price", Records.money(MarketData.price(s, MarketData.currentMinute())));
        answer.put("NewMarketNo", s.marketType);
    }

    /** Orders quote rows by a list column (AccountIndex), high first or low first. */
    static class QuoteOrder implements Comparator<StockRecord> {
        private final int minute;
        private final int column;
        private final boolean highFirst;

        QuoteOrder(int minute, int column, boolean highFirst) {
            this.minute = minute;
            this.column = column;
            this.highFirst = highFirst;
        }

        double key(StockRecord s) {
            double p = MarketData.price(s, minute);
            switch (column) {
                case 1: // 振幅 (the 沪深 board's 振幅榜)
                    return (MarketData.extreme(s, minute, true) - MarketData.extreme(s, minute, false)) / s.previousClose;
                case 2:
                case 8: // the price (8: UserStockListPage's 最新价 header)
                    return p;
                case 4: // 成交额
                    return MarketData.turnover(s, minute);
                case 5: // the volume
                    return MarketData.volume(s, minute);
                case 6: // the turnover rate
                    return MarketData.turnoverRate(s, minute);
                default:
                    return (p - s.previousClose) / s.previousClose;
            }
        }

        @Override
        public int compare(StockRecord a, StockRecord b) {
            int c = column == 7 ? a.code.compareTo(b.code) : Double.compare(key(a), key(b)); // 7: the code
            return highFirst ? -c : c;
        }
    }
}
