/*
 * Declares the Model, View and Presenter roles for cloud archives, covering six operations: file
 * list, archive info, save, download query, delete and rename. Each operation has a method of the
 * same name in all three interfaces. Every Model method takes a parameter map and returns a
 * Flowable of DataObject, so its result reaches a caller only once subscribed. Argument types
 * still differ between layers: for example, delete takes a Context and file id on the Presenter
 * but reports a position and file name on the View.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.gf.p.bean.MyCloudFileEntity;
import com.gf.p.bean.UserCloudArchiveBean;
import com.torvenix.pellanix.data.CloudFileBean;
import com.fennonor.home.mvp.model.entity.CloudEntity;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface CloudFileListContract {

    interface Model {
        Flowable<DataObject<CloudFileBean>> getCloudFileList(Map<String, Object> params);

        /**
         * 查询云存档信息
         *
         * @param obj
         * @return
         */
        Flowable<DataObject<CloudEntity>> getCloudInfo(Map<String, Object> obj);


        /**
         * 保存云存档数据
         *
         * @param params
         * @return
         */
        Flowable<DataObject> saveCloudInfo(Map<String, Object> params);


        /**
         * 查看下载云存档信息
         *
         * @param params
         * @return
         */
        Flowable<DataObject<UserCloudArchiveBean>> queryDowloadCloudInfo(Map<String, Object> params);


        /**
         * 删除云存档
         *
         * @return
         */
        Flowable<DataObject> deleteCloudFile(Map<String, Object> params);

        Flowable<DataObject> editArchiveName(Map<String, Object> params);

    }

    interface View {

        void getCloudFileList(CloudFileBean cloudFileBean);

        /**
         * 云存档数据回调
         *
         * @param cloudEntity
         */
        void getCloudInfo(CloudEntity cloudEntity);

        void deleteCloudFile(int position, String fileName);

        /**
         * 保存云存档的数据处理
         * 如果成功 返回true和对应的云Id
         * 如果失败 返回false和对应的文字信息
         *
         * @param success
         * @param msg
         */
        void saveCloudInfo(boolean success, String msg);

        /**
         * Takes a list of MyCloudFileEntity, a different type from the single UserCloudArchiveBean
         * the Model query yields, so that result cannot be passed straight through.
         */
        void queryDowloadCloudInfo(List<MyCloudFileEntity> entity);

        void editArchiveName(int position, String archiveName);

    }

    interface Presenter {

        /**
         * Unlike the Model's map-based call, this takes type, game id and page number as separate
         * ints plus a Context.
         */
        void getCloudFileList(Context context, int type, int gameId, int pageNo);

        /**
         * 通过传入一个map 参数得到握手协议 返回的信息
         *
         * @param params
         */
        void getCloudInfo(Map<String, Object> params);

        void deleteCloudFile(Context context, String fileId);

        /**
         * 保存云存档
         *
         * @param params
         */
        void saveCloudInfo(Map<String, Object> params);


        /**
         * 查询下载云存档
         *
         * @param params
         */
        void queryDowloadCloudInfo(Map<String, Object> params);

        /**
         * Archive id and position arrive as long, while the View's editArchiveName reports the
         * position as int.
         */
        void editArchiveName(Context context, long archiveId, String content, long position);

    }

}
