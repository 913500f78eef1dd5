/*
 * Contract for the collection tab of the home page. Templates load in pages, and a second endless
 * stream of topics arrives as more BmHomeNewTemplates rather than app entities. The Presenter
 * returns void throughout, so results reach the screen only through the View, which extends
 * BaseAutoDisposeView and has separate end and failure callbacks for template paging and topic
 * paging.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity;
import com.torvenix.basecommonres.base.BaseAutoDisposeView;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public interface BmHomeCollectionContract {

    /**
     * Both template calls return Flowable<DataNewObject>, the related-app lookup returns
     * Observable, and download reporting is a Retrofit Call that runs only when executed or
     * enqueued.
     */
    interface Model {
        //获得合集的模板数据
        Flowable<DataNewObject> getHomeCollectionData(Map<String, Object> map);

        //获得无限滚动的话题数据
        Flowable<DataNewObject> getInfiniteTopicsList(Map<String, Object> map);

        //获取下载应用上报信息
        Call<DownloadReportEntity> getDownloadReport(Map<String, Object> map);

        Observable<DataObject<List<AppInfoEntity>>> getAnotherAppDataList(Map<String, Object> map);

    }

    /*Presenter类*/
    interface Presenter {
        void getHomeCollectionData(Map<String, Object> map);

        void getInfiniteTopicsList(Map<String, Object> map);

        void getDownloadReport(Map<String, Object> map);

        /**
         * mPosition is passed in alongside the map, and the View's getAnotherAppDataList also
         * takes a position to place the fetched apps.
         */
        void getAnotherAppDataList(int mPosition, Map<String, Object> map);

        void saveCacheData(Context context, String key, List<BmHomeNewTemplates> data);
    }

    /*View类*/
    interface View extends BaseAutoDisposeView {

        void showLoadingView();

        void showErrorView(String message);

        void showNoDataView();

        /**
         * isRefresh and time come with each batch, so the View can replace its list or append to
         * it.
         */
        void getHomeCollectionData(boolean isRefresh, int time, List<BmHomeNewTemplates> datas);

        void loadMoreTemplatesEnd();

        void loadMoreTemplatesFail();

        void getInfiniteTopicsList(List<BmHomeNewTemplates> datas);

        void loadMoreTopicsEnd();

        void loadMoreTopicsFail();

        /**
         * The three ids are typed Object and must be cast, and the full DataObject is passed so
         * the View can inspect its status itself.
         */
        void getAnotherAppDataList(int mPosition, Object taskId, Object adId, Object orgin, DataObject<List<AppInfoEntity>> datas);
    }

}
