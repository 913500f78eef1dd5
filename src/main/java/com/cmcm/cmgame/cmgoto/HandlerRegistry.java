/*
 * Maps URI host names to the handler that carries out that kind of action; UriRouter looks a
 * handler up here by host.
 */
package com.cmcm.cmgame.cmgoto;

import com.cmcm.cmgame.cmgoto.cmdo.CubeAction;
import com.cmcm.cmgame.cmgoto.cmdo.GameAction;
import com.cmcm.cmgame.cmgoto.cmdo.H5Action;
import com.cmcm.cmgame.cmgoto.cmdo.LoginAction;
import com.cmcm.cmgame.cmgoto.cmdo.LuckyDrawAction;
import com.cmcm.cmgame.cmgoto.cmdo.MembershipAction;
import com.cmcm.cmgame.cmgoto.cmdo.SceneViewAction;
import com.cmcm.cmgame.cmgoto.cmdo.SearchAction;

import java.util.HashMap;
import java.util.Map;

public class HandlerRegistry {
    /**
     * Filled with eight hosts at class initialization; register can add more hosts or replace one
     * later.
     */
    public static final Map<String, UriHandler> handlers = new HashMap<>();

    static {
        register("game", new GameAction());
        register("cube", new CubeAction());
        register("h5", new H5Action());
        register("login", new LoginAction());
        register("lucky_draw", new LuckyDrawAction());
        register("vip", new MembershipAction());
        register("search", new SearchAction());
        register("refresh_card", new SceneViewAction());
    }

    public static void register(String host, UriHandler handler) {
        // A second registration for the same host replaces the earlier handler.
        handlers.put(host, handler);
    }

    public static UriHandler find(String host) {
        // Returns null for any host without a handler, which UriRouter reports as 404.
        return handlers.get(host);
    }
}
