/*
 * Fetches app-wide data for the main screen through a MainModel and either hands it to a
 * MainContract.View or saves it for later use. Each public method starts one request: most use an
 * Rx stream that runs on the IO scheduler and observes on the Android main thread, and two use
 * Retrofit enqueue callbacks. Status 1 counts as success. getVowSwitch is the main path: it
 * unpacks many URL-encoded JSON config entries into DataPreferencesUtil, ACache, static constants,
 * an external sandbox file and the clipboard. Each entry is parsed inside its own try block, so
 * one malformed entry does not stop the others.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.BmConstants;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.pellanix.basecommonlib.entity.CommonSwitchContent;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.CommonUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.sandbox.utils.OldSandboxUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.basecommons.bean.SystemAbnormalityEntity;
import com.torvenix.pellanix.bean.VipUnreadSumBean;
import com.torvenix.pellanix.data.model.ApplicationMarketEntity;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.data.model.userinfo.BmReceiveStatus;
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity;
import com.torvenix.pellanix.data.model.userinfo.CommentLimitInfo;
import com.torvenix.pellanix.mvp.contract.MainContract;
import com.torvenix.pellanix.mvp.model.MainModel;
import com.torvenix.braroria.weiget.caijian.FinalConstants;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainPresenter extends BasePresenter implements MainContract.Presenter {

    /**
     * Application or activity context, used only by getVowSwitch for the clipboard service, the
     * ACache instance and the sandbox write.
     */
    private Context mContext;
    private MainContract.View mView;
    private MainContract.Model mModel;

    /**
     * The model is created here rather than passed in, so every instance talks to a MainModel.
     */
    public MainPresenter(Context context, MainContract.View view) {
        this.mContext = context;
        this.mView = view;
        mModel = new MainModel();
    }

    /**
     * The view is always answered, with the content on success and null on any other outcome,
     * except when checkTokenFail reports a token failure; then the view gets no callback at all.
     */
    @Override
    public void getExitDialog() {
        mModel.getExitDialog()
                .subscribeOn(Schedulers.io())//网络请求事件执行在IO线程
                .observeOn(AndroidSchedulers.mainThread()
                ).subscribe(new MySubscriber<DataObject<AdvContentData>>() {
            @Override
            public void onNext(DataObject<AdvContentData> data) {
                // Checked before the content, so a token failure never reaches the success or null
                // branches below.
                if (data != null && checkTokenFail(data.getStatus(), data.getMsg())) {
                    //token失败
                    return; //退出
                }
                if (data != null) {
                    // A non-null body with a status other than 1 is treated the same as a failed
                    // request.
                    if (data.getContent() != null && data.getStatus() == 1) {
                        mView.getExitDialog(data.getContent());
                    } else {
                        mView.getExitDialog(null);
                    }
                }else{//请求失败
                    mView.getExitDialog(null);
                }
            }
            // Network and parse errors also produce a null callback, so the view can close or skip
            // the exit dialog in one place.
            @Override
            public void onError(Throwable e) {
                mView.getExitDialog(null);
            }
        });
    }

    /**
     * Fire-and-forget: both outcomes are only logged, and the response body is never read.
     */
    @Override
    public void sendPushClientId(Map<String, Object> params) {
        Call<DataObject> call = mModel.sendPushClientId(params);
        call.enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                BmLogUtils.i("pushClientId success");

            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                BmLogUtils.i("pushClientId fail");

            }
        });
    }

    /**
     * Unlike the Rx methods, this reports through a Retrofit Callback, and every branch
     * null-checks mView before calling it.
     */
    @Override
    public void checkAppVersion(String appKey, String packageName, int osPlatform, Context context) {
        Call<UpdateVersion> call = mModel.checkAppVersion(appKey,packageName,osPlatform,context);
        call.enqueue(new Callback<UpdateVersion>() {
            @Override
            public void onResponse(Call<UpdateVersion> call, Response<UpdateVersion> response) {
                UpdateVersion updateVersion = response.body();
                // Only a parsed body with status 1 counts as success; an HTTP error leaves the
                // body null and falls into the failure branch.
                if (updateVersion != null && updateVersion.getStatus() == 1) {
                     // Marks the server object as a real result so the view can tell it apart from
                     // the UpdateVersion(false) built on failure.
                     updateVersion.setRequestSuccess(true);
                    if (mView != null) {
                        mView.checkAppVersionResult(updateVersion);
                    }
                } else {
                    //获取升级数据失败
                    if (mView != null) mView.checkAppVersionResult(new UpdateVersion(false));
                }
            }

            // Transport failures give the view the same UpdateVersion(false) as a bad status, so
            // the view handles a single failure shape.
            @Override
            public void onFailure(Call<UpdateVersion> call, Throwable t) {
                BmLogUtils.d("错误日志："+t.getMessage());
                if (mView != null) mView.checkAppVersionResult(new UpdateVersion(false));
            }
        });
    }

    /**
     * The view is called only on success; a bad status or token failure produces no callback.
     */
    @Override
    public void myMine() {
        mModel.myMine()
                .subscribeOn(Schedulers.io())//网络请求事件执行在IO线程
                .observeOn(AndroidSchedulers.mainThread()
                ).subscribe(new MySubscriber<DataObject<PageSwitchBean>>() {
            @Override
            public void onNext(DataObject<PageSwitchBean> data) {
                if (data != null && checkTokenFail(data.getStatus(), data.getMsg())) {
                    //token失败
                    return; //退出
                }
                if (data != null) {
                    if (data.getContent() != null && data.getStatus() == 1) {
                        mView.myMine(data.getContent());
                    }
                }
            }
            // Defers to MySubscriber's own error handling; the view is not told.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        });
    }

    /**
     * Reads the switch config for the given key and saves each entry it finds. None of this
     * reaches the view, so callers see the results only through the stores written here.
     */
    @Override
    public void getVowSwitch(String key) {
        mModel.getVowSwitch(key)
                .subscribeOn(Schedulers.io())//网络请求事件执行在IO线程
                .observeOn(AndroidSchedulers.mainThread()
                ).subscribe(new Observer<DataObject<CommonSwitchContent>>() {
            // The Disposable is not kept, so this request cannot be cancelled from the presenter.
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(DataObject<CommonSwitchContent> data) {
                // A failed or non-1 response skips every block below, so all previously stored
                // values stay as they were.
                if (data != null && data.getContent() != null && data.getStatus() == 1) {
                    if (data.getContent().getBbs_config() != null) {
                        try {
                            // Each entry's value is URL-encoded JSON: for example
                            // "%7B%22videoSizeLimit%22%3A%22100%22%7D" decodes to
                            // {"videoSizeLimit":"100"}, which Gson then reads as a
                            // string-to-string map.
                            String decode = URLDecoder.decode(data.getContent().getBbs_config().getValue(), "UTF-8");
                            Type mapType = new TypeToken<Map<String, String>>() {
                            }.getType();
                            Gson gson = new Gson();
                            Map<String, String> bbsConfigMap = gson.fromJson(decode, mapType);
                            // If the key is absent, VIDEOSIZE keeps its current value. An empty
                            // decoded string makes Gson return null, so containsKey throws and the
                            // empty catch leaves the constant untouched.
                            if (bbsConfigMap.containsKey("videoSizeLimit")) {
                                //设置视频最大限制
                                FinalConstants.VIDEOSIZE = CommonUtils.getStringToInt(bbsConfigMap.get("videoSizeLimit"), 80);
                            }
                        } catch (Exception e) {
                        }
                    }
                    // 巴门盒子数据配置开始
                    if (!ObjectUtils.isEmpty(data.getContent().getSyvimex_mall_config())) {
                        // Each of the three URLs is replaced only when its key is present and
                        // non-empty; otherwise the existing BmConstants value stays.
                        try {
                            String decode = URLDecoder.decode(data.getContent().getSyvimex_mall_config().getValue(), "UTF-8");
                            Type mapType = new TypeToken<Map<String, String>>() {
                            }.getType();
                            Gson gson = new Gson();
                            Map<String, String> bbsConfigMap = gson.fromJson(decode, mapType);
                            if (bbsConfigMap.containsKey("bmbMallUrl") && !TextUtils.isEmpty(bbsConfigMap.get("bmbMallUrl"))) {
                                BmConstants.NEW_BMB_URL = bbsConfigMap.get("bmbMallUrl").replace("//", "/");
                            }
                            if (bbsConfigMap.containsKey("bmdMallUrl") && !TextUtils.isEmpty(bbsConfigMap.get("bmdMallUrl"))) {
                                BmConstants.NEW_BMDOU_URL = bbsConfigMap.get("bmdMallUrl").replace("//", "/");
                            }
                            if (bbsConfigMap.containsKey("cardIntroduction") && !TextUtils.isEmpty(bbsConfigMap.get("cardIntroduction"))) {
                                BmConstants.NEW_CARDINTR_URL = bbsConfigMap.get("cardIntroduction").replace("//", "/");
                            }
                        } catch (Exception e) {
                        }
                    }
                    //巴门加速数据配置
                    if (!ObjectUtils.isEmpty(data.getContent().getSpeed_up_config())) {
                        try {
                            String decode = URLDecoder.decode(data.getContent().getSpeed_up_config().getValue(), "UTF-8");
                            Type mapType = new TypeToken<Map<String, String>>() {
                            }.getType();
                            Gson gson = new Gson();
                            Map<String, String> speedUpConfigMap = gson.fromJson(decode, mapType);
                            // The switch value is written to an external sandbox file under
                            // "bm_speed" rather than to preferences; an absent or empty switch
                            // leaves whatever was last written.
                            if (speedUpConfigMap.containsKey("switch") && !TextUtils.isEmpty(speedUpConfigMap.get("switch"))) {
                                OldSandboxUtils.writeExternal(mContext, "bm_speed", speedUpConfigMap.get("switch"));
                            }
                        } catch (Exception e) {
                        }

                    }
                    //体验任务功能开关
                    if (!ObjectUtils.isEmpty(data.getContent().getExperience_task_switch())) {
                        try {
                            String decode = URLDecoder.decode(data.getContent().getExperience_task_switch().getValue(), "UTF-8");
                            Type mapType = new TypeToken<Map<String, String>>() {
                            }.getType();
                            Gson gson = new Gson();
                            Map<String, String> experienceTaskSwitch = gson.fromJson(decode, mapType);

                            // Any value other than exactly "on", including a missing key, stores
                            // false. A parse failure stores nothing and keeps the old flag.
                            if (experienceTaskSwitch.containsKey("switch") && "on".equals(experienceTaskSwitch.get("switch"))) {
                                DataPreferencesUtil.putBoolean("task_switch", true);
                            } else {
                                DataPreferencesUtil.putBoolean("task_switch", false);
                            }
                        } catch (Exception e) {
                        }
                    }
                    //账号注销配置
                    if (!ObjectUtils.isEmpty(data.getContent().getAccount_written_off_config())) {
                        try {

                            String decode = URLDecoder.decode(data.getContent().getAccount_written_off_config().getValue(), "UTF-8");
                            Type mapType = new TypeToken<Map<String, String>>() {
                            }.getType();
                            Gson gson = new Gson();
                            Map<String, String> accountWrittenOffConfig = gson.fromJson(decode, mapType);
                            // When the switch is on, the "url" value is stored, and it may be null
                            // if that key is absent. When the switch is off, null clears the
                            // setting.
                            if (accountWrittenOffConfig.containsKey("switch") && "on".equals(accountWrittenOffConfig.get("switch"))) {
                                DataPreferencesUtil.putString("account_written_off_config", accountWrittenOffConfig.get("url"));
                            } else {
                                DataPreferencesUtil.putString("account_written_off_config", null);
                            }
                        } catch (Exception e) {
                        }

                    }
                    //账号回收广告内容
                    if (!ObjectUtils.isEmpty(data.getContent().getSyvimex_account_recycle_adv())) {
                        try {
                            // Stored as the raw decoded string without JSON parsing, so its format
                            // is left to the reader of this preference.
                            String decode = URLDecoder.decode(data.getContent().getSyvimex_account_recycle_adv().getValue(), "UTF-8");
                            DataPreferencesUtil.putString("syvimex_account_recycle_adv", decode);
                        } catch (Exception e) {
                            // A decode failure clears the stored value instead of keeping the old
                            // one.
                            DataPreferencesUtil.putString("syvimex_account_recycle_adv", null);
                        }
                    } else {
                        // Unlike the map-based entries above, this one is cleared when the server
                        // omits it, so its presence always follows the latest response.
                        DataPreferencesUtil.putString("syvimex_account_recycle_adv", null);
                    }
                    //自动复制到剪贴板的内容
                    if (!ObjectUtils.isEmpty(data.getContent().getSyvimex_auto_copy_content())) {
                        // The copy happens at most once per stored value: once the preference
                        // holds non-empty content, later responses skip this block even if the
                        // server sends different content.
                        if(TextUtils.isEmpty(DataPreferencesUtil.getString("syvimex_auto_copy_content"))){
                            try {
                                String decode = URLDecoder.decode(data.getContent().getSyvimex_auto_copy_content().getValue(), "UTF-8");
                                Type mapType = new TypeToken<Map<String, String>>() {
                                }.getType();
                                Gson gson = new Gson();
                                Map<String, String> mapInfo = gson.fromJson(decode, mapType);
                                // All three conditions are needed: the switch must be "on" and the
                                // content non-empty; otherwise nothing is copied and nothing is
                                // recorded.
                                if (mapInfo.containsKey("switch") && "on".equals(mapInfo.get("switch"))&& !TextUtils.isEmpty(mapInfo.get("content"))) {
                                    ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    ClipData clip = ClipData.newPlainText("Label",mapInfo.get("content"));
                                    // getSystemService may return null; the content is still
                                    // recorded below, so no later attempt is made.
                                    if (clipboard != null) {
                                        clipboard.setPrimaryClip(clip);
                                    }
                                    // Recording the copied text is what enforces the once-only
                                    // check above. For example, the first response with content
                                    // "A" copies and stores "A", and a later response with "B" is
                                    // ignored.
                                    DataPreferencesUtil.putString("syvimex_auto_copy_content", mapInfo.get("content"));
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                    //64位mod下载地址
                    if (!ObjectUtils.isEmpty(data.getContent().getMod_64_download_url_2())) {
                        try {
                            // Same clear-on-absence pattern as the recycle advert entry: the
                            // latest response fully decides the stored URL.
                            String decode = URLDecoder.decode(data.getContent().getMod_64_download_url_2().getValue(), "UTF-8");
                            DataPreferencesUtil.putString("mod_64_download_url_2", decode);
                        } catch (Exception e) {
                            DataPreferencesUtil.putString("mod_64_download_url_2", null);
                        }
                    } else {
                        // An absent entry clears the URL, so readers must handle null.
                        DataPreferencesUtil.putString("mod_64_download_url_2", null);
                    }

                    //奖励功能开关
                    if (!ObjectUtils.isEmpty(data.getContent().getReward_switch())) {
                        try {
                            String decode = URLDecoder.decode(data.getContent().getReward_switch().getValue(), "UTF-8");
                            Type mapType = new TypeToken<Map<String, String>>() {
                            }.getType();
                            Gson gson = new Gson();
                            Map<String, String> rewardSwitch = gson.fromJson(decode, mapType);

                            // This entry uses the key "rewardSwitch", not "switch" as the other
                            // toggles do; "on" stores true and anything else stores false.
                            if (rewardSwitch.containsKey("rewardSwitch") && "on".equals(rewardSwitch.get("rewardSwitch"))) {
                                DataPreferencesUtil.putBoolean("reward_switch", true);
                            } else {
                                DataPreferencesUtil.putBoolean("reward_switch", false);
                            }
                        } catch (Exception e) {
                        }

                    }
                    //好评应用市场列表配置
                    if (!ObjectUtils.isEmpty(data.getContent().getUser_praise_jump_appstore_list())) {
                        try {
                            String decode = URLDecoder.decode(data.getContent().getUser_praise_jump_appstore_list().getValue(), "UTF-8");
                            // An empty decoded value skips the write, so the cached list from an
                            // earlier response survives.
                            if(!TextUtils.isEmpty(decode)){
                                // Any element that cannot map to ApplicationMarketEntity throws,
                                // and the catch below drops the whole list for this response.
                                ArrayList<ApplicationMarketEntity> applicationMarketEntityArrayList = jsonToArrayList(decode,ApplicationMarketEntity.class);
                                // Re-serialised from the typed list rather than storing the
                                // decoded string, so the cache holds only fields that
                                // ApplicationMarketEntity knows.
                                ACache.get(mContext).put("market_list",new Gson().toJson(applicationMarketEntityArrayList));
                            }
                        }catch (Exception e){

                        }
                    }
                    //改价时间限制
                    if (ObjectUtils.isNotEmpty(data.getContent().getModify_price_time_limit())) {
                        try {
                            String decode = URLDecoder.decode(data.getContent().getModify_price_time_limit().getValue(), "UTF-8");
                            Type mapType = new TypeToken<Map<String, String>>() {
                            }.getType();
                            Gson gson = new Gson();
                            Map<String, String> timeLimit = gson.fromJson(decode, mapType);
                            // For this entry and the three after it, a missing key clears the
                            // stored string to null, while a parse failure keeps the old value.
                            if (timeLimit.containsKey("timeLimit")) {
                                DataPreferencesUtil.putString("modify_price_time_limit", timeLimit.get("timeLimit"));
                            } else {
                                DataPreferencesUtil.putString("modify_price_time_limit", null);
                            }
                        } catch (Exception e) {
                        }

                    }
                    //biu标签期数
                    if (ObjectUtils.isNotEmpty(data.getContent().getBiu_tag_num())) {
                        try {
                            String decode = URLDecoder.decode(data.getContent().getBiu_tag_num().getValue(), "UTF-8");
                            Type mapType = new TypeToken<Map<String, String>>() {
                            }.getType();
                            Gson gson = new Gson();
                            Map<String, String> biu_tag_num = gson.fromJson(decode, mapType);
                            // The value is stored as a string; any numeric reading is left to
                            // whoever reads "biu_tag_num".
                            if (biu_tag_num.containsKey("biuTagNum")) {
                                DataPreferencesUtil.putString("biu_tag_num", biu_tag_num.get("biuTagNum"));
                            } else {
                                DataPreferencesUtil.putString("biu_tag_num", null);
                            }
                        } catch (Exception e) {
                        }

                    }
                    //许愿图标
                    if (ObjectUtils.isNotEmpty(data.getContent().getWish())) {
                        try {
                            String decode = URLDecoder.decode(data.getContent().getWish().getValue(), "UTF-8");
                            Type mapType = new TypeToken<Map<String, String>>() {
                            }.getType();
                            Gson gson = new Gson();
                            Map<String, String> wishIcon = gson.fromJson(decode, mapType);
                            // Stores the icon value as given.
                            if (wishIcon.containsKey("icon")) {
                                DataPreferencesUtil.putString("wish_icon", wishIcon.get("icon"));
                            } else {
                                DataPreferencesUtil.putString("wish_icon", null);
                            }
                        } catch (Exception e) {
                        }

                    }
                    //游戏侵权提醒信息
                    if (ObjectUtils.isNotEmpty(data.getContent().getInfringement_remind())) {
                        try {
                            String decode = URLDecoder.decode(data.getContent().getInfringement_remind().getValue(), "UTF-8");
                            Type mapType = new TypeToken<Map<String, String>>() {
                            }.getType();
                            Gson gson = new Gson();
                            Map<String, String> infringementRemind = gson.fromJson(decode, mapType);
                            // The two reminders are set or cleared independently, so a response
                            // with only "game_remind" clears "report_remind".
                            if (infringementRemind.containsKey("game_remind")) {
                                DataPreferencesUtil.putString("game_remind", infringementRemind.get("game_remind"));
                            } else {
                                DataPreferencesUtil.putString("game_remind", null);
                            }
                            if (infringementRemind.containsKey("report_remind")) {
                                DataPreferencesUtil.putString("report_remind", infringementRemind.get("report_remind"));
                            } else {
                                DataPreferencesUtil.putString("report_remind", null);
                            }
                        } catch (Exception e) {
                        }

                    }
                }

            }

            // Errors are swallowed, so a network failure leaves every stored config from earlier
            // runs in place.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Parses in two passes, first to JsonObject elements and then each element to clazz, because a
     * TypeToken built from a type variable T would lose the element class at runtime. A JSON
     * "null" gives a null list and the loop below throws, which callers must catch.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        // The anonymous subclass keeps the generic argument so that Gson knows the element type.
        Type type = new TypeToken<ArrayList<JsonObject>>(){}.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<>();
        // A fresh Gson is created for each element; the output keeps the input order.
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, clazz));
        }
        return arrayList;
    }

    /**
     * On success only the authority list is saved to preferences; failures keep the old value and
     * tell no one.
     */
    @Override
    public void commentLimit(Map<String, Object> params) {
        mModel.commentLimit(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<CommentLimitInfo>>() {
                    @Override
                    public void onNext(DataObject<CommentLimitInfo> data) {
                        // ObjectUtils.isEmpty stands in for the null check on the wrapper before
                        // the content and status are read.
                        if (!ObjectUtils.isEmpty(data) && data.getContent() != null && data.getStatus() == 1) {
                            DataPreferencesUtil.putString("comment_authority_list", data.getContent().getComment_authority_list());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * The view is called only when the content carries a non-empty URL, so a successful response
     * without one is silently dropped.
     */
    @Override
    public void vipUnreadSum(Map<String, Object> map) {
        mModel.vipUnreadSum(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<VipUnreadSumBean>>() {
                    @Override
                    public void onNext(DataObject<VipUnreadSumBean> data) {
                        // The URL check comes before the status check, but all four conditions
                        // must hold.
                        if (!ObjectUtils.isEmpty(data) && data.getContent() != null && !TextUtils.isEmpty(data.getContent().getUrl()) && data.getStatus() == 1) {
                            if (mView != null) {
                                mView.vipUnreadSum(data.getContent());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * On status 1 the content is passed even when it is null, so the view must accept a null
     * entity on success as well.
     */
    @Override
    public void recurringUser(Map<String, Object> params) {
        mModel.recurringUser(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmRecurringUserEntity>>() {
                    @Override
                    public void onNext(DataObject<BmRecurringUserEntity> data) {
                        // A non-1 status gives no callback, unlike onError below, which sends
                        // null.
                        if (data != null && data.getStatus() == 1) {
                            if (mView != null) {
                                mView.recurringUser(data.getContent());
                            }
                        }
                    }

                    // Transport errors send null, so the view sees null both for an error and for
                    // a possibly empty success.
                    @Override
                    public void onError(Throwable e) {
                        mView.recurringUser(null);
                    }
                });
    }

    /**
     * The status field is not checked here: any non-null content reaches the view, and everything
     * else sends null.
     */
    @Override
    public void checkReceive(Map<String, Object> params) {
        mModel.checkReceive(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmReceiveStatus>>() {
                    @Override
                    public void onNext(DataObject<BmReceiveStatus> data) {
                        // A null wrapper and a null content are both reported as null.
                        if (data != null && data.getContent() != null) {
                            if (mView != null) {
                                mView.checkReceive(data.getContent());
                            }
                        } else {
                            if (mView!=null){
                                mView.checkReceive(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.checkReceive(null);
                        }
                    }
                });
    }

    /**
     * Saves the returned config value to preferences and clears it whenever the response is empty
     * or cannot be decoded.
     */
    @Override
    public void getReturningBeans(Map<String, Object> params) {
        mModel.getReturningBeans(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<CommonSingleConfig>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<CommonSingleConfig> data) {
                        // No status check: any non-empty content is decoded and saved, even when
                        // the status is not 1.
                        if (!ObjectUtils.isEmpty(data) && !ObjectUtils.isEmpty(data.getContent())) {
                            try {
                                String decode = URLDecoder.decode(data.getContent().getValue(), "UTF-8");
                                DataPreferencesUtil.putString("account_transaction_return_bmd", decode);
                            } catch (Exception e) {
                                DataPreferencesUtil.putString("account_transaction_return_bmd", null);
                            }
                        } else {
                            // Clearing on an empty response means a stale value never outlives a
                            // server that stops sending it.
                            DataPreferencesUtil.putString("account_transaction_return_bmd", null);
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
     * Asks for the system abnormality notice and shows it only on a successful, non-empty
     * response. retryWhen sits above observeOn, so the RetryWithDelay(3, 2) resubscriptions rerun
     * the request on the IO scheduler before anything reaches the main thread.
     */
    @Override
    public void errorInfo(Map<String, Object> map) {
        mModel.errorInfo(map).
                subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<SystemAbnormalityEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<SystemAbnormalityEntity> data) {
                        // Checked first because the view may be gone by the time a retried request
                        // returns.
                        if (mView == null) {
                            return;
                        }
                        if (ObjectUtils.isNotEmpty(data) && ObjectUtils.isNotEmpty(data.getContent()) && data.getStatus() == 1) {
                            mView.errorInfo(data.getContent());
                        }
                    }

                    // Failures that remain after the retries are dropped without notifying the
                    // view.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
