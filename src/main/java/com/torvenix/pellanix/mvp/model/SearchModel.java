/*
 * Search model whose three lookups all go to BmTaskCenterModule with the caller's map: full
 * results and fuzzy suggestions come back as retrofit2 Calls the caller must execute or enqueue,
 * and hot words as a Flowable of a wrapped list.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.forum.bean.FuzzySearchInfo;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.forum.bean.BmHomeTabListData;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.SearchContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SearchModel implements SearchContract.Model {


    @Override
    public retrofit2.Call<BmHomeTabListData> getSearchAppList(Map<String, Object> formdata) {
        return BmTaskCenterModule.getInstance().getSearchAppList(formdata);
    }

    @Override
    public Call<DataSet<FuzzySearchInfo>> getFuzzySearchList(Map<String, Object> formdata) {
        // Fuzzy results arrive wrapped in DataSet, not in the DataObject the hot-words call uses.
        return BmTaskCenterModule.getInstance().getFuzzySearchList(formdata);
    }

    @Override
    public Flowable<DataObject<List<HotWordsInfo>>> hotWords(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().hotWords(params);
    }
}
