/*
 * Runs periodic checks on a PlatformPool from one background HandlerThread shared by all monitors.
 * The constructor runs a timeout check and a blocking check at once. Each check then reposts
 * itself as a delayed message that carries this monitor, and the handler sends it back to the
 * matching method. Timeout checks repeat every 10 s while any platform is loading, passing 70 s as
 * the timeout, and every 35 s otherwise; blocking checks repeat every 10 s.
 */
package com.valretix.core.crew.pool;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

public class LoadingMonitor {
    public static final int BUSY_TIME = 10000;
    public static final int CHECK_BLOCKING = 2;
    public static final int CHECK_TIME_OUT = 1;
    public static final int LEISURE_TIME = 35000;
    public static final String TAG = "ValretixAds_LoadingMonitor";
    public static final int TIME_OUT = 70000;
    /**
     * Shared by every monitor and started only when the first handler is created.
     */
    public static final HandlerThread handlerThread = new HandlerThread("LoadingMonitor");
    public PlatformPool mPool;

    public static class HandlerHolder {
        public static Handler handler;

        /**
         * Double-checked creation under the class lock. The thread is started before getLooper
         * because HandlerThread.getLooper returns null for a thread that has not been started.
         */
        public static Handler getHandler() {
            if (handler == null) {
                synchronized (HandlerHolder.class) {
                    if (handler == null) {
                        if (!LoadingMonitor.handlerThread.isAlive()) {
                            LoadingMonitor.handlerThread.start();
                        }
                        handler = new Handler(LoadingMonitor.handlerThread.getLooper()) {
                            @Override
                            public void handleMessage(Message msg) {
                                try {
                                    LoadingMonitor loadingMonitor = (LoadingMonitor) msg.obj;
                                    // Exceptions are caught and logged so the shared thread keeps
                                    // running.
                                    if (msg.what == LoadingMonitor.CHECK_TIME_OUT) {
                                        loadingMonitor.checkTimeOut();
                                    } else if (msg.what == LoadingMonitor.CHECK_BLOCKING) {
                                        loadingMonitor.checkRetry();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Log.d(LoadingMonitor.TAG, "unknown error " + e.getMessage());
                                }
                            }
                        };
                    }
                }
            }
            return handler;
        }
    }

    public LoadingMonitor(PlatformPool pool) {
        this.mPool = pool;
        checkTimeOut();
        checkRetry();
    }

    public void checkRetry() {
        // The message is obtained first, the pool's blocking work runs on the calling thread, and
        // the same check is then scheduled 10 s later.
        Message msg = HandlerHolder.getHandler().obtainMessage(CHECK_BLOCKING, this);
        this.mPool.dealWithBlocking();
        HandlerHolder.getHandler().sendMessageDelayed(msg, BUSY_TIME);
    }

    public void checkTimeOut() {
        Message msg = HandlerHolder.getHandler().obtainMessage(CHECK_TIME_OUT, this);
        // While any platform is loading, expired loads are handled with a 70000 ms timeout and the
        // next check comes after BUSY_TIME; otherwise it comes after LEISURE_TIME.
        if (this.mPool.checkLoadingTimeOut()) {
            this.mPool.dealWithTimeOut(TIME_OUT);
            HandlerHolder.getHandler().sendMessageDelayed(msg, BUSY_TIME);
            return;
        }
        HandlerHolder.getHandler().sendMessageDelayed(msg, LEISURE_TIME);
    }
}
