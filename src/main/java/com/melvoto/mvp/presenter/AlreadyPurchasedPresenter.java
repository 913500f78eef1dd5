/*
 * Loads a user's purchase statistics and the list of purchased items through the model, and hands
 * each result to the view on the main thread. Both calls follow one pattern. A token-failure
 * status is handed to checkTokenFail, which returns without calling the view. Status 1 with
 * content passes that content on, and any other outcome, including a thrown error, passes null. No
 * dialog is hidden and no toast is shown here, so the view alone decides how to present a failure.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.AlreadyPurchasedContract;
import com.melvoto.mvp.model.AlreadyPurchasedModel;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class AlreadyPurchasedPresenter extends BasePresenter implements AlreadyPurchasedContract.Presenter {

    private AlreadyPurchasedContract.View mView;
    private AlreadyPurchasedContract.Model mModel;
    public AlreadyPurchasedPresenter(AlreadyPurchasedContract.View view) {
        this.mView = view;
        this.mModel = new AlreadyPurchasedModel();
    }

    @Override
    public void alreadyPurchasedStatistics(Context context, int userId, int from) {
        // context, userId and from go to the model unchanged. The work runs on an io thread and
        // the result comes back on the main thread.
        mModel.alreadyPurchasedStatistics(context,userId,from).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<RecoveryRecordStatisticsBean>>() {
                    @Override
                    public void onNext(AtDataObject<RecoveryRecordStatisticsBean> dataObject) {
                        if (dataObject != null && checkTokenFail(dataObject.getStatus(), dataObject.getMsg())){
                            return;
                        }
                        // A status of 1 with an empty statistics object still passes that object
                        // on. Only missing content or another status becomes null.
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1){
                            mView.alreadyPurchasedStatistics(dataObject.getContent());
                        }else {
                            mView.alreadyPurchasedStatistics(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.alreadyPurchasedStatistics(null);
                    }
                });
    }

    @Override
    public void alreadyPurchased(Context context,Map<String, Object> map) {
        // The map carries the caller's query values and is forwarded as it is.
        mModel.alreadyPurchased(context,map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<InAuditBean>>>() {
                    @Override
                    public void onError(Throwable t) {
                        mView.alreadyPurchased(null);
                    }

                    @Override
                    public void onNext(AtDataObject<List<InAuditBean>> dataObject) {
                        if (dataObject != null && checkTokenFail(dataObject.getStatus(), dataObject.getMsg())){
                            return;
                        }
                        // An empty list with status 1 reaches the view as an empty list, not as
                        // null.
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1){
                            mView.alreadyPurchased(dataObject.getContent());
                        }else {
                            mView.alreadyPurchased(null);
                        }
                    }
                });
    }

}
