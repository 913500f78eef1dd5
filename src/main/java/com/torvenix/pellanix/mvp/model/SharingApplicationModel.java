/*
 * Model for sharing and upgrading apps. Sharing and updating a share return retrofit2 Calls from
 * BmTaskCenterModule, the upload-info lookup is a Call from SyvimexApiModule keyed by package id
 * and file name, and both upgrade calls are Flowables from BmTaskCenterModule that yield
 * ShareSuccess.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.ShareSuccess;
import com.torvenix.pellanix.data.model.appinfo.UploadInfo;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.SharingApplicationContract;

import io.reactivex.Flowable;

import java.util.Map;

public class SharingApplicationModel implements SharingApplicationContract.Model {

    @Override
    public retrofit2.Call<ShareSuccess> shareApp(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().shareApp(params);
    }

    @Override
    public retrofit2.Call<DataObject> updateShareApp(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().updateShareApp(params);
    }

    @Override
    public retrofit2.Call<UploadInfo> getUploadInfo(long packageId, String fileName) {
        // This UploadInfo is the bean from this app's data.model.appinfo package, a different type
        // from the one PostCommentModel gets from BmAccountTransactionModule.
        return SyvimexApiModule.getInstance().getUploadInfo(packageId,fileName);
    }

    @Override
    public Flowable<ShareSuccess> upgradeApp(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().upgradeApp(params);
    }

    @Override
    public Flowable<ShareSuccess> updateUpgradeApp(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().updateUpgradeApp(params);
    }
}
