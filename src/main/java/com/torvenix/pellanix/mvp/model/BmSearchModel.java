/*
 * Fetches hot search words for the search screen by passing the caller's map to the task center
 * module's keyWord request, the same request BmHomeModel uses.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.BmSearchContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class BmSearchModel implements BmSearchContract.Model {

    @Override
    public Flowable<DataObject<List<HotWordsInfo>>> keyWord(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().keyWord(params);
    }

}
