/*
 * Loads the tab indicator data: a type string goes from Presenter to Model, whose Observable wraps
 * BmIndicatorEntity in DataObject, and the View receives the BmIndicatorEntity.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity;

import io.reactivex.Observable;

/**
 * 首页 头部标签栏
 */
public interface PlayOnlineListContract {
    public interface View {

        void getTabIndicatorList(BmIndicatorEntity data);

    }

    public interface Model {

        Observable<DataObject<BmIndicatorEntity>> getTabIndicatorList(String type);

    }

    public interface Presenter {

        void getTabIndicatorList(String type);
    }
}
