/*
 * Sends one task completion built from a task id, an extra value and a token, and returns the
 * DoTask result to the view.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.DoTask;

import retrofit2.Call;

/**
 * @Description 扫描二维码后 完成任务
 */
public interface ScanTaskServiceContract {
    interface Model {
        Call<DataObject<DoTask>> doTask(String taskId, String extValue, String token);
    }

    interface View{
        void doTask(DoTask data);
    }

    interface Presenter{
        void doTask(String taskId, String extValue, String token);
    }
}
