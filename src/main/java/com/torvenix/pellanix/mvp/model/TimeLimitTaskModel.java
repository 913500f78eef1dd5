/*
 * Supplies the time-limited task list by handing the request map to the BmTaskCenterModule
 * singleton. It returns the Flowable it gets back and keeps no state of its own.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.TimeLimitTaskContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

/**
 * 网络模块
 */

public class TimeLimitTaskModel implements TimeLimitTaskContract.Model {
    /**
     * 获取限时任务列表
     */
    @Override
    public Flowable<DataObject<List<LimitTaskInfo>>> limitTask(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().limitTask(params);
    }
}
