/*
 * Requests a topic's reward list and sends a reward through ForumApi, routing each response to a
 * RewardView method by its state. Each request shows loading first and is not sent when no view is
 * attached. detachView clears the view, and every callback checks for null before touching it, so
 * a response that arrives after detach is dropped.
 */
package forum.presenter2;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.torvenix.pellanix.forum.R;
import com.torvenix.pellanix.forum.bean.RewardBean;

import app.callback3.ResultCallback;
import app.forum.api.ForumApi;
import forum.presenter3.BasePresenter2;
import forum.view.RewardView;

public class RewardPresenter implements BasePresenter2 {
    public RewardView view;
    public Context context;
    /**
     * The context is kept for the ForumApi calls and for the empty-data string resource.
     */
    public RewardPresenter(Context context,RewardView view){
        this.context = context;
        this.view = view;
    }
    /**
     * 获取打赏列表
     */
    public void loadReward(String forumId, String topicId) {
        if (view != null){
            view.showLoading("");
            // With state "1" and data present the list is shown. Any other response with a msg
            // shows that msg as a tip.
            ForumApi.getRewardList(forumId, topicId,context,new ResultCallback<RewardBean>() {
                @Override
                public void onSuccess(RewardBean rewardBean) {
                    // When the response is null or has an empty msg, only the loading indicator is
                    // hidden.
                    if (view == null) {
                        return ;
                    } else if (rewardBean == null || TextUtils.isEmpty(rewardBean.msg)) {
                        view.hideLoading();
                    } else if (rewardBean.state.equals("1") && rewardBean.data != null) {
                        view.showRewardBean(rewardBean);
                        view.hideLoading();
                    } else {
                        view.showRewardTip( rewardBean.msg);
                        view.hideLoading();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    // The failure text goes to showRewardResult, while submitReward uses
                    // showRewardMessage.
                    if (view == null){
                    }else {
                        view.showRewardResult(msg);
                        view.hideLoading();
                    }

                }
            });
        }
    }

    @Override
    public void load() {

    }

    /**
     * After this call, pending callbacks find view null and do nothing, and no new requests are
     * sent.
     */
    public void detachView() {
        this.view = null;
    }

    /**
     * 打赏
     */
    public void submitReward(String state, String authorid, String fid, String commentId, String topicId) {
        if (view != null){
            view.showLoading("");
            // The state code picks the view method. "1" shows the reward info, "20501001" an
            // error, "20501002" a warning, and "0" or any other state an alert with the server's
            // msg. hideLoading runs after each of these, including the null-body alert.
            ForumApi.sendReward(state, authorid, fid,commentId,topicId,context, new ResultCallback<Rewardinfo>() {
                @Override
                public void onSuccess(Rewardinfo rewardinfo) {
                    if (view != null) {
                        if(rewardinfo != null) {
                            if (rewardinfo.state.equals("1")) {
                                view.showRewardInfo(rewardinfo);
                            } else if (rewardinfo.state.equals("20501001")) {
                                view.showRewardError(rewardinfo.msg);
                            }else if (rewardinfo.state.equals("20501002")){
                                view.showRewardWarning( rewardinfo.msg);
                            }else if (rewardinfo.state.equals("0")){
                                view.showRewardAlert( rewardinfo.msg);
                            }else{
                                view.showRewardAlert( rewardinfo.msg);
                            }
                        }else {
                            // A null body is shown as an alert using the string resource.
                            view.showRewardAlert(context.getString(R.string.dz_reward_data_empty));
                        }
                        view.hideLoading();
                    }
                }

                @Override
                public void onFailure(String msg) {
                    if (view != null){
                        view.showRewardMessage(msg);
                        view.hideLoading();
                    }
                }
            });
        }
    }

}
