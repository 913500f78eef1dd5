/*
 * Stand-in for the user-centre part of the app's back end (the my tab's head): each signed-in
 * user's BM-bean account and their messages (readState 0: not read yet; type 1 reply and praise,
 * its subType 1 a reply and 2 a praise; type 2 notice; 3 system, as the message centre's tabs ask), kept in the tables "bean_accounts" and "messages" of Store (seeded from the
 * "usercenter" object of seed.json). Reading a message is kept.
 * The coupon package (卡券包): the user's vouchers ("user_vouchers") and Syvimex-coin cards
 * ("user_bmb_cards") by state, computed from the rows: a voucher with a useTime is used, one past its
 * validEndTime expired, any other usable; a card with balance left is usable, one at 0 used up.
 * Merging cards (合卡) keeps the first chosen card with the chosen cards' balance and face value summed.
 * The task centre (福利中心): the tasks of "tasks" (kind sign, newUser, daily or video), each user's
 * sign-ins (appcenter's "home_signs": one a day, the streak and points computed from their dates)
 * and claimed rewards ("task_receipts", one a claim and day); a new-user task is done when the user's
 * field doneField is set, a daily one as often as the user's rows of countTable were made today, the
 * video task as often as its reward was taken today. Rewards go onto the user's bean account, each with
 * its statement ("bean_statements", which the bean records page lists). Daily tasks done on the last
 * seven days and not claimed become overdue rows ("task_overdue") to claim or delete; the time-limited
 * tasks ("limit_tasks") are listed while they run.
 * Real-name authentication (实名认证): the name and ID-card number a user submits are kept on the
 * user's row ("users": realName, idCardNumber, realNameAuthentication 1, adult from the birth date in
 * the number) once the number passes the ID card's check digit; adding one (the request then carries the
 * phone) also needs the SMS code the server sent to that phone. A module's real-name check (the
 * real-name dialogs) answers from those fields and the module's policy ("real_name_modules").
 * The user's info (个人信息): default avatars ("default_avatars"); nickname, avatar (a picture of the
 * user's own waits for the audit), birthday, sex and contact kept on the user's row; binding or
 * changing the phone with the code sent to the new one.
 * The rebates (返利申请): each app's terms ("rebate_apps"), the user's recharges that earn one
 * ("rebate_recharges") and the applications made for them ("rebate_applications"): applying, the
 * records, re-applying for one turned down, and the rebate gift codes.
 * Inviting friends (邀请好友): the page's terms ("invite_page"), the friends a user brought
 * ("invite_friends": inviterId, userId, createTime) and the income they earned the user
 * ("invite_incomes", in fen); the count and the sum are computed from those rows, each share kept
 * ("invite_shares").
 * Requests without a known token get the token-fail status, as the real back end answers them.
 */
