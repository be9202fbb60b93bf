/*
 * Part of the stand-in server (see StandInServer): the app-user actions of the com.elnoza activities.
 *   46153 by funcNo: 408101 login (call_type 1 mobile+password; 2 a QQ/Weibo openid, answered ErrorNo 201 when
 *         no user has it bound, which sends the app to LinkingActivity; 3 mobile+password that binds the openid),
 *         408100 register (adds the user, binds its openid), 408104 new password, 408355 name and sex,
 *         408102/408103 bind/unbind a third-party login, hl_2015001 the capital-management key user_id_date_m.
 *         These four answer a refusal with a positive ErrorNo (1-4; 0 is success, 201 an unbound openid) and
 *         ErrorMessage: the app shows the message only for answers it routes to getData (ErrorNo >= 0).
 *         Answers carry the user's fields: mobile user_id user_name sex imagepath referrer_id
 *         weixin_statute qq_statute weibo_statute ("1" bound).
 *   32012 an SMS code for "mobileno": made at random, written to the server's log and answered as "checkcode",
 *         which RegisterActivity/RecoverPswActivity1 compare with the typed code.
 */
package standin;

import TztNetWork.WireMessage;
import java.util.Random;

class UserActions implements ActionHandler {

    private final StandInServer server;
    private final Random random = new Random();

    UserActions(StandInServer server) {
        this.server = server;
    }

    @Override
    public void answer(int action, WireMessage request, WireMessage answer) {
        if (action == 32012) {
            smsCode(request, answer);
            return;
        }
        String func = request.get("funcNo", "");
        if (func.equals("408101"))
            login(request, answer);
        else if (func.equals("408100"))
            register(request, answer);
        else if (func.equals("408104"))
            resetPassword(request, answer);
        else if (func.equals("408355"))
            updateInfo(request, answer);
        else if (func.equals("408102") || func.equals("408103"))
            bind(func.equals("408102"), request, answer);
        else if (func.equals("hl_2015001"))
            capitalKey(request, answer);
        else
            error(answer, -1, "funcNo " + func + " is not served by the stand-in server");
    }

    private void login(WireMessage request, WireMessage answer) {
        String callType = request.get("call_type", "1");
        String loginType = request.get("other_login_type", "");
        String openId = request.get("openid", "");
        UserBook.User u;
        if (callType.equals("2")) {
            u = server.users.byOpenId(loginType, openId);
            if (u == null) {
                // not bound yet: the app offers to link it to a mobile account or register one
                answer.put("ErrorNo", 201);
                answer.put("ErrorMessage", "\u8be5\u8d26\u53f7\u5c1a\u672a\u7ed1\u5b9a\u624b\u673a\u53f7");
                return;
            }
        } else {
            u = server.users.byMobile(request.get("mobile", ""));
            if (u == null) {
                error(answer, 1, "\u8be5\u624b\u673a\u53f7\u5c1a\u672a\u6ce8\u518c");
                return;
            }
            if (!u.password.equals(request.get("password", ""))) {
                error(answer, 2, "\u624b\u673a\u53f7\u6216\u5bc6\u7801\u9519\u8bef");
                return;
            }
            if (callType.equals("3") && openId.length() > 0) {
                synchronized (server.users) {
                    u.openIds.put(loginType, openId);
                }
            }
        }
        userFields(u, answer);
        answer.put("ErrorMessage", "\u767b\u5f55\u6210\u529f");
    }

