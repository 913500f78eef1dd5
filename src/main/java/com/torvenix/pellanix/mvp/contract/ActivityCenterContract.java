/*
 * Defines the activity-centre contract: the Presenter loads the activity list into the View and
 * clears a red-dot marker, each through a Flowable from the Model.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.ActivityEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ActivityCenterContract {
    interface View {
        void activityList(List<ActivityEntity> list);
    }

    interface Presenter {
        void activityList(Map<String, Object> queryMap);
        //红点取消
        void redPointCancel(Context context,String type);
    }

    /**
     * redPointCancel here takes only a map. The presenter's version takes a Context and a type and
     * has no matching View callback.
     */
    interface Model {
        Flowable<DataObject<List<ActivityEntity>>> activityList(Map<String, Object> queryMap);
        //红点取消
        Flowable<DataObject> redPointCancel(Map<String, Object> queryMap);
    }
}
