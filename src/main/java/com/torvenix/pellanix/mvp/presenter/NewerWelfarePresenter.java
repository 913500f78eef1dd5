/*
 * Fetches the new-user reward info and submits a claim for it. Each call goes through the model on
 * the io scheduler, with results handled on the main thread by MySubscriber observers. rewardInfo
 * passes the content of a status-1 response to the view and passes null on a stream error, so null
 * is the view's failure signal. receiveWelfare tells the view only about success. A non-1 status
 * is turned into a toast of the server message through onError, which also handles stream errors.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.bean.BmNewUserWelfare;
import com.torvenix.pellanix.mvp.contract.NewerWelfareContract;
import com.torvenix.pellanix.mvp.model.NewerWelfareModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class NewerWelfarePresenter implements NewerWelfareContract.Presenter {

    /**
     * Used here only as the context for the failure toast in receiveWelfare.
     */
    private Context mContext;
    private NewerWelfareContract.View mView;
    private NewerWelfareContract.Model mModel;

    public NewerWelfarePresenter(Context mContext, NewerWelfareContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mModel = new NewerWelfareModel();
    }

    @Override
    public void rewardInfo(Map<String, Object> map) {
        mModel.rewardInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmNewUserWelfare>>() {
                    @Override
                    public void onNext(DataObject<BmNewUserWelfare> dataObject) {
                        // A null response or a non-1 status is dropped here without calling the
                        // view. Only a stream error reaches the view, as null content through
                        // onError.
                        if (null != dataObject && dataObject.getStatus() == 1){
                            if (mView != null){
                                mView.rewardInfo(dataObject.getContent());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.rewardInfo(null);
                    }
                });
    }

    @Override
    public void receiveWelfare(Map<String, Object> map) {
        mModel.receiveWelfare(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject dataObject) {
                        // A null response reaches neither the view nor the toast.
                        if (dataObject != null) {
                            if (dataObject.getStatus() == 1) {
                                mView.receiveSuccess();
                            }else {
                                // Routing through onError makes a rejected claim show the server's
                                // message in the same toast as a network failure.
                                onError(new Throwable(dataObject.getMsg()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(mContext,e.getMessage());
                    }
                });
    }
}