    private void register(WireMessage request, WireMessage answer) {
        String mobile = request.get("mobile", "").trim();
        String password = request.get("password", "");
        if (mobile.length() != 11) {
            error(answer, 1, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return;
        }
        if (password.length() == 0) {
            error(answer, 1, "\u8bf7\u8f93\u5165\u5bc6\u7801");
            return;
        }
        if (server.users.byMobile(mobile) != null) {
            error(answer, 3, "\u8be5\u624b\u673a\u53f7\u5df2\u6ce8\u518c");
            return;
        }
        String referrer = request.get("referrer_id", "");
        if (referrer.length() > 0 && server.users.byUserId(referrer) == null
                && server.users.byMobile(referrer) == null) {
            error(answer, 4, "\u63a8\u8350\u4eba\u4e0d\u5b58\u5728");
            return;
        }
        UserBook.User u = server.users.add(mobile, password, request.get("user_name", ""),
                request.get("imagepath", ""), referrer);
        String openId = request.get("openid", "");
        if (openId.length() > 0) {
            synchronized (server.users) {
                u.openIds.put(request.get("other_sq_type", ""), openId);
            }
        }
        StandInServer.log("registered user " + u.userId + " " + mobile);
        userFields(u, answer);
        answer.put("ErrorMessage", "\u6ce8\u518c\u6210\u529f");
    }

    private void resetPassword(WireMessage request, WireMessage answer) {
        UserBook.User u = server.users.byMobile(request.get("mobile", ""));
        String password = request.get("password", "");
        if (u == null) {
            error(answer, 1, "\u8be5\u624b\u673a\u53f7\u5c1a\u672a\u6ce8\u518c");
            return;
        }
        if (password.length() == 0) {
            error(answer, 1, "\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801");
            return;
        }
        synchronized (server.users) {
            u.password = password;
        }
        answer.put("ErrorNo", 0);
        answer.put("ErrorMessage", "\u5bc6\u7801\u91cd\u7f6e\u6210\u529f");
    }

    private void updateInfo(WireMessage request, WireMessage answer) {
        UserBook.User u = server.users.byUserId(request.get("invest_id", ""));
        if (u == null) {
            error(answer, 1, "\u7528\u6237\u4e0d\u5b58\u5728");
            return;
        }
        String name = request.get("login_id", "").trim();
        synchronized (server.users) {
            if (name.length() > 0)
                u.userName = name;
            String sex = request.get("sex", "");
            if (sex.equals("0") || sex.equals("1"))
                u.sex = sex;
        }
        userFields(u, answer);
        answer.put("ErrorMessage", "\u4fee\u6539\u6210\u529f");
    }

    private void bind(boolean bind, WireMessage request, WireMessage answer) {
        UserBook.User u = server.users.byUserId(request.get("user_id", ""));
        if (u == null) {
            error(answer, -1, "\u7528\u6237\u4e0d\u5b58\u5728");
            return;
        }
        String type = request.get("other_login_type", "");
        synchronized (server.users) {
            if (bind)
                u.openIds.put(type, request.get("openid", ""));
            else
                u.openIds.remove(type);
        }
        userFields(u, answer);
        answer.put("ErrorMessage", bind ? "\u7ed1\u5b9a\u6210\u529f" : "\u89e3\u9664\u7ed1\u5b9a\u6210\u529f");
    }

    private void capitalKey(WireMessage request, WireMessage answer) {
        UserBook.User u = server.users.byUserId(request.get("user_id", ""));
        if (u == null)
            u = server.users.byMobile(request.get("mobile", ""));
        if (u == null) {
            error(answer, -1, "\u7528\u6237\u4e0d\u5b58\u5728");
            return;
        }
        answer.put("ErrorNo", 0);
        answer.put("user_id_date_m", u.userId + "_" + MarketData.now("yyyyMMdd") + "_"
                + u.mobile);
    }

    private void smsCode(WireMessage request, WireMessage answer) {
        String mobile = request.get("mobileno", "").trim();
        if (mobile.length() != 11) {
            error(answer, -1, "\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u624b\u673a\u53f7");
            return;
        }
        String code;
        synchronized (random) {
            code = String.valueOf(100000 + random.nextInt(900000));
        }
        StandInServer.log("SMS to " + mobile + ": code " + code);
        answer.put("ErrorNo", 0);
        answer.put("checkcode", code);
        answer.put("ErrorMessage", "\u9a8c\u8bc1\u7801\u5df2\u53d1\u9001");
    }

    private void userFields(UserBook.User u, WireMessage answer) {
        synchronized (server.users) {
            answer.put("ErrorNo", 0);
            answer.put("mobile", u.mobile);
            answer.put("user_id", u.userId);
            answer.put("user_name", u.userName);
            answer.put("sex", u.sex);
            answer.put("imagepath", u.imagePath);
            answer.put("referrer_id", u.referrerId);
            answer.put("weixin_statute", u.openIds.containsKey("1") ? "1" : "0");
            answer.put("qq_statute", u.openIds.containsKey("2") ? "1" : "0");
            answer.put("weibo_statute", u.openIds.containsKey("3") ? "1" : "0");
        }
    }

    static void error(WireMessage answer, int no, String message) {
        answer.put("ErrorNo", no);
        answer.put("ErrorMessage", message);
    }
}
