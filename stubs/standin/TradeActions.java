/*
 * Part of the stand-in server (see StandInServer): the broker's trade server, on the accounts of TradeBook.
 *   100/104 login (Account, Password; BasePage2, config.globalmarket.TradeLoginPage): Token (the session key,
 *         also kept for 41081), Grid of a header row and one row per holder account
 *         "holder account|SHACCOUNT/SZACCOUNT|market name|market|default|fund account|", MaxCount;
 *   201 the account's check before login (none asked with no account), 207 its holder accounts (rows without header, parseAccounts),
 *   209 logout, 395 a dynamic password (AnswerNo, written to the log), 32040 the quick-cash agreement
 *         (func queryCustAgreement / setCustAgreement; BinData "<flag>n</flag><prompt>...</prompt>");
 *   150/151/159 the order page's stock query (TradeOrderView.parseQuoteResponse, BasePage): Title, StockCode,
 *         ContactID (the price to order at), Price, buysell/BuySell (26 fields: total volume, buy 1, sell 1,
 *         previous close, limits, buy 2-5, sell 2-5, current volume, change %), Grid "holder account|type|
 *         most that can be bought (at the asked Price, else at ContactID) or sold|", MaxCount, Usable/BankLsh/BankVolume, CommBatchEntrustInfo
 *         (1, or -1 with the reason as BankMoney when the cash pays for no 100 shares); a credit page's (CreditType 4001-4006,
 *         TradePanel) counts 融资买入 and 融券卖出 on the credit line and answers the 流水号 a repayment may pick, SerialGrid
 *         "流水号|code|name|quantity|amount|date|" (买券还券 the stock's lent shares, 卖券还款 the financed cash);
 *   5106 the HK Stock Connect order page's stock query (HkStockTradePage; stocks of the 港股通 block): Title,
 *         Price (a buy's at one tick above the last, where it meets the book), PriceStep (the Hong Kong price spread), EntrustMethods "name,type|", MaxCount (most that can be
 *         bought with the cash at the asked Price or the quoted one, or sold: Direction B/S);
 *   110 an order (WTAccount, StockCode, Price, Volume, Direction B/S; WTAccountType HKACCOUNT for a 港股通
 *         stock; an A share's PriceType other than 0 a market 委托方式, at the book's price, in trading hours only;
 *         CreditType 4001-4006 a credit order: 担保品买入/卖出 as cash orders, 融资买入 bought with financed cash and
 *         融券卖出 of lent shares, each a new debt with the order's number as its 流水号, 买券还券 returning the shares of and
 *         卖券还款 paying back the SerialNo picked), 178 a NEEQ (三板) order of OrderEntryPage (the same fields, the side as bsflag; it waits, never
 *         filled, until its session ends),
 *         350/351 bond conversion / put-back:
 *         checked against cash, holdings and the day's limits, then filled (110 only) or left waiting; a repo (GC001...)
 *         is only sold: it lends Volume x 100 yuan of the cash at Price as the yearly rate;
 *   190015/190012 a bank transfer into the account / back to the bank (the bank-transfer tabs' pages; MoneyAmount,
 *         BankPassword), checked against the bank balance or the free cash less the day's sales; 190013 the transfers (Grid);
 *   111 撤单: a waiting order (ContactID, its 合同号) withdrawn, its cash or shares free again;
 *   115 the day's orders (114 those filled, the day's trades), 117 holdings (StockIndex, StockNameIndex, KYIndex; a StockCode's only;
 *         信用持仓's Channel 1 the financed cash, 2 the lent shares owed), 403 funds: tables as
 *         PagedTableView reads them (Grid with a header row, ErrorNo = rows with the header, MaxCount = rows,
 *         BinData the cell colours); 116 the shares that can be sold (MaxCount); 112/173/432 a new password
 *         (password, NewPassword; 432 the credit login's own, as 104 checks it); 41139 an order shared.
 * A request belongs to the account whose session Token it sends, else to its Account when that one is logged
 * in, else to the logged-in owner of its WTAccount, else to the account logged in on the same link; with none it is answered as an expired session
 * (-204007), which sends the app to its login.
 */
package standin;

import TztNetWork.WireMessage;
import java.util.Random;
import java.util.UUID;

class TradeActions implements ActionHandler {

    private static final String EOL = "\r\n";
    /** Yuan a repo unit lends (WeiLiBaoActivity sends the amount / 100 as the volume). */
    static final int REPO_UNIT = 100;
    /** The block of the Hong Kong stocks that HK Stock Connect orders (5106, 110 with HKACCOUNT) may take. */
    private static final String HK_CONNECT = "\u6e2f\u80a1\u901a";

    private final StandInServer server;
    private final Random random = new Random();

    TradeActions(StandInServer server) {
        this.server = server;
    }

