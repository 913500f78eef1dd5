/*
 * Backs a post's detail screen by turning each user action into one ForumApi call and routing the
 * reply to a matching CommentsView method. The actions are loading models, rewards and comments,
 * voting, praising, favouriting, reporting, deleting and auditing. Most methods show a loading
 * indicator, send the request and report the outcome on the view. The view is used without null
 * checks, so a view must be attached. The only state shared across calls is the submitting flag,
 * which lets one paged comment request run at a time, and the static lastClickTime read by
 * isDoubleClick.
 */
package forum.presenter2;

import android.content.Context;

import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.Comment;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;

import java.util.Map;

import app.callback3.ResultCallback;
import app.forum.api.ForumApi;
import forum.presenter3.BasePresenter2;
import forum.view.CommentsView;

public class PostPresenter2 implements BasePresenter2 {

    public CommentsView view;
    public String postId;
    public Context context;
    /**
     * True from the moment loadComments sends a request until its callback runs. Every branch of
     * both callbacks resets it; if one did not, later loadComments calls would be ignored for
     * good.
     */
    public boolean submitting = false;

    public PostPresenter2(String postId, Context context, CommentsView view) {
        this.postId = postId;
        this.context = context;
        this.view = view;
        this.submitting = false;
    }

    @Override
    public void load() {
    }
    /**
     * Only clears the comment list on the view; no request is sent from here.
     */
    public void refresh() {
        view.clearCommentsView();
    }
    /**
     * Hides loading first, then chooses the output. A reply with a non-null show_modelData_list is
     * shown as model info. A reply without that list passes its state and msg to showCommentsPair.
     * A null reply shows a fixed failure tip.
     */
    public void loadModels() {
        view.showLoading("");
        ForumApi.getModelInfo(postId, context, new ResultCallback<ModelInfo>() {
            @Override
            public void onSuccess(ModelInfo tabObject) {
                view.hideLoading();
                if (tabObject != null && tabObject.show_modelData_list != null) {
                    view.showModelInfo(tabObject);
                }else{
                    if (tabObject != null){
                        view.showCommentsPair(tabObject.state,tabObject.msg);
                    }else{
                        view.showCommentsTip("数据加载失败！！");
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showError("数据加载失败！！");
                view.hideLoading();
            }
        });
    }
    /**
     * A reply with non-null data is shown as rewards. A null reply or missing data shows a no-data
     * mark, and a failure shows a load-failure mark.
     */
    public void loadRewardRecords() {
        view.showLoading("");
        ForumApi.getRewardRecords(postId, context, new ResultCallback<RewardRecordBean>() {
            @Override
            public void onSuccess(RewardRecordBean tabObject) {
                view.hideLoading();
                if (tabObject != null && tabObject.data != null) {
                    view.showCommentRewards(tabObject);
                }else{
                    view.showCommentsMark("暂无数据信息");
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showCommentsMark("数据加载失败！！");
                view.hideLoading();
            }
        });
    }

    /**
     * Sends id and value through updatePostFlag. The whole MsgInfo, which may be null, goes to
     * showCommentsHint, and the failure text goes to showCommentsNote.
     */
    public void submitVote(String id, String value) {
        view.showLoading("");
        ForumApi.updatePostFlag(id,value,context,new ResultCallback<MsgInfo>() {

            @Override
            public void onSuccess(MsgInfo tabObject) {
                view.showCommentsHint(tabObject);
            }

            @Override
            public void onFailure(String msg) {
                view.showCommentsNote(msg);
            }
        });
    }

    /**
     * Same shape as submitVote, but it goes through updatePostStatus and reports success through
     * showCommentsStatus.
     */
    public void cancelVote(String id, String value) {
        view.showLoading("");
        ForumApi.updatePostStatus(id,value,context,new ResultCallback<MsgInfo>() {

            @Override
            public void onSuccess(MsgInfo tabObject) {
                view.showCommentsStatus(tabObject);
            }

            @Override
            public void onFailure(String msg) {
                view.showCommentsNote(msg);
            }
        });
    }

    /**
     * Static, so the 800 ms window is shared by every PostPresenter2 instance.
     */
    public static long lastClickTime;
    /**
     * Returns true when no more than 800 ms have passed since the last accepted click, and only a
     * call after a longer gap moves lastClickTime. Example: after an accepted click at t=10000, a
     * call at 10500 returns true and leaves lastClickTime at 10000. A call at 10801 then returns
     * false and moves it to 10801.
     */
    private boolean isDoubleClick() {
        boolean flag = true;
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) > 800) {
            flag = false;
            lastClickTime = currentTime;
        }
        return flag;
    }
    /**
     * Sends postId, the fixed string "1" and isFollow to getVideoBrowse. State "1" shows the
     * reply's msg as a warning, any other state shows it as an error, and a null reply shows a
     * fixed failure text. Loading is hidden on every path.
     */
    public void praiseTopic(String userId, String isFollow) {
        view.showLoading("");
        ForumApi.getVideoBrowse(postId,"1", isFollow, new ResultCallback<VideoBrowseInfos>() {

            @Override
            public void onSuccess(VideoBrowseInfos tabObject) {
                if (tabObject != null && tabObject.state.equals("1")){
                    view.showCommentsWarning(tabObject.msg);
                }else{
                    if (tabObject != null){
                        view.showCommentsError(tabObject.msg);
                    }else{
                        view.showCommentsError("操作失败");
                    }
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                view.showCommentsError(msg);
                view.hideLoading();
            }
        });

    }

    /**
     * The msg of any non-null reply is shown as a note whatever its state. A null reply shows
     * nothing but still hides loading.
     */
    public void praiseComment(String userId, String isFollow) {
        view.showLoading("");
        ForumApi.updateCommentNum(userId, isFollow, context,new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo tabObject) {
                if(tabObject != null){
                    view.showCommentsNote(tabObject.msg);
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                view.showCommentsNote("点赞失败");
                view.hideLoading();
            }
        });
    }

    /**
     * Both inputs are echoed to the view before the request. Here MsgInfo.state is compared as a
     * number. Both state branches show the reply's msg, so only a null reply or a failure shows
     * the fixed praise-failed text.
     */
    public void praisePost(String userId, String isFollow) {
        view.showCommentsNotePair(userId,isFollow);
        view.showLoading("");
        ForumApi.updatePostNum(userId, isFollow, context,new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo tabObject) {
                if (tabObject != null && tabObject.state == 1){
                    view.showCommentsNote(tabObject.msg);
                } else{
                    if (tabObject != null){
                        view.showCommentsNote(tabObject.msg);
                    }else{
                        view.showCommentsNote("点赞失败");
                    }
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                view.showCommentsNote("点赞失败");
                view.hideLoading();
            }
        });
    }

