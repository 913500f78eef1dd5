/*
 * Pages the apps of one tag: the presenter takes a tag id and page number, the model builds the
 * request, and the view receives the page.
 */
package com.torvenix.pellanix.mvp.contract;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.ModelPageEntity;

import retrofit2.Call;

public interface AppListByTagContract {
    interface Model {
        Call<DataObject<ModelPageEntity>> getTagAppList(long tagId,int page);
    }

    interface View {
        void getTagAppList(ModelPageEntity data);
    }

    interface Presenter {
        void getTagAppList(long tagId,int page);
    }
}
