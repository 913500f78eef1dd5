package com.galrenex.leto.game.base.mgc.thirdparty;

import androidx.annotation.Keep;

/**
 * 权限请求类.
 */
@Keep
public abstract class PermissionRequest extends ThirdpartyRequest{
    /**
     * 权限请求结果回调
     */
    public abstract  void notifyResult(ThirdpartyResult result);
}
