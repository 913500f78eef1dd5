/*
 * Stand-in for the mini-game SDK's (cmgame) game server: a scene's layout (POST operate/layout/config,
 * the path and the body's "scene_id" of the SDK's CubeModel) built from the tables "cmgame_cards" (the
 * scene's cards in order: id, view, desc) and "cmgame_games" (GameInfo rows) of seed.json's "games"
 * object. It answers in the SDK's own reply shape (GetLayoutRes: resp_common, order_version, layout,
 * data), not the app's.
 */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class GamesRoutes {
    private GamesRoutes() { }

    public static void register(Router r) {
        // The scene's cards, each with its desc; data holds the games the cards name (wrapped as
        // {"info": GameInfo}), their icons served here. A scene with no cards has an empty layout.
        r.add("operate/layout/config", req -> {
            List<Map<String, Object>> layout = new ArrayList<>();
            Set<Object> named = new LinkedHashSet<>();
            for (Map<String, Object> card : r.store.where("cmgame_cards", "scene", req.param("scene_id", "main"))) {
                layout.add(Store.row("id", card.get("id"), "view", card.get("view"), "desc", card.get("desc")));
                Object ids = card.get("desc") instanceof Map ? ((Map<?, ?>) card.get("desc")).get("data") : null;
                if (ids instanceof List) named.addAll((List<?>) ids);
            }
            List<Object> data = new ArrayList<>();
            for (Object gameId : named) {
                Map<String, Object> game = r.store.find("cmgame_games", "gameId", gameId);
                if (game == null) continue;
                Map<String, Object> info = new LinkedHashMap<>(game);
                info.put("iconUrlSquare", req.serverUrl + game.get("iconUrlSquare"));
                data.add(Store.row("info", info));
            }
            return Reply.json(Store.row("resp_common", Store.row("ret", 0, "msg", "", "payload", ""),
                    "order_version", 1, "layout", layout, "data", data));
        });
    }
}
