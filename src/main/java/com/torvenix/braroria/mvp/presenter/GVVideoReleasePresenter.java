/*
 * Fetches upload information for the current user and publishes or republishes a video, reporting
 * each result to the view. UploadInfo queries the model with the cached user id and passes the
 * content on only when the status is 1. videoRelease builds the publish request itself, while
 * videoRestartRelease forwards a caller-built map; both report to the same view method. All
 * requests run on the io scheduler and are observed on the Android main thread.
 */
package com.torvenix.braroria.mvp.presenter;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.torvenix.braroria.mvp.contract.GVVideoReleaseContract;
import com.torvenix.braroria.mvp.model.GVVideoReleaseModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class GVVideoReleasePresenter implements GVVideoReleaseContract.Persenter {

    GVVideoReleaseContract.View view;
    GVVideoReleaseContract.Model model;

    public GVVideoReleasePresenter(GVVideoReleaseContract.View view) {
        this.view = view;
        model = new GVVideoReleaseModel();
    }


    @Override
    public void UploadInfo() {
        model.getUploadInfo(String.valueOf(SystemUserCache.getSystemUserCache().id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<DataObject<GVUploadInfo>>() {
                    @Override
                    public void onNext(DataObject<GVUploadInfo> dataObject) {
                        // super is called first in each callback here, so MySubscriber's own
                        // handling runs before the view is updated.
                        super.onNext(dataObject);

                        // This response type exposes an integer status and a content field, so
                        // success is status 1 rather than the state string "1" read elsewhere.
                        if (dataObject != null && dataObject.getStatus() == 1) {
                            view.getUploadInfo(dataObject.getContent());
                        } else {
                            view.getUploadInfo(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.getUploadInfo(null);
                    }
                });
    }

    @Override
    public void videoRelease(String videoUrl, String title, String appName, String appId, String videoId,
                             String coverUrl, int width, int height, long duration) {

        // Values are objects, not strings: width, height and duration go in as boxed numbers, e.g.
        // width 720 is stored as Integer 720, not "720".
        Map<String,Object> params = new HashMap<>();
        // The session token is read from SystemUserCache at call time, and platform_id is always
        // the fixed string "1".
        params.put("token",SystemUserCache.getSystemUserCache().token);
        params.put("platform_id","1");
        // The videoId argument is sent under statistics_no.
        params.put("statistics_no",videoId);
        params.put("video_url",videoUrl);
        params.put("app_id",appId);
        params.put("app_name",appName);
        params.put("title",title);
        params.put("width",width);
        params.put("height",height);
        params.put("duration",duration);
        params.put("video_cover_img",coverUrl);
        model.videoRelease(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject dataObject) {
                        super.onNext(dataObject);
                        // The view gets the response whatever its state and decides success
                        // itself; publish and republish share this callback, so it cannot tell
                        // them apart.
                        view.relseaseView(dataObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.relseaseView(null);
                    }
                });
    }

    @Override
    public void videoRestartRelease(Map<String, Object> params) {
        model.videoRestartRelease(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject dataObject) {
                        super.onNext(dataObject);
                        view.relseaseView(dataObject);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.relseaseView(null);
                    }
                });
    }
}
