/*
 * Supplies the GameClassifyContract model from two backends. Category tabs reuse
 * HomeLayoutApiModule's tab indicator endpoint, while both exam calls go to BraroRiaModule and
 * return Flowables of GVDataObject. Each method only forwards its argument and returns the stream
 * without subscribing.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.GameClassifyContract;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.http.BraroRiaModule;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public class GameClassifyModel implements GameClassifyContract.Model {
    @Override
    public Observable<DataObject<BmIndicatorEntity>> categoryList(String category) {
        // The category string is sent as the indicator argument, so this returns the same
        // BmIndicatorEntity shape as CommonIndicatorModel's getTabIndicatorList.
        return HomeLayoutApiModule.getInstance().getTabIndicatorList(category);
    }
    @Override
    public Flowable<GVDataObject> pass_the_exam(Map<String, Object> params) {
        return BraroRiaModule.getInstance().pass_the_exam(params);
    }
    @Override
    public Flowable<GVDataObject> is_exam(Map<String, Object> params) {
        return BraroRiaModule.getInstance().is_exam(params);
    }
}
