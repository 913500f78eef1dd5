package com.valretix.core.helper;

import com.valretix.adutil.parser.ShowLimit;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Daily show limits: counts the impressions of each key for the current day; a new day starts the
 * count again at 0. A limit of 0 or less means no limit.
 */
public class ShowLimitHelper {
    private static final Map<String, ShowLimit> RECORDS = new HashMap<>();

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static String getKey(boolean isPriority, String... parts) {
        StringBuilder key = new StringBuilder(isPriority ? "P" : "N");
        for (String part : parts) {
            key.append('_').append(part);
        }
        return key.toString();
    }

    public static String getThirdPartShowLimitMark(String thirdPartyBlockId, String thirdPartyName, boolean isPriority) {
        return getKey(isPriority, thirdPartyName, thirdPartyBlockId);
    }

    public static synchronized ShowLimit getShowLimit(String key) {
        ShowLimit record = RECORDS.get(key);
        if (record == null || !today().equals(record.day)) {
            record = new ShowLimit(key, today());
            RECORDS.put(key, record);
        }
        return record;
    }

    public static void updateDay(String key) {
        getShowLimit(key);
    }

    public static synchronized void updateShowLimit(String key) {
        getShowLimit(key).impression++;
    }

    public static boolean isOutOfShowLimit(String key, int limit) {
        return limit > 0 && getShowLimit(key).getImpression() >= limit;
    }

    public static boolean increaseAndCheckOutOutLimit(String key, int limit) {
        updateShowLimit(key);
        return isOutOfShowLimit(key, limit);
    }
}
