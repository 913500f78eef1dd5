/*
 * Pages through the player's archive list, requesting each page from the model with retries and
 * delivering it to the view on the main thread. The request map's "pageNum" decides how a result
 * is shown: page 1 with items refreshes the list and page 1 without items shows the empty view.
 * Later pages append, or end paging when they come back empty. Network errors, null responses and
 * non-1 statuses all fall into onError, which shows the error view for page 1 and only a load-more
 * failure otherwise.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.PlayerArchiveEntity;
import com.torvenix.pellanix.mvp.contract.PlayerArchiveContract;
import com.torvenix.pellanix.mvp.model.PlayerArchiveModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class PlayerArchivePresenter implements PlayerArchiveContract.Presenter {

    private PlayerArchiveContract.View mView;

    private PlayerArchiveContract.Model mModel;

    public PlayerArchivePresenter(PlayerArchiveContract.View view) {
        mView = view;
        mModel = new PlayerArchiveModel();
    }

    @Override
    public void listArchive(Map<String, Object> map) {
        // retryWhen sits between subscribeOn and observeOn, so each resubscription still goes
        // through subscribeOn and the model call runs on the IO scheduler again. Only the final
        // outcome is moved to the main thread.
        mModel.listArchive(map)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<PlayerArchiveEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<PlayerArchiveEntity>> dataObject) {
                        if (dataObject != null && dataObject.getStatus() == 1) {
                            // Both sides are compared as strings, so pageNum 1 and pageNum "1"
                            // both mean a refresh. A missing key becomes "null" and is handled as
                            // a later page.
                            if (TextUtils.equals("1", String.valueOf(map.get("pageNum")))) {//刷新
                                if (dataObject.getContent() != null && dataObject.getContent().size() > 0) {
                                    mView.listArchive(true, dataObject.getContent());
                                } else {
                                    //空页面
                                    mView.showNoDataView();
                                }
                            } else {//加载更多
                                if (dataObject.getContent() != null && dataObject.getContent().size() > 0) {
                                    mView.listArchive(false, dataObject.getContent());
                                } else {
                                    // An empty later page means no more archives, and the view
                                    // stops offering load more.
                                    mView.loadMoreAppListEnd();
                                }
                            }
                        } else {
                            // A non-success response is turned into an error carrying the server
                            // message, or an empty message if the response is empty. That sends it
                            // down the same page-aware error branch as a network failure.
                            onError(new Throwable(ObjectUtils.isEmpty(dataObject) ? "" : dataObject.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // Same page test as onNext. For example, a failure on pageNum 2 keeps
                            // the shown items and only marks the load-more as failed.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(map.get("pageNum")))) {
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
