/*
 * Removes the entries of one task type from a '#'-separated task status string kept in ACache
 * under "task_userInfo", then writes the rest back. Matching is by prefix: with the cache
 * "a1#b2#c3" and taskType "b", the loop skips "b2" and stores "a1#c3". When nothing is cached,
 * nothing is written and a success toast is shown instead.
 */
package com.torvenix.pellanix.mvp.ui.activity.task;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.forum.R;

public class TaskCurrency {

    public static void updateTaskState(Context context, String taskType) {
        ACache aCache = ACache.get(context);
        //获取缓存的任务状态
        String taskState = aCache.getAsString("task_userInfo");
        if (!TextUtils.isEmpty(taskState)) {
            String[] taskStateStr = taskState.split("#");
            if (taskStateStr != null && taskStateStr.length > 0) {
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < taskStateStr.length; i++) {
                    // Any entry that starts with taskType is dropped, including entries of longer
                    // types that share the prefix; empty segments fail the first test and are
                    // kept.
                    if (!TextUtils.isEmpty(taskStateStr[i]) && taskStateStr[i].startsWith(taskType)) {
                        //匹配的taskType不再写回缓存
                    } else {
                        //不更新的taskType
                        if (i == taskStateStr.length - 1) {
                            stringBuilder.append(taskStateStr[i]);
                        } else {
                            stringBuilder.append(taskStateStr[i] + "#");
                        }
                    }
                }
                //更新任务状态
                aCache.put("task_userInfo", stringBuilder.toString());
            }
        } else {
            BMToast.show(context, context.getString(R.string.modify_success));
        }
    }

}
