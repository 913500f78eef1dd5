/*
 * Static factory for ResultCallback: it returns either a DefaultResultCallback bound to the given
 * Context or an EmptyResultCallback. Each call builds a new instance.
 */
package app.net.callback;

import android.content.Context;

/**
 * 回调工具类，使用工厂模式创建回调实例
 */
public class CallbackFactory {
    /**
     * 创建默认回调实例
     */
    public static ResultCallback createCallback(Context context) {
        return new DefaultResultCallback(context);
    }

    /**
     * 得到空回调实例
     *
     * @return ResultCallback 回调接口
     */
    public static ResultCallback createEmptyCallback() {
        return new EmptyResultCallback();
    }
}
