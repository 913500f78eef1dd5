/*
 * Declares the roles for fetching time-limited tasks. The Model streams a DataObject-wrapped list
 * and the View receives the bare list.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface TimeLimitTaskContract {
    interface Model{
        Flowable<DataObject<List<LimitTaskInfo>>> limitTask(Map<String, Object> map);
    }

    interface View {
        void limitTask(List<LimitTaskInfo> limitTaskInfos);
    }


    interface Presenter{
        void limitTask(Map<String, Object> map);
    }
}
