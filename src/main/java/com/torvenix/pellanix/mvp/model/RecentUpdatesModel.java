/*
 * Hands the app id straight to BmTaskCenterModule, which returns the version records as a
 * Flowable; the caller subscribes to receive them.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.AppVersionRecordsEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.RecentUpdatesContract;

import io.reactivex.Flowable;

import java.util.List;

/**
 * 功能描述：更新记录
 */
public class RecentUpdatesModel implements RecentUpdatesContract.Model {
    @Override
    public Flowable<DataObject<List<AppVersionRecordsEntity>>> versionUpdate(int appId) {
        return BmTaskCenterModule.getInstance().versionUpdate(appId);
    }
}
