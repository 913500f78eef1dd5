/*
 * Fetches forum data through ForumRepository and sends each result to the ForumView. The detail,
 * speech-state, topic, video-browse and audit loads first show loading, then choose between the
 * content, empty-message and error methods. A state of "1" counts as success, and "101" gets its
 * own empty message. The two map-based calls send requests and ignore their results. A static 500
 * ms click guard is shared by load and loadMessage across every instance.
 */
package forum.presenter3;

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
import app.forum.ForumRepository;
import app.util.ChannelUtils;
import forum.view.ForumView;

/**
 * Presenter for forum screens. It holds the view until detachView() nulls it, and the callbacks
 * below skip their work once getView() returns null.
 */
public class ForumPresenter implements BasePresenter2 {

    public ForumView view;
    public String token;
    public String category;
    public Context context;
    /**
     * Passed to loadForumDetail by load and to loadTopicList. load also compares it with "1365" to
     * decide whether to post the result on EventBus.
     */
    public String channelId;

    public ForumPresenter(String channelId, String token, String category, Context context, ForumView view) {
        this.channelId = channelId;
        this.token = token;
        this.category = category;
        this.context = context;
        this.view = view;
    }

    /**
     * 防止连续点击
     */
    public static long lastClickTime;

    /**
     * Returns false and records the current time when more than 500 ms have passed since the last
     * accepted call, otherwise returns true. For example, with an accepted call at 1000 ms, a call
     * at 1300 is rejected and leaves the stamp at 1000, so a call at 1600 is accepted.
     */
    private boolean isRapidClick() {
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void load() {
        // A rejected call returns before showLoading, so no loading state is started for a request
        // that is never sent.
        if (isRapidClick()) {
            return;
        }
        // Unlike the callbacks, this reads the view field without a null check, so load needs an
        // attached view.
        view.showLoading("");
        ForumRepository.loadForumDetail(channelId, token, context, new ResultCallback<ForumsInfo>() {
            @Override
            public void onSuccess(ForumsInfo data) {
                if (getView(ForumPresenter.this) == null) return;
                // When data is null, neither branch runs and no view method is called.
                if (data != null && data.state.equals("1")) {
                    // Only channel "1365" posts the forum info on EventBus, and it does so before
                    // the view is updated, with the same object the view receives.
                    if (getChannelId(ForumPresenter.this).equals("1365")) {
                        EventBus.getDefault().post(data);
                    }
                    getView(ForumPresenter.this).showForumsInfo(data);
                    getView(ForumPresenter.this).hideLoading();
                } else if (data != null) {
                    // For state "101" the state code itself is passed as the empty message; any
                    // other non-success state gets the generic text.
                    if (TextUtils.equals("101", data.state)) {
                        getView(ForumPresenter.this).showEmptyMessage(data.state);
                    } else {
                        getView(ForumPresenter.this).showEmptyMessage("暂无数据信息");
                    }

                    getView(ForumPresenter.this).hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the error is shown, but hideLoading is not called, unlike on the
                // success paths.
                if (getView(ForumPresenter.this) == null) return;
                getView(ForumPresenter.this).showError("数据加载失败！！");
            }
        });

    }

    /**
     * Callbacks still pending after this skip the view.
     */
    public void detachView() {
        view = null;
    }


    /**
     * 发言状态
     */
    public void loadMessage(String articleId) {
        // This uses the same static stamp as load, so within 500 ms of any accepted load or
        // loadMessage, on any presenter, it returns without doing anything.
        if (isRapidClick()) {
            return;
        }
        view.showLoading("");
        ForumRepository.loadSpeechState(articleId, context, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo data) {
                if (getView(ForumPresenter.this) == null) return;
                // The result goes to the view whatever its content, including null.
                getView(ForumPresenter.this).showMsgInfo(data);
                getView(ForumPresenter.this).hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                if (getView(ForumPresenter.this) == null) return;
                getView(ForumPresenter.this).showError(msg);
            }
        });
    }

    /**
     * Handles the result the same way as load, but for the given channel. There is no click guard,
     * and the "1365" check uses the argument instead of the field.
     */
    public void loadForumsByChannel(final String channel) {
        view.showLoading("");
        ForumRepository.loadForumDetail(channel, token, context, new ResultCallback<ForumsInfo>() {
            @Override
            public void onSuccess(ForumsInfo data) {
                if (getView(ForumPresenter.this) == null) return;
                if (data != null && data.state.equals("1")) {
                    if (channel.equals("1365")){
                        EventBus.getDefault().post(data);
                    }
                    getView(ForumPresenter.this).showForumsInfo(data);
                    getView(ForumPresenter.this).hideLoading();
                }else if (data != null) {
                    if (TextUtils.equals("101",data.state)){
                        getView(ForumPresenter.this).showEmptyMessage(data.state);
                    }else{
                        getView(ForumPresenter.this).showEmptyMessage("暂无数据信息");
                    }

                    getView(ForumPresenter.this).hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView(ForumPresenter.this) == null) return;
                getView(ForumPresenter.this).showError("数据加载失败！！");
            }
        });
    }

