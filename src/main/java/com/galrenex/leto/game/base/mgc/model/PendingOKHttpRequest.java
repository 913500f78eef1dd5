/*
 * Holds the parts of an HTTP request kept for later use: a URL typed as Object, POST and encrypt
 * flags, a request bean and a decode callback.
 */
package com.galrenex.leto.game.base.mgc.model;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.bean.BaseRequestBean;
import com.galrenex.leto.game.base.http.OkHttpCallbackDecode;

@Keep
public class PendingOKHttpRequest {
    public Object url;
    public boolean post;
    public boolean encrypt;
    public BaseRequestBean bean;
    public OkHttpCallbackDecode callback;

    @Keep
    public interface UrlChooser {
        String chooseUrl();
    }
}
