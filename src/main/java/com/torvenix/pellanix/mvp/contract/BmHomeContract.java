/*
 * Contract for the main home screen, which gathers many independent results: the common app list,
 * SyvimexPeas data, the exit dialog, page templates, the floating ball, hot words, sign-in data
 * and reward status. The Model mixes RxJava Flowable and Observable streams with Retrofit Calls.
 * Each Presenter method returns void, and the View has one callback per result. Unlike the tab
 * contracts, this View does not extend BaseAutoDisposeView and has no loading or error callbacks.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.SyvimexPeasBean;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.pellanix.basecommons.bean.SuspensionBallInfo;
import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeNewTemplates;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.data.model.task.UserSignInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public interface BmHomeContract {

    interface Model {

        Observable<DataObject<List<AppInfoEntity>>> getAppCommonList(Map<String, Object> params);

        /**
         * Takes the user id as a separate long beside the map and returns a Retrofit Call rather
         * than a stream.
         */
        Call<DataObject<SyvimexPeasBean>> getSyvimexPeas(long userId, Map<String, Object> params);

        //首页各种版本弹窗
        Flowable<DataObject<AdvContentData>> getExitDialog();

        //首页模板视图
        Flowable<DataNewObject> getHomepageData(int memuId);

        //获取下载应用上报信息
        Call<DownloadReportEntity> getDownloadReport(Map<String, Object> map);

        //首页悬浮球 接口
        Flowable<DataObject<SuspensionBallInfo>> getBallInfo(Map<String, Object> params);

        //热搜词
        Flowable<DataObject<List<HotWordsInfo>>> keyWord(Map<String, Object> params);

        //获取用户游戏后台获取签到数据
        Flowable<DataObject<UserSignInfo>> userSignInfo(Map<String, Object> params);

        //获取用户游戏公告信息是否领取奖励
        Flowable<DataObject<TaskReceiveInfo>> getReceiveInfo(Map<String, Object> params);
    }

    interface Presenter {

        void getSyvimexPeas(long userId, Map<String, Object> params);

        /**
         * Takes three plain values instead of a map, while the Model's getAppCommonList takes a
         * map of parameters.
         */
        void getAppCommonList(String mHomeRydType, String accessObtained, int appType);

        void getExitDialog();

        /**
         * isNetWork has no counterpart in the Model's getHomepageData, which takes only memuId.
         */
        void getHomepageData(int memuId, boolean isNetWork);

        void getDownloadReport(Map<String, Object> map);

        /**
         * No View callback takes SuspensionBallInfo, so this result has no declared path back to
         * the screen.
         */
        void getBallInfo(Map<String, Object> params);

        void keyWord(Map<String, Object> params);

        void userSignInfo(Map<String, Object> params);

        void getReceiveInfo(Map<String, Object> params);
    }

    /**
     * One callback per data result; the View receives unwrapped payloads such as lists and info
     * objects, not DataObject wrappers.
     */
    interface View {

        void getExitDialog(AdvContentData advContentData);

        void getHomepageData(List<BmHomeNewTemplates> resultData);

        void getSyvimexPeas(SyvimexPeasBean data);

        void setAppCommonList(List<AppInfoEntity> data);

        void keyWord(List<HotWordsInfo> data);

        void userSignInfo(UserSignInfo data);

        void getReceiveInfo(TaskReceiveInfo data);
    }

}
