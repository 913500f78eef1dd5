/*
 * Sends account and security requests from the view to AccountAndSafeModel and reports each
 * outcome back to the view. Every request runs its model stream on the RxJava io scheduler and
 * delivers results on the Android main thread, so view and toast calls happen on the UI thread. A
 * reply counts as a success only when its status equals 1. A failed configuration request reaches
 * the view as null. Authentication and the two bind calls instead show the server message in a
 * toast and leave the view untouched.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.ConfigurationInformationInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.mvp.contract.AccountAndSafeContract;
import com.torvenix.pellanix.mvp.model.AccountAndSafeModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class AccountAndSafePresenter implements AccountAndSafeContract.Presenter {

    private AccountAndSafeContract.Model mModel;
    private AccountAndSafeContract.View mView;
    /**
     * Used only as the context for toast messages when a request comes back with a status other
     * than 1.
     */
    private Context mContext;

    public AccountAndSafePresenter(Context context, AccountAndSafeContract.View view){
        mContext = context;
        mView = view;
        mModel = new AccountAndSafeModel();
    }

    @Override
    public void configuration(String token, Map<String, Object> map) {
        // Each emitted reply leads to one configuration call on the view. The view gets the
        // content when the status is 1 and the content is non-null, and null otherwise. A null
        // argument therefore covers network errors, a bad status and missing content alike.
        mModel.configuration(token, map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<ConfigurationInformationInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.configuration(null);
                    }

                    @Override
                    public void onNext(DataObject<ConfigurationInformationInfo> dataObject) {
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            mView.configuration(dataObject.getContent());
                        }else {
                            mView.configuration(null);
                        }
                    }
                });
    }

    @Override
    public void userAuthentication(Map<String, Object> map) {
        mModel.userAuthentication(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors are left to MySubscriber's own handling, so the view gets neither
                        // a success call nor a message.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        // An empty reply is dropped without any feedback. A status of 1 triggers
                        // success, and any other status toasts the message the server sent back.
                        if (!ObjectUtils.isEmpty(dataObject)) {
                            if (dataObject.getStatus() == 1) {
                                mView.success();
                            }else {
                                BMToast.show(mContext, dataObject.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void bindQQ(String token, Map<String, Object> map) {
        // The token is not passed to the model. It is only handed back to the view through
        // bindSuccess once the bind succeeds.
        mModel.bindQQ(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        if (!ObjectUtils.isEmpty(dataObject)) {
                            if (dataObject.getStatus() == 1) {
                                if (mView != null) {
                                    mView.bindSuccess(token);
                                }
                            }else {
                                BMToast.show(mContext, dataObject.getMsg());
                            }
                        }
                    }
                });
    }

    @Override
    public void bindSINA(String token, Map<String, Object> map) {
        // Follows the same flow as bindQQ but uses the model's bindSINA request, and reports
        // success through the same bindSuccess callback with the caller's token.
        mModel.bindSINA(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(DataObject dataObject) {
                        if (!ObjectUtils.isEmpty(dataObject)) {
                            if (dataObject.getStatus() == 1) {
                                if (mView != null) {
                                    mView.bindSuccess(token);
                                }
                            }else {
                                BMToast.show(mContext, dataObject.getMsg());
                            }
                        }
                    }
                });
    }

}
