/*
 * Part of the stand-in server (see StandInServer): the trade accounts (data/accounts.txt) with their cash,
 * holdings and the orders of the day, as the trade actions change them. A buy order that meets the sell
 * side of the book (a sell that meets the buy side) is filled at the book's price, at once or when the market
 * comes to meet it (an order of the order page, 110); till then it waits ("已报") with its cash or shares frozen.
 * The credit side (融资融券) of an account: its credit line and its debts, financed cash and lent shares.
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class TradeBook {

    static class Holding {
        String code;
        int marketType;
        long quantity;
        long frozen;
        long today; // bought on the day boughtOn: an A share is sold from the next trading day (T+1)
        String boughtOn = "";
        double cost;

        long sellable() {
            return quantity - frozen - (boughtOn.equals(MarketData.dateKey(MarketData.today())) ? today : 0);
        }
    }

    static class Order {
        String no;
        String date; // the day it was placed, yyyyMMdd
        String session; // the day of the session it waits for: withdrawn once that day is over
        int minute; // the trading minute of that session it was placed at
        String time;
        String code;
        String name;
        String holderAccount;
        /** "B" buy, "S" sell, or the action's own name (转股, 回售). */
        String direction;
        double price;
        long volume;
        long filled;
        double filledPrice;
        double filledAmount; // 成交金额: a repo's the cash it lent
        String backOn; // a repo's: the day its cash comes back, until it has
        String status;
        int action;
        int creditType; // a credit order's page (4001-4006), else 0
        String serialNo; // the 流水号 a repayment (4005, 4006) repays
    }

    /** A credit debt by its 流水号: financed cash (amount owed for the quantity bought) or lent shares (quantity owed, sold for amount). */
    static class Debt {
        String serialNo;
        boolean financed;
        String code;
        int marketType;
        long quantity;
        double amount;
        String date;
    }

    static class Account {
        String fundAccount;
        String password;
        /** The credit (融资融券) login's password (104, changed by 432): the file's password at start. */
        String creditPassword;
        String name;
        double cash;
        double frozenCash;
        /** Cash lent by repo orders (逆回购) until their terms end, still the account's, in its total assets. */
        double lent;
        String shAccount;
        String szAccount;
        boolean agreement;
        double soldToday; // sales' cash of the day soldOn: free to buy with, back to the bank from the next day
        String soldOn = "";
        /** The linked bank account's balance and password (银证转账). */
        double bankBalance;
        String bankPassword;
        /** The bank transfers since the server started, as rows "time|business|amount|cash after|". */
        final List<String> transfers = new ArrayList<String>();
        final Map<String, Holding> holdings = new LinkedHashMap<String, Holding>();
        final List<Order> orders = new ArrayList<Order>();
        /** The credit line (授信额度) that 融资买入 and 融券卖出 draw on, and the debts they made. */
        double creditLine;
        final List<Debt> debts = new ArrayList<Debt>();

        /** The credit line less the debts (lent shares at their sale) and the waiting 融资买入 / 融券卖出 orders. */
        double creditLeft() {
            double used = 0;
            for (Debt d : debts)
                used += d.amount;
            for (Order o : orders)
                if ((o.creditType == 4003 || o.creditType == 4004) && o.status.equals("\u5df2\u62a5"))
                    used += o.price * o.volume;
            return creditLine - used;
        }

        Debt debt(String serialNo) {
            for (Debt d : debts)
                if (d.serialNo.equals(serialNo))
                    return d;
            return null;
        }

        /** Cash a sale (or a repo's end) brought on day, free from the next day; an earlier day's is free already. */
        void addSale(String day, double amount) {
            if (day.compareTo(soldOn) < 0)
                return;
            soldToday = (day.equals(soldOn) ? soldToday : 0) + amount;
            soldOn = day;
        }

        /** Today's sales' cash, which goes back to the bank from the next day. */
        double salesToday() {
            return soldOn.equals(MarketData.dateKey(MarketData.today())) ? soldToday : 0;
        }

        String holderAccount(StockRecord s) {
            return s.isShanghai() ? shAccount : szAccount;
        }
    }

    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    private int lastOrderNo;

    TradeBook(File file) throws IOException {
        List<String[]> holdings = new ArrayList<String[]>();
        for (String[] f : Records.read(file)) {
            if (f[0].equals("A")) {
                Account a = new Account();
                a.fundAccount = Records.field(f, 1);
                a.password = Records.field(f, 2);
                a.creditPassword = a.password;
                a.name = Records.field(f, 3);
                a.cash = Records.parseDouble(Records.field(f, 4), 0);
                a.shAccount = Records.field(f, 5);
                a.szAccount = Records.field(f, 6);
                a.bankBalance = Records.parseDouble(Records.field(f, 7), 0);
                a.bankPassword = Records.field(f, 8);
                a.creditLine = Records.parseDouble(Records.field(f, 9), 0);
                accounts.put(a.fundAccount, a);
            } else if (f[0].equals("H") || f[0].equals("D")) {
                holdings.add(f);
            }
        }
        for (String[] f : holdings) {
            Account a = accounts.get(Records.field(f, 1));
            if (a == null)
                continue;
            if (f[0].equals("D")) {
                a.debts.add(debt(Records.field(f, 2), Records.field(f, 3).equals("F"), Records.field(f, 4),
                        (int) Records.parseLong(Records.field(f, 5), 0), Records.parseLong(Records.field(f, 6), 0),
                        Records.parseDouble(Records.field(f, 7), 0), Records.field(f, 8)));
                continue;
            }
            Holding h = new Holding();
            h.code = Records.field(f, 2);
            h.marketType = (int) Records.parseLong(Records.field(f, 3), 0);
            h.quantity = Records.parseLong(Records.field(f, 4), 0);
            h.cost = Records.parseDouble(Records.field(f, 5), 0);
            a.holdings.put(h.code, h);
        }
    }

    static Debt debt(String serialNo, boolean financed, String code, int marketType, long quantity, double amount, String date) {
        Debt d = new Debt();
        d.serialNo = serialNo;
        d.financed = financed;
        d.code = code;
        d.marketType = marketType;
        d.quantity = quantity;
        d.amount = amount;
        d.date = date;
        return d;
    }

    synchronized Account get(String fundAccount) {
        return fundAccount == null ? null : accounts.get(fundAccount);
    }

    /** The account a holder (shareholder) account belongs to. */
    synchronized Account byHolder(String holderAccount) {
        if (holderAccount == null || holderAccount.length() == 0)
            return null;
        for (Account a : accounts.values())
            if (holderAccount.equals(a.shAccount) || holderAccount.equals(a.szAccount))
                return a;
        return null;
    }

    synchronized String nextOrderNo() {
        return String.valueOf(100000 + ++lastOrderNo);
    }
}
