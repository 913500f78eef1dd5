/*
 * ThirdpartyResult holding a single integer status that starts at 0 and is read or written through
 * getStatus and setStatus.
 */
package com.galrenex.leto.game.base.mgc.thirdparty;

import androidx.annotation.Keep;

@Keep
public class AdFreeResult extends ThirdpartyResult {
    public int _status = 0;

    public AdFreeResult() {
    }

    public int getStatus() {
        return this._status;
    }

    public void setStatus(int status) {
        this._status = status;
    }
}
