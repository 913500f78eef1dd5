/*
 * Talks to VideoService for the home video feed and a set of per-video actions, each a one-shot
 * request that runs off the main thread and reports back on it. requestFeed builds its own
 * parameter map from device, channel and token data. It shows the feed or, when the server rejects
 * the token, notifies SystemUserCache and hands the raw response to showHome. Several calls start
 * from RequestParams.authParams(context), and others build a map from the cached user. Results
 * reach the view, a ResultCallback, a toast, an EventBus event or a preference, and some are
 * discarded.
 */
package braroria.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.utils.SystemUtil;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.BraroRiaApplication;
import com.torvenix.braroria.bean.GVHomeBean;
import com.torvenix.braroria.bean.GVUserBehaviour;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.VideoHomeDataRequest;
import com.torvenix.braroria.bean.VideoShareBean;
import com.torvenix.braroria.event.InterestRefreshEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.config5.prefs.PrefHelper;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.util.ChannelUtils;
import app.util.ToastUtils;
import app.common.util.BaseObserver;
import app.callback4.ResultCallback;
import app.braroria.api2.VideoFeedContract;
import braroria.impl.VideoService;
import app.braroria.feed.RequestParams;

/**
 * Suppresses the CheckResult lint check for every method in the class.
 */
@SuppressLint("CheckResult")
public class VideoHomePresenter implements VideoFeedContract.VideoFeedPresenter {
    public VideoFeedContract.VideoFeedView view;
    public VideoFeedContract.VideoFeedRemoteSource model;
    public Context context;

    public VideoHomePresenter(Context context, VideoFeedContract.VideoFeedView view) {
        this.view = view;
        this.model = new VideoService();
        this.context = context;
    }

