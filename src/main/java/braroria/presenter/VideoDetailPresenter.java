/*
 * Presenter for a video detail screen that sends several video requests through one
 * VideoDetailsService. Each method builds or forwards a parameter map, subscribes on a new thread
 * and observes on the main thread. Results reach the caller through view methods
 * (showVideoDetails, showResult), through a ResultCallback's onSuccess or onFailure, or not at
 * all. The stored Context feeds RequestParams.authParams and the toasts. Each presenter method
 * calls a service method of a different name; for example, reportVideo calls collectVideo.
 */
package braroria.presenter;

import android.content.Context;
import android.util.Log;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.BraroRiaApplication;
import com.torvenix.braroria.bean.GVVideoDetailsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import app.callback4.ResultCallback;
import app.common.util.BaseObserver;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.braroria.api2.VideoDetailsContract;
import app.braroria.feed.RequestParams;
import app.util.ToastUtils;
import braroria.impl.VideoDetailsService;

public class VideoDetailPresenter implements VideoDetailsContract.VideoDetailsPresenter {

    public VideoDetailsContract.VideoDetailsView view;
    public VideoDetailsContract.VideoDetailsRemoteSource model;
    public Context context;

    public VideoDetailPresenter(Context context,VideoDetailsContract.VideoDetailsView view) {
        this.view = view;
        model = new VideoDetailsService();
        this.context = context;
    }

    @Override
    public void requestVideoDetails(Map<String, String> params) {
        // Only onNext is overridden here, so a transport error is left to BaseObserver's own
        // onError.
        model.loadVideoDetails(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject<GVVideoDetailsBean>>() {
                    @Override
                    public void onNext(GVDataObject<GVVideoDetailsBean> data) {
                        // Success requires state "1", and then the payload is passed on. Any other
                        // outcome gives the view null.
                        if (data != null && data.getState().equals(String.valueOf(1))) {
                            GVVideoDetailsBean videoDetailsBean = data.getData();
                            view.showVideoDetails(videoDetailsBean);
                        } else {
                            view.showVideoDetails(null);
                        }
                    }
                });
    }

    @Override
    public void reportVideo(String appName, int videoId) {
        Map<String, String> params = RequestParams.authParams(context);
        // user_id is added from SystemUserCache on top of the auth parameters, and the appName
        // argument is sent under app_id. The request goes through collectVideo.
        params.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().userId));
        params.put("app_id", appName);
        params.put("video_id", String.valueOf(videoId));

        model.collectVideo(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject data) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    @Override
    public void likeVideo(Map<String, String> params) {
        // Sent through shareVideo. Both branches end in the same call, so the view gets the raw
        // response, or null, and must check its state itself.
        model.shareVideo(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject data) {
                        if (data != null) {
                            view.showResult(data);
                        } else {
                            view.showResult(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showResult(null);
                    }
                });
    }

    @Override
    public void updateWatchProgress(int videoId, long videoSecondWatched) {
        Map<String, String> params = RequestParams.authParams(context);
        // The video id and the watched seconds are sent as strings of their int and long values,
        // through followAuthor.
        params.put("video_id", String.valueOf(videoId));
        params.put("video_second_watched", String.valueOf(videoSecondWatched));
        model.followAuthor(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject data) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    @Override
    public void requestRelated(Map<String, String> params, ResultCallback onResult) {
        // Sent through downloadVideo. The outcome goes to onResult rather than to the view.
        model.downloadVideo(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject data) {
                        // A null response is replaced by a new object so the state check and
                        // getMsg below run on an object rather than a null reference.
                        if (data == null) {
                            data = new GVDataObject();
                        }

                        if (data.getState().equals(String.valueOf(1))) {
                            // On success onSuccess receives the whole response. Otherwise
                            // onFailure gets the server message and the failure is logged with it.
                            onResult.onSuccess(data);
                            Log.i(BraroRiaApplication.logTag, "video follow ok");
                        } else {
                            onResult.onFailure(data.getMsg());
                            Log.i(BraroRiaApplication.logTag, "video follow fail " + data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On a transport error onFailure receives null, and the network error
                        // string is toasted.
                        onResult.onFailure(null);
                        ToastUtils.showToast(context,context.getString(R.string.network_err));
                    }
                });
    }

    @Override
    public void recordBehaviour(long userId, int videoId, String appId) {
        // Unlike the other requests, this map starts empty, with no auth parameters. userId comes
        // from the caller, and every value is sent as a string through reportVideoRemote.
        Map<String, String> params = new HashMap<>();
        params.put("user_id", String.valueOf(userId));
        params.put("app_id", appId);
        params.put("video_id", String.valueOf(videoId));
        model.reportVideoRemote(params).
                subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject data) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                });
    }

    @Override
    public void requestDetails(Map<String, String> params, ResultCallback onResult) {
        // Sent through likeVideoRemote, with the same null replacement, success test and callback
        // use as requestRelated.
        model.likeVideoRemote(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject data) {
                        if (data == null) {
                            data = new GVDataObject();
                        }

                        if (data.getState().equals(String.valueOf(1))) {
                            onResult.onSuccess(data);
                            Log.i(BraroRiaApplication.logTag, "video like ok");
                        } else {
                            onResult.onFailure(data.getMsg());
                            Log.i(BraroRiaApplication.logTag, "video like fail " + data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Errors call onFailure with null and log the exception message. Unlike
                        // requestRelated, no toast is shown.
                        onResult.onFailure(null);
                        Log.i(BraroRiaApplication.logTag, "video like error " + t.getMessage());
                    }
                });
    }
}
