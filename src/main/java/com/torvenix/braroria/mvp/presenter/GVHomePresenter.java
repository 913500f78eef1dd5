/*
 * Sends the home feed request and a set of user-activity reports to a GVHomeModel, and routes the
 * replies back to the screen. Each public method builds a map of request parameters and subscribes
 * to the model's observable off the main thread. Results are handled on the Android main thread,
 * so view calls, toasts and HttpBack callbacks all run on the UI thread. A reply counts as success
 * when its state equals "1". Feed, like, follow and share-info results go to the view or an
 * HttpBack, while the sharing, play-time, download, activity and browsing reports discard or only
 * log their result; is_exam caches a flag in ACache and noInterest posts an InterestRefreshEvent
 * on the default EventBus.
 */
package com.torvenix.braroria.mvp.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.google.gson.Gson;
import com.torvenix.braroria.BraroRiaApplication;
import com.torvenix.braroria.R;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVHomeBean;
import com.torvenix.braroria.bean.GVUserBehaviour;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.VideoHomeDataRequest;
import com.torvenix.braroria.bean.VideoShareBean;
import com.torvenix.braroria.event.InterestRefreshEvent;
import com.torvenix.braroria.interfaces.HttpBack;
import com.torvenix.braroria.mvp.contract.GVHomeContract;
import com.torvenix.braroria.mvp.model.GVHomeModel;
import com.torvenix.braroria.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@SuppressLint("CheckResult")
public class GVHomePresenter implements GVHomeContract.Persenter{
    /**
     * The screen that receives feed results; because of observeOn, every call into it arrives on
     * the main thread.
     */
    private GVHomeContract.View view;
    /**
     * Created by the constructor, so each presenter owns its own GVHomeModel and callers cannot
     * supply a different one.
     */
    private GVHomeContract.Model model;
    /**
     * Used for the device IMEI, the statistics id, the common request parameters, toasts and the
     * ACache instance.
     */
    private Context context;

    public GVHomePresenter(Context context,GVHomeContract.View view){
        this.view = view;
        this.model = new GVHomeModel();
        this.context = context;
    }

    /**
     * Builds the feed request from fixed platform fields, the device IMEI, the statistics id, the
     * token and, when present, the user behaviour. It then hands the outcome to one of two
     * videoHomeRefreshView overloads.
     */
    @Override
    public void getVideoHomeData(VideoHomeDataRequest request) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile_platform", "android");
        map.put("temporary_user_id", SystemUtil.getIMEI(context));
        map.put("platform_id", "1");
        map.put("statistics_no", CheckVersionUtil.getTjId(context));
        // A null or empty token is rewritten to "" on the request itself, so the map always
        // carries a token key with a string value, and the caller's request object is changed as a
        // side effect.
        if (TextUtils.isEmpty(request.getToken())){
            request.setToken("");
        }
        map.put("token", request.getToken());
        // The behaviour object is sent as one JSON string under user_behaviour; when it is null
        // the key is left out of the map entirely.
        GVUserBehaviour user_behaviour = request.getUser_behaviour();
        if (user_behaviour!=null){
            map.put("user_behaviour", new Gson().toJson(user_behaviour));
        }
        // subscribeOn starts the request on a freshly created thread, and observeOn moves onNext
        // and onError back to the main thread.
        model.getVideoHomeData(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<GVHomeBean>>(){
                    @Override
                    public void onNext(GVDataObject<GVHomeBean> object) {
                        // There are three outcomes: state "1" passes the list and the behaviour;
                        // state "0" with a message mentioning token is treated as a lost session;
                        // anything else, including a null response, clears the view with nulls.
                        if (object != null && object.getState().equals(String.valueOf(1))){
                            GVHomeBean data = object.getData();
                            // A success state with no data body gives the view nulls for both.
                            List<BraroRiaHomeBean> video_infos = data != null ? data.getVideo_infos() : null;
                            GVUserBehaviour user_behaviour = data != null ? data.getUser_behaviour() : null;
                            view.videoHomeRefreshView(video_infos,user_behaviour);
                        } else if (object != null && object.getState().equals(String.valueOf(0)) && object.getMsg()!=null && object.getMsg().contains("token")){
                            SystemUserCache.clearSystemUserCache();
                            view.videoHomeRefreshView(object);
                        } else {
                            view.videoHomeRefreshView(null,null);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures look the same to the view as an unknown state:
                        // both arguments are null.
                        view.videoHomeRefreshView(null,null);
                    }
                });
    }

