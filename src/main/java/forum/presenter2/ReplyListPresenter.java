/*
 * Presenter that fetches a user's replies through ForumApi.getMyReplies and passes the outcome to
 * a ReplyView. loadReplies shows loading first; the callback then either hands the MyReply to the
 * view or shows a message chosen by whether id is 0, and hides loading on every branch. The view
 * field is shared between the caller and the asynchronous callback, and detachView clears it so a
 * response that arrives later changes nothing.
 */
package forum.presenter2;

import android.content.Context;

import app.callback3.ResultCallback;
import forum.presenter3.BasePresenter2;
import app.forum.api.ForumApi;
import forum.view.ReplyView;
import com.pellanix.forum.http.bean.forum.MyReply;

public class ReplyListPresenter implements BasePresenter2 {
    public ReplyView view;
    public Context context;

    public ReplyListPresenter(Context context, ReplyView view) {
        this.context = context;
        this.view = view;
    }



    @Override
    public void load() {

    }

    public void detachView() {
        view=null;
    }

    /**
     * id 0 is treated as the first page: an empty or failed first page reports that there are no
     * replies at all, while any other id reports that no more are left. Nothing is requested once
     * the view has been detached.
     */
    public void loadReplies(int id,int type){
        if(view!=null){
            view.showLoading("");
            ForumApi.getMyReplies(context,id,type, new ResultCallback<MyReply>() {
                @Override
                public void onSuccess(MyReply myReply) {
                    // The view is read through getView when the response arrives, not captured at
                    // request time, so a detachView between request and response suppresses every
                    // UI update.
                    if(getView()!=null){
                        // A response counts as success only when state is the string "1" and data
                        // is non-null; state "1" with null data still falls to the message branch.
                        if(myReply!=null&&myReply.state.equals("1")&&myReply.data!=null){
                            getView().showReplies(myReply);
                            getView().hideLoading();
                        }else{
                            if(id==0){
                                getView().showReplyMessage("评论数目为空");
                            }else{
                                getView().showReplyMessage("没有更多啦");
                            }
                            getView().hideLoading();
                        }

                    }
                }

                @Override
                public void onFailure(String msg) {
                    if(getView()!=null){
                        if(id==0){
                            getView().showReplyMessage("评论数目为空");
                        }else{
                            getView().showReplyMessage("没有更多啦");
                        }
                        getView().hideLoading();
                    }
                }
            });
        }
    }


    private ReplyView getView(){
        return view;
    }

}
