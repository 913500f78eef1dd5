/*
 * Fetches achievement lists, personal achievement data, monthly and accumulated tasks, and
 * privilege data, and hands each result to one matching callback on the view. The four achievement
 * calls are RxJava observables that run on the IO scheduler and deliver on the Android main
 * thread, so their view callbacks run on the UI thread. allPrivilege instead enqueues a Retrofit
 * Call. A reply counts as usable only when it and its content are non-empty and its status equals
 * 1. The view, context and model are set once in the constructor and shared by all requests, and
 * the Disposable handed to each onSubscribe is not stored.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean;
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity;
import com.torvenix.pellanix.data.model.achievement.LeadingTheWayEntity;
import com.torvenix.pellanix.data.model.achievement.MonthlyAchievementEntity;
import com.torvenix.pellanix.usercenter.bean.MyAchievementEntity;
import com.torvenix.pellanix.mvp.contract.LeadingTheWayContract;
import com.torvenix.pellanix.mvp.model.LeadingTheWayModel;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LeadingTheWayPresenter implements LeadingTheWayContract.Presenter {

    /**
     * Receives every result. The callbacks in achievementTaskList, myAchievement and allPrivilege
     * check it for null before each use.
     */
    private LeadingTheWayContract.View mView;
    private LeadingTheWayContract.Model mModel;
    /**
     * Used only to show toasts with the server message when monthlyTask or accumulatedTask get a
     * reply whose status is not 1.
     */
    private Context mContext;

    public LeadingTheWayPresenter(Context context, LeadingTheWayContract.View view) {
        this.mView = view;
        this.mContext = context;
        // The model is built here rather than passed in, so each presenter has its own
        // LeadingTheWayModel.
        mModel = new LeadingTheWayModel();
    }

    @Override
    public void achievementTaskList(Map<String, Object> params) {
        // A reply with status 1 and non-empty content delivers the entity. Any other reply, and
        // any error, delivers null, so the view has to treat null as "no data".
        mModel.achievementTaskList(params)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new Observer<DataObject<LeadingTheWayEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //在请求开始一般可以执行初始化操作，比如loading条的显示
                    }

                    @Override
                    public void onNext(DataObject<LeadingTheWayEntity> result) {
                        // With no view attached, the reply is dropped without any callback.
                        if (mView == null) {
                            return;
                        }
                        if (ObjectUtils.isNotEmpty(result) && ObjectUtils.isNotEmpty(result.getContent()) && result.getStatus() == 1) {
                            mView.achievementTaskList(result.getContent());
                        } else {
                            mView.achievementTaskList(null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parsing errors reach the view the same way as a rejected
                        // reply: as a null entity.
                        if (mView != null) {
                            mView.achievementTaskList(null);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void myAchievement(Map<String, Object> params) {
        // Follows the same flow as achievementTaskList. Unless the view is null, it makes one
        // myAchievement call per reply or error, passing null for anything other than status 1
        // with non-empty content.
        mModel.myAchievement(params)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new Observer<DataObject<MyAchievementEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //在请求开始一般可以执行初始化操作，比如loading条的显示
                    }

                    @Override
                    public void onNext(DataObject<MyAchievementEntity> result) {
                        if (mView == null) {
                            return;
                        }
                        if (ObjectUtils.isNotEmpty(result) && ObjectUtils.isNotEmpty(result.getContent()) && result.getStatus() == 1) {
                            mView.myAchievement(result.getContent());
                        } else {
                            mView.myAchievement(null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            mView.myAchievement(null);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void monthlyTask(Map<String, Object> params) {
        mModel.monthlyTask(params)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new Observer<DataObject<MonthlyAchievementEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //在请求开始一般可以执行初始化操作，比如loading条的显示
                    }

                    @Override
                    public void onNext(DataObject<MonthlyAchievementEntity> result) {
                        // Unlike the two calls above, a non-success reply does not reach the view
                        // here. It only shows result.getMsg() as a toast, and a null or empty
                        // reply is dropped silently.
                        if (ObjectUtils.isNotEmpty(result)) {
                            if (ObjectUtils.isNotEmpty(result.getContent()) && result.getStatus() == 1) {
                                mView.monthlyTask(result.getContent());
                            } else {
                                BMToast.show(mContext, result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the error path hands the view a null for monthlyTask.
                        mView.monthlyTask(null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void accumulatedTask(Map<String, Object> params) {
        mModel.accumulatedTask(params)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中执行
                .subscribe(new Observer<DataObject<AccumulatedAchievementEntity>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        //在请求开始一般可以执行初始化操作，比如loading条的显示
                    }

                    @Override
                    public void onNext(DataObject<AccumulatedAchievementEntity> result) {
                        // Uses the same split as monthlyTask. Status 1 with content goes to the
                        // view, and any other reply only shows the server message as a toast.
                        if (ObjectUtils.isNotEmpty(result)) {
                            if (ObjectUtils.isNotEmpty(result.getContent()) && result.getStatus() == 1) {
                                mView.accumulatedTask(result.getContent());
                            } else {
                                BMToast.show(mContext, result.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error reports null to the view, which then has to handle a missing
                        // accumulated entity.
                        if (mView != null) {
                            mView.accumulatedTask(null);
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void allPrivilege(Map<String, String> appMap) {
        // Uses a Retrofit Call rather than an observable. On Android, Retrofit runs these
        // callbacks on the main thread by default.
        mModel.allPrivilege(appMap).enqueue(new Callback<DataObject<VipPricilegeBean>>() {

            @Override
            public void onResponse(Call<DataObject<VipPricilegeBean>> call, Response<DataObject<VipPricilegeBean>> response) {
                DataObject<VipPricilegeBean> resultData = response.body();
                // On success the content is marked with setRequestSuccess(true). Every failure
                // sends a new VipPricilegeBean(false), so an attached view always gets a non-null
                // bean and tells the outcomes apart by that flag.
                if (resultData != null && resultData.getContent() != null && resultData.getStatus() == 1) {
                    VipPricilegeBean content = resultData.getContent();
                    content.setRequestSuccess(true);
                    if (mView != null) {
                        mView.allPrivilege(content);
                    }
                } else {
                    if (mView != null) {
                        mView.allPrivilege(new VipPricilegeBean(false));
                    }
                }
            }

            @Override
            public void onFailure(Call<DataObject<VipPricilegeBean>> call, Throwable t) {
                // A transport failure is reported the same way as a rejected reply.
                if (mView != null) {
                    mView.allPrivilege(new VipPricilegeBean(false));
                }
            }
        });
    }
}
