/*
 * Part of the back-end stand-in server: what the app's web screens ask for (WebViewApiService: the
 * H5 game address of a user, an activity's content and share text, share reports) and the H5 pages
 * they open, plain pages whose buttons call the app's bridge ("obj", JavaScriptCallback) the way its
 * methods say. Tables: webActivities (activityCode, title, content, icon, appId, forumId, rules),
 * webShareReports (what the app reported), webPages (the information pages under syvimex-h5/ that
 * AppConfig and AppBrand name: path, title, text).
 * The first generation's recharge (BmRechargeActivity): the recharge page's activity banner (table
 * rechargeActivities: sysFlag, title, imgUrl, activeUrl; the newest row is shown), the pay channels
 * (payChannels: appId, paymentMode, name, payButtonName, discount, payType), the recharge switches
 * (payChannelSwitches: code, name, switchFlag) and the orders (rechargeOrders: an order placed by
 * taurus/api/bmb/pay/order/v3 starts unpaid, payStatus 0; nothing here marks it paid, as the payment
 * itself goes through the Alipay stand-in, which answers unpaid).
 * The GM games' web login (BmGmWebActivity): table gmGames (appId, gmAppId, payAppId, title); the
 * login answers the game's page for the user, which shows the game and the user's device id.
 * The malls: bmbmallGoods (name, price in BM coins, stock), bmdmallGoods (price in beans), mallOrders (what a
 * user exchanged, and in which mall).
 * A game's announcements: appAnnouncements (appId, title, content, publication), which the game's details list
 * (api/app-surround/v1/app/info's announcementVos) and whose rows open the notice page.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public final class WebRoutes {
    private WebRoutes() {
    }

    public static void register(Router r) {
        // The H5 game address of a user: the page's address with the user's id and name.
        r.add("api/platform/v1/h5-game/url", req -> {
            String prefix = req.param("urlPrefix");
            if (prefix == null || prefix.isEmpty()) return Reply.fail(0, "urlPrefix is missing");
            String url = (prefix.startsWith("http") ? prefix : req.serverUrl + prefix)
                    + (prefix.contains("?") ? "&" : "?") + "outId=" + enc(req.param("outId", "0"))
                    + "&username=" + enc(req.param("username", ""));
            return Store.row("isRequestSuccess", true, "url", url);
        });
        r.add("api/activity-new/v1/activity/getContent", req -> {
            Map<String, Object> a = r.store.find("webActivities", "activityCode", req.param("activityCode"));
            if (a == null) return Reply.fail(0, "no such activity");
            return Store.row("id", a.get("id"), "forumId", a.get("forumId"), "title", a.get("title"),
                    "content", a.get("content"), "icon", req.serverUrl + a.get("icon"), "linkUrl", pageUrl(req, a));
        });
        r.add("api/activity/getActivity", req -> {
            Map<String, Object> a = r.store.find("webActivities", "id", req.param("id"));
            if (a == null) return Reply.fail(0, "no such activity");
            return Store.row("id", a.get("id"), "title", a.get("title"), "name", a.get("title"),
                    "introduction", a.get("content"), "icon", req.serverUrl + a.get("icon"), "jumpUrl", pageUrl(req, a));
        });
        r.add("api/activity-new/v1/activity/share-report", req -> {
            Map<String, Object> row = Store.row("type", req.param("type", ""), "token", req.token());
            r.store.insert("webShareReports", row);
            return "ok";
        });
        // An activity's page: share it, open its game in the app, close the page.
        r.add("h5/activity/{code}", req -> activityPage(r, req));
        // The home page's red-packet activity (its float ball, while the weekly/monthly card activity runs).
        r.add("activity/{code}", req -> activityPage(r, req));
        // The two malls: the BM-coin mall (bmbmall, AppConfig.bmallH5Url: the mine tab's menu) and the bean mall
        // (bmdmall, BmConstants.BMDOU_URL: the earn-beans centre's 兑换商城). Each shows the coins or beans of the
        // page's user (its AccessToken, else userId, as JumpRouter appends them or the bridge's getUserInfo gives them) and its goods with their prices;
        // an exchange takes the price while he has enough and the goods last; 充值 opens the recharge, and 登录,
        // shown while the page has no user, the app's login, after which the page asks for its user again.
        for (String mall : new String[] {"bmbmall", "bmdmall"}) {
            r.add("syvimex-h5/" + mall + "/", req -> mall(r, req, mall, ""));
            r.add("syvimex-h5/" + mall + "/exchange", req -> {
                Map<String, Object> user = mallUser(r, req);
                Map<String, Object> goods = r.store.find(mall + "Goods", "id", req.intParam("goodsId", 0));
                Map<String, Object> account = user == null ? null : mallAccount(r, mall, user);
                if (account == null || goods == null) return mall(r, req, mall, "请先登录");
                String field = mall.equals("bmbmall") ? "bmbAmount" : "amount";
                long balance = Store.number(account.getOrDefault(field, 0)), price = Store.number(goods.get("price"));
                if (Store.number(goods.get("stock")) <= 0) return mall(r, req, mall, goods.get("name") + "已兑完");
                if (balance < price) return mall(r, req, mall, "余额不足");
                account.put(field, balance - price);
                goods.put("stock", Store.number(goods.get("stock")) - 1);
                r.store.insert("mallOrders", Store.row("mall", mall, "userId", user.get("id"), "goodsId", goods.get("id"), "price", price));
                return mall(r, req, mall, "已兑换" + goods.get("name"));
            });
        }
        // --- the recharge page (SyvimexApiModule's v3571/ and the taurus pay service) ---
        r.add("v3571/api/activity/newYear", req -> {
            List<Map<String, Object>> rows = r.store.table("rechargeActivities");
            if (rows.isEmpty()) return Store.row("sysFlag", "0");
            Map<String, Object> a = rows.get(rows.size() - 1);
            return Store.row("sysFlag", a.get("sysFlag"), "title", a.get("title"),
                    "imgUrl", req.serverUrl + a.get("imgUrl"), "activeUrl", req.serverUrl + a.get("activeUrl"));
        });
        r.add("taurus/api/paychannel/list", req -> r.store.select("payChannels",
                c -> Store.same(c.get("appId"), req.param("appId"))));
        r.add("taurus/api/channelSwitch/configuration", req ->
                Store.row("channelSwitches", r.store.table("payChannelSwitches")));
        r.add("taurus/api/bmb/pay/order/v3", req -> {
            String amount = req.param("totalAmount");
            if (amount == null || !amount.matches("\\d+") || Long.parseLong(amount) <= 0) return Reply.fail(0, "金额不正确");
            Map<String, Object> order = r.store.insert("rechargeOrders", Store.row("userId", req.param("userId"),
                    "appId", req.param("appId"), "amount", Long.parseLong(amount), "productName", req.param("productName"), "payStatus", 0));
            order.put("orderNo", "BM" + order.get("id"));
            return Store.row("orderNo", order.get("orderNo"), "bmbOrderNo", "BMB" + order.get("id"), "appId", order.get("appId"),
                    "amount", order.get("amount"), "notifyUrl", req.serverUrl + "taurus/api/bmb/pay/notify", "attach", "", "signature", "");
        });
        // The pay plugin's unified order for a recharge order: the channel's pay type decides how the app pays.
        r.add("app/pay/api/order/unifiedOrder", req -> {
            Map<String, Object> order = r.store.find("rechargeOrders", "orderNo", req.param("appOrderNo"));
            if (order == null) return Reply.fail(0, "订单不存在");
            Map<String, Object> channel = r.store.find("payChannels", "paymentMode", req.param("paymentMode"));
            if (channel == null) return Reply.fail(0, "无此支付通道");
            order.put("paymentMode", channel.get("paymentMode"));
            return Store.row("orderNo", order.get("orderNo"), "identification", "id-" + order.get("id"), "payType", channel.get("payType"),
                    "orderInfo", "out_trade_no=" + order.get("orderNo") + "&total_amount=" + order.get("amount"),
                    "payUrl", req.serverUrl + "h5/pay/" + order.get("orderNo"));
        });
        // The cashier page a WAP channel opens: it shows the order and takes no money (the order stays unpaid).
        r.add("h5/pay/{orderNo}", req -> {
            Map<String, Object> order = r.store.find("rechargeOrders", "orderNo", req.vars.get("orderNo"));
            if (order == null) return Reply.notFound("h5/pay/" + req.vars.get("orderNo"));
            return page("收银台", "<p>订单 " + order.get("orderNo") + "：" + order.get("productName") + "，"
                    + order.get("amount") + " 分，" + (Store.number(order.get("payStatus")) == 1 ? "已支付" : "未支付") + "</p>");
        });
        r.add("taurus/api/sdk/queryOrder", req -> {
            Map<String, Object> order = r.store.find("rechargeOrders", "orderNo", req.param("orderNo"));
            if (order == null) return Reply.fail(0, "订单不存在");
            return Store.row("orderNo", order.get("orderNo"), "payStatus", order.get("payStatus"));
        });
        // --- the GM games' web login ---
        r.add("v3571/api/app/gmLoginParam", req -> {
            Map<String, Object> game = r.store.find("gmGames", "appId", req.param("appId"));
            if (game == null) return Reply.fail(0, "no such game");
            String udid = "u" + req.param("userId", "0");
            return Store.row("appId", game.get("appId"), "gmAppId", game.get("gmAppId"), "payAppId", game.get("payAppId"),
                    "udid", udid, "webUrl", req.serverUrl + "h5/gm/" + game.get("gmAppId") + "?udid=" + udid);
        });
        r.add("h5/gm/{gmAppId}", req -> {
            Map<String, Object> game = r.store.find("gmGames", "gmAppId", req.vars.get("gmAppId"));
            if (game == null) return Reply.notFound("h5/gm/" + req.vars.get("gmAppId"));
            return page(String.valueOf(game.get("title")), "<p>" + game.get("title") + "（" + req.param("udid", "") + "）</p>");
        });
        // The notice page an announcement row of a game's details opens (WebViewActivity, its id in the bridge):
        // opened without its id, the page asks the bridge for it (getNoticeId) and loads again with it.
        r.add("syvimex/help/fanli/notice.html", req -> {
            if (!req.params.containsKey("id"))
                return page("公告详情", "<script>location.replace(location.pathname + '?id=' + obj.getNoticeId());</script>");
            Map<String, Object> notice = r.store.find("appAnnouncements", "id", req.intParam("id", 0));
            if (notice == null) return Reply.notFound("syvimex/help/fanli/notice.html?id=" + req.param("id"));
            return page(String.valueOf(notice.get("title")), "<p>" + notice.get("publication") + "</p><p>" + notice.get("content") + "</p>");
        });
        r.add("syvimex-h5/{dir}/{sub}/{page}", req -> infoPage(r, req.vars.get("dir") + "/" + req.vars.get("sub") + "/" + req.vars.get("page")));
        r.add("syvimex-h5/{dir}/{page}", req -> infoPage(r, req.vars.get("dir") + "/" + req.vars.get("page")));
        r.add("syvimex-h5/{page}", req -> infoPage(r, req.vars.get("page")));
    }

    private static Map<String, Object> mallUser(Router r, Req req) {
        Map<String, Object> user = r.store.userByToken(req.param("AccessToken", ""));
        return user != null ? user : r.store.find("users", "id", req.intParam("userId", 0));
    }

    /** The row that holds the user's balance of that mall: his own (BM coins) or his bean account. */
    private static Map<String, Object> mallAccount(Router r, String mall, Map<String, Object> user) {
        return mall.equals("bmbmall") ? user : r.store.find("bean_accounts", "userId", user.get("id"));
    }

    private static Reply mall(Router r, Req req, String mall, String notice) {
        Map<String, Object> user = mallUser(r, req);
        Map<String, Object> account = user == null ? null : mallAccount(r, mall, user);
        String unit = mall.equals("bmbmall") ? "八门币" : "八门豆";
        String auth = "AccessToken=" + enc(req.param("AccessToken", "")) + "&amp;userId=" + enc(req.param("userId", ""));
        StringBuilder body = new StringBuilder(notice.isEmpty() ? "" : "<p>" + notice + "</p>");
        body.append("<p>我的").append(unit).append("：").append(user == null ? "未登录"
                : account == null ? 0 : Store.number(account.getOrDefault(mall.equals("bmbmall") ? "bmbAmount" : "amount", 0))).append("</p><ul>");
        for (Map<String, Object> g : r.store.table(mall + "Goods")) {
            body.append("<li>").append(g.get("name")).append(" ").append(g.get("price")).append(unit).append("，剩余").append(g.get("stock"))
                    .append(" <a href=\"").append(req.serverUrl).append("syvimex-h5/").append(mall).append("/exchange?goodsId=")
                    .append(g.get("id")).append("&amp;").append(auth).append("\">兑换</a></li>");
        }
        body.append("</ul>");
        // no user: 登录, and the page starts over (asks the bridge for its user) when it shows again after the login
        if (user == null) body.append("<script>function appWebViewShow(){location.replace(location.pathname)}</script>")
                .append(button("obj.goLogin()", "登录"));
        // opened without its user (the earn-beans centre's link): the page asks the app's bridge and loads again with him
        if (!req.params.containsKey("AccessToken") && !req.params.containsKey("userId"))
            body.append("<script>var u = JSON.parse(obj.getUserInfo('").append(mall).append("')); location.replace(location.pathname"
                    + " + '?AccessToken=' + encodeURIComponent(u.AccessToken) + '&userId=' + u.userId);</script>");
        if (mall.equals("bmbmall")) body.append(button("obj.jumpPage('bm://page.recharge')", "充值八门币"));
        return page(unit + "商城", body.append(button("obj.closePage()", "关闭")).toString());
    }

    /**
     * An activity's page: it titles the screen, shows its picture (large through the app), shares itself (to WeChat
     * through the app, or to QQ by itself, reporting it), opens its game in the app, shows its rules (while they are
     * open, the title bar's back button hides and the back key closes them: the app calls goBack), closes the page.
     */
    private static Object activityPage(Router r, Req req) {
        Map<String, Object> a = r.store.find("webActivities", "activityCode", req.vars.get("code"));
        if (a == null) return Reply.fail(0, "no such activity");
        String icon = req.serverUrl + a.get("icon");
        String share = "obj.share(" + js(a.get("title")) + "," + js(a.get("content")) + ","
                + js(pageUrl(req, a)) + "," + js(icon) + ")";
        String qq = "location.href=" + js("mqqapi://share/to_fri?url=" + enc(pageUrl(req, a))) + ";obj.shareReport('QQ')";
        String rules = a.get("rules") == null ? "" : button("document.getElementById('rules').hidden=false;"
                + "obj.hideBackButton(true);obj.interceptBack(true)", "活动规则")
                + "<div id=\"rules\" hidden><p>" + a.get("rules") + "</p></div>";
        return page(String.valueOf(a.get("title")), "<script>obj.setTitle(" + js(a.get("title")) + ");"
                + "function goBack(){document.getElementById('rules').hidden=true;obj.hideBackButton(false);obj.interceptBack(false)}</script>"
                + "<p>" + a.get("content") + "</p><img src=\"" + icon + "\">" + button("obj.checkBigImage(" + js(icon) + ",0)", "查看大图")
                + button(share, "分享") + button(qq, "分享到QQ")
                + button("obj.jumpPage(" + js("bm://app.details?appId=" + Store.number(a.get("appId"))) + ")", "去看看")
                + rules + button("obj.closePage()", "关闭"));
    }

    /** An information page (agreement, rules, help) by its path under syvimex-h5/, with a close button. */
    private static Object infoPage(Router r, String path) {
        Map<String, Object> p = r.store.find("webPages", "path", path);
        if (p == null) return Reply.notFound("syvimex-h5/" + path);
        return page(String.valueOf(p.get("title")), "<p>" + p.get("text") + "</p>" + button("obj.closePage()", "关闭"));
    }

    private static String pageUrl(Req req, Map<String, Object> activity) {
        return req.serverUrl + "h5/activity/" + activity.get("activityCode");
    }

    static String button(String onclick, String text) {
        return "<button onclick=\"" + onclick.replace("\"", "&quot;") + "\">" + text + "</button>";
    }

    static Reply page(String title, String body) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body>"
                + "<h1>" + title + "</h1>" + body + "</body></html>";
        return Reply.bytes("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A JavaScript string literal. */
    private static String js(Object value) {
        return "'" + String.valueOf(value).replace("\\", "\\\\").replace("'", "\\'") + "'";
    }

    private static String enc(String value) {
        return java.net.URLEncoder.encode(value, StandardCharsets.UTF_8);
    }
}
