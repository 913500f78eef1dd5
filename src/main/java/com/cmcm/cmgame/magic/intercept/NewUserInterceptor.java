/*
 * Blocks popups during a protection period after install whose length is the item's new_user_days.
 */
package com.cmcm.cmgame.magic.intercept;

import com.cmcm.cmgame.common.log.Logger;
import com.cmcm.cmgame.magic.intercept.data.DialogData;
import com.cmcm.cmgame.utils.InstallTimeUtils;

import java.util.concurrent.TimeUnit;

public class NewUserInterceptor implements DialogInterceptor {

    @Override
    public boolean intercept(DialogData dialogData) {

        long delta = System.currentTimeMillis() - InstallTimeUtils.getInstallTime();
        int protectDays = dialogData.getPopItem().getNew_user_days();
        // Zero or negative days turns the check off. With 3 days and an install 1 day ago,
        // 259,200,000 ms exceeds the 86,400,000 ms elapsed, so the popup is blocked.
        if (protectDays > 0 && TimeUnit.DAYS.toMillis(protectDays) > delta) {
            Logger.info("IMagicDialogIntercept", "new user protect");
            return true;
        }
        return false;
    }

}
