/*
 * Blocks a popup marked as clicked only once the stored clicked flag for its popups id is true.
 * With no stored flag, the default of false lets it through.
 */
package com.cmcm.cmgame.magic.intercept;

import com.cmcm.cmgame.common.log.Logger;
import com.cmcm.cmgame.magic.helper.DialogKeys;
import com.cmcm.cmgame.magic.intercept.data.DialogData;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;
import com.cmcm.cmgame.utils.PreferencesUtils;

public class ClickedInterceptor implements DialogInterceptor {

    @Override
    public boolean intercept(DialogData dialogData) {
        PopItemBean popItem = dialogData.getPopItem();
        if (popItem.isClicked() && PreferencesUtils.getBoolean(DialogKeys.getClickedKey(popItem.getPopups_id()), false)) {
            Logger.info("IMagicDialogIntercept", "dialog clicked");
            return true;
        }

        return false;
    }

}
