/*
 * Pulls remote configuration and user data through RxJava chains that do their network work on the
 * io scheduler and deliver results on the Android main thread. Four methods each request one named
 * single-config entry. They URL-decode its value as UTF-8, parse it as JSON and copy one field
 * into a static on BmConstants, leaving the old value in place when the status is not 1 or when
 * decoding or parsing fails. The three cloud-archive methods start from the parameter map returned
 * by MD5Util.getPublicParams and add their own keys. They report each outcome by posting a
 * Mod…Event on the default EventBus, using status -1 for a null response or a stream error.
 * refreshPhone caches the phone number in SystemUserCache and then posts a Message. Every method
 * returns before its result arrives, so callers must read the statics or listen for the events
 * afterwards.
 */
package com.torvenix.pellanix.util;

import android.content.Context;

import com.pellanix.basecommonlib.BmConstants;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SPUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.gf.p.bean.UserCloudArchiveBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.torvenix.pellanix.data.CloudFileBean;
import com.torvenix.pellanix.data.events.ModDeleteCloudFileEvent;
import com.torvenix.pellanix.data.events.ModMyCloudFileEvent;
import com.torvenix.pellanix.data.events.ModPlayerCloudFileEvent;
import com.torvenix.pellanix.msgcenter.bean.Message;
import com.torvenix.pellanix.basecommons.bean.PlayOfOnlineBean;
import com.torvenix.pellanix.data.model.rebate.QQContactBean;
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;
import com.torvenix.pellanix.http.SyvimexNewLoginModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.model.RebateApplyRecordModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only static methods and no fields; the state it touches lives in BmConstants, SystemUserCache,
 * SharedPreferences and the default EventBus.
 */
public class CommonDataRefreshUtil {

