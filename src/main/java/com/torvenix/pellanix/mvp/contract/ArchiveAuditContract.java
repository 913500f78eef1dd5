/*
 * Defines the archive audit list contract. The Presenter loads audit entries through a Flowable
 * and fuzzy search results through a Retrofit Call, and the View receives each list.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.appinfo.ArchiveAuditBean;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public interface ArchiveAuditContract {

    interface View {
                void getArchiveAuditList(List<ArchiveAuditBean> archiveAuditBeans);
                void getFuzzySearchList(List<FuzzySearchInfo> archiveAuditBeans);
    }

    interface Presenter {
               /**
                * Takes the user id and paging as arguments, while the Model takes one map.
                */
               void getArchiveAuditList(Context context, long userId, int pageNum, int pageSize);
                void getFuzzySearchList( Map<String, Object> queryMap);
    }

    interface Model {
        Flowable<DataObject<List<ArchiveAuditBean>>> getArchiveAuditList(Map<String, Object> queryMap);
        /**
         * Returns an unstarted Call wrapped in DataSet rather than DataObject, so the caller must
         * execute or enqueue it once.
         */
        Call<DataSet<FuzzySearchInfo>> getFuzzySearchList(Map<String, Object> queryMap);

    }
}
