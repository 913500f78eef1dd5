/*
 * Requests the detail content of one notice and hands it to the view. The model call runs on the
 * io scheduler and its observer works on the main thread. Any non-null response passes its content
 * straight on without a status check, and a stream error passes null instead.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.NoticeDetails;
import com.torvenix.pellanix.mvp.contract.NoticeDetailsContract;
import com.torvenix.pellanix.mvp.model.NoticeDetailsModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 资讯详情
 * */
public class NoticeDetailsPresenter implements NoticeDetailsContract.Presenter {

    private Context mContext;
    private NoticeDetailsContract.View mView;
    private NoticeDetailsContract.Model mModel;

    public NoticeDetailsPresenter(Context mContext, NoticeDetailsContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        this.mModel = new NoticeDetailsModel();
    }

    @Override
    public void getNoticeDetails(Map<String, Object> map) {
        mModel.getNoticeDetails(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<NoticeDetails>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<NoticeDetails> dataObject) {
                        // The status is not checked, so a response with any status reaches the
                        // view with its content as returned.
                        if (null != dataObject){
                            if (mView != null){
                                mView.getNoticeDetails(dataObject.getContent());
                            }
                        }
                    }

                    // On failure the view is handed null content, the same as an empty response.
                    @Override
                    public void onError(Throwable e) {
                        if (mView != null){
                            mView.getNoticeDetails(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
