/*
 * Supplies the app list for a play-online category as an Observable of AppInfoEntity lists, taken
 * directly from BmTaskCenterModule.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.PlayOnlineClassifyContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class PlayOnlineClassifyModel implements PlayOnlineClassifyContract.Model {

    @Override
    public Observable<DataObject<List<AppInfoEntity>>> getInfiniteAppList(Map<String, Object> map) {
        // This maps onto the shared getCommonList request, the same one
        // ThematicGameModel.specialGame uses, so at this level only the contents of the map tell
        // the two callers' requests apart.
        return BmTaskCenterModule.getInstance().getCommonList(map);
    }
}
