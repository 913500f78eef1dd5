/*
 * Drives the home screen by issuing requests through BmHomeModel and turning each reply into a
 * view callback or, for the suspension ball, a sticky EventBus event. Most requests are RxJava
 * streams subscribed on an IO thread and observed on the main thread; getSyvimexPeas and
 * getDownloadReport instead enqueue Retrofit calls, whose callbacks Retrofit posts to the main
 * thread on Android. For most methods a reply counts as good only when it is non-null with status
 * 1, and failures and bad replies alike reach the view as null or an empty value. Apart from
 * getAppCommonList, callbacks use mView without a null check, so the view must outlive its
 * requests.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.melvoto.mvp.presenter.BasePresenter;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.rx.RetryWithDelay;
import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.data.model.task.UserSignInfo;
import com.torvenix.pellanix.mvp.contract.BmHomeContract;
import com.torvenix.pellanix.mvp.model.BmHomeModel;
import com.torvenix.pellanix.util.MD5Util;
import com.torvenix.basecommonres.R;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BmHomePresenter extends BasePresenter implements BmHomeContract.Presenter {
    private BmHomeContract.View mView;
    private BmHomeContract.Model mModel;
    /**
     * Used for the network error toast and for the shared public request parameters in
     * getAppCommonList.
     */
    private Context mContext;

    public BmHomePresenter(BmHomeContract.View mView, Context mContext) {
        this.mView = mView;
        this.mContext = mContext;
        mModel = new BmHomeModel();
    }

    @Override
    public void getHomepageData(int pageNum, boolean isRefresh) {

        // Both branches load pageNum through the private overload, so isRefresh does not change
        // which request is sent.
        if (!isRefresh && pageNum == 1) {
            List<BmHomeNewTemplates> list = new ArrayList<>();
            getHomepageData(pageNum);
        } else {
            getHomepageData(pageNum);
        }
    }

    private void getHomepageData(int pageNum) {
        mModel.getHomepageData(pageNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataNewObject>() {
                    @Override
                    public void onNext(DataNewObject dataList) {
                        // Status 1 with a non-null templates list is passed through even when that
                        // list is empty.
                        if (dataList != null && dataList.getContent() != null && dataList.getContent().getTemplates() != null && dataList.getStatus() == 1) {
                            mView.getHomepageData(dataList.getContent().getTemplates());
                        } else {
                            // Any other reply becomes an empty list, while a failed request passes
                            // null, so the view can tell a data-less answer from a failure.
                            ArrayList<BmHomeNewTemplates> list = new ArrayList<>();
                            mView.getHomepageData(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The toast appears only when the device has no network; every other error
                        // reaches the view silently as null.
                        if (!BmNetWorkUtils.isNetworkAvailable()) {
                            BMToast.showNetworkErrToastWithImage(mContext, mContext.getString(R.string.network_err));
                        }
                        mView.getHomepageData(null);
                    }
                });
    }

    @Override
    public void getExitDialog() {
        // Apart from a failed token check, every path that reaches the view sends either the exit
        // dialog content or null.
        mModel.getExitDialog()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<AdvContentData>>() {
                    @Override
                    public void onNext(DataObject<AdvContentData> advContentData) {
                        // The token check runs before the status test; when checkTokenFail reports
                        // true the view gets no callback at all, not even null.
                        if (advContentData != null && checkTokenFail(advContentData.getStatus(), advContentData.getMsg())) {
                            return;
                        }
                        if (advContentData != null && advContentData.getStatus() == 1) {
                            mView.getExitDialog(advContentData.getContent());
                        } else {
                            mView.getExitDialog(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getExitDialog(null);
                    }
                });
    }

    @Override
    public void getSyvimexPeas(long gameId, Map<String, Object> params) {
        // Enqueued rather than subscribed, so the call runs asynchronously and both callbacks come
        // back on the main thread.
        mModel.getSyvimexPeas(gameId,params).enqueue(new Callback<DataObject<SyvimexPeasBean>>() {
            @Override
            public void onResponse(Call<DataObject<SyvimexPeasBean>> call, Response<DataObject<SyvimexPeasBean>> response) {
                // Only body and content are checked, not the status; a non-2xx response has a null
                // body in Retrofit and so also gives null.
                if (response.body()!=null && response.body().getContent() != null){
                    SyvimexPeasBean syvimexPeasBean = response.body().getContent();
                    mView.getSyvimexPeas(syvimexPeasBean);
                }else {
                    mView.getSyvimexPeas(null);
                }
            }

            @Override
            public void onFailure(Call<DataObject<SyvimexPeasBean>> call, Throwable t) {
                mView.getSyvimexPeas(null);
            }
        });
    }

    @Override
    public void getBallInfo(Map<String, Object> params) {
        mModel.getBallInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<SuspensionBallInfo>>() {
                    @Override
                    public void onNext(DataObject<SuspensionBallInfo> suspensionBallInfo) {
                        if (suspensionBallInfo != null && suspensionBallInfo.getContent() != null && suspensionBallInfo.getStatus() == 1) {
                            // Sticky posting keeps the latest SuspensionBallInfo for subscribers
                            // that register later.
                            EventBus.getDefault().postSticky(suspensionBallInfo.getContent());
                        } else {
                            // A fresh empty SuspensionBallInfo is posted instead of null, so
                            // listeners receive an object on every path and any earlier sticky
                            // ball data is replaced.
                            EventBus.getDefault().postSticky(new SuspensionBallInfo());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        EventBus.getDefault().postSticky(new SuspensionBallInfo());
                    }
                });
    }

    @Override
    public void getDownloadReport(Map<String, Object> params) {
        // The report only logs its outcome; nothing is passed to the view.
        mModel.getDownloadReport(params).enqueue(new Callback<DownloadReportEntity>() {
            @Override
            public void onResponse(Call<DownloadReportEntity> call, Response<DownloadReportEntity> response) {
                // Any non-null body counts as success whatever it contains, and the success flag
                // is set on that body object.
                if (response.body() != null) {
                    BmLogUtils.aTag("lxy_download", "上报服务端成功");
                    response.body().setRequestSuccess(true);
                } else {
                    BmLogUtils.aTag("lxy_download", "上报服务端失败");
                }
            }

            @Override
            public void onFailure(Call<DownloadReportEntity> call, Throwable t) {
                BmLogUtils.aTag("lxy_download", "上报服务端请求失败");
            }
        });
    }

    @Override
    public void userSignInfo(Map<String, Object> params) {
        mModel.userSignInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<UserSignInfo>>() {
                    @Override
                    public void onNext(DataObject<UserSignInfo> suspensionBallInfo) {
                        // Content is delivered only when non-null with status 1; any other reply,
                        // like an error, gives the view null.
                        if (suspensionBallInfo != null && suspensionBallInfo.getContent() != null && suspensionBallInfo.getStatus() == 1) {
                            mView.userSignInfo(suspensionBallInfo.getContent());
                        } else {
                            mView.userSignInfo(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.userSignInfo(null);
                    }
                });
    }

    @Override
    public void keyWord(Map<String, Object> params) {
        mModel.keyWord(params)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<HotWordsInfo>>>() {
                    @Override
                    public void onNext(DataObject<List<HotWordsInfo>> suspensionBallInfo) {
                        // The hot-word list reaches the view only for status 1 with content; any
                        // other reply or an error passes null.
                        if (suspensionBallInfo != null && suspensionBallInfo.getContent() != null && suspensionBallInfo.getStatus() == 1) {
                            mView.keyWord(suspensionBallInfo.getContent());
                        } else {
                            mView.keyWord(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.keyWord(null);
                    }
                });
    }

    @Override
    public void getAppCommonList(String filter, String requestUrl, int page) {
        // The shared public parameters are extended per request; filter is added only when
        // non-empty, so with filter "" and page 2 the map gains dataId, pageNum 2 and pageSize 10
        // but no filter key.
        Map<String, Object> map = MD5Util.getPublicParams(mContext);
        if (!TextUtils.isEmpty(filter)) {
            map.put("filter", filter);
        }
        map.put("dataId", requestUrl);
        map.put("pageNum", page);
        map.put("pageSize", 10);
        // retryWhen re-subscribes to the request after an error as RetryWithDelay decides, so
        // onError only runs once it stops retrying and passes the error on.
        mModel.getAppCommonList(map)
                .subscribeOn(Schedulers.io())
                //异常重连机制
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> dataObject) {
                        if (null == mView) {
                            return;
                        }

                        // Status 1 passes the content as it is, which may itself be null or empty;
                        // any other status gives null.
                        if (dataObject != null && dataObject.getStatus() == 1) {
                            mView.setAppCommonList(dataObject.getContent());
                        } else {
                            mView.setAppCommonList(null);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (null != mView) {
                            mView.setAppCommonList(null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getReceiveInfo(Map<String,Object> params) {
        mModel.getReceiveInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<TaskReceiveInfo>>() {
                    @Override
                    public void onNext(DataObject<TaskReceiveInfo> suspensionBallInfo) {
                        if (suspensionBallInfo != null && suspensionBallInfo.getContent() != null && suspensionBallInfo.getStatus() == 1) {
                            mView.getReceiveInfo(suspensionBallInfo.getContent());
                        } else {
                            mView.getReceiveInfo(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error gives the same null as a bad reply, so the view cannot tell the
                        // two apart.
                        mView.getReceiveInfo(null);
                    }
                });
    }

}
