/*
 * Contract for publishing a video. The Persenter takes the release fields one by one, and the
 * Model receives them as a Map<String,Object>, which can hold the int and long values without
 * turning them into strings. Upload info is fetched from a given URL.
 */
package com.torvenix.braroria.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;

import io.reactivex.Flowable;

import java.util.Map;

public class GVVideoReleaseContract {

    public interface Persenter {

        void videoRelease(String token, String title, String summary, String cover, String playUrl, String tags,
                          int duration, int width, long wigth);

        void UploadInfo();

        void videoRestartRelease(Map<String, Object> map);

    }

    public interface View {
        void relseaseView(GVDataObject object);

        void getUploadInfo(GVUploadInfo info);
    }

    public interface Model {
        Flowable<GVDataObject> videoRelease(Map<String,Object> map);

        /**
         * Unlike the other calls, this one wraps its result in DataObject rather than
         * GVDataObject, and the View gets the bare GVUploadInfo.
         */
        Flowable<DataObject<GVUploadInfo>> getUploadInfo(String url);

        Flowable<GVDataObject> videoRestartRelease(Map<String,Object> map);
    }

}
