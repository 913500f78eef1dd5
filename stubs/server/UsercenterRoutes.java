/*
 * Stand-in for the user-centre part of the app's back end (the my tab's head): each signed-in
 * user's BM-bean account and their messages (readState 0: not read yet; type 1 reply and praise,
 * its subType 1 a reply and 2 a praise; type 2 notice; 3 system, as the message centre's tabs ask), kept in the tables "bean_accounts" and "messages" of Store (seeded from the
 * "usercenter" object of seed.json). Reading a message is kept.
 * The coupon package (卡券包): the user's vouchers ("user_vouchers") and Syvimex-coin cards
 * ("user_bmb_cards") by state, computed from the rows: a voucher with a useTime is used, one past its
 * validEndTime expired, any other usable; a card with balance left is usable, one at 0 used up.
 * Requests without a known token get the token-fail status, as the real back end answers them.
 */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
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
            Map<String, Object> out = Store.row("messages", Store.page(messagesOf(r, user, req.param("type"), null),
                    pageOf(req), req.intParam("pageSize", 20)));
            long reply = unread(r, user, 1, "1"), praise = unread(r, user, 1, "2");
            out.put("systemNum", unread(r, user, 3, null));
            out.put("noticeNum", unread(r, user, 2, null));
            out.put("replyNum", reply);
            out.put("praiseNum", praise);
            out.put("replyPraiseTotalNum", reply + praise);
            return out;
        });
        // 子消息列表: one type's messages (List<UserMessageEntity>), of one subType when targetId names it, paged
        r.addForUser("api/new-message/v1/user-message/sub-list", (req, user) -> Store.page(
                messagesOf(r, user, req.param("type"), req.param("targetId")), pageOf(req), req.intParam("pageSize", 20)));
        // 按id已读 / 按类型已读
        r.addForUser("api/new-message/v1/user-message/read-by-id", (req, user) -> {
            for (Map<String, Object> m : messagesOf(r, user, null, null))
                if (Store.same(m.get("id"), req.param("targetId", req.param("id")))) m.put("readState", 1);
            return null;
        });
        r.addForUser("api/new-message/v1/user-message/read-by-type", (req, user) -> {
            for (Map<String, Object> m : messagesOf(r, user, req.param("type"), req.param("subType"))) m.put("readState", 1);
            return null;
        });
        // 卡券包: one state's first page of cards and vouchers (CardWrapBean)
        r.addForUser("taurus/api/cardVoucher/allList", (req, user) -> cardWrap(r, req, user));
    }

    /** flag 1 usable, 2 used (up), 3 expired: the user's cards and vouchers of that state, paged. */
    private static Map<String, Object> cardWrap(Router r, Req req, Map<String, Object> user) {
        String flag = req.param("flag", "1");
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        List<Map<String, Object>> vouchers = new ArrayList<>();
        for (Map<String, Object> v : r.store.where("user_vouchers", "userId", user.get("id"))) {
            boolean used = !String.valueOf(v.getOrDefault("useTime", "")).isEmpty();
            boolean expired = !used && String.valueOf(v.get("validEndTime")).compareTo(now) < 0;
            String state = used ? "2" : expired ? "3" : "1";
            if (!state.equals(flag)) continue;
            Map<String, Object> out = new java.util.LinkedHashMap<>(v);
            out.remove("userId");
            out.put("icon", req.serverUrl + v.get("icon"));
            out.put("validityStr", "有效期至" + String.valueOf(v.get("validEndTime")).substring(0, 10));
            out.put("expireStr", used ? "已使用" : expired ? "已过期" : "未使用");
            vouchers.add(out);
        }
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Map<String, Object> c : r.store.where("user_bmb_cards", "userId", user.get("id"))) {
            boolean usedUp = Double.parseDouble(String.valueOf(c.get("balanceStr"))) <= 0;
            if (flag.equals(usedUp ? "2" : "1")) cards.add(c);
        }
        int page = req.intParam("pageNum", 1), size = req.intParam("pageSize", 10);
        return Store.row("bmbCards", Store.page(cards, page, size), "bmbCardTotal", cards.size(),
                "vouchers", Store.page(vouchers, page, size), "voucherTotal", vouchers.size());
    }

    /** The app pages by pageNum. */
    private static int pageOf(Req req) {
        return req.intParam("pageNum", req.intParam("page", 1));
    }

    /** The user's messages newest first, of one type and subType when given (subType 0: every one). */
    private static List<Map<String, Object>> messagesOf(Router r, Map<String, Object> user, String type, String subType) {
        List<Map<String, Object>> rows = new ArrayList<>(r.store.select("messages", m -> Store.same(m.get("userId"), user.get("id"))
                && (type == null || type.isEmpty() || Store.same(m.get("type"), type))
                && (subType == null || subType.isEmpty() || "0".equals(subType) || Store.same(m.get("subType"), subType))));
        rows.sort(Comparator.comparing((Map<String, Object> m) -> String.valueOf(m.get("createTimeStr"))).reversed());
        return rows;
    }

    private static long unread(Router r, Map<String, Object> user, int type, String subType) {
        return messagesOf(r, user, String.valueOf(type), subType).stream()
                .filter(m -> Store.number(m.getOrDefault("readState", 0)) == 0).count();
    }
}
