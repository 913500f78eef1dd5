/*
 * Fetches the game list for a thematic page by passing the map to
 * BmTaskCenterModule.getCommonList, the same request PlayOnlineClassifyModel uses, and returns an
 * Observable of AppInfoEntity lists.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.ThematicGameContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class ThematicGameModel implements ThematicGameContract.Model{
    @Override
    public Observable<DataObject<List<AppInfoEntity>>> specialGame(Map<String, Object> special) {
        return BmTaskCenterModule.getInstance().getCommonList(special);
    }

}
