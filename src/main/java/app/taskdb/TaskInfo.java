/*
 * Plain record mirroring one task_info row: a type code plus user id, app id and launch count, all
 * read and written by TaskInfoDao.
 */
package app.taskdb;

public class TaskInfo {

    public Long userId;
    public Long appId;
    public int type;
    public Long launchTimes;

    public TaskInfo(int type , Long userId , Long appId , Long launchTimes){
        this.type = type;
        this.appId = appId;
        this.userId = userId;
        this.launchTimes = launchTimes;
    }

    /**
     * Used by TaskInfoDao when filling from a cursor; the boxed Long fields stay null until set.
     */
    public TaskInfo() {
    }

    public Long getAppId() {
        return appId;
    }

    public Long getLaunchTimes() {
        return launchTimes;
    }

    public void setUserId(Long userId){
        this.userId = userId;
    }

    public Long getUserId(){
        return userId;
    }

    public void setAppId(Long appId){
        this.appId = appId;
    }

    public void setLaunchTimes(Long launchTimes){
        this.launchTimes = launchTimes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
