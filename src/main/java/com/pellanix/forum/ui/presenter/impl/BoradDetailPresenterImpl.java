/*
 * Presenter for a board's detail screen: it loads the board header, pages its topic list, reports
 * video views, praise and play time, and fetches the user's posting permission and pending-review
 * count, passing results to a BoradDetailView. The board id and app flag are fixed at construction
 * and reused by the requests. initialized() and getUserSpeechState share one static timestamp, so
 * only the first of them within 500 ms goes out.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.basecommonlib.utils.CheckVersionUtil;
import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.ForumsInfo;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.http.bean.forum.TopicListInfo;
import com.pellanix.forum.http.bean.forum.VideoBrowseInfos;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.BoradDetailView;
import com.torvenix.pellanix.forum.bean.PraiseBean;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BoradDetailPresenterImpl implements Presenter {
    private BoradDetailView forumListView;
    private String fid,classId;
    private Context context;
    private String is_app_id;

    /**
     * Last accepted request time for delayReq; because it is static it is shared by all instances
     * and by both throttled methods, so getUserSpeechState called 200 ms after initialized() is
     * dropped.
     */
    private static long ExitTime;
    /**
     * Returns true to drop a call made no more than 500 ms after the last accepted one; only
     * accepted calls move the timestamp.
     */
    private boolean delayReq() {
        if(System.currentTimeMillis() - ExitTime > 500) {
            ExitTime = System.currentTimeMillis();
            return false;
        }
        return true;
    }

    public BoradDetailPresenterImpl(String fid,String is_app_id, String classId,
                                    Context context, BoradDetailView borad_detail) {
        this.fid=fid;
        this.is_app_id=is_app_id;
        this.classId=classId;
        this.context=context;
        this.forumListView=borad_detail;
    }

    @Override
    public void initialized() {
        if(delayReq())
            return;

        forumListView.showLoading("");
        SyvimexForumService.getForumDetail(fid, is_app_id, context, new RequestCallback<ForumsInfo>() {
            @Override
            public void onSuccess(ForumsInfo forumsInfos) {
                // Replies arriving after detach are ignored here.
                if (forumListView == null) return;
                if (forumsInfos!=null && forumsInfos.state.equals("1")){
                    // For the forum id "1365" alone, the reply is also posted on the default
                    // EventBus before it is shown.
                    if (fid.equals("1365"))
                        EventBus.getDefault().post(forumsInfos);
                    forumListView.showBoradInfo(forumsInfos);
                    forumListView.hideLoading();
                }else{
                    // State "101" passes the raw state string to showEmpty; a null bean or any
                    // other state shows a generic no-data message.
                    if (forumsInfos != null && TextUtils.equals("101", forumsInfos.state)) {
                        forumListView.showEmpty(forumsInfos.state);
                    } else {
                        forumListView.showEmpty("暂无数据信息");
                    }
                    forumListView.hideLoading();
                }
            }
            @Override
            public void onFailure(String message) {
                if (forumListView == null) return;
                forumListView.showError("数据加载失败！！");
            }
        });

    }

    /**
     * Overload that loads the given forumId instead of fid, with no throttle and no detached-view
     * check; the fid field is left unchanged, so loadThreadList still pages the board given to the
     * constructor.
     */
    public void initialized(final String forumId) {
        forumListView.showLoading("");
        SyvimexForumService.getForumDetail(forumId, is_app_id, context, new RequestCallback<ForumsInfo>() {
            @Override
            public void onSuccess(ForumsInfo forumsInfos) {
                if (forumsInfos!=null && forumsInfos.state.equals("1")){
                    if (forumId.equals("1365"))
                        EventBus.getDefault().post(forumsInfos);
                    forumListView.showBoradInfo(forumsInfos);
                    forumListView.hideLoading();
                }else{
                    if (forumsInfos != null && TextUtils.equals("101", forumsInfos.state)) {
                        forumListView.showEmpty(forumsInfos.state);
                    } else {
                        forumListView.showEmpty("暂无数据信息");
                    }
                    forumListView.hideLoading();
                }
            }
            @Override
            public void onFailure(String message) {
                forumListView.showError("数据加载失败！！");
            }
        });

    }

    /**
     * 加载帖子列表
     */
    public void loadThreadList(String sortType, String sequence,
                               final int pageStart, int pageSize, String isBest) {
        forumListView.showLoading("");
        // The channel is the version name with the dots removed, so "3.2.1" becomes "321".
        String channel = CheckVersionUtil.getAppVersionName(context).replace(".","");
        SyvimexForumService.getForumPosts(sortType, sequence, fid, is_app_id,
                pageStart, pageSize, isBest, channel,context, new RequestCallback<TopicListInfo>() {
            @Override
            public void onSuccess(TopicListInfo topicListInfo) {
                // A usable page needs state "1" and non-null data.
                if (topicListInfo!=null && topicListInfo.state.equals("1")
                        && topicListInfo.data != null){
                    forumListView.showTopicInfo(topicListInfo);
                    forumListView.hideLoading();
                }else{
                    // State "101" shows the server's msg; otherwise page 0 gets the empty-list
                    // text and later pages get the end-of-list text, so pageStart 3 with no data
                    // shows the latter.
                    if (topicListInfo != null && TextUtils.equals("101", topicListInfo.state)) {
                        forumListView.showEmpty(topicListInfo.msg);
                    } else {
                        if (pageStart == 0) {
                            forumListView.showEmpty("帖子数目为空");
                        } else {
                            forumListView.showEmpty("我也是有底线的");
                        }
                    }
                    forumListView.hideLoading();
                }
            }
            @Override
            public void onFailure(String message) {
                forumListView.showError("数据加载失败！！");
            }
        });
    }

    /**
     * 上报视频浏览状态，状态固定按 "0" 提交
     * @param threadId 话题id
     * @param status 未使用
     * @param oneItem 视频
     */
    public void setVideoBrowse(String threadId, String status, String oneItem) {
        forumListView.showLoading("");
        SyvimexForumService.setVideoBrowse(threadId, "0",oneItem, new RequestCallback<VideoBrowseInfos>() {
            @Override
            public void onSuccess(VideoBrowseInfos videoBrowseInfos) {
                // Only state "1" counts as success; any other state sends the server's msg down
                // the failure path.
                if (videoBrowseInfos!=null && videoBrowseInfos.state.equals("1")){
                    forumListView.showVideoBrowseSuccess(videoBrowseInfos.msg);
                }else{
                    // videoBrowseInfos may be null here, in which case a generic message is shown.
                    forumListView.showVideoBrowseFailed(videoBrowseInfos != null
                            ? videoBrowseInfos.msg : "数据加载失败！！");
                }
                forumListView.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                forumListView.showVideoBrowseFailed(message);
                forumListView.hideLoading();
            }
        });
    }

    /**
     * 获取用户在该论坛发帖和回帖的权限
     */
    public void getUserSpeechState(String userId) {
        // Throttled together with initialized() through the shared timestamp; a dropped call shows
        // no loading and sends nothing.
        if(delayReq())
            return;

        forumListView.showLoading("");
        SyvimexForumService.getUserSpeechState(userId,
                context,
                new RequestCallback<MsgInfo>() {
                    @Override
                    public void onSuccess(MsgInfo msgInfo) {
                        forumListView.showUserSpeechState(msgInfo);
                        forumListView.hideLoading();
                    }

                    @Override
                    public void onFailure(String message) {
                        forumListView.showError(message);
                    }
                });
    }

    //获取待审核数量
    public void getCheckNum(String canViewCardTypes) {
        forumListView.showLoading("");
        SyvimexForumService.getCheckNum(canViewCardTypes, new RequestCallback<AuditBean>() {
            @Override
            public void onSuccess(AuditBean auditBean) {
                // The reply goes to the view without a null check, so showAuditNum may receive
                // null.
                forumListView.showAuditNum(auditBean);
                forumListView.hideLoading();
            }

            @Override
            public void onFailure(String message) {
                // Failure only hides loading; no error is shown.
                forumListView.hideLoading();
            }
        });
    }

    /**
     * 上报点赞
     *
     * @param param
     */
    public void requestPraise(Map<String, String> param) {
        // Fire-and-forget: both callbacks are empty, so the outcome is discarded and the view is
        // never touched, even after detach.
        SyvimexForumService.requestPraise(param, new RequestCallback<PraiseBean>() {
            @Override
            public void onSuccess(PraiseBean praiseBean) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * 上报帖子视频播放时长
     *
     * @param param
     */
    public void reportPostVideoPlayTime(Map<String, String> param) {
        // Same fire-and-forget pattern as requestPraise; the PraiseBean reply type is reused for
        // play-time reports.
        SyvimexForumService.reportPostVideoPlayTime(param, new RequestCallback<PraiseBean>() {
            @Override
            public void onSuccess(PraiseBean praiseBean) {
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    public void detach() {
        // Only the callbacks of initialized() test for null, so other requests must not be issued,
        // or still be pending, after this call.
        forumListView = null;//销毁资源
    }

}
