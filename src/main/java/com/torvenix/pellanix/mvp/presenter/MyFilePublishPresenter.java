/*
 * Requests one page of the user's published-file list and passes the FilePublishedBean to the
 * view. getListMyShare starts from the common parameters that MD5Util.getPublicParams builds from
 * the context, adds paging and status keys, then runs the model's Observable on io and observes
 * the result on the main thread.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.FilePublishedBean;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.mvp.contract.MyFilePublishContract;
import com.torvenix.pellanix.mvp.model.MyFilePublishedModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class MyFilePublishPresenter implements MyFilePublishContract.Presenter{

    private MyFilePublishContract.View mView;
    private MyFilePublishContract.Model mModel;

    public MyFilePublishPresenter(MyFilePublishContract.View view) {
        mView = view;
        mModel = new MyFilePublishedModel();
    }

    @Override
    public void getListMyShare(Context context,int pageNumber,int pageSize,int status) {

        // The shared public parameters come first, so the three keys below go into the same map
        // that is sent to the model.
        Map<String, Object> params = MD5Util.getPublicParams(context);

        // pageNum, pageSize and status are stored as Integer values; for example, page 2 of 20
        // items with status 0 adds pageNum=2, pageSize=20 and status=0.
        params.put("pageNum",pageNumber);
        params.put("pageSize",pageSize);
        params.put("status",status);

        mModel.getListMyShare(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<FilePublishedBean>>() {
                    @Override
                    public void onNext(DataObject<FilePublishedBean> dataObject) {
                        // Content is forwarded only with status 1 and non-null content; otherwise
                        // the view gets null, and mView is used with no null check.
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            mView.getListMyShare(dataObject.getContent());
                        }else{
                            mView.getListMyShare(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors also end as getListMyShare(null).
                        mView.getListMyShare(null);
                    }
                });
    }


}
