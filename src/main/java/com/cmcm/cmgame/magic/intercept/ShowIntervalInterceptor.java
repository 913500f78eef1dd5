/*
 * Blocks a popup that was shown too recently: the seconds since the stored last-show time must
 * reach the item's interval.
 */
package com.cmcm.cmgame.magic.intercept;

import com.cmcm.cmgame.common.log.Logger;
import com.cmcm.cmgame.magic.helper.DialogKeys;
import com.cmcm.cmgame.magic.intercept.data.DialogData;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;
import com.cmcm.cmgame.utils.PreferencesUtils;

public class ShowIntervalInterceptor implements DialogInterceptor {

    @Override
    public boolean intercept(DialogData dialogData) {
        PopItemBean popItem = dialogData.getPopItem();
        String popupsId = popItem.getPopups_id();
        long now = System.currentTimeMillis();
        long lastShowTimeStamp = PreferencesUtils.getLong(DialogKeys.getShowLastKey(popupsId), 0L);
        long delta = (now - lastShowTimeStamp) / 1000;
        long interval = popItem.getInterval();
        // Last shown 10 s ago with interval 60 blocks, since 60 > 10. A delta of 0 or less lets
        // the popup through, and with no stored time the delta counts from the epoch.
        if (delta > 0 && interval > delta) {
            Logger.info("IMagicDialogIntercept", "dialog show interval");
            return true;
        }
        return false;
    }

}
