/*
 * Declares roles for loading a tab indicator set keyed by a crack string and a tag list by type;
 * both Model calls return an Observable of DataObject.
 */
package com.torvenix.pellanix.mvp.contract;

import android.content.Context;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface CommonIndicatorContract {
    interface Model {
        Observable<DataObject<BmIndicatorEntity>> getTabIndicatorList(String crack);
        Observable<DataObject<List<TagListEntity>>> getTgsList(Map<String, Object> params);
    }

    interface View {
        void getTabIndicatorList(BmIndicatorEntity bmIndicatorEntity);
        void setTagsList(List<TagListEntity> tagListEntity);
    }

    interface Presenter {
        void getTabIndicatorList(String crack);
        /**
         * Takes a Context and an int type, whereas the Model's getTgsList takes a parameter map.
         */
        void getTagsList(Context context, int type);
    }
}