    @Override
    public void answer(int action, WireMessage request, WireMessage answer) {
        switch (action) {
            case 100:
            case 104:
                login(action, request, answer);
                return;
            case 201:
            case 207:
            case 395:
                beforeLogin(action, request, answer);
                return;
            default:
                break;
        }
        TradeBook.Account a = sessionAccount(request);
        if (a == null) {
            UserActions.error(answer, -204007, "\u767b\u5f55\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
            return;
        }
        synchronized (server.trade) {
            match(a);
            switch (action) {
                case 209:
                    logout(a, answer);
                    break;
                case 32040:
                    agreement(a, request, answer);
                    break;
                case 150:
                case 151:
                case 159:
                    stockQuery(action, a, request, answer);
                    break;
                case 5106:
                    hkQuery(a, request, answer);
                    break;
                case 110:
                case 178:
                case 350:
                case 351:
                    order(action, a, request, answer);
                    break;
                case 111:
                    cancel(a, request, answer);
                    break;
                case 114:
                case 115:
                    orders(a, request, answer, action == 114);
                    break;
                case 116:
                    sellable(a, request, answer);
                    break;
                case 117:
                    holdings(a, request, answer);
                    break;
                case 403:
                    funds(a, answer);
                    break;
                case 112:
                case 173:
                case 432:
                    changePassword(action, a, request, answer);
                    break;
                case 190012:
                case 190015:
                    transfer(action == 190015, a, request, answer);
                    break;
                case 190013:
                    answer.put("ErrorNo", 0);
                    answer.put("Grid", "\u65f6\u95f4|\u4e1a\u52a1|\u91d1\u989d|\u8d44\u91d1\u4f59\u989d|" + EOL
                            + String.join("", a.transfers));
                    answer.put("MaxCount", a.transfers.size());
                    break;
                case 41139:
                    StandInServer.log("order shared by " + a.fundAccount + ": " + request.body);
                    answer.put("ErrorNo", 0);
                    answer.put("ErrorMessage", "\u5206\u4eab\u6210\u529f");
                    break;
                default:
                    UserActions.error(answer, -1, "action " + action + " is not a trade action");
            }
        }
    }

    private void login(int action, WireMessage request, WireMessage answer) {
        String account = request.get("Account", "").trim();
        TradeBook.Account a = server.trade.get(account);
        if (a == null) {
            UserActions.error(answer, -1, "\u8d44\u91d1\u8d26\u53f7\u4e0d\u5b58\u5728");
            return;
        }
        if (!(action == 104 ? a.creditPassword : a.password).equals(request.get("Password", ""))) {
            UserActions.error(answer, -2, "\u4ea4\u6613\u5bc6\u7801\u9519\u8bef");
            return;
        }
        String key = UUID.randomUUID().toString().replace("-", "");
        server.sessions.put(key, a.fundAccount);
        server.sessionKeys.put(a.fundAccount, key);
        server.linkAccount.set(a.fundAccount);
        StringBuilder grid = new StringBuilder();
        grid.append("\u80a1\u4e1c\u8d26\u53f7|\u8d26\u53f7\u7c7b\u522b|\u5e02\u573a\u540d\u79f0|\u5e02\u573a|\u9ed8\u8ba4|"
                + "\u8d44\u91d1\u8d26\u53f7|").append(EOL);
        grid.append(holderRows(a, true));
        answer.put("ErrorNo", 0);
        answer.put("ErrorMessage", "\u767b\u5f55\u6210\u529f");
        answer.put("Token", key);
        answer.put("CheckKEY", key);
        answer.put("Grid", grid);
        answer.put("MaxCount", 2);
        answer.put("fundaccountIndex", 5);
        answer.put("UserName", a.name);
    }

    /** One line per holder account: "holder|type|market name|market|default|fund account|". */
    private static String holderRows(TradeBook.Account a, boolean withFundAccount) {
        String end = withFundAccount ? a.fundAccount + "|" + EOL : "\n";
        return a.shAccount + "|SHACCOUNT|\u4e0a\u6d77A\u80a1|SH|1|" + end
                + a.szAccount + "|SZACCOUNT|\u6df1\u5733A\u80a1|SZ|1|" + end;
    }

    private void beforeLogin(int action, WireMessage request, WireMessage answer) {
        // the login page sends 201 as it opens, before any account was typed: nothing to check
        if (action == 201 && request.get("Account", "").trim().isEmpty()) {
            answer.put("ErrorNo", 0);
            return;
        }
        TradeBook.Account a = server.trade.get(request.get("Account", "").trim());
        if (a == null) {
            UserActions.error(answer, -1, "\u8d44\u91d1\u8d26\u53f7\u4e0d\u5b58\u5728");
            return;
        }
        answer.put("ErrorNo", 0);
        if (action == 207) {
            answer.put("Grid", holderRows(a, false));
            answer.put("MaxCount", 2);
        } else if (action == 395) {
            String code;
            synchronized (random) {
                code = String.valueOf(100000 + random.nextInt(900000));
            }
            StandInServer.log("dynamic password for " + a.fundAccount + ": " + code);
            answer.put("AnswerNo", code);
        }
    }

    TradeBook.Account sessionAccount(WireMessage request) {
        String account = server.sessions.get(request.get("Token", ""));
        if (account == null) {
            String named = request.get("Account", request.get("account", "")).trim();
            if (server.sessionKeys.containsKey(named))
                account = named;
        }
        if (account == null) {
            TradeBook.Account holder = server.trade.byHolder(request.get("WTAccount", ""));
            if (holder != null && server.sessionKeys.containsKey(holder.fundAccount))
                account = holder.fundAccount;
        }
        if (account == null)
            account = server.linkAccount.get();
        return account == null || !server.sessionKeys.containsKey(account) ? null : server.trade.get(account);
    }

    private void logout(TradeBook.Account a, WireMessage answer) {
        String key = server.sessionKeys.remove(a.fundAccount);
        if (key != null)
            server.sessions.remove(key);
        answer.put("ErrorNo", 0);
        answer.put("ErrorMessage", "\u5df2\u9000\u51fa\u4ea4\u6613\u767b\u5f55");
    }

    private void agreement(TradeBook.Account a, WireMessage request, WireMessage answer) {
        String func = request.get("func", "");
        String prompt;
        if (func.equals("setCustAgreement")) {
            a.agreement = request.get("0.Operation_type", "0").equals("0");
            prompt = a.agreement ? "\u5f00\u901a\u6210\u529f" : "\u5df2\u53d6\u6d88";
        } else {
            prompt = a.agreement ? "\u5df2\u5f00\u901a" : "\u4e1a\u52a1\u7a0b\u5e8f\u8fd0\u884c\u6b63\u5e38\uff0c\u6ca1\u6709\u67e5\u8be2\u6570\u636e";
        }
        answer.put("ErrorNo", 0);
        answer.put("BinData", "<flag>" + (a.agreement ? 1 : 0) + "</flag><prompt>" + prompt + "</prompt>");
    }

    private void stockQuery(int action, TradeBook.Account a, WireMessage request, WireMessage answer) {
        StockRecord s = server.market.find(request.get("StockCode", "").trim(), 0);
        if (s == null || !s.isAShare()) {
            UserActions.error(answer, -1, "\u8bc1\u5238\u4ee3\u7801\u4e0d\u5b58\u5728");
            return;
        }
        server.shownMarkets.put(s.code, s.marketType); // the order page's 明细 then asks 1003 with the code alone
        int m = MarketData.currentMinute();
        double p = MarketData.price(s, m);
        boolean buy = action == 150;
        double orderPrice = buy && !s.isRepo() ? MarketData.tick(p, 1) : p; // a repo is only lent (sold)
        double asked = Records.parseDouble(request.get("Price", ""), 0); // the price typed on the page, if any
        long most = most(a, s, buy && asked > 0 ? asked : orderPrice, buy);
        String credit = request.get("CreditType", "");
        if (credit.equals("4003") || credit.equals("4004")) // 融资买入, 融券卖出: on the credit line
            most = (long) (a.creditLeft() / (buy && asked > 0 ? asked : orderPrice) / 100 + 1e-9) * 100;
        if (credit.equals("4005") || credit.equals("4006")) { // 买券还券, 卖券还款: the 流水号 to repay
            StringBuilder serials = new StringBuilder();
            debtRows(a, !buy, buy ? s.code : "", serials);
            answer.put("SerialGrid", serials);
        }
        answer.put("ErrorNo", 0);
        answer.put("Title", s.name);
        answer.put("StockCode", s.code);
        answer.put("ContactID", Records.money(orderPrice));
        answer.put("Price", Records.money(p));
        String book = book(s, m);
        answer.put("buysell", book);
        answer.put("BuySell", book);
        answer.put("MaxCount", 1);
        answer.put("Grid", a.holderAccount(s) + "|" + s.accountType() + "|" + most + "|" + EOL);
        answer.put("Usable", Records.money(available(a)));
        answer.put("BankLsh", Records.money(available(a)));
        answer.put("BankVolume", Records.money(available(a)));
        // a buy the cash cannot pay for even 100 shares of: -1 and the reason (BankMoney), shown instead of
        // the confirmation
        boolean payable = !buy || s.isRepo() || most >= 100; // a repo's buy: refused by the order as such
        answer.put("CommBatchEntrustInfo", payable ? "1" : "-1");
        if (!payable)
            answer.put("BankMoney", "\u53ef\u7528\u8d44\u91d1\u4e0d\u8db3");
        answer.put("NewMarketNo", s.marketType);
    }

    private void hkQuery(TradeBook.Account a, WireMessage request, WireMessage answer) {
        StockRecord s = server.market.find(request.get("StockCode", "").trim(), 0);
        if (s == null || !s.blocks.contains(HK_CONNECT)) {
            UserActions.error(answer, -1, "\u8be5\u80a1\u7968\u4e0d\u662f\u6e2f\u80a1\u901a\u6807\u7684");
            return;
        }
        double p = MarketData.price(s, MarketData.currentMinute());
        boolean buy = !"S".equals(request.get("Direction", ""));
        double orderPrice = buy ? MarketData.tick(p, 1) : p; // the price a buy meets the book at, as stockQuery's ContactID
        answer.put("ErrorNo", 0);
        answer.put("Title", s.name);
        answer.put("StockCode", s.code);
        answer.put("Price", Records.money(orderPrice));
        answer.put("PriceStep", hkSpread(p));
        answer.put("EntrustMethods", "\u7ade\u4ef7\u9650\u4ef7\u76d8,1|\u589e\u5f3a\u9650\u4ef7\u76d8,2|");
        double asked = Records.parseDouble(request.get("Price", ""), 0); // 可买 at the page's price, if it sends one
        answer.put("MaxCount", most(a, s, buy && asked > 0 ? asked : orderPrice, buy));
    }

    /** The time now, Shanghai time, as orders and transfers record it. */
    private static String clock() {
        return MarketData.now("HH:mm:ss");
    }

    /** The most shares a buy at price can pay for (whole 100s), or a sell can take from the holding. */
    private static long most(TradeBook.Account a, StockRecord s, double price, boolean buy) {
        if (s.isRepo()) // never bought; sold, it lends REPO_UNIT yuan of the cash a unit
            return buy ? 0 : (long) (available(a) / REPO_UNIT + 1e-9);
        if (buy)
            return (long) (available(a) / price / 100 + 1e-9) * 100; // as the order check, 3320.00 at 33.20 a lot
        TradeBook.Holding h = a.holdings.get(s.code);
        return h == null ? 0 : h.sellable();
    }

    /** The Hong Kong price spread (tick) for a price. */
    static String hkSpread(double p) {
        double[] upTo = { 0.25, 0.5, 10, 20, 100, 200, 500, 1000, 2000, 5000 };
        double[] step = { 0.001, 0.005, 0.01, 0.02, 0.05, 0.1, 0.2, 0.5, 1, 2 };
        for (int i = 0; i < upTo.length; i++)
            if (p <= upTo[i])
                return String.valueOf(step[i]);
        return "5";
    }

    /** The buysell block: see the top comment. */
    private static String book(StockRecord s, int m) {
        double p = MarketData.price(s, m);
        StringBuilder b = new StringBuilder();
        b.append(MarketData.volume(s, m) / 100).append('|');
        b.append(Records.money(p)).append('|').append(MarketData.bookVolume(s, m, 1, true) / 100).append('|');
        b.append(Records.money(MarketData.tick(p, 1))).append('|').append(MarketData.bookVolume(s, m, 1, false) / 100)
                .append('|');
        b.append(Records.money(s.previousClose)).append('|');
        b.append(Records.money(MarketData.limit(s, true))).append('|');
        b.append(Records.money(MarketData.limit(s, false))).append('|');
        for (int i = 2; i <= 5; i++)
            b.append(Records.money(MarketData.tick(p, 1 - i))).append('|')
                    .append(MarketData.bookVolume(s, m, i, true) / 100).append('|');
        for (int i = 2; i <= 5; i++)
            b.append(Records.money(MarketData.tick(p, i))).append('|')
                    .append(MarketData.bookVolume(s, m, i, false) / 100).append('|');
        b.append(MarketData.lastVolume(s, m)).append('|');
        b.append(Records.percent((p - s.previousClose) * 100 / s.previousClose)).append('|');
        return b.toString();
    }

    /** 银证转账: MoneyAmount yuan from the bank into the account (in) or back, with the bank's password. */
    private void transfer(boolean in, TradeBook.Account a, WireMessage request, WireMessage answer) {
        double amount = Records.parseDouble(request.get("MoneyAmount", ""), -1);
        if (!request.get("BankPassword", "").equals(a.bankPassword)) {
            UserActions.error(answer, -1, "\u94f6\u884c\u5bc6\u7801\u9519\u8bef");
            return;
        }
        if (amount <= 0 || !Records.wholeCents(amount)) {
            UserActions.error(answer, -1, "\u8f6c\u8d26\u91d1\u989d\u9519\u8bef");
            return;
        }
        if (amount > (in ? a.bankBalance : available(a) - a.salesToday()) + 1e-9) { // 可取: less the day's sales
            UserActions.error(answer, -1, in ? "\u94f6\u884c\u4f59\u989d\u4e0d\u8db3" : "\u53ef\u53d6\u8d44\u91d1\u4e0d\u8db3");
            return;
        }
        a.bankBalance += in ? -amount : amount;
        a.cash += in ? amount : -amount;
        a.transfers.add(0, clock() + "|"
                + (in ? "\u94f6\u884c\u8f6c\u8bc1\u5238" : "\u8bc1\u5238\u8f6c\u94f6\u884c") + "|"
                + Records.money(amount) + "|" + Records.money(a.cash) + "|" + EOL);
        answer.put("ErrorNo", 0);
        answer.put("ErrorMessage", "\u8f6c\u8d26\u6210\u529f\uff0c\u8d44\u91d1\u4f59\u989d " + Records.money(a.cash));
    }

    private static double available(TradeBook.Account a) {
        return a.cash - a.frozenCash;
    }

    private void order(int action, TradeBook.Account a, WireMessage request, WireMessage answer) {
        StockRecord s = server.market.find(request.get("StockCode", "").trim(), 0);
        boolean hk = "HKACCOUNT".equals(request.get("WTAccountType", ""));
        if (s == null || !(hk ? s.blocks.contains(HK_CONNECT) : s.isAShare())) {
            UserActions.error(answer, -1, "\u8bc1\u5238\u4ee3\u7801\u4e0d\u5b58\u5728");
            return;
        }
        double price = Records.parseDouble(request.get("Price", ""), -1);
        long volume = Records.parseLong(request.get("Volume", ""), -1);
        String direction = action == 350 ? "\u8f6c\u80a1" : action == 351 ? "\u56de\u552e"
                : request.get("Direction", "").trim().toUpperCase();
        String flag = request.get("bsflag", "").trim();
        if (action == 178 && direction.isEmpty() && !flag.isEmpty()) // the NEEQ page's side: 0B, 1e, 1g, 1j buy
            direction = java.util.Arrays.asList("0B", "1e", "1g", "1j").contains(flag) ? "B" : "S";
        boolean buy = direction.equals("B");
        boolean repo = s.isRepo();
        if (action == 110 && !buy && !direction.equals("S") || repo && buy) {
            UserActions.error(answer, -1, "\u4e70\u5356\u65b9\u5411\u9519\u8bef");
            return;
        }
        String priceType = request.get("PriceType", "0"); // the order page's 委托方式 (2151/2152): a market one takes the book's price
        if (action == 110 && !hk && !priceType.isEmpty() && !priceType.equals("0")) { // HK Stock Connect's are limit ones
            if (!MarketData.inSession()) {
                UserActions.error(answer, -1, "\u975e\u4ea4\u6613\u65f6\u95f4\uff0c\u4e0d\u63a5\u53d7\u5e02\u4ef7\u59d4\u6258");
                return;
            }
            double now = MarketData.price(s, MarketData.currentMinute());
            price = buy ? MarketData.tick(now, 1) : now; // where it meets the book at once
        }
        if (volume <= 0 || (buy && volume % 100 != 0)) {
            UserActions.error(answer, -1, "\u59d4\u6258\u6570\u91cf\u9519\u8bef" + (volume > 0 ? "\uff0c\u4e70\u5165\u987b\u4e3a100\u80a1\u7684\u6574\u6570\u500d" : "")); // the 100s a buy's rule alone
            return;
        }
        if (price <= 0 || price > MarketData.limit(s, true) + 1e-9 || price < MarketData.limit(s, false) - 1e-9) {
            UserActions.error(answer, -1, "\u59d4\u6258\u4ef7\u683c\u8d85\u51fa\u6da8\u8dcc\u505c\u9650\u5236");
            return;
        }
        if (!hk && !repo && !Records.wholeCents(price)) { // a share's price in whole cents
            UserActions.error(answer, -1, "\u59d4\u6258\u4ef7\u683c\u9519\u8bef\uff0c\u6700\u5c0f\u53d8\u52a8\u5355\u4f4d\u4e3a0.01\u5143");
            return;
        }
        int credit = (int) Records.parseLong(request.get("CreditType", ""), 0); // a credit page's order (TradePanel)
        TradeBook.Debt debt = a.debt(request.get("SerialNo", "")); // the 流水号 a repayment picked
        if ((credit == 4005 || credit == 4006) && (debt == null || debt.financed != (credit == 4006)
                || credit == 4005 && !debt.code.equals(s.code))) { // 买券还券 returns the stock's own lent shares
            UserActions.error(answer, -1, "\u8bf7\u9009\u62e9\u507f\u8fd8\u7684\u6d41\u6c34\u53f7");
            return;
        }
        if (credit == 4005 && volume > debt.quantity) {
            UserActions.error(answer, -1, "\u59d4\u6258\u6570\u91cf\u8d85\u8fc7\u5e94\u8fd8\u6570\u91cf" + debt.quantity);
            return;
        }
        TradeBook.Holding h = a.holdings.get(s.code);
        if (credit == 4003 || credit == 4004) { // 融资买入, 融券卖出: on the credit line, in whole lots
            if (volume % 100 != 0 || price * volume > a.creditLeft() + 1e-9) {
                UserActions.error(answer, -1, volume % 100 != 0 ? "\u59d4\u6258\u6570\u91cf\u9519\u8bef\uff0c\u987b\u4e3a100\u80a1\u7684\u6574\u6570\u500d"
                        : "\u53ef\u7528\u878d\u8d44\u878d\u5238\u989d\u5ea6\u4e0d\u8db3");
                return;
            }
        } else if (buy) {
            if (price * volume > available(a) + 1e-9) {
                UserActions.error(answer, -1, "\u53ef\u7528\u8d44\u91d1\u4e0d\u8db3");
                return;
            }
        } else if (repo) {
            if (REPO_UNIT * volume > available(a) + 1e-9) {
                UserActions.error(answer, -1, "\u53ef\u7528\u8d44\u91d1\u4e0d\u8db3");
                return;
            }
        } else if (h == null || h.sellable() < volume) {
            UserActions.error(answer, -1, "\u53ef\u7528\u80a1\u4efd\u4e0d\u8db3");
            return;
        } else if (!hk && volume % 100 != 0 && volume % 100 != h.quantity % 100) { // hundreds, or the odd shares at once
            UserActions.error(answer, -1, "\u59d4\u6258\u6570\u91cf\u9519\u8bef\uff0c\u5356\u51fa\u987b\u4e3a100\u80a1\u7684\u6574\u6570\u500d\u6216\u4e00\u6b21\u5356\u51fa\u96f6\u80a1");
            return;
        }
        int m = MarketData.currentMinute();
        double p = MarketData.price(s, m);
        TradeBook.Order o = new TradeBook.Order();
        o.no = server.trade.nextOrderNo();
        o.date = MarketData.dateKey(MarketData.today());
        o.session = MarketData.sessionDay();
        o.time = clock();
        o.code = s.code;
        o.name = s.name;
        o.holderAccount = a.holderAccount(s);
        o.direction = direction;
        o.price = price;
        o.volume = volume;
        o.action = action;
        o.creditType = credit;
        o.serialNo = debt == null ? null : debt.serialNo;
        // the first minute it can meet: placed before its session, the open; over the lunch break, the afternoon's
        o.minute = !o.date.equals(o.session) ? 0 : MarketData.inSession() ? m : m + 1;
        if (MarketData.inSession() && meets(o, p)) {
            fill(a, s, o, p);
        } else {
            o.status = "\u5df2\u62a5";
            if (buy && credit != 4003)
                a.frozenCash += price * volume;
            else if (repo)
                a.frozenCash += REPO_UNIT * volume;
            else if (!buy && credit != 4004) // 融资买入 and 融券卖出 hold the credit line (creditLeft counts them)
                h.frozen += volume;
        }
        a.orders.add(o);
        answer.put("ErrorNo", 0);
        answer.put("ErrorMessage", "\u59d4\u6258\u5df2\u63d0\u4ea4\uff0c\u5408\u540c\u53f7\uff1a" + o.no);
        answer.put("EntrustNo", o.no);
    }

    /** An order of the order page (110) meets the book at price p: a buy at the ask, a sell at p. */
    private static boolean meets(TradeBook.Order o, double p) {
        return o.action == 110 && (o.direction.equals("B") ? o.price >= MarketData.tick(p, 1) : o.price <= p);
    }

    /**
     * Fills the account's waiting orders at the first trading minute of their session, since they were placed, whose
     * price met them; one whose session (its day's, or after the close the next trading day's) is over unmet is
     * withdrawn, its cash or shares free again.
     */
    private void match(TradeBook.Account a) {
        int m = MarketData.currentMinute();
        String today = MarketData.dateKey(MarketData.today());
        for (TradeBook.Order o : a.orders) {
            if (o.backOn != null && o.backOn.compareTo(today) <= 0) { // a repo's term over: its cash back, with the interest
                StockRecord s = server.market.find(o.code, 0);
                double back = o.filledAmount * (1 + o.filledPrice / 100 * repoDays(s) / (s.isShanghai() ? 360 : 365));
                a.lent -= o.filledAmount;
                a.cash += back;
                a.addSale(o.backOn, back); // 可取 from the next trading day, as a sale's cash
                o.backOn = null;
            }
            if (!o.status.equals("\u5df2\u62a5") || o.session.compareTo(today) > 0)
                continue; // done, or waiting for a later session
            StockRecord s = server.market.find(o.code, 0);
            boolean over = o.session.compareTo(today) < 0;
            int last = Math.min(over ? MarketData.DAY_MINUTES : m, MarketData.DAY_MINUTES - 1);
            for (int t = Math.max(o.minute, 1); t <= last && o.status.equals("\u5df2\u62a5"); t++) {
                if (meets(o, MarketData.price(s, t))) {
                    release(a, o);
                    fill(a, s, o, MarketData.price(s, t));
                }
            }
            if (over && o.status.equals("\u5df2\u62a5")) {
                release(a, o);
                o.status = "\u5df2\u64a4";
            }
        }
    }

    /** The days a repo lends for, as its name gives them (GC001, R-007). */
    private static int repoDays(StockRecord s) {
        return Integer.parseInt(s.name.replaceAll("\\D", ""));
    }

    /** Frees the cash or shares a waiting order holds. */
    private static void release(TradeBook.Account a, TradeBook.Order o) {
        TradeBook.Holding h = a.holdings.get(o.code);
        if (o.creditType == 4003 || o.creditType == 4004)
            return; // held the credit line only
        if (o.direction.equals("B"))
            a.frozenCash -= o.price * o.volume;
        else if (h == null) // a repo lends cash and holds no share
            a.frozenCash -= REPO_UNIT * o.volume;
        else
            h.frozen -= o.volume;
    }

    private void cancel(TradeBook.Account a, WireMessage request, WireMessage answer) {
        for (TradeBook.Order o : a.orders) {
            if (!o.no.equals(request.get("ContactID", "").trim()) || !o.status.equals("\u5df2\u62a5"))
                continue;
            release(a, o);
            o.status = "\u5df2\u64a4";
            answer.put("ErrorNo", 0);
            answer.put("ErrorMessage", "\u64a4\u5355\u6210\u529f\uff0c\u5408\u540c\u53f7\uff1a" + o.no);
            return;
        }
        UserActions.error(answer, -1, "\u8be5\u59d4\u6258\u4e0d\u53ef\u64a4");
    }

    /** Fills the whole order at the book's price p: a buy at the ask or its limit below it, a sell at p or its limit above. */
    private static void fill(TradeBook.Account a, StockRecord s, TradeBook.Order o, double p) {
        o.filled = o.volume;
        o.filledPrice = o.direction.equals("B") ? Math.min(o.price, MarketData.tick(p, 1)) : Math.max(o.price, p);
        o.status = "\u5df2\u6210";
        if (s.isRepo()) {
            o.filledAmount = REPO_UNIT * o.filled;
            a.cash -= o.filledAmount; // lent until the term ends
            a.lent += o.filledAmount;
            o.backOn = MarketData.dateKey(MarketData.termEnd(MarketData.parseDate(o.session), repoDays(s)));
            return;
        }
        TradeBook.Holding h = a.holdings.get(s.code);
        double amount = o.filledAmount = o.filledPrice * o.filled;
        TradeBook.Debt d = a.debt(o.serialNo); // the 流水号 a repayment repays, if still owed
        if (o.creditType == 4003 || o.creditType == 4004) // 融资买入, 融券卖出: a debt of the cash or the shares, its 流水号 the order's
            a.debts.add(TradeBook.debt(o.no, o.creditType == 4003, s.code, s.marketType, o.filled, amount, o.session));
        if (o.direction.equals("B")) {
            a.cash -= o.creditType == 4003 ? 0 : amount; // 融资买入's paid with the financed cash
            long returned = o.creditType == 4005 && d != null ? Math.min(o.filled, d.quantity) : 0; // 买券还券: shares given back
            if (returned > 0) {
                d.amount = d.amount * (d.quantity - returned) / d.quantity; // its sale's share of those still owed
                d.quantity -= returned;
                if (d.quantity == 0)
                    a.debts.remove(d);
            }
            long bought = o.filled - returned;
            if (bought == 0)
                return;
            if (h == null) {
                h = new TradeBook.Holding();
                h.code = s.code;
                h.marketType = s.marketType;
                a.holdings.put(s.code, h);
            }
            h.cost = (h.cost * h.quantity + o.filledPrice * bought) / (h.quantity + bought);
            h.quantity += bought;
            String day = o.session; // the day it filled: a later look at an earlier session moves no later day back
            if (s.isAShare() && day.compareTo(h.boughtOn) >= 0) {
                h.today = (day.equals(h.boughtOn) ? h.today : 0) + bought;
                h.boughtOn = day;
            }
        } else {
            double paid = o.creditType == 4006 && d != null ? Math.min(amount, d.amount) : 0; // 卖券还款: the financed cash paid back
            if (paid > 0 && (d.amount -= paid) < 0.005)
                a.debts.remove(d);
            a.cash += amount - paid;
            a.addSale(o.session, amount - paid); // the day it filled: a later look at an earlier session moves no later day back
            if (o.creditType == 4004)
                return; // 融券卖出: lent shares, none held
            h.quantity -= o.filled;
            if (h.quantity == 0 && h.frozen == 0)
                a.holdings.remove(s.code);
        }
    }

    /**
     * The orders placed or waiting for their session on the days BeginDate to EndDate (a history query's, yyyyMMdd),
     * else the day's, newest first;
     * filledOnly: those filled (114, the trades).
     */
    private void orders(TradeBook.Account a, WireMessage request, WireMessage answer, boolean filledOnly) {
        int rows = 0;
        String today = MarketData.dateKey(MarketData.today());
        String from = request.get("BeginDate", today), to = request.get("EndDate", today);
        StringBuilder grid = new StringBuilder("\u59d4\u6258\u65f6\u95f4|\u8bc1\u5238\u4ee3\u7801|\u8bc1\u5238\u540d\u79f0|"
                + "\u4e70\u5356|\u59d4\u6258\u4ef7\u683c|\u59d4\u6258\u6570\u91cf|\u6210\u4ea4\u6570\u91cf|\u6210\u4ea4\u4ef7\u683c|"
                + "\u6210\u4ea4\u91d1\u989d|\u72b6\u6001|\u5408\u540c\u53f7|\u80a1\u4e1c\u8d26\u53f7|\u59d4\u6258\u65e5\u671f|" + EOL);
        for (int i = a.orders.size() - 1; i >= 0; i--) {
            TradeBook.Order o = a.orders.get(i);
            // an order on the days from its placing to its session's (waiting over a weekend too); a trade on its
            // session's, the day it filled
            boolean listed = o.session.compareTo(from) >= 0 && (filledOnly ? o.session : o.date).compareTo(to) <= 0;
            if (filledOnly && o.filled == 0 || !listed)
                continue;
            rows++;
            String side = o.direction.equals("B") ? "\u4e70\u5165" : o.direction.equals("S") ? "\u5356\u51fa" : o.direction;
            grid.append(o.time).append('|').append(o.code).append('|').append(o.name).append('|').append(side)
                    .append('|').append(Records.price(o.price)).append('|').append(o.volume).append('|')
                    .append(o.filled).append('|').append(Records.price(o.filledPrice)).append('|')
                    .append(Records.money(o.filledAmount)).append('|').append(o.status)
                    .append('|').append(o.no).append('|').append(o.holderAccount).append('|').append(o.date).append('|').append(EOL);
        }
        answer.put("ErrorNo", rows + 1);
        answer.put("MaxCount", rows);
        answer.put("Grid", grid);
        answer.put("BinData", Records.tableColours(0, 0, new byte[(rows + 1) * 13]));
        answer.put("StockCodeIndex", 1);
        answer.put("StockNameIndex", 2);
        answer.put("ContactIndex", 10);
    }

    private void holdings(TradeBook.Account a, WireMessage request, WireMessage answer) {
        int m = MarketData.currentMinute(), rows = 0;
        String code = request.get("StockCode", "").trim(); // a typed code (信用持仓) asks its own holding only
        String channel = request.get("Channel", "0"); // 信用持仓's 普通, 融资 (the financed cash) or 融券 (the lent shares)
        if (!channel.equals("0")) {
            StringBuilder grid = new StringBuilder("\u6d41\u6c34\u53f7|\u8bc1\u5238\u4ee3\u7801|\u8bc1\u5238\u540d\u79f0|"
                    + "\u6570\u91cf|\u91d1\u989d|\u65e5\u671f|" + EOL);
            rows = debtRows(a, channel.equals("1"), code, grid);
            answer.put("ErrorNo", rows + 1);
            answer.put("MaxCount", rows);
            answer.put("Grid", grid);
            answer.put("BinData", Records.tableColours(0, 0, new byte[(rows + 1) * 6]));
            return;
        }
        StringBuilder grid = new StringBuilder("\u8bc1\u5238\u4ee3\u7801|\u8bc1\u5238\u540d\u79f0|\u6301\u4ed3\u6570\u91cf|"
                + "\u53ef\u7528\u6570\u91cf|\u6210\u672c\u4ef7|\u6700\u65b0\u4ef7|\u5e02\u503c|\u6d6e\u52a8\u76c8\u4e8f|"
                + "\u80a1\u4e1c\u8d26\u53f7|" + EOL);
        for (TradeBook.Holding h : a.holdings.values()) {
            if (!code.isEmpty() && !code.equals(h.code)) {
                continue;
            }
            rows++;
            StockRecord s = server.market.find(h.code, h.marketType);
            double p = s == null ? h.cost : MarketData.price(s, m);
            grid.append(h.code).append('|').append(s == null ? h.code : s.name).append('|').append(h.quantity)
                    .append('|').append(h.sellable()).append('|').append(Records.money(h.cost)).append('|')
                    .append(Records.money(p)).append('|').append(Records.money(p * h.quantity)).append('|')
                    .append(Records.money((p - h.cost) * h.quantity)).append('|')
                    .append(s == null ? "" : a.holderAccount(s)).append('|').append(EOL);
        }
        answer.put("ErrorNo", rows + 1);
        answer.put("MaxCount", rows);
        answer.put("Grid", grid);
        answer.put("BinData", Records.tableColours(0, 0, new byte[(rows + 1) * 9]));
        answer.put("StockIndex", 0);
        answer.put("StockNameIndex", 1);
        answer.put("KYIndex", 3);
        answer.put("AccountIndex", 8);
    }

    /** Appends the account's debts of financed cash (else lent shares) of code (any with none) as rows "流水号|code|name|quantity|amount|date|". */
    private int debtRows(TradeBook.Account a, boolean financed, String code, StringBuilder rows) {
        int n = 0;
        for (TradeBook.Debt d : a.debts) {
            if (d.financed != financed || !code.isEmpty() && !code.equals(d.code))
                continue;
            StockRecord s = server.market.find(d.code, d.marketType);
            rows.append(d.serialNo).append('|').append(d.code).append('|').append(s == null ? d.code : s.name).append('|')
                    .append(d.quantity).append('|').append(Records.money(d.amount)).append('|').append(d.date).append('|').append(EOL);
            n++;
        }
        return n;
    }

    private void funds(TradeBook.Account a, WireMessage answer) {
        int m = MarketData.currentMinute();
        double value = 0;
        for (TradeBook.Holding h : a.holdings.values()) {
            StockRecord s = server.market.find(h.code, h.marketType);
            value += (s == null ? h.cost : MarketData.price(s, m)) * h.quantity;
        }
        answer.put("ErrorNo", 2);
        answer.put("MaxCount", 1);
        answer.put("BinData", Records.tableColours(0, 0, new byte[14]));
        answer.put("Grid", "\u5e01\u79cd|\u8d44\u91d1\u4f59\u989d|\u53ef\u7528\u8d44\u91d1|\u51bb\u7ed3\u8d44\u91d1|"
                + "\u80a1\u7968\u5e02\u503c|\u603b\u8d44\u4ea7|\u53ef\u53d6\u8d44\u91d1|" + EOL + "\u4eba\u6c11\u5e01|"
                + Records.money(a.cash) + "|" + Records.money(available(a)) + "|" + Records.money(a.frozenCash) + "|"
                + Records.money(value) + "|" + Records.money(a.cash + value + a.lent) + "|"
                + Records.money(Math.max(0, available(a) - a.salesToday())) + "|" + EOL); // 可取资金: 资金转出's limit
        answer.put("Usable", Records.money(available(a)));
        answer.put("BankVolume", Records.money(available(a)));
        answer.put("BankMoney", Records.money(a.cash));
    }

    private void sellable(TradeBook.Account a, WireMessage request, WireMessage answer) {
        TradeBook.Holding h = a.holdings.get(request.get("StockCode", "").trim());
        answer.put("ErrorNo", 0);
        answer.put("MaxCount", h == null ? 0 : h.sellable());
    }

    private void changePassword(int action, TradeBook.Account a, WireMessage request, WireMessage answer) {
        String old = request.get("password", request.get("Password", ""));
        String fresh = request.get("NewPassword", "");
        if (!(action == 432 ? a.creditPassword : a.password).equals(old)) {
            UserActions.error(answer, -2, "\u539f\u5bc6\u7801\u9519\u8bef");
            return;
        }
        if (fresh.length() < 6) {
            UserActions.error(answer, -1, "\u65b0\u5bc6\u7801\u81f3\u5c11\u987b\u67096\u4f4d");
            return;
        }
        if (action == 432) // the credit login's
            a.creditPassword = fresh;
        else
            a.password = fresh;
        answer.put("ErrorNo", 0);
        answer.put("ErrorMessage", "\u5bc6\u7801\u4fee\u6539\u6210\u529f");
    }
}
