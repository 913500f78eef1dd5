package com.syvimex.jni;

/**
 * Shared Bundle keys and message codes. The BATCH_ keys name the entries of the 5002 bundle that
 * ClientCtr reads.
 */
public class Commends {
    public static final String History = "history";
    public static final String Search = "search";
    public static final String MSG = "被点击";
    public static final String TYPE_LOCKALL = "lockAll";
    public static final String TYPE_UNLOCKALL = "unlockAll";
    public static final String TYPE_UPDATEALL = "updateAll";
    public static final String BATCH_TYPE = "type";
    public static final String BATCH_NativeInfos = "nativeInfos";
    public static final String BATCH_UpdateValue = "updateValue";

    /**
     * ServerCtrl receives 5001 and forwards its bundle unchanged to the client as 5002.
     */
    public static final int BATCH_5001 = 5001;//批量开始
    public static final int BATCH_5002 = 5002;//setNativeInfos
    public static final int BATCH_5003 = 5003;
    public static final int BATCH_5004 = 5004;
    public static final int BATCH_5005 = 5005;
    public static final int BATCH_5006 = 5006;

    public static final String TAG_SHOW_ADD_APP_GUIDE = "Should show add app guide";
    public static final String TAG_NEW_VERSION = "First launch new Version";
    public static final String TAG_ASK_INSTALL_GMS = "va.extra.ASK_INSTALL_GMS";
    public static final String EXTRA_APP_INFO_LIST = "va.extra.APP_INFO_LIST";

    public static final int UPDATE_RESULT = 1001;
    public static final int UPDATE_REQUEST = 1002;
    public static final int REQUEST_SELECT_APP = 5;
    public static final int HISTORY_RESULT = 1003;
    public static final int HISTORY_REQUEST = 1004;
}
