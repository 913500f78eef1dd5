/*
 * On initialization, requests the full board list and then shows it, shows an empty state, or
 * shows the failure message.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.BoradBean;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.DiscussSectionView;

public class DiscussSectionPresenterImpl implements Presenter {
    private Context context;
    private DiscussSectionView forumListView;
    /**
     * 构造函数
     */
    public DiscussSectionPresenterImpl(Context context, DiscussSectionView forumListView) {
        this.context = context;
        this.forumListView = forumListView;
    }

    @Override
    public void initialized() {
        forumListView.showLoading("");

        SyvimexForumService.getAllForums(context, new RequestCallback<BoradBean>() {
            @Override
            public void onSuccess(BoradBean boradBean) {
                // The list is shown only when the bean, its show_modelData_list and at least one
                // entry are all present. A null at any level or an empty list goes to showEmpty.
                if ((boradBean != null) && (boradBean.show_modelData_list != null) && !(boradBean.show_modelData_list.isEmpty())) {
                    forumListView.showForumList(boradBean);
                }else {
                    forumListView.showEmpty();
                }
            }

            @Override
            public void onFailure(String message) {
                // The service's own failure message is shown unchanged.
                forumListView.showError(message);
            }
        });
    }
}
