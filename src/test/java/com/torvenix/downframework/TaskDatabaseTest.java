package com.torvenix.downframework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.lidroid.xutils.DbUtils;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.db.BmTaskInfoDao;
import com.torvenix.downframework.db.TaskInfo;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.pellanix.basecommons.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import app.taskdb.TaskInfoDao;

/** The task database (task_info) and the stored download list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskDatabaseTest {

    @Test
    public void taskRowsAreInsertedQueriedUpdatedAndDeleted() {
        BmTaskInfoDao dao = BmTaskInfoDao.getInstance();
        dao.init(ApplicationProvider.getApplicationContext());
        dao.insert(new TaskInfo(1, 42L, 7L, 1000L));
        dao.insert(new TaskInfo(1, 42L, 8L, 2000L));

        TaskInfo row = dao.query(7L);
        assertEquals(1, row.getType());
        assertEquals(42L, (long) row.getUserId());
        assertEquals(1000L, (long) row.getLaunchTime());

        row.setType(0);
        row.setLaunchTime(5000L);
        dao.update(row);
        assertEquals(0, dao.query(7L).getType());
        assertEquals(5000L, (long) dao.query(7L).getLaunchTime());
        assertEquals(2000L, (long) dao.query(8L).getLaunchTime());

        dao.delete(7L);
        assertNull(dao.query(7L).getAppId());
        List<TaskInfo> rows = dao.listTaskInfo();
        assertEquals(1, rows.size());
        assertEquals(8L, (long) rows.get(0).getAppId());
    }

    @Test
    public void storedDownloadListDropsDuplicatesAndStopsUnfinishedTasks() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        DbUtils db = DbUtils.create(app);
        db.saveBindingId(stored(7, 2));
        db.saveBindingId(stored(7, 5));
        db.saveBindingId(stored(8, 5));

        BMDownloadManager manager = new BMDownloadManager(app);

        assertEquals(2, manager.getDownloadInfoList().size());
        AppInfo kept = manager.getDownloadInfo(7);
        assertEquals(2, kept.getId());
        assertEquals(5, kept.getState());
        assertEquals(2, db.findAll(AppInfo.class).size());
        assertTrue(manager.getDownloadInfo(8) != null);
    }

    @Test
    public void runningTaskIsShownStoppedAfterRestart() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        DbUtils.create(app).saveBindingId(stored(9, 2));
        assertEquals(4, new BMDownloadManager(app).getDownloadInfo(9).getState());
    }

    @Test
    public void removedDownloadLeavesTheListAndTheStore() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        DbUtils db = DbUtils.create(app);
        db.saveBindingId(stored(10, 4));
        db.saveBindingId(stored(11, 5));
        BMDownloadManager manager = new BMDownloadManager(app);

        manager.removeDownloadOkhttp(manager.getDownloadInfo(10));

        assertNull(manager.getDownloadInfo(10));
        assertEquals(1, manager.getDownloadInfoList().size());
        List<AppInfo> rows = db.findAll(AppInfo.class);
        assertEquals(1, rows.size());
        assertEquals(11, rows.get(0).getAppid());
    }

    private static AppInfo stored(long appId, int state) {
        AppInfo info = new AppInfo();
        info.setAppid(appId);
        info.setAppname("game" + appId);
        info.setState(state);
        return info;
    }

    @Test
    public void appLaunchRowsAreKeptPerAppThroughTheAppTaskStore() {
        BaseApplication.Companion.setBaseApplication(ApplicationProvider.getApplicationContext());
        TaskInfoDao dao = new TaskInfoDao();
        dao.init(ApplicationProvider.getApplicationContext());
        dao.insertTaskInfo(new app.taskdb.TaskInfo(1, 42L, 7L, 1L));
        dao.insertTaskInfo(new app.taskdb.TaskInfo(1, 42L, 8L, 1L));

        app.taskdb.TaskInfo row = dao.findTaskInfo(7L);
        row.setType(0);
        row.setLaunchTimes(2L);
        dao.updateTaskInfo(row);
        assertEquals(0, dao.findTaskInfo(7L).getType());
        assertEquals(2L, (long) dao.findTaskInfo(7L).getLaunchTimes());
        assertEquals(1L, (long) dao.findTaskInfo(8L).getLaunchTimes());

        dao.deleteTaskInfo(7L);
        assertNull(dao.findTaskInfo(7L).getAppId());
        List<app.taskdb.TaskInfo> rows = dao.getAllTaskInfos();
        assertEquals(1, rows.size());
        assertEquals(42L, (long) rows.get(0).getUserId());
    }
}
