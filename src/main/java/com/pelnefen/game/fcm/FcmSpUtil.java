/*
 * Keeps play-time totals, trial and certification flags, the user's ID card data and a serialized
 * FcmConfig in one private SharedPreferences file named after this class. Methods that read _SP
 * need init first, because _SP stays null until then; init opens the file only on its first call.
 * Today's play total uses a key suffixed with the current day, while the trial total uses one
 * fixed key. Missing entries read as "", 0, 1 for certification status, or true for the first-try
 * flag.
 */
package com.pelnefen.game.fcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.fcm.model.FcmConfig;
import com.vallavan.lib.leto.LetoComponent;
import com.galrenex.leto.game.base.bean.LetoUserIdCard;
import com.galrenex.leto.game.base.login.LoginManager;
import com.galrenex.leto.game.base.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.galrenex.leto.game.base.utils.AuthCodeUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@Keep
public class FcmSpUtil {
    public static final String PRFS_TRY_PLAY_TOTAL_TIME = "prfs_try_play_total_time";
    public static final String PRFS_TODAY_PLAY_TOTAL_TIME = "prfs_today_play_total_time";
    public static final String PRFS_FCM_GAME_PREX = "prfs_fcm_game_";
    public static final String PRFS_FCM_DIALOG_SHOW_DATE = "prfs_fcm_dialog_show_date";
    public static final String PRFS_FCM_TRY_FIRST = "prfs_fcm_try_first";
    public static final String PRFS_FCM_CERTIFICTION_STATUS = "prfs_fcm_certifiction_status";
    public static final String USER_IDCARD = "user_idcard";
    public static final String PRFS_FCM_CONFIG = "prfs_fcm_config";

    public static SharedPreferences _SP;
    /**
     * The yyMMdd pattern gives a six-digit day string in the default time zone, so the daily play
     * key changes at local midnight.
     */
    public static SimpleDateFormat dayFormat = new SimpleDateFormat("yyMMdd", Locale.getDefault());

    public static synchronized void init(Context context) {
        if (_SP == null) {
            _SP = context.getSharedPreferences(FcmSpUtil.class.getName(), Context.MODE_PRIVATE);
        }
    }


    /**
     * Reads the current total, then writes total plus delta under today's key; for example, 5000
     * stored plus a delta of 2000 writes 7000.
     */
    public static void todayPlayFor(long deltaMillis) {
        String key = PRFS_TODAY_PLAY_TOTAL_TIME + "_" + getDay();
        long oldMillis = todayPlayTime();
        long newMillis = oldMillis + deltaMillis;
        _SP.edit().putLong(key, newMillis).apply();
    }

    /**
     * Same read-add-write as todayPlayFor, but on one key that is never reset by day.
     */
    public static void tryPlayFor(long deltaMillis) {
        long oldMillis = _SP.getLong(PRFS_TRY_PLAY_TOTAL_TIME, 0);
        long newMillis = oldMillis + deltaMillis;
        _SP.edit().putLong(PRFS_TRY_PLAY_TOTAL_TIME, newMillis).apply();
    }

    public static long todayPlayTime() {
        String key = PRFS_TODAY_PLAY_TOTAL_TIME + "_" + getDay();
        return _SP.getLong(key, 0);
    }

    public static long tryPlayTime() {
        return _SP.getLong(PRFS_TRY_PLAY_TOTAL_TIME, 0);
    }

    public static void setFirstTry(boolean firstTry) {
        _SP.edit().putBoolean(PRFS_FCM_TRY_FIRST, firstTry).apply();
    }

    public static boolean IsFirstTry() {
        return _SP.getBoolean(PRFS_FCM_TRY_FIRST, true);
    }

    public static void setCertifictionStatus(int certifictionStatus) {
        _SP.edit().putInt(PRFS_FCM_CERTIFICTION_STATUS, certifictionStatus).apply();
    }

