/*
 * One call loads the report reason options with no parameters, the other submits a report with the
 * caller's map; both return the BraroRiaApi singleton's Flowable unchanged.
 */
package braroria.impl;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;

import app.braroria.api.BraroRiaApi;
import app.braroria.api2.ShareReportContract;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class ShareReportService implements ShareReportContract.ShareReportRemoteSource {
    @Override
    public Flowable<GVDataObject<List<ReportShareBean>>> loadReportReasons() {
        return BraroRiaApi.getInstance().getReportingOptions();
    }

    @Override
    public Flowable<GVDataObject> reportShare(Map<String, String> data) {
        return BraroRiaApi.getInstance().report(data);
    }
}
