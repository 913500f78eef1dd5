/*
 * Fetches the user's real-name information from a caller-built map and delivers it to the view on
 * the main thread after the request runs on the io scheduler. Only status 1 with non-null content
 * counts as success; every other outcome, including errors, reaches the view as null.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo;
import com.torvenix.pellanix.mvp.contract.AuthenticationMsgContract;
import com.torvenix.pellanix.mvp.model.AuthenticationMsgModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AuthenticationMsgPresenter implements AuthenticationMsgContract.Presenter{
    private Context mContext;

    private AuthenticationMsgContract.View mView;

    private AuthenticationMsgContract.Model mModel;


    public AuthenticationMsgPresenter(Context mContext, AuthenticationMsgContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
        mModel = new AuthenticationMsgModel();
    }

    @Override
    public void getUserRealNameInfo(Map<String, Object> params) {
        mModel.getUserRealNameInfo(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
           .subscribe(new MySubscriber<DataObject<BmUserIDInfo>>() {
            @Override
            public void onNext(DataObject<BmUserIDInfo> object) {
                if (object != null && object.getContent() != null && object.getStatus() == 1) {
                    mView.getUserRealNameInfo(object.getContent());
                } else {
                    mView.getUserRealNameInfo(null);
                }
            }

            @Override
            public void onError(Throwable t) {
                mView.getUserRealNameInfo(null);
            }
        });
    }
}
