/*
 * Handles phone and username registration, sending and checking verification codes, password reset
 * and account binding. Every outcome is reported to the view as a DataObjectEvent. Some calls use
 * Retrofit enqueue callbacks and others use RxJava streams switched to the main thread, but they
 * follow one pattern. If checkTokenFail returns true for the body's status and message, the
 * callback ends without an event; otherwise postResponse maps the result to a state code. Each
 * request tags its event with an integer type so registerCallBack can tell replies apart.
 * bindPhone and moreBinding share one type, as do registerPhone and registerName.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.events.DataObjectEvent;
import com.torvenix.pellanix.mvp.contract.RegisterByTelContract;
import com.torvenix.pellanix.mvp.model.RegisterByTelModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterByTelPresenter extends BasePresenter implements RegisterByTelContract.Presenter {

    private RegisterByTelContract.View mView;
    private RegisterByTelContract.Model mModel;

    /**
     * The model is created here; postResponse uses mView without a null check, so the view must be
     * set.
     */
    public RegisterByTelPresenter(RegisterByTelContract.View mView) {
        this.mView = mView;
        this.mModel = new RegisterByTelModel();
    }

    /**
     * 校验验证码
     */
    @Override
    public void checkIdentifyingCode(String telphone, String identify) {
        mModel.checkIdentifyingCode(telphone, identify).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                // The null check comes first so checkTokenFail only sees a real body; a null body
                // skips it and postResponse reports it as state -1.
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg()))
                {
                    return;
                }
                // Code-checking replies carry type 2.
                postResponse(true, response.body(), 2);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                postResponse(false, null, 2);
            }
        });
    }

    /**
     * 检查用户名或手机号是否已经注册
     *
     * @param usernameOrHp 用户名或手机号码
     */
    @Override
    public void checkUsernameOrTelIsExist(String type, String usernameOrHp) {
        mModel.checkUsernameOrTelIsExist(type, usernameOrHp).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg()))
                {
                    return;
                }

                // This path passes the server's status and message through unchanged, with type 4,
                // instead of using postResponse's 1/0/-1 mapping. A null body produces no event
                // here.
                if (mView != null && response.body() != null) {
                    mView.registerCallBack(new DataObjectEvent(response.body().getStatus(),
                            response.body().getMsg(), 4));
                }
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                // Network failures still go through postResponse and arrive as state 2 with type
                // 4.
                postResponse(false, null, 4);
            }
        });
    }

    /**
     * 发送验证码
     */
    @Override
    public void send2Mobile(Map<String, Object> params) {
        mModel.send2Mobile(params).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg()))
                {
                    return;
                }

                // A reply from sending a code carries type 1.
                postResponse(true, response.body(), 1);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                // A failure here is reported through postResponse as state 2 with type 1.
                postResponse(false, null, 1);
            }
        });
    }

    /**
     * 重置用户密码
     */
    @Override
    public void resetPassword(String userId, String password, String rePassword, String verificationCode) {
        mModel.resetPassword(userId, password, rePassword, verificationCode).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg()))
                {
                    return;
                }

                // Password reset replies carry type 6.
                postResponse(true, response.body(), 6);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                postResponse(false, null, 6);
            }
        });
    }

    /**
     * 更多登录
     */
    @Override
    public void moreBinding(Map<String,Object> map) {
        mModel.moreBinding(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>(){
                    @Override
                    public void onNext(DataObject value) {
                        // This is the Rx form of the same token check; the emitted value is the
                        // body itself rather than a Retrofit response.
                        if (value != null && checkTokenFail(value.getStatus(), value.getMsg()))
                        {
                            return;
                        }

                        // moreBinding shares type 12 with bindPhone, so the view cannot tell these
                        // two replies apart by type alone.
                        postResponse(true, value, 12);
                    }

                    @Override
                    public void onError(Throwable e) {
                        postResponse(false, null, 12);
                    }
                });
    }

    /**
     * @param userId      正常是用户id
     * @param phoneNumber 手机号码
     */
    @Override
    public void bindPhone(String userId, String phoneNumber) {
        mModel.bindPhone(userId, phoneNumber).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                if (response.body() != null && checkTokenFail(response.body().getStatus(), response.body().getMsg()))
                {
                    return;
                }

                // Binding a phone reports type 12 whether it succeeds or fails.
                postResponse(true, response.body(), 12);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                postResponse(false, null, 12);
            }
        });
    }

    /**
     * 注册手机号
     */
    @Override
    public void registerPhone(Map<String, Object> map) {
        mModel.registerPhone(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>(){
                    @Override
                    public void onNext(DataObject value) {
                        if (value != null && checkTokenFail(value.getStatus(), value.getMsg()))
                        {
                            return;
                        }

                        // Registration by phone and by username both report type 3.
                        postResponse(true, value, 3);
                    }

                    @Override
                    public void onError(Throwable e) {
                        postResponse(false, null, 3);
                    }
                });
    }

    /**
     * 注册用户名
     */
    @Override
    public void registerName(Map<String, Object> map) {
        mModel.registerName(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>(){
                    @Override
                    public void onNext(DataObject value) {
                        if (value != null && checkTokenFail(value.getStatus(), value.getMsg()))
                        {
                            return;
                        }
                        // Same flow and type as registerPhone, so the view handles both
                        // registrations with one branch.
                        postResponse(true, value, 3);
                    }

                    @Override
                    public void onError(Throwable e) {
                        postResponse(false, null, 3);
                    }
                });
    }

    /**
     * post处理接口返回结果
     */
    private void postResponse(boolean isSuccess, DataObject response, int type) {
        // Each outcome becomes one state: 1 for status 1, 0 with the server message for any other
        // status, -1 for a null body on a completed call, and 2 for a transport failure. For
        // example, a send2Mobile body with status 5 and msg "x" becomes DataObjectEvent(0, "x",
        // 1).
        if (isSuccess) {
            if (response != null) {
                if (response.getStatus() == 1) {
                    // Success carries no message; only state 0 includes the server's msg.
                    mView.registerCallBack(new DataObjectEvent(1, null, type));
                } else {
                    mView.registerCallBack(new DataObjectEvent(0, response.getMsg(), type));
                }
            } else {
                mView.registerCallBack(new DataObjectEvent(-1, null, type));
            }
        } else {
            mView.registerCallBack(new DataObjectEvent(2, null, type));
        }
    }

}
