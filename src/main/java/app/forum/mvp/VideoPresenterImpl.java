/*
 * Carries out the video presenter: each method builds a request map, usually starting from
 * RequestParams.authParams, passes it to the model created in the constructor, and subscribes with
 * a BaseObserver. Calls run on a new thread, except refresh, which uses the io scheduler, and they
 * deliver on the Android main thread; their subscriptions are not kept, which is why CheckResult
 * is suppressed. Results reach the caller in different ways: the home view for related videos, a
 * ResultCallback for follow, like and share, toasts and an EventBus event for dislike, a
 * preference flag for refresh, and nothing for the reporting calls.
 */
package app.forum.mvp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.utils.SystemUtil;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.braroria.BraroRiaApplication;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.VideoShareBean;
import com.torvenix.braroria.event.InterestRefreshEvent;

import app.callback4.ResultCallback;
import app.common.util.BaseObserver;
import app.config5.prefs.PrefHelper;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.braroria.feed.RequestParams;
import app.util.ChannelUtils;
import app.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("CheckResult")
public class VideoPresenterImpl implements VideoContract.VideoPresenter {

    public VideoContract.VideoModel model;

    public Context context;

    public VideoContract.VideoHomeView view;

    /**
     * Always creates its own VideoModelImpl, so no other model can be supplied through this
     * constructor; the context is kept for request parameters, strings and toasts.
     */
    public VideoPresenterImpl(Context context, VideoContract.VideoHomeView view) {
        this.view = view;
        model = new VideoModelImpl();
        this.context = context;
    }

    @Override
    public void loadRelatedVideos(int pageStart, String videoId) {
        // authParams supplies the base map, then the paging fields are added: at most 10 items per
        // page starting at pageStart, tagged with the app channel and version code.
        Map<String, String> paramMap = RequestParams.authParams(context);
        paramMap.put("page_max", String.valueOf(10));
        paramMap.put("video_id", videoId);
        paramMap.put("page_start", String.valueOf(pageStart));
        paramMap.put("channelNumber", ChannelUtils.getChannel(context));
        paramMap.put("versionNumber", String.valueOf(ChannelUtils.getVersionCode(context)));
        // The subscription is not stored, and nothing here disposes it.
        model.loadRelatedVideos(paramMap).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject<List<BraroRiaHomeBean>>>() {
            @Override
            public void onNext(GVDataObject<List<BraroRiaHomeBean>> data) {
                // State "1" marks success; a failed state, a null response, a null list or an
                // empty list all send null to the view, so the view has one empty case covering
                // every failure.
                if (data != null && data.getState().equals(String.valueOf(1))) {
                    if (data.getData() != null && data.getData().size() > 0) {
                        view.showHomeVideos(data.getData());
                    } else {
                        view.showHomeVideos(null);
                    }
                } else {
                    view.showHomeVideos(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.showHomeVideos(null);
            }
        });
    }

    @Override
    public void followVideo(Map<String, String> paramMap, ResultCallback followCallback) {
        // The callback receives the whole response on success or the server message on failure; a
        // network error gives onFailure(null) plus a network-error toast.
        model.followVideo(paramMap).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject data) {
                // A null response is replaced by a new object before the state check.
                if (data == null) {
                    data = new GVDataObject();
                }
                if (data.getState().equals(String.valueOf(1))) {
                    followCallback.onSuccess(data);
                    Log.i(BraroRiaApplication.logTag, "video follow ok");
                } else {
                    followCallback.onFailure(data.getMsg());
                    Log.i(BraroRiaApplication.logTag, "video follow fail " + data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                followCallback.onFailure(null);
                ToastUtils.show(context, context.getString(R.string.network_err));
            }
        });
    }

