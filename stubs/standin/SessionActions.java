/*
 * Part of the stand-in server (see StandInServer): the trade session's key. 41081 (MainActivity's check on
 * resume: Account, CheckKEY) is accepted only when the key is one the server gave that account at a login
 * it has not logged out of; any other key is answered as an expired session (-204007), which the app handles by logging in anew.
 */
package standin;

import TztNetWork.WireMessage;

class SessionActions implements ActionHandler {

    private final StandInServer server;

    SessionActions(StandInServer server) {
        this.server = server;
    }

    @Override
    public void answer(int action, WireMessage request, WireMessage answer) {
        String account = request.get("Account", "").trim(); // as its login takes it
        String key = request.get("CheckKEY", "");
        // any key its logins (stock 100, credit 104) gave it, while the account is logged in
        if (key.length() > 0 && account.equals(server.sessions.get(key)) && server.sessionKeys.containsKey(account)) {
            answer.put("ErrorNo", 0);
            answer.put("ErrorMessage", "");
        } else {
            answer.put("ErrorNo", -204007);
            answer.put("ErrorMessage", "\u767b\u5f55\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
        }
    }
}
