/*
 * Declares the roles for sharing a cloud save file and querying downloadable cloud info. The
 * Presenter inputs and View outputs differ in shape from the Model calls.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.gf.p.bean.MyCloudFileEntity;
import com.gf.p.bean.UserCloudArchiveBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface ShareCloudFileContract {

    interface Model {
        Flowable<DataObject<String>> shareCloudFile(Map<String, Object> requestPathMap);

        Flowable<DataObject<UserCloudArchiveBean>> queryDowloadCloudInfo(Map<String, Object> requestPathMap);
    }

    interface View {
        void shareCloudFile(int shareResult,String msg);

        /**
         * The Model yields one UserCloudArchiveBean, while the View receives a List of
         * MyCloudFileEntity.
         */
        void queryDowloadCloudInfo(List<MyCloudFileEntity> cloudList);
    }

    interface Presenter {
        /**
         * Takes separate share fields and a Context instead of the request map that the Model's
         * shareCloudFile expects.
         */
        void shareCloudFile(Context context, int status,long packId,String packageName,String gameIcon,String receivingUserName);

        void queryDowloadCloudInfo(Map<String, Object> requestPathMap);
    }
}
