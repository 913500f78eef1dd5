/*
 * Presenter for the audit screen: it loads a paged audit list, fetches one audit's details and
 * submits a new audit state, all through ForumApi, and hands results to an AuditView. Each request
 * shows a loading indicator first and each callback hides it again after checking the view for
 * null, since detachView can clear it before a reply arrives. Failures only hide loading and show
 * no message.
 */
package forum.presenter2;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.MsgInfo;
import com.torvenix.pellanix.forum.bean.AuditBean;

import app.callback3.ResultCallback;
import forum.presenter3.BasePresenter2;
import app.forum.api.ForumApi;
import forum.view.AuditView;

public class AuditPresenter implements BasePresenter2 {
    public Context context;
    public AuditView view;

    public AuditPresenter(Context context, AuditView auditView) {
        this.context = context;
        this.view = auditView;
    }

    @Override
    public void load() {

    }

    // 审核列表
    public void loadAuditList(String status, final int page, int pageSize, String boardId) {
        if (null != view) {
            view.showLoading("");
        }
        // Sends status, page, page size and board id; page is final so the callback can use it to
        // pick the empty-result code.
        ForumApi.getAuditList(status, page, pageSize, boardId, context,
                new ResultCallback<AuditBean>() {
                    @Override
                    public void onSuccess(AuditBean data) {
                        if (null != view) {
                            // Loading is hidden before the reply is judged, so it goes away on
                            // every successful reply.
                            view.hideLoading();
                            if (data != null) {
                                if (data.data != null && data.data.size() > 0) {
                                    view.showAuditResult(data);
                                    return;
                                }
                            }
                            // A null reply or an empty list ends here: page 0 reports 1001 and any
                            // later page 1002, so the view can tell the first page from later
                            // ones.
                            if (page == 0) {
                                view.showAuditCount(1001);
                            } else {
                                view.showAuditCount(1002);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (null != view) {
                            view.hideLoading();
                        }
                    }
                });
    }

    // 审核状态
    public void submitMessage(String boardId, String auditId, String auditState) {
        // Sends the new state for one audit item; the reply reaches the view only when non-null,
        // while loading is hidden either way.
        if (null != view) {
            view.showLoading("");
        }
        ForumApi.updateUnifiedState(boardId, auditId, auditState, context,
                new ResultCallback<MsgInfo>() {
                    @Override
                    public void onSuccess(MsgInfo data) {
                        if (data != null && null != view) {
                            view.showAuditMessage(data);
                        }
                        if (null != view) {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (null != view) {
                            view.hideLoading();
                        }
                    }
                });
    }

    // 审核详情
    public void loadAuditDetail(String boardId) {
        view.showLoading("");
        // Requests details by board id without passing the Context; a null reply shows nothing but
        // still hides loading.
        ForumApi.getAuditInfo(boardId,
                new ResultCallback<AuditBean>() {
                    @Override
                    public void onSuccess(AuditBean data) {
                        if (null != view) {
                            if (data != null) {
                                view.showAudit(data);
                            }
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (null != view) {
                            view.hideLoading();
                        }
                    }
                });
    }

    public void detachView() {
        this.view = null;
    }
}
