/*
 * Fetches the forum sections for one aggregate id when initialized is called and hands them to a
 * SectionListView. The aggregate id is fixed at construction, so a different set of sections needs
 * a new presenter. There is no detach step, so the view reference lasts as long as the presenter
 * does.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.ForumList;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.SectionListView;

public class SectionListPresenter implements Presenter {
    private Context context;

    private SectionListView sectionListView;
    private String b_forum_aggregate_id;

    public SectionListPresenter(Context context, SectionListView sectionListView, String b_forum_aggregate_id) {
        this.context = context;
        this.sectionListView = sectionListView;
        this.b_forum_aggregate_id = b_forum_aggregate_id;
    }

    /**
     * Shows loading and starts the request; neither callback calls hideLoading, so the view's show
     * methods are the only signal that loading has ended.
     */
    @Override
    public void initialized() {
        sectionListView.showLoading("");
        SyvimexForumService.getForumsList(b_forum_aggregate_id, new RequestCallback<ForumList>() {
            @Override
            public void onSuccess(ForumList forumList) {
                // A null or empty data list goes to showEmpty instead of showing an empty section
                // list.
                if (null != forumList.data && !forumList.data.isEmpty()) {
                    sectionListView.showSectionList(forumList);
                } else {
                    sectionListView.showEmpty();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                // The service's error text reaches the view unchanged.
                sectionListView.showError(errorMsg);
            }
        }, context);
    }
}
