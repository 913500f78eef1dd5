/*
 * Runs each resources-screen request on an IO thread and handles its result on the Android main
 * thread. The view's bindAutoDispose converter is applied to each stream before subscribing. List
 * results are sorted by the "page_start" parameter into first-page or later-page view calls.
 * Bulletin results reach the view only when successful and non-empty. Praise results go to a
 * caller-supplied listener. Play-time reports are only logged. The presenter holds no state beyond
 * the view and model, so requests made at the same time do not affect each other.
 */
package com.torvenix.forum.find.resources.mvp;

import com.pellanix.basecommonlib.interfaces.OnClickResultlistener;
import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.bean.PostVideoBrowseBean;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.forum.find.resources.bean.ResourcesBean;
import com.torvenix.forum.find.resources.bean.ResourcesBulletinBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class ResourcesPresenter implements ResourcesContract.Presenter {

    private final ResourcesContract.View mView;
    private final ResourcesContract.Model mModel;

    /**
     * Both collaborators must be non-null, since every request method dereferences them.
     */
    public ResourcesPresenter(ResourcesContract.View mView, ResourcesContract.Model mModel) {

        this.mView = mView;
        this.mModel = mModel;

        // Registers this presenter with the view during construction, so the view must be ready to
        // accept it before the constructor returns.
        this.mView.setPresenter(this);
    }

    @Override
    public void getResourceList(final Map<String, String> params) {

        // The parameter map is captured by the observer and read again in onNext and onError.
        // Changing it after this call changes which branch runs.
        mModel.getResourcesList(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                as(mView.bindAutoDispose()).
                subscribe(new Observer<ForumDataObject<ResourcesBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<ResourcesBean> resourcesBeanForumDataObject) {
                        // A null or non-"1" state goes to the error path, never to the view's data
                        // methods.
                        if (String.valueOf(1).equals(resourcesBeanForumDataObject.getState())) {
                            // Only the exact string "0" counts as the first page. A missing
                            // "page_start" key gives null and is handled as a later page.
                            if ("0".equals(params.get("page_start"))) {
                                // For example, page_start "0" with an empty list calls
                                // showNoDataView, while page_start "20" with an empty list calls
                                // loadMoreEnd. A null data object or null list is treated the same
                                // as an empty one.
                                if (null != resourcesBeanForumDataObject.getData() && null != resourcesBeanForumDataObject.getData().getSelected_post_list() && resourcesBeanForumDataObject.getData().getSelected_post_list().size() > 0) {
                                    mView.showData(true,resourcesBeanForumDataObject.getData().getSelected_post_list());
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (null != resourcesBeanForumDataObject.getData() && null != resourcesBeanForumDataObject.getData().getSelected_post_list() && resourcesBeanForumDataObject.getData().getSelected_post_list().size() > 0) {
                                    mView.showData(false,resourcesBeanForumDataObject.getData().getSelected_post_list());
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        }else{
                            // Calling onError directly reuses its first-page and later-page split.
                            // A state of "0" on page "0" shows the error view; on page "20" it
                            // calls loadMoreFail.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Logged under the tag "concerns" before the view is updated.
                        BmLogUtils.eTag("concerns", "onError"+e.toString() );

                        if ("0".equals(params.get("page_start"))) {
                            mView.showErrorView();
                        } else {
                            mView.loadMoreFail();
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void getResourceBulletin(Map<String, String> params) {
        // Failures, non-"1" states and empty or null lists are all ignored, so the view keeps
        // whatever bulletin it was already showing.
        mModel.getResourcesBulletinList(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                as(mView.bindAutoDispose()).
                subscribe(new Observer<ForumDataObject<List<ResourcesBulletinBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<ResourcesBulletinBean>> resourcesBulletinBeanForumDataObject) {
                        if ("1".equals(resourcesBulletinBeanForumDataObject.getState())){
                            if (null != resourcesBulletinBeanForumDataObject.getData() && resourcesBulletinBeanForumDataObject.getData().size() > 0){
                                mView.showBulletinData(resourcesBulletinBeanForumDataObject.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void requestPraise(Map<String, String> params, OnClickResultlistener<PraiseBean> viewResultView) {
        // The request is still sent when the listener is null; only the result is dropped.
        mModel.requestPraise(params).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                as(mView.bindAutoDispose()).
                subscribe(new Observer<PraiseBean> (){
                    @Override
                    public void onSubscribe(Disposable d) { }

                    @Override
                    public void onNext(PraiseBean praiseBean) {
                        // A successful response is passed on as received, with no state check, so
                        // the listener has to read the praise result itself.
                        if (viewResultView!=null){
                            viewResultView.onResult(praiseBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (viewResultView!=null){
                            // Null signals failure, so listeners must handle a null argument.
                            viewResultView.onResult(null);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * This is a fire-and-forget report: the response state and message are only logged, and
     * neither success nor failure reaches the view.
     */
    @Override
    public void reportVideoPlayTime(Map<String, String> params) {
        // 上报视频观看时间
        mModel.reportVideoPlayTime(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject object) {
                        // A null response is skipped so the log line cannot throw.
                        if (object != null) {
                            BmLogUtils.iTag("ResourcePresenter", object.getState() + ":" + object.getMsg());
                        }
                    }

                    @Override public void onError(Throwable e) {
                        BmLogUtils.iTag("ResourcePresenter", e.toString());
                    }
                    @Override public void onComplete() {}

                    @Override public void onSubscribe(Disposable d) {}
                });
    }

    /**
     * Follows the same logging-only flow as reportVideoPlayTime, but calls a different model
     * method with a different response type.
     */
    @Override
    public void reportPostVideoPlayTime(Map<String, String> params) {
        // 上报视频观看时间
        mModel.reportPostVideoPlayTime(params).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<PostVideoBrowseBean>() {
                    @Override
                    public void onNext(PostVideoBrowseBean object) {
                        if (object != null) {
                            BmLogUtils.iTag("ResourcePresenter", object.getState() + ":" + object.getMsg());
                        }
                    }

                    @Override public void onError(Throwable e) {
                        BmLogUtils.iTag("ResourcePresenter", e.toString());
                    }
                    @Override public void onComplete() {}

                    @Override public void onSubscribe(Disposable d) {}
                });
    }
}
