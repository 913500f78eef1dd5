/*
 * Stand-in for the app centre's back end (the layout and app-data services): the home pages'
 * layout blocks and the app lists, built from the tables "apps", "app_categories", "app_tags" and
 * "layout_templates" of seed.json's "appcenter" object; the home tab's adverts, float balls,
 * sign-ins, month cards and activities from its "home_*" tables, where its reports are kept; the
 * new games' bookings ("new_game_subscriptions") and the plug's versions ("plug_versions"). Field names are those of the app's beans
 * (DataHomeContentBean, BmHomeNewTemplates, BmHomeAppInfoEntity, AppInfoEntity, AppEntity,
 * AppPackageEntity, CategoryEntity, TagsEntity).
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppcenterRoutes {
    private AppcenterRoutes() { }

    public static void register(Router r) {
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
            if (app == null) return Reply.fail(-1, "应用不存在");
            Map<String, Object> out = appInfo(r.store, req, app);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("id", app.get("id"));
            detail.put("introduction", app.get("introduction") != null ? app.get("introduction") : app.get("summary"));
            out.put("appDetail", detail);
            out.put("tags", tags(r.store, app));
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
        // The app list (AppInfoEntity rows), by category, tag or keyword, paged.
        r.add("api/app-new/v1/app-data/list", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> app : Store.page(matching(r.store, req), req.intParam("pageNum", 1),
                    req.intParam("pageSize", 20))) {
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
        // The new games open for booking (AppInfoEntity rows with their newAppSubscription), paged.
        r.add("api/app-new/v1/app-data/list-new-game", req -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> app : Store.page(r.store.select("apps", a -> a.get("subscriptionEndTime") != null),
                    req.intParam("pageNum", 1), req.intParam("pageSize", 10))) {
                out.add(appInfo(r.store, req, app));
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
                out.add(Store.row("id", app.get("id"), "name", app.get("name"), "masterName", app.get("packageName")));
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

    /** A server-opening row's day (yyyy-MM-dd): today moved by its "dayOffset". */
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
        out.put("kaifu", Store.row("id", kaifu.get("id"), "appId", app.get("id"), "area", kaifu.get("area"),
                "areaName", kaifu.get("areaName"), "openTime", kaifuDay(kaifu) + " " + kaifu.get("time")));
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
        if (dataId != 0) {
            Map<String, Object> block = store.find("layout_templates", "dataId", dataId);
            List<Map<String, Object>> apps = new ArrayList<>();
            for (int id : block == null ? new ArrayList<Integer>() : ids(block.get("appIds"))) {
                Map<String, Object> app = store.find("apps", "id", id);
                if (app != null) apps.add(app);
            }
            return apps;
        }
        String keyword = req.param("keyword", req.param("keyWord", "")).trim().toLowerCase();
        return store.select("apps", app -> (categoryId == 0 || categoryId == num(app.get("categoryId")))
                && (tagId == 0 || ids(app.get("tagIds")).contains(tagId))
                && (keyword.isEmpty() || String.valueOf(app.get("name")).toLowerCase().contains(keyword)));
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
        List<Object> data = new ArrayList<>();
        for (int id : ids(t.get("appIds"))) {
            Map<String, Object> app = store.find("apps", "id", id);
            if (app != null) data.add(homeAppInfo(store, req, app, t));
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
        out.put("jumpUrl", "bm://app.details?appId=" + num(app.get("id"))); // JumpRouter's page type
        out.put("recommend", app.get("summary"));
        out.put("describe", app.get("summary"));
        out.put("tags", tags(store, app));
        return out;
    }

    /** An app as AppInfoEntity: app, androidPackage, category and the top-level name and icon. */
    static Map<String, Object> appInfo(Store store, Req req, Map<String, Object> app) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("id", app.get("id"));
        a.put("name", app.get("name"));
        a.put("icon", url(req, app.get("icon")));
        a.put("summary", app.get("summary"));
        a.put("categoryId", app.get("categoryId"));
        a.put("masterName", app.get("packageName"));
        Map<String, Object> pkg = new LinkedHashMap<>();
        pkg.put("id", app.get("id"));
        pkg.put("appId", app.get("id"));
        pkg.put("packageName", app.get("packageName"));
        pkg.put("version", app.get("version"));
        pkg.put("versionCode", app.get("versionCode"));
        pkg.put("size", app.get("size"));
        pkg.put("sizeStr", sizeStr(num(app.get("size"))));
        pkg.put("downloadUrl", req.serverUrl + "/apk/" + app.get("packageName") + ".apk");
        pkg.put("downloadCount", app.get("downloads"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("name", app.get("name"));
        out.put("icon", url(req, app.get("icon")));
        out.put("jumpType", 2);
        out.put("app", a);
        out.put("androidPackage", pkg);
        Map<String, Object> category = store.find("app_categories", "id", num(app.get("categoryId")));
        if (category != null) out.put("category", category);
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
        return p.startsWith("http") ? p : req.serverUrl + "/" + p;
    }

    static String sizeStr(int bytes) {
        return bytes >= 1 << 20 ? String.format("%.1fM", bytes / 1048576.0) : (bytes / 1024) + "K";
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
}
