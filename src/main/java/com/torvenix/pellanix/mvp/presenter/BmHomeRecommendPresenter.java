/*
 * Presenter for the home recommendation screen. Each method sends one request through the model,
 * runs it on the IO scheduler and handles the reply on the Android main thread, turning it into
 * view callbacks. A reply counts as successful only when its status equals 1; otherwise, as with
 * transport errors, the view gets an error, empty or null callback. Paged template loading treats
 * pageNum 1 as a first load and any other value as load-more, and picks different empty and
 * failure views for each. Floating-ball info goes out as a sticky EventBus event rather than to
 * the view, download reports are only logged, and template caching writes through ACache on the IO
 * scheduler.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.ACache;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeActivityInfo;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.data.model.task.UserSignInfo;
import com.torvenix.pellanix.mvp.contract.BmHomeRecommendContract;
import com.torvenix.pellanix.mvp.model.BmHomeRecommendModel;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BmHomeRecommendPresenter implements BmHomeRecommendContract.Presenter {

    private Context mContext;
    private BmHomeRecommendContract.Model mModel;
    private BmHomeRecommendContract.View mView;

    public BmHomeRecommendPresenter(Context context, BmHomeRecommendContract.View view) {
        this.mContext = context;
        // The model is created here, so each presenter owns its own BmHomeRecommendModel instance.
        this.mModel = new BmHomeRecommendModel();
        this.mView = view;
    }

    @Override
    public void getHomeRecommendData(final Map<String, Object> map) {
        mModel.getHomeRecommendData(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataNewObject>() {
                    @Override
                    public void onNext(DataNewObject dataObject) {
                        // A null reply or a status other than 1 is sent to onError with the server
                        // message, or an empty string when the reply is null, so these failures
                        // get the same page-based handling as network errors.
                        if (dataObject == null || dataObject.getStatus() != 1) {
                            String msg = ObjectUtils.isEmpty(dataObject) ? "" : dataObject.getMsg();
                            this.onError(new Throwable(msg));
                            return;
                        }

                        // Both sides go through String.valueOf, so an Integer 1 and a String "1"
                        // both count as the first page, while a missing pageNum becomes "null" and
                        // is treated as load-more.
                        if (TextUtils.equals(String.valueOf(1), String.valueOf(map.get("pageNum")))) {
                            // A first page with at least one template passes true so the view
                            // replaces its list, together with the pageSize reported by the
                            // server.
                            if (dataObject.getContent() != null && dataObject.getContent().getTemplates() != null && dataObject.getContent().getTemplates().size() > 0) {
                                if (mView != null)
                                    mView.getHomeRecommendData(true, dataObject.getContent().getPageSize(), dataObject.getContent().getTemplates());
                            } else {
                                // A first page with no templates shows the empty view rather than
                                // an error.
                                if (mView != null)
                                    mView.showNoDataView();
                            }
                        } else {
                            // Later pages pass false so the view appends; an empty or missing
                            // template list ends paging through loadMoreTemplatesEnd.
                            if (dataObject.getContent() != null && dataObject.getContent().getTemplates() != null && dataObject.getContent().getTemplates().size() > 0) {
                                if (mView != null)
                                    mView.getHomeRecommendData(false, dataObject.getContent().getPageSize(), dataObject.getContent().getTemplates());
                            } else {
                                if (mView != null)
                                    mView.loadMoreTemplatesEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null) {
                            // First-page failures replace the screen with an error view showing
                            // the message; later pages only mark the load-more as failed, so items
                            // already shown stay on screen.
                            if (TextUtils.equals(String.valueOf(1), String.valueOf(map.get("pageNum")))) {
                                mView.showErrorView(e.getMessage());
                            } else {
                                mView.loadMoreTemplatesFail();
                            }
                        }
                    }
                });
    }

    @Override
    public void getInfiniteAppList(Map<String, Object> map) {
        mModel.getInfiniteAppList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<DataObject<List<AppInfoEntity>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> object) {
                        if (object != null && object.getStatus() == 1) {
                            if (object.getContent() != null && object.getContent().size() > 0) {
                                if (mView != null)
                                    mView.getInfiniteAppList(object.getContent());
                            } else {
                                if (mView != null)
                                    mView.loadMoreAppListEnd();
                            }
                        } else {
                            // Going through onError makes a bad status look the same to the view
                            // as a transport error.
                            this.onError(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.loadMoreAppListFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void getBallInfo(Map<String, Object> params) {
        mModel.getBallInfo(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<SuspensionBallInfo>>() {
                    @Override
                    public void onError(Throwable e) {
                        // On error an empty SuspensionBallInfo is posted, so subscribers still
                        // receive an event when the request fails.
                        EventBus.getDefault().postSticky(new SuspensionBallInfo());
                    }

                    @Override
                    public void onNext(DataObject<SuspensionBallInfo> dataObject) {
                        if (dataObject != null && dataObject.getContent() != null && dataObject.getStatus() == 1) {
                            EventBus.getDefault().postSticky(dataObject.getContent());
                        } else {
                            EventBus.getDefault().postSticky(new SuspensionBallInfo());
                        }
                    }
                });
    }

    @Override
    public void userSignInfo(Map<String, Object> map) {
        mModel.userSignInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<UserSignInfo>>() {
                    @Override
                    public void onNext(DataObject<UserSignInfo> object) {
                        if (object != null && object.getContent() != null && object.getStatus() == 1) {
                            mView.userSignInfo(object.getContent());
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
    public void getReceiveInfo(Map<String, Object> map) {
        mModel.getReceiveInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<TaskReceiveInfo>>() {
                    @Override
                    public void onNext(DataObject<TaskReceiveInfo> object) {
                        if (object != null && object.getContent() != null && object.getStatus() == 1) {
                            mView.getReceiveInfo(object.getContent());
                        } else {
                            mView.getReceiveInfo(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.getReceiveInfo(null);
                    }
                });
    }

    @Override
    public void getDownloadReport(Map<String, Object> params) {
        mModel.getDownloadReport(params).enqueue(new Callback<DownloadReportEntity>() {
            @Override
            public void onResponse(Call<DownloadReportEntity> call, Response<DownloadReportEntity> response) {
                if (response == null || response.body() == null) {
                    BmLogUtils.aTag("ops_download", "上报服务端失败");
                    return;
                }

                DownloadReportEntity temp = response.body();
                if (temp == null || temp.getStatus() != 1) {
                    BmLogUtils.aTag("ops_download", "上报服务端失败1");
                    return;
                }

                BmLogUtils.aTag("ops_download", "上报服务端成功");

            }

            @Override
            public void onFailure(Call<DownloadReportEntity> call, Throwable t) {
                BmLogUtils.aTag("ops_download", "上报服务端请求失败");

            }
        });
    }

    @Override
    public void getNewDownloadReport(Map<String, Object> params) {
        mModel.getNewDownloadReport(params).enqueue(new Callback<DownloadReportEntity>() {
            @Override
            public void onResponse(Call<DownloadReportEntity> call, Response<DownloadReportEntity> response) {
                if (response == null || response.body() == null) {
                    BmLogUtils.aTag("ops_download", "上报服务端失败New");
                    return;
                }

                DownloadReportEntity temp = response.body();
                if (temp == null || temp.getStatus() != 1) {
                    BmLogUtils.aTag("ops_download", "上报服务端失败New1");
                    return;
                }

                BmLogUtils.aTag("ops_download", "上报服务端成功New");

            }

            @Override
            public void onFailure(Call<DownloadReportEntity> call, Throwable t) {
                BmLogUtils.aTag("ops_download", "上报服务端请求失败New");
            }
        });
    }

    @Override
    public void getAnotherAppDataList(final int adapterPosition, final Map<String, Object> map) {
        mModel.getAnotherAppDataList(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<DataObject<List<AppInfoEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(DataObject<List<AppInfoEntity>> object) {
                        if (object != null && object.getStatus() == 1) {
                            // On status 1 the whole DataObject is passed, not just its content, so
                            // the view must handle null content itself; a bad status or an error
                            // passes null.
                            if (mView != null)
                                mView.getAnotherAppDataList(adapterPosition, map.get("pageNum"), map.get("pageSize"), map.get("dataId"), object);
                        } else {
                            if (mView != null)
                                mView.getAnotherAppDataList(adapterPosition, map.get("pageNum"), map.get("pageSize"), map.get("dataId"), null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView != null)
                            mView.getAnotherAppDataList(adapterPosition, map.get("pageNum"), map.get("pageSize"), map.get("dataId"), null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void saveCacheData(final Context context, final String key, final List<BmHomeNewTemplates> templates) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                // This runs on the IO scheduler, so the ACache disk write does not block the main
                // thread.
                ACache.get(context).put(key, (Serializable) templates);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cache write failures are only logged; the caller gets no signal.
                        BmLogUtils.iTag("HomeRecommendPresenter", "save cache onError : " + e.toString());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void received(final Map<String, Object> map) {
        mModel.received(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<BmHomeActivityInfo>() {
                    @Override
                    public void onError(Throwable e) {
                        mView.received(null);
                    }

                    @Override
                    public void onNext(BmHomeActivityInfo object) {
                        mView.received(object);
                    }
                });
    }
}
