/*
 * Loads the complaint options for a flag and bid pair when initialized, then lets the screen
 * submit a complaint, reporting both through ComplaintView. flag and bid are fixed at construction
 * and used only by initialized. The presenter calls hideLoading only on empty or failed responses;
 * when content arrives it calls just the show method.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.ComplaintBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.ComplaintView;

public class ComplaintPresenterImpl implements Presenter {

    private String mFlag;
    private String mBid;

    public Context mContext;
    private ComplaintView mComplaintView;


    public ComplaintPresenterImpl(Context context, ComplaintView complaintView, String flag, String bid) {
        mContext = context;
        mComplaintView = complaintView;
        mBid = bid;
        mFlag = flag;
    }

    @Override
    public void initialized() {
        // This is the one entry point that sends the first request, using the values given to the
        // constructor.
        getComplaintInfos(mFlag, mBid);
    }

    private void getComplaintInfos(String flag, String bid) {
        mComplaintView.showLoading("");
        SyvimexForumService.getComplaintInfos(flag, bid, mContext, new RequestCallback<ComplaintBean>() {
            @Override
            public void onSuccess(ComplaintBean complaintBean) {
                // Content counts only when both the bean and its data are non-null. Otherwise a
                // fixed error text is shown, even though the request itself succeeded.
                if (complaintBean != null && complaintBean.data != null) {
                    mComplaintView.showComplaintInfo(complaintBean);
                } else {
                    mComplaintView.hideLoading();
                    mComplaintView.showError("投诉失败");
                }
            }

            @Override
            public void onFailure(String message) {
                // Failure hides the loader and shows a fixed message.
                mComplaintView.hideLoading();
                mComplaintView.showError("数据加载失败！！");
            }
        });
    }

    /**
     * Submits a complaint. The seven arguments and the context go to the service in the same
     * order. Here flag is an int, unlike the String mFlag.
     */
    public void getComplaintState(String complaint_uid, String content, String comment_id, String tid, int flag, String sendValue, String complaints_page) {
        mComplaintView.showLoading("");
        SyvimexForumService.getComplaintState(complaint_uid, content, comment_id,tid,flag, sendValue, complaints_page,mContext, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                // A null response only hides the loader and shows no message.
                if (msgInfo != null) {
                    mComplaintView.showComplaintState(msgInfo);
                } else {
                    mComplaintView.hideLoading();
                }
            }

            @Override
            public void onFailure(String message) {
                mComplaintView.hideLoading();
                mComplaintView.showError("数据加载失败！！");
            }
        });
    }
}
