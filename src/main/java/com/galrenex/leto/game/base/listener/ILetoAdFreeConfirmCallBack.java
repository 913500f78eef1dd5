/*
 * Host hook called with a Context and an AdFreeConfirmRequest to confirm use of an ad-free code.
 */
package com.galrenex.leto.game.base.listener;

import android.content.Context;

import androidx.annotation.Keep;

import com.galrenex.leto.game.base.mgc.thirdparty.AdFreeConfirmRequest;

@Keep
public interface ILetoAdFreeConfirmCallBack {
    void onAdFreeConfirmRequest(Context context, AdFreeConfirmRequest adFreeConfirmRequest);

}
