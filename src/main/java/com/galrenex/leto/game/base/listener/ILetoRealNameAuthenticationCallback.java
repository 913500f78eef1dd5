/*
 * Host hook asked to run real-name authentication, given a Context and the RealNameAuthRequest.
 */
package com.galrenex.leto.game.base.listener;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.mgc.thirdparty.RealNameAuthRequest;

@Keep
public interface ILetoRealNameAuthenticationCallback {
    void requestRealNameAuth(Context context, RealNameAuthRequest realNameAuthRequest);
}
