package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.ModelPageEntity;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.mvp.contract.AppListByTagContract;

import retrofit2.Call;

/**
 * Passes straight through to SyvimexApiModule; each call creates a new, unsent Call.
 */
public class AppListByTagModel implements AppListByTagContract.Model {
    @Override
    public Call<DataObject<ModelPageEntity>> getTagAppList(long tagId,int page) {
        return SyvimexApiModule.getInstance().getTagAppList(tagId,page);
    }
}
