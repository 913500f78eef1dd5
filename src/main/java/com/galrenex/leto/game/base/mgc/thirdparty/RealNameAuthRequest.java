/*
 * Abstract ThirdpartyRequest whose subclasses receive a RealNameAuthResult through
 * notifyAuthResult.
 */
package com.galrenex.leto.game.base.mgc.thirdparty;

import androidx.annotation.Keep;

@Keep
public abstract class RealNameAuthRequest extends ThirdpartyRequest {
    public abstract void notifyAuthResult(RealNameAuthResult result);
}
