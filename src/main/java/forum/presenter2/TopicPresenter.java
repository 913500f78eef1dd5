/*
 * Presenter behind a forum screen: it loads forum info, paged topic lists, video view data and
 * audit details, submits messages and praise changes, and forwards results to a ForumView. forumId
 * and boardId are fixed at construction and sent with most forum and topic requests. load and
 * loadPostMessage share one static 500 ms throttle, so either call can block the other, across all
 * instances. The forum and topic loads treat state "1" as success, give state "101" its own
 * handling and show a fixed text on failure.
 */
package forum.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;
import com.torvenix.pellanix.forum.bean.ForumsInfo;
import com.torvenix.pellanix.forum.bean.PraiseBean;
import com.torvenix.pellanix.forum.bean.TopicListInfo;
import com.torvenix.pellanix.forum.bean.VideoBrowseInfos;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.callback3.ResultCallback;
import app.common.base.contract.ForumView;
import forum.presenter3.BasePresenter2;
import app.util.ChannelUtils;
import app.forum.api.ForumApi;

public class TopicPresenter implements BasePresenter2 {
    /**
     * Forum id sent by load and loadTopics; loadForumsById sends its own argument instead.
     */
    public String forumId;
    public String boardId;
    /**
     * loadTopics has a parameter of the same name, and that parameter is the value it sends.
     */
    public String categoryId;
    public Context context;
    public ForumView view;
    /**
     * Static stamp of the last accepted load or loadPostMessage call, shared by every
     * TopicPresenter and separate from the one in CommunityPresenter.
     */
    public static long lastClickTime;

    public TopicPresenter(String id, String boardId, String categoryId, Context context, ForumView forumView) {
        this.forumId = id;
        this.boardId = boardId;
        this.categoryId = categoryId;
        this.context = context;
        this.view = forumView;
    }

    @Override
    public void load() {
        // A call within 500 ms of the previous accepted one returns here with no loading shown and
        // no request sent.
        if (isRapidClick()) {
            return;
        }
        view.showLoading("");
        ForumApi.getForumInfo(forumId, boardId, context, new ResultCallback<ForumsInfo>() {
            @Override
            public void onSuccess(ForumsInfo data) {
                if (null != data && data.state.equals("1")) {
                    // 论坛 1365 的数据另外通过 EventBus 广播
                    if (forumId.equals("1365")) {
                        EventBus.getDefault().post(data);
                    }
                    view.showForums(data);
                    view.hideLoading();
                } else {
                    // Non-success reply: state "101" is passed to showForumError as the text
                    // itself, any other state gets a fixed message, and a null reply gets that
                    // same fixed message; loading is hidden in all three cases.
                    if (data != null) {
                        if (TextUtils.equals("101", data.state)) {
                            view.showForumError(data.state);
                        } else {
                            view.showForumError("暂无数据信息");
                        }
                        view.hideLoading();
                    } else {
                        view.showForumError("暂无数据信息");
                        view.hideLoading();
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failure shows a fixed message and hides loading.
                view.showError("数据加载失败！！");
                view.hideLoading();
            }
        });
    }

    public void detachView() {
        this.view = null;
    }

    // 提交消息，500 毫秒内的重复调用会被忽略
    public void loadPostMessage(String title) {
        if (isRapidClick()) {
            return;
        }
        view.showLoading("");
        ForumApi.submitSpeechType(title, context, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo data) {
                view.showMessage(data);
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                view.showError(msg);
                view.hideLoading();
            }
        });
    }

