/*
 * Upload remote source forwarding to the BraroRiaApi singleton. The save and publish calls take
 * Map<String, Object>, so values need not be strings, while loadUploadInfo takes only an app id.
 */
package braroria.impl;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.pellanix.basecommonlib.entity.DataObject;

import app.braroria.api.BraroRiaApi;
import app.braroria.api2.VideoUploadContract;
import io.reactivex.Flowable;

import java.util.Map;

public class UploadService implements VideoUploadContract.VideoUploadRemoteSource {
    @Override
    public Flowable<GVDataObject> saveVideo(Map<String, Object> data) {
        return BraroRiaApi.getInstance().editVideo(data);
    }

    /**
     * Returns the DataObject wrapper from the basecommonlib package, not GVDataObject, so callers
     * unwrap a different type.
     */
    @Override
    public Flowable<DataObject<GVUploadInfo>> loadUploadInfo(String appId) {
        return BraroRiaApi.getInstance().getUploadInfo(appId);
    }

    @Override
    public Flowable<GVDataObject> publishVideo(Map<String, Object> data) {
        return BraroRiaApi.getInstance().releaseVideo(data);
    }
}
