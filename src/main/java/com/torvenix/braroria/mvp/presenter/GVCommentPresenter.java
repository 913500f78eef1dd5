/*
 * Loads a video's comments and replies, likes videos and comments, and posts comments and replies.
 * Each method adds its own keys to the shared public parameters from GVHttpUtils and subscribes on
 * a fresh thread from Schedulers.newThread(). Results are handled on the main thread. Comment
 * loading reports to the view, and the other calls report to a caller-supplied HttpBack. A
 * response counts as success only when its state string is "1". On failure, most methods show a
 * toast, either the server's message or the network_err string, and several also call fail.
 */
package com.torvenix.braroria.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.braroria.R;
import com.torvenix.braroria.bean.GVCommentReplys;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVHomeCommentsBean;
import com.torvenix.braroria.interfaces.HttpBack;
import com.torvenix.braroria.mvp.contract.GVCommentContract;
import com.torvenix.braroria.mvp.model.GVCommentModel;
import com.torvenix.braroria.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GVCommentPresenter implements GVCommentContract.Persenter {

    private GVCommentContract.Model model;
    private GVCommentContract.View view;
    /**
     * The context is used both to build the common request parameters and to show toasts.
     */
    private Context context;

    public GVCommentPresenter(Context context, GVCommentContract.View view) {
        this.view = view;
        this.context = context;
        model = new GVCommentModel();
    }

    @Override
    public void videoComments(String videoId, int page_start, int page_max) {
        // Starts from the common parameters and adds the per-call keys. The paging numbers go out
        // as decimal strings, so page_start 2 and page_max 20 become "2" and "20".
        Map<String, String> params = GVHttpUtils.getPublicParams(context);
        params.put("video_id", videoId);
        params.put("page_start", String.valueOf(page_start));
        params.put("page_max", String.valueOf(page_max));
        // Each request gets a new thread from Schedulers.newThread(), and its result still comes
        // back on the main thread.
        model.videoComments(params).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVHomeCommentsBean>>() {
                    @Override
                    public void onNext(GVDataObject<GVHomeCommentsBean> responseDataObject) {
                        // A null response is replaced by a new empty object whose message is set
                        // to a fixed failure text, which the else branch shows as a toast.
                        if (responseDataObject == null) {
                            responseDataObject = new GVDataObject<>();
                            responseDataObject.setMsg("操作失败");
                        }
                        if (responseDataObject.getState().equals(String.valueOf(1))) {
                            GVHomeCommentsBean object = responseDataObject.getData();
                            view.commentsRefreshView(object);
                        } else {
                            // On any state other than "1", the view is refreshed with null and the
                            // server's message is toasted.
                            view.commentsRefreshView(null);
                            BMToast.show(context, responseDataObject.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error also refreshes the view with null, but the toast uses
                        // the generic network_err string instead of a server message.
                        view.commentsRefreshView(null);
                        BMToast.show(context, context.getString(R.string.network_err));
                    }
                });
    }

    /**
     * Passes the whole response to httpBack.success on state "1", and otherwise passes the
     * server's message to fail.
     */
    public void videoPraise(Map<String, String> params, final HttpBack httpBack) {
        model.videoPraise(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject responseDataObject) {
                        // Unlike in videoComments, the substitute object here is given no message.
                        if (responseDataObject == null) {
                            responseDataObject = new GVDataObject();
                        }
                        if (responseDataObject.getState().equals(String.valueOf(1))) {
                            httpBack.success(responseDataObject);
                        } else {
                            httpBack.fail(responseDataObject.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error calls fail(null) and shows no toast, so the caller
                        // decides what to display.
                        httpBack.fail(null);
                    }
                });
    }

    /**
     * Follows videoPraise step for step, but the request goes through model.commentPraise.
     */
    @Override
    public void commentPraise(Map<String, String> params, final HttpBack httpBack) {
        model.commentPraise(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject responseDataObject) {
                        if (responseDataObject == null) {
                            responseDataObject = new GVDataObject();
                        }
                        if (responseDataObject.getState().equals(String.valueOf(1))) {
                            httpBack.success(responseDataObject);
                        } else {
                            httpBack.fail(responseDataObject.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        httpBack.fail(null);
                    }
                });
    }

    @Override
    public void getMoreReply(Map<String, String> params, final HttpBack<GVDataObject<GVCommentReplys>> httpBack) {
        // httpBack is called only on state "1". Other states and transport errors show a toast and
        // never reach httpBack.
        model.getMoreReply(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVCommentReplys>>() {
                    @Override
                    public void onNext(GVDataObject<GVCommentReplys> responseDataObject) {
                        if (responseDataObject == null) {
                            responseDataObject = new GVDataObject<>();
                            responseDataObject.setMsg("操作失败");
                        }
                        if (responseDataObject.getState().equals(String.valueOf(1))) {
                            httpBack.success(responseDataObject);
                        } else {
                            BMToast.show(context, responseDataObject.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(context, context.getString(R.string.network_err));
                    }
                });
    }

    @Override
    public void sendComment(String videoId, String content, String user_ids, String imei, final HttpBack<GVDataObject> httpBack) {
        // Posts a new comment on videoId. user_ids and imei are forwarded unchanged alongside the
        // content.
        Map<String, String> params = GVHttpUtils.getPublicParams(context);
        params.put("video_id", videoId);
        params.put("content", content);
        params.put("user_ids", user_ids);
        params.put("imei", imei);
        model.sendComment(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject result) {
                        if (result == null) {
                            result = new GVDataObject();
                            result.setMsg("操作失败");
                        }
                        if (result.getState().equals(String.valueOf(1))) {
                            httpBack.success(result);
                        } else {
                            // On a rejected post the server's message is toasted here and also
                            // passed to fail, so the caller receives text that has already been
                            // shown.
                            BMToast.show(context, result.getMsg());
                            httpBack.fail(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(context, context.getString(R.string.network_err));
                        // A transport error toasts network_err and then calls fail with an empty
                        // string rather than null.
                        httpBack.fail("");
                    }
                });
    }

    @Override
    public void sendCommentReply(String comment_id, String content, String by_user_id, String user_ids, String imei, final HttpBack<GVDataObject> httpBack) {
        Map<String, String> params = GVHttpUtils.getPublicParams(context);
        params.put("comment_id", comment_id);
        params.put("content", content);
        params.put("by_user_id", by_user_id);
        params.put("user_ids", user_ids);
        params.put("imei", imei);
        model.sendCommentReply(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject result) {
                        if (result == null) {
                            result = new GVDataObject();
                            result.setMsg("操作失败");
                        }
                        if (result.getState().equals(String.valueOf(1))) {
                            httpBack.success(result);
                        } else {
                            BMToast.show(context, result.getMsg());
                            httpBack.fail(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(context, context.getString(R.string.network_err));
                        httpBack.fail("");
                    }
                });
    }

}
