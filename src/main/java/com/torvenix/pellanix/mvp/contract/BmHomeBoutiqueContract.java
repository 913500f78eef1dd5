/*
 * Contract for a paged home tab built from templates plus an endless list of downloadable apps.
 * The Model returns Flowable or Observable streams and one Retrofit Call for download reporting.
 * The Presenter's void methods take parameter maps, and results go to a View that extends
 * BaseAutoDisposeView. Template paging and the app list each have their own end and failure
 * callbacks, so one can stop while the other goes on.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.BmHomeAppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.AdvListEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity;
import com.torvenix.basecommonres.base.BaseAutoDisposeView;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public interface BmHomeBoutiqueContract {

    /*加载模块页面所有的数据和加载模块内部不包含列表的数据*/
    interface Model {

        //获得精品的模板数据
        Flowable<DataNewObject> getHomeBoutiqueData(Map<String, Object> map);

        //获取自带可下载的应用数据列表
        Flowable<AdvListEntity> getInfiniteAdvList(Map<String, Object> map);

        //获取下载应用上报信息
        Call<DownloadReportEntity> getDownloadReport(Map<String, Object> map);

        //获取更多应用列表
        Observable<DataObject<List<AppInfoEntity>>> getAnotherAppDataList(Map<String, Object> map);
    }

    /*Presenter类*/
    interface Presenter {
        void getHomeBoutiqueData(Map<String, Object> map);

        void getInfiniteAdvList(Map<String, Object> map);

        void getDownloadReport(Map<String, Object> map);

        /**
         * Takes mPosition with the map; the matching View callback receives the same kind of
         * position, which lets a result be tied to the list item that asked for it.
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
         * isRefresh and time arrive with the templates, so the View can tell a fresh load from an
         * appended page.
         */
        void getHomeBoutiqueData(boolean isRefresh, int time, List<BmHomeNewTemplates> datas);

        void loadMoreTemplatesEnd();

        void loadMoreTemplatesFail();

        void getInfiniteAdvList(List<BmHomeAppInfoEntity> datas);

        void loadMoreAdvEnd();

        void loadMoreAdvFail();

        /**
         * taskId, adId and orgin are typed Object, so the View has to cast them; the whole
         * DataObject is passed rather than the list, which leaves status checks to the View.
         */
        void getAnotherAppDataList(int mPosition, Object taskId, Object adId, Object orgin, DataObject<List<AppInfoEntity>> datas);


    }
}