    /**
     * Passes the three strings to the view unchanged; no request is made.
     */
    public void notifyCommentChanged(String item,String type,String msg) {
        view.showCommentsDetail(item,type,msg);
    }
    /**
     * A reply counts as empty when it is null, has null data or has size 0. An empty reply on page
     * 0 gets the no-replies tip, and on a later page the end-of-list tip. A failure shows the
     * no-replies tip whatever the page.
     */
    public void loadComments(String type, String circleId, String forumId, final int page, int size) {
        // ignore new requests while one is still running
        if (!submitting){
            submitting = true;
            view.showLoading("");
            ForumApi.getPostCommentsPaged(postId, type, circleId, forumId, page, size, context, new ResultCallback<CommentsInfo>() {
                @Override
                public void onSuccess(CommentsInfo tabObject) {
                    // submitting is reset before the view is called, so a view method that calls
                    // loadComments again is not ignored.
                    if (tabObject != null && tabObject.data != null && tabObject.size != 0){
                        submitting = false;
                        view.hideLoading();
                        view.showMoreComments(tabObject);
                    }else{
                        submitting = false;
                        view.hideLoading();
                        if (page == 0){
                            view.showCommentsTip("暂无回帖");
                        }else{
                            view.showCommentsTip("我也是有底线的");
                        }

                    }
                }

                @Override
                public void onFailure(String msg) {
                    submitting = false;
                    view.showCommentsTip("暂无回帖");
                    view.hideLoading();
                }
            });
        }
    }

    /**
     * A non-null reply is handed whole to showCommentsDone. Only the null-reply and failure paths
     * hide the loading indicator here.
     */
    public void cancelFavorite(String id, String value) {
        view.showLoading("");
        ForumApi.updatePostState(id,value,context,new ResultCallback<MsgInfo>() {

            @Override
            public void onSuccess(MsgInfo tabObject) {
                if(tabObject != null){
                    view.showCommentsDone(tabObject);
                }else{
                    view.showCommentsNote("操作失败");
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showCommentsNote(msg);
                view.hideLoading();
            }
        });
    }

    /**
     * Sends only userId through submitSpeechType, the same call that markCommentRead makes. The
     * reply goes whole to showCommentsMessage.
     */
    public void deleteTopic(String userId) {
        view.showLoading("");
        ForumApi.submitSpeechType(userId, context,new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo tabObject) {
                view.showCommentsMessage(tabObject);
                view.hideLoading();

            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }

    /**
     * In onFailure, the callback's msg parameter shadows this method's msg, so the failure note
     * shows the returned text, not the submitted one.
     */
    public void reportComment(String item,String msg) {
        view.showLoading("");
        ForumApi.updatePostTop(item, msg, context,new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo tabObject) {
                view.showCommentsSuccess(tabObject);
            }

            @Override
            public void onFailure(String msg) {
                view.showCommentsNote(msg);
            }
        });
    }

