/*
 * At process start, gives AppCache the application context, then sets up CrashHandler and has it
 * send reports left over from earlier runs.
 */
package com.torvenix.downframework.android.application;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.torvenix.downframework.data.AppCache;

public class BaseApplication extends Application {
	@Override  
    public void onCreate() {  
        super.onCreate();
        Log.d("tg", "下载组件的缓存开始:");
        // This must run before any AppCache lookup, because AppCache's lazy load reads this
        // context.
        AppCache.init(getApplicationContext());

        CrashHandler crashHandler = CrashHandler.getInstance();
        Context applicationContext = getApplicationContext();
        crashHandler.init(applicationContext);
        //将之前没发送的异常报告，发送到服务器
        crashHandler.sendPreviousReportsToServer();
    }

}
