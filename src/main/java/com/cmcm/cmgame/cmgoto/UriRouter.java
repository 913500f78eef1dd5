/*
 * Routes an in-app URI to an action and reports the outcome as a status code. Registered listeners
 * see the URI first and may intercept it. Otherwise only the "cfgame" and "cfaction" schemes go
 * on: the host picks a handler from HandlerRegistry, the handler validates the URI, the URI is
 * pushed to the dispatcher queue, and then the handler runs. canHandle repeats the same checks
 * without listeners, queueing or execution.
 */
package com.cmcm.cmgame.cmgoto;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cmcm.cmgame.router.queue.UriDispatcher;

public class UriRouter {

    /**
     * @param context
     * @param uriString 需要解析的 uri 字符串
     * @return 返回处理的状态码
     */
    public static int routeUrl(Context context, String uriString) {
        if (TextUtils.isEmpty(uriString)) {
            // 800 covers both a null or empty string and an external scheme.
            return 800;
        }

        Uri uri = Uri.parse(uriString);
        return routeUri(context, uri);
    }

    /**
     * @param context
     * @param uri     需要解析的 uri
     * @return 返回处理的状态码
     */
    public static int routeUri(Context context, Uri uri) {
        // 先通知 listener
        if (UriListenerRegistry.dispatch(uri)) {
            // intercepted by a listener
            return 700;
        }

        // Listeners run before the scheme check, so even an external-scheme URI can be intercepted
        // and get 700.
        return route(context, uri);
    }

    public static int route(Context context, Uri uri) {

        // 把不同的 scheme 独立处理
        String scheme = uri.getScheme();
        if (isExternalScheme(scheme)) {
            return 800;
        }

        // 根据 host 构建点击不同的处理类型
        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            // 404 means either there is no host or no handler is registered for it.
            return 404;
        }
        UriHandler handler = HandlerRegistry.find(host);
        if (handler == null) {
            return 404;
        }

        // 判断是否有效
        if (!handler.canHandle(uri)) {
            // 801 means a handler exists but rejected this URI.
            return 801;
        }

        // The URI is queued before the handler runs, so it stays queued even if execute throws.
        notifyDispatcher(uri);

        // 执行逻辑
        handler.execute(context, uri);
        // 200 is returned once execute returns; the handler's own outcome is not reported.
        return 200;
    }

    public static boolean canHandle(String uriString) {
        if (TextUtils.isEmpty(uriString)) {
            return false;
        }

        Uri uri = Uri.parse(uriString);
        return canHandle(uri);
    }

    public static boolean canHandle(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();

        if (isExternalScheme(scheme)) {
            return false;
        }

        String host = uri.getHost();
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        UriHandler handler = HandlerRegistry.find(host);
        if (handler == null) {
            return false;
        }
        return handler.canHandle(uri);
    }

    public static void notifyDispatcher(Uri uri) {
        UriDispatcher.getInstance().push(uri);
    }

    public static boolean isExternalScheme(String scheme) {
        // Any scheme other than these two, null included, counts as external; "https", for
        // example, yields true.
        return !("cfgame".equals(scheme) || "cfaction".equals(scheme));
    }

}
