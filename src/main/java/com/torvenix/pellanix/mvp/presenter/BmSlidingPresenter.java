/*
 * Backs a sliding screen with several independent requests. Mine and channel-switch data and a
 * points amount come through enqueued Retrofit calls. Task info, an extended user record and a
 * batch collect come through RxJava observables from the same model. The Rx requests subscribe on
 * the io scheduler and deliver on the Android main thread, so their view callbacks run on the UI
 * thread. Five of the six handlers pass content on only when the body's status is 1, and two of
 * them first let checkTokenFail end processing.
 */
package com.torvenix.pellanix.mvp.presenter;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.usercenter.bean.cashflow.ChannelBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.usercenter.bean.TaskCenterInfo;
import com.torvenix.pellanix.mvp.contract.BmSlidingContract;
import com.torvenix.pellanix.mvp.model.BmSlidingModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BmSlidingPresenter extends BasePresenter implements BmSlidingContract.Presenter {
    private BmSlidingContract.Model mModel;
    private BmSlidingContract.View mView;

    public BmSlidingPresenter(BmSlidingContract.View view) {
        this.mView = view;
        this.mModel = new BmSlidingModel();
    }

    @Override
    public void myMine(Map<String, String> map) {
        Call<DataObject<SwitchMineBean>> call = mModel.myMine(map);
        call.enqueue(new Callback<DataObject<SwitchMineBean>>() {
            @Override
            public void onResponse(Call<DataObject<SwitchMineBean>> call, Response<DataObject<SwitchMineBean>> response) {
                // No token check is made here. A missing body or any status other than 1 leaves
                // the view uncalled, and content is forwarded even when it is null.
                if (response.body() != null && response.body().getStatus() == 1) {
                        SwitchMineBean mineBean = response.body().getContent();
                        mView.myMine(mineBean);
                }
            }

            // A failed call is ignored, so the view keeps whatever it showed before.
            @Override
            public void onFailure(Call<DataObject<SwitchMineBean>> call, Throwable t) {

            }
        });

    }

    @Override
    public void channelSwitch(Map<String, String> map) {
        Call<DataObject<List<ChannelBean>>> call = mModel.channelSwitch(map);
        call.enqueue(new Callback<DataObject<List<ChannelBean>>>() {
            @Override
            public void onResponse(Call<DataObject<List<ChannelBean>>> call, Response<DataObject<List<ChannelBean>>> response) {
                // Same rule as myMine: only status 1 reaches the view, and the list may be null if
                // the server sends no content.
                if (response.body() != null && response.body().getStatus() ==1) {
                    List<ChannelBean> channelBeans = response.body().getContent();
                    mView.channelSwitch(channelBeans);
                }
            }

            // As with myMine, a failure does not reach the view.
            @Override
            public void onFailure(Call<DataObject<List<ChannelBean>>> call, Throwable t) {

            }
        });
    }


    @Override
    public void getSyvimexPeas(long appId, Map<String, Object> data1) {
        Call<DataObject<SyvimexPeasBean>> objectCall = mModel.getSyvimexPeas(appId, data1);
        objectCall.enqueue(new Callback<DataObject<SyvimexPeasBean>>() {
            @Override
            public void onResponse(Call<DataObject<SyvimexPeasBean>> call,
                                   Response<DataObject<SyvimexPeasBean>> response) {

                //判断token是否过期
                if (response.body() != null) {
                    int status = response.body().getStatus();
                    String msg = response.body().getMsg();
                    if (checkTokenFail(status, msg)) {
                        // A token failure ends the handler before the view is told anything.
                        return;
                    }
                }

                // Success needs a body, non-null content and status 1; every other case, like a
                // network failure, sends null to the view.
                if (response.body() != null && response.body().getContent() != null && response.body().getStatus() == 1) {
                    SyvimexPeasBean syvimexPeas = response.body().getContent();
                    // The amount is converted with String.valueOf, so the view only ever receives
                    // text or null from this request.
                    mView.getPoints(String.valueOf(syvimexPeas.getAmount()));
                } else {
                    mView.getPoints(null);
                }
            }

            @Override
            public void onFailure(Call<DataObject<SyvimexPeasBean>> call, Throwable throwable) {
                mView.getPoints(null);
            }
        });
    }

    @Override
    public void taskInfo(Map<String, Object> data1) {
        // subscribeOn runs the request on the io scheduler, and observeOn moves onNext and onError
        // back to the main thread, where the view may be touched.
        mModel.taskInfo(data1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<TaskCenterInfo>>() {
                    @Override
                    public void onNext(DataObject<TaskCenterInfo> data) {

                        //判断token是否过期
                        if (data != null) {
                            int status = data.getStatus();
                            String msg = data.getMsg();
                            if (checkTokenFail(status, msg)) {
                                return;
                            }
                        }


                        // Null is the one failure value for taskInfo, and onError below produces
                        // it too.
                        if (data != null && data.getContent() != null && data.getStatus() == 1) {
                            mView.taskInfo(data.getContent());
                        } else {
                            mView.taskInfo(null);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.taskInfo(null);
                    }
                });
    }

    @Override
    public void getUserExtendMore() {
        mModel.getUserExtendMore()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<SyvimexPeas>>() {
                    @Override
                    public void onNext(DataObject<SyvimexPeas> syvimexPeasDataObject) {
                        // This handler has no token check; a null object, null content or any
                        // status other than 1 gives the view null.
                        if (syvimexPeasDataObject != null &&
                                syvimexPeasDataObject.getContent() != null &&
                                syvimexPeasDataObject.getStatus() == 1) {

                            mView.getSyvimexPeas(syvimexPeasDataObject.getContent());
                        } else {
                            mView.getSyvimexPeas(null);
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        mView.getSyvimexPeas(null);
                    }
                });
    }

    @Override
    public void batchCollect(Map<String, Object> data1) {
        // Collect results go to the view with no status or token check, so the view receives the
        // raw DataObject whatever its status.
        mModel.batchCollect(data1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject dataObject) {
                        mView.collectStatus(dataObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are handled only by MySubscriber's own onError, and the view is
                        // not called.
                        super.onError(e);
                    }
                });

    }

}