package server;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class UsercenterRoutes {
    private UsercenterRoutes() {
    }

    public static void register(Router r) {
        assets(r);
        vip(r);
        gifts(r);
        rebates(r);
        invites(r);
        // 我的菜单 (the mine tab's menu, ContentBean): the sections of "user_items" in their order, each
        // with its entries, the icons and the server's own pages' links made absolute
        r.add("api/platform/v1/user-item/list", req -> {
            List<Map<String, Object>> sections = new ArrayList<>(r.store.table("user_items"));
            sections.sort(Comparator.comparingLong(m -> Store.number(m.get("order"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> section : sections) {
                List<Map<String, Object>> childs = new ArrayList<>();
                for (Object c : (List<?>) section.getOrDefault("childs", new ArrayList<>())) {
                    Map<String, Object> child = new LinkedHashMap<>((Map<String, Object>) c);
                    child.put("icon", req.serverUrl + child.get("icon"));
                    String link = String.valueOf(child.getOrDefault("jumpUrl", ""));
                    if (!link.isEmpty() && !link.contains("://")) child.put("jumpUrl", req.serverUrl + link);
                    childs.add(child);
                }
                out.add(Store.row("name", section.get("name"), "icon", "", "jumpUrl", "", "childs", childs));
            }
            return out;
        });
        // 获取八门豆信息: the user's bean account (SyvimexPeasBean); a user without one has none yet
        r.addForUser("api/bmd-mall/v1/user-bmd/get", (req, user) -> {
            Map<String, Object> account = r.store.find("bean_accounts", "userId", user.get("id"));
            return account != null ? account
                    : Store.row("id", 0, "userId", user.get("id"), "amount", 0, "totalAmount", 0);
        });
        // 账户扩展信息 (SyvimexPeas; the buy page's BmBiAccoutBean): the user's BM coins, VIP level and total
        // recharge from the user's row, and the counts of usable vouchers and BM-coin cards
        r.addForUser("taurus/api/user/getUserExtend", (req, user) -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            long vouchers = r.store.select("user_vouchers", v -> Store.same(v.get("userId"), user.get("id"))
                    && String.valueOf(v.getOrDefault("useTime", "")).isEmpty()
                    && String.valueOf(v.get("validEndTime")).compareTo(now) >= 0).size();
            long cards = r.store.select("user_bmb_cards", c -> Store.same(c.get("userId"), user.get("id"))
                    && Double.parseDouble(String.valueOf(c.get("balanceStr"))) > 0).size();
            Object coins = user.getOrDefault("bmbAmount", 0), recharge = user.getOrDefault("totalRecharge", 0);
            return Store.row("id", user.get("id"), "userId", user.get("id"), "bmbAmount", coins, "bmbAmountStr", coins,
                    "freeze", 0, "totalRecharge", recharge, "totalRechargeStr", recharge, "vipLevel", user.getOrDefault("vipLevel", 0),
                    "vipValue", recharge, "voucherNum", vouchers, "bmbCardNum", cards);
        });
        // 未读消息总数: the user's messages not read yet
        r.addForUser("api/new-message/v1/user-message/unread-total-num", (req, user) ->
                r.store.select("messages", m -> Store.same(m.get("userId"), user.get("id"))
                        && Store.number(m.getOrDefault("readState", 0)) == 0).size());
        // 消息中心：消息列表 (UserMessageListEntity): the user's messages newest first, of one type when
        // asked, and the unread counts of each type
        r.addForUser("api/new-message/v1/user-message/list", (req, user) -> {
            Map<String, Object> out = Store.row("messages", Store.page(replyRows(messagesOf(r, user, req.param("type"), null)),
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
                replyRows(messagesOf(r, user, req.param("type"), req.param("targetId"))), pageOf(req), req.intParam("pageSize", 20)));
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
        // 全部代金券: a page of the vouchers of one state; 代金券详情: one of the user's vouchers by its relationId
        r.addForUser("taurus/api/cardVoucher/voucherList", (req, user) -> Store.row("content", Store.page(vouchers(r, req, user),
                req.intParam("pageNum", 1), req.intParam("pageSize", 10)), "requestSuccess", true));
        r.addForUser("taurus/api/voucher/details", (req, user) -> {
            Map<String, Object> v = r.store.find("user_vouchers", "relationId", req.intParam("relationId", 0));
            if (v == null || !Store.same(v.get("userId"), user.get("id"))) return Reply.fail(StartRoutes.FAIL, "代金券不存在");
            Map<String, Object> out = voucherOut(req, v);
            out.put("useCondition", String.valueOf(v.getOrDefault("requirementAmountStr", "")).isEmpty() ? 0 : 1);
            return out;
        });
        // 代金券 (CashCouponActivity): its game-exclusive tab lists the vouchers the user took on a game's
        // details page ("app_voucher_receipts" of "app_vouchers"); its tab titles count them and the usable platform ones
        r.addForUser("api/taurus/v2/cardVoucher/list-voucher-by-source", (req, user) ->
                Store.page(gameVouchers(r, user), req.intParam("pageNum", 1), req.intParam("pageSize", 10)));
        r.addForUser("api/taurus/v2/cardVoucher/query-voucher-count", (req, user) ->
                Store.row("platformVoucherCount", vouchers(r, req, user).size(), "gameVoucherCount", gameVouchers(r, user).size()));
        // 全部八门币卡: a page of the cards of one state; 八门币卡详情: one of the user's cards by its relationId
        r.addForUser("taurus/api/cardVoucher/bmbCardList", (req, user) -> Store.row("content", Store.page(cards(r, req.param("flag", "1"), user),
                req.intParam("pageNum", 1), req.intParam("pageSize", 10)), "requestSuccess", true));
        // 使用记录 (UseRecordsActivity): the user's bills that one card paid towards ("bmbCardRelationId"), newest first
        r.addForUser("taurus/api/bmbCard/flowingList", (req, user) -> {
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> bill : r.store.where("user_bills", "userId", user.get("id"))) {
                if (!Store.same(bill.get("bmbCardRelationId"), req.param("relationId", ""))) continue;
                long amount = Store.number(bill.getOrDefault("bmbCardAmount", 0));
                records.add(0, Store.row("transName", bill.get("transName"), "transNo", bill.get("orderNo"), "orderNo", bill.get("orderNo"),
                        "createTime", bill.get("createTime"), "transAmount", amount, "transAmountNewStr", String.format("-%.2f", amount / 100.0)));
            }
            return Store.row("content", Store.page(records, req.intParam("pageNum", 1), req.intParam("pageSize", 10)), "requestSuccess", true);
        });
        r.addForUser("taurus/api/bmbCard/userDetails", (req, user) -> {
            Map<String, Object> c = r.store.find("user_bmb_cards", "relationId", req.param("relationId", ""));
            return c == null || !Store.same(c.get("userId"), user.get("id")) ? Reply.fail(StartRoutes.FAIL, "八门币卡不存在") : c;
        });
        // 合卡: the check names the card kept (the first chosen) and the summed balance; the merge adds the
        // others' balance and face value to it, removes them and answers its relationId
        r.addForUser("api/taurus/v1/user-card/check-merge-card", (req, user) -> {
            Object cards = mergeable(r, req, user);
            if (cards instanceof Reply) return cards;
            List<Map<String, Object>> chosen = (List<Map<String, Object>>) cards;
            return Store.row("masterRelationId", Store.number(chosen.get(0).get("relationId")),
                    "tipsContent", "合卡后余额共" + sum(chosen, "balanceStr") + "元，确定要合卡吗?");
        });
        r.addForUser("api/taurus/v1/user-card/merge-card", (req, user) -> {
            Object cards = mergeable(r, req, user);
            if (cards instanceof Reply) return cards;
            List<Map<String, Object>> chosen = (List<Map<String, Object>>) cards;
            Map<String, Object> kept = chosen.get(0);
            kept.put("balanceStr", sum(chosen, "balanceStr"));
            kept.put("faceValueStr", sum(chosen, "faceValueStr"));
            r.store.delete("user_bmb_cards", c -> c != kept && chosen.stream().anyMatch(x -> x == c));
            return String.valueOf(kept.get("relationId"));
        });
        // 八门豆记录 (a page of SyvimexBeanRecordInfo, bare): the user's bean statements newest first, of
        // one transFlag (income, expenditure) when asked
        r.addForUser("api/bmd-mall/v1/user-bmd-statement/list", (req, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>(r.store.select("bean_statements", t -> Store.same(t.get("userId"), user.get("id"))
                    && (req.param("transFlag", "").isEmpty() || req.param("transFlag").equals(t.get("transFlag")))));
            rows.sort(Comparator.comparing((Map<String, Object> t) -> String.valueOf(t.get("createTime"))).reversed());
            return Reply.json(Store.row("status", 1, "msg", "", "content", Store.page(rows, req.intParam("pageNum", 1), 10)));
        });
        // 币商城任务 (EarnBeansCenterInfo): the sign-in with its seven days, the new-user and daily tasks
        r.addForUser("api/task/v2/task-info/list", (req, user) -> {
            List<Map<String, Object>> news = new ArrayList<>(), daily = new ArrayList<>();
            for (Map<String, Object> task : r.store.table("tasks")) {
                if ("newUser".equals(task.get("kind"))) {
                    Map<String, Object> out = taskOut(req, task);
                    out.put("taskStatus", receipts(r, user, task, null).size() > 0 ? 1 : unclaimed(r, user, task) > 0 ? 0 : 2);
                    news.add(out);
                } else if ("daily".equals(task.get("kind")) || "video".equals(task.get("kind"))) {
                    Map<String, Object> out = taskOut(req, task);
                    out.put("completeTimes", Math.min(done(r, user, task), Store.number(task.get("times"))));
                    out.put("unclaimedTimes", unclaimed(r, user, task));
                    daily.add(out);
                }
            }
            Map<String, Object> sign = r.store.find("tasks", "kind", "sign");
            return Store.row("taskSign", sign == null ? null : signOut(r, req, user, sign), "taskNewUserList", news, "taskDailyList", daily);
        });
        // 签到: today's sign-in, worth the points of the streak's next day; a second one the same day is refused
        r.addForUser("api/task/v1/sign-task/sign", (req, user) -> {
            Map<String, Object> sign = r.store.find("tasks", "kind", "sign");
            if (sign == null) return Reply.fail(0, "签到未开放");
            if (signedOn(r, user, LocalDate.now())) return Reply.fail(21401003, "今日已签到");
            long points = dayPoints(sign, streak(r, user, LocalDate.now().minusDays(1)) + 1);
            r.store.insert("home_signs", Store.row("userId", user.get("id"), "date", LocalDate.now().toString(), "points", points));
            credit(r, user, points, String.valueOf(sign.get("name")));
            return null;
        });
        // 领取任务积分 (ReceiveAmountInfo): one unclaimed completion of task id
        r.addForUser("api/task/v1/task-info/receive-task-point", (req, user) -> {
            Map<String, Object> task = r.store.find("tasks", "id", req.param("id"));
            if (task == null || unclaimed(r, user, task) <= 0) return Reply.fail(0, "任务尚未完成");
            return Store.row("amount", claim(r, user, task, Store.number(task.get("amount")), false));
        });
        // 双倍领取 (after a reward video): one more video task, today's sign-in's extra once, or a claim
        // of task id with its video bonus
        r.addForUser("api/task/v1/task-info/receive-task-more-point", (req, user) -> {
            Map<String, Object> task = r.store.find("tasks", "id", req.param("id"));
            if (task == null) return Reply.fail(0, "任务不存在");
            long amount = Store.number(task.get("amount"));
            if ("sign".equals(task.get("kind"))) {
                Map<String, Object> today = null;
                for (Map<String, Object> s : r.store.where("home_signs", "userId", user.get("id")))
                    if (LocalDate.now().toString().equals(s.get("date"))) today = s;
                if (today == null || !receipts(r, user, task, LocalDate.now()).isEmpty())
                    return Reply.fail(0, "今日已领取");
                amount = Store.number(today.get("points"));
                claim(r, user, task, bonus(task, amount) - amount, true);
            } else if ("video".equals(task.get("kind"))) {
                if (done(r, user, task) >= Store.number(task.get("times"))) return Reply.fail(0, "今日机会已用完，请明日再来吧~");
                claim(r, user, task, amount, true);
            } else {
                if (unclaimed(r, user, task) <= 0) return Reply.fail(0, "任务尚未完成");
                claim(r, user, task, bonus(task, amount), true);
            }
            return null;
        });
        // 限时任务 (List<LimitTaskInfo>): the time-limited tasks running now, with their games; an
        // experience game is done once the user has a record of it, a recharge one by the user's paid
        // recharge orders (payStatus 1, in cents)
        r.addForUser("api/task/v1/time-limit-task/info/list", (req, user) -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            long paid = 0;
            for (Map<String, Object> o : r.store.where("rechargeOrders", "userId", user.get("id")))
                if (Store.number(o.get("payStatus")) == 1) paid += Store.number(o.get("amount"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> t : r.store.table("limit_tasks")) {
                if (String.valueOf(t.get("startTime")).compareTo(now) > 0 || String.valueOf(t.get("endTime")).compareTo(now) < 0) continue;
                List<Map<String, Object>> games = new ArrayList<>();
                for (Object appId : (List<?>) t.get("appIds")) {
                    Map<String, Object> app = r.store.find("apps", "id", appId);
                    if (app == null) continue;
                    boolean played = !r.store.select("limit_task_records", x -> Store.same(x.get("userId"), user.get("id"))
                            && Store.same(x.get("taskId"), t.get("id")) && Store.same(x.get("appId"), appId)).isEmpty();
                    games.add(Store.row("id", app.get("id"), "appId", app.get("id"), "appName", app.get("name"),
                            "icon", req.serverUrl + app.get("icon"), "taskStatus", played ? 1 : 0, "userRechargeAmount", paid));
                }
                Map<String, Object> row = new java.util.LinkedHashMap<>(t);
                row.remove("appIds");
                row.put("taskId", t.get("id"));
                row.put("taskRefAppList", games);
                out.add(row);
            }
            return out;
        });
        // 过期未领取 (List<UnclaimedListBean>): the daily tasks of the last seven days done and not
        // claimed, one kept row ("task_overdue") a task and day; deleted ones (deliveryStatus 2) are left out
        r.addForUser("api/task/v1/task-info/overdue-unclaimed/list", (req, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : overdue(r, user))
                if (Store.number(o.get("deliveryStatus")) != 2) rows.add(o);
            rows.sort(Comparator.comparing((Map<String, Object> o) -> String.valueOf(o.get("date"))).reversed());
            return Store.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10));
        });
        r.addForUser("api/task/v1/task-info/receive-overdue-task-point", (req, user) -> claimOverdue(r, user, req.param("id"), false));
        r.addForUser("api/task/v1/task-info/overdue/receive-task-more-point", (req, user) -> claimOverdue(r, user, req.param("id"), true));
        r.addForUser("api/task/v1/task-info/unclaimed/receive-point-all", (req, user) -> {
            for (Map<String, Object> o : overdue(r, user))
                if (Store.number(o.get("deliveryStatus")) == 0) claimOverdue(r, user, o.get("id"), false);
            return null;
        });
        r.addForUser("api/task/v1/task-info/unclaimed/remove", (req, user) -> {
            for (Map<String, Object> o : overdue(r, user))
                if (Store.same(o.get("id"), req.param("id")) && Store.number(o.get("deliveryStatus")) == 1) o.put("deliveryStatus", 2);
            return null;
        });
        r.addForUser("api/task/v1/task-info/unclaimed/remove-all", (req, user) -> {
            for (Map<String, Object> o : overdue(r, user))
                if (Store.number(o.get("deliveryStatus")) == 1) o.put("deliveryStatus", 2);
            return null;
        });
        // 领取卡券: the user's month card's reward for today (appcenter's "home_cards"), once
        r.addForUser("api/activity/v1/card/receive", (req, user) -> {
            for (Map<String, Object> card : r.store.where("home_cards", "userId", user.get("id"))) {
                if (!Store.same(card.get("userGoodsId"), req.param("userGoodsId"))) continue;
                if (Store.number(card.get("isReceive")) != 0) return Reply.fail(0, "今日已领取");
                card.put("isReceive", 1);
                return null;
            }
            return Reply.fail(0, "卡券不存在");
        });
        // 实名认证: realName, iDCardNumber; phone and smsCaptcha when the user adds one
        r.addForUser("api/user/v3/user-authentication/real-name", (req, user) -> {
            String name = req.param("realName", "").trim(), number = req.param("iDCardNumber", "").trim().toUpperCase();
            if (name.isEmpty()) return Reply.fail(StartRoutes.FAIL, "请输入您的真实姓名");
            if (!validIdCard(number)) return Reply.fail(StartRoutes.FAIL, "身份证号码格式不正确");
            String phone = req.param("phone");
            if (phone != null && !StartRoutes.useCode(r.store, phone, req.param("smsCaptcha")))
                return Reply.fail(StartRoutes.FAIL, StartRoutes.WRONG_CODE);
            user.put("realName", name);
            user.put("idCardNumber", number);
            user.put("realNameAuthentication", 1);
            String birth = number.substring(6, 14);
            String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
            String cut = (Integer.parseInt(today.substring(0, 4)) - 18) + today.substring(4);
            user.put("adult", birth.compareTo(cut) <= 0 ? 1 : 0);
            return "";
        });
        // 已认证的姓名和身份证号 (BmUserIDInfo): status 0 none yet, 1 passed; the real-name record page asks v2
        Router.UserRoute realName = (req, user) ->
                Store.row("realName", user.get("realName"), "idCardNumber", user.get("idCardNumber"),
                        "status", user.get("idCardNumber") == null ? 0 : 1);
        r.addForUser("api/user/v3/user-authentication/get-real-name", realName);
        r.addForUser("api/user/v2/user-authentication/get-real-name", realName);
        // a module's real-name check (ModuleUserAuthenBean): the module's policy ("real_name_modules":
        // realNameSwitch, type 1 ID card and phone, 2 ID card), the user's status (0 none, 1 passed)
        // and adultStatus from what the 实名认证 screen kept
        r.addForUser("api/user/v2/user-authentication/module/check-user", (req, user) -> {
            Map<String, Object> module = r.store.find("real_name_modules", "moduleCode", req.param("moduleCode", "common_real_name_type"));
            return Store.row("status", user.getOrDefault("realNameAuthentication", 0), "adultStatus", user.getOrDefault("adult", 0),
                    "type", module == null ? 0 : module.get("type"), "realNameSwitch", module == null ? "off" : module.get("realNameSwitch"));
        });
        // the same, masked as the page of a check in progress shows them: the name's middle, the number's 4th to 14th characters
        r.addForUser("api/user/v3/user-authentication/get-encryption-real-name", (req, user) -> {
            String name = String.valueOf(user.getOrDefault("realName", "")), number = String.valueOf(user.getOrDefault("idCardNumber", ""));
            return Store.row("realName", name.length() < 2 ? name : name.charAt(0) + "*".repeat(Math.max(1, name.length() - 2)) + (name.length() > 2 ? name.substring(name.length() - 1) : ""),
                    "idCardNumber", number.length() < 18 ? number : number.substring(0, 3) + "*".repeat(11) + number.substring(14),
                    "status", user.get("idCardNumber") == null ? 0 : 1);
        });
        userInfo(r);
        phones(r);
    }

    /**
     * 个人信息: the system's default avatars ("default_avatars"), and the user's own nickname, avatar,
     * birthday, sex and contact, kept on the user's row. A default avatar is taken at once; any
     * other picture waits for the audit (auditingAvatar, avatarAuditState 0), and a user may send one
     * every AVATAR_DAYS days (the modify limit of type 2).
     */
    private static void userInfo(Router r) {
        r.add("api/user/v1/detail/getDefaultAvatars/v2", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> avatar : r.store.table("default_avatars")) {
                out.add(Store.row("id", avatar.get("id"), "url", StartRoutes.absolute(req, avatar.get("url"))));
            }
            return out;
        });
        r.addForUser("api/user/v2/detail/modify-nickname", (req, user) -> {
            String nickname = req.param("nickname", "").trim();
            if (nickname.isEmpty() || nickname.length() > 12) return Reply.fail(StartRoutes.FAIL, "昵称为1到12个字");
            for (Map<String, Object> other : r.store.table("users")) {
                if (other != user && nickname.equals(other.get("nickname"))) return Reply.fail(StartRoutes.FAIL, "该昵称已被使用");
            }
            user.put("nickname", nickname);
            return Reply.status(Reply.SUCCESS, "昵称修改成功", nickname);
        });
        r.addForUser("api/user/v2/detail/modify-avatar", (req, user) -> {
            String avatar = req.param("avatar", "");
            if (avatar.isEmpty()) return Reply.fail(StartRoutes.FAIL, "请选择头像");
            for (Map<String, Object> row : r.store.table("default_avatars")) {
                Object url = StartRoutes.absolute(req, row.get("url"));
                if (avatar.equals(url) || avatar.equals(row.get("url"))) {
                    user.put("avatar", row.get("url"));
                    user.put("avatarAuditState", 1);
                    return Reply.status(Reply.SUCCESS, "头像修改成功", url);
                }
            }
            if (avatarLimited(user)) return Reply.fail(StartRoutes.FAIL, "自定义头像" + AVATAR_DAYS + "天内只能修改一次");
            user.put("auditingAvatar", avatar);
            user.put("avatarAuditState", 0);
            user.put("avatarTime", System.currentTimeMillis());
            return Reply.status(Reply.SUCCESS, "头像已提交，审核通过后生效", StartRoutes.absolute(req, avatar));
        });
        // the users' own pictures, as the uploader puts them into the OSS bucket (OssStandIn) under
        // "<imagesUploadPath of module USER>/<user id>/<file>": a PUT keeps one, a GET serves it
        OssStandIn.install();
        r.add("avatar/{user}/{file}", req -> {
            if ("PUT".equals(req.method)) {
                synchronized (r.store) {
                    r.store.delete("oss_objects", o -> req.path.equals(o.get("path")));
                    r.store.insert("oss_objects", Store.row("path", req.path, "type", req.header("Content-Type"), "bytes", req.body));
                }
                return Reply.bytes("text/plain", new byte[0]);
            }
            Map<String, Object> kept = r.store.find("oss_objects", "path", req.path);
            return kept == null ? Reply.notFound(req.path) : Reply.bytes(String.valueOf(kept.get("type")), (byte[]) kept.get("bytes"));
        });
        r.addForUser("api/user/v2/detail/check-modify-limit", (req, user) ->
                "2".equals(req.param("type")) && avatarLimited(user)
                        ? Store.row("limitState", 1, "limitContent", "自定义头像" + AVATAR_DAYS + "天内只能修改一次")
                        : Store.row("limitState", 0, "limitContent", ""));
        r.addForUser("v1/api/user/detail/modifyBirthday", (req, user) -> {
            String birthday = req.param("birthday", "");
            try {
                if (LocalDate.parse(birthday).isAfter(LocalDate.now())) return Reply.fail(StartRoutes.FAIL, "生日不能晚于今天");
            } catch (RuntimeException e) {
                return Reply.fail(StartRoutes.FAIL, "生日格式不正确");
            }
            user.put("birthday", birthday);
            return "";
        });
        r.addForUser("v1/api/user/detail/modifySex", (req, user) -> {
            String sex = req.param("sex", "");
            if (!"0".equals(sex) && !"1".equals(sex)) return Reply.fail(StartRoutes.FAIL, "请选择性别");
            user.put("sex", Integer.parseInt(sex));
            return "";
        });
        r.addForUser("v1/api/user/detail/modifyContact", (req, user) -> {
            String contact = req.param("contact", "").trim();
            if (!contact.matches("\\d{5,11}")) return Reply.fail(StartRoutes.FAIL, "请输入正确的手机号或QQ号");
            user.put("contact", contact);
            return contact;
        });
    }

    /** 绑定手机 (a user without a phone) and 换绑手机 (oldPhone to newPhone), each with the code sent to the new phone. */
    private static void phones(Router r) {
        r.addForUser("v1/api/user/phone/bindPhone", (req, user) -> {
            if (!String.valueOf(user.getOrDefault("phone", "")).isEmpty()) return Reply.fail(StartRoutes.FAIL, "已绑定手机号");
            return bind(r, user, req.param("phone", ""), req.param("smsCaptcha"));
        });
        r.addForUser("api/user/v1/phone/more-binding", (req, user) -> {
            if (!Store.same(user.get("phone"), req.param("oldPhone"))) return Reply.fail(StartRoutes.FAIL, "原手机号不正确");
            return bind(r, user, req.param("newPhone", ""), req.param("smsCaptcha"));
        });
    }

    private static Object bind(Router r, Map<String, Object> user, String phone, String code) {
        if (!phone.matches("1\\d{10}")) return Reply.fail(StartRoutes.FAIL, "手机号格式不正确");
        Map<String, Object> other = r.store.find("users", "phone", phone);
        if (other != null && other != user) return Reply.fail(StartRoutes.PHONE_EXISTS, "该手机号已绑定其他账号");
        if (!StartRoutes.useCode(r.store, phone, code)) return Reply.fail(StartRoutes.FAIL, StartRoutes.WRONG_CODE);
        user.put("phone", phone);
        return "";
    }

    /** Days between two custom avatars a user sends. */
    private static final int AVATAR_DAYS = 7;

    private static boolean avatarLimited(Map<String, Object> user) {
        return System.currentTimeMillis() - Store.number(user.getOrDefault("avatarTime", 0)) < AVATAR_DAYS * 24L * 3600 * 1000;
    }

    // ---- assets side (vip-5): the activity centre ----

    /**
     * 活动中心: the activities of "webActivities" (the web part's pages, each opened at h5/activity/{code}),
     * paged by pageNum and pgeSize; an activity's state comes from its startTime and endTime
     * ("yyyy-MM-dd HH:mm:ss", either absent: open on that side): 2 not started, 1 running, 0 ended.
     */
    private static void assets(Router r) {
        // 渠道开关 (ChannelBean: id, name, code, switchFlag): the pay channels' switches that "payChannelSwitches"
        // keeps; the my-coins page asks for them before it opens recharge
        r.addForUser("taurus/api/channelSwitch/info", (req, user) -> r.store.table("payChannelSwitches"));
        r.add("api/activity-new/v1/activity/list", req -> {
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : r.store.table("webActivities")) {
                Object start = a.get("startTime"), end = a.get("endTime");
                int status = start != null && now.compareTo(String.valueOf(start)) < 0 ? 2
                        : end != null && now.compareTo(String.valueOf(end)) > 0 ? 0 : 1;
                out.add(Store.row("id", a.get("id"), "name", a.get("activityCode"), "title", a.get("title"),
                        "introduction", a.get("content"), "icon", req.serverUrl + a.get("icon"),
                        "jumpUrl", req.serverUrl + "h5/activity/" + a.get("activityCode"), "startTime", start,
                        "endTime", end, "status", status, "statusStr", status == 2 ? "未开始" : status == 1 ? "进行中" : "已结束"));
            }
            return Store.page(out, pageOf(req), req.intParam("pgeSize", req.intParam("pageSize", 10)));
        });
        // 我的账单 (a page of BillBean in AtModelPageInfo's content): the user's bills of "user_bills" newest
        // first, made on startDate to endDate (yyyy-MM-dd, both kept) when asked; amounts are in fen, shown in yuan
        r.addForUser("taurus/api/consume/bill", (req, user) -> {
            String from = req.param("startDate", ""), to = req.param("endDate", "");
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> b : r.store.select("user_bills", b -> Store.same(b.get("userId"), user.get("id")))) {
                String day = String.valueOf(b.get("createTime")).substring(0, 10);
                if (!from.isEmpty() && day.compareTo(from) < 0 || !to.isEmpty() && day.compareTo(to) > 0) continue;
                Map<String, Object> out = new java.util.LinkedHashMap<>(b);
                for (String k : new String[]{"rmbAmount", "voucherAmount", "bmbCardAmount", "bmbAmount", "transAmount"})
                    out.put(k + "Str", String.format("%.2f", Store.number(b.getOrDefault(k, 0)) / 100.0));
                rows.add(out);
            }
            rows.sort(Comparator.comparing((Map<String, Object> b) -> String.valueOf(b.get("createTime"))).reversed());
            return Store.row("content", Store.page(rows, pageOf(req), req.intParam("pageSize", 10)), "requestSuccess", true);
        });
    }

    /** The user's overdue rows, adding one for each daily task done on a past day (of seven) and not claimed. */
    private static List<Map<String, Object>> overdue(Router r, Map<String, Object> user) {
        for (Map<String, Object> task : r.store.where("tasks", "kind", "daily")) {
            for (int back = 1; back <= 7; back++) {
                String day = LocalDate.now().minusDays(back).toString();
                long done = Math.min(Store.number(task.get("times")), r.store.select(String.valueOf(task.get("countTable")),
                        row -> Store.same(row.get(task.get("userField")), user.get("id"))
                                && String.valueOf(row.get("create_time")).startsWith(day)).size());
                long claimed = receipts(r, user, task, LocalDate.parse(day)).size();
                boolean kept = !r.store.select("task_overdue", o -> Store.same(o.get("userId"), user.get("id"))
                        && Store.same(o.get("taskId"), task.get("id")) && day.equals(o.get("date"))).isEmpty();
                if (done > claimed && !kept) {
                    Map<String, Object> o = Store.row("userId", user.get("id"), "taskId", task.get("id"), "date", day,
                            "desc", task.get("name"), "amount", (done - claimed) * Store.number(task.get("amount")), "deliveryStatus", 0);
                    if (task.get("videoRewardRule") != null)
                        o.put("taskRefIncentiveVideo", Store.row("videoReward", 1, "videoRewardRule", task.get("videoRewardRule"),
                                "ruleCardinalNumber", task.get("ruleCardinalNumber")));
                    r.store.insert("task_overdue", o);
                }
            }
        }
        return r.store.where("task_overdue", "userId", user.get("id"));
    }

    /** Claims one overdue row waiting (deliveryStatus 0), with the task's video bonus when more. */
    private static Object claimOverdue(Router r, Map<String, Object> user, Object id, boolean more) {
        for (Map<String, Object> o : r.store.where("task_overdue", "userId", user.get("id"))) {
            if (!Store.same(o.get("id"), id) || Store.number(o.get("deliveryStatus")) != 0) continue;
            Map<String, Object> task = r.store.find("tasks", "id", o.get("taskId"));
            long amount = Store.number(o.get("amount"));
            o.put("deliveryStatus", 1);
            credit(r, user, more && task != null ? bonus(task, amount) : amount, "过期领取：" + o.get("desc"));
            return null;
        }
        return Reply.fail(0, "奖励不存在或已领取");
    }

    private static Map<String, Object> taskOut(Req req, Map<String, Object> task) {
        Map<String, Object> out = Store.row("id", task.get("id"), "taskId", task.get("id"), "code", task.get("code"),
                "name", task.get("name"), "description", task.get("description"), "icon", req.serverUrl + task.get("icon"),
                "jumpUrl", task.get("jumpUrl"), "unit", task.get("unit"), "times", task.getOrDefault("times", 1),
                "taskReward", Store.row("amount", task.get("amount")));
        if (task.get("videoRewardRule") != null)
            out.put("taskRefIncentiveVideo", Store.row("videoReward", 1, "videoRewardRule", task.get("videoRewardRule"),
                    "ruleCardinalNumber", task.get("ruleCardinalNumber")));
        return out;
    }

    /** The sign-in (TaskSignInfo): signed today or not, the streak, and yesterday to five days ahead with their points. */
    private static Map<String, Object> signOut(Router r, Req req, Map<String, Object> user, Map<String, Object> sign) {
        LocalDate today = LocalDate.now();
        boolean signedToday = signedOn(r, user, today);
        long streak = streak(r, user, signedToday ? today : today.minusDays(1));
        List<Map<String, Object>> nodes = new ArrayList<>();
        for (int i = -1; i <= 5; i++) {
            LocalDate day = today.plusDays(i);
            Object got = null;
            for (Map<String, Object> s : r.store.where("home_signs", "userId", user.get("id")))
                if (day.toString().equals(s.get("date"))) got = s.get("points");
            long next = i < 0 ? 1 : (signedToday ? streak + i : streak + 1 + i);
            nodes.add(Store.row("date", day.toString(), "point", got != null ? Store.number(got) : dayPoints(sign, next)));
        }
        Map<String, Object> out = taskOut(req, sign);
        out.put("taskStatus", signedToday ? 1 : 0);
        out.put("continueSignDay", streak);
        out.put("dateNodeList", nodes);
        return out;
    }

    private static boolean signedOn(Router r, Map<String, Object> user, LocalDate day) {
        for (Map<String, Object> s : r.store.where("home_signs", "userId", user.get("id")))
            if (day.toString().equals(s.get("date"))) return true;
        return false;
    }

    /** Days signed in a row up to and with last (0 when last wasn't signed). */
    private static long streak(Router r, Map<String, Object> user, LocalDate last) {
        long days = 0;
        while (signedOn(r, user, last.minusDays(days))) days++;
        return days;
    }

    /** The points of the streak's day n (from 1): the sign task's dayPoints, over again each week. */
    @SuppressWarnings("unchecked")
    private static long dayPoints(Map<String, Object> sign, long n) {
        List<Object> points = (List<Object>) sign.get("dayPoints");
        return Store.number(points.get((int) ((Math.max(n, 1) - 1) % points.size())));
    }

    /** The amount with the task's video bonus: plus ruleCardinalNumber ("add"), or times it ("multiply"). */
    private static long bonus(Map<String, Object> task, long amount) {
        double n = Double.parseDouble(String.valueOf(task.getOrDefault("ruleCardinalNumber", 0)));
        return "multiply".equals(task.get("videoRewardRule")) ? (long) (amount * n)
                : "add".equals(task.get("videoRewardRule")) ? amount + (long) n : amount;
    }

    /** The user's claims of the task, of day (null: of any day). */
    private static List<Map<String, Object>> receipts(Router r, Map<String, Object> user, Map<String, Object> task, LocalDate day) {
        return r.store.select("task_receipts", t -> Store.same(t.get("userId"), user.get("id"))
                && Store.same(t.get("taskId"), task.get("id")) && (day == null || day.toString().equals(t.get("date"))));
    }

    /** How often the user did the task: a new-user task once its field is set, a daily one today, the video task as
     * often as its reward was taken today (each reward follows one video watched, so none waits to be claimed). */
    private static long done(Router r, Map<String, Object> user, Map<String, Object> task) {
        if ("newUser".equals(task.get("kind"))) {
            Object v = user.get(String.valueOf(task.get("doneField")));
            return v == null || String.valueOf(v).isEmpty() || Store.number(v) == 0 ? 0 : 1;
        }
        if ("video".equals(task.get("kind"))) return receipts(r, user, task, LocalDate.now()).size();
        String today = LocalDate.now().toString();
        return r.store.select(String.valueOf(task.get("countTable")), row -> Store.same(row.get(task.get("userField")), user.get("id"))
                && String.valueOf(row.get("create_time")).startsWith(today)).size();
    }

    /** Completions not claimed yet: of today's (up to times) for daily and video tasks, of all for new-user ones. */
    private static long unclaimed(Router r, Map<String, Object> user, Map<String, Object> task) {
        boolean once = "newUser".equals(task.get("kind"));
        long times = once ? 1 : Store.number(task.get("times"));
        return Math.max(0, Math.min(done(r, user, task), times) - receipts(r, user, task, once ? null : LocalDate.now()).size());
    }

    private static long claim(Router r, Map<String, Object> user, Map<String, Object> task, long amount, boolean video) {
        r.store.insert("task_receipts", Store.row("userId", user.get("id"), "taskId", task.get("id"),
                "date", LocalDate.now().toString(), "amount", amount, "video", video));
        credit(r, user, amount, String.valueOf(task.get("name")));
        return amount;
    }

    /** Adds beans to the user's account, opening one when they have none, with its statement. */
    private static void credit(Router r, Map<String, Object> user, long amount, String name) {
        r.store.insert("bean_statements", Store.row("userId", user.get("id"), "transFlag", "income", "transName", name,
                "amount", amount, "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        Map<String, Object> account = r.store.find("bean_accounts", "userId", user.get("id"));
        if (account == null)
            account = r.store.insert("bean_accounts", Store.row("userId", user.get("id"), "amount", 0, "totalAmount", 0));
        account.put("amount", Store.number(account.get("amount")) + amount);
        account.put("totalAmount", Store.number(account.get("totalAmount")) + amount);
    }

    /** An 18-character resident ID number whose last character is its ISO 7064 check digit. */
    static boolean validIdCard(String number) {
        if (!number.matches("\\d{17}[\\dX]")) return false;
        int[] weight = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (number.charAt(i) - '0') * weight[i];
        return "10X98765432".charAt(sum % 11) == number.charAt(17);
    }

    /** The user's vouchers in the state of flag (1 usable, 2 used, 3 expired). */
    private static List<Map<String, Object>> vouchers(Router r, Req req, Map<String, Object> user) {
        List<Map<String, Object>> vouchers = new ArrayList<>();
        for (Map<String, Object> v : r.store.where("user_vouchers", "userId", user.get("id"))) {
            Map<String, Object> out = voucherOut(req, v);
            if (out.remove("state").equals(req.param("flag", "1"))) vouchers.add(out);
        }
        return vouchers;
    }

    /** The vouchers the user took on games' details pages, each limited to its game, in the order taken. */
    private static List<Map<String, Object>> gameVouchers(Router r, Map<String, Object> user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> receipt : r.store.where("app_voucher_receipts", "userId", user.get("id"))) {
            Map<String, Object> v = r.store.find("app_vouchers", "id", receipt.get("voucherId"));
            if (v == null) continue;
            Map<String, Object> app = r.store.find("apps", "id", v.get("appId"));
            Map<String, Object> out = new LinkedHashMap<>(v);
            out.put("relationId", receipt.get("id"));
            out.put("suitScopeStr", "仅限《" + (app == null ? "" : app.get("name")) + "》使用");
            out.put("validityStr", "长期有效");
            list.add(out);
        }
        return list;
    }

    /** A voucher as the app reads it, with its state ("state": 1 usable, 2 used, 3 expired) computed from the row. */
    private static Map<String, Object> voucherOut(Req req, Map<String, Object> v) {
        String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        boolean used = !String.valueOf(v.getOrDefault("useTime", "")).isEmpty();
        boolean expired = !used && String.valueOf(v.get("validEndTime")).compareTo(now) < 0;
        Map<String, Object> out = new java.util.LinkedHashMap<>(v);
        out.remove("userId");
        out.put("icon", req.serverUrl + v.get("icon"));
        out.put("validityStr", "有效期至" + String.valueOf(v.get("validEndTime")).substring(0, 10));
        out.put("expireStr", used ? "已使用" : expired ? "已过期" : "未使用");
        out.put("state", used ? "2" : expired ? "3" : "1");
        return out;
    }

    /** The day the VIP achievement plan began: users who registered since then are on it. */
    static final String VIP_PLAN_START = "2026-06-01";

    /**
     * The user's VIP plan (BmNewUserInfo.discountPlan): 1, the achievement plan, for a user registered
     * on or after VIP_PLAN_START; 0 for the older users, who keep the coin-card rebate.
     */
    static int discountPlan(Map<String, Object> user) {
        return String.valueOf(user.getOrDefault("registerTime", "")).compareTo(VIP_PLAN_START) >= 0 ? 1 : 0;
    }

    /** The user's Syvimex-coin cards of one state: flag 1 usable (balance left), 2 used up. */
    private static List<Map<String, Object>> cards(Router r, String flag, Map<String, Object> user) {
        List<Map<String, Object>> cards = new ArrayList<>();
        for (Map<String, Object> c : r.store.where("user_bmb_cards", "userId", user.get("id"))) {
            boolean usedUp = Double.parseDouble(String.valueOf(c.get("balanceStr"))) <= 0;
            if (flag.equals(usedUp ? "2" : "1")) cards.add(c);
        }
        return cards;
    }

    /** The user's usable cards that ids names, in its order; a failure when fewer than two, or a recycling refund's card among others. */
    private static Object mergeable(Router r, Req req, Map<String, Object> user) {
        List<Map<String, Object>> chosen = new ArrayList<>();
        List<Map<String, Object>> usable = cards(r, "1", user);
        for (String id : req.param("ids", "").split(",")) {
            Map<String, Object> c = usable.stream().filter(u -> Store.same(u.get("relationId"), id.trim())).findFirst().orElse(null);
            if (c == null) return Reply.fail(StartRoutes.FAIL, "八门币卡不存在或已用完");
            if (!chosen.contains(c)) chosen.add(c);
        }
        if (chosen.size() < 2) return Reply.fail(StartRoutes.FAIL, "合卡不能小于2张");
        for (Map<String, Object> c : chosen)
            if (Store.number(c.get("sourceGroupType")) == 4) return Reply.fail(StartRoutes.FAIL, "抱歉，回收返还发放的八门币卡不支持与其他卡合并~");
        return chosen;
    }

    private static String sum(List<Map<String, Object>> cards, String field) {
        java.math.BigDecimal total = java.math.BigDecimal.ZERO;
        for (Map<String, Object> c : cards) total = total.add(new java.math.BigDecimal(String.valueOf(c.getOrDefault(field, "0"))));
        return total.stripTrailingZeros().toPlainString();
    }

    /** flag 1 usable, 2 used (up), 3 expired: the user's cards and vouchers of that state, paged. */
    private static Map<String, Object> cardWrap(Router r, Req req, Map<String, Object> user) {
        String flag = req.param("flag", "1");
        List<Map<String, Object>> vouchers = vouchers(r, req, user);
        List<Map<String, Object>> cards = cards(r, flag, user);
        int page = req.intParam("pageNum", 1), size = req.intParam("pageSize", 10);
        return Store.row("bmbCards", Store.page(cards, page, size), "bmbCardTotal", cards.size(),
                "vouchers", Store.page(vouchers, page, size), "voucherTotal", vouchers.size());
    }

    // --- 会员中心 (VipCenterActivity): the level table "vip_grades" (level, name, neededAmount in cents),
    // the privileges "vip_privileges" (each held from its level up, of type 1-4: game, platform,
    // service, care). The user's growth value is the total recharge of his row, his level the highest
    // one of the table it reaches; the upgrade tip is given once a level ("vip_tips_seen"), an
    // accumulated-recharge task's reward once ("vip_task_draws"), a month's task's once a month ("monthly_task_draws"). ---
    private static void vip(Router r) {
        r.addForUser("taurus/api/vip/allPrivilege", (req, user) -> {
            long value = Store.number(user.getOrDefault("totalRecharge", 0)), level = vipLevel(r, value);
            List<Map<String, Object>> privileges = new ArrayList<>();
            for (Map<String, Object> p : r.store.table("vip_privileges")) {
                Map<String, Object> out = privilegeOut(req, p, level);
                out.put("currentLevel", level);
                privileges.add(out);
            }
            Object coins = user.getOrDefault("bmbAmount", 0);
            // the levels from VIP1 up: the app reads the entry at the user's level as the next level's need
            List<Map<String, Object>> levels = new ArrayList<>();
            for (Map<String, Object> g : grades(r)) if (Store.number(g.get("level")) > 0) levels.add(g);
            return Store.row("userExtend", Store.row("userId", user.get("id"), "bmbAmount", coins, "bmbAmountStr", coins,
                            "totalRecharge", value, "totalRechargeStr", String.valueOf(value / 100), "vipValue", value),
                    "userVipLevels", levels, "userVipPrivilegeVo", privileges);
        });
        // the privileges a level holds, grouped by type ("1".."4"); permissionMark 1 where the user's
        // own level holds it too, 0 where it is locked for him
        r.addForUser("api/taurus/v1/vip-privilege/list", (req, user) -> {
            long browsed = req.intParam("level", 0), level = vipLevel(r, Store.number(user.getOrDefault("totalRecharge", 0)));
            Map<String, List<Map<String, Object>>> out = new LinkedHashMap<>();
            for (Map<String, Object> p : r.store.select("vip_privileges", p -> Store.number(p.get("level")) <= browsed)) {
                out.computeIfAbsent(String.valueOf(p.get("type")), k -> new ArrayList<>()).add(privilegeOut(req, p, level));
            }
            return out;
        });
        r.addForUser("api/taurus/v1/vip-privilege/open-details", (req, user) -> {
            Map<String, Object> p = r.store.find("vip_privileges", "id", req.intParam("id", 0));
            if (p == null) return Reply.fail(0, "特权不存在");
            return Store.row("code", p.get("code"), "id", p.get("id"), "jumpUrl", p.getOrDefault("jumpUrl", ""),
                    "newJumpUrl", p.getOrDefault("jumpUrl", ""), "level", p.get("level"),
                    "openTitle", "VIP" + p.get("level") + "及以上可享" + p.get("privilegeName"),
                    "openIntroduce", p.getOrDefault("introduce", ""), "privilegeName", p.get("privilegeName"),
                    "tableViews", new ArrayList<>(),
                    "currentVipLevel", vipLevel(r, Store.number(user.getOrDefault("totalRecharge", 0))));
        });
        r.addForUser("api/taurus/v1/vip/new-rule-upgrade-tips", (req, user) -> {
            long level = vipLevel(r, Store.number(user.getOrDefault("totalRecharge", 0)));
            boolean seen = !r.store.select("vip_tips_seen", t -> Store.same(t.get("userId"), user.get("id"))
                    && Store.number(t.get("level")) >= level).isEmpty();
            if (level == 0 || seen) return null;
            r.store.insert("vip_tips_seen", Store.row("userId", user.get("id"), "level", level));
            return Store.row("nickname", user.get("nickname"), "vipLevel", level);
        });
        // 每月成就 (LeadingTheWayEntity): the month, the user's level, the month's tasks of
        // "achievement_monthly_tasks" (code month_sign counts the user's sign-ins of this month) and
        // the accumulated-recharge stages, a level of the table each
        r.addForUser("api/achievement/v1/achievement-task/list", (req, user) -> {
            String month = LocalDate.now().toString().substring(0, 7);
            List<Map<String, Object>> monthly = new ArrayList<>(), accumulated = new ArrayList<>();
            for (Map<String, Object> t : r.store.table("achievement_monthly_tasks")) {
                long times = Store.number(t.get("taskTimes")), done = "month_sign".equals(t.get("code"))
                        ? r.store.select("home_signs", h -> Store.same(h.get("userId"), user.get("id"))
                                && String.valueOf(h.get("date")).startsWith(month)).size() : 0;
                Map<String, Object> out = monthOut(t);
                out.put("completeTimes", Math.min(done, times));
                out.put("taskStatus", monthDraw(r, user, t.get("taskId"), month) != null ? 0 : done >= times ? 2 : 1);
                monthly.add(out);
            }
            for (Map<String, Object> g : grades(r)) if (Store.number(g.get("level")) > 0) accumulated.add(stageOut(r, user, g));
            return Store.row("monthStr", month, "vipLevel", vipLevel(r, Store.number(user.getOrDefault("totalRecharge", 0))),
                    "monthlyAchievement", monthly, "accumulatedAchievement", accumulated);
        });
        // 成就值明细: a record a drawn stage (income), newest first; transFlag "" all, income or expenditure
        r.addForUser("api/achievement/v1/user-achievement/list-details", (req, user) -> {
            List<Map<String, Object>> records = new ArrayList<>();
            String flag = req.param("transFlag", "");
            for (Map<String, Object> d : r.store.where("vip_task_draws", "userId", user.get("id"))) {
                if (!flag.isEmpty() && !flag.equals("income")) continue;
                records.add(0, Store.row("amount", Store.number(d.get("level")) * 10, "transFlag", "income",
                        "transName", "累充成就VIP" + d.get("level"), "createTime", d.getOrDefault("createTime", "")));
            }
            for (Map<String, Object> d : r.store.where("monthly_task_draws", "userId", user.get("id"))) {
                if (!flag.isEmpty() && !flag.equals("income")) continue;
                records.add(0, Store.row("amount", d.get("achievement"), "transFlag", "income",
                        "transName", d.get("name"), "createTime", d.get("createTime")));
            }
            return Store.page(records, req.intParam("pageNum", 1), req.intParam("pageSize", 10));
        });
        // 我的成就: the achievement value of the stages the user drew
        r.addForUser("api/achievement/v1/user-achievement/my-achievement", (req, user) -> {
            long amount = 0;
            for (Map<String, Object> d : r.store.where("vip_task_draws", "userId", user.get("id"))) amount += Store.number(d.get("level")) * 10;
            for (Map<String, Object> d : r.store.where("monthly_task_draws", "userId", user.get("id"))) amount += Store.number(d.get("achievement"));
            return Store.row("userId", user.get("id"), "amount", amount, "totalAmount", amount);
        });
        // 累充成就之路: a task a level of the table, done when the total recharge reaches it
        r.addForUser("api/achievement/v1/achievement-task/accumulated-task/user-task-list", (req, user) -> {
            long value = Store.number(user.getOrDefault("totalRecharge", 0));
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (Map<String, Object> g : grades(r)) {
                long level = Store.number(g.get("level")), need = Store.number(g.get("neededAmount"));
                if (level == 0) continue;
                int status = value < need ? 1 : drawn(r, user, level) ? 3 : 2;
                tasks.add(Store.row("taskId", level, "level", level, "levelName", g.get("name"), "achievement", level * 10,
                        "taskName", "累充" + need / 100 + "元", "condition", "累计充值满" + need / 100 + "元",
                        "completeValue", value, "showStatus", 1, "taskStatus", status));
            }
            return tasks;
        });
        // 所有成就: the stages of the road, each a level of the table, with the achievement value it gives
        r.addForUser("api/achievement/v1/achievement-task/accumulated-task/level-list", (req, user) -> {
            List<Map<String, Object>> stages = new ArrayList<>();
            for (Map<String, Object> g : grades(r)) {
                long level = Store.number(g.get("level")), need = Store.number(g.get("neededAmount"));
                if (level > 0) stages.add(Store.row("level", level, "name", g.get("name"), "achievement", level * 10,
                        "taskName", "累计充值满" + need / 100 + "元"));
            }
            return stages;
        });
        // a month's task done is drawn once that month: its achievement value (times its rate in a multiplier period) is the user's, the task answers drawn (0)
        r.addForUser("api/achievement/v1/achievement-task/monthly-task/draw", (req, user) -> {
            String month = LocalDate.now().toString().substring(0, 7);
            Map<String, Object> t = r.store.find("achievement_monthly_tasks", "taskId", req.intParam("id", 0));
            if (t == null) return Reply.fail(0, "任务不存在");
            long done = r.store.select("home_signs", h -> Store.same(h.get("userId"), user.get("id"))
                    && String.valueOf(h.get("date")).startsWith(month)).size();
            if (done < Store.number(t.get("taskTimes"))) return Reply.fail(0, "任务未完成");
            if (monthDraw(r, user, t.get("taskId"), month) != null) return Reply.fail(0, "已领取");
            Map<String, Object> out = monthOut(t);
            double rate = Store.number(out.get("currentInMultiplePeriods")) == 1 ? Double.parseDouble(String.valueOf(t.get("multipleRateStr"))) : 1;
            r.store.insert("monthly_task_draws", Store.row("userId", user.get("id"), "taskId", t.get("taskId"), "month", month,
                    "achievement", Math.round(Store.number(t.get("achievement")) * rate), "name", t.get("name"),
                    "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            out.put("completeTimes", Store.number(t.get("taskTimes")));
            out.put("taskStatus", 0);
            return out;
        });
        // 成就规则 (BmConstants.DETAILS_OF_ACHIEVEMENTS, the leading-the-way page's rules link): the month's tasks and the stages
        r.add("syvimex-h5/achievement/rule", req -> {
            StringBuilder body = new StringBuilder("<h2>每月成就</h2><ul>");
            for (Map<String, Object> t : r.store.table("achievement_monthly_tasks"))
                body.append("<li>").append(t.get("name")).append("：").append(t.get("taskStr")).append("</li>");
            body.append("</ul><h2>累充成就</h2><ul>");
            for (Map<String, Object> g : grades(r)) if (Store.number(g.get("level")) > 0)
                body.append("<li>").append(g.get("name")).append("：累计充值满").append(Store.number(g.get("neededAmount")) / 100)
                        .append("元得").append(Store.number(g.get("level")) * 10).append("成就</li>");
            return WebRoutes.page("成就规则", body.append("</ul>").append(WebRoutes.button("obj.closePage()", "关闭")).toString());
        });
        r.addForUser("api/achievement/v1/achievement-task/accumulated-task/draw", (req, user) -> {
            long level = req.intParam("id", 0);
            Map<String, Object> g = r.store.find("vip_grades", "level", level);
            if (g == null || level == 0) return Reply.fail(0, "任务不存在");
            if (Store.number(user.getOrDefault("totalRecharge", 0)) < Store.number(g.get("neededAmount"))) return Reply.fail(0, "任务未完成");
            if (drawn(r, user, level)) return Reply.fail(0, "已领取");
            r.store.insert("vip_task_draws", Store.row("userId", user.get("id"), "level", level,
                    "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            Map<String, Object> out = stageOut(r, user, g);
            out.put("id", level);
            out.put("level", level);
            return out;
        });
    }

    // --- 我的礼包 (MyGiftActivity). The apps' gifts are the app centre's "app_gifts" (kind, type 1 one
    // code for all, 2 counted codes, remainNum) and the codes users got its "app_gift_codes" (userId,
    // appId, giftBagId, cdk, createTime); the rebate gifts are the user's "user_rebate_gifts". Each
    // list pages by app (pageNum, pageSize). ---
    private static void gifts(Router r) {
        // 可领取: the ordinary gifts still valid, with codes left, that the user has no code of
        r.addForUser("api/app-surround/v6/gift-bag/can-draw-list", (req, user) -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            Map<Object, List<Map<String, Object>>> byApp = new LinkedHashMap<>();
            for (Map<String, Object> g : r.store.select("app_gifts", g -> "common".equals(g.get("kind"))
                    && String.valueOf(g.getOrDefault("validEndTime", "9999")).compareTo(today) >= 0
                    && (Store.number(g.get("type")) == 1 || Store.number(g.get("remainNum")) > 0))) {
                if (!r.store.select("app_gift_codes", c -> Store.same(c.get("userId"), user.get("id"))
                        && Store.same(c.get("giftBagId"), g.get("id"))).isEmpty()) continue;
                byApp.computeIfAbsent(g.get("appId"), k -> new ArrayList<>()).add(Store.row("id", g.get("id"),
                        "appId", g.get("appId"), "name", g.get("name"), "introduction", g.get("introduction"),
                        "type", g.get("type"), "totalNum", g.get("totalNum"), "remainNum", g.get("remainNum")));
            }
            List<Map<String, Object>> apps = new ArrayList<>();
            byApp.forEach((appId, list) -> apps.add(Store.row("appInfo", giftApp(r, req, appId), "giftBagList", list)));
            return Store.row("total", apps.size(), "appInfoAvailableGiftList",
                    Store.page(apps, pageOf(req), req.intParam("pageSize", 10)));
        });
        // 已领取: the user's codes, newest first, an app a row; those older than seven days are drawback
        r.addForUser("api/app-surround/v6/gift-bag/user-cdk-list", (req, user) -> {
            String weekAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 7L * 24 * 3600 * 1000));
            List<Map<String, Object>> codes = new ArrayList<>(r.store.where("app_gift_codes", "userId", user.get("id")));
            codes.sort(Comparator.comparing((Map<String, Object> c) -> String.valueOf(c.get("createTime"))).reversed());
            Map<Object, List<Map<String, Object>>> byApp = new LinkedHashMap<>();
            for (Map<String, Object> c : codes) {
                Map<String, Object> g = r.store.find("app_gifts", "id", c.get("giftBagId"));
                if (g == null) continue;
                byApp.computeIfAbsent(c.get("appId"), k -> new ArrayList<>()).add(Store.row("appId", c.get("appId"),
                        "giftBagName", g.get("name"), "introduction", g.get("introduction"), "cdk", c.get("cdk"),
                        "status", 1, "validEndTime", g.get("validEndTime"), "bagFormStr", "礼包码",
                        "drawback", String.valueOf(c.get("createTime")).compareTo(weekAgo) < 0));
            }
            List<Map<String, Object>> apps = new ArrayList<>();
            byApp.forEach((appId, list) -> apps.add(Store.row("appInfo", giftApp(r, req, appId), "userGiftBags", list)));
            return Store.row("total", codes.size(), "appInfoCdkList", Store.page(apps, pageOf(req), req.intParam("pageSize", 10)));
        });
        // 返利礼包: the user's rebate gift codes, newest first
        r.addForUser("api/platform/v1/rebate-props/list-gift-bag", (req, user) -> {
            List<Map<String, Object>> rows = rebateGifts(r, req, user);
            return Store.row("total", rows.size(), "rebatePropsInfo", Store.page(rows, pageOf(req), req.intParam("pageSize", 10)));
        });
    }

    // --- 返利申请 (RebateActivity). An app's rebate terms are "rebate_apps" (appId, rebateHint, rebateDays:
    // how many days back a recharge may be applied for, needRoleId, contactRequired); the user's recharges
    // that earn a rebate are "rebate_recharges" (userId, appId, childUserId, childNickname, daysAgo: the day
    // of the recharge, rechargeAmount and rebateAmount in fen, gameRoleName, gameServiceName). An application
    // is a row of "rebate_applications" naming its recharge (status 1 under review, 2 issued with its cdks,
    // 4 turned down with a cancelReason; re-applying sets it back to 1). ---
    private static final String[] REBATE_STATES = {"", "审核中", "已发放", "已取消", "未通过"};

    private static void rebates(Router r) {
        // 可申请: the apps on which the user has recharges in their rebate days that no application names
        r.addForUser("api/platform/v1/rebate-application/list", (req, user) -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> terms : r.store.table("rebate_apps")) {
                if (openRecharges(r, user, terms).isEmpty()) continue;
                out.add(Store.row("app", rebateApp(r, req, terms.get("appId")), "rebateHint", terms.get("rebateHint"),
                        "appCornerMarks", new ArrayList<>()));
            }
            return out;
        });
        // the form of an app: its terms and the open recharges, grouped by trumpet (小号)
        r.addForUser("api/platform/v1/rebate-application/application-info", (req, user) -> {
            Map<String, Object> terms = r.store.find("rebate_apps", "appId", req.param("appId"));
            if (terms == null) return Reply.fail(0, "该游戏暂无返利活动");
            Map<Object, Map<String, Object>> byChild = new LinkedHashMap<>();
            for (Map<String, Object> rc : openRecharges(r, user, terms)) {
                Map<String, Object> info = byChild.computeIfAbsent(rc.get("childUserId"), k -> Store.row("childUserInfo",
                        Store.row("childUserId", rc.get("childUserId"), "nickname", rc.get("childNickname")), "rebateApplications", new ArrayList<>()));
                ((List<Object>) info.get("rebateApplications")).add(Store.row("rebateDate", rechargeDay(rc), "rebateAmount", rc.get("rebateAmount"),
                        "gameServiceName", rc.get("gameServiceName"), "gameRoleName", rc.get("gameRoleName")));
            }
            return Store.row("contactRequired", terms.get("contactRequired"), "rebateDays", terms.get("rebateDays"),
                    "appDetail", Store.row("appId", terms.get("appId"), "needRoleId", terms.get("needRoleId")),
                    "rebateInfos", new ArrayList<>(byChild.values()));
        });
        // 提交: an application for the trumpet's open recharge of that day
        r.addForUser("api/platform/v1/rebate-application/save", (req, user) -> {
            Map<String, Object> terms = r.store.find("rebate_apps", "appId", req.param("appId"));
            Map<String, Object> recharge = terms == null ? null : openRecharges(r, user, terms).stream()
                    .filter(rc -> Store.same(rc.get("childUserId"), req.param("childUserId")) && rechargeDay(rc).equals(req.param("rebateDate")))
                    .findFirst().orElse(null);
            if (recharge == null) return Reply.fail(0, "当前日期无可申请的返利");
            String missing = missingRole(terms, req);
            if (missing != null) return Reply.fail(0, missing);
            Map<String, Object> row = Store.row("userId", user.get("id"), "appId", terms.get("appId"), "rechargeId", recharge.get("id"),
                    "childUserId", recharge.get("childUserId"), "childNickname", recharge.get("childNickname"), "rebateDate", rechargeDay(recharge),
                    "rechargeAmount", recharge.get("rechargeAmount"), "rebateAmount", recharge.get("rebateAmount"), "status", 1, "cancelReason", "",
                    "cdks", new ArrayList<>(), "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            fillRole(row, req);
            r.store.insert("rebate_applications", row);
            return Reply.status(1, "提交成功", null);
        });
        // 申请记录: the user's applications, newest first
        r.addForUser("api/platform/v1/rebate-application/record/list", (req, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>(r.store.where("rebate_applications", "userId", user.get("id")));
            rows.sort(Comparator.comparingLong((Map<String, Object> a) -> Store.number(a.get("id"))).reversed());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> a : Store.page(rows, pageOf(req), req.intParam("pageSize", 10))) {
                int status = (int) Store.number(a.get("status"));
                String text = "申请日期 " + a.get("rebateDate") + "，返利 " + Store.number(a.get("rebateAmount")) / 100.0 + " 元"
                        + (status == 4 ? "，" + a.get("cancelReason") : "");
                List<Map<String, Object>> cdks = new ArrayList<>();
                for (Object c : (List<?>) a.getOrDefault("cdks", new ArrayList<>())) cdks.add(Store.row("cdk", c));
                out.add(Store.row("app", rebateApp(r, req, a.get("appId")), "appCornerMarks", new ArrayList<>(),
                        "rebateApplication", Store.row("id", a.get("id"), "status", status, "statusStr", REBATE_STATES[status],
                                "rebateAmount", a.get("rebateAmount"), "rebateDate", a.get("rebateDate"), "rebateApplicationStr", text, "cdks", cdks)));
            }
            return out;
        });
        // one application of the user, for the re-apply form
        r.addForUser("api/platform/v1/rebate-application/get", (req, user) -> {
            Map<String, Object> a = ownApplication(r, user, req.param("id"));
            if (a == null) return Reply.fail(0, "申请记录不存在");
            Map<String, Object> terms = r.store.find("rebate_apps", "appId", a.get("appId"));
            Map<String, Object> application = new LinkedHashMap<>(a);
            application.put("gameId", a.get("appId"));
            application.put("contactRequired", terms != null && Boolean.TRUE.equals(terms.get("contactRequired")));
            return Store.row("rebateApplication", application, "app", rebateApp(r, req, a.get("appId")),
                    "childUserInfo", Store.row("childUserId", a.get("childUserId"), "nickname", a.get("childNickname")),
                    "appDetail", Store.row("needRoleId", terms == null ? 1 : terms.get("needRoleId")));
        });
        // 重新申请: a turned-down application with the role filled in again goes back under review
        r.addForUser("api/platform/v1/rebate-application/reapply", (req, user) -> {
            Map<String, Object> a = ownApplication(r, user, req.param("rebateApplicationId"));
            if (a == null || Store.number(a.get("status")) != 4) return Reply.fail(0, "该申请不能重新申请");
            String missing = missingRole(r.store.find("rebate_apps", "appId", a.get("appId")), req);
            if (missing != null) return Reply.fail(0, missing);
            fillRole(a, req);
            a.put("status", 1);
            a.put("cancelReason", "");
            return Reply.status(1, "提交成功", null);
        });
        // 返利礼包码: the user's rebate gift codes, newest first
        r.addForUser("api/platform/v1/rebate-props/list-info", (req, user) -> {
            return Store.page(rebateGifts(r, req, user), pageOf(req), req.intParam("pageSize", 10));
        });
    }

    /** The user's recharges on the terms' app inside its rebate days that no application names yet. */
    private static List<Map<String, Object>> openRecharges(Router r, Map<String, Object> user, Map<String, Object> terms) {
        return r.store.select("rebate_recharges", rc -> Store.same(rc.get("userId"), user.get("id"))
                && Store.same(rc.get("appId"), terms.get("appId"))
                && Store.number(rc.get("daysAgo")) <= Store.number(terms.get("rebateDays"))
                && r.store.select("rebate_applications", a -> Store.same(a.get("rechargeId"), rc.get("id"))).isEmpty());
    }

    /** An app as the rebate beans hold it (AppBean: id, name, icon). */
    private static Map<String, Object> rebateApp(Router r, Req req, Object appId) {
        Map<String, Object> app = r.store.find("apps", "id", appId);
        return Store.row("id", appId, "name", app == null ? "" : app.get("name"), "icon", app == null ? "" : AppcenterRoutes.url(req, app.get("icon")));
    }

    private static String rechargeDay(Map<String, Object> recharge) {
        return LocalDate.now().minusDays(Store.number(recharge.get("daysAgo"))).toString();
    }

    private static Map<String, Object> ownApplication(Router r, Map<String, Object> user, String id) {
        return r.store.select("rebate_applications", a -> Store.same(a.get("id"), id) && Store.same(a.get("userId"), user.get("id")))
                .stream().findFirst().orElse(null);
    }

    /** What the app's terms need and the request left empty, or null. */
    private static String missingRole(Map<String, Object> terms, Req req) {
        if (req.param("gameRoleName", "").trim().isEmpty()) return "请填写角色名";
        if (terms != null && Store.number(terms.get("needRoleId")) == 1 && req.param("gameRoleId", "").trim().isEmpty()) return "请填写角色ID";
        if (req.param("gameServiceName", "").trim().isEmpty()) return "请填写区服";
        if (terms != null && Boolean.TRUE.equals(terms.get("contactRequired")) && req.param("contact", "").trim().isEmpty()) return "请填写QQ号码";
        return null;
    }

    private static void fillRole(Map<String, Object> application, Req req) {
        for (String field : new String[]{"gameRoleName", "gameRoleId", "gameServiceName", "contact", "propReward"}) {
            application.put(field, req.param(field, ""));
        }
    }

    private static Map<String, Object> giftApp(Router r, Req req, Object appId) {
        Map<String, Object> app = r.store.find("apps", "id", appId);
        return app == null ? Store.row("id", appId) : AppcenterRoutes.appInfo(r.store, req, app);
    }

    private static List<Map<String, Object>> grades(Router r) {
        List<Map<String, Object>> rows = new ArrayList<>(r.store.table("vip_grades"));
        rows.sort(Comparator.comparingLong(g -> Store.number(g.get("level"))));
        return rows;
    }

    /** The highest level of the table whose need the growth value reaches. */
    static long vipLevel(Router r, long value) {
        long level = 0;
        for (Map<String, Object> g : grades(r)) {
            if (value >= Store.number(g.get("neededAmount"))) level = Math.max(level, Store.number(g.get("level")));
        }
        return level;
    }

    /** An accumulated-recharge stage (AccumulatedAchievementEntity): 1 open, 2 reached, 0 drawn (the leading-the-way page's 已完成). */
    private static Map<String, Object> stageOut(Router r, Map<String, Object> user, Map<String, Object> g) {
        long value = Store.number(user.getOrDefault("totalRecharge", 0)), level = Store.number(g.get("level")),
                need = Store.number(g.get("neededAmount"));
        return Store.row("taskId", level, "code", "total_recharge", "name", "累计充值", "unit", "元",
                "achievement", level * 10, "condition", need / 100, "completeValue", value / 100,
                "achieveAmountStr", String.valueOf(value / 100), "differenceAmountStr", String.valueOf(need / 100),
                "achievementName", g.get("name"), "introduction", "累计充值满" + need / 100 + "元可得" + level * 10 + "成就",
                "taskStatus", value < need ? 1 : drawn(r, user, level) ? 0 : 2);
    }

    /** A month's task as the page gets it. One with a multiplier (multipleRateStr, on days multipleFromDay to
     *  multipleToDay of the month) answers multipleState 1, and currentInMultiplePeriods 1 while today is
     *  in that period; a draw then gives its achievement times the rate. */
    private static Map<String, Object> monthOut(Map<String, Object> t) {
        Map<String, Object> out = new LinkedHashMap<>(t);
        out.put("actualDrawAchievement", t.get("achievement"));
        if (t.get("multipleRateStr") == null) return out;
        long from = Store.number(t.get("multipleFromDay")), to = Store.number(t.get("multipleToDay")), today = LocalDate.now().getDayOfMonth();
        out.put("multipleState", 1);
        out.put("multipleStr", from + "-" + to + "日成就" + t.get("multipleRateStr") + "倍");
        out.put("currentInMultiplePeriods", today >= from && today <= to ? 1 : 0);
        return out;
    }

    /** The user's draw of a month's task in [month] (yyyy-MM), or null. */
    private static Map<String, Object> monthDraw(Router r, Map<String, Object> user, Object taskId, String month) {
        return r.store.select("monthly_task_draws", d -> Store.same(d.get("userId"), user.get("id"))
                && Store.same(d.get("taskId"), taskId) && month.equals(d.get("month"))).stream().findFirst().orElse(null);
    }

    private static boolean drawn(Router r, Map<String, Object> user, long level) {
        return !r.store.select("vip_task_draws", d -> Store.same(d.get("userId"), user.get("id"))
                && Store.number(d.get("level")) == level).isEmpty();
    }

    private static Map<String, Object> privilegeOut(Req req, Map<String, Object> p, long userLevel) {
        Map<String, Object> out = new LinkedHashMap<>(p);
        for (String k : new String[]{"icon", "smallIcon", "privilegeIcon", "sparePrivilegeIcon"}) {
            out.put(k, req.serverUrl + p.get("icon"));
        }
        for (String k : new String[]{"unPrivilegeIcon", "spareUnPrivilegeIcon"}) {
            out.put(k, req.serverUrl + "img/bdbdbd.png");
        }
        out.put("permissionMark", userLevel >= Store.number(p.get("level")) ? 1 : 0);
        out.putIfAbsent("bubbleTitle", "");
        return out;
    }

    /** The app pages by pageNum. */
    private static void invites(Router r) {
        // 邀请信息 (FriendBean): the friends invited and the income, in yuan for the page
        r.addForUser("api/platform/v1/invite-friends/info", (req, user) -> {
            Map<String, Object> page = r.store.table("invite_page").get(0);
            long total = r.store.where("invite_incomes", "inviterId", user.get("id")).stream()
                    .mapToLong(i -> Store.number(i.get("amount"))).sum();
            return Store.row("headPageImgUrl", req.serverUrl + page.get("headImg"), "explain", page.get("explain"),
                    "invitationUsers", r.store.where("invite_friends", "inviterId", user.get("id")).size(),
                    "totalAmount", total, "totalAmountStr", String.format("%.2f", total / 100.0));
        });
        // 邀请分享 (InvitingBean): the page's link with the user's invite code
        r.addForUser("api/platform/v1/invite-friends/share", (req, user) -> {
            Map<String, Object> page = r.store.table("invite_page").get(0);
            return Store.row("url", req.serverUrl + page.get("shareLink") + "?inviteCode=" + Store.number(user.get("id")),
                    "title", page.get("shareTitle"), "content", page.get("shareContent"), "icon", req.serverUrl + page.get("shareIcon"));
        });
        // 邀请的好友: newest first, with their nicknames
        r.addForUser("api/platform/v1/invite-friends/friends", (req, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> f : r.store.where("invite_friends", "inviterId", user.get("id"))) {
                Map<String, Object> friend = r.store.find("users", "id", f.get("userId"));
                rows.add(Store.row("nickname", friend == null ? "" : friend.get("nickname"), "createTime", f.get("createTime")));
            }
            rows.sort(Comparator.comparing((Map<String, Object> f) -> String.valueOf(f.get("createTime"))).reversed());
            return Store.page(rows, pageOf(req), req.intParam("pageSize", 10));
        });
        // 收入明细 (IncomeDetailsEntity): the income newest first, the amount in fen and in yuan
        r.addForUser("api/platform/v1/invite-friends/income-statement", (req, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> i : r.store.where("invite_incomes", "inviterId", user.get("id"))) {
                Map<String, Object> friend = r.store.find("users", "id", i.get("userId"));
                String time = String.valueOf(i.get("createTime"));
                long amount = Store.number(i.get("amount"));
                rows.add(Store.row("nickname", friend == null ? "" : friend.get("nickname"), "createTime", time,
                        "dateStr", time.substring(0, 4) + "年" + time.substring(5, 7) + "月",
                        "rebateAmount", amount, "rebateAmountStr", String.format("%.2f", amount / 100.0)));
            }
            rows.sort(Comparator.comparing((Map<String, Object> i) -> String.valueOf(i.get("createTime"))).reversed());
            return Store.page(rows, pageOf(req), req.intParam("pageSize", 10));
        });
        // 分享成功统计: the share is kept; the answer is the user's count of shares
        r.addForUser("v3571/api/userInvitation/count", (req, user) -> {
            r.store.insert("invite_shares", Store.row("userId", user.get("id"),
                    "time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
            return r.store.where("invite_shares", "userId", user.get("id")).size();
        });
    }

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

    /** The messages as the reply gives them: a notice's text and time also under the names the notice list reads
     * (introduction, pushTimeStr), and expireFlag 1 (current) unless the row says otherwise. */
    private static List<Map<String, Object>> replyRows(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : rows) {
            Map<String, Object> row = new LinkedHashMap<>(m);
            row.putIfAbsent("introduction", m.get("content"));
            row.putIfAbsent("pushTimeStr", m.get("createTimeStr"));
            row.putIfAbsent("expireFlag", 1);
            out.add(row);
        }
        return out;
    }

    private static long unread(Router r, Map<String, Object> user, int type, String subType) {
        return messagesOf(r, user, String.valueOf(type), subType).stream()
                .filter(m -> Store.number(m.getOrDefault("readState", 0)) == 0).count();
    }

    /** The user's rebate gift codes, newest first, their icons as full addresses. */
    private static List<Map<String, Object>> rebateGifts(Router r, Req req, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> g : r.store.where("user_rebate_gifts", "userId", user.get("id"))) {
            Map<String, Object> out = new LinkedHashMap<>(g);
            out.put("icon", req.serverUrl + g.get("icon"));
            rows.add(out);
        }
        rows.sort(Comparator.comparing((Map<String, Object> g) -> String.valueOf(g.get("orderTime"))).reversed());
        return rows;
    }
}
