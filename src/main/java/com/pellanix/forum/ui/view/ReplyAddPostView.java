/*
 * Callbacks for a paged post list that covers both the user's own posts and search results. Unlike
 * the BaseView interfaces, it declares its own loading, error and no-data callbacks.
 * bindAutoDispose supplies an AutoDispose converter so that subscriptions can be tied to the
 * implementer's lifecycle. isFirstPage lets the screen tell the first page from later ones.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ReplyAddPostBean;
import com.uber.autodispose.AutoDisposeConverter;

import java.util.List;

public interface ReplyAddPostView {
    <T> AutoDisposeConverter<T> bindAutoDispose();

    // 显示错误页
    void showErrorView(String error);

    void showNoDataView();

    void showMyPublishData(boolean isFirstPage, List<ReplyAddPostBean> list);

    void loadMoreFail();

    void loadMoreEnd();

    void showLoadingView();

    void showSearchPostData(boolean isFirstPage, List<ReplyAddPostBean> list);
}
