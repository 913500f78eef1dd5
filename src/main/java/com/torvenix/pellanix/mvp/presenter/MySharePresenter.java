/*
 * Serves the share and report screens: reward records through a Retrofit Call, and the shared-app
 * list, report reasons, report details and report submission through RxJava Observables run on io
 * and observed on the main thread. The stored Context is used only to show toasts from server
 * replies or errors. getAppShareList always answers the view, and listRewardRecord answers it
 * except on a rejected status. reaSonList, reportDetails and report call the view only when they
 * succeed.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.comment.ReportDetailsInfo;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.mvp.contract.MyShareContract;
import com.torvenix.pellanix.mvp.model.MyShareModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MySharePresenter extends BasePresenter implements MyShareContract.Presenter {

    private MyShareContract.View mView;
    private MyShareContract.Model mModel;
    /**
     * Context for BMToast calls, held as long as the presenter lives.
     */
    private Context mContext;

    public MySharePresenter(Context context, MyShareContract.View shareView) {
        mView = shareView;
        mContext = context;
        mModel = new MyShareModel();
    }

    @Override
    public void listRewardRecord(Map<String, Object> params) {
        mModel.listRewardRecord(params).enqueue(new Callback<CommonSuccessBean>() {
            @Override
            public void onResponse(Call<CommonSuccessBean> call, Response<CommonSuccessBean> response) {
                CommonSuccessBean bean = response.body();
                if (bean != null) {
                    // Status 1 sets reqResult to true on the bean before passing it on, which
                    // separates it from the failed bean built by new CommonSuccessBean(false).
                    if (bean.getStatus() == 1) {
                        bean.setReqResult(true);
                        mView.rewardRecord(bean);
                    } else if (!TextUtils.isEmpty(bean.getMsg())) {
                        BMToast.show(mContext, bean.getMsg());
                    }
                } else {
                    // A null body, for example from a non-2xx HTTP reply, is reported as a failed
                    // bean rather than as null.
                    mView.rewardRecord(new CommonSuccessBean(false));
                }
            }

            @Override
            public void onFailure(Call<CommonSuccessBean> call, Throwable t) {
                // Call failures get the same failed bean as a null body.
                mView.rewardRecord(new CommonSuccessBean(false));
            }
        });
    }

    @Override
    public void getAppShareList(Map<String, Object> params) {
        // retryWhen comes after subscribeOn, so errors pass to RetryWithDelay(3, 2) first and
        // onError sees only what that handler lets through.
        mModel.getAppShareList(params)
                .subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> dataObject) {
                        // Only status 1 with content passes the list; every other reply, and any
                        // error left after retrying, gives getAppShareList(null).
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            mView.getAppShareList(dataObject.getContent());
                        } else {
                            mView.getAppShareList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getAppShareList(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void reaSonList(Map<String, Object> params) {
        mModel.reaSonList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<ReportReasonEntity>>>() {

                    @Override
                    public void onNext(DataObject<List<ReportReasonEntity>> dataObject) {
                        // The status is not checked here; an empty list or missing content
                        // produces no callback at all.
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getContent().size() > 0 && mView != null) {
                            mView.reaSonList(dataObject.getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to MySubscriber's default handling and never reach the view.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void reportDetails(Map<String, Object> params) {
        mModel.reportDetails(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<ReportDetailsInfo>>() {

                    @Override
                    public void onNext(DataObject<ReportDetailsInfo> dataObject) {
                        // The status is not checked here either: any non-null content goes to
                        // reportDetails when a view is present.
                        if (dataObject != null && dataObject.getContent() != null && mView != null) {
                            mView.reportDetails(dataObject.getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void report(Map<String, Object> params) {
        mModel.report(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject dataObject) {
                        // Status 1 calls reportSuccess; any other status becomes a Throwable
                        // carrying the server message and goes through onError to be toasted.
                        if (!ObjectUtils.isEmpty(dataObject)){
                            if (dataObject.getStatus() == 1){
                                mView.reportSuccess();
                            }else {
                                onError(new Throwable(dataObject.getMsg()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A Throwable with a null or empty message, such as one built from a reply
                        // without msg, shows nothing.
                        if (!TextUtils.isEmpty(e.getMessage())){
                            BMToast.show(mContext,e.getMessage());
                        }
                    }
                });
    }
}
