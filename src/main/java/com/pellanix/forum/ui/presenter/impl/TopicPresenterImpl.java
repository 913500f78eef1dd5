/*
 * Drives one forum topic screen by turning view actions into SyvimexForumService requests and the
 * replies back into TopicView calls. Most public methods show the loading indicator, send the
 * request (usually with the topic id fid and the Context given to the constructor), and route the
 * asynchronous reply into a view method. Replies usually split three ways: usable data goes to a
 * show method, a null or empty body goes to an empty or message state, and onFailure goes to an
 * error or message text. initialized() does nothing, so requests can be made right after
 * construction. Only comment-list loading keeps state between calls, a flag that drops repeat
 * requests while one is pending, and a static timestamp backs an 800 ms request throttle.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BmLogUtils;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.Comment;
import com.pellanix.forum.http.bean.forum.CommentsInfo;
import com.pellanix.forum.http.bean.forum.ModelInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.http.bean.forum.VideoBrowseInfos;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.TopicView;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import java.util.Map;

public class TopicPresenterImpl implements Presenter {

    /**
     * Target of every callback. It is set once in the constructor and never cleared, and callbacks
     * call it without a null check.
     */
    private TopicView forumListView;
    /**
     * Topic id sent with the post detail, reward and comment-list requests, and as the first
     * argument of setVideoBrowse; collection takes its own fid parameter, which shadows this
     * field.
     */
    private String fid;
    /**
     * Passed to most service calls; setVideoBrowse, getCheckNum, alterAttention and
     * reportPostVideoPlayTime send their requests without it.
     */
    private Context context;
    private boolean isGetCommentList = false; //获取评论列表的标志位，防止重复调用

    public TopicPresenterImpl(String fid, Context context, TopicView forumListView) {
        this.fid = fid;
        this.context = context;
        this.forumListView = forumListView;
        // Starts unlocked so the first getCommentList call always goes through.
        isGetCommentList = false;

    }

    @Override
    public void initialized() {

    }

    /**
     * 获取帖子详情
     */
    public void getPostDetail() {
        // Both callbacks hide the indicator again, so every outcome of this request clears it.
        forumListView.showLoading("");
        SyvimexForumService.getPostDetail(fid, context, new RequestCallback<ModelInfo>() {
            @Override
            public void onSuccess(ModelInfo entity) {
                forumListView.hideLoading();
                // Topic data counts as present only when the model list is non-null; a body
                // without it still carries the server's state and message, and both are handed to
                // showEmpty.
                if (entity != null && entity.show_modelData_list != null) {
                    forumListView.showTopicInfo(entity);
                } else if (entity != null) {
                    forumListView.showEmpty(entity.state, entity.msg);
                } else {
                    forumListView.showEmpty( "数据加载失败！！");
                }
            }
            @Override
            public void onFailure(String msg) {
                // The failure text from the service is not shown: a fixed load-failure text goes
                // to showError, whereas a null body goes to showEmpty.
                forumListView.showError("数据加载失败！！");
                forumListView.hideLoading();
            }
        });
    }

    /**
     * 获取打赏记录
     */
    public void getPostRewardInfos() {
        forumListView.showLoading("");
        SyvimexForumService.getPostRewardInfos(fid, context, new RequestCallback<RewardRecordBean>() {
            @Override
            public void onSuccess(RewardRecordBean entity) {
                forumListView.hideLoading();
                // A body without data and a failed request both end in showPostRewardInfoEmpty;
                // only the text passed differs.
                if (entity != null && entity.data != null) {
                    forumListView.showPostRewardInfo(entity);
                } else {
                    forumListView.showPostRewardInfoEmpty("暂无数据信息");
                }
            }

            @Override
            public void onFailure(String msg) {
                forumListView.showPostRewardInfoEmpty("数据加载失败！！");
                forumListView.hideLoading();
            }
        });
    }

    /**
     * 获取评论列表
     */
    public void getCommentList(String user_id, String sort, String q, int pageNum, int pageSize) {
        // While a previous comment request is pending, the call is dropped with no request and no
        // indicator. The flag is set before sending and reset on every callback path, success or
        // failure.
        if (!this.isGetCommentList) {
            this.isGetCommentList = true;
            forumListView.showLoading("");
            SyvimexForumService.getCommentList(fid,user_id, sort, q, pageNum, pageSize, context, new RequestCallback<CommentsInfo>() {
                @Override
                public void onSuccess(CommentsInfo entity) {
                    // A null body, null data or a size of 0 all count as no comments. pageNum
                    // picks the text: 0 means the first page was empty, so the no-replies text is
                    // shown; any other page, e.g. pageNum 3, means the end of the list was
                    // reached, so the bottom-of-list text is shown.
                    if (entity == null || entity.data == null || entity.size == 0) {
                        isGetCommentList = false;
                        forumListView.hideLoading();
                        if (pageNum == 0) {
                            forumListView.showEmpty("暂无回帖");
                        } else {
                            forumListView.showEmpty("我也是有底线的");
                        }
                    } else {
                        isGetCommentList = false;
                        forumListView.hideLoading();
                        forumListView.showCommentList(entity);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    isGetCommentList = false;
                    // A failure shows the no-replies text whatever the page number.
                    forumListView.showEmpty("暂无回帖");
                    forumListView.hideLoading();
                }
            });
        }
    }

    /**
     * 给评论点赞
     */
    public void upvoteComment(final String comment_id, String user_id) {
        forumListView.showLoading("");
        SyvimexForumService.upvote(comment_id, user_id, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo entity) {
                // A null body shows no message; only the indicator is hidden.
                if (entity != null) {
                    forumListView.showMsgInfo(entity.msg);
                }
                forumListView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                forumListView.showMsgInfo("点赞失败");
                forumListView.hideLoading();
            }
        });
    }

    /**
     * 继续回帖
     */
    public void addReply() {
        forumListView.addReply();
    }

    /**
     * 开始打赏
     */
    public void startReward(String user_id,String post_id,String reward_number) {
        forumListView.startReward(user_id,post_id,reward_number);
    }


    /**
     * 点赞
     */
    public void upvoteTopic(String block_id, String user_id) {
        // The view is told about the upvote before the request is sent, whatever the outcome; the
        // server reply only produces a message.
        this.forumListView.upvoteTopic(block_id, user_id);
        forumListView.showLoading("");
        SyvimexForumService.upvoteTopic(block_id, user_id, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo entity) {
                // Both non-null branches show the server message, so state 1 and any other state
                // look the same; only a null body falls back to the fixed failure text.
                if (entity != null && entity.state == 1) {
                    forumListView.showMsgInfo(entity.msg);
                } else if (entity != null) {
                    forumListView.showMsgInfo(entity.msg);
                } else {
                    forumListView.showMsgInfo("点赞失败");
                }
                forumListView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                forumListView.showMsgInfo("点赞失败");
                forumListView.hideLoading();
            }
        });
    }

    /**
     * 收藏
     */
    public void collection(String fid, String user_id) {
        // Uses the fid argument, not the field, for both the view call and the request.
        this.forumListView.collection(fid, user_id);
        forumListView.showLoading("");
        SyvimexForumService.collection(fid, user_id, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo entity) {
                if (entity != null && entity.state == 1) {
                    forumListView.showMsgInfo(entity.msg);
                } else if (entity != null) {
                    forumListView.showMsgInfo(entity.msg);
                } else {
                    forumListView.showMsgInfo("收藏失败");
                }
                forumListView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                forumListView.showMsgInfo("收藏失败");
                forumListView.hideLoading();
            }
        });
    }

    /**
     * Static, so the throttle window is shared by every instance in the process.
     */
    private static long ExitTime = 0; // 上次请求的时间


    //距上次请求超过800毫秒才可再次请求
    private boolean delayReq() {
        // Example: with ExitTime at 1000, a call at 1500 gives 500, which is not over 800, so it
        // returns true (throttled) and keeps the stamp. A call at 1900 gives 900, so it stamps
        // 1900 and returns false.
        if (System.currentTimeMillis() - ExitTime > 800) {
            ExitTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }


    /**
     * 记录视频浏览
     */
    public void setVideoBrowse(String user_id, String post_id) {
        forumListView.showLoading("");
        SyvimexForumService.setVideoBrowse(fid, "1", post_id, new RequestCallback<VideoBrowseInfos>() {
            @Override
            public void onSuccess(VideoBrowseInfos entity) {
                // state is compared as a string here, while MsgInfo replies elsewhere in this
                // class compare state with the number 1.
                if (entity != null && entity.state.equals("1")) {
                    forumListView.showVideoBrowseSuccess(entity.msg);
                } else if (entity != null) {
                    forumListView.showVideoBrowseFailed(entity.msg);
                } else {
                    forumListView.showVideoBrowseFailed("操作失败");
                }
                forumListView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                // The service's failure text reaches the view as is.
                forumListView.showVideoBrowseFailed(msg);
                forumListView.hideLoading();
            }
        });
    }

    /**
     * Deletes a post via operateQxDelete with the given type. A successful response goes to
     * showDeletePost, which handles the result; this callback itself hides the loading
     * indicator only when the response body is empty.
     */
    public void operateQxDelete(int type, String post_id) {
        forumListView.showLoading("");
        SyvimexForumService.operateQxDelete(type, post_id, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                // A null response body shows the generic failure text and hides the loading
                // indicator.
                if (msgInfo != null) {
                    forumListView.showDeletePost(msgInfo);
                } else {
                    forumListView.showMsgInfo("操作失败");
                    forumListView.hideLoading();
                }
            }

            @Override
            public void onFailure(String message) {
                // On failure the service message is shown and the indicator is hidden here.
                forumListView.showMsgInfo(message);
                forumListView.hideLoading();
            }
        });
    }



    /**
     * Same flow as the type-based delete above, but through deletePost with the user id. On
     * success this callback does not hide the indicator; only the null-body and failure paths do.
     */
    public void deletePost(String post_id, String bmuid) {
        forumListView.showLoading("");
        SyvimexForumService.deletePost(post_id, bmuid, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (msgInfo != null) {
                    forumListView.showDeletePost(msgInfo);
                } else {
                    forumListView.showMsgInfo("操作失败");
                    forumListView.hideLoading();
                }
            }

            @Override
            public void onFailure(String message) {
                forumListView.showMsgInfo(message);
                forumListView.hideLoading();
            }
        });
    }

    /**
     * Overload taking the Comment itself: its id is sent, and the same Comment object is handed
     * back with the result to showDeleteReply, so the view receives the reply the result belongs
     * to. It is final so the anonymous callback can capture it.
     */
    public void operateQxDelete(int type, final Comment b_comment) {
        forumListView.showLoading("");
        SyvimexForumService.operateQxDelete(type, b_comment.id, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (msgInfo != null) {
                    forumListView.showDeleteReply(msgInfo,b_comment);
                } else {
                    forumListView.showMsgInfo("操作失败");
                    forumListView.hideLoading();
                }
            }

            @Override
            public void onFailure(String message) {
                forumListView.showMsgInfo(message);
                forumListView.hideLoading();
            }
        });
    }

    /**
     * Same reply-delete flow as the overload above, through deleteReply with the user id instead
     * of a type.
     */
    public void deleteReply(final Comment b_comment, String bmuid) {
        forumListView.showLoading("");
        SyvimexForumService.deleteReply(b_comment.id, bmuid, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                if (msgInfo != null) {
                    forumListView.showDeleteReply(msgInfo,b_comment);
                } else {
                    forumListView.showMsgInfo("操作失败");
                    forumListView.hideLoading();
                }
            }

            @Override
            public void onFailure(String message) {
                forumListView.showMsgInfo(message);
                forumListView.hideLoading();
            }
        });
    }

    public void getHotCommentList(String post_id) {
        forumListView.showLoading("");
        SyvimexForumService.getHotCommentList(post_id, context, new RequestCallback<CommentsInfo>() {
            @Override
            public void onSuccess(CommentsInfo commentsInfo) {
                // The empty case and the failure case call the same empty-state method; only the
                // string argument tells an empty list apart from a failed load.
                if (commentsInfo == null || commentsInfo.data == null || commentsInfo.size == 0) {
                    forumListView.showHotCommentInfoEmpty("1001");
                } else {
                    forumListView.showHotCommentList(commentsInfo);
                }
            }

            @Override
            public void onFailure(String message) {
                forumListView.showHotCommentInfoEmpty("数据加载失败！！");
            }
        });
    }


    /**
     * The essence, top, select and hot-reply moderation methods share one shape: the reply goes to
     * a dedicated view method as is, and a failure message goes to showMsgInfo.
     */
    public void setEssencePost(String post_id, String bmuid) {
        forumListView.showLoading("");
        SyvimexForumService.setEssencePost(post_id, bmuid, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo entity) {
                    forumListView.showEssencePost(entity);
            }

            @Override
            public void onFailure(String msg) {
                forumListView.showMsgInfo(msg);
            }
        });
    }

    public void setTopAuditPost(String post_id, String bmuid) {
        forumListView.showLoading("");
        SyvimexForumService.setTopAuditPost(post_id, bmuid, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo entity) {
            forumListView.showTopAuditPost(entity);
            }

            @Override
            public void onFailure(String msg) {
                forumListView.showMsgInfo(msg);
            }
        });
    }

    public void setSelectAuditPost(String post_id, String bmuid) {
        forumListView.showLoading("");
        SyvimexForumService.setSelectAuditPost(post_id, bmuid, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo entity) {
                    forumListView.showSelectAuditPost(entity);
            }

            @Override
            public void onFailure(String msg) {
                forumListView.showMsgInfo(msg);
            }
        });
    }

    public void setHotAuditReply(String comment_id, String bmuid) {
        forumListView.showLoading("");
        SyvimexForumService.setHotAuditReply(comment_id, bmuid, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo entity) {
                    forumListView.showHotAuditReply(entity);
            }

            @Override
            public void onFailure(String msg) {
                forumListView.showMsgInfo(msg);
            }
        });
    }

    /**
     * The reply goes to the view unchanged; a failure goes to showError with the service text.
     */
    public void getUserSpeechState(String bmuid) {
        forumListView.showLoading("");
        SyvimexForumService.getUserSpeechState( bmuid, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo entity) {
                forumListView.showUserSpeechState(entity);
                forumListView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                forumListView.showError(msg);
            }
        });
    }
    /**
     * Overload that also hands comment_id back with the state, so the view can tie the result to
     * that comment.
     */
    public void getUserSpeechState(String bmuid, final String comment_id) {
        forumListView.showLoading("");
        SyvimexForumService.getUserSpeechState( bmuid, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo entity) {
                forumListView.showUserSpeechState(entity,comment_id);
                forumListView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                forumListView.showError(msg);
            }
        });
    }

    /**
     * Sends the title, module id and content for checking. On failure only the indicator is
     * hidden, with no message shown.
     */
    public void setCheckContent(String title, String modular_id, String content) {
        forumListView.showLoading("");
        SyvimexForumService.setCheckContent( title, modular_id, content, context, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo entity) {
                forumListView.showCheckContent(entity);

                forumListView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                forumListView.hideLoading();
            }
        });
    }
    /**
     * Fetches audit counts for admin_id without a Context, and passes the AuditBean to
     * showAuditNum.
     */
    public void getCheckNum(String admin_id) {
        forumListView.showLoading("");
        SyvimexForumService.getCheckNum( admin_id, new RequestCallback<AuditBean>() {
            @Override
            public void onSuccess(AuditBean entity) {
                forumListView.showAuditNum(entity);
                forumListView.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                forumListView.hideLoading();
            }
        });
    }

    /**
     * Follow toggle built from caller-supplied params, with no loading indicator. A failure is
     * only logged under this class's tag, and the view is left unchanged.
     */
    public void alterAttention(Map<String, String> params) {
        SyvimexForumService.alterAttention(params, new RequestCallback<GVDataObject>() {
            @Override
            public void onSuccess(GVDataObject followData) {
                forumListView.changeFollowState(followData);
            }

            @Override
            public void onFailure(String s) {
                BmLogUtils.eTag("TopicPresenterImpl",s);
            }
        });
    }

    /**
     * Fire-and-forget report of play time: both callbacks are empty, so the view is never touched.
     */
    public void reportPostVideoPlayTime(Map<String, String> params) {
        SyvimexForumService.reportPostVideoPlayTime(params, new RequestCallback<PraiseBean>() {
            @Override
            public void onSuccess(PraiseBean data) {

            }

            @Override
            public void onFailure(String msg) {
            }
        });
    }
}
