/*
 * Keeps listeners that get the first look at a URI before the router's handlers, grouped by scheme
 * and host. All three methods are static synchronized, so registration, removal and dispatch lock
 * on the class and never overlap.
 */
package com.cmcm.cmgame.cmgoto;

import android.net.Uri;

import com.cmcm.cmgame.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UriListenerRegistry {

    /**
     * Keys are scheme and host joined with no separator, e.g. "cfgame" and "game" give
     * "cfgamegame".
     */
    public static Map<String, List<UriListener>> listeners = new HashMap<>();

    public static synchronized boolean dispatch(Uri uri) {
        String scheme = uri.getScheme();
        String host = uri.getHost();
        List<UriListener> list = listeners.get(scheme + host);
        if (CollectionUtil.isNotEmpty(list)) {
            for (UriListener item : list) {
                // The first listener that returns true stops dispatch; later listeners in the list
                // are not called.
                if (item.handle(uri)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static synchronized void register(String scheme, String host, UriListener listener) {
        String key = scheme + host;
        List<UriListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(key, list);
        }
        // A listener equal to one already in the list is not added again.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public static synchronized void unregister(UriListener listener) {
        for (Map.Entry<String, List<UriListener>> entry : listeners.entrySet()) {
            List<UriListener> list = entry.getValue();
            if (list != null) {
                if (list.contains(listener)) {
                    list.remove(listener);
                    // Only the first list found holding the listener is changed, so a listener
                    // registered under several keys stays in the others; emptied lists stay in the
                    // map.
                    break;
                }
            }
        }
    }

}