    @Override
    public void likeVideo(Map<String, String> paramMap, ResultCallback likeCallback) {
        // Same callback pattern as followVideo, but a network error is only logged, with no toast.
        model.likeVideo(paramMap).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject data) {
                if (data == null) {
                    data = new GVDataObject();
                }

                if (data.getState().equals(String.valueOf(1))) {
                    likeCallback.onSuccess(data);
                    Log.i(BraroRiaApplication.logTag, "video like ok");
                } else {
                    likeCallback.onFailure(data.getMsg());
                    Log.i(BraroRiaApplication.logTag, "video like fail " + data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                likeCallback.onFailure(null);
                Log.i(BraroRiaApplication.logTag, "video like error " + e.getMessage());
            }
        });
    }

    @Override
    public void markWatched(int videoId) {
        // Sends only the video id on top of the auth parameters; the reply and any error are
        // ignored.
        Map<String, String> paramMap = RequestParams.authParams(context);
        paramMap.put("video_id", String.valueOf(videoId));
        model.markWatched(paramMap).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject data) {
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void recordWatchTime(int videoId, long watchTime) {
        // Watch time is sent against relationId, with relation type and play position type both
        // fixed to "1" and watchTime passed as given, in whatever unit the caller uses.
        Map<String, String> paramMap = RequestParams.authParams(context);
        paramMap.put("relationId", String.valueOf(videoId));
        paramMap.put("relationType", "1");
        paramMap.put("playPositionType", "1");
        paramMap.put("videoSecondWatched", String.valueOf(watchTime));
        model.recordWatchTime(paramMap).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject data) {
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void loadShareInfo(final int videoId, final ResultCallback<VideoShareBean> shareCallback) {
        // On success the callback gets only the inner VideoShareBean, not the wrapper; a network
        // error shows a toast but never calls the callback, so the caller hears nothing in that
        // case.
        model.getVideoShare(String.valueOf(videoId)).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject<VideoShareBean>>() {
            @Override
            public void onNext(GVDataObject<VideoShareBean> data) {
                if (data == null) {
                    // A null response becomes an object carrying a fixed failure message, so
                    // onFailure still receives text.
                    data = new GVDataObject<>();
                    data.setMsg("操作失败");
                }
                if (data.getState().equals(String.valueOf(1))) {
                    shareCallback.onSuccess(data.getData());
                } else {
                    shareCallback.onFailure(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(context, context.getString(R.string.network_err));
            }
        });
    }

    @Override
    public void refresh() {
        // Builds its map by hand rather than from authParams, using the cached user token,
        // platform id "1" and the channel type.
        Map<String, Object> paramMap = new HashMap<String, Object>();
        paramMap.put("token", SystemUserCache.loadUserCache().token);
        paramMap.put("platform_id", "1");
        paramMap.put("statistics_no", ChannelUtils.getChannelType(context));
        model.reportStatistics(paramMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject data) {
                super.onNext(data);
                if (data == null) {
                    return;
                }
                // On state "1" the preference key "is_exam" plus the cached user id is set to "1",
                // so the flag is stored per user; for user id 42 the key is is_exam42.
                if (data.getState().equals(String.valueOf(1))) {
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
    public void dislikeVideo(int videoId, String reason, final int position) {
        // The reason argument is sent under the key flag.
        Map<String, String> paramMap = RequestParams.authParams(context);
        paramMap.put("video_id", String.valueOf(videoId));
        paramMap.put("flag", reason);
        model.dislikeVideo(paramMap).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject data) {
                if (data == null) {
                    data = new GVDataObject();
                    data.setMsg("操作失败");
                }
                // On success a toast confirms, and an InterestRefreshEvent carrying the item's
                // list position is posted on the default EventBus; a failed state toasts the
                // server message.
                if (data.getState().equals(String.valueOf(1))) {
                    ToastUtils.show(context, "操作成功，将减少此类视频的推荐");
                    InterestRefreshEvent interestRefreshEvent = new InterestRefreshEvent();
                    interestRefreshEvent.setPosition(position);
                    EventBus.getDefault().post(interestRefreshEvent);
                } else {
                    ToastUtils.show(context, data.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtils.show(context, context.getString(R.string.network_err));
            }
        });
    }

    @Override
    public void reportPlay(long userId, int videoId, String appId) {
        // Sends the user, app and video ids on top of the auth parameters; the result and any
        // error are ignored.
        Map<String, String> paramMap = RequestParams.authParams(context);
        paramMap.put("user_id", String.valueOf(userId));
        paramMap.put("app_id", appId);
        paramMap.put("video_id", String.valueOf(videoId));
        model.reportPlay(paramMap).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject data) {
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void recordUsage(String createTime, String outTime) {
        // Starts from an empty map instead of authParams and adds the session times, the cached
        // user id and the device IMEI from SystemUtil.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("create_time", createTime);
        paramMap.put("out_time", outTime);
        paramMap.put("user_id", String.valueOf(SystemUserCache.loadUserCache().userId));
        paramMap.put("imei", SystemUtil.Companion.getImei(context));
        model.recordUsage(paramMap).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject data) {
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }

    @Override
    public void recordDownload(String appId, int videoId) {
        // Also builds its own map without authParams, holding the cached user id, app id and video
        // id; the result is ignored.
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("user_id", String.valueOf(SystemUserCache.loadUserCache().userId));
        paramMap.put("app_id", appId);
        paramMap.put("video_id", String.valueOf(videoId));
        model.recordDownload(paramMap).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<GVDataObject>() {
            @Override
            public void onNext(GVDataObject data) {
            }

            @Override
            public void onError(Throwable e) {

            }
        });
    }
}
