/*
 * Supplies the EditTagsContract model with one call that passes the parameter map unchanged to
 * BmTaskCenterModule. It returns the module's Flowable of game tags for the caller to subscribe
 * to.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.mvp.contract.EditTagsContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class EditTagsModel implements EditTagsContract.Model {

    @Override
    public Flowable<DataObject<List<GameTagsInfo>>> getGameTags(Map<String, Object> params) {
        return BmTaskCenterModule.getInstance().getGameTags(params);
    }
}
