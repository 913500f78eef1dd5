/*
 * Runs the profile header request and the follow-change request. Each stream is subscribed on the
 * io scheduler and observed on the Android main thread, and the result or null is handed to the
 * matching View method. The constructor always creates its own ForumUserModel, so no other Model
 * can be supplied from outside.
 */
package com.torvenix.forum.user.mvp.presenter;

import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ForumUserData;
import com.torvenix.forum.user.mvp.contract.ForumUserContract;
import com.torvenix.forum.user.mvp.model.ForumUserModel;
import com.torvenix.forum.utils.ConstantUtils;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class ForumUserPresenter implements ForumUserContract.Presenter {
    private ForumUserContract.View mView;
    private ForumUserContract.Model mModel;

    public ForumUserPresenter(ForumUserContract.View mView) {
        this.mView = mView;
        mModel = new ForumUserModel();
    }

    @Override
    public void getUserHead(Map<String, String> map) {
        mModel.getUserHead(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForumDataObject<ForumUserData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<ForumUserData> data) {
                        // A header counts as valid only when the wrapper and its data are non-null
                        // and its state equals ConstantUtils.state. Otherwise the View gets null,
                        // the same as on a network error, so View code must handle null.
                        if (data != null && data.getData() != null && TextUtils.equals(ConstantUtils.state, data.getState())) {
                            mView.getUserHead(data.getData());
                        } else {
                            mView.getUserHead(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.getUserHead(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void alterAttention(Map<String, String> map) {
        // The follow response is passed to the View as it is, with no state check; only a stream
        // error turns into null.
        mModel.alterAttention(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject data) {
                        mView.alterAttention(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        mView.alterAttention(null);
                    }
                });
    }
}
