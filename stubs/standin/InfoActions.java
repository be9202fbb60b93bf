/*
 * Part of the stand-in server (see StandInServer): the broker's information and service actions.
 *   80/40130/41035  an article of the news data set by its id or its title (HsString or menu_id): Grid the text, title,
 *          date, AccountList the source, bmenu 0; with no id, the newest articles as Grid rows
 *          "title|date|id|source|"; 80 with a card (CardLoginPage: cardNumber/cardPwd and product, or card_no/pin;
 *          mobile_tel) activates that card of data/cards.txt once, its product and the mobile number as Grid;
 *   82     the F10 page of StockCode: Grid the stock's facts computed from its record and today's path;
 *   221/222  the service desk's page (CustomerServiceForm): Grid of a header row and the desk's state;
 *   213/25026  the speed test: Server, the address that answered;
 *   2051   an identity-authentication product's risk disclosure signed (ParentForm): RiskAccepted 1, and for a
 *          product that asks for it the mobile number its codes go to (Content, 11 digits); logged;
 *   48/41049  a friend recommended (fdMobileCode), logged;
 *   41040  a version/log report, 41047 a web page's operation (op_type, id), 44801 the account report of
 *          TztNetWork.Request (account, uniqueid, version): kept and logged.
 */
package standin;

import TztNetWork.WireMessage;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

class InfoActions implements ActionHandler {

    private static final String EOL = "\r\n";

    private final StandInServer server;
    private final Set<String> activatedCards = new HashSet<String>();

    InfoActions(StandInServer server) {
        this.server = server;
    }

    @Override
    public void answer(int action, WireMessage request, WireMessage answer) {
        switch (action) {
            case 80:
                if (request.body.containsKey("cardNumber") || request.body.containsKey("card_no")) {
                    activateCard(request, answer);
                    break;
                }
            case 40130:
            case 41035:
                article(request, answer);
                break;
            case 82:
                f10(request, answer);
                break;
            case 221:
            case 222:
                serviceDesk(answer);
                break;
            case 213:
            case 25026:
                answer.put("ErrorNo", 0);
                answer.put("Server", "127.0.0.1");
                break;
            case 2051:
                riskSigned(request, answer);
                break;
            case 48:
            case 41049: {
                String friend = request.get("fdMobileCode", request.get("StockCode", "")).trim();
                if (friend.length() == 0) {
                    UserActions.error(answer, -1, "\u8bf7\u8f93\u5165\u597d\u53cb\u624b\u673a\u53f7");
                    return;
                }
                answer.put("ErrorNo", 0);
                StandInServer.log("recommended to " + friend + " by " + request.get("MobileCode", ""));
                answer.put("ErrorMessage", "\u63a8\u8350\u6210\u529f");
                break;
            }
            default:
                // 41040, 41047, 44801: reports the server keeps and logs
                String id = request.get("uniqueid", request.get("MobileCode", ""));
                server.devices.put(id + "#" + action, new java.util.LinkedHashMap<String, String>(request.body));
                StandInServer.log("report " + action + " from " + id + ": " + request.body);
                answer.put("ErrorNo", 0);
                if (action == 41047)
                    answer.put("ErrorMessage", request.get("op_type", "").equals("1")
                            ? "\u5df2\u6536\u85cf" : "\u64cd\u4f5c\u6210\u529f");
        }
    }

    private void activateCard(WireMessage request, WireMessage answer) {
        String card = request.get("cardNumber", request.get("card_no", "")).trim();
        String password = request.get("cardPwd", request.get("pin", "")).trim();
        String[] found = null;
        try {
            for (String[] f : Records.read(new File(server.dataDir, "cards.txt")))
                if (f[0].equals(card))
                    found = f;
        } catch (IOException e) {
            StandInServer.log("cannot read cards.txt: " + e.getMessage());
        }
        if (found == null || !Records.field(found, 1).equals(password)) {
            UserActions.error(answer, -1, "\u5361\u53f7\u6216\u5bc6\u7801\u9519\u8bef"); // 卡号或密码错误
        } else if (request.body.containsKey("product") && !request.get("product", "").equals(Records.field(found, 2))) {
            UserActions.error(answer, -1, "\u8be5\u5361\u4e0d\u662f\u6240\u9009\u4ea7\u54c1\u7684\u5361"); // 该卡不是所选产品的卡
        } else {
            synchronized (activatedCards) {
                if (!activatedCards.add(card)) {
                    UserActions.error(answer, -1, "\u8be5\u5361\u5df2\u6fc0\u6d3b"); // 该卡已激活
                    return;
                }
            }
            answer.put("ErrorNo", 1);
            answer.put("MaxCount", 1);
            answer.put("Grid", "\u5361\u53f7" + card + "\u5df2\u6fc0\u6d3b\uff0c\u5f00\u901a" + Records.field(found, 3)
                    + "\uff0c\u7ed1\u5b9a\u624b\u673a" + request.get("mobile_tel", "").trim()); // 卡号…已激活，开通…，绑定手机…
        }
    }

