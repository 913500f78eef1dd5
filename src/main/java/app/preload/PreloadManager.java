/*
 * Provides one lazily created shared PreloadManager. Its preloadPackages call first registers a
 * new PluginBridge with the HostRegistry singleton, then hands that registry a fixed list of six
 * package names.
 */
package app.preload;

import java.util.ArrayList;
import java.util.List;

import app.host.core.HostRegistry;
import app.plugin.PluginBridge;

public class PreloadManager {
    public static volatile PreloadManager instance;

    /**
     * Double-checked locking: the volatile field and the second null check inside the class lock
     * make concurrent first callers receive the same instance.
     */
    public static PreloadManager getInstance() {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance = new PreloadManager();
                }
            }
        }
        return instance;
    }

    public void preloadPackages() {
        // The bridge is registered before the package list, and each call builds a fresh list and
        // a new bridge.
        HostRegistry.getInstance().registerBridge(new PluginBridge());
        List<String> appLists = new ArrayList<>();
        appLists.add("com.zhangkongapp.joke.pellanix");
        appLists.add("cn.mc.sq");
        appLists.add("com.torvenix.pellanix.help");
        appLists.add("com.torvenix.pellanix.forum");
        appLists.add("com.torvenix.pellanix.mgame");
        appLists.add("com.aderbao.xdgame");
        HostRegistry.getInstance().registerPackages(appLists);
    }

}