    public static int getCertifictionStatus() {
        return _SP.getInt(PRFS_FCM_CERTIFICTION_STATUS, 1);
    }

    public static String getDay() {
        return dayFormat.format(new Date());
    }

    public static String getString(String key) {
        return _SP.getString(key, "");
    }

    public static void saveString(String key, String value) {
        _SP.edit().putString(key, value).apply();
    }

    public static int getInt(String key) {
        return _SP.getInt(key, 0);
    }

    public static void saveInt(String key, int value) {
        _SP.edit().putInt(key, value).apply();
    }

    /**
     * When MGCSharedModel.private_key is non-empty the string is encoded with it first; the stored
     * form, encoded or not, also goes to LetoComponent.shareFile.
     */
    public static void saveUserIdCardInfo(String s) {
        if (!TextUtils.isEmpty(MGCSharedModel.private_key)) {
            s = AuthCodeUtil.authcodeEncode(s, MGCSharedModel.private_key);
        }
        saveString(USER_IDCARD, s);
        LetoComponent.shareFile(s, "enc_user_idcard");
    }

    public static String getUserIdCardInfo() {
        String data = getString(USER_IDCARD);
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        // Decoding uses whatever key is set at read time, so it has to match the key that was set
        // when the data was saved.
        if (!TextUtils.isEmpty(MGCSharedModel.private_key)) {
            data = AuthCodeUtil.authcodeDecode(data, MGCSharedModel.private_key);
        }
        return data;
    }

    /**
     * Stores "" rather than removing the key, and getUserIdCardInfo treats "" as no data.
     */
    public static void clearUserIdCardInfo() {
        saveString(USER_IDCARD, "");
        LetoComponent.shareFile("", "enc_user_idcard");
    }


    /**
     * With stored ID card JSON, the check passes unless the card's memId and the logged-in memId
     * are both non-empty and differ ignoring case, or parsing throws. Without stored data, the
     * user must be signed in and have a real-name status of 1 or 2.
     */
    public static boolean isRealNameVerify(Context mContext) {
        String userIdInfo = getUserIdCardInfo();
        LetoTrace.d("FcmUtil", "userIdCardInfo: " + userIdInfo);

        if (!TextUtils.isEmpty(userIdInfo)) {
            try {
                Gson gson = new Gson();
                LetoUserIdCard idCard = gson.fromJson(userIdInfo,
                        new TypeToken<LetoUserIdCard>() {
                        }.getType());
                String mMemId = LoginManager.getMemId(mContext);
                // Example: card memId "A1" and current "a1" match and give true; an empty memId on
                // either side also gives true.
                if (idCard != null && !TextUtils.isEmpty(idCard.getMemId())
                        && !TextUtils.isEmpty(mMemId) &&
                        !idCard.getMemId().equalsIgnoreCase(mMemId)) {
                    return false;
                }
                LetoTrace.d("FcmUtil", "current memId: " + mMemId);
                return true;
            } catch (Throwable e) {
                e.printStackTrace();
                return false;
            }
        } else {
            if (!LoginManager.isSignedIn(mContext)) {
                return false;
            }

            int status = LoginManager.getRealNameStatus(mContext);
            return status == 1 || status == 2;
        }
    }

    /**
     * A null config is ignored, so any earlier stored config stays in place.
     */
    public static void saveFcmConfig(FcmConfig fcmConfig) {
        if (fcmConfig == null) {
            return;
        }

        saveString(PRFS_FCM_CONFIG, new Gson().toJson(fcmConfig));
    }
    /**
     * Returns null when the stored JSON fails to parse; with nothing stored the string is "", and
     * Gson also returns null for that.
     */
    public static FcmConfig getFcmConfig() {
        String config = getString(PRFS_FCM_CONFIG);
        try {
            return new Gson().fromJson(config, FcmConfig.class);
        } catch (Exception e) {
            return null;
        }
    }
}
