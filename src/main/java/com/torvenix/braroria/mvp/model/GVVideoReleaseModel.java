/*
 * Handles video publishing: fetching upload info for a category, and releasing or re-releasing a
 * video with an Object-valued map forwarded to BraroRiaModule.
 */
package com.torvenix.braroria.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.torvenix.braroria.http.BraroRiaModule;
import com.torvenix.braroria.mvp.contract.GVVideoReleaseContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GVVideoReleaseModel implements GVVideoReleaseContract.Model {

    @Override
    public Flowable<GVDataObject> videoRestartRelease(Map<String, Object> parameters) {
        return BraroRiaModule.getInstance().videoRestartRelease(parameters);
    }

    /**
     * Returns DataObject from the base library rather than GVDataObject, so its callers handle a
     * different envelope type.
     */
    @Override
    public Flowable<DataObject<GVUploadInfo>> getUploadInfo(String category) {
        return BraroRiaModule.getInstance().getUploadInfo(category);
    }

    @Override
    public Flowable<GVDataObject> videoRelease(Map<String, Object> parameters) {
        return BraroRiaModule.getInstance().videoRelease(parameters);
    }

}
