/*
 * Drives a task-center screen. Each method asks TaskCenterModel for one server call: SyvimexPeas,
 * sign-in, card claim, point claim, double claim or earn-beans info. It then hands the result to
 * the view. getSyvimexPeas queues a Retrofit Call with its own callback, while the other methods
 * use RxJava streams that run on the io scheduler and are observed on the main thread. Several
 * handlers first let the inherited checkTokenFail inspect the status and message, and stop if it
 * returns true. A status of 1 counts as success throughout, and the context is used for toasts,
 * strings and sign-in records.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.datacollect.externalopen.UserBaseDatas;
import com.torvenix.pellanix.data.eventbus.SignSuccessEvent;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.data.model.task.EarnBeansCenterInfo;
import com.torvenix.pellanix.welfarecenter.bean.ReceiveAmountInfo;
import com.torvenix.pellanix.help.R;
import com.torvenix.pellanix.mvp.contract.TaskCenterContract;
import com.torvenix.pellanix.mvp.model.TaskCenterModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskCenterPresenter extends BasePresenter implements TaskCenterContract.Presenter {

    /**
     * Built once in the constructor and never replaced, so every request goes through the same
     * TaskCenterModel instance.
     */
    private TaskCenterContract.Model mModel;
    private TaskCenterContract.View  mView;
    private Context mContext;

    /**
     * View and context are stored without null checks; the Rx handlers test mView themselves
     * before calling it.
     */
    public TaskCenterPresenter(Context context, TaskCenterContract.View view) {
        this.mView = view;
        this.mContext = context;
        mModel = new TaskCenterModel();
    }

    @Override
    public void getSyvimexPeas(long userId, Map<String, Object> map) {
        // enqueue runs the request asynchronously; on Android, Retrofit delivers onResponse and
        // onFailure on the main thread by default.
        mModel.getSyvimexPeas(userId, map).enqueue(new Callback<DataObject<SyvimexPeasBean>>() {
            @Override
            public void onResponse(Call<DataObject<SyvimexPeasBean>> call, Response<DataObject<SyvimexPeasBean>> response) {
                // A token failure ends handling here with no view callback at all, unlike the
                // missing-content case below.
                if (response.body() !=null && checkTokenFail(response.body().getStatus(), response.body().getMsg())) {
                    return;
                }
                // A missing body and missing content both reach the view as null, the same value
                // onFailure sends, so the view cannot tell these cases apart.
                if(response.body() != null && response.body().getContent()!=null){
                    SyvimexPeasBean content = response.body().getContent();
                    mView.syvimexPeas(content);
                }else{
                    mView.syvimexPeas(null);
                }
            }

            @Override
            public void onFailure(Call<DataObject<SyvimexPeasBean>> call, Throwable t) {
                mView.syvimexPeas(null);
            }
        });
    }


    @Override
    public void userSign(Map<String, Object> map) {
        // The sign-in request runs on io and its result returns on the main thread, because view
        // calls and the EventBus post follow.
        mModel.userSign(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject dataObject) {
                        if (dataObject !=null && checkTokenFail(dataObject.getStatus(), dataObject.getMsg())) {
                            return;
                        }
                        // Success needs status 1 and a live view. Example: a status-1 reply while
                        // mView is null falls into the else branch, is recorded as a failure, and
                        // signals nobody.
                        if (dataObject !=null && dataObject.getStatus()==1 && mView != null) {
                            // Order on success is the view first, then a sign-in record through
                            // UserBaseDatas, then a SignSuccessEvent(true) broadcast for other
                            // subscribers.
                            mView.signSuccess();
                            UserBaseDatas.getInstance().singData(mContext,"签到成功","成功后调用成功弹窗");
                            EventBus.getDefault().post(new SignSuccessEvent(true));
                        }else {
                            // Each failure path writes a record, and it includes status and
                            // message whenever a response object exists.
                            if (dataObject != null){
                                UserBaseDatas.getInstance().singData(mContext,"签到失败:"+dataObject.getStatus() +":"+dataObject.getMsg(),"客户端无处理");
                            }else {
                                UserBaseDatas.getInstance().singData(mContext,"签到失败DataObject==null","客户端无处理");
                            }

                            // Status 21401003 still broadcasts SignSuccessEvent(true), even though
                            // the view below is told signFail.
                            if (dataObject != null && dataObject.getStatus()==21401003){
                                EventBus.getDefault().post(new SignSuccessEvent(true));
                            }

                            if (mView != null){
                                mView.signFail();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        UserBaseDatas.getInstance().singData(mContext,"签到失败:Throwable","客户端无处理");
                        if (mView != null){
                            mView.signFail();
                        }
                        // The timeout toast appears only when no network is available; other
                        // errors reach the user only through signFail.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            //用户没网时
                            BMToast.show(mContext,mContext.getString(R.string.network_connected_timeout));
                        }
                    }
                });
    }

    @Override
    public void receive(Map<String, Object> map) {
        // There is no token check here. Any reply other than status 1 with a live view becomes
        // cardFail, including a null reply.
        mModel.receive(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject dataObject) {

                        if (dataObject !=null && dataObject.getStatus()==1 && mView != null) {
                            mView.cardSuccess();
                            BmLogUtils.eTag("receiveCard", "领取成功");
                        }else if (mView != null){
                            mView.cardFail();
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base MySubscriber error handling runs before the view hears
                        // cardFail.
                        super.onError(t);
                        if (mView != null){
                            mView.cardFail();
                        }
                    }
                });
    }

    @Override
    public void receivePoint(Map<String, Object> maps) {
        mModel.receivePoint(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<ReceiveAmountInfo>>() {
                    @Override
                    public void onNext(DataObject<ReceiveAmountInfo> t) {
                        // A reply that ObjectUtils.isEmpty judges empty produces neither a toast
                        // nor a view call.
                        if (!ObjectUtils.isEmpty(t)) {
                            // Missing content or any status other than 1 shows the server's
                            // message as a toast instead of calling the view.
                            if (t.getContent() == null || t.getStatus() != 1) {
                                BMToast.show(mContext, t.getMsg());
                            } else {
                                mView.receiveBean(t.getContent());
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void doubleReceipt(Map<String, Object> maps) {
        // Same shape as receivePoint, but the reply carries no content, so only status 1 is needed
        // to call doubleReceipt.
        mModel.doubleReceipt(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject t) {
                        if (!ObjectUtils.isEmpty(t)) {
                            if (t.getStatus() != 1) {
                                BMToast.show(mContext, t.getMsg());
                            } else {
                                mView.doubleReceipt();
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void earnBeansInfo(Map<String, Object> maps) {
        mModel.earnBeansInfo(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<EarnBeansCenterInfo>>() {
                    @Override
                    public void onNext(DataObject<EarnBeansCenterInfo> dataObject) {
                        if (dataObject !=null && checkTokenFail(dataObject.getStatus(), dataObject.getMsg())) {
                            return;
                        }
                        // All four conditions must hold for real content to reach the view;
                        // otherwise it gets null, except after a token failure above, which
                        // returns silently.
                        if (dataObject !=null && dataObject.getContent() != null && dataObject.getStatus() == 1 && mView != null) {
                            mView.earnBeansInfo(dataObject.getContent());
                        }else if (mView != null){
                            mView.earnBeansInfo(null);
                        }
                    }

                    // A thrown error reaches the view the same way as a bad reply, as null.
                    @Override
                    public void onError(Throwable e) {
                            if (mView != null){
                                mView.earnBeansInfo(null);
                            }
                    }
                });
    }

}
