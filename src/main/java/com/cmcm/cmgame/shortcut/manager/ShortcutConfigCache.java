/*
 * Holds the shortcut prompt settings from the cloud config section section_sdk_shortcut in memory
 * and turns them into GameShortcut objects for a given game id. The constructor registers a
 * ShortcutConfigUpdateListener and then loads everything. Later reads check needRefresh and
 * rebuild the whole map when the listener has set it. Loading, getConfigTime and getShortcutInfo
 * all hold the shared lock, so those readers never see a half-rebuilt map. A game id maps to the
 * config whose id list contains it, with a config named default as fallback.
 */
package com.cmcm.cmgame.shortcut.manager;

import android.text.TextUtils;

import com.cmcm.cmgame.cloudconfig.CloudConfigHelper;
import com.cmcm.cmgame.cloudconfig.base.UpdateCallback;
import com.cmcm.cmgame.cloudconfig.store.CloudConfigLoader;
import com.cmcm.cmgame.gamedata.GameInfoCache;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.gameshortcut.bean.GameShortcut;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 快捷方式配置缓存类
 */
public class ShortcutConfigCache {
    /**
     * Created lazily by getInstance; being volatile lets the double-checked locking there publish
     * a fully built instance.
     */
    public static volatile ShortcutConfigCache instance;

    /**
     * Maps each config id to its parsed settings; cleared and refilled on every load.
     */
    public Map<String, ShortcutGameConfig> configs = new HashMap<>();
    /**
     * Stored in milliseconds, scaled by 1000 from the cloud value, so 30 becomes 30000.
     */
    public long configTime = 0;
    /**
     * Empty array used only as the monitor that guards configs and configTime.
     */
    public final Byte[] lock = new Byte[0];
    /**
     * Set by the update listener and cleared at the end of loadConfigs; refreshIfNeeded reads it
     * without the lock.
     */
    public boolean needRefresh = false;

    public UpdateCallback updateListener = new ShortcutConfigUpdateListener(this);

    public ShortcutConfigCache() {
        CloudConfigLoader.getInstance().addCallback(updateListener);
        loadConfigs();
    }

    /**
     * Static setter used by ShortcutConfigUpdateListener; returns the value it stored.
     */
    public static boolean setNeedRefresh(ShortcutConfigCache cache, boolean needRefresh) {
        cache.needRefresh = needRefresh;
        return needRefresh;
    }

    public static ShortcutConfigCache getInstance() {
        if (instance == null) {
            synchronized (ShortcutConfigCache.class) {
                if (instance == null) {
                    instance = new ShortcutConfigCache();
                }
            }
        }
        return instance;
    }

    /**
     * 获取弹出提示前需间隔的时间（毫秒）
     */
    public long getConfigTime() {
        // The reload runs before this lock is taken, and loadConfigs takes the same lock itself.
        refreshIfNeeded();

        synchronized (lock) {
            return configTime;
        }
    }

    /**
     * 获取快捷方式信息
     *
     * @param gameId 游戏 ID
     * @return GameShortcut
     */
    public GameShortcut getShortcutInfo(String gameId) {
        // A null or empty id returns null before any reload or lookup.
        if (TextUtils.isEmpty(gameId)) {
            return null;
        }
        refreshIfNeeded();
        synchronized (lock) {
            // This comes back empty when no config lists the game and there is no default config,
            // which gives null.
            String configKey = findConfigKey(gameId);
            if (TextUtils.isEmpty(configKey)) {
                return null;
            } else {
                ShortcutGameConfig config = configs.get(configKey);
                if (config == null) {
                    return null;
                } else {
                    return buildShortcutInfo(gameId, config);
                }
            }
        }
    }

    private void refreshIfNeeded() {
        if (needRefresh) {
            loadConfigs();
        }
    }

    private void clearConfigs() {
        configs.clear();
    }

    private void loadConfigs() {
        synchronized (lock) {
            // Clearing first means a config dropped from the cloud list disappears instead of
            // lingering.
            clearConfigs();
            loadConfigTime();
            String allConfig = CloudConfigHelper
                    .getCloudString(
                            3,
                            "section_sdk_shortcut",
                            "configs",
                            "");
            // The configs value lists config ids separated by commas; "a,,b" yields a, an empty
            // entry that is skipped, and b.
            String[] configIds = allConfig.split(",");
            for (String id : configIds) {
                if (!TextUtils.isEmpty(id)) {
                    String type = CloudConfigHelper.getCloudString(3,
                            "section_sdk_shortcut",
                            id,
                            "");
                    // A config id with no type value is left out, so no game can match it.
                    if (!TextUtils.isEmpty(type)) {
                        String games = CloudConfigHelper.getCloudString(3,
                                "section_sdk_shortcut",
                                id + "_games",
                                "");
                        String icon = CloudConfigHelper.getCloudString(3,
                                "section_sdk_shortcut",
                                id + "_icon",
                                "");
                        String title = CloudConfigHelper.getCloudString(3,
                                "section_sdk_shortcut",
                                id + "_title",
                                "");
                        ShortcutGameConfig gameConfig = new ShortcutGameConfig();
                        gameConfig.type = type;
                        gameConfig.iconUrl = icon;
                        gameConfig.title = title;
                        // An empty games value gives a list holding one empty string, which never
                        // matches because getShortcutInfo rejects empty ids first.
                        gameConfig.gameIds = new ArrayList<>(Arrays.asList(games.split(",")));
                        configs.put(id, gameConfig);
                    }
                }
            }
            // Cleared only after the map is complete.
            needRefresh = false;
        }
    }

    private void loadConfigTime() {
        // A missing config_time gives 0, so any positive elapsed time passes the interval check.
        configTime = 1000L * CloudConfigHelper.getCloudLong(
                3,
                "section_sdk_shortcut",
                "config_time",
                0L);
    }

    private String findConfigKey(String gameId) {
        String key = null;
        // Every entry is scanned and the last match wins; HashMap order is unspecified, so the
        // winner is too when several configs list the same game.
        for (Map.Entry<String, ShortcutGameConfig> entry : configs.entrySet()) {
            List<String> games = entry.getValue().gameIds;
            if (games != null && games.contains(gameId)) {
                key = entry.getKey();
            }
        }
        // The config named default is used only when no config lists the game.
        if (TextUtils.isEmpty(key) && configs.containsKey("default")) {
            key = "default";
        }
        return key;
    }

    private GameShortcut buildShortcutInfo(String gameId, ShortcutGameConfig config) {
        String title = null;
        String iconUrl = null;
        String url;
        if (TextUtils.equals(config.type, "game")) {
            url = String.format("cfgame://game?game_id=%s", gameId);
            GameInfo gameInfo = GameInfoCache.getGameInfo(gameId);
            if (gameInfo != null) {
                title = gameInfo.getName();
                iconUrl = gameInfo.getIconUrlSquare();
            }
        } else {
            url = config.type;
            title = config.title;
            iconUrl = config.iconUrl;
        }
        return new GameShortcut(iconUrl, title, url);
    }

    /**
     * Parsed form of one config id: its type, title, icon and list of game ids.
     */
    public static final class ShortcutGameConfig {
        public String type;
        public String title;
        public String iconUrl;
        public List<String> gameIds;
    }
}
