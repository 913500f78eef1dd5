/*
 * Presenter for the review screen: it loads the pending-review list page by page, submits review
 * verdicts and fetches the pending count, forwarding results to an AuditView. Each method shows
 * loading, calls the forum service and hides loading in both the success and failure callbacks.
 * The request is sent whether or not a view is attached, but every view call is guarded, so
 * replies after detachAuditView are dropped silently.
 */
package com.pellanix.forum.ui.presenter.impl;

import android.content.Context;

import com.pellanix.forum.http.api.RequestCallback;
import com.pellanix.forum.http.api.forum.SyvimexForumService;
import com.pellanix.forum.http.bean.forum.AuditBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.pellanix.forum.ui.presenter.Presenter;
import com.pellanix.forum.ui.view.AuditView;

public class AuditPresenter implements Presenter {
    private AuditView mAuditView;
    private Context mContext;

    public AuditPresenter(Context context, AuditView auditView) {
        this.mContext = context;
        this.mAuditView = auditView;
    }

    @Override
    public void initialized() {

    }

    /**
     * 根据页码加载审核列表
     *
     * @param moduleId
     * @param pageStart 起始页码
     * @param pageSize
     * @param appId
     */
    public void getCheckList(String moduleId, int pageStart, int pageSize, String appId) {
        if (mAuditView != null) {
            mAuditView.showLoading("");
        }
        // The callback captures pageStart to pick the empty-state code.
        SyvimexForumService.getCheckList(moduleId, pageStart, pageSize, appId, mContext, new RequestCallback<AuditBean>() {
            @Override
            public void onSuccess(AuditBean auditBean) {
                if (mAuditView != null) {
                    mAuditView.hideLoading();
                }
                // Data must be non-null and non-empty to show the list; otherwise code 1001 is
                // reported for page 0 and 1002 for any later page, so an empty reply to pageStart
                // 2 yields 1002.
                if (auditBean != null && auditBean.data != null && auditBean.data.size() > 0) {
                    if (mAuditView != null) {
                        mAuditView.showAuditList(auditBean);
                    }
                } else {
                    if (mAuditView != null) {
                        if (pageStart == 0)
                            mAuditView.showAuditListState(1001);
                        else
                            mAuditView.showAuditListState(1002);
                    }
                }
            }

            // Failure only clears the loading indicator; no error reaches the view.
            @Override
            public void onFailure(String message) {
                if (mAuditView != null) {
                    mAuditView.hideLoading();
                }
            }
        });
    }

    /**
     * 提交审核内容
     *
     * @param ids    要审核的帖子id(PostId)
     * @param state 审核结果
     * @param message 附带的信息
     */
    public void setCheckContent(String ids, String state, String message) {
        if (mAuditView != null) {
            mAuditView.showLoading("");
        }
        SyvimexForumService.setCheckContent(ids, state, message, mContext, new RequestCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo msgInfo) {
                // A null reply skips showCheckContent but still falls through to hide the loading
                // indicator.
                if (msgInfo != null) {
                    if (mAuditView != null) {
                        mAuditView.showCheckContent(msgInfo);
                    }
                }
                if (mAuditView != null) {
                    mAuditView.hideLoading();
                }
            }

            @Override
            public void onFailure(String message) {
                if (mAuditView != null) {
                    mAuditView.hideLoading();
                }
            }
        });

    }

    /**
     * 获取待审核列表数量
     * @param canViewCardTypes
     */
    public void getCheckNum(String canViewCardTypes) {
        if (mAuditView != null) {
            mAuditView.showLoading("");
        }
        // Unlike the other two requests, this one takes no Context.
        SyvimexForumService.getCheckNum(canViewCardTypes, new RequestCallback<AuditBean>() {
            @Override
            public void onSuccess(AuditBean auditBean) {
                if (mAuditView != null) {
                    // A null bean is skipped, yet loading is still hidden.
                    if (auditBean != null) {
                        mAuditView.showAuditNum(auditBean);
                    }
                    mAuditView.hideLoading();
                }
            }

            @Override
            public void onFailure(String message) {
                if (mAuditView != null) {
                    mAuditView.hideLoading();
                }
            }
        });
    }

    /**
     * 当fragment和activity恢复为空时，及时将view置为空
     */
    public void detachAuditView(){
        // Callbacks still in flight then see null and leave the view alone; later calls still send
        // requests but show nothing.
        mAuditView = null;
    }
}
