package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.torvenix.pellanix.mvp.contract.UserMessageReadTypeContract;
import com.torvenix.pellanix.mvp.model.UserMessageReadTypeModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * @description  将某类消息全部标为已读: the reply reaches the view; a failed request leaves it as it was.
 */
public class UserMessageReadTypePresenter implements UserMessageReadTypeContract.Presenter {

    private Context mContext;
    private UserMessageReadTypeContract.Model mModel;
    private UserMessageReadTypeContract.View mView;

    public UserMessageReadTypePresenter(Context context, UserMessageReadTypeContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mModel = new UserMessageReadTypeModel();
    }

    @Override
    public void setMsgReadTypeState(Map<String, Object> params) {
        mModel.setMsgReadTypeState(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    if (mView != null) {
                        mView.getMsgReadTypeState(message);
                    }
                }, Throwable::printStackTrace);
    }
}
