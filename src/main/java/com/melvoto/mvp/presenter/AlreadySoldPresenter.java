/*
 * Fetches the paged list of items a user has sold, and that user's sales statistics, through the
 * model, and delivers each result to the view on the main thread. Each callback first runs the
 * shared token check and returns without touching the view when the token has failed. Otherwise
 * the content goes to the view only when the status is 1 and content is present, and null is
 * passed in every other case, including an error. There is no dialog handling or toast here,
 * unlike the add-game flow.
 */
package com.melvoto.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.accounttransaction.bean.InAuditBean;
import com.melvoto.mvp.bean.RecoveryRecordStatisticsBean;
import com.melvoto.mvp.contract.AlreadySoldContract;
import com.melvoto.mvp.model.AlreadySoldModel;
import com.pellanix.basecommonlib.utils.MySubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class AlreadySoldPresenter extends BasePresenter implements AlreadySoldContract.Presenter {

    private AlreadySoldContract.View mView;
    private AlreadySoldContract.Model mModel;
    public AlreadySoldPresenter(AlreadySoldContract.View view) {
        this.mView = view;
        this.mModel = new AlreadySoldModel();
    }

    @Override
    public void alreadySold(Context context,Map<String, Object> map) {
        // The caller builds the query map. The model gets it together with the context.
        mModel.alreadySold(context,map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<List<InAuditBean>>>() {
                    @Override
                    public void onError(Throwable t) {
                        mView.alreadySold(null);
                    }

                    @Override
                    public void onNext(AtDataObject<List<InAuditBean>> dataObject) {
                        // On a token-failure status, checkTokenFail posts a login event and the
                        // view gets no alreadySold callback.
                        if (dataObject != null && checkTokenFail(dataObject.getStatus(), dataObject.getMsg())){
                            return;
                        }
                        // Example: status 1 with an empty list passes the empty list on, while
                        // status 0 with data still gives null.
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1){
                            mView.alreadySold(dataObject.getContent());
                        }else {
                            mView.alreadySold(null);
                        }
                    }
                });
    }

    @Override
    public void alreadySoldStatistics(Context context, int userId, int from) {
        // userId and from are passed straight to the model. The presenter does not interpret them.
        mModel.alreadySoldStatistics(context,userId,from).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<AtDataObject<RecoveryRecordStatisticsBean>>() {
                    @Override
                    public void onNext(AtDataObject<RecoveryRecordStatisticsBean> dataObject) {
                        if (dataObject != null && checkTokenFail(dataObject.getStatus(), dataObject.getMsg())){
                            return;
                        }
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1){
                            mView.alreadySoldStatistics(dataObject.getContent());
                        }else {
                            mView.alreadySoldStatistics(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Transport or parsing failures give the view null, the same as a bad
                        // status.
                        mView.alreadySoldStatistics(null);
                    }
                });
    }
}
