/*
 * Fetches the user-center profile on each showUserInfo() call and hands its data to a
 * TopicUserInfoView. detach() clears the view, after which no request is started and late
 * callbacks do nothing.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.ForumPersonal;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.TopicUserInfoView;

public class TopicUserInfoPresenter implements Presenter {

    private Context context;
    private TopicUserInfoView view;

    public TopicUserInfoPresenter(Context context, TopicUserInfoView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void initialized() {

    }

    /**
     * 获取用户详细信息
     */
    public void showUserInfo() {
        if (view != null) {
            view.showLoading("");
            SyvimexForumService.getSearchUserCenter(context, new RequestCallback<ForumPersonal>() {
                @Override
                public void onSuccess(ForumPersonal entity) {
                    if (view != null) {
                        // Only state "1" shows the profile; any other state just hides the
                        // indicator, with no message shown.
                        if (entity != null && entity.state.equals("1")) {
                            view.showUserInfo(entity.data);
                        }
                        view.hideLoading();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (view != null) {
                        // A failure shows a fixed load-failure text rather than the service
                        // message.
                        view.showError("数据加载失败！！");
                        view.hideLoading();
                    }
                }
            });
        }
    }

    public void detach() {
        this.view = null;
    }

}
