package com.torvenix.downframework.db;

/**
 * One row of task_info as BmTaskInfoDao reads and writes it: the app.taskdb row, with the launch
 * time under the name this package uses.
 */
public class TaskInfo extends app.taskdb.TaskInfo {

    public TaskInfo(int type, Long userId, Long appId, Long launchTime) {
        super(type, userId, appId, launchTime);
    }

    public TaskInfo() {
    }

    public Long getLaunchTime() {
        return getLaunchTimes();
    }

    public void setLaunchTime(Long launchTime) {
        setLaunchTimes(launchTime);
    }
}
