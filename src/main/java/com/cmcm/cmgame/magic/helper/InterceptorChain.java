/*
 * Runs a popup's DialogData through a fixed, static list of interceptors and reports whether any
 * of them blocks it.
 */
package com.cmcm.cmgame.magic.helper;

import com.cmcm.cmgame.magic.intercept.ClickedInterceptor;
import com.cmcm.cmgame.magic.intercept.DialogInterceptor;
import com.cmcm.cmgame.magic.intercept.NewUserInterceptor;
import com.cmcm.cmgame.magic.intercept.OverdueInterceptor;
import com.cmcm.cmgame.magic.intercept.PicUrlInterceptor;
import com.cmcm.cmgame.magic.intercept.ShowCountInterceptor;
import com.cmcm.cmgame.magic.intercept.ShowIntervalInterceptor;
import com.cmcm.cmgame.magic.intercept.data.DialogData;

import java.util.ArrayDeque;

public class InterceptorChain {

    public static ArrayDeque<DialogInterceptor> interceptors = new ArrayDeque<>(12);

    static {
        // Order matters here. PicUrlInterceptor runs first and blocks null data or a null item, so
        // the later interceptors can read the item without null checks.
        interceptors.add(new PicUrlInterceptor());
        interceptors.add(new NewUserInterceptor());
        interceptors.add(new ClickedInterceptor());
        interceptors.add(new ShowCountInterceptor());
        interceptors.add(new ShowIntervalInterceptor());
        interceptors.add(new OverdueInterceptor());
    }

    /**
     * 依次执行拦截器，只要拦截掉，就返回 true
     */
    public static boolean shouldIntercept(DialogData dialogData) {
        // Stops at the first interceptor that returns true, so the later preference and time
        // checks are skipped once a dialog is blocked.
        for (DialogInterceptor interceptor : interceptors) {
            if (interceptor.intercept(dialogData)) {
                return true;
            }
        }
        return false;
    }
}
