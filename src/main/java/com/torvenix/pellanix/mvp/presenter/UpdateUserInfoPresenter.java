/*
 * Sends profile edits, password and user-name changes, user lookups and a login to
 * UpdateUserInfoModel and reports each outcome to the view, mostly as an event carrying a numeric
 * code. The Retrofit callbacks share one scheme: 1 for status 1, 0 for any other status with the
 * server message, -1 for an empty body and 2 for a transport failure. Any Retrofit reply whose
 * body makes checkTokenFail return true is dropped before that scheme applies. The password and
 * user-name changes share postResponse, which tells them apart only by the action number in the
 * DataObjectEvent; newLogin instead runs as an RxJava stream on the io scheduler observed on the
 * main thread.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.greendaolib.bean.SysUser;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.data.events.SimpleSysUserEvent;
import com.torvenix.pellanix.data.events.SysUserEvent;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.mvp.contract.UpdateUserInfoContract;
import com.torvenix.pellanix.mvp.model.UpdateUserInfoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateUserInfoPresenter extends BasePresenter implements
        UpdateUserInfoContract.Presenter {




    private UpdateUserInfoContract.View mView;
    private UpdateUserInfoContract.Model mModel;

    public UpdateUserInfoPresenter(UpdateUserInfoContract.View view) {
        this.mView = view;
        mModel = new UpdateUserInfoModel();
    }

    @Override
    public void updateUserInfo(int typeId, String data) {
        Call<DataObject> call = mModel.updateUserInfo(typeId,data);
        call.enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                DataObject dataObject = response.body();
                // A true result from checkTokenFail ends the callback, so the view gets no
                // updateUserInfo event for that reply.
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {//判断token失效
                    return;
                }
                if (dataObject != null) {
                    if (dataObject.getStatus() == 1) {
                        // The view reference is checked in each branch of onResponse, and the
                        // event's middle argument stays null in every case.
                        if (mView != null) {
                            // The raw call's content is no SimpleSysUser, so no user object is
                            // carried, as in UserInfoPresenter.
                            mView.updateUserInfo(new SimpleSysUserEvent(1,
                                    null, null));
                        }
                    } else {
                        if (mView != null) {
                            mView.updateUserInfo(new SimpleSysUserEvent(0,
                                    null, dataObject.getMsg()));
                        }
                    }
                } else {
                    if (mView != null) {
                        // A null body, which Retrofit gives for an unsuccessful HTTP status, is
                        // reported as code -1.
                        mView.updateUserInfo(new SimpleSysUserEvent(-1,  null,
                                null));
                    }
                }
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                // Code 2 marks a request that never got an HTTP reply, as distinct from -1 for a
                // reply without a body.
                mView.updateUserInfo(new SimpleSysUserEvent(2, null, null));
            }
        });
    }

    @Override
    public void updatePassword(String oldPwd, String newPwd) {
        Call<DataObject> call = mModel.updatePassword(oldPwd, newPwd);
        call.enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject>
                    response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {//判断token失效
                    return;
                }
                // The body may be null here; postResponse turns that into code -1 with action 5.
                postResponse(true, response.body(), 5);
            }

            // Transport failure sends code 2 for the password change, like the user name
            // change.
            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                postResponse(false, null, 5);
            }
        });
    }

    @Override
    public void getUserInfoByNameOrTel(String str) {
        Call<DataObject<SysUser>> call = mModel.getUserInfoByNameOrTel(str);
        call.enqueue(new Callback<DataObject<SysUser>>() {
            @Override
            public void onResponse(Call<DataObject<SysUser>> call, Response<DataObject<SysUser>>
                    response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {//判断token失效
                    return;
                }
                if (response.body() != null) {
                    if (response.body().getStatus() == 1) {
                        // On status 1 the server's SysUser goes into the event, null if the
                        // content was empty; rejections carry only the message.
                        mView.getUserInfoByNameOrTel(new SysUserEvent(1,
                                response.body().getContent(), null));
                    } else {
                        mView.getUserInfoByNameOrTel(new SysUserEvent(0,
                                null, response.body().getMsg()));
                    }
                } else {
                    mView.getUserInfoByNameOrTel(new SysUserEvent(-1, null, null));
                }
            }

            @Override
            public void onFailure(Call<DataObject<SysUser>> call, Throwable t) {
                mView.getUserInfoByNameOrTel(new SysUserEvent(2, null, null));
            }
        });
    }

    /**
     * @param isRequestSuccess 是否请求成功
     * @param action           不同的请求动作
     */
    private void postResponse(boolean isRequestSuccess, DataObject dataObject, int action) {
        // A false flag always yields code 2 whatever the body; with a true flag the body decides
        // between 1, 0 and -1, e.g. a body with status 3 and message "x" becomes
        // DataObjectEvent(0, "x", action). Every outcome goes to mView.updatePassword, including
        // the user-name change.
        if (isRequestSuccess) {
            if (dataObject != null) {
                if (dataObject.getStatus() == 1) {
                    mView.updatePassword(new DataObjectEvent(1, null, action));
                } else {
                    mView.updatePassword(new DataObjectEvent(0, dataObject.getMsg(), action));
                }
            } else {
                mView.updatePassword(new DataObjectEvent(-1, null, action));
            }
        } else {
            mView.updatePassword(new DataObjectEvent(2, null, action));
        }
    }

    @Override
    public void updateUserName(String userName) {
        Call<DataObject> call = mModel.updateUserName(userName);
        call.enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject>
                    response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {//判断token失效
                    return;
                }
                // The user-name change uses action 7, so its events reach the view through
                // updatePassword and are told apart from password events (action 5) by that
                // number.
                postResponse(true, response.body(), 7);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                postResponse(false, null, 7);
            }
        });
    }

    @Override
    public void newLogin(Map<String,Object> map) {
        mModel.newLogin(map).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmUserInfo>>() {
                    @Override
                    public void onNext(DataObject<BmUserInfo> obj) {
                        // Only a null reply sends null to the view; a non-null reply reaches the
                        // view only when it has content and status 1.
                        if (obj != null) {
                            if (obj.getContent() != null && obj.getStatus() == 1) {
                                mView.newLogin(obj.getContent());
                            }
                    } else {
                        mView.newLogin(null);
                    }
                }

                @Override
                public void onError (Throwable e){
                    // A stream error also reports null, matching the null-reply case.
                    mView.newLogin(null);
                    }
                });
    }
}
