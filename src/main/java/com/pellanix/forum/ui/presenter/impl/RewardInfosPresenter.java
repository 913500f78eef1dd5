/*
 * Loads reward information for a post and sends a reward through SyvimexForumService, passing the
 * results to a RewardInfosView. Each request shows loading first, and every callback path hides it
 * while the view is still attached. detach clears the view, so the requests are not started and
 * late callbacks do nothing.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.RewardBean;
import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.RewardInfosView;
import com.torvenix.pellanix.help.R;

public class RewardInfosPresenter implements Presenter {

    private RewardInfosView mRewardInfosView;
    private Context context;

    public RewardInfosPresenter(Context context, RewardInfosView mRewardInfosView) {

        this.context = context;
        this.mRewardInfosView = mRewardInfosView;

    }

    /**
     * While detached, no request is made and no loading is shown.
     */
    public void getRewardInfos(String token,String id) {

        if (mRewardInfosView != null) {
            mRewardInfosView.showLoading("");
            SyvimexForumService.getRewardInfos(token,id, context, new RequestCallback<RewardBean>() {
                @Override
                public void onSuccess(RewardBean rewardBean) {
                    if (mRewardInfosView != null) {

                        // A response that is null or has an empty msg shows nothing, and only the
                        // loading indicator is hidden.
                        if (rewardBean != null && !TextUtils.isEmpty(rewardBean.msg)) {

                            // Success needs state "1" and non-null data; any other state, or "1"
                            // with null data, is shown as empty using the server's msg.
                            if (rewardBean.state.equals("1") && rewardBean.data != null) {

                                mRewardInfosView.showRewardInfos(rewardBean);
                                mRewardInfosView.hideLoading();

                            } else {
                                mRewardInfosView.showRewardInfosEmpty(rewardBean.msg);
                                mRewardInfosView.hideLoading();
                            }
                        } else {
                            mRewardInfosView.hideLoading();
                        }
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    if (mRewardInfosView != null) {
                        mRewardInfosView.showRewardInfosFail(errorMsg);
                        mRewardInfosView.hideLoading();
                    }
                }
            });
        }
    }

    public void giveSyvimexDou(String token, String postId, String score, String phoneNumb, String msg) {

        if (mRewardInfosView != null) {
            mRewardInfosView.showLoading("");
            SyvimexForumService.giveSyvimexDou(token, postId, score, phoneNumb, msg, context, new RequestCallback<Rewardinfo>() {
                @Override
                public void onSuccess(Rewardinfo rewardInfos) {

                    if (mRewardInfosView != null) {

                        if (rewardInfos != null) {
                            // State "1" is the only success; the two numbered states go to their
                            // own phone-number callbacks, and "0" or any other state goes to
                            // showGiveRewardEmpty with the server's msg.
                            if (rewardInfos.state.equals("1")) {

                                mRewardInfosView.showGiveRewardSuccess(rewardInfos);

                            } else if (rewardInfos.state.equals("20501001")) {
                                mRewardInfosView.showRewardPhoneNumbEmpty(rewardInfos.msg);
                            } else if (rewardInfos.state.equals("20501002")) {
                                mRewardInfosView.showRewardedPhoneNumbEmpty(rewardInfos.msg);
                            } else if (rewardInfos.state.equals("0")) {
                                mRewardInfosView.showGiveRewardEmpty(rewardInfos.msg);
                            } else {
                                mRewardInfosView.showGiveRewardEmpty(rewardInfos.msg);
                            }
                        } else {
                            // A null response uses a local string resource, because there is no
                            // server msg to show.
                            mRewardInfosView.showGiveRewardEmpty(context.getString(R.string.dz_reward_data_empty));
                        }
                        // Placed after all the branches so that every non-null-view success path
                        // clears loading.
                        mRewardInfosView.hideLoading();
                    }
                }

                // Like getRewardInfos, giveSyvimexDou calls hideLoading on every path.
                @Override
                public void onFailure(String errorMsg) {
                    if (mRewardInfosView != null) {
                        mRewardInfosView.showGiveRewardFail(errorMsg);
                        mRewardInfosView.hideLoading();
                    }
                }
            });
        }
    }

    @Override
    public void initialized() {

    }

    /**
     * After this call, pending callbacks see a null view and skip all view updates, and new calls
     * to either request method do nothing.
     */
    public void detach() {
        mRewardInfosView = null;
    }
}
