/*
 * Decides whether an ad may show after a game round, keeps the round counters it needs in
 * preferences, passes ad actions to a registered callback, and reads ad settings from a cached
 * config. checkPlayAdAllowed first counts rounds per game until firstPlayLimit is reached and
 * grants one ad right after that phase. It then counts rounds shared by all games within the
 * current calendar day, granting an ad once the count reaches playGameLimit. Setting lookups try
 * the channel section before the "common" section, and within each section the game id before the
 * "default" entry.
 */
package com.cmcm.cmgame.utils;

import android.text.TextUtils;
import android.util.Log;

import com.cmcm.cmgame.IGameAdCallback;
import com.cmcm.cmgame.ad.AdConfigHolder;
import com.cmcm.cmgame.gamedata.AdConfigCache;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 游戏广告相关工具类
 */
public class GameAdUtils {

    /**
     * gameId is appended to this prefix, so each game keeps its own first-phase round count.
     */
    private static final String KEY_FIRST_PLAY_GAME = "key_first_play_num_";
    /**
     * gameId is appended; the flag records that the single ad after the first phase was already
     * granted for that game.
     */
    private static final String KEY_FIRST_PLAY_AD_FIRST = "key_first_play_first_";
    /**
     * Used without a suffix, so the last-play time is shared by all games.
     */
    private static final String KEY_LAST_PLAY_GAME = "key_last_play_game_";
    /**
     * Used without a suffix, so one daily round count covers all games.
     */
    private static final String KEY_TODAY_PLAY_GAME_NUM = "key_today_play_game_num_";

    /**
     * fetchAdConfig calls this directly when a config is already held, otherwise through the load
     * listener.
     */
    public interface ConfigCallback {
        void onConfigReady(CmGameAdConfig config);
    }
    /**
     * 判断是否可以播放广告
     * @param gameId 游戏id
     * @param firstPlayLimit 首次游戏阶段不出广告的局数
     * @param playGameLimit 同一天内两次广告之间需要玩的局数
     * @return true 可以播放广告
     */
    public static boolean checkPlayAdAllowed(String gameId, int firstPlayLimit, int playGameLimit) {
        // 一、首次游戏阶段：未达到局数前不出广告，达到后出一次广告
        int firstPlayNum = getFirstPlayNum(gameId);
        //判断该游戏玩的次数
        if(firstPlayNum < firstPlayLimit) {// 发现是首次游戏
            // Example with firstPlayLimit 3: calls see 0, 1 and 2, store 1, 2 and 3, and return
            // false; the fourth call sees 3 and moves on to the flag check.
            PreferencesUtils.putInt(KEY_FIRST_PLAY_GAME + gameId, firstPlayNum+1);//次数加一后存下
            return false;
        } else if(!PreferencesUtils.getBoolean(KEY_FIRST_PLAY_AD_FIRST + gameId, false)) {
            // The flag is set before returning, so this ad is granted once per game and later
            // calls fall through to the daily rule.
            PreferencesUtils.putBoolean(KEY_FIRST_PLAY_AD_FIRST + gameId, true);
            return true;
        }

        // 二、非首次游戏：同一天内，每玩够指定局数可出现1次广告
        if(recordPlayAndCheckSameDay()) {// 每天时间,看游戏次数为几
            int todayPlayNum = getTodayPlayNum();
            // The count is raised before the comparison. With playGameLimit 2 the calls see 0, 1
            // and 2; only the third returns true and resets the count to 0, so an ad follows every
            // limit+1 rounds.
            PreferencesUtils.putInt(KEY_TODAY_PLAY_GAME_NUM, todayPlayNum + 1);
            if(todayPlayNum < playGameLimit) {// 每天时间,看游戏次数不够
                return false;
            } else {
                PreferencesUtils.putInt(KEY_TODAY_PLAY_GAME_NUM, 0);
                return true;
            }
        }
        // Reached on the first recorded play or on a new day; the count restarts at 0 and this
        // round gives no ad and is not counted.
        PreferencesUtils.putInt(KEY_TODAY_PLAY_GAME_NUM, 0);
        return false;
    }

    /**
     * The old timestamp is read before it is replaced with now; 0 means no play was ever recorded,
     * which counts as a different day.
     */
    public static boolean recordPlayAndCheckSameDay() {
        long lastPlayTimestamp = PreferencesUtils.getLong(KEY_LAST_PLAY_GAME, 0);
        PreferencesUtils.putLong(KEY_LAST_PLAY_GAME, System.currentTimeMillis());
        if(lastPlayTimestamp == 0) {
            return false;
        }

        return isSameDay(lastPlayTimestamp);
    }

    /**
     * Compares year, month and day of month using the default calendar and time zone, so 23:59 and
     * 00:01 of the next day give false.
     */
    public static boolean isSameDay(long lastPlayTimestamp) {
        Date lastTimeDate = new Date(lastPlayTimestamp);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        Calendar lastTimeCal = Calendar.getInstance();
        lastTimeCal.setTime(lastTimeDate);
        return calendar.get(Calendar.YEAR) == lastTimeCal.get(Calendar.YEAR) &&
            calendar.get(Calendar.MONTH) == lastTimeCal.get(Calendar.MONTH) &&
            calendar.get(Calendar.DAY_OF_MONTH) == lastTimeCal.get(Calendar.DAY_OF_MONTH);
    }

