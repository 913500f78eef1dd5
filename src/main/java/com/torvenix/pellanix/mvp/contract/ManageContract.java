/*
 * Carries a parameter map from Presenter to Model, whose Flowable wraps PageSwitchBean in
 * DataObject, and hands the View the unwrapped PageSwitchBean.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;

import io.reactivex.Flowable;

import java.util.Map;

public interface ManageContract {
    public interface View {
        void manage(PageSwitchBean statistDetailsInfo);
    }
    public interface Model {
        Flowable<DataObject<PageSwitchBean>> manage(Map<String,Object>params);
    }
    public interface Presenter {

        void manage(Map<String, Object> params);
    }
}
