/*
 * Adds the current virtual user's name in brackets to the front of a task label and keeps the icon
 * and primary colour.
 */
package com.fennonor.delegate;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.os.Build;
import android.text.TextUtils;

import com.torvenix.shahe.ab.VUserManager;
import com.torvenix.shahe.d.hook.delegate.TaskDescriptionDelegate;

/**
 * Function: 前缀标注任务描述。显示效果如：[用户0] 微软商店
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MyTaskDescriptionDelegate implements TaskDescriptionDelegate {
    @Override
    public ActivityManager.TaskDescription getTaskDescription(ActivityManager.TaskDescription oldTaskDescription) {
        String userHintPrefix = "[" + VUserManager.get().getUserName() + "] ";
        if (!TextUtils.isEmpty(userHintPrefix)) {
            String label = oldTaskDescription.getLabel();
            // The startsWith check stops a second prefix. Example: user "A" and label "Store" give
            // "[A] Store"; "[A] Store" is returned unchanged. A null label is returned unchanged
            // too.
            if (label != null && !label.startsWith(userHintPrefix)) {
                return new ActivityManager.TaskDescription(userHintPrefix + label, oldTaskDescription.getIcon(), oldTaskDescription.getPrimaryColor());
            }
        }
        return oldTaskDescription;
    }
}
