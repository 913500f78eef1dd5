/*
 * Sends login and account requests for a view: one-key registration, login, third-party login,
 * user lookup by token, user checks, configuration fetch, and device and push-ID reporting. The
 * observable calls run on the IO scheduler and deliver on the main thread through MySubscriber.
 * sendPushClientId enqueues a Retrofit Call whose result is only logged. Most handlers pass
 * content to the view on status 1, and otherwise pass null or a failure message. collectionSuccess
 * also writes report flags and a user-ID list through PreferencesUtil, the only persistent writes
 * in this presenter.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.datacollect.bean.BigCollectionSuccess;
import com.datacollect.datahttp.DataCollectApiModule;
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.mvp.contract.LoginContract;
import com.torvenix.pellanix.mvp.model.LoginModel;
import com.torvenix.downframework.utils.PreferencesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends BasePresenter implements LoginContract.Presenter {

    private LoginContract.View mView;
    private LoginContract.Model mModel;
    /**
     * Used for the toast in oneKeyRegister. checkUser takes its own Context parameter, which
     * shadows this field.
     */
    private Context mContext;

    public LoginPresenter(Context mContext, LoginContract.View view) {
        this.mView = view;
        this.mContext = mContext;
        mModel = new LoginModel();
    }

    @Override
    public void oneKeyRegister(Map<String, Object> params) {
        mModel.oneKeyRegister(params)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new MySubscriber<DataObject<OnekeyRegisterEntity>>() {

                    @Override
                    public void onNext(DataObject<OnekeyRegisterEntity> result) {
                        // Status 1 delivers the content. Any other status shows result.getMsg() as
                        // a toast and then reports null, while an empty reply reports null without
                        // a toast.
                        if (!ObjectUtils.isEmpty(result)) {
                            if (result.getStatus() == 1 && mView != null) {
                                mView.oneKeyRegister(result.getContent());
                            } else {
                                BMToast.show(mContext, result.getMsg());
                                mView.oneKeyRegister(null);
                            }
                        } else {
                            mView.oneKeyRegister(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error reports null without any toast.
                        mView.oneKeyRegister(null);
                    }
                });
    }

    @Override
    public void sendPushClientId(Map<String, Object> params) {
        // Both callbacks only log, so the caller learns nothing about the outcome. Retrofit calls
        // onResponse for any completed HTTP exchange, so an HTTP error status is still logged as
        // success.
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

    public void collectionSuccess(Map<String, String> params) {
        DataCollectApiModule.getInstance()
                .collectionSuccess(params)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new MySubscriber<BigCollectionSuccess>() {
                    @Override
                    public void onNext(BigCollectionSuccess successInfo) {
                        BmLogUtils.i("用户手机信息上报成功");
                        // Records that reporting happened and when it happened, as epoch
                        // milliseconds from System.currentTimeMillis.
                        PreferencesUtil.putBoolean("isReported", true);
                        PreferencesUtil.putLong("reportedDate", System.currentTimeMillis());
                        // Reads the stored list under the keys UserList, ListSize and userId,
                        // appends the cached system user's id as a string, and writes the whole
                        // list back. Each success adds the id again, so the same id can appear
                        // more than once.
                        String userId = String.valueOf(SystemUserCache.getSystemUserCache().id);
                        List<String> userList = PreferencesUtil.getList("UserList", "ListSize", "userId");
                        userList.add(userId);
                        PreferencesUtil.putList("UserList", "ListSize", "userId", userList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.i("用户手机信息上报失败");
                        // Failure clears only isReported. reportedDate and the user list keep
                        // their earlier values.
                        PreferencesUtil.putBoolean("isReported", false);
                    }
                });
    }

    @Override
    public void newLogin(Map<String, Object> params) {
        mModel.newLogin(params)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new MySubscriber<DataObject<BmUserInfo>>() {

                    @Override
                    public void onNext(DataObject<BmUserInfo> result) {
                        if (result != null) {
                            // A reply with null content or a status other than 1 goes to
                            // requestFail with the server message. Only an empty reply or an error
                            // produces newLogin(null).
                            if (result.getContent() != null && result.getStatus() == 1) {
                                mView.newLogin(result.getContent());
                            } else {
                                mView.requestFail(result.getMsg());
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
    public void thirdPartyLogin(String url, Map<String, Object> params) {
        // Delivers through the same newLogin and requestFail callbacks as newLogin, so the view
        // cannot tell which login path produced the user.
        mModel.thirdPartyLogin(url, params)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new MySubscriber<DataObject<BmUserInfo>>() {

                    @Override
                    public void onNext(DataObject<BmUserInfo> result) {
                        if (result != null) {
                            if (result.getContent() != null && result.getStatus() == 1) {
                                mView.newLogin(result.getContent());
                            } else {
                                mView.requestFail(result.getMsg());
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
    public void byTokenGetUserInfo(Map<String, Object> params) {
        mModel.byTokenGetUserInfo(params)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new MySubscriber<DataObject<BmNewUserInfo>>() {
                    @Override
                    public void onNext(DataObject<BmNewUserInfo> result) {
                        // Uses the same three-way split as newLogin: content on status 1,
                        // requestFail for a rejected reply, and null for an empty reply or an
                        // error.
                        if (!ObjectUtils.isEmpty(result)) {
                            if (!ObjectUtils.isEmpty(result.getContent()) && result.getStatus() == 1) {
                                mView.getUserInfoByToken(result.getContent());
                            } else {
                                mView.requestFail(result.getMsg());
                            }
                        } else {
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
    public void checkUser(final Context mContext, Map<String, Object> params) {
        mModel.checkUser(params)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new MySubscriber<DataObject<Integer>>() {
                    @Override
                    public void onNext(DataObject<Integer> result) {
                        // On status 1 the whole DataObject is passed on, not just its Integer
                        // content, and the content is not checked. Other statuses only show a
                        // toast, and an empty reply does nothing.
                        if (!ObjectUtils.isEmpty(result)) {
                            if (result.getStatus() == 1) {
                                mView.checkUser(result);
                            } else {
                                BMToast.show(mContext, result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go only to MySubscriber's own handling, and the view is not told.
                        super.onError(e);
                    }
                });
    }

    @Override
    public void configuration(String switchId, Map<String,Object> params) {
        mModel.configuration(switchId,params)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new MySubscriber<DataObject<ConfigurationInformationInfo>>() {

                    @Override
                    public void onNext(DataObject<ConfigurationInformationInfo> response) {
                        // Needs non-null content and status 1. Everything else, including errors,
                        // reaches the view as null.
                        if (response != null && response.getContent() != null && response.getStatus() == 1) {
                            mView.configuration(response.getContent());
                        } else {
                            mView.configuration(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.configuration(null);
                    }
                });
    }

    @Override
    public void collectDeviceInfo(Map<String,Object> params) {
        mModel.collectDeviceInfo(params)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new MySubscriber<DataObject>() {

                    @Override
                    public void onNext(DataObject response) {
                        // The result is only logged under the tag bmdev, and nothing reaches the
                        // view.
                        if (response != null && response.getStatus() == 1) {
                            BmLogUtils.i("bmdev", "设备信息上报成功");
                        } else {
                            BmLogUtils.i("bmdev", "设备信息上报失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BmLogUtils.i("bmdev", "设备信息上报失败");
                    }
                });
    }
}
