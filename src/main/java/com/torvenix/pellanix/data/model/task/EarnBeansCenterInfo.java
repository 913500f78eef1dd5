/*
 * Groups the data for one task center view: a daily task list, a new user task list and a sign-in
 * task record, each read and written through plain accessors with no checks.
 */
package com.torvenix.pellanix.data.model.task;
import com.torvenix.pellanix.welfarecenter.bean.TaskSignInfo;
import com.torvenix.pellanix.welfarecenter.bean.TaskNewUserListInfo;
import com.torvenix.pellanix.welfarecenter.bean.TaskDailyListInfo;

import java.util.List;

public class EarnBeansCenterInfo {
    /**
     * The two lists stay null until set, so an absent list and an empty one look different to
     * callers.
     */
    private List<TaskDailyListInfo> taskDailyList;
    private List<TaskNewUserListInfo> taskNewUserList;
    /**
     * A single record, not a list, unlike the two task lists.
     */
    private TaskSignInfo taskSign;

    public List<TaskDailyListInfo> getTaskDailyList() {
        return taskDailyList;
    }

    public void setTaskDailyList(List<TaskDailyListInfo> taskDailyList) {
        this.taskDailyList = taskDailyList;
    }

    public List<TaskNewUserListInfo> getTaskNewUserList() {
        return taskNewUserList;
    }

    public void setTaskNewUserList(List<TaskNewUserListInfo> taskNewUserList) {
        this.taskNewUserList = taskNewUserList;
    }

    public TaskSignInfo getTaskSign() {
        return taskSign;
    }

    public void setTaskSign(TaskSignInfo taskSign) {
        this.taskSign = taskSign;
    }
}
