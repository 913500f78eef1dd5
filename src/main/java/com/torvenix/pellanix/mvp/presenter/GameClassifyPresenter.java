/*
 * Serves a game classification screen by loading category indicator data by type and reporting it
 * to the view, plus two exam-related calls through GameClassifyModel. categoryList retries through
 * RetryWithDelay and delivers either the content or null. is_exam records a positive result in
 * ACache under a key built from the current system user's id, so the flag is kept per user.
 * Neither exam call reports anything to the view.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity;
import com.torvenix.pellanix.mvp.contract.GameClassifyContract;
import com.torvenix.pellanix.mvp.model.GameClassifyModel;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GameClassifyPresenter implements GameClassifyContract.Presenter {

    private GameClassifyContract.View mView;
    private GameClassifyContract.Model mModel;
    private Context mContext;

    public GameClassifyPresenter(Context context, GameClassifyContract.View view) {
        mView = view;
        // The context is kept for the ACache lookup in is_exam.
        mContext = context;
        mModel = new GameClassifyModel();
    }


    @Override
    public void categoryList(String type) {
        // Subscribed on the io scheduler, with RetryWithDelay(2, 3) resubscribing after errors. A
        // non-1 status reports a null category list.
        mModel.categoryList(type)
                .retryWhen(new RetryWithDelay(2, 3))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                })
                .subscribe(new Observer<DataObject<BmIndicatorEntity>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<BmIndicatorEntity> value) {
                        // A null value or view produces no call. With a view, status 1 passes the
                        // content, which may be null, and any other status passes null.
                        if (mView != null && value != null) {
                            if (value.getStatus() == 1) {
                                mView.categoryList(value.getContent());
                            } else {
                                mView.categoryList(null);
                            }

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.categoryList(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override public void pass_the_exam(Map<String, Object> stringObjectMap) {
        // Sends the exam-pass request, and any stream error goes to MySubscriber's own onError.
        mModel.pass_the_exam(stringObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override public void onNext(GVDataObject response) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override public void is_exam(Map<String, Object> stringObjectMap) {

        mModel.is_exam(stringObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override public void onNext(GVDataObject response) {
                        if (response == null ) return;
                        // The state is a string compared with "1": state "1" stores the flag, and
                        // state "0" leaves any earlier stored value untouched.
                        if ( response.getState().equals(String.valueOf(1)) ) {
                            // The key is vow_is_exam followed by the current user's id, so id 42
                            // gives vow_is_exam42, and the stored value is "1".
                            ACache.get(mContext).put("vow_is_exam"+ SystemUserCache.getSystemUserCache().id ,"1");
                        }
                    }

                    @Override public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
