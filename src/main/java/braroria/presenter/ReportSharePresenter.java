/*
 * Presenter for a report screen. It fetches the list of report reasons and submits one report,
 * both through the ShareReportService created in the constructor. Each request runs on a new
 * background thread and delivers on the Android main thread, so every view call and toast happens
 * there. A response counts as success only when its state string equals "1". On failure or error,
 * requestReportReasons hands the view a null list, while an error in submitReport only shows a
 * toast.
 */
package braroria.presenter;

import android.content.Context;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.braroria.R;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import app.common.util.BaseObserver;
import app.braroria.api2.ShareReportContract;
import app.braroria.feed.RequestParams;
import app.util.ToastUtils;
import braroria.impl.ShareReportService;

public class ReportSharePresenter implements ShareReportContract.ShareReportPresenter {

    public ShareReportContract.ShareReportView view;
    public ShareReportContract.ShareReportRemoteSource model;
    /**
     * Context used to build the auth parameters and to show toasts. It is held for the presenter's
     * whole lifetime.
     */
    public Context context;

    public ReportSharePresenter(Context context,ShareReportContract.ShareReportView view) {

        this.view = view;
        model = new ShareReportService();
        this.context = context;
    }

    @Override
    public void requestReportReasons() {
        model.loadReportReasons()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject<List<ReportShareBean>>>() {
                    @Override
                    public void onNext(GVDataObject<List<ReportShareBean>> data) {
                        // Success is the state string "1". The null check runs first so getState
                        // is never called on a null response.
                        if (data != null && data.getState().equals(String.valueOf(1))) {
                            List<ReportShareBean> reportShareBeans = data.getData();
                            view.showReportReasons(reportShareBeans);
                        } else {
                            // The cast gives the null a static type, so the call resolves to the
                            // list-taking showReportReasons.
                            view.showReportReasons((List<ReportShareBean>) null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        view.showReportReasons((List<ReportShareBean>) null);
                        // On a transport error the view still gets null, and the user also sees
                        // the network error string.
                        ToastUtils.showToast(context,context.getString(R.string.network_err));
                    }
                });
    }

    @Override
    public void submitReport(String reportUserId, String reason, String reasonId, String result) {
        // Starts from the shared authenticated parameter map and adds the report fields.
        // reportUserId is sent under the key video_id, reason under content, reasonId under
        // dictionary_id and result under state.
        Map<String, String> params = RequestParams.authParams(context);
        params.put("video_id", reportUserId);
        params.put("content", reason);
        params.put("dictionary_id", reasonId);
        params.put("state", result);
        model.reportShare(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject data) {
                        if (data == null) {
                            data = new GVDataObject();
                        }

                        if (data.getState().equals(String.valueOf(1))) {
                            view.showReportResult(data);
                        } else {
                            // On a non-success state the view gets null and the server's own
                            // message is toasted.
                            view.showReportResult((GVDataObject)null);
                            ToastUtils.showToast(context, data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request only shows a toast. showReportResult is not called on
                        // this path.
                        ToastUtils.showToast(context,context.getString(R.string.network_err));
                    }
                });
    }
}
