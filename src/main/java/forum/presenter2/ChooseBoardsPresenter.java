/*
 * Presenter that loads the list of boards a user can choose and sends an essay to a chosen board,
 * passing each outcome to a ChooseBoardsView. Both requests go through ForumApi with anonymous
 * callbacks that forward the reply or the error text to the view.
 */
package forum.presenter2;

import android.content.Context;

import com.pellanix.forum.http.bean.forum.ChooseBorads;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;

import app.callback3.ResultCallback;
import forum.presenter3.BasePresenter2;
import app.forum.api.ForumApi;
import forum.view.ChooseBoardsView;

public class ChooseBoardsPresenter implements BasePresenter2 {
    public ChooseBoardsView view;
    public Context context;

    public ChooseBoardsPresenter(Context context, ChooseBoardsView chooseBoardsView) {
        this.context = context;
        this.view = chooseBoardsView;
    }

    @Override
    public void load() {
        view.showLoading("");
        ForumApi.getChooseBoards(new ResultCallback<ChooseBorads>() {
            @Override
            public void onSuccess(ChooseBorads data) {
                // The reply counts as a list only with state "1" and non-null data; a null or any
                // other reply shows the empty state.
                if (data != null && data.state.equals("1") && data.data != null) {
                    view.showChooseBoards(data);
                } else {
                    view.showChooseEmpty();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }

    /**
     * Posts the essay together with the token and board id; the reply goes to showChooseMessage as
     * received, null included.
     */
    public void sendMessage(String token, String boardId, String essay) {
        view.showLoading("");
        ForumApi.updatePostForum(token, boardId, essay, context, new ResultCallback<MsgInfo>() {

            @Override
            public void onSuccess(MsgInfo data) {
                view.showChooseMessage(data);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }

}
