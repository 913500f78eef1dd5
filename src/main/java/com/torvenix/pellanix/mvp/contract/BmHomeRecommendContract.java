/*
 * Contract for the recommend tab of the home page, the widest of the tab contracts. Besides paged
 * templates and an endless app list, it covers related-app lookups by position, two
 * download-report calls, the floating ball, activity claims, sign-in data and reward status. The
 * Model mixes Flowable, Observable and Retrofit Calls. The void Presenter methods take parameter
 * maps, apart from saveCacheData, and results reach a View that extends BaseAutoDisposeView.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeActivityInfo;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.data.model.task.UserSignInfo;
import com.torvenix.basecommonres.base.BaseAutoDisposeView;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public interface BmHomeRecommendContract {
    /*加载模块页面所有的数据和加载模块内部不包含列表的数据*/
    interface Model {

        //获得推荐的模板数据
        Flowable<DataNewObject> getHomeRecommendData(Map<String, Object> map);

        //获得无限滚动的应用数据
        Observable<DataObject<List<AppInfoEntity>>> getInfiniteAppList(Map<String, Object> map);

        //获取下载应用上报信息
        Call<DownloadReportEntity> getDownloadReport(Map<String, Object> map);

        /**
         * Returns the same Observable type as getInfiniteAppList; the Presenter's version also
         * takes a position, which is echoed to the View.
         */
        Observable<DataObject<List<AppInfoEntity>>> getAnotherAppDataList(Map<String, Object> map);

        //首页悬浮球 接口
        Flowable<DataObject<SuspensionBallInfo>> getBallInfo(Map<String, Object> params);

        //提交活动领取
        Flowable<BmHomeActivityInfo> received(Map<String, Object> params);

        /*获取用户游戏后台获取签到数据*/
        Flowable<DataObject<UserSignInfo>> userSignInfo(Map<String, Object> params);

        /*获取用户游戏公告信息是否领取奖励*/
        Flowable<DataObject<TaskReceiveInfo>> getReceiveInfo(Map<String, Object> params);

        //获取下载应用上报信息
        Call<DownloadReportEntity> getNewDownloadReport(Map<String, Object> map);
    }

    /*Presenter类*/
    interface Presenter {

        void getHomeRecommendData(Map<String, Object> map);

        void getInfiniteAppList(Map<String, Object> map);

        void getDownloadReport(Map<String, Object> map);

        void getAnotherAppDataList(int mPosition, Map<String, Object> map);

        void getBallInfo(Map<String, Object> params);

        /**
         * The Model's received returns BmHomeActivityInfo without a DataObject wrapper, and the
         * View's received takes the same type.
         */
        void received(Map<String, Object> params);

        void userSignInfo(Map<String, Object> params);

        void getReceiveInfo(Map<String, Object> params);

        void saveCacheData(Context context, String key, List<BmHomeNewTemplates> data);

        /**
         * Sits beside getDownloadReport with the same map argument; both Model counterparts return
         * Call<DownloadReportEntity>.
         */
        void getNewDownloadReport(Map<String, Object> map);
    }

    /*View类*/
    interface View extends BaseAutoDisposeView {

        void showLoadingView();

        void showErrorView(String message);

        void showNoDataView();

        /**
         * isRefresh and time come with each batch, so the View can replace or append.
         */
        void getHomeRecommendData(boolean isRefresh, int time, List<BmHomeNewTemplates> datas);

        void loadMoreTemplatesEnd();

        void loadMoreTemplatesFail();

        void getInfiniteAppList(List<AppInfoEntity> datas);

        void loadMoreAppListEnd();

        void loadMoreAppListFail();

        /**
         * taskId, adId and orgin are typed Object and must be cast; the full DataObject is passed
         * so the View can check its status.
         */
        void getAnotherAppDataList(int mPosition, Object taskId, Object adId, Object orgin, DataObject<List<AppInfoEntity>> datas);


        // 获取悬浮领取是否显示
        void getReceiveInfo(TaskReceiveInfo data);

        // 获取签到数据
        void userSignInfo(UserSignInfo data);

        void received(BmHomeActivityInfo data);
    }
}
