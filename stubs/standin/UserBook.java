/*
 * Part of the stand-in server (see StandInServer): the app users (data/users.txt) and what the account
 * actions change about them at run time: registered users, new passwords, profile changes, the bound
 * third-party identities (QQ, WeChat, Weibo openids).
 */
package standin;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class UserBook {

    static class User {
        String mobile;
        String password;
        String userId;
        String userName;
        String sex;
        String imagePath;
        String referrerId;
        /** Bound third-party identities by login type ("1" WeChat, "2" QQ, "3" Weibo): openid. */
        final Map<String, String> openIds = new HashMap<String, String>();
    }

    private final Map<String, User> byMobile = new LinkedHashMap<String, User>();
    private int lastUserId;

    UserBook(File file) throws IOException {
        for (String[] f : Records.read(file)) {
            User u = new User();
            u.mobile = f[0];
            u.password = Records.field(f, 1);
            u.userId = Records.field(f, 2);
            u.userName = Records.field(f, 3);
            u.sex = Records.field(f, 4);
            u.imagePath = Records.field(f, 5);
            u.referrerId = Records.field(f, 6);
            byMobile.put(u.mobile, u);
            lastUserId = Math.max(lastUserId, (int) Records.parseLong(u.userId, 0));
        }
    }

    synchronized User byMobile(String mobile) {
        return byMobile.get(mobile);
    }

    synchronized User byUserId(String userId) {
        for (User u : byMobile.values())
            if (u.userId.equals(userId))
                return u;
        return null;
    }

    synchronized User byOpenId(String loginType, String openId) {
        if (openId == null || openId.length() == 0)
            return null;
        for (User u : byMobile.values())
            if (openId.equals(u.openIds.get(loginType)))
                return u;
        return null;
    }

    synchronized User add(String mobile, String password, String userName, String imagePath, String referrerId) {
        User u = new User();
        u.mobile = mobile;
        u.password = password;
        u.userId = String.valueOf(++lastUserId);
        u.userName = userName == null || userName.length() == 0 ? mobile : userName;
        u.sex = "0";
        u.imagePath = imagePath == null ? "" : imagePath;
        u.referrerId = referrerId == null ? "" : referrerId;
        byMobile.put(mobile, u);
        return u;
    }
}