    /**
     * Sends a like request with a map the caller has already built. On state "1", back.success
     * receives the whole response object; otherwise back.fail receives the server message.
     */
    @Override
    public void videoPraise(Map<String,String> map,HttpBack back) {
        model.videoPraise(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject o) {
                        // A null response is swapped for an empty GVDataObject, so the code below
                        // works on an object rather than a null reference.
                        if(o == null) o = new GVDataObject();
                        if (o.getState().equals(String.valueOf(1))){
                            back.success(o);
                            Log.i(BraroRiaApplication.logTag,"video like ok");
                        } else {
                            back.fail(o.getMsg());
                            Log.i(BraroRiaApplication.logTag,"video like fail "+o.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed request calls fail with a null message, so implementations of
                        // HttpBack.fail must accept null; the error text only goes to the log.
                        back.fail(null);
                        Log.i(BraroRiaApplication.logTag,"video like error "+e.getMessage());
                    }
                });
    }

    /**
     * Same flow as videoPraise, but for a follow request; on a network error the user sees the
     * network error toast instead of a log line.
     */
    @Override
    public void videoFollow(Map<String,String> map,HttpBack back) {
        model.videoFollow(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject o) {
                        if(o == null) o = new GVDataObject();
                        if (o.getState().equals(String.valueOf(1))){
                            back.success(o);
                            Log.i(BraroRiaApplication.logTag,"video follow ok");
                        }else {
                            back.fail(o.getMsg());
                            Log.i(BraroRiaApplication.logTag,"video follow fail "+o.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        back.fail(null);
                        BMToast.show(context,context.getString(R.string.network_err));
                    }
                });
    }

