package com.cmcm.cmgame.cmgoto;

import android.net.Uri;

public interface UriListener {

    /**
     * 用于监听 uri 的事件
     *
     * @param uri
     * @return 返回 true 表示拦截
     */
    boolean handle(Uri uri);
}
