// Stand-in for the TalkingData analytics SDK's newer entry class (com.tendcloud.tenddata.TalkingDataSDK),
// which no registry serves: page begin/end go to the log through the TCAgent stand-in, nothing is sent.
package com.tendcloud.tenddata;

import android.content.Context;

public final class TalkingDataSDK {
    private TalkingDataSDK() {
    }

    public static void init(Context context, String appId, String channel, String custom) {
        TCAgent.init(context);
    }

    public static void setReportUncaughtExceptions(boolean report) {
        TCAgent.setReportUncaughtExceptions(report);
    }

    public static void onPageBegin(Context context, String pageName) {
        TCAgent.onPageStart(context, pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        TCAgent.onPageEnd(context, pageName);
    }
}
