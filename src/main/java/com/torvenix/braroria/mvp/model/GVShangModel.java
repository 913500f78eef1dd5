/*
 * Feeds the Shang screen: one call loads its data and another posts a videoBDGive request, both
 * forwarding the caller's map.
 */
package com.torvenix.braroria.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVShangData;
import com.torvenix.braroria.http.BraroRiaModule;
import com.torvenix.braroria.mvp.contract.GVShangContract;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * Model for the Shang screen; it returns a Flowable from BraroRiaModule without subscribing.
 */
public class GVShangModel implements GVShangContract.Model {

    /**
     * The names differ here: getData calls shangData, so a search for getData in BraroRiaModule
     * will not find it.
     */
    @Override
    public Flowable<GVDataObject<GVShangData>> getData(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().shangData(paramete);
    }

    @Override
    public Flowable<GVDataObject> videoBDGive(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().videoBDGive(paramete);
    }

}