    /**
     * userId and status go to updateCommentState, and the reply is handed to showCommentsDelete.
     */
    public void blockUser(String userId, String status) {
        view.showLoading("");
        ForumApi.updateCommentState(userId,status,context,new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo tabObject) {
                view.showCommentsDelete(tabObject);
            }

            @Override
            public void onFailure(String msg) {
                view.showCommentsNote(msg);
            }
        });
    }

    /**
     * The postId parameter shadows the field, so this can load comments for a post other than the
     * presenter's own. A reply that is null, has null data or has size 0 passes the label "1001"
     * to the view instead of a list.
     */
    public void loadCommentsPage(String postId) {
        view.showLoading("");
        ForumApi.getPostComments(postId, context, new ResultCallback<CommentsInfo>() {
            @Override
            public void onSuccess(CommentsInfo tabObject) {
                if (tabObject != null && tabObject.data != null && tabObject.size != 0){
                    view.showCommentList(tabObject);
                } else {
                    view.showCommentsLabel("1001");
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showCommentsLabel("数据加载失败！！");
            }
        });
    }

    /**
     * Makes the same request as deleteTopic. It differs only in passing the caller's title along
     * with the reply to showCommentsNotice.
     */
    public void markCommentRead(String userId, String title) {
        view.showLoading("");
        ForumApi.submitSpeechType(userId, context,new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo tabObject) {
                view.showCommentsNotice(tabObject,title);
                view.hideLoading();

            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
            }
        });
    }

    /**
     * Echoes id and value to the view first, then calls updateForeignState with value before id.
     * As in praisePost, both state branches show the reply's msg; a null reply or a failure shows
     * a fixed failure text.
     */
    public void favorite(String id, String value) {
        view.showCommentsPairHint(id,value);
        view.showLoading("");
        ForumApi.updateForeignState(context,value,id,new ResultCallback<MsgInfo>() {

            @Override
            public void onSuccess(MsgInfo tabObject) {
                if (tabObject != null && tabObject.state == 1){
                    view.showCommentsNote(tabObject.msg);
                }else{
                    if (tabObject != null){
                        view.showCommentsNote(tabObject.msg);
                    }else{
                        view.showCommentsNote("收藏失败");
                    }
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                view.showCommentsNote("收藏失败");
                view.hideLoading();
            }
        });
    }

    /**
     * No loading indicator is shown here. The map goes to cancelPraise and both callbacks are
     * empty, so the view is not told the outcome.
     */
    public void submitPraise(Map<String, String> hashMap) {
        ForumApi.cancelPraise(hashMap, new ResultCallback<PraiseBean>() {
            @Override
            public void onSuccess(PraiseBean tabObject) {
            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }

    /**
     * position and commentId go to deleteContent. A non-null reply goes to showCommentsDone; a
     * null one shows a failure note and hides loading.
     */
    public void deleteReply(int position, String commentId) {
        view.showLoading("");
        ForumApi.deleteContent(position,commentId, context, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo tabObject) {
                if(tabObject != null){
                    view.showCommentsDone(tabObject);
                }else{
                    view.showCommentsNote("操作失败");
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showCommentsNote(msg);
                view.hideLoading();
            }
        });
    }

    /**
     * Makes the same deleteContent call as deleteReply, using comment.id, but hands the reply and
     * the comment to showCommentsResult. comment must be non-null, because its id is read before
     * the request.
     */
    public void likeComment(final int position, Comment comment) {
        view.showLoading("");
        ForumApi.deleteContent(position,comment.id, context, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo tabObject) {
                if(tabObject != null){
                    view.showCommentsResult(tabObject,comment);
                }else{
                    view.showCommentsNote("操作失败");
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showCommentsNote(msg);
                view.hideLoading();
            }
        });
    }

    /**
     * Sends comment.id and msg to updateCommentVisibility, and a non-null reply goes with the
     * comment to showCommentsResult. On failure, the callback's own msg shadows the submitted
     * text, so the returned text is shown.
     */
    public void replyToComment(final Comment comment, final String msg) {
        view.showLoading("");
        ForumApi.updateCommentVisibility(comment.id, msg, context, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo tabObject) {
                if(tabObject != null){
                    view.showCommentsResult(tabObject,comment);
                }else{
                    view.showCommentsNote("操作失败");
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showCommentsNote(msg);
                view.hideLoading();
            }
        });
    }

    /**
     * Success passes the reply to showCommentsFailure and hides loading. Failure only hides
     * loading, so no error text reaches the view.
     */
    public void submitReport(String id, String type, String content) {
        view.showLoading("");
        ForumApi.updateUnifiedState(id, type,content, context,new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo tabObject) {
                view.showCommentsFailure(tabObject);
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
            }
        });
    }

    /**
     * mode goes to getAuditInfo without the context. Success shows the AuditBean, and failure only
     * hides loading.
     */
    public void loadAudit(String mode) {
        view.showLoading("");
        ForumApi.getAuditInfo(mode, new ResultCallback<AuditBean>() {
            @Override
            public void onSuccess(AuditBean tabObject) {
                view.showCommentsAudit(tabObject);
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
            }
        });
    }

    /**
     * Shows no loading indicator. The reply goes to showGvData, and a failure is not reported.
     */
    public void submitForm(Map<String, String> params) {
        ForumApi.getGvData(params,new ResultCallback<GVDataObject>() {
            @Override
            public void onSuccess(GVDataObject tabObject) {
                view.showGvData(tabObject);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
