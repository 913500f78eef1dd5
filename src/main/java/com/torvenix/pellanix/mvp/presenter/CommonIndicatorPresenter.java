/*
 * Loads tab indicator data by type and tag lists by numeric id, and passes each result, or null,
 * to the view. Both requests use the same chain: retry through RetryWithDelay(2, 3), subscribe and
 * observe on the main thread, and empty doOnSubscribe and doFinally hooks. Failures reach the view
 * only as a null value, so null is the view's signal that there is nothing to show.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity;
import com.torvenix.pellanix.mvp.contract.CommonIndicatorContract;
import com.torvenix.pellanix.mvp.model.CommonIndicatorModel;
import com.torvenix.pellanix.util.MD5Util;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class CommonIndicatorPresenter extends BasePresenter implements CommonIndicatorContract.Presenter {
    private CommonIndicatorContract.View mView;
    private CommonIndicatorContract.Model mModel;

    public CommonIndicatorPresenter(CommonIndicatorContract.View view) {
        mView = view;
        mModel = new CommonIndicatorModel();
    }

    @Override
    public void getTabIndicatorList(String type) {
        // Any status other than 1 becomes null, so the view gets either the server's content or
        // null, never a rejected payload.
        mModel.getTabIndicatorList(type)
                .retryWhen(new RetryWithDelay(2, 3))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new Observer<DataObject<BmIndicatorEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<BmIndicatorEntity> value) {
                        if (mView != null && value != null) {
                            // With both view and value present, status 1 forwards the content as
                            // it is, which may itself be null.
                            if (value.getStatus() == 1) {
                                mView.getTabIndicatorList(value.getContent());
                            } else {
                                mView.getTabIndicatorList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getTabIndicatorList(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override public void getTagsList(Context context,int position) {
        // Starts from the shared public parameters built by MD5Util.getPublicParams and adds the
        // position argument under the key id before the request starts.
        Map<String,Object> params = MD5Util.getPublicParams(context);
        params.put("id",position);
        mModel.getTgsList(params)
                .retryWhen(new RetryWithDelay(2, 3))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new Observer<DataObject<List<TagListEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<TagListEntity>> value) {
                        if (mView == null){
                            return;
                        }
                        // Unlike getTabIndicatorList, this path does not check the status. The
                        // content is forwarded whatever the server status was.
                        mView.setTagsList(value.getContent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stream errors end in the same null call that an absent content value
                        // produces.
                        mView.setTagsList(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
