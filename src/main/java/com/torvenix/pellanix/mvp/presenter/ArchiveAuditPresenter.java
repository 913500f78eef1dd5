/*
 * Loads the paged archive-audit list and fuzzy-search suggestions for the view, using two request
 * styles. The list goes through an RxJava observable run on io and observed on the main thread,
 * and the search goes through a Retrofit Call enqueued asynchronously. Either way the view
 * receives the content on success and null on any failure, so it must treat null as nothing to
 * show.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.appinfo.ArchiveAuditBean;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.mvp.contract.ArchiveAuditContract;
import com.torvenix.pellanix.mvp.model.ArchiveAuditModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArchiveAuditPresenter implements ArchiveAuditContract.Presenter {

    private Context mContext;

    private ArchiveAuditContract.View mView;

    private ArchiveAuditContract.Model mModel;


    public ArchiveAuditPresenter(Context mContext, ArchiveAuditContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        mModel = new ArchiveAuditModel();
    }

    @Override
    public void getArchiveAuditList(Context context, long appId, int pageNo, int pageSize) {
        Map<String, Object> params = MD5Util.getPublicParams(context);
        // appId is sent only when it is positive. With appId 0, only pageNum and pageSize are
        // added to the public parameters, which leaves the list unfiltered by app on this side.
        if (appId>0){
            params.put("appId", appId);
        }
        params.put("pageNum", pageNo);
        params.put("pageSize", pageSize);
        mModel.getArchiveAuditList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject<List<ArchiveAuditBean>>>() {
            @Override
            public void onNext(DataObject<List<ArchiveAuditBean>> object) {
                // Success needs status 1 and non-null content; any other object, and any error,
                // gives the view null.
                if (object != null && object.getContent() != null && object.getStatus() == 1) {
                    mView.getArchiveAuditList(object.getContent());
                } else {
                    mView.getArchiveAuditList(null);
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.getArchiveAuditList(null);
            }
        });
    }

    @Override
    public void getFuzzySearchList(Map<String, Object> map) {
        mModel.getFuzzySearchList(map).enqueue(new Callback<DataSet<FuzzySearchInfo>>() {
            @Override
            public void onResponse(Call<DataSet<FuzzySearchInfo>> call, Response<DataSet<FuzzySearchInfo>> response) {
                // In Retrofit, body() is null for a non-2xx HTTP response, so that case also
                // yields null. The body's status is not checked, so any non-null content is passed
                // on.
                if (response.body() == null || response.body().getContent() == null) {
                    mView.getFuzzySearchList(null);
                    return;
                }
                List<FuzzySearchInfo> content = response.body().getContent();
                mView.getFuzzySearchList(content);
            }

            @Override
            public void onFailure(Call<DataSet<FuzzySearchInfo>> call, Throwable t) {
                mView.getFuzzySearchList(null);
            }
        });
    }
}
