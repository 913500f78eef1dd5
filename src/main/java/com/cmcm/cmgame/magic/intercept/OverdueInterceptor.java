/*
 * Lets a popup through only inside its start-to-end window, with both ends inclusive and compared
 * in seconds since the epoch.
 */
package com.cmcm.cmgame.magic.intercept;

import com.cmcm.cmgame.common.log.Logger;
import com.cmcm.cmgame.magic.intercept.data.DialogData;

public class OverdueInterceptor implements DialogInterceptor {

    @Override
    public boolean intercept(DialogData dialogData) {
        long startTime = dialogData.getPopItem().getStart_time();
        long endTime = dialogData.getPopItem().getEnd_time();
        if (startTime > 0 && endTime > 0) {
            // Start time 1000, end time 2000 and now 1500 pass; now 2001 is blocked.
            long now = System.currentTimeMillis() / 1000;
            if (startTime <= now && endTime >= now) {
                return false;
            } else {
                Logger.info("IMagicDialogIntercept", "dialog show overdue");
                return true;
            }
        }
        // An item missing either time (zero or negative) is blocked as well.
        return true;
    }

}
