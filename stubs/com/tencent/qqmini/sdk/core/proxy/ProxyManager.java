// Stand-in for the QQ mini-game SDK com.tencent.qqmini.sdk (the host that runs mini games and
// loads the app's proxies), which no registry serves: it runs no mini game.
package com.tencent.qqmini.sdk.core.proxy;

import java.util.concurrent.ConcurrentHashMap;

/** The proxies the host has registered, by proxy type; null for a type with none. */
public class ProxyManager {
    private static final ConcurrentHashMap<Class<?>, Object> PROXIES = new ConcurrentHashMap<>();

    public static void register(Class<?> proxyClass, Object proxy) {
        PROXIES.put(proxyClass, proxy);
    }

    public static Object get(Class<?> proxyClass) {
        return PROXIES.get(proxyClass);
    }
}
