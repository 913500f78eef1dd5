/*
 * Lets the host receive a permission readme text together with a PermissionRequest, so it can show
 * its own explanation and report back through notifyResult.
 */
package com.galrenex.leto.game.base.listener;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.galrenex.leto.game.base.mgc.thirdparty.PermissionRequest;

@Keep
public interface IPermissionReadmeRequestListener {
    /**
     * 设置权限请求监听接口，可自定义显示说明
     * @param context
     * @param permissionReadme  权限名称
     * @param request
     */
    public void requestPermission(Context context, @NonNull String permissionReadme, PermissionRequest request);
}
