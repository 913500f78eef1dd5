/*
 * Stand-in for the user-centre part of the app's back end (the my tab's head): each signed-in
 * user's BM-bean account and their messages (readState 0: not read yet; type 1 system, 2 notice,
 * 3 reply, 4 praise), kept in the tables "bean_accounts" and "messages" of Store (seeded from the
 * "usercenter" object of seed.json). Reading a message is kept.
 * Requests without a known token get the token-fail status, as the real back end answers them.
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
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
                        && Store.number(m.getOrDefault("readState", 0)) == 0).size());
        // 消息中心：消息列表 (UserMessageListEntity): the user's messages newest first, of one type when
        // asked, and the unread counts of each type
        r.addForUser("api/new-message/v1/user-message/list", (req, user) -> {
            Map<String, Object> out = Store.row("messages", Store.page(messagesOf(r, user, req.param("type")),
                    req.intParam("page", 1), req.intParam("pageSize", 20)));
            long reply = unread(r, user, 3), praise = unread(r, user, 4);
            out.put("systemNum", unread(r, user, 1));
            out.put("noticeNum", unread(r, user, 2));
            out.put("replyNum", reply);
            out.put("praiseNum", praise);
            out.put("replyPraiseTotalNum", reply + praise);
            return out;
        });
        // 子消息列表: one type's messages (List<UserMessageEntity>), paged
        r.addForUser("api/new-message/v1/user-message/sub-list", (req, user) ->
                Store.page(messagesOf(r, user, req.param("type")), req.intParam("page", 1), req.intParam("pageSize", 20)));
        // 按id已读 / 按类型已读
        r.addForUser("api/new-message/v1/user-message/read-by-id", (req, user) -> {
            for (Map<String, Object> m : messagesOf(r, user, null))
                if (Store.same(m.get("id"), req.param("targetId", req.param("id")))) m.put("readState", 1);
            return null;
        });
        r.addForUser("api/new-message/v1/user-message/read-by-type", (req, user) -> {
            for (Map<String, Object> m : messagesOf(r, user, req.param("type"))) m.put("readState", 1);
            return null;
        });
    }

    private static List<Map<String, Object>> messagesOf(Router r, Map<String, Object> user, String type) {
        List<Map<String, Object>> rows = new ArrayList<>(r.store.select("messages", m -> Store.same(m.get("userId"), user.get("id"))
                && (type == null || type.isEmpty() || Store.same(m.get("type"), type))));
        rows.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("createTimeStr"))).reversed());
        return rows;
    }

    private static long unread(Router r, Map<String, Object> user, int type) {
        return messagesOf(r, user, String.valueOf(type)).stream()
                .filter(m -> Store.number(m.getOrDefault("readState", 0)) == 0).count();
    }
}
