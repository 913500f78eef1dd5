/*
 * Stand-in for the account-trading back end (part trading): the goods on sale and sold, the games that
 * have goods, the trading switches, a user's trumpets (sub-accounts) and their recovery, served from the
 * "trading" tables of seed.json (trading_goods, trading_games, trading_parameters, trading_trumpets,
 * trading_recycles, trading_orders: paid from the buyer's BM coins when they cover the price, else unpaid). Field names are those of the app's beans (AtHomeBean, AtSearchEntity,
 * InitParametersBean, TrumpetEntity, GameEntity, AccountValueBean, RecoveryRecordBean), and the treasures (trading_treasures,
 * trading_treasure_codes: TreasureDetailBean, TreasureBuyBean) and the offers on goods (trading_bargains: BargainDetailBean); the users'
 * recommendations (trading_recommends: GoodsRecommendBean) and price-drop reminders (trading_price_reminds) are kept as they are written;
 * trading_configs holds the purchase rebate's config (CommonSingleConfig).
 * A game's state and showHide are GameEntity's: state 2 with showHide 1 is a game on the shelves, whose trumpets may be sold.
 * A trumpet's sourceType is TrumpetEntity's: 1 created by its user, 2 bought. A goods' totalRecharge is kept in whole yuan, as the
 * tab's rows show it; the details answer it in cents, as their screens read it.
 * trading_copywrites holds the tab's copy texts and notes (CopyWriteBean), served as its JSON file.
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TradingRoutes {
    private TradingRoutes() {
    }

    public static void register(Router r) {
        Store store = r.store;

        // the transaction tab's list: "sale" = goods on sale, "clinch" = goods sold; by game, sorted, paged
        r.add("api/account-trans/v1/goods-info/{path}/latest", req -> {
            boolean sold = "clinch".equals(req.vars.get("path"));
            String gameId = req.param("gameId");
            List<Map<String, Object>> rows = store.select("trading_goods", row ->
                    (sold ? "sold" : "sale").equals(row.get("status"))
                            && (gameId == null || Store.same(row.get("gameId"), gameId)));
            String field = req.param("sortList[0].field");
            Comparator<Map<String, Object>> order = Comparator.comparingLong(row -> -Store.number(row.get("id")));
            if ("price".equals(field)) {
                order = Comparator.comparingLong(row -> Store.number(row.get("price")));
                if ("desc".equals(req.param("sortList[0].orderBy"))) order = order.reversed();
            } else if ("tgus.recommendCount".equals(field)) {
                order = Comparator.comparingLong(row -> -Store.number(row.get("recommendCount")));
            }
            rows.sort(order);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10))) {
                Map<String, Object> item = withImage(req, row, "thumbnail");
                long count = Store.number(row.get("recommendCount")); // the row's recommendations in words, as AtHomeAdapter shows them
                item.put("recommendDesc", count > 0 ? count + "人推荐" : "暂无推荐");
                out.add(item);
            }
            return out;
        });

        // commodity details: the goods with its game and screenshots, and the game's other goods on sale
        r.add("api/account-trans/v1/goods-info/{path}/details", req -> {
            Map<String, Object> goods = store.find("trading_goods", "id", req.param("id"));
            if (goods == null) return Reply.fail(0, "商品不存在");
            Map<String, Object> game = store.find("trading_games", "gameId", goods.get("gameId"));
            Map<String, Object> details = withImage(req, goods, "thumbnail");
            details.put("goodsScreenshotsList", List.of(Store.row("goodsId", goods.get("id"), "id", goods.get("id"), "url", details.get("thumbnail"))));
            details.put("icon", game == null ? null : req.serverUrl + game.get("icon"));
            details.put("totalRecharge", Store.number(goods.get("totalRecharge")) * 100);
            Map<String, Object> app = store.find("apps", "taurusGameId", goods.get("gameId")); // the game's app, which its row opens
            details.put("appId", app == null ? 0 : app.get("id"));
            Map<String, Object> user = store.userByToken(req.token());
            details.put("markDown", user != null && !store.select("trading_price_reminds", row -> Store.same(row.get("goodsId"), goods.get("id"))
                    && Store.same(row.get("userId"), user.get("id")) && Boolean.TRUE.equals(row.get("active"))).isEmpty() ? 1 : 0);
            List<Map<String, Object>> related = new ArrayList<>();
            for (Map<String, Object> row : store.select("trading_goods", row -> "sale".equals(row.get("status"))
                    && Store.same(row.get("gameId"), goods.get("gameId")) && row != goods)) {
                related.add(withImage(req, row, "thumbnail"));
            }
            return Store.row("goodsDetails", details, "relGoodsList", related);
        });

        // whether the goods can still be bought, and its order when it is taken: the status by the codes its readers compare
        // (TransactionDetailsActivity's 1 bought by the asking user, 2 on sale, 3 in audit, 4 sold, 5 taken off, 6 cancelled)
        r.add("api/account-trans/v1/goods/goods-status", req -> {
            Map<String, Object> goods = store.find("trading_goods", "id", req.param("id"));
            if (goods == null) return Reply.fail(0, "商品不存在");
            Map<String, Object> user = store.userByToken(req.token());
            String status = String.valueOf(goods.get("status"));
            String code = switch (status) {
                case "sale" -> "2";
                case "audit", "refused" -> "3";
                case "sold" -> user != null && Store.same(goods.get("buyUserId"), user.get("id")) ? "1" : "4";
                default -> goods.get("pullOffShelvesReason") != null ? "5" : "6";
            };
            return Store.row("orderNo", goods.get("orderNo"), "status", code);
        });

        // the goods' recommendations: how many users recommend it (also as the words its button shows) and whether the asking user does
        r.add("api/account-trans/v1/goods-info/user-recommend-status", req -> {
            Map<String, Object> goods = store.find("trading_goods", "id", req.param("id"));
            if (goods == null) return Reply.fail(0, "商品不存在");
            Map<String, Object> user = store.userByToken(req.token());
            boolean mine = user != null && !store.select("trading_recommends", row -> Store.same(row.get("goodsId"), goods.get("id"))
                    && Store.same(row.get("userId"), user.get("id"))).isEmpty();
            long count = Store.number(goods.get("recommendCount"));
            return Store.row("recommendCount", count, "recommendDesc", count + "人推荐", "recommendStatus", mine ? 1 : 0);
        });

        // the account-and-safety page's trading verification switch (AccountTransactionVerifyBean), kept on the user's row
        r.addForUser("api/account-trans/v1/user-verification/get-system-config", (req, user) ->
                Store.row("recycleSwitch", Store.same(user.get("recycleSwitch"), 1) ? 1 : 0, "userId", user.get("id")));
        r.addForUser("api/account-trans/v1/user-verification/modify-verification", (req, user) -> {
            user.put("recycleSwitch", req.intParam("recycleSwitch", 0));
            return "";
        });

        // recommend the goods (recommendType 1, once a user) or take the recommendation back (0)
        r.addForUser("api/account-trans/v1/goods/star", (req, user) -> {
            Map<String, Object> goods = store.find("trading_goods", "id", req.param("goodsId"));
            if (goods == null) return Reply.fail(0, "商品不存在");
            boolean had = store.delete("trading_recommends", row -> Store.same(row.get("goodsId"), goods.get("id"))
                    && Store.same(row.get("userId"), user.get("id")));
            boolean recommend = "1".equals(req.param("recommendType"));
            if (recommend) store.insert("trading_recommends", Store.row("goodsId", goods.get("id"), "userId", user.get("id")));
            goods.put("recommendCount", Store.number(goods.get("recommendCount")) + (recommend ? 1 : 0) - (had ? 1 : 0));
            return null;
        });

        // a price-drop reminder: below the goods' price, one a goods a day; kept until cancelled
        r.addForUser("api/account-trans/v1/goods-info/expected-price", (req, user) -> {
            Map<String, Object> goods = store.find("trading_goods", "id", req.param("goodsId"));
            if (goods == null || !"sale".equals(goods.get("status"))) return Reply.fail(0, "商品已下架或已售出");
            long expected = Store.number(req.param("expectedPrice"));
            if (expected <= 0 || expected >= Store.number(goods.get("price"))) return Reply.fail(0, "期望价格需低于当前价格");
            String today = java.time.LocalDate.now().toString();
            if (!store.select("trading_price_reminds", row -> Store.same(row.get("goodsId"), goods.get("id"))
                    && Store.same(row.get("userId"), user.get("id")) && today.equals(row.get("day"))).isEmpty()) {
                return Reply.fail(0, "同一商品一天内仅可设置降价一次！");
            }
            store.insert("trading_price_reminds", Store.row("goodsId", goods.get("id"), "userId", user.get("id"),
                    "expectedPrice", expected, "day", today, "active", true));
            return null;
        });

        // no more price-drop reminders for the goods "id"
        r.addForUser("api/account-trans/v1/goods-info/cancel-price-remind", (req, user) -> {
            List<Map<String, Object>> reminds = store.select("trading_price_reminds", row -> Store.same(row.get("goodsId"), req.param("id"))
                    && Store.same(row.get("userId"), user.get("id")) && Boolean.TRUE.equals(row.get("active")));
            if (reminds.isEmpty()) return Reply.fail(0, "未设置降价提醒");
            for (Map<String, Object> row : reminds) row.put("active", false);
            return null;
        });

        // an activity's config (the beans a purchase returns): its value, a JSON object of texts, URL-encoded
        r.add("api/activity-new/v1/account-trans/get-config", req -> {
            Map<String, Object> config = store.find("trading_configs", "activityCode", req.param("activityCode"));
            if (config == null) return Reply.fail(0, "活动未开启");
            return Store.row("key", config.get("activityCode"), "name", config.get("name"), "value",
                    java.net.URLEncoder.encode(new com.google.gson.Gson().toJson(config.get("value")), java.nio.charset.StandardCharsets.UTF_8));
        });

        // the tab's copy texts (CopyWriteBean, a bare JSON file under the H5 address): each row of trading_copywrites is
        // one text field (field, text) or one note of a notes list (field, content, image), in the table's order
        r.add("syvimex-h5/transaction/wenan/account_transaction_text.json", req -> {
            Map<String, Object> copy = new LinkedHashMap<>();
            for (Map<String, Object> row : store.table("trading_copywrites")) {
                String field = String.valueOf(row.get("field"));
                if (row.containsKey("text")) {
                    copy.put(field, row.get("text"));
                } else {
                    @SuppressWarnings("unchecked")
                    List<Object> notes = (List<Object>) copy.computeIfAbsent(field, f -> new ArrayList<>());
                    notes.add(Store.row("content", row.get("content"), "image", row.get("image")));
                }
            }
            return Reply.json(copy);
        });

        // the pictures of the notes dialogs (BmNotesDialog): the n-th note's picture, a placeholder of its own colour
        r.add("transaction/wenan/images/{n}", req -> Reply.bytes("image/png",
                Router.png(new String[]{"3f51b5", "009688", "ff9800", "e91e63", "795548", "607d8b"}[(int) Math.floorMod(Store.number(req.vars.get("n").replace(".png", "")) - 1, 6L)])));

        // buy now: an order for goods on sale, paid from the buyer's BM coins (in cents, as getUserExtend gives them) when
        // they cover the price: the goods is sold to him, his trumpet now, and the seller gets the price less the charge;
        // else it stays unpaid (the coins are bought through the pay plugin, whose stand-in never pays)
        r.addForUser("api/account-trans/v1/goods/buy", (req, user) -> {
            Map<String, Object> goods = store.find("trading_goods", "id", req.param("id"));
            if (goods == null || !"sale".equals(goods.get("status"))) return Reply.fail(0, "商品已下架或已售出");
            if (Store.same(goods.get("userId"), user.get("id"))) return Reply.fail(0, "不能购买自己出售的商品");
            Map<String, Object> order = store.insert("trading_orders", Store.row("goodsId", goods.get("id"),
                    "buyUserId", user.get("id"), "amount", goods.get("price"), "status", "unpaid"));
            order.put("orderNo", String.format("AT%08d", Store.number(order.get("id"))));
            long price = Store.number(goods.get("price"));
            long coins = Store.number(user.getOrDefault("bmbAmount", 0));
            if (coins >= price) {
                user.put("bmbAmount", coins - price);
                order.put("status", "paid");
                goods.putAll(Store.row("status", "sold", "buyUserId", user.get("id"), "orderNo", order.get("orderNo"), "amount", price,
                        "clinchTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date())));
                Map<String, Object> trumpet = store.find("trading_trumpets", "childUserId", goods.get("childUserId"));
                if (trumpet != null) trumpet.putAll(Store.row("userId", user.get("id"), "availableness", 1, "flag", false, "sourceType", 2));
                Map<String, Object> seller = store.find("users", "id", goods.get("userId"));
                if (seller != null) seller.put("bmbAmount", Store.number(seller.getOrDefault("bmbAmount", 0))
                        + Store.number(record(req, store, goods).get("realAmount")));
            }
            return Store.row("id", order.get("id"), "orderNo", order.get("orderNo"));
        });

        // the games that have goods on sale, for the tab's game filter (a bare list, no reply wrapper)
        r.add("api/account-trans/v1/goods-info/sale-goods-list", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> game : store.table("trading_games")) {
                if (!store.select("trading_goods", g -> "sale".equals(g.get("status")) && Store.same(g.get("gameId"), game.get("gameId"))).isEmpty()) {
                    out.add(Store.row("gameId", game.get("gameId"), "appName", game.get("gameName"),
                            "icon", req.serverUrl + game.get("icon")));
                }
            }
            return Reply.json(out);
        });

        // the trading switches and charge settings
        r.add("api/account-trans/v1/initialize/parameters", req -> {
            Map<String, Object> p = store.table("trading_parameters").get(0);
            return Store.row("chargeMinAmount", p.get("chargeMinAmount"), "chargeProportion", p.get("chargeProportion"),
                    "switchVo", Store.row("insteadOfUpload", p.get("insteadOfUpload"), "accountRecycle", p.get("accountRecycle")));
        });

        // the games the signed-in user has trumpets in (recovery's and selling's game picker), all or by name
        r.addForUser("api/app-new/v1/user-played/list", (req, user) -> Store.page(userGames(req, store, user, null),
                req.intParam("pageNum", 1), req.intParam("pageSize", 20)));
        r.addForUser("api/app-new/v1/user-played/search", (req, user) -> Store.page(userGames(req, store, user,
                req.param("searchKeyword")), req.intParam("pageNum", 1), req.intParam("pageSize", 20)));

        // the user's trumpets in one game
        r.addForUser("v1/api/user/child-user/listByGame", (req, user) -> trumpets(store, user, req.param("gameId")));

        // what recovering a trumpet gives: its recharge times the recycle rate (percent), in whole BM coins, as the recovery screen shows it
        r.addForUser("api/account-trans/v1/recycle-application/assess-value", (req, user) -> {
            Map<String, Object> trumpet = trumpet(store, user, req.param("childUserId"));
            if (trumpet == null) return Reply.fail(0, "小号不存在");
            return Store.row("childUserId", trumpet.get("childUserId"), "amount", value(store, trumpet) / 100);
        });

        // recovering a trumpet: it leaves the user's trumpets, its value goes to his BM coins and a recovery record is kept
        r.addForUser("api/account-trans/v1/recycle-application/submit", (req, user) -> {
            Map<String, Object> trumpet = trumpet(store, user, req.param("childUserId"));
            if (trumpet == null) return Reply.fail(0, "小号不存在");
            if (Store.number(trumpet.get("availableness")) == 0) return Reply.fail(0, "小号已冻结，不可回收");
            Map<String, Object> game = store.find("trading_games", "gameId", trumpet.get("gameId"));
            user.put("bmbAmount", Store.number(user.getOrDefault("bmbAmount", 0)) + value(store, trumpet));
            store.delete("trading_trumpets", row -> row == trumpet);
            store.insert("trading_recycles", Store.row("userId", user.get("id"), "childName", trumpet.get("name"),
                    "gameName", game == null ? "" : game.get("gameName"), "recycleBmbAmount", value(store, trumpet),
                    "recycleCardAmount", 0, "createTimeStr", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
            return null;
        });

        r.addForUser("api/account-trans/v1/recycle-records/user", (req, user) -> {
            List<Map<String, Object>> rows = store.where("trading_recycles", "userId", user.get("id"));
            rows.sort(Comparator.comparingLong(row -> -Store.number(row.get("id"))));
            return Store.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10));
        });

        r.addForUser("api/account-trans/v1/recycle-records/total/user", (req, user) -> {
            long amount = 0;
            List<Map<String, Object>> rows = store.where("trading_recycles", "userId", user.get("id"));
            for (Map<String, Object> row : rows) amount += Store.number(row.get("recycleBmbAmount"));
            return Store.row("totalChildUserId", rows.size(), "totalRecycleAccount", rows.size(), "totalRecycleAmount", amount);
        });

        // I want to sell: a trumpet of the user's is put up for sale; the application waits for the customer service's audit
        // (审核中 in the seller's records, its trumpet frozen) until he cancels it: no auditor passes it here
        r.addForUser("api/account-trans/v1/goods-application/submit", (req, user) -> {
            Map<String, Object> trumpet = trumpet(store, user, req.param("childUserId"));
            if (trumpet == null) return Reply.fail(0, "请选择要出售的小号");
            if (Store.number(trumpet.get("availableness")) == 0) return Reply.fail(0, "小号已冻结，不可交易");
            long price = Store.number(req.param("price"));
            if (price <= 0) return Reply.fail(0, "请输入出售价格");
            Map<String, Object> game = store.find("trading_games", "gameId", trumpet.get("gameId"));
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
            String shot = req.param("screenshots[0]");
            Map<String, Object> goods = store.insert("trading_goods", Store.row("gameId", trumpet.get("gameId"),
                    "gameName", game == null ? "" : game.get("gameName"), "tradeTitle", req.param("tradeTitle"),
                    "productDesc", req.param("productDesc"), "gameServiceInfo", req.param("gameServiceInfo"),
                    "gameInfo", req.param("gameInfo"), "childName", trumpet.get("name"), "price", price,
                    "thumbnail", shot != null ? shot : game == null ? null : game.get("icon"), "userId", user.get("id"),
                    "buyUserId", 0, "shelvesTime", now, "createTime", now, "clinchTime", "", "amount", 0, "orderNo", "",
                    "totalRecharge", String.valueOf(Store.number(trumpet.get("totalRecharge")) / 100), "recommendCount", 0,
                    "childUserId", trumpet.get("childUserId"), "screenshotsEntrust", req.param("screenshotsEntrust"), "status", "audit"));
            goods.put("goodsId", goods.get("id"));
            trumpet.put("availableness", 0);
            return Store.row("id", goods.get("id"), "orderNo", "");
        });

        // the sell form's checks of a picked trumpet: can it be sold, and its game server's name
        r.add("api/account-trans/v1/child-user/check-surpport", req -> {
            Map<String, Object> trumpet = store.find("trading_trumpets", "childUserId", req.param("childUserId"));
            if (trumpet == null) return Reply.fail(0, "小号不存在");
            if (Store.number(trumpet.get("availableness")) == 0) return Reply.fail(0, "小号已冻结，不可交易");
            return null;
        });
        r.add("api/taurus/v1/consume/service-name", req -> {
            Map<String, Object> trumpet = store.find("trading_trumpets", "childUserId", req.param("childUserId"));
            return Store.row("serviceName", trumpet == null ? "" : trumpet.get("serviceName"));
        });
        // my trumpets: the trumpet that a game logs in with (one a game)
        r.addForUser("v1/api/user/child-user/setCurrentChildForGame", (req, user) -> {
            Map<String, Object> trumpet = trumpet(store, user, req.param("childUserId"));
            if (trumpet == null) return Reply.fail(0, "小号不存在");
            for (Map<String, Object> row : trumpets(store, user, trumpet.get("gameId"))) row.put("flag", row == trumpet);
            return null;
        });
        // the seller's goods: a new price, off the shelves (the trumpet is free again, the reasons to pick from), an application cancelled or sent again
        r.addForUser("api/account-trans/v1/goods/modify-price", (req, user) -> {
            Map<String, Object> goods = own(store, user, req.param("id"), "sale");
            if (goods == null) return Reply.fail(0, "商品不存在");
            if (Store.number(req.param("price")) <= 0) return Reply.fail(0, "请输入出售价格");
            goods.put("price", Store.number(req.param("price")));
            return null;
        });
        // the offers of other users on a seller's goods (its bargains), newest first; the seller marks them read
        r.addForUser("api/account-trans/v1/goods-expect-price/list", (req, user) -> {
            Map<String, Object> goods = store.find("trading_goods", "id", Store.number(req.param("id")));
            if (goods == null || !Store.same(goods.get("userId"), user.get("id"))) return Reply.fail(0, "商品不存在");
            List<Map<String, Object>> rows = store.where("trading_bargains", "goodsId", goods.get("id"));
            rows.sort(Comparator.comparingLong(row -> -Store.number(row.get("id"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10))) {
                Map<String, Object> offer = new LinkedHashMap<>(row);
                offer.put("expectedPriceStr", String.valueOf(Store.number(row.get("expectedPrice")) / 100));
                out.add(offer);
            }
            return out;
        });
        r.addForUser("api/account-trans/v1/goods-expect-price/seller-read", (req, user) -> {
            for (String id : String.valueOf(req.param("ids")).split(",")) {
                Map<String, Object> offer = store.find("trading_bargains", "id", Store.number(id.trim()));
                if (offer == null) continue;
                Map<String, Object> goods = store.find("trading_goods", "id", offer.get("goodsId"));
                if (goods != null && Store.same(goods.get("userId"), user.get("id"))) offer.put("sellerReadStatus", 1);
            }
            return null;
        });
        r.add("v3571/api/reason/list", req -> Store.row("content", store.where("trading_reasons", "systemModule", req.param("systemModule"))));
        r.addForUser("api/account-trans/v1/goods/pull-off-shelves", (req, user) -> close(store, own(store, user, req.param("id"), "sale"),
                "pullOffShelvesReason", "pullOffShelvesTime", req.param("reason")));
        r.addForUser("api/account-trans/v1/goods-application/cancel", (req, user) -> close(store, own(store, user, req.param("id"), "audit"),
                "userCancelReason", "userCancelCreateTime", req.param("reason")));
        r.addForUser("api/account-trans/v1/goods-application/resubmit", (req, user) -> {
            Map<String, Object> goods = own(store, user, req.param("id"), null);
            if (goods == null || "sold".equals(goods.get("status"))) return Reply.fail(0, "交易不存在");
            for (String field : List.of("tradeTitle", "productDesc", "gameServiceInfo", "gameInfo", "screenshotsEntrust")) {
                if (req.param(field) != null) goods.put(field, req.param(field));
            }
            if (Store.number(req.param("price")) > 0) goods.put("price", Store.number(req.param("price")));
            goods.put("status", "audit"); // back to the audit, its trumpet frozen again
            goods.remove("auditReason");
            Map<String, Object> trumpet = store.find("trading_trumpets", "childUserId", goods.get("childUserId"));
            if (trumpet != null) trumpet.put("availableness", 0);
            return null;
        });

        // treasure (小号夺宝): a trumpet raffled off in codes; members buy codes until none remain, then it is drawn
        r.add("api/account-trans/v1/treasure/details", req -> {
            Map<String, Object> treasure = store.find("trading_treasures", "goodsNo", req.param("id"));
            if (treasure == null) return Reply.fail(0, "夺宝不存在");
            return treasureDetails(req, store, treasure, store.userByToken(req.token()));
        });
        r.addForUser("api/account-trans/v1/treasure/ready-to-buy", (req, user) -> {
            Map<String, Object> treasure = store.find("trading_treasures", "goodsNo", req.param("id"));
            Object refused = treasureRefusal(store, treasure, user, 1);
            if (refused != null) return refused;
            return Store.row("userId", user.get("id"), "vipLevel", Store.number(user.get("vipLevel")),
                    "buyNum", codes(store, treasure, user).size(), "limitNum", Store.number(treasure.get("treasureNumber")),
                    "remainNum", remaining(store, treasure), "priceStr", Store.number(treasure.get("price")),
                    "thumbnail", req.serverUrl + treasure.get("thumbnail"));
        });
        r.addForUser("api/account-trans/v1/treasure/buy", (req, user) -> {
            Map<String, Object> treasure = store.find("trading_treasures", "goodsNo", req.param("goodsNo"));
            int count = req.intParam("buyNum", 1);
            Object refused = treasureRefusal(store, treasure, user, count);
            if (refused != null) return refused;
            String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date());
            for (int i = 0; i < count; i++) {
                int sold = codes(store, treasure, null).size();
                store.insert("trading_treasure_codes", Store.row("goodsNo", treasure.get("goodsNo"), "userId", user.get("id"),
                        "code", String.valueOf(10000001 + sold), "joinTime", now));
            }
            if (remaining(store, treasure) == 0) {
                List<Map<String, Object>> all = codes(store, treasure, null);
                long sum = 0;
                for (Map<String, Object> code : all) sum += Store.number(code.get("code"));
                Map<String, Object> lucky = all.get((int) (sum % all.size()));
                treasure.put("treasureStatus", 1);
                treasure.put("luckyCode", lucky.get("code"));
                treasure.put("winnerId", lucky.get("userId"));
                treasure.put("timeToWin", now);
            }
            return "夺宝成功，获得" + count + "个夺宝码";
        });

        // 小号夺宝 records (TreasureRecordFragment): the treasures the user holds codes in, newest first; a drawn one
        // shows the lucky code and whether he won
        r.addForUser("api/account-trans/v1/treasure/my-list", (req, user) -> {
            List<Map<String, Object>> records = new ArrayList<>();
            for (Map<String, Object> treasure : store.table("trading_treasures")) {
                int mine = codes(store, treasure, user).size();
                if (mine == 0) continue;
                Map<String, Object> game = store.find("trading_games", "gameId", treasure.get("appId"));
                Map<String, Object> out = withImage(req, treasure, "thumbnail");
                out.put("gameName", game == null ? "" : game.get("gameName"));
                out.put("buyTreasureNumber", mine);
                out.put("status", treasure.get("winnerId") == null ? 0 : Store.same(treasure.get("winnerId"), user.get("id")) ? 1 : 2);
                out.put("drawTime", treasure.get("winnerId") == null ? "开奖时间：" + treasure.get("endTimeStr") : "开奖时间：" + treasure.get("timeToWin"));
                records.add(0, out);
            }
            return Store.page(records, req.intParam("pageNum", 1), req.intParam("pageSize", 10));
        });

        // the seller's and buyer's records: goods in audit (refused ones among them, to be edited), on sale, sold, closed; goods bought
        mine(r, store, "api/account-trans/v1/goods-application/records/user", "userId", "audit", "refused");
        mine(r, store, "api/account-trans/v1/goods-info/my-goods", "userId", "sale");
        mine(r, store, "api/account-trans/v1/orders/my-sold", "userId", "sold");
        mine(r, store, "api/account-trans/v1/goods-info/my-goods/closed", "userId", "closed");
        mine(r, store, "api/account-trans/v1/orders/my-purchased", "buyUserId", "sold");
        total(r, store, "api/account-trans/v1/orders/my-sold/total", "userId");
        total(r, store, "api/account-trans/v1/orders/my-purchased/total", "buyUserId");

        // the detail of one of the user's goods or orders: in audit, on sale or closed by goods id; bought or sold by order number
        details(r, store, "api/account-trans/v1/goods-application/records/user/details", "userId", "id");
        details(r, store, "api/account-trans/v1/goods-info/my-goods/details", "userId", "id");
        details(r, store, "api/account-trans/v1/goods-info/my-goods/closed/details", "userId", "id");
        details(r, store, "api/account-trans/v1/orders/my-sold/details", "userId", "orderNo");
        details(r, store, "api/account-trans/v1/orders/my-purchased/details", "buyUserId", "orderNo");
    }

    private static final Map<String, String> STATUS_NAMES = Map.of("audit", "审核中", "refused", "审核不通过", "sale", "出售中", "sold", "已出售", "closed", "已下架");

    private static void details(Router r, Store store, String path, String owner, String key) {
        r.addForUser(path, (req, user) -> {
            List<Map<String, Object>> rows = store.select("trading_goods", row -> Store.same(row.get(key), req.param(key))
                    && req.param(key) != null && Store.same(row.get(owner), user.get("id")));
            if (rows.isEmpty()) return Reply.fail(0, "交易不存在");
            Map<String, Object> goods = rows.get(0);
            Map<String, Object> game = store.find("trading_games", "gameId", goods.get("gameId"));
            Map<String, Object> out = record(req, store, goods);
            out.put("icon", game == null ? null : req.serverUrl + game.get("icon"));
            out.put("totalRecharge", Store.number(goods.get("totalRecharge")) * 100);
            out.put("standardRecycleAmount", value(store, out)); // what recovering its trumpet instead gives, as the seller's details show it
            out.put("goodsScreenshotsList", List.of(Store.row("goodsId", goods.get("id"), "id", goods.get("id"), "url", out.get("thumbnail"))));
            return out;
        });
    }

    private static void mine(Router r, Store store, String path, String owner, String... statuses) {
        r.addForUser(path, (req, user) -> {
            List<Map<String, Object>> rows = store.select("trading_goods", row -> List.of(statuses).contains(row.get("status"))
                    && Store.same(row.get(owner), user.get("id")));
            rows.sort(Comparator.comparingLong(row -> -Store.number(row.get("id"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10))) {
                out.add(record(req, store, row));
            }
            return out;
        });
    }

    /**
     * One of the user's goods as his records show it: how many users wait for its price to drop (their reminders still
     * set), and for goods sold the service charge (the percent of the price, in whole yuan, at least the minimum, as the
     * seller's price popup states it) and what the seller gets.
     */
    private static Map<String, Object> record(Req req, Store store, Map<String, Object> goods) {
        Map<String, Object> out = withImage(req, goods, "thumbnail");
        out.put("auditStatusName", STATUS_NAMES.get(String.valueOf(goods.get("status"))));
        out.put("auditStatus", "refused".equals(goods.get("status")) ? 3 : 0); // 0 审核中, 3 审核不通过 (its auditReason kept on the row)
        java.util.Set<String> waiting = new java.util.HashSet<>();
        for (Map<String, Object> row : store.select("trading_price_reminds", row -> Store.same(row.get("goodsId"), goods.get("id"))
                && Boolean.TRUE.equals(row.get("active")))) {
            waiting.add(String.valueOf(row.get("userId")));
        }
        out.put("priceReductionUserNum", waiting.size());
        if ("sold".equals(goods.get("status"))) {
            Map<String, Object> p = store.table("trading_parameters").get(0);
            long percent = Store.number(p.get("chargeProportion"));
            long amount = Store.number(goods.get("amount"));
            long charge = percent <= 0 ? 0 : Math.max(amount * percent / 100 / 100 * 100, Store.number(p.get("chargeMinAmount")));
            out.put("serviceChargeProportion", String.valueOf(percent));
            out.put("serviceCharge", charge);
            out.put("realAmount", amount - charge);
        }
        return out;
    }

    private static void total(Router r, Store store, String path, String owner) {
        r.addForUser(path, (req, user) -> {
            long amount = 0;
            long income = 0;
            List<Map<String, Object>> rows = store.select("trading_goods", row -> "sold".equals(row.get("status"))
                    && Store.same(row.get(owner), user.get("id")));
            for (Map<String, Object> row : rows) {
                amount += Store.number(row.get("amount"));
                income += Store.number(record(req, store, row).get("realAmount"));
            }
            return Store.row("totalChildUserId", rows.size(), "totalExpensesAmount", amount, "totalIncomeAmount", income);
        });
    }

    private static Map<String, Object> withImage(Req req, Map<String, Object> row, String field) {
        Map<String, Object> out = new LinkedHashMap<>(row);
        Object path = row.get(field);
        if (path != null && !String.valueOf(path).startsWith("http")) out.put(field, req.serverUrl + path);
        return out;
    }

    private static List<Map<String, Object>> userGames(Req req, Store store, Map<String, Object> user, String keyword) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> game : store.table("trading_games")) {
            List<Map<String, Object>> own = trumpets(store, user, game.get("gameId"));
            long recharge = own.stream().mapToLong(t -> Store.number(t.get("totalRecharge"))).sum();
            if (!own.isEmpty() && (keyword == null || String.valueOf(game.get("gameName")).contains(keyword))) {
                out.add(Store.row("gameId", game.get("gameId"), "gameName", game.get("gameName"), "icon", req.serverUrl + game.get("icon"),
                        "numberOfChildUser", own.size(), "totalRecharge", recharge, "userRecharge", recharge, "bindGameId", 1,
                        "state", game.get("state"), "showHide", game.get("showHide")));
            }
        }
        return out;
    }

    private static List<Map<String, Object>> trumpets(Store store, Map<String, Object> user, Object gameId) {
        return store.select("trading_trumpets", row -> Store.same(row.get("userId"), user.get("id"))
                && Store.same(row.get("gameId"), gameId));
    }

    private static Map<String, Object> trumpet(Store store, Map<String, Object> user, Object childUserId) {
        List<Map<String, Object>> rows = store.select("trading_trumpets", row -> Store.same(row.get("userId"), user.get("id"))
                && Store.same(row.get("childUserId"), childUserId));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Map<String, Object> own(Store store, Map<String, Object> user, Object id, String status) {
        Map<String, Object> goods = store.find("trading_goods", "id", id);
        if (goods == null || !Store.same(goods.get("userId"), user.get("id"))) return null;
        return status == null || status.equals(goods.get("status")) ? goods : null;
    }

    /** Closes the goods, keeping the seller's reason and the time under the names its closed details read. */
    private static Object close(Store store, Map<String, Object> goods, String reasonField, String timeField, String reason) {
        if (goods == null) return Reply.fail(0, "商品不存在");
        goods.put("status", "closed");
        goods.put(reasonField, reason);
        goods.put(timeField, new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        Map<String, Object> trumpet = store.find("trading_trumpets", "childUserId", goods.get("childUserId"));
        if (trumpet != null) trumpet.put("availableness", 1);
        return null;
    }

    private static List<Map<String, Object>> codes(Store store, Map<String, Object> treasure, Map<String, Object> user) {
        return store.select("trading_treasure_codes", row -> Store.same(row.get("goodsNo"), treasure.get("goodsNo"))
                && (user == null || Store.same(row.get("userId"), user.get("id"))));
    }

    private static long remaining(Store store, Map<String, Object> treasure) {
        return Store.number(treasure.get("treasureNumber")) - codes(store, treasure, null).size();
    }

    /** Why the user may not buy count codes of the treasure, or null: members only, while it runs and codes remain. */
    private static Object treasureRefusal(Store store, Map<String, Object> treasure, Map<String, Object> user, int count) {
        if (treasure == null) return Reply.fail(0, "夺宝不存在");
        if (Store.number(treasure.get("treasureStatus")) != 0) return Reply.fail(0, "夺宝已结束");
        if (Store.number(user.get("vipLevel")) <= 0) return Reply.fail(0, "成为会员后才能参与夺宝");
        if (count <= 0 || remaining(store, treasure) < count) return Reply.fail(0, "剩余份数不足");
        return null;
    }

    private static Map<String, Object> treasureDetails(Req req, Store store, Map<String, Object> treasure, Map<String, Object> user) {
        Map<String, Object> out = withImage(req, treasure, "thumbnail");
        Map<String, Object> game = store.find("trading_games", "gameId", treasure.get("appId"));
        out.put("appInfo", Store.row("id", treasure.get("appId"), "app", Store.row("id", treasure.get("appId"),
                "name", game == null ? "" : game.get("gameName"), "icon", game == null ? "" : req.serverUrl + game.get("icon"))));
        out.put("goodsScreenshotsList", List.of(Store.row("id", treasure.get("id"), "url", out.get("thumbnail"))));
        out.put("remainNum", remaining(store, treasure));
        List<Map<String, Object>> mine = user == null ? List.of() : codes(store, treasure, user);
        List<String> myCodes = new ArrayList<>();
        for (Map<String, Object> code : mine) myCodes.add(String.valueOf(code.get("code")));
        out.put("buyTreasureNum", mine.size());
        out.put("buyTreasureList", String.join(",", myCodes));
        out.put("currentVipLevel", user == null ? 0 : Store.number(user.getOrDefault("vipLevel", 0)));
        Map<String, Map<String, Object>> byUser = new LinkedHashMap<>();
        for (Map<String, Object> code : codes(store, treasure, null)) {
            Map<String, Object> buyer = store.find("users", "id", code.get("userId"));
            Map<String, Object> record = byUser.computeIfAbsent(String.valueOf(code.get("userId")), id -> Store.row("userId", code.get("userId"),
                    "nickname", buyer == null ? "" : buyer.get("nickname"), "codeNum", 0, "joinTime", code.get("joinTime")));
            record.put("codeNum", Store.number(record.get("codeNum")) + 1);
        }
        out.put("userTreasureRecordList", new ArrayList<>(byUser.values()));
        if (treasure.get("winnerId") != null) {
            Map<String, Object> winner = store.find("users", "id", treasure.get("winnerId"));
            out.put("awardWinner", winner == null ? "" : winner.get("nickname"));
            out.put("winBuyTreasureNum", Store.number(byUser.get(String.valueOf(treasure.get("winnerId"))).get("codeNum")));
            out.put("winningStatus", user != null && Store.same(user.get("id"), treasure.get("winnerId")) ? 1 : 0);
        }
        return out;
    }

    /** What a trumpet's recovery gives, in cents (the unit of the coins kept and of the records): whole BM coins only. */
    private static long value(Store store, Map<String, Object> trumpet) {
        long rate = Store.number(store.table("trading_parameters").get(0).get("recycleRatePercent"));
        return Store.number(trumpet.get("totalRecharge")) * rate / 100 / 100 * 100;
    }
}
