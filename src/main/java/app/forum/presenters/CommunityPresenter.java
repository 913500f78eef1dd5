/*
 * Presenter that fetches community data and submits messages through ForumApi, then reports each
 * outcome to a CommunityView. Every callback rechecks the view, because detachView sets it to null
 * while a reply may still be pending; the Context stays referenced after detaching. loadMessage is
 * throttled by a click-time stamp held in a static field, so its 500 ms window is shared by every
 * instance of this class.
 */
package app.forum.presenters;

import android.content.Context;

import com.pellanix.forum.http.bean.forum.CommunityBean;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;

import app.callback3.ResultCallback;
import forum.presenter3.BasePresenter2;
import app.forum.api.ForumApi;
import forum.view.CommunityView;

public class CommunityPresenter implements BasePresenter2 {

    public CommunityView view;
    public Context context;
    /**
     * Epoch milliseconds of the last accepted loadMessage call; it starts at 0, so the first call
     * gets through.
     */
    public static long lastClickTime;

    public CommunityPresenter(Context context, CommunityView communityView) {
        this.context = context;
        this.view = communityView;
    }

    @Override
    public void load() {

    }

    // 加载社区数据源
    public void loadCommunity() {
        if (null != view) {
            view.showLoading("");
            ForumApi.getCommunity(context, new ResultCallback<CommunityBean>() {
                @Override
                public void onSuccess(CommunityBean data) {
                    if (null != view) {
                        // Only state "1" with a non-null payload counts as success; any other
                        // reply, null included, gets a fixed error text, and loading is hidden on
                        // both paths.
                        if (data != null && data.state.equals("1") && data.data != null) {
                            view.showCommunity(data);
                            view.hideLoading();
                        } else {
                            view.showCommunityError("tab数据为空");
                            view.hideLoading();
                        }
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (null != view) {
                        view.showCommunityNotice(msg);
                        view.hideLoading();
                    }
                }
            });
        }
    }

    // 提交消息，500 毫秒内的重复调用会被忽略
    public void loadMessage(String title) {
        // The throttle runs before the view check, so a call made while detached still moves the
        // stamp forward.
        if (isRapidClick()) {
            return;
        }
        if (null != view) {
            ForumApi.submitSpeechType(title, context, new ResultCallback<MsgInfo>() {

                @Override
                public void onSuccess(MsgInfo data) {
                    // As in the community load, the callbacks here recheck view, since a
                    // detach before the reply arrives leaves view null when they run.
                    if (null != view) {
                        view.showCommunityMessage(data);
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (null != view) {
                        view.showError(msg);
                    }
                }
            });
        }
    }

    // 距上次调用不足 500 毫秒时返回 true
    private boolean isRapidClick() {
        long clickTime = System.currentTimeMillis();
        // Example: last accepted at 1000 and called at 1400 gives 400, not above 500, so it
        // returns true and the stamp stays 1000; a call at 1600 gives 600, is accepted and stores
        // the new time. A gap of exactly 500 also counts as rapid.
        if (clickTime - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
            return false;
        } else {
            return true;
        }
    }

    public void detachView() {
        this.view = null;
    }
}
