/*
 * Gathers the network sources behind the boutique home tab: the tab layout, a paged advertisement
 * list, a general app list and a download report. Each method makes one call on a module instance
 * and returns its stream or Call with the caller's map unchanged. The class holds no fields and
 * sets no order on calls, so sequencing is left to whoever consumes the results.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.AdvListEntity;
import com.torvenix.pellanix.data.model.home.DataNewObject;
import com.torvenix.pellanix.sandbox.bean.DownloadReportEntity;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.http.homeapi.HomeLayoutApiModule;
import com.torvenix.pellanix.mvp.contract.BmHomeBoutiqueContract;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class BmHomeBoutiqueModel implements BmHomeBoutiqueContract.Model {

    @Override
    public Flowable<DataNewObject> getHomeBoutiqueData(Map<String, Object> params) {
        // The fixed key "boutique" picks this tab's layout from the shared tab-page endpoint,
        // which other tab models call with their own keys.
        return HomeLayoutApiModule.getInstance().getHomeTabPageData("boutique", params);
    }

    @Override
    public Flowable<AdvListEntity> getInfiniteAdvList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getHomeAdvList(params);
    }

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getAnotherAppDataList(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getCommonList(params);
    }

    @Override
    public Call<DownloadReportEntity> getDownloadReport(Map<String, Object> map) {
        return SyvimexApiModule.getInstance().getDownloadReport(map);
    }

}
