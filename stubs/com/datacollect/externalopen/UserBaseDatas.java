// Stand-in for the maker's data-collection SDK (com.datacollect.externalopen.UserBaseDatas), which no
// registry serves: it takes the app's list, search and sign-in reports and writes each to the log, sending nothing.
package com.datacollect.externalopen;

import android.content.Context;
import android.util.Log;

public final class UserBaseDatas {
    private static final String TAG = "UserBaseDatas";
    private static final UserBaseDatas INSTANCE = new UserBaseDatas();

    private UserBaseDatas() {
    }

    public static UserBaseDatas getInstance() {
        return INSTANCE;
    }

    /** A game shown or opened from a list: the list's type and title, the app's id and name. */
    public void gameInfo(Context context, String type, String title, String appId, String appName) {
        Log.d(TAG, "game " + type + " / " + title + " / " + appId + " " + appName);
    }

    /** A search: its keyword and whether it found anything ("YES" or "NO"). */
    public void searchInfo(Context context, String keyword, String found) {
        Log.d(TAG, "search " + keyword + " / " + found);
    }

    /** The signed-in user's base data, sent once an account first signs in. */
    public void userBaseUpload(Context context) {
        Log.d(TAG, "user base");
    }

    /** A sign-in's outcome and what the client did with it. */
    public void singData(Context context, String result, String handling) {
        Log.d(TAG, "sign " + result + " / " + handling);
    }
}
