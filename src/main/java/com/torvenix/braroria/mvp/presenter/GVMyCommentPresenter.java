/*
 * Fetches the user's comment list and toggles praise on a comment through a GVMyCommentModel it
 * creates itself. Each request starts on a new thread, and results reach the view on the main
 * thread.
 */
package com.torvenix.braroria.mvp.presenter;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.braroria.bean.GVCommentBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.mvp.contract.GVMyCommentContract;
import com.torvenix.braroria.mvp.model.GVMyCommentModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class GVMyCommentPresenter implements GVMyCommentContract.Presenter {
    private GVMyCommentContract.View mView;
    private GVMyCommentContract.Model mModel;

    public GVMyCommentPresenter(GVMyCommentContract.View view){
        mView = view;
        mModel = new GVMyCommentModel();
    }
    @Override
    public void getCommentBeanList(Map<String, String> params) {
        mModel.getCommentBeanList(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<GVCommentBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVCommentBean>> o) {
                        // Any non-null response hands its data to the view regardless of state, a
                        // null response calls nothing, and an error hands null, so null in the
                        // view can mean a failure or a reply without data.
                        if (o != null && o.getState().equals(String.valueOf(1))){
                            mView.getCommentBeanList(o.getData());
                        } else if(o != null) {
                            mView.getCommentBeanList(o.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getCommentBeanList(null);

                    }
                });
    }

    @Override
    public void alterPraise(Map<String, String> params) {
        mModel.alterPraise(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject res) {
                        // The view hears about a praise change only when the state is "1". A
                        // failed state, a null response and a network error are all silent, so the
                        // view gets no failure signal from this call.
                        if (res != null && res.getState().equals(String.valueOf(1))) {
                            mView.alterPraise(res);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
