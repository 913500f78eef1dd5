/*
 * Stand-in for the user-centre part of the app's back end (the my tab's head): each signed-in
 * user's BM-bean account and their messages (readStatus 0: not read yet), kept in the tables
 * "bean_accounts" and "messages" of Store (seeded from the "usercenter" object of seed.json).
 * Requests without a known token get the token-fail status, as the real back end answers them.
 */
package server;

import java.util.Map;

public final class UsercenterRoutes {
    private UsercenterRoutes() {
    }

    public static void register(Router r) {
        // 获取八门豆信息: the user's bean account (SyvimexPeasBean); a user without one has none yet
        r.addForUser("api/bmd-mall/v1/user-bmd/get", (req, user) -> {
            Map<String, Object> account = r.store.find("bean_accounts", "userId", user.get("id"));
            return account != null ? account
                    : Store.row("id", 0, "userId", user.get("id"), "amount", 0, "totalAmount", 0);
        });
        // 未读消息总数: the user's messages not read yet
        r.addForUser("api/new-message/v1/user-message/unread-total-num", (req, user) ->
                r.store.select("messages", m -> Store.same(m.get("userId"), user.get("id"))
                        && Store.number(m.getOrDefault("readStatus", 0)) == 0).size());
    }
}
