/*
 * Loads comments and replies through CommentService, each request on a new thread with results
 * delivered to the view on the main thread. Comment lists reach showComments for any non-null
 * response. A reply response reaches showResult only when its state is "1". Both requests report a
 * stream error by passing null to the view.
 */
package braroria.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVCommentBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import app.common.util.BaseObserver;
import app.braroria.api2.CommentListContract;
import braroria.impl.CommentService;

public class CommentPresenter implements CommentListContract.CommentListPresenter{
    public CommentListContract.CommentListView view;
    public CommentListContract.CommentListRemoteSource model;

    public CommentPresenter(CommentListContract.CommentListView view) {
        this.view = view;
        this.model = new CommentService();
    }

    @Override
    public void requestComments(Map<String, String> map) {
        model.loadComments(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject<List<GVCommentBean>>>() {
            @Override
            public void onNext(GVDataObject<List<GVCommentBean>> listGvDataObject) {
                // A non-null response shows its data even when the state is not "1"; a null
                // response shows nothing.
                if (listGvDataObject != null && listGvDataObject.getState().equals(String.valueOf(1))) {
                    view.showComments(listGvDataObject.getData());
                } else {
                    if (null != listGvDataObject) {
                        view.showComments(listGvDataObject.getData());
                    }
                }


            }

            @Override
            public void onError(Throwable e) {
                view.showComments(null);
            }
        });
    }

    @Override
    public void requestReplies(Map<String, String> map) {
        model.loadReplies(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject listGvDataObject) {
                // Reply responses with any other state, or a null response, are dropped without
                // notifying the view, whereas a stream error sends null.
                if (listGvDataObject != null && listGvDataObject.getState().equals(String.valueOf(1))) {
                    view.showResult(listGvDataObject);
                }


            }

            @Override
            public void onError(Throwable e) {
                view.showResult(null);
            }
        });
    }
}
