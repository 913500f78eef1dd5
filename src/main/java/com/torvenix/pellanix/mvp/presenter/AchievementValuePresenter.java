/*
 * Loads one page of achievement details and routes the outcome to the view according to which page
 * was asked for. The model stream runs on the io scheduler, is retried through RetryWithDelay on
 * failure, and delivers on the main thread. Page 1 leads to the data, the no-data view or the
 * error view. Later pages lead to appended data, the end of load-more, or a load-more failure. A
 * server reply whose status is not 1 goes through the same onError path as a transport failure.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.model.achievement.AchievementDetailsEntity;
import com.torvenix.pellanix.mvp.contract.AchievementValueContract;
import com.torvenix.pellanix.mvp.model.AchievementValueModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class AchievementValuePresenter implements AchievementValueContract.Presenter {

    private AchievementValueContract.View mView;
    private AchievementValueContract.Model mModel;
    public AchievementValuePresenter(AchievementValueContract.View mView) {
        this.mView = mView;
        mModel = new AchievementValueModel();
    }

    @Override
    public void achievementDetails(final Map<String, Object> map) {
        // Because retryWhen sits before observeOn, a retry resubscribes to the model request on
        // the io scheduler, and onError is reached only after RetryWithDelay passes the error on.
        mModel.achievementDetails(map).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AchievementDetailsEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<List<AchievementDetailsEntity>> listDataObject) {
                        if (listDataObject != null && listDataObject.getStatus() == 1) {
                            // pageNum is compared as text, so an Integer 1 and a String "1" both
                            // count as the first page. A missing key becomes "null" and is treated
                            // as a later page.
                            if (TextUtils.equals("1", String.valueOf(map.get("pageNum")))) {

                                if (listDataObject.getContent() != null && listDataObject.getContent().size() > 0) {
                                    mView.achievementDetails(true,listDataObject.getContent());
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {

                                if (listDataObject.getContent() != null && listDataObject.getContent().size() > 0) {
                                    mView.achievementDetails(false,listDataObject.getContent());
                                } else {
                                    // An empty or null list past page 1 means there is nothing
                                    // more to load, not an error.
                                    mView.loadMoreAppListEnd();
                                }

                            }
                        } else {
                            // A null reply yields an empty message. Calling onError directly gives
                            // a bad status the same error or load-more-fail handling as a
                            // transport error. This call happens outside the stream, so
                            // RetryWithDelay never sees it and no retry happens.
                            String message = ObjectUtils.isEmpty(listDataObject) ? "" : listDataObject.getMsg();
                            onError(new Throwable(message));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            if(TextUtils.equals(String.valueOf(1),String.valueOf(map.get("pageNum")))) {
                                mView.showErrorView(e.getMessage());
                            } else {
                                mView.loadMoreAppListFail();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
