/*
 * Drives a TopicActionView through two remote calls: a paged list of favourite topics and a video
 * browse action. Each load method shows a loading indicator only while a view is attached. Each
 * callback rechecks the view before touching it, so once release() clears it, late replies do
 * nothing. Every branch of both callbacks ends by hiding the loading indicator. The inherited
 * load() hook is empty, so work starts only from the two explicit load methods.
 */
package forum.presenter2;

import android.content.Context;

import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;

import app.callback3.ResultCallback;
import app.forum.api.ForumApi;
import forum.presenter3.BasePresenter2;
import forum.view.TopicActionView;

public class FavoritePresenter implements BasePresenter2 {

    public TopicActionView view;
    public Context context;

    public FavoritePresenter(Context context, TopicActionView view) {
        this.context = context;
        this.view = view;
    }
    public void release() {
        this.view = null;
    }
    /**
     * pageIndex picks between two tip texts when nothing usable comes back: page 0 gets the
     * empty-favourites tip and any later page gets the end-of-list tip. For example, a reply with
     * state other than "1" on page 2 shows the end-of-list tip, not an error.
     */
    public void loadFavorites(int pageIndex, final int pageSize) {
        if (view != null) {
            view.showLoading("");
            ForumApi.getTopicPage(context, pageIndex, pageSize, new ResultCallback<TopicListInfo>() {
                @Override
                public void onSuccess(TopicListInfo tabObject) {
                    if (view != null ){
                        // Success needs state "1" and non-null data; the empty-state tip paths
                        // hide loading too.
                        if (tabObject != null && tabObject.state.equals("1")&& tabObject.data != null){
                            view.showActionTopics(tabObject);
                            view.hideLoading();
                        }else{
                            if (pageIndex == 0){
                                view.showActionTip("收藏数目为空");
                            }else{
                                view.showActionTip("没有更多啦");
                            }
                            view.hideLoading();
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (view != null ){
                        if (pageIndex == 0){
                            view.showActionTip("收藏数目为空");
                        }else{
                            view.showActionTip("没有更多啦");
                        }
                        view.hideLoading();
                    }
                }
            });
        }
    }
    /**
     * The three strings go to ForumApi.getVideoBrowse in the order isFollow, userId, videoId. A
     * reply with state "1" has its msg shown as a message, anything else is shown as an error, and
     * loading is hidden on every path.
     */
    public void loadVideoInfos(String isFollow,String userId, String videoId) {
        if (view != null ){
            view.showLoading("");
            // The callbacks recheck the view, so a reply after release() is dropped.
            ForumApi.getVideoBrowse(isFollow, userId,videoId, new ResultCallback<VideoBrowseInfos>() {

                @Override
                public void onSuccess(VideoBrowseInfos tabObject) {
                    if (view == null) return;
                    if (tabObject != null && tabObject.state.equals("1")){
                        view.showActionMessage(tabObject.msg);
                    }else{
                        // Reached when tabObject is null too, in which case no message is passed.
                        view.showActionError(tabObject != null ? tabObject.msg : null);
                    }
                    view.hideLoading();
                }

                @Override
                public void onFailure(String msg) {
                    if (view == null) return;
                    view.showActionError(msg);
                    view.hideLoading();
                }
            });
        }

    }
    @Override
    public void load() {
    }
}
