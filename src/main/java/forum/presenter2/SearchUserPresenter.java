/*
 * Runs a paged user search from a title, page index and type, and reports to a SearchUserView
 * either the found moderators or a numeric count code. A reply with state "0" has its msg shown as
 * a toast and sends code 1001. The callbacks return early once release() has set the view to null.
 * loadSearchUsers itself uses the view directly, so a view must be attached when it is called.
 */
package forum.presenter2;

import android.content.Context;

import com.pellanix.forum.http.bean.forum.SearchUserBean;

import app.callback3.ResultCallback;
import app.forum.api.ForumApi;
import app.util.ToastUtils;
import forum.presenter3.BasePresenter2;
import forum.view.SearchUserView;

public class SearchUserPresenter implements BasePresenter2 {

    public SearchUserView view;
    public Context context;

    public SearchUserPresenter(Context context, SearchUserView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void load() {
    }

    public void loadSearchUsers(String title,int pageIndex, int type) {
        view.showLoading("");
        ForumApi.searchUsers(context, title, pageIndex,type, new ResultCallback<SearchUserBean>() {
            @Override
            public void onSuccess(SearchUserBean tabObject) {
                if (view == null) return;
                if (tabObject != null && tabObject.state.equals("0")){
                    ToastUtils.show(context, tabObject.msg);
                    view.showSearchCount(1001);
                    view.hideLoading();
                }else{
                    // For any state other than "0", users are listed only when list_moderator has
                    // entries. Otherwise the code depends on the page: 1001 for page 0 and 1002
                    // for later pages. For example, an empty list on pageIndex 3 sends 1002.
                    if (tabObject != null && tabObject.data != null && tabObject.data.list_moderator.size() > 0){
                        view.showSearchUsers(tabObject);
                    }else{
                        if (pageIndex == 0){
                            view.showSearchCount(1001);
                        }else{
                            view.showSearchCount(1002);
                        }
                    }
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (view == null) return;
                view.showError("数据加载失败！！");
                view.hideLoading();
            }
        });
    }

    public void release(){
        view = null;
    }
}
