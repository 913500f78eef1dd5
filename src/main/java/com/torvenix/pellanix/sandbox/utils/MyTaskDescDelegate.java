/*
 * Appends a " (N)" suffix to a task description's label, where N is the sandbox client's user id
 * plus one, and returns descriptions that already end with that suffix unchanged.
 */
package com.torvenix.pellanix.sandbox.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;

import lib.sandbox.core.client.ClientState;
import lib.sandbox.core.remote.hook.delegate.VideoRenderer;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyTaskDescDelegate implements VideoRenderer {
    @Override
    public ActivityManager.TaskDescription getTaskDescription(ActivityManager.TaskDescription td) {
        if (td == null) {
            return null;
        }
        // User id 0 gives the suffix " (1)", so the label "Mail" becomes "Mail (1)".
        int userId = ClientState.getInstance().getUserId() + 1;
        String label = "";
        String suffix = " (" + userId + ")";

        if (td.getLabel() != null) {
            label = td.getLabel();
        }
        // Without this check, repeated calls would stack suffixes such as "Mail (1) (1)". A null
        // label yields just the suffix, and the icon and primary colour are carried over into the
        // new description.
        if (!label.endsWith(suffix)) {
            return new ActivityManager.TaskDescription(label + suffix,
                    td.getIcon(),
                    td.getPrimaryColor());
        }
        return td;
    }
}
