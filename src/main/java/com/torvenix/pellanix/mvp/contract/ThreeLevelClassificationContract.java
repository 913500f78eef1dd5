/*
 * Declares the roles for a classification screen that loads tags by code and child classifications
 * by parent id. Both Model calls return Observables of DataObject-wrapped lists, and the View
 * receives the bare lists.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface ThreeLevelClassificationContract {
    interface Model{
        Observable<DataObject<List<TagListEntity>>> getTabByCode(Map<String, Object> map);
        /**
         * Returns BmIndicatorChildEntity items, which the View receives as the tagSize list.
         */
        Observable<DataObject<List<BmIndicatorChildEntity>>> getClassifyByParentId(Map<String, Object> map);
    }

    interface View{
        //获取标签
        void getTabByCode(List<TagListEntity> tag);
        //获取二级分类和尺寸
        void getClassifyByParentId(List<BmIndicatorChildEntity> tagSize);
    }

    interface Presenter {
        //获取标签
        void getTabByCode(Map<String, Object> map);
        //获取所有分类和尺寸
        void getClassifyByParentId(Map<String, Object> map);
    }
}
