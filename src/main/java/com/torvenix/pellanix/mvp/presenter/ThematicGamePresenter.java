/*
 * Loads paged game lists for a special topic through ThematicGameModel and routes them to the
 * view, using first-page versus load-more logic. The constructor rejects a null view and registers
 * itself with setPresenter. The stream runs on io and returns on the main thread. It is converted
 * with the view's bindAutoDispose and ends in a plain Observer.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.mvp.contract.ThematicGameContract;
import com.torvenix.pellanix.mvp.model.ThematicGameModel;
import com.torvenix.forum.utils.CheckUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ThematicGamePresenter implements ThematicGameContract.Presenter{

    private ThematicGameContract.View mView;
    private ThematicGameContract.Model mModel;

    public ThematicGamePresenter(ThematicGameContract.View view) {
        this.mView = CheckUtils.checkNotNull(view);
        mView.setPresenter(this);
        mModel = CheckUtils.checkNotNull(new ThematicGameModel());
    }


    /**
     * 获取专题游戏列表
     * @param map
     */
    @Override
    public void specialGame(Map<String, Object> map) {
        mModel.specialGame(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    // The Disposable is not stored; the subscription's lifetime comes from the
                    // bindAutoDispose conversion above.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> packageDetailsEntityDataObject) {
                        // A bad reply calls this Observer's own onError directly, so it takes the
                        // same path as a transport error. The message is the server msg, or the
                        // fixed text when the reply is empty.
                        if (packageDetailsEntityDataObject == null || packageDetailsEntityDataObject.getStatus() != 1 || mView == null) {
                            onError(new Throwable(ObjectUtils.isEmpty(packageDetailsEntityDataObject) ? "response state != 1" : packageDetailsEntityDataObject.getMsg()));
                            return;
                        }
                        // String.valueOf makes Integer 1 and String "1" match alike; a missing
                        // pageNum reads as "null" and is handled as a later page.
                        if (TextUtils.equals("1", String.valueOf(map.get("pageNum")))) {
                            if (packageDetailsEntityDataObject.getContent() != null && packageDetailsEntityDataObject.getContent().size() > 0) {
                                mView.specialGame(true,packageDetailsEntityDataObject.getContent());
                            } else {
                                // A first page with a null or empty list shows the no-data view
                                // instead of an empty list.
                                mView.showNoDataView();
                            }
                        } else {
                            if (packageDetailsEntityDataObject.getContent() != null && packageDetailsEntityDataObject.getContent().size() > 0) {
                                mView.specialGame(false,packageDetailsEntityDataObject.getContent());
                            } else {
                                // An empty later page means there are no more items, so load-more
                                // is ended rather than failed.
                                mView.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (TextUtils.equals("1", String.valueOf(map.get("pageNum")))) {
                            mView.showErrorView(e.getMessage());
                        } else {
                            // On later pages, the connection state separates a network error from
                            // a generic load-more failure.
                            if (!BmNetWorkUtils.isConnected()) {
                                mView.showNetWorkError();
                            } else {
                                mView.loadMoreFail();
                            }
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
}
