/*
 * Handles complaints for a ComplaintView. load() fetches complaint details using the reportType
 * and reportId fixed at construction. submitComplaint sends a complaint built from ids, category,
 * behavior text and remark. Both requests show the spinner first and, on failure, show one fixed
 * error text whatever message the request returned.
 */
package forum.presenter2;

import android.content.Context;

import com.pellanix.forum.http.bean.forum.ComplaintBean;
import com.torvenix.pellanix.basecommons.bean.MsgInfo;

import app.callback3.ResultCallback;
import app.forum.api.ForumApi;
import forum.presenter3.BasePresenter2;
import forum.view.ComplaintView;

public class ComplaintPresenter implements BasePresenter2 {
    private ComplaintView view;
    private Context context;
    private String reportType;
    private String reportId;

    public ComplaintPresenter(Context context, ComplaintView view, String reportType, String reportId) {
        this.context = context;
        this.view = view;
        this.reportId = reportId;
        this.reportType = reportType;
    }

    private ComplaintView getView() {
        return view;
    }

    @Override
    public void load() {
        complain(reportType, reportId);
    }

    private void complain(String reportType, String reportId) {
        getView().showLoading("");
        ForumApi.submitComplaintReason(reportType, reportId, context, new ResultCallback<ComplaintBean>() {
            @Override
            public void onSuccess(ComplaintBean info) {
                // Only a response with non-null data reaches showComplaint, and that path does not
                // hide the spinner here. A null response or null data hides the spinner and shows
                // a complaint-failed error.
                if (info != null && info.data != null) {
                    getView().showComplaint(info);
                } else {
                    getView().hideLoading();
                    getView().showError("投诉失败");
                }
            }

            // The failure message stays the same whatever the server returned, and the spinner is
            // hidden here.
            @Override
            public void onFailure(String msg) {
                getView().hideLoading();
                getView().showError("数据加载失败！！");
            }
        });
    }

    public void submitComplaint(String postBarId, String replyId, String commentId, String userId, int category, String behaviorContent, String remark) {
        getView().showLoading("");
        ForumApi.submitComplaint(postBarId, replyId, commentId, userId, category, behaviorContent, remark, context, new ResultCallback<MsgInfo>() {
            @Override
            public void onSuccess(MsgInfo info) {
                // A non-null reply goes to showComplaintResult; a null reply just hides the
                // spinner with no message.
                if (info != null) {
                    getView().showComplaintResult(info);
                } else {
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure(String msg) {
                getView().hideLoading();
                getView().showError("数据加载失败！！");
            }
        });
    }
}
