/*
 * Contract for reporting a video. reason fetches a ReportShareBean list with no parameters, and
 * addReport's four strings reach the Model as one string map. Both results are sent to the View.
 */
package com.torvenix.braroria.mvp.contract;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface VideoReportingContract {

    interface Presenter {

        void reason();

        void addReport(String videoId, String reason, String content, String userId);

    }

    interface View {

        void reprotRefreshView(List<ReportShareBean> object);

        void addReportRefreshView(GVDataObject object);
    }

    interface Model {

        Flowable<GVDataObject<List<ReportShareBean>>> reason();

        Flowable<GVDataObject> addReport(Map<String,String> map);
    }
}
