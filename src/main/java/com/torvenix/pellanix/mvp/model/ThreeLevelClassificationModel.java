/*
 * Implements the model for a three-level classification contract. It hands each request map to the
 * BmTaskCenterModule singleton and returns that module's Observable unchanged. The caller decides
 * when the request runs and on which threads.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.ThreeLevelClassificationContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 网络模块
 */

public class ThreeLevelClassificationModel implements ThreeLevelClassificationContract.Model {
    @Override
    public Observable<DataObject<List<TagListEntity>>> getTabByCode(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getTabByCode(params);
    }

    /**
     * The result is a list of BmIndicatorChildEntity rather than tags. params reaches the module
     * without checks or changes.
     */
    @Override
    public Observable<DataObject<List<BmIndicatorChildEntity>>> getClassifyByParentId(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getClassifyByParentId(params);
    }
}
