/*
 * Runs three start-up requests and reports each one to its own view callback: an app version
 * check, an opening-screen advertisement and a switch lookup. The version check enqueues a
 * Retrofit Call. The other two are RxJava observables that run on the IO scheduler and deliver on
 * the main thread through MySubscriber. Every path reports back to the view, using null or a bean
 * built with false to signal failure.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.datacollect.bean.MJBDataInfo;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.mvp.contract.LoadingContract;
import com.torvenix.pellanix.mvp.model.LoadingModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoadingPresenter extends BasePresenter implements LoadingContract.Presenter {

    private LoadingContract.View mView;
    private LoadingContract.Model mModel;

    public LoadingPresenter(LoadingContract.View view) {
        this.mView = view;
        // The model is created here, so this presenter owns its LoadingModel.
        mModel = new LoadingModel();
    }

    @Override
    public void checkAppVersion(String appId, String currentVersionName, int currentVersionCode,
                                Context context) {
        mModel.checkAppVersion(appId, currentVersionName, currentVersionCode, context).enqueue(new Callback<UpdateVersion>() {
            @Override
            public void onResponse(Call<UpdateVersion> call, Response<UpdateVersion> response) {
                UpdateVersion resultData = response.body();
                // Only status 1 counts as success. The body is flagged with
                // setRequestSuccess(true) so the view can tell it apart from the
                // UpdateVersion(false) sent for bad replies and failures.
                if (resultData != null && resultData.getStatus() == 1) {
                    resultData.setRequestSuccess(true);
                    mView.checkAppVersionResult(resultData);
                } else {
                    mView.checkAppVersionResult(new UpdateVersion(false));
                }
            }

            @Override
            public void onFailure(Call<UpdateVersion> call, Throwable t) {
                // The failure is only logged with its message, and the view still gets a failed
                // UpdateVersion.
                BmLogUtils.d("错误日志：" + t.getMessage());
                mView.checkAppVersionResult(new UpdateVersion(false));
            }
        });
    }

    @Override
    public void advOpen() {
        mModel.advOpen()
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new MySubscriber<DataObject<AdvContentData>>() {
                    @Override
                    public void onNext(DataObject<AdvContentData> response) {
                        // checkTokenFail comes from BasePresenter. When it returns true for this
                        // status and message, the method stops without calling the view at all.
                        if (response != null && checkTokenFail(response.getStatus(), response.getMsg())) {
                            return;
                        }
                        // A status-1 reply passes its content on even if that content is null, so
                        // the view sees null both for failures and for an empty advertisement.
                        if (response != null && response.getStatus() == 1) {
                            mView.advScreenOpen(response.getContent());
                        } else {
                            mView.advScreenOpen(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.advScreenOpen(null);
                    }
                });
    }

    @Override
    public void simpleSwitch(String switchId, String pkgName) {
        mModel.simpleSwitch(switchId, pkgName)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new MySubscriber<MJBDataInfo>() {
                    @Override
                    public void onNext(MJBDataInfo response) {
                        // Any non-null reply goes to the view without a status check.
                        if (response != null) {
                            mView.simpleSwitch(response);
                        } else {
                            mView.simpleSwitch(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is reported as null, the same as an empty reply.
                        mView.simpleSwitch(null);
                    }
                });
    }


}
