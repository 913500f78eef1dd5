/*
 * Provides an archive audit list and fuzzy search results from BmTaskCenterModule. The audit list
 * comes as a Flowable of a DataObject, while fuzzy search returns a Retrofit Call of a DataSet, so
 * the caller must execute or enqueue it before anything is sent.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.appinfo.ArchiveAuditBean;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.ArchiveAuditContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ArchiveAuditModel implements ArchiveAuditContract.Model {
    @Override
    public Flowable<DataObject<List<ArchiveAuditBean>>> getArchiveAuditList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getArchiveAuditList(map);
    }

    @Override
    public Call<DataSet<FuzzySearchInfo>> getFuzzySearchList(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getFuzzySearchList(map);
    }
}
