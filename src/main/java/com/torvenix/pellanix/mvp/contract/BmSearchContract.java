/*
 * Hot-word lookup for search: the Model returns a Flowable of a DataObject-wrapped HotWordsInfo
 * list, and the View receives the list after the void Presenter call.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface BmSearchContract {

    interface Model {
        //热搜词
        Flowable<DataObject<List<HotWordsInfo>>> keyWord(Map<String, Object> params);
    }

    interface Presenter {
        void keyWord(Map<String, Object> params);
    }

    interface View {
        void keyWord(List<HotWordsInfo> data);
    }
}
