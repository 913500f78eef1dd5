package com.valretix.commom.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A user is new on the day the SDK first runs in this app.
 */
public class AdUtils {
    public static int isNewUser(Context context) {
        if (context == null) {
            return 0;
        }
        SharedPreferences prefs = context.getSharedPreferences("valretix_ads_user", Context.MODE_PRIVATE);
        String today = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date());
        String first = prefs.getString("first_day", null);
        if (first == null) {
            prefs.edit().putString("first_day", today).apply();
            return 1;
        }
        return first.equals(today) ? 1 : 0;
    }
}
