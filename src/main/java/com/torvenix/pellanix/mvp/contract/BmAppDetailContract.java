/*
 * Declares the app-detail screen's three roles: a Model whose five methods each turn a parameter
 * map into an RxJava stream of a DataObject-wrapped response, a Presenter with matching void
 * methods taking the same maps, and a View that receives the unwrapped results. Because every
 * Presenter method returns void, a result can reach the screen only through a View callback; for
 * example, collectStatus serves both collect and cancelCollect and tells them apart by its
 * isCollect flag.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public interface BmAppDetailContract {

    /**
     * The detail lookups return Observable, while the share and collect calls return Flowable;
     * collect and cancelCollect use a raw DataObject, so their payload type is not fixed here.
     */
    interface Model {

        /*应用详情(没有周边)*/

        Observable<DataObject<AppInfoEntity>> appDetailsNoPeriphery(Map<String, Object> params);

        /*应用详情(有周边)*/

        Observable<DataObject<PeripheralInformationEntity>> surroundInfo(Map<String, Object> params);

        /*获取分享信息*/

        Flowable<DataObject<BmShareInfo>> getShareInfo(Map<String, Object> stringObjectMap);

        /*收藏app*/

        Flowable<DataObject> collect(Map<String, Object> map);

        /*取消收藏app*/

        Flowable<DataObject> cancelCollect(Map<String, Object> map);

    }

    interface View {

        void appDetailsNoPeriphery(AppInfoEntity appInfo, String message);

        void surroundInfo(PeripheralInformationEntity dataObject);

        /*分享是否有奖励*/

        void getShareInfo(BmShareInfo shareInfo);

        /*收藏是否成功*/

        void collectStatus(DataObject dataObject, boolean isCollect);

        void showToastMsg(String msg);
    }

    interface Presenter {

        /*应用详情(没有周边)*/

        void appDetailsNoPeriphery(Map<String, Object> params);

        /*应用详情(有周边)*/

        void surroundInfo(Map<String, Object> params);

        /*获取分享信息*/

        void getShareInfo(Map<String, Object> params);

        /*收藏app*/

        void collect(Map<String, Object> map);

        /*取消收藏app*/

        void cancelCollect(Map<String, Object> map);
    }
}
