/*
 * Abstract ThirdpartyRequest whose subclasses receive an AdFreeConfirmResult through
 * notifyEnterResult.
 */
package com.galrenex.leto.game.base.mgc.thirdparty;

import androidx.annotation.Keep;

@Keep
public abstract class AdFreeConfirmRequest extends ThirdpartyRequest {
    public abstract void notifyEnterResult(AdFreeConfirmResult result);
}
