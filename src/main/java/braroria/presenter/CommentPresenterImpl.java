/*
 * Drives comment requests for a screen. Each public method builds or accepts a string parameter
 * map and passes it to one call on the remote source in api. It runs that request on a fresh
 * background thread and delivers the result on the Android main thread. A response state of "1"
 * counts as success, and any other state sends the response message down a failure path.
 * requestComments reports to the HomeCommentsView held in view, while the other methods report
 * through a ResultCallback given with each call. Every onNext here swaps a null response for an
 * empty GVDataObject before reading its state.
 */
package braroria.presenter;

import android.content.Context;

import app.callback4.ResultCallback;
import app.common.util.BaseObserver;
import app.braroria.api2.CommentContract;
import app.braroria.feed.RequestParams;
import app.util.ToastUtils;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.bean.GVCommentReplys;
import com.torvenix.braroria.bean.GVHomeCommentsBean;
import braroria.impl.BraroRiaCommentService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CommentPresenterImpl implements CommentContract.CommentPresenter {

    /**
     * Receives results only from requestComments; the other methods report through their callback
     * arguments instead.
     */
    public CommentContract.HomeCommentsView view;
    /**
     * Set in the constructor to a BraroRiaCommentService; every request in this class goes through
     * it.
     */
    public CommentContract.CommentRemoteSource api;
    /**
     * Used to build base request parameters, show toasts and read the localized network error
     * string.
     */
    public Context context;

    public CommentPresenterImpl(Context context, CommentContract.HomeCommentsView view) {
        this.view = view;
        this.context = context;
        this.api = new BraroRiaCommentService();
    }

    /**
     * Sends params to reportComment. On state "1" it passes the whole response to onSuccess; any
     * other state passes the response message to onFailure. A transport error passes null to
     * onFailure. Neither failure path shows a toast.
     */
    public void loadResult(Map<String, String> params, final ResultCallback callback) {
        api.reportComment(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject lebaoBean) {
                // Replaces a null response with an empty object so that the state check below
                // reads an object rather than null; no fallback message is set on this path.
                if(lebaoBean == null){
                    lebaoBean = new GVDataObject();
                }
                // String.valueOf(1) yields "1", the success state compared throughout this class.
                if (lebaoBean.getState().equals(String.valueOf(1))) {
                    callback.onSuccess(lebaoBean);
                } else {
                    callback.onFailure(lebaoBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Transport errors pass null here, whereas fetchReplys, postReply and postComment
                // pass an empty string.
                callback.onFailure(null);
            }
        });
    }

    @Override
    public void requestComments(String videoId, int pageStart, int pageMax) {
        Map<String, String> params = RequestParams.baseParams(context);
        params.put("video_id", videoId);
        params.put("page_start", String.valueOf(pageStart));
        params.put("page_max", String.valueOf(pageMax));

        api.loadHomeComments(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject<GVHomeCommentsBean>>() {
            @Override
            public void onNext(GVDataObject<GVHomeCommentsBean> bean) {
                if (bean == null) {
                    bean = new GVDataObject<>();
                    // The fallback message is what the toast in the failure branch shows when the
                    // server returned nothing.
                    bean.setMsg("操作失败");
                }
                if (bean.getState().equals(String.valueOf(1))) {
                    GVHomeCommentsBean commentsBean = bean.getData();
                    view.showHomeComments(commentsBean);
                } else {
                    // A failed state still calls the view, with null, before the response message
                    // is toasted.
                    view.showHomeComments(null);
                    ToastUtils.show(context, bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showHomeComments(null);
                // Transport errors toast the localized network error string instead of a server
                // message.
                ToastUtils.show(context, context.getString(R.string.network_err));
            }
        });
    }

    @Override
    public void fetchReplys(Map<String, String> params, final ResultCallback<GVDataObject<GVCommentReplys>> callback) {
        api.loadReplys(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject<GVCommentReplys>>() {
            @Override
            public void onNext(GVDataObject<GVCommentReplys> bean) {
                if (bean == null) {
                    bean = new GVDataObject<>();
                    bean.setMsg("操作失败");
                }
                if (bean.getState().equals(String.valueOf(1))) {
                    callback.onSuccess(bean);
                } else {
                    // On failure a toast is shown and the callback is told of the failure.
                    ToastUtils.show(context, bean.getMsg());
                    callback.onFailure(bean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(context, context.getString(R.string.network_err));
                callback.onFailure("");
            }
        });
    }

    @Override
    public void fetchComments(Map<String, String> params, final ResultCallback callback) {
        api.likeComment(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject lebaoBean) {
                if(lebaoBean == null){
                    lebaoBean = new GVDataObject();
                }
                if (lebaoBean.getState().equals(String.valueOf(1))) {
                    callback.onSuccess(lebaoBean);
                } else {
                    callback.onFailure(lebaoBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure(null);
            }
        });
    }

    @Override
    public void postReply(String commentId, String content, String at, String imei, final ResultCallback<GVDataObject> callback) {
        Map<String, String> params = RequestParams.baseParams(context);
        params.put("video_id", commentId);
        params.put("content", content);
        params.put("user_ids", at);
        params.put("imei", imei);
        api.addComment(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject baby) {
                if (baby == null) {
                    baby = new GVDataObject();
                    baby.setMsg("操作失败");
                }
                if (baby.getState().equals(String.valueOf(1))) {
                    callback.onSuccess(baby);
                } else {
                    ToastUtils.show(context, baby.getMsg());
                    callback.onFailure(baby.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(context, context.getString(R.string.network_err));
                callback.onFailure("");
            }
        });
    }

    @Override
    public void postComment(String videoId, String content, String at, String atName, String imei, final ResultCallback<GVDataObject> callback) {
        Map<String, String> params = RequestParams.baseParams(context);
        params.put("comment_id", videoId);
        params.put("content", content);
        params.put("by_user_id", at);
        params.put("user_ids", atName);
        params.put("imei", imei);

        api.deleteComment(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject baby) {
                if (baby == null) {
                    baby = new GVDataObject();
                    baby.setMsg("操作失败");
                }
                if (baby.getState().equals(String.valueOf(1))) {
                    callback.onSuccess(baby);
                } else {
                    ToastUtils.show(context, baby.getMsg());
                    callback.onFailure(baby.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(context, context.getString(R.string.network_err));
                callback.onFailure("");
            }
        });

    }
}
