/*
 * Supplies one call that fetches page-switch data for the manage screen through SyvimexApiModule
 * and returns it as a Flowable for the caller to subscribe to.
 */
package com.torvenix.pellanix.mvp.model;

import com.pellanix.basecommonlib.entity.DataObject;
import com.torvenix.pellanix.data.model.appinfo.PageSwitchBean;
import com.torvenix.pellanix.http.SyvimexApiModule;
import com.torvenix.pellanix.mvp.contract.ManageContract;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Stateless model; the map goes unchanged to SyvimexApiModule.
 */
public class ManageModel implements ManageContract.Model {
    /**
     * Nothing subscribes here, so the caller sets the request's threads and timing.
     */
    @Override
    public Flowable<DataObject<PageSwitchBean>> manage(Map<String, Object> maps) {
        return SyvimexApiModule.getInstance().manage(maps);
    }
}
