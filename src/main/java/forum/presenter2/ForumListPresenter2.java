/*
 * Loads the forum list for the forum id fixed at construction and reports it to a ForumListView.
 * Non-empty data is shown as a list, empty or missing data as an empty state, and a failure as an
 * error carrying the callback's message.
 */
package forum.presenter2;

import android.content.Context;

import com.pellanix.forum.http.bean.forum.ForumList;

import app.callback3.ResultCallback;
import app.forum.api.ForumApi;
import forum.presenter3.BasePresenter2;
import forum.view.ForumListView;

public class ForumListPresenter2 implements BasePresenter2 {
    public ForumListView view;
    public Context context;
    public String forumId;

    public ForumListPresenter2(Context context, ForumListView view, String fi) {
        this.context = context;
        this.view = view;
        this.forumId = fi;
    }

    @Override
    public void load() {
        // load() needs a non-null view, because the view is used directly here and in both
        // callbacks.
        view.showLoading("");
        ForumApi.getForumList(forumId,new ResultCallback<ForumList>() {
            @Override
            public void onSuccess(ForumList tabObject) {
                // A null tabObject, like a null or empty data list, is reported as
                // empty.
                if(tabObject == null || tabObject.data == null || tabObject.data.isEmpty()){
                    view.showForumEmpty();
                    return;
                }
                view.showForumList(tabObject);
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        },context);
    }

}
