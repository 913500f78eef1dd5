/*
 * Sends video play-time, browsing, download, comment, follow and like requests and loads video
 * details, all through a model the constructor creates. Each method builds or receives a parameter
 * map, subscribes on a new thread and observes on the Android main thread. Play-time, browsing and
 * download reports only log the reply. Comments and details go to the view, with null standing for
 * failure. Follow and like results go to a caller-supplied HttpBack, as success with the response
 * or fail with a message.
 */
package com.torvenix.braroria.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.braroria.BraroRiaApplication;
import com.torvenix.braroria.R;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVVideoDetailsBean;
import com.torvenix.braroria.interfaces.HttpBack;
import com.torvenix.braroria.mvp.contract.GVVideoCommentContract;
import com.torvenix.braroria.mvp.model.GVVideoCommentModel;
import com.torvenix.braroria.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GVVideoCommentPresenter implements GVVideoCommentContract.Presenter {

    private GVVideoCommentContract.View mView;
    private GVVideoCommentContract.Model mModel;
    private Context mContext;

    public GVVideoCommentPresenter(Context context, GVVideoCommentContract.View view) {
        this.mView = view;
        mModel = new GVVideoCommentModel();
        mContext = context;
    }

    /**
     * 上报播放时间
     */
    @Override
    public void videoPlayTime(int videoId, long videoSecondWatched) {
        // Ids and watched seconds are sent as decimal strings, e.g. videoId 42 and 15 seconds
        // become "42" and "15".
        Map<String, String> params = GVHttpUtils.getPublicParams(mContext);
        params.put("video_id", String.valueOf(videoId));
        params.put("video_second_watched", String.valueOf(videoSecondWatched));
        mModel.videoPlayTime(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject dataObject) {
                        if (dataObject != null) {
                            // Only a non-null reply is logged, as its message followed by its
                            // state.
                            BmLogUtils.d(dataObject.getMsg() + " " + dataObject.getState());
                        }
                    }

                    // Failures of the play-time report are dropped; neither the view nor the user
                    // is told.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    @Override
    public void userBrowsingReport(String app_id, int video_id) {
        Map<String, String> params = GVHttpUtils.getPublicParams(mContext);
        // The user id is read from SystemUserCache at call time, not passed in by the caller.
        params.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().id));
        params.put("app_id", app_id);
        params.put("video_id", String.valueOf(video_id));
        mModel.userBrowsingReport(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject dataObject) {
                        // The reply is logged as message and state; nothing is sent to the view.
                        BmLogUtils.d(dataObject.getMsg() + " " + dataObject.getState());
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.d(e.getMessage());
                    }
                });
    }

    @Override
    public void downloadReport(long userId, int videoId, String app_id) {
        // Unlike the other reports, the map starts empty instead of from the shared public
        // parameters, so it holds only the three entries below, and the caller supplies the user
        // id.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("app_id", app_id);
        params.put("video_id", String.valueOf(videoId));
        mModel.downloadReport(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject dataObject) {
                        BmLogUtils.d(dataObject.getMsg() + " " + dataObject.getState());
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.d(e.getMessage());
                    }
                });
    }

    @Override
    public void sendComment(Map<String, String> params) {
        mModel.sendComment(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject dataObject) {
                        // The view receives the response object whatever its state and judges
                        // success itself; null from this branch or from an error marks failure.
                        if (dataObject != null) {
                            GVVideoCommentPresenter.this.mView.sendComment(dataObject);
                        } else {
                            GVVideoCommentPresenter.this.mView.sendComment(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        GVVideoCommentPresenter.this.mView.sendComment(null);
                    }
                });
    }

    @Override
    public void getVideoDetailsInfo(Map<String, String> params) {
        // The caller builds the full parameter map. The view gets the details bean only for state
        // "1", and null for any other state or a null reply.
        mModel.getVideoDetailsInfo(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVVideoDetailsBean>>() {
                    @Override
                    public void onNext(GVDataObject<GVVideoDetailsBean> dataObject) {

                        boolean hasData = dataObject != null;
                        if (hasData && dataObject.getState().equals(String.valueOf(1))) {
                            GVVideoDetailsBean videoDetailsBean = dataObject.getData();
                            mView.getVideoDetailsInfo(videoDetailsBean);
                        } else {
                            mView.getVideoDetailsInfo(null);
                        }
                    }
                });
    }

    @Override
    public void videoFollow(Map<String, String> params, HttpBack back) {

        mModel.videoFollow(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {

                    @Override
                    public void onNext(GVDataObject dataObject) {
                        // A null reply becomes an empty object with no message before the state is
                        // read.
                        if (dataObject == null) {
                            dataObject = new GVDataObject<>();
                        }
                        if (dataObject.getState().equals(String.valueOf(1))) {
                            // State "1" calls success with the whole response; any other state
                            // calls fail with the server message.
                            back.success(dataObject);
                            Log.i(BraroRiaApplication.logTag, "video follow ok");
                        } else {
                            back.fail(dataObject.getMsg());
                            Log.i(BraroRiaApplication.logTag, "video follow fail " + dataObject.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error calls fail with a null message and also shows the
                        // network error toast.
                        back.fail(null);
                        BMToast.show(mContext, mContext.getString(R.string.network_err));
                    }
                });
    }


    @Override
    public void videoPraise(Map<String, String> params, HttpBack back) {
        mModel.videoPraise(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {

                    @Override
                    public void onNext(GVDataObject dataObject) {
                        // Same flow as videoFollow: a null reply becomes an empty object, state
                        // "1" calls success and any other state calls fail with the server
                        // message.
                        if (dataObject == null) {
                            dataObject = new GVDataObject<>();
                        }
                        if (dataObject.getState().equals(String.valueOf(1))) {
                            back.success(dataObject);
                            Log.i(BraroRiaApplication.logTag, "video like ok");
                        } else {
                            back.fail(dataObject.getMsg());
                            Log.i(BraroRiaApplication.logTag, "video like fail " + dataObject.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike videoFollow, a transport error here is only logged after fail is
                        // called with null; no toast is shown.
                        back.fail(null);
                        Log.i(BraroRiaApplication.logTag, "video like error " + e.getMessage());
                    }
                });
    }
}
