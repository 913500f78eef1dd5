/*
 * Presenter for a TopicEditView that runs two independent ForumApi requests: a list of recent
 * topics and a video-browse record. Each method shows loading first. Its callback then rechecks
 * the view through getView, so clearing it with detachView silences any response that arrives
 * after the screen is gone. Topic results go to showEditTopic or to a warning, and video results
 * go to showEditMessage or showEditError. Both paths end by hiding loading.
 */
package forum.presenter2;

import android.content.Context;

import app.callback3.ResultCallback;
import forum.presenter3.BasePresenter2;
import app.forum.api.ForumApi;
import forum.view.TopicEditView;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;

public class TopicListPresenter2 implements BasePresenter2 {
    public Context context;
    public TopicEditView view;

    public TopicListPresenter2(Context context, TopicEditView view) {
        this.context=context;
        this.view=view;
    }


    @Override
    public void load() {

    }

    public void detachView() {
        view=null;
    }

    /**
     * Follows the same pattern as ReplyListPresenter.loadReplies. id 0 means the first page, so an
     * empty or failed first page warns that there are no topics at all, while a later page warns
     * that no more are left.
     */
    public void loadTopicList(int id, int type){
        if(view!=null){
            view.showLoading("");
            ForumApi.getRecentTopics(context,id,type, new ResultCallback<TopicListInfo>() {
                @Override
                public void onSuccess(TopicListInfo topicListInfo) {
                    if(getView()!=null){
                        // Success needs state "1" and non-null data. For example, state "1" with
                        // null data still shows a warning rather than the list.
                        if(topicListInfo!=null&&topicListInfo.state.equals("1")&&topicListInfo.data!=null){
                            getView().showEditTopic(topicListInfo);
                            getView().hideLoading();
                        }else{
                            if(id==0){
                                getView().showEditWarning("帖子数目为空");
                            }else{
                                getView().showEditWarning("没有更多啦");
                            }
                            getView().hideLoading();
                        }

                    }
                }

                @Override
                public void onFailure(String msg) {
                    if(getView()!=null){
                        if(id==0){
                            getView().showEditWarning("帖子数目为空");
                        }else{
                            getView().showEditWarning("没有更多啦");
                        }
                        getView().hideLoading();
                    }
                }
            });
        }
    }


    /**
     * Unlike loadTopicList, this passes no Context, and its result carries only a msg string to
     * display, not a list.
     */
    public void loadVideoInfo(String userId,String adId,String postId){
        if (view != null) {
            view.showLoading("");
            ForumApi.getVideoBrowse(userId,adId,postId, new ResultCallback<VideoBrowseInfos>() {
                @Override
                public void onSuccess(VideoBrowseInfos videoBrowseInfos) {
                    if(getView()==null){
                        return;
                    }
                    // Here success depends on state "1" alone; data is not checked.
                    if(videoBrowseInfos!=null&&videoBrowseInfos.state.equals("1")){
                        getView().showEditMessage(videoBrowseInfos.msg);
                    }else{
                        // A null response shows an empty error string.
                        getView().showEditError(videoBrowseInfos!=null?videoBrowseInfos.msg:"");
                    }
                    getView().hideLoading();
                }
                @Override
                public void onFailure(String msg) {
                    if(getView()==null){
                        return;
                    }
                    // The failure text from the callback is passed straight to the view.
                    getView().showEditError(msg);
                    getView().hideLoading();
                }
            });
        }
    }




    private TopicEditView getView(){
        return view;
    }


}
