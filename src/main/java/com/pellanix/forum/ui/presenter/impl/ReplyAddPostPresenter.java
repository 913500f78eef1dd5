/*
 * Loads lists of posts that can be attached to a reply, either from a post search or from the
 * user's own published posts, and converts both into ReplyAddPostBean for one ReplyAddPostView.
 * Each request runs on the IO scheduler, delivers results on the main thread and is bound to the
 * view through bindAutoDispose. The page_start entry of the caller's params map decides whether a
 * result is shown as a fresh list (page "0") or appended as a further page. It also decides
 * whether an empty or failed result shows the no-data or error view, or ends or fails the
 * load-more footer. A response state other than "1" is routed through onError.
 */
package com.pellanix.forum.ui.presenter.impl;

import com.pellanix.forum.http.bean.forum.ReplyAddPostBean;
import com.pellanix.forum.ui.view.ReplyAddPostView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchPostBean;
import com.torvenix.forum.find.search.serviceapi.ISearchService;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.user.publish.bean.PublishBean;
import app.forum.publish.net.PublishApi;
import com.torvenix.forum.utils.CheckUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReplyAddPostPresenter {
    /**
     * Retrofit service for post search, created once from the shared RetrofitManager.
     */
    private ISearchService mSearchService;

    /**
     * Retrofit service for the user's published posts, from the same manager.
     */
    private PublishApi mPublishService;

    private ReplyAddPostView mView;

    public ReplyAddPostPresenter(ReplyAddPostView view) {
        mSearchService = RetrofitManager.getInstance().create(ISearchService.class);
        mPublishService = RetrofitManager.getInstance().create(PublishApi.class);
        // The view is passed through CheckUtils.checkNotNull and kept; every callback below uses
        // it without a null check.
        mView = CheckUtils.checkNotNull(view);
    }

    /**
     * params is both the request query and, in the callbacks, the source of page_start, so it
     * should stay unchanged until the request finishes.
     */
    public void searchPostList(final Map<String, String> params) {
        mSearchService.searchPostList(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<SearchPostBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<SearchPostBean>> object) {
                        // Only state "1" is success; for example, state "0" with message "x" goes
                        // to onError, showing "x" in the error view on the first page or failing
                        // load-more on later pages.
                        if (String.valueOf(1).equals(object.getState())) {
                            // The first page replaces the list (true) or shows no-data when empty;
                            // later pages append (false) or mark load-more as ended.
                            if ("0".equals(params.get("page_start"))) {
                                if (object.getData() != null && object.getData().size() > 0) {
                                    List<ReplyAddPostBean> list = transformSearchData(object.getData());
                                    mView.showSearchPostData(true, list);
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (object.getData() != null && object.getData().size() > 0) {
                                    List<ReplyAddPostBean> list = transformSearchData(object.getData());
                                    mView.showSearchPostData(false, list);
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            // Called directly, so a bad state takes the same path as a network
                            // error.
                            onError(new Throwable(object.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The first-page test matches onNext, so a first-page failure shows the
                        // full error view while a later page only fails the footer.
                        if ("0".equals(params.get("page_start"))) {
                            mView.showErrorView(e.getMessage());
                        } else {
                            mView.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void getPublishPostList(final Map<String, String> params) {
        mPublishService.getUserReleaseData(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<PublishBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<PublishBean>> object) {
                        if (String.valueOf(1).equals(object.getState())) {
                            // Same first-page and append rules as searchPostList.
                            if ("0".equals(params.get("page_start"))) {
                                if (object.getData() != null && object.getData().size() > 0) {
                                    List<ReplyAddPostBean> list = transformPublishData(object.getData());
                                    mView.showMyPublishData(true, list);
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (object.getData() != null && object.getData().size() > 0) {
                                    List<ReplyAddPostBean> list = transformPublishData(object.getData());
                                    mView.showMyPublishData(false, list);
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            // Unlike search, the server message is dropped and a fixed text is
                            // used.
                            onError(new Throwable("response state != 1"));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if ("0".equals(params.get("page_start"))) {
                            // The first-page error view always gets empty text in this request,
                            // whatever the error.
                            mView.showErrorView("");
                        } else {
                            mView.loadMoreFail();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Maps published posts: target_id becomes the post id, and no user name is set.
     */
    private List<ReplyAddPostBean> transformPublishData(List<PublishBean> list) {
        List<ReplyAddPostBean> beanList = new ArrayList<>();
        for (PublishBean bean : list) {
            ReplyAddPostBean replyAddPostBean = new ReplyAddPostBean();
            replyAddPostBean.setPost_id(bean.getTarget_id());
            replyAddPostBean.setPost_name(bean.getTitle());
            replyAddPostBean.setPost_forum_name(bean.getForum_name());
            replyAddPostBean.setPost_create_time(bean.getCreate_time());
            beanList.add(replyAddPostBean);
        }
        return beanList;
    }

    /**
     * Maps search hits: the numeric id is turned into a string, b_forum_name gives the forum name
     * and user_nick the author name.
     */
    private List<ReplyAddPostBean> transformSearchData(List<SearchPostBean> list) {
        List<ReplyAddPostBean> beanList = new ArrayList<>();
        for (SearchPostBean bean : list) {
            ReplyAddPostBean replyAddPostBean = new ReplyAddPostBean();
            replyAddPostBean.setPost_id(String.valueOf(bean.getId()));
            replyAddPostBean.setPost_name(bean.getPost_name());
            replyAddPostBean.setPost_forum_name(bean.getB_forum_name());
            replyAddPostBean.setPost_create_time(bean.getCreate_time());
            replyAddPostBean.setPost_user_name(bean.getUser_nick());
            beanList.add(replyAddPostBean);
        }
        return beanList;
    }

}
