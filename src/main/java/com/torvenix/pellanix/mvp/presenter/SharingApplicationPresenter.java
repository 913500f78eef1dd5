package com.torvenix.pellanix.mvp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.utils.MD5Util;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.pellanix.greendaolib.bean.AppShareInfo;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.AppShareResult;
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo;
import com.torvenix.pellanix.data.model.appinfo.ShareSuccess;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;
import com.torvenix.pellanix.mvp.contract.SharingApplicationContract;
import com.torvenix.pellanix.mvp.model.SharingApplicationModel;

import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter of the share screens: fetches where the uploads go, and sends a shared app (its
 * uploaded APK, icon and screenshots, with its tags), an edit of it or an upgrade. Every outcome
 * reaches the view as an AppShareResult carrying the app's package name.
 */
public class SharingApplicationPresenter implements SharingApplicationContract.Presenter {

    private final SharingApplicationContract.View mView;
    private final SharingApplicationContract.Model mModel;

    public SharingApplicationPresenter(SharingApplicationContract.View view) {
        mView = view;
        mModel = new SharingApplicationModel();
    }

    @Override
    public void getUploadInfo(long userId, String appKey) {
        mModel.getUploadInfo(userId, appKey).enqueue(new Callback<UploadInfo>() {
            @Override
            public void onResponse(Call<UploadInfo> call, Response<UploadInfo> response) {
                UploadInfo info = response.body() != null ? response.body() : new UploadInfo();
                info.setRequestSuccess(info.getStatus() == 1 && info.getContent() != null);
                mView.uploadInfo(info);
            }

            @Override
            public void onFailure(Call<UploadInfo> call, Throwable t) {
                mView.uploadInfo(new UploadInfo());
            }
        });
    }

    @Override
    public void shareApp(Context context, String nickname, AppShareInfo info) {
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("name", info.getName());
        params.put("version", info.getVersion());
        params.put("versionCode", info.getVersionCode());
        params.put("packageName", info.getPackageName());
        params.put("icon", info.getUploadImgIcon());
        params.put("introduction", info.getIntroduction());
        params.put("downloadUrl", info.getApkObjectKey());
        params.put("size", info.getSize());
        params.put("signature", info.getSignature());
        params.put("features", info.getFeatures());
        params.put("identification", info.getIdentification());
        params.put("sixtyFourSign", info.getSixtyFourSign());
        params.put("nickname", nickname);
        putTagsAndScreenshots(params, info);
        AppShareResult result = new AppShareResult();
        result.setPackageName(info.getPackageName());
        mModel.shareApp(params).enqueue(new Callback<ShareSuccess>() {
            @Override
            public void onResponse(Call<ShareSuccess> call, Response<ShareSuccess> response) {
                ShareSuccess body = response.body();
                result.setRequestSuccess(body != null && body.getStatus() == 1);
                if (body != null) {
                    result.setAppId(body.getAppId());
                    result.setMsg(body.getMsg());
                }
                mView.shareApp(result);
            }

            @Override
            public void onFailure(Call<ShareSuccess> call, Throwable t) {
                result.setMsg("分享失败");
                mView.shareApp(result);
            }
        });
    }

    @Override
    public void updateShareApp(Context context, AppShareInfo info, List<String> deleteScreenshotIds) {
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("name", info.getName());
        params.put("introduction", info.getIntroduction());
        params.put("features", info.getFeatures());
        params.put("identification", info.getIdentification());
        params.put("appId", info.getAppId());
        // the icon is sent only when a new one was uploaded
        if (!TextUtils.isEmpty(info.getUploadImgIcon())) {
            params.put("icon", info.getUploadImgIcon());
        }
        if (deleteScreenshotIds != null) {
            for (int i = 0; i < deleteScreenshotIds.size(); i++) {
                params.put("deleteScreenshotIds[" + i + "]", deleteScreenshotIds.get(i));
            }
        }
        putTagsAndScreenshots(params, info);
        AppShareResult result = new AppShareResult();
        result.setPackageName(info.getPackageName());
        mModel.updateShareApp(params).enqueue(new Callback<DataObject>() {
            @Override
            public void onResponse(Call<DataObject> call, Response<DataObject> response) {
                DataObject body = response.body();
                result.setRequestSuccess(body != null && body.getStatus() == 1);
                result.setAppId((int) info.getAppId());
                if (body != null) {
                    result.setMsg(body.getMsg());
                }
                mView.shareApp(result);
            }

            @Override
            public void onFailure(Call<DataObject> call, Throwable t) {
                result.setMsg("分享失败");
                mView.shareApp(result);
            }
        });
    }

    @Override
    public void upgradeApp(Context context, AppShareInfo info) {
        Map<String, Object> params = upgradeParams(context, info);
        params.put("downloadUrl", info.getApkObjectKey());
        params.put("size", info.getUpdatePackageSize());
        sendUpgrade(mModel.upgradeApp(params), info);
    }

    @Override
    public void updateUpgradeApp(Context context, AppShareInfo info) {
        sendUpgrade(mModel.updateUpgradeApp(upgradeParams(context, info)), info);
    }

    private Map<String, Object> upgradeParams(Context context, AppShareInfo info) {
        Map<String, Object> params = MD5Util.getPublicParams(context);
        params.put("appId", info.getAppId());
        // a re-application (no new package picked) sends the version of the update, as the share tab filled it
        boolean newPackage = info.getUpdatePackageVersion() != null;
        params.put("version", newPackage ? info.getUpdatePackageVersion() : info.getVersion());
        params.put("versionCode", newPackage ? info.getUpdatePackageVersionCode() : info.getVersionCode());
        params.put("updateContent", info.getUpdateContent());
        params.put("identification", info.getIdentification());
        return params;
    }

    private void sendUpgrade(io.reactivex.Flowable<ShareSuccess> request, AppShareInfo info) {
        AppShareResult result = new AppShareResult();
        result.setPackageName(info.getPackageName());
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MySubscriber<ShareSuccess>() {
                    @Override
                    public void onNext(ShareSuccess success) {
                        result.setRequestSuccess(success.getStatus() == 1);
                        result.setAppId(success.getAppId());
                        result.setMsg(success.getMsg());
                        mView.shareApp(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        result.setMsg("分享失败");
                        mView.shareApp(result);
                    }
                });
    }

    /** The tags as "ids" (each tag's id and a comma) and the uploaded screenshots as screenshots[i]. */
    private static void putTagsAndScreenshots(Map<String, Object> params, AppShareInfo info) {
        if (info.getAddedTagList() != null && !info.getAddedTagList().isEmpty()) {
            StringBuilder ids = new StringBuilder();
            for (String tag : info.getAddedTagList()) {
                try {
                    ids.append(new Gson().fromJson(tag, GameTagsInfo.TagListBean.class).getTagId()).append(",");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (ids.length() > 0) {
                params.put("ids", ids.toString());
            }
        }
        if (info.getUploadImgKeys() != null) {
            for (int i = 0; i < info.getUploadImgKeys().size(); i++) {
                params.put("screenshots[" + i + "]", info.getUploadImgKeys().get(i));
            }
        }
    }
}
