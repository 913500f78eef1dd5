/*
 * Stateless home-screen model that forwards each contract call to a singleton. Homepage data goes
 * to MODApiModule, and the framework URL list and unaudited archive count go to
 * BmTaskCenterModule. Each method fetches the singleton anew and returns the request object as is,
 * without subscribing or executing.
 */
package com.fennonor.home.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.fennonor.home.mvp.contract.MODHomeContract;
import com.fennonor.home.mvp.model.entity.BaseJsonEntity;
import com.fennonor.http.MODApiModule;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class MODHomeModel implements MODHomeContract.Model {
    @Override
    public Call<BaseJsonEntity> getHomeBannerAndModData() {
        // Returned without execute or enqueue, so the caller decides when the homepage request is
        // sent.
        return MODApiModule.getInstance().getHomepageData();
    }

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> googleFrameworkUrl(Map<String, Object> parms) {
        return BmTaskCenterModule.getInstance().googleFrameworkUrl(parms);
    }

    @Override
    public Observable<DataObject<Integer>> getCountUnAuditArchive(Map<String, Object> paraMap) {
        return BmTaskCenterModule.getInstance().getCountUnAuditArchive(paraMap);
    }
}
