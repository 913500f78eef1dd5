/*
 * Contract for the "my" page: user SyvimexPeas data, red points, share info, batch collect, the
 * task center, the menu, marketing points, unread message count and module authentication. The
 * Model mixes Retrofit Calls and Flowables. Several Presenter methods take a Context or a String
 * instead of the Model's map, and getUserSpeechState has no Model method at all. The void
 * Presenter methods deliver results to the View, and the menu request has its own loading, empty
 * and error callbacks.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.pellanix.basecommonlib.entity.ModuleUserAuthenBean;
import com.pellanix.forum.http.bean.forum.MsgInfo;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.usercenter.bean.UnReadMessageCountEntity;
import com.torvenix.pellanix.usercenter.bean.mine.MyMenuBean;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.torvenix.pellanix.basecommons.bean.RedPointInfo;
import com.torvenix.pellanix.usercenter.bean.TaskCenterInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public interface BmMyContract {

    interface Model {
        Call<DataObject<SyvimexPeasBean>> getSyvimexPeas(long userId, Map<String, Object> map);

        Flowable<DataObject<List<RedPointInfo>>> getRedPointList(Map<String, Object> mMap);

        Flowable<DataObject<BmShareInfo>> getShareInfo(Map<String, Object> stringObjectMap);

        Flowable<DataObject> batchCollect(Map<String, Object> map);

        //任务中心数据接口
        Flowable<DataObject<TaskCenterInfo>> taskInfo(Map<String, Object> map);

        /**
         * Returns MyMenuBean directly rather than inside a DataObject; its ContentBean list is
         * what showMenuData receives.
         */
        Flowable<MyMenuBean> requestMyMenu(Map<String, Object> params);

        /*首部二合 营销接口*/
        Flowable<DataObject<SyvimexPeas>> getUserExtendMore();

        /**
         * The response type is UnReadMessageCountEntity itself, not wrapped in DataObject, and the
         * Call runs only when executed or enqueued.
         */
        Call<UnReadMessageCountEntity> getUnReadMessageCount(Map<String, Object> map);


        Flowable<DataObject<ModuleUserAuthenBean>> getModuleUserAuthentication(Map<String, Object> map);


        /****新版我的红点请求****/
        Flowable<DataObject> redPointCancel(Map<String,Object> params);

    }

    /*Presenter类*/
    interface Presenter {

        void getSyvimexPeas(long userId, Map<String, Object> map);

        //获取用户论坛状态
        void getUserSpeechState(Map<String, String> map);

        /**
         * Takes a Context, while the Model's getRedPointList takes a map.
         */
        void getRedPointList(Context mContext);

        void getShareInfo(Map<String, Object> stringObjectMap);

        void batchCollect(Map<String, Object> map);

        void taskInfo(Map<String, Object> map);

        /**
         * The menu outcome reaches the View through showMenuData, showNoMenuView or
         * showMenuErrorView, and showMenuLoadingView covers the wait.
         */
        void requestMyMenu(Map<String, Object> params);

        /*首部二合 营销接口*/
        void getUserExtendMore();

        void getUnReadMessageCount(Map<String, Object> map);

        void getModuleUserAuthentication(Map<String, Object> map);


        /****新版我的红点请求****/
        void redPointCancel(Context mContext,String params);

    }

    interface View {

        /**
         * The Model returns SyvimexPeasBean, but the View receives SyvimexPeas, so the Presenter
         * converts between them.
         */
        void getSyvimexPeas(SyvimexPeas data);

        /**
         * Paired with showUserSpeechError for the outcome of getUserSpeechState.
         */
        void showUserSpeechState(MsgInfo dataObject);

        void showUserSpeechError(String message);

        void getRedPointList(List<RedPointInfo> datas);

        void getShareInfo(BmShareInfo stringDataObject);

        void collectStatus(DataObject dataObject);

        void taskInfo(TaskCenterInfo resultData);

        void showMenuData(List<MyMenuBean.ContentBean> contentBeans);

        void showNoMenuView();

        void showMenuErrorView();

        void showMenuLoadingView();

        /*首部二合 营销接口*/
        void getPoints(String resultData);

        void unReadMessageCount(UnReadMessageCountEntity data);

        void getModuleUserAuthentication(ModuleUserAuthenBean data, String message);




    }
}
