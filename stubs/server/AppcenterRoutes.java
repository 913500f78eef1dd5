/*
 * Stand-in for the app centre's back end (the layout and app-data services): the home pages'
 * layout blocks and the app lists, built from the tables "apps", "app_categories", "app_tags" and
 * "layout_templates" of seed.json's "appcenter" object; the home tab's adverts, float balls,
 * sign-ins, month cards and activities from its "home_*" tables, where its reports are kept; the
 * new games' bookings ("new_game_subscriptions") and releases ("new_game_releases") and the plug's versions ("plug_versions"). Field names are those of the app's beans
 * (DataHomeContentBean, BmHomeNewTemplates, BmHomeAppInfoEntity, AppInfoEntity, AppEntity,
 * AppPackageEntity, CategoryEntity, TagsEntity). Apps the users share are kept in "shared_apps", the tags
 * they may carry grouped by "app_tag_classifications" (GameTagsInfo). An app's versions are in
 * "app_version_records", a tag's lists (newest, hottest) in "app_tag_lists".
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppcenterRoutes {
    private AppcenterRoutes() { }

    public static void register(Router r) {
        registerAppDetails(r);
        registerTopics(r);
        registerGifts(r);
        registerSharing(r);
        registerShareDetails(r);
        registerZeroOne(r);
        registerMyGames(r);
        // An app's package (downloadUrl): a small APK of the app's package name and version, made with aapt
        // as the build makes the app's (just its manifest, with the launcher activity a phone opens it by), for an
        // app of "apps" or a plug of "plug_versions" that names its package (the 64-bit MOD manager); none for another name
        r.add("apk/{file}", req -> apk(r.store, req));
        // an app's speed edition ("speed": true in "apps", its package's speedUrl): the same small APK
        r.add("apk/speed/{file}", req -> apk(r.store, req));
        // The placeholder art the home loads as a GIF (its float balls): img/gif/<rrggbb>.gif, one solid colour each
        r.add("img/gif/{colour}", req -> Reply.bytes("image/gif", image(req.vars.get("colour"), 48, 48, null, "gif")));
        // A card whose picture carries its words (a popular category's): img/card/<rrggbb>.png?text=..., the words on the colour
        r.add("img/card/{colour}", req -> Reply.bytes("image/png", image(req.vars.get("colour"), 320, 120, req.param("text", ""), "png")));
        // A layout page: its templates in order, pageSize (default 10) a page, each template's
        // "data" the apps it names. A page past the end has no templates.
        r.add("api/layout/pages/{pageCode}", req -> {
            String pageCode = req.vars.get("pageCode");
            List<Map<String, Object>> rows = r.store.where("layout_templates", "pageCode", pageCode);
            int pageSize = req.intParam("pageSize", 10);
            List<Map<String, Object>> templates = new ArrayList<>();
            for (Map<String, Object> t : Store.page(rows, req.intParam("pageNum", 1), pageSize)) {
                templates.add(template(r.store, req, t));
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("pageCode", pageCode);
            content.put("pageSize", pageSize);
            content.put("templates", templates);
            return content;
        });
        // An app's details (AppInfoEntity with its appDetail); an unknown id fails as the server does.
        r.add("api/app-new/v1/app/getById", req -> {
            Map<String, Object> app = r.store.find("apps", "id", req.intParam("appId", 0));
            Map<String, Object> mod = r.store.find("mod_games", "id", req.intParam("appId", 0)); // the sandbox's mod games
            if (app == null && mod != null) return SandboxRoutes.modDetails(mod, req.serverUrl);
            if (app == null) return Reply.fail(-1, "应用不存在");
            Map<String, Object> out = appInfo(r.store, req, app);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("id", app.get("id"));
            detail.put("introduction", app.get("introduction") != null ? app.get("introduction") : app.get("summary"));
            out.put("appDetail", detail);
            out.put("tags", tags(r.store, app));
            out.put("appVersionRecords", versionRecords(r.store, app));
            return out;
        });
        // The boutique page's endless advert list (AdvListEntity): table "home_advs" in order, paged,
        // each row the app it names with the row's own image.
        r.add("api/layout/v1/data-adv/list", req -> {
            List<Map<String, Object>> advs = new ArrayList<>();
            for (Map<String, Object> row : Store.page(r.store.table("home_advs"), req.intParam("pageNum", 1),
                    req.intParam("pageSize", 10))) {
                Map<String, Object> app = r.store.find("apps", "id", num(row.get("appId")));
                if (app == null) continue;
                Map<String, Object> adv = homeAppInfo(r.store, req, app, row);
                adv.put("imgUrl", url(req, row.get("img")));
                advs.add(adv);
            }
            return Store.row("advList", advs);
        });
        // The home page's float ball (SuspensionBallInfo): the "home_float_balls" row for the home
        // page, or for the activity that activityCode names; none gives no content.
        r.add("api/platform/v1/float-ball/get-info", req -> floatBall(r.store, req, "home"));
        r.add("api/activity-new/v1/new-user-welfare/float-ball",
                req -> floatBall(r.store, req, req.param("activityCode", "")));
        // The user's sign-in (UserSignInfo): today's points (0 before signing) and the days signed.
        r.addForUser("api/task/v1/sign-task/user-sign-info", (req, user) -> {
            List<Map<String, Object>> signs = r.store.where("home_signs", "userId", user.get("id"));
            int today = 0;
            for (Map<String, Object> sign : signs) {
                if (java.time.LocalDate.now().toString().equals(sign.get("date"))) today = num(sign.get("points"));
            }
            return Store.row("pointAmount", today, "continueSignDay", signs.size());
        });
        // The user's month card (TaskReceiveInfo); a user without one has no content.
        r.addForUser("api/activity-new/v1/card/get-receive-info",
                (req, user) -> r.store.find("home_cards", "userId", user.get("id")));
        // Whether the activity activityCode runs (status 1) and the caller already took part
        // (isContent); answered bare, not in the usual wrapper.
        r.add("api/activity/v1/user-record/received", req -> {
            Map<String, Object> activity = r.store.find("home_activities", "code", req.param("activityCode", ""));
            Map<String, Object> user = r.store.userByToken(req.token());
            boolean taken = activity != null && user != null && !r.store.select("home_activity_records",
                    rec -> Store.same(rec.get("code"), activity.get("code"))
                            && Store.same(rec.get("userId"), user.get("id"))).isEmpty();
            return Reply.json(Store.row("status", activity == null ? 0 : 1,
                    "msg", activity == null ? "活动不存在" : "", "isContent", taken));
        });
        // Reports that the app keeps: downloads and installs, and games uninstalled.
        r.add("api/app-new/v1/app/reportDownloadInfo", req -> r.store.insert("home_download_reports",
                Store.row("appId", req.intParam("appId", 0), "action", req.intParam("action", 0),
                        "edition", req.param("edition", "0"))).get("id"));
        r.add("api/temporary/v1/user-game-uninstall/add", req -> r.store.insert("home_uninstalls",
                Store.row("appId", req.intParam("appId", 0), "packageName", req.param("packageName", ""),
                        "userId", req.param("userId", ""))).get("id"));
        // An H5 game's page (its appPackageH5): a plain stand-in of the game, naming it; none for another app.
        r.add("h5game/{appId}", req -> {
            Map<String, Object> app = r.store.find("apps", "id", num(req.vars.get("appId")));
            if (app == null || !Boolean.TRUE.equals(app.get("h5"))) return Reply.notFound(req.vars.get("appId"));
            return Reply.bytes("text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + app.get("name")
                    + "</title></head><body><h1>" + app.get("name") + "</h1><canvas id=\"game\" width=\"320\" height=\"480\"></canvas></body></html>")
                    .getBytes(java.nio.charset.StandardCharsets.UTF_8));
        });
        // The app list (AppInfoEntity rows), by category, tag or keyword, paged; a 0元/1元 tab's by its id (zeroOneList).
        r.add("api/app-new/v1/app-data/list", req -> {
            Map<String, Object> zeroOne = r.store.find("zero_one_tabs", "id", req.intParam("dataId", -1));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> app : Store.page(zeroOne != null ? zeroOneApps(r.store, zeroOne) : matching(r.store, req),
                    req.intParam("pageNum", 1), req.intParam("pageSize", 20))) {
                out.add(zeroOne != null ? zeroOneRow(r.store, req, zeroOne, app) : appInfo(r.store, req, app));
                // the video category's list: each game with its video
                if ("videoCategoryList".equals(req.param("pageLocation", ""))) {
                    out.get(out.size() - 1).put("appVideo", VideoRoutes.gameVideo(r.store, req, app.get("id")));
                }
            }
            return out;
        });
        // A pushed games' notice (NoticeDetails): the message-centre notice of that id (usercenter's "messages",
        // type 2); its dataId names the column of its games, which the app list above serves.
        r.add("api/new-message/v1/notice/details", req -> {
            Map<String, Object> notice = r.store.find("messages", "id", req.intParam("id", 0));
            if (notice == null || Store.number(notice.get("type")) != 2) return Reply.fail(0, "通知不存在");
            return Store.row("id", notice.get("id"), "type", notice.get("type"), "title", notice.get("title"),
                    "content", notice.get("content"), "dataId", notice.get("dataId"), "jumpRule", notice.get("jumpRule"),
                    "pushTime", notice.get("createTimeStr"));
        });

        // A multi-tab page's tabs by its code (TagListEntity: the classification screen's tabs, each
        // a block's games by its dataId), and a tab's child tabs by the tab's id (BmIndicatorChildEntity),
        // both from the multi-tab page's "multiTab" template.
        r.add("api/layout/v1/data-multi-tab/get-by-code", req -> {
            Map<String, Object> page = r.store.find("layout_templates", "pageCode", req.param("code", ""));
            return page == null || page.get("entries") == null ? new ArrayList<>() : page.get("entries");
        });
        r.add("api/layout/v1/data-multi-tab/get-by-parentId", req -> {
            int id = req.intParam("id", 0);
            for (Map<String, Object> page : r.store.where("layout_templates", "code", "multiTab")) {
                for (Object e : (List<?>) page.get("entries")) {
                    if (num(((Map<?, ?>) e).get("id")) == id && ((Map<?, ?>) e).get("subTab") != null) return ((Map<?, ?>) e).get("subTab");
                }
            }
            return new ArrayList<>();
        });

        // The game category filter (CommonGameCategoryFragment): the categories (GameCategoryEntity, 全部
        // first), a category's criteria (FilterCriteriaCollectionEntity: the tags its apps carry, each
        // with its lists' rules from "app_tag_lists", and its features from "app_features") and the games of the picked category,
        // tag, feature and size,
        // "hot" the most downloaded first, "new" the latest updated first.
        r.add("api/app-new/v1/custom-category/list", req -> {
            List<Object> out = new ArrayList<>(List.of(Store.row("id", 0, "name", "全部")));
            for (Map<String, Object> c : r.store.table("app_categories")) out.add(Store.row("id", c.get("id"), "name", c.get("name")));
            return out;
        });
        r.add("api/app-new/v1/game-tag/list", req -> {
            int categoryId = req.intParam("customCategoryId", 0);
            List<Map<String, Object>> apps = r.store.select("apps", a -> a.get("sharedBy") == null
                    && (categoryId <= 0 || categoryId == num(a.get("categoryId"))));
            List<Object> tags = new ArrayList<>();
            for (Map<String, Object> tag : r.store.table("app_tags")) {
                if (apps.stream().noneMatch(a -> ids(a.get("tagIds")).contains(num(tag.get("id"))))) continue;
                List<Object> rules = new ArrayList<>();
                for (Map<String, Object> list : r.store.where("app_tag_lists", "tagId", tag.get("id"))) {
                    rules.add(Store.row("name", "hot".equals(list.get("rule")) ? "最热" : "最新", "rule", list.get("rule")));
                }
                tags.add(Store.row("id", tag.get("id"), "name", tag.get("name"), "rules", rules));
            }
            // the features (GameCharacteristicEntity) of the category, 全部 first
            List<Object> features = new ArrayList<>(List.of(Store.row("id", 0, "name", "全部", "customCategoryId", Math.max(categoryId, 0))));
            features.addAll(r.store.select("app_features", f -> categoryId <= 0 || categoryId == num(f.get("customCategoryId"))));
            return Store.row("gameTags", tags, "featureProperties", features);
        });
        r.add("api/app-new/v1/app/list-by-rule", req -> {
            int categoryId = req.intParam("customCategoryId", 0), tagId = req.intParam("gameTagId", 0), featureId = req.intParam("featurePropertyId", 0);
            Map<String, Object> feature = r.store.find("app_features", "id", featureId);
            long min = Store.number(req.param("packageSizeStart", "0")), max = Store.number(req.param("packageSizeEnd", "0"));
            List<Map<String, Object>> apps = r.store.select("apps", a -> a.get("sharedBy") == null // players' shared apps: the share blocks
                    && (categoryId <= 0 || categoryId == num(a.get("categoryId")))
                    && (tagId <= 0 || ids(a.get("tagIds")).contains(tagId))
                    && (feature == null || ids(feature.get("appIds")).contains(num(a.get("id"))))
                    && Store.number(a.get("size")) >= min && (max <= 0 || Store.number(a.get("size")) <= max));
            if ("hot".equals(req.param("rule", ""))) apps.sort((a, b) -> Long.compare(downloads(r.store, b), downloads(r.store, a)));
            if ("new".equals(req.param("rule", ""))) apps.sort((a, b) -> lastUpdate(r.store, b).compareTo(lastUpdate(r.store, a)));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> app : Store.page(apps, req.intParam("pageNum", 1), req.intParam("pageSize", 10))) {
                out.add(appInfo(r.store, req, app));
            }
            return out;
        });

        // Booking a new game before its release (path "subscription") and cancelling it
        // ("subscription-cancel"): the user's bookings are kept in "new_game_subscriptions", and each
        // listed new game's newAppSubscription shows the caller's state and the count.
        r.addForUser("api/app-new/v1/new-game/{path}", (req, user) -> {
            int appId = req.intParam("appId", 0);
            if (r.store.find("apps", "id", appId) == null) return Reply.fail(-1, "应用不存在");
            List<Map<String, Object>> mine = r.store.select("new_game_subscriptions",
                    s -> num(s.get("appId")) == appId && Store.same(s.get("userId"), user.get("id")));
            if ("subscription".equals(req.vars.get("path"))) {
                if (mine.isEmpty()) r.store.insert("new_game_subscriptions", Store.row("appId", appId, "userId", user.get("id")));
                return "预约成功";
            }
            if (!"subscription-cancel".equals(req.vars.get("path"))) return Reply.fail(-1, "未知操作");
            r.store.delete("new_game_subscriptions",
                    s -> num(s.get("appId")) == appId && Store.same(s.get("userId"), user.get("id")));
            return "已取消预约";
        });
        // The 32-bit plug's update (ModUpdateVersion): the newest "plug_versions" row of the request's
        // type above the installed packageVersionCode; none when it is current.
        r.add("api/platform/v1/version/check-for-updates", req -> {
            Map<String, Object> newest = null;
            for (Map<String, Object> v : r.store.where("plug_versions", "type", req.intParam("type", 0))) {
                if (num(v.get("packageVersionCode")) > req.intParam("packageVersionCode", 0)
                        && (newest == null || num(v.get("packageVersionCode")) > num(newest.get("packageVersionCode")))) newest = v;
            }
            if (newest == null) return null;
            Map<String, Object> out = new LinkedHashMap<>(newest);
            out.put("packageVersionCode", String.valueOf(newest.get("packageVersionCode")));
            out.put("packageUrl", url(req, newest.get("packageUrl")));
            return out;
        });
        // The new games open for booking (AppInfoEntity rows with their newAppSubscription and launch state), paged.
        r.add("api/app-new/v1/app-data/list-new-game", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> app : Store.page(r.store.select("apps", a -> a.get("subscriptionEndTime") != null),
                    req.intParam("pageNum", 1), req.intParam("pageSize", 10))) {
                out.add(appInfo(r.store, req, app));
                // its launch state (the launch page's row): open for booking until its booking ends
                out.get(out.size() - 1).putAll(Store.row("functionType", "subscription", "functionTypeStr", "预约",
                        "showTime", String.valueOf(app.get("subscriptionEndTime")).substring(0, 10)));
            }
            return out;
        });
        // The new games by their first release (新游首发, table "new_game_releases": an app and the day it
        // came out), the latest first; each row carries its day ("date", the list's sticky header).
        r.add("api/app-new/v1/app-data/listByDate", req -> {
            List<Map<String, Object>> releases = new ArrayList<>(r.store.table("new_game_releases"));
            releases.sort((a, b) -> String.valueOf(b.get("date")).compareTo(String.valueOf(a.get("date"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> release : Store.page(releases, req.intParam("pageNum", 1), req.intParam("pageSize", 10))) {
                Map<String, Object> app = r.store.find("apps", "id", release.get("appId"));
                if (app == null) continue;
                Map<String, Object> row = appInfo(r.store, req, app);
                row.put("date", release.get("date"));
                out.add(row);
            }
            return out;
        });
        // The server-opening table (开服表, table "app_kaifus": an app's server, its area, the day
        // relative to today and the time it opens). "type" 1 is the history (days before today, the
        // latest first), 2 the coming days (soonest first); today has its own list.
        r.add("api/app-surround/v1/kaifu/date-tab", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (String date : kaifuDates(r.store, req.intParam("type", 1))) out.add(Store.row("openServiceDate", date));
            return out;
        });
        r.add("api/app-surround/v1/kaifu/list", req -> {
            int type = req.intParam("type", 1);
            String date = req.param("date", "");
            List<Map<String, Object>> rows = r.store.select("app_kaifus",
                    k -> kaifuDates(r.store, type).contains(kaifuDay(k)) && (date.isEmpty() || date.equals(kaifuDay(k))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> k : Store.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10))) {
                Map<String, Object> app = kaifuApp(r.store, req, k);
                if (app != null) out.add(app);
            }
            return out;
        });
        r.add("api/app-surround/v1/kaifu/list/today", req -> {
            String today = java.time.LocalDate.now().toString();
            List<Map<String, Object>> rows = r.store.select("app_kaifus", k -> today.equals(kaifuDay(k)));
            rows.sort((a, b) -> String.valueOf(a.get("time")).compareTo(String.valueOf(b.get("time"))));
            List<Map<String, Object>> apps = new ArrayList<>();
            List<Map<String, Object>> times = new ArrayList<>();
            List<Object> seen = new ArrayList<>();
            for (Map<String, Object> k : rows) {
                Map<String, Object> app = kaifuApp(r.store, req, k);
                // today's list and its time tabs go by the opening's "HH:mm" (the tab's openServiceDate)
                if (app != null) app.put("openServiceDate", k.get("time"));
                if (app != null) apps.add(app);
                if (!seen.contains(k.get("time"))) {
                    seen.add(k.get("time"));
                    times.add(Store.row("openServiceDate", k.get("time")));
                }
            }
            return Store.row("openTimeVoList", times, "openServiceVoList", apps);
        });

        // search and game library
        // The search hot words, in their order: "text-word" the search field's hint words,
        // "page-words" the popular-search list (table search_hot_words, its "kind").
        for (String kind : new String[]{"text", "page"}) {
            r.add("api/app-new/v1/search-hot-word/" + kind + ("text".equals(kind) ? "-word" : "-words"), req -> {
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> row : r.store.where("search_hot_words", "kind", kind)) {
                    out.add(Store.row("id", row.get("id"), "word", row.get("word")));
                }
                out.sort((a, b) -> num(a.get("id")) - num(b.get("id")));
                return out;
            });
        }
        // The names suggested while a keyword is typed (FuzzySearchInfo): apps whose name holds it, paged.
        r.add("api/search/v1/app/fuzzySearch", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> app : Store.page(matching(r.store, req), req.intParam("pageNum", 1),
                    req.intParam("pageSize", 10))) {
                out.add(Store.row("id", app.get("id"), "name", app.get("name"), "masterName", app.get("name")));
            }
            return out;
        });
        // A keyword search's results (AppInfoEntity rows), paged; an empty keyword finds nothing.
        r.add("api/app-new/v1/app/searchByKeyword", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            if (req.param("keyword", "").trim().isEmpty()) return out;
            for (Map<String, Object> app : Store.page(matching(r.store, req), req.intParam("pageNum", 1),
                    req.intParam("pageSize", 10))) {
                out.add(appInfo(r.store, req, app));
            }
            return out;
        });
        // A tag's lists (TagListEntity: its dataId and rule "new" or "hot"), table "app_tag_lists";
        // app-data/list gives a list's apps by its dataId (matching).
        r.add("api/app-new/v1/data/list-by-tag-id", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> list : r.store.where("app_tag_lists", "tagId", req.intParam("id", 0))) {
                out.add(Store.row("id", list.get("dataId"), "dataId", list.get("dataId"), "rule", list.get("rule")));
            }
            return out;
        });
        // The tags whose name holds the keyword (HomeSearchLabel), shown above a search's results.
        r.add("api/app-new/v1/tag/fuzzySearch", req -> {
            String keyword = req.param("keyword", "").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            if (keyword.isEmpty()) return out;
            for (Map<String, Object> tag : r.store.select("app_tags", t -> String.valueOf(t.get("name")).contains(keyword))) {
                out.add(Store.row("id", tag.get("id"), "name", tag.get("name"), "tagName", tag.get("name")));
            }
            return out;
        });
    }

    // ---- The app details' gift tab and the gift details (GiftTabEntity, GameGiftEntity,
    // GiftDetailsEntity, AppVipGiftEntity, basecommons GiftBagEntity, AppGiftCdkEntity,
    // BmUserVipStatusInfo). Table "app_gifts": an app's gifts (kind "common" or "vip"; type 1 one
    // code for all ("code"), type 2 codes counted down from totalNum by remainNum; a VIP gift's
    // restrictionVipLevel is checked against the user's row's vipLevel; a "recharge" gift goes to
    // each of the user's trumpets whose currentTotalRecharge reaches its rechargeAmount). Table "app_gift_codes":
    // the codes users received (userId, appId, giftBagId, childUserId, cdk, createTime). The
    // trumpets a gift can go to are the user's "trading_trumpets" in the app's taurusGameId.
    static void registerGifts(Router r) {
        // how many gifts of each kind an app has (the tab shows a kind with more than none)
        r.add("api/app-surround/v5/gift-bag/bag-count", req -> {
            List<Map<String, Object>> gifts = r.store.where("app_gifts", "appId", req.param("appId"));
            return Store.row("common", giftCount(gifts, "common"), "recharge", giftCount(gifts, "recharge"),
                    "vip", giftCount(gifts, "vip"), "rebate", giftCount(gifts, "rebate"));
        });
        // an app's ordinary gifts, each with the code the user got
        r.add("api/app-surround/v5/gift-bag/list-by-app-id", req -> {
            Map<String, Object> user = r.store.userByToken(req.token());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> gift : gifts(r.store, req.param("appId"), "common")) {
                list.add(Store.row("giftBag", giftBag(gift), "cdk", giftCode(r.store, user, gift)));
            }
            return Store.row("giftBagVoList", list, "appExclusiveChildUsers", giftTrumpets(r.store, user, req.param("appId")));
        });
        // one gift, as the user sees it
        r.add("api/app-surround/v5/gift-bag/detail", req -> {
            Map<String, Object> gift = r.store.find("app_gifts", "id", req.param("giftBagId"));
            if (gift == null) return Reply.fail(0, "礼包不存在");
            Map<String, Object> user = r.store.userByToken(req.token());
            String cdk = giftCode(r.store, user, gift);
            return Store.row("giftBag", giftBag(gift), "cdk", cdk, "isReceive", cdk != null, "receiveState", cdk != null ? 1 : 0,
                    "requireStr", gift.get("requireStr"), "validityStr", validity(gift),
                    "userVipLevel", user == null ? 0 : Store.number(user.get("vipLevel")),
                    "appExclusiveChildUsers", giftTrumpets(r.store, user, gift.get("appId")),
                    "childUserCdkList", trumpetCodes(r.store, user, gift));
        });
        // receiving a gift (ordinary or VIP): one code a user and gift, kept; a counted gift's
        // remainNum goes down; a VIP gift needs the user's VIP level
        r.addForUser("api/app-surround/v5/gift-bag/get-cdk", (req, user) -> {
            Map<String, Object> gift = r.store.find("app_gifts", "id", req.param("giftBagId"));
            if (gift == null) return Reply.fail(0, "礼包不存在");
            String cdk = giftCode(r.store, user, gift);
            if (cdk != null) return Store.row("cdk", cdk, "status", 0, "msg", "");
            long level = Store.number(gift.get("restrictionVipLevel"));
            if ("vip".equals(gift.get("kind")) && Store.number(user.get("vipLevel")) < level) {
                return Reply.fail(0, "VIP" + level + "及以上会员可领取");
            }
            // a recharge gift goes only to a trumpet that recharged enough
            String trumpet = req.param("childUserId", "0");
            if ("recharge".equals(gift.get("kind"))) {
                List<Map<String, Object>> trumpets = rechargeTrumpets(r.store, user, gift);
                if (trumpets.isEmpty()) return Reply.fail(0, "暂无满足充值条件的小号");
                trumpet = String.valueOf(trumpets.get(0).get("childUserId"));
            }
            synchronized (r.store) {
                boolean counted = Store.number(gift.get("type")) != 1;
                if (counted && Store.number(gift.get("remainNum")) <= 0) return Reply.fail(0, "礼包已领完");
                if (counted) gift.put("remainNum", Store.number(gift.get("remainNum")) - 1);
                cdk = counted ? "GB" + gift.get("id") + "-" + java.util.UUID.randomUUID().toString().substring(0, 8).toUpperCase()
                        : String.valueOf(gift.get("code"));
                r.store.insert("app_gift_codes", Store.row("userId", user.get("id"), "appId", gift.get("appId"),
                        "giftBagId", gift.get("id"), "childUserId", trumpet, "cdk", cdk,
                        "createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ')));
            }
            return Store.row("cdk", cdk, "status", 0, "msg", "");
        });
        // the new user's free gift (GiftInfoEntity): the chosen app's gift of kind "newUser", one for a user of all
        // of them, while start's new-user welfare (its activityCode) runs; a code is counted down as above and kept
        r.addForUser("api/activity-new/v1/new-user-welfare/receive-gift-bag", (req, user) -> {
            if (r.store.find("newbie_welfare", "code", req.param("activityCode", "")) == null) return Reply.fail(0, "活动未开启");
            List<Map<String, Object>> gifts = gifts(r.store, req.param("appId"), "newUser");
            if (gifts.isEmpty()) return Reply.fail(0, "该游戏暂无新人礼包");
            Map<String, Object> gift = gifts.get(0);
            synchronized (r.store) {
                for (Map<String, Object> g : r.store.where("app_gifts", "kind", "newUser")) {
                    if (giftCode(r.store, user, g) != null) return Reply.fail(0, "已领取过新人礼包");
                }
                if (Store.number(gift.get("remainNum")) <= 0) return Reply.fail(0, "礼包已领完");
                gift.put("remainNum", Store.number(gift.get("remainNum")) - 1);
                String cdk = "GB" + gift.get("id") + "-" + java.util.UUID.randomUUID().toString().substring(0, 8).toUpperCase();
                r.store.insert("app_gift_codes", Store.row("userId", user.get("id"), "appId", gift.get("appId"),
                        "giftBagId", gift.get("id"), "childUserId", "0", "cdk", cdk,
                        "createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ')));
                return Store.row("name", gift.get("name"), "cdk", cdk, "instructions", gift.get("remark"));
            }
        });
        // an app's VIP gifts with the user's VIP level
        r.add("api/app-surround/v5/gift-bag/vip-bag-list", req -> {
            Map<String, Object> user = r.store.userByToken(req.token());
            long level = user == null ? 0 : Store.number(user.get("vipLevel"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> gift : gifts(r.store, req.param("appId"), "vip")) {
                list.add(vipGiftBag(r.store, user, gift));
            }
            return Store.row("userVipLevel", level, "receive", level > 0 ? 1 : 0, "vipGiftBagVoList", list,
                    "appExclusiveChildUsers", giftTrumpets(r.store, user, req.param("appId")));
        });
        r.add("api/app-surround/v1/gift-bag/vip-bag-detail", req -> {
            Map<String, Object> gift = r.store.find("app_gifts", "id", req.param("giftBagId"));
            if (gift == null) return Reply.fail(0, "礼包不存在");
            return vipGiftBag(r.store, r.store.userByToken(req.token()), gift);
        });
        // an app's recharge gifts: each of the user's trumpets in the game whose recharge reaches the
        // gift's rechargeAmount gets a code (receiveState 1 one may, 3 received, 2 none qualifies)
        r.add("api/app-surround/v1/gift-bag/recharge-bag-list", req -> {
            Map<String, Object> user = r.store.userByToken(req.token());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> gift : gifts(r.store, req.param("appId"), "recharge")) {
                List<Map<String, Object>> codes = rechargeCodes(r.store, user, gift);
                boolean some = !rechargeTrumpets(r.store, user, gift).isEmpty() && Store.number(gift.get("remainNum")) > 0;
                list.add(Store.row("giftBag", giftBag(gift), "childUserCdkList", codes, "isReceive", !codes.isEmpty(),
                        "receiveState", !codes.isEmpty() ? 3 : some ? 1 : 2, "requireStr", gift.get("requireStr"),
                        "validityStr", validity(gift)));
            }
            return list;
        });
        r.addForUser("api/app-surround/v1/gift-bag/recharge-bag", (req, user) -> {
            Map<String, Object> gift = r.store.find("app_gifts", "id", req.param("giftBagId"));
            if (gift == null || !"recharge".equals(gift.get("kind"))) return Reply.fail(0, "礼包不存在");
            List<Map<String, Object>> trumpets = rechargeTrumpets(r.store, user, gift);
            if (trumpets.isEmpty()) return Reply.fail(0, "暂无满足充值条件的小号");
            synchronized (r.store) {
                for (Map<String, Object> t : trumpets) {
                    if (Store.number(gift.get("remainNum")) <= 0) break;
                    gift.put("remainNum", Store.number(gift.get("remainNum")) - 1);
                    r.store.insert("app_gift_codes", Store.row("userId", user.get("id"), "appId", gift.get("appId"),
                            "giftBagId", gift.get("id"), "childUserId", t.get("childUserId"),
                            "cdk", "GB" + gift.get("id") + "-" + java.util.UUID.randomUUID().toString().substring(0, 8).toUpperCase(),
                            "createTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' ')));
                }
            }
            List<Map<String, Object>> codes = rechargeCodes(r.store, user, gift);
            if (codes.isEmpty()) return Reply.fail(0, "礼包已领完");
            return Store.row("isReceive", true, "childUserCdkList", codes);
        });
        // whether the user's VIP level reaches the gift's: condition 1 yes, 0 not
        // A paid VIP gift's order (SdkPayOrderBean): for a user of the gift's VIP level, at the gift's price; kept unpaid
        // with the pay plug-in's orders ("rechargeOrders", which the pay routes of WebRoutes read by orderNo).
        r.addForUser("api/app-surround/v1/gift-bag/order", (req, user) -> {
            Map<String, Object> gift = r.store.find("app_gifts", "id", req.param("giftBagId"));
            if (gift == null || Store.number(gift.get("price")) <= 0) return Reply.fail(0, "礼包不存在");
            if (Store.number(user.get("vipLevel")) < Store.number(gift.get("restrictionVipLevel")))
                return Reply.fail(0, "VIP" + Store.number(gift.get("restrictionVipLevel")) + "及以上会员可购买");
            if (Store.number(req.param("amount")) != Store.number(gift.get("price"))) return Reply.fail(0, "金额不正确");
            Map<String, Object> order = r.store.insert("rechargeOrders", Store.row("userId", user.get("id"), "giftBagId", gift.get("id"),
                    "amount", Store.number(gift.get("price")), "productName", gift.get("name"), "payStatus", 0));
            order.put("orderNo", "GB" + order.get("id"));
            return Store.row("orderNo", order.get("orderNo"), "bmbOrderNo", "BMB" + order.get("id"), "appId", gift.get("appId"),
                    "amount", order.get("amount"), "notifyUrl", req.serverUrl + "taurus/api/bmb/pay/notify", "attach", "", "signature", "");
        });
        r.addForUser("api/app-surround/v2/gift-bag/check-vip", (req, user) -> {
            Map<String, Object> gift = r.store.find("app_gifts", "id", req.param("giftBagId"));
            if (gift == null) return Reply.fail(0, "礼包不存在");
            long need = Store.number(gift.get("restrictionVipLevel"));
            boolean enough = Store.number(user.get("vipLevel")) >= need;
            return Store.row("condition", enough ? 1 : 0, "text", enough ? "" : "VIP" + need + "及以上会员可领取");
        });
    }

    static Map<String, Object> giftCount(List<Map<String, Object>> gifts, String kind) {
        long count = gifts.stream().filter(g -> kind.equals(g.get("kind"))).count();
        return Store.row("count", count, "redDotStatus", 0);
    }

    static List<Map<String, Object>> gifts(Store store, Object appId, String kind) {
        return store.select("app_gifts", g -> Store.same(g.get("appId"), appId) && kind.equals(g.get("kind")));
    }

    static Map<String, Object> giftBag(Map<String, Object> gift) {
        Map<String, Object> bag = new LinkedHashMap<>(gift);
        bag.remove("kind");
        bag.remove("code");
        bag.put("validityStr", validity(gift));
        return bag;
    }

    static Map<String, Object> vipGiftBag(Store store, Map<String, Object> user, Map<String, Object> gift) {
        Map<String, Object> bag = giftBag(gift);
        String cdk = giftCode(store, user, gift);
        bag.put("cdk", cdk);
        bag.put("status", cdk != null ? 1 : 0);
        bag.put("userVipLevel", user == null ? 0 : Store.number(user.get("vipLevel")));
        return bag;
    }

    static String validity(Map<String, Object> gift) {
        return gift.get("validStartTime") + " 至 " + gift.get("validEndTime");
    }

    /** The codes the user's trumpets got for a recharge gift (ChildUserCdkListEntity). */
    static List<Map<String, Object>> rechargeCodes(Store store, Map<String, Object> user, Map<String, Object> gift) {
        List<Map<String, Object>> out = new ArrayList<>();
        if (user == null) return out;
        for (Map<String, Object> code : store.where("app_gift_codes", "giftBagId", gift.get("id"))) {
            if (!Store.same(code.get("userId"), user.get("id"))) continue;
            Map<String, Object> t = store.find("trading_trumpets", "childUserId", code.get("childUserId"));
            out.add(Store.row("childUserId", code.get("childUserId"), "nickname", t == null ? "" : t.get("name"), "cdk", code.get("cdk"),
                    "createTime", code.get("createTime")));
        }
        return out;
    }

    /** The codes the user got for the gift, by trumpet (GiftDetailsEntity.ChildUserCdkListEntity). */
    static List<Map<String, Object>> trumpetCodes(Store store, Map<String, Object> user, Map<String, Object> gift) {
        Map<Object, Map<String, Object>> byTrumpet = new LinkedHashMap<>();
        for (Map<String, Object> code : rechargeCodes(store, user, gift)) {
            if (Store.number(code.get("childUserId")) <= 0) continue;
            Map<String, Object> trumpet = byTrumpet.computeIfAbsent(Store.number(code.get("childUserId")), id -> Store.row(
                    "childUserId", code.get("childUserId"), "nickname", code.get("nickname"), "cdkList", new ArrayList<>()));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> cdks = (List<Map<String, Object>>) trumpet.get("cdkList");
            cdks.add(Store.row("cdk", code.get("cdk"), "createTime", code.get("createTime")));
        }
        return new ArrayList<>(byTrumpet.values());
    }

    /** The user's trumpets in the gift's game that recharged enough and have no code for it yet. */
    static List<Map<String, Object>> rechargeTrumpets(Store store, Map<String, Object> user, Map<String, Object> gift) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> codes = rechargeCodes(store, user, gift);
        for (Map<String, Object> t : giftTrumpets(store, user, gift.get("appId"))) {
            Map<String, Object> row = store.find("trading_trumpets", "childUserId", t.get("childUserId"));
            boolean got = codes.stream().anyMatch(c -> Store.same(c.get("childUserId"), t.get("childUserId")));
            if (!got && Store.number(row.get("currentTotalRecharge")) >= Store.number(gift.get("rechargeAmount"))) out.add(row);
        }
        return out;
    }

    /** The code the user got for the gift, or null (for a guest too). */
    static String giftCode(Store store, Map<String, Object> user, Map<String, Object> gift) {
        if (user == null) return null;
        for (Map<String, Object> code : store.where("app_gift_codes", "giftBagId", gift.get("id"))) {
            if (Store.same(code.get("userId"), user.get("id"))) return String.valueOf(code.get("cdk"));
        }
        return null;
    }

    /** The user's trumpets (ChildUsersBean) in the app's game; none without a user or a game. */
    static List<Map<String, Object>> giftTrumpets(Store store, Map<String, Object> user, Object appId) {
        List<Map<String, Object>> out = new ArrayList<>();
        Map<String, Object> app = store.find("apps", "id", appId);
        if (user == null || app == null || app.get("taurusGameId") == null) return out;
        for (Map<String, Object> t : store.where("trading_trumpets", "gameId", app.get("taurusGameId"))) {
            if (Store.same(t.get("userId"), user.get("id"))) {
                out.add(Store.row("childUserId", t.get("childUserId"), "childUserName", t.get("name")));
            }
        }
        return out;
    }

    /** A server-opening row's day (yyyy-MM-dd): today moved by its "dayOffset". */
    // ---- The app details' tabs (comments: list, scores, likes, replies) ----
    // Tables "app_comments" (appId, userId, score, content, createTime, ipAddr, tag),
    // "app_comment_replies" (commentId, userId, targetUserId, content, createTime, officeReply),
    // "app_comment_praises" (commentId, userId) and "app_comment_accusations" (the reports); the
    // report reasons are "audit_reasons" rows of systemModule COMMENT_ACCUSATION. Fields as
    // CommentListInfo, CommentScoreInfo, CommentReplyInfo, CommentSuccessInfo and ReportDetailsInfo
    // name them.
    static void registerAppDetails(Router r) {
        // An app's comments: sortType 1 (default: top-tagged first, then newest), 2 newest, 3 most
        // liked; paged by pageNum/pageSize.
        r.add("api/comment/v1/comment/app/list", req -> {
            List<Map<String, Object>> rows = new ArrayList<>(r.store.where("app_comments", "appId", req.intParam("id", 0)));
            int sortType = req.intParam("sortType", 1);
            rows.sort((a, b) -> Long.compare(Store.number(b.get("createTime")), Store.number(a.get("createTime"))));
            if (sortType == 1) rows.sort((a, b) -> Integer.compare(num(b.get("tag")), num(a.get("tag"))));
            if (sortType == 3) rows.sort((a, b) -> Integer.compare(praises(r.store, b), praises(r.store, a)));
            Map<String, Object> user = r.store.userByToken(req.token());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : Store.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10))) {
                Map<String, Object> info = comment(r.store, req, c, user);
                List<Map<String, Object>> replies = new ArrayList<>();
                for (Map<String, Object> reply : Store.page(replies(r.store, c), 1, 3)) replies.add(replyRow(r.store, reply));
                info.put("replyList", replies);
                out.add(info);
            }
            return out;
        });
        // An app's scores: the average of its comments' scores and each star count's share.
        r.add("api/comment/v1/target-statistics/app", req -> scores(r.store.where("app_comments", "appId", req.intParam("id", 0))));
        // A like of a comment by the user; liking twice counts once.
        r.addForUser("api/comment/v1/praise/app", (req, user) -> {
            Object commentId = req.intParam("id", 0);
            if (r.store.find("app_comments", "id", commentId) == null) return Reply.fail(-1, "评论不存在");
            if (r.store.select("app_comment_praises", p -> Store.same(p.get("commentId"), commentId)
                    && Store.same(p.get("userId"), user.get("id"))).isEmpty()) {
                r.store.insert("app_comment_praises", Store.row("commentId", commentId, "userId", user.get("id")));
            }
            return "";
        });
        // A comment with a page of its replies (oldest first; sortType 2 newest first).
        r.add("api/comment/v2/reply/app/list", req -> {
            Map<String, Object> c = r.store.find("app_comments", "id", req.intParam("id", 0));
            if (c == null) return Reply.fail(-1, "评论不存在");
            Map<String, Object> out = comment(r.store, req, c, r.store.userByToken(req.token()));
            List<Map<String, Object>> rows = new ArrayList<>(replies(r.store, c));
            if (req.intParam("sortType", 1) == 2) java.util.Collections.reverse(rows);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> reply : Store.page(rows, req.intParam("pageNum", 1), 10)) {
                Map<String, Object> item = replyRow(r.store, reply);
                item.put("id", reply.get("id"));
                item.put("targetId", c.get("id"));
                item.put("createTime", reply.get("createTime"));
                item.put("userInfo", userInfo(r.store, req, reply.get("userId")));
                list.add(item);
            }
            out.put("replyList", list);
            return out;
        });
        // A reply to a comment (or to one of its replies' authors, targetUserId); empty text fails.
        r.addForUser("api/comment/v2/reply/app", (req, user) -> {
            Map<String, Object> c = r.store.find("app_comments", "id", req.intParam("commentId", 0));
            if (c == null) return Reply.fail(-1, "评论不存在");
            String content = req.param("content", "").trim();
            if (content.isEmpty()) return Reply.fail(-1, "回复内容不能为空");
            int target = req.intParam("targetUserId", 0);
            r.store.insert("app_comment_replies", Store.row("commentId", c.get("id"), "userId", user.get("id"),
                    "targetUserId", target == 0 ? c.get("userId") : target, "content", content,
                    "createTime", System.currentTimeMillis(), "officeReply", 0));
            return Store.row("auditState", 1, "tipsContent", "回复成功");
        });
        // A user's comment on an app with its score (1 to 5); empty text or no score fails.
        r.addForUser("api/comment/v2/comment/app", (req, user) ->
                scoredComment(r.store, req, user, "apps", "应用不存在", "app_comments", "appId"));
        // The comment a report is about (ReportDetailsInfo): its author and text.
        r.add("api/comment/v1/accusation/details", req -> {
            Map<String, Object> c = r.store.find("app_comments", "id", req.intParam("id", 0));
            if (c == null) return Reply.fail(-1, "评论不存在");
            Map<String, Object> author = r.store.find("users", "id", c.get("userId"));
            return Store.row("commentId", c.get("id"), "content", c.get("content"), "commentFiles", new ArrayList<>(),
                    "avatar", author == null ? null : url(req, author.get("avatar")),
                    "nickname", author == null ? null : author.get("nickname"));
        });
        // A user's report of a comment with its reason (kept in "app_comment_accusations"); a
        // report without a reason, or a second one by the same user, fails.
        r.addForUser("api/comment/v1/accusation/add", (req, user) -> {
            Object commentId = req.intParam("commentId", 0);
            if (r.store.find("app_comments", "id", commentId) == null) return Reply.fail(-1, "评论不存在");
            if (req.param("content", "").isEmpty()) return Reply.fail(-1, "请选择举报原因");
            if (!r.store.select("app_comment_accusations", a -> Store.same(a.get("commentId"), commentId)
                    && Store.same(a.get("userId"), user.get("id"))).isEmpty()) return Reply.fail(-1, "您已举报过该评论");
            r.store.insert("app_comment_accusations", Store.row("commentId", commentId, "userId", user.get("id"),
                    "content", req.param("content", ""), "supplementalReason", req.param("supplementalReason", "")));
            return "";
        });
    }

    /** A user's scored comment on a row of {@code targets} (its id is "targetId"), kept in {@code comments}
     *  under {@code key}: empty text or a score outside 1 to 5 fails. */
    static Object scoredComment(Store store, Req req, Map<String, Object> user, String targets, String missing, String comments, String key) {
        Map<String, Object> target = store.find(targets, "id", req.intParam("targetId", 0));
        if (target == null) return Reply.fail(-1, missing);
        String content = req.param("content", "").trim();
        int score = req.intParam("score", 0);
        if (content.isEmpty() || score < 1 || score > 5) return Reply.fail(-1, "请填写评分和评论内容");
        store.insert(comments, Store.row(key, target.get("id"), "userId", user.get("id"), "score", score,
                "content", content, "createTime", System.currentTimeMillis(), "ipAddr", "", "tag", 0));
        return Store.row("auditState", 1, "tipsContent", "评论成功");
    }

    static Map<String, Object> comment(Store store, Req req, Map<String, Object> c, Map<String, Object> user) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[] {"id", "userId", "score", "content", "createTime", "ipAddr", "tag"}) out.put(k, c.get(k));
        out.put("targetId", c.get("appId"));
        out.put("targetType", 1);
        out.put("userInfo", userInfo(store, req, c.get("userId")));
        out.put("commentCount", Store.row("praiseCount", praises(store, c), "replyCount", replies(store, c).size()));
        out.put("praise", user != null && !store.select("app_comment_praises", p -> Store.same(p.get("commentId"), c.get("id"))
                && Store.same(p.get("userId"), user.get("id"))).isEmpty() ? 1 : 0);
        return out;
    }

    static Map<String, Object> replyRow(Store store, Map<String, Object> reply) {
        Map<String, Object> author = store.find("users", "id", reply.get("userId"));
        Map<String, Object> target = store.find("users", "id", reply.get("targetUserId"));
        return Store.row("userId", reply.get("userId"), "userName", author == null ? "" : author.get("nickname"),
                "replayUserName", target == null ? "" : target.get("nickname"), "content", reply.get("content"),
                "officeReply", num(reply.get("officeReply")));
    }

    static Map<String, Object> userInfo(Store store, Req req, Object userId) {
        Map<String, Object> u = store.find("users", "id", userId);
        if (u == null) return null;
        return Store.row("headUrl", url(req, u.get("avatar")), "userName", u.get("nickname"), "vipLevel", num(u.get("vipLevel")));
    }

    static List<Map<String, Object>> replies(Store store, Map<String, Object> c) {
        return store.where("app_comment_replies", "commentId", c.get("id"));
    }

    static int praises(Store store, Map<String, Object> c) {
        return store.where("app_comment_praises", "commentId", c.get("id")).size();
    }


    static String kaifuDay(Map<String, Object> kaifu) {
        return java.time.LocalDate.now().plusDays(num(kaifu.get("dayOffset"))).toString();
    }

    /** The days with openings of a type: 1 before today (latest first), 2 after today (soonest first). */
    static List<String> kaifuDates(Store store, int type) {
        String today = java.time.LocalDate.now().toString();
        List<String> out = new ArrayList<>();
        for (Map<String, Object> k : store.table("app_kaifus")) {
            String day = kaifuDay(k);
            int cmp = day.compareTo(today);
            if ((type == 1 ? cmp < 0 : cmp > 0) && !out.contains(day)) out.add(day);
        }
        out.sort(type == 1 ? java.util.Comparator.<String>reverseOrder() : java.util.Comparator.<String>naturalOrder());
        return out;
    }

    /** The app of a server-opening row as AppInfoEntity, with the opening as its "kaifu" (KaifusEntity). */
    static Map<String, Object> kaifuApp(Store store, Req req, Map<String, Object> kaifu) {
        Map<String, Object> app = store.find("apps", "id", num(kaifu.get("appId")));
        if (app == null) return null;
        Map<String, Object> out = appInfo(store, req, app);
        String openTime = kaifuDay(kaifu) + " " + kaifu.get("time");
        out.put("kaifu", Store.row("id", kaifu.get("id"), "appId", app.get("id"), "area", kaifu.get("area"),
                "areaName", kaifu.get("areaName"), "openTime", openTime));
        // 1: opened already (no reminder can be added), 0: still to open
        out.put("openServiceStatus", openTime.compareTo(java.time.LocalDateTime.now().toString().replace('T', ' ')) <= 0 ? 1 : 0);
        return out;
    }

    static Map<String, Object> floatBall(Store store, Req req, String place) {
        Map<String, Object> row = store.find("home_float_balls", "place", place);
        if (row == null) return null;
        Map<String, Object> out = new LinkedHashMap<>(row);
        out.put("icon", url(req, row.get("icon")));
        out.put("jumpUrl", req.serverUrl + row.get("jumpUrl")); // the ball's page (WebRoutes' h5/activity/{code})
        return out;
    }

    /**
     * The apps that match the request's categoryId, tagId and keyword (each when given). A dataId
     * names a layout block: its apps, in its order (an unknown one has none).
     */
    static List<Map<String, Object>> matching(Store store, Req req) {
        int categoryId = req.intParam("categoryId", 0);
        int tagId = req.intParam("tagId", 0);
        int dataId = req.intParam("dataId", 0);
        Map<String, Object> tagList = dataId == 0 ? null : store.find("app_tag_lists", "dataId", dataId);
        if (tagList != null) { // a tag's list: its apps, "new" the latest updated first, "hot" the most downloaded
            List<Map<String, Object>> apps = store.select("apps", app -> ids(app.get("tagIds")).contains(num(tagList.get("tagId"))));
            apps.sort("hot".equals(tagList.get("rule")) ? (a, b) -> Long.compare(downloads(store, b), downloads(store, a))
                    : (a, b) -> lastUpdate(store, b).compareTo(lastUpdate(store, a)));
            return apps;
        }
        if (dataId != 0) {
            Map<String, Object> block = store.find("layout_templates", "dataId", dataId);
            if (block != null && Boolean.TRUE.equals(block.get("shared"))) return sharedApps(store);
            List<Map<String, Object>> apps = new ArrayList<>();
            for (int id : block == null ? new ArrayList<Integer>() : ids(block.get("appIds"))) {
                Map<String, Object> app = store.find("apps", "id", id);
                if (app != null) apps.add(app);
            }
            return apps;
        }
        String keyword = req.param("keyword", req.param("keyWord", "")).trim().toLowerCase();
        // a list's filter (a classification tab's): "category-N" and "tag-N", comma-separated
        Map<String, Integer> filter = new LinkedHashMap<>();
        for (String part : req.param("filter", "").split(",")) {
            if (part.matches("(category|tag)-\\d+")) filter.put(part.split("-")[0], Integer.parseInt(part.split("-")[1]));
        }
        List<Map<String, Object>> apps = store.select("apps", app -> app.get("sharedBy") == null // a player's shared app is listed in the share blocks
                && (categoryId == 0 || categoryId == num(app.get("categoryId")))
                && (tagId == 0 || ids(app.get("tagIds")).contains(tagId))
                && (!filter.containsKey("category") || filter.get("category") == num(app.get("categoryId")))
                && (!filter.containsKey("tag") || ids(app.get("tagIds")).contains(filter.get("tag")))
                && (keyword.isEmpty() || String.valueOf(app.get("name")).toLowerCase().contains(keyword))
                && (!"h5".equals(req.param("terminal", "")) || Boolean.TRUE.equals(app.get("h5")))); // an H5 list: the apps played in a page
        // a ranking tab's order ("rank-hot"): the most downloaded first, the download reports kept counting
        if (req.param("filter", "").contains("rank-hot")) {
            apps.sort((a, b) -> Long.compare(downloads(store, b), downloads(store, a)));
        }
        return apps;
    }

    /** The apps the players shared (table "shared_apps", each naming its app), the latest share first. */
    static List<Map<String, Object>> sharedApps(Store store) {
        List<Map<String, Object>> shares = new ArrayList<>(store.table("shared_apps"));
        shares.sort((a, b) -> Long.compare(Store.number(b.get("createTime")), Store.number(a.get("createTime"))));
        List<Map<String, Object>> apps = new ArrayList<>();
        for (Map<String, Object> share : shares) {
            Map<String, Object> app = store.find("apps", "id", share.get("appId"));
            if (app != null) apps.add(app);
        }
        return apps;
    }

    /** When the app's latest version came out ("" for an app with none). */
    static String lastUpdate(Store store, Map<String, Object> app) {
        List<Map<String, Object>> versions = versionRecords(store, app);
        return versions.isEmpty() ? "" : String.valueOf(versions.get(0).get("publishTime"));
    }

    static long downloads(Store store, Map<String, Object> app) {
        return Store.number(app.get("downloads")) + store.where("home_download_reports", "appId", app.get("id")).size();
    }

    static Map<String, Object> template(Store store, Req req, Map<String, Object> t) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : new String[]{"id", "dataSetId", "code", "statisticsType", "orderStyle", "dataId",
                "randSort", "headed", "hasEndModule"}) {
            if (t.containsKey(key)) out.put(key, t.get(key));
        }
        if (t.get("title") != null) {
            Map<String, Object> title = new LinkedHashMap<>();
            title.put("id", t.get("id"));
            title.put("statisticsType", t.get("statisticsType"));
            Map<String, Object> line = new LinkedHashMap<>();
            line.put("leftTitle", t.get("title"));
            line.put("rightTitle", t.get("moreText"));
            line.put("dataId", t.get("dataId"));
            line.put("jumpUrl", t.get("moreUrl"));
            title.put("data", List.of(line));
            out.put("title", title);
        }
        // A template of its own entries (a multi-tab page's tabs, BmIndicatorChildEntity, each naming
        // the block of its apps; a category page's categories, BmHomeAppInfoEntity), icons served here.
        // The game classification page (a "classify" template): each category of "app_categories" with
        // its tabs, 全部 and one a tag that the category's apps carry (in the tags' order).
        if ("classify".equals(t.get("code"))) {
            List<Object> categories = new ArrayList<>();
            for (Map<String, Object> c : store.table("app_categories")) {
                List<Map<String, Object>> apps = store.where("apps", "categoryId", c.get("id"));
                List<Object> tabs = new ArrayList<>(List.of(Store.row("name", "全部", "filter", "category-" + c.get("id"))));
                for (Map<String, Object> tag : store.table("app_tags")) {
                    if (apps.stream().anyMatch(a -> ids(a.get("tagIds")).contains(num(tag.get("id"))))) {
                        tabs.add(Store.row("id", tag.get("id"), "name", tag.get("name"),
                                "filter", "category-" + c.get("id") + ",tag-" + tag.get("id")));
                    }
                }
                categories.add(Store.row("id", c.get("id"), "name", c.get("name"), "icon", url(req, c.get("icon")), "subTab", tabs));
            }
            out.put("data", categories);
            return out;
        }
        // The players' recommendation wall (an "amwayWall" template): the players' comments on the apps,
        // newest first, each an entry of its app with the comment as its post (opening the comment).
        if ("amwayWall".equals(t.get("code"))) {
            List<Map<String, Object>> comments = new ArrayList<>(store.table("app_comments"));
            comments.sort((a, b) -> Long.compare(Store.number(b.get("createTime")), Store.number(a.get("createTime"))));
            List<Object> posts = new ArrayList<>();
            for (Map<String, Object> c : comments) {
                Map<String, Object> app = store.find("apps", "id", c.get("appId"));
                Map<String, Object> user = store.find("users", "id", c.get("userId"));
                if (app == null || user == null) continue;
                Map<String, Object> entry = homeAppInfo(store, req, app, t);
                entry.put("posts", Store.row("appId", app.get("id"), "appName", app.get("name"), "title", c.get("content"),
                        "firstImgUrl", url(req, app.get("banner")), "userId", user.get("id"), "nickName", user.get("nickname"),
                        "avatar", url(req, user.get("avatar")), "createTime", String.valueOf(c.get("createTime")),
                        "createTimeStr", java.time.Instant.ofEpochMilli(Store.number(c.get("createTime")))
                                .atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString(),
                        "jumpType", 2, "jumpUrl", "bm://app.comments.details?bmCommentId=" + c.get("id") + "&appId=" + app.get("id")));
                posts.add(entry);
            }
            out.put("data", posts);
            return out;
        }
        // The players' archives (a "playerArchive" template): the passed shares of the mod games (SandboxRoutes).
        if ("playerArchive".equals(t.get("code"))) {
            out.put("data", SandboxRoutes.homeArchives(store, req));
            return out;
        }
        if (t.get("entries") != null) {
            List<Object> entries = new ArrayList<>();
            for (Object e : (List<?>) t.get("entries")) {
                Map<String, Object> entry = new LinkedHashMap<>((Map<String, Object>) e);
                if (entry.get("icon") != null) entry.put("icon", url(req, entry.get("icon")));
                entries.add(entry);
            }
            out.put("data", entries);
            return out;
        }
        List<Object> data = new ArrayList<>();
        for (int id : ids(t.get("appIds"))) {
            Map<String, Object> app = store.find("apps", "id", id);
            if (app != null) data.add(homeAppInfo(store, req, app, t));
        }
        if (Boolean.TRUE.equals(t.get("shared"))) {
            for (Map<String, Object> app : sharedApps(store)) data.add(homeAppInfo(store, req, app, t));
        }
        out.put("data", data);
        return out;
    }

    /** A layout block's entry (BmHomeAppInfoEntity): the app with its jump to the details page. */
    static Map<String, Object> homeAppInfo(Store store, Req req, Map<String, Object> app, Map<String, Object> t) {
        Map<String, Object> out = appInfo(store, req, app);
        out.put("id", app.get("id"));
        out.put("dataId", t.get("dataId"));
        out.put("imgUrl", url(req, app.get("banner") != null ? app.get("banner") : app.get("icon")));
        out.put("jumpType", 2);
        String details = (app.get("sharedBy") == null ? "bm://app.details?appId=" : "bm://shareapp.details?appId=") + num(app.get("id")); // JumpRouter's page types
        out.put("jumpUrl", details);
        ((Map<String, Object>) out.get("app")).put("jumpUrl", details); // the cards open the app's own jump (app.jumpUrl)
        out.put("recommend", app.get("summary"));
        out.put("describe", app.get("summary"));
        out.put("tags", tags(store, app));
        return out;
    }

    /** An app's package, or a plug's of "plug_versions" that names its package: a small APK of its package name and version, made with aapt (see apk/{file}). */
    static Reply apk(Store store, Req req) {
        Map<String, Object> app = store.find("apps", "packageName", req.vars.get("file").replaceAll("\\.apk$", ""));
        Map<String, Object> plug = store.find("plug_versions", "packageUrl", "apk/" + req.vars.get("file")); // a plug's package (the 64-bit manager)
        if (app == null && plug != null && plug.get("packageName") != null) app = Store.row("packageName", plug.get("packageName"),
                "versionCode", plug.get("packageVersionCode"), "version", plug.get("packageVersionName"), "name", plug.get("updateContent"));
        if (app == null) return Reply.notFound(req.vars.get("file"));
        try {
            java.io.File dir = java.nio.file.Files.createTempDirectory("apk").toFile(), apk = new java.io.File(dir, "app.apk");
            java.nio.file.Files.write(new java.io.File(dir, "AndroidManifest.xml").toPath(), ("<manifest xmlns:android="
                    + "\"http://schemas.android.com/apk/res/android\" package=\"" + app.get("packageName") + "\" android:versionCode=\""
                    + num(app.get("versionCode")) + "\" android:versionName=\"" + app.get("version") + "\"><application android:label=\""
                    + app.get("name") + "\"><activity android:name=\".MainActivity\"><intent-filter><action android:name=\"android.intent.action.MAIN\"/>"
                    + "<category android:name=\"android.intent.category.LAUNCHER\"/></intent-filter></activity></application></manifest>").getBytes(java.nio.charset.StandardCharsets.UTF_8));
            Process aapt = new ProcessBuilder("aapt", "package", "-f", "-M", dir + "/AndroidManifest.xml", "-I",
                    "/usr/share/android-framework-res/framework-res.apk", "-F", apk.getPath()).redirectErrorStream(true).start();
            aapt.getInputStream().readAllBytes();
            if (aapt.waitFor() != 0) return Reply.notFound(req.vars.get("file"));
            return Reply.bytes("application/vnd.android.package-archive", java.nio.file.Files.readAllBytes(apk.toPath()));
        } catch (java.io.IOException | InterruptedException e) {
            return Reply.notFound(req.vars.get("file"));
        }
    }

    /** An app as AppInfoEntity: app, androidPackage, category and the top-level name and icon. */
    static Map<String, Object> appInfo(Store store, Req req, Map<String, Object> app) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", app.get("id"));
        a.put("name", app.get("name"));
        a.put("icon", url(req, app.get("icon")));
        a.put("summary", app.get("summary"));
        a.put("categoryId", app.get("categoryId"));
        a.put("masterName", app.get("name")); // the game's main name, shown with its nameSuffix
        if (app.get("state") != null) a.put("state", app.get("state")); // 2 on the shelf, 3 taken down
        if (app.get("taurusGameId") != null) a.put("taurusGameId", app.get("taurusGameId")); // a trading game's id in the trading part
        Map<String, Object> pkg = new LinkedHashMap<>();
        pkg.put("id", app.get("id"));
        pkg.put("appId", app.get("id"));
        pkg.put("packageName", app.get("packageName"));
        pkg.put("version", app.get("version"));
        pkg.put("versionCode", app.get("versionCode"));
        pkg.put("size", app.get("size"));
        pkg.put("sizeStr", sizeStr(num(app.get("size"))));
        pkg.put("downloadUrl", req.serverUrl + "apk/" + app.get("packageName") + ".apk");
        if (Boolean.TRUE.equals(app.get("speed"))) pkg.put("speedUrl", req.serverUrl + "apk/speed/" + app.get("packageName") + ".apk");
        pkg.put("downloadCount", app.get("downloads"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("name", app.get("name"));
        out.put("icon", url(req, app.get("icon")));
        out.put("jumpType", 2);
        out.put("app", a);
        out.put("androidPackage", pkg);
        if (Boolean.TRUE.equals(app.get("h5"))) { // an H5 game's package: its page, served below (h5game/{appId})
            String page = req.serverUrl + "h5game/" + app.get("id");
            out.put("appPackageH5", Store.row("appId", app.get("id"), "downloadUrl", page, "playSwitchDownloadUrl", page));
        }
        Map<String, Object> category = store.find("app_categories", "id", num(app.get("categoryId")));
        if (category != null) out.put("category", category);
        Map<String, Object> share = store.find("shared_apps", "appId", app.get("id"));
        if (share != null) { // a player's shared app: its share (BiuAppEntity) and the sharer
            Map<String, Object> sharer = store.find("users", "id", share.get("userId"));
            out.put("biuApp", Store.row("id", share.get("id"), "appId", app.get("id"), "userId", share.get("userId"),
                    "identification", share.get("identification"), "state", share.getOrDefault("state", 1), // 1 under review, 2 passed
                    "gainPoints", store.where("share_rewards", "targetId", app.get("id")).stream().mapToLong(w -> Store.number(w.get("amount"))).sum()));
            if (sharer != null) out.put("userDetail", Store.row("id", sharer.get("id"), "nickname", sharer.get("nickname"),
                    "username", sharer.get("username"), "avatar", url(req, sharer.get("avatar"))));
        }
        if (app.get("subscriptionEndTime") != null) {
            Map<String, Object> user = store.userByToken(req.token());
            List<Map<String, Object>> booked = store.where("new_game_subscriptions", "appId", app.get("id"));
            boolean mine = user != null && booked.stream().anyMatch(b -> Store.same(b.get("userId"), user.get("id")));
            out.put("newAppSubscription", Store.row("appId", app.get("id"), "state", mine ? 1 : 0,
                    "actualSubscriptionUsers", booked.size(), "subscriptionUsers", booked.size(),
                    "subscriptionEndTime", app.get("subscriptionEndTime")));
        }
        return out;
    }

    /** An app's versions (AppVersionRecordsEntity) from "app_version_records", the latest first. */
    static List<Map<String, Object>> versionRecords(Store store, Map<String, Object> app) {
        List<Map<String, Object>> out = new ArrayList<>(store.where("app_version_records", "appId", app.get("id")));
        out.sort((a, b) -> Long.compare(Store.number(b.get("versionCode")), Store.number(a.get("versionCode"))));
        return out;
    }

    static List<Map<String, Object>> tags(Store store, Map<String, Object> app) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : ids(app.get("tagIds"))) {
            Map<String, Object> tag = store.find("app_tags", "id", id);
            if (tag != null) out.add(tag);
        }
        return out;
    }

    static String url(Req req, Object path) {
        if (path == null) return null;
        String p = path.toString();
        return p.startsWith("http") ? p : req.serverUrl + p.replaceFirst("^/+", ""); // serverUrl ends with its "/"
    }

    /**
     * A picture of one colour (rrggbb, before its extension), [text] in white across its middle when given, in the
     * format [type]. The words are drawn in the Android runtime's CJK font (fonts/DroidSansFallback.ttf, on the class
     * path of the tests and the start), else in Java's sans-serif.
     */
    static byte[] image(String colour, int width, int height, String text, String type) {
        int rgb;
        try {
            rgb = Integer.parseInt(colour.replaceAll("\\..*$", ""), 16);
        } catch (NumberFormatException e) {
            rgb = 0x9e9e9e;
        }
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(width, height,
                "gif".equals(type) ? java.awt.image.BufferedImage.TYPE_BYTE_INDEXED : java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, width, height);
        if (text != null && !text.isEmpty()) {
            java.awt.Font font = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 28);
            try (java.io.InputStream in = AppcenterRoutes.class.getClassLoader().getResourceAsStream("fonts/DroidSansFallback.ttf")) {
                if (in != null) font = java.awt.Font.createFont(java.awt.Font.TRUETYPE_FONT, in).deriveFont(java.awt.Font.BOLD, 28f);
            } catch (java.io.IOException | java.awt.FontFormatException e) {
                // Java's own font
            }
            g.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, java.awt.RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setColor(java.awt.Color.WHITE);
            g.setFont(font);
            java.awt.FontMetrics m = g.getFontMetrics();
            g.drawString(text, (width - m.stringWidth(text)) / 2, (height - m.getHeight()) / 2 + m.getAscent());
        }
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(img, type, out);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static String sizeStr(int bytes) {
        return bytes >= 1 << 20 ? String.format("%.1fM", bytes / 1048576.0) : (bytes / 1024) + "K";
    }

    /** App sharing: the tags a shared app may carry, whether an app may be shared, the share and its edit. */
    private static void registerSharing(Router r) {
        Store s = r.store;
        // the tag classes of a category ("id"), each with its tags
        r.add("api/app-new/v1/share/list-by-category-id", req -> {
            List<Object> classes = new ArrayList<>();
            for (Map<String, Object> c : s.where("app_tag_classifications", "categoryId", req.intParam("id", 0))) {
                List<Object> tags = new ArrayList<>();
                for (int id : ids(c.get("tagIds"))) {
                    Map<String, Object> tag = s.find("app_tags", "id", id);
                    if (tag != null) tags.add(Store.row("tagId", id, "tagName", tag.get("name")));
                }
                classes.add(Store.row("classificationId", c.get("id"), "classificationName", c.get("name"), "tagList", tags));
            }
            return classes;
        });
        // the shared APKs and pictures, as the share screen puts them into the OSS buckets (OssStandIn)
        // under the APP_SHARE paths: a picture in one PUT, an APK in parts (a multipart upload)
        OssStandIn.install();
        r.add("apk/share/{file}", req -> ossObject(s, req));
        r.add("images/share-app/{user}/{file}", req -> ossObject(s, req));
        // an app (its identification: package, version, size and sharer) is shared once
        r.addForUser("api/app-new/v1/share/shareableApp", (req, user) ->
                s.find("shared_apps", "identification", req.param("identification", "")) != null
                        ? Reply.fail(0, "该游戏已分享过了") : Reply.ok(null));
        r.addForUser("api/app-new/v1/share/shareApp", (req, user) -> {
            if (req.param("packageName", "").isEmpty() || req.param("downloadUrl", "").isEmpty()) {
                return Reply.fail(0, "请先上传游戏");
            }
            if (s.find("shared_apps", "identification", req.param("identification", "")) != null) {
                return Reply.fail(0, "该游戏已分享过了");
            }
            Map<String, Object> app = Store.row("userId", user.get("id"), "createTime", System.currentTimeMillis());
            for (String field : List.of("name", "version", "versionCode", "packageName", "icon", "introduction", "features",
                    "downloadUrl", "size", "signature", "identification", "sixtyFourSign", "nickname")) {
                app.put(field, req.param(field, ""));
            }
            app.put("tagIds", tagIds(req));
            app.put("screenshots", screenshots(req, new ArrayList<>()));
            Object appId = s.insert("apps", Store.row("name", app.get("name"), "icon", app.get("icon"), "packageName", app.get("packageName"),
                    "version", app.get("version"), "versionCode", num(app.get("versionCode")), "size", num(app.get("size")), "downloads", 0,
                    "summary", app.get("features"), "introduction", app.get("introduction"), "tagIds", app.get("tagIds"), "sharedBy", user.get("id"))).get("id");
            app.put("appId", appId);
            s.insert("shared_apps", app);
            return Store.row("appId", appId);
        });
        // the sharer's edit: the texts, a new icon, the tags, and screenshots added or taken out
        r.addForUser("api/app-new/v1/share/updateShareApp", (req, user) -> {
            Map<String, Object> app = s.find("shared_apps", "appId", req.intParam("appId", 0));
            if (app == null || !Store.same(app.get("userId"), user.get("id"))) {
                return Reply.fail(0, "分享不存在");
            }
            for (String field : List.of("name", "introduction", "features", "icon")) {
                if (!req.param(field, "").isEmpty()) app.put(field, req.param(field));
            }
            if (req.params.containsKey("ids")) app.put("tagIds", tagIds(req));
            List<Object> kept = new ArrayList<>((List<?>) app.get("screenshots"));
            for (int i = 0; req.params.containsKey("deleteScreenshotIds[" + i + "]"); i++) {
                kept.remove(req.param("deleteScreenshotIds[" + i + "]"));
            }
            app.put("screenshots", screenshots(req, kept));
            return null;
        });
        // the sharer's update of a shared app (a newer APK and what it changes), kept under review in
        // "app_upgrade_records" (BiuAppUpgradeRecordEntity); update-upgradeApp rewrites the latest one
        r.addForUser("api/app-new/v1/share/upgradeApp", (req, user) -> {
            Map<String, Object> share = s.find("shared_apps", "appId", req.intParam("appId", 0));
            Map<String, Object> app = s.find("apps", "id", req.intParam("appId", 0));
            if (share == null || app == null || !Store.same(share.get("userId"), user.get("id"))) return Reply.fail(0, "分享不存在");
            if (req.param("downloadUrl", "").isEmpty()) return Reply.fail(0, "请添加应用更新包");
            Map<String, Object> record = Store.row("appId", app.get("id"), "userId", user.get("id"), "name", app.get("name"),
                    "icon", app.get("icon"), "packageName", app.get("packageName"), "downloadUrl", req.param("downloadUrl"),
                    "size", num(req.param("size", "0")), "features", app.get("summary"), "introduction", app.get("introduction"),
                    "state", 1, "createTime", System.currentTimeMillis());
            s.insert("app_upgrade_records", upgrade(req, record));
            return Store.row("appId", app.get("id"));
        });
        r.addForUser("api/app-new/v1/share/update-upgradeApp", (req, user) -> {
            List<Map<String, Object>> records = s.select("app_upgrade_records", u ->
                    Store.same(u.get("appId"), req.intParam("appId", 0)) && Store.same(u.get("userId"), user.get("id")));
            if (records.isEmpty()) return Reply.fail(0, "分享不存在");
            return Store.row("appId", upgrade(req, records.get(records.size() - 1)).get("appId"));
        });
    }

    /** Writes an update's version, texts and identification into {@code record}, under review again. */
    static Map<String, Object> upgrade(Req req, Map<String, Object> record) {
        for (String field : List.of("version", "versionCode", "updateContent", "identification")) record.put(field, req.param(field, ""));
        record.put("state", 1);
        return record;
    }

    /**
     * A shared app's details page (share-10): what surrounds an app (PeripheralInformationEntity: the
     * caller's favourite, the comment count and scores, the rewards its share got, table
     * "share_rewards", and its players' passed archive shares), the caller's favourites (table
     * "app_favorites"), and the rewards themselves, paid in beans.
     */
    static void registerShareDetails(Router r) {
        Store s = r.store;
        r.add("api/app-surround/v1/app/info", req -> {
            int appId = req.intParam("appId", 0);
            Map<String, Object> user = s.userByToken(req.token());
            List<Map<String, Object>> comments = s.where("app_comments", "appId", appId);
            List<Object> rewards = new ArrayList<>();
            for (Map<String, Object> reward : s.where("share_rewards", "targetId", appId)) {
                Map<String, Object> giver = s.find("users", "id", reward.get("userId"));
                Map<String, Object> row = new LinkedHashMap<>(reward);
                row.put("rewardId", reward.get("id"));
                if (giver != null) {
                    row.put("nickname", giver.get("nickname"));
                    row.put("headUrl", url(req, giver.get("avatar")));
                }
                rewards.add(0, row); // the latest first
            }
            // the passed archive shares of the game (sandbox's "cloud_shares"): their count and the latest
            List<Map<String, Object>> archives = s.select("cloud_shares", a -> Store.same(a.get("appId"), appId) && num(a.get("auditStatus")) == 2);
            Map<String, Object> latest = archives.isEmpty() ? null : archives.get(archives.size() - 1);
            return Store.row("appId", appId, "favorite", user != null && favorite(s, user, appId) != null,
                    "commentReplyCount", comments.size(), "targetStatistics", scores(comments), "rewardRecordVos", rewards,
                    "announcementVos", s.where("appAnnouncements", "appId", appId), // the game's announcements (web's table)
                    "userArchiveShareVo", Store.row("shareExist", archives.isEmpty() ? 0 : 1, "shareNum", archives.size(),
                            "userName", latest == null ? null : latest.get("nickname"), "title", latest == null ? null : latest.get("title")));
        });
        // 打赏 (RewardInformationBean): the caller's beans ("bean_accounts"), the module's amounts with their
        // suggested comments ("reward_amounts") and limit ("reward_settings"), and the target's rewards, latest first
        r.addForUser("api/bmd-mall/v1/reward/get-reward-info", (req, user) -> {
            String module = req.param("systemModule", "APP_SHARE");
            List<Map<String, Object>> amounts = s.where("reward_amounts", "systemModule", module);
            List<Map<String, Object>> records = rewardRecords(s, req);
            List<Object> amountRows = new ArrayList<>();
            for (Map<String, Object> a : amounts) amountRows.add(Store.row("id", a.get("id"), "amount", a.get("amount")));
            Map<String, Object> settings = s.find("reward_settings", "systemModule", module);
            return Store.row("systemModule", module, "userBmdAmount", beans(s, user.get("id")),
                    "maxAmount", settings == null ? 0 : settings.get("maxAmount"), "rewardAmounts", amountRows,
                    "comment", amounts.isEmpty() ? "" : rewardComment(amounts.get(0)), "rewardTimes", records.size(),
                    "rewardUsers", s.where("share_rewards", "targetId", req.intParam("targetId", 0)).stream().map(r2 -> r2.get("userId")).distinct().count(),
                    "rewardRecords", records);
        });
        // 打赏记录 (ShareRewardBean): the target's rewards, latest first, paged
        r.add("api/bmd-mall/v1/reward/record/list",
                req -> Store.page(rewardRecords(s, req), req.intParam("pageNum", 1), req.intParam("pageSize", 10)));
        // a suggested comment for an amount (ARewardBean): the next one of the largest listed amount not above it
        r.add("api/bmd-mall/v1/reward/get-reward-comment", req -> {
            Map<String, Object> pick = null;
            for (Map<String, Object> a : s.where("reward_amounts", "systemModule", req.param("systemModule", "APP_SHARE"))) {
                if (pick == null || num(a.get("amount")) <= req.intParam("amount", 0)) pick = a;
            }
            return pick == null ? Reply.fail(-1, "暂无打赏语") : Store.row("comment", rewardComment(pick), "rewardAmountId", pick.get("id"));
        });
        // a reward of a shared app: the beans go from the caller's account to the sharer's, each with its
        // statement, and the reward is kept with its comment ("share_rewards")
        r.addForUser("api/bmd-mall/v1/reward/user-reward", (req, user) -> {
            Map<String, Object> share = s.find("shared_apps", "appId", req.intParam("targetId", 0));
            Map<String, Object> settings = s.find("reward_settings", "systemModule", req.param("systemModule", "APP_SHARE"));
            int amount = req.intParam("amount", 0);
            if (share == null) return Reply.fail(-1, "分享不存在");
            if (Store.same(share.get("userId"), user.get("id"))) return Reply.fail(-1, "不能打赏您自己！");
            if (amount <= 0 || settings == null || amount > num(settings.get("maxAmount"))) return Reply.fail(-1, "打赏数量不正确");
            synchronized (s) {
                if (beans(s, user.get("id")) < amount) return Reply.fail(-1, "您没有那么多的八门豆！");
                String now = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
                Object name = s.find("apps", "id", share.get("appId")).get("name");
                moveBeans(s, user.get("id"), -amount, "打赏：" + name, now);
                moveBeans(s, share.get("userId"), amount, "获得打赏：" + name, now);
                s.insert("share_rewards", Store.row("targetId", share.get("appId"), "userId", user.get("id"), "targetUserId",
                        share.get("userId"), "amount", amount, "comment", req.param("comment", ""), "createTime", now,
                        "rewardDateStr", now.substring(0, 16)));
            }
            return null;
        });
        r.addForUser("api/app-surround/v1/user-favorite/collect", (req, user) -> {
            if (s.find("apps", "id", req.intParam("appId", 0)) == null) return Reply.fail(-1, "应用不存在");
            if (favorite(s, user, req.intParam("appId", 0)) == null) {
                s.insert("app_favorites", Store.row("userId", user.get("id"), "appId", req.intParam("appId", 0)));
            }
            return null;
        });
        r.addForUser("api/app-surround/v1/user-favorite/cancel", (req, user) -> {
            s.delete("app_favorites", f -> Store.same(f.get("userId"), user.get("id")) && Store.same(f.get("appId"), req.intParam("appId", 0)));
            return null;
        });
    }

    /** The rewards of the request's targetId ("share_rewards"), latest first, each with its giver's nickname and avatar. */
    static List<Map<String, Object>> rewardRecords(Store s, Req req) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map<String, Object> reward : s.where("share_rewards", "targetId", req.intParam("targetId", 0))) {
            Map<String, Object> giver = s.find("users", "id", reward.get("userId"));
            Map<String, Object> row = new LinkedHashMap<>(reward);
            row.put("nickname", giver == null ? null : giver.get("nickname"));
            row.put("headUrl", giver == null ? null : url(req, giver.get("avatar")));
            records.add(0, row);
        }
        return records;
    }

    /** The beans of a user's account (none without one). */
    static long beans(Store s, Object userId) {
        Map<String, Object> account = s.find("bean_accounts", "userId", userId);
        return account == null ? 0 : Store.number(account.get("amount"));
    }

    /** Adds (or, negative, takes) beans on a user's account, opening one when they have none, with its statement. */
    static void moveBeans(Store s, Object userId, long amount, String name, String time) {
        Map<String, Object> account = s.find("bean_accounts", "userId", userId);
        if (account == null) account = s.insert("bean_accounts", Store.row("userId", userId, "amount", 0, "totalAmount", 0));
        account.put("amount", Store.number(account.get("amount")) + amount);
        if (amount > 0) account.put("totalAmount", Store.number(account.get("totalAmount")) + amount);
        s.insert("bean_statements", Store.row("userId", userId, "transFlag", amount > 0 ? "income" : "expenditure",
                "transName", name, "amount", Math.abs(amount), "createTime", time));
    }

    /** An amount's suggested comments in turn: each call answers the next. */
    static String rewardComment(Map<String, Object> amount) {
        List<?> comments = (List<?>) amount.get("comments");
        int next = num(amount.getOrDefault("next", 0));
        amount.put("next", next + 1);
        return String.valueOf(comments.get(next % comments.size()));
    }

    static Map<String, Object> favorite(Store s, Map<String, Object> user, int appId) {
        return s.select("app_favorites", f -> Store.same(f.get("userId"), user.get("id")) && Store.same(f.get("appId"), appId))
                .stream().findFirst().orElse(null);
    }

    /** An OSS object: kept by a PUT, or by a multipart upload (POST ?uploads, PUT parts, POST ?uploadId); served by a GET. */
    static Reply ossObject(Store s, Req req) {
        String upload = req.param("uploadId", "");
        synchronized (s) {
            if ("POST".equals(req.method) && upload.isEmpty()) {
                Object id = s.insert("oss_uploads", Store.row("path", req.path, "type", req.header("Content-Type"), "parts", new java.util.TreeMap<Integer, byte[]>())).get("id");
                return Reply.bytes("application/xml", BackendServer.utf8("<InitiateMultipartUploadResult><Key>" + req.path
                        + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>"));
            }
            Map<String, Object> parts = upload.isEmpty() ? null : s.find("oss_uploads", "id", Integer.parseInt(upload));
            if (!upload.isEmpty() && (parts == null || !req.path.equals(parts.get("path")))) return Reply.notFound(req.path);
            @SuppressWarnings("unchecked")
            Map<Integer, byte[]> kept = parts == null ? null : (Map<Integer, byte[]>) parts.get("parts");
            if ("GET".equals(req.method) && kept != null) {
                StringBuilder list = new StringBuilder("<ListPartsResult><UploadId>" + upload + "</UploadId>");
                kept.forEach((n, bytes) -> list.append("<Part><PartNumber>").append(n).append("</PartNumber><ETag>\"")
                        .append(Integer.toHexString(java.util.Arrays.hashCode(bytes))).append("\"</ETag><Size>").append(bytes.length).append("</Size></Part>"));
                return Reply.bytes("application/xml", BackendServer.utf8(list + "</ListPartsResult>"));
            }
            if ("PUT".equals(req.method) && kept != null) {
                kept.put(req.intParam("partNumber", 0), req.body);
                return Reply.bytes("text/plain", new byte[0]).header("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(req.body)) + "\"");
            }
            if ("PUT".equals(req.method) || "POST".equals(req.method)) {
                byte[] bytes = req.body;
                if (kept != null) {
                    java.io.ByteArrayOutputStream whole = new java.io.ByteArrayOutputStream();
                    kept.values().forEach(whole::writeBytes);
                    bytes = whole.toByteArray();
                    s.delete("oss_uploads", u -> u == parts);
                }
                String type = kept != null ? String.valueOf(parts.get("type")) : req.header("Content-Type");
                s.delete("oss_objects", o -> req.path.equals(o.get("path")));
                s.insert("oss_objects", Store.row("path", req.path, "type", type, "bytes", bytes));
                return kept == null ? Reply.bytes("text/plain", new byte[0])
                        : Reply.bytes("application/xml", BackendServer.utf8("<CompleteMultipartUploadResult><Key>" + req.path + "</Key></CompleteMultipartUploadResult>"));
            }
        }
        Map<String, Object> kept = s.find("oss_objects", "path", req.path);
        return kept == null ? Reply.notFound(req.path) : Reply.bytes(String.valueOf(kept.get("type")), (byte[]) kept.get("bytes"));
    }

    private static List<Integer> tagIds(Req req) {
        List<Integer> out = new ArrayList<>();
        for (String id : req.param("ids", "").split(",")) {
            if (id.matches("\\d+")) out.add(Integer.parseInt(id));
        }
        return out;
    }

    private static List<Object> screenshots(Req req, List<Object> kept) {
        for (int i = 0; req.params.containsKey("screenshots[" + i + "]"); i++) {
            kept.add(req.param("screenshots[" + i + "]"));
        }
        return kept;
    }

    static int num(Object value) {
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return value == null ? 0 : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static List<Integer> ids(Object list) {
        List<Integer> out = new ArrayList<>();
        if (list instanceof List) {
            for (Object o : (List<?>) list) out.add(num(o));
        }
        return out;
    }

    // ---- 我的游戏 (MyGameActivity's tabs): the apps a user played ("app_plays": userId, appId) and
    // collected ("app_favorites"), each taken out by a batch of "appIds" ("3,7"); the apps the user
    // shared ("shared_apps") and the user's comments on apps ("app_comments"), the latest first.
    static void registerMyGames(Router r) {
        Store s = r.store;
        r.addForUser("api/app-surround/v1/user-favorite/list", (req, user) -> userApps(s, req, "app_favorites", user));
        r.addForUser("api/app-surround/v1/user-play-app/list", (req, user) -> userApps(s, req, "app_plays", user));
        r.addForUser("api/app-surround/v1/user-favorite/batch-cancel", (req, user) -> removeUserApps(s, req, "app_favorites", user));
        r.addForUser("api/app-surround/v1/user-play-app/batch-cancel", (req, user) -> removeUserApps(s, req, "app_plays", user));
        r.addForUser("api/app-new/v1/share/listMyShareApp", (req, user) -> {
            List<Map<String, Object>> shares = new ArrayList<>(s.where("shared_apps", "userId", user.get("id")));
            shares.sort((a, b) -> Long.compare(Store.number(b.get("createTime")), Store.number(a.get("createTime"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> share : Store.page(shares, req.intParam("pageNum", 1), req.intParam("pageSize", 10))) {
                Map<String, Object> app = s.find("apps", "id", share.get("appId"));
                if (app == null) continue;
                Map<String, Object> info = appInfo(s, req, app);
                List<Object> upgrades = new ArrayList<>(); // the sharer's updates of it, the latest first
                for (Map<String, Object> u : s.where("app_upgrade_records", "appId", app.get("id"))) {
                    Map<String, Object> record = new LinkedHashMap<>(u);
                    record.put("icon", url(req, u.get("icon")));
                    record.put("sizeStr", sizeStr(num(u.get("size"))));
                    upgrades.add(0, record);
                }
                info.put("biuAppUpgradeRecords", upgrades);
                out.add(info);
            }
            return out;
        });
        r.addForUser("api/comment/v1/comment/my-comment", (req, user) -> {
            List<Map<String, Object>> rows = new ArrayList<>(s.where("app_comments", "userId", user.get("id")));
            rows.sort((a, b) -> Long.compare(Store.number(b.get("createTime")), Store.number(a.get("createTime"))));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : Store.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10))) {
                Map<String, Object> info = comment(s, req, c, user);
                Map<String, Object> app = s.find("apps", "id", c.get("appId"));
                info.put("targetName", app == null ? null : app.get("name"));
                info.put("targetIcon", app == null ? null : url(req, app.get("icon")));
                info.put("jumpUrl", "bm://app.details?appId=" + num(c.get("appId")));
                out.add(info);
            }
            return out;
        });
    }

    /** A page of the apps of a user's rows in {@code table}, the latest added first, as AppInfoEntity. */
    static List<Map<String, Object>> userApps(Store s, Req req, String table, Map<String, Object> user) {
        List<Map<String, Object>> rows = new ArrayList<>(s.where(table, "userId", user.get("id")));
        java.util.Collections.reverse(rows);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : Store.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10))) {
            Map<String, Object> app = s.find("apps", "id", row.get("appId"));
            if (app != null) out.add(appInfo(s, req, app));
        }
        return out;
    }

    /** Takes the apps of "appIds" out of a user's rows in {@code table}; none named fails. */
    static Object removeUserApps(Store s, Req req, String table, Map<String, Object> user) {
        List<Integer> appIds = new ArrayList<>();
        for (String id : req.param("appIds", "").split(",")) if (!id.trim().isEmpty()) appIds.add(num(id.trim()));
        if (appIds.isEmpty()) return Reply.fail(-1, "请选择要移除的游戏");
        s.delete(table, row -> Store.same(row.get("userId"), user.get("id")) && appIds.contains(num(row.get("appId"))));
        return "";
    }

    // ---- Topics (topics-10): the topic list (layout page special-topic), a topic's details, its
    // games (the layout block its dataId names), comments and scores. Table "special_topics" (id,
    // name, describe, backgroundUrl, dataId, filter) and "special_topic_comments" (specialId, userId,
    // score, content, createTime), fields as TopicDetailsEntity, ThematicDetailsInfo, CommentListInfo.
    // ---- The 0元/1元 zones (ZeroYuanZoneFragment, FreeGiftOneYuanFragment; the classification tabs
    // of specialCode zero-one-region and free-gift-region). Table "zero_one_tabs": the zone's tabs
    // (ZeroYuanTabStatus.DataListBean) by the zone's type (2, or 3 for the VIP-free zone); a tab's id is
    // the dataId its list asks for: a "zero-region" tab lists the apps with vouchers ("app_vouchers",
    // received into "app_voucher_receipts"), a "one-region" column the apps with free VIP gifts
    // (app_gifts of kind vip and price 0), each with its gifts as the user may receive them.
    static void registerZeroOne(Router r) {
        // the zone's tabs; the tab strip shows (showOrHide 1) when there is more than one tab
        r.add("api/app-new/v1/app-data/get-tab-status", req -> {
            List<Map<String, Object>> tabs = r.store.where("zero_one_tabs", "type", req.intParam("type", 2));
            return Store.row("showOrHide", tabs.size() > 1 ? 1 : 0, "dataList", tabs);
        });
        // a voucher received: once a user, while some remain
        r.addForUser("api/taurus/v1/voucher/app/receive", (req, user) -> {
            Map<String, Object> voucher = r.store.find("app_vouchers", "id", req.intParam("id", 0));
            if (voucher == null) return Reply.fail(0, "代金券不存在");
            String refused = receiveVoucher(r.store, user, voucher);
            return refused != null ? Reply.fail(0, refused) : "领取成功";
        });
        // the voucher page (VoucherAcquisitionActivity): a game's vouchers by its taurusGameId (the
        // taurus side's appId, GameVouchersBean) with the user's receive state; and all of them received
        r.add("api/taurus/v1/voucher/app/exclusive-list", req -> {
            Map<String, Object> app = r.store.find("apps", "taurusGameId", req.intParam("appId", 0));
            Map<String, Object> user = r.store.userByToken(req.token());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> v : app == null ? List.<Map<String, Object>>of() : r.store.where("app_vouchers", "appId", app.get("id"))) {
                Map<String, Object> voucher = new LinkedHashMap<>(v);
                voucher.put("icon", app.get("icon"));
                voucher.put("suitScopeStr", "仅限《" + app.get("name") + "》使用");
                voucher.put("receiveStatus", voucherReceived(r.store, user, v) ? 1 : 0);
                list.add(voucher);
            }
            return list;
        });
        r.addForUser("api/taurus/v1/voucher/app/receive-whole", (req, user) -> {
            Map<String, Object> app = r.store.find("apps", "taurusGameId", req.intParam("appId", 0));
            int received = 0;
            for (Map<String, Object> v : app == null ? List.<Map<String, Object>>of() : r.store.where("app_vouchers", "appId", app.get("id"))) {
                if (receiveVoucher(r.store, user, v) == null) received++;
            }
            return received > 0 ? "领取成功" : Reply.fail(0, "没有可领取的代金券");
        });
    }

    /** Receives a voucher for the user, once a user while some remain; the refusal, or null when kept. */
    static String receiveVoucher(Store store, Map<String, Object> user, Map<String, Object> voucher) {
        synchronized (store) {
            if (voucherReceived(store, user, voucher)) return "已领取";
            if (Store.number(voucher.get("remainNum")) <= 0) return "代金券已领完";
            voucher.put("remainNum", Store.number(voucher.get("remainNum")) - 1);
            store.insert("app_voucher_receipts", Store.row("voucherId", voucher.get("id"), "userId", user.get("id")));
        }
        return null;
    }

    /** The apps of a 0元/1元 tab: with vouchers (zero-region), or with free VIP gifts (one-region), in the apps' order. */
    static List<Map<String, Object>> zeroOneApps(Store store, Map<String, Object> tab) {
        boolean vouchers = "zero-region".equals(tab.get("relationTab"));
        return store.select("apps", app -> vouchers ? !store.where("app_vouchers", "appId", app.get("id")).isEmpty()
                : !freeVipGifts(store, app.get("id")).isEmpty());
    }

    /** An app of a 0元/1元 tab: its AppInfoEntity with its vouchers (AppVoucherEntity) or its free VIP gifts (VipGiftBagEntity). */
    static Map<String, Object> zeroOneRow(Store store, Req req, Map<String, Object> tab, Map<String, Object> app) {
        Map<String, Object> out = appInfo(store, req, app);
        Map<String, Object> user = store.userByToken(req.token());
        List<Map<String, Object>> list = new ArrayList<>();
        if ("zero-region".equals(tab.get("relationTab"))) {
            for (Map<String, Object> v : store.where("app_vouchers", "appId", app.get("id"))) {
                Map<String, Object> voucher = new LinkedHashMap<>(v);
                voucher.put("receiveStatus", voucherReceived(store, user, v) ? 1 : 0);
                list.add(voucher);
            }
            out.put("vouchers", list);
            return out;
        }
        for (Map<String, Object> gift : freeVipGifts(store, app.get("id"))) {
            Map<String, Object> bag = vipGiftBag(store, user, gift);
            bag.put("receiveStatus", bag.get("cdk") != null ? 1 : 0);
            bag.put("condition", Store.number(bag.get("userVipLevel")) >= Store.number(gift.get("restrictionVipLevel")) ? 1 : 0);
            list.add(bag);
        }
        out.put("vipGiftBags", list);
        return out;
    }

    static List<Map<String, Object>> freeVipGifts(Store store, Object appId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> gift : gifts(store, appId, "vip")) {
            if (Store.number(gift.get("price")) == 0) out.add(gift);
        }
        return out;
    }

    static boolean voucherReceived(Store store, Map<String, Object> user, Map<String, Object> voucher) {
        return user != null && store.where("app_voucher_receipts", "voucherId", voucher.get("id")).stream()
                .anyMatch(t -> Store.same(t.get("userId"), user.get("id")));
    }

    static void registerTopics(Router r) {
        // The topics, 10 a page, in one template; a page past the end has no templates.
        r.add("api/layout/pages/special-topic", req -> {
            List<Object> data = new ArrayList<>();
            for (Map<String, Object> t : Store.page(r.store.table("special_topics"), req.intParam("pageNum", 1), 10)) {
                Map<String, Object> topic = topic(req, t);
                List<Object> subList = new ArrayList<>();
                Map<String, Object> block = r.store.find("layout_templates", "dataId", num(t.get("dataId")));
                for (int id : block == null ? new ArrayList<Integer>() : ids(block.get("appIds"))) {
                    Map<String, Object> app = r.store.find("apps", "id", id);
                    if (app != null) subList.add(appInfo(r.store, req, app));
                }
                topic.put("subList", subList);
                data.add(topic);
            }
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("pageCode", "special-topic");
            content.put("templates", data.isEmpty() ? List.of() : List.of(Store.row("id", 0, "code", "specialTopic", "data", data)));
            return content;
        });
        r.add("api/layout/v1/data-special/getDataIdById", req -> {
            Map<String, Object> t = r.store.find("special_topics", "id", req.intParam("id", 0));
            if (t == null) return Reply.fail(-1, "专题不存在");
            Map<String, Object> out = topic(req, t);
            out.put("dataId", num(t.get("dataId")));
            return out;
        });
        r.add("api/comment/v1/target-statistics/special-topic",
                req -> scores(r.store.where("special_topic_comments", "specialId", req.intParam("id", 0))));
        // A topic's comments, newest first, paged.
        r.add("api/comment/v1/comment/special-topic/list", req -> {
            List<Map<String, Object>> rows = new ArrayList<>(r.store.where("special_topic_comments", "specialId", req.intParam("id", 0)));
            rows.sort((a, b) -> Long.compare(Store.number(b.get("createTime")), Store.number(a.get("createTime"))));
            Map<String, Object> user = r.store.userByToken(req.token());
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : Store.page(rows, req.intParam("pageNum", 1), req.intParam("pageSize", 10))) {
                Map<String, Object> info = comment(r.store, req, c, user);
                List<Map<String, Object>> praises = r.store.where("special_topic_praises", "commentId", c.get("id"));
                info.put("targetId", c.get("specialId"));
                info.put("commentCount", Store.row("praiseCount", praises.size(), "replyCount", 0));
                info.put("praise", user != null && praises.stream().anyMatch(p -> Store.same(p.get("userId"), user.get("id"))) ? 1 : 0);
                info.put("replyList", List.of());
                out.add(info);
            }
            return out;
        });
        // A user's comment on a topic with its score (1 to 5), kept in "special_topic_comments"
        // (topics-11); empty text or no score fails.
        r.addForUser("api/comment/v2/comment/special-topic", (req, user) ->
                scoredComment(r.store, req, user, "special_topics", "专题不存在", "special_topic_comments", "specialId"));
        // The share text of a target (BmShareInfo; "share_contents", topics-11: a topic's share is
        // "specialShare"), one of the target's rows at random when asked; an unknown target has none.
        r.add("api/platform/v1/share-content/get", req -> {
            List<Map<String, Object>> rows = r.store.where("share_contents", "target", req.param("target", ""));
            if (rows.isEmpty()) return Reply.fail(-1, "暂无分享内容");
            Map<String, Object> c = rows.get("true".equals(req.param("random", "")) ? new java.util.Random().nextInt(rows.size()) : 0);
            return Store.row("title", c.get("title"), "content", c.get("content"), "icon", url(req, c.get("icon")),
                    "linkUrl", url(req, c.get("linkUrl")), "target", c.get("target"), "type", c.get("type"));
        });
        // A like of a topic's comment by the user; liking twice counts once.
        r.addForUser("api/comment/v1/praise/special-topic", (req, user) -> {
            Object commentId = req.intParam("id", 0);
            if (r.store.find("special_topic_comments", "id", commentId) == null) return Reply.fail(-1, "评论不存在");
            if (r.store.select("special_topic_praises", p -> Store.same(p.get("commentId"), commentId)
                    && Store.same(p.get("userId"), user.get("id"))).isEmpty()) {
                r.store.insert("special_topic_praises", Store.row("commentId", commentId, "userId", user.get("id")));
            }
            return "";
        });
    }

    // Comment scores (CommentScore): the average of the rows' scores and each star count's share.
    static Map<String, Object> scores(List<Map<String, Object>> rows) {
        int[] stars = new int[6];
        double sum = 0;
        for (Map<String, Object> c : rows) {
            int score = Math.max(1, Math.min(5, (int) Math.round(Double.parseDouble(String.valueOf(c.get("score"))))));
            stars[score]++;
            sum += score;
        }
        int n = rows.size();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("averageScore", n == 0 ? "0.0" : String.format("%.1f", sum / n));
        out.put("commentCount", n);
        String[] names = {null, "oneStarRatio", "twoStarRatio", "threeStarRatio", "fourStarRatio", "fiveStarRatio"};
        for (int i = 1; i <= 5; i++) out.put(names[i], (n == 0 ? 0 : Math.round(stars[i] * 100.0 / n)) + "%");
        return out;
    }

    static Map<String, Object> topic(Req req, Map<String, Object> t) {
        return Store.row("id", t.get("id"), "name", t.get("name"), "describe", t.get("describe"),
                "backgroundUrl", url(req, t.get("backgroundUrl")), "dataId", String.valueOf(t.get("dataId")),
                "filter", t.get("filter"), "jumpType", 0);
    }

}
