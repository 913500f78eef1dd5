/*
 * Turns the video details screen's calls into request maps and hands them to a VideoDetailsModel
 * it creates itself, handling replies on the Android main thread. Five calls start from
 * GVHttpUtils public parameters, praise and follow send the caller's map as is, and is_exam and
 * the two user reports build fresh maps. All requests run on Schedulers.newThread except is_exam,
 * which uses io. Where a reply is checked, success means its state string equals "1". Results
 * reach the screen through the view, an HttpBack callback, a toast, an EventBus event or ACache,
 * depending on the call.
 */
package com.torvenix.forum.find.ui.mvp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.pellanix.basecommonlib.utils.SystemUtil;
import com.torvenix.braroria.BraroRiaApplication;
import com.torvenix.braroria.R;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.BraroRiaHomeBean;
import com.torvenix.braroria.bean.VideoShareBean;
import com.torvenix.braroria.event.InterestRefreshEvent;
import com.torvenix.braroria.interfaces.HttpBack;
import com.torvenix.braroria.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * No subscription is stored in a field, so none of the requests started here can be cancelled from
 * this class.
 */
@SuppressLint("CheckResult")
public class VideoDetailsPresenter implements VideoDetailsContract.Persenter{
    /**
     * Used to build public parameters, read version and device data, show toasts, load strings and
     * open ACache, and held for the presenter's whole lifetime.
     */
    private Context context;
    private VideoDetailsContract.View view;
    private VideoDetailsContract.Model model;

    /**
     * Unlike FindPresenter, the model is not injected but created here, and the constructor does
     * not register itself with the view.
     */
    public VideoDetailsPresenter(Context context, VideoDetailsContract.View view) {
        this.view = view;
        model = new VideoDetailsModel();
        this.context = context;
    }

    @Override
    public void getVideoListData(int pageStart,String id) {
        // Requests one page of ten videos: page_max is fixed at 10, and page_start is sent exactly
        // as given, together with the channel and version code.
        Map<String, String> map = GVHttpUtils.getPublicParams(context);
        map.put("page_max", String.valueOf(10));
        map.put("video_id", id);
        map.put("page_start", String.valueOf(pageStart));
        map.put("channelNumber", CheckVersionUtil.getChannel(context));
        map.put("versionNumber", String.valueOf(CheckVersionUtil.getVersionCode(context)));
        model.getVideoListData(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<List<BraroRiaHomeBean>>>() {
            @Override
            public void onNext(GVDataObject<List<BraroRiaHomeBean>> dataObject) {
                // Every non-success path reports null. State "0", state "1" with an empty list and
                // an error all end in videoHomeRefreshView(null), so the view cannot tell an empty
                // page from a failure.
                if(dataObject!=null&&dataObject.getState().equals(String.valueOf(1))){
                    if(dataObject.getData()!=null&&dataObject.getData().size()>0){
                        view.videoHomeRefreshView(dataObject.getData());
                    }else {
                        view.videoHomeRefreshView(null);
                    }
                }else {
                    view.videoHomeRefreshView(null);
                }
            }

            @Override
            public void onError(Throwable e) {
                view.videoHomeRefreshView(null);
            }

        });
    }

    /**
     * 视频点赞接口
     */
    @Override
    public void videoPraise(Map<String, String> map, HttpBack back) {
        // The caller supplies the whole map, so no public parameters are added here. On success
        // the full GVDataObject, not just its data, goes to back.success.
        model.videoPraise(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject object) {
                        // A null reply is swapped for a new GVDataObject so that the state check
                        // below has an object to read.
                        if(object == null){
                            object = new GVDataObject();
                        }
                        if(object.getState().equals(String.valueOf(1))){
                            back.success(object);
                            Log.i(BraroRiaApplication.logTag,"video like ok");
                        }else{
                            back.fail(object.getMsg());
                            Log.i(BraroRiaApplication.logTag,"video like fail " + object.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error calls back.fail with null, so the callback must accept a null
                        // message; a rejected reply passes the server's message instead.
                        back.fail(null);
                        Log.i(BraroRiaApplication.logTag,"video like error " + e.getMessage());
                    }
                });
    }

