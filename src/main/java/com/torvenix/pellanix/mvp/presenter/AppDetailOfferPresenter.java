/*
 * Loads rating statistics and paged comments for an app's offer detail view, and sends praise
 * requests. Each call runs through the model on the IO scheduler and is handled on the main
 * thread. The constructor registers this presenter with the view through setPresenter. Comment
 * paging is driven by the caller's pageNum parameter, which decides between first-load and
 * load-more handling of both results and errors. The view is called without null checks, so it
 * must outlive the requests.
 */
package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.BmNetWorkUtils;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.ObjectUtils;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.mvp.contract.AppDetailOfferContract;
import com.torvenix.pellanix.mvp.model.AppDetailOfferModel;
import com.torvenix.forum.utils.CheckUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

/**
 * 优惠详情
 */
public class AppDetailOfferPresenter implements AppDetailOfferContract.Presenter {

    private AppDetailOfferContract.View mView;
    private Context mContext;
    private AppDetailOfferContract.Model mModel;

    public AppDetailOfferPresenter(Context context, AppDetailOfferContract.View iView) {
        this.mView = CheckUtils.checkNotNull(iView);
        this.mContext = CheckUtils.checkNotNull(context);
        this.mView.setPresenter(this);
        this.mModel = CheckUtils.checkNotNull(new AppDetailOfferModel());
    }

    @Override
    public void appStatistics(Map<String, Object> params) {
        mModel.appStatistics(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<CommentScore>>() {
                    @Override
                    public void onNext(DataObject<CommentScore> objectDataObject) {
                        // Missing content, a non-1 status and a request error all reach the view
                        // as null, so null means "no statistics".
                        if (objectDataObject != null && objectDataObject.getContent() != null && objectDataObject.getStatus() == 1) {
                            mView.appStatistics(objectDataObject.getContent());
                        } else {
                            mView.appStatistics(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.appStatistics(null);
                    }
                });
    }

    @Override
    public void appComment(Map<String, Object> params) {
        mModel.appComment(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<List<CommentListInfo>>>() {

                    @Override
                    public void onNext(DataObject<List<CommentListInfo>> listdataObject) {
                        if (listdataObject != null && listdataObject.getStatus() == 1) {
                            // pageNum is compared as a string, so Integer 1 and "1" both count as
                            // the first page. A missing pageNum becomes "null" and takes the
                            // load-more path.
                            if (TextUtils.equals("1", String.valueOf(params.get("pageNum")))) {
                                // 刷新,第一次加载
                                if (listdataObject.getContent() != null && listdataObject.getContent().size() > 0) {
                                    // 有数据，刷新页面
                                    mView.appComment(true, listdataObject.getContent());
                                } else {
                                    // 无数据
                                    mView.showNoDataView();
                                }
                            } else {
                                // 加载更多
                                if (listdataObject.getContent() != null && listdataObject.getContent().size() > 0) {
                                    mView.appComment(false, listdataObject.getContent());
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        }else {
                            // A failed status is routed into onError, carrying the server message,
                            // or a fixed text when the body is absent, so it gets the same
                            // handling as a network error.
                            onError(new Throwable(ObjectUtils.isEmpty(listdataObject) ? "response state != 1" : listdataObject.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A first-page failure always shows the error view with the message,
                        // whatever the connectivity.
                        if (TextUtils.equals("1", String.valueOf(params.get("pageNum")))) {
                            // 刷新
                            mView.showErrorView(e.getMessage());
                        } else {
                            // On load more, lost connectivity shows the network error view instead
                            // of the load-more failure footer.
                            if (!BmNetWorkUtils.isConnected()) {
                                mView.showNetWorkError();
                            } else {
                                // 加载更多
                                mView.loadMoreFail();
                            }
                        }
                    }
                });
    }

    @Override
    public void appPraise(Map<String, Object> params) {
        // Praise results go only to MySubscriber's default handling; the view is never notified.
        mModel.appPraise(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject>() {
                    @Override
                    public void onNext(DataObject objectDataObject) {
                        super.onNext(objectDataObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

}
