/*
 * Fetches a notice's details by passing the request map to BmTaskCenterModule and returning its
 * Observable. Which notice is loaded depends only on what the caller puts in the map.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.NoticeDetails;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.NoticeDetailsContract;

import io.reactivex.Observable;

import java.util.Map;

public class NoticeDetailsModel implements NoticeDetailsContract.Model {


    @Override
    public Observable<DataObject<NoticeDetails>> getNoticeDetails(Map<String, Object> maps) {
        return BmTaskCenterModule.getInstance().getNoticeDetails(maps);
    }
}
