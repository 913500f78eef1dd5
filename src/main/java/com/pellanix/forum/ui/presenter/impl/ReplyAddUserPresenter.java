/*
 * Loads users that can be added to a reply, either from a user search or from a fans list fetched
 * through BraroRiaModule, and converts both into ReplyAddUserBean for one ReplyAddUserView. Each
 * request delivers on the main thread and is bound to the view through bindAutoDispose. The
 * page_start value in the caller's map chooses between showing a first page and appending a later
 * one, and between the error or no-data view and the load-more footer. The two sources test
 * success and the first page differently: search compares the state with ConstantUtils.state and
 * treats page_start "1" as the first page, while the fans list compares with "1" and treats
 * page_start "0" as the first page.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.forum.http.bean.forum.ReplyAddUserBean;
import com.pellanix.forum.ui.view.ReplyAddUserView;
import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.find.search.bean.SearchUserBean;
import com.torvenix.forum.find.search.serviceapi.ISearchService;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.utils.CheckUtils;
import com.torvenix.forum.utils.ConstantUtils;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVFansBean;
import com.torvenix.braroria.http.BraroRiaModule;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReplyAddUserPresenter {
    /**
     * Retrofit service for user search, created once from the shared RetrofitManager.
     */
    private ISearchService mSearchService;
    private ReplyAddUserView mView;

    public ReplyAddUserPresenter(ReplyAddUserView view) {
        mSearchService = RetrofitManager.getInstance().create(ISearchService.class);
        // Every callback below uses mView without a null check.
        mView = CheckUtils.checkNotNull(view);
    }

    /**
     * 搜索用户
     */
    public void searchUserList(final Map<String, String> map) {
        // Search runs on the IO scheduler, while getAttentionBeanList uses a new thread.
        mSearchService.searchUserList(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new Observer<ForumDataObject<List<SearchUserBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ForumDataObject<List<SearchUserBean>> object) {
                        // Success here means the state matches ConstantUtils.state, not a literal
                        // "1" as in getAttentionBeanList.
                        if (TextUtils.equals(ConstantUtils.state, object.getState())) {
                            // Here the first page is page_start "1"; a map with "0" is handled as
                            // a later page, so an empty result calls loadMoreEnd rather than
                            // showNoDataView.
                            if (TextUtils.equals(String.valueOf(1), map.get("page_start"))) {
                                if (object.getData() != null && object.getData().size() > 0) {
                                    List<ReplyAddUserBean> list = transformSearchData(object.getData());
                                    mView.showSearchUserData(true, list);
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (object.getData() != null && object.getData().size() > 0) {
                                    List<ReplyAddUserBean> list = transformSearchData(object.getData());
                                    mView.showSearchUserData(false, list);
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            // A bad state is sent down the same path as a network error, carrying
                            // the server message.
                            onError(new Throwable(object.getMsg()));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Uses the same "1" test as onNext, so only that page shows the full error
                        // view.
                        if (TextUtils.equals(String.valueOf(1), map.get("page_start"))) {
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

    /**
     * Search results carry release and praise counts and are flagged with setSearch(true); the
     * head frame URL is set only when the bean has a frame.
     */
    private List<ReplyAddUserBean> transformSearchData(List<SearchUserBean> list) {
        List<ReplyAddUserBean> beanList = new ArrayList<>();
        for (SearchUserBean bean : list) {
            ReplyAddUserBean replyAddPostBean = new ReplyAddUserBean();
            replyAddPostBean.setUser_id(bean.getUser_id());
            replyAddPostBean.setUser_nick(bean.getUser_nick());
            replyAddPostBean.setUser_head_url(bean.getUser_head_url());
            if (bean.getHead_frame() != null)
                replyAddPostBean.setUser_head_frame_url(bean.getHead_frame().getUrl());
            replyAddPostBean.setRelease_num(bean.getRelease_num());
            replyAddPostBean.setPraise_num(bean.getPraise_num());
            replyAddPostBean.setSearch(true);
            beanList.add(replyAddPostBean);
        }
        return beanList;
    }

    /**
     * Fans entries map video_num to the publish count and like_num to the fans count, and are
     * flagged with setSearch(false), unlike search results.
     */
    private List<ReplyAddUserBean> transformAttentionData(List<GVFansBean> list) {
        List<ReplyAddUserBean> beanList = new ArrayList<>();
        for (GVFansBean bean : list) {
            ReplyAddUserBean replyAddUserBean = new ReplyAddUserBean();
            replyAddUserBean.setUser_id(bean.getUser_id());
            replyAddUserBean.setUser_nick(bean.getUser_nick());
            replyAddUserBean.setUser_head_url(bean.getHead_url());
            if (bean.getHead_frame() != null)
                replyAddUserBean.setUser_head_frame_url(bean.getHead_frame().getUrl());
            replyAddUserBean.setPublish_num(bean.getVideo_num());
            replyAddUserBean.setFans_num(bean.getLike_num());
            replyAddUserBean.setSearch(false);
            beanList.add(replyAddUserBean);
        }
        return beanList;
    }

    public void getAttentionBeanList(final Map<String, String> publicParams) {
        // Uses MySubscriber, and only onNext and onError are overridden here.
        BraroRiaModule.getInstance().getFansBeanList(publicParams)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .as(mView.bindAutoDispose())
                .subscribe(new MySubscriber<GVDataObject<List<GVFansBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<GVFansBean>> response) {
                        // A null response counts as failure as well, and success is a literal "1"
                        // state.
                        if (response != null && response.getState().equals(String.valueOf(1))) {
                            // page_start "0" is the first page here, unlike in searchUserList.
                            if ("0".equals(publicParams.get("page_start"))) {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    List<ReplyAddUserBean> list = transformAttentionData(response.getData());
                                    mView.showMyAttentionData(true, list);
                                } else {
                                    mView.showNoDataView();
                                }
                            } else {
                                if (response.getData() != null && response.getData().size() > 0) {
                                    List<ReplyAddUserBean> list = transformAttentionData(response.getData());
                                    mView.showMyAttentionData(false, list);
                                } else {
                                    mView.loadMoreEnd();
                                }
                            }
                        } else {
                            // A null response gives a Throwable with no message, so on the first
                            // page the error view receives null text.
                            if (response != null) onError(new Throwable(response.getMsg()));
                            else onError(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The first page shows the error view; later pages only fail the load-more
                        // footer.
                        if ("0".equals(publicParams.get("page_start"))) {
                            mView.showErrorView(e.getMessage());
                        } else {
                            mView.loadMoreFail();
                        }
                    }
                });
    }
}
