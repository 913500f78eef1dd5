/*
 * Blocks null data, a null item, or an item whose picture URL is null or empty, since the dialog
 * view loads that URL into its image.
 */
package com.cmcm.cmgame.magic.intercept;

import android.text.TextUtils;

import com.cmcm.cmgame.common.log.Logger;
import com.cmcm.cmgame.magic.intercept.data.DialogData;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

public class PicUrlInterceptor implements DialogInterceptor {

    @Override
    public boolean intercept(DialogData dialogData) {
        // This runs first in InterceptorChain, so these null checks also cover the interceptors
        // after it.
        if (dialogData == null) {
            return true;
        }
        PopItemBean popItem = dialogData.getPopItem();
        if (popItem == null) {
            return true;
        }
        if (TextUtils.isEmpty(popItem.getPicture_url())) {
            Logger.info("IMagicDialogIntercept", "picUrl null");
            return true;
        } else {
            return false;
        }
    }

}
