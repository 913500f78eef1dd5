/*
 * Runs three phone-login requests: send2Mobile, checkPhone and smsCaptcha, the last of which
 * yields a BmUserInfo. send2Mobile enqueues a Retrofit call, while the other two run RxJava
 * streams on an IO thread and observe on the main thread. When a step fails, the stored context is
 * used to show the server message as a toast if it is non-empty. The view is then told through
 * fail(), except for smsCaptcha, which reports failure as smsCaptcha(null).
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.mvp.contract.VerificationCodeLoginContract;
import com.torvenix.pellanix.mvp.model.VerificationCodeLoginModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VerificationCodeLoginPresenter implements VerificationCodeLoginContract.Presenter{
    private Context mContext;
    private VerificationCodeLoginContract.Model mModel;
    private VerificationCodeLoginContract.View mView;

    public VerificationCodeLoginPresenter(Context context, VerificationCodeLoginContract.View view){
        this.mContext = context;
        this.mView = view;
        this.mModel = new VerificationCodeLoginModel();
    }

    @Override
    public void send2Mobile(Map<String, Object> map) {
        // Retrofit runs the call in the background and on Android delivers these callbacks on the
        // main thread, which is why no schedulers appear here.
        mModel.send2Mobile(map).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                // A null body, such as from a non-2xx reply, reports fail to the view.
                if (null != response.body()) {
                    if (response.body().getStatus() == 1 && mView != null) {
                        mView.send2Mobile();
                    } else{
                        // The toast only appears for a non-empty message, but the view is told to
                        // fail either way.
                        if (!TextUtils.isEmpty(response.body().getMsg())){
                            BMToast.show(mContext,response.body().getMsg());
                        }
                        if (mView != null){
                            mView.fail();
                        }
                    }
                } else if (mView != null) {
                    mView.fail();
                }
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                // A transport failure shows no toast; only fail() reaches the view.
                if (mView != null){
                    mView.fail();
                }
            }
        });
    }

    @Override
    public void checkPhone(Map<String, Object> paramsMap) {
        mModel.checkPhone(paramsMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>(){
                    @Override
                    public void onNext(DataObject dataObject) {
                        // An empty result is dropped: neither checkPhone nor fail reaches the
                        // view.
                        if (!ObjectUtils.isEmpty(dataObject)) {
                            if (dataObject.getStatus() == 1 && mView != null){
                                mView.checkPhone();
                            }else{
                                // Calling onError reuses its toast-and-fail handling with the
                                // server message.
                                onError(new Throwable(dataObject.getMsg()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            BMToast.show(mContext,e.getMessage());
                        }
                        if (mView != null){
                            mView.fail();
                        }
                    }
                });
    }

    @Override
    public void smsCaptcha(Map<String, Object> params) {
        mModel.smsCaptcha(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<BmUserInfo>>() {
                    @Override
                    public void onNext(DataObject<BmUserInfo> dataObject) {
                        if (!ObjectUtils.isEmpty(dataObject)) {
                            // Success needs non-empty user info as well as status 1. Status 1 with
                            // empty content is treated as an error carrying the server message.
                            if (!ObjectUtils.isEmpty(dataObject.getContent()) && dataObject.getStatus() == 1 && mView != null){
                                mView.smsCaptcha(dataObject.getContent());
                            }else {
                                onError(new Throwable(dataObject.getMsg()));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            BMToast.show(mContext,e.getMessage());
                        }
                        // Failure is signalled to the view by a null user info instead of fail().
                        mView.smsCaptcha(null);
                    }
                });
    }
}
