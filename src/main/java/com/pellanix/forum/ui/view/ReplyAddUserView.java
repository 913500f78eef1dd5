/*
 * Callbacks for a paged user list that covers both the users the current user follows and search
 * results. It does not extend BaseView, so it declares its own loading, error and no-data
 * callbacks. bindAutoDispose ties subscriptions to the implementer's lifecycle, and isFirstPage
 * separates the first page from later ones.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.ReplyAddUserBean;
import com.uber.autodispose.AutoDisposeConverter;

import java.util.List;

public interface ReplyAddUserView {
    <T> AutoDisposeConverter<T> bindAutoDispose();

    // 显示错误页
    void showErrorView(String error);

    void showNoDataView();

    void showMyAttentionData(boolean isFirstPage, List<ReplyAddUserBean> list);

    void loadMoreFail();

    void loadMoreEnd();

    void showLoadingView();

    void showSearchUserData(boolean isFirstPage, List<ReplyAddUserBean> list);
}
