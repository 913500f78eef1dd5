/*
 * Callbacks for a reward screen with two flows, loading reward information and giving a reward.
 * Each flow has its own success, empty and failure callbacks, and there are two further
 * empty-state callbacks tied to phone numbers.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.RewardBean;
import com.pellanix.forum.http.bean.forum.Rewardinfo;
import com.pellanix.forum.ui.view.base.BaseView;

public interface RewardInfosView extends BaseView {

	void showRewardInfos(RewardBean rewardInfos);
	void showRewardPhoneNumbEmpty(String msg);
	void showRewardInfosEmpty(String msg);
	void showRewardInfosFail(String msg);
	void showRewardedPhoneNumbEmpty(String msg);
	void showGiveRewardSuccess(Rewardinfo rewardinfo);//赠送成功
	void showGiveRewardEmpty(String msg);
	void showGiveRewardFail(String msg);//赠送失败
}
