/*
 * Loads the tab indicator data for a position and hands it to the view, passing null whenever the
 * request does not succeed. The model's source is retried through RetryWithDelay before any
 * outcome reaches the observer. Subscription and delivery are both scheduled on the main thread.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity;
import com.torvenix.pellanix.mvp.contract.PlayOnlineListContract;
import com.torvenix.pellanix.mvp.model.PlayOnlineListModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class PlayOnlineListPresenter implements PlayOnlineListContract.Presenter{

    private PlayOnlineListContract.View mView;

    private PlayOnlineListContract.Model mModel;

    public PlayOnlineListPresenter(PlayOnlineListContract.View view){
        mModel = new PlayOnlineListModel();
        mView = view;
    }

    @Override
    public void getTabIndicatorList(String position) {
        // RetryWithDelay resubscribes to the model's source after an error, using its constructor
        // settings. onError runs only once it gives up.
        mModel.getTabIndicatorList(position)
                .retryWhen(new RetryWithDelay(2,3))
                .doOnSubscribe(mView -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new Observer<DataObject<BmIndicatorEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<BmIndicatorEntity> bmIndicatorEntityDataObject) {
                        // A null response produces no callback at all. A response with any status
                        // other than 1 calls getTabIndicatorList(null), so the view must read null
                        // as "no tabs".
                        if(mView != null && bmIndicatorEntityDataObject != null) {
                            if(bmIndicatorEntityDataObject.getStatus() == 1) {
                                mView.getTabIndicatorList(bmIndicatorEntityDataObject.getContent());
                            } else {
                                mView.getTabIndicatorList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure after the retries reports null, the same signal as a
                        // non-success status.
                        mView.getTabIndicatorList(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
