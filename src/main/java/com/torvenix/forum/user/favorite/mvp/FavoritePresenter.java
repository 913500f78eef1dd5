/*
 * Drives the favorites screen. Each public method runs one Model request on the io scheduler,
 * delivers the result on the Android main thread, and maps it to View callbacks or a listener. The
 * list request reads page_start from the same params map inside its handlers to decide whether a
 * response is a first page or a further page. Play-time reports only log their outcome. Every
 * stream is passed through the view's bindAutoDispose converter before it is subscribed.
 */
package com.torvenix.forum.user.favorite.mvp;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.user.favorite.bean.FavoriteBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class FavoritePresenter implements FavoriteContract.Presenter {

    private final FavoriteContract.View mView;
    private final FavoriteContract.Model mModel;


    /**
     * The constructor registers this presenter with the view through setPresenter, so the view
     * must be able to accept that call at the moment the presenter is created.
     */
    public FavoritePresenter(FavoriteContract.View mView, FavoriteContract.Model mModel) {
        this.mView = mView;
        this.mModel = mModel;
        this.mView.setPresenter(this);
    }

    /**
     * 获取收藏列表
     */
    @Override
    public void getFavoritePostList(final Map<String, String> params) {
        // The request runs on Schedulers.io and the callbacks run on the main thread, so the View
        // methods below are called on the UI thread.
        mModel.getFavoritePostList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<FavoriteBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(ForumDataObject<List<FavoriteBean>> object) {
                        // Only state "1" counts as success. Any other state is routed into onError
                        // below, so the screen reacts exactly as it does to a network failure.
                        if (String.valueOf(1).equals(object.getState())) {
                            // A page_start of "0" marks the first page; a missing or any other
                            // value is treated as load-more. For example, "0" with an empty list
                            // shows the no-data view, while "20" with an empty list calls
                            // loadMoreEnd.
                            if ("0".equals(params.get("page_start"))) {
                                // A null data list is treated the same as an empty one, on both
                                // the first-page and load-more paths.
                                if (object.getData() != null && object.getData().size() > 0) {
                                    mView.showData(true, object.getData());
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (object.getData() != null && object.getData().size() > 0) {
                                    mView.showData(false, object.getData());
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failure on the first page shows the error view, while a failure on a
                        // later page only reports a load-more failure.
                        if ("0".equals(params.get("page_start"))) {
                            mView.showErrorView();
                        } else {
                            mView.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    @Override
    public void requestPraise(Map<String, String> params, final OnClickResultlistener<PraiseBean> loadDataResultListener) {
        // The praise result goes to the caller's listener rather than the View. The listener may
        // be null, in which case the result is dropped.
        mModel.requestPraise(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PraiseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(PraiseBean praiseBean) {
                        if (loadDataResultListener != null) {
                            loadDataResultListener.onResult(praiseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the listener receives null, so callers must treat null as a
                        // failed praise request.
                        if (loadDataResultListener != null) {
                            loadDataResultListener.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    @Override
    public void reportVideoPlayTime(Map<String, String> params) {
        // The report never reaches the View; the response state and message, or the error, are
        // only logged under the FavoritePresenter tag.
        mModel.reportVideoPlayTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
            @Override
            public void onSubscribe(Disposable d) {}

            @Override
            public void onNext(GVDataObject gvDataObject) {
                if (gvDataObject != null) {
                    BmLogUtils.iTag("FavoritePresenter",gvDataObject.getState() + ":" + gvDataObject.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                BmLogUtils.iTag("FavoritePresenter",t.toString());
            }

            @Override
            public void onComplete() {}
        });

    }

    @Override
    public void reportPostVideoPlayTime(Map<String, String> params) {
        // Works like reportVideoPlayTime but goes through the post-video endpoint and has its own
        // response type.
        mModel.reportPostVideoPlayTime(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(PostVideoBrowseBean bean) {
                        if (bean != null) {
                            BmLogUtils.iTag("FavoritePresenter",bean.getState() + ":" + bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        BmLogUtils.iTag("FavoritePresenter",t.toString());
                    }

                    @Override
                    public void onComplete() {}
                });
    }

}
