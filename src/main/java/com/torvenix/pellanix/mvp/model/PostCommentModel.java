/*
 * Backs comment posting with three stateless delegations: upload details come from
 * BmAccountTransactionModule wrapped in an AtDataObject, while both comment submissions go to
 * BmTaskCenterModule and return a bare DataObject.
 */
package com.torvenix.pellanix.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.UploadInfo;
import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.PostCommentContract;

import io.reactivex.Flowable;

import java.util.Map;

public class PostCommentModel implements PostCommentContract.Model{
    @Override
    public Flowable<AtDataObject<UploadInfo>> getUploadInfo(String fileName, String serverPath) {
        return BmAccountTransactionModule.getInstance().getUploadInfo(fileName,serverPath);
    }

    @Override
    public Flowable<DataObject> addSpecialComment(Map<String, Object> params) {
        // Both comment calls take the same untyped map; which module method runs is fixed by which
        // of the two the caller invokes, not by any key in the map.
        return BmTaskCenterModule.getInstance().addSpecialComment(params);
    }

    @Override
    public Flowable<DataObject> addAppComment(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().addAppComment(params);
    }
}