    @Override
    public void requestFeed(VideoHomeDataRequest videoHomeDataRequest) {
        // The feed map is built by hand rather than from RequestParams.authParams. It carries the
        // platform, the device id, a fixed platform_id "1" and the channel type.
        Map<String, String> map = new HashMap<>();
        map.put("mobile_platform", "android");
        // The device identifier from SystemUtil is sent as temporary_user_id, next to a token that
        // may be empty.
        String deviceId = SystemUtil.Companion.getImei(context);
        map.put("temporary_user_id", deviceId);
        map.put("platform_id", "1");

        String channel = ChannelUtils.getChannelType(context);
        map.put("statistics_no", channel);
        // A null or empty token is normalised to "" on the request object itself before it is
        // copied into the map.
        if (TextUtils.isEmpty(videoHomeDataRequest.getToken())) {
            videoHomeDataRequest.setToken("");
        }
        map.put("token",videoHomeDataRequest.getToken());
        GVUserBehaviour user_behaviour = videoHomeDataRequest.getUser_behaviour();
        // The behaviour bean is serialised to JSON with Gson and sent only when present; otherwise
        // the key is left out entirely.
        if (user_behaviour != null) {
            map.put("user_behaviour", (new Gson()).toJson(user_behaviour));
        }
        model.loadHomeFeed(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject<GVHomeBean>>() {
            @Override
            public void onNext(GVDataObject<GVHomeBean> gvHomeBeanGvDataObject) {
                // Success means state "1"; the feed list and the server's behaviour object are
                // passed together to showFeed.
                if (gvHomeBeanGvDataObject != null && gvHomeBeanGvDataObject.getState().equals(String.valueOf(1))) {
                    GVHomeBean data = gvHomeBeanGvDataObject.getData();
                    // A success response with no payload is treated like a failed load.
                    if (data == null) {
                        view.showFeed(null, null);
                        return;
                    }
                    List<BraroRiaHomeBean> videoBeans = data.getVideo_infos();
                    GVUserBehaviour user_behaviour = data.getUser_behaviour();
                    view.showFeed(videoBeans, user_behaviour);
                } else {
                    // state 0 with a message about the token: the server rejected the token
                    if (gvHomeBeanGvDataObject != null && gvHomeBeanGvDataObject.getState().equals(String.valueOf(0)) && gvHomeBeanGvDataObject.getMsg() != null && gvHomeBeanGvDataObject.getMsg().contains("token")) {
                        // The user cache is notified first, then showHome receives the whole
                        // response instead of showFeed. For example, state "0" with msg "token
                        // expired" takes this branch, while state "0" with msg "busy", or state
                        // "2", falls through to showFeed(null, null).
                        SystemUserCache.accessor.onTokenInvalid();
                        view.showHome(gvHomeBeanGvDataObject);
                    } else {
                        view.showFeed(null,null);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showFeed(null,null);
            }
        });
    }

    @Override
    public void requestFollow(Map<String, String> map, final ResultCallback callback) {
        // Sends the caller's map to recordShare. State "1" yields onSuccess with the whole
        // response; anything else yields onFailure with the server message.
        model.recordShare(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject gvDataObject) {
                // A null response becomes an empty GVDataObject, so the state and message reads
                // below run on an object instead of null.
                if (gvDataObject == null) {
                    gvDataObject = new GVDataObject();
                }
                if (gvDataObject.getState().equals(String.valueOf(1))) {
                    callback.onSuccess(gvDataObject);
                    Log.i(BraroRiaApplication.logTag, "video follow ok");
                } else {
                    callback.onFailure(gvDataObject.getMsg());
                    Log.i(BraroRiaApplication.logTag, "video follow fail " + gvDataObject.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error passes a null message to the callback, and the network error toast is
                // shown here as well.
                callback.onFailure(null);
                ToastUtils.show(context, context.getString(R.string.network_err));
            }
        });
    }

    @Override
    public void requestLike(Map<String, String> map, final ResultCallback callback) {
        // Same callback contract as requestFollow but through loadHotFeed; an error is only
        // logged, with no toast.
        model.loadHotFeed(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject gvDataObject) {
                if (gvDataObject == null) {
                    gvDataObject = new GVDataObject();
                }
                if (gvDataObject.getState().equals(String.valueOf(1))) {
                    callback.onSuccess(gvDataObject);
                    Log.i(BraroRiaApplication.logTag, "video like ok");
                } else {
                    callback.onFailure(gvDataObject.getMsg());
                    Log.i(BraroRiaApplication.logTag, "video like fail " + gvDataObject.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure(null);
                Log.i(BraroRiaApplication.logTag, "video like error " + e.getMessage());
            }
        });
    }

    @Override
    public void onFeedSelected(int video_id) {
        // The auth parameters plus the video id go to deleteVideo; the response and any error are
        // ignored, so the caller gets no signal either way.
        Map<String, String> map = RequestParams.authParams(context);
        map.put("video_id", String.valueOf(video_id));
        model.deleteVideo(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject gvDataObject) {
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void updateWatchProgress(int video_id, long second) {

        // Watched seconds are sent as a string, so 125L becomes "125", together with the video id,
        // to loadFollowFeed; the outcome is discarded.
        Map<String, String> map = RequestParams.authParams(context);
        map.put("video_id", String.valueOf(video_id));
        map.put("video_second_watched", String.valueOf(second));
        model.loadFollowFeed(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject gvDataObject) {
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void requestShare(int video_id, final ResultCallback<VideoShareBean> callback) {
        // Only the video id is passed, as a string, with no auth parameters.
        model.loadShareInfo(String.valueOf(video_id)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject<VideoShareBean>>() {
            @Override
            public void onNext(GVDataObject<VideoShareBean> gvDataObject) {
                // A null response is replaced by an object with a fixed failure message, so a
                // missing reply still carries text for the failure path.
                if (gvDataObject == null) {
                    gvDataObject = new GVDataObject<>();
                    gvDataObject.setMsg("操作失败");
                }
                if (gvDataObject.getState().equals(String.valueOf(1))) {
                    // On success the callback gets the share bean itself, not the wrapper, unlike
                    // requestFollow and requestLike.
                    callback.onSuccess(gvDataObject.getData());
                } else {
                    callback.onFailure(gvDataObject.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFailure(null);
                ToastUtils.show(context, context.getString(R.string.network_err));
            }
        });
    }

    @Override
    public void loadFeed() {
        // This map is Map<String, Object> and takes the token from the cached user instead of
        // authParams. It goes to uploadBehaviour on the io scheduler, the only call here not
        // subscribed on a new thread.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SystemUserCache.loadUserCache().token);
        map.put("platform_id", "1");
        map.put("statistics_no", ChannelUtils.getChannelType(context));
        model.uploadBehaviour(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject app) {
                // Unlike the other observers, this one calls through to BaseObserver's onNext and
                // onError before its own handling.
                super.onNext(app);
                if (null == app) {
                    return;
                }
                String state = app.getState();
                // On state "1" a per-user key is written, built as "is_exam" plus the cached user
                // id, so user 1001 gives "is_exam1001" set to "1". Other states leave the key
                // unchanged.
                if (state.equals(String.valueOf(1))) {
                    //标记测试数据已经上传过了
                    PrefHelper.Companion.getInstance(context).putString("is_exam" + SystemUserCache.loadUserCache().userId, "1");

                }

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });

    }

    @Override
    public void reportVideo(int video_id, String flag, final int position) {
        Map<String, String> map = RequestParams.authParams(context);
        map.put("video_id", String.valueOf(video_id));
        // The flag is passed through as given, together with the auth parameters and the video id.
        map.put("flag", flag);
        model.reportVideoRemote(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject gvDataObject) {
                if (gvDataObject == null) {
                    gvDataObject = new GVDataObject();
                    gvDataObject.setMsg("操作失败");
                }
                // On success a confirmation toast is shown, and an InterestRefreshEvent carrying
                // the caller's position is posted on the default EventBus, so subscribers can act
                // on that item. On failure the message is toasted.
                if (gvDataObject.getState().equals(String.valueOf(1))) {
                    ToastUtils.show(context, "操作成功，将减少此类视频的推荐");
                    InterestRefreshEvent interestRefreshEvent = new InterestRefreshEvent();
                    interestRefreshEvent.setPosition(position);
                    EventBus.getDefault().post(interestRefreshEvent);

                } else {
                    ToastUtils.show(context, gvDataObject.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {

                ToastUtils.show(context, context.getString(R.string.network_err));
            }
        });
    }

    @Override
    public void recordBehaviour(long user_id, int video_id, String app_id) {

        Map<String, String> map = RequestParams.authParams(context);
        // The user_id is added on top of the auth parameters, together with app_id and video_id,
        // and sent to recordWatch; the outcome is discarded.
        map.put("user_id", String.valueOf(user_id));
        map.put("app_id", app_id);
        map.put("video_id", String.valueOf(video_id));
        model.recordWatch(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject gvDataObject) {
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void sendComment(String create_time, String out_time) {
        // The map is built from scratch with the two time strings, the cached user id and the
        // device identifier, with no auth parameters, and sent to loadTopics; the results are
        // ignored.
        Map<String, String> map = new HashMap<>();

        map.put("create_time", create_time);
        map.put("out_time", out_time);
        map.put("user_id", String.valueOf(SystemUserCache.loadUserCache().userId));
        map.put("imei", SystemUtil.Companion.getImei(context));

        model.loadTopics(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {

            @Override
            public void onNext(GVDataObject gvDataObject) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void likeVideo(String appId, int videoId) {
        // The cached user id, app id and video id are sent to loadNewFeed without auth parameters;
        // neither success nor error is reported.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(SystemUserCache.loadUserCache().userId));
        map.put("app_id", appId);
        map.put("video_id", String.valueOf(videoId));

        model.loadNewFeed(map).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {

            @Override
            public void onNext(GVDataObject gvDataObject) {

            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
