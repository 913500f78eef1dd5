/*
 * Runs the login screen's network calls and routes their results. Each method asks
 * LoginServiceModel for a request. The Rx requests run on the IO scheduler and deliver results on
 * the Android main thread. Each response wrapper then becomes a view call, a toast, a log line or
 * a stored value. A wrapper counts as successful only when its status is 1. The view and context
 * passed to the constructor are kept for the presenter's whole life and used inside the callbacks.
 * advOpen and getVowSwitch write to local storage rather than calling the view.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.CommonSwitchContent;
import com.torvenix.pellanix.basecommons.bean.CommonSwitchEntity;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmGsonUtils;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.greendaolib.bean.BmUserToken;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.basecommons.bean.AdvTemplatesData;
import com.torvenix.pellanix.basecommons.bean.BmHomePeacockData;
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.mvp.contract.LoginServiceContract;
import com.torvenix.pellanix.mvp.model.LoginServiceModel;
import com.torvenix.pellanix.util.ListDataSaveUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginServicePresenter extends BasePresenter implements LoginServiceContract.Presenter{


    /**
     * Built by the constructor itself, so callers cannot supply a different model; every request
     * method goes through it.
     */
    private LoginServiceContract.Model mModel;

    /**
     * Receives results on the main thread because of observeOn; only oneKeyRegister checks it for
     * null before use.
     */
    private LoginServiceContract.View mView;

    private Context mContext;

    /**
     * Context is needed for ACache, ListDataSaveUtils and toasts, so it must stay valid while any
     * request started here can still call back.
     */
    public LoginServicePresenter(Context context, LoginServiceContract.View view) {
        this.mView = view;
        this.mContext = context;
        this.mModel = new LoginServiceModel();
    }


    /**
     * 上报推送clientId
     */
    @Override
    public void sendPushClientId(Map<String,Object> map) {
        // Uses a Retrofit Call with enqueue instead of an Rx stream. The outcome is only logged
        // and nothing reaches the view.
        mModel.sendPushClientId(map).enqueue(new Callback<DataObject>() {
            // Retrofit calls onResponse for any HTTP reply, including error codes; the status
            // field of the body is not read here.
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                    BmLogUtils.i("pushClientId success");
            }

            // Reached only when no HTTP response arrives, for example on a network error.
            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                BmLogUtils.i("pushClientId fail");

            }
        });
    }

    @Override
    public void byTokenGetUserInfo(Map<String, Object> requestMap) {

        // On success the view gets the user content. A failed status gets its message through
        // requestFail with code 0, which keeps it apart from newLogin's code 1. A null wrapper or
        // a stream error gives getUserInfoByToken(null).
        mModel.byTokenGetUserInfo(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmNewUserInfo>>() {
                    @Override
                    public void onNext(DataObject<BmNewUserInfo> userInfo) {
                        if (!ObjectUtils.isEmpty(userInfo)){
                            // Requires both a non-empty content and status 1. A status of 1 with
                            // empty content still goes to requestFail.
                            if (!ObjectUtils.isEmpty(userInfo.getContent()) && userInfo.getStatus() == 1)
                                mView.getUserInfoByToken(userInfo.getContent());
                            else {
                                mView.requestFail(userInfo.getMsg(),0);
                            }
                        }else {
                            mView.getUserInfoByToken(null);
                        }
                    }


                    @Override
                    public void onError(Throwable e) {
                        mView.getUserInfoByToken(null);
                    }
                });
    }



    @Override
    public void advOpen() {// 广告开屏接口
        //判断缓存的广告数据是否为空
        String filePath = ACache.get(mContext).getAsString("advObject");
        // The request is sent only once some earlier step has stored a non-empty value under
        // "advObject"; with an empty cache nothing happens.
        if(!TextUtils.isEmpty(filePath)) {
            mModel.advOpen()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MySubscriber<DataObject<AdvContentData>>() {
                        @Override
                        public void onNext(DataObject<AdvContentData> advOpenBeanDataObject) {
                            if (advOpenBeanDataObject != null
                                    && advOpenBeanDataObject.getStatus() == 1) {
                                if (advOpenBeanDataObject.getContent()!=null){
                                    List<AdvTemplatesData> templates = advOpenBeanDataObject.getContent().getTemplates();
                                    if (ObjectUtils.isNotEmpty(templates)) {
                                        // Only the first template is examined. If its code is not
                                        // "adv", the response is dropped and the cache is left as
                                        // it was.
                                        AdvTemplatesData advTemplatesData = templates.get(0);
                                        String code = advTemplatesData.getCode();
                                        if(!"adv".equals(code)) return;// 不是广告就退出
                                        if(ObjectUtils.isNotEmpty(advTemplatesData.getData())){
                                            int size = advTemplatesData.getData().size();
                                            BmLogUtils.aTag("advObject", "size:" + size);
                                            // Remembers which ad ids have already been chosen,
                                            // keyed by id with the ad's source as the value; getId
                                            // returns "-1" for an id not yet recorded.
                                            ListDataSaveUtils mListDataSave = new ListDataSaveUtils(mContext, "advId");
                                            if (size > 0) {
                                                for (int i = 0; i < size; i++) {
                                                    // The cast assumes every entry in the template data
                                                    // is a BmHomePeacockData; any other type throws
                                                    // ClassCastException inside onNext.
                                                    BmHomePeacockData data = (BmHomePeacockData) advTemplatesData.getData().get(i);

                                                    // Picks the first ad in list order that is not yet
                                                    // recorded, records it, caches its JSON for display
                                                    // and stops the loop.
                                                    if (mListDataSave.getId(data.getId()).equals("-1")) {// 未展示过的广告
                                                        BmLogUtils.aTag("advObject", "size:" + data.getId());
                                                        mListDataSave.putId(String.valueOf(data.getId()), String.valueOf(data.getSource()));// 保存新的id
                                                        //保存广告数据
                                                        ACache.get(mContext).put("advObject", BmGsonUtils.toJson(data));

                                                        return;
                                                    } else if (i == (size - 1)) {
                                                        //清除原有的 id, 并保存最后一条的 id
                                                        mListDataSave.clear();
                                                        mListDataSave.putId(String.valueOf(data.getId()), String.valueOf(data.getSource()));

                                                        ACache.get(mContext).put("advObject", BmGsonUtils.toJson(data));

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Errors are swallowed, so a failed request keeps the previously cached
                        // ad.
                        @Override
                        public void onError(Throwable e) {

                        }
                    });
        }
    }

    /**
     * 检测是否存在用户
     * @param requestMap
     */
    @Override
    public void checkUser(Map<String, Object> requestMap) {
        // A status of 1 passes the whole wrapper to the view, not just its content. Any other
        // status shows the server message as a toast. A null wrapper produces no callback at all.
        mModel.checkUser(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<Integer>>() {
                    @Override
                    public void onNext(DataObject<Integer> checkResult) {
                        if (!ObjectUtils.isEmpty(checkResult)){
                            if (checkResult.getStatus()==1) {
                                mView.checkUser(checkResult);
                            } else {
                                BMToast.show(mContext,checkResult.getMsg());
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // Delegates to MySubscriber's own error handling; the view is not told.
                        super.onError(e);
                    }
                });
    }




    /**
     * 一键注册
     * @param jsonObject
     */
    @Override
    public void oneKeyRegister(Map<String, Object> jsonObject) {
        // A success goes to the view as the register content. A null wrapper or a stream error
        // passes null so the view can end its waiting state.
        mModel.oneKeyRegister(jsonObject)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<OnekeyRegisterEntity>>() {
                    @Override
                    public void onNext(DataObject<OnekeyRegisterEntity> onekeyLoginBeanDataObject) {
                        if (!ObjectUtils.isEmpty(onekeyLoginBeanDataObject)){
                            // Status 1 with a null view falls to the else branch and shows the
                            // message as a toast instead of throwing.
                            if (onekeyLoginBeanDataObject.getStatus()==1 && mView!=null) {
                                mView.oneKeyRegister(onekeyLoginBeanDataObject.getContent());
                            } else {
                                BMToast.show(mContext,onekeyLoginBeanDataObject.getMsg());
                            }
                        }else {
                            mView.oneKeyRegister(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.oneKeyRegister(null);
                    }
                });
    }




    /**
     * 刷新userToken
     * @param requestMap
     */
    @Override
    public void refreshToken(Map<String, Object> requestMap) {
        // The view gets both content and status for any status, and must check the status itself.
        // A stream error is reported as null with status -1, a value distinct from the server's
        // success status 1.
        mModel.refreshToken(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmUserToken>>() {
                    @Override
                    public void onNext(DataObject<BmUserToken> bmUserTokenDataObject) {
                        // A null wrapper reaches neither branch, so the view gets no callback in
                        // that case.
                        if (!ObjectUtils.isEmpty(bmUserTokenDataObject)){
                            mView.refreshToken(bmUserTokenDataObject.getContent(),bmUserTokenDataObject.getStatus());
                            return;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.refreshToken(null,-1);
                    }
                });
    }

    /**
     * 上传设备信息
     * @param requestMap
     */
    @Override
    public void collectDeviceInfo(Map<String, Object> requestMap) {
        // Fire-and-forget upload: the outcome is only logged under the "dev" tag.
        mModel.collectDeviceInfo(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject dataObject) {
                        // Success means a non-null wrapper with status 1; anything else, including
                        // a null wrapper, logs the failure message.
                        if (dataObject!=null && dataObject.getStatus() ==1){
                            BmLogUtils.i("dev","设备信息上报成功");
                        }else {
                            BmLogUtils.i("dev","设备信息上报失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.i("dev","设备信息上报失败");
                    }
                });
    }

    /**
     * 暴盟帐号登录接口
     * @param requestMap
     */
    @Override
    public void newLogin(Map<String, Object> requestMap) {
        // A success passes the user info to the view. A failed status reports its message with
        // code 1. A null wrapper or a stream error passes null to newLogin.
        mModel.newLogin(requestMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmUserInfo>>() {
                    @Override
                    public void onNext(DataObject<BmUserInfo> bmUserInfoDataObject) {
                        if (bmUserInfoDataObject != null) {
                            if (bmUserInfoDataObject.getContent() != null
                                    && bmUserInfoDataObject.getStatus()==1) {
                                mView.newLogin(bmUserInfoDataObject.getContent());
                            } else {
                                mView.requestFail(bmUserInfoDataObject.getMsg(), 1);
                            }
                        } else {
                            mView.newLogin(null);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        mView.newLogin(null);
                    }
                });

    }

    @Override
    public void getVowSwitch(String channel) {
        // Subscribes with a plain Observer whose other callbacks are empty, so errors, completion
        // and the subscription handle are ignored. Only onNext can change state.
        mModel.getVowSwitch(channel).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<CommonSwitchContent>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<CommonSwitchContent> dataObject) {
                        // The "mod_switch" preference changes only with a non-null wrapper, a
                        // non-null mod_switch entry, status 1 and a non-empty value; otherwise the
                        // stored value stays as it was.
                        if (dataObject != null) {
                            if (dataObject.getContent() != null && dataObject.getContent().getMod_switch() != null) {
                                if (dataObject.getStatus() == 1) {
                                    CommonSwitchEntity commonSwitchEntity = dataObject.getContent().getMod_switch();
                                    if (commonSwitchEntity != null && !TextUtils.isEmpty(commonSwitchEntity.getValue())) {
                                        try {
                                            // The value is URL-encoded JSON that is decoded as
                                            // UTF-8 before parsing. For example
                                            // "%7B%22baidu%22%3A%22on%22%7D" decodes to
                                            // {"baidu":"on"} and stores true.
                                            String str = URLDecoder.decode(commonSwitchEntity.getValue(), "UTF-8");
                                            Type type = new TypeToken<Map<String, String>>() {
                                            }.getType();
                                            Map map = new Gson().fromJson(str, type);
                                            // Only an exact "on" under the key "baidu" stores
                                            // true. A missing key or any other value, such as "ON"
                                            // or "off", stores false.
                                            if (map.containsKey("baidu") && "on".equals(map.get("baidu"))) {
                                                DataPreferencesUtil.putBoolean("mod_switch", true);
                                            } else {
                                                DataPreferencesUtil.putBoolean("mod_switch", false);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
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

}
