/*
 * Loads a user's page data and changes follow state, each through the matching BraroRiaModule
 * call.
 */
package com.torvenix.braroria.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.braroria.bean.GVUserBean;
import com.torvenix.braroria.http.BraroRiaModule;
import com.torvenix.braroria.mvp.contract.GVUserContract;

import io.reactivex.Flowable;

import java.util.Map;

/**
 * User page model; both calls forward their map to the BraroRiaModule singleton.
 */
public class GVUserModel implements GVUserContract.Model {

    @Override
    public Flowable<GVDataObject<GVUserBean>> getUserData(Map<String, String> paramete) {
        return BraroRiaModule.getInstance().getUserData(paramete);
    }

    /**
     * The same alterAttention call as GVFansModel, so both screens send follow changes the same
     * way; the result carries only the envelope.
     */
    @Override
    public Flowable<GVDataObject> alterAttention(Map<String, String> parametes) {
        return BraroRiaModule.getInstance().alterAttention(parametes);
    }

}
