/*
 * Part of the stand-in server (see StandInServer): the trade accounts (data/accounts.txt) with their cash,
 * holdings and the orders of the day, as the trade actions change them. A buy order that meets the sell
 * side of the book (a sell that meets the buy side) is filled at the book's price, at once or when the market
 * comes to meet it (an order of the order page, 110); till then it waits ("已报") with its cash or shares frozen.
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
                accounts.put(a.fundAccount, a);
            } else if (f[0].equals("H")) {
                holdings.add(f);
            }
        }
        for (String[] f : holdings) {
            Account a = accounts.get(Records.field(f, 1));
            if (a == null)
                continue;
            Holding h = new Holding();
            h.code = Records.field(f, 2);
            h.marketType = (int) Records.parseLong(Records.field(f, 3), 0);
            h.quantity = Records.parseLong(Records.field(f, 4), 0);
            h.cost = Records.parseDouble(Records.field(f, 5), 0);
            a.holdings.put(h.code, h);
        }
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
