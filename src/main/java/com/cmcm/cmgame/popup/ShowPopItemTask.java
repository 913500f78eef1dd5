/*
 * Task that MagicDialogManager hands to BackgroundRunner; when run, it builds a MagicDialogView on
 * the captured activity and shows the captured popup item.
 */
package com.cmcm.cmgame.popup;

import android.app.Activity;

import com.cmcm.cmgame.magicdialog.bean.PopItemBean;
import com.cmcm.cmgame.magic.view.MagicDialogView;

public class ShowPopItemTask implements Runnable {
    public final MagicDialogManager manager;
    public final Activity activity;
    public final PopItemBean popItem;

    public ShowPopItemTask(MagicDialogManager manager, Activity activity, PopItemBean popItem) {
        this.manager = manager;
        this.activity = activity;
        this.popItem = popItem;
    }

    @Override
    public void run() {
        // A new view is created on each run; the activity's liveness was checked only when the
        // task was queued, not here.
        new MagicDialogView(activity).show(popItem);
    }
}
