// Stand-in for the maker's data-collection SDK (com.datacollect.utils.DataConstants), which no registry serves:
// the settings its reports would be sent with. The app sets the token after a login; nothing here sends it.
package com.datacollect.utils;

public final class DataConstants {
    /** The signed-in user's token, which the SDK's reports would carry. */
    public static String ACCESSTOKEN = "";

    private DataConstants() {
    }
}
