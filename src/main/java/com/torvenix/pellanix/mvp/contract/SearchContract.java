/*
 * Declares the roles for search: hot words, fuzzy suggestions and the app result list. Each
 * feature has one Model call, a void Presenter method of the same name and one View callback.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.forum.bean.BmHomeTabListData;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public interface SearchContract {

    interface Model {
        Flowable<DataObject<java.util.List<HotWordsInfo>>> hotWords(Map<String, Object> requestPathMap);

        /**
         * Fuzzy results arrive in a DataSet wrapper, yet the View takes a plain List of the same
         * element type.
         */
        Call<DataSet<FuzzySearchInfo>> getFuzzySearchList(Map<String, Object> requestPathMap);

        /**
         * The app list is not wrapped in DataObject, and the View receives the same
         * BmHomeTabListData type.
         */
        Call<BmHomeTabListData> getSearchAppList(Map<String, Object> requestPathMap);
    }

    interface View {

        void hotWords(List<HotWordsInfo> data);

        void getFuzzySearchList(List<FuzzySearchInfo> data);

        void getSearchAppList(BmHomeTabListData data);

    }

    interface Presenter {

        void hotWords(Map<String, Object> requestPathMap);

        void getFuzzySearchList(Map<String, Object> requestPathMap);

        void getSearchAppList(Map<String, Object> requestPathMap);

    }
}