    public void loadTopicList(String fid, String order, int page, int pageSize, final String keyword) {
        view.showLoading("");
        // Every dot is removed from the version name before it is sent, so "2.3.1" becomes "231".
        String appVersion = ChannelUtils.getAppVersionName(context).replace(".", "");
        ForumRepository.loadTopicList(fid, order, channelId, token, page, pageSize, keyword, appVersion, context, new ResultCallback<TopicListInfo>() {
            @Override
            public void onSuccess(TopicListInfo data) {
                if (getView(ForumPresenter.this) == null) return;
                // A "1" state also needs non-null data.data before the list is shown. The other
                // branches hide loading too.
                if (data != null && data.state.equals("1") && data.data != null) {
                    getView(ForumPresenter.this).showTopicList(data);
                    getView(ForumPresenter.this).hideLoading();
                } else {
                    // Without a "101" state, page 0 gets the no-posts message and any later page
                    // gets the other message. For example, page 2 returning null data shows the
                    // second text.
                    if (data != null && TextUtils.equals("101",data.state)){
                        getView(ForumPresenter.this).showEmptyMessage(data.msg);
                    } else if (page == 0) {
                        getView(ForumPresenter.this).showEmptyMessage("帖子数目为空");
                    } else {
                        getView(ForumPresenter.this).showEmptyMessage("我也是有底线的");
                    }
                    getView(ForumPresenter.this).hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                if (getView(ForumPresenter.this) == null) return;
                getView(ForumPresenter.this).showError("数据加载失败！！");
            }
        });
    }

    /**
     * Sends the map through loadDataPraise and ignores both outcomes, so the view is never told
     * whether the call succeeded.
     */
    public void cancelPraise(Map<String, String> map) {
        ForumRepository.loadDataPraise(map, new ResultCallback<PraiseBean>() {
            @Override
            public void onSuccess(PraiseBean data) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * The anonymous callbacks use this to read the view field at callback time rather than a value
     * captured when the request started, which is how detachView reaches pending requests.
     */
    public static ForumView getView(ForumPresenter presenter) {
        return presenter.view;
    }

    public static String getChannelId(ForumPresenter presenter) {
        return presenter.channelId;
    }

    public void loadVideoBrowseInfo(String sourceId, String caller, String eventId) {
        view.showLoading("");
        ForumRepository.loadVideoBrowse(sourceId, "0", eventId, new ResultCallback<VideoBrowseInfos>() {
            @Override
            public void onSuccess(VideoBrowseInfos data) {
                if (getView(ForumPresenter.this) == null) return;
                // If data is null, the else branch reports a generic failure message.
                if(data!=null&&data.state.equals("1")){
                    getView(ForumPresenter.this).onVideoBrowseSuccess(data.msg);
                }else{
                    getView(ForumPresenter.this).onVideoBrowseFailure(data != null ? data.msg : "数据加载失败！！");
                }
                // Loading is hidden after both the success and the failure message.
                getView(ForumPresenter.this).hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                if (getView(ForumPresenter.this) == null) return;
                getView(ForumPresenter.this).onVideoBrowseFailure(msg);
                getView(ForumPresenter.this).hideLoading();
            }
        });
    }

    public void loadAuditStatus(String articleId) {
        view.showLoading("");
        ForumRepository.loadAuditState(articleId, new ResultCallback<AuditBean>() {
            @Override
            public void onSuccess(AuditBean data) {
                if (getView(ForumPresenter.this) == null) return;
                getView(ForumPresenter.this).showAuditInfo(data);
                getView(ForumPresenter.this).hideLoading();
            }

            @Override
            public void onFailure(String msg) {
                // On failure only the loading state is hidden; the view gets no error message.
                if (getView(ForumPresenter.this) == null) return;
                getView(ForumPresenter.this).hideLoading();
            }
        });
    }

    public void submitPraise(Map<String, String> map) {
        // Like cancelPraise, this sends the request, here through loadPlayLog, and ignores both
        // outcomes.
        ForumRepository.loadPlayLog(map, new ResultCallback<PraiseBean>() {
            @Override
            public void onSuccess(PraiseBean data) {

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
