/*
 * Presenter for video reporting: it loads the list of report options and submits a report, both
 * through a VideoReportingModel it creates itself. Each request subscribes on a new thread and
 * delivers to the main thread, where the result goes to the view. A response counts as successful
 * only when its state string equals "1"; on failure the view is handed null and a toast is shown.
 */
package com.torvenix.braroria.mvp.presenter;

import android.content.Context;

import com.pellanix.basecommonlib.utils.BMToast;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.torvenix.braroria.R;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;
import com.torvenix.braroria.mvp.contract.VideoReportingContract;
import com.torvenix.braroria.mvp.model.VideoReportingModel;
import com.torvenix.braroria.utils.GVHttpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

public class VideoReportingPresenter implements VideoReportingContract.Presenter {
    private VideoReportingContract.View view;

    private VideoReportingContract.Model model;
    private Context context;

    /**
     * The model is always a new VideoReportingModel. The context is kept for building request
     * parameters and for showing toasts.
     */
    public VideoReportingPresenter(Context context, VideoReportingContract.View view) {
        this.view = view;
        this.model = new VideoReportingModel();
        this.context = context;
    }

    @Override
    public void reason() {
        // Runs the request off the main thread and passes the result to view.reprotRefreshView on
        // the main thread.
        model.reason()
                .subscribeOn(Schedulers.newThread())//新线程订阅
                .observeOn(AndroidSchedulers.mainThread())//主线程消费
                .subscribe(new MySubscriber<GVDataObject<List<ReportShareBean>>>() {

                    @Override
                    public void onNext(GVDataObject<List<ReportShareBean>> gvReportShareBean) {
                        // A null response and a state other than "1" are treated alike: the view
                        // gets null rather than a partial list.
                        if (gvReportShareBean != null && gvReportShareBean.getState().equals(String.valueOf(1))) {
                            List<ReportShareBean> dataObject = gvReportShareBean.getData();
                            view.reprotRefreshView(dataObject);
                        } else {
                            view.reprotRefreshView(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The view is cleared before the toast, so it leaves its loading state
                        // even when the network fails.
                        view.reprotRefreshView(null);
                        BMToast.show(context, context.getString(R.string.network_err));
                    }
                });
    }

    @Override
    public void addReport(String video_id, String content, String dictionary_id, String state) {
        // Starts from the shared public parameters and adds the four report fields, so a key with
        // the same name in the public map is overwritten by the caller's value.
        Map<String, String> paramMap = GVHttpUtils.getPublicParams(context);
        paramMap.put("video_id", video_id);
        paramMap.put("content", content);
        paramMap.put("dictionary_id", dictionary_id);
        paramMap.put("state", state);
        model.addReport(paramMap)
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread())//新线程订阅
                .observeOn(AndroidSchedulers.mainThread())//主线程消费
                .subscribe(new MySubscriber<GVDataObject>() {

                    @Override
                    public void onNext(GVDataObject object) {
                        // A null response is replaced by an empty GVDataObject, so the state check
                        // below runs on an object instead of the null.
                        if (null == object) {
                            object = new GVDataObject();
                        }
                        if (object.getState().equals(String.valueOf(1))) {
                            view.addReportRefreshView(object);
                        } else {
                            // On a rejected report the view gets null and the server's own message
                            // is shown.
                            view.addReportRefreshView(null);
                            BMToast.show(context, object.getMsg());
                        }
                    }

                    // Unlike reason(), a network error here only shows a toast and does not call
                    // the view.
                    @Override
                    public void onError(Throwable t) {
                        BMToast.show(context, context.getString(R.string.network_err));
                    }
                });
    }
}
