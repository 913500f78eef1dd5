/*
 * Runs a paged topic search from a forum id, page index, type and title, and reports to a
 * TopicListView either the topics or a numeric count code. A reply with state "0" has its msg
 * shown as a toast and sends code 1001. The callbacks return early once release() has set the view
 * to null. loadTopics itself uses the view directly, so a view must be attached when it is called.
 */
package forum.presenter2;

import android.content.Context;

import com.torvenix.pellanix.forum.bean.TopicListInfo;

import app.callback3.ResultCallback;
import app.forum.api.ForumApi;
import app.util.ToastUtils;
import forum.presenter3.BasePresenter2;
import forum.view.TopicListView;

public class TopicListPresenter implements BasePresenter2 {

    public TopicListView view;
    public Context context;

    public TopicListPresenter(Context context, TopicListView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void load() {
    }

    public void loadTopics(String forumId, int pageIndex, int type, String titleName) {
        view.showLoading("");
        ForumApi.searchTopics(forumId, pageIndex,type, context, titleName, new ResultCallback<TopicListInfo>() {
            @Override
            public void onSuccess(TopicListInfo tabObject) {
                if (view == null) return;
                if (tabObject != null && tabObject.state.equals("0")){
                    ToastUtils.show(context, tabObject.msg);
                    view.showTopicCount(1001);
                    view.hideLoading();
                }else{
                    // For any state other than "0", topics are listed only when data has at least
                    // one entry. An empty or missing list sends 1001 on page 0 and 1002 on later
                    // pages; for example, pageIndex 1 with no data sends 1002.
                    if (tabObject != null && tabObject.data != null && tabObject.data.size() > 0){
                        view.showTopicList(tabObject);
                    }else{
                        if (pageIndex == 0){
                            view.showTopicCount(1001);
                        }else{
                            view.showTopicCount(1002);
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
