/*
 * Drives the app detail screen: share info, the main detail record, surrounding info, and collect
 * and uncollect toggles. Every request runs on io and is observed on the main thread. The detail
 * and surrounding requests also pass through retryWhen with RetryWithDelay(3,2) before observeOn,
 * so retries resubscribe upstream and the view sees only the final outcome. Collect and cancel
 * report through one view method, told apart by a boolean.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.torvenix.pellanix.mvp.contract.BmAppDetailContract;
import com.torvenix.pellanix.mvp.model.BmAppDetailModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class BmAppDetailPresenter extends BasePresenter implements BmAppDetailContract.Presenter {

    private BmAppDetailContract.View mView;

    private BmAppDetailContract.Model mModel;


    public BmAppDetailPresenter(BmAppDetailContract.View mView) {
        this.mView = mView;
        mModel = new BmAppDetailModel();
    }

    @Override
    public void getShareInfo(Map<String, Object> shareMap) {
        mModel.getShareInfo(shareMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject<BmShareInfo>>() {
            @Override
            public void onNext(DataObject<BmShareInfo> object) {
                // If the view is gone, the result is dropped before any branch runs.
                if(mView == null){
                    return;
                }
                // There are three outcomes. Status 1 with content calls getShareInfo with it. A
                // non-null object with any other status shows the server message as a toast
                // instead. A null object, or status 1 with null content, calls getShareInfo(null).
                if (object != null && object.getContent() != null && object.getStatus() == 1) {
                    mView.getShareInfo(object.getContent());
                } else if (object != null && object.getStatus() != 1){
                    mView.showToastMsg(object.getMsg());
                }else {
                    mView.getShareInfo(null);
                }
            }

            @Override
            public void onError(Throwable t) {
                if(mView != null){
                    mView.getShareInfo(null);
                }
            }
        });

    }

    @Override
    public void appDetailsNoPeriphery(Map<String, Object> map) {
        // retryWhen sits before observeOn, so each retry resubscribes to the model call on the io
        // scheduler, and only the result after retries are exhausted reaches the handlers below.
        mModel.appDetailsNoPeriphery(map).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3,2))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DataObject<AppInfoEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DataObject<AppInfoEntity> object) {
                // A null object returns without notifying the view.
                if (object == null) {
                    return;
                }
                // The second argument is an empty string on success and the status as text
                // otherwise; status 0 gives "0". onError also passes an empty string, so there
                // only the null entity marks the failure.
                if (object.getContent() != null && object.getStatus() == 1) {
                    mView.appDetailsNoPeriphery(object.getContent(),"");
                } else {
                    mView.appDetailsNoPeriphery(null,String.valueOf(object.getStatus()));
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.appDetailsNoPeriphery(null,"");
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void surroundInfo(Map<String, Object> map) {
        mModel.surroundInfo(map).subscribeOn(Schedulers.io()).retryWhen(new RetryWithDelay(3,2))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<DataObject<PeripheralInformationEntity>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DataObject<PeripheralInformationEntity> object) {
                // Status 1 with non-null content is passed on; anything else, including an error
                // after retries, reaches the view as null.
                if (object != null && object.getContent() != null && object.getStatus() == 1) {
                    mView.surroundInfo(object.getContent());
                } else {
                    mView.surroundInfo(null);
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.surroundInfo(null);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void collect(Map<String, Object> params) {
        mModel.collect(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject>() {
            @Override
            public void onNext(DataObject object) {
                    mView.collectStatus(object,true);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    @Override
    public void cancelCollect(Map<String, Object> params) {
        // Same flow as collect, but the false flag marks a cancel.
        mModel.cancelCollect(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject>() {
            @Override
            public void onNext(DataObject object) {
                    mView.collectStatus(object,false);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

}
