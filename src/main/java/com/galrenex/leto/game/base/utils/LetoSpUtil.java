/*
 * Persists values in a private SharedPreferences file named after this class: a toast flag, the
 * third-party user as JSON, an app config version, per-day play time and per-user daily arpu
 * records. init must run once before use, and until it has, most accessors do nothing or return
 * defaults. The arpu helpers resolve the current user through getThirdUserId and load the whole
 * map from JSON via getUserArpuInfo. They then change the map and write it back whole.
 */
package com.galrenex.leto.game.base.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.galrenex.leto.game.base.bean.ThirdUser;
import com.galrenex.leto.game.base.mgc.bean.LocalUserArpuBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LetoSpUtil {
    public static SharedPreferences sharedPreferences;
    /**
     * Formats dates as two-digit year, month and day. The string is both the play-time key suffix
     * and the arpu record date, so records match only within the same calendar day.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyMMdd", Locale.getDefault());
    public static Map<String, List<LocalUserArpuBean>> userArpuMap=new HashMap<>();
    private static final String KEY_THIRD_PARTY_SHOW_TOAST = "prfs_thirdparty_show_toast";
    private static final String KEY_THIRD_PARTY_USER_INFO = "prfs_third_user_info";
    private static final String KEY_THIRD_PARTY_USER_ARPU_INFO = "prfs_user_arpu_info";
    private static final String KEY_APP_CONFIG_VERSION = "prfs_app_config_version";
    private static final String KEY_TODAY_PLAY_TOTAL_TIME_KEY = "prfs_today_play_total_time";

    /**
     * Only the first call creates the store, and later calls ignore the Context they pass.
     */
    public static synchronized void init(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(LetoSpUtil.class.getName(), Context.MODE_PRIVATE);
        }
    }

    public static String getTodayDate() {
        return dateFormat.format(new Date());
    }

    /**
     * Scans the current user's records from newest to oldest and returns the arpu of the first one
     * dated today, or 0 when none is.
     */
    public static float getTodayArpu() {
        String userId = getThirdUserId();
        Map<String, List<LocalUserArpuBean>> userArpuMap = getUserArpuInfo();
        if (userArpuMap.containsKey(userId)) {
            List<LocalUserArpuBean> arpuList = userArpuMap.get(userId);
            String begin_date = LetoSpUtil.getTodayDate();
            for (int i = arpuList.size() - 1; i >= 0; i--) {
                LocalUserArpuBean arpuBean = arpuList.get(i);
                if (!arpuBean.getDate().equals(begin_date)) {
                    continue;
                } else {
                    //当日数据
                    return arpuBean.getArpu();
                }
            }
        }
        return 0f;
    }

    public static boolean getThirdPartyShowToast() {
        if (sharedPreferences != null) {
            // Defaults to true both when the key was never written and when init has not run.
            return sharedPreferences.getBoolean(KEY_THIRD_PARTY_SHOW_TOAST, true);
        }
        return true;
    }

    /**
     * The returned map holds an entry for the current user, with an empty list added if the stored
     * JSON lacked one, and that added entry is not saved here.
     */
    public static Map<String, List<LocalUserArpuBean>> getUserArpuInfo() {
        Map<String, List<LocalUserArpuBean>> userArpuMap = new HashMap<>();
        String arpuInfoStr = getStringValue(KEY_THIRD_PARTY_USER_ARPU_INFO);
        if (!TextUtils.isEmpty(arpuInfoStr)) {
            userArpuMap = new Gson().fromJson(arpuInfoStr, new TypeToken<HashMap<String, List<LocalUserArpuBean>>>() {
            }.getType());
        }
        String userId = getThirdUserId();
        if (!userArpuMap.containsKey(userId)) {
            List<LocalUserArpuBean> temp = new ArrayList<>();
            userArpuMap.put(userId, temp);
        }
        return userArpuMap;
    }

    @Keep
    public static long todayPlayTime() {
        // Each day gets its own key, the prefix plus "_" plus today's date string, so the total
        // starts again from 0 when the date changes while earlier days' keys stay in the store.
        String key = KEY_TODAY_PLAY_TOTAL_TIME_KEY + "_" + getTodayDate();
        // Reads sharedPreferences without a null check, so init must have run before this is
        // called.
        return sharedPreferences.getLong(key, 0L);
    }

    public static void addTodayPlayTime(long playTime) {
        if (sharedPreferences != null) {
            String key = KEY_TODAY_PLAY_TOTAL_TIME_KEY + "_" + getTodayDate();
            // Reads, adds and writes: a stored 300 plus a playTime of 60 saves 360, in whatever
            // unit callers pass.
            long time = todayPlayTime();
            sharedPreferences.edit().putLong(key, time + playTime).apply();
        }
    }

    public static void saveThirdUser(ThirdUser user) {
        String json = new Gson().toJson(user);
        saveStringValue(KEY_THIRD_PARTY_USER_INFO, json);
    }

    /**
     * Falls back to "default" when no user was saved; otherwise it prefers the guid and uses the
     * mobile number only when the guid is empty.
     */
    public static String getThirdUserId() {
        String user_id="default";
        String result = getStringValue(KEY_THIRD_PARTY_USER_INFO);
        if(!TextUtils.isEmpty(result)){
            ThirdUser user = new Gson().fromJson(result, ThirdUser.class);
            user_id = user.getGuid();
            if (TextUtils.isEmpty(user.getGuid())){
                user_id = user.getMobile();
            }
        }
        return user_id;
    }

    public static String getStringValue(String key) {
        if (sharedPreferences != null) {
            // Returns an empty string both for a missing key and before init, so callers'
            // TextUtils.isEmpty checks treat the two cases alike.
            return sharedPreferences.getString(key, "");
        }
        return "";
    }

    public static void saveStringValue(String key, String value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putString(key, value).apply();
        }
    }

    public static void saveLongValue(String key, long value) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putLong(key, value).apply();
        }
    }

    public static long getLongValue(String key) {
        if (sharedPreferences != null) {
            return sharedPreferences.getLong(key, 0);
        }
        return 0;
    }


    public static void setThirdPartyShowToast(boolean needShow) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putBoolean(KEY_THIRD_PARTY_SHOW_TOAST, needShow).apply();
        }
    }

    /**
     * Adds arpu / 1000, by integer division, to the current user's record for today, so 1500 adds
     * 1 and 999 adds 0.
     */
    public static void addTodayArpu(int arpu) {
        String userId = getThirdUserId();
        Map<String, List<LocalUserArpuBean>> userArpuMap = getUserArpuInfo();
        if (userArpuMap.containsKey(userId)) {
            List<LocalUserArpuBean> arpuList = userArpuMap.get(userId);
            String begin_date = getTodayDate();
            boolean append = false;
            // Walks backward so that remove(i) doesn't shift entries still to be visited, and
            // drops records from any other date so that only today's can remain.
            for (int i = arpuList.size() - 1; i >= 0; i--) {
                LocalUserArpuBean arpuBean = arpuList.get(i);
                if (!arpuBean.getDate().equals(begin_date)) {
                    //前一天数据直接删除
                    arpuList.remove(i);
                } else {
                    //当日数据累计
                    arpuBean.setArpu(arpuBean.getArpu() + arpu / 1000);
                    append = true;
                }
            }
            // When no record for today was found, a new one starts with the scaled value.
            if (!append) {
                LocalUserArpuBean bean = new LocalUserArpuBean();
                bean.setDate(begin_date);
                bean.setArpu(arpu / 1000);
                arpuList.add(bean);
            }
        } else {
            String begin_date = LetoSpUtil.getTodayDate();
            List<LocalUserArpuBean> arpuList = new ArrayList<>();
            LocalUserArpuBean bean = new LocalUserArpuBean();
            bean.setDate(begin_date);
            bean.setArpu(arpu / 1000);
            arpuList.add(bean);
            userArpuMap.put(userId, arpuList);
        }
        // The whole map, covering every stored user, is serialized again and replaces the stored
        // JSON.
        String json = new Gson().toJson(userArpuMap);
        saveStringValue(KEY_THIRD_PARTY_USER_ARPU_INFO, json);
    }

    public static void setAppConfigVersion(long version) {
        if (sharedPreferences != null) {
            sharedPreferences.edit().putLong(KEY_APP_CONFIG_VERSION, version).apply();
        }
    }
}
