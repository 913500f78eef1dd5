/*
 * Presenter for picking a target board: it loads all boards into a ChooseBoradView and moves a
 * post to another board. The view is held for the presenter's whole life, because the class has no
 * detach, and the callbacks call it directly.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.ChooseBoradView;

public class ChooseBoradPresenterImpl implements Presenter {
    private ChooseBoradView forumListView;

    private Context context;

    public ChooseBoradPresenterImpl(Context context, ChooseBoradView forumListView) {
        this.context=context;
        this.forumListView=forumListView;
    }

    @Override
    public void initialized() {
        forumListView.showLoading("");
        // The full board list needs no Context and no arguments.
        SyvimexForumService.getForumsAll(new RequestCallback<ChooseBorads>() {
            @Override
            public void onSuccess(ChooseBorads forumsInfos) {
                // Success needs state "1" and non-null data; otherwise showEmpty is called with no
                // message.
                if (forumsInfos!=null && forumsInfos.state.equals("1")
                        && forumsInfos.data != null){
                    forumListView.showForumList(forumsInfos);
                }else{
                    forumListView.showEmpty();
                }
            }
            @Override
            public void onFailure(String message) {
                forumListView.showError(message);
            }
        });
    }

    /**
     * 帖子移动到其它板块(管理员权限)
     * @param toFidType
     */
    public void setChangeForum(String postId, String fid, String toFidType) {
        forumListView.showLoading("");
        // The context field is used only by this request.
        SyvimexForumService.setChangeForum(postId, fid, toFidType, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                // The reply is passed on unchecked, so the view also sees any non-success state
                // and must handle the outcome itself.
                forumListView.showChangeForum(msgInfo);
            }

            @Override
            public void onFailure(String message) {
                forumListView.showError(message);
            }
        });
    }
}
