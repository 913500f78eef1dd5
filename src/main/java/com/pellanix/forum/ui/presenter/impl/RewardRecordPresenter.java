/*
 * Loads one page of reward records for a post through SyvimexForumService and passes the outcome
 * to a RewardRecordView. Each request shows the loading state first, and every callback path that
 * reaches the view ends by hiding it. detach clears the view reference, so callbacks that arrive
 * afterwards return without touching the view.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.RewardRecordBean;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.RewardRecordView;

public class RewardRecordPresenter implements Presenter {

    private Context context;
    /**
     * Set to null by detach; both the request method and each callback check it before using the
     * view.
     */
    private RewardRecordView mRewardRecordView;

    public RewardRecordPresenter(Context context, RewardRecordView mRewardRecordView) {
        this.context = context;
        this.mRewardRecordView = mRewardRecordView;
    }


    /**
     * 获取打赏记录
     */
    public void getRewardRecordInfos(String tid, String fid, String pbid, final int page_start, int pageSize) {
        // When the view is detached, the method returns silently and sends no request.
        if (null == mRewardRecordView) {
            return;
        }
        mRewardRecordView.showLoading("");
        SyvimexForumService.getRewardRecord(tid, fid, pbid, page_start, pageSize, context, new RequestCallback<RewardRecordBean>() {
            @Override
            public void onSuccess(RewardRecordBean RewardRecordBean) {
                if (null == mRewardRecordView) {
                    return;
                }
                // Records are shown only when the response exists, its state is "1" and its data
                // is non-null; any other response is handled as empty.
                if (null != RewardRecordBean && RewardRecordBean.state.equals("1") && RewardRecordBean.data != null) {
                    mRewardRecordView.showRewardRecordInfos(RewardRecordBean);
                    mRewardRecordView.hideLoading();
                } else {
                    // page_start picks the empty message: 0 means the first page had no records,
                    // and any other value means a later page ran out.
                    if (page_start == 0) {
                        mRewardRecordView.showRewardRecordEmpty("\u6253\u8d4f\u8bb0\u5f55\u6570\u636e\u4e3a\u7a7a");
                    } else {
                        mRewardRecordView.showRewardRecordEmpty("\u6ca1\u6709\u66f4\u591a\u5566");
                    }
                    mRewardRecordView.hideLoading();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                if (null == mRewardRecordView) {
                    return;
                }
                // The service's error text is passed to the view unchanged.
                mRewardRecordView.showRewardRecordFaile(errorMsg);
                mRewardRecordView.hideLoading();
            }
        });
    }

    @Override
    public void initialized() {

    }

    public void detach() {
        mRewardRecordView = null;
    }
}
