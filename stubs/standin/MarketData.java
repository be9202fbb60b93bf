/*
 * Part of the stand-in server (see StandInServer): the stocks of the data set and their deterministic
 * intraday path. A trading day has 240 minutes (9:30-11:30 and 13:00-15:00, Shanghai time); the price at
 * minute m starts at the previous close and moves by a trend and a wave whose size and phase come from the
 * stock's code and market type, so every quote, tick and ranking computed from it agrees with the others.
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

class MarketData {

    static final int DAY_MINUTES = 240;

    final List<StockRecord> stocks = new ArrayList<StockRecord>();

    MarketData(File file) throws IOException {
        BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        try {
            String line;
            while ((line = r.readLine()) != null) {
                if (line.trim().length() == 0 || line.startsWith("#"))
                    continue;
                String[] f = line.split("\\|");
                StockRecord s = new StockRecord(f[0].trim(), f[1].trim(), f[2].trim(), Integer.parseInt(f[3].trim()),
                        Double.parseDouble(f[4].trim()), Double.parseDouble(f[5].trim()));
                if (f.length > 6)
                    for (String block : f[6].split(","))
                        if (block.trim().length() > 0)
                            s.blocks.add(block.trim());
                if (f.length > 10) {
                    s.totalShares = Double.parseDouble(f[7].trim());
                    s.floatShares = Double.parseDouble(f[8].trim());
                    s.earnings = Double.parseDouble(f[9].trim());
                    s.netAssets = Double.parseDouble(f[10].trim());
                }
                stocks.add(s);
            }
        } finally {
            r.close();
        }
    }

    /**
     * The trading minute (0..240) of the given time: 0 before the open and on a day without trading, 120 over lunch,
     * 240 after the close.
     */
    static int tradingMinute(Calendar when) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        c.setTimeInMillis(when.getTimeInMillis());
        if (!isTradingDay(c))
            return 0;
        int m = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        if (m < 9 * 60 + 30)
            return 0;
        if (m <= 11 * 60 + 30)
            return m - (9 * 60 + 30);
        if (m < 13 * 60)
            return 120;
        if (m <= 15 * 60)
            return 120 + m - 13 * 60;
        return DAY_MINUTES;
    }

    static int currentMinute() {
        String fixed = System.getProperty("standin.minute"); // a trading minute set by a test, else the clock's
        return fixed != null ? Integer.parseInt(fixed) : tradingMinute(Calendar.getInstance());
    }

    /** Whether orders meet the book now: inside a fixed minute's day, else inside the clock's session, not over lunch. */
    static boolean inSession() {
        int m = currentMinute();
        return m > 0 && m < DAY_MINUTES && (System.getProperty("standin.minute") != null || m != DAY_MINUTES / 2);
    }

    /** The clock time (minutes of the day) of trading minute m; 0, before the open, is the last close's (15:00). */
    static int clockMinutes(int m) {
        return m == 0 ? 15 * 60 : m <= 120 ? 9 * 60 + 30 + m : 13 * 60 + m - 120;
    }

    /** The volume of minute m alone (现量), in the stock's volume units. */
    static long lastVolume(StockRecord s, int m) {
        return m == 0 ? 0 : (volume(s, m) - volume(s, m - 1)) / s.volumeUnit();
    }

    /** The price a volume is counted at: a repo's unit, else the previous close. */
    static double volumePrice(StockRecord s, double previousClose) {
        return s.isRepo() ? TradeActions.REPO_UNIT : previousClose <= 0 ? 1 : previousClose;
    }

    /** The price at trading minute m, to two decimals. */
    static double price(StockRecord s, int m) {
        int h = s.code.hashCode() ^ s.marketType;
        h = h & 0x7fffffff;
        double phase = (h % 360) * Math.PI / 180;
        double wave = 0.004 + (h % 7) * 0.002;
        double trend = ((h / 7) % 9 - 4) * 0.004;
        double p = s.previousClose * (1 + trend * m / DAY_MINUTES
                + wave * (Math.sin(2 * Math.PI * m / 60 + phase) - Math.sin(phase)));
        return Math.round(p * 100) / 100.0;
    }

    /** The stock of the code (and market type, when not 0); a share before an index of the same code. */
    StockRecord find(String code, int marketType) {
        StockRecord index = null;
        for (StockRecord s : stocks) {
            if (!s.code.equals(code) || (marketType != 0 && s.marketType != marketType))
                continue;
            if (!s.isIndex())
                return s;
            if (index == null)
                index = s;
        }
        return index;
    }

    /** The price one tick (0.01) from p, i steps up (i > 0) or down (i < 0). */
    static double tick(double p, int i) {
        return Math.round(p * 100 + i) / 100.0;
    }

    /** Limit-up (up) or limit-down price of the day: 10% from the previous close. */
    static double limit(StockRecord s, boolean up) {
        return Math.round(s.previousClose * (up ? 110 : 90)) / 100.0;
    }

    /** The volume (shares) waiting at level i (1..5) of the buy (bid) or sell side at minute m. */
    static long bookVolume(StockRecord s, int m, int level, boolean bid) {
        int h = ((s.code.hashCode() * 31 + m * 7 + level * 13) * (bid ? 17 : 29) + (bid ? 1 : 2)) & 0x7fffffff; // sides apart
        return (10 + h % 90) * 100L;
    }

    /** The turnover rate (%) up to minute m: the volume over the float shares (万) where the data gives them. */
    static double turnoverRate(StockRecord s, int m) {
        return volume(s, m) * 100.0 / (s.floatShares > 0 ? s.floatShares * 1e4 : 1e9);
    }

    /** Shares (a repo's units) traded from the open up to minute m. */
    static long volume(StockRecord s, int m) {
        return Math.round(turnover(s, m) / volumePrice(s, s.previousClose) / 100) * 100;
    }

    /** The highest (high) or lowest price of the path from the open up to minute m. */
    static double extreme(StockRecord s, int m, boolean high) {
        double best = price(s, 0);
        for (int i = 1; i <= m; i++) {
            double p = price(s, i);
            if (high ? p > best : p < best)
                best = p;
        }
        return best;
    }

    /** The turnover (yuan) from the open up to minute m. */
    static double turnover(StockRecord s, int m) {
        return s.dayTurnover * m / DAY_MINUTES;
    }

    /** The time now, Shanghai time, as pattern writes it. */
    static String now(String pattern) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat(pattern, java.util.Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(new java.util.Date());
    }

    /** Today (midnight, Shanghai time). */
    static Calendar today() {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, Integer.getInteger("standin.days", 0)); // days a test moved on
        return c;
    }

    /** The day of the session an order placed now waits for: today's until its close, else the next trading day's. */
    static String sessionDay() {
        Calendar c = today();
        boolean fixed = System.getProperty("standin.minute") != null; // a test's minute is a trading day's
        return dateKey(currentMinute() >= DAY_MINUTES || !fixed && !isTradingDay(c) ? nextTradingDay(c) : c);
    }

    static String dateKey(Calendar c) {
        return String.format(java.util.Locale.US, "%04d%02d%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    /** The day of a yyyyMMdd text, or null. */
    static Calendar parseDate(String date) {
        try {
            Calendar c = today();
            c.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1,
                    Integer.parseInt(date.substring(6, 8)));
            return c;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The trading day the cash lent on day comes back, days on (a repo's term: on its end, or the trading day after). */
    static Calendar termEnd(Calendar day, int days) {
        Calendar c = (Calendar) day.clone();
        c.add(Calendar.DAY_OF_MONTH, days);
        while (!isTradingDay(c))
            c.add(Calendar.DAY_OF_MONTH, 1);
        return c;
    }

    /** Monday to Friday (holidays are not kept). */
    static boolean isTradingDay(Calendar c) {
        int d = c.get(Calendar.DAY_OF_WEEK);
        return d != Calendar.SATURDAY && d != Calendar.SUNDAY;
    }

    static Calendar previousTradingDay(Calendar c) {
        return tradingDayFrom(c, -1);
    }

    static Calendar nextTradingDay(Calendar c) {
        return tradingDayFrom(c, 1);
    }

    /** The first trading day before (step -1) or after (step 1) day c. */
    private static Calendar tradingDayFrom(Calendar c, int step) {
        Calendar p = (Calendar) c.clone();
        do {
            p.add(Calendar.DAY_OF_MONTH, step);
        } while (!isTradingDay(p));
        return p;
    }

    /** A number 0..n-1 fixed by the stock and the day. */
    private static int seed(StockRecord s, Calendar c, int n) {
        long h = s.code.hashCode() * 1000003L + s.marketType * 31L + Integer.parseInt(dateKey(c));
        h ^= h >>> 17;
        h *= 0x9E3779B97F4A7C15L;
        h ^= h >>> 29;
        return (int) ((h >>> 1) % n);
    }

    /**
     * A past trading day of the stock: closes walk back from the previous close by a change of -3%..+3% a day
     * fixed by the code and the date (to the cent); the day's minutes go from its previous close to its close with a wave.
     */
    static Day day(StockRecord s, Calendar date) {
        double close = s.previousClose;
        Calendar c = previousTradingDay(today());
        while (c.after(date)) {
            close = Math.round(close * 100 / (1 + change(s, c))) / 100.0;
            c = previousTradingDay(c);
        }
        return dayEnding(s, date, close);
    }

    /** The trading day date that closed at close (its previous close is the day before's close). */
    static Day dayEnding(StockRecord s, Calendar date, double close) {
        return new Day(s, date, Math.round(close * 100 / (1 + change(s, date))) / 100.0, close);
    }

    private static double change(StockRecord s, Calendar c) {
        return (seed(s, c, 601) - 300) / 10000.0;
    }

    static class Day {
        final double previousClose;
        final double close;
        final double wave;
        final double phase;
        final double turnover;
        final double volumePrice;

        Day(StockRecord s, Calendar date, double previousClose, double close) {
            this.previousClose = previousClose;
            this.close = close;
            volumePrice = volumePrice(s, previousClose);
            int h = seed(s, date, 7 * 360);
            wave = 0.004 + (h % 7) * 0.002;
            phase = (h / 7) * Math.PI / 180;
            turnover = s.dayTurnover * (60 + seed(s, date, 81)) / 100;
        }

        double price(int m) {
            double p = previousClose + (close - previousClose) * m / DAY_MINUTES
                    + previousClose * wave * (Math.sin(2 * Math.PI * m / 60 + phase) - Math.sin(phase));
            return Math.round(p * 100) / 100.0;
        }

        long volume(int m) {
            return Math.round(turnover * m / DAY_MINUTES / volumePrice / 100) * 100;
        }

        double extreme(boolean high) {
            double best = price(0);
            for (int i = 1; i <= DAY_MINUTES; i++) {
                double p = price(i);
                if (high ? p > best : p < best)
                    best = p;
            }
            return best;
        }
    }
}
