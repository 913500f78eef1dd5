/*
 * Loads the version records of an app for a recent-updates screen through an RxJava observable
 * from the model. Valid data, or null, goes to the view, while errors are shown through the
 * LoadSir LoadService passed to the constructor. Unlike the other presenters in this package it
 * does not extend BasePresenter and makes no token check.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.basecommons.bean.AppVersionRecordsEntity;
import com.torvenix.pellanix.mvp.contract.RecentUpdatesContract;
import com.torvenix.pellanix.mvp.model.RecentUpdatesModel;
import com.torvenix.basecommonres.view.ErrorCallback;
import com.torvenix.basecommonres.view.TimeoutCallback;
import com.kingja.loadsir.core.LoadService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RecentUpdatesPresenter implements RecentUpdatesContract.Presenter {

    private RecentUpdatesContract.Model mModel;
    private RecentUpdatesContract.View mView;
    private Context context;
    /**
     * May be null; when it is, errors change nothing on screen.
     */
    private LoadService loadService;

    public RecentUpdatesPresenter(Context con, RecentUpdatesContract.View view, LoadService loadS) {
        this.mView = view;
        this.context = con;
        this.loadService = loadS;
        mModel = new RecentUpdatesModel();
    }


    @Override
    public void versionUpdate(int id) {
        mModel.versionUpdate(id)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<AppVersionRecordsEntity>>>() {
                    @Override
                    public void onNext(DataObject<List<AppVersionRecordsEntity>> versionRecordsEntityDataObject) {
                        // Content is passed on only for status 1 with non-null content; otherwise
                        // the view gets null and the load service is left as it is.
                        if (versionRecordsEntityDataObject != null &&
                                versionRecordsEntityDataObject.getContent() != null &&
                                versionRecordsEntityDataObject.getStatus() == 1) {
                            mView.versionUpdate(versionRecordsEntityDataObject.getContent());
                        } else {
                            mView.versionUpdate(null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (loadService != null) {
                            // Without a network the timeout layout is shown; with a network, any
                            // error shows the generic error layout.
                            if (!BmNetWorkUtils.isNetworkAvailable()) {
                                loadService.showCallback(TimeoutCallback.class);
                            } else {
                                loadService.showCallback(ErrorCallback.class);
                            }
                        }
                    }
                });
    }
}
