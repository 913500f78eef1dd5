/*
 * Fetches the current user's forum profile and passes its data to a ForumUserInfoView. The load
 * method and its callbacks act only while a view is attached. release() detaches the view, so a
 * reply that arrives later is dropped.
 */
package forum.presenter2;

import android.content.Context;

import com.pellanix.forum.http.bean.forum.ForumPersonal;

import app.callback3.ResultCallback;
import app.forum.api.ForumApi;
import forum.presenter3.BasePresenter2;
import forum.view.ForumUserInfoView;

public class PersonalPresenter2 implements BasePresenter2 {

    public ForumUserInfoView view;
    public Context context;

    public PersonalPresenter2(Context context, ForumUserInfoView view) {
        this.context = context;
        this.view = view;
    }
    public void release() {
        this.view = null;
    }
    public void loadPersonalForum() {
        if (view != null ){
            view.showLoading("");
            ForumApi.getUserForumPersonal( context, new ResultCallback<ForumPersonal>() {
                @Override
                public void onSuccess(ForumPersonal tabObject) {
                    if (view != null ){
                        // Only state "1" delivers data. Any other state, or a null reply, just
                        // hides the loading indicator without showing anything.
                        if (tabObject != null && tabObject.state.equals("1")){
                            view.showForumUserInfo(tabObject.data);
                        }
                        view.hideLoading();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // The callback's msg is not shown; a fixed load-failure text is passed
                    // instead.
                    if (view != null ){
                        view.showError("数据加载失败！！");
                        view.hideLoading();
                    }
                }
            });
        }
    }
    @Override
    public void load() {
    }
}
