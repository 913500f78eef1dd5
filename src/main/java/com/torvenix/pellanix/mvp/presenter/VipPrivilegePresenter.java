/*
 * Runs three requests for the view. achievementTaskList uses an RxJava stream and passes the view
 * either the content or null. allPrivilege enqueues a Retrofit call and always passes a
 * VipPricilegeBean: the server's bean marked with setRequestSuccess(true) on success, or a new one
 * built with false otherwise, so the view tests one object. redPointCancel sends a code with the
 * public parameters and does not report back to the view.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import com.torvenix.pellanix.mvp.contract.VipPrivilegeContract;
import com.torvenix.pellanix.mvp.model.VipPrivilegeModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VipPrivilegePresenter extends BasePresenter implements VipPrivilegeContract.Presenter {

    private VipPrivilegeContract.View mView;
    private VipPrivilegeContract.Model mModel;

    public VipPrivilegePresenter(VipPrivilegeContract.View view) {
        this.mView = view;
        this.mModel = new VipPrivilegeModel();
    }

    @Override
    public void achievementTaskList(Map<String, Object> params) {
        mModel.achievementTaskList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<LeadingTheWayEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<LeadingTheWayEntity> dataObject) {
                        // All three checks must pass. A null response, empty content or another
                        // status all give null, the same value a network error yields, so the view
                        // cannot tell them apart.
                        if (ObjectUtils.isNotEmpty(dataObject) && ObjectUtils.isNotEmpty(dataObject.getContent()) && dataObject.getStatus() == 1) {
                            mView.achievementTaskList(dataObject.getContent());
                        } else {
                            mView.achievementTaskList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.achievementTaskList(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void allPrivilege(Map<String, String> params) {
        // Retrofit delivers these callbacks on the Android main thread, so no scheduler is needed
        // here.
        mModel.allPrivilege(params).enqueue(new Callback<DataObject<VipPricilegeBean>>() {
            @Override
            public void onResponse(Call<DataObject<VipPricilegeBean>> call, Response<DataObject<VipPricilegeBean>> response) {
                if (response.body() != null && response.body().getContent() != null && response.body().getStatus() == 1) {
                    VipPricilegeBean vipPricilege = response.body().getContent();
                    // Flags the server's bean so the view can tell it from the failure bean built
                    // below.
                    vipPricilege.setRequestSuccess(true);
                    if (mView != null) {
                        mView.allPrivilege(vipPricilege);
                    }
                } else {
                    if (mView != null) {
                        // Failure sends a new bean made with false rather than null, so the view
                        // always gets an object.
                        mView.allPrivilege(new VipPricilegeBean(false));
                    }
                }
            }

            @Override
            public void onFailure(Call<DataObject<VipPricilegeBean>> call, Throwable t) {
                if (mView != null) {
                    mView.allPrivilege(new VipPricilegeBean(false));
                }
            }
        });
    }

    @Override
    public void redPointCancel(Context mContext, String code) {
        // The code is added to the map returned by getPublicParams before the request, so that map
        // must accept new entries.
        Map<String, Object> paramsMap = MD5Util.getPublicParams(mContext);
        paramsMap.put("code", code);
        mModel.redPointCancel(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject result) {

                    }
                });
    }
}
