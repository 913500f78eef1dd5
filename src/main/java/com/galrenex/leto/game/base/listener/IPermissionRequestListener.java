/*
 * Single hook asking the host to request one named, non-null permission.
 */
package com.galrenex.leto.game.base.listener;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

@Keep
public interface IPermissionRequestListener {
    public void requestPermission(@NonNull String permission);
}
