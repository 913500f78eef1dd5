package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.torvenix.pellanix.mvp.contract.UserMessageReadIdContract;
import com.torvenix.pellanix.mvp.model.UserMessageReadIdModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * @description  将某条消息标为已读: the reply reaches the view; a failed request leaves it as it was.
 */
public class UserMessageReadIdPresenter implements UserMessageReadIdContract.Presenter {

    private Context mContext;
    private UserMessageReadIdContract.Model mModel;
    private UserMessageReadIdContract.View mView;

    public UserMessageReadIdPresenter(Context context, UserMessageReadIdContract.View view) {
        this.mContext = context;
        this.mView = view;
        this.mModel = new UserMessageReadIdModel();
    }

    @Override
    public void setMsgReadIdState(Map<String, Object> params) {
        mModel.setMsgReadIdState(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(message -> {
                    if (mView != null) {
                        mView.getMsgReadIdState(message);
                    }
                }, Throwable::printStackTrace);
    }
}