    /**
     * 分享统计超简单了
     * @param videoId
     */
    @Override
    public void sharingReport(int videoId) {
        // Only the common parameters plus the video id are sent; for example, videoId 305 becomes
        // video_id "305".
        Map<String,String> map = GVHttpUtils.getPublicParams(context);
        map.put("video_id",String.valueOf(videoId));
        model.sharingReport(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    // The report is fire-and-forget: neither the response nor an error is looked
                    // at, so the caller gets no signal of whether it was recorded.
                    @Override
                    public void onNext(GVDataObject response) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Reports how long a video was watched: for example, videoId 12 and 45 seconds send video_id
     * "12" and video_second_watched "45". The reply is only written to the debug log.
     */
    @Override
    public void videoPlayTime(int videoId,long seconds) {
        Map<String,String> map = GVHttpUtils.getPublicParams(context);
        map.put("video_id",String.valueOf(videoId));
        map.put("video_second_watched",String.valueOf(seconds));
        model.videoPlayTime(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject response) {
                        if (response != null){
                            BmLogUtils.d(response.getMsg()+" "+response.getState());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    /**
     * Unlike videoPraise, success hands back only the VideoShareBean payload, not the wrapper, so
     * the callback never sees the state or message on success.
     */
    @Override
    public void videoShareInfo(int videoId, HttpBack<VideoShareBean> back) {
        model.videoShareInfo(String.valueOf(videoId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<VideoShareBean>>() {
                    @Override
                    public void onNext(GVDataObject<VideoShareBean> o) {
                        // A null response becomes an object carrying a generic failure text, so if
                        // it reaches fail, the callback gets that text instead of null.
                        if (o == null){
                            o = new GVDataObject<VideoShareBean>();
                            o.setMsg("操作失败");
                        }
                        if (o.getState().equals(String.valueOf(1))){
                            back.success(o.getData());
                        } else {
                            back.fail(o.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error back receives fail with a null message.
                        back.fail(null);
                        BMToast.show(context,context.getString(R.string.network_err));

                    }
                });
    }

    /**
     * 服务端确认后，按当前用户id将答题标记缓存到ACache中
     */
    @Override
    public void is_exam() {
        // This request map takes Object values, unlike the String maps of the other calls, and the
        // token is read from the cached user at call time.
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("token",SystemUserCache.getSystemUserCache().token);
        stringObjectMap.put("platform_id", "1");
        stringObjectMap.put("statistics_no",CheckVersionUtil.getTjId(context));

        // This is the only call here that subscribes on the io scheduler instead of a new thread;
        // the result still arrives on the main thread.
        model.is_exam(stringObjectMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>(){
                    @Override
                    public void onNext(GVDataObject o) {
                        super.onNext(o);
                        // A null response leaves the cache untouched, and nothing else is
                        // reported.
                        if (o == null){
                            return;
                        }
                        // Any state other than "1" stores no flag and notifies no one.
                        if (o.getState().equals(String.valueOf(1))){
                            // For example, cached user id 57 gives the key "is_exam57". The id is
                            // read when the reply arrives, not when the request was sent, so it
                            // belongs to whichever user is cached at that moment.
                            ACache.get(context).put("is_exam"+SystemUserCache.getSystemUserCache().id, "1");
                        }

                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Marks a video as unwanted, sending the reason under flag. On success the user sees a
     * confirmation toast and an InterestRefreshEvent carrying position is posted; otherwise the
     * server message is toasted.
     */
    @Override
    public void noInterest(int videoId, String reason,int position) {
        Map<String, String> publicParams = GVHttpUtils.getPublicParams(context);
        publicParams.put("video_id",String.valueOf(videoId));
        publicParams.put("flag",reason);
        model.noInterest(publicParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>(){
                    @Override
                    public void onNext(GVDataObject o) {
                        // A null response gets a generic failure text, so a toast shown from the
                        // else branch has text to display.
                        if (o == null){
                            o = new GVDataObject();
                            o.setMsg("操作失败");
                        }
                        if (o.getState().equals(String.valueOf(1))){
                            BMToast.show(context,"操作成功，将减少此类视频的推荐");
                            // position is the caller's value passed through unchanged, and the
                            // event is posted on the default EventBus from the main thread, so its
                            // subscribers learn which item the user rejected.
                            InterestRefreshEvent event = new InterestRefreshEvent();
                            event.setPosition(position);
                            EventBus.getDefault().post(event);
                        } else {
                            BMToast.show(context,o.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(context,context.getString(R.string.network_err));
                    }
                });
    }

    /**
     * Reports a download of appId for userId and videoId on top of the common parameters; the
     * reply and any error are only written to the debug log.
     */
    @Override
    public void downloadReport(long userId, int videoId,String appId) {
        Map<String, String> params = GVHttpUtils.getPublicParams(context);
        params.put("user_id",String.valueOf(userId));
        params.put("app_id",appId);
        params.put("video_id",String.valueOf(videoId));

        model.downloadReport(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>(){
                    @Override
                    public void onNext(GVDataObject o) {
                        BmLogUtils.d(o.getMsg() + " " + o.getState());
                    }
                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.d(e.getMessage());
                    }
                });
    }

    /**
     * Sends the activity window exactly as the caller formatted it, under create_time and
     * out_time, together with the cached user id and the device IMEI. The common parameters are
     * not used, so the map holds only these four fields, and the result is ignored.
     */
    @Override
    public void userActiveReport(String time_start, String time_end) {//用户活跃数据上报
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("create_time", time_start);
        stringStringMap.put("out_time", time_end);
        stringStringMap.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().id));
        stringStringMap.put("imei",SystemUtil.getIMEI(context));

        model.userActiveReport(stringStringMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject o) {
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Reports that a video tied to gameId was viewed; gameId is sent as app_id, the user id comes
     * from the cached user, and the reply is ignored.
     */
    @Override
    public void userBrowsingReport(String gameId, int videoId) {
        Map<String, String> stringStringMap = new HashMap<>();
        stringStringMap.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().id));
        stringStringMap.put("app_id", gameId);
        stringStringMap.put("video_id", String.valueOf(videoId));
        model.userBrowsingReport(stringStringMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

}
