/*
 * Fetches achievement detail records as an Observable of a DataObject-wrapped list by passing the
 * caller's parameter map unchanged to the BmTaskCenterModule singleton.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.achievement.AchievementDetailsEntity;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.AchievementValueContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * Description最近详情的getmodel 实体处理类
 */
public class AchievementValueModel implements AchievementValueContract.Model{

    @Override
    public Observable<DataObject<List<AchievementDetailsEntity>>> achievementDetails(Map<String, Object> map) {
        // The map is handed over unchanged, so callers alone decide its keys.
        return BmTaskCenterModule.getInstance().achievementDetails(map);
    }
}
