/*
 * Named task for UiTaskRunner that calls showMagicDialog with the activity and popId captured at
 * construction.
 */
package com.cmcm.cmgame.popup;

import android.app.Activity;

import com.cmcm.cmgame.utils.UiTaskRunner;

public class ShowDialogTask extends UiTaskRunner.NamedTask {

    public final MagicDialogManager manager;
    public final Activity activity;
    public final String popId;

    public ShowDialogTask(MagicDialogManager manager, Activity activity, String popId) {
        // The name given to super and the one returned by getName are the same literal; keep the
        // two in step if either changes.
        super("asynShowMagicDialog");
        this.manager = manager;
        this.activity = activity;
        this.popId = popId;
    }

    @Override
    public void run() {
        manager.showMagicDialog(activity, popId);
    }

    @Override
    public String getName() {
        return "asynShowMagicDialog";
    }
}