    /**
     * 刷新客服QQ信息
     */
    public static void refreshCustomerServiceQQ() {
        // Unlike the other config refreshers, this one goes through RebateApplyRecordModel. It
        // asks for the "customer_service_qq" entry, and because of observeOn the BmConstants write
        // below happens on the main thread.
        new RebateApplyRecordModel().getCustomerService("customer_service_qq").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<DataObject<CommonSingleConfig>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DataObject<CommonSingleConfig> dataObject) {
                if (dataObject!=null){
                    // Status 1 marks success. Any other status, or missing content or value,
                    // leaves BmConstants.CustomerServiceQQ as it was.
                    if (dataObject.getStatus() == 1 && dataObject!=null && dataObject.getContent()!=null && dataObject.getContent().getValue()!=null){
                        try {
                            String string = dataObject.getContent().getValue();
                            // The value arrives URL-encoded, so "%7B%22a%22%3A1%7D" becomes
                            // {"a":1} here before it reaches the JSON parser; a '+' also turns
                            // into a space.
                            String decodeName = URLDecoder.decode(string, "UTF-8"); //解码
                            // A malformed JSON body makes Gson throw a JsonParseException, which
                            // is caught below.
                            QQContactBean qqContactBean = new Gson().fromJson(decodeName,QQContactBean.class);
                            // Gson returns null for an empty document, which is why the null check
                            // is needed before reading the bean.
                            if (qqContactBean != null){
                                // Shared static read elsewhere; it changes only after this
                                // callback runs, so earlier readers still see the previous value.
                                BmConstants.CustomerServiceQQ = qqContactBean.getCustomerServiceQQ();
                            }
                        } catch (UnsupportedEncodingException e) {
                            // UTF-8 is a standard charset that every Java runtime supports, so
                            // this branch exists to satisfy the checked exception that decode
                            // declares.
                            e.printStackTrace();
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            // Network and server errors are dropped here, so a failed refresh keeps whatever URL
            // or QQ value was there before.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 刷新在线玩url
     */
    public static void refreshOnlinePlayUrl() {
        // Same decode-and-parse flow as refreshCustomerServiceQQ, but it reads the
        // "play_of_online" entry from BmTaskCenterModule.
        BmTaskCenterModule.getInstance().getCommonSingleConfig("play_of_online").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<DataObject<CommonSingleConfig>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DataObject<CommonSingleConfig> dataObject) {
                if (dataObject!=null){
                    if (dataObject.getStatus() == 1 && dataObject!=null && dataObject.getContent()!=null && dataObject.getContent().getValue()!=null){
                        try {
                            String string = dataObject.getContent().getValue();
                            String decodeName = URLDecoder.decode(string, "UTF-8"); //解码
                            PlayOfOnlineBean playOfOnlineBean = new Gson().fromJson(decodeName, PlayOfOnlineBean.class);
                            // Only a switchX of exactly "on" (case-sensitive) sets the URL. "off",
                            // "ON" or a missing switch keeps the previous URL instead of clearing
                            // it.
                            if (playOfOnlineBean != null && "on".equals(playOfOnlineBean.getSwitchX())){
                                BmConstants.PlayOfOnlineURL = playOfOnlineBean.getJumpUrl();
                            }

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                
            }

            @Override
            public void onComplete() {

            }
        });
    }



    /**
     * Refreshes BmConstants.PlayOfMiniGameURL from the "mini_game_search" entry, using the same
     * switch-and-jump-URL rule as refreshOnlinePlayUrl.
     */
    public static void refreshMiniGameUrl() {
        BmTaskCenterModule.getInstance().getCommonSingleConfig("mini_game_search").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<DataObject<CommonSingleConfig>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DataObject<CommonSingleConfig> dataObject) {
                if (dataObject!=null){
                    if (dataObject.getStatus() == 1 && dataObject!=null && dataObject.getContent()!=null && dataObject.getContent().getValue()!=null){
                        try {
                            String string = dataObject.getContent().getValue();
                            String decodeName = URLDecoder.decode(string, "UTF-8"); //解码
                            // The entry is parsed into PlayOfOnlineBean, so it must use the same
                            // JSON field layout as "play_of_online".
                            PlayOfOnlineBean playOfOnlineBean = new Gson().fromJson(decodeName, PlayOfOnlineBean.class);
                            if (playOfOnlineBean != null && "on".equals(playOfOnlineBean.getSwitchX())){
                                BmConstants.PlayOfMiniGameURL=playOfOnlineBean.getJumpUrl() ;
                            }

                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (JsonParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                
            }

            @Override
            public void onComplete() {

            }
        });
    }




    public static void syvimexPlatformSwitch() {
        // Reads "syvimex_platform_switch", which holds several flags as one JSON object. Only
        // springFestivalSkin is read here.
        BmTaskCenterModule.getInstance().getCommonSingleConfig("syvimex_platform_switch").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new io.reactivex.Observer<DataObject<CommonSingleConfig>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(DataObject<CommonSingleConfig> dataObject) {
                if (dataObject!=null){
                    if (dataObject.getStatus() == 1 && dataObject!=null && dataObject.getContent()!=null && dataObject.getContent().getValue()!=null){
                        try {
                            String string = dataObject.getContent().getValue();
                            String decodeName = URLDecoder.decode(string, "UTF-8"); //解码
                            // Parsed with org.json rather than Gson. A value that is not a JSON
                            // object throws JSONException, which is caught below and leaves the
                            // flag unchanged.
                            JSONObject jsonObject = new JSONObject(decodeName);
                            // When the key is absent the current flag is kept. When it is present,
                            // any value other than "on" switches the skin off.
                            if (jsonObject.has("springFestivalSkin")){
                                // The value is read as a string. A boolean or number is turned
                                // into its text form.
                                String springFestivalSkinStr = jsonObject.optString("springFestivalSkin");
                                // Worked cases: "on" gives true, while "off", "ON" and the boolean
                                // true (read as "true") all give false.
                                BmConstants.springFestivalSkin = "on".equals(springFestivalSkinStr);
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                
            }

            @Override
            public void onComplete() {

            }
        });
    }
    //=========================================================云存档，开始=====================================================================================================
    /*****
     * 云存档
     *
     *
     * *****/
    public static void getMyCloudFile(Context context, String packageName) {
        // The app id comes from the SharedPreferences key "rencent_start_apppid", falling back to
        // the given default when it was never stored.
        String appPId = (String) SPUtils.get(context, "rencent_start_apppid", "");
        // The packageName and appId keys are put into the map returned by MD5Util.getPublicParams,
        // next to whatever shared fields it already holds.
        Map<String, Object> publicParams = MD5Util.getPublicParams(context);
        publicParams.put("packageName", packageName);
        publicParams.put("appId", appPId);
        BmTaskCenterModule.getInstance().queryDowloadCloudInfo(publicParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject<UserCloudArchiveBean>>() {
            @Override
            public void onNext(DataObject<UserCloudArchiveBean> userCloudArchiveBeanDataObject) {
                // Calls the MySubscriber base first, then always builds and posts an event, so a
                // listener waiting for ModMyCloudFileEvent hears back on success and on failure
                // alike.
                super.onNext(userCloudArchiveBeanDataObject);
                ModMyCloudFileEvent modMyCloudFileEvent = new ModMyCloudFileEvent();
                if (userCloudArchiveBeanDataObject!=null){
                    // The server status is copied even on failure, so listeners can tell a
                    // server-side code apart from the local -1.
                    modMyCloudFileEvent.status = userCloudArchiveBeanDataObject.getStatus();
                    // Success needs status 1 and a non-empty list. A status of 1 with zero
                    // archives takes the else branch, so the event carries status 1, the server
                    // msg and no list.
                    if (userCloudArchiveBeanDataObject.getStatus() == 1 && userCloudArchiveBeanDataObject.getContent()!=null && userCloudArchiveBeanDataObject.getContent().getUserCloudArchiveVos()!=null && userCloudArchiveBeanDataObject.getContent().getUserCloudArchiveVos().size()>0){
                        modMyCloudFileEvent.list = userCloudArchiveBeanDataObject.getContent().getUserCloudArchiveVos();
                    }
                    else {
                        modMyCloudFileEvent.msg = userCloudArchiveBeanDataObject.getMsg();
                    }
                    EventBus.getDefault().post(modMyCloudFileEvent);
                }
                else {
                    // -1 marks a null response. The message is the same "failed to get data" text
                    // used in onError.
                    modMyCloudFileEvent.status = -1;
                    modMyCloudFileEvent.msg = "获取数据失败";
                    EventBus.getDefault().post(modMyCloudFileEvent);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors become the same -1 event, so listeners need not handle a missing
                // callback.
                super.onError(e);
                ModMyCloudFileEvent modMyCloudFileEvent = new ModMyCloudFileEvent();
                modMyCloudFileEvent.status = -1;
                modMyCloudFileEvent.msg = "获取数据失败";
                EventBus.getDefault().post(modMyCloudFileEvent);
            }
        });
    }
    /***
     * 获取玩家分享的云存档列表
     * **/
    public static void getPlayerCloudFile(Context context,  String pageNum) {
        // Same app id source as getMyCloudFile. pageNum is sent as the caller's string, while the
        // page size is fixed at 10 items per request.
        String appPId = (String) SPUtils.get(context, "rencent_start_apppid", "");
        Map<String, Object> publicParams = MD5Util.getPublicParams(context);
        publicParams.put("appId", appPId);
        publicParams.put("pageNum", pageNum);
        publicParams.put("pageSize", 10);
        BmTaskCenterModule.getInstance().getCloudFileList(publicParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject<CloudFileBean>>() {
            @Override
            public void onNext(DataObject<CloudFileBean> cloudFileBeanDataObject) {
                super.onNext(cloudFileBeanDataObject);
                ModPlayerCloudFileEvent modMyCloudFileEvent = new ModPlayerCloudFileEvent();
                if (cloudFileBeanDataObject!=null){
                    modMyCloudFileEvent.status = cloudFileBeanDataObject.getStatus();
                    // As in getMyCloudFile, an empty page takes the else branch, so list and sum
                    // are set only when at least one shared archive came back.
                    if (cloudFileBeanDataObject.getStatus() == 1 && cloudFileBeanDataObject.getContent()!=null && cloudFileBeanDataObject.getContent().getCloudArchiveShareVos()!=null && cloudFileBeanDataObject.getContent().getCloudArchiveShareVos().size()>0){
                        modMyCloudFileEvent.list = cloudFileBeanDataObject.getContent().getCloudArchiveShareVos();
                        // sum carries the server's total archive count rather than this page's
                        // size, so a listener can use it to decide whether more pages remain.
                        modMyCloudFileEvent.sum = cloudFileBeanDataObject.getContent().getArchiveNum();
                    }
                    else {
                        modMyCloudFileEvent.msg = cloudFileBeanDataObject.getMsg();
                    }
                    EventBus.getDefault().post(modMyCloudFileEvent);
                }
                else {
                    modMyCloudFileEvent.status = -1;
                    modMyCloudFileEvent.msg = "获取数据失败";
                    EventBus.getDefault().post(modMyCloudFileEvent);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Stream errors are reported as a -1 ModPlayerCloudFileEvent, matching the
                // null-response case.
                super.onError(e);
                ModPlayerCloudFileEvent modMyCloudFileEvent = new ModPlayerCloudFileEvent();
                modMyCloudFileEvent.status = -1;
                modMyCloudFileEvent.msg = "获取数据失败";
                EventBus.getDefault().post(modMyCloudFileEvent);
            }
        });
    }
    /***
     *
     * 删除云存档
     *
     * */
    public static void deleteCloudFile(Context context,String ids) {

        Map<String, Object> publicParams = MD5Util.getPublicParams(context);
        // The ids string is passed through unchanged, and the request carries no app id.
        publicParams.put("ids", ids);
        BmTaskCenterModule.getInstance().deleteCloudFile(publicParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MySubscriber<DataObject>() {
            @Override
            public void onNext(DataObject dataObject) {
                super.onNext(dataObject);
                ModDeleteCloudFileEvent modMyCloudFileEvent = new ModDeleteCloudFileEvent();
                // A delete returns no data, so the event just mirrors the server's status and msg;
                // status 1 is the success case.
                if (dataObject!=null){
                    modMyCloudFileEvent.status = dataObject.getStatus();
                    modMyCloudFileEvent.msg = dataObject.getMsg();
                    EventBus.getDefault().post(modMyCloudFileEvent);
                }
                else {
                    modMyCloudFileEvent.status = -1;
                    modMyCloudFileEvent.msg = "获取数据失败";
                    EventBus.getDefault().post(modMyCloudFileEvent);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Failure is reported as status -1 with the shared failure text, exactly like the
                // null-response branch.
                super.onError(e);
                ModDeleteCloudFileEvent modMyCloudFileEvent = new ModDeleteCloudFileEvent();
                modMyCloudFileEvent.status = -1;
                modMyCloudFileEvent.msg = "获取数据失败";
                EventBus.getDefault().post(modMyCloudFileEvent);
            }
        });
    }
    //=========================================================云存档，结束=====================================================================================================
    /***
     *刷新电话
     */
    public static void refreshPhone(Context context) {
        // Uses the token currently held in SystemUserCache, so the result reflects whichever user
        // is logged in at call time.
        String token = SystemUserCache.getSystemUserCache().token;
        Map<String, Object> publicParams = MD5Util.getPublicParams(context);
        publicParams.put("token", token);
        SyvimexNewLoginModule.getInstance()
                .byTokenGetUserInfo(publicParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmNewUserInfo>>() {
                    @Override
                    public void onNext(DataObject<BmNewUserInfo> dataObject) {
                        // The cache changes and the event is posted only when status is 1 and
                        // content is present. Any other response, and every error, changes nothing
                        // and posts nothing.
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus()==1) {
                            SystemUserCache.putTel(dataObject.getContent().getPhone());
                            // Posted after putTel so that subscribers handling this Message read
                            // the phone number that was just stored.
                            Message message = new Message(-1006);
                            EventBus.getDefault().post(message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        
                    }
                });
    }

}
