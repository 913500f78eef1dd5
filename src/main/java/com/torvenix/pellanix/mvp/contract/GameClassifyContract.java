/*
 * Declares roles for loading a category list by type and for two exam calls; categoryList returns
 * an Observable of DataObject, while is_exam and pass_the_exam return a Flowable of GVDataObject.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.Map;

public interface GameClassifyContract {

    interface Model {
        /*加载类型*/
        Observable<DataObject<BmIndicatorEntity>> categoryList(String type);

        Flowable<GVDataObject> is_exam(Map<String, Object> params);

        Flowable<GVDataObject> pass_the_exam(Map<String, Object> params);

    }

    /**
     * Only categoryList has a View callback; the two exam calls have none here.
     */
    interface View {

        void categoryList(BmIndicatorEntity data);

    }

    interface Presenter {

        void categoryList(String type);

        void is_exam(Map<String, Object> params);

        void pass_the_exam(Map<String, Object> params);

    }
}
