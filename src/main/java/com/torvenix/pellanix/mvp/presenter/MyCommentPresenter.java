/*
 * Fetches the user's comment list through MyCommentModel's RxJava Observable, running the request
 * on the io scheduler and delivering results on the Android main thread. Each emission or error
 * produces at most one myComment call on a non-null view, with null meaning failure or no data.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo;
import com.torvenix.pellanix.mvp.contract.MyCommentContract;
import com.torvenix.pellanix.mvp.model.MyCommentModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class MyCommentPresenter implements MyCommentContract.Presenter {

    private MyCommentContract.View mView;
    private MyCommentContract.Model mModel;

    public MyCommentPresenter(MyCommentContract.View view) {
        mView = view;
        mModel = new MyCommentModel();
    }

    @Override
    public void myComment(Map<String, Object> params) {
        // subscribeOn(io) keeps the network work off the main thread, and observeOn(mainThread)
        // lets the callbacks touch the view.
        mModel.myComment(params)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<CommentListInfo>>>() {
                    @Override
                    public void onNext(DataObject<List<CommentListInfo>> dataObject) {
                        // All four conditions must hold to pass data: a reply, content, a view and
                        // status 1; for example, status 1 with null content still yields
                        // myComment(null).
                        if (dataObject != null && dataObject.getContent() != null && mView != null && dataObject.getStatus() == 1) {
                            mView.myComment(dataObject.getContent());
                        }else{
                            if (mView != null) {
                                mView.myComment(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors map to the same null result as a rejected status, and nothing is
                        // sent when the view is null.
                        if (mView != null) {
                            mView.myComment(null);
                        }
                    }
                });
    }
}
