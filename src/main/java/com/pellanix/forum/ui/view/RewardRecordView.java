/*
 * Callbacks for a reward history list, with separate failure and empty states.
 */
package com.pellanix.forum.ui.view;

import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.ui.view.base.BaseView;

public interface RewardRecordView extends BaseView {

	void showRewardRecordInfos(RewardRecordBean recordInfos);
	void showRewardRecordFaile(String msg);
	void showRewardRecordEmpty(String msg);
}
