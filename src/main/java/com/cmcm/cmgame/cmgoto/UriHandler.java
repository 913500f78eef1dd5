package com.cmcm.cmgame.cmgoto;

import android.content.Context;
import android.net.Uri;

public interface UriHandler {

    /**
     * 检查当前的 Uri 是否有效
     *
     * @param uri
     * @return
     */
    boolean canHandle(Uri uri);

    /**
     * UriRouter calls this only after canHandle returned true for the same uri.
     */
    void execute(Context context, Uri uri);
}
