/*
 * Defines the shared app list contract. The Presenter takes URLs, JSON bodies or paging values,
 * while each Model call takes a map and returns an Observable of a DataObject list: apps for the
 * list calls and search labels for fuzzySearch.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.HomeSearchLabel;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface AppCommonContract {
    /**
     * The View receives only search labels and a hide-loading signal. List results requested
     * through the Presenter have no callback here.
     */
    interface View {



        /**
         * 模糊查询
         */
        void fuzzySearch(List<HomeSearchLabel> tages);

        /**
         * 隐藏加载视图
         */
        void hideLoadView();
    }

    interface Presenter {

        /**
         * Two overloads: this one takes a URL and a raw JSON body, and the next takes a keyword
         * with lastId and pageId for paging.
         */
        void getAppCommonList(String url, String bodyJson, boolean showDialog);

        void getAppCommonList(String pageModular, String keyWord, boolean isLoadMore, long lastId, long pageId, boolean showDialog);

        void getAppKaiFuList(String gameId, boolean showDialog);
        /**
         * 模糊查询
         */
        void fuzzySearch(String bodyJson);
        /**
         * Search pages by pageNum rather than by lastId.
         */
        void getAppSearchList(String url, int pageNum, boolean isLoadMore, boolean showDialog);

        /**
         * Teardown hook with no View or Model counterpart.
         */
        void onDestroy();
    }

    interface Model {
        //获取统一的接口
        Observable<DataObject<List<AppInfoEntity>>> getAppCommonList(Map<String, Object> queryMap);

        //获取统一的接口
        Observable<DataObject<List<AppInfoEntity>>> getAppKaiFuList(Map<String, Object> queryMap);
        /**
         * 模糊查询
         */
        Observable<DataObject<List<HomeSearchLabel>>> fuzzySearch(Map<String, Object> queryMap);

        Observable<DataObject<List<AppInfoEntity>>> getAppSearchList(Map<String, Object> queryMap);
    }
}
