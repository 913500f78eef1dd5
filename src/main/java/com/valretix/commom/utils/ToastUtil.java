/*
 * Shows toasts from any thread by posting them to a handler bound to the main looper. The methods
 * return once the toast is queued, not once it is shown.
 */
package com.valretix.commom.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    public static Handler sHandler = new Handler(Looper.getMainLooper());

    public static synchronized void makeLongToast(final Context context, final String message) {
        sHandler.post(new Runnable() {//此处的thread对应只执行一次，而且需要队列化；
            @Override
            public void run() {
                // Prefixing "" makes a null message show as the text null.
                Toast.makeText(context, "" + message, Toast.LENGTH_LONG).show();
            }
        });
    }

    public static synchronized void makeShortToast(final Context context, final String message) {
        sHandler.post(new Runnable() {//此处的thread对应只执行一次，而且需要队列化；
            @Override
            public void run() {
                Toast.makeText(context, "" + message, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
