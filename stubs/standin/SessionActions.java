/*
 * Part of the stand-in server (see StandInServer): the trade session's key. 41081 (MainActivity's check on
 * resume: Account, CheckKEY) is accepted only when the key is the one the server gave that account at its
 * login; any other key is answered as an expired session (-204007), which the app handles by logging in anew.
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
        String account = request.get("Account", "");
        String key = request.get("CheckKEY", "");
        String issued = server.sessionKeys.get(account);
        if (issued != null && key.length() > 0 && issued.equals(key)) {
            answer.put("ErrorNo", 0);
            answer.put("ErrorMessage", "");
        } else {
            answer.put("ErrorNo", -204007);
            answer.put("ErrorMessage", "\u767b\u5f55\u5df2\u5931\u6548\uff0c\u8bf7\u91cd\u65b0\u767b\u5f55");
        }
    }
}
