/*
 * MVP contract for the find screen. The model fetches forum permission and tab data as
 * Observables, the presenter starts those fetches, and the view receives each result.
 */
package com.torvenix.forum.find.ui.mvp;

import com.torvenix.forum.base.BasePresenter;
import com.torvenix.forum.base.BaseView;
import com.torvenix.forum.bean.TabIndexData;
import com.torvenix.forum.find.ui.baen.ForumPermissionBean;

import io.reactivex.Observable;

import java.util.Map;

public interface FindContract {
    interface Model{
        Observable<ForumPermissionBean> getForumPermission(Map<String, String> parent);

        Observable<TabIndexData> getForumTabData();
    }

    /**
     * FindPresenter also calls these setters with null after a failed request, so implementations
     * must accept null.
     */
    interface View extends BaseView<Presenter> {
        void setForumPermission(ForumPermissionBean data);
        void setForumTabData(TabIndexData data);
    }

    interface Presenter extends BasePresenter {
        void getForumPermission(Map<String, String> parent);
        void getForumTabData();
    }
}
