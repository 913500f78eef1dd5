/*
 * Presenter for video upload, working through UploadService. initUpload fetches upload settings
 * for the cached user, requestUploadToken sends caller-built parameters, and submitVideo publishes
 * a finished upload. Requests run on the io scheduler and deliver on the main thread, and each
 * observer calls the BaseObserver super method before its own handling. Unlike initUpload, the
 * last two methods pass the raw response to showUploadResult without checking its state.
 */
package braroria.presenter;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.sandbox.bean.GVUploadInfo;
import com.pellanix.basecommonlib.entity.DataObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import app.common.util.BaseObserver;
import com.pellanix.basecommonlib.utils.SystemUserCache;
import app.braroria.api2.VideoUploadContract;
import braroria.impl.UploadService;

public class UploadPresenter implements VideoUploadContract.VideoUploadPresenter {

    public VideoUploadContract.VideoUploadView view;
    public VideoUploadContract.VideoUploadRemoteSource model;

    public UploadPresenter(VideoUploadContract.VideoUploadView view) {
        this.view = view;
        model = new UploadService();
    }

    @Override
    public void initUpload() {
        // The user id is read from SystemUserCache at call time and converted to a string.
        model.loadUploadInfo(String.valueOf(SystemUserCache.getSystemUserCache().userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<DataObject<GVUploadInfo>>() {
                    @Override
                    public void onNext(DataObject<GVUploadInfo> data) {
                        // Calling super first runs BaseObserver's own onNext handling before the
                        // view is updated.
                        super.onNext(data);
                        if (data != null && data.getStatus() == 1) {
                            view.showUploadInfo(data.getContent());
                        } else {
                            view.showUploadInfo(null);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showUploadInfo(null);
                    }
                });
    }

    @Override
    public void requestUploadToken(Map<String, Object> params) {
        // params go to saveVideo unchanged. Whatever comes back, success or not, goes to
        // showUploadResult, which receives null on a transport error.
        model.saveVideo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject data) {
                        super.onNext(data);
                        view.showUploadResult(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showUploadResult(null);
                    }
                });
    }

    @Override
    public void submitVideo(final String videoUrl, String videoTitle, String appName, String appId, String statisticsNo,String coverImg, int width, int height, long duration) {
        // The map holds Objects, so width, height and duration are put in as numbers rather than
        // strings, unlike the string maps built elsewhere in these presenters.
        Map<String, Object> params = new HashMap<>();
        // The token is read straight from SystemUserCache instead of through
        // RequestParams.authParams, and platform_id is fixed at "1".
        params.put("token", SystemUserCache.getSystemUserCache().token);
        params.put("platform_id", "1");
        params.put("statistics_no", statisticsNo);
        params.put("video_url", videoUrl);
        params.put("app_id", appId);
        params.put("app_name", appName);
        params.put("title", videoTitle);
        params.put("width", width);
        params.put("height", height);
        params.put("duration", duration);
        params.put("video_cover_img", coverImg);

        model.publishVideo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<GVDataObject>() {
                    @Override
                    public void onNext(GVDataObject data) {
                        super.onNext(data);
                        // submitVideo and requestUploadToken both report through showUploadResult,
                        // so the view gets the same callback for either request.
                        view.showUploadResult(data);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.showUploadResult(null);
                    }
                });
    }
}