    // 按给定的 id 加载论坛信息
    public void loadForumsById(final String id) {
        view.showLoading("");
        // Same handling as load but for the given id and without the throttle; boardId still comes
        // from the field, and the EventBus post is decided by this id, not forumId.
        ForumApi.getForumInfo(id, boardId, context, new ResultCallback<ForumsInfo>() {
            @Override
            public void onSuccess(final ForumsInfo data) {
                if (null != data && data.state.equals("1")) {
                    if (id.equals("1365")) {
                        EventBus.getDefault().post(data);
                    }
                    view.showForums(data);
                    view.hideLoading();
                } else {
                    if (data != null) {
                        if (TextUtils.equals("101", data.state)) {
                            view.showForumError(data.state);
                        } else {
                            view.showForumError("暂无数据信息");
                        }
                        view.hideLoading();
                    } else {
                        view.showForumError("暂无数据信息");
                        view.hideLoading();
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

    // 加载帖子列表，请求中带上去掉点号的版本名
    public void loadTopics(final String categoryId, String contentId, final int page, int pageSize, String liveId) {
        view.showLoading("");
        // Dots are stripped from the version name, so 1.2.3 becomes 123; replace swaps every
        // occurrence literally, not as a pattern.
        String versionCode = ChannelUtils.getAppVersionName(context).replace(".", "");
        ForumApi.getTopicList(categoryId, contentId, forumId, boardId, page, pageSize, liveId, versionCode, context, new ResultCallback<TopicListInfo>() {
            @Override
            public void onSuccess(TopicListInfo data) {
                // Success and the error branches below hide loading.
                if (null != data && data.state.equals("1") && data.data != null) {
                    view.showTopics(data);
                    view.hideLoading();
                } else {
                    // With state "101" the server's msg is shown; otherwise the text depends on
                    // page, and a null reply uses the same choice. Example: page 0 with no data
                    // gets the first fixed message, page 3 gets the second.
                    if (data != null) {
                        if (TextUtils.equals("101", data.state)) {
                            view.showForumError(data.msg);
                        } else {
                            if (page == 0) {
                                view.showForumError("帖子数目为空");
                            } else {
                                view.showForumError("我也是有底线的");
                            }
                        }
                    } else {
                        view.showForumError(page == 0 ? "帖子数目为空" : "我也是有底线的");
                    }
                    view.hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                view.showError("数据加载失败！！");
                view.hideLoading();
            }
        });
    }

    // 喜欢和取消喜欢
    public void submitPraise(Map<String, String> map) {
        // Both praise calls send the map as given and discard the outcome, so the view is never
        // told whether the change went through.
        ForumApi.submitPraise(map, new ResultCallback<PraiseBean>() {
            @Override
            public void onSuccess(PraiseBean data) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    public void cancelPraise(Map<String, String> map) {
        ForumApi.cancelPraise(map, new ResultCallback<PraiseBean>() {
            @Override
            public void onSuccess(PraiseBean data) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }


    // 获取视频播放数量
    public void loadVideoBrowse(String circleId, String postId, String plusDays) {
        view.showLoading("");
        // Sends circleId, the string "0" and plusDays.
        ForumApi.getVideoBrowse(circleId, "0", plusDays, new ResultCallback<VideoBrowseInfos>() {
            @Override
            public void onSuccess(VideoBrowseInfos data) {
                // On state "1" the reply's msg goes to showVideoBrowse; any other reply sends its
                // msg, or null when the reply itself is null, to showVideoError. Loading is hidden
                // either way.
                if (data != null && data.state.equals("1")) {
                    view.showVideoBrowse(data.msg);
                } else {
                    view.showVideoError(data != null ? data.msg : null);
                }
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                view.showVideoError(msg);
                view.hideLoading();
            }
        });
    }

    /**
     * Fetches audit info for auditId and passes the reply to showAudit as received, null included;
     * failure only hides loading.
     */
    public void loadAuditList(String auditId) {
        view.showLoading("");
        ForumApi.getAuditInfo(auditId, new ResultCallback<AuditBean>() {

            @Override
            public void onSuccess(AuditBean data) {
                view.showAudit(data);
                view.hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                view.hideLoading();
            }
        });
    }

    // 距上次调用不足 500 毫秒时返回 true
    private boolean isRapidClick() {
        long clickTime = System.currentTimeMillis();
        // Same rule as in CommunityPresenter: a gap of 500 ms or less counts as rapid, and a
        // rejected call leaves the stamp unchanged, so the window runs from the last accepted
        // call.
        if (clickTime - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
            return false;
        } else {
            return true;
        }
    }
}