    /**
     * 视频关注接口
     */
    @Override
    public void videoFollow(Map<String,String> map, HttpBack back) {
        model.videoFollow(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject object) {
                        if(object == null){
                            object = new GVDataObject();
                        }
                        if(object.getState().equals(String.valueOf(1))){
                            back.success(object);
                            Log.i(BraroRiaApplication.logTag,"video follow ok");
                        }else{
                            back.fail(object.getMsg());
                            Log.i(BraroRiaApplication.logTag,"video follow fail " + object.getMsg());
                        }
                    }

                    // Handled like videoPraise except that an error also shows the network error
                    // toast.
                    @Override
                    public void onError(Throwable e) {
                        back.fail(null);
                        BMToast.show(context,context.getString(R.string.network_err));
                    }
                });
    }

    /**
     * 分享上报
     */
    @Override
    public void sharingReport(int id) {
        // Fire-and-forget: both the reply and any error are ignored.
        Map<String, String> map = GVHttpUtils.getPublicParams(context);
        map.put("video_id", String.valueOf(id));
        model.sharingReport(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject r) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }


    /**
     * 视频观看时长上报
    * */
    @Override
    public void videoPlayTime(int id, long videoSecondWatched) {

        // relationType and playPositionType are always sent as "1". The watch time goes out in
        // seconds, so 95 seconds watched gives videoSecondWatched=95.
        Map<String, String> map = GVHttpUtils.getPublicParams(context);
        map.put("relationId", String.valueOf(id));
        map.put("relationType","1");
        map.put("playPositionType", "1");
        //视频观看时长 s
        map.put("videoSecondWatched", String.valueOf(videoSecondWatched));

        model.videoPlayTime(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject r) {
                        // The reply is only logged, and errors are swallowed.
                        if(r!=null)
                            BmLogUtils.d(r.getMsg()+" "+r.getState());
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    @Override
    public void videoShareInfo(int id, HttpBack<VideoShareBean> back) {
        // The int id is sent as a string. On success only r.getData() reaches the callback,
        // whereas praise and follow pass the whole object.
        model.videoShareInfo(String.valueOf(id)).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject<VideoShareBean>>() {
                    @Override
                    public void onNext(GVDataObject<VideoShareBean> r) {
                        // A null reply becomes a failure carrying a fixed message, so back.fail
                        // still receives text.
                        if(r==null){
                            r = new GVDataObject<>();
                            r.setMsg("操作失败");
                        }
                        if(r.getState().equals(String.valueOf(1))){
                            back.success(r.getData());
                        }else{
                            back.fail(r.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error reports back.fail(null) and shows a toast.
                        back.fail(null);
                        BMToast.show(context,context.getString(R.string.network_err));
                    }
                });
    }

    @Override
    public void is_exam() {
        // Built from a fresh HashMap rather than the public parameters. Only the cached user
        // token, platform_id "1" and the value from CheckVersionUtil.getTjId are sent.
        Map<String, Object> map = new HashMap<>();
        map.put("token", SystemUserCache.getSystemUserCache().token);
        map.put("platform_id", "1");//应用平台
        map.put("statistics_no", CheckVersionUtil.getTjId(context));//分包标识

        model.is_exam(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject gvDataObject) {
                        super.onNext(gvDataObject);
                        if(gvDataObject==null){
                            return;
                        }
                        if (gvDataObject.getState().equals(String.valueOf(1))) {
                            // Success stores a per-user flag: the key joins "is_exam" with the
                            // cached user id, so id 42 gives key is_exam42 with value "1". Other
                            // states leave any earlier entry untouched.
                            ACache.get(context).put("is_exam" + SystemUserCache.getSystemUserCache().id, "1");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void noInterest(int id, String flag, int position) {
        // flag is passed through unchanged. position is not sent to the server; it only travels in
        // the InterestRefreshEvent posted on success, so event subscribers learn which list item
        // the call concerns.
        Map<String, String> map = GVHttpUtils.getPublicParams(context);
        map.put("video_id", String.valueOf(id));
        map.put("flag", flag);

        model.noInterest(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject r) {
                        if(r==null){
                            r = new GVDataObject<>();
                            r.setMsg("操作失败");
                        }
                        if(r.getState().equals(String.valueOf(1))){
                            BMToast.show(context,"操作成功，将减少此类视频的推荐");
                            InterestRefreshEvent event = new InterestRefreshEvent();
                            event.setPosition(position);
                                EventBus.getDefault().post(event);
                        }else{
                            BMToast.show(context,r.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BMToast.show(context,context.getString(R.string.network_err));
                    }
                });
    }

    @Override
    public void downloadReport(long userId,int videoId,String appId) {
        // The user id comes from the caller here and is added to the public parameters. The reply
        // and any error are only logged.
        Map<String, String> map = GVHttpUtils.getPublicParams(context);
        map.put("user_id", String.valueOf(userId));
        map.put("app_id", appId);
        map.put("video_id", String.valueOf(videoId));
        model.downloadReport(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {

                    @Override
                    public void onNext(GVDataObject r) {
                        BmLogUtils.d(r.getMsg()+" "+r.getState());
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.d(e.getMessage());
                    }
                });
    }

    @Override
    public void userActiveReport(String createTime, String outTime) {
        // Built without public parameters: the two time strings are sent as given, with the cached
        // user id and the device IMEI from SystemUtil. The reply and errors are ignored.
        Map<String, String> map = new HashMap<>();
        map.put("create_time", createTime);
        map.put("out_time", outTime);
        map.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().id));
        map.put("imei", SystemUtil.getIMEI(context));
        model.userActiveReport(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(GVDataObject r) {

                    }
                });
    }

    @Override
    public void userBrowsingReport(String appId, int videoId) {
        // Same shape as userActiveReport but sends the cached user id with the given app id and
        // video id, and nothing is done with the reply.
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(SystemUserCache.getSystemUserCache().id));
        map.put("app_id", appId);
        map.put("video_id", String.valueOf(videoId));
        model.userBrowsingReport(map).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(GVDataObject r) {

                    }
                });
    }



}
