/*
 * Supports an activity web page: an H5 URL string and an activity's content come back as Retrofit
 * Calls, while share reporting and shared content are Flowables.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.ActivityInfo;
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo;
import com.torvenix.pellanix.data.model.h5.H5Info;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.BmActivityWebviewContract;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.Call;

/**
 * Combines two backends: activity details come from SyvimexApiModule, and the other calls go to
 * BmTaskCenterModule.
 */
public class BmActivityWebviewModel implements BmActivityWebviewContract.Model{

    @Override
    public Call<DataObject<String>> getH5Url(Map<String, Object> map) {
        return BmTaskCenterModule.getInstance().getH5Url(map);
    }

    @Override
    public Call<DataObject<ActivityInfo.ContentBean>> getActivity(int id) {
        // Takes a bare int id rather than a map, the only method here with an int argument.
        return SyvimexApiModule.getInstance().getActivity(id);
    }

    @Override
    public Flowable<H5Info> shareReport(Map<String, Object> map) {
        // Returns H5Info directly, not wrapped in a DataObject like the other results.
        return BmTaskCenterModule.getInstance().shareReport(map);
    }


    @Override
    public Flowable<DataObject<ActivityShareInfo>> getContent(String encId) {
        // encId is handed over as given, with no processing in this class.
        return BmTaskCenterModule.getInstance().getContent(encId);
    }
}
