/*
 * Cloud-file model for the list contract: six stateless methods each hand their params map to
 * BmTaskCenterModule and return its Flowable unchanged. The list, download-info and cloud-info
 * reads carry typed payloads, while the save, delete and rename writes return a bare DataObject,
 * so callers can only check the wrapper.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.gf.p.bean.UserCloudArchiveBean;
import com.torvenix.pellanix.data.CloudFileBean;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.CloudFileListContract;
import com.fennonor.home.mvp.model.entity.CloudEntity;

import io.reactivex.Flowable;

import java.util.Map;

public class ShareCloudFileModel implements CloudFileListContract.Model {

    @Override
    public Flowable<DataObject<CloudFileBean>> getCloudFileList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getCloudFileList(params);
    }

    @Override
    public Flowable<DataObject> saveCloudInfo(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().saveCloudInfo(params);
    }

    @Override
    public Flowable<DataObject<UserCloudArchiveBean>> queryDowloadCloudInfo(Map<String, Object> params) {
        // The method name must stay exactly as the contract spells it; because of @Override,
        // renaming it here alone would stop the class from compiling.
        return BmTaskCenterModule.getInstance().queryDowloadCloudInfo(params);
    }

    @Override
    public Flowable<DataObject<CloudEntity>> getCloudInfo(Map<String, Object> params) {
        // The payload is a CloudEntity from another package, not the CloudFileBean that the list
        // call returns.
        return BmTaskCenterModule.getInstance().getCloudInfo(params);
    }

    @Override
    public Flowable<DataObject> deleteCloudFile(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().deleteCloudFile(params);
    }

    @Override
    public Flowable<DataObject> editArchiveName(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().editArchiveName(params);
    }
}
