/*
 * Supports video reporting: it fetches the report reasons and sends a report built from the
 * caller's map, both through BraroRiaModule.
 */
package com.torvenix.braroria.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.bean.ReportShareBean;
import com.torvenix.braroria.http.BraroRiaModule;
import com.torvenix.braroria.mvp.contract.VideoReportingContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class VideoReportingModel implements VideoReportingContract.Model {

    /**
     * Needs no parameters; the reasons come back as ReportShareBean items.
     */
    @Override
    public Flowable<GVDataObject<List<ReportShareBean>>> reason() {
        return BraroRiaModule.getInstance().reason();
    }

    @Override
    public Flowable<GVDataObject> addReport(Map<String, String> parameters) {
        return BraroRiaModule.getInstance().addReport(parameters);
    }

}
