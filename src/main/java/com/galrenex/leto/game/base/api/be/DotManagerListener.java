/*
 * Two-outcome listener whose success and failure callbacks carry no data.
 */
package com.galrenex.leto.game.base.api.be;

import androidx.annotation.Keep;

@Keep
public interface DotManagerListener {
    void onSuccess();

    void onFail();
}
