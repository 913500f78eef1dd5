/*
 * Forwards the request map to BmTaskCenterModule.getListMyShare and returns its Flowable of
 * FilePublishedBean. The class keeps no state and never subscribes, so subscription is left to the
 * caller.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.FilePublishedBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.MyFilePublishContract;

import io.reactivex.Flowable;

import java.util.Map;

public class MyFilePublishedModel implements MyFilePublishContract.Model {
    @Override
    public Flowable<DataObject<FilePublishedBean>> getListMyShare(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().getListMyShare(maps);
    }
}