    public static int getFirstPlayNum(String gameId) {
        return PreferencesUtils.getInt(KEY_FIRST_PLAY_GAME + gameId, 0);
    }

    public static int getTodayPlayNum() {
        return PreferencesUtils.getInt(KEY_TODAY_PLAY_GAME_NUM, 0);
    }

    /**
     * The empty tid is replaced with the default label in the four-argument overload.
     */
    public static void onAdAction(String cid, int actionCode, int style) {
        onAdAction(cid, actionCode, style, "");
    }

    public static void onAdAction(String cid, int actionCode, int style, String tid) {
        // A null cid becomes an empty string before it reaches the callback.
        if(cid == null) {
            cid = "";
        }
        if(tid.isEmpty()) {
            // An empty tid is replaced by a fixed non-empty default label.
            tid = "\u7a7f\u5c71\u7532";
        }
        // Nothing happens when no callback is registered.
        IGameAdCallback callback = SdkStateHolder.getGameAdCallback();
        if (callback != null) {
            callback.onGameAdAction(cid, actionCode, style, tid);
        }
    }


    /**
     * Answers at once from memory; otherwise the listener wrapping the callback is handed to the
     * loader.
     */
    public static void fetchAdConfig(ConfigCallback callback) {
        if(AdConfigHolder.getConfig() != null) {
            callback.onConfigReady(AdConfigHolder.getConfig());
        } else {
            AdConfigLoader.load(new OnConfigHttpListener(callback));
        }
    }

    /**
     * Synchronous variant: on a miss it fills the holder from the local cache and returns whatever
     * the holder then holds, which callers must handle as possibly null.
     */
    public static CmGameAdConfig getAdConfig() {
        if(AdConfigHolder.getConfig() != null) {
            return AdConfigHolder.getConfig();
        } else {
            AdConfigHolder.setConfig(AdConfigCache.load());
        }
        return AdConfigHolder.getConfig();
    }

    public static Object getAdConfigValue(String gameId, String key, Object defaultValue) {
        CmGameAdConfig config = GameAdUtils.getAdConfig();
        if(config == null || config.getAdConfig() == null) {
            return defaultValue;
        }
        String cnKey = SdkStateHolder.getChannel();
        // Raw cast: each section is assumed to be maps nested three deep, keyed by section name,
        // game id and setting key.
        Map<String, Map<String, Map<String, Object>>> configMap = (Map) config.getAdConfig().get(cnKey);
        if(configMap != null) {
            Map<String, Map<String, Object>> interConfigs = configMap.get("interactionADConfig");
            if(interConfigs != null) {
                Map<String, Object> gameConfigs = interConfigs.get(gameId);
                // containsKey is used, so a key that is present with a null value returns null
                // instead of falling back.
                if(gameConfigs != null && gameConfigs.containsKey(key)) {
                    return gameConfigs.get(key);
                } else {
                    gameConfigs = interConfigs.get("default");
                    if(gameConfigs != null && gameConfigs.containsKey(key)) {
                        return gameConfigs.get(key);
                    }
                }
            }
        }
        // Reached when the channel section is missing or lacks the key for both the game and
        // "default".
        configMap = (Map) config.getAdConfig().get("common");
        if(configMap != null) {
            Map<String, Map<String, Object>> interConfigs = configMap.get("interactionADConfig");
            if(interConfigs != null) {
                Map<String, Object> gameConfigs = interConfigs.get(gameId);
                if(gameConfigs != null && gameConfigs.containsKey(key)) {
                    return gameConfigs.get(key);
                } else {
                    gameConfigs = interConfigs.get("default");
                    if(gameConfigs != null && gameConfigs.containsKey(key)) {
                        return gameConfigs.get(key);
                    }
                }
            }
        }

        return defaultValue;
    }

    public static <T> T getTypedAdConfigValue(String gameId, String key, T defaultValue, Class<T> type) {
        String value = "";
        // The value is converted through toString, so numbers stored as doubles in the config are
        // parsed back from their text.
        Object obj = getAdConfigValue(gameId, key, defaultValue);
        if (obj != null)
            value = obj.toString();

        if (TextUtils.isEmpty(value))
            return defaultValue;

        try {
            if (type.equals(Integer.class) || type.equals(int.class))
                return (T) Integer.valueOf((int) Double.parseDouble(value));
            if (type.equals(Long.class) || type.equals(long.class))
                return (T) Long.valueOf(value);
            if (type.equals(Boolean.class) || type.equals(boolean.class))
                return (T) Boolean.valueOf(value);
            if (type.equals(Short.class) || type.equals(short.class))
                return (T) new Short(value);
            if (type.equals(Float.class) || type.equals(float.class))
                return (T) Float.valueOf(value);
            if (type.equals(Double.class) || type.equals(double.class))
                return (T) Double.valueOf(value);
            if (type.equals(Byte.class) || type.equals(byte.class))
                return (T) Byte.valueOf(value);
            if (type.equals(Character.class) || type.equals(char.class))
                return (T) Character.valueOf(value.charAt(0));
            if (type.equals(String.class))
                return (T) value;
        } catch (Exception e) {
            // Parse failures fall through to the default; types not listed above also return the
            // default.
            Log.e("TAG", "context", e);
        }
        return defaultValue;
    }
}
