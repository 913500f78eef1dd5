/*
 * Part of the back-end stand-in server (see BackendServer): the sandbox part's routes, the layout
 * server's mod page (the recommended mods of the mod tab) from tables "mod_pages" (a page's title,
 * list style and "more" link) and "mod_games" (the mod games, each with its package).
 */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class SandboxRoutes {
    private SandboxRoutes() {
    }

    public static void register(Router r) {
        // ModGameRecommendEntity: the page's templates; "category" holds the recommended mods
        r.add("api/layout/pages/noRoot", req -> modPage(r.store, req, "noRoot"));
    }

    private static Object modPage(Store store, Req req, String code) {
        Map<String, Object> page = store.find("mod_pages", "code", code);
        if (page == null) return Reply.fail(-1, "page not found");
        List<Map<String, Object>> games = store.select("mod_games", row -> Store.same(row.get("page"), page.get("code")));
        games.sort(Comparator.comparingLong(row -> Store.number(row.get("sort"))));
        List<Object> data = new ArrayList<>();
        for (Map<String, Object> game : games) {
            data.add(appInfo(game, req.serverUrl));
        }
        List<Object> titleData = new ArrayList<>();
        if (page.get("moreTitle") != null) {
            titleData.add(Store.row("leftTitle", page.get("title"), "rightTitle", page.get("moreTitle"),
                    "jumpType", page.get("moreJumpType"), "jumpUrl", page.get("moreJumpUrl")));
        }
        Map<String, Object> category = Store.row("id", page.get("id"), "code", "category",
                "statisticsType", page.get("title"), "orderStyle", page.get("orderStyle"),
                "title", Store.row("code", "title", "data", titleData), "data", data);
        List<Object> templates = new ArrayList<>();
        templates.add(category);
        return Store.row("pageSize", templates.size(), "templates", templates);
    }

    /** A mod game as the app's AppInfoEntity: the app and its Android package. */
    static Map<String, Object> appInfo(Map<String, Object> game, String serverUrl) {
        Map<String, Object> app = Store.row("id", game.get("id"), "name", game.get("name"),
                "icon", serverUrl + game.get("icon"), "masterName", game.get("packageName"),
                "summary", game.get("summary"));
        Map<String, Object> pkg = Store.row("id", game.get("id"), "appId", game.get("id"),
                "packageName", game.get("packageName"), "versionCode", String.valueOf(Store.number(game.get("versionCode"))),
                "version", game.get("versionName"), "size", game.get("size"), "sizeStr", game.get("sizeStr"),
                "downloadUrl", serverUrl + "mod/apk/" + Store.number(game.get("id")) + ".apk");
        return Store.row("app", app, "androidPackage", pkg, "name", game.get("name"), "icon", serverUrl + game.get("icon"));
    }
}