    private void riskSigned(WireMessage request, WireMessage answer) {
        String mobile = request.get("Content", "").trim();
        if (!request.get("RiskAccepted", "").equals("1")) {
            UserActions.error(answer, -1, "\u8bf7\u5148\u9605\u8bfb\u5e76\u540c\u610f\u98ce\u9669\u63d0\u793a");
        } else if (request.body.containsKey("Content") && !mobile.matches("1\\d{10}")) {
            UserActions.error(answer, -1, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7\u7801");
        } else {
            StandInServer.log("risk disclosure signed" + (mobile.isEmpty() ? "" : ", codes to " + mobile));
            answer.put("ErrorNo", 0);
            answer.put("ErrorMessage", "\u98ce\u9669\u63ed\u793a\u4e66\u5df2\u7b7e\u7f72");
        }
    }

    private void article(WireMessage request, WireMessage answer) {
        String id = request.get("HsString", request.get("menu_id", "")).trim();
        NewsBook.Article a = id.length() == 0 ? null : server.newsBook.find(Records.parseLong(id, -1));
        for (int i = 0; a == null && i < server.newsBook.articles.size(); i++) { // or by its title, as a stock's 资讯 row (1258) names it
            if (server.newsBook.articles.get(i).title.equals(id))
                a = server.newsBook.articles.get(i);
        }
        SimpleDateFormat date = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        date.setTimeZone(MarketData.today().getTimeZone()); // Shanghai's
        if (a != null) {
            answer.put("ErrorNo", 1);
            answer.put("MaxCount", 1);
            answer.put("bmenu", 0);
            answer.put("title", a.title);
            answer.put("date", date.format(new Date(a.pubTime)));
            answer.put("AccountList", a.source);
            answer.put("Grid", a.text.replace("<br/>", EOL));
            return;
        }
        if (id.length() > 0 && !id.equals("0")) {
            UserActions.error(answer, -1, "\u8d44\u8baf\u4e0d\u5b58\u5728");
            return;
        }
        int start = Math.max(0, request.getInt("StartPos", 1) - 1);
        int max = request.getInt("MaxCount", request.getInt("maxcount", 10));
        StringBuilder grid = new StringBuilder();
        int count = 0;
        List<NewsBook.Article> all = server.newsBook.articles;
        for (int i = start; i < all.size() && count < max; i++, count++) {
            NewsBook.Article n = all.get(i);
            grid.append(n.title).append('|').append(date.format(new Date(n.pubTime))).append('|').append(n.id)
                    .append('|').append(n.source).append('|').append(EOL);
        }
        answer.put("ErrorNo", count);
        answer.put("MaxCount", all.size());
        answer.put("bmenu", 1);
        answer.put("Grid", grid);
    }

    private void f10(WireMessage request, WireMessage answer) {
        StockRecord s = server.market.find(request.get("StockCode", "").trim(), 0);
        if (s == null) {
            UserActions.error(answer, -1, "\u8bc1\u5238\u4ee3\u7801\u4e0d\u5b58\u5728");
            return;
        }
        int m = MarketData.currentMinute();
        double p = MarketData.price(s, m);
        StringBuilder text = new StringBuilder();
        text.append("\u8bc1\u5238\u540d\u79f0\uff1a").append(s.name).append(EOL);
        text.append("\u8bc1\u5238\u4ee3\u7801\uff1a").append(s.code).append(EOL);
        text.append("\u4ea4\u6613\u5e02\u573a\uff1a").append(s.isShanghai() ? "\u4e0a\u6d77" : "\u6df1\u5733").append(EOL);
        text.append("\u6628\u6536\uff1a").append(Records.money(s.previousClose)).append(EOL);
        text.append("\u6700\u65b0\uff1a").append(Records.money(p)).append(EOL);
        text.append("\u6da8\u505c\u4ef7\uff1a").append(Records.money(MarketData.limit(s, true))).append(EOL);
        text.append("\u8dcc\u505c\u4ef7\uff1a").append(Records.money(MarketData.limit(s, false))).append(EOL);
        text.append("\u6210\u4ea4\u989d\uff1a").append(String.format(Locale.US, "%.2f\u4ebf", MarketData.turnover(s, m) / 1e8))
                .append(EOL);
        answer.put("ErrorNo", 1);
        answer.put("MaxCount", 1);
        answer.put("Grid", text);
    }

    private void serviceDesk(WireMessage answer) {
        int m = MarketData.currentMinute();
        String state = m == 0 ? "\u672a\u5f00\u76d8" : m >= MarketData.DAY_MINUTES ? "\u5df2\u6536\u76d8"
                : m == 120 ? "\u5348\u95f4\u4f11\u5e02" : "\u4ea4\u6613\u4e2d";
        StringBuilder grid = new StringBuilder("\u5728\u7ebf\u5ba2\u670d|" + EOL);
        grid.append(MarketData.now("yyyy-MM-dd HH:mm")).append('|').append(EOL);
        grid.append("\u5e02\u573a\u72b6\u6001\uff1a").append(state).append('|').append(EOL);
        grid.append("\u5ba2\u670d\u5728\u7ebf\uff0c\u8bf7\u7559\u8a00\u6216\u62e8\u6253\u5ba2\u670d\u70ed\u7ebf").append('|')
                .append(EOL);
        answer.put("ErrorNo", 0);
        answer.put("MaxCount", 3);
        answer.put("Grid", grid);
    }
}
