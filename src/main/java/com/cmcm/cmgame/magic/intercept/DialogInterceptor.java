/*
 * Contract for one popup check: intercept returns true to block showing the dialog.
 */
package com.cmcm.cmgame.magic.intercept;

import com.cmcm.cmgame.magic.intercept.data.DialogData;

public interface DialogInterceptor {

    boolean intercept(DialogData dialogData);

}
