/*
 * Loads, deletes, applies and adds tags for a video. Each request is built from the common
 * GVHttpUtils parameters plus per-call keys, runs on a new thread, and returns its result on the
 * main thread. Only getTags checks the state itself. deleteTag, videoTag and addTag pass the whole
 * response to the view, which must judge success. A null response becomes an empty object with a
 * fixed failure message. Transport errors show network_err, except in getTags, where the view
 * receives null.
 */
package com.torvenix.braroria.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.braroria.R;
import com.torvenix.braroria.bean.CommonlyTags;
import com.torvenix.braroria.bean.GVCommentHotSelfTags;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.mvp.contract.GVCommentTagContract;
import com.torvenix.braroria.mvp.model.GVCommentTagModel;
import com.torvenix.braroria.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class GVCommentTagPresenter implements GVCommentTagContract.Persenter {

    private GVCommentTagContract.Model model;
    private GVCommentTagContract.View view;
    private Context context;

    public GVCommentTagPresenter(Context context, GVCommentTagContract.View view) {
        this.view = view;
        this.context = context;
        model = new GVCommentTagModel();
    }

    @Override
    public void getTags(String videoId) {
        Map<String, String> params = GVHttpUtils.getPublicParams(context);
        params.put("video_id", videoId);
        model.getTags(params).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVCommentHotSelfTags>>() {
                    @Override
                    public void onNext(GVDataObject<GVCommentHotSelfTags> responseDataObject) {
                        if (responseDataObject == null) {
                            responseDataObject = new GVDataObject<>();
                            responseDataObject.setMsg("操作失败");
                        }
                        // On state "1" the view gets the data, which may itself be null. Any other
                        // state only shows a toast, and tagsRefreshView is not called.
                        if (responseDataObject.getState().equals(String.valueOf(1))) {
                            GVCommentHotSelfTags objects = responseDataObject.getData();
                            view.tagsRefreshView(objects);
                        } else {
                            BMToast.show(context, responseDataObject.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error refreshes the view with null and shows no toast, the
                        // reverse of the rejected-state branch.
                        view.tagsRefreshView(null);
                    }
                });
    }

    @Override
    public void deleteTag(CommonlyTags commonlyTags, String videoId) {
        Map<String, String> params = GVHttpUtils.getPublicParams(context);
        // The tag id comes from commonlyTags.getId() as a string. The same CommonlyTags object is
        // handed back to the view so it knows which tag the response concerns.
        params.put("tag_id", String.valueOf(commonlyTags.getId()));
        params.put("video_id", videoId);
        model.deleteTag(params).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject responseDataObject) {
                        if (responseDataObject == null) {
                            responseDataObject = new GVDataObject<>();
                            responseDataObject.setMsg("操作失败");
                        }
                        // The response is passed on whatever its state, together with the tag that
                        // was sent, so the view decides whether to drop the tag.
                        view.deleteSuccess(responseDataObject, commonlyTags);

                    }

                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(context, context.getString(R.string.network_err));
                    }
                });
    }

    @Override
    public void videoTag(String videoId, String tagId, String flag) {
        Map<String, String> params = GVHttpUtils.getPublicParams(context);
        params.put("video_id", videoId);
        params.put("tag_id", tagId);
        // flag is forwarded exactly as the caller gives it.
        params.put("flag", flag);
        model.videoTag(params).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject responseDataObject) {
                        if (responseDataObject == null) {
                            responseDataObject = new GVDataObject<>();
                            responseDataObject.setMsg("操作失败");
                        }
                        view.videoTagSuccess(responseDataObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(context, context.getString(R.string.network_err));
                    }
                });
    }

    @Override
    public void addTag(String videoId, String content, String flag) {
        Map<String, String> params = GVHttpUtils.getPublicParams(context);
        // With a String argument, String.valueOf returns the same text, except that a null videoId
        // becomes the four-character string "null".
        params.put("video_id", String.valueOf(videoId));
        params.put("flag", flag);
        params.put("content", content);
        model.addTag(params).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject responseDataObject) {
                        if (responseDataObject == null) {
                            responseDataObject = new GVDataObject<>();
                            responseDataObject.setMsg("操作失败");
                        }
                        // addSuccess receives the response regardless of its state. On a transport
                        // error below, only a toast is shown and the view gets no call.
                        view.addSuccess(responseDataObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(context, context.getString(R.string.network_err));
                    }
                });
    }
}
