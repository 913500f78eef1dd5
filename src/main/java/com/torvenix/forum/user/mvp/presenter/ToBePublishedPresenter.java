/*
 * Loads the ToBePulishedData list off the main thread and delivers it to the View on the main
 * thread. Each outcome is mapped to a distinct value: a list with items, an empty list, or null.
 */
package com.torvenix.forum.user.mvp.presenter;

import android.text.TextUtils;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ToBePulishedData;
import com.torvenix.forum.user.mvp.contract.ToBePublishedContract;
import com.torvenix.forum.user.mvp.model.ToBePublishedModel;
import com.torvenix.forum.utils.ConstantUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ToBePublishedPresenter implements ToBePublishedContract.Presenter {
    private ToBePublishedContract.View mView;
    private ToBePublishedContract.Model mModel;

    public ToBePublishedPresenter(ToBePublishedContract.View mView) {
        this.mView = mView;
        mModel = new ToBePublishedModel();
    }

    @Override
    public void getInterface(Map<String, String> map) {
        mModel.getInterface(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ForumDataObject<List<ToBePulishedData>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<ToBePulishedData>> data) {
                        // A non-empty list whose state equals ConstantUtils.state is passed on as
                        // it is. A null wrapper, null or empty data, or any other state gives the
                        // View an empty list instead of null.
                        if (data != null && data.getData() != null && data.getData().size() > 0 && TextUtils.equals(ConstantUtils.state, data.getState())) {
                            mView.getInterface(data.getData());
                        } else {
                            mView.getInterface(new ArrayList<>());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Only a stream error gives null, so the View can tell a failed request
                        // (null) from a successful one with nothing to show (an empty list).
                        mView.getInterface(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
