/*
 * Implements the cloud file sharing contract with two task center requests, one sharing a cloud
 * file and one querying download info for a cloud archive, each passed the caller's map unchanged.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.gf.p.bean.UserCloudArchiveBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.ShareCloudFileContract;

import io.reactivex.Flowable;

import java.util.Map;

public class CloudFileListModel implements ShareCloudFileContract.Model {

    @Override
    public Flowable<DataObject<String>> shareCloudFile(Map<String, Object> params) {
        // The response payload is a plain String inside DataObject.
        return BmTaskCenterModule.getInstance().shareCloudFile(params);
    }

    @Override
    public Flowable<DataObject<UserCloudArchiveBean>> queryDowloadCloudInfo(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().queryDowloadCloudInfo(params);
    }



}
