/*
 * Handles the collection screen: it lists collected apps and played apps and cancels a collection,
 * each through one task center request using the caller's map.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.CollectionContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class CollectionModel implements CollectionContract.Model {
    @Override
    public Flowable<DataObject<List<AppInfoEntity>>> collectList(Map<String, Object> params) {
        // collectList and myPlayList return the same DataObject list type, so callers can handle
        // either result with one code path.
        return BmTaskCenterModule.getInstance().collectList(params);
    }

    @Override
    public Flowable<DataObject<List<AppInfoEntity>>> myPlayList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().myPlayList(params);
    }

    @Override
    public Flowable<DataObject> cancelCollect(Map<String, Object> params) {
        // Raw DataObject, so the cancel result carries no typed payload.
        return BmTaskCenterModule.getInstance().cancelCollect(params);
    }
}
